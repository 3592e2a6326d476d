/*
 * Shows an altitude estimated from the barometer on a map centred on the user's position, and
 * sends a reading with the address to get a rank. After permission is granted, the location
 * callback places a marker and stores the address in lastAddress. The pressure listener is
 * registered in onResume and removed in onPause, and it computes the altitude on each reading.
 * Once lastAddress is non-empty and no request has been made, it calls viewModel.getAltitudeRank
 * and shows the returned rank.
 */
package cn.zenlavel.footprintmap.ui.home

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_altitude.*
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.util.PermissionDialog
import cn.zenlavel.footprintmap.ext.isSuccess
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 说明：海拔页
 */
class AltitudeActivity : BaseActivity() {

    private val viewModel by viewModels<HomeViewModel>()
    private var sensorManager: SensorManager? = null
    /**
     * Set when a rank request starts and never cleared in this class, so at most one request is
     * sent per activity instance.
     */
    private var uploading: Boolean = false
    /**
     * Empty until the location callback fills it, and the sensor listener sends no request while
     * it is empty.
     */
    private var lastAddress: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView.onDestroy()
    }

    override fun onInflaterViewId(): Int {
        return R.layout.activity_altitude
    }

    override fun setData() {
        baseTitleBarView.setRightButton("排行") {
            // 跳转到排行页面
            startActivity(
                Intent(
                    this, AltitudeRankActivity::class.java
                )
            )
        }

        avatarIv.run {
            ImageUtils.loadImage(this, BaseStorage.getAvatar())
        }
        nameTv.text = BaseStorage.getUserName()

        mapView.setMapType(2)
        // The lambda receives a location result: its coordinates centre the map at zoom 16 under a
        // marker, and its address feeds both the label and lastAddress.
        PermissionDialog.show(
            this@AltitudeActivity,
            "需要你同意获取位置权限，才能查看当前位置海拔高度"
        ) {
            val curLatLng = AppLatLng(it.latitude, it.longitude)
            mapView.animateCameraTo(curLatLng, 16f)

            mapView.addMarker(
                curLatLng, R.drawable.map_location, 0
            )

            addressTv.text = "地址：${it.address}"
            lastAddress = it.address
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here stops sensor callbacks while the activity is not in the foreground,
        // and onResume registers the listener again.
        sensorManager?.unregisterListener(sensorListener)
    }

    override fun onResume() {
        super.onResume()
        sensorManager = this.getSystemService(Context.SENSOR_SERVICE) as SensorManager

        sensorManager?.run {
            getDefaultSensor(Sensor.TYPE_PRESSURE)
        }

        sensorManager?.run {
            registerListener(
                sensorListener,
                getDefaultSensor(Sensor.TYPE_PRESSURE),
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    var sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // For a pressure sensor, values[0] is atmospheric pressure in hPa.
            val value = event.values[0]
            // Dot decimals whatever the locale, since the text is read back as a number
            val decimalFormat = DecimalFormat("0.00", DecimalFormatSymbols(Locale.ROOT))
            decimalFormat.roundingMode
            // Pressure is rounded to two decimals, and each hPa below 1013.25 counts as 8.2
            // metres. For example, a reading of 1000.00 gives 13.25 × 8.2, about 108.65 m, and
            // readings above 1013.25 give a negative altitude.
            val altitude =
                ((1013.25 - decimalFormat.format(value).toDouble()) * 8.2)
            altitudeTv.text = "${
                decimalFormat.format(altitude)
            }米"

            if (!uploading && !TextUtils.isEmpty(lastAddress)) {
                uploading = true
                viewModel.getAltitudeRank(
                    altitude = decimalFormat.format(altitude).toDouble(),
                    address = lastAddress
                ) {
                    // Only a successful result updates the rank text, and a failed one leaves it
                    // unchanged.
                    if (it.isSuccess()) {
                        // 显示结果
                        rankTv.text = "排名：${it.data!!.rank}"
                    }
                }
            }
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }
    }
}
