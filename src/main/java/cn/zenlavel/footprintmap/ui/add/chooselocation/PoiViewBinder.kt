/*
 * Builds one list row per AppPoiModel, showing its title and a one-line address. Tapping a row
 * opens a confirmation dialog. Only when the user confirms is the select callback invoked with
 * that row's item, and ChooseLocationActivity turns that into its result. Cancelling the dialog
 * does nothing.
 */
package cn.zenlavel.footprintmap.ui.add.chooselocation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.AppPoiModel
import com.drakeet.multitype.ItemViewBinder
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.util.clickNoRepeat

/**
 * @desc: POI列表Item绑定器
 **/
class PoiViewBinder(
    val context: Context,
    val select: (poi: AppPoiModel) -> Unit
) : ItemViewBinder<AppPoiModel, PoiViewBinder.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val addressView: TextView = itemView.findViewById(R.id.tv_adress)
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.add_choose_location_poi_item,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AppPoiModel) {
        holder.titleView.text = item.title
        // The three parts are joined with no separator; for example, province "P", city "C" and
        // address "Rd 1" show as "PCRd 1".
        holder.addressView.text = item.province + item.city + item.address

        holder.itemView.clickNoRepeat {
            // The item is captured by the dialog's confirm lambda, so select receives the POI
            // bound at the time of the tap.
            XPopup.Builder(context).asConfirm(
                context.getString(R.string.base_warm_tip),
                context.getString(R.string.add_choose_select_address, item.title)
            ) {
                select(item)
            }.show()
        }
    }
}
