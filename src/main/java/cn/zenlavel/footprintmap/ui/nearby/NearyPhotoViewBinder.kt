package cn.zenlavel.footprintmap.ui.nearby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.ui.home.TrackDetailActivity

import com.lxj.xpopup.XPopup

import cn.zenlavel.footprintmap.storage.AppCache
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.ImageUtils

import com.drakeet.multitype.ItemViewBinder

import cn.zenlavel.footprintmap.util.ImageLoader

/**
 * Each TrackModel is shown as one cell with its first photo and its title.
 */
class NearyPhotoViewBinder(val context: Context?) :
    ItemViewBinder<TrackModel, NearyPhotoViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: TrackModel) {
        if (!TextUtils.isEmpty(item.image)) {
            // image holds a comma-separated list, and only the first entry is shown: "a.jpg,b.jpg"
            // gives images[0] = "a.jpg". Splitting a non-empty string always yields at least one
            // element.
            val images = item.image.split(",")
            ImageUtils.loadImage(holder.photo, images[0])
            ImageUtils.onClick(holder.photo) {
                // Either preview the first photo or open the track details
                if (AppCache.isVip()) {
                    // VIP users get the photo in the image viewer and do not open the detail screen.
                    XPopup.Builder(context).asImageViewer(holder.photo, images[0], ImageLoader()).show()
                    return@onClick
                }
                val intent = Intent(context, TrackDetailActivity::class.java)
                val bundle = Bundle()
                // The whole model is passed under the key "data" for TrackDetailActivity.
                bundle.putSerializable("data", item)
                intent.putExtras(bundle)
                // With a null context, the tap does nothing.
                context?.startActivity(intent)
            }
        } else {
            // A recycled cell must not keep the previous track's photo and tap.
            ImageUtils.loadImage(holder.photo, null)
            holder.photo.setOnClickListener(null)
        }
        // The title is set even when there is no image.
        holder.text.text = item.title
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.neary_photo_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photo: ImageView = itemView.findViewById(R.id.iv_photo)
        val text: TextView = itemView.findViewById(R.id.tv_text)
    }

}
