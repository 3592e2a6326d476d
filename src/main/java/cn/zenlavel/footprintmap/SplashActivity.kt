/*
 * Shows the launch splash, updates the first-install time and launch count in BaseStorage, then
 * hands the splash layout to SplashManager. When SplashManager's completion callback runs, the
 * user is routed to the login screen or the main screen based on the stored token and login flag.
 */
package cn.zenlavel.footprintmap

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.login.LoginActivity
import cn.zenlavel.footprintmap.splash.SplashManager

class SplashActivity : AppCompatActivity() {
    private var splashLayout: FrameLayout? = null

    private fun navigateNext() {
        // TextUtils.isEmpty is true for both null and "", so any missing token opens login; the
        // main screen needs a token and a true login flag.
        if (TextUtils.isEmpty(BaseStorage.getToken()) || !BaseStorage.isLogin()) {
            startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
        } else {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        }
        // Finishing here means pressing back on the next screen does not return to the splash.
        finish()
    }

    private fun initSplashAd() {
        splashLayout = findViewById(R.id.splash_layout)

        // 闪屏结束后跳转到下一页
        SplashManager.instance.showSplash(this, splashLayout) {
            navigateNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The core-splashscreen library requires installSplashScreen before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // 隐藏ActionBar
        supportActionBar?.hide()
        setContentView(R.layout.activity_splash)

        // 首次启动时记录安装时间，并累计启动次数
        if (BaseStorage.getLong("install_time", 0L) == 0L) {
            BaseStorage.putLong("install_time", System.currentTimeMillis())
        }
        // For example, a stored count of 4 becomes 5 on this launch.
        BaseStorage.setLaunchCount(BaseStorage.getLaunchCount() + 1)

        // This must run after setContentView, because findViewById looks up splash_layout in the
        // layout inflated there.
        initSplashAd()
    }
}
