/*
 * Binds each photo path string in a RecyclerView list to a thumbnail cell with a delete button.
 * Tapping delete reports the cell's current position to deleteListener. Tapping the thumbnail
 * opens an XPopup image viewer over all of the adapter's items, starting at that position.
 */
package cn.zenlavel.footprintmap.ui.add.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import com.drakeet.multitype.ItemViewBinder
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.util.ImageLoader

/**
 * 说明：添加photo的binder
 */
class AddPhotoViewBinder(val context: Context?, val deleteListener: (position: Int) -> Unit) :
    ItemViewBinder<String, AddPhotoViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        // 渲染数据
        holder.photoView.run {
            ImageUtils.loadImage(this, item)
        }

        holder.deleteView.run {
            ImageUtils.onClick(this) {
                // adapterPosition is read when the click happens, not when the cell is bound, so
                // the reported index stays correct after earlier items have been removed.
                deleteListener(holder.adapterPosition)
            }
        }

        holder.photoView.run {
            ImageUtils.onClick(this) {
                // The empty source-view listener leaves the tapped thumbnail as it is while the
                // viewer pages through other photos.
                XPopup.Builder(context).asImageViewer(
                    holder.photoView, holder.adapterPosition, adapterItems,
                    { _, _ -> }, ImageLoader()
                ).show()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.add_photo_item, parent, false))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val photoView = view.findViewById<ImageView>(R.id.iv_photo)
        val deleteView = view.findViewById<ImageView>(R.id.iv_del)
    }
}
