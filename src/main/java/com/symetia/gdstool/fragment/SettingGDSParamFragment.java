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
 * The frame of a GDS box page that edits a row of its network parameters, one field each: the
 * values arrive as command 34 reports after GetGDSNetWorkParam, the set button sends all fields at
 * once, and the result of a set request arrives through this class's own CallBack.
 */
public abstract class SettingGDSParamFragment extends Fragment implements View.OnClickListener, GDSCallBack {
	private static final int UPDATA_TOAST = 0;
	private static final int UPDATA_PARAM = 1;

	/** The box's name of each parameter and its field, in the same order. */
	private final String[] keys;
	private final int[] fields;
	private final int layoutId;
	private final int promptId;
	private final int btnId;

	private EditText[] mEditTexts;
	private TextView mpromptTv;
	private Button mSetBtn;
	private GDSToolSDK gdsApi;
	private int registCode;
	private QueryParam query = new QueryParam();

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

	protected SettingGDSParamFragment(int layoutId, String[] keys, int[] fields, int promptId, int btnId) {
		this.layoutId = layoutId;
		this.keys = keys;
		this.fields = fields;
		this.promptId = promptId;
		this.btnId = btnId;
		mEditTexts = new EditText[keys.length];
	}

	/**
	 * Adds the value of field i (not empty) to setParam; returns false, with the field marked, when
	 * the value may not be sent.
	 */
	protected abstract boolean addParam(GDSSetParam setParam, int i, String value, EditText editText);

	/** Takes the command 34 reports; the answer to a set request goes to the outer CallBack. */
	public class QueryParam implements GDSCallBack {
		@Override
		public void CallBack(GDSResultData resultData) {
			if (resultData.errorCode != 1 || resultData.command != 34 || TextUtils.isEmpty(resultData.jsonData)) {
				return;
			}
			try {
				JSONObject jsonObject = new JSONObject(resultData.jsonData);
				for (int i = 0; i < keys.length; i++) {
					if (jsonObject.has(keys[i])) {
						mUpdateHandler.obtainMessage(UPDATA_PARAM, i, 0, jsonObject.getString(keys[i])).sendToTarget();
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
		View view = inflater.inflate(layoutId, container, false);
		for (int i = 0; i < fields.length; i++) {
			mEditTexts[i] = (EditText) view.findViewById(fields[i]);
		}
		mpromptTv = (TextView) view.findViewById(promptId);
		mSetBtn = (Button) view.findViewById(btnId);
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
	public void onPause() {
		gdsApi.LogoutAll(registCode);
		super.onPause();
	}

	/** Sends all fields at once; nothing is sent while one is empty or refused, and only that one is marked. */
	@Override
	public void onClick(View v) {
		if (v.getId() != btnId) {
			return;
		}
		GDSSetParam setParam = new GDSSetParam();
		for (int i = 0; i < keys.length; i++) {
			String value = mEditTexts[i].getText().toString();
			if (TextUtils.isEmpty(value)) {
				mEditTexts[i].setError(getResources().getString(R.string.setting_call_param_isEmpty));
				return;
			}
			if (!addParam(setParam, i, value, mEditTexts[i])) {
				return;
			}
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
