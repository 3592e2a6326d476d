package cn.zenlavel.footprintmap.helper

import android.app.Activity
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * 选择图片：up to maxCount pictures from the system picker, each copied into the cache dir; the callback gets the
 * copies' paths (the caller deletes them when done). Nothing is called back when the user picks nothing.
 */
object MediaPicker {
    fun pickImage(activity: Activity, maxCount: Int, callback: (List<String>) -> Unit) {
        val owner = activity as? ComponentActivity ?: return
        var launcher: ActivityResultLauncher<String>? = null
        launcher = owner.activityResultRegistry.register(
            "media_picker_" + System.nanoTime(), ActivityResultContracts.GetMultipleContents()
        ) { uris: List<Uri> ->
            launcher?.unregister()
            val paths = uris.take(maxCount).mapNotNull { uri ->
                val name = owner.contentResolver.getType(uri)?.substringAfter('/') ?: "jpg"
                val file = File(owner.cacheDir, "pick_${System.nanoTime()}.$name")
                owner.contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                    file.absolutePath
                }
            }
            if (paths.isNotEmpty()) callback(paths)
        }
        launcher.launch("image/*")
    }
}
