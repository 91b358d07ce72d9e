/*
 * Looks up the activity's three buttons, calibration image, loading layout, constraint layout and
 * two text views, and stores them in its fields. Clicks on back, save and default are all sent to
 * the single onViewClicked, which tells them apart by id. unbind clears every field and detaches
 * the three click listeners. The ids come from several R classes, which must match the ones the
 * activity compares against.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_simple;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.CommonCalibrateImageView;
import com.prirotor.mdvr.smartpad.R;

public class SimpleBsdCalibrationActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity until unbind; a null value marks the binding as already cleared.
	 */
	private SimpleBsdCalibrationActivity target;

	/**
	 * The three clickable views are kept so unbind can remove their listeners.
	 */
	private View viewBtnBack;
	private View viewBtnSave;
	private View viewBtnDefault;

	/**
	 * With no source view given, the search covers the whole window through the decor view.
	 */
	public SimpleBsdCalibrationActivity_ViewBinding(SimpleBsdCalibrationActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SimpleBsdCalibrationActivity_ViewBinding(final SimpleBsdCalibrationActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
		target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
		viewBtnBack = view;
		// The debouncing listener lets a quick double tap on save reach onViewClicked only once,
		// so the list is not sent twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
		target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
		viewBtnSave = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The image id comes from the same R class that the activity's ConstraintSet uses for the
		// dimension ratio.
		target.mImage = Utils.findRequiredViewAsType(source, com.symetia.sdk2.R.id.image, "field 'mImage'", CommonCalibrateImageView.class);
		view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onViewClicked'");
		target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
		viewBtnDefault = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Looked up as a required view even though the activity never reads this field.
		target.mLayoutLoadig = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.layout_loadig, "field 'mLayoutLoadig'", FrameLayout.class);
		target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
		target.mTextHeight = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.direct.R.id.text_height, "field 'mTextHeight'", TextView.class);
		target.mTextRange = Utils.findRequiredViewAsType(source, R.id.text_range, "field 'mTextRange'", TextView.class);
	}

	@Override
	public void unbind() {
		SimpleBsdCalibrationActivity target = this.target;
		// Calling unbind a second time throws instead of silently clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBtnBack = null;
		target.mBtnSave = null;
		target.mImage = null;
		target.btnDefault = null;
		target.mLayoutLoadig = null;
		target.mConstraintLayout = null;
		target.mTextHeight = null;
		target.mTextRange = null;

		// Listeners are removed so the buttons no longer reference the activity after unbinding.
		viewBtnBack.setOnClickListener(null);
		viewBtnBack = null;
		viewBtnSave.setOnClickListener(null);
		viewBtnSave = null;
		viewBtnDefault.setOnClickListener(null);
		viewBtnDefault = null;
	}
}
