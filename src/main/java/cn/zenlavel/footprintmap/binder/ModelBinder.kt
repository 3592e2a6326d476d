/*
 * Binds one 3D model tile: its picture, a name taken from the file name, and a frame when
 * item.check is set. Taps go to onClick.
 */
package cn.zenlavel.footprintmap.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.ModelModel
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat

/**
 * 3D模型：模型网格中的一项（图片和名称），选中时加框；点击选中
 */
class ModelBinder(private val onClick: (ModelModel) -> Unit) :
    com.drakeet.multitype.ItemViewBinder<ModelModel, ModelBinder.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val nameTv: TextView = view.findViewById(R.id.nameTv)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.map_model_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: ModelModel) {
        ImageUtils.loadImage(holder.image, item.image)
        // Only the last extension is removed: "a.b.c" shows "a.b", and a name with no dot shows
        // whole.
        holder.nameTv.text = item.fileName.substringBeforeLast('.')
        // Resource 0 clears the frame left on a recycled holder; the caller updates check and
        // rebinds to move the selection.
        holder.itemView.setBackgroundResource(if (item.check) R.drawable.map_item_checked_bg else 0)
        holder.itemView.clickNoRepeat { onClick(item) }
    }
}
