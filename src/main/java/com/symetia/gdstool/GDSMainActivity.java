/*
 * Hosts a four-tab screen (profile, data preview, upgrade, settings) and keeps a Wi-Fi link to one
 * stored network, for the upgrade tool's UI. onCreate builds the tab fragments, binds
 * DriverActionService, registers WifiReceiver and calls init, which wires the views and reselects
 * the saved tab through performClick. Wi-Fi broadcasts go through setWifiState and verifySsid: a
 * disconnect triggers a reconnect, and a different SSID is replaced by the one stored in MyApp.
 * The SDK reports reconnect events through CallBack, which posts to mHandler to update the network
 * banner. A separate handler drives a simulated upgrade progress bar.
 */
package com.symetia.gdstool;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.fragment.FragmentCommonDialog;
import com.symetia.gdstool.fragment.FragmentDataPreview;
import com.symetia.gdstool.fragment.FragmentExitLoadingDialog;
import com.symetia.gdstool.fragment.FragmentProfile;
import com.symetia.gdstool.fragment.FragmentSetting;
import com.symetia.gdstool.fragment.FragmentUpgrade;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.OnFragmentInteractionListener;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.WifiListActivity;
import com.prirotor.mdvr.direct.util.WifiUitl;

/**
 * Registered with the GDS SDK as its result callback in onResume, so SDK reconnect events arrive
 * at CallBack below.
 */
