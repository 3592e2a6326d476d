// Stand-in for BackgroundLibrary's com.noober.background.drawable.DrawableCreator (not served
// here): builds a GradientDrawable with a solid colour and rounded corners.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    private DrawableCreator() {
    }

    public static class Builder {
        private Integer solidColor;
        private float cornersRadius;

        public Builder setSolidColor(int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        /** Radius of all four corners, in px. */
        public Builder setCornersRadius(float cornersRadius) {
            this.cornersRadius = cornersRadius;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            if (solidColor != null) drawable.setColor(solidColor);
            drawable.setCornerRadius(cornersRadius);
            return drawable;
        }
    }
}
