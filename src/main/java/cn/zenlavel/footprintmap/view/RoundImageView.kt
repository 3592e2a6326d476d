/*
 * Rounded image whose corner radius is half its shorter side.
 */
package cn.zenlavel.footprintmap.view

import android.content.Context
import android.util.AttributeSet

/**
 * 圆形图片：圆角为短边的一半
 */
open class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RoundCornerImageView(context, attrs) {

    /**
     * A square view becomes a circle. For example, 100x60 gives radius 30, which makes a pill
     * shape.
     */
    override fun cornerRadius(): Float = minOf(width, height) / 2f
}
