// Stand-in for NewbieGuide's com.app.hubert.guide.model.GuidePage (not served here): one page of
// a guide, made of highlighted views (each with an optional RelativeGuide) and an optional
// full-screen layout.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    /** A highlighted view and the guide shown next to it (null for none). */
    public static class HighLight {
        public final View view;
        public final RelativeGuide relativeGuide;

        HighLight(View view, RelativeGuide relativeGuide) {
            this.view = view;
            this.relativeGuide = relativeGuide;
        }
    }

    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        return addHighLight(view, null);
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        highLights.add(new HighLight(view, relativeGuide));
        return this;
    }

    /** A layout over the whole screen; a click on a view with one of {@code id} moves on. */
    public GuidePage setLayoutRes(int resId, int... id) {
        layoutResId = resId;
        clickToDismissIds = id;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }
}
