/*
 * Title bar whose back button finishes the activity it sits in. The title comes from XML or
 * setTitle, and an optional text button sits on the right.
 */
package cn.zenlavel.footprintmap.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.zenlavel.footprintmap.R

/**
 * 通用标题栏：左边返回（关闭当前 Activity），中间标题，右边文字按钮
 * 标题也可来自布局（app:title）
 */
class BaseTitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val titleText: TextView
    private val menuText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.base_title_bar_view, this, true)
        titleText = findViewById(R.id.tv_title)
        menuText = findViewById(R.id.tv_menu)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BaseTitleBarView)
        // An unset title attribute gives an empty title.
        titleText.text = ta.getString(R.styleable.BaseTitleBarView_title) ?: ""
        // Recycles the TypedArray right after reading it, as the platform requires.
        ta.recycle()
        findViewById<View>(R.id.iv_back).setOnClickListener {
            // getContext() may be a wrapper such as a theme wrapper, so findActivity walks through
            // the wrappers. If no Activity is found, the click does nothing.
            findActivity(getContext())?.finish()
        }
    }

    fun setTitle(title: String) {
        titleText.text = title
    }

    /**
     * 右边文字按钮
     */
    fun setRightButton(text: String, onClick: () -> Unit) {
        menuText.text = text
        menuText.visibility = View.VISIBLE
        // Each call replaces the previous click handler and makes the button visible; nothing here
        // hides it again.
        menuText.setOnClickListener { onClick() }
    }

    /**
     * Follows baseContext through nested ContextWrappers until it reaches an Activity or a context
     * that is not a wrapper.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
