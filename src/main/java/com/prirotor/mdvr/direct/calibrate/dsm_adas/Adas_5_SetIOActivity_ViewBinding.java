/*
 * Connects Adas_5_SetIOActivity's view fields to the views in its layout using ButterKnife's Utils
 * helpers, and routes clicks on seven buttons to the activity's onViewClicked. The constructor
 * looks up each view by id, casts it, assigns it to the activity field, and keeps the clickable
 * ones so unbind can detach their listeners. unbind is meant to run once after the constructor: it
 * nulls every field and listener, and a second call throws.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Adas_5_SetIOActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private Adas_5_SetIOActivity target;

    /**
     * The clickable views are kept here only so that unbind can remove their click listeners.
     */
    private View viewBtnSpinnerRightTurn;
    private View viewBtnSpinnerLeftTurn;
    private View viewBtnExit;
    private View viewBtnPrevious;
    private View viewBtnNext;
    private View viewBtnSpinnerSignal;
    private View viewBtnSpinner;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    public Adas_5_SetIOActivity_ViewBinding(Adas_5_SetIOActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws at once, with the
     * quoted field name in the message.
     */
    public Adas_5_SetIOActivity_ViewBinding(final Adas_5_SetIOActivity target, View source) {
        this.target = target;

        View view;
        target.mSpinnerRightTrunIo = Utils.findRequiredViewAsType(source, R.id.spinner_right_trun_io, "field 'mSpinnerRightTrunIo'", Spinner.class);
        // Uses findRequiredView followed by castView rather than the one-step lookup, because the
        // raw view is also needed to attach the click listener.
        view = Utils.findRequiredView(source, R.id.btn_spinner_right_turn, "field 'mBtnSpinnerRightTurn' and method 'onViewClicked'");
        target.mBtnSpinnerRightTurn = Utils.castView(view, R.id.btn_spinner_right_turn, "field 'mBtnSpinnerRightTurn'", ImageButton.class);
        viewBtnSpinnerRightTurn = view;
        // DebouncingOnClickListener drops clicks until its posted re-enable runs, so a quick
        // double tap reaches onViewClicked only once; this keeps Next from sending two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSpinnerLeftTrunIo = Utils.findRequiredViewAsType(source, R.id.spinner_left_trun_io, "field 'mSpinnerLeftTrunIo'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btn_spinner_left_turn, "field 'mBtnSpinnerLeftTurn' and method 'onViewClicked'");
        target.mBtnSpinnerLeftTurn = Utils.castView(view, R.id.btn_spinner_left_turn, "field 'mBtnSpinnerLeftTurn'", ImageButton.class);
        viewBtnSpinnerLeftTurn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The exit and previous ids come from the smartpad package's R class, matching the ids
        // that onViewClicked switches on.
        view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
        target.mBtnExit = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_exit, "field 'mBtnExit'", Button.class);
        viewBtnExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
        target.mBtnPrevious = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
        viewBtnPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.mGuideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'mGuideline'", Guideline.class);
        target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'mCheckBox1'", CheckBox.class);
        target.mSpinnerSignalType = Utils.findRequiredViewAsType(source, R.id.spinner_signal_type, "field 'mSpinnerSignalType'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btn_spinner_signal, "field 'mBtnSpinnerSignal' and method 'onViewClicked'");
        target.mBtnSpinnerSignal = Utils.castView(view, R.id.btn_spinner_signal, "field 'mBtnSpinnerSignal'", ImageButton.class);
        viewBtnSpinnerSignal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mSpinnerSpeedSource = Utils.findRequiredViewAsType(source, R.id.spinner_speed_source, "field 'mSpinnerSpeedSource'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btn_spinner, "field 'mBtnSpinner' and method 'onViewClicked'");
        target.mBtnSpinner = Utils.castView(view, R.id.btn_spinner, "field 'mBtnSpinner'", ImageButton.class);
        viewBtnSpinner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mGroupIo = Utils.findRequiredViewAsType(source, R.id.group_io, "field 'mGroupIo'", Group.class);
        // textView3 holds the IO tip, which initViews hides when the preview flag is off.
        target.mTextViewSetIOTip = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextViewSetIOTip'", TextView.class);
    }

    @Override
    public void unbind() {
        Adas_5_SetIOActivity target = this.target;
        // target is cleared right after this check, so any later call to unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity must not touch these fields, because they no longer point
        // at the layout's views.
        target.mSpinnerRightTrunIo = null;
        target.mBtnSpinnerRightTurn = null;
        target.mSpinnerLeftTrunIo = null;
        target.mBtnSpinnerLeftTurn = null;
        target.mBtnExit = null;
        target.mBtnPrevious = null;
        target.mBtnNext = null;
        target.mGuideline = null;
        target.mCheckBox1 = null;
        target.mSpinnerSignalType = null;
        target.mBtnSpinnerSignal = null;
        target.mSpinnerSpeedSource = null;
        target.mBtnSpinner = null;
        target.mGroupIo = null;
        target.mTextViewSetIOTip = null;

        // The listeners are removed because each one holds the activity through target.
        viewBtnSpinnerRightTurn.setOnClickListener(null);
        viewBtnSpinnerRightTurn = null;
        viewBtnSpinnerLeftTurn.setOnClickListener(null);
        viewBtnSpinnerLeftTurn = null;
        viewBtnExit.setOnClickListener(null);
        viewBtnExit = null;
        viewBtnPrevious.setOnClickListener(null);
        viewBtnPrevious = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewBtnSpinnerSignal.setOnClickListener(null);
        viewBtnSpinnerSignal = null;
        viewBtnSpinner.setOnClickListener(null);
        viewBtnSpinner = null;
    }
}
