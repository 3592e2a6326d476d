/*
 * Covers WeChat payment for VIP. Buying on VipActivity sends a pay request to a WeChat package
 * installed in Robolectric's package manager. WXPayEntryActivity turns a pay response into a
 * toast, the stored is_vip flag and a finished activity. Users are created through the API's login
 * call, and their tokens are stored before any screen is built. An order marked paid on the server
 * also makes the user info report VIP.
 */
package cn.zenlavel.footprintmap

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.mine.VipActivity
import cn.zenlavel.footprintmap.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.server.FootprintServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VipTest {
    @Before
    fun setUp() = AppTestSupport.startServer()

    @Test
    fun buyingSendsThePayReqToWeChatAndStaysUnpaid() {
        val login = runBlocking { ApiClientHolder.apiService.login("微信用户", "", 1, "", "", "", "", "wx-1", "wx", "") }
        BaseStorage.setToken(login.data!!.token)
        // the device has WeChat (signed with the certificate the SDK checks), which takes pay requests
        val sdk = String(IWXAPI::class.java.getResourceAsStream("WXApiImplComm.class")!!.readBytes(), Charsets.ISO_8859_1)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            // The first run of lowercase hex digits starting with that prefix becomes the
            // package's signature. The !! fails the test if the class file holds none.
            signatures = arrayOf(Signature(Regex("308202eb[0-9a-f]+").find(sdk)!!.value))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                // The installed package's application meta-data names a pay entry class.
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "PayEntry") }
            }
        })
        val controller = Robolectric.buildActivity(VipActivity::class.java).setup()
        val vip = controller.get()
        val list = vip.requireViewById<RecyclerView>(R.id.recyclerView)
        // The plan list fills from the server asynchronously, so the first row is clicked only
        // once its holder exists.
        AppTestSupport.waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        vip.requireViewById<android.view.View>(R.id.openBtn).performClick()
        // The pay request leaves as an activity start aimed at the WeChat package, with the prepay
        // id as an extra.
        val toWeChat = AppTestSupport.nextStarted(vip)
        assertEquals("com.tencent.mm", toWeChat.component!!.packageName)
        assertTrue(toWeChat.getStringExtra("_wxapi_payreq_prepayid")!!.startsWith("wx"))
        // WeChat never answers here: no pay result, so the app stays unpaid
        controller.pause().resume()
        assertFalse(BaseStorage.getBoolean("is_vip"))
        assertFalse(vip.isFinishing)
    }

    @Test
    fun paidResponseTurnsVipOn() {
        val api = ApiClientHolder.apiService
        BaseStorage.setToken(runBlocking { api.login("微信用户", "", 1, "", "", "", "", "wx-2", "wx", "") }.data!!.token!!)
        // Creates an order on the server. Its prepayid ties the payment notice below to this
        // order.
        val order = runBlocking { api.wxPay("18", "月度会员", 1) }.data!!
        // what the test delivers stands for WeChat: the payment notice to the server and the result to the app
        FootprintServer.payOrder(order.prepayid)
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        // onResp is called directly, with ERR_OK as the result.
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK })
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(BaseStorage.getBoolean("is_vip"))
        // The server's user info reports VIP because payOrder marked the order paid above.
        assertTrue(runBlocking { api.getUserInfo() }.data!!.isVip)
        assertTrue(entry.isFinishing)
        // back on the VIP page: the success dialog
        val vip = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val ok = AppTestSupport.texts(vip.window.decorView)
        assertTrue(ok.toString(), ok.contains("开通成功，下次启动生效"))
    }

    @Test
    fun cancelledResponseLeavesVipOff() {
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        // A cancel needs no login or order. It shows 支付取消, leaves is_vip false and finishes the
        // entry screen.
        entry.onResp(PayResp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast())
        assertFalse(BaseStorage.getBoolean("is_vip"))
        assertTrue(entry.isFinishing)
    }

    @Test
    fun goToVipBroadcastOpensVipFromMain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // see it. MainActivity answers by starting VipActivity.
        LocalBroadcastManager.getInstance(main).sendBroadcast(Intent("GO_TO_VIP_ACTION"))
        assertEquals(VipActivity::class.java.name, AppTestSupport.nextStarted(main).component!!.className)
    }
}
