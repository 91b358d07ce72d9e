/*
 * Wires the C53BsdChooseActivity layout to the activity. The constructor looks up the buttons in
 * the given root view, stores four of them in the activity's fields and attaches a debouncing
 * click listener to each one that forwards to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. Every view that gets a listener is kept in a field, so unbind
 * can detach the listeners and drop the references. Because unbind clears target first, a second
 * call fails.
 */
package com.prirotor.mdvr.direct.calibrate.c53;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

public class C53BsdChooseActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null value marks the binding as already released.
	 */
	private C53BsdChooseActivity target;

	/**
	 * Views that carry a listener, kept only so unbind can remove it.
	 */
	private View view2131165343;
	private View view2131165392;
	private View view2131165357;
	private View view2131165402;
	private View view2131165359;
	private View view2131165406;
	private View view2131165347;
	private View view2131165384;

	@UiThread
	public C53BsdChooseActivity_ViewBinding(C53BsdChooseActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public C53BsdChooseActivity_ViewBinding(final C53BsdChooseActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout, and the message names the
		// field and method that needed the view.
		view = Utils.findRequiredView(source, R.id.btn_exit, "field 'mBtnExit' and method 'onViewClicked'");
		// castView checks that the found view really is a Button before it is assigned to the
		// activity field.
		target.mBtnExit = Utils.castView(view, R.id.btn_exit, "field 'mBtnExit'", Button.class);
		view2131165343 = view;
		// The debouncing listener ignores clicks that come before the previous one has finished on
		// the main thread, so a double tap does not start two channel requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_previous, "field 'mBtnPrevious' and method 'onViewClicked'");
		target.mBtnPrevious = Utils.castView(view, R.id.btn_previous, "field 'mBtnPrevious'", Button.class);
		view2131165392 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_left, "field 'mBtnLeft' and method 'onViewClicked'");
		target.mBtnLeft = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_left, "field 'mBtnLeft'", Button.class);
		view2131165357 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
		target.mBtnRight = Utils.castView(view, com.prirotor.mdvr.direct.R.id.btn_right, "field 'mBtnRight'", Button.class);
		view2131165402 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The activity has no field for this button, so only the click listener is attached.
		view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_left_top_bsd, "method 'onViewClicked'");
		view2131165359 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_right_top_bsd, "method 'onViewClicked'");
		view2131165406 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_front, "method 'onViewClicked'");
		view2131165347 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_parameter, "method 'onViewClicked'");
		view2131165384 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		C53BsdChooseActivity target = this.target;
		// A second unbind throws instead of passing silently, so a repeated release is caught.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The field references are nulled so the activity no longer holds its views after
		// unbinding.
		target.mBtnExit = null;
		target.mBtnPrevious = null;
		target.mBtnLeft = null;
		target.mBtnRight = null;

		// The listeners are removed because each one captures target; otherwise the views would
		// keep the activity reachable.
		view2131165343.setOnClickListener(null);
		view2131165343 = null;
		view2131165392.setOnClickListener(null);
		view2131165392 = null;
		view2131165357.setOnClickListener(null);
		view2131165357 = null;
		view2131165402.setOnClickListener(null);
		view2131165402 = null;
		view2131165359.setOnClickListener(null);
		view2131165359 = null;
		view2131165406.setOnClickListener(null);
		view2131165406 = null;
		view2131165347.setOnClickListener(null);
		view2131165347 = null;
		view2131165384.setOnClickListener(null);
		view2131165384 = null;
	}
}
