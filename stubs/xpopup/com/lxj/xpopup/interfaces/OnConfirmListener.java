// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnConfirmListener (library not served here).
package com.lxj.xpopup.interfaces;

/** Called for the confirm button of asConfirm / asInputConfirm popups. */
public interface OnConfirmListener {
    void onConfirm();
}
