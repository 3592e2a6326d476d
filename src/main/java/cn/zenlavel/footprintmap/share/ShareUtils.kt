/*
 * Turns a shared picture into a small JPEG thumbnail, and builds request ids by appending the
 * current time in milliseconds to a type string.
 */
package cn.zenlavel.footprintmap.share

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/**
 * 微信分享的辅助方法
 */
object ShareUtils {

    /** 分享卡片的缩略图：缩到宽 300 像素内的 JPEG（微信限 128KB） */
    fun bmpToThumb(bitmap: Bitmap): ByteArray {
        val width = minOf(300, bitmap.width)
        // Keeps the aspect ratio and caps the width at 300. For example, 1200x900 gives width 300
        // and height 900*300/1200 = 225, and the height is never below 1 pixel.
        val thumb = Bitmap.createScaledBitmap(bitmap, width, maxOf(1, bitmap.height * width / bitmap.width), true)
        val out = ByteArrayOutputStream()
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out)
        return out.toByteArray()
    }

    /** 每次请求唯一的 transaction */
    fun buildTransaction(type: String): String = type + System.currentTimeMillis()
}
