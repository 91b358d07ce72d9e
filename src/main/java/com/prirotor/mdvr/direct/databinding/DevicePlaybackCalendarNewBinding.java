/*
 * Wraps the inflated calendar playback layout, resolving eighteen child views into public final
 * fields so callers can reach them without repeated lookups. Instances come only from bind, which
 * both inflate overloads call once the layout is inflated. bind checks each lookup in a fixed
 * order and only then hands the views to the private constructor. The first view that cannot be
 * found stops the process with a NullPointerException naming its field, so any binding that exists
 * holds every view non-null. The root must be a FrameLayout, or the cast in bind fails.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetia.calendar.view.CalendarView;
import com.prirotor.mdvr.direct.R;

public final class DevicePlaybackCalendarNewBinding implements ViewBinding {
  /**
   * Root view given to bind, kept as a FrameLayout; every other field was found by searching the
   * view tree under it.
   */
  private final FrameLayout rootView;

  public final LinearLayout calendarLayout;

  public final TextView calendarMonthTextview;

  public final ImageButton calendarNextmonthBtn;

  public final ImageButton calendarNextyearBtn;

  public final ImageButton calendarPremonthBtn;

  public final ImageButton calendarPreyearBtn;

  /**
   * Held as a FrameLayout; bind casts the view with this id to FrameLayout, so a different widget
   * type in the layout would throw ClassCastException.
   */
  public final FrameLayout calendarProgressBar;

  /**
   * Typed as the imported com.symetia.calendar.view.CalendarView, not the platform widget of the
   * same simple name, so the layout must declare that class or a subclass.
   */
  public final CalendarView calendarView;

  public final TextView calendarYearTextview;

  public final ImageView imageView2;

  public final RelativeLayout layout526PlaybackType;

  public final ImageButton playbackStorageTypeBtn;

  public final ImageButton playbackStorageTypeBtn526;

  public final TextView playbackStorageTypeTextview;

  public final TextView playbackStorageTypeTextview526;

  public final ImageButton playbackVideoTypeBtn;

  public final TextView playbackVideoTypeTextview;

  public final TextView textView1;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded; it just stores each reference in its matching field.
   */
  private DevicePlaybackCalendarNewBinding(FrameLayout rootView,
      LinearLayout calendarLayout, TextView calendarMonthTextview,
      ImageButton calendarNextmonthBtn, ImageButton calendarNextyearBtn,
      ImageButton calendarPremonthBtn, ImageButton calendarPreyearBtn,
      FrameLayout calendarProgressBar, CalendarView calendarView,
      TextView calendarYearTextview, ImageView imageView2,
      RelativeLayout layout526PlaybackType, ImageButton playbackStorageTypeBtn,
      ImageButton playbackStorageTypeBtn526, TextView playbackStorageTypeTextview,
      TextView playbackStorageTypeTextview526, ImageButton playbackVideoTypeBtn,
      TextView playbackVideoTypeTextview, TextView textView1) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarMonthTextview = calendarMonthTextview;
    this.calendarNextmonthBtn = calendarNextmonthBtn;
    this.calendarNextyearBtn = calendarNextyearBtn;
    this.calendarPremonthBtn = calendarPremonthBtn;
    this.calendarPreyearBtn = calendarPreyearBtn;
    this.calendarProgressBar = calendarProgressBar;
    this.calendarView = calendarView;
    this.calendarYearTextview = calendarYearTextview;
    this.imageView2 = imageView2;
    this.layout526PlaybackType = layout526PlaybackType;
    this.playbackStorageTypeBtn = playbackStorageTypeBtn;
    this.playbackStorageTypeBtn526 = playbackStorageTypeBtn526;
    this.playbackStorageTypeTextview = playbackStorageTypeTextview;
    this.playbackStorageTypeTextview526 = playbackStorageTypeTextview526;
    this.playbackVideoTypeBtn = playbackVideoTypeBtn;
    this.playbackVideoTypeTextview = playbackVideoTypeTextview;
    this.textView1 = textView1;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, so callers need no cast.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot to a view tree itself.
   */
  public static DevicePlaybackCalendarNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DevicePlaybackCalendarNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when asked to attach, so a given parent only supplies
    // layout params; attaching happens separately below, and bind sees the same root either way.
    View root = inflater.inflate(R.layout.device_playback_calendar_new, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DevicePlaybackCalendarNewBinding bind(View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    // The labeled block lets any failed lookup break out to the single throw below; reaching the
    // return means every view was found.
    missing: {
      missingId = "calendarLayout";
      // Each cast assumes the layout declares this id on that widget type; a mismatch throws
      // ClassCastException rather than the missing-view NullPointerException.
      LinearLayout calendarLayout = (LinearLayout) rootView.findViewById(R.id.calendar_layout);
      if (calendarLayout == null) {
        break missing;
      }

      missingId = "calendarMonthTextview";
      TextView calendarMonthTextview = (TextView) rootView.findViewById(R.id.calendar_month_textview);
      if (calendarMonthTextview == null) {
        break missing;
      }

      missingId = "calendarNextmonthBtn";
      ImageButton calendarNextmonthBtn = (ImageButton) rootView.findViewById(R.id.calendar_nextmonth_btn);
      if (calendarNextmonthBtn == null) {
        break missing;
      }

      missingId = "calendarNextyearBtn";
      ImageButton calendarNextyearBtn = (ImageButton) rootView.findViewById(R.id.calendar_nextyear_btn);
      if (calendarNextyearBtn == null) {
        break missing;
      }

      missingId = "calendarPremonthBtn";
      ImageButton calendarPremonthBtn = (ImageButton) rootView.findViewById(R.id.calendar_premonth_btn);
      if (calendarPremonthBtn == null) {
        break missing;
      }

      missingId = "calendarPreyearBtn";
      ImageButton calendarPreyearBtn = (ImageButton) rootView.findViewById(R.id.calendar_preyear_btn);
      if (calendarPreyearBtn == null) {
        break missing;
      }

      missingId = "calendarProgressBar";
      FrameLayout calendarProgressBar = (FrameLayout) rootView.findViewById(R.id.calendar_progressBar);
      if (calendarProgressBar == null) {
        break missing;
      }

      missingId = "calendarView";
      CalendarView calendarView = (CalendarView) rootView.findViewById(R.id.calendar_view);
      if (calendarView == null) {
        break missing;
      }

      missingId = "calendarYearTextview";
      TextView calendarYearTextview = (TextView) rootView.findViewById(R.id.calendar_year_textview);
      if (calendarYearTextview == null) {
        break missing;
      }

      missingId = "imageView2";
      ImageView imageView2 = (ImageView) rootView.findViewById(R.id.imageView2);
      if (imageView2 == null) {
        break missing;
      }

      missingId = "layout526PlaybackType";
      RelativeLayout layout526PlaybackType = (RelativeLayout) rootView.findViewById(R.id.layout_526_playback_type);
      if (layout526PlaybackType == null) {
        break missing;
      }

      missingId = "playbackStorageTypeBtn";
      ImageButton playbackStorageTypeBtn = (ImageButton) rootView.findViewById(R.id.playback_storage_type_btn);
      if (playbackStorageTypeBtn == null) {
        break missing;
      }

      missingId = "playbackStorageTypeBtn526";
      ImageButton playbackStorageTypeBtn526 = (ImageButton) rootView.findViewById(R.id.playback_storage_type_btn_526);
      if (playbackStorageTypeBtn526 == null) {
        break missing;
      }

      missingId = "playbackStorageTypeTextview";
      TextView playbackStorageTypeTextview = (TextView) rootView.findViewById(R.id.playback_storage_type_textview);
      if (playbackStorageTypeTextview == null) {
        break missing;
      }

      missingId = "playbackStorageTypeTextview526";
      TextView playbackStorageTypeTextview526 = (TextView) rootView.findViewById(R.id.playback_storage_type_textview_526);
      if (playbackStorageTypeTextview526 == null) {
        break missing;
      }

      missingId = "playbackVideoTypeBtn";
      ImageButton playbackVideoTypeBtn = (ImageButton) rootView.findViewById(R.id.playback_video_type_btn);
      if (playbackVideoTypeBtn == null) {
        break missing;
      }

      missingId = "playbackVideoTypeTextview";
      TextView playbackVideoTypeTextview = (TextView) rootView.findViewById(R.id.playback_video_type_textview);
      if (playbackVideoTypeTextview == null) {
        break missing;
      }

      missingId = "textView1";
      // Unlike the other lookups, this id constant comes from the com.prirotor.mdvr.smartpad
      // package, so the view is found only if the layout uses that same id value.
      TextView textView1 = (TextView) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textView1);
      if (textView1 == null) {
        break missing;
      }

      // The root is cast to FrameLayout only after all child lookups, so a missing child is
      // reported first even when the root type is also wrong.
      return new DevicePlaybackCalendarNewBinding((FrameLayout) rootView, calendarLayout,
          calendarMonthTextview, calendarNextmonthBtn, calendarNextyearBtn, calendarPremonthBtn,
          calendarPreyearBtn, calendarProgressBar, calendarView, calendarYearTextview, imageView2,
          layout526PlaybackType, playbackStorageTypeBtn, playbackStorageTypeBtn526,
          playbackStorageTypeTextview, playbackStorageTypeTextview526, playbackVideoTypeBtn,
          playbackVideoTypeTextview, textView1);
    }
    // Reached only through break; for example, a layout that has the seven views checked before
    // calendar_view but lacks calendar_view yields "Missing required view with ID: calendarView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
