// Stand-in for NewbieGuide's com.app.hubert.guide.model.RelativeGuide (not served here): a layout
// shown next to a highlighted view, on the side given by a Gravity, {@code padding} dp away.
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
