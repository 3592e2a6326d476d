/*
 * Image view that clips its drawing to a rounded rectangle whose radius comes from cornerRadius,
 * which subclasses override.
 */
package cn.zenlavel.footprintmap.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 圆角图片，把图片裁成圆角矩形
 */
open class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * Reused on every draw so onDraw allocates nothing; reset clears the shape from the previous
     * frame.
     */
    private val clipPath = Path()

    /** 圆角半径(px) */
    protected open fun cornerRadius(): Float = 8 * resources.displayMetrics.density

    override fun onDraw(canvas: Canvas) {
        val radius = cornerRadius()
        clipPath.reset()
        // Uses the current width and height, so the clip follows size changes.
        clipPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, radius, Path.Direction.CW)
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // Restores the saved state so that only the image is clipped, and subclasses can draw
        // outside the clip afterwards.
        canvas.restoreToCount(count)
    }
}
