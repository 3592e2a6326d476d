/*
 * Fills the about screen with a version label, a push switch stored in BaseStorage, and rows that
 * open the agreement and privacy pages, the feedback screen, the store listing and a
 * customer-service chat. Long-pressing the version enables debug mode. The label only changes when
 * onBindView runs again.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.utils.WebActivity
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.AppConfig
import cn.zenlavel.footprintmap.util.UrlConfig
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {
    override fun onInflaterViewId() = R.layout.activity_about

    override fun onBindView(view: View?) {
        baseTitleBarView.setTitle(getString(R.string.mine_help))
        tv_version.text = "${getString(R.string.app_name)}  V${AppConfig.getVersionName()}"
        // Push counts as on when nothing is stored under is_push, and each toggle writes the new
        // state straight back.
        pushCheckbox.isChecked = BaseStorage.getBoolean("is_push", true)
        pushCheckbox.setOnCheckedChangeListener { _, isChecked ->
            BaseStorage.putBoolean("is_push", isChecked)
        }
        tv_agreement.clickNoRepeat {
            WebActivity.start(this, UrlConfig.getAgreementUrl(this))
        }
        tv_privacy.clickNoRepeat {
            WebActivity.start(this, UrlConfig.getPrivacyUrl(this))
        }
        tv_feedback.clickNoRepeat {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        tv_haoping.clickNoRepeat {
            AppUtils.onEvent("about_haoping")
            val uri = Uri.parse("market://details?id=$packageName")//id-app包名
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A device without an app store has nothing to open it
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
        tv_call_me.clickNoRepeat {
            AppUtils.onEvent("about_call_me")
            // Builds a customer-service chat request and hands it to the API object for the
            // configured app.
            val api = WXAPIFactory.createWXAPI(
                this,
                "YOUR_WECHAT_APP_ID"
            )
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_CORP_ID"
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            api.sendReq(req)
        }
        tv_version.setOnLongClickListener {
            BaseStorage.enableDebug()
            // Returning false leaves the long click unconsumed after debug is switched on.
            false
        }
        // This runs once per binding, so debug mode enabled by the long press shows here only the
        // next time the screen is bound; the debug info then sits between the app name and the
        // version.
        if (BaseStorage.isDebug()) {
            tv_version.text = getString(R.string.app_name) +
                    "${AppUtils.getDebugInfo(this)}  V${AppConfig.getVersionName()}"
        }
    }
}
