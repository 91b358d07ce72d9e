package com.symetia.gdstool.fragment;

import android.widget.EditText;

import com.example.gdsjni.GDSSetParam;
import com.prirotor.mdvr.direct.R;

/**
 * Edits the registration parameters of the GDS box (province, city, manufacturer, terminal, plate
 * and vehicle), each sent as text.
 */
public class SettingRegistParamFragment extends SettingGDSParamFragment {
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

	public SettingRegistParamFragment() {
		super(R.layout.setting_regist_param, KEYS, FIELDS, R.id.setting_regist_param_prompt,
				R.id.setting_regist_param_btn);
	}

	@Override
	protected boolean addParam(GDSSetParam setParam, int i, String value, EditText editText) {
		setParam.AddByteParamString(IDS[i], value);
		return true;
	}
}
