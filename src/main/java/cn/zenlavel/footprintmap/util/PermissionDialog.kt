/*
 * Gets the device location once, asking for location permission first when coarse location is not
 * granted. show either goes straight to locate or shows a confirm popup with the given reason.
 * Confirming registers a one-off permission request, and a grant leads to the same locate.
 * onLocation is called at most once. It is never called on refusal, on cancel, or when the
 * activity is not a ComponentActivity.
 */
package cn.zenlavel.footprintmap.util

import android.Manifest
import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.AppLocation
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.lxj.xpopup.XPopup

/**
 * 定位权限弹窗：没有定位权限时先说明用途，用户同意后申请权限；有权限后定位一次，回调当前位置
 */
object PermissionDialog {

    fun show(activity: Activity, reason: String, onLocation: (AppLocation) -> Unit) {
        if (PermissionUtils.isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            locate(activity, onLocation)
            return
        }
        // The request needs the activityResultRegistry of a ComponentActivity; any other activity
        // returns here without asking.
        val owner = activity as? ComponentActivity ?: return
        XPopup.Builder(activity).asConfirm(activity.getString(R.string.base_warm_tip), reason) {
            // Declared before it is assigned so that the result callback, which runs after launch,
            // can reach the launcher and unregister it.
            var launcher: ActivityResultLauncher<Array<String>>? = null
            // Registering on the registry directly works after the activity has started, but the
            // entry is not removed with the lifecycle, so the callback unregisters it. The
            // nanoTime suffix keeps each key distinct when the popup is confirmed again.
            launcher = owner.activityResultRegistry.register(
                "location_permission_" + System.nanoTime(),
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                // A grant of either fine or coarse location is enough.
                if (result.values.any { it }) locate(activity, onLocation)
            }
            launcher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }.show()
    }

    /** 百度定位一次（带地址） */
    private fun locate(activity: Activity, onLocation: (AppLocation) -> Unit) {
        // Each call creates a new client built on the application context.
        val client = LocationClient(activity.applicationContext)
        client.setLocOption(LocationClientOption().apply {
            setOnceLocation(true)
            setIsNeedAddress(true)
        })
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                // Stops the client at the first result, since only one location fix is wanted.
                client.stop()
                // Drops the result if the screen is closing.
                if (activity.isFinishing) return
                // City and address fall back to empty strings when the SDK gives none.
                onLocation(AppLocation(location.latitude, location.longitude, location.city ?: "", location.addrStr ?: ""))
            }
        })
        client.start()
    }
}
