/*
 * Records the screen to an MP4 in the shared Movies folder using HBRecorder. The calls must follow
 * a set order: requestPermissionsAndStart stores three callbacks and requests runtime permissions
 * by API level, requestScreenCapPermission builds the recorder and launches the system capture
 * consent screen, and the host activity must forward its onActivityResult here so that the output
 * file is set and recording starts. After stopRecording, the completion event publishes the
 * MediaStore entry on Q and later, or starts a media scan before Q, and then runs onSuccess. The
 * recorder, resolver, values and uri fields carry state between these steps.
 */
package app.route

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import cn.zenlavel.footprintmap.R
import com.permissionx.guolindev.PermissionX
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.annotation.RequiresApi
import com.hbisoft.hbrecorder.HBRecorder
import com.hbisoft.hbrecorder.HBRecorderListener
import cn.zenlavel.footprintmap.util.AppUtils

class ScreenRecorder {
    /** Request code for screen cap intent */
    private val requestCode = 1001


    /**
     * Null until requestScreenCapPermission runs; the methods that use recorder!! depend on it
     * having been built first.
     */
    var recorder: HBRecorder? = null
    /**
     * resolver, values and uri are set only on Q and later by prepareOutputFile, and
     * publishMediaEntry reuses values and uri to finish that same entry.
     */
    var resolver: ContentResolver? = null
    var values: ContentValues? = null
    var uri: Uri? = null


    /**
     * Set by requestPermissionsAndStart and read by the recorder listener; a later call replaces
     * them.
     */
    private var startCallback: (() -> Unit)? = null
    private var successCallback: (() -> Unit)? = null
    private var errorCallback: ((String) -> Unit)? = null


    /**
     * 请求屏幕捕获权限并初始化录屏器
     */
    protected fun requestScreenCapPermission(activity: Activity) {
        // Each call builds a new recorder and listener, replacing any earlier ones.
        recorder = HBRecorder(activity, object : HBRecorderListener {
            override fun HBRecorderOnPause() {
            }

            override fun HBRecorderOnStart() {
                this@ScreenRecorder.startCallback?.invoke()
            }

            override fun HBRecorderOnResume() {
            }

            override fun HBRecorderOnError(errorType: Int, errorMsg: String?) {
                // A null message is passed on as an empty string.
                this@ScreenRecorder.errorCallback?.invoke(errorMsg ?: "")
            }

            override fun HBRecorderOnComplete() {
                // On Q and later the video sits in a pending MediaStore entry that must be
                // published; before Q it was written to a plain path and only needs a media scan.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    publishMediaEntry(activity)
                } else {
                    scanFile(activity)
                }
                // onSuccess runs as soon as the scan has been started, without waiting for the
                // scan result.
                successCallback?.invoke()
            }
        }).apply { isAudioEnabled(false) }

        recorder?.enableCustomSettings()

