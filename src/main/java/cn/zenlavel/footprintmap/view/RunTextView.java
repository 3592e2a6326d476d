/*
 * A TextView that always reports itself as focused, so focus-dependent behaviour such as marquee
 * scrolling keeps running without real focus.
 */
package cn.zenlavel.footprintmap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @ClassName RunTextView
 * @PackageName cn.zenlavel.footprintmap.view
 * @Description 自定义跑动字体
 */
public final class RunTextView extends TextView {

    /**
     * This two-argument constructor lets layout XML inflate the view.
     */
    public RunTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
