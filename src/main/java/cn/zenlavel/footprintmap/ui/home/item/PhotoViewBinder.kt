/*
 * Shows each photo, given as a string, and on a tap opens a full-screen XPopup viewer over the
 * whole adapter list, starting at the tapped photo.
 */
package cn.zenlavel.footprintmap.ui.home.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import cn.zenlavel.footprintmap.R

import com.drakeet.multitype.ItemViewBinder
import com.lxj.xpopup.XPopup

import cn.zenlavel.footprintmap.util.loadImage
import cn.zenlavel.footprintmap.util.clickNoRepeat

import cn.zenlavel.footprintmap.util.ImageLoader

/**
 * 照片列表
 */
class PhotoViewBinder(val context: Context?) : ItemViewBinder<String, PhotoViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.imageView.loadImage(item)
        // The position is read when the tap happens, not at bind time, so it stays correct after
        // items shift. Passing adapterItems lets the viewer page through every photo in the list.
        holder.imageView.clickNoRepeat {
            XPopup.Builder(context)
                .asImageViewer(holder.imageView, holder.adapterPosition, adapterItems, { _, _ -> }, ImageLoader())
                .show()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.home_photo_item, parent, false)
        return ViewHolder(root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.iv_photo)
    }
}
