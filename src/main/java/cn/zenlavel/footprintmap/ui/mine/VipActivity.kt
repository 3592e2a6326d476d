/*
 * Shows the membership plans in a four-column grid, lets the user pick one and pays for it through
 * WeChat. Tapping a plan or the preselected flag in the server data sets selectedVip, which
 * purchaseVip reads when the open button is pressed. The button first checks that WeChat is
 * installed and that the account is not a visitor. It then asks HomeViewModel for a signed order
 * and passes it to the WeChat SDK as a PayReq. Success is detected only in onResume, from the
 * stored is_vip flag.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.binder.VipInfoBinder
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.VipInfoModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.utils.WebActivity
import cn.zenlavel.footprintmap.view.BaseTitleBarView
import cn.zenlavel.footprintmap.vm.HomeViewModel
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.XPopup
import com.noober.background.view.BLLinearLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.onEvent
import cn.zenlavel.footprintmap.util.showToast

class VipActivity : BaseActivity() {

    /** viewModel */
    private val homeViewModel: HomeViewModel by viewModels()

    /** 当前选择的会员 */
    private var selectedVip: VipInfoModel? = null

    override fun onInflaterViewId(): Int {
        return R.layout.mine_vip_activity
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
        // This client is used only for the installed check before purchase; the payment itself
        // uses a client built with the app id returned by the server.
        val iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")

        findViewById<BLLinearLayout>(R.id.openBtn).clickNoRepeat {
            if (!iwxapi.isWXAppInstalled) {
                "请安装微信，才能支付".showToast()
                return@clickNoRepeat
            }
            // Visitor accounts count as logged in, so the block needs both a login and the stored
            // is_visitor flag, which defaults to false.
            if (BaseStorage.isLogin() && BaseStorage.getBoolean("is_visitor", false)) {
                "游客暂不支持购买会员，请使用第三方登录".showToast()
                return@clickNoRepeat
            }
            purchaseVip()
        }

        findViewById<BaseTitleBarView>(R.id.titleBar).setRightButton("会员协议") {
            WebActivity.start(this, ApiClientHolder.serverUrl() + "zuji/vip.html")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the WeChat payment screen; once is_vip
        // is stored as true, a dialog that back and outside touches cannot dismiss leads only to
        // finishWithResultOk.
        if (BaseStorage.getBoolean("is_vip")) {
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm("提示", "开通成功，下次启动生效") {
                    finishWithResultOk()
                }
                .show()
        }
    }

    override fun setData() {
        super.setData()
        homeViewModel.getVipInfo {
            if (it.isSuccess() && it.data != null) {
                val dataList = it.data!!
                findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                    GridLayoutManager(this, 4)
                val adapter = MultiTypeAdapter()
                // The binder callback passes the tapped position; every item is cleared, then only
                // that one is marked, so exactly one isSelect stays true, and the whole list is
                // redrawn.
                adapter.register<VipInfoModel>(VipInfoBinder(this, {
                    selectedVip = dataList[it]
                    adapter.items.withIndex().forEach { (index, _) ->
                        val model = adapter.items[index] as VipInfoModel
                        model.isSelect = false
                    }
                    (adapter.items[it] as VipInfoModel).isSelect = true
                    adapter.notifyDataSetChanged()
                }))
                adapter.items = dataList
                findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                // Picks the preselected plan from the server data; if several are flagged the last
                // wins, and if none is, selectedVip stays null until a tap.
                dataList.forEach { data ->
                    if (data.isSelect) {
                        selectedVip = data
                    }
                }
            }
        }
    }

    /**
     * 购买会员
     */
    private fun purchaseVip() {
        "vip_open".onEvent()
        // With no plan selected, the purchase only logs the event and does nothing else.
        selectedVip?.also {
            showLoading()
            homeViewModel.wxPay(it.shop_price, it.shop_detail, it.shop_type) { it1 ->
                hideLoading()
                if (it1.isSuccess()) {
                    // A successful reply without payment data ends silently, with the loading
                    // already hidden.
                    val data = it1.data ?: return@wxPay
                    val mIWxApi = WXAPIFactory.createWXAPI(this, data.appid)
                    if (!mIWxApi.isWXAppInstalled) {
                        "请安装微信，才能支付".showToast()
                    } else {
                        // Copies the server's signed order fields one to one into the WeChat pay
                        // request; packagestr fills packageValue.
                        val req = PayReq().apply {
                            appId = data.appid
                            partnerId = data.partnerid
                            prepayId = data.prepayid
                            packageValue = data.packagestr
                            nonceStr = data.noncestr
                            timeStamp = data.timestamp
                            sign = data.sign
                        }
                        mIWxApi.sendReq(req)
                    }
                }
            }
        }
    }

    /**
     * Returns RESULT_OK so the calling screen can react to the new membership.
     */
    private fun finishWithResultOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
