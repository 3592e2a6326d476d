/*
 * Circular image that can draw a ring around the clipped picture; the ring is skipped while its
 * colour is transparent.
 */
package cn.zenlavel.footprintmap.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet

/**
 * 圆形头像，可带一圈边框（默认透明）
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RoundImageView(context, attrs) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke width is 2 dp converted to pixels.
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.TRANSPARENT
    }

    fun setBorderColor(color: Int) {
        borderPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The ring is drawn after the parent has restored its clip, so the ring itself is not
        // clipped.
        super.onDraw(canvas)
        if (borderPaint.color != Color.TRANSPARENT) {
            // The radius is pulled in by half the stroke so the whole ring sits inside the circle.
            // For example, a 144 px square at density 3 has radius 72 and stroke 6, so the ring is
            // drawn at 69.
            canvas.drawCircle(width / 2f, height / 2f, cornerRadius() - borderPaint.strokeWidth / 2, borderPaint)
        }
    }
}
