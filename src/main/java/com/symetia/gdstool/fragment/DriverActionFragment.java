/*
 * Shows counts and last-event times for several driver-behaviour events. The host activity comes
 * from onAttach and the app object from onCreate. onCreateView binds the text views and then
 * starts a timer that ticks once a second. On a tick where the app reports an update, the timer
 * posts setTextViewData to the UI thread, and that method copies the latest DriverAction from the
 * app into the views. The timer is cancelled in onDestroyView and onDestroy.
 */
package com.symetia.gdstool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symetia.gdstool.GDSToolActivity;
import com.symetia.gdstool.entity.DriverAction;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.util.Timer;
import java.util.TimerTask;

public class DriverActionFragment extends Fragment {

	private static final String TAG = "DriverActionFragment";
	/**
	 * Set only when the host is a GDSToolActivity; the timer task uses it to reach the UI thread.
	 */
	private GDSToolActivity gdsMainActivity;
	private MyApp mMyApp;
	private TextView mOverSpeedCountTv;
	private TextView mOverSpeedLastTimeTv;

	private TextView mRapidAccCountTv;
	private TextView mRapidAccLastTimeTv;

	private TextView mRapidDecCountTv;
	private TextView mRapidDecLastTimeTv;

	private TextView mRunOffCountTv;
	private TextView mrunOffLastTimeTv;

	private TextView mFatigueDrivingCountTv;
	private TextView mFatigueDrivingLastTimeTv;

	private TextView mCoastingCountTv;
	private TextView mCoastingLastTimeTv;

	private TextView mKickDownCountTv;
	private TextView mKickDownLastTimeTv;

	private TextView mEngineOverturnCountTv;
	private TextView mEngineOverturnLastTimeTv;

	private TextView mBatteryAbnormalCountTv;
	private TextView mBatteryAbnormalLastTimeTv;

