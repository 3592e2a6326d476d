/*
 * Shows each plain String item as a one-line row of the mine_track_list_item layout, with no click
 * handling.
 */
package cn.zenlavel.footprintmap.ui.mine.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R

import com.drakeet.multitype.ItemViewBinder

/**
 * 足迹名称列表项
 */
class TrackNameViewBinder : ItemViewBinder<String, TrackNameViewBinder.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: String
    ) {
        // The string is shown as is, with no formatting or empty check.
        holder.nameView.text = item
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = inflater.inflate(R.layout.mine_track_list_item, parent, false)
        return ViewHolder(root)
    }

    /**
     * The name view is looked up once when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
    }

}
