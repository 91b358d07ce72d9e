/*
 * Connects the fragment's fields to the views in its dialog layout and sends clicks on the OK and
 * cancel buttons to onViewClicked. unbind reverses both steps. The fragment creates this binding
 * through ButterKnife.bind in onCreateDialog and calls unbind in onDestroyView.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_side;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class Bsd_4_HeightFragment_ViewBinding implements Unbinder {
	/**
	 * Holds the fragment until unbind; a null value marks the binding as already cleared.
	 */
	private Bsd_4_HeightFragment target;

	/**
	 * The button views are kept so unbind can detach their click listeners.
	 */
	private View viewCommonOkBtn;
	private View viewCommonCancelBtn;

	public Bsd_4_HeightFragment_ViewBinding(final Bsd_4_HeightFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails with the quoted field description if the view is missing or
		// has a different type.
		target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
		view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn' and method 'onViewClicked'");
		target.mCommonOkBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
		viewCommonOkBtn = view;
		// The debouncing listener ignores further clicks until the current one has been
		// dispatched, so a quick double tap on OK reaches onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
		target.mCommonCancelBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
		viewCommonCancelBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mEditTextHeight2Ground = Utils.findRequiredViewAsType(source, R.id.editText_height_2_ground, "field 'mEditTextHeight2Ground'", EditText.class);
		target.mEditTextDistance2Headstock = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_headstock, "field 'mEditTextDistance2Headstock'", EditText.class);
		target.mLayoutLoading = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mLayoutLoading'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		Bsd_4_HeightFragment target = this.target;
		// Calling unbind a second time throws instead of silently clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCommonTitle = null;
		target.mCommonOkBtn = null;
		target.mCommonCancelBtn = null;
		target.mEditTextHeight2Ground = null;
		target.mEditTextDistance2Headstock = null;
		target.mLayoutLoading = null;

		// Removing the listeners drops the anonymous classes, so the button views no longer
		// reference the fragment.
		viewCommonOkBtn.setOnClickListener(null);
		viewCommonOkBtn = null;
		viewCommonCancelBtn.setOnClickListener(null);
		viewCommonCancelBtn = null;
	}
}