	/**
	 * refreshDriverAction cancels the old timer before making a new one, so at most one timer is
	 * live at a time.
	 */
	private Timer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Supplies both the update flag and the DriverAction read on each tick.
		mMyApp = MyApp.newInstance();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.driveraction_detail_data_preview, container, false);
		// Views must be bound first: the timer's first tick has zero delay and may write to them
		// at once.
		initViews(view);
		refreshDriverAction();
		return view;
	}

	private void initViews(View view) {
		mOverSpeedCountTv = (TextView) view
				.findViewById(R.id.gds_driveraction_overspeed_count_tv);
		mOverSpeedLastTimeTv = (TextView) view
				.findViewById(R.id.gds_driveraction_overspeed_lasttime_tv);

		mRapidAccCountTv = (TextView) view
				.findViewById(R.id.gds_driveraction_rapidacc_count_tv);
		mRapidAccLastTimeTv = (TextView) view
				.findViewById(R.id.gds_driveraction_rapidacc_lasttime_tv);

		mRapidDecCountTv = (TextView) view
				.findViewById(R.id.gds_driveraction_rapiddec_count_tv);
		mRapidDecLastTimeTv = (TextView) view
				.findViewById(R.id.gds_driveraction_rapiddec_lasttime_tv);

		mRunOffCountTv = (TextView) view
				.findViewById(R.id.gds_driveraction_runoff_count_tv);
		mrunOffLastTimeTv = (TextView) view
				.findViewById(R.id.gds_driveraction_runoff_lastime_tv);

		mFatigueDrivingCountTv = (TextView) view
				.findViewById(R.id.gds_driveraction_fatiguedriving_count_tv);
		mFatigueDrivingLastTimeTv = (TextView) view
				.findViewById(R.id.gds_driveraction_fatiguedriving_lasttime_tv);

		mCoastingCountTv = (TextView) view
				.findViewById(R.id.gds_driveraction_coasting_count_tv);
		mCoastingLastTimeTv = (TextView) view
				.findViewById(R.id.gds_driveraction_coasting_lasttime_tv);

		mKickDownCountTv = (TextView) view
				.findViewById(R.id.gds_driveraction_kickdown_count_tv);
		mKickDownLastTimeTv = (TextView) view
				.findViewById(R.id.gds_driveraction_kickdown_lasttime_tv);

		mEngineOverturnCountTv = (TextView) view
				.findViewById(R.id.gds_driveraction_engineoverturn_count_tv);
		mEngineOverturnLastTimeTv = (TextView) view
				.findViewById(R.id.gds_driveraction_engineoverturn_lasttime_tv);

		mBatteryAbnormalCountTv = (TextView) view
				.findViewById(R.id.gds_driveraction_batteryabnormal_count_tv);
		mBatteryAbnormalLastTimeTv = (TextView) view
				.findViewById(R.id.gds_driveraction_batteryabnormal_lasttime_tv);
	}

	private void refreshDriverAction() {
		// A cancelled Timer cannot be scheduled again, so a fresh one is made each time.
		cancelTimer();
		timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// This runs on the Timer's background thread, where views must not be touched, so
				// only the flag check happens here and the view writes are posted to the UI
				// thread.
				if (mMyApp.isUpdate()) {
					gdsMainActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							setTextViewData();
						}
					});
				}
			}
		}, 0, 1000);

	}

	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onDestroyView() {
		// The views are gone; onCreateView starts the timer again when the view is re-created.
		cancelTimer();
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestory");
		cancelTimer();
		super.onDestroy();
	}

	private void setTextViewData() {
		DriverAction driverAction = mMyApp.getDriverAction();
		// With no data yet, the views keep whatever text they already show.
		if (driverAction == null) {
			return;
		}
		Log.e("action", "action is " + driverAction.toString());

		// For single-valued events, a null last time means nothing is recorded; count and time are
		// updated together or not at all, so old values stay on screen otherwise.
		if (driverAction.getOverSpeedLastTime() != null) {
			mOverSpeedCountTv.setText(String.valueOf(driverAction
					.getOverSpeedCount()));
			mOverSpeedLastTimeTv.setText(driverAction
					.getOverSpeedLastTime());
		}

		// For array-valued events, at least one entry must be non-null. The time shown is always
		// the array's final element, and the count goes through DriverAction.getTotalCount.
		if (driverAction.getRapidAccLastTime() != null
				&& arrayIsNotEmpty(driverAction.getRapidAccLastTime())) {
			// Example: last times {null, "10:00"} pass the check and show "10:00" along with the
			// summed count.
			mRapidAccCountTv.setText(String.valueOf(DriverAction
					.getTotalCount(driverAction.getRapidAccCount())));
			mRapidAccLastTimeTv.setText(driverAction
					.getRapidAccLastTime()[driverAction.getRapidAccLastTime().length - 1]);
		}

		if (driverAction.getRapidDecLastTime() != null
				&& arrayIsNotEmpty(driverAction.getRapidDecLastTime())) {
			mRapidDecCountTv.setText(String.valueOf(DriverAction
					.getTotalCount(driverAction.getRapidDecCount())));
			mRapidDecLastTimeTv.setText(driverAction
					.getRapidDecLastTime()[driverAction
					.getRapidDecLastTime().length - 1]);
		}

		if (driverAction.getRunOffLastTime() != null) {
			mRunOffCountTv.setText(String.valueOf(driverAction.getRunOffCount()));
			mrunOffLastTimeTv.setText(driverAction
					.getRunOffLastTime());
		}

		if (driverAction.getFatigueDrivingLastTime() != null) {
			mFatigueDrivingCountTv.setText(String.valueOf(driverAction
					.getFatigueDrivingCount()));
			mFatigueDrivingLastTimeTv.setText(driverAction
					.getFatigueDrivingLastTime());
		}

		// The coasting views are fed from the glide getters.
		if (driverAction.getGlideCountLastTime() != null) {
			mCoastingCountTv.setText(String.valueOf(driverAction.getGlideCount()));
			mCoastingLastTimeTv.setText(driverAction
					.getGlideCountLastTime());
		}

		if (driverAction.getKickdownLasttime() != null
				&& arrayIsNotEmpty(driverAction.getKickdownLasttime())) {
			mKickDownCountTv.setText(String.valueOf(DriverAction
					.getTotalCount(driverAction.getKickdownCount())));
			mKickDownLastTimeTv.setText(driverAction
					.getKickdownLasttime()[driverAction
					.getKickdownLasttime().length - 1]);
		}

		if (driverAction.getOverturnLasttime() != null
				&& arrayIsNotEmpty(driverAction.getOverturnLasttime())) {
			mEngineOverturnCountTv.setText(String.valueOf(DriverAction
					.getTotalCount(driverAction.getOverturnCount())));
			mEngineOverturnLastTimeTv.setText(driverAction
					.getOverturnLasttime()[driverAction.getOverturnLasttime().length - 1]);
		}

		if (driverAction.getBatteryAbnormalLastTime() != null) {
			mBatteryAbnormalCountTv.setText(String.valueOf(driverAction
					.getBatteryAbnormalCount()));
			mBatteryAbnormalLastTimeTv.setText(driverAction
					.getBatteryAbnormalLastTime());
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// Any other host leaves gdsMainActivity unset.
		if (activity instanceof GDSToolActivity) {
			gdsMainActivity = (GDSToolActivity) activity;
		}
		super.onAttach(activity);
	}

	/**
	 * True as soon as one element is non-null; an array that is empty or all null gives false.
	 */
	private boolean arrayIsNotEmpty(String[] array) {
		boolean flag = false;
		for (String s : array) {
			if (s != null) {
				flag = true;
				break;
			}
		}
		return flag;
	}
}
