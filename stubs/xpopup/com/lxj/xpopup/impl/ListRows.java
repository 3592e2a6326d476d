// Part of the XPopup stand-in (library not served here): the rows of the list popups; a tap calls
// the OnSelectListener with the row's position and text, then closes the popup.
package com.lxj.xpopup.impl;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

final class ListRows {
    private ListRows() {
    }

    static ScrollView build(BasePopupView popup, CharSequence title, String[] data, int[] iconIds,
                            OnSelectListener listener) {
        int pad = (int) (14 * popup.getResources().getDisplayMetrics().density);
        LinearLayout list = new LinearLayout(popup.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            TextView t = new TextView(popup.getContext());
            t.setText(title);
            t.setTextSize(17);
            t.setTextColor(Color.BLACK);
            t.setGravity(Gravity.CENTER);
            t.setPadding(pad, pad, pad, pad);
            list.addView(t);
        }
        for (int i = 0; data != null && i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(popup.getContext());
            row.setText(data[i]);
            row.setTextSize(15);
            row.setTextColor(Color.BLACK);
            row.setPadding(pad, pad, pad, pad);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(pad);
            }
            row.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(position, data[position]);
                // The stub always dismisses after a row is tapped, whereas XPopup's list popups
                // dismiss only when the builder's autoDismiss option is on, which is its default.
                popup.dismiss();
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(popup.getContext());
        scroll.addView(list);
        return scroll;
    }
}
