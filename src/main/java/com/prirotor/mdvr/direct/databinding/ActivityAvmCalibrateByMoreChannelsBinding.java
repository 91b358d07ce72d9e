/*
 * Binds the eighteen child views of the activity_avm_calibrate_by_more_channels layout to final
 * fields, among them four VideoSurfaceView fields and the LinearLayout that contains video.
 * inflate inflates the layout detached, attaches it by hand if asked, and hands the root to bind.
 * bind looks up each child in a fixed order, from btnBack to videoFramelayout, and throws a
 * NullPointerException naming the first one it cannot find. A returned instance therefore has
 * every field non-null, and its root is a ConstraintLayout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public final class ActivityAvmCalibrateByMoreChannelsBinding implements ViewBinding {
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
    public final ImageView imgEg; // 图片显示组件
    @NonNull
    public final ImageView imgMinus; // 减号图标
    @NonNull
    public final ImageView imgPlus; // 加号图标
    /**
     * The four video surfaces are looked up separately by ids mVideoSurfaceView1 to
     * mVideoSurfaceView4; the numbering in the field names matches those ids, and each must be a
     * VideoSurfaceView or a subclass.
     */
    @NonNull
    public final VideoSurfaceView mVideoSurfaceView1; // 视频展示组件 1
    @NonNull
    public final VideoSurfaceView mVideoSurfaceView2; // 视频展示组件 2
    @NonNull
    public final VideoSurfaceView mVideoSurfaceView3; // 视频展示组件 3
    @NonNull
    public final VideoSurfaceView mVideoSurfaceView4; // 视频展示组件 4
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
     * Bound from id video_framelayout; although the name says frame layout, the field is typed
     * LinearLayout, so the view in the layout must be a LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout videoFramelayout; // 视频展示容器

    /**
     * Reachable only from bind, after all eighteen references have passed their null checks; it
     * performs no checks of its own.
     */
    private ActivityAvmCalibrateByMoreChannelsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnBack, @NonNull Button btnCalibrate, @NonNull Button btnRefresh,
            @NonNull Guideline guideline, @NonNull ImageView imgEg, @NonNull ImageView imgMinus,
            @NonNull ImageView imgPlus, @NonNull VideoSurfaceView mVideoSurfaceView1,
            @NonNull VideoSurfaceView mVideoSurfaceView2, @NonNull VideoSurfaceView mVideoSurfaceView3,
            @NonNull VideoSurfaceView mVideoSurfaceView4, @NonNull TextView textRange,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView27,
            @NonNull TextView textView3, @NonNull LinearLayout videoFramelayout) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCalibrate = btnCalibrate;
        this.btnRefresh = btnRefresh;
        this.guideline = guideline;
        this.imgEg = imgEg;
        this.imgMinus = imgMinus;
        this.imgPlus = imgPlus;
        this.mVideoSurfaceView1 = mVideoSurfaceView1;
        this.mVideoSurfaceView2 = mVideoSurfaceView2;
        this.mVideoSurfaceView3 = mVideoSurfaceView3;
        this.mVideoSurfaceView4 = mVideoSurfaceView4;
        this.textRange = textRange;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView27 = textView27;
        this.textView3 = textView3;
        this.videoFramelayout = videoFramelayout;
    }

    /**
     * Returns the ConstraintLayout that bind was given; all bound child views live beneath it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with parent null and attachToParent false, so the root has no parent layout params
     * until the caller attaches it.
     */
    @NonNull
    public static ActivityAvmCalibrateByMoreChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvmCalibrateByMoreChannelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached during inflation because LayoutInflater returns the parent rather than the
        // new view when it attaches; bind needs the layout's own root.
        View root = inflater.inflate(R.layout.activity_avm_calibrate_by_more_channels, parent, false);
        // parent is used only on this branch, and it must not be null here, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds each required view in rootView's subtree with findViewById, in declaration order, and
     * builds the binding only if none is missing. A matching id attached to a view of another
     * class throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public static ActivityAvmCalibrateByMoreChannelsBinding bind(@NonNull View rootView) {
        // Name of the binding field whose view is looked up last; reported if it is missing.
        String missingId;
        // Each failed lookup leaves the labelled block early. Example: if mVideoSurfaceView3 is
        // absent, the first nine lookups succeed, missingId is "mVideoSurfaceView3" at the break,
        // and the remaining lookups never run.
        missingId: {
            missingId = "btnBack";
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

            missingId = "mVideoSurfaceView1";
            // The four surface ids come from com.prirotor.mdvr.smartpad.R, while video_framelayout
            // below comes from this package's R; the layout must carry both sets of ids.
            VideoSurfaceView mVideoSurfaceView1 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.mVideoSurfaceView1);
            if (mVideoSurfaceView1 == null) {
                break missingId;
            }

            missingId = "mVideoSurfaceView2";
            VideoSurfaceView mVideoSurfaceView2 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.mVideoSurfaceView2);
            if (mVideoSurfaceView2 == null) {
                break missingId;
            }

            missingId = "mVideoSurfaceView3";
            VideoSurfaceView mVideoSurfaceView3 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.mVideoSurfaceView3);
            if (mVideoSurfaceView3 == null) {
                break missingId;
            }

            missingId = "mVideoSurfaceView4";
            VideoSurfaceView mVideoSurfaceView4 = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.mVideoSurfaceView4);
            if (mVideoSurfaceView4 == null) {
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

            missingId = "videoFramelayout";
            LinearLayout videoFramelayout = rootView.findViewById(R.id.video_framelayout);
            if (videoFramelayout == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a layout with any other top-level type throws
            // ClassCastException here.
            return new ActivityAvmCalibrateByMoreChannelsBinding((ConstraintLayout) rootView, btnBack,
                    btnCalibrate, btnRefresh, guideline, imgEg, imgMinus, imgPlus,
                    mVideoSurfaceView1, mVideoSurfaceView2, mVideoSurfaceView3, mVideoSurfaceView4,
                    textRange, textView1, textView2, textView27, textView3, videoFramelayout);
        }
        // Only a break reaches this line, so the message always names a binding field, such as
        // "videoFramelayout", never the resource id name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
