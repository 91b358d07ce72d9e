/*
 * Holds typed references to the views of the activity_aicalibration layout, so screen code reads
 * fields instead of repeating lookups. A caller gets an instance from inflate, which inflates the
 * layout and passes its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up nineteen child views in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names that field. A returned binding therefore has every
 * field non-null, and its root must be a ConstraintLayout because bind casts it before calling the
 * private constructor.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAicalibrationBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, as the ViewBinding interface requires; it is
     * the same view bind was given.
     */
    @NonNull
    private final ConstraintLayout rootView; // 最外层布局
    @NonNull
    public final Button btnBack; // 返回按钮
    @NonNull
    public final Button btnRecall; // 调出按钮
    @NonNull
    public final Button btnRedraw; // 重绘按钮
    @NonNull
    public final Button btnUpload; // 上传按钮
    @NonNull
    public final FrameLayout imgCalibration; // 界面上显示的图片部分
    @NonNull
    public final ConstraintLayout layoutConstraint; //约束器布局
    @NonNull
    public final ScrollView layoutLeft; // 左边容器布局
    @NonNull
    public final FrameLayout layoutLoadig; // 加载框部分
    /**
     * Found by the id mEssbButton; like every field here it is never null once bind has returned.
     */
    @NonNull
    public final Button mEssbButton;
    @NonNull
    public final RadioGroup radioGroup; // 组件组合
    @NonNull
    public final RadioButton textBackPassenger; // 后排乘客
    @NonNull
    public final RadioButton textBusStopCrowd; // 公交车站人群
    @NonNull
    public final RadioButton textCab; // 驾驶室
    @NonNull
    public final RadioButton textFrontBlind; // 前盲区
    @NonNull
    public final RadioButton textPassage; // 客流
    @NonNull
    public final RadioButton textRightAlarm;  // 右侧报警
    @NonNull
    public final RadioButton textRightBsd; // 右侧BSD
    @NonNull
    public final RadioButton textRoofAlarm; // 车顶报警
    @NonNull
    public final TextView textView2;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null;
     * the constructor just stores the references.
     */
    private ActivityAicalibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnRecall, @NonNull Button btnRedraw, @NonNull Button btnUpload,
            @NonNull FrameLayout imgCalibration, @NonNull ConstraintLayout layoutConstraint,
            @NonNull ScrollView layoutLeft, @NonNull FrameLayout layoutLoadig, @NonNull Button mEssbButton,
            @NonNull RadioGroup radioGroup, @NonNull RadioButton textBackPassenger,
            @NonNull RadioButton textBusStopCrowd, @NonNull RadioButton textCab, @NonNull RadioButton textFrontBlind,
            @NonNull RadioButton textPassage, @NonNull RadioButton textRightAlarm, @NonNull RadioButton textRightBsd,
            @NonNull RadioButton textRoofAlarm, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRecall = btnRecall;
        this.btnRedraw = btnRedraw;
        this.btnUpload = btnUpload;
        this.imgCalibration = imgCalibration;
        this.layoutConstraint = layoutConstraint;
        this.layoutLeft = layoutLeft;
        this.layoutLoadig = layoutLoadig;
        this.mEssbButton = mEssbButton;
        this.radioGroup = radioGroup;
        this.textBackPassenger = textBackPassenger;
        this.textBusStopCrowd = textBusStopCrowd;
        this.textCab = textCab;
        this.textFrontBlind = textFrontBlind;
        this.textPassage = textPassage;
        this.textRightAlarm = textRightAlarm;
        this.textRightBsd = textRightBsd;
        this.textRoofAlarm = textRoofAlarm;
        this.textView2 = textView2;
    }

    /**
     * Returns the top-level view that inflate produced or bind received; every child field lives
     * somewhere beneath it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * and the caller must attach it, for example through setContentView.
     */
    @NonNull
    public static ActivityAicalibrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAicalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached: when LayoutInflater attaches, it returns the parent instead of
        // the new view, and bind needs the layout's own root. The parent, if given, still supplies
        // layout params for that root.
        View root = inflater.inflate(R.layout.activity_aicalibration, parent, false);
        // Attachment is done by hand here. When attachToParent is true, parent must be non-null,
        // or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds all the required ids; findViewById searches rootView
     * and its descendants and returns the first match. A view with the right id but another class
     * makes the typed assignment throw ClassCastException rather than being reported as missing.
     */
    @NonNull
    public static ActivityAicalibrationBinding bind(@NonNull View rootView) {
        // Name of the binding field whose view is looked up last; reported if it is missing.
        String missingId;
        // Labelled block: each failed lookup breaks out to the throw below, and the return inside
        // runs only when every lookup succeeds. Example: if btnRedraw is absent, missingId is
        // "btnRedraw" at the break, the later lookups are skipped, and the message reads "Missing
        // required view with ID: btnRedraw".
        missingId: {
            missingId = "btnBack";
            // This id, and several below, come from com.prirotor.mdvr.smartpad.R rather than this
            // package's R, so the inflated layout must contain a view carrying that id.
            Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            missingId = "btnRecall";
            Button btnRecall = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_recall);
            if (btnRecall == null) {
                break missingId;
            }

            missingId = "btnRedraw";
            Button btnRedraw = rootView.findViewById(R.id.btn_redraw);
            if (btnRedraw == null) {
                break missingId;
            }

            missingId = "btnUpload";
            Button btnUpload = rootView.findViewById(R.id.btn_upload);
            if (btnUpload == null) {
                break missingId;
            }

            missingId = "imgCalibration";
            FrameLayout imgCalibration = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_calibration);
            if (imgCalibration == null) {
                break missingId;
            }

            missingId = "layoutConstraint";
            ConstraintLayout layoutConstraint = rootView.findViewById(R.id.layout_constraint);
            if (layoutConstraint == null) {
                break missingId;
            }

            missingId = "layoutLeft";
            ScrollView layoutLeft = rootView.findViewById(R.id.layout_left);
            if (layoutLeft == null) {
                break missingId;
            }

            missingId = "layoutLoadig";
            FrameLayout layoutLoadig = rootView.findViewById(R.id.layout_loadig);
            if (layoutLoadig == null) {
                break missingId;
            }

            missingId = "mEssbButton";
            Button mEssbButton = rootView.findViewById(R.id.mEssbButton);
            if (mEssbButton == null) {
                break missingId;
            }

            missingId = "radioGroup";
            RadioGroup radioGroup = rootView.findViewById(R.id.radioGroup);
            if (radioGroup == null) {
                break missingId;
            }

            missingId = "textBackPassenger";
            RadioButton textBackPassenger = rootView.findViewById(R.id.text_back_passenger);
            if (textBackPassenger == null) {
                break missingId;
            }

            missingId = "textBusStopCrowd";
            RadioButton textBusStopCrowd = rootView.findViewById(R.id.text_bus_stop_crowd);
            if (textBusStopCrowd == null) {
                break missingId;
            }

            missingId = "textCab";
            RadioButton textCab = rootView.findViewById(R.id.text_cab);
            if (textCab == null) {
                break missingId;
            }

            missingId = "textFrontBlind";
            RadioButton textFrontBlind = rootView.findViewById(R.id.text_front_blind);
            if (textFrontBlind == null) {
                break missingId;
            }

            missingId = "textPassage";
            RadioButton textPassage = rootView.findViewById(R.id.text_passage);
            if (textPassage == null) {
                break missingId;
            }

            missingId = "textRightAlarm";
            RadioButton textRightAlarm = rootView.findViewById(R.id.text_right_alarm);
            if (textRightAlarm == null) {
                break missingId;
            }

            missingId = "textRightBsd";
            RadioButton textRightBsd = rootView.findViewById(R.id.text_right_bsd);
            if (textRightBsd == null) {
                break missingId;
            }

            missingId = "textRoofAlarm";
            RadioButton textRoofAlarm = rootView.findViewById(R.id.text_roof_alarm);
            if (textRoofAlarm == null) {
                break missingId;
            }

            missingId = "textView2";
            TextView textView2 = rootView.findViewById(R.id.textView2);
            if (textView2 == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all children were found.
            return new ActivityAicalibrationBinding((ConstraintLayout) rootView, btnBack, btnRecall,
                    btnRedraw, btnUpload, imgCalibration, layoutConstraint, layoutLeft,
                    layoutLoadig, mEssbButton, radioGroup, textBackPassenger, textBusStopCrowd,
                    textCab, textFrontBlind, textPassage, textRightAlarm, textRightBsd,
                    textRoofAlarm, textView2);
        }
        // Reached only through a break, so missingId holds the binding field name, such as
        // "btnBack", not the resource id name btn_back.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
