/*
 * Frame that keeps its XML children as content and covers them with at most one state layout at a
 * time. Each show method inflates its own layout, and showContent removes the current one.
 * emptyText is read when showEmpty runs, so setting it later affects the next call.
 */
package cn.zenlavel.footprintmap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.zenlavel.footprintmap.R

/**
 * 状态布局：加载中 / 空数据 / 内容 / 出错 / 无权限
 * XML 里声明的子控件即内容，其他状态各把自己的布局盖在上面
 */
class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** 当前盖在内容上的状态布局，显示内容时为 null */
    private var statusLayout: View? = null

    /** 空数据时的提示文字 */
    var emptyText: String = context.getString(R.string.status_empty)

    fun showLoading() {
        showStatus(R.layout.base_loading_view, 0, null)
    }

    fun showEmpty() {
        showStatus(R.layout.base_empty_view, R.id.empty_retry_text, emptyText)
    }

    fun showError() {
        showStatus(R.layout.base_error_view, R.id.error_retry_text, context.getString(R.string.status_error))
    }

    fun showNoPermission() {
        showStatus(R.layout.base_not_exist_view, R.id.tip_text, context.getString(R.string.status_no_permission))
    }

    fun showContent() {
        statusLayout?.let { removeView(it) }
        statusLayout = null
    }

    /**
     * 换上一个状态布局，并写上其中的文字
     */
    private fun showStatus(layoutId: Int, textId: Int, text: String?) {
        // Removes any current state layout first, so at most one is ever added.
        showContent()
        // Inflated with this view as parent to get layout params but not attached, so addView adds
        // it once as the last child, above the content.
        val layout = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(layout)
        statusLayout = layout
        // Loading passes null text, so its textId of 0 is never looked up; every other layout must
        // contain the given id.
        if (text != null) {
            layout.findViewById<TextView>(textId).text = text
        }
    }
}
