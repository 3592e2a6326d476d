// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnInputConfirmListener (library not served here).
package com.lxj.xpopup.interfaces;

/** Called for the confirm button of asInputConfirm popups, with the typed text. */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
