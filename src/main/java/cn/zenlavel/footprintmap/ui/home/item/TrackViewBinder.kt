/*
 * Fills one recycled home-list row from a TrackModel: the author header, a location line, like and
 * comment counters with their icons, the text body, and zero, one or several photos. Values flow
 * from the item into views cached once by ViewHolder. Like and comment taps go back to the caller
 * through the constructor lambdas, together with the row's position. Row and avatar taps start
 * other activities, passing the model or its user as a Serializable under the "data" key. Holders
 * are reused, so most views get their visibility set on both branches.
 */
package cn.zenlavel.footprintmap.ui.home.item

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.home.PersonTrackListActivity
import cn.zenlavel.footprintmap.ui.home.TrackDetailActivity
import cn.zenlavel.footprintmap.view.RoundCornerImageView
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.loadImage
import cn.zenlavel.footprintmap.util.ImageLoader

/**
 * context is nullable, but binding dereferences it with !!, so it must be non-null whenever rows
 * are bound; it is also compared against TrackDetailActivity to block self-navigation.
 */
class TrackViewBinder(
    val context: Context?,
    val clickLike: (Int, TrackModel) -> Unit,
    val clickComment: (Int, TrackModel) -> Unit
) :
    ItemViewBinder<TrackModel, TrackViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: TrackModel) {
        // A null user is treated as the signed-in user's own post, so name and avatar come from
        // BaseStorage and the VIP badge is hidden.
        if (item.user == null) {
            holder.name.text = BaseStorage.getUserName()
            holder.avatarView.loadImage(BaseStorage.getAvatar())
            holder.vipView.visibility = View.GONE
        } else {
            holder.name.text = item.user?.name
            holder.avatarView.loadImage(item.user?.avatar)
        }
        // 会员头像标示
        item.user?.apply {
            // This runs only for a non-null user, and both branches set the badge, so a reused row
            // never keeps a badge from an earlier item.
            if (isVip) {
                holder.vipView.visibility = View.VISIBLE
            } else {
                holder.vipView.visibility = View.GONE
            }
        }

        // With a title, the line reads city plus title, e.g. city "Hangzhou" and title "West Lake"
        // give "Hangzhou · West Lake"; without a title, the plain address is shown.
        if (!TextUtils.isEmpty(item.title)) {
            holder.address.text = item.city + " · " + item.title
        } else {
            holder.address.text = item.address
        }
        holder.dateView.text = item.create_time
        holder.contentView.text = item.content

        // A zero count shows the label string instead of "0"; the comment count below follows the
        // same rule.
        if (item.like_num == 0) {
            holder.likeView.text = context!!.getString(R.string.home_item_like)
        } else {
            holder.likeView.text = item.like_num.toString()
        }
        if (item.comment_num == 0) {
            holder.commentView.text = context!!.getString(R.string.home_item_comment)
        } else {
            holder.commentView.text = item.comment_num.toString()
        }

        // Only is_like == 1 counts as liked; any other value shows the unliked icon.
        val drawableLiked = if (item.is_like == 1) {
            context!!.resources.getDrawable(R.drawable.ic_like_1)
        } else {
            context!!.resources.getDrawable(R.drawable.ic_like_0)
        }
        // setCompoundDrawables draws using the drawable's own bounds, so without this call the
        // icon would have zero size and not appear.
        drawableLiked.setBounds(
            0,
            0,
            drawableLiked.minimumWidth,
            drawableLiked.minimumHeight
        )
        holder.likeView.setCompoundDrawables(drawableLiked, null, null, null)

        // 点赞
        holder.likeView.clickNoRepeat {
            // The position is read when the tap happens, not at bind time, so it stays current
            // after inserts or removals; it can be RecyclerView.NO_POSITION if the row is already
            // gone.
            clickLike(holder.adapterPosition, item)
        }

        // 评论
        holder.commentView.clickNoRepeat {
            clickComment(holder.adapterPosition, item)
        }

        holder.itemView.clickNoRepeat {
            // Inside the detail screen a row tap does nothing, so the detail page is not opened on
            // top of itself.
            if (context is TrackDetailActivity) return@clickNoRepeat
            val intent = Intent(context, TrackDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", item)
            intent.putExtras(bundle)
            context!!.startActivity(intent)
        }

        holder.avatarView.clickNoRepeat {
            // Own posts, which have a null user, have no profile to open, so the avatar tap is
            // ignored.
            if (item.user != null) {
                val intent = Intent(context, PersonTrackListActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("data", item.user)
                intent.putExtras(bundle)
                context!!.startActivity(intent)
            }
        }

        if (!TextUtils.isEmpty(item.image)) {
            // image holds comma-separated paths, e.g. "a.jpg,b.jpg" splits into two entries.
            val photoList = item.image.split(",")
            if (photoList.size == 1) {
                holder.photoView.visibility = View.VISIBLE
                holder.photoListView.visibility = View.GONE
                holder.photoView.loadImage(photoList[0])
                
                holder.photoView.clickNoRepeat {
                    XPopup.Builder(context)
                        .asImageViewer(
                            holder.photoView,
                            0,
                            photoList,
                            { _, _ -> },
                            ImageLoader()
                        ).show()
                }

            } else {
                // Two or four photos use two columns, giving a 1x2 or 2x2 grid; three, or five and
                // more, use three columns.
                when (photoList.size) {
                    2, 4 -> {
                        holder.photoListView.layoutManager = GridLayoutManager(context, 2)
                    }
                    else -> {
                        holder.photoListView.layoutManager = GridLayoutManager(context, 3)
                    }
                }
                holder.photoView.visibility = View.GONE
                holder.photoListView.visibility = View.VISIBLE
                // A new adapter is built on each bind and replaces whatever grid the reused holder
                // showed before.
                val adapter = MultiTypeAdapter()
                adapter.register(String::class, PhotoViewBinder(context))
                adapter.items = photoList
                holder.photoListView.adapter = adapter
            }
        } else {
            holder.photoView.visibility = View.GONE
            holder.photoListView.visibility = View.GONE
        }
        if (TextUtils.isEmpty(item.content)) {
            holder.contentView.visibility = View.GONE
        } else {
            holder.contentView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.home_track_item, parent, false))

    /**
     * Child views are looked up once, when the holder is created, so each bind only assigns values
     * to them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val address: TextView = itemView.findViewById(R.id.tv_address)
        val likeView: TextView = itemView.findViewById(R.id.tv_like)
        val commentView: TextView = itemView.findViewById(R.id.tv_comment)
        val dateView: TextView = itemView.findViewById(R.id.tv_date)
        val contentView: TextView = itemView.findViewById(R.id.tv_content)
        val avatarView: ImageView = itemView.findViewById(R.id.iv_avatar)
        val photoView: RoundCornerImageView = itemView.findViewById(R.id.iv_photo)
        val vipView: ImageView = itemView.findViewById(R.id.vipIv)
        val photoListView: RecyclerView = itemView.findViewById(R.id.rv_list)
    }

}
