// Stand-in for XPopup's com.lxj.xpopup.util.XPopupUtils (library not served here).
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    private XPopupUtils() {
    }

    /** Height of the app's display area in px. */
    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
