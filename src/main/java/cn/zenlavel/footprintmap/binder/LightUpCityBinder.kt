/*
 * Binds one region check box. The checked state is kept on the model, so recycled rows show the
 * right state, and each tap is reported to onClick.
 */
package cn.zenlavel.footprintmap.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.LightUpCityModel
import com.drakeet.multitype.ItemViewBinder

/**
 * 点亮地图的地区选项：勾选状态跟随点击，点击后回调
 */
class LightUpCityBinder(private val onClick: (LightUpCityModel) -> Unit) :
    ItemViewBinder<LightUpCityModel, LightUpCityBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.item_light_up_map_city, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: LightUpCityModel) {
        holder.checkBox.text = item.city
        // Setting isChecked here fires no click, because the listener is an OnClickListener, so
        // binding never triggers onClick.
        holder.checkBox.isChecked = item.checked
        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state. It is copied to the model before onClick, so the callback sees it.
        holder.checkBox.setOnClickListener {
            item.checked = holder.checkBox.isChecked
            onClick(item)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)
    }
}
