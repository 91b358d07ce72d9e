/*
 * Each time the view is built it first fills in any versions MyApp already holds, then calls
 * GetGDSVersionAsync with itself as listener. CallBack filters the reply, reads the "version"
 * field and posts it to mUpdateHandler, whose handleMessage both caches it in MyApp and writes it
 * to the text view.
 */
package com.symetia.gdstool.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.util.GdsUtils;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GDS tool's first page: the box's firmware version, asked for each time the page is built
 * and kept in MyApp for the upgrade page, and the OBD version of the last OBD upgrade.
 */
public class FragmentProfile extends Fragment implements GDSCallBack {
	private static final int GDS_VERSION = 1;
	private MyApp mMyApp;
	private GDSToolSDK gdsApi;
	private TextView mGdsVersionTv;

	@SuppressLint("HandlerLeak")
	private Handler mUpdateHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == GDS_VERSION) {
				mMyApp.setGdsVersion((String) msg.obj);
				mGdsVersionTv.setText((String) msg.obj);
			}
		}
	};

	/**
	 * Both parameters go unused; the result is the same as the no-argument constructor.
	 */
	public static FragmentProfile newInstance(String param1, String param2) {
		return new FragmentProfile();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMyApp = MyApp.newInstance();
		gdsApi = MyApp.getGdsApi();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gds_device_profile, container, false);
		mGdsVersionTv = (TextView) view.findViewById(R.id.gds_profile_gds_version_tv);
		// Null means no version cached yet, so the layout's own text stays until the reply
		// arrives.
		if (mMyApp.getGdsVersion() != null) {
			mGdsVersionTv.setText(mMyApp.getGdsVersion());
		}
		if (mMyApp.getObdVersion() != null) {
			((TextView) view.findViewById(R.id.gds_profile_obd_version_tv)).setText(mMyApp.getObdVersion());
		}
		gdsApi.GetGDSVersionAsync(this);
		return view;
	}

	@Override
	public void CallBack(GDSResultData resultData) {
		// Only command 4 with errorCode 1 counts as a firmware version answer here; anything else,
		// failures included, leaves the shown text unchanged.
		if (resultData.command != 4 || resultData.errorCode != 1) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(resultData.jsonData);
			if (jsonObject.has("version")) {
				// Passed through the handler so that MyApp and the view are updated only inside
				// handleMessage, on the handler's thread.
				GdsUtils.sendMessage(mUpdateHandler, GDS_VERSION, jsonObject.getString("version"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
