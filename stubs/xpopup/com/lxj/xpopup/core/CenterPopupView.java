// Stand-in for XPopup's com.lxj.xpopup.core.CenterPopupView (library not served here): a popup
// whose content sits in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** The content gets a definite width: its layout's own where it sets one, else 80% of the screen. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = contentContainer.getChildCount() > 0 ? contentContainer.getChildAt(0) : null;
        int own = content == null ? 0 : content.getLayoutParams().width;
        contentContainer.getLayoutParams().width = own > 0 ? own : (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
