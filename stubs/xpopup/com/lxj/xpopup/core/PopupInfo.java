// Stand-in for XPopup's com.lxj.xpopup.core.PopupInfo (library not served here): the options
// XPopup.Builder collects for one popup.
package com.lxj.xpopup.core;

import android.view.View;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean autoFocusEditText = true;
    public Boolean isMoveUpToKeyboard = true;
    public boolean isViewMode = false;
    public boolean enableDrag = true;
    public View atView;
}
