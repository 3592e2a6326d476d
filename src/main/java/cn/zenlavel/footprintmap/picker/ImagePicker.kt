/*
 * Opens PictureSelector's image gallery, copies each chosen image into the cache directory and
 * hands back the copies' paths, so callers never read the gallery's own addresses. Picker
 * thumbnails are loaded through Glide by GlideEngine.
 */
package cn.zenlavel.footprintmap.picker

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File

/**
 * 选择图片：PictureSelector 相册选图，每张复制到缓存目录，回调这些副本的路径（调用方用完即删）
 */
object ImagePicker {

    /**
     * The callback gets only the first copy and runs only when that copy was made.
     */
    fun selectImage(activity: Activity, callback: (path: String) -> Unit) =
        selectPhotos(activity, 1) { callback(it[0]) }

    /** 选择多张图片（最多 max 张）：每张复制一份到缓存目录，回调这些副本的路径 */
    fun selectPhotos(activity: Activity, max: Int, callback: (paths: List<String>) -> Unit) {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(max)
            .setImageEngine(GlideEngine)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // take(max) caps the list even if the picker returns more than were asked for.
                    val paths = result.take(max).mapNotNull { media ->
                        val path = media.availablePath
                        val input = if (PictureMimeType.isContent(path)) activity.contentResolver.openInputStream(Uri.parse(path))
                        else File(path).takeIf { it.exists() }?.inputStream()
                        // The name uses System.nanoTime to stay distinct and always ends in .jpg,
                        // whatever the source format.
                        val file = File(activity.cacheDir, "pick_${System.nanoTime()}.jpg")
                        // With no input stream the elvis branch drops the image before any output
                        // file is opened, so no empty copy is left behind.
                        input?.use { inStream -> file.outputStream().use { inStream.copyTo(it) } } ?: return@mapNotNull null
                        file.absolutePath
                    }
                    // An empty pick and a cancel both end without any callback.
                    if (paths.isNotEmpty()) callback(paths)
                }

                override fun onCancel() {}
            })
    }

    /** PictureSelector 的图片加载：交给 Glide */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) = loadGridImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) = Glide.with(context).pauseRequests()

        override fun resumeRequests(context: Context) = Glide.with(context).resumeRequests()
    }
}
