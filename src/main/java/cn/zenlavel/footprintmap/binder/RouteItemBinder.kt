/*
 * Shows each route point as a numbered row with a delete button; the label and number are worked
 * out in onBindViewHolder, and the tapped point itself, not its position, goes to onDelete.
 */
package cn.zenlavel.footprintmap.binder

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.RouteModel
import cn.zenlavel.footprintmap.util.clickNoRepeat
import com.drakeet.multitype.ItemViewBinder

/**
 * 路线点列表项：序号、标题（或地址）和删除按钮
 */
class RouteItemBinder(
    private val activity: Activity,
    private val onDelete: (RouteModel) -> Unit
) : ItemViewBinder<RouteModel, RouteItemBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTv: TextView = view.findViewById(R.id.tv_remark)
        val delTv: View = view.findViewById(R.id.delTv)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.map_route_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: RouteModel) {
        // An empty remark falls back to city then address with no separator, so city 杭州 and
        // address 西湖 show as 杭州西湖.
        val name = if (TextUtils.isEmpty(item.remark)) item.city + item.address else item.remark
        // The number is the holder's adapter position at bind time plus one, so position 0 shows
        // as point 1.
        holder.nameTv.text = activity.getString(R.string.map_route_point, holder.adapterPosition + 1, name)
        holder.delTv.clickNoRepeat { onDelete(item) }
    }
}
