/*
 * Checks where the splash screen sends a start. With an empty store it goes to LoginActivity,
 * which shows the privacy agreement; with a stored token and login type it goes straight to
 * MainActivity. setUp restarts the server and clears the store before each test.
 */
package cn.zenlavel.footprintmap

import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = AppTestSupport.startServer()

    @Test
    fun emptyStoreEndsOnLoginWithPrivacyDialog() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Read without waiting: the splash screen has already started its next activity by the end
        // of setup.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        val texts = AppTestSupport.texts(login.window.decorView)
        assertTrue(texts.toString(), texts.contains(login.getString(R.string.login_privacy_agreement_title)))
        // On a cleared store, one run of the splash screen counts as exactly one launch.
        assertEquals(1, BaseStorage.getLaunchCount())
    }

    @Test
    fun tokenAndLoginFlagEndOnMain() {
        // Both the token and the login type are put in the store before the splash screen is
        // built.
        BaseStorage.userToken = "t1"
        BaseStorage.setLoginType(1)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
