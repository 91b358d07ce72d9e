/*
 * Maps R.layout.activity_c34calibration onto seven final view fields and the root: five buttons, a
 * C34CalibrationImageViewNew and a FrameLayout. The inflate overloads create the tree and pass it
 * to bind. bind resolves each view by id in field order, throws NullPointerException naming the
 * first missing one, and otherwise builds the binding through the private constructor. getRoot
 * hands back the ConstraintLayout that bind received.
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

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.c34.C34CalibrationImageViewNew;

/**
 * Activity_C34校准界面控件
 */
public final class ActivityC34calibrationBinding implements ViewBinding {

    /**
     * Returned by getRoot; set once from the view given to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnDefault;
    @NonNull
    public final Button btnDisable;
    @NonNull
    public final Button btnEnable;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final C34CalibrationImageViewNew image;
    @NonNull
    public final FrameLayout layoutLoadig;

    /**
     * Only bind constructs this, with every view already confirmed non-null.
     */
    private ActivityC34calibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
                                         @NonNull Button btnDefault, @NonNull Button btnDisable,
                                         @NonNull Button btnEnable, @NonNull Button btnSave,
                                         @NonNull C34CalibrationImageViewNew image,
                                         @NonNull FrameLayout layoutLoadig) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDefault = btnDefault;
        this.btnDisable = btnDisable;
        this.btnEnable = btnEnable;
        this.btnSave = btnSave;
        this.image = image;
        this.layoutLoadig = layoutLoadig;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityC34calibrationBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root; with a null parent, the root's layout_* attributes are not turned
        // into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityC34calibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates against parent without attaching; the addView below attaches and throws
        // NullPointerException when parent is null and attachToParent is true.
        View root = inflater.inflate(R.layout.activity_c34calibration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityC34calibrationBinding bind(@NonNull View rootView) {
        // Tracks the field being looked up, so the throw can report which one was missing.
        String missingId;
        // Each missing view breaks out with its field name for the error message
        missingId: {
        missingId = "btnBack";
        Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
        if (btnBack == null) {
            break missingId;
        }

        missingId = "btnDefault";
        // btn_back, btn_default and btn_save come from the smartpad R class, while btn_disable and
        // btn_enable come from this module's R.
        Button btnDefault = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_default);
        if (btnDefault == null) {
            break missingId;
        }

        missingId = "btnDisable";
        Button btnDisable = rootView.findViewById(R.id.btn_disable);
        if (btnDisable == null) {
            break missingId;
        }

        missingId = "btnEnable";
        Button btnEnable = rootView.findViewById(R.id.btn_enable);
        if (btnEnable == null) {
            break missingId;
        }

        missingId = "btnSave";
        Button btnSave = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
        if (btnSave == null) {
            break missingId;
        }

        missingId = "image";
        // The sdk2 id must belong to a C34CalibrationImageViewNew, or this assignment throws
        // ClassCastException.
        C34CalibrationImageViewNew image = rootView.findViewById(com.symetia.sdk2.R.id.image);
        if (image == null) {
            break missingId;
        }

        missingId = "layoutLoadig";
        FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
        if (layoutLoadig == null) {
            break missingId;
        }

        // Runs only when all seven lookups succeeded; the root cast throws ClassCastException for
        // a root that is not a ConstraintLayout.
        return new ActivityC34calibrationBinding((ConstraintLayout) rootView, btnBack, btnDefault, btnDisable, btnEnable,
                btnSave, image, layoutLoadig);
        }
        // Only a break leads here; with btnDisable and btnEnable both absent, the message names
        // btnDisable, because it is looked up first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
