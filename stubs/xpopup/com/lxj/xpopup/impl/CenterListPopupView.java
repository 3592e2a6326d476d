// Stand-in for XPopup's com.lxj.xpopup.impl.CenterListPopupView (library not served here): a
// centred list of texts, see ListRows.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Holds the title, texts and icons until onCreate, which adds ListRows' rows to a container at
 * least 70% of the screen wide.
 */
public class CenterListPopupView extends CenterPopupView {
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentContainer.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.7f));
        contentContainer.addView(ListRows.build(this, title, data, iconIds, selectListener));
    }
}
