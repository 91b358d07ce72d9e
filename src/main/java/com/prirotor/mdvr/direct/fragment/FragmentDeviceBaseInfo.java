/*
 * Shows a device's status screen as rows in a single TableLayout, switched between realtime
 * faults, history faults, server status, IO status and OBD data by five clickable labels. A click
 * sets mCurrentState, turns off device uploads tied to the tab being left, and starts a
 * QueryRealtimeFaultAsyncTask. Its doInBackground queries the device through mGeneral and stores
 * the result in fields, which onPostExecute then renders according to mCurrentState. A Timer
 * re-runs that query every five seconds while the state is REALTIME or SERVER, and pushed device
 * messages reach deviceMsgCallback as JSON whose PARAM part fills OBD, six-axis, oil, temperature,
 * device-state and speed rows. The row counter count, mCurrentState and mTableLayout are shared by
 * all these paths; resetViewValue clears the rows and zeroes count before most rebuilds.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.entity.AccInfo;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.DeviceStatus;
import com.symetia.ibase.entity.IOInfo;
import com.symetia.ibase.entity.OBDInfo;
import com.symetia.ibase.entity.PluseInfo;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.V5FaultReportEntity;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.BaseInfoEntity.BaseCommonInfoEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.DeviceStateEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.GpsFaultEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.IOstateEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.OBDstateEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.OilStateEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.ServerStateEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.StorageFaultEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.TemperatureHumidityStateEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.VideoFaultEntity;
import com.prirotor.mdvr.direct.BaseInfoEntity.X6stateEntity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;
import com.prirotor.mdvr.direct.versions.IVersion;
import com.prirotor.mdvr.direct.versions.VersionHolder;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own tab labels through onClick and to pushed device messages through
 * deviceMsgCallback. The message callback is registered in onCreateView and unregistered in
 * onDestroyView, matching the lifetime of the view.
 */
public class FragmentDeviceBaseInfo extends BaseFragment implements View.OnClickListener,STNetDeviceCallback {

	private static final String TAG = "FragmentDeviceBaseInfo";
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private TextView mRealtimeFaultTextView;
	private TextView mHistoryFaultTextView;
	private TextView mServerStatusTextView;
	private TextView mIOStatusTextView;
	private TextView mOBDDataTextView;
	List<BaseCommonInfoEntity> mList = new ArrayList<BaseCommonInfoEntity>();
	/**
	 * Lazily created renderers. Each one is built the first time it is needed and then kept for
	 * the fragment's lifetime, and each buildView call writes rows into mTableLayout from a device
	 * result or a JSON object.
	 */
	OBDstateEntity mOBDstateEntity;
	X6stateEntity mX6stateEntity;
	OilStateEntity mOilStateEntity;
	DeviceStateEntity mDeviceStateEntity;
	TemperatureHumidityStateEntity mTemperatureHumidityStateEntity;
	GpsFaultEntity mGpsFaultEntity;
	ServerStateEntity mServerStateEntity;
	IOstateEntity mIOstateEntity;
	VideoFaultEntity mVideoFaultEntity;
	StorageFaultEntity mStorageFaultEntity;
	private TableLayout mTableLayout;
	/**
	 * Besides the five tab states, ADJUST_X6 is set only by the calibrate button, and
	 * onPostExecute turns it back into OBDDATA. The value is written on the UI thread and is also
	 * read from the timer thread.
	 */
	private int mCurrentState = REALTIME; // 状态：0是实时状态，1是历史故障，2是平台状态，3是IO状态，4是OBD数据，5是校正六轴
	private static final int REALTIME = 0;
	private static final int HISTORY = 1;
	private static final int SERVER = 2;
	private static final int IOINTERFACE = 3;
	private static final int OBDDATA = 4;
	private static final int ADJUST_X6 = 5;
	/**
	 * Counts the rows added to the table since the last resetViewValue. Row builders use its
	 * parity for striping, with even giving profile_text_item_bg and odd the default background,
	 * and fillItem uses it to pad the table up to 7 rows.
	 */
	private int count;
	/**
	 * When this is a FragmentProfile, its load and unLoad calls bracket the first query after a
	 * click. It is set by setParentFragment, because newInstance does not take it.
	 */
	private Fragment mParentFragment;
	/**
	 * The only task this fragment tracks. Every place that starts a task cancels the previous one
	 * first, and a cancelled AsyncTask skips onPostExecute, so a superseded query cannot draw over
	 * a newer tab.
	 */
	private QueryRealtimeFaultAsyncTask mQueryRealtimeFaultAsyncTask;
	/**
	 * Written by doInBackground on the executor thread and read by onPostExecute on the UI thread.
	 * The REALTIME and HISTORY queries both store into this one field.
	 */
	private V5FaultReportEntity mV5FaultReportEntity;
	/**
	 * Queried only while null, by the REALTIME and SERVER queries, so every later refresh reuses
	 * the first server status this fragment received.
	 */
	private ServerState mServerState;
	/**
	 * Timer period in milliseconds; the first run starts with no delay.
	 */
	private final int PERIOD = 5000;
	private Timer mRealTimeStateTimer;
	private static final boolean DEBUG = true;
	/**
	 * Every device query and switch in this class goes through this one object.
	 */
	private final IGeneral mGeneral = new GeneralImpl();
	/**
	 * Cleared by each resetViewValue, together with mGpsSet; the TreeMap keeps its keys in
	 * ascending order.
	 */
	private Map<Integer, Set<Integer>> mVideoFaultMap = new TreeMap<Integer, Set<Integer>>();
	private Map<Integer, Set<Integer>> mStorageFaultMap = new TreeMap<Integer, Set<Integer>>();
	private Set<Integer> mGpsSet = new HashSet<Integer>();
	/**
	 * Oil and temperature rows that setOilAndTempView moves to the end of the table, in list
	 * order.
	 */
	private List<TableRow> mOilChildRowList = new ArrayList<>();
	private List<HashMap<String, String>> mOilData = new ArrayList<HashMap<String,String>>();
	private List<TableRow> mTempChildRowList = new ArrayList<>();
	private List<HashMap<String, String>> mTempData = new ArrayList<HashMap<String,String>>();
	public TextView mOilTypeTv;
	public TextView mOilNameTv;
	public TextView mOilValueTv;
	public TextView mTempValueTv;
	public TextView mTempNameTv;
	public TextView mTempTypeTv;
	/**
	 * Raw temperature-unit JSON, read in each doInBackground and parsed into tempUnit by
	 * onPostExecute.
	 */
	private String tempUnitString;
	private String mIOStatusInfo;
	private MainActivity mMainActivity;
	private PluseInfo mPluseInfo;
	private AccInfo mAccInfo;

	private IOInfo[] mIOInfoList;
	private int tempUnit; // 0是摄氏度，1是华氏度
	/**
	 * Set from the LOCKSTA value of pushed messages: 1 means locked and any other integer means
	 * unlocked.
	 */
	private boolean isDeviceLocked;
	/**
	 * setDeviceState and setOBDData return at once while their holder is null, so pushed values
	 * are dropped until a holder is in place.
	 */
	private DeviceStateView mDeviceStateView;
	private OBDDataView mOBDDataView;

	private MyApp myApp;

