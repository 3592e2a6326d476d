package cn.zenlavel.footprintmap.model

import android.view.View

/**
 * 列表中的广告行：the ad SDK's view, shown by AdViewBinder
 */
data class AdModel(val view: View)
