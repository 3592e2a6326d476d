/*
 * Image helpers built on Glide and the platform. They load images into views or as a Bitmap,
 * capture a View as a Bitmap, write a Bitmap to the shared Pictures collection, and wrap
 * clickNoRepeat for click handling.
 */
package cn.zenlavel.footprintmap.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 图片工具（Glide）：加载图片、加载 Bitmap、View 截图、保存到相册，以及防重复点击
 */
object ImageUtils {

    /** 加载网络图片，placeholder 不为 0 时作为占位图和失败图 */
    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView, url: String?, placeholder: Int = 0) {
        var request = Glide.with(imageView).load(url)
        // A placeholder of 0 means no resource, so neither a placeholder nor an error image is
        // set.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        request.into(imageView)
    }

    /** 加载图片为 Bitmap，加载成功后回调 */
    @JvmStatic
    fun loadBitmap(context: Context, url: String?, callback: (Bitmap) -> Unit) {
        // The callback runs only when loading succeeds; on failure nothing is called.
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback(resource)
            }

            // No reference to the bitmap is kept here, so there is nothing to release when Glide
            // clears the target.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /** 防重复点击，回调参数为被点击的 View */
    @JvmStatic
    fun onClick(view: View, block: (View) -> Unit) {
        // Uses the same 500 ms interval as clickNoRepeat and replaces any click listener already
        // set on the view.
        view.clickNoRepeat { block(view) }
    }

    /** View 截图；还没有布局过的 View（如刚 inflate 的标记）先按内容大小测量布局 */
    @JvmStatic
    fun viewToBitmap(view: View): Bitmap {
        if (view.width == 0 || view.height == 0) {
            // UNSPECIFIED lets the view take its natural content size. A view that still measures
            // 0 wide or high cannot be captured, because createBitmap does not accept zero sizes.
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        // ARGB_8888 keeps the alpha channel, so transparent areas of the view stay transparent in
        // the bitmap.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** 保存图片到系统相册（Pictures） */
    @JvmStatic
    fun saveToAlbum(context: Context, bitmap: Bitmap, fileName: String) {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // RELATIVE_PATH exists only from Android 10 (Q). On older versions no path is given and
        // MediaStore chooses where the file goes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = context.contentResolver
        // insert returns null when the entry cannot be created, and the method then returns
        // without saving or reporting anything.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        // Writes a JPEG at quality 100, and use closes the stream even if compress throws. A null
        // stream skips the write and leaves the inserted entry empty.
        resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
