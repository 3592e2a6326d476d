package cn.zenlavel.footprintmap.picker

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * 选择一张图片：系统相册选图，复制到缓存目录，回调这份副本的路径（调用方用完即删）
 */
object ImagePicker {

    fun selectImage(activity: Activity, callback: (path: String) -> Unit) {
        val owner = activity as? ComponentActivity ?: return
        var launcher: ActivityResultLauncher<String>? = null
        launcher = owner.activityResultRegistry.register(
            "image_picker_" + System.nanoTime(),
            ActivityResultContracts.GetContent()
        ) { uri ->
            launcher?.unregister()
            if (uri == null) return@register
            val file = File(owner.cacheDir, "pick_${System.currentTimeMillis()}.jpg")
            val input = owner.contentResolver.openInputStream(uri) ?: return@register
            input.use { inStream -> file.outputStream().use { inStream.copyTo(it) } }
            callback(file.absolutePath)
        }
        launcher.launch("image/*")
    }

    /** 选择多张图片（最多 max 张）：每张复制一份到缓存目录，回调这些副本的路径 */
    @JvmStatic
    fun selectPhotos(activity: Activity, max: Int, callback: (paths: List<String>) -> Unit) {
        val owner = activity as? ComponentActivity ?: return
        var launcher: ActivityResultLauncher<String>? = null
        launcher = owner.activityResultRegistry.register(
            "image_picker_" + System.nanoTime(),
            ActivityResultContracts.GetMultipleContents()
        ) { uris ->
            launcher?.unregister()
            val paths = uris.take(max).mapNotNull { uri ->
                val file = File(owner.cacheDir, "pick_${System.nanoTime()}.jpg")
                val input = owner.contentResolver.openInputStream(uri) ?: return@mapNotNull null
                input.use { inStream -> file.outputStream().use { inStream.copyTo(it) } }
                file.absolutePath
            }
            if (paths.isNotEmpty()) callback(paths)
        }
        launcher.launch("image/*")
    }
}
