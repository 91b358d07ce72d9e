/*
 * Lists upgrade files from the GDS/OneMachine/gds/ folder, lets the user pick one by base name
 * from a drop-down, and sends that file's bytes to the GDS SDK for an asynchronous upgrade. The
 * upgrade only starts when the chosen name differs from the module's known version. Replies from
 * the SDK arrive in CallBack, which posts messages to mUpdateHandler; the handler then updates the
 * prompt text, stores the version, or stops a timer. One timer polls for the version every 3 s
 * until it is known, and another retries a restart every 10 s after a failed upgrade. onDestroy
 * drops pending messages and cancels both timers.
 */
package com.symetia.gdstool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.GDSToolActivity;
import com.symetia.gdstool.util.FileUtils;
import com.symetia.gdstool.util.GdsUtils;
import com.symetia.gdstool.view.SpinerAdapter;
import com.symetia.gdstool.view.SpinerPopWindow;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 配置页面中GDS模块升级界面fragment
 */
public class SettingGDSUpgradeFragment extends Fragment implements SpinerAdapter.IOnItemSelectListener, View.OnClickListener, GDSCallBack {

	private static final String TAG = "SettingGDSUpgradeFragment";
	
	// 根据GDS升级文件固定后缀筛选升级文件
	private String gdsFileSuffix = "CRC";

	// 获取GDS文件列表
	private ArrayList<File> mFileList = new ArrayList<File>();

	// 定义Button对象
	private Button mTestUpgradeBtn;

	// 获取控件对象
	private View mUpdateGdsView;

	// 弹出GDS升级文件列表的下拉窗口
	private SpinerPopWindow mSpinerPopWindow;
	/**
	 * Created only when at least one upgrade file was found; otherwise it stays null and the
	 * pop-up window gets a null adapter.
	 */
	private SpinerAdapter mAdapter;

	// 定义TextView对象
	private TextView mChoiceFileTv;
	private TextView hasFile;
	private TextView mPrompt;

	// 定义LinearLayout--spinner
	private LinearLayout mPullDownLy;

	// GDS文件名列表
	private List<String> fileNameList = new ArrayList<String>();

	// GDS版本号
	private String gdsVersionOld;

	private GDSToolSDK gdsApi;

	private MyApp mMyApp;

	// GDS升级状态
	private final static int UPDATING = 1;
	private final static int UPDATEED = 2;
	private final static int UPDATEFAIL = 3;
	private final static int UPDATESUCCESS = 4;
	private final static int GDS_VERSION = 5;
	// GDS重启
	private final static int RESET_GDS_SUCCESS = 0;
	// 获取GDS版本号定时器
	private Timer timer;
	private Timer resetGDSTimer;
	private TimerTask task;

	/**
	 * Set in onAttach only when the host is a GDSToolActivity; it is used to show the upgrade
	 * loading view and to report progress.
	 */
	private GDSToolActivity mainActivity;

	/**
	 * Every message that changes the UI or the shared timer state comes through here, so CallBack
	 * itself never changes views or cancels timers.
	 */
	private Handler mUpdateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATEFAIL:
				// A failed upgrade starts restart attempts every 10 s. They stop when a restart
				// reply posts RESET_GDS_SUCCESS or the fragment is destroyed.
				resetGDS();
				mPrompt.setText("升级失败,请重试!");
				break;
			case UPDATESUCCESS:
				mPrompt.setText("升级成功!");
				break;
			// 关闭timer定时器
			case RESET_GDS_SUCCESS:
				cancelTimer();
				break;
			// 获取GDS版本号
			case GDS_VERSION:
				gdsVersionOld = (String) msg.obj;
				cancelGetGDSVersionTimer();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 获取GDSToolActivity对象
	 */
	private GDSToolActivity gdsMainActivity;

