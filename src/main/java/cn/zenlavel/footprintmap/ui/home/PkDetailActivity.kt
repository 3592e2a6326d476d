/*
 * Compares the signed-in user's visited provinces and cities with those of a partner passed in the
 * launch intent, drawing both on a local HTML map inside a WebView. onLayoutBefore reads the
 * partner, onBindView sets up the WebView and the two buttons, and setData starts loadPkData,
 * which gets both users' counts in one view-model call. The province lists kept in fields feed
 * updateMap, which sorts each province into a case and pushes the result as JSON into the page's
 * setData script function. updateMap runs again whenever the color dialog reports a change.
 * Sharing captures the shareLay layout, and if sharing fails that capture is saved to the album
 * instead.
 */
package cn.zenlavel.footprintmap.ui.home

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.model.WebMapModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.home.dialog.PkColorSettingDialog
import cn.zenlavel.footprintmap.view.BaseTitleBarView
import cn.zenlavel.footprintmap.view.CircleImageView
import cn.zenlavel.footprintmap.vm.MainViewModel
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.google.gson.Gson
import com.noober.background.view.BLTextView
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.loadImage
import cn.zenlavel.footprintmap.util.onEvent
import cn.zenlavel.footprintmap.util.showToast
import cn.zenlavel.footprintmap.bridge.JsBridge
import cn.zenlavel.footprintmap.share.ScreenshotUtils

class PkDetailActivity : BaseActivity() {

    /**
     * Read from the intent in onLayoutBefore. When it is null the activity finishes and loadPkData
     * returns early.
     */
    private var partner: UserModel? = null
    private val viewModel: MainViewModel by viewModels()
    /**
     * Union of both users' provinces with duplicates removed, replaced on each successful load.
     * The two lists below are filled with addAll.
     */
    private var allProvinces = ArrayList<String>()
    private var myProvinces = ArrayList<String>()
    private var personProvinces = ArrayList<String>()
    private fun loadPkData() {
        partner ?: return
        viewModel.getCountTrackPair(partner!!.user_id) { personData, myData ->
            if (personData.isSuccess() && myData.isSuccess()) {
                val partnerNations = personData.data!!.nation
                val partnerProvinces = personData.data!!.province
                val partnerCities = personData.data!!.city

                val ownNations = myData.data!!.nation
                val ownProvinces = myData.data!!.province
                val ownCities = myData.data!!.city

                val allPs = arrayListOf<String>()
                allPs.addAll(partnerProvinces)
                allPs.addAll(ownProvinces)
                // LinkedHashSet drops duplicates but keeps first-seen order, so the partner's
                // provinces come first. Partner [A,B] plus own [B,C] gives [A,B,C].
                allProvinces = ArrayList(LinkedHashSet(allPs))
                myProvinces.addAll(ownProvinces)
                personProvinces.addAll(partnerProvinces)
                updateMap()

                // Sends the same map data again after 1000 ms on the main looper. The call in the
                // line above is the first send.
                Handler(Looper.getMainLooper()).postDelayed({
                    updateMap()
                }, 1000)

                findViewById<CircleImageView>(R.id.personAvatar).loadImage(partner!!.avatar)
                findViewById<TextView>(R.id.personName).text = partner!!.name
                findViewById<TextView>(R.id.personNum).text =
                    "${partnerProvinces.size}个省份\n${partnerCities.size}个城市"
                findViewById<CircleImageView>(R.id.myAvatar).loadImage(BaseStorage.getAvatar())
                findViewById<TextView>(R.id.myName).text = BaseStorage.getUserName()
                findViewById<TextView>(R.id.myNum).text =
                    "${ownProvinces.size}个省份\n${ownCities.size}个城市"
            }
        }
    }

    private fun updateMap() {
        val mapData = arrayListOf<WebMapModel>()
        // 1003 共同去过，1002 仅对方去过，1001 仅自己去过
        allProvinces.forEach {
            // Each province falls into exactly one case. With partner [A,B] and own [B,C], B gives
            // 1003, A gives 1002 and C gives 1001. The union never holds a province that is in
            // neither list.
            if (personProvinces.contains(it) && myProvinces.contains(it)) {
                mapData.add(WebMapModel(it, 1003))
            } else if (personProvinces.contains(it) && !myProvinces.contains(it)) {
                mapData.add(WebMapModel(it, 1002))
            } else if (!personProvinces.contains(it) && myProvinces.contains(it)) {
                mapData.add(WebMapModel(it, 1001))
            }
        }
        // The JSON array is placed straight into the script call as a literal argument of setData.
        val dataJson = Gson().toJson(mapData)
        findViewById<WebView>(R.id.webView)?.loadUrl("javascript:setData(${dataJson},1)")
        // Color.parseColor throws IllegalArgumentException if a stored color string cannot be
        // parsed.
        findViewById<View>(R.id.meColor).setBackgroundColor(Color.parseColor(BaseStorage.getMeColor()))
        findViewById<View>(R.id.taColor).setBackgroundColor(Color.parseColor(BaseStorage.getTaColor()))
        findViewById<View>(R.id.togetherColor).setBackgroundColor(
            Color.parseColor(
                BaseStorage.getTogetherColor()
            )
        )
    }

    override fun onInflaterViewId(): Int {
        return R.layout.home_pk_detail_activity
    }

    override fun onLayoutBefore() {
        // Reads the Serializable extra under key "data". The cast to a nullable type lets a
        // missing extra become null.
        partner = intent.getSerializableExtra("data") as UserModel?
        if (partner == null) {
            finish()
        }
    }

    override fun onBindView(view: View?) {
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // Makes JsBridge callable from the page's scripts under the name "zuji".
        findViewById<WebView>(R.id.webView)?.addJavascriptInterface(JsBridge(this), "zuji")
        findViewById<WebView>(R.id.webView).setBackgroundColor(Color.TRANSPARENT) // 设置背景色
        findViewById<WebView>(R.id.webView).background.alpha = 0 // 设置填充透明度 范围：0-255
        // Loads the bundled asset page with query type=1. The map data arrives later through
        // loadUrl calls to setData.
        findViewById<WebView>(R.id.webView)?.loadUrl("file:///android_asset/index.html?type=1")
        findViewById<BaseTitleBarView>(R.id.baseTitleBarView).setRightButton("颜色设置") {
            "pk_color_setting".onEvent()
            // The dialog's callback reruns updateMap, which redraws the map and repaints the three
            // legend swatches from the stored colors.
            XPopup.Builder(this).asCustom(PkColorSettingDialog(this) {
                updateMap()
            }).show()
        }
        findViewById<BLTextView>(R.id.btn_share).clickNoRepeat {
            "pk_share_click".onEvent()
            ScreenshotUtils.share(findViewById<LinearLayout>(R.id.shareLay), object : PlatformActionListener {
                override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                }

                override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                    // When sharing fails, the shareLay view is turned into a bitmap and saved to
                    // the album under a name built from the current millisecond time.
                    ImageUtils.saveToAlbum(
                        this@PkDetailActivity,
                        ImageUtils.viewToBitmap(findViewById<LinearLayout>(R.id.shareLay)),
                        "${System.currentTimeMillis()} .jpg"
                    )
                    // The toast is posted through runOnUiThread so that it shows on the main
                    // thread wherever this callback runs.
                    runOnUiThread {
                        "已保存到相册".showToast()
                    }
                }

                override fun onCancel(platform: Platform?, action: Int) {

                }
            })
        }
    }

    override fun setData() {
        // Starts the data load. loadPkData then fills in the map, the names, the avatars and the
        // counts.
        loadPkData()
    }
}
