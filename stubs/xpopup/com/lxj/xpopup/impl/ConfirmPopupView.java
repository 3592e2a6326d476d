// Stand-in for XPopup's com.lxj.xpopup.impl.ConfirmPopupView (library not served here): title,
// content and the cancel / confirm buttons, each of which calls its listener and closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Keeps the texts and listeners until onCreate builds the dialog in code: the title and content if
 * not empty, then a subclass's input from addInput, then a button row aligned to the end, on a
 * fixed white background with black text.
 */
public class ConfirmPopupView extends CenterPopupView {
    protected CharSequence title, content, hint, cancelText, confirmText;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    public boolean isHideCancel = false;
    /** Holds title, content and whatever a subclass adds before the buttons. */
    protected LinearLayout body;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public void setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        this.hint = hint;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
    }

    public void setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        float dp = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        body = new LinearLayout(getContext());
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        body.setPadding(pad, pad, pad, pad);
        body.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.7f));
        if (!TextUtils.isEmpty(title)) {
            TextView t = text(title, 18);
            t.setGravity(Gravity.CENTER);
            body.addView(t);
        }
        if (!TextUtils.isEmpty(content)) body.addView(text(content, 15));
        addInput(body);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = text(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, 15);
        TextView confirm = text(TextUtils.isEmpty(confirmText) ? "确定" : confirmText, 15);
        cancel.setPadding(pad, pad, pad, 0);
        confirm.setPadding(pad, pad, 0, 0);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            dismiss();
        });
        confirm.setOnClickListener(v -> onConfirmClick());
        // With isHideCancel, only the confirm button is added, so cancelListener is never called.
        if (!isHideCancel) buttons.addView(cancel);
        buttons.addView(confirm);
        body.addView(buttons);
        contentContainer.addView(body);
    }

    /** Where a subclass adds its input field. */
    protected void addInput(LinearLayout body) {
    }

    protected void onConfirmClick() {
        if (confirmListener != null) confirmListener.onConfirm();
        dismiss();
    }

    protected TextView text(CharSequence s, int sp) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(Color.BLACK);
        return t;
    }
}
