package cn.zenlavel.footprintmap.util

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentActivity
import cn.zenlavel.footprintmap.model.AppLocation
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.permissionx.guolindev.PermissionX

/**
 * 定位：申请定位权限后用百度定位取一次带地址的位置；未授权时提示 reason
 */
object LocationUtils {

    @JvmStatic
    fun requestLocation(activity: FragmentActivity, reason: String, callback: (AppLocation) -> Unit) {
        PermissionX.init(activity)
            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            .request { allGranted, _, _ ->
                if (allGranted) locate(activity, callback) else AppUtils.showToast(activity, reason)
            }
    }

    private fun locate(context: Context, callback: (AppLocation) -> Unit) {
        val client = LocationClient(context)
        client.setLocOption(LocationClientOption().apply {
            setOpenGps(true)
            setCoorType("gcj02")
            setOnceLocation(true)
            setIsNeedAddress(true)
        })
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                client.stop()
                callback(AppLocation(location.latitude, location.longitude, location.city ?: "", location.addrStr ?: ""))
            }
        })
        client.start()
    }
}
