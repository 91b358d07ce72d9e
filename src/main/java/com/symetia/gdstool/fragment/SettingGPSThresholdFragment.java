package com.symetia.gdstool.fragment;

import android.text.TextUtils;
import android.widget.EditText;

import com.example.gdsjni.GDSSetParam;
import com.prirotor.mdvr.direct.R;

/**
 * Edits the GDS box's position report thresholds: reporting strategy, time and distance between
 * reports, the report interval while asleep and the heartbeat interval, all whole numbers.
 */
public class SettingGPSThresholdFragment extends SettingGDSParamFragment {
	/** The box's name of each parameter, its parameter id and its field, in the same order. */
	private static final String[] KEYS = { "reporting strategies", "default time reporting interval",
			"default distance reporting interval", "sleep time reporting interval", "terminal heartbeat interval" };
	private static final byte[] IDS = { 24, 23, 22, 20, 21 };
	private static final int[] FIELDS = { R.id.setting_gpsthreshold_strategy_et, R.id.setting_gpsthreshold_time_et,
			R.id.setting_gpsthreshold_distance_et, R.id.setting_gpsthreshold_sleep_et,
			R.id.setting_gpsthreshold_heartbeat_et };

	public SettingGPSThresholdFragment() {
		super(R.layout.setting_gps_threshold, KEYS, FIELDS, R.id.setting_gpsthreshold_prompt,
				R.id.setting_gpsthreshold_btn);
	}

	/** Sent as unsigned ints: a value that is not a whole number of at most 9 digits is refused. */
	@Override
	protected boolean addParam(GDSSetParam setParam, int i, String value, EditText editText) {
		if (!TextUtils.isDigitsOnly(value) || value.length() > 9) {
			editText.setError(getResources().getString(R.string.setting_server_param_formatError));
			return false;
		}
		setParam.AddByteParamUIntSystem(IDS[i], new long[] { Long.parseLong(value) });
		return true;
	}
}
