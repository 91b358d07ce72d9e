/*
 * Binds the ten views of the activity_calibration_jp8dot layout to typed final fields, so callers
 * reach them without doing their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind, and bind can also be called on a tree that already exists. bind looks up each
 * view by ID in a fixed order and calls the private constructor only when all ten are found, so no
 * field of an instance is ever null.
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

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

public final class ActivityCalibrationJp8dotBinding implements ViewBinding {
    @NonNull
    public final Button btnBack;

    @NonNull
    public final Button btnDefault;

    @NonNull
    public final Button btnHelp;

    @NonNull
    public final Button btnSave;

    /**
     * The one field typed CommonCalibrateImageView, and the only ID here taken from the sdk2 R
     * class.
     */
    @NonNull
    public final CommonCalibrateImageView image;

    @NonNull
    public final ImageView imgDown;

    @NonNull
    public final ImageView imgLeft;

    @NonNull
    public final ImageView imgRight;

    @NonNull
    public final ImageView imgUp;

    /**
     * The only view looked up through this module's own R class; the other nine IDs resolve
     * through the smartpad or sdk2 R classes.
     */
    @NonNull
    public final FrameLayout layoutLoadig;

    /**
     * Private and reachable only through getRoot, the single method ViewBinding requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, after bind has already checked every argument for
     * null.
     */
    private ActivityCalibrationJp8dotBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnDefault, @NonNull Button btnHelp, @NonNull Button btnSave,
            @NonNull CommonCalibrateImageView image, @NonNull ImageView imgDown, @NonNull ImageView imgLeft,
            @NonNull ImageView imgRight, @NonNull ImageView imgUp, @NonNull FrameLayout layoutLoadig) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDefault = btnDefault;
        this.btnHelp = btnHelp;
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

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must put getRoot() into a hierarchy itself.
     */
    @NonNull
    public static ActivityCalibrationJp8dotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand afterwards; passing
     * parent still lets the inflater build the root's layout params from it. When attachToParent
     * is true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityCalibrationJp8dotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_calibration_jp8dot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must itself be a ConstraintLayout, or the cast at the end throws
     * ClassCastException; findViewById checks rootView and its descendants, so each ID only has to
     * occur somewhere in that tree.
     */
    @NonNull
    public static ActivityCalibrationJp8dotBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        String missingId;
        // Every failed lookup breaks out of this labelled block to the throw below, while a
        // complete set leaves through the return inside it.
        missingView: {
            Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
            if (btnBack == null) {
                missingId = "btnBack";
                break missingView;
            }

            Button btnDefault = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_default);
            if (btnDefault == null) {
                missingId = "btnDefault";
                break missingView;
            }

            Button btnHelp = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_help);
            if (btnHelp == null) {
                missingId = "btnHelp";
                break missingView;
            }

            Button btnSave = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
            if (btnSave == null) {
                missingId = "btnSave";
                break missingView;
            }

            CommonCalibrateImageView image = rootView.findViewById(com.symetia.sdk2.R.id.image);
            if (image == null) {
                missingId = "image";
                break missingView;
            }

            ImageView imgDown = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_down);
            if (imgDown == null) {
                missingId = "imgDown";
                break missingView;
            }

            ImageView imgLeft = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_left);
            if (imgLeft == null) {
                missingId = "imgLeft";
                break missingView;
            }

            ImageView imgRight = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_right);
            if (imgRight == null) {
                missingId = "imgRight";
                break missingView;
            }

            ImageView imgUp = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_up);
            if (imgUp == null) {
                missingId = "imgUp";
                break missingView;
            }

            FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
            if (layoutLoadig == null) {
                missingId = "layoutLoadig";
                break missingView;
            }

            return new ActivityCalibrationJp8dotBinding((ConstraintLayout) rootView, btnBack, btnDefault, btnHelp,
                    btnSave, image, imgDown, imgLeft, imgRight, imgUp, layoutLoadig);
        }
        // For example, if btn_help is absent, btnBack and btnDefault are found first and the
        // message ends in btnHelp, which is the field name rather than the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
