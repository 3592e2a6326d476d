/*
 * Binds RankModel entries into a ranking list, showing a rank number, the user's name, a formatted
 * city line and an avatar. The rank number comes from the row's position, not from the model.
 * Tapping a row opens PersonTrackListActivity for that entry's user.
 */
package cn.zenlavel.footprintmap.ui.mine.item

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.RankModel
import cn.zenlavel.footprintmap.ui.home.PersonTrackListActivity
import cn.zenlavel.footprintmap.view.CircleImageView

import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.loadImage

import com.drakeet.multitype.ItemViewBinder

/*** 排行列表*/
class RankViewBinder(val context: Context) :
    ItemViewBinder<RankModel, RankViewBinder.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: RankModel
    ) {
        // The rank number is derived from position alone, so position 0 shows "1" and position 4
        // shows "5". The list order therefore defines the ranking.
        holder.numView.text = "${holder.adapterPosition + 1}"
        // user is nullable, so a missing user leaves the name text empty.
        holder.nameView.text = item.user?.name
        // The city fills the placeholder of the mine_rank_city string resource.
        holder.cityView.text = context.getString(R.string.mine_rank_city, item.city)
        holder.avatarView.loadImage(item.user?.avatar)
        holder.itemView.clickNoRepeat {
            val intent = Intent(context, PersonTrackListActivity::class.java)
            val bundle = Bundle()
            // Only the user, not the whole RankModel, is passed under "data" to the person's track
            // list.
            bundle.putSerializable("data", item.user)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val root = inflater.inflate(R.layout.mine_rank_list_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numView: TextView = itemView.findViewById(R.id.tv_num)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val cityView: TextView = itemView.findViewById(R.id.tv_city)
        val avatarView: CircleImageView = itemView.findViewById(R.id.iv_avatar)
    }

}