	@Override
	public void onAttach(Activity activity) {
		// If the host activity is of another type, both activity fields stay null.
		if (activity instanceof GDSToolActivity) {
			gdsMainActivity = (GDSToolActivity) activity;
			mainActivity = gdsMainActivity;
		}
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMyApp = MyApp.newInstance();
		gdsApi = MyApp.getGdsApi();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View gdsUpgradeView = inflater.inflate(R.layout.setting_gds_upgrade, container, false);
		mTestUpgradeBtn = (Button) gdsUpgradeView.findViewById(R.id.setting_gds_upgrade_btn);
		mTestUpgradeBtn.setOnClickListener(this);

		hasFile = (TextView) gdsUpgradeView.findViewById(R.id.setting_gpd_upgrade_hasfile);
		mChoiceFileTv = (TextView) gdsUpgradeView.findViewById(R.id.setting_gds_upgrade_tv);
		mPullDownLy = (LinearLayout) gdsUpgradeView.findViewById(R.id.setting_gds_upgrade_ly);
		mPullDownLy.setOnClickListener(this);

		mPrompt = (TextView) gdsUpgradeView.findViewById(R.id.setting_gpd_upgrade_prompt);

		mUpdateGdsView = gdsUpgradeView.findViewById(R.id.lay_gds_update);
		mUpdateGdsView.setOnClickListener(this);
		
		// 没有GDS升级文件,创建目录
		if (FileUtils.isFileExist("GDS/OneMachine/gds/")) {
			// Both branches fill mFileList from the same folder, filtered by the CRC suffix; the
			// else branch creates the folder first, so a new folder yields an empty list.
			mFileList = FileUtils.getFile("GDS/OneMachine/gds/", gdsFileSuffix);
		} else {
			// 创建GDS升级文件目录
			FileUtils.createMrdirs("GDS/OneMachine/gds/");
			mFileList = FileUtils.getFile("GDS/OneMachine/gds/", gdsFileSuffix);
		}
		
		// spinner组件添加数据
		if (mFileList.size() > 0) {
			fileNameList = translatList(mFileList);
		} else {
			hasFile.setText("没有GDS升级文件!");
		}

		// fileNameList keeps its initial empty list when no files were found, so this test also
		// covers that case.
		if (fileNameList.size() > 0) {
			mAdapter = new SpinerAdapter(gdsMainActivity, fileNameList);
			mAdapter.refreshData(fileNameList, 0);
		}

		mSpinerPopWindow = new SpinerPopWindow(gdsMainActivity);
		mSpinerPopWindow.setAdatper(mAdapter);
		mSpinerPopWindow.setItemListener(this);

		// 获取GDS版本
		if (null != mMyApp.getGdsVersion() && !mMyApp.getGdsVersion().equals("")) {
			// A version cached in MyApp is reused; only when it is null or empty does polling
			// start.
			gdsVersionOld = mMyApp.getGdsVersion();
		} else {
			startGetGDSVersionTimer();
		}

		return gdsUpgradeView;
	}

