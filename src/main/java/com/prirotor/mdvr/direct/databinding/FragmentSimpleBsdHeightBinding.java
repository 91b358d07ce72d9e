/*
 * Holds typed references to the views of the fragment_simple_bsd_height layout. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up every required child by id in
 * a fixed order and throws NullPointerException, naming the field, at the first one that is
 * absent. Only a complete set reaches the private constructor, so every public field of a returned
 * object is non-null and never reassigned. The root must be a ConstraintLayout, because bind casts
 * it to that type.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class FragmentSimpleBsdHeightBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind; getRoot returns it unchanged.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout commonBtnLayout;

  public final Button commonCancelBtn;

  public final Button commonOkBtn;

  public final TextView commonTitle;

  public final ConstraintLayout commonTitleLayout;

  /**
   * The four EditText fields expose the entry boxes as they are; this binding does no parsing,
   * range checking or defaulting of their text.
   */
  public final EditText editTextDistance2EarlyAlarm;

  public final EditText editTextDistance3Alarm;

  public final EditText editTextDistance3UrgentAlarm;

  public final EditText editTextHeight2Ground;

  /**
   * A constraint-library Group draws nothing itself, but a visibility change on it is applied to
   * the views it references in the layout.
   */
  public final Group group2;

  public final ProgressBar progress;

  public final TextView text1;

  public final TextView textView18;

  public final TextView textView19;

  public final TextView textView20;

  public final TextView textView21;

  public final TextView textView33;

  public final TextView textView34;

  public final TextView textView35;

  /**
   * Arguments are positional, so swapping two of the same type, such as textView18 and textView19,
   * would still compile but wire the wrong views.
   */
  private FragmentSimpleBsdHeightBinding(ConstraintLayout rootView, LinearLayout commonBtnLayout,
      Button commonCancelBtn, Button commonOkBtn, TextView commonTitle,
      ConstraintLayout commonTitleLayout, EditText editTextDistance2EarlyAlarm,
      EditText editTextDistance3Alarm, EditText editTextDistance3UrgentAlarm,
      EditText editTextHeight2Ground, Group group2, ProgressBar progress, TextView text1,
      TextView textView18, TextView textView19, TextView textView20, TextView textView21,
      TextView textView33, TextView textView34, TextView textView35) {
    this.rootView = rootView;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.editTextDistance2EarlyAlarm = editTextDistance2EarlyAlarm;
    this.editTextDistance3Alarm = editTextDistance3Alarm;
    this.editTextDistance3UrgentAlarm = editTextDistance3UrgentAlarm;
    this.editTextHeight2Ground = editTextHeight2Ground;
    this.group2 = group2;
    this.progress = progress;
    this.text1 = text1;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build layout params from, so layout_ attributes
   * on the layout's root element are dropped.
   */
  public static FragmentSimpleBsdHeightBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent; otherwise parent.addView throws
   * NullPointerException after inflation has already run.
   */
  public static FragmentSimpleBsdHeightBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root pointing at the inflated layout.
    // With true the inflater would return the parent, and bind would then search and cast the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_simple_bsd_height, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants. For example, if both commonTitle and
   * progress are absent, the message ends with commonTitle because that lookup runs first.
   */
  public static FragmentSimpleBsdHeightBinding bind(View rootView) {
    // Looks up each required view; the first one missing is reported by its field name.
    int id;
    String missingId;
    // A break leaves this labeled block, skips the return and falls through to the throw.
    // missingId still holds the name that was set just before the failed lookup.
    missingId: {
      id = R.id.common_btn_layout;
      missingId = "commonBtnLayout";
      LinearLayout commonBtnLayout = rootView.findViewById(id);
      if (commonBtnLayout == null) {
        break missingId;
      }

      // This id constant comes from a different resource class than the layout, so the lookup
      // succeeds only if its value matches the id the inflated layout gives this button.
      id = com.prirotor.mdvr.smartpad.R.id.common_cancel_btn;
      missingId = "commonCancelBtn";
      Button commonCancelBtn = rootView.findViewById(id);
      if (commonCancelBtn == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.common_ok_btn;
      missingId = "commonOkBtn";
      Button commonOkBtn = rootView.findViewById(id);
      if (commonOkBtn == null) {
        break missingId;
      }

      id = R.id.common_title;
      missingId = "commonTitle";
      TextView commonTitle = rootView.findViewById(id);
      if (commonTitle == null) {
        break missingId;
      }

      id = R.id.common_title_layout;
      missingId = "commonTitleLayout";
      ConstraintLayout commonTitleLayout = rootView.findViewById(id);
      if (commonTitleLayout == null) {
        break missingId;
      }

      id = R.id.editText_distance_2_early_alarm;
      missingId = "editTextDistance2EarlyAlarm";
      EditText editTextDistance2EarlyAlarm = rootView.findViewById(id);
      if (editTextDistance2EarlyAlarm == null) {
        break missingId;
      }

      id = R.id.editText_distance_3_alarm;
      missingId = "editTextDistance3Alarm";
      EditText editTextDistance3Alarm = rootView.findViewById(id);
      if (editTextDistance3Alarm == null) {
        break missingId;
      }

      id = R.id.editText_distance_3_urgent_alarm;
      missingId = "editTextDistance3UrgentAlarm";
      EditText editTextDistance3UrgentAlarm = rootView.findViewById(id);
      if (editTextDistance3UrgentAlarm == null) {
        break missingId;
      }

      id = R.id.editText_height_2_ground;
      missingId = "editTextHeight2Ground";
      EditText editTextHeight2Ground = rootView.findViewById(id);
      if (editTextHeight2Ground == null) {
        break missingId;
      }

      id = R.id.group2;
      missingId = "group2";
      Group group2 = rootView.findViewById(id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.progress;
      missingId = "progress";
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_1;
      missingId = "text1";
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView18;
      missingId = "textView18";
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      missingId = "textView19";
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      missingId = "textView20";
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      missingId = "textView21";
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView33;
      missingId = "textView33";
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      missingId = "textView34";
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      missingId = "textView35";
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups found a view. The cast still throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentSimpleBsdHeightBinding((ConstraintLayout) rootView, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout, editTextDistance2EarlyAlarm,
          editTextDistance3Alarm, editTextDistance3UrgentAlarm, editTextHeight2Ground, group2,
          progress, text1, textView18, textView19, textView20, textView21, textView33, textView34,
          textView35);
    }
    // The message names the field, not the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
