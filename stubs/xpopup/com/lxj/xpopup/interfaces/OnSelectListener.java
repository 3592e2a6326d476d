// Stand-in for XPopup's com.lxj.xpopup.interfaces.OnSelectListener (library not served here).
package com.lxj.xpopup.interfaces;

/** Called for a tapped row of asCenterList / asAttachList popups. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
