/*
 * Renders each VIP plan as a tappable card whose background follows its isSelect flag; a tap
 * reports only the card's position to onSelect.
 */
package cn.zenlavel.footprintmap.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.VipInfoModel
import com.drakeet.multitype.ItemViewBinder

/**
 * 会员套餐：价格和说明，点击选中
 */
class VipInfoBinder(val context: Context, private val onSelect: (Int) -> Unit) :
    ItemViewBinder<VipInfoModel, VipInfoBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.mine_vip_price_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: VipInfoModel) {
        // shop_price is shown exactly as given after a yuan sign, so "30" becomes ¥30 with no
        // number formatting.
        holder.priceTv.text = "¥${item.shop_price}"
        holder.discountTv.text = item.shop_detail
        // The binder never changes isSelect, so moving the highlight needs the onSelect receiver
        // to update the flags and have the rows rebound.
        holder.itemView.setBackgroundResource(if (item.isSelect) R.drawable.vip_item_selected else R.drawable.vip_item_normal)
        holder.itemView.setOnClickListener { onSelect(holder.bindingAdapterPosition) }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val priceTv: TextView = itemView.findViewById(R.id.priceTv)
        val discountTv: TextView = itemView.findViewById(R.id.tv_discount)
    }
}
