/*
 * Hosts a four-tab screen: tapping a header layout swaps the matching fragment into a container,
 * and the chosen index survives recreation through the saved-state bundle. A broadcast receiver
 * follows Wi-Fi state and either reconnects or re-joins the network whose name, capabilities and
 * password the application object holds. SDK callbacks arrive in CallBack and are posted to
 * mHandler, which updates a network banner and the shared MyApp.isNetWorkSuccess flag. A second
 * handler and a self-reposting runnable drive the upgrade progress overlay, which setProgressBar
 * ends as success or failure. Exiting goes through a confirm dialog, an exit broadcast, SDK close
 * and an AsyncTask that opens the Wi-Fi list and finishes.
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
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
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
 * Implements GDSCallBack so the SDK can deliver reconnect events and the asynchronous version
 * result to CallBack.
 */
public class GDSToolActivity extends AppCompatActivity implements
		OnFragmentInteractionListener, View.OnClickListener, GDSCallBack {

	private static final String TAG = "MainActivity";
	private static final boolean DEBUG = true;
	private static final String CURRENT_ITEM = "currentItem";
	/**
	 * Indexes into fragments; the same value is stored under CURRENT_ITEM and restored in
	 * onCreate.
	 */
	private static final int PROFILE = 0;
	private static final int PREVIEW = 1;
	private static final int UPGRADE = 2;
	private static final int SETTING = 3;
	/**
	 * Shares the message-code space of mHandler with the NETSTATE_ codes 2 to 4, so it must stay
	 * different from them.
	 */
	private static final int HIDE_PROGRESSBAR = 1;
	private PopupWindow mPopupWindow;
	private Point mScreenPoint = new Point();
	/**
	 * Registered in onCreate and unregistered in freeSystemResource, which finish calls.
	 */
	private final BroadcastReceiver wifiReceiver = new WifiReceiver();
	private Fragment[] fragments;
	private GDSToolSDK gdsApi;
	private int mCurrentItem;
	private LinearLayout mSettingLinearLayout;
	private View mPopupView;
	private LinearLayout mLinearLayout;
	private LinearLayout profileLinearLayout;
	private LinearLayout previewLinearLayout;
	private LinearLayout upgradeLinearLayout;
	private LinearLayout paramsLinearLayout;
	private ImageView mAbMoreView;
	/**
	 * Read and written only through isHasBackupTask and setHasBackupTask; nothing else in this
	 * activity consults it.
	 */
	private boolean isHasBackupTask = false;
	private View gdsUpgradeLoading;
	private TextView mGDSProgressTv;
	private ProgressBar progressBar;
	private RelativeLayout mNetStatePromptRl;
	private TextView mNetworkStatePrompt;
	private ImageView profileUnderlineImageView;
	private ImageView previewUnderlineImageView;
	private ImageView upgradeUnderlineImageView;
	private ImageView paramsUnderlineImageView;
	private View mCurrentTableView;
	private static final int NETSTATE_CONNECTTING = 2;
	private static final int NETSTATE_CONNECTFAIL = 3;
	private static final int NETSTATE_CONNECTSUCCESS = 4;
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NETSTATE_CONNECTTING:
				// The flag is cleared before the banner appears, so other code sees the link as
				// down from the moment a reconnect is announced.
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
			case HIDE_PROGRESSBAR:
				hideGDSUpgradeLoading();
				break;
			default:
				break;
			}
		}

	};
	private FragmentExitLoadingDialog mFragmentExitLoadingDialog;
	private int progressing = 0;

	/**
	 * Only the three NETSTATE_ codes have an effect; any other value leaves the banner unchanged.
	 */
	private void netStatePrompt(int promptState) {
		if (promptState == NETSTATE_CONNECTTING) {
			mNetworkStatePrompt.setText("网络已断开,系统正在连接...");
			mNetStatePromptRl.setVisibility(View.VISIBLE);
		} else if (promptState == NETSTATE_CONNECTFAIL) {
			mNetworkStatePrompt.setText("网络已断开,系统连接失败...");
			mNetStatePromptRl.setVisibility(View.VISIBLE);
		} else if (promptState == NETSTATE_CONNECTSUCCESS) {
			mNetworkStatePrompt.setText("网络连接成功...");
			// On success a version query is started with this activity as callback; its result
			// reaches CallBack with an error code other than 8 or 9 and is only logged.
			gdsApi.GetGDSVersionAsync(this);
			mNetStatePromptRl.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		// Slots are filled by the PROFILE, PREVIEW, UPGRADE and SETTING constants, 0 to 3, so the
		// array size has to match them.
		int number = 4;
		fragments = new Fragment[number];
		fragments[PROFILE] = FragmentProfile.newInstance(null, null);
		
		fragments[PREVIEW] = FragmentDataPreview.newInstance(null, null);
		fragments[UPGRADE] = FragmentUpgrade.newInstance();
		fragments[SETTING] = FragmentSetting.newInstance(null, null);
		
		// The connection callbacks are empty, so the binding only keeps the service alive;
		// onDestroy undoes it with unbindService.
		bindService(new Intent(GDSToolActivity.this, DriverActionService.class), conn, BIND_AUTO_CREATE);

		// With no saved state mCurrentItem keeps its default 0, which selects PROFILE in init.
		if (null != savedInstanceState)
			mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);

		gdsApi = MyApp.getGdsApi();
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.gds_activity_main);

		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		// backPressed sends this custom action, so this receiver also gets the exit broadcast; no
		// branch in WifiReceiver matches it, so it is only logged.
		filter.addAction("com.symetia.gdstool.direct.exit");
		registerReceiver(wifiReceiver, filter);

		// 获取屏幕像素
		getWindow().getWindowManager().getDefaultDisplay().getSize(mScreenPoint);

		init();

	}

	/**
	 * 检查监测网络状态
	 * 
	 * @param isNetworkOpen
	 */
	public void checkNetworkState(boolean isNetworkOpen) {
		// The false branch shows the prompt text and the true branch hides it.
		if (false == isNetworkOpen) {
			setNetwork();
		} else {
			mNetworkStatePrompt.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示网络状态提示
	 */
	private void setNetwork() {

		mNetworkStatePrompt.setVisibility(View.VISIBLE);
	}

	
	
	/**
	 * 初始化界面控件
	 */
	public void init() {
		// The popup's two items route their clicks back to onClick, where onPopupWindowSelected
		// handles them.
		mPopupView = LayoutInflater.from(this).inflate(R.layout.gds_ab_popup_widow, null);
		mSettingLinearLayout = (LinearLayout) mPopupView.findViewById(R.id.setting_linearLayout);
		mSettingLinearLayout.setOnClickListener(this);
		mPopupView.findViewById(R.id.logout_linearLayout)
		.setOnClickListener(this);
		
		mPopupWindow = new PopupWindow(this);
		mPopupWindow.setContentView(mPopupView);
		mPopupWindow.setWidth(mScreenPoint.x / 7);
		mPopupWindow.setHeight(mScreenPoint.y / 9);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		profileLinearLayout = (LinearLayout) findViewById(R.id.profile_linearLayout);
		profileLinearLayout.setOnClickListener(this);
		// Each underline view is looked up before the matching performClick, because onTabselected
		// sets that underline's background.
		profileUnderlineImageView = (ImageView) findViewById(R.id.profile_underline_imageview);
		if (mCurrentItem == PROFILE) {
			// performClick goes through onClick; mCurrentTableView is still null, so
			// onTabunSelected returns early and only the restored tab is selected.
			profileLinearLayout.performClick();
		}
		previewLinearLayout = (LinearLayout) findViewById(R.id.preview_linearLayout);
		previewLinearLayout.setOnClickListener(this);
		previewUnderlineImageView = (ImageView) findViewById(R.id.preview_underline_imageview);
		if (mCurrentItem == PREVIEW) {
			previewLinearLayout.performClick();
		}
		upgradeLinearLayout = (LinearLayout) findViewById(R.id.upgrade_linearLayout);
		upgradeLinearLayout.setOnClickListener(this);
		upgradeUnderlineImageView = (ImageView) findViewById(R.id.upgrade_underline_imageview);
		if (mCurrentItem == UPGRADE) {
			upgradeLinearLayout.performClick();
		}

		paramsLinearLayout = (LinearLayout) findViewById(R.id.params_linearLayout);
		paramsLinearLayout.setOnClickListener(this);
		paramsUnderlineImageView = (ImageView) findViewById(R.id.params_underline_imageview);
		if (mCurrentItem == SETTING) {
			paramsLinearLayout.performClick();
		}
		mNetStatePromptRl = (RelativeLayout) findViewById(R.id.network_state_rl);
		mNetworkStatePrompt = (TextView) findViewById(R.id.network_status_tv);
		mLinearLayout = (LinearLayout) findViewById(R.id.shangmian);

		gdsUpgradeLoading = findViewById(R.id.main_gds_upgrade_loading);
		mGDSProgressTv = (TextView) findViewById(R.id.main_gds_grade_tv);
		progressBar = (ProgressBar) findViewById(R.id.main_gds_progressbar);

		mAbMoreView = (ImageView) findViewById(R.id.ab_more_imageview);
		mAbMoreView.setOnClickListener(this);

	}

	/**
	 * Resets the bar and the mode to 0, then starts the runnable at one step per 3400 ms; from 0
	 * it reaches 98 after 97 steps, about 330 seconds, and waits there.
	 */
	public void showGDSUpgradeLoading() {
		progressBar.setMax(100);
		prolength = 0;
		progressBar.setProgress(0);
		progressing = 0;
		interval = 3400;
		// post runs the first step at once, so the bar reads 1 right after the overlay appears.
		handler.post(runnable);
		mGDSProgressTv.setText("系统正在升级...");
		mLinearLayout.setVisibility(View.GONE);
		gdsUpgradeLoading.setVisibility(View.VISIBLE);
	}

	/**
	 * Called from both handlers; it only swaps the visibility of the two views and leaves the
	 * runnable and bar as they are.
	 */
	public void hideGDSUpgradeLoading() {
		mLinearLayout.setVisibility(View.VISIBLE);
		gdsUpgradeLoading.setVisibility(View.GONE);
	}

	/**
	 * Mode 1 is success: at 50 ms per step a bar held at 98 goes 99, then 100, and handler message
	 * 1 follows about 60 ms later. Any other value is failure: the next step raises the bar by one
	 * and, if still below 100, sends message 2.
	 */
	public void setProgressBar(int progressMode) {
		if (progressMode == 1) {
			progressing = 1;
			interval = 50;
			handler.postDelayed(runnable, 10);
		} else {
			progressing = 2;
			handler.post(runnable);
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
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
		};
	};
	/**
	 * showGDSUpgradeLoading and setProgressBar change it, and the next postDelayed of the runnable
	 * picks up the new value.
	 */
	private int interval = 3400;
	int prolength = 0;
	// 按间隔推进升级进度条,失败或到达100时结束
	Runnable runnable = new Runnable() {

		public void run() {
			// The value is read back from the bar, so setProgress(0) in showGDSUpgradeLoading
			// restarts counting from 1.
			prolength = progressBar.getProgress() + 1;
			progressBar.setProgress(prolength);
			GDSToolActivity.this.setTitle((prolength) + "");
			// At 98 nothing is posted again, so the chain halts there until setProgressBar starts
			// it once more.
			if (prolength != 98) {
				if (prolength < 100) {
					if (progressing == 2) {
						handler.sendEmptyMessage(2);
						// removeCallbacks drops every pending post of this runnable, including any
						// delayed step still queued.
						handler.removeCallbacks(this);
						return;
					} else if (progressing == 1) {
						handler.postDelayed(this, interval);
					} else {
						handler.postDelayed(this, interval);
					}

				} else {
					handler.sendEmptyMessage(1);
					handler.removeCallbacks(this);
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
	public void onFragmentInteraction(Object... obj) {
	}

	/**
	 * 响应点击事件
	 * 
	 * @param view
	 *            触发点击事件的view
	 */

	@Override
	public void onClick(View view) {
		// Order matters: the more button and the popup items return early, while every other click
		// falls through to tab handling.
		if (onMoreButtonSelected(view)) {
			return;
		} else if (onPopupWindowSelected(view)) {
			return;
		}else if(view.getId()==R.id.network_status_tv){
			// After opening the system Wi-Fi settings the click still reaches tab handling; its id
			// matches no tab case, so mCurrentTableView stays as it was.
			this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
		}

		onTabunSelected();
		onTabselected(view);

		
	}

	/**
	 * 处理More按钮点击,显示PopupWindow
	 * 
	 * @param view
	 * @return
	 */
	public boolean onMoreButtonSelected(View view) {
		if (view.getId() == R.id.ab_more_imageview) {
			showPopupWindow();
			return true;
		}
		return false;
	}

	/**
	 * 处理PopupWindow中的点击
	 * 
	 * @param view
	 * @return
	 */
	public boolean onPopupWindowSelected(View view) {
		// Both popup items dismiss the popup; the settings item does nothing else, and the logout
		// item opens the exit confirmation first.
		boolean result = false;

		switch (view.getId()) {
		case R.id.setting_linearLayout:
			result = true;
			break;
		case R.id.logout_linearLayout:
			backPressed();
			result = true;
			break;
		default:
			result = false;
			break;
		}
		if (result) {
			mPopupWindow.dismiss();
		}
		return result;
	}



	public synchronized void onTabselected(View view) {
		boolean result = false;
		switch (view.getId()) {
		case R.id.profile_linearLayout:
			mCurrentItem = PROFILE;
			result = true;
			profileUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
			// The replace is skipped when the fragment is already attached, so tapping the current
			// tab does not commit a new transaction.
			if (!fragments[PROFILE].isAdded())
				getSupportFragmentManager().beginTransaction()
						.replace(com.com.timeline.R.id.container, fragments[PROFILE]).commit();
			break;
		case R.id.preview_linearLayout:
			result = true;
			mCurrentItem = PREVIEW;
			previewUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
			if (!fragments[PREVIEW].isAdded())
				getSupportFragmentManager().beginTransaction()
						.replace(com.com.timeline.R.id.container, fragments[PREVIEW]).commit();
			break;
		case R.id.upgrade_linearLayout:
			result = true;
			mCurrentItem = UPGRADE;
			upgradeUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
			if (!fragments[UPGRADE].isAdded())
				getSupportFragmentManager().beginTransaction()
						.replace(com.com.timeline.R.id.container, fragments[UPGRADE]).commit();
			break;
		case R.id.params_linearLayout:
			result = true;
			mCurrentItem = SETTING;
			paramsUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_selected);
			if (!fragments[SETTING].isAdded())
				getSupportFragmentManager().beginTransaction()
						.replace(com.com.timeline.R.id.container, fragments[SETTING]).commit();
			break;
		default:

		}

		if (result) {
			// Only a tab click is remembered, so the next onTabunSelected resets the right
			// underline.
			mCurrentTableView = view;
		}

	}

	/**
	 * Clears the underline of the previously selected tab; before the first selection there is
	 * none, so it returns without change.
	 */
	public synchronized void onTabunSelected() {

		if (mCurrentTableView == null)
			return;
		switch (mCurrentTableView.getId()) {
		case R.id.profile_linearLayout:
			profileUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
			break;
		case R.id.preview_linearLayout:
			previewUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
			break;
		case R.id.upgrade_linearLayout:
			upgradeUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
			break;
		case R.id.params_linearLayout:
			paramsUnderlineImageView.setBackgroundResource(R.drawable.ab_underline_default);
			break;
		default:

		}
	}

	public void showPopupWindow() {
		// The negative x offset of popup width minus button width lines the popup's right edge up
		// with the button's; with a 182 px popup and a 48 px button it shifts left 134 px, and 5
		// px down.
		mPopupWindow.showAsDropDown(mAbMoreView, -(mScreenPoint.x / 7 - mAbMoreView.getWidth()), 5);
	}

	@Override
	public void onBackPressed() {
		if (DEBUG) {
			Log.d(TAG, "onBackPressed()");
		}
		// Back never closes the activity directly; it always shows the logout confirmation.
		backPressed();
	}

	@Override
	protected void onDestroy() {
		
		// Matches the bindService in onCreate and uses the same connection object.
		unbindService(conn);

		if (DEBUG) {
			Log.d(TAG, "onDestroy()");
		}
		super.onDestroy();
		if (DEBUG) {
			Log.d(TAG, "onDestroy(void)");
		}
	}

	@Override
	protected void onStop() {
		if (DEBUG) {
			Log.d(TAG, "onStop()");
		}
		super.onStop();
	}

	@Override
	protected void onPause() {
		if (DEBUG) {
			Log.d(TAG, "onPause()");
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (DEBUG) {
			Log.d(TAG, "onResume()");
		}
		// Registers this activity for both reconnect notifications each time it resumes; they
		// reach CallBack as error codes 8 and 9.
		gdsApi.RegisterReconnectWill(this);
		gdsApi.RegisterReconnectDid(this);
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (DEBUG) {
			Log.d(TAG, "onSaveInstanceState()");
		}
		super.onSaveInstanceState(outState);
		if (null == outState) {
			outState = new Bundle();
		}
		// Read back by onCreate through the same key to reselect the tab.
		outState.putInt(CURRENT_ITEM, mCurrentItem);
	}

	@Override
	protected void onStart() {
		if (DEBUG) {
			Log.d(TAG, "onStart()");
		}
		super.onStart();
	}

	@Override
	protected void onRestart() {
		if (DEBUG) {
			Log.d(TAG, "onRestart()");
		}
		super.onRestart();
	}

	@Override
	public void finish() {
		if (DEBUG) {
			Log.d(TAG, "finish()");
		}
		super.finish();
		// The Wi-Fi receiver is unregistered here, in finish, and not in onDestroy.
		freeSystemResource();
		if (DEBUG) {
			Log.d(TAG, "finish(void)");
		}
	}

	/**
	 * 判断Wifi状态
	 * 
	 * @param state
	 * @param ssid
	 */
	public void setWifiState(DetailedState state, String ssid) {
		if (DEBUG) {
			Log.v(TAG, "setWifiState(" + state + "," + ssid + ")");
		}

		// Only CONNECTED with a known SSID and DISCONNECTED take action; every other detailed
		// state is ignored.
		if (state == DetailedState.AUTHENTICATING || state == DetailedState.BLOCKED) {

		} else if (state == DetailedState.CONNECTED) {
			if (ssid != null) {
				verifySsid(ssid);
			}

		} else if (state == DetailedState.CONNECTING) {

		} else if (state == DetailedState.DISCONNECTED) {

			Log.w(TAG,"reconnect wifi \"" + ((MyApp) getApplication()).getEssid() + "\"");
			// On DISCONNECTED the network is reconnected at once; the logged name is the ESSID
			// stored in the application object.
			WifiUitl.reconnect();

		} else if (state == DetailedState.DISCONNECTING || state == DetailedState.FAILED || state == DetailedState.IDLE
				|| state == DetailedState.OBTAINING_IPADDR || state == DetailedState.SCANNING
				|| state == DetailedState.SUSPENDED) {

		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (DEBUG) {
			Log.d(TAG, "onRestoreInstanceState()");
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * activity回退
	 */
	public void backPressed() {

		if (DEBUG) {
			Log.d(TAG, "backPressed()");
		}

		// The OK path broadcasts the exit action, dismisses the dialog, resets the SDK session and
		// closes it, then starts ExitAsyncTask; cancel only dismisses.
		final FragmentCommonDialog dialog = new FragmentCommonDialog();
		dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {

			@Override
			public void okListener() {

				Intent intent = new Intent();
				intent.setAction("com.symetia.gdstool.direct.exit");
				Log.v(TAG, "broadcast() exit app!");
				GDSToolActivity.this.sendBroadcast(intent);

				dialog.dismiss();
				MyApp.resetGdsSession();
				gdsApi.Close();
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

	/**
	 * Shows a loading dialog and returns it so ExitAsyncTask can keep it in
	 * mFragmentExitLoadingDialog.
	 */
	private FragmentExitLoadingDialog waitTaskCompleteBeforeExit() {
		FragmentExitLoadingDialog frag = new FragmentExitLoadingDialog();
		frag.show(getSupportFragmentManager(), TAG);
		return frag;
	}

	/**
	 * Handles the actions registered in onCreate; only NETWORK_STATE_CHANGED_ACTION leads to work,
	 * WIFI_STATE_CHANGED_ACTION only logs when Wi-Fi is not enabled, and the others are just
	 * logged.
	 */
	private class WifiReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, final Intent intent) {
			final String action = intent.getAction();
			Log.e("qinjie", action);
			if (action.equals("com.symetia.gdstool.direct.reconnect.wifi")) {

			} else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
				final int state = intent.getIntExtra(
						WifiManager.EXTRA_WIFI_STATE,
						WifiManager.WIFI_STATE_UNKNOWN);
				if (state != WifiManager.WIFI_STATE_ENABLED) {
					Log.w(TAG, "please turn on wifi!");
				}
			} else if (action.equals(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)) {
			} else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
				// This broadcast carries a NetworkInfo; the WifiInfo extra may be absent, which is
				// why the null branch passes a null SSID.
				final NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				final DetailedState state = info.getDetailedState();
				WifiInfo wifiInfo = (WifiInfo) intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
				if (wifiInfo != null) {
					String ssid = wifiInfo.getSSID();
					// Android reports SSIDs that decode as UTF-8 wrapped in double quotes, so
					// "\"CamNet\"" becomes CamNet before it is compared with the stored ESSID.
					if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
						setWifiState(state, wifiInfo.getSSID().substring(1,
								wifiInfo.getSSID().length() - 1));
					} else {
						setWifiState(state, wifiInfo.getSSID());
					}
				} else {
					setWifiState(state, null);
				}

			}
		}
	}

	public boolean isHasBackupTask() {
		return isHasBackupTask;
	}

	public void setHasBackupTask(boolean isHasBackupTask) {
		Log.d(TAG, "setHasBackupTask(" + isHasBackupTask + ")");
		this.isHasBackupTask = isHasBackupTask;
	}

	public void freeSystemResource() {
		unregisterReceiver(wifiReceiver);
	}

	/**
	 * Does nothing when the connected SSID equals the stored ESSID; otherwise it disconnects and
	 * builds a fresh configuration for the stored network.
	 */
	public void verifySsid(String connectedSsid) {
		Log.d(TAG, "verifySsid(" + connectedSsid + ") ");
		MyApp application = (MyApp) getApplication();
		String localEssid = application.getEssid();
		String capabilities = application.getCapabilities();
		String wifipassword = application.getWifipassword();

		Log.i(TAG, "verifySsid() defaultSsid=" + localEssid + ","
				+ connectedSsid.equals(localEssid));
		if (!connectedSsid.equals(localEssid)) {
			WifiUitl.disconnect();
			WifiUitl.WifiCipherType type = WifiUitl.WifiCipherType.WIFICIPHER_NOPASS;
			// The cipher comes from the stored capabilities string: "[WPA2-PSK-CCMP][ESS]"
			// contains "WPA" and gives WPA, a string with "WEP" gives WEP, and anything else gives
			// the no-password type.
			if (capabilities.contains("WEP")) {
				type = WifiUitl.WifiCipherType.WIFICIPHER_WEP;
			} else if (capabilities.contains("WPA")
					|| capabilities.contains("WPA2")) {
				type = WifiUitl.WifiCipherType.WIFICIPHER_WPA;
			}
			Log.i(TAG, "disconnected " + connectedSsid + "and connected to "
					+ localEssid);
			WifiConfiguration tempConfig = WifiUitl
					.isConfiguration(localEssid);
			// An existing saved configuration for the ESSID is disabled and removed first, so the
			// new one with the current password and cipher replaces it.
			if (tempConfig != null) {
				WifiUitl.disableNetwork(tempConfig.networkId);
				WifiUitl.removeConfiguration(tempConfig.networkId);
			}
			// The id returned by addNetWork is the one later passed to connect, after the
			// configuration list is saved.
			int networkId = WifiUitl.addNetWork(WifiUitl
					.createWifiConfiguration(localEssid, wifipassword, type));
			Log.i(TAG, "wifi save configuration status:"
					+ WifiUitl.saveConfiguration());
			Log.i(TAG,
					"wifi connected to " + localEssid + ",status:"
							+ WifiUitl.connect(networkId));
		}
	}

	/**
	 * onPreExecute runs on the UI thread and shows the exit loading dialog before doInBackground
	 * opens the Wi-Fi list activity and finishes this one.
	 */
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
			Intent intent = new Intent(GDSToolActivity.this, WifiListActivity.class);
			GDSToolActivity.this.startActivity(intent);
			GDSToolActivity.this.finish();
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

	@Override
	public void CallBack(GDSResultData resultData) {
		// Only codes 8 and 9 are acted on; every other result, such as the version reply requested
		// in netStatePrompt, is only logged.
		int error = resultData.errorCode;
		// 8: 即将重连, 9: 重连结果
		if (error == 8) {		
			mHandler.sendEmptyMessage(NETSTATE_CONNECTTING);
		} else if (error == 9) {			
			// For code 9 the first element of resultData is the outcome: 0 posts success, any
			// other value posts failure, and mHandler applies it.
			if (resultData.resultData[0] == 0) {
				mHandler.sendEmptyMessage(NETSTATE_CONNECTSUCCESS);
			} else {
				mHandler.sendEmptyMessage(NETSTATE_CONNECTFAIL);
			}
		}
		Log.e("MainActivity", resultData.toString());
	}

	

}
