/*
 * Binds the activity's views in ButterKnife style. The constructor looks up each required view
 * under the source view, assigns it to the activity's fields and routes clicks on the three
 * buttons to onViewClicked. unbind reverses all of this and may be called only once. It mixes
 * resource ids from two R classes.
 */
package com.prirotor.mdvr.direct.calibrate.z5warehouse_door;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.smartpad.R;

public class Z5WarehouseDoorActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses it to detect a second unbind.
     */
    private Z5WarehouseDoorActivity target;

    /**
     * The clicked views are kept so unbind can remove their listeners.
     */
    private View view2131165343;
    private View view2131165392;
    private View view2131165367;

    public Z5WarehouseDoorActivity_ViewBinding(Z5WarehouseDoorActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    public Z5WarehouseDoorActivity_ViewBinding(final Z5WarehouseDoorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
        target.mVideoSurfaceView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mVideoSurfaceView'", VideoSurfaceView.class);
        target.mGuideline = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.guideline, "field 'mGuideline'", Guideline.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnBacK' and method 'onViewClicked'");
        target.mBtnBacK = Utils.castView(view, R.id.btn_exit, "field 'mBtnBacK'", Button.class);
        view2131165343 = view;
        // DebouncingOnClickListener drops rapid repeated clicks before it forwards a click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnSettings' and method 'onViewClicked'");
        target.mBtnSettings = Utils.castView(view, R.id.btn_previous, "field 'mBtnSettings'", Button.class);
        view2131165392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnCalibrate' and method 'onViewClicked'");
        target.mBtnCalibrate = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_next, "field 'mBtnCalibrate'", Button.class);
        view2131165367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Z5WarehouseDoorActivity target = this.target;
        // A second call fails here instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConstraintLayout = null;
        target.mVideoSurfaceView = null;
        target.mGuideline = null;
        target.mBtnBacK = null;
        target.mBtnSettings = null;
        target.mBtnCalibrate = null;

        // Each anonymous listener holds target, so removing the listeners keeps the views from
        // holding on to the activity.
        view2131165343.setOnClickListener(null);
        view2131165343 = null;
        view2131165392.setOnClickListener(null);
        view2131165392 = null;
        view2131165367.setOnClickListener(null);
        view2131165367 = null;
    }
}
