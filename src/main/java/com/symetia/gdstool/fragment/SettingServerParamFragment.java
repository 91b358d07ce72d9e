/*
 * Shows and edits the device's network server parameters: IP, TCP port, UDP port and protocol
 * type. When the view is created, the fields are filled from the ServerParam cached in the
 * application object, the device is asked for its network parameters, and a loading view appears.
 * It is hidden after three seconds, or once one refresh fills all four fields. Replies reach the
 * inner QueryServerParam callback, which onResume registers for push results. parseJSON stores one
 * field per reply in the cached ServerParam and posts UPDATA_DATA, so only mSettingHandler touches
 * the views. The set button validates the input and packs it into a GDSSetParam; the device's
 * answer comes back to this fragment's own CallBack, which posts a prompt string.
 */
package com.symetia.gdstool.fragment;

import android.annotation.SuppressLint;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSSetParam;
import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.GDSToolActivity;
import com.symetia.gdstool.entity.ServerParam;
import com.symetia.gdstool.util.GdsUtils;
import com.symetia.gdstool.util.RegexUtil;
import com.symetia.gdstool.view.SpinerAdapter;
import com.symetia.gdstool.view.SpinerPopWindow;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器参数查询
 * 
 */
public class SettingServerParamFragment extends Fragment implements
		SpinerAdapter.IOnItemSelectListener, View.OnClickListener, GDSCallBack {
	/**
	 * Static, so one counter is shared by every instance of this fragment. It counts the fields
	 * that the latest counting call to setDataView filled, and DATA_COUNT is the number of fields
	 * that means the load is complete.
	 */
	private static int COUNT = 0;
	private static int DATA_COUNT = 4;
	private MyApp mMyApp;
	private static final String TAG = "SettingServerParamFragment";
	private GDSToolActivity mGdsMainActivity;
	private static final int UPDATA_DATA = 1;
	private static final int UPDATA_TOAST = 2;
	/** 注册码,用于注册推送 **/
	private int registCode;
	private EditText mIpEt;
	private EditText mTcpPortEt;
	private EditText mUdpPortEt;
	private TextView mAgmentTypeTv;
	private TextView mpromptTv;
	private LinearLayout mLinearLayout;
	private SpinerPopWindow mSpinerPopWindow;
	private SpinerAdapter mAdapter;
	private Button mSetBtn;
	// 选择的类型
	private String[] names;
	private GDSToolSDK gdsApi;
	/**
	 * Callback for the version request and for push results. It is created with the fragment, so
	 * onResume and onPause register and log out the same object.
	 */
	QueryServerParam query = new QueryServerParam();
	private View mLoadingView;

	/**
	 * Undoes the RegisterAll made in onResume, using the code it returned, so each resume/pause
	 * pair registers and logs out once.
	 */
	@Override
	public void onPause() {
		/** Logout推送所有监听 **/
		gdsApi.LogoutAll(registCode);
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMyApp = MyApp.newInstance();
		gdsApi = MyApp.getGdsApi();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layoutView = inflater.inflate(R.layout.setting_server_param,
				container, false);
		mIpEt = (EditText) layoutView
				.findViewById(R.id.settting_server_param_ip_et);
		mTcpPortEt = (EditText) layoutView
				.findViewById(R.id.settting_server_param_tcp_et);
		mUdpPortEt = (EditText) layoutView
				.findViewById(R.id.setting_server_param_udp_et);

		mAgmentTypeTv = (TextView) layoutView
				.findViewById(R.id.setting_server_param_agmenttype_tv);
		mLinearLayout = (LinearLayout) layoutView
				.findViewById(R.id.setting_server_param_agmenttype_ly);
		mLinearLayout.setOnClickListener(this);
		mpromptTv = (TextView) layoutView
				.findViewById(R.id.setting_server_param_prompt);
		names = getResources().getStringArray(R.array.array_agreementType);
		// mListType is a field that outlives the view, so it is cleared before refilling; without
		// this, recreating the view would append the protocol names a second time.
		mListType.clear();
		for (int i = 0; i < names.length; i++) {
			mListType.add(names[i]);
		}
		mAdapter = new SpinerAdapter(getActivity(), mListType);
		mAdapter.refreshData(mListType, 0);
		mSpinerPopWindow = new SpinerPopWindow(getActivity());
		mSpinerPopWindow.setAdatper(mAdapter);
		mSpinerPopWindow.setItemListener(this);
		mSetBtn = (Button) layoutView.findViewById(R.id.setting_server_param_btn);
		mSetBtn.setOnClickListener(this);
		// Passing false means the cached values fill the fields without counting toward COUNT, so
		// only values that arrive from the device can hide the loading view.
		setDataView(mMyApp.getServerParam(), false);
		gdsApi.GetGDSNetWorkParam();

		mLoadingView = layoutView.findViewById(R.id.serverparam_progressBar);
		mLoadingView.setVisibility(View.VISIBLE);

		// This Handler is created in onCreateView and uses that thread's Looper. After 3000 ms it
		// hides the loading view even if some fields never arrived, so the view cannot stay
		// visible forever.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (mLoadingView.getVisibility() == View.VISIBLE) {
					mLoadingView.setVisibility(View.GONE);
				}
			}
		}, 3000);
		return layoutView;
	}

	@Override
	public void onResume() {
		// Both the version request and the push registration send their results to query.
		// registCode is kept for the LogoutAll in onPause.
		gdsApi.GetGDSVersionAsync(query);
		registCode = gdsApi.RegisterAll(query);
		super.onResume();
	}

	/**
	 * Lets through only replies with errorCode 1 and a non-empty JSON body, and hands them to
	 * parseJSON. parseJSON changes views only by posting to mSettingHandler.
	 */
	public class QueryServerParam implements GDSCallBack {
		@Override
		public void CallBack(GDSResultData resultData) {
			// 获取设置
			if (resultData.errorCode != 1) {
				return;
			}
			String result = resultData.jsonData;
			int command = resultData.command;
			JSONObject jsonObject = null;
			try {
				// "".equals(null) is false, so a null result still reaches the null check and
				// returns before new JSONObject is called.
				if ("".equals(result) || result == null) {
					return;
				}
				jsonObject = new JSONObject(result);

				parseJSON(jsonObject, command);

			} catch (JSONException e) {

				// A malformed payload is logged and dropped, and the fields keep their current
				// text.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置页面数据成功，重置计数
	 * 
	 */
	@SuppressLint("HandlerLeak")
	private Handler mSettingHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case UPDATA_DATA:
				COUNT = 0;
				// For example, if IP, TCP and UDP are cached but the protocol type is still null,
				// COUNT ends at 3 and the loading view stays until the three-second timer hides
				// it.
				setDataView(mMyApp.getServerParam(), true);

				// Every UPDATA_DATA recounts COUNT from 0, one per non-null field. When the total
				// equals DATA_COUNT, the count restarts from 0 and the loading view is hidden.
				if (COUNT == DATA_COUNT) {
					COUNT = 0;
					mLoadingView.setVisibility(View.GONE);
				}
				break;

			case UPDATA_TOAST:
				// msg.obj is cast to String; the prompts this class sends are resource strings.
				str = (String) msg.obj;
				mpromptTv.setText(str);
				break;

			default:
				break;
			}
		};
	};

	/**
	 * 将业务参数配置数据显示在界面上
	 */
	public void setDataView(ServerParam params, boolean isCount) {
		if (params.getIp() != null) {
			mIpEt.setText(params.getIp());
			if (isCount) {
				++COUNT;
			}
		}
		if (params.getTcpPort() != null) {
			mTcpPortEt.setText(params.getTcpPort());
			if (isCount) {
				++COUNT;
			}
		}
		if (params.getUdpPort() != null) {
			mUdpPortEt.setText(params.getUdpPort());
			if (isCount) {
				COUNT++;
			}
		}
		if (params.getAgreementType() != null) {
			String str = "0".equals(params.getAgreementType()) ? names[0]
					: names[1];
			mAgmentTypeTv.setText(str);
			if (isCount) {
				COUNT++;
			}
		}
	}

	/** 数据源 **/
	private List<String> mListType = new ArrayList<String>();

	@Override
	public void onItemClick(int pos) {
		if (pos >= 0 && pos <= mListType.size()) {
			String value = mListType.get(pos);
			// The chosen text stays in mAgmentTypeTv, and onClick reads it back to decide the
			// protocol byte it sends.
			mAgmentTypeTv.setText(value.toString());
		}
	}

	/**
	 * 显示模式下拉框
	 */
	private void showSpinWindow() {
		Log.e("", "showSpinWindow");
		// Gives the popup the width of the text view so the drop-down lines up under it.
		mSpinerPopWindow.setWidth(mAgmentTypeTv.getWidth());
		mSpinerPopWindow.showAsDropDown(mAgmentTypeTv);
	}

	@Override
	public void onClick(View v) {
		String ip;
		String tcpPort;
		String udpPort;
		String agreementType;
		switch (v.getId()) {
		case R.id.setting_server_param_btn:
			ip = mIpEt.getText().toString();
			tcpPort = mTcpPortEt.getText().toString();
			udpPort = mUdpPortEt.getText().toString();
			agreementType = mAgmentTypeTv.getText().toString();
			// Nothing is sent unless every field passes isInputValid. The displayed protocol text
			// is mapped back to a byte: names[1] becomes 1 and anything else 0, mirroring
			// setDataView.
			if (isInputValid(ip, tcpPort, udpPort)) {
				GDSSetParam setParam = new GDSSetParam();
				byte[] paramRanks = { (byte) (agreementType.equals(names[1]) ? 1
						: 0) };
				// 2: 协议类型, 3: IP, 5: TCP端口, 6: UDP端口
				setParam.AddByteParamByte((byte) 2,
						paramRanks);
				setParam.AddByteParamString((byte) 3, ip);
				// tcpPort and udpPort have already passed matchNumForRegex in isInputValid before
				// they are parsed here.
				setParam.AddByteParamUIntSystem((byte) 5,
						new long[] { Long.parseLong(tcpPort) });
				setParam.AddByteParamUIntSystem((byte) 6,
						new long[] { Long.parseLong(udpPort) });
				Log.e(TAG, setParam.GetParamByteArray().toString());
				// The set result comes to this fragment's CallBack, not to query, and is shown as
				// a prompt.
				gdsApi.SetGDSNetWorkParamAsync(setParam.GetParamByteArray(),
						this);
			}
			break;
		case R.id.setting_server_param_agmenttype_ly:

			showSpinWindow();
			break;
		}
	}

	/**
	 * 检测是否为空或值是否有效
	 */
	public boolean isInputValid(String ip, String tcpPort, String udpPort) {
		if (TextUtils.isEmpty(ip)) {
			mIpEt.setError(getResources().getString(
					R.string.setting_server_param_isEmpty));
			return false;
		} else if (RegexUtil.matchNumForRegex(ip)) {
			if (!RegexUtil.matchIpForRegex(ip)) {
				mIpEt.setError(getResources().getString(
						R.string.setting_server_param_formatError));
				return false;
			}
		}
		if (TextUtils.isEmpty(tcpPort)) {
			mTcpPortEt.setError(getResources().getString(
					R.string.setting_server_param_isEmpty));
			return false;
		}

		else if (!RegexUtil.matchNumForRegex(tcpPort)) {
			mTcpPortEt.setError(getResources().getString(
					R.string.setting_server_param_formatError));
			return false;
		}

		if (TextUtils.isEmpty(udpPort)) {
			mUdpPortEt.setError(getResources().getString(
					R.string.setting_server_param_isEmpty));
			return false;
		}

		else if (!RegexUtil.matchNumForRegex(udpPort)) {
			mUdpPortEt.setError(getResources().getString(
					R.string.setting_server_param_formatError));
			return false;
		}

		return true;
	}

	/**
	 * Handles only command 34. The keys are tested in a fixed order, and each match ends with
	 * break, so one reply updates at most one field. Keys listed with a bare break stop the chain
	 * without any update. For example, a reply that holds both "terminal ID" and "network
	 * connection protocol type" changes nothing, and a reply with both port keys sets only the UDP
	 * port.
	 */
	public void parseJSON(JSONObject jsonObject, int command)
			throws JSONException {
		switch (command) {
		case 34:
			Log.e(TAG, jsonObject.toString());
			if (jsonObject.has("UDP port number")) {
				Bundle data = new Bundle();
				String udpPort = jsonObject.getString("UDP port number");
				data.putString("udpPort", udpPort);
				// The value is written into the shared ServerParam first, so the UPDATA_DATA
				// handler reads it when it calls setDataView.
				mMyApp.getServerParam().setUdpPort(udpPort);
				mSettingHandler.sendEmptyMessage(UPDATA_DATA);
				break;
			}
			if (jsonObject.has("TCP port number")) {
				Bundle data = new Bundle();
				String tcpPort = jsonObject.getString("TCP port number");
				data.putString("tcpPort", tcpPort);
				mMyApp.getServerParam().setTcpPort(tcpPort);
				mSettingHandler.sendEmptyMessage(UPDATA_DATA);
				break;
			}
			if (jsonObject.has("IP (domain name)")) {
				Bundle data = new Bundle();
				String ip = jsonObject.getString("IP (domain name)");
				data.putString("ip", ip);
				mMyApp.getServerParam().setIp(ip);
				mSettingHandler.sendEmptyMessage(UPDATA_DATA);
				break;
			}
			if (jsonObject.has("wireless module dial access point")) {
				break;
			}
			if (jsonObject.has("data service number - dial number")) {
				break;
			}
			if (jsonObject.has("manufacturer ID")) {
				break;
			}
			if (jsonObject.has("City area")) {
				break;
			}
			if (jsonObject.has("Provincial")) {
				break;
			}
			if (jsonObject.has("wireless module dial user name")) {
				break;
			}
			if (jsonObject.has("license plate classification")) {
				break;
			}
			if (jsonObject.has("vehicle identification code")) {
				break;
			}
			if (jsonObject.has("license plate color")) {
				break;
			}
			if (jsonObject.has("terminal ID")) {
				break;
			}
			if (jsonObject.has("terminal type")) {
				break;
			}
			if (jsonObject.has("customer type")) {
				break;
			}
			if (jsonObject.has("wireless module dial code")) {
				break;
			}
			if (jsonObject.has("sleep time reporting interval")) {
				break;
			}
			if (jsonObject.has("terminal heartbeat interval")) {
				break;
			}
			if (jsonObject.has("default distance reporting interval")) {
				break;
			}
			if (jsonObject.has("default time reporting interval")) {
				break;
			}
			if (jsonObject.has("reporting strategies")) {
				break;
			}
			if (jsonObject.has("terminal cell phone number")) {
				break;
			}
			if (jsonObject.has("license plate number")) {
				break;
			}

			// Reached only when none of the keys above are present in the reply.
			if (jsonObject.has("network connection protocol type")) {
				Bundle data = new Bundle();
				String agreement = jsonObject.getString("network connection protocol type");
				data.putString("agreementType", agreement);
				mMyApp.getServerParam().setAgreementType(agreement);
				mSettingHandler.sendEmptyMessage(UPDATA_DATA);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void CallBack(GDSResultData resultData) {
		// A success prompt needs errorCode 1 and a "result" of 1. Any other code or result, or a
		// parse error, shows the fail prompt. mGdsMainActivity is set only when attached to a
		// GDSToolActivity.
		Log.e(TAG, resultData.toString());
		if (resultData.errorCode == 1) {
			try {
				JSONObject jsObj = new JSONObject(resultData.jsonData);

				if (jsObj.has("result") && jsObj.getInt("result") == 1) {
					GdsUtils.sendMessage(mSettingHandler, UPDATA_TOAST,
							mGdsMainActivity.getResources().getString(
									R.string.setting_gpsthreshold_setSuccess));
				} else {
					GdsUtils.sendMessage(mSettingHandler, UPDATA_TOAST,
							mGdsMainActivity.getResources().getString(
									R.string.setting_gpsthreshold_setFail));
				}
			} catch (JSONException e) {

				e.printStackTrace();
				GdsUtils.sendMessage(mSettingHandler, UPDATA_TOAST,
						mGdsMainActivity.getResources().getString(
								R.string.setting_gpsthreshold_setFail));
			}
		} else {
			GdsUtils.sendMessage(mSettingHandler, UPDATA_TOAST,
					mGdsMainActivity.getResources().getString(
							R.string.setting_gpsthreshold_setFail));
		}
	}

	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof GDSToolActivity) {
			mGdsMainActivity = (GDSToolActivity) activity;
		}
		super.onAttach(activity);
	}
}
