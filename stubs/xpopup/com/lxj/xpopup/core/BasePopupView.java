// Stand-in for XPopup's com.lxj.xpopup.core.BasePopupView (library not served here). A popup is a
// full-size view added to the activity's content view on show() and removed on dismiss(); its
// content (getImplLayoutId(), or the views a built-in popup makes) sits in a container placed by
// the subclass. Back key and outside touch dismiss it unless the builder or the dialog says not.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    public FullScreenDialog dialog = new FullScreenDialog(this);
    /** Holds the popup's own views; placed by {@link #getContentLayoutParams()}. */
    protected FrameLayout contentContainer;
    private boolean created;
    private boolean showing;
    private Runnable dismissWithRunnable;
    private OnBackPressedCallback backCallback;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into the popup's content; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Height limit of the content in px; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once, on the first show, after the content is in place. */
    protected void onCreate() {
    }

    /** Where the content container sits in the full-size popup. */
    protected abstract LayoutParams getContentLayoutParams();

    private Activity hostActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = hostActivity();
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) return this;
        if (!created) {
            created = true;
            build();
            onCreate();
        }
        // The popup is added straight into the activity's content view and appears at once, with
        // no animation; the library's own BasePopupView hosts it in a FullScreenDialog window and
        // animates it in.
        host.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.isDismissOnBackPressed && dialog.cancelable) dismiss();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        EditText edit = popupInfo.autoFocusEditText ? findEditText(contentContainer) : null;
        if (edit != null) edit.requestFocus();
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        Runnable after = dismissWithRunnable;
        dismissWithRunnable = null;
        // The runnable runs right away here; in the library it runs only after the dismiss
        // animation has ended.
        if (after != null) after.run();
    }

    /** Dismisses, then runs {@code runnable}. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    private void build() {
        if (popupInfo.hasShadowBg) setBackgroundColor(0x7F000000);
        // The full-size view takes every touch; one outside the content dismisses.
        setClickable(true);
        setOnClickListener(v -> {
            if (popupInfo.isDismissOnTouchOutside && dialog.canceledOnTouchOutside) dismiss();
        });
        contentContainer = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = getMaxHeight();
                if (max > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    int mode = MeasureSpec.getMode(heightMeasureSpec);
                    if (mode == MeasureSpec.UNSPECIFIED || size > max) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        contentContainer.setClickable(true);
        addView(contentContainer, getContentLayoutParams());
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, true);
        }
    }

    private static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
