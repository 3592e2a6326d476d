/*
 * Binds one marker icon tile. The selection frame comes from item.check, and clicks and long
 * clicks go to the caller with the item.
 */
package cn.zenlavel.footprintmap.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.MarkerModel
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat

/**
 * 我的图标：标记网格中的一个图标，选中时加框；点击选中，长按询问是否删除
 */
class MarkerBinder(
    private val onClick: (MarkerModel) -> Unit,
    private val onDelete: (MarkerModel) -> Unit
) : com.drakeet.multitype.ItemViewBinder<MarkerModel, MarkerBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.map_my_marker_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: MarkerModel) {
        ImageUtils.loadImage(holder.image, item.marker)
        // Resource 0 clears the frame, which is needed because a recycled holder may still show
        // the previous item's selection.
        holder.itemView.setBackgroundResource(if (item.check) R.drawable.map_item_checked_bg else 0)
        // The binder never changes check itself; the caller must update it and rebind for the
        // frame to move.
        holder.itemView.clickNoRepeat { onClick(item) }
        // Returning true consumes the long press, so no click follows it.
        holder.itemView.setOnLongClickListener {
            onDelete(item)
            true
        }
    }
}
