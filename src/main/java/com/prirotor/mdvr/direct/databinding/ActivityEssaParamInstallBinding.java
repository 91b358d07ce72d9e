/*
 * Gives typed, non-null references to the views of the activity_essa_param_install layout. Either
 * inflate overload builds the view tree from that layout and passes its root to bind. bind
 * searches for fourteen child views by ID in a fixed order and, only when every one is found,
 * hands them to the private constructor, which keeps them in final fields. The first view not
 * found stops the search with a NullPointerException that names it, and getRoot returns the root
 * that bind was given.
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
import android.widget.ScrollView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.essab.MySpinnerView;

public final class ActivityEssaParamInstallBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; unlike the child views it is private and
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.Image_layout; when it is absent, the exception message shows this field name
   * rather than that resource name.
   */
  @NonNull
  public final ConstraintLayout ImageLayout;

  @NonNull
  public final Button addCarBtn;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button deleteCarBtn;

  @NonNull
  public final Button editParam;

  @NonNull
  public final ImageView ivInstallPosition;

  @NonNull
  public final LinearLayout layoutButtonMenu;

  @NonNull
  public final LinearLayout llCarAction;

  @NonNull
  public final LinearLayout llContentLay;

  @NonNull
  public final MySpinnerView mSpCarName;

  @NonNull
  public final MySpinnerView mSpCarType;

  @NonNull
  public final MySpinnerView mSpCarWeight;

  @NonNull
  public final ScrollView paramScrollview;

  /**
   * Private, so bind is the only way to build an instance; it stores the references without
   * checking them and relies on bind having rejected every null.
   */
  private ActivityEssaParamInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ImageLayout, @NonNull Button addCarBtn, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull Button deleteCarBtn, @NonNull Button editParam,
      @NonNull ImageView ivInstallPosition, @NonNull LinearLayout layoutButtonMenu,
      @NonNull LinearLayout llCarAction, @NonNull LinearLayout llContentLay,
      @NonNull MySpinnerView mSpCarName, @NonNull MySpinnerView mSpCarType,
      @NonNull MySpinnerView mSpCarWeight, @NonNull ScrollView paramScrollview) {
    this.rootView = rootView;
    this.ImageLayout = ImageLayout;
    this.addCarBtn = addCarBtn;
    this.btnBack = btnBack;
    this.btnSave = btnSave;
    this.deleteCarBtn = deleteCarBtn;
    this.editParam = editParam;
    this.ivInstallPosition = ivInstallPosition;
    this.layoutButtonMenu = layoutButtonMenu;
    this.llCarAction = llCarAction;
    this.llContentLay = llContentLay;
    this.mSpCarName = mSpCarName;
    this.mSpCarType = mSpCarType;
    this.mSpCarWeight = mSpCarWeight;
    this.paramScrollview = paramScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root is detached and the caller must place it.
   */
  @NonNull
  public static ActivityEssaParamInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEssaParamInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching: a non-null parent only supplies layout params
    // for the root, and the addView below does the attaching when attachToParent asks for it.
    View root = inflater.inflate(R.layout.activity_essa_param_install, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and a
    // NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEssaParamInstallBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingId;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw after it; only a pass in which all fourteen lookups succeed reaches the constructor.
    missingView: {
      // missingId is set before each lookup, so at a break it holds the field name of the view
      // that was just not found.
      missingId = "ImageLayout";
      ConstraintLayout ImageLayout = (ConstraintLayout) rootView.findViewById(R.id.Image_layout);
      if (ImageLayout == null) {
        break missingView;
      }

      missingId = "addCarBtn";
      Button addCarBtn = (Button) rootView.findViewById(R.id.add_car_btn);
      if (addCarBtn == null) {
        break missingView;
      }

      missingId = "btnBack";
      // This ID, like the btnSave ID below, comes from the R class of the
      // com.prirotor.mdvr.smartpad package rather than this package's R; the lookup succeeds only
      // if the inflated layout holds a view with that ID.
      Button btnBack = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
      if (btnBack == null) {
        break missingView;
      }

      missingId = "btnSave";
      Button btnSave = (Button) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
      if (btnSave == null) {
        break missingView;
      }

      missingId = "deleteCarBtn";
      Button deleteCarBtn = (Button) rootView.findViewById(R.id.delete_car_btn);
      if (deleteCarBtn == null) {
        break missingView;
      }

      missingId = "editParam";
      Button editParam = (Button) rootView.findViewById(R.id.edit_param);
      if (editParam == null) {
        break missingView;
      }

      missingId = "ivInstallPosition";
      ImageView ivInstallPosition = (ImageView) rootView.findViewById(R.id.iv_install_position);
      if (ivInstallPosition == null) {
        break missingView;
      }

      missingId = "layoutButtonMenu";
      LinearLayout layoutButtonMenu = (LinearLayout) rootView.findViewById(R.id.layoutButtonMenu);
      if (layoutButtonMenu == null) {
        break missingView;
      }

      missingId = "llCarAction";
      LinearLayout llCarAction = (LinearLayout) rootView.findViewById(R.id.llCarAction);
      if (llCarAction == null) {
        break missingView;
      }

      missingId = "llContentLay";
      LinearLayout llContentLay = (LinearLayout) rootView.findViewById(R.id.llContentLay);
      if (llContentLay == null) {
        break missingView;
      }

      missingId = "mSpCarName";
      // findViewById searches rootView and its descendants; a view that has this ID but another
      // class makes the cast throw ClassCastException instead of taking the missing-view path.
      MySpinnerView mSpCarName = (MySpinnerView) rootView.findViewById(R.id.mSpCarName);
      if (mSpCarName == null) {
        break missingView;
      }

      missingId = "mSpCarType";
      MySpinnerView mSpCarType = (MySpinnerView) rootView.findViewById(R.id.mSpCarType);
      if (mSpCarType == null) {
        break missingView;
      }

      missingId = "mSpCarWeight";
      MySpinnerView mSpCarWeight = (MySpinnerView) rootView.findViewById(R.id.mSpCarWeight);
      if (mSpCarWeight == null) {
        break missingView;
      }

      missingId = "paramScrollview";
      ScrollView paramScrollview = (ScrollView) rootView.findViewById(R.id.param_scrollview);
      if (paramScrollview == null) {
        break missingView;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout, and that check happens only after every child lookup has passed.
      return new ActivityEssaParamInstallBinding((ConstraintLayout) rootView, ImageLayout,
          addCarBtn, btnBack, btnSave, deleteCarBtn, editParam, ivInstallPosition,
          layoutButtonMenu, llCarAction, llContentLay, mSpCarName, mSpCarType, mSpCarWeight,
          paramScrollview);
    }
    // Worked case: if the layout has no view with R.id.edit_param, the five lookups before it
    // succeed, the sixth breaks out, later views such as ivInstallPosition are never searched, and
    // the message reads Missing required view with ID: editParam.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
