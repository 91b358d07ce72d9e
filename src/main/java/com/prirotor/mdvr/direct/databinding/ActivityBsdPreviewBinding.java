/*
 * Gives callers typed references to the views of R.layout.activity_bsd_preview, so no code outside
 * needs its own id lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds the eleven child views by id and stops at the first one it cannot find; otherwise it hands
 * them, with the root, to the private constructor. getRoot returns the root that bind received,
 * which an activity can pass to setContentView. Every field is final and set once, so a binding
 * always matches the tree it was built from.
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
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

/**
 * 盲区校准界面控件
 */
public final class ActivityBsdPreviewBinding implements ViewBinding {

    @NonNull
    public final Button btnCalibration;
    @NonNull
    public final RadioButton btnCalibrationMode;
    @NonNull
    public final Button btnExit;
    @NonNull
    public final RadioButton btnNormalMode;
    @NonNull
    public final Button btnPrevious;
    @NonNull
    public final RadioGroup chooseMode;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final VideoSurfaceView preview;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final TextView textTip;

    /**
     * Private, so instances come only from bind, which checks that each argument was found before
     * calling this.
     */
    private ActivityBsdPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCalibration,
                                     @NonNull RadioButton btnCalibrationMode, @NonNull Button btnExit,
                                     @NonNull RadioButton btnNormalMode, @NonNull Button btnPrevious,
                                     @NonNull RadioGroup chooseMode, @NonNull Guideline guideline,
                                     @NonNull VideoSurfaceView preview, @NonNull RadioGroup radioGroup,
                                     @NonNull HorizontalScrollView scrollView, @NonNull TextView textTip) {
        this.rootView = rootView;
        this.btnCalibration = btnCalibration;
        this.btnCalibrationMode = btnCalibrationMode;
        this.btnExit = btnExit;
        this.btnNormalMode = btnNormalMode;
        this.btnPrevious = btnPrevious;
        this.chooseMode = chooseMode;
        this.guideline = guideline;
        this.preview = preview;
        this.radioGroup = radioGroup;
        this.scrollView = scrollView;
        this.textTip = textTip;
    }

    /**
     * Root of the inflated tree; kept private and exposed only through getRoot, as ViewBinding
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no container to build LayoutParams from, so the root's
     * own layout_width and layout_height attributes are ignored until the root is added somewhere.
     */
    @NonNull
    public static ActivityBsdPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is handed to the inflater only so the root gets LayoutParams suited to it; the attach
     * itself is left to the addView below. When attachToParent is true, parent must be non-null,
     * or addView throws NullPointerException.
     */
    @NonNull
    public static ActivityBsdPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bsd_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so a missing view throws only once the root is
        // already inside parent.
        return bind(root);
    }

    /**
     * rootView is searched together with its descendants, and it must itself be a
     * ConstraintLayout, or the cast in the return throws ClassCastException.
     */
    @NonNull
    public static ActivityBsdPreviewBinding bind(@NonNull View rootView) {
        // Set to a field name before each lookup, so any break leaves the name of the view that
        // was not found.
        String missingId;
        // Each missing view breaks out with its field name for the error message
        missingId: {
        missingId = "btnCalibration";
        Button btnCalibration = rootView.findViewById(R.id.btn_calibration);
        if (btnCalibration == null) {
            break missingId;
        }

        missingId = "btnCalibrationMode";
        RadioButton btnCalibrationMode = rootView.findViewById(R.id.btn_calibration_mode);
        if (btnCalibrationMode == null) {
            break missingId;
        }

        missingId = "btnExit";
        // This id comes from the smartpad module's R class, not this module's R; the lookup
        // succeeds only if a view under rootView carries that id.
        Button btnExit = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
        if (btnExit == null) {
            break missingId;
        }

        missingId = "btnNormalMode";
        RadioButton btnNormalMode = rootView.findViewById(R.id.btn_normal_mode);
        if (btnNormalMode == null) {
            break missingId;
        }

        missingId = "btnPrevious";
        Button btnPrevious = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_previous);
        if (btnPrevious == null) {
            break missingId;
        }

        missingId = "chooseMode";
        RadioGroup chooseMode = rootView.findViewById(R.id.choose_mode);
        if (chooseMode == null) {
            break missingId;
        }

        missingId = "guideline";
        Guideline guideline = rootView.findViewById(R.id.guideline);
        if (guideline == null) {
            break missingId;
        }

        missingId = "preview";
        // preview is also looked up through the smartpad R class; the found view must be a
        // VideoSurfaceView, or the assignment throws ClassCastException.
        VideoSurfaceView preview = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.preview);
        if (preview == null) {
            break missingId;
        }

        missingId = "radioGroup";
        RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
        if (radioGroup == null) {
            break missingId;
        }

        missingId = "scrollView";
        HorizontalScrollView scrollView = rootView.findViewById(R.id.scrollView);
        if (scrollView == null) {
            break missingId;
        }

        missingId = "textTip";
        TextView textTip = rootView.findViewById(R.id.text_tip);
        if (textTip == null) {
            break missingId;
        }

        // Reached only after all eleven lookups succeed.
        return new ActivityBsdPreviewBinding((ConstraintLayout) rootView, btnCalibration, btnCalibrationMode,
                btnExit, btnNormalMode, btnPrevious, chooseMode, guideline, preview, radioGroup, scrollView,
                textTip);
        }
        // Reached only through a break. If several views are missing, the first one in lookup
        // order is named: with btnExit and textTip both absent, the message ends in btnExit.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
