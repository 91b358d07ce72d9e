/*
 * Wires the previous, reset and save buttons of an AVMViewPreviewActivity to that activity's
 * onViewClicked. The clicked view is passed along, so the activity can tell the three buttons
 * apart. The constructor looks each button up under a source view and keeps it in a field. unbind
 * detaches every listener, drops those references and can succeed only once per binding.
 */
package com.prirotor.mdvr.direct.HuanShi;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public final class AVMViewPreviewActivity_ViewBinding implements Unbinder {
    private AVMViewPreviewActivity target;

    private View btnPreviousView;

    private View btnResetView;

    private View btnSaveView;

    /**
     * The activity's window decor view is the root under which all three buttons are searched.
     */
    public AVMViewPreviewActivity_ViewBinding(AVMViewPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AVMViewPreviewActivity_ViewBinding(final AVMViewPreviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, so a layout missing any of
        // these buttons fails here rather than at click time.
        view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onViewClicked'");
        btnPreviousView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick reaches the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The reset id is taken from a different R class than the previous and save ids.
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_reset, "method 'onViewClicked'");
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        btnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is cleared on the first call, so a second unbind throws instead of touching
        // already-nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnPreviousView.setOnClickListener(null);
        btnPreviousView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
    }
}
