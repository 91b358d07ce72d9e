/*
 * Binds R.layout.activity_bus_parking_calibration: the seven child views become final fields after
 * one pass of id lookups in bind. Both inflate overloads lead to bind. bind checks the views in
 * field order and throws NullPointerException for the first one it cannot find, naming that field;
 * otherwise it builds the binding through the private constructor. getRoot gives back the
 * ConstraintLayout root that bind was given.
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
import com.prirotor.mdvr.direct.calibrate.busParking.BusParkingCalibrationImageView;

/**
 * 公交泊车校准
 */
public final class ActivityBusParkingCalibrationBinding implements ViewBinding {

    /**
     * Returned by getRoot; set once from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnSave;
    /**
     * An inner ConstraintLayout, distinct from rootView; it is found by id, while rootView is the
     * view passed to bind.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final BusParkingCalibrationImageView image;
    @NonNull
    public final ImageView imgDown;
    @NonNull
    public final ImageView imgUp;
    @NonNull
    public final FrameLayout layoutLoadig;

    /**
     * Private, so every instance comes from bind, with all views already checked to be non-null.
     */
    private ActivityBusParkingCalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
                                                @NonNull Button btnSave, @NonNull ConstraintLayout constraintLayout,
                                                @NonNull BusParkingCalibrationImageView image,
                                                @NonNull ImageView imgDown, @NonNull ImageView imgUp,
                                                @NonNull FrameLayout layoutLoadig) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.constraintLayout = constraintLayout;
        this.image = image;
        this.imgDown = imgDown;
        this.imgUp = imgUp;
        this.layoutLoadig = layoutLoadig;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBusParkingCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach; the root's layout_* attributes have no container
        // to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBusParkingCalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater gets parent for LayoutParams but false for attaching; the addView below
        // does the attach. A null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.activity_bus_parking_calibration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBusParkingCalibrationBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the view that returned null.
        String missingId;
        // Each missing view breaks out with its field name for the error message
        missingId: {
        missingId = "btnBack";
        Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
        if (btnBack == null) {
            break missingId;
        }

        missingId = "btnSave";
        Button btnSave = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
        if (btnSave == null) {
            break missingId;
        }

        missingId = "constraintLayout";
        // Looked up through the smartpad R class; only a view with that id under rootView
        // satisfies it.
        ConstraintLayout constraintLayout = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.constraintLayout);
        if (constraintLayout == null) {
            break missingId;
        }

        missingId = "image";
        // The sdk2 R class supplies this id; the view found must be a
        // BusParkingCalibrationImageView, or the assignment throws ClassCastException.
        BusParkingCalibrationImageView image = rootView.findViewById(com.symetia.sdk2.R.id.image);
        if (image == null) {
            break missingId;
        }

        missingId = "imgDown";
        ImageView imgDown = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_down);
        if (imgDown == null) {
            break missingId;
        }

        missingId = "imgUp";
        ImageView imgUp = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_up);
        if (imgUp == null) {
            break missingId;
        }

        missingId = "layoutLoadig";
        FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
        if (layoutLoadig == null) {
            break missingId;
        }

        // Runs only once all seven lookups returned views; the root cast throws ClassCastException
        // if the root is not a ConstraintLayout.
        return new ActivityBusParkingCalibrationBinding((ConstraintLayout) rootView, btnBack, btnSave, constraintLayout,
                image, imgDown, imgUp, layoutLoadig);
        }
        // Only a break reaches this; with imgDown and imgUp both missing, the message names
        // imgDown, because it is looked up first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
