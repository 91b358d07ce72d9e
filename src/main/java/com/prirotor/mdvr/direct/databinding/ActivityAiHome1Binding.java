/*
 * Binds the activity_ai_home_1 layout to typed final fields: twenty-five buttons, a guideline and
 * a text view. The two inflate methods inflate the layout and pass its root to bind. bind can also
 * be given an already inflated tree directly. bind finds each child in a fixed order and either
 * throws at the first absent one or passes all of them to the private constructor, so a built
 * instance never has an empty field. getRoot returns the root that bind was given, typed as
 * ConstraintLayout.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAiHome1Binding implements ViewBinding {
  /**
   * The view given to bind, exposed only through getRoot. It must be a ConstraintLayout, because
   * bind casts it before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Button fields appear in ascending order of their layout ids, which is also the order bind
   * checks them. When several buttons are missing, the one reported is therefore the first absent
   * button in this sequence, not every missing one.
   */
  @NonNull
  public final Button btn1062C28;

  @NonNull
  public final Button btn4Dots;

  @NonNull
  public final Button btnAdas;

  @NonNull
  public final Button btnAvm;

  @NonNull
  public final Button btnBsd;

  @NonNull
  public final Button btnBsdArticulated;

  @NonNull
  public final Button btnBusParking;

  @NonNull
  public final Button btnC27;

  @NonNull
  public final Button btnC28;

  @NonNull
  public final Button btnC34;

  @NonNull
  public final Button btnC46;

  @NonNull
  public final Button btnC53;

  @NonNull
  public final Button btnDriverRegist;

  @NonNull
  public final Button btnDsc;

  @NonNull
  public final Button btnDsm;

  @NonNull
  public final Button btnEssa;

  @NonNull
  public final Button btnEssb;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnHuanwei;

  @NonNull
  public final Button btnJpForget;

  @NonNull
  public final Button btnSc;

  @NonNull
  public final Button btnStandForget;

  @NonNull
  public final Button btnWarehouseDoor;

  @NonNull
  public final Button btnYuntai;

  @NonNull
  public final Button btnZ5;

  /**
   * guideline and text are resolved through this package's R, unlike the buttons above, which use
   * com.prirotor.mdvr.smartpad.R.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView text;

  /**
   * Private, so bind is the only caller, and it passes each argument only after that view passed
   * its null check. Each field then refers to the same view object that sits in the inflated tree.
   */
  private ActivityAiHome1Binding(@NonNull ConstraintLayout rootView, @NonNull Button btn1062C28,
      @NonNull Button btn4Dots, @NonNull Button btnAdas, @NonNull Button btnAvm,
      @NonNull Button btnBsd, @NonNull Button btnBsdArticulated, @NonNull Button btnBusParking,
      @NonNull Button btnC27, @NonNull Button btnC28, @NonNull Button btnC34, @NonNull Button btnC46,
      @NonNull Button btnC53, @NonNull Button btnDriverRegist, @NonNull Button btnDsc,
      @NonNull Button btnDsm, @NonNull Button btnEssa, @NonNull Button btnEssb,
      @NonNull Button btnExit, @NonNull Button btnHuanwei, @NonNull Button btnJpForget,
      @NonNull Button btnSc, @NonNull Button btnStandForget, @NonNull Button btnWarehouseDoor,
      @NonNull Button btnYuntai, @NonNull Button btnZ5, @NonNull Guideline guideline,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.btn1062C28 = btn1062C28;
    this.btn4Dots = btn4Dots;
    this.btnAdas = btnAdas;
    this.btnAvm = btnAvm;
    this.btnBsd = btnBsd;
    this.btnBsdArticulated = btnBsdArticulated;
    this.btnBusParking = btnBusParking;
    this.btnC27 = btnC27;
    this.btnC28 = btnC28;
    this.btnC34 = btnC34;
    this.btnC46 = btnC46;
    this.btnC53 = btnC53;
    this.btnDriverRegist = btnDriverRegist;
    this.btnDsc = btnDsc;
    this.btnDsm = btnDsm;
    this.btnEssa = btnEssa;
    this.btnEssb = btnEssb;
    this.btnExit = btnExit;
    this.btnHuanwei = btnHuanwei;
    this.btnJpForget = btnJpForget;
    this.btnSc = btnSc;
    this.btnStandForget = btnStandForget;
    this.btnWarehouseDoor = btnWarehouseDoor;
    this.btnYuntai = btnYuntai;
    this.btnZ5 = btnZ5;
    this.guideline = guideline;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiHome1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiHome1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. With true, the inflater would return the parent
    // instead of the layout root, and bind would then search and cast the parent. The parent still
    // serves to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_ai_home_1, parent, false);
    // A true flag with a null parent ends in NullPointerException at addView. With false, a given
    // parent only shapes the layout params, and the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiHome1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the field name of the first missing view.
    int id;
    String missingId;
    missingId: {
      // Every button id in this method comes from com.prirotor.mdvr.smartpad.R. Each lookup finds
      // its button only if that class's id equals the one assigned in the inflated layout.
      id = com.prirotor.mdvr.smartpad.R.id.btn_1062_c28;
      Button btn1062C28 = rootView.findViewById(id);
      if (btn1062C28 == null) {
        missingId = "btn1062C28";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_4_dots;
      Button btn4Dots = rootView.findViewById(id);
      if (btn4Dots == null) {
        missingId = "btn4Dots";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_adas;
      Button btnAdas = rootView.findViewById(id);
      if (btnAdas == null) {
        missingId = "btnAdas";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_avm;
      Button btnAvm = rootView.findViewById(id);
      if (btnAvm == null) {
        missingId = "btnAvm";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_bsd;
      Button btnBsd = rootView.findViewById(id);
      if (btnBsd == null) {
        missingId = "btnBsd";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_bsd_articulated;
      Button btnBsdArticulated = rootView.findViewById(id);
      if (btnBsdArticulated == null) {
        missingId = "btnBsdArticulated";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_bus_parking;
      Button btnBusParking = rootView.findViewById(id);
      if (btnBusParking == null) {
        missingId = "btnBusParking";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_c27;
      Button btnC27 = rootView.findViewById(id);
      if (btnC27 == null) {
        missingId = "btnC27";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_c28;
      Button btnC28 = rootView.findViewById(id);
      if (btnC28 == null) {
        missingId = "btnC28";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_c34;
      Button btnC34 = rootView.findViewById(id);
      if (btnC34 == null) {
        missingId = "btnC34";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_c46;
      Button btnC46 = rootView.findViewById(id);
      if (btnC46 == null) {
        missingId = "btnC46";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_c53;
      Button btnC53 = rootView.findViewById(id);
      if (btnC53 == null) {
        missingId = "btnC53";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_driver_regist;
      Button btnDriverRegist = rootView.findViewById(id);
      if (btnDriverRegist == null) {
        missingId = "btnDriverRegist";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_dsc;
      Button btnDsc = rootView.findViewById(id);
      if (btnDsc == null) {
        missingId = "btnDsc";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_dsm;
      Button btnDsm = rootView.findViewById(id);
      if (btnDsm == null) {
        missingId = "btnDsm";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_essa;
      Button btnEssa = rootView.findViewById(id);
      if (btnEssa == null) {
        missingId = "btnEssa";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_essb;
      Button btnEssb = rootView.findViewById(id);
      if (btnEssb == null) {
        missingId = "btnEssb";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_exit;
      Button btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        missingId = "btnExit";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_huanwei;
      Button btnHuanwei = rootView.findViewById(id);
      if (btnHuanwei == null) {
        missingId = "btnHuanwei";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_jp_forget;
      Button btnJpForget = rootView.findViewById(id);
      if (btnJpForget == null) {
        missingId = "btnJpForget";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_sc;
      Button btnSc = rootView.findViewById(id);
      if (btnSc == null) {
        missingId = "btnSc";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_stand_forget;
      Button btnStandForget = rootView.findViewById(id);
      if (btnStandForget == null) {
        missingId = "btnStandForget";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_warehouse_door;
      Button btnWarehouseDoor = rootView.findViewById(id);
      if (btnWarehouseDoor == null) {
        missingId = "btnWarehouseDoor";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_yuntai;
      Button btnYuntai = rootView.findViewById(id);
      if (btnYuntai == null) {
        missingId = "btnYuntai";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_z5;
      Button btnZ5 = rootView.findViewById(id);
      if (btnZ5 == null) {
        missingId = "btnZ5";
        break missingId;
      }

      // The last two lookups switch to this package's R for the guideline and the text view.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        missingId = "guideline";
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      // Reached only when all twenty-seven lookups return views. The cast of rootView happens
      // here, so a non-ConstraintLayout root fails at this step even after every child was found.
      return new ActivityAiHome1Binding((ConstraintLayout) rootView, btn1062C28, btn4Dots, btnAdas,
          btnAvm, btnBsd, btnBsdArticulated, btnBusParking, btnC27, btnC28, btnC34, btnC46, btnC53,
          btnDriverRegist, btnDsc, btnDsm, btnEssa, btnEssb, btnExit, btnHuanwei, btnJpForget,
          btnSc, btnStandForget, btnWarehouseDoor, btnYuntai, btnZ5, guideline, text);
    }
    // Only a break leads here, so missingId is always set. For example, a tree without btn_dsm,
    // but with every button before it, yields "Missing required view with ID: btnDsm". id holds
    // the last looked-up id but is left out of the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
