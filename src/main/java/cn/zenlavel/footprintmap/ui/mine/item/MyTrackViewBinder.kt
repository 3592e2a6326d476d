/*
 * Binds one TrackModel into a row of the user's own track list, showing a heading, a date,
 * optional text, an optional three-column photo grid and a popup menu. The menu's delete and share
 * entries hand the row's adapter position to the delTrack and setShare callbacks, so the owning
 * screen changes the data. Delete runs only after a confirm dialog. The edit entry starts
 * UpdateTrackActivity for a result, and tapping the row itself opens TrackDetailActivity.
 * onCreateViewHolder inflates the row once, and ViewHolder caches its views for every later bind.
 */
package cn.zenlavel.footprintmap.ui.mine.item

import android.app.Activity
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
import cn.zenlavel.footprintmap.ui.add.UpdateTrackActivity
import cn.zenlavel.footprintmap.ui.home.TrackDetailActivity
import cn.zenlavel.footprintmap.ui.home.item.PhotoViewBinder
import cn.zenlavel.footprintmap.ui.mine.MyTrackActivity

import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter

import com.lxj.xpopup.XPopup

import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat

/**
 * 我的足迹列表项
 */
class MyTrackViewBinder(
    val activity: Activity?,
    private val hideMenu: Boolean,
    val delTrack: (Int) -> Unit,
    val setShare: (Int) -> Unit,
) : ItemViewBinder<TrackModel, MyTrackViewBinder.ViewHolder>() {

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: TrackModel
    ) {
        // With a non-empty title the heading reads "city · title", so city "Hangzhou" and title
        // "West Lake" give "Hangzhou · West Lake". With an empty or null title it falls back to
        // the plain address.
        if (!TextUtils.isEmpty(item.title)) {
            holder.addressView.text = "${item.city} · ${item.title}"
        } else {
            holder.addressView.text = item.address
        }
        // Every hyphen in the date string becomes a dot, and the rest of the text is left
        // unchanged.
        holder.dateView.text = item.date.replace("-", ".")
        holder.contentView.text = item.content
        if (!TextUtils.isEmpty(item.image)) {
            holder.photoList.visibility = View.VISIBLE
            // image holds photo addresses joined by commas, so "a,b,c" yields three entries laid
            // out three per grid row. A value with no comma yields a single entry.
            val images = item.image.split(",")
            holder.photoList.layoutManager = GridLayoutManager(activity, 3)
            // A fresh adapter is built on every bind, so a recycled row never keeps the previous
            // item's photos. PhotoViewBinder renders each address string.
            val adapter = MultiTypeAdapter()
            adapter.register(String::class, PhotoViewBinder(activity))
            adapter.items = images
            holder.photoList.adapter = adapter
        } else {
            holder.photoList.visibility = View.GONE
        }
        // The text view is hidden when content is empty, so a track without text leaves no blank
        // gap.
        if (TextUtils.isEmpty(item.content)) {
            holder.contentView.visibility = View.GONE
        } else {
            holder.contentView.visibility = View.VISIBLE
        }
        // hideMenu is fixed at construction, so one binder shows or hides the menu on every row
        // alike.
        if (hideMenu) {
            holder.menuView.visibility = View.GONE
        } else {
            holder.menuView.visibility = View.VISIBLE
        }
        // The listener is set again on each bind, so it captures the item currently shown in this
        // recycled holder.
        holder.menuView.clickNoRepeat {
            // An is_share value of 1 means the track is shared, so the entry offers to turn
            // sharing off. Any other value offers to turn it on.
            val shareText = if (item.is_share == 1) {
                activity!!.getString(R.string.mine_set_no_share)
            } else {
                activity!!.getString(R.string.mine_set_share)
            }
            val dialog = XPopup.Builder(activity)
                .atView(holder.menuView)
            // Menu entries: 0 delete, 1 edit, 2 toggle share
            dialog.asAttachList(
                arrayOf(
                    activity.getString(R.string.mine_del),
                    "编辑",
                    shareText
                ),
                intArrayOf()
            ) { position, _ ->
                when (position) {
                    0 -> {
                        // adapterPosition is read when the entry is chosen rather than at bind
                        // time, so it reflects any moves since the row was bound.
                        showDeleteDialog(holder.adapterPosition)
                    }
                    1 -> {
                        val intent = Intent(activity, UpdateTrackActivity::class.java)
                        // The whole TrackModel travels under "data", the same key the detail
                        // screen receives.
                        intent.putExtra("data", item)
                        // MyTrackActivity.REQUEST_CODE sends the edit result back to that
                        // activity's onActivityResult.
                        activity.startActivityForResult(intent, MyTrackActivity.REQUEST_CODE)
                    }
                    2 -> {
                        // Only the position is passed on, and the setShare callback decides how to
                        // flip the share state.
                        setShare.invoke(holder.adapterPosition)
                    }
                }
            }.show()
        }
        holder.itemView.clickNoRepeat {
            // When AppUtils.shouldIntercept returns true, the tap is dropped and no detail screen
            // opens.
            if (AppUtils.shouldIntercept(activity)) {
                return@clickNoRepeat
            }
            val intent = Intent(activity, TrackDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("data", item)
            intent.putExtras(bundle)
            activity?.startActivity(intent)
        }
    }

    /**
     * Builds a confirm dialog with the warning title and the delete question. delTrack runs only
     * when the user confirms, with the position captured when the menu entry was chosen.
     */
    private fun showDeleteDialog(position: Int) {
        XPopup.Builder(activity)
            .asConfirm(
                activity!!.getString(R.string.base_warm_tip),
                activity.getString(R.string.mine_if_del_track)
            ) {
                delTrack.invoke(position)
            }.show()
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val root = inflater.inflate(R.layout.mine_my_track_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addressView: TextView = itemView.findViewById(R.id.tv_address)
        val dateView: TextView = itemView.findViewById(R.id.tv_date)
        val contentView: TextView = itemView.findViewById(R.id.tv_content)
        val photoList: RecyclerView = itemView.findViewById(R.id.rv_list)
        val menuView: ImageView = itemView.findViewById(R.id.iv_menu)
    }

}
