// Stand-in for XPopup's com.lxj.xpopup.impl.AttachListPopupView (library not served here): a list
// of texts shown just below the builder's atView (see ListRows), or centred when there is none.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BasePopupView {
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        // The list always goes below atView here; the library's attach popups go above it when
        // there is not room below.
        View at = popupInfo.atView;
        View host = getContext() instanceof android.app.Activity ? ((android.app.Activity) getContext()).findViewById(android.R.id.content) : null;
        if (at == null || host == null) {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        }
        int[] atXY = new int[2];
        int[] hostXY = new int[2];
        at.getLocationInWindow(atXY);
        host.getLocationInWindow(hostXY);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        lp.leftMargin = Math.max(0, atXY[0] - hostXY[0]);
        lp.topMargin = Math.max(0, atXY[1] - hostXY[1] + at.getHeight());
        return lp;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentContainer.addView(ListRows.build(this, null, data, iconIds, selectListener));
    }
}
