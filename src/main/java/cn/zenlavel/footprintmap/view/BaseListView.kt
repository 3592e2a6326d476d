/*
 * Paged list view. Pull-to-refresh and load-more move the page counter and call the screen's
 * listeners, which load data and hand it back through setData. setData reads the same page to
 * choose between replacing and appending, ends the refresh or load-more animation, and switches
 * between the content and the empty state. The page counter is shared by the refresh handler,
 * setOnLoadMoreListener and setData, so setData should be called once for each requested page.
 */
package cn.zenlavel.footprintmap.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 通用列表：StatusView 包着 SmartRefreshLayout + RecyclerView，MultiTypeAdapter 多类型
 * 页数从 1 起：第 1 页替换数据，之后的页追加
 */
class BaseListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val statusView: StatusView
    val refreshLayout: SmartRefreshLayout
    val recyclerView: RecyclerView

    /** 列表数据，与 adapter.items 是同一个 list */
    val items: MutableList<Any> = ArrayList()
    /**
     * The adapter wraps items itself, so the list is updated by changing items and then calling
     * notifyDataSetChanged.
     */
    val adapter = MultiTypeAdapter(items)

    /** 当前页，setData 按它决定替换还是追加 */
    var page = 1

    private var onLoadPage: ((page: Int) -> Unit)? = null
    private var onRefresh: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.base_list_view, this, true)
        statusView = findViewById(R.id.statusView)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // 下拉刷新：回到第一页
        refreshLayout.setOnRefreshListener {
            page = 1
            // Clears any earlier no-more-data state, so load-more works again after a refresh.
            refreshLayout.resetNoMoreData()
            val refresh = onRefresh
            val load = onLoadPage
            // A refresh listener takes priority over the paging listener. With neither set, the
            // refresh animation is stopped at once so that it does not keep spinning.
            when {
                refresh != null -> refresh()
                load != null -> load(page)
                else -> refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * 分页监听，参数为要加载的页；上拉加载更多时页数加一
     */
    fun setOnLoadMoreListener(listener: (page: Int) -> Unit) {
        onLoadPage = listener
        refreshLayout.setOnLoadMoreListener {
            // The page is incremented before the listener is called. For example, after page 1 the
            // listener is asked for page 2.
            page++
            listener(page)
        }
    }

    /**
     * 下拉刷新监听，设置后刷新不再走分页监听
     */
    fun setOnRefreshListener(listener: () -> Unit) {
        // Takes effect at the next pull, because the refresh handler reads the listener at that
        // time.
        onRefresh = listener
    }

    fun setEmptyText(text: String) {
        statusView.emptyText = text
    }

    /**
     * 设置一页数据：第一页替换，之后的页追加；第一页为空显示空状态
     */
    fun setData(list: List<Any>) {
        if (page == 1) {
            items.clear()
            refreshLayout.finishRefresh()
        } else if (list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
        }
        items.addAll(list)
        adapter.notifyDataSetChanged()
        // Tests the whole list, so an empty later page keeps the content shown. For example, page
        // 1 with 10 items followed by an empty page 2 still shows the 10 items.
        if (items.isEmpty()) {
            statusView.showEmpty()
        } else {
            statusView.showContent()
        }
    }
}
