/*
 * Shows a bottom popup listing route points that the user can reorder by long-press drag or
 * delete, then passes the list to the callback when the start button is tapped. onCreate builds a
 * MultiTypeAdapter over the list and registers a RouteItemBinder whose delete action refuses to
 * drop below two points. It then attaches the ItemTouchHelper, whose onMove swaps entries in the
 * adapter's items.
 */
package cn.zenlavel.footprintmap.ui.map

import android.annotation.SuppressLint
import android.app.Activity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.binder.RouteItemBinder
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.RouteModel
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.core.BottomPopupView
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat
import java.util.Collections
import kotlinx.android.synthetic.main.map_setting_dialog.*

/**
 * 地图设置对话框
 *
 * @param context 页面
 */
@SuppressLint("ViewConstructor")
class MapSettingDialog(
    val context: Activity,
    private val list: ArrayList<RouteModel>,
    private val from: Int,
    private val callback: (routes: ArrayList<RouteModel>) -> Unit
) :
    BottomPopupView(context) {

    // Set only in onCreate, but the drag callbacks dereference it with !!, so dragging relies on
    // onCreate having run first.
    private var adapter: MultiTypeAdapter? = null

    var helper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        //拖拽之后回调
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // All four directions are allowed so a row can be dragged freely; the swipe flags are
            // 0, so onSwiped is never triggered.
            val dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // Each onMove swaps just the two positions involved; for example, a call with
            // positions 0 and 1 exchanges those two entries and leaves the rest in place.
            Collections.swap(
                adapter!!.items,
                viewHolder.adapterPosition,
                target.adapterPosition
            )
            adapter!!.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            // Returning true tells ItemTouchHelper the move was applied, so it keeps reporting
            // further moves.
            return true
        }

        //是否可以拖拽
        override fun isLongPressDragEnabled(): Boolean {
            return true
        }

        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(holder, actionState)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }
    })

    override fun onCreate() {
        super.onCreate()
        // Only the value 1 relabels the confirm button; any other value keeps the layout's own
        // text.
        if (from == 1) {
            startBtn.text = context.getString(R.string.make_route_save)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MultiTypeAdapter()
        adapter!!.register(RouteModel::class.java, RouteItemBinder(context) {
            // 路线至少保留两个点
            if (list.size < 3) {
                // The size is checked before removal: with 3 points a delete leaves 2, while with
                // 2 points this toast shows and nothing is removed.
                AppUtils.showToast(context.getString(R.string.make_route_at_less_two_point))
                return@RouteItemBinder
            }
            list.remove(it)
            // The whole list is redrawn because the removed position is not tracked here.
            adapter!!.notifyDataSetChanged()
        })
        adapter!!.items = list
        recyclerView.adapter = adapter
        // Attaching after the adapter is set gives the rows long-press dragging.
        helper.attachToRecyclerView(recyclerView)
        startBtn.clickNoRepeat {
            // The callback receives list as it stands after any deletions, and the popup closes
            // straight after.
            callback.invoke(list)
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.map_setting_dialog

    // Caps the popup at 80% of the screen height; for example, a 2000 px screen gives 1600 px.
    override fun getMaxHeight() = (AppUtils.getScreenHeight(context) * 0.8f).toInt()
}
