/*
 * Connects C34CalibrationActivity's view fields to views found under a root view and routes clicks
 * to its onViewClicked. Each clickable view is also kept in a view* field so that unbind can
 * remove its listener. Clicks go through DebouncingOnClickListener, which drops clicks that come
 * in too fast after one another. The bindings are cleared by a single unbind call, and a second
 * call throws.
 */
package com.prirotor.mdvr.direct.calibrate.c34;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class C34CalibrationActivity_ViewBinding implements Unbinder {
    private C34CalibrationActivity target;

    private View viewBtnSave;
    private View viewBtnBack;
    private View viewBtnDefault;
    private View viewImgLeft;
    private View viewImgRight;
    private View viewImgUp;
    private View viewImgDown;
    private View viewLlCheck;

    /**
     * Uses the window's decor view as root, so the activity's layout must already be set or the
     * lookups fail.
     */
    public C34CalibrationActivity_ViewBinding(C34CalibrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails with the given description if the id is missing, and castView checks the
     * view's type.
     */
    public C34CalibrationActivity_ViewBinding(final C34CalibrationActivity target, View source) {
        this.target = target;

        View view;
        // For each clickable view the order is: find it, cast it into the activity field, keep it
        // for unbind, then attach a debouncing listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
        target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'mBtnDefault' and method 'onViewClicked'");
        target.mBtnDefault = Utils.castView(view, R.id.btn_default, "field 'mBtnDefault'", Button.class);
        viewBtnDefault = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The image and loading views are bound without click listeners.
        target.mImage = Utils.findRequiredViewAsType(source, com.symetia.sdk2.R.id.image, "field 'mImage'", C34CalibrationImageViewNew.class);
        target.mLayoutLoadig = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onViewClicked'");
        target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        viewImgLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onViewClicked'");
        target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
        viewImgRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_up, "field 'mImgUp' and method 'onViewClicked'");
        target.mImgUp = Utils.castView(view, R.id.img_up, "field 'mImgUp'", ImageView.class);
        viewImgUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_down, "field 'mImgDown' and method 'onViewClicked'");
        target.mImgDown = Utils.castView(view, R.id.img_down, "field 'mImgDown'", ImageView.class);
        viewImgDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // swOpen has no click binding; the activity handles its check changes, and a click on
        // ll_check toggles it.
        target.swOpen = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.sw_open, "field 'swOpen'", CheckBox.class);
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.ll_check, "field 'll_check' and method 'onViewClicked'");
        target.ll_check = Utils.castView(view, com.prirotor.mdvr.direct.R.id.ll_check, "field 'll_check'", LinearLayout.class);
        viewLlCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the activity fields and detaches every click listener.
     */
    @Override
    public void unbind() {
        C34CalibrationActivity target = this.target;
        // this.target is nulled right after, which makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mBtnDefault = null;
        target.mBtnSave = null;
        target.mImage = null;
        target.mLayoutLoadig = null;
        target.mImgLeft = null;
        target.mImgRight = null;
        target.mImgUp = null;
        target.mImgDown = null;
        target.swOpen = null;
        target.ll_check = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnDefault.setOnClickListener(null);
        viewBtnDefault = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewImgLeft.setOnClickListener(null);
        viewImgLeft = null;
        viewImgRight.setOnClickListener(null);
        viewImgRight = null;
        viewImgUp.setOnClickListener(null);
        viewImgUp = null;
        viewImgDown.setOnClickListener(null);
        viewImgDown = null;
        viewLlCheck.setOnClickListener(null);
        viewLlCheck = null;
    }
}