	/**
	 * Both arguments are ignored and the fragment gets no Bundle. Callers that want the loading
	 * indicator must also call setParentFragment.
	 */
	public static FragmentDeviceBaseInfo newInstance(String systemVersion, String radioFrequencyWaveVersion) {
        final FragmentDeviceBaseInfo fragment = new FragmentDeviceBaseInfo();
        return fragment;
    }
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * True at creation, after a click and on destroy. While it is true, onPreExecute shows the
	 * parent's loading indicator; onPostExecute hides the indicator and clears the flag, so timer
	 * refreshes run without it.
	 */
	private boolean isRefreshFirst = true;
	/**
	 * Finds the five labels, starts the refresh timer and registers for device messages. Only then
	 * do the version flags decide which labels stay visible and which tab opens first.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.device_profile_base_info, container, false);
		mTableLayout = (TableLayout) view.findViewById(R.id.base_info_tablelayout);
		mLayoutInflater = LayoutInflater.from(getActivity());

		mRealtimeFaultTextView = (TextView) view.findViewById(R.id.base_info_fault_current_hyperlink);
		mRealtimeFaultTextView.setOnClickListener(this);
		mRealtimeFaultTextView.setTag(REALTIME);
		mHistoryFaultTextView = (TextView) view.findViewById(R.id.base_info_fault_history_hyperlink);
		mHistoryFaultTextView.setOnClickListener(this);
		mHistoryFaultTextView.setTag(HISTORY);
		mServerStatusTextView = (TextView) view.findViewById(R.id.base_info_server_hyperlink);
		mServerStatusTextView.setOnClickListener(this);
		mServerStatusTextView.setTag(SERVER);
		mIOStatusTextView = (TextView) view.findViewById(R.id.base_info_io_hyperlink);
		mIOStatusTextView.setOnClickListener(this);
		mIOStatusTextView.setTag(IOINTERFACE);
		mOBDDataTextView = (TextView) view.findViewById(R.id.base_info_obd_hyperlink);
		mOBDDataTextView.setOnClickListener(this);
		mOBDDataTextView.setTag(OBDDATA);
		// Indexed by the state constants 0 to 4, so the array order matches the label tags.
		mTextViews[REALTIME] = mRealtimeFaultTextView;
		mTextViews[HISTORY] = mHistoryFaultTextView;
		mTextViews[SERVER] = mServerStatusTextView;
		mTextViews[IOINTERFACE] = mIOStatusTextView;
		mTextViews[OBDDATA] = mOBDDataTextView;
		myApp = (MyApp)getActivity().getApplication();
		// The timer's first tick runs at once while mCurrentState is still REALTIME, so the
		// realtime query starts even if no label is clicked below.
		startupRealtimeStateTimer();
		BaseBiz.registerDevMsgCallback(this);
		IVersion.ICommon common = VersionHolder.getCommon();
		// performClick calls onClick synchronously. The cases are: realtime and history both
		// shown, no click and the timer starts realtime; realtime hidden and history shown, server
		// opens; realtime shown and history hidden, realtime opens; both hidden, server is clicked
		// twice and the second task cancels the first.
		if (!common.showBaseInfoRealtimeStatus()) {
			mRealtimeFaultTextView.setVisibility(View.GONE);
			view.findViewById(R.id.divider1).setVisibility(View.GONE);
			mServerStatusTextView.performClick();
		}
		if (!common.showBaseInfoHistoryStatus()) {
			mHistoryFaultTextView.setVisibility(View.GONE);
			view.findViewById(R.id.divider2).setVisibility(View.GONE);
			if (common.showBaseInfoRealtimeStatus()) {//前面要显示再显示实时故障
				mRealtimeFaultTextView.performClick();
			}else {//前面不需要显示
				mServerStatusTextView.performClick();
			}
		}
		if (!common.showBaseInfoIOstatus()) {
			mIOStatusTextView.setVisibility(View.GONE);
			view.findViewById(R.id.divider3).setVisibility(View.GONE);
		}
		if (!common.showBaseInfoOBDstatus()) {
			mOBDDataTextView.setVisibility(View.GONE);
			view.findViewById(R.id.divider4).setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Each branch highlights the chosen label, dims the other four, switches off uploads tied to
	 * the tab being left, records the new state and restarts the query task with that state as its
	 * only parameter. isRefreshFirst is set before the switch so that the new query shows the
	 * parent's loading indicator.
	 */
	@Override
	public void onClick(View v) {
		isRefreshFirst = true;

		switch (v.getId()) {
		case R.id.base_info_fault_current_hyperlink:
			mCurrentState = REALTIME;
			mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_default_color)); // 实时故障被选中，字体变蓝
			mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			//初始化实时状态对象
			mList.clear();
			mList.add(new VideoFaultEntity(getContext()));
			mList.add(new StorageFaultEntity(getContext()));
			mList.add(new GpsFaultEntity(getContext()));
			mList.add(new DeviceStateEntity(getContext()));
			mList.add(new OilStateEntity(getContext()));
			mList.add(new TemperatureHumidityStateEntity(getContext()));
			
			// Cancelling the old task stops its onPostExecute from running, so it cannot render
			// rows for the previous tab.
			if (mQueryRealtimeFaultAsyncTask != null) {
				mQueryRealtimeFaultAsyncTask.cancel(true);
				mQueryRealtimeFaultAsyncTask = null;
			}
			mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
			// BaseBiz.getMultiExe supplies the executor, and the state value becomes params[0] in
			// doInBackground.
			mQueryRealtimeFaultAsyncTask.executeOnExecutor(
					BaseBiz.getMultiExe(), mCurrentState);
			break;

