package cn.zenlavel.footprintmap.bridge

import android.app.Activity

/**
 * 网页与App的桥，页面脚本里的名字是 "zuji"
 */
class JsBridge(val activity: Activity)
