// Stand-in for XPopup's com.lxj.xpopup.core.ImageViewerPopupView (library not served here): a
// full-screen viewer of one image of a list, loaded through the caller's XPopupImageLoader, with
// "上一张" / "下一张" to move and a tap on the image to close.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final List<Object> urls = new ArrayList<>();
    private int position;
    private XPopupImageLoader imageLoader;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private ImageView imageView;
    private TextView indicator;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    /**
     * srcView is ignored here; the library uses it to animate the image out of the source view and
     * back into it.
     */
    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.position = position;
        return this;
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        urls.clear();
        urls.add(url);
        position = 0;
        return this;
    }

    public ImageViewerPopupView setImageUrls(List<Object> urls) {
        this.urls.clear();
        if (urls != null) this.urls.addAll(urls);
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    @Override
    protected LayoutParams getContentLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentContainer.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dismiss());
        contentContainer.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Paging is done with these two buttons; the library's viewer swipes between images in a
        // ViewPager.
        if (urls.size() > 1) {
            LinearLayout bar = new LinearLayout(getContext());
            bar.setGravity(Gravity.CENTER);
            TextView prev = text("上一张");
            indicator = text("");
            TextView next = text("下一张");
            prev.setOnClickListener(v -> moveTo(position - 1));
            next.setOnClickListener(v -> moveTo(position + 1));
            bar.addView(prev);
            bar.addView(indicator);
            bar.addView(next);
            contentContainer.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        moveTo(position);
    }

    private TextView text(String s) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextColor(Color.WHITE);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    private void moveTo(int newPosition) {
        if (urls.isEmpty() || newPosition < 0 || newPosition >= urls.size()) return;
        boolean moved = newPosition != position;
        position = newPosition;
        if (indicator != null) indicator.setText((position + 1) + "/" + urls.size());
        if (imageLoader != null) imageLoader.loadImage(position, urls.get(position), imageView);
        if (moved && srcViewUpdateListener != null) srcViewUpdateListener.onSrcViewUpdate(this, position);
    }
}
