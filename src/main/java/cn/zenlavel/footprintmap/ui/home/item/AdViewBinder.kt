/*
 * Binds ad items by placing the ready-made view carried in each AdModel into the row's
 * FrameLayout, so the list shows that same view object rather than inflating a new one per item.
 */
package cn.zenlavel.footprintmap.ui.home.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.AdModel

import com.drakeet.multitype.ItemViewBinder

/**
 * 广告
 */
class AdViewBinder : ItemViewBinder<AdModel, AdViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: AdModel) {
        // Clears whatever this recycled holder showed before, so its container never holds two ad
        // views at once.
        holder.container.removeAllViews()
        // A view can have only one parent, so item.view leaves another holder's container first.
        (item.view.parent as? ViewGroup)?.removeView(item.view)
        holder.container.addView(item.view)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.home_ad_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: FrameLayout = itemView.findViewById(R.id.contentView)
    }
}