	/**
	 * Matches the pop-up width to the file name field and opens it directly below that field.
	 */
	private void showSpinWindow() {
		mSpinerPopWindow.setWidth(mChoiceFileTv.getWidth());
		mSpinerPopWindow.showAsDropDown(mChoiceFileTv);
	}

	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		}

		public void onNothingSelected(AdapterView<?> parent) {
			// No action
		}
	}

	/**
	 * 将File列表转换成文件名列表
	 **/
	public List<String> translatList(List<File> list) {
		List<String> translatList = new ArrayList<String>();
		if (list != null) {
			for (File file : list) {
				// The display name is the file name up to its first dot, for example "GDS_V2.CRC"
				// becomes "GDS_V2"; getFileByFileName uses the same rule to find the file again.
				String Name = file.getName().substring(0, file.getName().indexOf("."));
				translatList.add(Name);
			}
		}
		return translatList;
	}

	/**
	 * 根据文件名返回对应文件
	 **/
	public File getFileByFileName(String fileName) {
		// A null or empty name, or one that matches no file, returns null; the first match wins
		// when two files share a base name.
		if (null != fileName && !"".equals(fileName)) {
			for (File file : mFileList) {
				String Name = file.getName().substring(0, file.getName().indexOf("."));
				if (Name.equals(fileName)) {
					return file;
				}
			}
		}
		return null;
	}

	/**
	 * 单击事件
	 **/
	@Override
	public void onItemClick(int pos) {
		// Positions outside the list are ignored, so the field keeps its previous text.
		if (pos >= 0 && pos < fileNameList.size()) {
			String value = fileNameList.get(pos);
			mChoiceFileTv.setText(value.toString());
		}
	}

	/**
	 * Button单击事件
	 **/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 升级文件选择下拉视图
		case R.id.lay_gds_update:
		// The layout and the outer view both open the same file drop-down.
		case R.id.setting_gds_upgrade_ly:
			hasFile.setText("");
			showSpinWindow();
			break;
		// 判断升级
		case R.id.setting_gds_upgrade_btn:
			hasFile.setText("");
			// Two checks guard the upgrade: the field must not be empty and its text must match a
			// listed file.
			if (TextUtils.isEmpty(mChoiceFileTv.getText().toString())) {
				mChoiceFileTv.setError("文件不能为空!");
				return;
			}
			String value = mChoiceFileTv.getText().toString();
			File temFile = getFileByFileName(value);
			if (null == temFile) {
				mChoiceFileTv.setError("文件不能为空!");
				return;
			}
			// If the version is not yet known, this check also blocks the upgrade, and the user
			// sees the same same-version prompt.
			if (!isCanUpgrade(value)) {
				hasFile.setText("GDS版本一致,请选择其他版本升级...");
				return;
			}
			// The whole file is read into memory before the SDK call, and CallBack receives the
			// result.
			byte[] filUpgradeData = FileUtils.fileChangeByteArray(temFile);
			gdsApi.UpgradeGDSAsync(filUpgradeData, this);
			mainActivity.showGDSUpgradeLoading();
			break;
		default:
			break;
		}
	}

	/**
	 * 鉴别是否升级
	 * 
	 * @param value 选中的升级文件名
	 */
	private boolean isCanUpgrade(String value) {
		// The upgrade is allowed only when the version is known and differs from the chosen name;
		// for example, version "GDS_V2" with file "GDS_V2" returns false.
		if (null != value && null != gdsVersionOld && !gdsVersionOld.equals(value)) {
			return true;
		}

		return false;
	}

	/**
	 * 启动获取GDS版本号定时器
	 */
	private void startGetGDSVersionTimer() {
		timer = new Timer();
		// The task runs on the timer's own thread with no delay, then every 3000 ms. It sends a
		// request only while no version is stored, and the timer is cancelled once a GDS_VERSION
		// message is handled.
		timer.schedule(new TimerTask() {
			public void run() {
				if (gdsVersionOld == null || gdsVersionOld.equals("")) {
					getGDSVersion();
				}
			}
		}, 0, 3000);
	}

	/**
	 * 关闭获取GDS版本号定时器
	 */
	private void cancelGetGDSVersionTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 获取GDS版本号
	 */
	private void getGDSVersion() {
		gdsApi.GetGDSVersionAsync(this);
	}

	/**
	 * 启动定时器,实现软件重启
	 */
	public void resetGDS() {
		// Cancelling first means repeated failures never leave more than one retry timer running.
		cancelTimer();
		resetGDSTimer = new Timer();
		task = new TimerTask() {

			@Override
			public void run() {
				resetCode();
			}
		};
		resetGDSTimer.schedule(task, 0, 10000);
	}

	/**
	 * GDS软件重启
	 */
	public void resetCode() {
		// When the network flag is false, the tick does nothing and the next one tries again 10 s
		// later.
		if (MyApp.isNetWorkSuccess) {
			if (null == gdsApi)
				return;
			gdsApi.RestartGDSAsync(this);
		} else {
			return;
		}
	}

	/**
	 * 关闭时间器
	 */
	public void cancelTimer() {
		// The task and the timer are both cancelled and set to null, so a later call to resetGDS
		// can start fresh.
		if (resetGDSTimer != null) {
			if (task != null) {
				task.cancel();
				task = null;
			}
			resetGDSTimer.cancel();
			resetGDSTimer = null;
		}
	}

	@Override
	public void CallBack(GDSResultData rData) {
		Log.e(TAG, rData.toString());
		// The command value selects the reply type; for the upgrade reply, errorCode 1 means the
		// call itself succeeded.
		int errCode = rData.errorCode;
		int command = rData.command;

		switch (command) {
		// 升级GDS程序
		case 3:
			// 升级结果
			if (errCode != 1) {
				mainActivity.setProgressBar(errCode);
				mUpdateHandler.sendEmptyMessage(UPDATEFAIL);
			} else {
				try {
					JSONObject jsonObject = new JSONObject(rData.jsonData);
					// An upgrade counts as successful only when the JSON holds result 1; a missing
					// key or any other value is handled as a failure. If the JSON cannot be
					// parsed, no message is posted at all.
					if (jsonObject.has("result") && jsonObject.getInt("result") == 1) {
						mainActivity.setProgressBar(1);
						mUpdateHandler.sendEmptyMessage(UPDATESUCCESS);
					} else {
						mUpdateHandler.sendEmptyMessage(UPDATEFAIL);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		// 响应设备重启状态
		case 35:
			// 设备重启成功
			if (rData.errorCode == 2) {
				// Only errorCode 2 stops the restart retries; any other code lets the 10 s timer
				// keep running.
				mUpdateHandler.sendEmptyMessage(RESET_GDS_SUCCESS);
			}
			break;
		// 获取GDS版本信息
		case 4:
			try {
				// The version string goes to the handler, which stores it and stops polling; a
				// reply without a "version" key leaves polling running.
				JSONObject jsonObject = new JSONObject(rData.jsonData);
				if (jsonObject.has("version")) {
					String version = jsonObject.getString("version");
					GdsUtils.sendMessage(mUpdateHandler, GDS_VERSION, version);
				}
			} catch (JSONException e) {
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		Log.e(TAG, "onDestroy");
		// Pending handler messages are removed first, so a queued failure cannot start a new
		// restart timer after the timers below are cancelled.
		mUpdateHandler.removeCallbacksAndMessages(null);
		cancelGetGDSVersionTimer();
		cancelTimer();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		Log.e(TAG, "onPause");
		super.onPause();
	}

	@Override
	public void onResume() {
		Log.e(TAG, "onResume");
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		Log.e(TAG, "onStop");
		super.onStop();
	}
}
