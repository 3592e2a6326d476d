/*
 * Walks the photo library oldest first on a worker thread, reads each photo's EXIF position and
 * reverse-geocodes it with Chinese-locale results. The first photo found in a city supplies that
 * city's date, names and address line, and the cities set drops the later ones. Photos that can't
 * be opened, carry no position or can't be geocoded are skipped. The early exit also covers a
 * device without a Geocoder backend.
 */
package cn.zenlavel.footprintmap.helper

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import cn.zenlavel.footprintmap.model.AddressModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 相册足迹：读出相册里带拍摄位置的照片，按城市各取一处（最早拍的那张）。
 * 回调在主线程：城市列表，以及带位置的照片数。没有相册权限时两者都为空。
 */
object AddressHelper {

    fun getAddressList(activity: Activity, callback: (addresses: MutableList<AddressModel>, locatedCount: Int) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        // From Android 13 (TIRAMISU) reading images needs READ_MEDIA_IMAGES; older versions use
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED
            || !Geocoder.isPresent()
        ) {
            // Posted rather than called directly, so the callback always arrives later on the main
            // thread.
            main.post { callback(mutableListOf(), 0) }
            return
        }
        // Only the application context is used inside the thread, so the activity is not held
        // while it runs.
        val app = activity.applicationContext
        Thread {
            val list = mutableListOf<AddressModel>()
            var locatedCount = 0
            val cities = HashSet<String>()
            val geocoder = Geocoder(app, Locale.CHINA)
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val columns = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_TAKEN)
            app.contentResolver.query(uri, columns, null, null, MediaStore.Images.Media.DATE_TAKEN + " ASC")
                ?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val photo = ContentUris.withAppendedId(uri, cursor.getLong(0))
                        val latLng = try {
                            app.contentResolver.openInputStream(photo)?.use { ExifInterface(it).latLong }
                        } catch (e: Exception) {
                            null
                        } ?: continue
                        // Counted before geocoding, so a photo whose place can't be resolved still
                        // counts as located; three photos in one city and one in another give two
                        // entries and a count of 4.
                        locatedCount++
                        val address = try {
                            geocoder.getFromLocation(latLng[0], latLng[1], 1)?.firstOrNull()
                        } catch (e: Exception) {
                            null
                        } ?: continue
                        val city = address.locality ?: address.subAdminArea ?: continue
                        if (!cities.add(city)) continue
                        list.add(
                            AddressModel(
                                "", "", "", format.format(Date(cursor.getLong(1))), 0,
                                address.countryName ?: "", address.adminArea ?: "", city,
                                address.getAddressLine(0) ?: "",
                                latLng[0].toString(), latLng[1].toString()
                            )
                        )
                    }
                }
            main.post { callback(list, locatedCount) }
        }.start()
    }
}
