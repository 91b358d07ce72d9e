/*
 * Exposes the six child views of R.layout.activity_c27calibration, plus its root, as final typed
 * fields. inflate builds the tree and forwards it to bind. bind looks the views up in a fixed
 * order and either throws for the first missing one or passes them all to the private constructor.
 * getRoot returns the ConstraintLayout that bind received.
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
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.c27.C27CalibrationImageView;

/**
 * Activity_C27校准界面控件
 */
public final class ActivityC27calibrationBinding implements ViewBinding {

    /**
     * Kept for getRoot; it is the same object that bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final C27CalibrationImageView image;
    @NonNull
    public final FrameLayout layoutLoadig;
    @NonNull
    public final TextView tip;

    /**
     * Reached only from bind, after every lookup has returned a view.
     */
    private ActivityC27calibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
                                         @NonNull Button btnSave, @NonNull ConstraintLayout constraintLayout,
                                         @NonNull C27CalibrationImageView image,
                                         @NonNull FrameLayout layoutLoadig, @NonNull TextView tip) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnSave = btnSave;
        this.constraintLayout = constraintLayout;
        this.image = image;
        this.layoutLoadig = layoutLoadig;
        this.tip = tip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityC27calibrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root; with a null parent, the root's layout_* attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityC27calibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // parent only supplies LayoutParams here; attaching happens in the addView below, which
        // throws NullPointerException if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.activity_c27calibration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityC27calibrationBinding bind(@NonNull View rootView) {
        // Always names the lookup in progress, so a break carries the right name to the throw.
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
        // This id, like btn_back and btn_save, comes from the smartpad R class; the view found
        // must be a ConstraintLayout.
        ConstraintLayout constraintLayout = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.constraintLayout);
        if (constraintLayout == null) {
            break missingId;
        }

        missingId = "image";
        // Resolved through the sdk2 R class; the found view must be a C27CalibrationImageView, or
        // the assignment throws ClassCastException.
        C27CalibrationImageView image = rootView.findViewById(com.symetia.sdk2.R.id.image);
        if (image == null) {
            break missingId;
        }

        missingId = "layoutLoadig";
        FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
        if (layoutLoadig == null) {
            break missingId;
        }

        missingId = "tip";
        TextView tip = rootView.findViewById(R.id.tip);
        if (tip == null) {
            break missingId;
        }

        // Only reached when no lookup broke out; a root that is not a ConstraintLayout fails the
        // cast.
        return new ActivityC27calibrationBinding((ConstraintLayout) rootView, btnBack, btnSave, constraintLayout,
                image, layoutLoadig, tip);
        }
        // Only reached by a break; for example, a layout lacking tip gives the message ending in
        // tip.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
