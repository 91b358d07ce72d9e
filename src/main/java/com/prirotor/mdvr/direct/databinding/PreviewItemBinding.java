/*
 * Wraps one inflated preview_item layout, whose root is a LinearLayout, in an object with a final
 * public field for each of twenty-nine child views, so callers can reach them without their own
 * findViewById calls. Control always runs inflate, then an optional addView, then bind, which
 * looks up every child by id and then calls the private constructor. If any lookup returns null,
 * bind throws instead of building a partial object. No state is shared between instances: each
 * call builds a new binding over the tree it was given.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Instances come only from bind or the inflate overloads, since the constructor is private. Every
 * reference is final, so a binding always describes the one view tree it was built from.
 */
public final class PreviewItemBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout after all the child lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child field is set once by the constructor from bind's lookups. None is ever null,
   * because bind throws before constructing if any lookup returns null.
   */
  @NonNull
  public final Button btnPreviewLeftCalibrate;

  @NonNull
  public final Button btnPreviewLeftMark;

  @NonNull
  public final Button btnPreviewLeftRec;

  @NonNull
  public final Button btnPreviewLeftStop;

  /**
   * Found by the id minusImageView, which keeps the field's camel-case spelling rather than the
   * snake_case used by most ids in this layout; plusImageView below does the same.
   */
  @NonNull
  public final ImageView minusImageView;

  @NonNull
  public final ImageView plusImageView;

  /**
   * Looked up by R.id.preview_left_ai__calibration_imageview, whose doubled underscore the field
   * name drops. Renaming the id in the layout means changing the constant in bind, not this field.
   */
  @NonNull
  public final ImageView previewLeftAiCalibrationImageview;

  @NonNull
  public final RelativeLayout previewLeftAiCalibrationRelativeLayout;

  @NonNull
  public final TextView previewLeftAiCalibrationText;

  @NonNull
  public final RelativeLayout previewLeftCalibrateRelativeLayout;

  @NonNull
  public final RelativeLayout previewLeftCamSwitch12RelativeLayout;

  @NonNull
  public final TextView previewLeftCamSwitch12Textview;

  @NonNull
  public final RelativeLayout previewLeftCamSwitch34RelativeLayout;

  @NonNull
  public final TextView previewLeftCamSwitch34Textview;

  @NonNull
  public final ImageView previewLeftGpsOsdImageview;

  @NonNull
  public final RelativeLayout previewLeftGpsOsdRelativeLayout;

  @NonNull
  public final TextView previewLeftGpsOsdText;

  /**
   * Its id is preview_left_guide_on_relativeLayout, spelled guide_on rather than the guideline
   * used by the two fields that follow, so a search for one spelling misses the other.
   */
  @NonNull
  public final RelativeLayout previewLeftGuideOnRelativeLayout;

  @NonNull
  public final ImageView previewLeftGuidelineOnImageview;

  @NonNull
  public final TextView previewLeftGuidelineTextview;

  @NonNull
  public final RelativeLayout previewLeftMarkRelativeLayout;

  @NonNull
  public final RelativeLayout previewLeftRecRelativeLayout;

  @NonNull
  public final RelativeLayout previewLeftStopRelativeLayout;

  @NonNull
  public final ImageView previewLeftVoiceOnImageview;

  @NonNull
  public final RelativeLayout previewLeftVoiceOnRelativeLayout;

  @NonNull
  public final TextView previewLeftVoiceTextview;

  @NonNull
  public final LinearLayout voiceOnOffLayout;

  /**
   * This is the only ConstraintLayout here, from the android.support.constraint package imported
   * above. A view of any other class under this id throws ClassCastException at its assignment in
   * bind.
   */
  @NonNull
  public final ConstraintLayout volumeLayout;

  @NonNull
  public final TextView volumeTextView;

  /**
   * Parameters follow the same order as the fields and as the lookups in bind. Many neighbours
   * share a type (four Buttons in a row, runs of RelativeLayouts), so swapping two still compiles
   * but wires a field to the wrong view.
   */
  private PreviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPreviewLeftCalibrate, @NonNull Button btnPreviewLeftMark,
      @NonNull Button btnPreviewLeftRec, @NonNull Button btnPreviewLeftStop,
      @NonNull ImageView minusImageView, @NonNull ImageView plusImageView,
      @NonNull ImageView previewLeftAiCalibrationImageview,
      @NonNull RelativeLayout previewLeftAiCalibrationRelativeLayout,
      @NonNull TextView previewLeftAiCalibrationText,
      @NonNull RelativeLayout previewLeftCalibrateRelativeLayout,
      @NonNull RelativeLayout previewLeftCamSwitch12RelativeLayout,
      @NonNull TextView previewLeftCamSwitch12Textview,
      @NonNull RelativeLayout previewLeftCamSwitch34RelativeLayout,
      @NonNull TextView previewLeftCamSwitch34Textview,
      @NonNull ImageView previewLeftGpsOsdImageview,
      @NonNull RelativeLayout previewLeftGpsOsdRelativeLayout,
      @NonNull TextView previewLeftGpsOsdText,
      @NonNull RelativeLayout previewLeftGuideOnRelativeLayout,
      @NonNull ImageView previewLeftGuidelineOnImageview,
      @NonNull TextView previewLeftGuidelineTextview,
      @NonNull RelativeLayout previewLeftMarkRelativeLayout,
      @NonNull RelativeLayout previewLeftRecRelativeLayout,
      @NonNull RelativeLayout previewLeftStopRelativeLayout,
      @NonNull ImageView previewLeftVoiceOnImageview,
      @NonNull RelativeLayout previewLeftVoiceOnRelativeLayout,
      @NonNull TextView previewLeftVoiceTextview, @NonNull LinearLayout voiceOnOffLayout,
      @NonNull ConstraintLayout volumeLayout, @NonNull TextView volumeTextView) {
    // These are plain assignments with no null checks; bind, the only caller, has already proven
    // every argument non-null.
    this.rootView = rootView;
    this.btnPreviewLeftCalibrate = btnPreviewLeftCalibrate;
    this.btnPreviewLeftMark = btnPreviewLeftMark;
    this.btnPreviewLeftRec = btnPreviewLeftRec;
    this.btnPreviewLeftStop = btnPreviewLeftStop;
    this.minusImageView = minusImageView;
    this.plusImageView = plusImageView;
    this.previewLeftAiCalibrationImageview = previewLeftAiCalibrationImageview;
    this.previewLeftAiCalibrationRelativeLayout = previewLeftAiCalibrationRelativeLayout;
    this.previewLeftAiCalibrationText = previewLeftAiCalibrationText;
    this.previewLeftCalibrateRelativeLayout = previewLeftCalibrateRelativeLayout;
    this.previewLeftCamSwitch12RelativeLayout = previewLeftCamSwitch12RelativeLayout;
    this.previewLeftCamSwitch12Textview = previewLeftCamSwitch12Textview;
    this.previewLeftCamSwitch34RelativeLayout = previewLeftCamSwitch34RelativeLayout;
    this.previewLeftCamSwitch34Textview = previewLeftCamSwitch34Textview;
    this.previewLeftGpsOsdImageview = previewLeftGpsOsdImageview;
    this.previewLeftGpsOsdRelativeLayout = previewLeftGpsOsdRelativeLayout;
    this.previewLeftGpsOsdText = previewLeftGpsOsdText;
    this.previewLeftGuideOnRelativeLayout = previewLeftGuideOnRelativeLayout;
    this.previewLeftGuidelineOnImageview = previewLeftGuidelineOnImageview;
    this.previewLeftGuidelineTextview = previewLeftGuidelineTextview;
    this.previewLeftMarkRelativeLayout = previewLeftMarkRelativeLayout;
    this.previewLeftRecRelativeLayout = previewLeftRecRelativeLayout;
    this.previewLeftStopRelativeLayout = previewLeftStopRelativeLayout;
    this.previewLeftVoiceOnImageview = previewLeftVoiceOnImageview;
    this.previewLeftVoiceOnRelativeLayout = previewLeftVoiceOnRelativeLayout;
    this.previewLeftVoiceTextview = previewLeftVoiceTextview;
    this.voiceOnOffLayout = voiceOnOffLayout;
    this.volumeLayout = volumeLayout;
    this.volumeTextView = volumeTextView;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no container to
   * resolve the root's XML layout parameters against, and the caller must attach getRoot() itself.
   */
  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, so the inflater returns the layout's own root and never the
    // parent. A given parent only supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.preview_item, parent, false);
    // Attaching is done here instead, so parent must be non-null whenever attachToParent is true,
    // or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind. If a child lookup then fails, the root has already been
    // added to parent when the exception propagates.
    return bind(root);
  }

  /**
   * Also accepts a view inflated by other code, as long as that view and its descendants carry all
   * twenty-nine ids; findViewById also matches the view it is called on.
   */
  @NonNull
  public static PreviewItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    // Holds the field name of the lookup in progress, so at the throw it names exactly the view
    // that came back null.
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below, and only a pass
    // through every check reaches the return. Lookups run in alphabetical order of field name, not
    // layout order. For example, with both btn_preview_left_stop and volumeTextView absent, the
    // message names btnPreviewLeftStop.
    missingId: {
      // The id is read only by findViewById. The exception message uses missingId, so it reports
      // btnPreviewLeftCalibrate, not the resource name btn_preview_left_calibrate.
      id = R.id.btn_preview_left_calibrate;
      missingId = "btnPreviewLeftCalibrate";
      Button btnPreviewLeftCalibrate = rootView.findViewById(id);
      if (btnPreviewLeftCalibrate == null) {
        break missingId;
      }

      id = R.id.btn_preview_left_mark;
      missingId = "btnPreviewLeftMark";
      Button btnPreviewLeftMark = rootView.findViewById(id);
      if (btnPreviewLeftMark == null) {
        break missingId;
      }

      id = R.id.btn_preview_left_rec;
      missingId = "btnPreviewLeftRec";
      Button btnPreviewLeftRec = rootView.findViewById(id);
      if (btnPreviewLeftRec == null) {
        break missingId;
      }

      id = R.id.btn_preview_left_stop;
      missingId = "btnPreviewLeftStop";
      Button btnPreviewLeftStop = rootView.findViewById(id);
      if (btnPreviewLeftStop == null) {
        break missingId;
      }

      id = R.id.minusImageView;
      missingId = "minusImageView";
      ImageView minusImageView = rootView.findViewById(id);
      if (minusImageView == null) {
        break missingId;
      }

      id = R.id.plusImageView;
      missingId = "plusImageView";
      ImageView plusImageView = rootView.findViewById(id);
      if (plusImageView == null) {
        break missingId;
      }

      id = R.id.preview_left_ai__calibration_imageview;
      missingId = "previewLeftAiCalibrationImageview";
      ImageView previewLeftAiCalibrationImageview = rootView.findViewById(id);
      if (previewLeftAiCalibrationImageview == null) {
        break missingId;
      }

      // This id has a single underscore after ai, unlike the imageview and text ids on either
      // side, which use ai__.
      id = R.id.preview_left_ai_calibration_relativeLayout;
      missingId = "previewLeftAiCalibrationRelativeLayout";
      RelativeLayout previewLeftAiCalibrationRelativeLayout = rootView.findViewById(id);
      if (previewLeftAiCalibrationRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_ai__calibration_text;
      missingId = "previewLeftAiCalibrationText";
      TextView previewLeftAiCalibrationText = rootView.findViewById(id);
      if (previewLeftAiCalibrationText == null) {
        break missingId;
      }

      id = R.id.preview_left_calibrate_relativeLayout;
      missingId = "previewLeftCalibrateRelativeLayout";
      RelativeLayout previewLeftCalibrateRelativeLayout = rootView.findViewById(id);
      if (previewLeftCalibrateRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_cam_switch12_relativeLayout;
      missingId = "previewLeftCamSwitch12RelativeLayout";
      RelativeLayout previewLeftCamSwitch12RelativeLayout = rootView.findViewById(id);
      if (previewLeftCamSwitch12RelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_cam_switch12_textview;
      missingId = "previewLeftCamSwitch12Textview";
      TextView previewLeftCamSwitch12Textview = rootView.findViewById(id);
      if (previewLeftCamSwitch12Textview == null) {
        break missingId;
      }

      id = R.id.preview_left_cam_switch34_relativeLayout;
      missingId = "previewLeftCamSwitch34RelativeLayout";
      RelativeLayout previewLeftCamSwitch34RelativeLayout = rootView.findViewById(id);
      if (previewLeftCamSwitch34RelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_cam_switch34_textview;
      missingId = "previewLeftCamSwitch34Textview";
      TextView previewLeftCamSwitch34Textview = rootView.findViewById(id);
      if (previewLeftCamSwitch34Textview == null) {
        break missingId;
      }

      id = R.id.preview_left_gps_osd_imageview;
      missingId = "previewLeftGpsOsdImageview";
      ImageView previewLeftGpsOsdImageview = rootView.findViewById(id);
      if (previewLeftGpsOsdImageview == null) {
        break missingId;
      }

      id = R.id.preview_left_gps_osd_relativeLayout;
      missingId = "previewLeftGpsOsdRelativeLayout";
      RelativeLayout previewLeftGpsOsdRelativeLayout = rootView.findViewById(id);
      if (previewLeftGpsOsdRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_gps_osd_text;
      missingId = "previewLeftGpsOsdText";
      TextView previewLeftGpsOsdText = rootView.findViewById(id);
      if (previewLeftGpsOsdText == null) {
        break missingId;
      }

      id = R.id.preview_left_guide_on_relativeLayout;
      missingId = "previewLeftGuideOnRelativeLayout";
      RelativeLayout previewLeftGuideOnRelativeLayout = rootView.findViewById(id);
      if (previewLeftGuideOnRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_guideline_on_imageview;
      missingId = "previewLeftGuidelineOnImageview";
      ImageView previewLeftGuidelineOnImageview = rootView.findViewById(id);
      if (previewLeftGuidelineOnImageview == null) {
        break missingId;
      }

      id = R.id.preview_left_guideline_textview;
      missingId = "previewLeftGuidelineTextview";
      TextView previewLeftGuidelineTextview = rootView.findViewById(id);
      if (previewLeftGuidelineTextview == null) {
        break missingId;
      }

      id = R.id.preview_left_mark_relativeLayout;
      missingId = "previewLeftMarkRelativeLayout";
      RelativeLayout previewLeftMarkRelativeLayout = rootView.findViewById(id);
      if (previewLeftMarkRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_rec_relativeLayout;
      missingId = "previewLeftRecRelativeLayout";
      RelativeLayout previewLeftRecRelativeLayout = rootView.findViewById(id);
      if (previewLeftRecRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_stop_relativeLayout;
      missingId = "previewLeftStopRelativeLayout";
      RelativeLayout previewLeftStopRelativeLayout = rootView.findViewById(id);
      if (previewLeftStopRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_voice_on_imageview;
      missingId = "previewLeftVoiceOnImageview";
      ImageView previewLeftVoiceOnImageview = rootView.findViewById(id);
      if (previewLeftVoiceOnImageview == null) {
        break missingId;
      }

      id = R.id.preview_left_voice_on_relativeLayout;
      missingId = "previewLeftVoiceOnRelativeLayout";
      RelativeLayout previewLeftVoiceOnRelativeLayout = rootView.findViewById(id);
      if (previewLeftVoiceOnRelativeLayout == null) {
        break missingId;
      }

      id = R.id.preview_left_voice_textview;
      missingId = "previewLeftVoiceTextview";
      TextView previewLeftVoiceTextview = rootView.findViewById(id);
      if (previewLeftVoiceTextview == null) {
        break missingId;
      }

      // This id and the two after it are camel case, matching their field names, unlike the
      // preview_left_ ids above.
      id = R.id.voiceOnOffLayout;
      missingId = "voiceOnOffLayout";
      LinearLayout voiceOnOffLayout = rootView.findViewById(id);
      if (voiceOnOffLayout == null) {
        break missingId;
      }

      id = R.id.volumeLayout;
      missingId = "volumeLayout";
      ConstraintLayout volumeLayout = rootView.findViewById(id);
      if (volumeLayout == null) {
        break missingId;
      }

      id = R.id.volumeTextView;
      missingId = "volumeTextView";
      TextView volumeTextView = rootView.findViewById(id);
      if (volumeTextView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root of another class therefore
      // throws ClassCastException here rather than the NullPointerException used for missing
      // children.
      return new PreviewItemBinding((LinearLayout) rootView, btnPreviewLeftCalibrate,
          btnPreviewLeftMark, btnPreviewLeftRec, btnPreviewLeftStop, minusImageView, plusImageView,
          previewLeftAiCalibrationImageview, previewLeftAiCalibrationRelativeLayout,
          previewLeftAiCalibrationText, previewLeftCalibrateRelativeLayout,
          previewLeftCamSwitch12RelativeLayout, previewLeftCamSwitch12Textview,
          previewLeftCamSwitch34RelativeLayout, previewLeftCamSwitch34Textview,
          previewLeftGpsOsdImageview, previewLeftGpsOsdRelativeLayout, previewLeftGpsOsdText,
          previewLeftGuideOnRelativeLayout, previewLeftGuidelineOnImageview,
          previewLeftGuidelineTextview, previewLeftMarkRelativeLayout, previewLeftRecRelativeLayout,
          previewLeftStopRelativeLayout, previewLeftVoiceOnImageview,
          previewLeftVoiceOnRelativeLayout, previewLeftVoiceTextview, voiceOnOffLayout,
          volumeLayout, volumeTextView);
    }
    // Reached only through a break. For example, a layout lacking preview_left_gps_osd_text gives
    // "Missing required view with ID: previewLeftGpsOsdText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
