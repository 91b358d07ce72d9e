/*
 * Binds the 23 views of the activity_essa_essb_calibration layout to typed final fields: 13
 * buttons, five text views, four nested ConstraintLayouts and a ScrollView, alongside the root
 * ConstraintLayout. inflate turns the layout into a view tree and passes its root to bind. bind
 * resolves the fields by ID in alphabetical order of field name and calls the private constructor
 * only after all 23 lookups succeed. If any lookup fails, bind throws at once with that field's
 * name, so a caller either gets a binding with every field set or no binding at all.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityEssaEssbCalibrationBinding implements ViewBinding {
    /**
     * The only ID in this binding taken from the smartpad R class; the other 22 resolve through
     * this module's R.
     */
    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button calibrateAdjustBtn;

    /**
     * One of four nested ConstraintLayouts. Each is looked up by its own ID, so it is a view
     * distinct from rootView unless the root itself carries that ID.
     */
    @NonNull
    public final ConstraintLayout calibrateSettingLayout;

    @NonNull
    public final Button calibrateStatusBtn;

    @NonNull
    public final TextView calibrateTitleTextview;

    @NonNull
    public final TextView carCurrentTextview;

    @NonNull
    public final ConstraintLayout carParamLayout;

    @NonNull
    public final TextView carParamTextview;

    @NonNull
    public final Button exportBtn;

    @NonNull
    public final Button frontBlindBtn;

    @NonNull
    public final Button importBtn;

    @NonNull
    public final Button installParamBtn;

    @NonNull
    public final ConstraintLayout installSettingLayout;

    @NonNull
    public final TextView installTextview;

    @NonNull
    public final Button leftBlindSideBtn;

    @NonNull
    public final Button leftBlindTopBtn;

    @NonNull
    public final ConstraintLayout leftRightCalibrationLayout;

    @NonNull
    public final Button oneButtonParam;

    @NonNull
    public final Button rightBlindSideBtn;

    @NonNull
    public final Button rightBlindTopBtn;

    /**
     * Typed ScrollView; if the view at scroll_view is some other class, bind fails with
     * ClassCastException at that lookup rather than with the missing-view error.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Button settingsBtn;

    /**
     * Last in lookup order, so it is reported missing only when all 22 views before it were found.
     */
    @NonNull
    public final TextView textview1;

    /**
     * Set from the view given to bind and returned unchanged by getRoot; it is not one of the 23
     * looked-up fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The parameters follow the same alphabetical order as the fields and as bind's return
     * statement. Many share a type, for example the 13 Buttons, so swapping two of them would
     * still compile but wire each field to the other's view; keep the three orders in step.
     */
    private ActivityEssaEssbCalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button backBtn,
            @NonNull Button calibrateAdjustBtn, @NonNull ConstraintLayout calibrateSettingLayout,
            @NonNull Button calibrateStatusBtn, @NonNull TextView calibrateTitleTextview,
            @NonNull TextView carCurrentTextview, @NonNull ConstraintLayout carParamLayout,
            @NonNull TextView carParamTextview, @NonNull Button exportBtn, @NonNull Button frontBlindBtn,
            @NonNull Button importBtn, @NonNull Button installParamBtn,
            @NonNull ConstraintLayout installSettingLayout, @NonNull TextView installTextview,
            @NonNull Button leftBlindSideBtn, @NonNull Button leftBlindTopBtn,
            @NonNull ConstraintLayout leftRightCalibrationLayout, @NonNull Button oneButtonParam,
            @NonNull Button rightBlindSideBtn, @NonNull Button rightBlindTopBtn, @NonNull ScrollView scrollView,
            @NonNull Button settingsBtn, @NonNull TextView textview1) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.calibrateAdjustBtn = calibrateAdjustBtn;
        this.calibrateSettingLayout = calibrateSettingLayout;
        this.calibrateStatusBtn = calibrateStatusBtn;
        this.calibrateTitleTextview = calibrateTitleTextview;
        this.carCurrentTextview = carCurrentTextview;
        this.carParamLayout = carParamLayout;
        this.carParamTextview = carParamTextview;
        this.exportBtn = exportBtn;
        this.frontBlindBtn = frontBlindBtn;
        this.importBtn = importBtn;
        this.installParamBtn = installParamBtn;
        this.installSettingLayout = installSettingLayout;
        this.installTextview = installTextview;
        this.leftBlindSideBtn = leftBlindSideBtn;
        this.leftBlindTopBtn = leftBlindTopBtn;
        this.leftRightCalibrationLayout = leftRightCalibrationLayout;
        this.oneButtonParam = oneButtonParam;
        this.rightBlindSideBtn = rightBlindSideBtn;
        this.rightBlindTopBtn = rightBlindTopBtn;
        this.scrollView = scrollView;
        this.settingsBtn = settingsBtn;
        this.textview1 = textview1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no parent-derived layout
     * params and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ActivityEssaEssbCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, and the root is added manually afterwards. Passing
     * parent still lets the inflater create layout params from it, but attachToParent true with a
     * null parent fails at addView.
     */
    @NonNull
    public static ActivityEssaEssbCalibrationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_essa_essb_calibration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree containing these IDs, not only one made by inflate, as long as rootView is
     * a ConstraintLayout; findViewById searches rootView and all of its descendants.
     */
    @NonNull
    public static ActivityEssaEssbCalibrationBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        String missingId;
        // Each failed check breaks out of this labelled block and falls through to the throw; only
        // a full set of 23 views reaches the return inside it.
        missingView: {
            // findViewById is generic, so the cast to Button happens at this assignment; the same
            // holds for every lookup below, where a view of the wrong class throws
            // ClassCastException instead of reaching the null check.
            Button backBtn = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.back_btn);
            if (backBtn == null) {
                missingId = "backBtn";
                break missingView;
            }

            Button calibrateAdjustBtn = rootView.findViewById(R.id.calibrate_adjust_btn);
            if (calibrateAdjustBtn == null) {
                missingId = "calibrateAdjustBtn";
                break missingView;
            }

            ConstraintLayout calibrateSettingLayout = rootView.findViewById(R.id.calibrate_setting_layout);
            if (calibrateSettingLayout == null) {
                missingId = "calibrateSettingLayout";
                break missingView;
            }

            Button calibrateStatusBtn = rootView.findViewById(R.id.calibrate_status_btn);
            if (calibrateStatusBtn == null) {
                missingId = "calibrateStatusBtn";
                break missingView;
            }

            TextView calibrateTitleTextview = rootView.findViewById(R.id.calibrate_title_textview);
            if (calibrateTitleTextview == null) {
                missingId = "calibrateTitleTextview";
                break missingView;
            }

            TextView carCurrentTextview = rootView.findViewById(R.id.car_current_textview);
            if (carCurrentTextview == null) {
                missingId = "carCurrentTextview";
                break missingView;
            }

            ConstraintLayout carParamLayout = rootView.findViewById(R.id.car_param_layout);
            if (carParamLayout == null) {
                missingId = "carParamLayout";
                break missingView;
            }

            TextView carParamTextview = rootView.findViewById(R.id.car_param_textview);
            if (carParamTextview == null) {
                missingId = "carParamTextview";
                break missingView;
            }

            Button exportBtn = rootView.findViewById(R.id.export_btn);
            if (exportBtn == null) {
                missingId = "exportBtn";
                break missingView;
            }

            Button frontBlindBtn = rootView.findViewById(R.id.front_blind_btn);
            if (frontBlindBtn == null) {
                missingId = "frontBlindBtn";
                break missingView;
            }

            Button importBtn = rootView.findViewById(R.id.import_btn);
            if (importBtn == null) {
                missingId = "importBtn";
                break missingView;
            }

            Button installParamBtn = rootView.findViewById(R.id.install_param_btn);
            if (installParamBtn == null) {
                missingId = "installParamBtn";
                break missingView;
            }

            ConstraintLayout installSettingLayout = rootView.findViewById(R.id.install_setting_layout);
            if (installSettingLayout == null) {
                missingId = "installSettingLayout";
                break missingView;
            }

            TextView installTextview = rootView.findViewById(R.id.install_textview);
            if (installTextview == null) {
                missingId = "installTextview";
                break missingView;
            }

            Button leftBlindSideBtn = rootView.findViewById(R.id.left_blind_side_btn);
            if (leftBlindSideBtn == null) {
                missingId = "leftBlindSideBtn";
                break missingView;
            }

            Button leftBlindTopBtn = rootView.findViewById(R.id.left_blind_top_btn);
            if (leftBlindTopBtn == null) {
                missingId = "leftBlindTopBtn";
                break missingView;
            }

            ConstraintLayout leftRightCalibrationLayout = rootView.findViewById(R.id.left_right_calibration_layout);
            if (leftRightCalibrationLayout == null) {
                missingId = "leftRightCalibrationLayout";
                break missingView;
            }

            // Typed Button despite a name without the Btn suffix; it is looked up by the
            // one_button_param ID like any other button.
            Button oneButtonParam = rootView.findViewById(R.id.one_button_param);
            if (oneButtonParam == null) {
                missingId = "oneButtonParam";
                break missingView;
            }

            Button rightBlindSideBtn = rootView.findViewById(R.id.right_blind_side_btn);
            if (rightBlindSideBtn == null) {
                missingId = "rightBlindSideBtn";
                break missingView;
            }

            Button rightBlindTopBtn = rootView.findViewById(R.id.right_blind_top_btn);
            if (rightBlindTopBtn == null) {
                missingId = "rightBlindTopBtn";
                break missingView;
            }

            ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
            if (scrollView == null) {
                missingId = "scrollView";
                break missingView;
            }

            Button settingsBtn = rootView.findViewById(R.id.settings_btn);
            if (settingsBtn == null) {
                missingId = "settingsBtn";
                break missingView;
            }

            TextView textview1 = rootView.findViewById(R.id.textview1);
            if (textview1 == null) {
                missingId = "textview1";
                break missingView;
            }

            // Reached only when all 23 locals are non-null; the cast of rootView is the last
            // check, and it throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityEssaEssbCalibrationBinding((ConstraintLayout) rootView, backBtn, calibrateAdjustBtn,
                    calibrateSettingLayout, calibrateStatusBtn, calibrateTitleTextview, carCurrentTextview,
                    carParamLayout, carParamTextview, exportBtn, frontBlindBtn, importBtn, installParamBtn,
                    installSettingLayout, installTextview, leftBlindSideBtn, leftBlindTopBtn,
                    leftRightCalibrationLayout, oneButtonParam, rightBlindSideBtn, rightBlindTopBtn, scrollView,
                    settingsBtn, textview1);
        }
        // For example, if settings_btn and textview1 are both absent, the 21 lookups before them
        // succeed, the settingsBtn check breaks out, textview1 is never looked up, and the message
        // ends in settingsBtn.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
