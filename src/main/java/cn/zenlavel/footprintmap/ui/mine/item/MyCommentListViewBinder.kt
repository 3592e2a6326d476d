/*
 * Binds MyCommentModel items into rows of a multitype RecyclerView list. onCreateViewHolder
 * inflates the row and caches its views in ViewHolder. onBindViewHolder fills in the commenter's
 * avatar and name, the creation time, the text and a read marker, and a tap passes the item to
 * click. The type chosen at construction decides the text: 0 shows only the track's content, and
 * any other value shows the comment's own content above it.
 */
package cn.zenlavel.footprintmap.ui.mine.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.MyCommentModel
import cn.zenlavel.footprintmap.view.CircleImageView
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.loadImage
import com.drakeet.multitype.ItemViewBinder

class MyCommentListViewBinder(
    val activity: Activity?,
    val type: Int,
    // 点击事件
    val click: (MyCommentModel) -> Unit
) : ItemViewBinder<MyCommentModel, MyCommentListViewBinder.ViewHolder>() {


    /**
     * The holder looks each view up once per inflated row, so binding reuses these fields.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: CircleImageView = itemView.findViewById(R.id.iv_avatar)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val contentView: TextView = itemView.findViewById(R.id.tv_content)
        val dateView: TextView = itemView.findViewById(R.id.tv_date)
        val statusView: TextView = itemView.findViewById(R.id.tv_status)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // The third argument, false, leaves attaching to the RecyclerView, while parent still
        // supplies the layout params.
        return ViewHolder(
            inflater.inflate(R.layout.mine_my_comment_list_item, parent, false)
        )
    }

    /**
     * When user is null, the avatar and name are cleared, so a reused row shows no other user.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MyCommentModel) {
        item.user?.apply {
            holder.avatarView.loadImage(avatar)
            holder.nameView.text = name
        } ?: run {
            holder.avatarView.loadImage(null)
            holder.nameView.text = ""
        }
        holder.dateView.text = item.create_time
        // For example, with type 1, content "Nice" and track content "Trip", the row shows
        // "Nice\nTrip". With a null track it shows "Nice" followed by an empty line.
        if (type == 0) {
            holder.contentView.text = item.track?.content
        } else {
            holder.contentView.text = "${item.content}\n${item.track?.content ?: ""}"
        }
        // The listener is replaced on each bind, so a recycled row reports its current item rather
        // than an older one.
        holder.itemView.clickNoRepeat {
            click(item)
        }
        // Any is_read value other than 1 shows the marker, and the else branch clears it so a
        // reused row does not keep stale text.
        if (item.is_read != 1) {
            holder.statusView.text = "未读"
        } else {
            holder.statusView.text = ""
        }

    }
}
