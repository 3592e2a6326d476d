// Stand-in for NewbieGuide's com.app.hubert.guide.listener.OnGuideChangedListener (not served here).
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    /** The guide is on screen. */
    void onShowed(Controller controller);

    /** The guide's last page was closed. */
    void onRemoved(Controller controller);
}
