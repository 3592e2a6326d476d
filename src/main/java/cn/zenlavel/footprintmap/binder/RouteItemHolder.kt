/*
 * Shows one search result per row, with the title above the full address, and hands the tapped
 * place to onPick; the whole row takes the tap, not a button.
 */
package cn.zenlavel.footprintmap.binder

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
 * 地点搜索结果：找到的地点（标题和地址）；点击选中
 */
class RouteItemHolder(private val onPick: (RouteModel) -> Unit) : ItemViewBinder<RouteModel, RouteItemHolder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTv: TextView = view.findViewById(R.id.titleTv)
        val addressTv: TextView = view.findViewById(R.id.addressTv)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.make_route_search_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: RouteModel) {
        holder.titleTv.text = item.title
        // Province, city and address are joined with no separator, and an empty part simply drops
        // out: 浙江省 + 杭州市 + 西湖区 gives 浙江省杭州市西湖区.
        holder.addressTv.text = item.province + item.city + item.address
        holder.itemView.clickNoRepeat { onPick(item) }
    }
}
