/*
 * Binds the activity_finish_quick_setting layout to six non-null fields: two buttons, two EditText
 * fields and two TextView fields. inflate builds the tree and calls bind, which finds each view by
 * ID in order and builds the binding only if all six exist. Otherwise it throws a
 * NullPointerException naming the first one that is missing.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityFinishQuickSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final EditText editTextCarBid;

  @NonNull
  public final EditText editTextCarNum;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ActivityFinishQuickSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnPrevious, @NonNull EditText editTextCarBid,
      @NonNull EditText editTextCarNum, @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.editTextCarBid = editTextCarBid;
    this.editTextCarNum = editTextCarNum;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinishQuickSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinishQuickSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only shapes the root's layout params
    // until the addView below.
    View root = inflater.inflate(R.layout.activity_finish_quick_setting, parent, false);
    // attachToParent true with a null parent leads to a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinishQuickSettingBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingId;
    // Breaking out of this labeled block skips the return and reaches the throw, so a binding
    // exists only when all six lookups succeed.
    missingView: {
      missingId = "btnNext";
      Button btnNext = (Button) rootView.findViewById(R.id.btn_next);
      if (btnNext == null) {
        break missingView;
      }

      missingId = "btnPrevious";
      // This ID is taken from the com.prirotor.mdvr.smartpad R class while the other five come
      // from this package's R; the lookup works only if the layout uses that ID.
      Button btnPrevious = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
      if (btnPrevious == null) {
        break missingView;
      }

      missingId = "editTextCarBid";
      // The cast throws ClassCastException if the view with this ID is not an EditText.
      EditText editTextCarBid = (EditText) rootView.findViewById(R.id.editTextCarBid);
      if (editTextCarBid == null) {
        break missingView;
      }

      missingId = "editTextCarNum";
      EditText editTextCarNum = (EditText) rootView.findViewById(R.id.editTextCarNum);
      if (editTextCarNum == null) {
        break missingView;
      }

      missingId = "text1";
      TextView text1 = (TextView) rootView.findViewById(R.id.text1);
      if (text1 == null) {
        break missingView;
      }

      missingId = "text2";
      TextView text2 = (TextView) rootView.findViewById(R.id.text2);
      if (text2 == null) {
        break missingView;
      }

      // The root is cast to ConstraintLayout here, so a root of another class fails with
      // ClassCastException only after all six views were found.
      return new ActivityFinishQuickSettingBinding((ConstraintLayout) rootView, btnNext,
          btnPrevious, editTextCarBid, editTextCarNum, text1, text2);
    }
    // Worked case: if R.id.text1 is absent, the first four lookups pass, text2 is never searched,
    // and the message reads Missing required view with ID: text1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
