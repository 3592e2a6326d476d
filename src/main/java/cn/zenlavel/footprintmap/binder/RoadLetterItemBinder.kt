package cn.zenlavel.footprintmap.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.databinding.MineRouteItemBinding
import cn.zenlavel.footprintmap.model.RouteModel
import com.bumptech.glide.Glide
import com.drakeet.multitype.ItemViewBinder

/**
 * 路书的地点：a point of the route, its marker and its remark, or its city when it has none
 */
class RoadLetterItemBinder(private val activity: Activity) : ItemViewBinder<RouteModel, RoadLetterItemBinder.Holder>() {

    class Holder(val binding: MineRouteItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(MineRouteItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: RouteModel) {
        Glide.with(activity).load(item.marker).into(holder.binding.ivMarker)
        holder.binding.tvRemark.text = item.remark.ifEmpty { item.city }
    }
}
