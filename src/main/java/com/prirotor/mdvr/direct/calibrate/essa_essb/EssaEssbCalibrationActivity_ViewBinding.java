/*
 * Connects the calibration screen's buttons to the activity. The constructor looks up each view by
 * resource id under the given root and stores eleven of them in the activity's Button fields. It
 * gives all thirteen views a debouncing click listener that passes the clicked view to
 * target.onViewClicked. Each view is also kept in a private field so that unbind can later detach
 * its listener. unbind clears the activity's fields and every listener, and because it nulls
 * target, a second call throws IllegalStateException.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class EssaEssbCalibrationActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound fields and clicks; set to null by unbind, and that null is
     * what marks the binding as already cleared.
     */
    private EssaEssbCalibrationActivity target;

    /**
     * This field and the twelve View fields after it hold the clicked views only so unbind can
     * remove their listeners; the activity's own fields are not used for that.
     */
    private View view7f070046;

    private View view7f070356;

    private View view7f07022a;

    private View view7f0705e0;

    private View view7f070361;

    private View view7f070458;

    private View view7f07014e;

    private View view7f0703ca;

    private View view7f0703c9;

    private View view7f0705a4;

    private View view7f0705a3;

    private View view7f070263;

    private View view7f07014c;

    /**
     * Searches from the window's decor view, so the activity's layout must already be set;
     * otherwise the first findRequiredView call cannot find back_btn and throws.
     */
    public EssaEssbCalibrationActivity_ViewBinding(EssaEssbCalibrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EssaEssbCalibrationActivity_ViewBinding(final EssaEssbCalibrationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source, and the quoted text names the
        // field and method in that error; castView throws if the view found is not a Button. This
        // id comes from the imported smartpad R, while every later id is fully qualified from the
        // direct package's R.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", Button.class);
        view7f070046 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All thirteen listeners call the same method, so onViewClicked has to tell the
                // buttons apart from the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.import_btn, "field 'importBtn' and method 'onViewClicked'");
        target.importBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.import_btn, "field 'importBtn'", Button.class);
        view7f070356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.export_btn, "field 'exportBtn' and method 'onViewClicked'");
        target.exportBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.export_btn, "field 'exportBtn'", Button.class);
        view7f07022a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.settings_btn, "field 'settingBtn' and method 'onViewClicked'");
        target.settingBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.settings_btn, "field 'settingBtn'", Button.class);
        view7f0705e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.install_param_btn, "field 'installParamBtn' and method 'onViewClicked'");
        target.installParamBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.install_param_btn, "field 'installParamBtn'", Button.class);
        view7f070361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.one_button_param, "field 'oneButtonBtn' and method 'onViewClicked'");
        target.oneButtonBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.one_button_param, "field 'oneButtonBtn'", Button.class);
        view7f070458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.calibrate_status_btn, "field 'calibrateStatusBtn' and method 'onViewClicked'");
        target.calibrateStatusBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.calibrate_status_btn, "field 'calibrateStatusBtn'", Button.class);
        view7f07014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.left_blind_top_btn, "field 'leftTopBtn' and method 'onViewClicked'");
        target.leftTopBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.left_blind_top_btn, "field 'leftTopBtn'", Button.class);
        view7f0703ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.left_blind_side_btn, "field 'leftSideBtn' and method 'onViewClicked'");
        target.leftSideBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.left_blind_side_btn, "field 'leftSideBtn'", Button.class);
        view7f0703c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.right_blind_top_btn, "field 'rightTopBtn' and method 'onViewClicked'");
        target.rightTopBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.right_blind_top_btn, "field 'rightTopBtn'", Button.class);
        view7f0705a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.right_blind_side_btn, "field 'rightSideBtn' and method 'onViewClicked'");
        target.rightSideBtn = Utils.castView(view, com.prirotor.mdvr.direct.R.id.right_blind_side_btn, "field 'rightSideBtn'", Button.class);
        view7f0705a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This button and calibrate_adjust_btn below get only a click listener and no activity
        // field, so unbind clears no field for them.
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.front_blind_btn, "method 'onViewClicked'");
        view7f070263 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.calibrate_adjust_btn, "method 'onViewClicked'");
        view7f07014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EssaEssbCalibrationActivity target = this.target;
        // Fails fast on a second unbind instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that any later call hits the check above.
        this.target = null;

        // Drops the activity's references to the buttons; any code that reads these fields after
        // unbind sees null.
        target.backBtn = null;
        target.importBtn = null;
        target.exportBtn = null;
        target.settingBtn = null;
        target.installParamBtn = null;
        target.oneButtonBtn = null;
        target.calibrateStatusBtn = null;
        target.leftTopBtn = null;
        target.leftSideBtn = null;
        target.rightTopBtn = null;
        target.rightSideBtn = null;

        // Removing each listener drops the listener's captured reference to the activity, which
        // would otherwise stay reachable for as long as the view does.
        view7f070046.setOnClickListener(null);
        view7f070046 = null;
        view7f070356.setOnClickListener(null);
        view7f070356 = null;
        view7f07022a.setOnClickListener(null);
        view7f07022a = null;
        view7f0705e0.setOnClickListener(null);
        view7f0705e0 = null;
        view7f070361.setOnClickListener(null);
        view7f070361 = null;
        view7f070458.setOnClickListener(null);
        view7f070458 = null;
        view7f07014e.setOnClickListener(null);
        view7f07014e = null;
        view7f0703ca.setOnClickListener(null);
        view7f0703ca = null;
        view7f0703c9.setOnClickListener(null);
        view7f0703c9 = null;
        view7f0705a4.setOnClickListener(null);
        view7f0705a4 = null;
        view7f0705a3.setOnClickListener(null);
        view7f0705a3 = null;
        view7f070263.setOnClickListener(null);
        view7f070263 = null;
        view7f07014c.setOnClickListener(null);
        view7f07014c = null;
    }
}
