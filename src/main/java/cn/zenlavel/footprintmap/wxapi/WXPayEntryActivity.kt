/*
 * Receives the WeChat payment result: onCreate passes the launching intent to the SDK, which calls
 * onResp. There the error code picks a toast, success also stores the VIP flag, and the screen
 * always closes afterward.
 */
package cn.zenlavel.footprintmap.wxapi

import android.app.Activity
import android.os.Bundle

import cn.zenlavel.footprintmap.storage.BaseStorage

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import cn.zenlavel.footprintmap.util.showToast

/**
 * 支付回调界面
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // Only ERR_OK sets is_vip; cancel and all other codes leave the stored flag unchanged.
        when (resp!!.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 支付成功
                showToast("支付成功")
                BaseStorage.putBoolean("is_vip", true)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> showToast("支付取消")
            else -> showToast("支付失败")
        }
        // 无论支付成功与否，关闭回调界面
        finish()
    }

}
