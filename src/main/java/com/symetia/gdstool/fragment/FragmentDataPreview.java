/*
 * Shows a left-hand menu of four rows whose focused row decides which detail fragment fills
 * R.id.profile_detail, plus a progress overlay. Focus drives selection: onFocusChange restyles the
 * row that gained or lost focus and, on a gain, calls onItemClickHandler, which records the choice
 * in mCurrentItem and swaps in a new child fragment. mCurrentItem is saved in onSaveInstanceState
 * and read back in onCreateView, where the matching row requests focus to bring the selection
 * back. load and unLoad show and hide the overlay and need the view built by onCreateView.
 */
package com.symetia.gdstool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetia.gdstool.GDSToolActivity;
import com.prirotor.mdvr.direct.R;

import java.lang.reflect.Field;

public class FragmentDataPreview extends Fragment implements View.OnFocusChangeListener, View.OnClickListener {
	private static final String TAG = "FragmentDataPreview";
	private static final boolean DEBUG = true;
	private static final String CURRENT_ITEM = "currentItem";
	/**
	 * Row indices kept in mCurrentItem and saved under CURRENT_ITEM; OBD_INFO is 0, so it is also
	 * the row used when nothing has been chosen or restored.
	 */
	private static final int OBD_INFO = 0;
	
	private static final int SIXAXIS_INFO = 1;
	private static final int IO_STATUS = 2;
	private static final int DRIVER_ACTION = 3;
	private TextView mOBDInfoTx;
	private TextView mSixAxisTx;
	private TextView mIoStatusTx;
	private TextView mDriverActionTx;
	private ImageView mOBDInfoImage;
	private ImageView mSixAxisImage;
	private ImageView mIoStatusImage;
	private ImageView mDriverActionImage;
	/**
	 * Progress overlay shown by load and hidden by unLoad; null until onCreateView runs.
	 */
	private View mLoadingView;
	private ImageView mObdErrorImage;
	private TextView mObdErrorTx;

	/**
	 * Host activity captured in onAttach and used for every color and drawable lookup; it stays
	 * null if the host is not a GDSToolActivity.
	 */
	private GDSToolActivity gdsMainActivity;
	/**
	 * Selected row index; it is written on each focus gain through onItemClickHandler.
	 */
	private int mCurrentItem;

	public FragmentDataPreview() {
	}

