package com.com.timeline.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The date picker of the timeline's date dialog (layout date_picker_dialog).
 */
public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
