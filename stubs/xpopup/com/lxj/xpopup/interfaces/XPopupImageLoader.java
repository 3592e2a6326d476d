// Stand-in for XPopup's com.lxj.xpopup.interfaces.XPopupImageLoader (library not served here).
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

/** Loads one image of the image viewer into its ImageView. */
public interface XPopupImageLoader {
    void loadImage(int position, Object uri, ImageView imageView);
}
