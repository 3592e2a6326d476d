package cn.zenlavel.footprintmap.model

import android.view.View

/**
 * 列表中的广告行：广告 SDK 的视图，由 AdViewBinder 显示
 */
data class AdModel(val view: View)
