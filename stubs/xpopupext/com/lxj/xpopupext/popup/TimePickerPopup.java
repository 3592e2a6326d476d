// Stand-in for XPopupExt's com.lxj.xpopupext.popup.TimePickerPopup (library not served here): a
// bottom popup with the framework DatePicker (year, month, day) and cancel / confirm buttons.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerPopup extends BottomPopupView {
    private TimePickerListener timePickerListener;
    private DatePicker datePicker;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(getContext());
        TextView cancel = new TextView(getContext());
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        TextView confirm = new TextView(getContext());
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setGravity(Gravity.END);
        bar.addView(cancel);
        bar.addView(confirm, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        box.addView(bar);
        Calendar now = Calendar.getInstance();
        // The framework DatePicker gives only year, month and day; the library's picker is built
        // from wheel views.
        datePicker = new DatePicker(getContext());
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    if (timePickerListener != null) timePickerListener.onTimeChanged(pickedDate());
                });
        box.addView(datePicker);
        cancel.setOnClickListener(v -> {
            if (timePickerListener != null) timePickerListener.onCancel();
            dismiss();
        });
        confirm.setOnClickListener(v -> {
            if (timePickerListener != null) timePickerListener.onTimeConfirm(pickedDate(), v);
            dismiss();
        });
        contentContainer.addView(box);
    }

    private Date pickedDate() {
        Calendar c = Calendar.getInstance();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return c.getTime();
    }
}
