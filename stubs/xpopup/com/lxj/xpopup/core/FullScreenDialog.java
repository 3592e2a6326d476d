// Stand-in for XPopup's com.lxj.xpopup.core.FullScreenDialog (library not served here). The
// popups here live in the activity's content view, so this only carries the dialog's cancel flags
// and dismisses its popup.
package com.lxj.xpopup.core;

public class FullScreenDialog {
    private final BasePopupView popup;
    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;

    FullScreenDialog(BasePopupView popup) {
        this.popup = popup;
    }

    /** False keeps the popup open on the back key. */
    public void setCancelable(boolean flag) {
        cancelable = flag;
        if (!flag) canceledOnTouchOutside = false;
    }

    /** False keeps the popup open on a touch outside its content. */
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Unlike an Android Dialog, which this class extends in the library, passing true here
        // does not turn cancelable back on.
        canceledOnTouchOutside = cancel;
    }

    public void dismiss() {
        popup.dismiss();
    }
}
