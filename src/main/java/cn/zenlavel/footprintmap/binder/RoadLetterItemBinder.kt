/*
 * Binds one stop of a road book: its marker image, loaded with Glide, and its remark, or the city
 * when the remark is empty.
 */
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
 * 路书的地点：路线上的一个点，显示其标记和备注，没有备注时显示城市
 */
class RoadLetterItemBinder(private val activity: Activity) : ItemViewBinder<RouteModel, RoadLetterItemBinder.Holder>() {

    class Holder(val binding: MineRouteItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(MineRouteItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: RouteModel) {
        /**
         * Glide.with(activity) ties the load to the activity's lifecycle, and a new load into a
         * recycled view replaces the old one.
         */
        Glide.with(activity).load(item.marker).into(holder.binding.ivMarker)
        /**
         * Only an empty remark falls back to the city; a remark made of spaces is shown as it is.
         */
        holder.binding.tvRemark.text = item.remark.ifEmpty { item.city }
    }
}
