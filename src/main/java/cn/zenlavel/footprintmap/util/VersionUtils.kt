/*
 * Reads the version code of the installed package.
 */
package cn.zenlavel.footprintmap.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * 版本信息
 */
object VersionUtils {

    /** 当前安装包的 versionCode，检查更新时上报 */
    @JvmStatic
    fun getVersionCode(context: Context): Int {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // getLongVersionCode puts versionCodeMajor in the high 32 bits, and toInt keeps only the
        // low 32 bits, which hold the plain versionCode.
        return PackageInfoCompat.getLongVersionCode(info).toInt()
    }
}
