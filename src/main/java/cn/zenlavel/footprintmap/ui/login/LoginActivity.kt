/*
 * Runs the login screen, which offers platform sign-in, visitor sign-in keyed by a device
 * identifier, and on first launch a blocking privacy dialog. Every path ends in requestLogin,
 * which hands the user details to MainViewModel.login. On a successful response the user id and
 * token are stored in BaseStorage and MainActivity opens, either straight away or after an ad when
 * ads are not closed. Accepting the privacy dialog also starts an online-data fetch whose result
 * goes to OnlineDataCallback.
 */
package cn.zenlavel.footprintmap.ui.login

import cn.zenlavel.footprintmap.ad.AdHelper
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.MainActivity
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.vm.MainViewModel
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.lxj.xpopup.XPopup
import com.umeng.commonsdk.UMConfigure
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat

/**
 * description ：登录
 */

class LoginActivity : BaseActivity() {

    /**
     * Created lazily and scoped to this activity; both the login request and the online-data fetch
     * go through this one instance.
     */
    private val viewModel by viewModels<MainViewModel>()

    override fun onInflaterViewId() = R.layout.activity_login

    /**
     * Wires the three sign-in buttons, then shows the privacy dialog only when consent has not yet
     * been recorded.
     */
    override fun onBindView(view: View?) {
        findViewById<TextView>(R.id.sign_in_wx).clickNoRepeat {
            loginWithPlatform(Wechat.NAME)
        }
        findViewById<TextView>(R.id.sign_in_qq).clickNoRepeat {
            loginWithPlatform(QQ.NAME)
        }
        findViewById<TextView>(R.id.sign_in_visitor).clickNoRepeat {
            // The identifier arrives in a callback and is posted back to the UI thread before
            // logging in. An empty OAID falls back to the Android ID, so a visitor is always sent
            // with some device key.
            UMConfigure.getOaid(this) { oaid: String ->
                runOnUiThread {
                    if (TextUtils.isEmpty(oaid)) {
                        val androidId = Settings.System.getString(
                            contentResolver,
                            Settings.Secure.ANDROID_ID
                        )
                        loginAsVisitor(androidId)
                    } else {
                        loginAsVisitor(oaid)
                    }
                }
            }
        }
        //判断是否同意了隐私协议
        if (!BaseStorage.isAgreePrivacy()) {
            // Back press and outside touches are disabled, so the user must pick one of the
            // dialog's buttons. The fetch runs only after the user agrees.
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(PrivacyAgreementDialog(this) {
                    viewModel.getOnlineData(OnlineDataCallback)
                })
                .show()
        }
    }

    override fun onLayoutBefore() {}

    override fun setData() {
        // Logs a screen-view event once the screen's data is set up.
        AppUtils.onEvent("login")
    }


    /**
     * 登录
     */
    private fun loginWithPlatform(name: String) {
        // The visitor flag is cleared before authorization starts, so it stays false even if the
        // user later cancels or the request fails.
        BaseStorage.paramSave("is_visitor", false)
        AppUtils.onEventValue("login_click", name)
        val platform = ShareSDK.getPlatform(name)
        ShareSDK.setActivity(this)
        // The listener receives the result of the showUser(null) call made after it, which asks
        // the SDK to authorize and fetch the current user's profile.
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(
                platform: Platform,
                action: Int,
                hashMap: HashMap<String, Any>
            ) {
                AppUtils.onEvent("login_complete")
                runOnUiThread {
                    //平台方返回的数据
                    val db = platform.db
                    //用户信息
                    val userGender = db.userGender
                    // Maps the platform's gender code: "m" gives 1, "f" gives 0, and anything
                    // else, including null, gives 2.
                    val gender = if (userGender == "m") 1 else if (userGender == "f") 0 else 2
                    if (QQ.NAME == name) {
                        val qqNickname = db.userName
                        val qqPic = db.userIcon
                        val qqId = db.userId
                        // QQ fills the qqId slot and leaves unionId empty. The WeChat branch below
                        // does the reverse and passes the "unionid" field from the platform db.
                        requestLogin(qqNickname, qqPic, gender, "", "", "", qqId, "", "qq")
                    } else if (Wechat.NAME == name) {
                        val wxNickname = db.userName
                        val wxPic = db.userIcon
                        val unionId = db.get("unionid")
                        requestLogin(wxNickname, wxPic, gender, "", "", "", "", unionId, "wx")
                    }
                }
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                // Records the SDK error message for analytics before telling the user.
                AppUtils.onEventValue("login_sharesdk_error", throwable.message.toString())
                runOnUiThread {
                    AppUtils.showToast("请安装并登录微信")
                }
            }

            // A cancelled authorization does nothing; no loading indicator has been shown yet, so
            // there is nothing to undo.
            override fun onCancel(platform: Platform, action: Int) {

            }
        }
        //请求平台用户资料
        platform.showUser(null)
    }

    /**
     * 游客登录
     */
    private fun loginAsVisitor(oaid: String) {
        BaseStorage.paramSave("is_visitor", true)
        AppUtils.onEventValue("login_click", "visitor")
        // A visitor gets a fixed nickname, gender 2 and no avatar. The device identifier goes in
        // the oaid slot.
        requestLogin("足迹用户", "", 2, "", "", oaid, "", "", "visitor")
    }

    /**
     * 登录网络请求
     */
    private fun requestLogin(
        nickname: String,
        avatar: String,
        gender: Int,
        province: String,
        city: String,
        oaid: String,
        qqId: String,
        unionId: String,
        registerType: String
    ) {
        // Paired with hideLoading in the response callback, which runs on both success and
        // failure.
        showLoading()
        viewModel.login(
            nickname,
            avatar,
            gender,
            province,
            city,
            oaid,
            qqId,
            unionId,
            registerType
        ) {
            hideLoading()
            // checkResponse decides success. On failure only the server message is logged, and the
            // user stays on this screen.
            if (AppUtils.checkResponse(this, it)) {
                AppUtils.onEvent("login_register_success")
                // With ads closed the user enters at once. Otherwise entry waits until the ad
                // helper calls back.
                if (AppUtils.isAdClosed(this)) {
                    saveUserAndEnter(it.data?.user_id!!, it.data?.token!!)
                } else {
                    showAdThenLogin(it.data?.user_id!!, it.data?.token!!)
                }
            } else {
                AppUtils.onEventValue("login_register_fail", it.msg)
            }
        }
    }

    /**
     * 存储用户登录信息到本地
     * 并进入主页面
     */
    private fun saveUserAndEnter(uid: String, token: String) {
        // The id, token and login type 1 are stored before MainActivity starts, so the main screen
        // can read them.
        BaseStorage.let {
            it.uId = uid
            it.userToken = token
            it.setLoginType(1)
        }
        startActivity(
            Intent(
                this,
                MainActivity::class.java
            )
        )
        // Finishing removes the login screen from the back stack.
        finish()
    }

    /**
     * 展示广告
     */
    private fun showAdThenLogin(uid: String, token: String) {
        // The ad is shown inside the R.id.ad container. Login completes only from the ad's
        // completion callback.
        AdHelper.showAd(
            this,
            findViewById<FrameLayout>(R.id.ad)
        ) {
            AppUtils.onEvent("login_ad_success")
            saveUserAndEnter(uid, token)
        }
    }
}
