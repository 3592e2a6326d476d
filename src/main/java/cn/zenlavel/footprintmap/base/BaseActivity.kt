/*
 * Activity base that hides the action bar, locks portrait, and then runs the BaseView hooks in a
 * fixed order: onLayoutBefore, then setContentView, onBindView and setData. The last three run
 * only when onInflaterViewId returns a non-zero layout. It also shows and hides an XPopup loading
 * dialog.
 */
package cn.zenlavel.footprintmap.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.zenlavel.footprintmap.R
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.view.BaseView

/**
 * Activity基类
 */
open class BaseActivity : AppCompatActivity(), BaseView {
    private var loadingPopup: LoadingPopupView? = null

    fun showLoading() {
        // Back cannot dismiss the dialog, so it stays open until hideLoading is called.
        loadingPopup =
            XPopup.Builder(this).dismissOnBackPressed(false).asLoading(getString(R.string.base_loading))
                .show() as LoadingPopupView
    }

    fun hideLoading() {
        // Calling this before any showLoading does nothing.
        if (null != loadingPopup) {
            loadingPopup!!.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //隐藏ActionBar
        supportActionBar?.hide()
        // 设置当前Activity只能竖屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //在界面未初始化之前调用的初始化窗口
        onLayoutBefore()
        // The default 0 means no layout, so onBindView and setData are skipped for subclasses that
        // don't override it.
        if (onInflaterViewId() != 0) {
            setContentView(onInflaterViewId())
            // The decor view is passed so subclasses can look up views anywhere in the window.
            onBindView(window.decorView)
            setData()
        }
    }

    override fun onLayoutBefore() {}

    override fun setData() {}
    override fun onInflaterViewId(): Int {
        return 0
    }

    override fun onBindView(view: View?) {}
}
