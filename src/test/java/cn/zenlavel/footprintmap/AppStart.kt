/*
 * Runs the app from its splash screen and reports where it lands. It starts the in-process server,
 * builds SplashActivity, then keeps building whatever activity the current one started until none
 * is pending. It then drains the main looper, prints the last screen's class and visible texts,
 * and draws its decor view into a PNG.
 */
package cn.zenlavel.footprintmap

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): launches the launcher activity with the
 * server stand-in running, follows each screen it starts, prints the texts of the screen reached
 * and saves a screenshot of it as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        AppTestSupport.startServer()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            // The loop ends when the current activity started nothing. Each started intent is
            // turned into a class by name and built with that same intent, so its extras reach the
            // next screen.
            val next = shadowOf(activity).nextStartedActivity ?: break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        // Runs work the last screen posted during setup, so its texts and drawing are complete.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val root: View = activity.window.decorView
        println("Screen: " + activity.javaClass.name)
        AppTestSupport.texts(root).forEach { println("  " + it) }
        // A view that was never laid out reports 0, and Bitmap.createBitmap rejects a zero size,
        // so the size falls back to 1080 by 1920.
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }
}
