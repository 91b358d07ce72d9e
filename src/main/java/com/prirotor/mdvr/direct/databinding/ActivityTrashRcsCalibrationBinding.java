/*
 * Gives typed access to the views of the activity_trash_rcs_calibration layout. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up fifteen views by id, in
 * the order the fields are declared, and passes them with the root to the private constructor,
 * which stores each in a public final field. getRoot returns that root as a ConstraintLayout. If
 * any of the fifteen views is absent, bind throws instead of returning, so every field of a built
 * binding refers to a found view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.trash.rcs.TrashRcsCalibrationImageView;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;

public final class ActivityTrashRcsCalibrationBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout. It is kept private and
   * reached only through getRoot.
   */
  private final ConstraintLayout rootView;

  public final Button btnBack;

  public final Button btnExit;

  public final Button btnRecall;

  public final Button btnRedraw;

  public final Button btnSave;

  public final Button btnUpload;

  public final Group groupFront;

  public final Group groupSide;

  public final Guideline guideline;

  public final TrashRcsCalibrationImageView image;

  public final DotsCalibrationImageView imgCalibration;

  public final RadioGroup radioGroup;

  public final RadioButton textFront;

  public final RadioButton textLeftSide;

  public final RadioButton textRightSide;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it calls this
   * only after every lookup has succeeded.
   */
  private ActivityTrashRcsCalibrationBinding(ConstraintLayout rootView, Button btnBack,
                                             Button btnExit, Button btnRecall,
                                             Button btnRedraw, Button btnSave,
                                             Button btnUpload, Group groupFront,
                                             Group groupSide, Guideline guideline,
                                             TrashRcsCalibrationImageView image,
                                             DotsCalibrationImageView imgCalibration,
                                             RadioGroup radioGroup, RadioButton textFront,
                                             RadioButton textLeftSide,
                                             RadioButton textRightSide) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnExit = btnExit;
    this.btnRecall = btnRecall;
    this.btnRedraw = btnRedraw;
    this.btnSave = btnSave;
    this.btnUpload = btnUpload;
    this.groupFront = groupFront;
    this.groupSide = groupSide;
    this.guideline = guideline;
    this.image = image;
    this.imgCalibration = imgCalibration;
    this.radioGroup = radioGroup;
    this.textFront = textFront;
    this.textLeftSide = textLeftSide;
    this.textRightSide = textRightSide;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTrashRcsCalibrationBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent type to build layout parameters from, so the
    // layout_ attributes on the XML root are not applied until the root is added to a parent
    // somewhere.
    return inflate(inflater, null, false);
  }

  public static ActivityTrashRcsCalibrationBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           boolean attachToParent) {
    // The inflater is always told not to attach, and the parent serves only to build layout
    // parameters for the root. Attaching here would make inflate return the parent rather than the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_trash_rcs_calibration, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTrashRcsCalibrationBinding bind(View rootView) {
    // On the first missing view, leaves the block with that view's field name.
    int id;
    String missingId;
    missingId: {
      // A null rootView fails here with NullPointerException, before any missing-view message can
      // be built. findViewById also matches rootView itself if it carries the id.
      id = com.prirotor.mdvr.smartpad.R.id.btn_back;
      missingId = "btnBack";
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        // Breaking skips every later lookup, so only the first absent view is reported. For
        // example, if btnExit and btnSave are both absent, the message names only "btnExit".
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_exit;
      missingId = "btnExit";
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_recall;
      missingId = "btnRecall";
      Button btnRecall = rootView.findViewById(id);
      if (btnRecall == null) {
        break missingId;
      }

      id = R.id.btn_redraw;
      missingId = "btnRedraw";
      Button btnRedraw = rootView.findViewById(id);
      if (btnRedraw == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_save;
      missingId = "btnSave";
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      missingId = "btnUpload";
      Button btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.group_front;
      missingId = "groupFront";
      Group groupFront = rootView.findViewById(id);
      if (groupFront == null) {
        break missingId;
      }

      id = R.id.group_side;
      missingId = "groupSide";
      Group groupSide = rootView.findViewById(id);
      if (groupSide == null) {
        break missingId;
      }

      id = R.id.guideline;
      missingId = "guideline";
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // The id here comes from com.symetia.sdk2.R. The view must also be a
      // TrashRcsCalibrationImageView or a subclass of it.
      id = com.symetia.sdk2.R.id.image;
      missingId = "image";
      TrashRcsCalibrationImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.img_calibration;
      missingId = "imgCalibration";
      DotsCalibrationImageView imgCalibration = rootView.findViewById(id);
      if (imgCalibration == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      missingId = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_front;
      missingId = "textFront";
      RadioButton textFront = rootView.findViewById(id);
      if (textFront == null) {
        break missingId;
      }

      id = R.id.text_left_side;
      missingId = "textLeftSide";
      RadioButton textLeftSide = rootView.findViewById(id);
      if (textLeftSide == null) {
        break missingId;
      }

      id = R.id.text_right_side;
      missingId = "textRightSide";
      RadioButton textRightSide = rootView.findViewById(id);
      if (textRightSide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. Six arguments
      // are Buttons, so swapping two of them would still compile; their order must follow the
      // constructor's parameters.
      return new ActivityTrashRcsCalibrationBinding((ConstraintLayout) rootView, btnBack, btnExit,
          btnRecall, btnRedraw, btnSave, btnUpload, groupFront, groupSide, guideline, image,
          imgCalibration, radioGroup, textFront, textLeftSide, textRightSide);
    }
    // This line is reached only through a break, and missingId is always set just before each
    // break. The message carries the field name, not the resource name, for example "Missing
    // required view with ID: btnRedraw".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
