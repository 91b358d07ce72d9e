/*
 * Gives typed references to the eight child views of R.layout.activity_bsdcalibration: two
 * buttons, a BSDCalibrationImageView, four ImageViews and a FrameLayout. The inflate overloads
 * build the tree and always finish in bind, which looks up each view in a fixed order. bind throws
 * on the first view it cannot find, naming that field, and otherwise passes every view to the
 * private constructor. getRoot returns the ConstraintLayout root that bind was given.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.bsd_side.BSDCalibrationImageView;

/**
 * 盲区视频界面校准
 */
public final class ActivityBsdcalibrationBinding implements ViewBinding {

    /**
     * Root passed to bind; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final BSDCalibrationImageView image;
    @NonNull
    public final ImageView imgDown;
    @NonNull
    public final ImageView imgLeft;
    @NonNull
    public final ImageView imgRight;
    @NonNull
    public final ImageView imgUp;
    @NonNull
    public final FrameLayout layoutLoadig;

    /**
     * Only bind calls this, after confirming that each view is non-null.
     */
    private ActivityBsdcalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
                                         @NonNull Button btnSave, @NonNull BSDCalibrationImageView image,
                                         @NonNull ImageView imgDown, @NonNull ImageView imgLeft,
                                         @NonNull ImageView imgRight, @NonNull ImageView imgUp,
                                         @NonNull FrameLayout layoutLoadig) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.image = image;
        this.imgDown = imgDown;
        this.imgLeft = imgLeft;
        this.imgRight = imgRight;
        this.imgUp = imgUp;
        this.layoutLoadig = layoutLoadig;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBsdcalibrationBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is returned detached; the caller decides where it goes, for example
        // setContentView(binding.getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBsdcalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Passing parent while inflating with false gives the root LayoutParams for parent without
        // attaching it. A true attachToParent with a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_bsdcalibration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBsdcalibrationBinding bind(@NonNull View rootView) {
        // Holds the name of the current lookup, so the throw below can report which view was
        // absent.
        String missingId;
        // Each missing view breaks out with its field name for the error message
        missingId: {
        missingId = "btnBack";
        // Most ids here come from the smartpad R class; a lookup finds a view only when one under
        // rootView has that exact id.
        Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
        if (btnBack == null) {
            break missingId;
        }

        missingId = "btnSave";
        Button btnSave = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
        if (btnSave == null) {
            break missingId;
        }

        missingId = "image";
        // image is looked up through the sdk2 R class, and the view found must be a
        // BSDCalibrationImageView, or the assignment throws ClassCastException.
        BSDCalibrationImageView image = rootView.findViewById(com.symetia.sdk2.R.id.image);
        if (image == null) {
            break missingId;
        }

        missingId = "imgDown";
        ImageView imgDown = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_down);
        if (imgDown == null) {
            break missingId;
        }

        missingId = "imgLeft";
        ImageView imgLeft = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_left);
        if (imgLeft == null) {
            break missingId;
        }

        missingId = "imgRight";
        ImageView imgRight = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_right);
        if (imgRight == null) {
            break missingId;
        }

        missingId = "imgUp";
        ImageView imgUp = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_up);
        if (imgUp == null) {
            break missingId;
        }

        missingId = "layoutLoadig";
        // layoutLoadig is looked up through this module's own R.
        FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
        if (layoutLoadig == null) {
            break missingId;
        }

        // Reached only when every lookup succeeded; a root that is not a ConstraintLayout makes
        // the cast throw ClassCastException.
        return new ActivityBsdcalibrationBinding((ConstraintLayout) rootView, btnBack, btnSave, image, imgDown,
                imgLeft, imgRight, imgUp, layoutLoadig);
        }
        // Reached only by a break, so missingId is always set here; for example, a layout without
        // img_left gives the message ending in imgLeft.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
