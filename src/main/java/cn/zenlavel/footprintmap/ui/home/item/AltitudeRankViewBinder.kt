/*
 * Renders one row of the altitude ranking with the rank number, name, address, altitude and avatar
 * taken from an AltitudeModel. The rank is not read from the model but from the row's place in the
 * list, so the adapter's items must already be sorted in rank order.
 */
package cn.zenlavel.footprintmap.ui.home.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.AltitudeModel
import cn.zenlavel.footprintmap.view.CircleImageView

import com.drakeet.multitype.ItemViewBinder

import cn.zenlavel.footprintmap.util.loadImage

/**
 * 海拔排行榜
 */
class AltitudeRankViewBinder(val context: Context) : ItemViewBinder<AltitudeModel, AltitudeRankViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: AltitudeModel) {
        // Turns the zero-based position into a one-based rank, so the first row shows 1 and the
        // fifth shows 5. layoutPosition can differ from the adapter position while an update is
        // still pending.
        holder.numTv.text = (holder.layoutPosition + 1).toString()
        holder.nameTv.text = item.name
        holder.addressTv.text = item.address
        holder.altitudeTv.text = "${item.altitude}米"
        holder.avatarView.loadImage(item.avatar)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.home_altitude_rank_list_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numTv: TextView = itemView.findViewById(R.id.tv_num)
        val nameTv: TextView = itemView.findViewById(R.id.tv_name)
        val altitudeTv: TextView = itemView.findViewById(R.id.tv_altitude)
        val addressTv: TextView = itemView.findViewById(R.id.tv_address)
        val avatarView: CircleImageView = itemView.findViewById(R.id.iv_avatar)
    }
}
