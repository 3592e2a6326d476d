// Stand-in for Umeng's com.umeng.commonsdk.UMConfigure (not served here). There is no device
// identifier service here, so getOaid answers with an empty OAID and the caller's fallback runs.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";

    private UMConfigure() {
    }

    public static void preInit(Context context, String appkey, String channel) {
        Log.i(TAG, "preInit " + appkey + " " + channel);
    }

    /**
     * Only logs here and leaves pushSecret unused, whereas Umeng's init starts its analytics
     * reporting.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + appkey + " " + channel + " " + deviceType);
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) listener.onGetOaid("");
    }
}
