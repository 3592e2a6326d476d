/*
 * Binds a saved route row: its title and its number of stops. The stops are counted by parsing the
 * stored route as a JSON array. Taps and long presses go to the caller.
 */
package cn.zenlavel.footprintmap.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.MyRouteModel
import cn.zenlavel.footprintmap.util.clickNoRepeat
import com.drakeet.multitype.ItemViewBinder
import org.json.JSONArray

/**
 * 我的路线：已保存的路线（名称和地点数）；点击选中，长按打开菜单
 */
class MyRouteItemBinder(
    private val onClick: (MyRouteModel) -> Unit,
    private val onMenu: (MyRouteModel) -> Unit
) : ItemViewBinder<MyRouteModel, MyRouteItemBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.title_text)
        val detailText: TextView = view.findViewById(R.id.detail_text)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.home_my_route_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: MyRouteModel) {
        holder.titleText.text = item.title
        // The count is the array length, so a route of three objects shows 3. Text that is not a
        // JSON array counts as 0 and does not crash the list.
        val count = runCatching { JSONArray(item.route).length() }.getOrDefault(0)
        // The count is formatted through the my_route_list_point_num string resource.
        holder.detailText.text = holder.itemView.context.getString(R.string.my_route_list_point_num, count)
        holder.itemView.clickNoRepeat { onClick(item) }
        // Returning true consumes the long press, so the click handler doesn't also fire.
        holder.itemView.setOnLongClickListener {
            onMenu(item)
            true
        }
    }
}
