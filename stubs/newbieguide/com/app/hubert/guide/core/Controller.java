// Stand-in for NewbieGuide's com.app.hubert.guide.core.Controller (not served here). Shows the
// pages over the activity's content view, once per label (counted in SharedPreferences
// "NewbieGuide"); a tap anywhere moves to the next page, and after the last the guide is removed.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

public class Controller {
    private final Builder builder;
    private ViewGroup host;
    private FrameLayout overlay;
    private int index;

    Controller(Builder builder) {
        this.builder = builder;
    }

    void show() {
        Activity activity = builder.activity;
        if (activity == null || builder.guidePages.isEmpty()) return;
        host = activity.findViewById(android.R.id.content);
        if (host == null) return;
        if (builder.label != null) {
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
            int shown = sp.getInt(builder.label, 0);
            // Each label is shown once here; NewbieGuide lets setShowCounts raise that and
            // alwaysShow drop it.
            if (shown >= 1) return;
            sp.edit().putInt(builder.label, shown + 1).apply();
        }
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xB0000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> next());
        host.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        index = 0;
        showPage();
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onShowed(this);
    }

    private void showPage() {
        overlay.removeAllViews();
        GuidePage page = builder.guidePages.get(index);
        LayoutInflater inflater = LayoutInflater.from(overlay.getContext());
        if (page.getLayoutResId() != 0) {
            View v = inflater.inflate(page.getLayoutResId(), overlay, false);
            overlay.addView(v);
            for (int id : page.getClickToDismissIds()) {
                View target = v.findViewById(id);
                if (target != null) target.setOnClickListener(x -> next());
            }
        }
        List<View> guides = new ArrayList<>();
        List<GuidePage.HighLight> placed = new ArrayList<>();
        // Highlights cut no hole in the dim layer here, unlike NewbieGuide, which leaves each
        // highlighted view showing through; a highlight without a RelativeGuide adds nothing to
        // the page.
        for (GuidePage.HighLight h : page.getHighLights()) {
            if (h.relativeGuide == null || h.view == null) continue;
            View g = inflater.inflate(h.relativeGuide.layout, overlay, false);
            ViewGroup.LayoutParams xml = g.getLayoutParams();
            overlay.addView(g, new FrameLayout.LayoutParams(xml.width, xml.height));
            guides.add(g);
            placed.add(h);
        }
        // Positions are known only once the views are laid out.
        overlay.post(() -> {
            for (int i = 0; i < guides.size(); i++) place(guides.get(i), placed.get(i));
        });
    }

    /** Puts {@code guide} on its RelativeGuide's side of the highlighted view. */
    private void place(View guide, GuidePage.HighLight h) {
        RelativeGuide rg = h.relativeGuide;
        int[] at = new int[2];
        int[] origin = new int[2];
        h.view.getLocationInWindow(at);
        overlay.getLocationInWindow(origin);
        int left = at[0] - origin[0];
        int top = at[1] - origin[1];
        int right = left + h.view.getWidth();
        int bottom = top + h.view.getHeight();
        int pad = (int) (rg.padding * overlay.getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) guide.getLayoutParams();
        switch (rg.gravity) {
            case Gravity.TOP:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.bottomMargin = overlay.getHeight() - top + pad;
                lp.leftMargin = left;
                break;
            case Gravity.LEFT:
            case Gravity.START:
                lp.gravity = Gravity.TOP | Gravity.END;
                lp.rightMargin = overlay.getWidth() - left + pad;
                lp.topMargin = top;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.leftMargin = right + pad;
                lp.topMargin = top;
                break;
            default:
                lp.gravity = Gravity.TOP | Gravity.START;
                lp.topMargin = bottom + pad;
                lp.leftMargin = left;
                break;
        }
        guide.setLayoutParams(lp);
    }

    private void next() {
        if (overlay == null) return;
        if (index + 1 < builder.guidePages.size()) {
            index++;
            showPage();
        } else {
            remove();
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        if (overlay == null) return;
        host.removeView(overlay);
        overlay = null;
        if (builder.onGuideChangedListener != null) builder.onGuideChangedListener.onRemoved(this);
    }
}
