// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (not served here): there is no analytics
// server, so page and event records go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onPageStart(String viewName) {
        Log.d(TAG, "pageStart " + viewName);
    }

    public static void onPageEnd(String viewName) {
        Log.d(TAG, "pageEnd " + viewName);
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        Log.d(TAG, "event " + eventId + " " + map);
    }
}
