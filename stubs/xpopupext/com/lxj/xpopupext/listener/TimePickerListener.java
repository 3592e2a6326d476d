// Stand-in for XPopupExt's com.lxj.xpopupext.listener.TimePickerListener (library not served here).
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    /** The picked date changed. */
    void onTimeChanged(Date date);

    /** The confirm button was pressed; {@code view} is that button. */
    void onTimeConfirm(Date date, View view);

    /** The cancel button was pressed. */
    void onCancel();
}
