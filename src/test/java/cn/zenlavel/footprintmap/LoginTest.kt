/*
 * Drives LoginActivity against the in-process server. It covers both privacy-dialog buttons,
 * visitor and QQ sign-in, WeChat sign-in on a device without WeChat, and a request made while the
 * server is down. setUp gives every test fresh server data and an empty store. Sign-in is checked
 * twice: by the activity started next, and by asking the server for the user behind the stored
 * token.
 */
package cn.zenlavel.footprintmap

import android.provider.Settings
import android.widget.TextView
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.login.LoginActivity
import cn.zenlavel.footprintmap.vm.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.FootprintServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun setUp() = AppTestSupport.startServer()

    @Test
    fun agreeingStoresConsentAndFetchesOnlineSettings() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<TextView>(R.id.tv_yes).performClick()
        assertTrue(BaseStorage.isAgreePrivacy())
        // The online settings arrive from the server on another thread, so the test polls until
        // the store holds them.
        AppTestSupport.waitFor { !BaseStorage.getOnlineData().isNullOrEmpty() }
        // Agreeing keeps the login screen open; disagreeing, below, finishes it.
        assertFalse(login.isFinishing)
    }

    @Test
    fun disagreeingLeaves() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<TextView>(R.id.tv_no).performClick()
        assertTrue(login.isFinishing)
        assertFalse(BaseStorage.isAgreePrivacy())
    }

    @Test
    fun visitorSignInStoresTokenAndOpensMain() {
        BaseStorage.setAgreePrivacy()
        // Gives the device a fixed ANDROID_ID before the login screen is built.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<TextView>(R.id.sign_in_visitor).performClick()
        // Sign-in calls the server off the main thread, so the test polls for the started activity
        // instead of reading it at once.
        val next = AppTestSupport.nextStarted(login)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertFalse(BaseStorage.getToken().isNullOrEmpty())
        assertTrue(BaseStorage.isLogin())
        // the stored token opens the account on the server
        val user: BaseResp<UserModel> = runBlocking { MainViewModel.UserInfoRequest().invoke() }
        assertEquals("足迹用户", user.data!!.name)
    }

    @Test
    fun qqSignInReachesTheServerAndOpensMain() {
        BaseStorage.setAgreePrivacy()
        // The three comma-separated values come back from the server as qq_id, name and sex, with
        // m read as 1, as the assertion below shows.
        System.setProperty("footprint.signin.QQ", "qq-1,小明,m")
        try {
            val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            login.requireViewById<TextView>(R.id.sign_in_qq).performClick()
            assertEquals(MainActivity::class.java.name, AppTestSupport.nextStarted(login).component!!.className)
            val user = runBlocking { MainViewModel.UserInfoRequest().invoke() }.data!!
            assertEquals(listOf("小明", "1", "qq-1"), listOf(user.name, user.sex.toString(), user.qq_id))
        } finally {
            // Cleared in finally, so a failed assertion leaves no QQ sign-in result behind for
            // later tests.
            System.clearProperty("footprint.signin.QQ")
        }
    }

    @Test
    fun weChatSignInWithoutTheAppStaysOnLogin() {
        BaseStorage.setAgreePrivacy()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<TextView>(R.id.sign_in_wx).performClick()
        // The toast appears asynchronously, so the test waits for one before checking its text.
        AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请安装并登录微信", ShadowToast.getTextOfLatestToast())
        assertTrue(BaseStorage.getToken().isNullOrEmpty())
    }

    @Test
    fun failingCallComesBackAsMinusOneWithItsMessage() {
        // The port is saved before stopping, so the server restarts on the same port and the base
        // URL that later tests use stays valid.
        val port = FootprintServer.port()
        FootprintServer.stop()
        try {
            val resp = runBlocking {
                // With nothing listening, the failure comes back as a response with code -1 and a
                // non-empty msg, not as an exception.
                MainViewModel.LoginRequest("a", "", 2, "", "", "v1", "", "", "visitor").invoke()
            }
            assertEquals(-1, resp.code)
            assertTrue(resp.msg, resp.msg.isNotEmpty())
        } finally {
            FootprintServer.start(port)
        }
    }
}
