/*
 * Binds the fourteen child views of the activity_avm_calibrate layout, including one
 * VideoSurfaceView, to final fields. The path runs from inflate to bind to the private
 * constructor. bind looks up each view in turn and throws a NullPointerException naming the first
 * field whose view is absent. The layout root is cast to ConstraintLayout, and getRoot returns it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public final class ActivityAvmCalibrateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView; // 最外层视图
    @NonNull
    public final Button btnBack; // 返回按钮
    @NonNull
    public final Button btnCalibrate; // 标定按钮
    @NonNull
    public final Button btnRefresh; // 刷新按钮
    @NonNull
    public final Guideline guideline; // 辅助布局
    @NonNull
    public final ImageView imagview; // 图片显示组件, 显示图片部分
    @NonNull
    public final ImageView imgEg; // 图片展示组件
    @NonNull
    public final ImageView imgMinus; // 减号图片
    @NonNull
    public final ImageView imgPlus; // 加号图片
    /**
     * Typed as com.seldetor.video.view.VideoSurfaceView, so the view with this id must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final VideoSurfaceView surfaceview; // 图像预览组件
    @NonNull
    public final TextView textRange; // 范围文本
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView27;
    @NonNull
    public final TextView textView3;

    /**
     * Private and check-free: bind supplies only references it has already tested for null.
     */
    private ActivityAvmCalibrateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnCalibrate, @NonNull Button btnRefresh, @NonNull Guideline guideline,
            @NonNull ImageView imagview, @NonNull ImageView imgEg, @NonNull ImageView imgMinus,
            @NonNull ImageView imgPlus, @NonNull VideoSurfaceView surfaceview, @NonNull TextView textRange,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView27,
            @NonNull TextView textView3) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCalibrate = btnCalibrate;
        this.btnRefresh = btnRefresh;
        this.guideline = guideline;
        this.imagview = imagview;
        this.imgEg = imgEg;
        this.imgMinus = imgMinus;
        this.imgPlus = imgPlus;
        this.surfaceview = surfaceview;
        this.textRange = textRange;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView27 = textView27;
        this.textView3 = textView3;
    }

    /**
     * Gives back the ConstraintLayout root that bind received; the child fields are descendants of
     * it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and attachToParent false; the caller is
     * responsible for placing the returned root.
     */
    @NonNull
    public static ActivityAvmCalibrateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvmCalibrateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps root pointing at the layout's top view, because LayoutInflater
        // returns the parent instead when it attaches.
        View root = inflater.inflate(R.layout.activity_avm_calibrate, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView's subtree by id in a fixed order and fails on the first absent view; a
     * view with a matching id but the wrong class throws ClassCastException instead.
     */
    @NonNull
    public static ActivityAvmCalibrateBinding bind(@NonNull View rootView) {
        // Name of the binding field whose view is looked up last; reported if it is missing.
        String missingId;
        // Any break jumps past the return to the throw, carrying the name last stored in
        // missingId. For example, a layout without img_minus stops after imagview and imgEg
        // succeed and reports "imgMinus".
        missingId: {
            missingId = "btnBack";
            // Several ids in this method are read from com.prirotor.mdvr.smartpad.R and others
            // from this package's R; the layout must contain views for both.
            Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            missingId = "btnCalibrate";
            Button btnCalibrate = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_calibrate);
            if (btnCalibrate == null) {
                break missingId;
            }

            missingId = "btnRefresh";
            Button btnRefresh = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_refresh);
            if (btnRefresh == null) {
                break missingId;
            }

            missingId = "guideline";
            Guideline guideline = rootView.findViewById(R.id.guideline);
            if (guideline == null) {
                break missingId;
            }

            missingId = "imagview";
            ImageView imagview = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.imagview);
            if (imagview == null) {
                break missingId;
            }

            missingId = "imgEg";
            ImageView imgEg = rootView.findViewById(R.id.img_eg);
            if (imgEg == null) {
                break missingId;
            }

            missingId = "imgMinus";
            ImageView imgMinus = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_minus);
            if (imgMinus == null) {
                break missingId;
            }

            missingId = "imgPlus";
            ImageView imgPlus = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_plus);
            if (imgPlus == null) {
                break missingId;
            }

            missingId = "surfaceview";
            VideoSurfaceView surfaceview = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.surfaceview);
            if (surfaceview == null) {
                break missingId;
            }

            missingId = "textRange";
            TextView textRange = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.text_range);
            if (textRange == null) {
                break missingId;
            }

            missingId = "textView1";
            TextView textView1 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textView1);
            if (textView1 == null) {
                break missingId;
            }

            missingId = "textView2";
            TextView textView2 = rootView.findViewById(R.id.textView2);
            if (textView2 == null) {
                break missingId;
            }

            missingId = "textView27";
            TextView textView27 = rootView.findViewById(R.id.textView27);
            if (textView27 == null) {
                break missingId;
            }

            missingId = "textView3";
            TextView textView3 = rootView.findViewById(R.id.textView3);
            if (textView3 == null) {
                break missingId;
            }

            // Casting the root fails with ClassCastException if the layout's top view is not a
            // ConstraintLayout, even after all fourteen lookups passed.
            return new ActivityAvmCalibrateBinding((ConstraintLayout) rootView, btnBack, btnCalibrate,
                    btnRefresh, guideline, imagview, imgEg, imgMinus, imgPlus,
                    surfaceview, textRange, textView1, textView2, textView27, textView3);
        }
        // missingId is always set before any break, so the message names the field, such as
        // "surfaceview", not the resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
