/*
 * Holds typed references to the views of the activity_essa_essb_param_install layout that this
 * class names, so screen code reads fields instead of repeating findViewById calls. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated tree to
 * bind. Every path ends in bind, which looks up each view in a fixed order and hands all of them
 * to the private constructor. If any lookup returns null, bind stops there and throws a
 * NullPointerException naming that field, so an instance exists only when every field was found.
 * The fields are final and set once, so one instance stays tied to the one view tree it was bound
 * from.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityEssaEssbParamInstallBinding implements ViewBinding {
  /**
   * Top view of the bound tree. It is the same object bind received, narrowed to ConstraintLayout
   * by the cast at construction, and it is private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.Image_layout. The field keeps the capital first letter of that ID, so it reads
   * like a type name but is an instance field. Like every field here it is non-null, because bind
   * refuses to build the object when any lookup fails.
   */
  @NonNull
  public final ConstraintLayout ImageLayout;

  /**
   * Bound from R.id.add_car_btn. The declared widget type must match the class used in the layout
   * XML. Otherwise bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final Button addCarBtn;

  @NonNull
  public final ConstraintLayout alarmFrontLayout;

  @NonNull
  public final ConstraintLayout alarmSideTopLayout;

  @NonNull
  public final ConstraintLayout angleLayout;

  /**
   * Bound from the btn_back ID of the other R class that bind uses, not the R imported at the top.
   * The same holds for btnSave below.
   */
  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  /**
   * carChannelTextview and carChannelTitleTextview are two distinct views, from
   * car_channel_textview and car_channel_title_textview. Both are TextView, so the compiler cannot
   * catch them being swapped in the constructor call.
   */
  @NonNull
  public final TextView carChannelTextview;

  @NonNull
  public final TextView carChannelTitleTextview;

  /**
   * Bound from R.id.car_length_edit. EditText extends TextView, so code can read or set its text
   * directly through this field.
   */
  @NonNull
  public final EditText carLengthEdit;

  @NonNull
  public final TextView carLengthRange;

  @NonNull
  public final TextView carLengthTitleTextview;

  @NonNull
  public final EditText carNameEdittext;

  @NonNull
  public final ImageButton carNameImage;

  /**
   * carNameSpinner, carTypeSpinner and carWeightSpinner are Spinner views that this class only
   * stores. It sets no adapter or listener on them, so filling or watching them is up to the code
   * that holds the binding.
   */
  @NonNull
  public final Spinner carNameSpinner;

  @NonNull
  public final TextView carNameTitleTextview;

  @NonNull
  public final ImageButton carTypeImage;

  @NonNull
  public final Spinner carTypeSpinner;

  @NonNull
  public final TextView carTypeTitleTextview;

  @NonNull
  public final ImageButton carWeightImage;

  @NonNull
  public final Spinner carWeightSpinner;

  @NonNull
  public final TextView carWeightTitleTextview;

  @NonNull
  public final EditText carWidthEdit;

  @NonNull
  public final TextView carWidthRange;

  @NonNull
  public final TextView carWidthTitleTextview;

  @NonNull
  public final ConstraintLayout channelLayout;

  /**
   * Bound from R.id.channel_type. Despite the name it is an ImageButton, and bind narrows it to
   * that type.
   */
  @NonNull
  public final ImageButton channelType;

  @NonNull
  public final Button deleteCarBtn;

  @NonNull
  public final Button editParam;

  /**
   * editText1 through editText5 come from edit_text1 to edit_text5. Nothing in this class ties
   * them to textview1 to textview5 or to their Range views, so any pairing is up to the code using
   * the binding.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText frontAlarmAreaEdittext;

  @NonNull
  public final TextView frontAlarmAreaRange;

  @NonNull
  public final TextView frontAlarmAreaTextview;

  /**
   * The numbering of these help buttons has gaps: only 2, 4 and 5 are bound, each from the
   * matching help_imageviewN ID.
   */
  @NonNull
  public final ImageButton helpImageview2;

  @NonNull
  public final ImageButton helpImageview4;

  @NonNull
  public final ImageButton helpImageview5;

  @NonNull
  public final EditText installHeightEdit;

  @NonNull
  public final TextView installHeightRange;

  @NonNull
  public final TextView installHeightTextview;

  /**
   * Bound from R.id.iv_install_position as a plain ImageView, not an ImageButton like the help and
   * car image fields.
   */
  @NonNull
  public final ImageView ivInstallPosition;

  /**
   * Bound from R.id.layoutButtonMenu, the one ID here written in camel case, so the field name
   * matches the ID exactly as written.
   */
  @NonNull
  public final ConstraintLayout layoutButtonMenu;

  /**
   * Stored like any other field. findViewById searches the whole tree below the root, so bind
   * finds views at any depth, whether or not they sit inside this ScrollView.
   */
  @NonNull
  public final ScrollView paramScrollview;

  @NonNull
  public final EditText pitchAngleEdit;

  @NonNull
  public final TextView pitchAngleRange;

  @NonNull
  public final TextView pitchAngleTextview;

  @NonNull
  public final EditText rollAngleEdit;

  @NonNull
  public final TextView rollAngleRange;

  @NonNull
  public final TextView rollAngleTextview;

  @NonNull
  public final EditText sideAlarmXaEdittext;

  @NonNull
  public final TextView sideAlarmXaRange;

  @NonNull
  public final TextView sideAlarmXaTextview;

  @NonNull
  public final EditText sideAlarmXbEdittext;

  @NonNull
  public final TextView sideAlarmXbRange;

  @NonNull
  public final TextView sideAlarmXbTextview;

  @NonNull
  public final EditText sideAlarmYEdittext;

  @NonNull
  public final TextView sideAlarmYRange;

  @NonNull
  public final TextView sideAlarmYTextview;

  /**
   * textview1 to textview5 and their Range partners come from textview1 to textview5 and
   * textview1_range to textview5_range. Each is looked up and checked on its own, so a missing
   * Range view fails bind even when its partner exists.
   */
  @NonNull
  public final TextView textview1;

  @NonNull
  public final TextView textview1Range;

  @NonNull
  public final TextView textview2;

  @NonNull
  public final TextView textview2Range;

  @NonNull
  public final TextView textview3;

  @NonNull
  public final TextView textview3Range;

  @NonNull
  public final TextView textview4;

  @NonNull
  public final TextView textview4Range;

  @NonNull
  public final TextView textview5;

  @NonNull
  public final TextView textview5Range;

  /**
   * vehicleLayout, vehicleTypeLayout and vehicleWeightLayout are ConstraintLayout containers, the
   * same class as the root. They are still separate views, each found by its own ID, and none of
   * them is the root.
   */
  @NonNull
  public final ConstraintLayout vehicleLayout;

  @NonNull
  public final ConstraintLayout vehicleTypeLayout;

  @NonNull
  public final ConstraintLayout vehicleWeightLayout;

  /**
   * yawAngleEdit, yawAngleRange and yawAngleTextview are the last three fields and also the last
   * three lookups in bind. They are therefore the final checks before the constructor runs.
   */
  @NonNull
  public final EditText yawAngleEdit;

  @NonNull
  public final TextView yawAngleRange;

  @NonNull
  public final TextView yawAngleTextview;

  /**
   * Private, so within this class only bind creates instances, and only after every lookup
   * succeeded. Arguments are positional and many share a type, such as the many TextView
   * parameters. Swapping two of them in the call inside bind still compiles but binds each field
   * to the other's view.
   */
  private ActivityEssaEssbParamInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ImageLayout, @NonNull Button addCarBtn,
      @NonNull ConstraintLayout alarmFrontLayout, @NonNull ConstraintLayout alarmSideTopLayout,
      @NonNull ConstraintLayout angleLayout, @NonNull Button btnBack, @NonNull Button btnSave,
      @NonNull TextView carChannelTextview, @NonNull TextView carChannelTitleTextview,
      @NonNull EditText carLengthEdit, @NonNull TextView carLengthRange,
      @NonNull TextView carLengthTitleTextview, @NonNull EditText carNameEdittext,
      @NonNull ImageButton carNameImage, @NonNull Spinner carNameSpinner,
      @NonNull TextView carNameTitleTextview, @NonNull ImageButton carTypeImage,
      @NonNull Spinner carTypeSpinner, @NonNull TextView carTypeTitleTextview,
      @NonNull ImageButton carWeightImage, @NonNull Spinner carWeightSpinner,
      @NonNull TextView carWeightTitleTextview, @NonNull EditText carWidthEdit,
      @NonNull TextView carWidthRange, @NonNull TextView carWidthTitleTextview,
      @NonNull ConstraintLayout channelLayout, @NonNull ImageButton channelType,
      @NonNull Button deleteCarBtn, @NonNull Button editParam, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull EditText editText5, @NonNull EditText frontAlarmAreaEdittext,
      @NonNull TextView frontAlarmAreaRange, @NonNull TextView frontAlarmAreaTextview,
      @NonNull ImageButton helpImageview2, @NonNull ImageButton helpImageview4,
      @NonNull ImageButton helpImageview5, @NonNull EditText installHeightEdit,
      @NonNull TextView installHeightRange, @NonNull TextView installHeightTextview,
      @NonNull ImageView ivInstallPosition, @NonNull ConstraintLayout layoutButtonMenu,
      @NonNull ScrollView paramScrollview, @NonNull EditText pitchAngleEdit,
      @NonNull TextView pitchAngleRange, @NonNull TextView pitchAngleTextview,
      @NonNull EditText rollAngleEdit, @NonNull TextView rollAngleRange,
      @NonNull TextView rollAngleTextview, @NonNull EditText sideAlarmXaEdittext,
      @NonNull TextView sideAlarmXaRange, @NonNull TextView sideAlarmXaTextview,
      @NonNull EditText sideAlarmXbEdittext, @NonNull TextView sideAlarmXbRange,
      @NonNull TextView sideAlarmXbTextview, @NonNull EditText sideAlarmYEdittext,
      @NonNull TextView sideAlarmYRange, @NonNull TextView sideAlarmYTextview,
      @NonNull TextView textview1, @NonNull TextView textview1Range, @NonNull TextView textview2,
      @NonNull TextView textview2Range, @NonNull TextView textview3,
      @NonNull TextView textview3Range, @NonNull TextView textview4,
      @NonNull TextView textview4Range, @NonNull TextView textview5,
      @NonNull TextView textview5Range, @NonNull ConstraintLayout vehicleLayout,
      @NonNull ConstraintLayout vehicleTypeLayout, @NonNull ConstraintLayout vehicleWeightLayout,
      @NonNull EditText yawAngleEdit, @NonNull TextView yawAngleRange,
      @NonNull TextView yawAngleTextview) {
    // Only copies references. No listeners, text or state are set here, so each view keeps
    // whatever inflation gave it.
    this.rootView = rootView;
    this.ImageLayout = ImageLayout;
    this.addCarBtn = addCarBtn;
    this.alarmFrontLayout = alarmFrontLayout;
    this.alarmSideTopLayout = alarmSideTopLayout;
    this.angleLayout = angleLayout;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.carChannelTextview = carChannelTextview;
    this.carChannelTitleTextview = carChannelTitleTextview;
    this.carLengthEdit = carLengthEdit;
    this.carLengthRange = carLengthRange;
    this.carLengthTitleTextview = carLengthTitleTextview;
    this.carNameEdittext = carNameEdittext;
    this.carNameImage = carNameImage;
    this.carNameSpinner = carNameSpinner;
    this.carNameTitleTextview = carNameTitleTextview;
    this.carTypeImage = carTypeImage;
    this.carTypeSpinner = carTypeSpinner;
    this.carTypeTitleTextview = carTypeTitleTextview;
    this.carWeightImage = carWeightImage;
    this.carWeightSpinner = carWeightSpinner;
    this.carWeightTitleTextview = carWeightTitleTextview;
    this.carWidthEdit = carWidthEdit;
    this.carWidthRange = carWidthRange;
    this.carWidthTitleTextview = carWidthTitleTextview;
    this.channelLayout = channelLayout;
    this.channelType = channelType;
    this.deleteCarBtn = deleteCarBtn;
    this.editParam = editParam;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.frontAlarmAreaEdittext = frontAlarmAreaEdittext;
    this.frontAlarmAreaRange = frontAlarmAreaRange;
    this.frontAlarmAreaTextview = frontAlarmAreaTextview;
    this.helpImageview2 = helpImageview2;
    this.helpImageview4 = helpImageview4;
    this.helpImageview5 = helpImageview5;
    this.installHeightEdit = installHeightEdit;
    this.installHeightRange = installHeightRange;
    this.installHeightTextview = installHeightTextview;
    this.ivInstallPosition = ivInstallPosition;
    this.layoutButtonMenu = layoutButtonMenu;
    this.paramScrollview = paramScrollview;
    this.pitchAngleEdit = pitchAngleEdit;
    this.pitchAngleRange = pitchAngleRange;
    this.pitchAngleTextview = pitchAngleTextview;
    this.rollAngleEdit = rollAngleEdit;
    this.rollAngleRange = rollAngleRange;
    this.rollAngleTextview = rollAngleTextview;
    this.sideAlarmXaEdittext = sideAlarmXaEdittext;
    this.sideAlarmXaRange = sideAlarmXaRange;
    this.sideAlarmXaTextview = sideAlarmXaTextview;
    this.sideAlarmXbEdittext = sideAlarmXbEdittext;
    this.sideAlarmXbRange = sideAlarmXbRange;
    this.sideAlarmXbTextview = sideAlarmXbTextview;
    this.sideAlarmYEdittext = sideAlarmYEdittext;
    this.sideAlarmYRange = sideAlarmYRange;
    this.sideAlarmYTextview = sideAlarmYTextview;
    this.textview1 = textview1;
    this.textview1Range = textview1Range;
    this.textview2 = textview2;
    this.textview2Range = textview2Range;
    this.textview3 = textview3;
    this.textview3Range = textview3Range;
    this.textview4 = textview4;
    this.textview4Range = textview4Range;
    this.textview5 = textview5;
    this.textview5Range = textview5Range;
    this.vehicleLayout = vehicleLayout;
    this.vehicleTypeLayout = vehicleTypeLayout;
    this.vehicleWeightLayout = vehicleWeightLayout;
    this.yawAngleEdit = yawAngleEdit;
    this.yawAngleRange = yawAngleRange;
    this.yawAngleTextview = yawAngleTextview;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root then has no parent to resolve its own
   * layout_ attributes against, and the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static ActivityEssaEssbParamInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent is dereferenced, so callers must pass a non-null parent
   * in that case.
   */
  @NonNull
  public static ActivityEssaEssbParamInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller wants attaching. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind needs the
    // layout root. Passing parent still lets the root's layout parameters be generated from it.
    View root = inflater.inflate(R.layout.activity_essa_essb_param_install, parent, false);
    // The root is attached by hand after inflation, so the returned root is the layout's own top
    // view whichever way attachToParent is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks a required view fails the same way
    // as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated, from inflate or from elsewhere. rootView must be the
   * layout's top view and a ConstraintLayout. Otherwise the cast at construction throws
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  public static ActivityEssaEssbParamInstallBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if that view is missing.
    String missingName;
    // The labeled block lets any failed check jump past the constructor call to the throw below
    // with one break. Without it, each lookup would have to be nested inside the previous one's
    // success.
    missingId: {
      // missingName is set before each lookup, never after. So when the following check breaks
      // out, it already holds the name of the view that failed.
      missingName = "ImageLayout";
      // findViewById checks rootView itself and then its descendants. If two views share an ID,
      // the first one found in that traversal wins and the other is never bound.
      ConstraintLayout ImageLayout = rootView.findViewById(R.id.Image_layout);
      if (ImageLayout == null) {
        break missingId;
      }

      missingName = "addCarBtn";
      Button addCarBtn = rootView.findViewById(R.id.add_car_btn);
      if (addCarBtn == null) {
        break missingId;
      }

      missingName = "alarmFrontLayout";
      ConstraintLayout alarmFrontLayout = rootView.findViewById(R.id.alarm_front_layout);
      if (alarmFrontLayout == null) {
        break missingId;
      }

      missingName = "alarmSideTopLayout";
      ConstraintLayout alarmSideTopLayout = rootView.findViewById(R.id.alarm_side_top_layout);
      if (alarmSideTopLayout == null) {
        break missingId;
      }

      missingName = "angleLayout";
      ConstraintLayout angleLayout = rootView.findViewById(R.id.angle_layout);
      if (angleLayout == null) {
        break missingId;
      }

      missingName = "btnBack";
      // btnBack and btnSave are resolved through com.prirotor.mdvr.smartpad.R, not the R
      // imported by this file like every other lookup. Their IDs therefore follow that resource
      // set. A rename or move there changes what this lookup finds, even when this layout is
      // unchanged.
      Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
      if (btnBack == null) {
        break missingId;
      }

      missingName = "btnSave";
      Button btnSave = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
      if (btnSave == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several views are missing only the
      // first in this sequence is reported. With both carLengthEdit and yawAngleEdit absent, the
      // message names carLengthEdit, and the next missing view shows up only after that one is
      // restored.
      missingName = "carChannelTextview";
      TextView carChannelTextview = rootView.findViewById(R.id.car_channel_textview);
      if (carChannelTextview == null) {
        break missingId;
      }

      missingName = "carChannelTitleTextview";
      TextView carChannelTitleTextview = rootView.findViewById(R.id.car_channel_title_textview);
      if (carChannelTitleTextview == null) {
        break missingId;
      }

      missingName = "carLengthEdit";
      EditText carLengthEdit = rootView.findViewById(R.id.car_length_edit);
      if (carLengthEdit == null) {
        break missingId;
      }

      missingName = "carLengthRange";
      TextView carLengthRange = rootView.findViewById(R.id.car_length_range);
      if (carLengthRange == null) {
        break missingId;
      }

      missingName = "carLengthTitleTextview";
      TextView carLengthTitleTextview = rootView.findViewById(R.id.car_length_title_textview);
      if (carLengthTitleTextview == null) {
        break missingId;
      }

      missingName = "carNameEdittext";
      EditText carNameEdittext = rootView.findViewById(R.id.car_name_edittext);
      if (carNameEdittext == null) {
        break missingId;
      }

      missingName = "carNameImage";
      ImageButton carNameImage = rootView.findViewById(R.id.car_name_image);
      if (carNameImage == null) {
        break missingId;
      }

      missingName = "carNameSpinner";
      Spinner carNameSpinner = rootView.findViewById(R.id.car_name_spinner);
      if (carNameSpinner == null) {
        break missingId;
      }

      missingName = "carNameTitleTextview";
      TextView carNameTitleTextview = rootView.findViewById(R.id.car_name_title_textview);
      if (carNameTitleTextview == null) {
        break missingId;
      }

      missingName = "carTypeImage";
      ImageButton carTypeImage = rootView.findViewById(R.id.car_type_image);
      if (carTypeImage == null) {
        break missingId;
      }

      missingName = "carTypeSpinner";
      Spinner carTypeSpinner = rootView.findViewById(R.id.car_type_spinner);
      if (carTypeSpinner == null) {
        break missingId;
      }

      missingName = "carTypeTitleTextview";
      TextView carTypeTitleTextview = rootView.findViewById(R.id.car_type_title_textview);
      if (carTypeTitleTextview == null) {
        break missingId;
      }

      missingName = "carWeightImage";
      ImageButton carWeightImage = rootView.findViewById(R.id.car_weight_image);
      if (carWeightImage == null) {
        break missingId;
      }

      missingName = "carWeightSpinner";
      Spinner carWeightSpinner = rootView.findViewById(R.id.car_weight_spinner);
      if (carWeightSpinner == null) {
        break missingId;
      }

      missingName = "carWeightTitleTextview";
      TextView carWeightTitleTextview = rootView.findViewById(R.id.car_weight_title_textview);
      if (carWeightTitleTextview == null) {
        break missingId;
      }

      missingName = "carWidthEdit";
      EditText carWidthEdit = rootView.findViewById(R.id.car_width_edit);
      if (carWidthEdit == null) {
        break missingId;
      }

      missingName = "carWidthRange";
      TextView carWidthRange = rootView.findViewById(R.id.car_width_range);
      if (carWidthRange == null) {
        break missingId;
      }

      missingName = "carWidthTitleTextview";
      TextView carWidthTitleTextview = rootView.findViewById(R.id.car_width_title_textview);
      if (carWidthTitleTextview == null) {
        break missingId;
      }

      missingName = "channelLayout";
      ConstraintLayout channelLayout = rootView.findViewById(R.id.channel_layout);
      if (channelLayout == null) {
        break missingId;
      }

      // channelType is found by R.id.channel_type and narrowed to ImageButton. A view with that ID
      // of another class throws ClassCastException at this assignment, which escapes bind without
      // the missing-view message.
      missingName = "channelType";
      ImageButton channelType = rootView.findViewById(R.id.channel_type);
      if (channelType == null) {
        break missingId;
      }

      missingName = "deleteCarBtn";
      Button deleteCarBtn = rootView.findViewById(R.id.delete_car_btn);
      if (deleteCarBtn == null) {
        break missingId;
      }

      missingName = "editParam";
      Button editParam = rootView.findViewById(R.id.edit_param);
      if (editParam == null) {
        break missingId;
      }

      // Each of the five numbered EditText lookups has its own null check. A layout that holds
      // only some of edit_text1 to edit_text5 therefore fails at the lowest missing number.
      missingName = "editText1";
      EditText editText1 = rootView.findViewById(R.id.edit_text1);
      if (editText1 == null) {
        break missingId;
      }

      missingName = "editText2";
      EditText editText2 = rootView.findViewById(R.id.edit_text2);
      if (editText2 == null) {
        break missingId;
      }

      missingName = "editText3";
      EditText editText3 = rootView.findViewById(R.id.edit_text3);
      if (editText3 == null) {
        break missingId;
      }

      missingName = "editText4";
      EditText editText4 = rootView.findViewById(R.id.edit_text4);
      if (editText4 == null) {
        break missingId;
      }

      missingName = "editText5";
      EditText editText5 = rootView.findViewById(R.id.edit_text5);
      if (editText5 == null) {
        break missingId;
      }

      missingName = "frontAlarmAreaEdittext";
      EditText frontAlarmAreaEdittext = rootView.findViewById(R.id.front_alarm_area_edittext);
      if (frontAlarmAreaEdittext == null) {
        break missingId;
      }

      missingName = "frontAlarmAreaRange";
      TextView frontAlarmAreaRange = rootView.findViewById(R.id.front_alarm_area_range);
      if (frontAlarmAreaRange == null) {
        break missingId;
      }

      missingName = "frontAlarmAreaTextview";
      TextView frontAlarmAreaTextview = rootView.findViewById(R.id.front_alarm_area_textview);
      if (frontAlarmAreaTextview == null) {
        break missingId;
      }

      // As with every lookup here, the cast happens at the assignment through the inferred generic
      // type of findViewById. The declared local type, ImageButton here, is the type that gets
      // checked.
      missingName = "helpImageview2";
      ImageButton helpImageview2 = rootView.findViewById(R.id.help_imageview2);
      if (helpImageview2 == null) {
        break missingId;
      }

      missingName = "helpImageview4";
      ImageButton helpImageview4 = rootView.findViewById(R.id.help_imageview4);
      if (helpImageview4 == null) {
        break missingId;
      }

      missingName = "helpImageview5";
      ImageButton helpImageview5 = rootView.findViewById(R.id.help_imageview5);
      if (helpImageview5 == null) {
        break missingId;
      }

      missingName = "installHeightEdit";
      EditText installHeightEdit = rootView.findViewById(R.id.install_height_edit);
      if (installHeightEdit == null) {
        break missingId;
      }

      missingName = "installHeightRange";
      TextView installHeightRange = rootView.findViewById(R.id.install_height_range);
      if (installHeightRange == null) {
        break missingId;
      }

      missingName = "installHeightTextview";
      TextView installHeightTextview = rootView.findViewById(R.id.install_height_textview);
      if (installHeightTextview == null) {
        break missingId;
      }

      missingName = "ivInstallPosition";
      ImageView ivInstallPosition = rootView.findViewById(R.id.iv_install_position);
      if (ivInstallPosition == null) {
        break missingId;
      }

      // This is the only camel-case ID in bind. Renaming it to snake case in the layout means
      // changing this reference too, since R.id.layoutButtonMenu would no longer exist and this
      // line would not compile.
      missingName = "layoutButtonMenu";
      ConstraintLayout layoutButtonMenu = rootView.findViewById(R.id.layoutButtonMenu);
      if (layoutButtonMenu == null) {
        break missingId;
      }

      // A ScrollView holds at most one direct child, but that limit does not affect bind, which
      // searches by ID at all depths.
      missingName = "paramScrollview";
      ScrollView paramScrollview = rootView.findViewById(R.id.param_scrollview);
      if (paramScrollview == null) {
        break missingId;
      }

      missingName = "pitchAngleEdit";
      EditText pitchAngleEdit = rootView.findViewById(R.id.pitch_angle_edit);
      if (pitchAngleEdit == null) {
        break missingId;
      }

      missingName = "pitchAngleRange";
      TextView pitchAngleRange = rootView.findViewById(R.id.pitch_angle_range);
      if (pitchAngleRange == null) {
        break missingId;
      }

      missingName = "pitchAngleTextview";
      TextView pitchAngleTextview = rootView.findViewById(R.id.pitch_angle_textview);
      if (pitchAngleTextview == null) {
        break missingId;
      }

      missingName = "rollAngleEdit";
      EditText rollAngleEdit = rootView.findViewById(R.id.roll_angle_edit);
      if (rollAngleEdit == null) {
        break missingId;
      }

      missingName = "rollAngleRange";
      TextView rollAngleRange = rootView.findViewById(R.id.roll_angle_range);
      if (rollAngleRange == null) {
        break missingId;
      }

      missingName = "rollAngleTextview";
      TextView rollAngleTextview = rootView.findViewById(R.id.roll_angle_textview);
      if (rollAngleTextview == null) {
        break missingId;
      }

      missingName = "sideAlarmXaEdittext";
      EditText sideAlarmXaEdittext = rootView.findViewById(R.id.side_alarm_xa_edittext);
      if (sideAlarmXaEdittext == null) {
        break missingId;
      }

      missingName = "sideAlarmXaRange";
      TextView sideAlarmXaRange = rootView.findViewById(R.id.side_alarm_xa_range);
      if (sideAlarmXaRange == null) {
        break missingId;
      }

      missingName = "sideAlarmXaTextview";
      TextView sideAlarmXaTextview = rootView.findViewById(R.id.side_alarm_xa_textview);
      if (sideAlarmXaTextview == null) {
        break missingId;
      }

      missingName = "sideAlarmXbEdittext";
      EditText sideAlarmXbEdittext = rootView.findViewById(R.id.side_alarm_xb_edittext);
      if (sideAlarmXbEdittext == null) {
        break missingId;
      }

      missingName = "sideAlarmXbRange";
      TextView sideAlarmXbRange = rootView.findViewById(R.id.side_alarm_xb_range);
      if (sideAlarmXbRange == null) {
        break missingId;
      }

      missingName = "sideAlarmXbTextview";
      TextView sideAlarmXbTextview = rootView.findViewById(R.id.side_alarm_xb_textview);
      if (sideAlarmXbTextview == null) {
        break missingId;
      }

      missingName = "sideAlarmYEdittext";
      EditText sideAlarmYEdittext = rootView.findViewById(R.id.side_alarm_y_edittext);
      if (sideAlarmYEdittext == null) {
        break missingId;
      }

      missingName = "sideAlarmYRange";
      TextView sideAlarmYRange = rootView.findViewById(R.id.side_alarm_y_range);
      if (sideAlarmYRange == null) {
        break missingId;
      }

      missingName = "sideAlarmYTextview";
      TextView sideAlarmYTextview = rootView.findViewById(R.id.side_alarm_y_textview);
      if (sideAlarmYTextview == null) {
        break missingId;
      }

      // textview1 to textview5 are each followed by their Range view, so for a half-present pair
      // the reported name is the first missing member in that interleaved order. For example,
      // textview2Range is reported when textview2 exists but its Range view does not.
      missingName = "textview1";
      TextView textview1 = rootView.findViewById(R.id.textview1);
      if (textview1 == null) {
        break missingId;
      }

      missingName = "textview1Range";
      TextView textview1Range = rootView.findViewById(R.id.textview1_range);
      if (textview1Range == null) {
        break missingId;
      }

      missingName = "textview2";
      TextView textview2 = rootView.findViewById(R.id.textview2);
      if (textview2 == null) {
        break missingId;
      }

      missingName = "textview2Range";
      TextView textview2Range = rootView.findViewById(R.id.textview2_range);
      if (textview2Range == null) {
        break missingId;
      }

      missingName = "textview3";
      TextView textview3 = rootView.findViewById(R.id.textview3);
      if (textview3 == null) {
        break missingId;
      }

      missingName = "textview3Range";
      TextView textview3Range = rootView.findViewById(R.id.textview3_range);
      if (textview3Range == null) {
        break missingId;
      }

      missingName = "textview4";
      TextView textview4 = rootView.findViewById(R.id.textview4);
      if (textview4 == null) {
        break missingId;
      }

      missingName = "textview4Range";
      TextView textview4Range = rootView.findViewById(R.id.textview4_range);
      if (textview4Range == null) {
        break missingId;
      }

      missingName = "textview5";
      TextView textview5 = rootView.findViewById(R.id.textview5);
      if (textview5 == null) {
        break missingId;
      }

      missingName = "textview5Range";
      TextView textview5Range = rootView.findViewById(R.id.textview5_range);
      if (textview5Range == null) {
        break missingId;
      }

      missingName = "vehicleLayout";
      ConstraintLayout vehicleLayout = rootView.findViewById(R.id.vehicle_layout);
      if (vehicleLayout == null) {
        break missingId;
      }

      missingName = "vehicleTypeLayout";
      ConstraintLayout vehicleTypeLayout = rootView.findViewById(R.id.vehicle_type_layout);
      if (vehicleTypeLayout == null) {
        break missingId;
      }

      missingName = "vehicleWeightLayout";
      ConstraintLayout vehicleWeightLayout = rootView.findViewById(R.id.vehicle_weight_layout);
      if (vehicleWeightLayout == null) {
        break missingId;
      }

      missingName = "yawAngleEdit";
      EditText yawAngleEdit = rootView.findViewById(R.id.yaw_angle_edit);
      if (yawAngleEdit == null) {
        break missingId;
      }

      missingName = "yawAngleRange";
      TextView yawAngleRange = rootView.findViewById(R.id.yaw_angle_range);
      if (yawAngleRange == null) {
        break missingId;
      }

      // Last check. Passing it means every local gathered above is non-null, which the constructor
      // and the @NonNull fields rely on.
      missingName = "yawAngleTextview";
      TextView yawAngleTextview = rootView.findViewById(R.id.yaw_angle_textview);
      if (yawAngleTextview == null) {
        break missingId;
      }

      // This cast is the only place the class of rootView is checked. The locals are passed in the
      // constructor's parameter order, which must stay in step with both the constructor and the
      // field list whenever a view is added or removed.
      return new ActivityEssaEssbParamInstallBinding((ConstraintLayout) rootView, ImageLayout,
          addCarBtn, alarmFrontLayout, alarmSideTopLayout, angleLayout, btnBack, btnSave,
          carChannelTextview, carChannelTitleTextview, carLengthEdit, carLengthRange,
          carLengthTitleTextview, carNameEdittext, carNameImage, carNameSpinner,
          carNameTitleTextview, carTypeImage, carTypeSpinner, carTypeTitleTextview, carWeightImage,
          carWeightSpinner, carWeightTitleTextview, carWidthEdit, carWidthRange,
          carWidthTitleTextview, channelLayout, channelType, deleteCarBtn, editParam, editText1,
          editText2, editText3, editText4, editText5, frontAlarmAreaEdittext, frontAlarmAreaRange,
          frontAlarmAreaTextview, helpImageview2, helpImageview4, helpImageview5,
          installHeightEdit, installHeightRange, installHeightTextview, ivInstallPosition,
          layoutButtonMenu, paramScrollview, pitchAngleEdit, pitchAngleRange, pitchAngleTextview,
          rollAngleEdit, rollAngleRange, rollAngleTextview, sideAlarmXaEdittext, sideAlarmXaRange,
          sideAlarmXaTextview, sideAlarmXbEdittext, sideAlarmXbRange, sideAlarmXbTextview,
          sideAlarmYEdittext, sideAlarmYRange, sideAlarmYTextview, textview1, textview1Range,
          textview2, textview2Range, textview3, textview3Range, textview4, textview4Range,
          textview5, textview5Range, vehicleLayout, vehicleTypeLayout, vehicleWeightLayout,
          yawAngleEdit, yawAngleRange, yawAngleTextview);
    }
    // Reached only by a break from the labeled block, so missingName always holds a field name
    // here. For example, a layout lacking car_width_edit gives "Missing required view with ID:
    // carWidthEdit", which carries the Java field name rather than the resource ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
