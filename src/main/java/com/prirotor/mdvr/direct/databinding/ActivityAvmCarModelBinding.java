/*
 * Binds the seven child views of the activity_avm_car_model layout: three buttons, a guideline, an
 * image, a RadioGroup and its ScrollView. inflate inflates the layout detached and forwards its
 * root to bind. bind looks up each view in order and throws a NullPointerException naming the
 * first one it cannot find. On success it casts the root to ConstraintLayout and stores every
 * reference in final fields.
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
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.prirotor.mdvr.direct.R;

public final class ActivityAvmCarModelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView; // 最外层视图
    @NonNull
    public final Button btnBack; // 返回按钮
    @NonNull
    public final Button btnExit; // 退出按钮
    @NonNull
    public final Button btnSet; // 设置按钮
    @NonNull
    public final Guideline guideline; // 辅助布局
    @NonNull
    public final ImageView imgModel; // 模型展示
    @NonNull
    public final RadioGroup rgModels; // 多个选项
    @NonNull
    public final ScrollView svModels; // 外层滚动容器

    /**
     * Private, so the only way to get an instance is through bind, which has already checked every
     * argument for null.
     */
    private ActivityAvmCarModelBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnExit, @NonNull Button btnSet, @NonNull Guideline guideline,
            @NonNull ImageView imgModel, @NonNull RadioGroup rgModels, @NonNull ScrollView svModels) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnExit = btnExit;
        this.btnSet = btnSet;
        this.guideline = guideline;
        this.imgModel = imgModel;
        this.rgModels = rgModels;
        this.svModels = svModels;
    }

    /**
     * Returns the ConstraintLayout root given to bind; the seven bound views are its descendants.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attachment; the caller must place the returned root itself.
     */
    @NonNull
    public static ActivityAvmCarModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAvmCarModelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the layout's top view; an attaching inflate would
        // return the parent instead.
        View root = inflater.inflate(R.layout.activity_avm_car_model, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child id in rootView's subtree; a view with a matching id but the wrong class
     * throws ClassCastException rather than being reported as missing.
     */
    @NonNull
    public static ActivityAvmCarModelBinding bind(@NonNull View rootView) {
        // Name of the binding field whose view is looked up last; reported if it is missing.
        String missingId;
        // A break skips the return and lands on the throw. Example: if sv_models is absent, the
        // first six lookups succeed and the error names "svModels".
        missingId: {
            missingId = "btnBack";
            Button btnBack = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_back);
            if (btnBack == null) {
                break missingId;
            }

            missingId = "btnExit";
            Button btnExit = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit);
            if (btnExit == null) {
                break missingId;
            }

            missingId = "btnSet";
            Button btnSet = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.btn_set);
            if (btnSet == null) {
                break missingId;
            }

            missingId = "guideline";
            Guideline guideline = rootView.findViewById(R.id.guideline);
            if (guideline == null) {
                break missingId;
            }

            missingId = "imgModel";
            ImageView imgModel = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.img_model);
            if (imgModel == null) {
                break missingId;
            }

            missingId = "rgModels";
            RadioGroup rgModels = rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.rg_models);
            if (rgModels == null) {
                break missingId;
            }

            missingId = "svModels";
            ScrollView svModels = rootView.findViewById(R.id.sv_models);
            if (svModels == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a ConstraintLayout, even
            // though all seven children were found.
            return new ActivityAvmCarModelBinding((ConstraintLayout) rootView, btnBack, btnExit,
                    btnSet, guideline, imgModel, rgModels, svModels);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
