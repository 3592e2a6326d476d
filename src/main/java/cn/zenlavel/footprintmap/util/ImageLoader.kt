/*
 * Glide-backed image loader that is handed to XPopup's image viewer.
 */
package cn.zenlavel.footprintmap.util

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lxj.xpopup.interfaces.XPopupImageLoader

/**
 * 大图浏览的图片加载（Glide）
 */
class ImageLoader : XPopupImageLoader {
    /**
     * The position is ignored, and uri is passed to Glide unchanged, so any model Glide accepts
     * can be shown.
     */
    override fun loadImage(position: Int, uri: Any, imageView: ImageView) {
        Glide.with(imageView).load(uri).into(imageView)
    }
}
