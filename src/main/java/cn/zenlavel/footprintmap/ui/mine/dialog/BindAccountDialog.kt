/*
 * A centered popup that lets the current user link a QQ or WeChat account. Each button drops that
 * platform's cached authorization, points ShareSDK at the host activity, installs a result
 * listener and then asks for the user profile. On completion it switches to the UI thread, reads
 * the platform's account id (QQ user id or WeChat unionid) and hands it to the shared
 * MainViewModel to bind. A successful bind shows a toast, logs an event, refetches user info and
 * closes the popup. The context must be an Activity that is also a ViewModelStoreOwner, because
 * both casts depend on it.
 */
package cn.zenlavel.footprintmap.ui.mine.dialog

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.vm.MainViewModel
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.luck.picture.lib.thread.PictureThreadUtils
import com.lxj.xpopup.core.CenterPopupView
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.util.onEvent
import cn.zenlavel.footprintmap.util.showToast
import java.util.HashMap

/**
 *
 * desc   : 账号绑定弹窗
 */
class BindAccountDialog(context: Context, private val visitorId: String) : CenterPopupView(context) {

    // The host activity's view model, so the refetched user info reaches the mine tab's observer.
    val mainViewModel: MainViewModel = ViewModelProvider(context as ViewModelStoreOwner).get(MainViewModel::class.java)

    override fun onCreate() {
        super.onCreate()
        // The buttons are looked up after super.onCreate(), which inflates the layout named by
        // getImplLayoutId.
        findViewById<TextView>(R.id.bindQQ).clickNoRepeat {
            bindQQ()
        }
        findViewById<TextView>(R.id.bindWx).clickNoRepeat {
            bindWechat()
        }
    }

    /**
     * QQ 绑定
     */
    private fun bindQQ() {
        val qq = ShareSDK.getPlatform(QQ.NAME)
        // Clearing the stored authorization makes the user authorize again, instead of silently
        // reusing a token cached from an earlier account.
        qq.removeAccount(true)
        // ShareSDK needs the current activity to launch the authorization screen, so this is set
        // before showUser.
        ShareSDK.setActivity(getActivity())
        // The listener is assigned before showUser(null) so that the result of this request
        // reaches it.
        qq.platformActionListener = object : PlatformActionListener {
            override fun onError(platform: Platform, action: Int, throwable: Throwable) {

            }

            override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
                // The callback may arrive off the main thread, so the view model call, toast and
                // dismiss run on the UI thread.
                PictureThreadUtils.runOnUiThread {
                    // platform.db holds the authorized account's data, and for QQ the userId is
                    // the value that gets bound.
                    val qqId = platform.db.userId
                    mainViewModel.bindAccountQQ(qqId){
                        if (it.isSuccess()) {
                            "绑定成功".showToast()
                            "bindQQ_success".onEvent()
                            // A refetch lets observers of the user info see the new binding.
                            mainViewModel.getUserInfo()
                            dismiss()
                        }
                    }
                }
            }

            override fun onCancel(platform: Platform, action: Int) {
            }
        }
        // Passing null asks for the authorized user's own profile, which starts authorization
        // first.
        qq.showUser(null);
    }

    /**
     * 微信绑定
     */
    private fun bindWechat() {
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        wechat.removeAccount(true)
        ShareSDK.setActivity(getActivity())
        wechat.platformActionListener = object : PlatformActionListener {
            override fun onError(platform: Platform, action: Int, throwable: Throwable) {

            }

            override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
                PictureThreadUtils.runOnUiThread {
                    // For WeChat, the unionid entry is read from the stored data rather than the
                    // userId.
                    val unionId = platform.db.get("unionid")
                    mainViewModel.bindAccountWx(unionId){
                        if (it.isSuccess()) {
                            "绑定成功".showToast()
                            "bindWx_success".onEvent()
                            mainViewModel.getUserInfo()
                            dismiss()
                        }
                    }
                }
            }

            override fun onCancel(platform: Platform, action: Int) {
            }
        }
        wechat.showUser(null);
    }


    override fun getImplLayoutId(): Int = R.layout.mine_bind_account_dialog

    // The activity this popup was built with (MineFragment passes requireActivity()).
    private fun getActivity(): Activity = context as Activity

}
