/*
 * Binds the activity's four view fields to views found under a root view and routes clicks on the
 * exit, previous and next buttons to onViewClicked. The three clickable views are kept so unbind
 * can detach their listeners. unbind clears the fields and listeners once and throws if called
 * again.
 */
package com.prirotor.mdvr.direct.calibrate.c34;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class C34_ImageExampleActivity_ViewBinding implements Unbinder {
    private C34_ImageExampleActivity target;

    private View viewExit;
    private View viewPrevious;
    private View viewNext;

    /**
     * Uses the window's decor view as the search root, so every bound id must exist in the
     * activity's content.
     */
    public C34_ImageExampleActivity_ViewBinding(C34_ImageExampleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public C34_ImageExampleActivity_ViewBinding(C34_ImageExampleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
        viewExit = view;
        // The debouncing listener suppresses rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
        target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        viewPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The constraint layout has no click handler, so only its typed reference is stored.
        target.mLayoutConstraint = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_constraint, "field 'mLayoutConstraint'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        C34_ImageExampleActivity target = this.target;
        // After the first unbind target is null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnNext = null;
        target.mLayoutConstraint = null;

        // Removing the listeners drops their references to the activity.
        viewExit.setOnClickListener(null);
        viewExit = null;
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
