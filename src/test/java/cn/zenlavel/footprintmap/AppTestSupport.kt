/*
 * Shared helpers for the Robolectric tests. startServer must run first in each test: it restarts
 * the in-process server, records the port and its system property once, and wipes the default MMKV
 * store. The other helpers read a view tree's visible texts, pump the main looper until a
 * condition holds, tap a map at a coordinate and wait for an activity to be started.
 */
package cn.zenlavel.footprintmap

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.view.AppMapView
import com.tencent.mmkv.MMKV
import org.robolectric.Shadows.shadowOf
import stubs.server.FootprintServer
import java.time.Duration

/** Test helpers: the server stand-in in this JVM, a clean store, the texts a screen shows and taps on a map. */
object AppTestSupport {
    /** The server's port, 0 until it has taken a free one */
    var port = 0
        private set

    /** Fresh server data and a clean store for each test; the server takes a free port once. */
    fun startServer() {
        // On the first call port is 0 and the server takes a free one. Later calls pass that port
        // back, so the URL set below stays valid across tests.
        FootprintServer.start(port)
        if (port == 0) {
            port = FootprintServer.port()
            // Set only once, so the property always names the first port taken.
            System.setProperty("footprint.server", "http://localhost:$port/")
        }
        // Clearing the store drops the token, consent and VIP flag that an earlier test may have
        // left.
        MMKV.defaultMMKV().clearAll()
    }

    /**
     * Walks depth first in child order and collects non-empty TextView texts. A view that is not
     * VISIBLE hides its whole subtree. Buttons and EditTexts are TextViews, so their texts count
     * too.
     */
    fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility != View.VISIBLE) return out
        if (view is TextView && view.text.isNotEmpty()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /**
     * Runs the main looper, moving its clock on by [stepMs] each round, until [done] holds, while
     * server calls finish on their own threads.
     */
    fun waitFor(timeoutMs: Long = 15000, stepMs: Long = 0, done: () -> Boolean) {
        // The condition is checked at least once even with timeoutMs 0. With stepMs 0, each round
        // only runs tasks that are already due.
        val end = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs))
            if (done()) return
            // The pause gives background threads time to finish work that posts back to the main
            // looper.
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }

    /** Taps [map] [above] pixels over the point [at] (a pin stands over its point). */
    fun tap(map: AppMapView, at: AppLatLng, above: Float = 0f) {
        // Screen y grows downward, so subtracting above moves the tap up. Only the map's first
        // child receives the events, DOWN then UP, both at time 0.
        val p = map.toScreenPoint(at)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            map.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p.x.toFloat(), p.y - above, 0))
        }
    }

    /** Waits for the next activity [activity] starts. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        // nextStartedActivity consumes the intent, so each call returns each started activity
        // once.
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }
}