		case R.id.base_info_fault_history_hyperlink:
			// checkOBDSwitch reads mCurrentState before it is reassigned below, so it acts on the
			// tab being left, not the one being opened.
			checkOBDSwitch();
			checkOSAndTempSwitch();
			mCurrentState = HISTORY;
			mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_default_color));
			mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			
			if (mQueryRealtimeFaultAsyncTask != null) {
				mQueryRealtimeFaultAsyncTask.cancel(true);
				mQueryRealtimeFaultAsyncTask = null;
			}
			mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
			mQueryRealtimeFaultAsyncTask.executeOnExecutor(
					BaseBiz.getMultiExe(), mCurrentState);//历史故障是需要发送后台信息的
			break;

		case R.id.base_info_io_hyperlink:
			checkOBDSwitch();
			checkOSAndTempSwitch();
			mCurrentState = IOINTERFACE;
			mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_default_color));
			mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			if (mQueryRealtimeFaultAsyncTask != null) {
				mQueryRealtimeFaultAsyncTask.cancel(true);
				mQueryRealtimeFaultAsyncTask = null;
			}
			mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
			mQueryRealtimeFaultAsyncTask.executeOnExecutor(
					BaseBiz.getMultiExe(), mCurrentState);
			break;

		// Unlike the other branches, this one does not call checkOBDSwitch, because the OBD tab
		// needs the upload on; doInBackground switches it on for OBDDATA.
		case R.id.base_info_obd_hyperlink:
			checkOSAndTempSwitch();
			mCurrentState = OBDDATA;
			mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_default_color));
			if (mQueryRealtimeFaultAsyncTask != null) {
				mQueryRealtimeFaultAsyncTask.cancel(true);
				mQueryRealtimeFaultAsyncTask = null;
			}
			mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
			mQueryRealtimeFaultAsyncTask.executeOnExecutor(
					BaseBiz.getMultiExe(), mCurrentState);
			break;

		case R.id.base_info_server_hyperlink:
			checkOBDSwitch();
			checkOSAndTempSwitch();
			mCurrentState = SERVER;
			mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_default_color));
			mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
			if (mQueryRealtimeFaultAsyncTask != null) {
				mQueryRealtimeFaultAsyncTask.cancel(true);
				mQueryRealtimeFaultAsyncTask = null;
			}
			mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
			mQueryRealtimeFaultAsyncTask.executeOnExecutor(
					BaseBiz.getMultiExe(), mCurrentState);
			break;
		}

	}

	/**
	 * Only the REALTIME and OBDDATA queries turn the upload on, so only leaving those states needs
	 * it turned off. Callers must invoke this before mCurrentState is overwritten.
	 */
	private void checkOBDSwitch(){
		if (mCurrentState == REALTIME || mCurrentState == OBDDATA) {
			setOBDSwitch(false);
		}
		
	}
	/**
	 * Oil and temperature reporting is shown only on the REALTIME tab, so it is turned off when
	 * any other tab is opened.
	 */
	private void checkOSAndTempSwitch(){
		mGeneral.setOilSwitch(false);
		mGeneral.setTemperatureSwitch(false);
	}

	/**
	 * A thin wrapper over mGeneral.setUploadStateInfo. It is set true in the REALTIME and OBDDATA
	 * queries and after calibration, and false when those tabs are left and on destroy.
	 */
	private void setOBDSwitch(boolean bl) {
		mGeneral.setUploadStateInfo(bl);
	}

	/**
	 * Stops uploads, the running task and the timer. A cancelled task never reaches onPostExecute,
	 * so the parent's unLoad is called here to keep a loading indicator from a first refresh from
	 * staying up. Clearing mMainActivity makes UI runnables already posted by setDeviceState,
	 * setIOStatus and setOBDData skip their work.
	 */
	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		Log.e("FragmentDeviceBaseInfo", "onDestroy()");
		setOBDSwitch(false);
		freeQueryRealtimeFaultAsyncTask();
		shutdownRealtimeStateTimer();
		isRefreshFirst = true;
		if (mParentFragment != null) {
			((FragmentProfile)mParentFragment).unLoad();
		}
		super.onDestroy();
		mMainActivity=null;
	}

	/**
	 * Repeats part of onDestroy's cleanup; each step null-checks its field, so running both does
	 * no harm. The timer is stopped first so that it schedules no further queries.
	 */
	@Override
	public void onDestroyView() {
		Log.e("FragmentDeviceBaseInfo", "onDestroyView()");
		super.onDestroyView();
		shutdownRealtimeStateTimer();
		if (mQueryRealtimeFaultAsyncTask != null) {
			boolean isCancel = mQueryRealtimeFaultAsyncTask.cancel(true);
			Log.d(TAG, "isCancel=" + isCancel);
			mQueryRealtimeFaultAsyncTask = null;
		}
		// Runs while mCurrentState still holds the last tab, so uploads are switched off only if
		// that tab was REALTIME or OBDDATA.
		checkOBDSwitch();
		BaseBiz.unRegisterDevMsgCallback(this);
	}

	/**
	 * The host must be a MainActivity, or the cast throws ClassCastException. mMainActivity is the
	 * flag the UI runnables check before touching views.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
		mMainActivity=(MainActivity)activity;
	}

	/**
	 * Only mContext is cleared here; mMainActivity is cleared in onDestroy.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		mContext = null;
	}

	public void setParentFragment(Fragment fragment) {
		this.mParentFragment = fragment;

	}

	/**
	 * Posts to the UI thread and updates only the rows whose value is non-null, so a partial
	 * status leaves the other rows as they were.
	 */
	private void setDeviceState(final DeviceStatus deviceStatusInBaseInfo) {
		if (mDeviceStateView == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(mMainActivity!=null){
					if (deviceStatusInBaseInfo.getVoltageStr() != null) {
						mDeviceStateView.mVoltageValueTextView.setText(deviceStatusInBaseInfo.getVoltageStr() + " "
							+ getResources().getString(R.string.device_status_voltage_unit));
					}
					if (deviceStatusInBaseInfo.getTemperature() != null) {
						String temperatureUnit = getResources().getString(R.string.device_status_temperature_unit);
						// tempUnit comes from the TM value parsed in onPostExecute: 1 selects the
						// Fahrenheit label, and any other value the Celsius one.
						if(1 == tempUnit){
							temperatureUnit = getResources().getString(R.string.device_status_fahrenheit_unit);
						}
						mDeviceStateView.mTemperatureValueTextView.setText(deviceStatusInBaseInfo.getTemperature() + " " + temperatureUnit);
					}
					if (deviceStatusInBaseInfo.getSpeed() != null) {
						String speedUnitStr = getResources().getString(R.string.device_status_speed_unit_km);
						String speedUnit = deviceStatusInBaseInfo.getSpeedUnit();
						if(speedUnit != null){
							// Speed unit code 0 selects kilometres and any other integer selects
							// miles, so "1" gives the mile label. A non-numeric code throws, the
							// exception is swallowed, and the kilometre default stays.
							try {
								int unit = Integer.parseInt(speedUnit);
								if(0 == unit){//公里
									speedUnitStr = getResources().getString(R.string.device_status_speed_unit_km);
								}else{//英里
									speedUnitStr = getResources().getString(R.string.device_status_speed_unit_mi);
								}
							} catch (Exception e) {}
						}
						mDeviceStateView.mSpeedValueTextView.setText(deviceStatusInBaseInfo.getSpeed() + " " + speedUnitStr);
					}
					// Battery voltage is also skipped when the string is empty, unlike the other
					// values, which are checked only for null.
					if (deviceStatusInBaseInfo.getBatteryVoltage() != null
							&& deviceStatusInBaseInfo.getBatteryVoltage().length() != 0) {
						mDeviceStateView.mBatteryVoltageValueTextView.setText(deviceStatusInBaseInfo.getBatteryVoltage() + " "
							+ getResources().getString(R.string.device_status_voltage_unit));
					}
					// The unlock button is shown only while the device is locked. Its listener,
					// set in DeviceStateView.addView, sends setCarLockState(false).
					if (deviceStatusInBaseInfo.isDeviceLocked()) {
						mDeviceStateView.mCarStateValueTextView.setText(getResources().getString(R.string.device_status_car_status_locked));
						mDeviceStateView.mCarStateButton.setVisibility(View.VISIBLE);
					}else{
						mDeviceStateView.mCarStateValueTextView.setText(getResources().getString(R.string.device_status_car_status_normal));
						mDeviceStateView.mCarStateButton.setVisibility(View.GONE);
					}
				}
			}
		});
	}
	
	/**
	 * Each row is removed before it is added, which moves it to the end without the "already has a
	 * parent" error that addView raises. removeView on a row that is not in the table does
	 * nothing.
	 */
	private void setOilAndTempView(){
		for (TableRow tableRow : mOilChildRowList) {
			mTableLayout.removeView(tableRow);
			mTableLayout.addView(tableRow);
		}
		
		for (TableRow tableRow : mTempChildRowList) {
			mTableLayout.removeView(tableRow);
			mTableLayout.addView(tableRow);
		}
		
	}
	
	/**
	 * Rebuilds the IO table on the UI thread. resetViewValue clears it, then each non-null IO
	 * entry adds a status row and a use-or-name row, followed by one ACC row and one pulse row
	 * when those are given; count rises by one per row. Example: four entries with the third null
	 * give rows labelled IO 1, IO 2 and IO 4, because the labels use the array index, and count
	 * reaches 6 before ACC and pulse.
	 */
	public void setIOStatus(final IOInfo[] ioInfo,final AccInfo accInfo,final PluseInfo pluseInfo){
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(mMainActivity!=null){
					resetViewValue();
					// A null array skips all IO rows, but the ACC and pulse rows below are still
					// drawn.
					if (ioInfo != null) {
						for (int i = 0; i < ioInfo.length; i++) {
							if(ioInfo[i] != null) {
								if (DEBUG) {
									Log.d(TAG, "ioInfo[" + i + "].status=" + ioInfo[i].status + " ioInfo[" + i + "].use=" + ioInfo[i].use);
								}
								TableRow ioChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
								ioChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
								TextView typeTv = (TextView) ioChildView.findViewById(R.id.base_info_type);
								TextView nameTv = (TextView) ioChildView.findViewById(R.id.base_info_name);
								TextView valueTv = (TextView) ioChildView.findViewById(R.id.base_info_value);
								typeTv.setText(getResources().getString(R.string.io) + " " + (i + 1));
								nameTv.setText(getResources().getString(R.string.io_status_status));
								// Status codes: 0 is low, in the dimmed colour; 1 high, 2 open
								// circuit and 3 closed circuit use the execute_failed colour;
								// anything else shows not acquired.
								if (ioInfo[i].status == 0) {
									valueTv.setText(getResources().getString(R.string.io_status_status_low));
									valueTv.setTextColor(getResources().getColor(R.color.text_half_transparent));
								} else if (ioInfo[i].status == 1) {
									valueTv.setText(getResources().getString(R.string.io_status_status_hight));
									valueTv.setTextColor(getResources().getColor(R.color.execute_failed));
								} else if (ioInfo[i].status == 2) {
									valueTv.setText(getResources().getString(R.string.io_status_status_open_circuit));
									valueTv.setTextColor(getResources().getColor(R.color.execute_failed));
								} else if (ioInfo[i].status == 3) {
									valueTv.setText(getResources().getString(R.string.io_status_status_closed_circuit));
									valueTv.setTextColor(getResources().getColor(R.color.execute_failed));
								} else {
									valueTv.setText(getResources().getString(R.string.io_status_status_not_acquired));
									valueTv.setTextColor(getResources().getColor(R.color.text_half_transparent));
								}
								mTableLayout.addView(ioChildView);
								
								TableRow ioChildView2 = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
								ioChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
								TextView typeTv2 = (TextView) ioChildView2.findViewById(R.id.base_info_type);
								TextView nameTv2 = (TextView) ioChildView2.findViewById(R.id.base_info_name);
								TextView valueTv2 = (TextView) ioChildView2.findViewById(R.id.base_info_value);
								// The second row of each pair takes profile_text_item_bg, and its
								// type column is left blank so it reads as a continuation of the
								// row above.
								ioChildView2.setBackgroundResource(R.drawable.profile_text_item_bg);
								typeTv2.setText("");
								// A non-zero use code is shown through getIOUseResourceId. Code 0
								// shows the entry's name instead, or not acquired when the name is
								// empty.
								if (ioInfo[i].use != 0) {
									nameTv2.setText(getResources().getString(R.string.io_status_use));
									valueTv2.setText(getIOUseResourceId(ioInfo[i].use));
								} else {
									nameTv2.setText(getResources().getString(R.string.io_status_name));
									if("".equals(ioInfo[i].name)){
										valueTv2.setText(getResources().getString(R.string.io_status_status_not_acquired));
									}else{
										valueTv2.setText(ioInfo[i].name);
									}
								}
								mTableLayout.addView(ioChildView2);
								count += 2;
							}
						}
					}
					if (accInfo != null) {
						if (DEBUG) {
							Log.d(TAG, "accInfo.nAcc=" + accInfo.nAcc);
						}
						TableRow ioChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
						ioChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
						TextView typeTv = (TextView) ioChildView.findViewById(R.id.base_info_type);
						TextView nameTv = (TextView) ioChildView.findViewById(R.id.base_info_name);
						TextView valueTv = (TextView) ioChildView.findViewById(R.id.base_info_value);
						typeTv.setText(getResources().getString(R.string.acc));
						nameTv.setText(getResources().getString(R.string.acc_status));
						// -1 means not acquired, 1 means on, and every other value, such as 0,
						// means off.
						if (accInfo.nAcc == -1) {
							valueTv.setText(getResources().getString(R.string.io_status_status_not_acquired));							
						} else if(accInfo.nAcc == 1){
							valueTv.setText(getResources().getString(R.string.acc_status_on));						
						} else {
							valueTv.setText(getResources().getString(R.string.acc_status_off));
						}
						mTableLayout.addView(ioChildView);
						count += 1;
					}
					if (pluseInfo != null) {
						if (DEBUG) {
							Log.d(TAG, "pluseInfo.nCount=" + pluseInfo.nCount);
						}
						TableRow ioChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
						ioChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
						TextView typeTv = (TextView) ioChildView.findViewById(R.id.base_info_type);
						TextView nameTv = (TextView) ioChildView.findViewById(R.id.base_info_name);
						TextView valueTv = (TextView) ioChildView.findViewById(R.id.base_info_value);
						typeTv.setText(getResources().getString(R.string.pulse));
						nameTv.setText(getResources().getString(R.string.pulse_count));
						// -1 means not acquired; any other count is shown as a plain decimal
						// number.
						if (pluseInfo.nCount == -1) {
							valueTv.setText(getResources().getString(R.string.io_status_status_not_acquired));
						} else {
							valueTv.setText(pluseInfo.nCount + "");
						}
						mTableLayout.addView(ioChildView);
						count += 1;
					}
				}
			}
		});
	}
	
	
	/**
	 * Values arrive scaled by 100 and are shown divided by 100.0 with their unit. For example, an
	 * S of 6050 shows as 60.5 with the speed unit, and an X of -98 as -0.98 with the g unit.
	 * Nothing is drawn while mOBDDataView is null, and a null obdInfo or x6Info leaves its rows
	 * unchanged.
	 */
	public void setOBDData(final OBDInfo obdInfo,final X6Info x6Info){
		if (mOBDDataView == null) {
			return;
		}
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(mMainActivity!=null){
					if (null != obdInfo) {
						mOBDDataView.mOBDValueTextViewS.setText(String.valueOf(obdInfo.S / 100.0) + " "
							+ getResources().getString(R.string.obd_unit_speed));
						mOBDDataView.mOBDValueTextViewR.setText(String.valueOf(obdInfo.R / 100.0) + " "
							+ getResources().getString(R.string.obd_unit_rotation));
						mOBDDataView.mOBDValueTextViewWT.setText(String.valueOf(obdInfo.WT / 100.0) + " "
							+ getResources().getString(R.string.obd_unit_temperature));
						mOBDDataView.mOBDValueTextViewT.setText(String.valueOf(obdInfo.T / 100.0) + " "
							+ getResources().getString(R.string.obd_unit_distance));
						mOBDDataView.mOBDValueTextViewTY.setText(String.valueOf(obdInfo.TY / 100.0) + " "
							+ getResources().getString(R.string.obd_unit_oil));
						mOBDDataView.mOBDValueTextViewDL.setText(String.valueOf(obdInfo.DL / 100.0) + " "
							+ getResources().getString(R.string.obd_unit_distance));
						mOBDDataView.mOBDValueTextViewDY.setText(String.valueOf(obdInfo.DY / 100.0) + " "
							+ getResources().getString(R.string.obd_unit_oil));
						// A brake value of 0 shows no and any positive value shows yes; a negative
						// value leaves the previous text in place.
						if (obdInfo.B == 0) {
							mOBDDataView.mOBDValueTextViewB.setText(getResources().getString(R.string.obd_brake_no));
						} else if (obdInfo.B > 0) {
							mOBDDataView.mOBDValueTextViewB.setText(getResources().getString(R.string.obd_brake_yes));
						}
						// A is shown without a unit label.
						mOBDDataView.mOBDValueTextViewA.setText(String.valueOf(obdInfo.A / 100.0));
					}
					if (null != x6Info) {
						mOBDDataView.mZhouValueTextViewX.setText(String.valueOf(x6Info.X / 100.0) + " "
							+ getResources().getString(R.string.zhou_unit_g));
						mOBDDataView.mZhouValueTextViewY.setText(String.valueOf(x6Info.Y / 100.0) + " "
							+ getResources().getString(R.string.zhou_unit_g));
						mOBDDataView.mZhouValueTextViewZ.setText(String.valueOf(x6Info.Z / 100.0) + " "
							+ getResources().getString(R.string.zhou_unit_g));
						mOBDDataView.mZhouValueTextViewAX.setText(String.valueOf(x6Info.AX / 100.0) + " "
							+ getResources().getString(R.string.zhou_unit_rad));
						mOBDDataView.mZhouValueTextViewAY.setText(String.valueOf(x6Info.AY / 100.0) + " "
							+ getResources().getString(R.string.zhou_unit_rad));
						mOBDDataView.mZhouValueTextViewAZ.setText(String.valueOf(x6Info.AZ / 100.0) + " "
							+ getResources().getString(R.string.zhou_unit_rad));
					}
				}
			}
		});
	}
	
	/**
	 * Holds the five device-state rows so that setDeviceState can update their value cells later.
	 * addView appends them with 0.0 placeholders and continues the stripe from the current count.
	 * Starting at count 3, voltage gets the default background, temperature profile_text_item_bg,
	 * speed the default and battery profile_text_item_bg; the car-state row gets no stripe, and
	 * count ends at 8.
	 */
	public class DeviceStateView {

		TableRow mVoltageChildView;
		TextView mVoltageTypeTextView;
		TextView mVoltageNameTextView;
		TextView mVoltageValueTextView;

		TableRow mTemperatureChildView;
		TextView mTemperatureTypeTextView;
		TextView mTemperatureNameTextView;
		TextView mTemperatureValueTextView;

		TableRow mSpeedChildView;
		TextView mSpeedTypeTextView;
		TextView mSpeedNameTextView;
		TextView mSpeedValueTextView;

		TableRow mBatteryVoltageChildView;
		TextView mBatteryVoltageTypeTextView;
		TextView mBatteryVoltageNameTextView;
		TextView mBatteryVoltageValueTextView;

		TableRow mCarStateChildView;
		TextView mCarStateTypeTextView;
		TextView mCarStateNameTextView;
		TextView mCarStateValueTextView;
		Button mCarStateButton;

		public void addView() {
			// Voltage
			mVoltageChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			if (count % 2 == 0) {
				mVoltageChildView.setBackgroundResource(R.drawable.profile_text_item_bg);
			} else {
				mVoltageChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			}
			mVoltageTypeTextView = (TextView) mVoltageChildView.findViewById(R.id.base_info_type);
			mVoltageNameTextView = (TextView) mVoltageChildView.findViewById(R.id.base_info_name);
			mVoltageValueTextView = (TextView) mVoltageChildView.findViewById(R.id.base_info_value);
			mVoltageTypeTextView.setText(getResources().getString(R.string.device_status));
			mVoltageNameTextView.setText(getResources().getString(R.string.device_status_voltage));
			mVoltageValueTextView.setText(
					String.valueOf(0.0) + " " + getResources().getString(R.string.device_status_voltage_unit));
			mTableLayout.addView(mVoltageChildView);
			count++;

			// Temperature
			mTemperatureChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null,
					false);
			if (count % 2 == 0) {
				mTemperatureChildView.setBackgroundResource(R.drawable.profile_text_item_bg);
			} else {
				mTemperatureChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			}
			mTemperatureTypeTextView = (TextView) mTemperatureChildView.findViewById(R.id.base_info_type);
			mTemperatureNameTextView = (TextView) mTemperatureChildView.findViewById(R.id.base_info_name);
			mTemperatureValueTextView = (TextView) mTemperatureChildView.findViewById(R.id.base_info_value);
			mTemperatureTypeTextView.setText("");
			mTemperatureNameTextView.setText(getResources().getString(R.string.device_status_temperature));
			// The placeholder uses the Celsius label whatever tempUnit holds; setDeviceState picks
			// the unit when a real value arrives.
			mTemperatureValueTextView.setText(
					String.valueOf(0.0) + " " + getResources().getString(R.string.device_status_temperature_unit));
			mTableLayout.addView(mTemperatureChildView);
			count++;

			// Speed
			mSpeedChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			if (count % 2 == 0) {
				mSpeedChildView.setBackgroundResource(R.drawable.profile_text_item_bg);
			} else {
				mSpeedChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			}
			mSpeedTypeTextView = (TextView) mSpeedChildView.findViewById(R.id.base_info_type);
			mSpeedNameTextView = (TextView) mSpeedChildView.findViewById(R.id.base_info_name);
			mSpeedValueTextView = (TextView) mSpeedChildView.findViewById(R.id.base_info_value);
			mSpeedTypeTextView.setText("");
			mSpeedNameTextView.setText(getResources().getString(R.string.device_status_speed));
			mSpeedValueTextView.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.device_status_speed_unit_km));
			mTableLayout.addView(mSpeedChildView);
			count++;

			// Battery voltage
			mBatteryVoltageChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null,
					false);
			if (count % 2 == 0) {
				mBatteryVoltageChildView.setBackgroundResource(R.drawable.profile_text_item_bg);
			} else {
				mBatteryVoltageChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			}
			mBatteryVoltageTypeTextView = (TextView) mBatteryVoltageChildView.findViewById(R.id.base_info_type);
			mBatteryVoltageNameTextView = (TextView) mBatteryVoltageChildView.findViewById(R.id.base_info_name);
			mBatteryVoltageValueTextView = (TextView) mBatteryVoltageChildView.findViewById(R.id.base_info_value);
			mBatteryVoltageTypeTextView.setText("");
			mBatteryVoltageNameTextView.setText(getResources().getString(R.string.device_status_battery_voltage));
			mBatteryVoltageValueTextView.setText(
					String.valueOf(0.0) + " " + getResources().getString(R.string.device_status_voltage_unit));
			mTableLayout.addView(mBatteryVoltageChildView);
			count++;

			// Car state
			mCarStateChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			// The car-state row keeps the layout's own background, yet it still counts toward
			// count.
			mCarStateTypeTextView = (TextView) mCarStateChildView.findViewById(R.id.base_info_type);
			mCarStateNameTextView = (TextView) mCarStateChildView.findViewById(R.id.base_info_name);
			mCarStateValueTextView = (TextView) mCarStateChildView.findViewById(R.id.base_info_value);
			mCarStateButton = (Button) mCarStateChildView.findViewById(R.id.base_info_btn);
			mCarStateButton.setText(R.string.device_status_car_status_btn_unlock);
			mCarStateButton.setVisibility(View.GONE);
			// Sends the unlock command from the UI thread. The row text is not changed here;
			// setDeviceState updates it from a later status.
			mCarStateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mGeneral.setCarLockState(false);
				}
			});

			mCarStateTypeTextView.setText("");
			mCarStateNameTextView.setText(getResources().getString(R.string.device_status_car_status));
			mCarStateValueTextView.setText(getResources().getString(R.string.device_status_car_status_normal));
			mCarStateButton.setText(getResources().getString(R.string.device_status_car_status_btn_unlock));
			mTableLayout.addView(mCarStateChildView);
			count++;
		}
	}

	/**
	 * Clears every row and zeroes count, so striping and fillItem start afresh, and empties the
	 * fault maps and the GPS set.
	 */
	private void resetViewValue() {
		mTableLayout.removeAllViews();
		count = 0;
		mVideoFaultMap.clear();
		mStorageFaultMap.clear();
		mGpsSet.clear();
	}

	/**
	 * Runs one query cycle. onPreExecute empties the table and may show the loading indicator.
	 * doInBackground runs the blocking query for params[0] on the executor and stores the result
	 * in fragment fields, and onPostExecute renders according to mCurrentState; results pass
	 * between the threads only through those fields.
	 */
	private class QueryRealtimeFaultAsyncTask extends AsyncTask<Integer, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The table stays empty for the whole query, including on each timer refresh.
			mTableLayout.removeAllViews();
			if(isRefreshFirst&&mParentFragment instanceof FragmentProfile){
				((FragmentProfile)mParentFragment).load();
			}
			
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// For every state except ADJUST_X6, count and the fault collections are reset as well;
			// onPreExecute has already removed the rows themselves.
			if (mCurrentState != ADJUST_X6) {
				resetViewValue();
			}
			if(isRefreshFirst&&mParentFragment instanceof FragmentProfile){
				((FragmentProfile)mParentFragment).unLoad();
			}
            // Reads the path MDVR, GSP, TM of the unit JSON; for example,
            // {"MDVR":{"GSP":{"TM":1}}} sets tempUnit to 1. A missing key at any level keeps the
            // previous unit, and a malformed string or a non-integer TM is logged and ignored.
            if (!TextUtils.isEmpty(tempUnitString)) {
				try {
					JSONObject jsonObject = new JSONObject(tempUnitString);
					if(jsonObject.has("MDVR")){
						JSONObject MdvrJsonObject = jsonObject.getJSONObject("MDVR");
						if(MdvrJsonObject.has("GSP")){
							JSONObject GspJSONObject = MdvrJsonObject.getJSONObject("GSP");
							if(GspJSONObject.has("TM")){
								if(GspJSONObject.get("TM") != null){
									tempUnit = GspJSONObject.getInt("TM");									
								}else{
									tempUnit = 0;
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			isRefreshFirst = false;
			// REALTIME and HISTORY share mV5FaultReportEntity and draw video, storage and GPS
			// faults in that order, drawing nothing when the report is null. The cached server
			// state is saved afterwards; on HISTORY it holds whatever an earlier REALTIME or
			// SERVER query left, or null.
			if (mCurrentState == REALTIME || mCurrentState == HISTORY) {
				if (mV5FaultReportEntity != null) {
					if( mVideoFaultEntity == null){
						mVideoFaultEntity = new VideoFaultEntity(getContext());
					}
					if(mStorageFaultEntity == null){
						mStorageFaultEntity = new StorageFaultEntity(getContext());
					}
					if(mGpsFaultEntity == null){
						mGpsFaultEntity = new GpsFaultEntity(getContext());
					}
					mVideoFaultEntity.buildView(mV5FaultReportEntity, mTableLayout);
					mStorageFaultEntity.buildView(mV5FaultReportEntity, mTableLayout);
					mGpsFaultEntity.buildView(mV5FaultReportEntity, mTableLayout);
				}
				EasyCheckUtils.saveServerInfo(mMainActivity, mServerState);		
				
			} else if (mCurrentState == SERVER) {
				// The cached server status is fetched once per fragment and redrawn on every
				// SERVER refresh.
				if (mServerState != null) {
					if(mServerStateEntity == null){
						mServerStateEntity = new ServerStateEntity(getContext());
					}
					mServerStateEntity.buildView(mServerState, mTableLayout);
				}
			} else if (mCurrentState == IOINTERFACE) {
				// The string is parsed once, only to check that it is JSON. If that parse throws,
				// the error is logged and no IO rows are built.
				if (mIOStatusInfo != null) {
					try {
						new JSONObject(mIOStatusInfo);
						if(mIOstateEntity == null ){
							mIOstateEntity = new IOstateEntity(getContext());
						}
						mIOstateEntity.buildView(mIOStatusInfo, mTableLayout);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else if (mCurrentState == OBDDATA) {
				// OBDDATA发送和接受在点击事件完成
				Context context = mContext;
			}else if (mCurrentState == ADJUST_X6) {
				// Calibration ends by returning to the OBD state and switching the upload back on,
				// so pushed OBD and six-axis data resume.
				mCurrentState = OBDDATA;
				setOBDSwitch(true);
			}
		}

		/**
		 * Runs on the executor thread. The temperature unit is fetched on every query, whatever
		 * its type.
		 */
		@Override
		protected Void doInBackground(Integer... params) {
			if (DEBUG) {
				Log.d(TAG, "doInBackground(" + params + ")");
			}
			int type = params[0];
			tempUnitString = mGeneral.getTempUnit();
			// Logs the unit parsed by the previous run, because this run's string is parsed only
			// in onPostExecute.
			Log.d(TAG,"tempType is "+tempUnit);

			if (type == REALTIME) {
				// The realtime query switches the upload on before querying. It then fetches the
				// fault report and, only while none is cached, the server status.
				setOBDSwitch(true);
				// 禁止锁车时候发送锁车数据
				mGeneral.setLockStateUploadInfoMask(true);
				// 发送实时状态命令
				mV5FaultReportEntity = mGeneral.queryFaultReport();

				if (mServerState == null) {
					mServerState = mGeneral.queryServerStatus();
				}
			} else if (type == HISTORY) {
				// History overwrites the same report field that the realtime query uses.
				mV5FaultReportEntity = mGeneral.queryHistoryFaultReport();
			} else if (type == SERVER) {
				if (mServerState == null) {
					mServerState = mGeneral.queryServerStatus();
				}
			} else if (type == IOINTERFACE) {
				mIOStatusInfo = mGeneral.queryIOStatusInfo();
			} else if (type == OBDDATA) {
				// 点击时刷新OBD数据
				setOBDSwitch(true);
			}else if (type == ADJUST_X6) {
				// 矫正陀螺仪参数
				mGeneral.adjustSixAxis();
			}
			// All results travel through fields, so the task's result type is Void.
			return null;
		}

	}

	/**
	 * Pads the table to at least 7 rows with empty rows that continue the stripe. Example: count 3
	 * gives fill 4, the rows at counts 3, 4, 5 and 6 get default, profile_text_item_bg, default
	 * and profile_text_item_bg, and count ends at 7. A count of 7 or more adds nothing, as happens
	 * after OBDDataView sets it to 16.
	 */
	public void fillItem() {
		if (DEBUG) {
			Log.d(TAG, "fillItem() count=" + count);
		}
		int fill = 7 - count;
		if (DEBUG) {
			Log.d(TAG, "fillItem() fill=" + fill);
		}
		if (fill > 0) {
			for (int i = 0; i < fill; i++) {
				TableRow emptyView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null,
						false);
				if (count % 2 == 0) {
					emptyView.setBackgroundResource(R.drawable.profile_text_item_bg); // 包含了背景填充
				} else {
					emptyView.setBackgroundResource(R.drawable.profile_text_item_bg_default); // 包含了背景填充
				}
				TextView valueTv = (TextView) emptyView.findViewById(R.id.base_info_value);
				valueTv.setText("");
				mTableLayout.addView(emptyView);
				count++;
			}
		}
	}
	
	/**
	 * Filled in onCreateView. ADJUST_X6 (5) has no slot, so this array must not be indexed with
	 * it.
	 */
	TextView mTextViews[] = new TextView[5];

	/**
	 * Replaces any running timer so that only one exists. The new timer ticks at once and then
	 * every PERIOD milliseconds, with fixed delay, on the timer thread. Only REALTIME and SERVER
	 * refresh automatically; the other tabs refresh only on a click.
	 */
	public void startupRealtimeStateTimer() {
		shutdownRealtimeStateTimer();				
		mRealTimeStateTimer = new Timer();
		mRealTimeStateTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// The state is read on the timer thread while the UI thread may change it, so it is
				// read again on the UI thread before a query starts.
				if (mCurrentState == REALTIME || mCurrentState == SERVER) {
					getActivity().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							if (mCurrentState != REALTIME && mCurrentState != SERVER) {
								return;
							}
							// Each tick cancels the previous query, so a query must finish within
							// PERIOD, 5000 ms, to be drawn.
							freeQueryRealtimeFaultAsyncTask();
							mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
							// Each tab is refreshed with a query of its own type.
							// onPostExecute branches on mCurrentState, not on the task type, so it
							// draws the matching view.
							mQueryRealtimeFaultAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), mCurrentState);
						}
					});
				}
			}
		}, 0, PERIOD);
	}

	/**
	 * Null-checks the timer, so repeated calls do nothing after the first; cancel stops all future
	 * ticks.
	 */
	public void shutdownRealtimeStateTimer() {
		if (mRealTimeStateTimer != null) {
			mRealTimeStateTimer.cancel();
			mRealTimeStateTimer = null;
		}
	}

	/**
	 * The same cancel-and-forget step that the click branches repeat inline.
	 */
	private void freeQueryRealtimeFaultAsyncTask() {
		if (mQueryRealtimeFaultAsyncTask != null) {
			mQueryRealtimeFaultAsyncTask.cancel(true);
			mQueryRealtimeFaultAsyncTask = null;
		}
	}

	/**
	 * Decodes the whole payload as UTF-8 JSON and handles only messages that have a PARAM key.
	 * PARAM is read as a string and parsed twice: Gson maps it to BaseInfoEntity for the OBD,
	 * six-axis and GPS data, and org.json reads the OS, TH, LOCKSTA and S keys. A JSONException at
	 * any step is logged and ends handling of that message.
	 */
	@Override
	public void deviceMsgCallback(STNetDevMsgType msgType, byte[] byteArray, int length, int errorType) {
		if (byteArray == null) {
			return;
		}
		String jsonStr = new String(byteArray, 0, byteArray.length, Charset.forName("utf-8"));
		 try {
			 JSONObject jObj = new JSONObject(jsonStr);
             if (!jObj.has("PARAM")) {
                 return;
             }
         	String param = jObj.getString("PARAM");
        	BaseInfoEntity baseInfoEntity = new Gson().fromJson(param, BaseInfoEntity.class);
        		
        	//OBD数据和左上角显示GPS信息的刷新
        	//实时状态首次显示不根据数据变化而变化，发送解析显示统一的view
			OBDInfo obdInfo = baseInfoEntity.getObdInfo();
			// handleObdInfo and handleX6Info use their entity without a null check, so each entity
			// is created here before the drawing is posted. View.post runs that drawing on the UI
			// thread.
			if (obdInfo != null) {
				if(mOBDstateEntity == null){
					mOBDstateEntity = new OBDstateEntity(getContext());
				}
				mTableLayout.post(FragmentDeviceBaseInfoObdInfoTask.create(this, obdInfo));
			}
			X6Info x6Info = baseInfoEntity.getX6Info();
			if(x6Info != null){
				if(mX6stateEntity == null){
					mX6stateEntity = new X6stateEntity(getContext());
				}
				mTableLayout.post(FragmentDeviceBaseInfoX6InfoTask.create(this, x6Info));
			}
			
			
			JSONObject detailJsonObj = new JSONObject(param);
			/*
			 * 油量信息 实时状态
			 */
			if(detailJsonObj.has("OS")){
				// Oil rows are built directly in this callback, unlike the other sections, which
				// are posted to the table.
				if (mOilStateEntity == null) {
					mOilStateEntity = new OilStateEntity(getContext());
				}
				mOilStateEntity.buildView(detailJsonObj, mTableLayout);
			}
			
			/*
			 * 温度湿度信息 实时状态
			 */
			if(detailJsonObj.has("TH")){
				if (mTemperatureHumidityStateEntity == null) {
					mTemperatureHumidityStateEntity = new TemperatureHumidityStateEntity(getContext());
				}
				mTableLayout.post(FragmentDeviceBaseInfoTempHumidityTask.create(this, detailJsonObj));
			}
			
			/*
			 * 设备状态
			 */
			if (detailJsonObj.has("LOCKSTA")) {
				// getInt throws for a non-integer LOCKSTA, which skips the S and GPS sections of
				// the same message.
				int lockState = detailJsonObj.getInt("LOCKSTA");
				isDeviceLocked = lockState == 1 ? true : false;
			}
			// A device-state section is drawn whenever the detail object has an S key, and the
			// whole object goes to DeviceStateEntity on the UI thread.
			if (detailJsonObj.has("S")) {
				if (mDeviceStateEntity == null) {
					mDeviceStateEntity = new DeviceStateEntity(getContext());
				}
				mTableLayout.post(FragmentDeviceBaseInfoDeviceStateTask.create(this, detailJsonObj));
			}
				
			/*
			 * gps信息 _左上角_gps status
			 */
			if (baseInfoEntity.getGpsInfo() != null) {
				// The raw speed is divided by 1.609344 and then by 100 before going through
				// retainTowDecimal; for example, 10000 / 1.609344 / 100 ≈ 62.137. A speed of
				// exactly 0.0 is skipped, so the shown speed keeps its last value.
				double carSpeedKMH = baseInfoEntity.getGpsInfo().getSpeed();
				if(0.0 != carSpeedKMH){
					double carSpeedMPH = carSpeedKMH / 1.609344/100;// speedInMile
					
					DeviceStatus deviceStatusInBaseInfo = new DeviceStatus(null, null, FormatAndTransitUtil.retainTowDecimal(carSpeedMPH), "1");
					setDeviceState(deviceStatusInBaseInfo);
				}
			}
		} catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
	}
    
	/**
	 * Expects mOBDstateEntity to exist already; deviceMsgCallback creates it before posting the
	 * OBD data.
	 */
	void handleObdInfo(OBDInfo obdInfo) {
		mOBDstateEntity.buildView(obdInfo, mTableLayout);
	}

	void handleX6Info(X6Info x6Info) {
		mX6stateEntity.buildView(x6Info, mTableLayout);
	}

	/**
	 * Expects mTemperatureHumidityStateEntity to exist already; deviceMsgCallback creates it
	 * before posting the TH data.
	 */
	void handleTempHumidity(JSONObject detailJsonObj) {
		mTemperatureHumidityStateEntity.buildView(detailJsonObj, mTableLayout);
	}

	void handleDeviceState(JSONObject detailJsonObj) {
		mDeviceStateEntity.buildView(detailJsonObj, mTableLayout);
	}

    /**
     * Holds the fifteen data rows and the calibrate row of the OBD tab so that setOBDData can
     * update their value cells. addView clears the table first, then adds nine OBD rows and six
     * axis rows with 0.0 placeholders, striped alternately starting with profile_text_item_bg. It
     * sets count to 16, so fillItem adds nothing.
     */
    public class OBDDataView {
		/**
		 * OBD数据
		 */
		TableRow mOBDChildViewS; // 速度
		TextView mOBDTypeTextViewS;
		TextView mOBDNameTextViewS;
		TextView mOBDValueTextViewS;
		TableRow mOBDChildViewR; // 转速
		TextView mOBDTypeTextViewR;
		TextView mOBDNameTextViewR;
		TextView mOBDValueTextViewR;
		TableRow mOBDChildViewWT; // 水温
		TextView mOBDTypeTextViewWT;
		TextView mOBDNameTextViewWT;
		TextView mOBDValueTextViewWT;
		TableRow mOBDChildViewT; // 自驾里程
		TextView mOBDTypeTextViewT;
		TextView mOBDNameTextViewT;
		TextView mOBDValueTextViewT;
		TableRow mOBDChildViewTY; // 自驾耗油量
		TextView mOBDTypeTextViewTY;
		TextView mOBDNameTextViewTY;
		TextView mOBDValueTextViewTY;
		TableRow mOBDChildViewDL; // 累计里程
		TextView mOBDTypeTextViewDL;
		TextView mOBDNameTextViewDL;
		TextView mOBDValueTextViewDL;
		TableRow mOBDChildViewDY; // 累计耗油量
		TextView mOBDTypeTextViewDY;
		TextView mOBDNameTextViewDY;
		TextView mOBDValueTextViewDY;
		TableRow mOBDChildViewB; // 踩刹车
		TextView mOBDTypeTextViewB;
		TextView mOBDNameTextViewB;
		TextView mOBDValueTextViewB;
		TableRow mOBDChildViewA; // 电瓶电压
		TextView mOBDTypeTextViewA;
		TextView mOBDNameTextViewA;
		TextView mOBDValueTextViewA;

		TableRow mZhouChildViewX; // x轴
		TextView mZhouTypeTextViewX;
		TextView mZhouNameTextViewX;
		TextView mZhouValueTextViewX;
		TableRow mZhouChildViewY; // Y轴
		TextView mZhouTypeTextViewY;
		TextView mZhouNameTextViewY;
		TextView mZhouValueTextViewY;
		TableRow mZhouChildViewZ; // Z轴
		TextView mZhouTypeTextViewZ;
		TextView mZhouNameTextViewZ;
		TextView mZhouValueTextViewZ;
		TableRow mZhouChildViewAX; // AX角加速度
		TextView mZhouTypeTextViewAX;
		TextView mZhouNameTextViewAX;
		TextView mZhouValueTextViewAX;
		TableRow mZhouChildViewAY; // AY角加速度
		TextView mZhouTypeTextViewAY;
		TextView mZhouNameTextViewAY;
		TextView mZhouValueTextViewAY;
		TableRow mZhouChildViewAZ; // AZ角加速度
		TextView mZhouTypeTextViewAZ;
		TextView mZhouNameTextViewAZ;
		TextView mZhouValueTextViewAZ;
		TableRow mZhouChildViewCalibrate;
		TextView mZhouTypeTextViewCalibrate;
		TextView mZhouNameTextViewCalibrate;
		TextView mZhouValueTextViewCalibrate;
		Button mZhouAdjustButton;

		public void addView() {
			resetViewValue();
			/**
			 * OBD数据
			 */
			mOBDChildViewS = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mOBDChildViewS.setBackgroundResource(R.drawable.profile_text_item_bg);
			mOBDTypeTextViewS = (TextView) mOBDChildViewS.findViewById(R.id.base_info_type);
			mOBDNameTextViewS = (TextView) mOBDChildViewS.findViewById(R.id.base_info_name);
			mOBDValueTextViewS = (TextView) mOBDChildViewS.findViewById(R.id.base_info_value);
			mOBDTypeTextViewS.setText(getResources().getString(R.string.obd));
			mOBDNameTextViewS.setText(getResources().getString(R.string.obd_S));
			mOBDValueTextViewS.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.obd_unit_speed));
			mTableLayout.addView(mOBDChildViewS);

			mOBDChildViewR = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mOBDChildViewR.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			mOBDTypeTextViewR = (TextView) mOBDChildViewR.findViewById(R.id.base_info_type);
			mOBDNameTextViewR = (TextView) mOBDChildViewR.findViewById(R.id.base_info_name);
			mOBDValueTextViewR = (TextView) mOBDChildViewR.findViewById(R.id.base_info_value);
			mOBDTypeTextViewR.setText("");
			mOBDNameTextViewR.setText(getResources().getString(R.string.obd_R));
			mOBDValueTextViewR.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.obd_unit_rotation));
			mTableLayout.addView(mOBDChildViewR);

			mOBDChildViewWT = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mOBDChildViewWT.setBackgroundResource(R.drawable.profile_text_item_bg);
			mOBDTypeTextViewWT = (TextView) mOBDChildViewWT.findViewById(R.id.base_info_type);
			mOBDNameTextViewWT = (TextView) mOBDChildViewWT.findViewById(R.id.base_info_name);
			mOBDValueTextViewWT = (TextView) mOBDChildViewWT.findViewById(R.id.base_info_value);
			mOBDTypeTextViewWT.setText("");
			mOBDNameTextViewWT.setText(getResources().getString(R.string.obd_WT));
			mOBDValueTextViewWT.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.obd_unit_temperature));
			mTableLayout.addView(mOBDChildViewWT);

			mOBDChildViewT = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mOBDChildViewT.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			mOBDTypeTextViewT = (TextView) mOBDChildViewT.findViewById(R.id.base_info_type);
			mOBDNameTextViewT = (TextView) mOBDChildViewT.findViewById(R.id.base_info_name);
			mOBDValueTextViewT = (TextView) mOBDChildViewT.findViewById(R.id.base_info_value);
			mOBDTypeTextViewT.setText("");
			mOBDNameTextViewT.setText(getResources().getString(R.string.obd_T));
			mOBDValueTextViewT.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.obd_unit_distance));
			mTableLayout.addView(mOBDChildViewT);

			mOBDChildViewTY = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mOBDChildViewTY.setBackgroundResource(R.drawable.profile_text_item_bg);
			mOBDTypeTextViewTY = (TextView) mOBDChildViewTY.findViewById(R.id.base_info_type);
			mOBDNameTextViewTY = (TextView) mOBDChildViewTY.findViewById(R.id.base_info_name);
			mOBDValueTextViewTY = (TextView) mOBDChildViewTY.findViewById(R.id.base_info_value);
			mOBDTypeTextViewTY.setText("");
			mOBDNameTextViewTY.setText(getResources().getString(R.string.obd_TY));
			mOBDValueTextViewTY.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.obd_unit_oil));
			mTableLayout.addView(mOBDChildViewTY);

			mOBDChildViewDL = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mOBDChildViewDL.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			mOBDTypeTextViewDL = (TextView) mOBDChildViewDL.findViewById(R.id.base_info_type);
			mOBDNameTextViewDL = (TextView) mOBDChildViewDL.findViewById(R.id.base_info_name);
			mOBDValueTextViewDL = (TextView) mOBDChildViewDL.findViewById(R.id.base_info_value);
			mOBDTypeTextViewDL.setText("");
			mOBDNameTextViewDL.setText(getResources().getString(R.string.obd_DL));
			mOBDValueTextViewDL.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.obd_unit_distance));
			mTableLayout.addView(mOBDChildViewDL);

			mOBDChildViewDY = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mOBDChildViewDY.setBackgroundResource(R.drawable.profile_text_item_bg);
			mOBDTypeTextViewDY = (TextView) mOBDChildViewDY.findViewById(R.id.base_info_type);
			mOBDNameTextViewDY = (TextView) mOBDChildViewDY.findViewById(R.id.base_info_name);
			mOBDValueTextViewDY = (TextView) mOBDChildViewDY.findViewById(R.id.base_info_value);
			mOBDTypeTextViewDY.setText("");
			mOBDNameTextViewDY.setText(getResources().getString(R.string.obd_DY));
			mOBDValueTextViewDY.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.obd_unit_oil));
			mTableLayout.addView(mOBDChildViewDY);

			mOBDChildViewB = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mOBDChildViewB.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			mOBDTypeTextViewB = (TextView) mOBDChildViewB.findViewById(R.id.base_info_type);
			mOBDNameTextViewB = (TextView) mOBDChildViewB.findViewById(R.id.base_info_name);
			mOBDValueTextViewB = (TextView) mOBDChildViewB.findViewById(R.id.base_info_value);
			mOBDTypeTextViewB.setText("");
			mOBDNameTextViewB.setText(getResources().getString(R.string.obd_B));
			// The brake placeholder uses the same text that setOBDData shows for a value of 0.
			mOBDValueTextViewB.setText(getResources().getString(R.string.obd_brake_no));
			mTableLayout.addView(mOBDChildViewB);

			mOBDChildViewA = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mOBDChildViewA.setBackgroundResource(R.drawable.profile_text_item_bg);
			mOBDTypeTextViewA = (TextView) mOBDChildViewA.findViewById(R.id.base_info_type);
			mOBDNameTextViewA = (TextView) mOBDChildViewA.findViewById(R.id.base_info_name);
			mOBDValueTextViewA = (TextView) mOBDChildViewA.findViewById(R.id.base_info_value);
			mOBDTypeTextViewA.setText("");
			mOBDNameTextViewA.setText(getResources().getString(R.string.obd_A));
			mOBDValueTextViewA.setText(String.valueOf(0.0));
			mTableLayout.addView(mOBDChildViewA);

			mZhouChildViewX = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mZhouChildViewX.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			mZhouTypeTextViewX = (TextView) mZhouChildViewX.findViewById(R.id.base_info_type);
			mZhouNameTextViewX = (TextView) mZhouChildViewX.findViewById(R.id.base_info_name);
			mZhouValueTextViewX = (TextView) mZhouChildViewX.findViewById(R.id.base_info_value);
			mZhouTypeTextViewX.setText(getResources().getString(R.string.zhou));
			mZhouNameTextViewX.setText(getResources().getString(R.string.zhou_X));
			mZhouValueTextViewX.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.zhou_unit_g));
			mTableLayout.addView(mZhouChildViewX);

			mZhouChildViewY = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mZhouChildViewY.setBackgroundResource(R.drawable.profile_text_item_bg);
			mZhouTypeTextViewY = (TextView) mZhouChildViewY.findViewById(R.id.base_info_type);
			mZhouNameTextViewY = (TextView) mZhouChildViewY.findViewById(R.id.base_info_name);
			mZhouValueTextViewY = (TextView) mZhouChildViewY.findViewById(R.id.base_info_value);
			mZhouTypeTextViewY.setText("");
			mZhouNameTextViewY.setText(getResources().getString(R.string.zhou_Y));
			mZhouValueTextViewY.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.zhou_unit_g));
			mTableLayout.addView(mZhouChildViewY);

			mZhouChildViewZ = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mZhouChildViewZ.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			mZhouTypeTextViewZ = (TextView) mZhouChildViewZ.findViewById(R.id.base_info_type);
			mZhouNameTextViewZ = (TextView) mZhouChildViewZ.findViewById(R.id.base_info_name);
			mZhouValueTextViewZ = (TextView) mZhouChildViewZ.findViewById(R.id.base_info_value);
			mZhouTypeTextViewZ.setText("");
			mZhouNameTextViewZ.setText(getResources().getString(R.string.zhou_Z));
			mZhouValueTextViewZ.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.zhou_unit_g));
			mTableLayout.addView(mZhouChildViewZ);

			mZhouChildViewAX = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mZhouChildViewAX.setBackgroundResource(R.drawable.profile_text_item_bg);
			mZhouTypeTextViewAX = (TextView) mZhouChildViewAX.findViewById(R.id.base_info_type);
			mZhouNameTextViewAX = (TextView) mZhouChildViewAX.findViewById(R.id.base_info_name);
			mZhouValueTextViewAX = (TextView) mZhouChildViewAX.findViewById(R.id.base_info_value);
			mZhouTypeTextViewAX.setText("");
			mZhouNameTextViewAX.setText(getResources().getString(R.string.zhou_AX));
			mZhouValueTextViewAX.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.zhou_unit_rad));
			mTableLayout.addView(mZhouChildViewAX);

			mZhouChildViewAY = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mZhouChildViewAY.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			mZhouTypeTextViewAY = (TextView) mZhouChildViewAY.findViewById(R.id.base_info_type);
			mZhouNameTextViewAY = (TextView) mZhouChildViewAY.findViewById(R.id.base_info_name);
			mZhouValueTextViewAY = (TextView) mZhouChildViewAY.findViewById(R.id.base_info_value);
			mZhouTypeTextViewAY.setText("");
			mZhouNameTextViewAY.setText(getResources().getString(R.string.zhou_AY));
			mZhouValueTextViewAY.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.zhou_unit_rad));
			mTableLayout.addView(mZhouChildViewAY);

			mZhouChildViewAZ = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
			mZhouChildViewAZ.setBackgroundResource(R.drawable.profile_text_item_bg);
			mZhouTypeTextViewAZ = (TextView) mZhouChildViewAZ.findViewById(R.id.base_info_type);
			mZhouNameTextViewAZ = (TextView) mZhouChildViewAZ.findViewById(R.id.base_info_name);
			mZhouValueTextViewAZ = (TextView) mZhouChildViewAZ.findViewById(R.id.base_info_value);
			mZhouTypeTextViewAZ.setText("");
			mZhouNameTextViewAZ.setText(getResources().getString(R.string.zhou_AZ));
			mZhouValueTextViewAZ.setText(String.valueOf(0.0) + " "
					+ getResources().getString(R.string.zhou_unit_rad));
			mTableLayout.addView(mZhouChildViewAZ);

			mZhouChildViewCalibrate = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null,
					false);
			mZhouChildViewCalibrate.setBackgroundResource(R.drawable.profile_text_item_bg_default);
			mZhouNameTextViewCalibrate = (TextView) mZhouChildViewCalibrate.findViewById(R.id.base_info_name);
			mZhouAdjustButton = (Button) mZhouChildViewCalibrate.findViewById(R.id.base_info_btn);
			mZhouAdjustButton.setVisibility(View.VISIBLE);
			mZhouNameTextViewCalibrate.setText(getResources().getString(R.string.zhou_unit_adjust));
			// Starts a calibration query. State ADJUST_X6 makes doInBackground call adjustSixAxis,
			// and onPostExecute then returns to OBDDATA with uploads on. isRefreshFirst makes the
			// loading indicator show, onPreExecute clears the table including these rows, and the
			// timer stays idle because ADJUST_X6 is neither REALTIME nor SERVER.
			mZhouAdjustButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					isRefreshFirst = true;
					mCurrentState = ADJUST_X6;
				
					if (mQueryRealtimeFaultAsyncTask != null) {
						mQueryRealtimeFaultAsyncTask.cancel(true);
						mQueryRealtimeFaultAsyncTask = null;
					}
					mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
					mQueryRealtimeFaultAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), ADJUST_X6);
				}
			});
			mTableLayout.addView(mZhouChildViewCalibrate);

			// The fixed total of the 16 rows added above.
			count = 16;
		}
	}

	/**
	 * Maps use codes 1 to 36 to their own string resources. 0 and every value outside 1 to 36,
	 * negatives included, fall through to io_status_use_0; for example, 7 gives io_status_use_7
	 * and 40 gives io_status_use_0.
	 */
	public int getIOUseResourceId(int ioUse) {
		switch (ioUse) {
		case 1:
			return R.string.io_status_use_1;
		case 2:
			return R.string.io_status_use_2;
		case 3:
			return R.string.io_status_use_3;
		case 4:
			return R.string.io_status_use_4;
		case 5:
			return R.string.io_status_use_5;
		case 6:
			return R.string.io_status_use_6;
		case 7:
			return R.string.io_status_use_7;
		case 8:
			return R.string.io_status_use_8;
		case 9:
			return R.string.io_status_use_9;
		case 10:
			return R.string.io_status_use_10;
		case 11:
			return R.string.io_status_use_11;
		case 12:
			return R.string.io_status_use_12;
		case 13:
			return R.string.io_status_use_13;
		case 14:
			return R.string.io_status_use_14;
		case 15:
			return R.string.io_status_use_15;
		case 16:
			return R.string.io_status_use_16;
		case 17:
			return R.string.io_status_use_17;
		case 18:
			return R.string.io_status_use_18;
		case 19:
			return R.string.io_status_use_19;
		case 20:
			return R.string.io_status_use_20;
		case 21:
			return R.string.io_status_use_21;
		case 22:
			return R.string.io_status_use_22;
		case 23:
			return R.string.io_status_use_23;
		case 24:
			return R.string.io_status_use_24;
		case 25:
			return R.string.io_status_use_25;
		case 26:
			return R.string.io_status_use_26;
		case 27:
			return R.string.io_status_use_27;
		case 28:
			return R.string.io_status_use_28;
		case 29:
			return R.string.io_status_use_29;
		case 30:
			return R.string.io_status_use_30;
		case 31:
			return R.string.io_status_use_31;
		case 32:
			return R.string.io_status_use_32;
		case 33:
			return R.string.io_status_use_33;
		case 34:
			return R.string.io_status_use_34;
		case 35:
			return R.string.io_status_use_35;
		case 36:
			return R.string.io_status_use_36;
		case 0:
		default:
			return R.string.io_status_use_0;

		}

	}

}
