// Stand-in for BackgroundLibrary's com.noober.background.view.BLRadioButton (not served here): a plain
// RadioButton; the library's bl_* background attributes are not read.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.RadioButton;

public class BLRadioButton extends RadioButton {
    public BLRadioButton(Context context) {
        super(context);
    }

    public BLRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BLRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
