/*
 * Connects DialogFragmentP3AhdParam to its layout. The constructor looks up each view by id in the
 * inflated source and stores it in the fragment's fields, and the OK and Cancel buttons forward
 * clicks to onViewClicked. ButterKnife.bind in the fragment returns this object, and unbind,
 * called from onDestroyView, drops those references and listeners.
 */
package com.prirotor.mdvr.direct.p3ahd;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class DialogFragmentP3AhdParam_ViewBinding implements Unbinder {
	private DialogFragmentP3AhdParam target;

	/**
	 * The two buttons are kept so that unbind can clear their click listeners.
	 */
	private View viewSource;

	private View viewSource2;

	public DialogFragmentP3AhdParam_ViewBinding(final DialogFragmentP3AhdParam target, View source) {
		this.target = target;

		View view;
		// The required lookups throw when a view is missing or has another type, naming the field
		// given in the description text.
		target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
		view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn' and method 'onViewClicked'");
		target.mCommonOkBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_ok_btn, "field 'mCommonOkBtn'", Button.class);
		viewSource = view;
		// The debouncing listener drops repeat clicks that arrive right after the first, so a
		// quick double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn' and method 'onViewClicked'");
		target.mCommonCancelBtn = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.common_cancel_btn, "field 'mCommonCancelBtn'", Button.class);
		viewSource2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mEditTextHeight2Ground = Utils.findRequiredViewAsType(source, R.id.editText_height_2_ground, "field 'mEditTextHeight2Ground'", EditText.class);
		target.mEditTextDistance2DoorEdge = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_door_edge, "field 'mEditTextDistance2DoorEdge'", EditText.class);
		target.mEditTextDistance2LeftDoor = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_left_door, "field 'mEditTextDistance2LeftDoor'", EditText.class);
		target.mEditTextDistance2RightDoor = Utils.findRequiredViewAsType(source, R.id.editText_distance_2_right_door, "field 'mEditTextDistance2RightDoor'", EditText.class);
		target.mCommonTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_title_layout, "field 'mCommonTitleLayout'", ConstraintLayout.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
	}

	@Override
	public void unbind() {
		DialogFragmentP3AhdParam target = this.target;
		// A second unbind finds target null and throws, so the bindings can be cleared only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCommonTitle = null;
		target.mCommonOkBtn = null;
		target.mCommonCancelBtn = null;
		target.mEditTextHeight2Ground = null;
		target.mEditTextDistance2DoorEdge = null;
		target.mEditTextDistance2LeftDoor = null;
		target.mEditTextDistance2RightDoor = null;
		target.mCommonTitleLayout = null;
		target.mProgressBar = null;

		// Removing the listeners stops the buttons from calling into the fragment after unbind.
		viewSource.setOnClickListener(null);
		viewSource = null;
		viewSource2.setOnClickListener(null);
		viewSource2 = null;
	}
}
