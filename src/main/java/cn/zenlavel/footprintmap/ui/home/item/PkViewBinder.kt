/*
 * Lists users for PK by name and avatar, and opens PkDetailActivity for the user whose row is
 * tapped, handing that user over in the intent.
 */
package cn.zenlavel.footprintmap.ui.home.item

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.ui.home.PkDetailActivity
import cn.zenlavel.footprintmap.view.CircleImageView

import com.drakeet.multitype.ItemViewBinder

import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.loadImage

/**
 * pk列表
 */
class PkViewBinder(val context: Context) : ItemViewBinder<UserModel, PkViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: UserModel) {
        holder.nameTv.text = item.name
        holder.avatarView.loadImage(item.avatar)
        // The listener is set anew on each bind, so a recycled row's listener always captures the
        // item now shown rather than the one bound before.
        holder.itemView.clickNoRepeat {
            val intent = Intent(context, PkDetailActivity::class.java)
            // The whole UserModel travels under the "data" key, so the model must stay Parcelable
            // or Serializable for putExtra to accept it, and PkDetailActivity must read that same
            // key.
            intent.putExtra("data", item)
            context.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.home_pk_list_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.tv_name)
        val avatarView: CircleImageView = itemView.findViewById(R.id.iv_avatar)
    }
}
