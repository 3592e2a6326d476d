/*
 * Answers the map page's colour requests from stored settings: the special values each pick one
 * fixed stored colour, and any other value cycles through the stored colour list.
 */
package cn.zenlavel.footprintmap.bridge

import android.app.Activity
import android.webkit.JavascriptInterface
import cn.zenlavel.footprintmap.storage.BaseStorage

/**
 * 网页与App的桥，页面脚本里的名字是 "zuji"
 */
class JsBridge(val activity: Activity) {

    /**
     * The colour of a map value sent by setData (assets/index.html): 1..n index the colour list,
     * 1001/1002/1003 are the PK colours (me, the other, both), 2022/2023/2024 the year-review
     * colours (old, new, both).
     */
    @JavascriptInterface
    fun getColor(value: Int): String = when (value) {
        1001 -> BaseStorage.getMeColor()
        1002 -> BaseStorage.getTaColor()
        1003 -> BaseStorage.getTogetherColor()
        2022 -> BaseStorage.getOldYearColor()
        2023 -> BaseStorage.getNewYearColor()
        2024 -> BaseStorage.getTwoYearColor()
        else -> {
            // An empty answer leaves the page's own colour
            val colors = BaseStorage.colorList
            // The index wraps with floorMod: with 5 colours, value 1 gives index 0, 7 gives index
            // 1, and 0 gives index 4, the last colour.
            if (colors.isEmpty()) "" else colors[Math.floorMod(value - 1, colors.size)]
        }
    }
}