        // 获取屏幕参数
        val metrics = DisplayMetrics()
        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)

        // 设置录屏参数
        recorder?.setScreenDimensions(metrics.heightPixels, metrics.widthPixels)
        recorder?.setVideoFrameRate(30)
        // The bitrate is five times the pixel count; for example, 1080 x 2400 pixels gives
        // 12,960,000.
        recorder?.setVideoBitrate(5 * metrics.widthPixels * metrics.heightPixels)
        recorder?.setVideoEncoder("H264")
        recorder?.setOutputFormat("MPEG_4")
        recorder?.setNotificationTitle("正在录屏")
        recorder?.setNotificationDescription("足迹时光机")
        recorder?.setNotificationButtonText("停止")
        val mediaProjectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val intent = mediaProjectionManager.createScreenCaptureIntent()
        // The result comes back to the activity under requestCode, and it must be passed to
        // onActivityResult here for recording to start.
        activity.startActivityForResult(intent, requestCode)

    }

    /**
     * 处理录屏权限回调，设置输出文件并启动录屏（Activity专用）
     *
     * @param activity 屏幕捕获请求的Activity
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 携带的Intent数据
     */
    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored, so the host may forward every result here.
        if (requestCode != this.requestCode) return
        // A refusal returns without starting.
        if (resultCode != Activity.RESULT_OK) return
        // The output target is set before startScreenRecording is called with the consent data.
        prepareOutputFile(activity)
        recorder?.startScreenRecording(data, resultCode)
    }

    /**
     * 触发媒体扫描
     */
    private fun scanFile(context: Context) {
        val path = arrayOf(recorder!!.getFilePath())
        MediaScannerConnection.scanFile(context, path, null, MediaScannerConnection.OnScanCompletedListener { scannedPath, uri -> logScanResult(scannedPath, uri) })
    }

    /**
     * 记录扫描结果
     */
    private fun logScanResult(scannedPath: String?, uri: Uri?) {
        Log.i(
            "ExternalStorage",
            "Scanned $scannedPath:"
        )
        Log.i(
            "ExternalStorage",
            "-> uri=$uri"
        )
    }

    /**
     * 准备录屏输出文件，Android Q+ 使用 MediaStore
     */
    protected fun prepareOutputFile(context: Context) {
        // The name is the current local time as year-month-day-hour-minute-second joined by
        // hyphens, so it changes once per second.
        val date = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        val fileName = date.replace(" ", "")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver = context.contentResolver
            values = ContentValues()
            values!!.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/足迹时光机")
            values!!.put(MediaStore.MediaColumns.TITLE, fileName)
            values!!.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values!!.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            // The insert creates the MediaStore row up front, and the recorder is given its uri as
            // the output target.
            uri = resolver?.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            recorder!!.setFileName(fileName)
            recorder!!.setOutputUri(uri)
        } else {
            // Before Q the recorder gets a plain directory path, created here if missing; a failed
            // mkdirs only skips the log line.
            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "足迹时光机")
            if (!directory.exists()) {
                if (directory.mkdirs()) {
                    Log.i("Folder ", "created")
                }
            }
            recorder!!.setOutputPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).toString() + "/足迹时光机")
        }
    }

    /**
     * 启动录屏过程，处理权限请求
     */
    fun requestPermissionsAndStart(
        activity: FragmentActivity,
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        startCallback = onStart
        successCallback = onSuccess
        errorCallback = onError

        // API levels Q through 32 need no runtime permission before the consent screen; 33 adds
        // the notification permission, 34 and later also need the media projection
        // foreground-service permission, and before Q storage read and write are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                PermissionX.init(activity)
                    .permissions(arrayListOf("android.permission.POST_NOTIFICATIONS", "android.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION"))
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            requestScreenCapPermission(activity)
                        } else {
                            // On denial only a toast is shown, and none of the three callbacks is
                            // called.
                            AppUtils.showToast("请同意录制屏幕权限")
                        }
                    }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionX.init(activity)
                    .permissions(arrayListOf("android.permission.POST_NOTIFICATIONS"))
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            requestScreenCapPermission(activity)
                        } else {
                            AppUtils.showToast("请同意录制屏幕权限")
                        }
                    }
            } else {
                requestScreenCapPermission(activity)
            }
        } else {
            PermissionX.init(activity)
                .permissions(arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        requestScreenCapPermission(activity)
                    } else {
                        val msg = activity.getString(R.string.preview_route_please_agree_permission)
                        AppUtils.showToast(msg)
                    }
                }
        }
    }


    /**
     * 停止录屏
     */
    fun stopRecording() {
        // Does nothing when no recorder has been built yet.
        recorder?.stopScreenRecording()
    }


    /**
     * 录制完成后清除媒体库条目的待定状态
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    protected fun publishMediaEntry(context: Context) {
        // values is cleared so that only IS_PENDING is sent; setting it to 0 makes the entry
        // created in prepareOutputFile visible to other apps.
        values?.clear()
        values?.put(MediaStore.MediaColumns.IS_PENDING, 0)
        val contentResolver = context.contentResolver
        // uri must have been set by prepareOutputFile on this same instance.
        contentResolver.update(uri!!, values, null, null)
    }
}
