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
 * Edits the registration parameters of the GDS box (province, city, manufacturer, terminal, plate
 * and vehicle). Like the dial page, the values arrive as command 34 reports after
 * GetGDSNetWorkParam, and the result of a set request arrives through this class's own CallBack.
 */
public class SettingRegistParamFragment extends Fragment implements View.OnClickListener, GDSCallBack {
	private static final int UPDATA_TOAST = 0;
	private static final int UPDATA_PARAM = 1;
	/** The box's name of each parameter, its parameter id and its field, in the same order. */
	private static final String[] KEYS = { "Provincial", "City area", "manufacturer ID", "terminal type",
			"terminal ID", "license plate color", "license plate number", "license plate classification",
			"vehicle identification code", "customer type", "terminal cell phone number" };
	private static final byte[] IDS = { 13, 12, 11, 18, 17, 16, 26, 14, 15, 19, 25 };
	private static final int[] FIELDS = { R.id.setting_regist_param_province_et, R.id.setting_regist_param_city_et,
			R.id.setting_regist_param_manufacturer_et, R.id.setting_regist_param_terminaltype_et,
			R.id.setting_regist_param_terminalid_et, R.id.setting_regist_param_platecolor_et,
			R.id.setting_regist_param_platenumber_et, R.id.setting_regist_param_plateclass_et,
			R.id.setting_regist_param_vin_et, R.id.setting_regist_param_customertype_et,
			R.id.setting_regist_param_phone_et };

	private EditText[] mEditTexts = new EditText[KEYS.length];
	private TextView mpromptTv;
	private Button mSetBtn;
	private GDSToolSDK gdsApi;
	private int registCode;
	private QueryRegistParam query = new QueryRegistParam();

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
	public class QueryRegistParam implements GDSCallBack {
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
		View view = inflater.inflate(R.layout.setting_regist_param, container, false);
		for (int i = 0; i < FIELDS.length; i++) {
			mEditTexts[i] = (EditText) view.findViewById(FIELDS[i]);
		}
		mpromptTv = (TextView) view.findViewById(R.id.setting_regist_param_prompt);
		mSetBtn = (Button) view.findViewById(R.id.setting_regist_param_btn);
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
	 * Sends all fields at once; nothing is sent while one is empty, and only that one is marked.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() != R.id.setting_regist_param_btn) {
			return;
		}
		GDSSetParam setParam = new GDSSetParam();
		for (int i = 0; i < KEYS.length; i++) {
			String value = mEditTexts[i].getText().toString();
			if (TextUtils.isEmpty(value)) {
				mEditTexts[i].setError(getResources().getString(R.string.setting_call_param_isEmpty));
				return;
			}
			setParam.AddByteParamString(IDS[i], value);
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
