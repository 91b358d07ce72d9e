package com.symetia.gdstool.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSSetParam;
import com.example.gdsjni.GDSToolSDK;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the GDS box's position report thresholds: reporting strategy, time and distance between
 * reports, the report interval while asleep and the heartbeat interval, all whole numbers. The
 * values arrive as command 34 reports after GetGDSNetWorkParam; the result of a set request
 * arrives through this class's own CallBack.
 */
public class SettingGPSThresholdFragment extends Fragment implements View.OnClickListener, GDSCallBack {
	private static final int UPDATA_TOAST = 0;
	private static final int UPDATA_PARAM = 1;
	/** The box's name of each parameter, its parameter id and its field, in the same order. */
	private static final String[] KEYS = { "reporting strategies", "default time reporting interval",
			"default distance reporting interval", "sleep time reporting interval", "terminal heartbeat interval" };
	private static final byte[] IDS = { 24, 23, 22, 20, 21 };
	private static final int[] FIELDS = { R.id.setting_gpsthreshold_strategy_et, R.id.setting_gpsthreshold_time_et,
			R.id.setting_gpsthreshold_distance_et, R.id.setting_gpsthreshold_sleep_et,
			R.id.setting_gpsthreshold_heartbeat_et };

	private EditText[] mEditTexts = new EditText[KEYS.length];
	private TextView mpromptTv;
	private Button mSetBtn;
	private GDSToolSDK gdsApi;
	private int registCode;
	private QueryGPSThreshold query = new QueryGPSThreshold();

	@SuppressLint("HandlerLeak")
	private Handler mUpdateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATA_TOAST:
				mpromptTv.setText(msg.arg1);
				mSetBtn.setClickable(true);
				break;
			case UPDATA_PARAM:
				mEditTexts[msg.arg1].setText((String) msg.obj);
				break;
			}
		}
	};

	/** Takes the command 34 reports; the answer to a set request goes to the outer CallBack. */
	public class QueryGPSThreshold implements GDSCallBack {
		@Override
		public void CallBack(GDSResultData resultData) {
			if (resultData.errorCode != 1 || resultData.command != 34 || TextUtils.isEmpty(resultData.jsonData)) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(resultData.jsonData);
				for (int i = 0; i < KEYS.length; i++) {
					if (jsonObject.has(KEYS[i])) {
						mUpdateHandler.obtainMessage(UPDATA_PARAM, i, 0, jsonObject.getString(KEYS[i])).sendToTarget();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gdsApi = MyApp.getGdsApi();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_gps_threshold, container, false);
		for (int i = 0; i < FIELDS.length; i++) {
			mEditTexts[i] = (EditText) view.findViewById(FIELDS[i]);
		}
		mpromptTv = (TextView) view.findViewById(R.id.setting_gpsthreshold_prompt);
		mSetBtn = (Button) view.findViewById(R.id.setting_gpsthreshold_btn);
		mSetBtn.setOnClickListener(this);
		// The answers come to the listener registered in onResume.
		gdsApi.GetGDSNetWorkParam();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		registCode = gdsApi.RegisterAll(query);
	}

	@Override
	public void onStop() {
		gdsApi.LogoutAll(registCode);
		super.onStop();
	}

	/**
	 * Sends all fields at once as unsigned ints. Nothing is sent while one is empty or not a whole
	 * number of at most 9 digits, and only that one is marked.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.setting_gpsthreshold_btn) {
			return;
		}
		GDSSetParam setParam = new GDSSetParam();
		for (int i = 0; i < KEYS.length; i++) {
			String value = mEditTexts[i].getText().toString();
			if (TextUtils.isEmpty(value)) {
				mEditTexts[i].setError(getResources().getString(R.string.setting_server_param_isEmpty));
				return;
			}
			if (!TextUtils.isDigitsOnly(value) || value.length() > 9) {
				mEditTexts[i].setError(getResources().getString(R.string.setting_server_param_formatError));
				return;
			}
			setParam.AddByteParamUIntSystem(IDS[i], new long[] { Long.parseLong(value) });
		}
		gdsApi.SetGDSNetWorkParamAsync(setParam.GetParamByteArray(), this);
		mSetBtn.setClickable(false);
	}

	@Override
	public void CallBack(GDSResultData resultData) {
		boolean success = false;
		if (resultData.errorCode == 1) {
			try {
				JSONObject json = new JSONObject(resultData.jsonData);
				success = json.has("result") && json.getInt("result") == 1;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		mUpdateHandler.obtainMessage(UPDATA_TOAST,
				success ? R.string.setting_gpsthreshold_setSuccess : R.string.setting_gpsthreshold_setFail, 0).sendToTarget();
	}
}
