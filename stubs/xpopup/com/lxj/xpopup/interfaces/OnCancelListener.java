// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnCancelListener (library not served here).
package com.lxj.xpopup.interfaces;

/** Called for the cancel button of asConfirm / asInputConfirm popups. */
public interface OnCancelListener {
    void onCancel();
}
