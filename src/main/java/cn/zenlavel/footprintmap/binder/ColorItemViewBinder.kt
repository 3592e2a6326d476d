/*
 * Binds one colour row: a swatch, a "颜色N" label numbered from 1 by adapter position, and the
 * colour text itself.
 */
package cn.zenlavel.footprintmap.binder

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import com.drakeet.multitype.ItemViewBinder

/**
 * 地图颜色列表的一行：色块、序号和颜色值（点亮地图按序号循环使用这些颜色）
 */
class ColorItemViewBinder(val activity: Activity) : ItemViewBinder<String, ColorItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.home_map_color_setting_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        // parseColor throws IllegalArgumentException on text it cannot read, so every item must be
        // a colour string such as "#RRGGBB".
        holder.colorView.setBackgroundColor(Color.parseColor(item))
        // The row at position 0 shows 颜色1. The number follows the row's position and not the item,
        // so reordering the list renumbers the rows.
        holder.nameTv.text = "颜色${holder.bindingAdapterPosition + 1}"
        holder.valueTv.text = item
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder and reused on every bind.
         */
        val colorView: View = itemView.findViewById(R.id.color_image)
        val nameTv: TextView = itemView.findViewById(R.id.color_name)
        val valueTv: TextView = itemView.findViewById(R.id.title_text)
    }
}
