/*
 * Binds ten views of the activity_dsc_driver_position layout to typed final fields: three buttons,
 * two RadioButtons, a RadioGroup, a Guideline, an image view, a text view and an inner
 * ConstraintLayout. inflate builds the tree and passes its root to bind. bind finds every view by
 * ID in a fixed order and builds an instance only when none is missing; otherwise it throws. The
 * fields are final and set once, so a binding always refers to the views of the tree it was made
 * from.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.direct.R;

public final class ActivityDscDriverPositionBinding implements ViewBinding {
    @NonNull
    public final Button btnExit;

    @NonNull
    public final Button btnPrevious;

    @NonNull
    public final Button btnSave;

    /**
     * Typed RadioButton despite the field name; if the view at checkBox_left is some other class,
     * bind fails with ClassCastException at that assignment, not with the missing-view error.
     */
    @NonNull
    public final RadioButton checkBoxLeft;

    @NonNull
    public final RadioButton checkBoxRight;

    /**
     * Found by its own ID, separately from rootView; if the root itself carried that ID,
     * findViewById would return the root and both fields would hold the same object.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final CommonCalibrateImageView image;

    @NonNull
    public final RadioGroup rgAdasUnit;

    @NonNull
    public final TextView textView3;

    /**
     * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, passing the views in the same order in which it looked them up.
     */
    private ActivityDscDriverPositionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnExit,
            @NonNull Button btnPrevious, @NonNull Button btnSave, @NonNull RadioButton checkBoxLeft,
            @NonNull RadioButton checkBoxRight, @NonNull ConstraintLayout constraintLayout,
            @NonNull Guideline guideline, @NonNull CommonCalibrateImageView image, @NonNull RadioGroup rgAdasUnit,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnPrevious = btnPrevious;
        this.btnSave = btnSave;
        this.checkBoxLeft = checkBoxLeft;
        this.checkBoxRight = checkBoxRight;
        this.constraintLayout = constraintLayout;
        this.guideline = guideline;
        this.image = image;
        this.rgAdasUnit = rgAdasUnit;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDscDriverPositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent without attaching, then adds the root only if attachToParent is
     * true, which requires a non-null parent. With parent null and attachToParent false, the
     * result is the same as from the one-argument overload.
     */
    @NonNull
    public static ActivityDscDriverPositionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dsc_driver_position, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The IDs come from three R classes: btn_exit, btn_previous, btn_save and constraintLayout
     * from the smartpad R, image from the sdk2 R, and the other five from this module's R.
     * rootView must be a ConstraintLayout for the cast at the end.
     */
    @NonNull
    public static ActivityDscDriverPositionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        String missingId;
        // A break from any check below skips the return and lands on the throw, so a binding is
        // never built with a null field.
        missingView: {
            Button btnExit = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
            if (btnExit == null) {
                missingId = "btnExit";
                break missingView;
            }

            Button btnPrevious = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
            if (btnPrevious == null) {
                missingId = "btnPrevious";
                break missingView;
            }

            Button btnSave = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_save);
            if (btnSave == null) {
                missingId = "btnSave";
                break missingView;
            }

            RadioButton checkBoxLeft = rootView.findViewById(R.id.checkBox_left);
            if (checkBoxLeft == null) {
                missingId = "checkBoxLeft";
                break missingView;
            }

            RadioButton checkBoxRight = rootView.findViewById(R.id.checkBox_right);
            if (checkBoxRight == null) {
                missingId = "checkBoxRight";
                break missingView;
            }

            ConstraintLayout constraintLayout = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.constraintLayout);
            if (constraintLayout == null) {
                missingId = "constraintLayout";
                break missingView;
            }

            Guideline guideline = rootView.findViewById(R.id.guideline);
            if (guideline == null) {
                missingId = "guideline";
                break missingView;
            }

            CommonCalibrateImageView image = rootView.findViewById(com.symetia.sdk2.R.id.image);
            if (image == null) {
                missingId = "image";
                break missingView;
            }

            RadioGroup rgAdasUnit = rootView.findViewById(R.id.rg_adas_unit);
            if (rgAdasUnit == null) {
                missingId = "rgAdasUnit";
                break missingView;
            }

            TextView textView3 = rootView.findViewById(R.id.textView3);
            if (textView3 == null) {
                missingId = "textView3";
                break missingView;
            }

            return new ActivityDscDriverPositionBinding((ConstraintLayout) rootView, btnExit, btnPrevious, btnSave,
                    checkBoxLeft, checkBoxRight, constraintLayout, guideline, image, rgAdasUnit, textView3);
        }
        // Reached only through a break: for example, with btn_exit missing, the message reads
        // "Missing required view with ID: btnExit" and none of the nine later lookups run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
