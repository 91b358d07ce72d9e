/*
 * Binds the views of the fragment_p3_param_dialog layout to 26 typed public fields plus the root.
 * inflate creates the view tree from that layout and passes its root to bind. bind resolves each
 * child by ID in field order and aborts at the first one that is absent, naming that field in a
 * NullPointerException. The private constructor runs only after all lookups succeed, so a returned
 * binding never holds a null view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class FragmentP3ParamDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the incoming view to ConstraintLayout, so a root of
   * another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSpinner;

  @NonNull
  public final LinearLayout commonBtnLayout;

  /**
   * The cancel and OK button IDs come from a different R class than the rest, so that class's IDs
   * must match views in this layout.
   */
  @NonNull
  public final Button commonCancelBtn;

  @NonNull
  public final Button commonOkBtn;

  @NonNull
  public final TextView commonTitle;

  @NonNull
  public final ConstraintLayout commonTitleLayout;

  /**
   * The five entry fields are plain references. Parsing or checking what the user types is up to
   * the code that holds the binding.
   */
  @NonNull
  public final EditText editTextDistance2DoorEdge;

  @NonNull
  public final EditText editTextDistance2ImageCenter;

  @NonNull
  public final EditText editTextDistance2LeftDoor;

  @NonNull
  public final EditText editTextDistance2RightDoor;

  @NonNull
  public final EditText editTextHeight2Ground;

  /**
   * A ConstraintLayout Group changes the visibility of all the views it references together.
   */
  @NonNull
  public final Group group;

  /**
   * A Guideline only positions other views through constraints and is never drawn.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Spinner spinner;

  /**
   * The text views are bound so callers can set or read their text. bind checks them in this
   * declared order.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already rejected any
   * null view.
   */
  private FragmentP3ParamDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSpinner, @NonNull LinearLayout commonBtnLayout,
      @NonNull Button commonCancelBtn, @NonNull Button commonOkBtn, @NonNull TextView commonTitle,
      @NonNull ConstraintLayout commonTitleLayout, @NonNull EditText editTextDistance2DoorEdge,
      @NonNull EditText editTextDistance2ImageCenter, @NonNull EditText editTextDistance2LeftDoor,
      @NonNull EditText editTextDistance2RightDoor, @NonNull EditText editTextHeight2Ground,
      @NonNull Group group, @NonNull Guideline guideline, @NonNull ProgressBar progress,
      @NonNull Spinner spinner, @NonNull TextView text1, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView33, @NonNull TextView textView34,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView39, @NonNull TextView textView40, @NonNull TextView textView41) {
    this.rootView = rootView;
    this.btnSpinner = btnSpinner;
    this.commonBtnLayout = commonBtnLayout;
    this.commonCancelBtn = commonCancelBtn;
    this.commonOkBtn = commonOkBtn;
    this.commonTitle = commonTitle;
    this.commonTitleLayout = commonTitleLayout;
    this.editTextDistance2DoorEdge = editTextDistance2DoorEdge;
    this.editTextDistance2ImageCenter = editTextDistance2ImageCenter;
    this.editTextDistance2LeftDoor = editTextDistance2LeftDoor;
    this.editTextDistance2RightDoor = editTextDistance2RightDoor;
    this.editTextHeight2Ground = editTextHeight2Ground;
    this.group = group;
    this.guideline = guideline;
    this.progress = progress;
    this.spinner = spinner;
    this.text1 = text1;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView40 = textView40;
    this.textView41 = textView41;
  }

  /**
   * Returns the ConstraintLayout supplied at construction, for use as the content view of the
   * caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentP3ParamDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentP3ParamDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than the parent.
    // Attaching, when requested, is a separate addView, which throws NullPointerException if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_p3_param_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentP3ParamDialogBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its field name; the first one missing is reported.
    String missingId;
    // Each break sets missingId before leaving the block, so the string is always assigned when
    // the throw is reached. Finishing all lookups returns from inside the block instead.
    missingId: {
      ImageButton btnSpinner = rootView.findViewById(R.id.btn_spinner);
      if (btnSpinner == null) {
        missingId = "btnSpinner";
        break missingId;
      }
      LinearLayout commonBtnLayout = rootView.findViewById(R.id.common_btn_layout);
      if (commonBtnLayout == null) {
        missingId = "commonBtnLayout";
        break missingId;
      }
      // This lookup uses an ID from a different R class. A null result here makes bind report
      // commonCancelBtn.
      Button commonCancelBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn);
      if (commonCancelBtn == null) {
        missingId = "commonCancelBtn";
        break missingId;
      }
      Button commonOkBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
      if (commonOkBtn == null) {
        missingId = "commonOkBtn";
        break missingId;
      }
      TextView commonTitle = rootView.findViewById(R.id.common_title);
      if (commonTitle == null) {
        missingId = "commonTitle";
        break missingId;
      }
      ConstraintLayout commonTitleLayout = rootView.findViewById(R.id.common_title_layout);
      if (commonTitleLayout == null) {
        missingId = "commonTitleLayout";
        break missingId;
      }
      EditText editTextDistance2DoorEdge = rootView.findViewById(R.id.editText_distance_2_door_edge);
      if (editTextDistance2DoorEdge == null) {
        missingId = "editTextDistance2DoorEdge";
        break missingId;
      }
      EditText editTextDistance2ImageCenter = rootView.findViewById(R.id.editText_distance_2_image_center);
      if (editTextDistance2ImageCenter == null) {
        missingId = "editTextDistance2ImageCenter";
        break missingId;
      }
      EditText editTextDistance2LeftDoor = rootView.findViewById(R.id.editText_distance_2_left_door);
      if (editTextDistance2LeftDoor == null) {
        missingId = "editTextDistance2LeftDoor";
        break missingId;
      }
      EditText editTextDistance2RightDoor = rootView.findViewById(R.id.editText_distance_2_right_door);
      if (editTextDistance2RightDoor == null) {
        missingId = "editTextDistance2RightDoor";
        break missingId;
      }
      EditText editTextHeight2Ground = rootView.findViewById(R.id.editText_height_2_ground);
      if (editTextHeight2Ground == null) {
        missingId = "editTextHeight2Ground";
        break missingId;
      }
      Group group = rootView.findViewById(R.id.group);
      if (group == null) {
        missingId = "group";
        break missingId;
      }
      Guideline guideline = rootView.findViewById(R.id.guideline);
      if (guideline == null) {
        missingId = "guideline";
        break missingId;
      }
      // Example: if only R.id.progress is missing, 13 lookups pass. missingId then becomes
      // "progress", and the thrown message reads "Missing required view with ID: progress".
      ProgressBar progress = rootView.findViewById(R.id.progress);
      if (progress == null) {
        missingId = "progress";
        break missingId;
      }
      Spinner spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        missingId = "spinner";
        break missingId;
      }
      TextView text1 = rootView.findViewById(R.id.text_1);
      if (text1 == null) {
        missingId = "text1";
        break missingId;
      }
      TextView textView18 = rootView.findViewById(R.id.textView18);
      if (textView18 == null) {
        missingId = "textView18";
        break missingId;
      }
      TextView textView19 = rootView.findViewById(R.id.textView19);
      if (textView19 == null) {
        missingId = "textView19";
        break missingId;
      }
      TextView textView33 = rootView.findViewById(R.id.textView33);
      if (textView33 == null) {
        missingId = "textView33";
        break missingId;
      }
      TextView textView34 = rootView.findViewById(R.id.textView34);
      if (textView34 == null) {
        missingId = "textView34";
        break missingId;
      }
      TextView textView36 = rootView.findViewById(R.id.textView36);
      if (textView36 == null) {
        missingId = "textView36";
        break missingId;
      }
      TextView textView37 = rootView.findViewById(R.id.textView37);
      if (textView37 == null) {
        missingId = "textView37";
        break missingId;
      }
      TextView textView38 = rootView.findViewById(R.id.textView38);
      if (textView38 == null) {
        missingId = "textView38";
        break missingId;
      }
      TextView textView39 = rootView.findViewById(R.id.textView39);
      if (textView39 == null) {
        missingId = "textView39";
        break missingId;
      }
      TextView textView40 = rootView.findViewById(R.id.textView40);
      if (textView40 == null) {
        missingId = "textView40";
        break missingId;
      }
      TextView textView41 = rootView.findViewById(R.id.textView41);
      if (textView41 == null) {
        missingId = "textView41";
        break missingId;
      }
      // The cast requires the view passed to bind to be the ConstraintLayout root itself. Any
      // other view type fails here even when all 26 IDs were found.
      return new FragmentP3ParamDialogBinding((ConstraintLayout) rootView, btnSpinner, commonBtnLayout,
          commonCancelBtn, commonOkBtn, commonTitle, commonTitleLayout, editTextDistance2DoorEdge,
          editTextDistance2ImageCenter, editTextDistance2LeftDoor, editTextDistance2RightDoor,
          editTextHeight2Ground, group, guideline, progress, spinner, text1, textView18, textView19,
          textView33, textView34, textView36, textView37, textView38, textView39, textView40,
          textView41);
    }
    // Missing views surface as an exception rather than a null return, so a half-bound object is
    // never handed out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