public class GDSMainActivity extends AppCompatActivity implements  
OnFragmentInteractionListener, //
View.OnClickListener, GDSCallBack {
	private static final boolean DEBUG = true;
	private static final String CURRENT_ITEM = "currentItem";

	private static final String TAG = "MainActivity";
	
    /**
     * What values mHandler handles: hide the upgrade overlay, or show one of three connection
     * states in the network banner.
     */
    private static final int HIDE_PROGRESSBAR = 0x01;
    private static final int NETSTATE_CONNECTTING = 0x02;
    private static final int NETSTATE_CONNECTFAIL = 0x03; 
    private static final int NETSTATE_CONNECTSUCCESS = 0x04;
	
    /**
     * Indexed by PROFILE, PREVIEW, UPGRADE and SETTING, so the array order must match those
     * constants.
     */
    private Fragment[] fragments;
    private Point mScreenPoint = new Point();
    private GDSToolSDK gdsApi;
    
    private View mPopupView;
    private PopupWindow mPopupWindow;
    private LinearLayout mLinearLayout;
    private LinearLayout mSettingLinearLayout;
    private LinearLayout profileLinearLayout;
    private LinearLayout previewLinearLayout;
    private LinearLayout upgradeLinearLayout;
    private LinearLayout paramsLinearLayout;
    private ImageView profileUnderlineImageView;
    private ImageView previewUnderlineImageView;
    private ImageView upgradeUnderlineImageView;
    private ImageView paramsUnderlineImageView; 
    private ImageView mAbMoreView; 
    private RelativeLayout mNetStatePromptRl;
    private TextView mGDSProgressTv;
    private View gdsUpgradeLoading;
    private ProgressBar progressBar;
    /**
     * The tab view selected last; onTabunSelected uses it to reset that tab's underline before a
     * new tab is marked.
     */
    private View mCurrentTableView;
    private TextView mNetworkStatePrompt;
    
    private FragmentExitLoadingDialog mFragmentExitLoadingDialog;
    /**
     * Index of the shown tab; saved in onSaveInstanceState and read back in onCreate before init.
     */
    private int mCurrentItem;
    private final BroadcastReceiver wifiReceiver = new WifiReceiver();
	private boolean isHasBackupTask = false;
	
	/**
	 * Created as a field of the activity, which is built on the main thread, so messages posted
	 * from CallBack update the views on that thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_PROGRESSBAR:
				hideGDSUpgradeLoading();
				break;
			case NETSTATE_CONNECTTING:
				// The shared connection flag is cleared while reconnecting and set only on
				// success; a failure leaves it as it was.
				MyApp.isNetWorkSuccess = false;
				netStatePrompt(NETSTATE_CONNECTTING);
				break;
			case NETSTATE_CONNECTFAIL:
				netStatePrompt(NETSTATE_CONNECTFAIL);
				break;
			case NETSTATE_CONNECTSUCCESS:
				MyApp.isNetWorkSuccess = true;
				netStatePrompt(NETSTATE_CONNECTSUCCESS);
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Sets the banner text for the given state; connecting and failure show the banner, success
	 * hides it. Other values do nothing.
	 */
	private void netStatePrompt(int state){
		if (state == NETSTATE_CONNECTTING) {
			mNetworkStatePrompt.setText("网络已断开,系统正在连接...");
			mNetStatePromptRl.setVisibility(View.VISIBLE);
		}else if (state == NETSTATE_CONNECTFAIL) {
			mNetworkStatePrompt.setText("网络已断开,系统连接失败...");
			mNetStatePromptRl.setVisibility(View.VISIBLE);
		}else if (state == NETSTATE_CONNECTSUCCESS) {
			mNetworkStatePrompt.setText("网络连接成功...");
			// Once connected, asks the SDK for its version asynchronously; the answer comes back
			// through CallBack.
			gdsApi.GetGDSVersionAsync(this);
			mNetStatePromptRl.setVisibility(View.GONE);
		}
	}

	private static final int PROFILE = 0;
	private static final int PREVIEW = 1;
	private static final int UPGRADE = 2;
	private static final int SETTING = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (DEBUG)
			Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);

		// Built before init because init's performClick commits one of these fragments.
		fragments = new Fragment[] //
		{ //
		FragmentProfile.newInstance(null, null), //
		FragmentDataPreview.newInstance(null, null), //
		FragmentUpgrade.newInstance(),
				FragmentSetting.newInstance(null, null) };
		// The connection callbacks are empty, so the binding only keeps the service running; it is
		// released in onDestroy.
		bindService(new Intent(this, DriverActionService.class), conn,
				BIND_AUTO_CREATE);

		if (savedInstanceState != null)
			mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);

		gdsApi = MyApp.getGdsApi();

		// Keeps the screen on for as long as this window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.gds_activity_main);

		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
		filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(android.net.wifi.WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		filter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
		// Custom exit action, sent by this activity when the user confirms logout.
		filter.addAction("com.symetia.gdstool.direct.exit");
		registerReceiver(wifiReceiver, filter);
		
		// Screen size must be known before init, which sizes the popup from it.
		this.getWindow().getWindowManager().getDefaultDisplay().getSize(mScreenPoint);
		
		init();
	}

	/**
	 * Toggles only the banner text view, not its enclosing layout; false shows it and true hides
	 * it.
	 */
	public void checkNetworkState(boolean activeWifi){
		if(!activeWifi){
			setNetwork();
		}else{
			mNetworkStatePrompt.setVisibility(View.GONE);
		}
	}

	private void setNetwork(){
		mNetworkStatePrompt.setVisibility(View.VISIBLE);
	}
	
	public void init() {
		// The popup is built before the tabs, because performClick below goes through onClick,
		// which checks the popup items first.
		mPopupView = LayoutInflater.from(this).inflate(R.layout.gds_ab_popup_widow, null);
		mSettingLinearLayout = (LinearLayout) mPopupView.findViewById(R.id.setting_linearLayout);
		mSettingLinearLayout.setOnClickListener(this);
		mPopupView.findViewById(R.id.logout_linearLayout).setOnClickListener(this);
		mPopupWindow = new PopupWindow(this);
		mPopupWindow.setContentView(mPopupView);
		// Popup is a seventh of the screen width and a ninth of its height, for example 200 by 120
		// on a 1400 by 1080 screen.
		mPopupWindow.setWidth(mScreenPoint.x / 7);
		mPopupWindow.setHeight(mScreenPoint.y / 9);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A background drawable must be set for outside touches to dismiss the popup.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		profileLinearLayout = (LinearLayout) this
		.findViewById(R.id.profile_linearLayout);
		profileLinearLayout.setOnClickListener(this);

		// Each underline view is found before its performClick, because onTabselected sets that
		// underline's background.
		profileUnderlineImageView = (ImageView) this
		.findViewById(R.id.profile_underline_imageview);
		// mCurrentItem defaults to 0, so without saved state the profile tab is opened.
		if (mCurrentItem == PROFILE)
			profileLinearLayout.performClick();

		previewLinearLayout = (LinearLayout) this
		.findViewById(R.id.preview_linearLayout);
		previewLinearLayout.setOnClickListener(this);

		previewUnderlineImageView = (ImageView) this
		.findViewById(R.id.preview_underline_imageview);
		if (mCurrentItem == PREVIEW)
			previewLinearLayout.performClick();

		upgradeLinearLayout = (LinearLayout) this
		.findViewById(R.id.upgrade_linearLayout);
		upgradeLinearLayout.setOnClickListener(this);

		upgradeUnderlineImageView = (ImageView) this
		.findViewById(R.id.upgrade_underline_imageview);
		if (mCurrentItem == UPGRADE)
			upgradeLinearLayout.performClick();
		
		paramsLinearLayout = (LinearLayout) this
		.findViewById(R.id.params_linearLayout);
		paramsLinearLayout.setOnClickListener(this);

		paramsUnderlineImageView = (ImageView) this
		.findViewById(R.id.params_underline_imageview);
		if (mCurrentItem == SETTING)
			paramsLinearLayout.performClick();
		
		// These views are found after the tab clicks; that works because the tab path of onClick
		// does not use them.
		mNetStatePromptRl = (RelativeLayout) this
		.findViewById(R.id.network_state_rl);
		  
		mNetworkStatePrompt = (TextView) this
		.findViewById(R.id.network_status_tv);  
		 
		mLinearLayout = (LinearLayout) this
		.findViewById(R.id.shangmian);
		
		gdsUpgradeLoading = this
		.findViewById(R.id.main_gds_upgrade_loading);
		
		mGDSProgressTv = (TextView) this
		.findViewById(R.id.main_gds_grade_tv);
		 
		progressBar = (ProgressBar) this 
		.findViewById(R.id.main_gds_progressbar);
		
        mAbMoreView = (ImageView) this // 更多
        .findViewById(R.id.ab_more_imageview);
        mAbMoreView.setOnClickListener(this);
	}
	
	/**
	 * Resets the bar to 0 and starts the runnable slowly; it climbs by one every 3400 ms and stops
	 * at 98, so 98 steps take about 333 seconds, until setProgressBar ends it.
	 */
	public void showGDSUpgradeLoading() {
		progressBar.setMax(100);
		prolength = 0;
		progressBar.setProgress(0);
		progressing = 0;
		interval = 3400;
		handler.post(runnable);
		mGDSProgressTv.setText("系统正在升级...");
		mLinearLayout.setVisibility(View.GONE);
		gdsUpgradeLoading.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Restores the normal content and hides the upgrade overlay.
	 */
	public void hideGDSUpgradeLoading() {
		mLinearLayout.setVisibility(View.VISIBLE);
		gdsUpgradeLoading.setVisibility(View.GONE);
	}

	private static final int NORMAL = 0x01;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NORMAL:
				mGDSProgressTv.setText("系统升级成功!");
				handler.sendEmptyMessageDelayed(3, 3000);
				break;
				
			case 2:
				mGDSProgressTv.setText("系统升级失败!");
				handler.sendEmptyMessageDelayed(3, 3000);
				break;
				
			case 3:
				hideGDSUpgradeLoading();
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Runnable mode: 0 means the slow climb to 98, 1 means finish the bar quickly, 2 means report
	 * failure on the next step.
	 */
	private int progressing = 0;
	private int interval = 3400;
	int prolength = 0;

	/**
	 * Ends the simulated upgrade: mode 1 finishes quickly, any other value reports failure.
	 */
	public void setProgressBar(int gdsMode){
		if(gdsMode == 1){
			progressing = 1;
			interval = 50;
			// From 98, the next steps reach 99 after 10 ms and 100 after another 50 ms, which
			// sends NORMAL.
			handler.postDelayed(runnable, 10);
		}else{
			progressing = 2;
			// From 98 the next step reaches 99, which is under 100 in mode 2, so message 2 is sent
			// and the runnable stops.
			handler.post(runnable);
		}
	}

	/**
	 * Each run adds one to the bar, shows the value in the title, then decides whether to run
	 * again.
	 */
	Runnable runnable = new Runnable() {
		public void run() {
			prolength = progressBar.getProgress() + 1;
			progressBar.setProgress(prolength);
			setTitle(String.valueOf(prolength));
			// At 98 the runnable does not post itself again, so the bar waits here until
			// setProgressBar posts it.
			if(prolength == 98){
				// hold at 98 until setProgressBar() posts again
			}else{
				if (prolength < 100) {
					// Mode 2 stops on the first step below 100 and reports failure.
					if(progressing == 2){
						handler.sendEmptyMessage(2);
						handler.removeCallbacks(runnable);
					}else if(progressing == 1){
						handler.postDelayed(runnable, interval);
					}else{
						handler.postDelayed(runnable, interval);
					}

				} else {
					// Reaching 100 reports success.
					handler.sendEmptyMessage(NORMAL);
					handler.removeCallbacks(runnable);
				}
			}
		}
	};


	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onFragmentInteraction(Object... args) {
	}

	/**
	 * Checks in order: the more button, then the popup items, then the network text, then the
	 * tabs; the first two return early.
	 */
	@Override
	public void onClick(View v) {
		// 点击）显示popupwindow
		if (onMoreButtonSelected(v))
			return;
		// 点击)显示具体哪一项
		if (onPopupWindowSelected(v))
			return;
		// Opens the system Wi-Fi settings screen.
		if(v.getId() == R.id.network_status_tv){
			Intent mIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
			startActivity(mIntent);
		}
		// TabView
		onTabunSelected();
		onTabselected(v);

	}

	/**
	 * Returns true only for the more button, after showing the popup.
	 */
	public boolean onMoreButtonSelected(View v) {
		if (v.getId() == R.id.ab_more_imageview) {
        	showPopupWindow();
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Returns true for either popup item and dismisses the popup; the settings item does nothing
	 * else, and logout opens the exit dialog.
	 */
	public boolean onPopupWindowSelected(View v) {
		boolean ret = true;
		switch (v.getId()) {
		case R.id.setting_linearLayout:
			break;
		case R.id.logout_linearLayout:
			backPressed();
			break;
		default:
			ret = false;
			break;
		}
		if (ret)
			mPopupWindow.dismiss();

		return ret;
	}

	/**
	 * TabView select
	 * 
	 * @param v
	 */
	public synchronized void onTabselected(View v) {
		// Views that are not tabs leave mCurrentTableView unchanged.
		boolean shouldSetAsCurrentView = true;

		switch (v.getId()) {
		case R.id.profile_linearLayout:
			mCurrentItem = PROFILE;
			profileUnderlineImageView
					.setBackgroundResource(R.drawable.ab_underline_selected);
			// Replace is committed only when the fragment is not added, so tapping the current tab
			// does not add it twice.
			if (!fragments[PROFILE].isAdded())
				getSupportFragmentManager()
						.beginTransaction()
						.replace(com.com.timeline.R.id.container,
								fragments[PROFILE]).commit();
			break;
		case R.id.preview_linearLayout:
			mCurrentItem = PREVIEW;
			previewUnderlineImageView
					.setBackgroundResource(R.drawable.ab_underline_selected);
			if (!fragments[PREVIEW].isAdded())
				getSupportFragmentManager()
						.beginTransaction()
						.replace(com.com.timeline.R.id.container, fragments[PREVIEW])
						.commit();
			break;

		case R.id.upgrade_linearLayout:
			mCurrentItem = UPGRADE;
			upgradeUnderlineImageView
					.setBackgroundResource(R.drawable.ab_underline_selected);
			if (!fragments[UPGRADE].isAdded())
				getSupportFragmentManager()
						.beginTransaction()
						.replace(com.com.timeline.R.id.container,
								fragments[UPGRADE]).commit();
			break;
			
		case R.id.params_linearLayout:// 参数设置
			mCurrentItem = SETTING;
			paramsUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
			if (!fragments[SETTING].isAdded())
				getSupportFragmentManager()
						.beginTransaction()
						.replace(com.com.timeline.R.id.container,
								fragments[SETTING]).commit();
			break;
		default:
			shouldSetAsCurrentView = false;
			break;
		}

		if (shouldSetAsCurrentView)
			mCurrentTableView = v;
	}

	/**
	 * Resets the underline of the last selected tab; before the first selection mCurrentTableView
	 * is null and nothing happens.
	 */
	public synchronized void onTabunSelected() {
		if (mCurrentTableView != null) {
			switch (mCurrentTableView.getId()) {
			case R.id.profile_linearLayout:
				profileUnderlineImageView
						.setBackgroundResource(R.drawable.ab_underline_default);
				break;
			case R.id.preview_linearLayout:
				previewUnderlineImageView
						.setBackgroundResource(R.drawable.ab_underline_default);
				break;
			case R.id.upgrade_linearLayout:
				upgradeUnderlineImageView
						.setBackgroundResource(R.drawable.ab_underline_default);
				break;
			case R.id.params_linearLayout:// 参数设置
				paramsUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
			default:
				break;
			}
		}

	}

	/**
	 * 更多
	 */
	public void showPopupWindow() {
		// showAsDropDown anchors the popup's left edge to the button, so shifting left by popup
		// width minus button width lines up the right edges: a 200 wide popup and a 48 wide button
		// give an offset of -152.
		mPopupWindow.showAsDropDown(mAbMoreView,
				-(mScreenPoint.x / 7 - mAbMoreView.getWidth()), 5);
	}

	@Override
	public void onBackPressed() {
		Log.d(TAG, "onBackPressed()");
		backPressed();
	}

	@Override
	protected void onDestroy() {
		// Releases the binding made in onCreate; the receiver is released in finish instead.
		unbindService(conn);
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
		Log.d(TAG, "onDestroy(void)");
	}

	@Override
	protected void onStop() {
		Log.d(TAG, "onStop()");
		super.onStop();
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "onPause()");
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "onResume()");
		// Registered on each resume, so reconnect-will and reconnect-did events reach CallBack
		// while the screen is active.
		gdsApi.RegisterReconnectWill(this);
		gdsApi.RegisterReconnectDid(this);
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "onSaveInstanceState()");
		super.onSaveInstanceState(outState);

		if (null == outState)
			outState = new Bundle();
		// Runs after super, on the same bundle, so the tab index is saved with the rest of the
		// state.
		outState.putInt(CURRENT_ITEM, mCurrentItem);
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();
	}

	@Override
	protected void onRestart() {
		Log.d(TAG, "onRestart()");
		super.onRestart();
	}

	@Override
	public void finish() {
		Log.d(TAG, "finish()");
		super.finish();
		// Unregisters the receiver from onCreate, after the finish request.
		freeSystemResource();
		Log.d(TAG, "finish(void)");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Log.d(TAG, "onRestoreInstanceState()");
		super.onRestoreInstanceState(savedInstanceState);
	}

	/* 监听Wifi状态 */
	private class WifiReceiver extends BroadcastReceiver {

		public WifiReceiver() {
			super();
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the Wi-Fi state and network state actions do any work; other actions are logged
			// and ignored.
			String action = intent.getAction();
			
			Log.e("jdoe", action);

			if (action.equals("com.symetia.gdstool.direct.reconnect.wifi")) {
			} else if (action.equals(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
				switch (wifiState) {
				case WifiManager.WIFI_STATE_ENABLED:
					break;
				default:
					Log.w(TAG, "please turn on wifi!");
					break;
				}
			} else if (action.equals(android.net.wifi.WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
			} else if (action.equals(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				android.net.NetworkInfo.DetailedState detailedState = networkInfo.getDetailedState();

				WifiInfo info = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
				if (info != null) {

					String ssid = info.getSSID();
					// SSIDs can come back quoted, so "\"Lab\"" becomes "Lab" before it is compared
					// with the stored name.
					if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
						setWifiState(detailedState, info.getSSID().substring(1, info.getSSID().length() - 1));
					} else {
						setWifiState(detailedState, info.getSSID());
					}
				} else {
					setWifiState(detailedState, null);
				}
			}
		}

	}

	/**
	 * Only two states act: CONNECTED with a known SSID checks it against the stored one, and
	 * DISCONNECTED asks for a reconnect.
	 */
	public void setWifiState(NetworkInfo.DetailedState state, String ssid) {
		Log.v(TAG, "setWifiState(" + state + "," + ssid + ")");

		if (state == NetworkInfo.DetailedState.AUTHENTICATING) {
		} else if (state == NetworkInfo.DetailedState.BLOCKED) {
		} else if (state == NetworkInfo.DetailedState.CONNECTED) {
			if (ssid != null)
				verifySsid(ssid);
		} else if (state == NetworkInfo.DetailedState.CONNECTING) {

		} else if (state == NetworkInfo.DetailedState.DISCONNECTED) {
			Log.w(TAG, "reconnect wifi \"" + ((MyApp) getApplication()).getEssid() + "\"");
			WifiUitl.reconnect();
		} else if (state == NetworkInfo.DetailedState.DISCONNECTING) {
		} else if (state == NetworkInfo.DetailedState.FAILED) {
		} else if (state == NetworkInfo.DetailedState.IDLE) {
		} else if (state == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
		} else if (state == NetworkInfo.DetailedState.SCANNING) {
		} else if (state == NetworkInfo.DetailedState.SUSPENDED) {
		}
	}

	/**
	 * Shows a confirm dialog; cancel only closes it, and OK runs the exit sequence below.
	 */
	public void backPressed() {
		Log.d(TAG, "backPressed()");
		final FragmentCommonDialog dialog = new FragmentCommonDialog();
		dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {

			@Override
			public void okListener() {
				
				// Tells other listeners for the exit action that the app is leaving.
				Intent intent = new Intent();
				intent.setAction("com.symetia.gdstool.direct.exit");
				Log.v(TAG, "broadcast() exit app!");
				sendBroadcast(intent);

				dialog.dismiss();
				
				// The session is reset and the SDK closed before the activity moves on.
				MyApp.resetGdsSession();

				gdsApi.Close();

				// The task's onPreExecute shows the exit loading dialog on the UI thread before
				// doInBackground runs.
				new ExitAsyncTask().execute();
			}
		});

		dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {

			@Override
			public void cancelListener() {
				dialog.dismiss();
			}
		});
		dialog.setTitle(getResources().getString(R.string.logout));
		dialog.setContent(getResources().getString(R.string.confirm_lagout));
		dialog.show(getSupportFragmentManager(), TAG);
	}

	/* 显示Dialog */
	private FragmentExitLoadingDialog waitTaskCompleteBeforeExit() {
		// Shows the exit loading dialog and returns it so the caller can keep a reference.
		FragmentExitLoadingDialog dialog = new FragmentExitLoadingDialog();
		dialog.show(getSupportFragmentManager(), TAG);

		return dialog;
	}

	private class ExitAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			Log.d(TAG, "ExitAsyncTask.onPreExecute()");
			super.onPreExecute();
			mFragmentExitLoadingDialog = waitTaskCompleteBeforeExit();
			Log.d(TAG, "ExitAsyncTask.onPreExecute(void)");
		}

		@Override
		protected Void doInBackground(Void... params) {
			Log.d(TAG, "ExitAsyncTask.doInBackground()");
			// Opens the Wi-Fi list screen and finishes this one, which also unregisters the
			// receiver through finish.
			Intent intent = new Intent(GDSMainActivity.this, WifiListActivity.class);
			startActivity(intent);
			finish();
			Log.d(TAG, "ExitAsyncTask.doInBackground(void)");
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			Log.d(TAG, "ExitAsyncTask.onPostExecute()");
			super.onPostExecute(result);
			Log.d(TAG, "ExitAsyncTask.onPostExecute(void)");
		}

	}

	/**
	 * Flag for a pending backup task; only read and written through this getter and setter.
	 */
	public boolean isHasBackupTask() {
		return isHasBackupTask;
	}

	public void setHasBackupTask(boolean isHasBackupTask) {
		Log.d(TAG, "setHasBackupTask(" + isHasBackupTask + ")");
		this.isHasBackupTask = isHasBackupTask;
	}

	/* 取消监听 */
	public void freeSystemResource() {
		unregisterReceiver(wifiReceiver);
	}

	/**
	 * Does nothing when the connected SSID equals the stored one; otherwise it drops the current
	 * network and connects to the stored one.
	 */
	public void verifySsid(String ssid) {
		Log.d(TAG, "verifySsid(" + ssid + ") ");

		MyApp myapp = (MyApp) getApplication();
		String defaultSsid = myapp.getEssid();
		String capabilities = myapp.getCapabilities();
		String wifipassword = myapp.getWifipassword();
		Log.i(TAG, "verifySsid() defaultSsid=" + defaultSsid + "," + ssid.equals(defaultSsid));
		if (!ssid.equals(defaultSsid)) {
			WifiUitl.disconnect();

			WifiUitl.WifiCipherType type = WifiUitl.WifiCipherType.WIFICIPHER_NOPASS;
			// WEP is checked first; the "WPA" check alone also matches WPA2 strings, so
			// "[WPA2-PSK-CCMP][ESS]" gives WPA, and no match leaves the open type.
			if (capabilities.contains("WEP"))
				type = WifiUitl.WifiCipherType.WIFICIPHER_WEP;
			else if (capabilities.contains("WPA") || capabilities.contains("WPA2"))
				type = WifiUitl.WifiCipherType.WIFICIPHER_WPA;
			Log.i(TAG, "disconnected " + ssid + "and connected to " + defaultSsid);
			// Removes any saved entry for the stored SSID, so the new configuration with the
			// current password replaces it.
			WifiConfiguration configuration = WifiUitl.isConfiguration(defaultSsid);
			if (configuration != null) {
				WifiUitl.disableNetwork(configuration.networkId);
				WifiUitl.removeConfiguration(configuration.networkId);
			}
			// Adds the new configuration, saves it and connects to the id it returns, logging each
			// result.
			int networkId = WifiUitl.addNetWork(WifiUitl.createWifiConfiguration(defaultSsid, wifipassword, type));
			Log.i(TAG, "wifi save configuration status:" + WifiUitl.saveConfiguration());
			Log.i(TAG, "wifi connected to " + defaultSsid + ",status:" + WifiUitl.connect(networkId));
		}
	}

	@Override
	public void CallBack(GDSResultData data) {
		// Code 8 shows the reconnecting banner; code 9 shows success when the first result value
		// is 0 and failure otherwise; other codes are only logged.
		int errorCode = data.errorCode; 
		if(errorCode == 8){
			mHandler.sendEmptyMessage(NETSTATE_CONNECTTING);
		}else if(errorCode == 9){
			if(data.resultData[0] == 0)
				mHandler.sendEmptyMessage(NETSTATE_CONNECTSUCCESS);
			else{
				mHandler.sendEmptyMessage(NETSTATE_CONNECTFAIL);
			}
		}
		Log.e(TAG, data.toString());
	}

}
