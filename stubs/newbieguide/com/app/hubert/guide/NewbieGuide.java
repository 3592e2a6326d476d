// Stand-in for NewbieGuide's com.app.hubert.guide.NewbieGuide (huburt-Hu/NewbieGuide, not served
// here): the entry point of a first-run guide.
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {
    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }
}