	public static FragmentDataPreview newInstance(String param1, String param2) {
		return new FragmentDataPreview();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (DEBUG)
			Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (DEBUG)
			Log.d(TAG, "onCreateView(" + savedInstanceState+"),mCurrentItem="+mCurrentItem);
		// Restores the row chosen before recreation; for example a saved value of 2 (IO_STATUS)
		// makes the I/O status row ask for focus below instead of the OBD row.
		if (savedInstanceState != null) {
			mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);
		}
		View view = inflater.inflate(R.layout.gds_device_preview, container, false);
		RelativeLayout obdInfoRelativelayout = (RelativeLayout) view.findViewById(R.id.preview_left_obd_info_relativeLayout);
		// Selection follows focus: each row reports focus changes to this fragment's
		// onFocusChange.
		obdInfoRelativelayout.setOnFocusChangeListener(this);
		mOBDInfoTx = (TextView) view.findViewById(R.id.preview_left_obd_info_textview);
		mOBDInfoImage = (ImageView) view.findViewById(R.id.preview_left_obd_info_imageview);
		// Only the row matching mCurrentItem requests focus; if it gains focus, onFocusChange
		// highlights it and loads its detail fragment.
		if(mCurrentItem==OBD_INFO)
			obdInfoRelativelayout.requestFocus();
		RelativeLayout sixAxisRelativelayout = (RelativeLayout) view.findViewById(R.id.preview_left_sixaxis_info_relativeLayout);
		sixAxisRelativelayout.setOnFocusChangeListener(this);
		mSixAxisTx = (TextView) view.findViewById(R.id.preview_left_sixaxis_info_textview);
		mSixAxisImage = (ImageView) view.findViewById(R.id.preview_left_sixaxis_info_imageview);
		if(mCurrentItem==SIXAXIS_INFO)
			sixAxisRelativelayout.requestFocus();
		RelativeLayout ioStatusRelativelayout = (RelativeLayout) view.findViewById(R.id.preview_left_io_status_relativeLayout);
		ioStatusRelativelayout.setOnFocusChangeListener(this);
		mIoStatusTx = (TextView) view.findViewById(R.id.preview_left_io_status_textview);
		mIoStatusImage = (ImageView) view.findViewById(R.id.preview_left_io_status_imageview);
		if(mCurrentItem==IO_STATUS)
			ioStatusRelativelayout.requestFocus();
		RelativeLayout driverActionRelativeLayout = (RelativeLayout) view.findViewById(R.id.preview_left_driver_action_relativeLayout);
		driverActionRelativeLayout.setOnFocusChangeListener(this);
		mDriverActionTx = (TextView) view.findViewById(R.id.preview_left_driver_action_textview);
		mDriverActionImage = (ImageView) view.findViewById(R.id.preview_left_driver_action_imageview);
		if(mCurrentItem==DRIVER_ACTION)
			driverActionRelativeLayout.requestFocus();
		mLoadingView = view.findViewById(R.id.preview_progressBar);
		return view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Switches on the row's view id. Gaining focus applies the selected text color and icon
		// and opens that row's detail; losing focus puts back the selector color list and selector
		// icon so the row follows its normal state styling. Every branch reads resources through
		// gdsMainActivity, so onAttach must have stored it.
		switch (v.getId()) {
		case R.id.preview_left_obd_info_relativeLayout: {
			if (DEBUG)
				Log.d(TAG, "baseinfo:" + hasFocus);
			if (hasFocus) {
				mOBDInfoTx.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_selected_color));
				mOBDInfoImage.setImageDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.profile_left_icon_base_info_selected));

				// Each focus gain rebuilds the detail, even when the same row regains focus.
				onItemClickHandler(OBD_INFO);

			} else {
				mOBDInfoTx.setTextColor(gdsMainActivity.getResources().getColorStateList(R.drawable.profile_left_text_selector));
				mOBDInfoImage.setImageDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.profile_left_icon_base_info_selector));

			}
			break;
		}
		case R.id.preview_left_sixaxis_info_relativeLayout: {
			if (DEBUG)
				Log.d(TAG, "devicemodule:" + hasFocus);
			if (hasFocus) {
				mSixAxisTx.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_selected_color));
				mSixAxisImage.setImageDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.profile_left_icon_device_module_selected));

				onItemClickHandler(SIXAXIS_INFO);
			} else {
				mSixAxisTx.setTextColor(gdsMainActivity.getResources().getColorStateList(R.drawable.profile_left_text_selector));
				mSixAxisImage.setImageDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.profile_left_icon_device_module_selector));

			}
			break;
		}
		case R.id.preview_left_io_status_relativeLayout: {
			if (DEBUG)
				Log.d(TAG, "storagedevice:" + hasFocus);
			if (hasFocus) {
				mIoStatusTx.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_selected_color));
				mIoStatusImage.setImageDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.profile_left_icon_storage_device_selected));

				onItemClickHandler(IO_STATUS);
			} else {
				mIoStatusTx.setTextColor(gdsMainActivity.getResources().getColorStateList(R.drawable.profile_left_text_selector));
				mIoStatusImage.setImageDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.profile_left_icon_storage_device_selector));

			}
			break;
		}
		case R.id.preview_left_driver_action_relativeLayout: {
			if (DEBUG)
				Log.d(TAG, "versioninfo:" + hasFocus);
			if (hasFocus) {
				mDriverActionTx.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_selected_color));
				mDriverActionImage.setImageDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.profile_left_icon_version_info_selected));

				onItemClickHandler(DRIVER_ACTION);
			} else {
				mDriverActionTx.setTextColor(gdsMainActivity.getResources().getColorStateList(R.drawable.profile_left_text_selector));
				mDriverActionImage.setImageDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.profile_left_icon_version_info_selector));

			}
			break;
		}
		}
	}

	/**
	 * Records the choice first, so onSaveInstanceState saves it even before the transaction runs,
	 * then replaces whatever is in R.id.profile_detail with a new fragment of the chosen kind. The
	 * OBD, six-axis and I/O fragments are given this fragment through setParentFragment; the
	 * driver action fragment is created without that call. commit() only schedules the replace. An
	 * index outside 0 to 3 changes mCurrentItem but shows nothing new.
	 */
	public void onItemClickHandler(int item) {
		mCurrentItem = item;
		switch (item) {
		case OBD_INFO: {
			OBDFragment obdFragment = new OBDFragment();
			obdFragment.setParentFragment(this);
			getChildFragmentManager().beginTransaction().replace(R.id.profile_detail, obdFragment).commit();
			break;
		}
		case SIXAXIS_INFO: {
			SixFragment sixFragment = new SixFragment();
			sixFragment.setParentFragment(this);
			getChildFragmentManager().beginTransaction().replace(R.id.profile_detail, sixFragment).commit();
			break;
		}
		case IO_STATUS: {
			IOFragment ioFragment = new IOFragment();
			ioFragment.setParentFragment(this);

			getChildFragmentManager().beginTransaction().replace(R.id.profile_detail, ioFragment).commit();
			break;
		}
		case DRIVER_ACTION: {
			DriverActionFragment driverActionFragment = new DriverActionFragment();
			getChildFragmentManager().beginTransaction().replace(R.id.profile_detail, driverActionFragment).commit();
			break;
		}
		}
	}

	@Override
	public void onStart() {
		if (DEBUG)
			Log.d(TAG, "onStart()");
		super.onStart();
	}

	@Override
	public void onStop() {
		if (DEBUG)
			Log.d(TAG, "onStop()");
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (DEBUG)
			Log.d(TAG, "onPause()");
	}

	@Override
	public void onResume() {
		super.onResume();
		if (DEBUG)
			Log.d(TAG, "onResume()");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (DEBUG)
			Log.d(TAG, "onDestroy()");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clears Fragment's private mChildFragmentManager by reflection, so the next
		// getChildFragmentManager() call builds a new manager instead of reusing the one from this
		// attachment. If the support library has no field of that name, or access is refused,
		// detaching throws a RuntimeException wrapping the cause.
		Field childFragmentManager;
		try {
			childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.preview_left_driver_action_relativeLayout: {
			break;
		}
		case R.id.preview_left_io_status_relativeLayout: {
			break;
		}
		case R.id.preview_left_obd_info_relativeLayout: {
			break;
		}
		case R.id.preview_left_sixaxis_info_relativeLayout: {
			break;
		}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		if (DEBUG)
			Log.d(TAG, "onAttach()");
		// The cast is guarded, so a different host leaves gdsMainActivity null rather than failing
		// here.
		if (activity instanceof GDSToolActivity) {
			gdsMainActivity = (GDSToolActivity) activity;
		}
		super.onAttach(activity);
	}

	@Override
	public void onDestroyView() {
		if (DEBUG)
			Log.d(TAG, "onDestroyView()");
		super.onDestroyView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (DEBUG)
			Log.d(TAG, "onSaveInstanceState()");
		// Paired with the read in onCreateView; both use the CURRENT_ITEM key.
		outState.putInt(CURRENT_ITEM, mCurrentItem);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows the progress overlay and raises it above its sibling views so it draws over them;
	 * assumes onCreateView has already set mLoadingView.
	 */
	public void load() {
		if (DEBUG) {
			Log.d(TAG, "load()");
		}
		mLoadingView.setVisibility(View.VISIBLE);
		mLoadingView.bringToFront();
		if (DEBUG)
			Log.d(TAG, "load(void)");
	}

	/**
	 * Hides the overlay with GONE, which also drops its layout space; calling it while already
	 * hidden changes nothing visible.
	 */
	public void unLoad() {
		if (DEBUG) {
			Log.d(TAG, "unLoad()");
		}
		mLoadingView.setVisibility(View.GONE);
		if (DEBUG)
			Log.d(TAG, "unLoad(void)");
	}

}
