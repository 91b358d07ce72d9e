/*
 * Binds the activity_essb_param_install layout to thirteen typed, non-null fields, with a single
 * spinner field, mSpChannel, in the place of separate car-type and car-weight spinners. inflate
 * builds the tree and calls bind, and bind looks up each view by ID in declaration order. The
 * private constructor runs only after all thirteen are found. Otherwise bind throws a
 * NullPointerException naming the first one that is absent.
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

public final class ActivityEssbParamInstallBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to ConstraintLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Set only from the view with R.id.mSpChannel, which bind casts to MySpinnerView.
   */
  @NonNull
  public final MySpinnerView mSpChannel;

  @NonNull
  public final ScrollView paramScrollview;

  /**
   * Reachable only from bind; it copies the thirteen references as given and performs no checks of
   * its own.
   */
  private ActivityEssbParamInstallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ImageLayout, @NonNull Button addCarBtn, @NonNull Button btnBack,
      @NonNull Button btnSave, @NonNull Button deleteCarBtn, @NonNull Button editParam,
      @NonNull ImageView ivInstallPosition, @NonNull LinearLayout layoutButtonMenu,
      @NonNull LinearLayout llCarAction, @NonNull LinearLayout llContentLay,
      @NonNull MySpinnerView mSpCarName, @NonNull MySpinnerView mSpChannel,
      @NonNull ScrollView paramScrollview) {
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
    this.mSpChannel = mSpChannel;
    this.paramScrollview = paramScrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the caller decides where the root goes.
   */
  @NonNull
  public static ActivityEssbParamInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEssbParamInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView below, so the
    // inflater's own attach flag is always false.
    View root = inflater.inflate(R.layout.activity_essb_param_install, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind arrives after the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityEssbParamInstallBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, used in the exception message.
    String missingId;
    // A break from any lookup skips the return at the end of this block and lands on the throw;
    // the constructor call is reached only when no lookup breaks.
    missingView: {
      // The label text is the Java field name, so the message for a missing R.id.Image_layout says
      // ImageLayout.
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
      // btnBack and btnSave take their IDs from the com.prirotor.mdvr.smartpad R class, not this
      // package's R, and are found only if the layout uses those same IDs.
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
      MySpinnerView mSpCarName = (MySpinnerView) rootView.findViewById(R.id.mSpCarName);
      if (mSpCarName == null) {
        break missingView;
      }

      missingId = "mSpChannel";
      // A view with this ID that is not a MySpinnerView makes the cast throw ClassCastException,
      // not the missing-view exception.
      MySpinnerView mSpChannel = (MySpinnerView) rootView.findViewById(R.id.mSpChannel);
      if (mSpChannel == null) {
        break missingView;
      }

      missingId = "paramScrollview";
      ScrollView paramScrollview = (ScrollView) rootView.findViewById(R.id.param_scrollview);
      if (paramScrollview == null) {
        break missingView;
      }

      // rootView is cast here, after all lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException only at this point.
      return new ActivityEssbParamInstallBinding((ConstraintLayout) rootView, ImageLayout,
          addCarBtn, btnBack, btnSave, deleteCarBtn, editParam, ivInstallPosition,
          layoutButtonMenu, llCarAction, llContentLay, mSpCarName, mSpChannel, paramScrollview);
    }
    // Worked case: with no view for R.id.mSpChannel, the lookup for mSpCarName succeeds, the next
    // one breaks, paramScrollview is never searched, and the message is Missing required view with
    // ID: mSpChannel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
