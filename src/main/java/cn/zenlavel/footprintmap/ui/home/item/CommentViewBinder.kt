/*
 * Binds a track comment row from a CommentModel. The author name and avatar come from the optional
 * user, while the date and text come from the model itself. The text view is collapsed when a
 * comment has no content.
 */
package cn.zenlavel.footprintmap.ui.home.item

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.CommentModel

import com.drakeet.multitype.ItemViewBinder

import cn.zenlavel.footprintmap.util.loadImage

/**
 * 轨迹评论
 */
class CommentViewBinder(val context: Context?) : ItemViewBinder<CommentModel, CommentViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: CommentModel) {
        // user may be null, and the safe call then sets null text here and passes null to
        // loadImage below.
        holder.nameTv.text = item.user?.name
        holder.dateTv.text = item.create_time
        holder.contentTv.text = item.content
        holder.avatarView.loadImage(item.user?.avatar)
        // isEmpty is true for both null and "". Both branches are needed because holders are
        // recycled: without the VISIBLE branch, a row reused after an empty comment would keep its
        // text hidden.
        if (TextUtils.isEmpty(item.content)) {
            holder.contentTv.visibility = View.GONE
        } else {
            holder.contentTv.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.home_track_comment_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.tv_name)
        val dateTv: TextView = itemView.findViewById(R.id.tv_date)
        val contentTv: TextView = itemView.findViewById(R.id.tv_content)
        val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
    }
}
