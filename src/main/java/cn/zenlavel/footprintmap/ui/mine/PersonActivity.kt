/*
 * Shows the signed-in user's profile from BaseStorage (nickname, avatar, sex and membership
 * expiry) and lets the user change the avatar, name or sex, log out, or cancel the account. Each
 * edit sends the full name, avatar and sex triple to mainViewModel.updateUserInfo and updates
 * BaseStorage and the view at once. The observer set up in setData hides the loading indicator
 * when the server replies. A new avatar is first picked, then uploaded through addViewModel, and
 * only its returned value is passed on as the profile update.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.login.LoginActivity
import cn.zenlavel.footprintmap.view.BaseTitleBarView
import cn.zenlavel.footprintmap.vm.AddViewModel
import cn.zenlavel.footprintmap.vm.MainViewModel

import cn.zenlavel.footprintmap.picker.ImagePicker

import com.lxj.xpopup.XPopup

import cn.zenlavel.footprintmap.util.checkResponse
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.util.loadImage
import cn.zenlavel.footprintmap.util.clickNoRepeat

import java.io.File
import java.text.SimpleDateFormat

/**
 * 个人信息
 */
class PersonActivity : BaseActivity() {

    /**
     * Both view models are scoped to this activity; addViewModel is used only for the image
     * upload, while mainViewModel handles profile updates and account cancellation.
     */
    private val addViewModel: AddViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    override fun onInflaterViewId(): Int {
        return R.layout.activity_person
    }

    override fun onBindView(view: View?) {
        findViewById<BaseTitleBarView>(R.id.baseTitleBarView).setTitle(getString(R.string.mine_person))
        findViewById<TextView>(R.id.tv_nickName).text = BaseStorage.getUserName()
        findViewById<ImageView>(R.id.iv_head).let {
            it.loadImage(BaseStorage.getAvatar())
        }
        // Codes 1, 0 and 2 map to male, female and unknown; any other value leaves tv_sex as the
        // layout set it.
        when (BaseStorage.sex()) {
            1 -> findViewById<TextView>(R.id.tv_sex).text = "男"
            0 -> findViewById<TextView>(R.id.tv_sex).text = "女"
            2 -> findViewById<TextView>(R.id.tv_sex).text = "未知"
        }
        // 显示会员时间
        BaseStorage.userInfo()?.apply {
            // vip_end_time is held in seconds, so it is multiplied by 1000 to get the milliseconds
            // that format expects.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val endTime = sdf.format(vip_end_time * 1000)
            if (vip_end_time == 0L) {
                // 没有会员时间
                findViewById<Group>(R.id.vipView).visibility = View.GONE
            } else if (System.currentTimeMillis() / 1000 - vip_end_time >= 0) {
                findViewById<TextView>(R.id.tv_vip).text = ("已过期：$endTime")
            } else {
                // 未过期
                findViewById<TextView>(R.id.tv_vip).text = ("有效期：$endTime")
            }
        }
        findViewById<Button>(R.id.btn_logout).clickNoRepeat {
            logout()
        }

        findViewById<TextView>(R.id.tv_head).clickNoRepeat {
            // The callback receives the local path of the picked image, which is deleted once the
            // upload answers, whether or not it succeeded.
            ImagePicker.selectImage(this) {
                showLoading()
                addViewModel.upload(it) { resp ->
                    // 完成后删除图片
                    File(it).delete()
                    // On success the loading indicator stays up until updateUserInfo's reply
                    // reaches the observer in setData; only a failed upload hides it here.
                    if (checkResponse(resp)) {
                        mainViewModel.updateUserInfo(
                            BaseStorage.getUserName()!!,
                            resp.data.toString(),
                            BaseStorage.sex()!!
                        )
                        // Storage and the image view take the new avatar right away, without
                        // waiting for the profile update to succeed.
                        BaseStorage.setAvatar(resp.data.toString())
                        findViewById<ImageView>(R.id.iv_head).loadImage(
                            BaseStorage.getAvatar()
                        )
                    } else {
                        hideLoading()
                    }
                }
            }
        }

        findViewById<TextView>(R.id.tv_name).clickNoRepeat {
            // 修改用户名
            XPopup
                .Builder(this)
                .asInputConfirm(
                    "",
                    getString(R.string.mine_person_please_input_name)
                ) { txt ->
                    if (TextUtils.isEmpty(txt)) {
                        // Empty input closes the dialog with nothing changed.
                        return@asInputConfirm
                    }
                    // The stored avatar and sex are resent unchanged, so only the name differs.
                    mainViewModel.updateUserInfo(txt, BaseStorage.getAvatar()!!, BaseStorage.sex()!!)
                    BaseStorage.setUserName(txt)
                    findViewById<TextView>(R.id.tv_nickName).text = txt
                }
                .show()
        }
        findViewById<TextView>(R.id.tv_sex_title).clickNoRepeat {
            // 修改性别
            XPopup
                .Builder(this)
                .asCenterList(
                    "请选择性别",
                    arrayOf("女", "男")
                ) { which, txt ->
                    mainViewModel.updateUserInfo(
                        BaseStorage.getUserName()!!,
                        BaseStorage.getAvatar()!!,
                        which
                    )
                    BaseStorage.setSex(which)
                    findViewById<TextView>(R.id.tv_sex).text = txt
                }
                .show()
        }

        findViewById<Button>(R.id.btn_zhuxiao).clickNoRepeat {
            XPopup
                .Builder(this)
                .asConfirm(
                    "提示",
                    "注销会删除所有足迹和用户信息，是否确定注销？"
                ) {
                    // Local logout runs only when the cancellation reply reports success;
                    // otherwise the user stays on this screen.
                    mainViewModel.logout { resp ->
                        if (resp.isSuccess()) {
                            logout()
                        }
                    }
                }
                .show()
        }

    }

    /**
     * Closes without setting a result itself, so any result already set by setData or logout stays
     * in effect.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun setData() {
        // Every updateUserInfo reply hides the loading indicator, and a successful one sets result
        // code 1 for the calling screen.
        mainViewModel.resultLiveData.observe(this) {
            if (checkResponse(it)) {
                hideLoading()
                setResult(1)
            } else {
                hideLoading()
            }
        }

    }

    /**
     * Shared by the logout button and account cancellation: clears the stored token, user id and
     * login type, opens LoginActivity, then finishes with RESULT_OK.
     */
    private fun logout() {
        BaseStorage.setToken("")
        BaseStorage.setUserId("")
        BaseStorage.setLoginType(0)
        startActivity(Intent(this, LoginActivity::class.java))
        setResult(RESULT_OK)
        this.finish()
    }

}
