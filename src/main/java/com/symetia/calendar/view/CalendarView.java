/*
 * Subclasses the platform CalendarView under this package's name; each constructor passes its
 * arguments straight to the matching platform constructor, adding no state.
 */
package com.symetia.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The month calendar of the playback calendar page (layout device_playback_calendar_new).
 */
public class CalendarView extends android.widget.CalendarView {

    public CalendarView(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one layout inflation calls, with the XML attributes.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
