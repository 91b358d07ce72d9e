/*
 * Runs a settings screen of seven left-hand rows, each choosing the detail page shown in
 * R.id.setting_detail. A click on a row reaches onClick, which stores the row in mCurrentItem,
 * restyles every row through setLinearlayoutTextViewColor and then calls onItemClickHandler to
 * swap the detail fragment. mCurrentItem starts at Server_param, is saved in onSaveInstanceState
 * and restored in onCreateView, after which performClick replays a click on that row so the
 * highlight and the detail come back together. onDetach resets the child fragment manager by
 * reflection.
 */
package com.symetia.gdstool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.gdstool.GDSToolActivity;
import com.prirotor.mdvr.direct.R;

import java.lang.reflect.Field;

public class FragmentSetting extends Fragment implements View.OnClickListener {
	private static final String TAG = "FragmentSetting";
	private static final String CURRENT_ITEM = "currentItem";
	// left item id
	private static final int CONFIG_file = 0;
	/**
	 * Indices run 0 to 6; performClick, onClick, setLinearlayoutTextViewColor and
	 * onItemClickHandler each map them to views or fragments on their own, so adding a row means
	 * updating all four.
	 */
	private static final int SPEED_Choise = 1;
	private static final int Server_param = 2;
	private static final int Call_param = 3;
	private static final int Regist_param = 4;
	private static final int GPS_threshold = 5;
	private static final int System_date = 6;
	
	private TextView mConfigFileTv;
	private TextView mSpeedChoiseTv;
	private TextView mServerParamTv;
	private TextView mCallParamTv;
	private TextView mRegistParamTv;
	private TextView mGPSLimitTv;
	private TextView mSystemDateTv;
	
	private GDSToolActivity gdsMainActivity;
	/**
	 * Index of the selected row, one of the seven constants above; it starts at Server_param (2),
	 * so a first visit opens the server parameter page.
	 */
	private int mCurrentItem = Server_param;
	
	LinearLayout configFileLinearLayout;
	LinearLayout speedChoiseLinearLayout;
	LinearLayout serverParamLinearLayout;
	LinearLayout callParamLinearLayout;
	LinearLayout registParamLinearLayout;
	LinearLayout gpsThresholdLinearLayout;
	LinearLayout systemDateLinearLayout;

	public static FragmentSetting newInstance(String param1, String param2) {
		FragmentSetting fragment = new FragmentSetting();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
	}

	public FragmentSetting() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.device_setting, container, false);
		if (savedInstanceState != null) {
			// Restore last state for checked position.
			mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);
		}
		// The layouts are kept in fields because performClick and setLinearlayoutTextViewColor
		// reach them after this method returns; each row's click goes to onClick.
		configFileLinearLayout = (LinearLayout) view.findViewById(R.id.setting_gds_config_file);
		configFileLinearLayout.setOnClickListener(this);
		mConfigFileTv = (TextView) view.findViewById(R.id.setting_gds_config_file_tv);
		speedChoiseLinearLayout = (LinearLayout) view.findViewById(R.id.setting_gps_vehiclespeed_choice);
		speedChoiseLinearLayout.setOnClickListener(this);
		mSpeedChoiseTv = (TextView) view.findViewById(R.id.setting_gps_vehiclespeed_choice_tv);
		serverParamLinearLayout = (LinearLayout) view.findViewById(R.id.setting_server_paramter);
		serverParamLinearLayout.setOnClickListener(this);
		mServerParamTv = (TextView) view.findViewById(R.id.setting_server_param_tv);
		callParamLinearLayout = (LinearLayout) view.findViewById(R.id.setting_call_paramter);
		callParamLinearLayout.setOnClickListener(this);
		mCallParamTv = (TextView) view.findViewById(R.id.setting_call_param_tv);
		registParamLinearLayout = (LinearLayout) view.findViewById(R.id.setting_regist_paramter);
		registParamLinearLayout.setOnClickListener(this);
		mRegistParamTv = (TextView) view.findViewById(R.id.setting_regist_param_tv);
		gpsThresholdLinearLayout = (LinearLayout) view.findViewById(R.id.setting_gps_limit_value);
		gpsThresholdLinearLayout.setOnClickListener(this);
		mGPSLimitTv = (TextView) view.findViewById(R.id.setting_gps_limit_tv);
		systemDateLinearLayout = (LinearLayout) view.findViewById(R.id.setting_time_date);
		systemDateLinearLayout.setOnClickListener(this);
		mSystemDateTv = (TextView) view.findViewById(R.id.setting_time_date_tv);
		// Must come after every row is found and wired, since it clicks one of them; for example
		// with no saved state mCurrentItem is 2, the server parameter row is clicked and that page
		// loads together with the view.
		performClick();
		return view;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (outState == null) {
			outState = new Bundle();
		}
		// Saved under CURRENT_ITEM and read back in onCreateView.
		outState.putInt(CURRENT_ITEM, mCurrentItem);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Replays a click on the row for mCurrentItem, which runs onClick synchronously; a value
	 * outside 0 to 6 matches no branch and nothing is clicked.
	 */
	private void  performClick() {		
		if(mCurrentItem==CONFIG_file)
			configFileLinearLayout.performClick();		
		else if(mCurrentItem==SPEED_Choise)
			speedChoiseLinearLayout.performClick();
		else if(mCurrentItem==Server_param)
			serverParamLinearLayout.performClick();
		else if(mCurrentItem==Call_param)
			callParamLinearLayout.performClick();
		else if(mCurrentItem==Regist_param)
			registParamLinearLayout.performClick();
		else if(mCurrentItem==GPS_threshold)
			gpsThresholdLinearLayout.performClick();
		else if(mCurrentItem==System_date)
			systemDateLinearLayout.performClick();
	}

	@Override
	public void onClick(View v) {
		// Every case sets mCurrentItem before styling, because setLinearlayoutTextViewColor reads
		// it to decide which row to highlight; clicking the already selected row repeats the whole
		// sequence. Clicks from views with other ids fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.setting_call_paramter: {
			mCurrentItem = Call_param;
			setLinearlayoutTextViewColor();
			onItemClickHandler(Call_param);
			break;
		}
		case R.id.setting_gds_config_file: {
			mCurrentItem = CONFIG_file;
			setLinearlayoutTextViewColor();
			onItemClickHandler(CONFIG_file);
			break;
		}
		case R.id.setting_gps_limit_value: {
			mCurrentItem = GPS_threshold;
			setLinearlayoutTextViewColor();
			onItemClickHandler(GPS_threshold);
			break;
		}
		case R.id.setting_gps_vehiclespeed_choice: {
			mCurrentItem = SPEED_Choise;
			setLinearlayoutTextViewColor();
			onItemClickHandler(SPEED_Choise);

			break;
		}
		case R.id.setting_regist_paramter: {
			mCurrentItem = Regist_param;
			setLinearlayoutTextViewColor();
			onItemClickHandler(Regist_param);
			break;
		}
		case R.id.setting_server_paramter: {
			mCurrentItem = Server_param;
			setLinearlayoutTextViewColor();
			onItemClickHandler(Server_param);
			break;
		}
		case R.id.setting_time_date: {
			mCurrentItem = System_date;
			setLinearlayoutTextViewColor();
			onItemClickHandler(System_date);
			break;
		}
		}
	}

	/**
	 * Resets all seven rows to the default text color and no background, then gives only the row
	 * matching mCurrentItem the selected color and setting_left_item_bg, so exactly one row is
	 * highlighted for any index 0 to 6. Resetting first is what removes the highlight from the
	 * previously selected row. Needs gdsMainActivity and the views from onCreateView.
	 */
	private void setLinearlayoutTextViewColor() {
		mConfigFileTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_default_color));
		configFileLinearLayout.setBackgroundDrawable(null);
		
		mSpeedChoiseTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_default_color));
		speedChoiseLinearLayout.setBackgroundDrawable(null);
		
		mServerParamTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_default_color));
		serverParamLinearLayout.setBackgroundDrawable(null);
		
		mCallParamTv.setTextColor(gdsMainActivity.getResources().getColorStateList(com.seldetor.video.R.color.text_default_color));
		callParamLinearLayout.setBackgroundDrawable(null);
		
		mRegistParamTv.setTextColor(gdsMainActivity.getResources().getColorStateList(com.seldetor.video.R.color.text_default_color));
		registParamLinearLayout.setBackgroundDrawable(null);
		
		mGPSLimitTv.setTextColor(gdsMainActivity.getResources().getColorStateList(com.seldetor.video.R.color.text_default_color));
		gpsThresholdLinearLayout.setBackgroundDrawable(null);
		
		mSystemDateTv.setTextColor(gdsMainActivity.getResources().getColorStateList(com.seldetor.video.R.color.text_default_color));
		systemDateLinearLayout.setBackgroundDrawable(null);
		
		// For example mCurrentItem 5 fails the first five tests and highlights the GPS threshold
		// row.
		if(mCurrentItem==CONFIG_file){
			mConfigFileTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_selected_color));
			configFileLinearLayout.setBackgroundDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.setting_left_item_bg));
		}else if(mCurrentItem==SPEED_Choise){
			mSpeedChoiseTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_selected_color));
			speedChoiseLinearLayout.setBackgroundDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.setting_left_item_bg));
		}else if(mCurrentItem==Server_param){
			mServerParamTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_selected_color));
			serverParamLinearLayout.setBackgroundDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.setting_left_item_bg));
		}else if(mCurrentItem==Call_param){
			mCallParamTv.setTextColor(gdsMainActivity.getResources().getColorStateList(com.seldetor.video.R.color.text_selected_color));
			callParamLinearLayout.setBackgroundDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.setting_left_item_bg));
		}else if(mCurrentItem==Regist_param){
			mRegistParamTv.setTextColor(gdsMainActivity.getResources().getColorStateList(com.seldetor.video.R.color.text_selected_color));
			registParamLinearLayout.setBackgroundDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.setting_left_item_bg));
		}else if(mCurrentItem==GPS_threshold){
			mGPSLimitTv.setTextColor(gdsMainActivity.getResources().getColorStateList(com.seldetor.video.R.color.text_selected_color));
			gpsThresholdLinearLayout.setBackgroundDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.setting_left_item_bg));
		}else if(mCurrentItem==System_date){
			mSystemDateTv.setTextColor(gdsMainActivity.getResources().getColorStateList(com.seldetor.video.R.color.text_selected_color));
			systemDateLinearLayout.setBackgroundDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.setting_left_item_bg));
		}
		
	}

	/**
	 * Each call creates a new child fragment and replaces whatever occupies R.id.setting_detail,
	 * so clicking the current row again rebuilds its detail; the config file and speed rows, which
	 * have no page, empty it instead. commit() only schedules the change.
	 */
	private void onItemClickHandler(int item) {
		switch (item) {
		case CONFIG_file:
		case SPEED_Choise: {
			// findFragmentById returns null when the area is already empty, and then no
			// transaction is started.
			Fragment detail = getChildFragmentManager().findFragmentById(R.id.setting_detail);
			if (detail != null) {
				getChildFragmentManager().beginTransaction().remove(detail).commit();
			}
			break;
		}
		case Server_param: {
			SettingServerParamFragment settingServerParamFragment = new SettingServerParamFragment();
			getChildFragmentManager().beginTransaction().replace(R.id.setting_detail, settingServerParamFragment).commit();
			break;
		}
		case Call_param: {
			SettingCallParamFragment settingCallParamFragment = new SettingCallParamFragment();
			getChildFragmentManager().beginTransaction().replace(R.id.setting_detail, settingCallParamFragment).commit();
			break;
		}
		case Regist_param: {
			SettingRegistParamFragment settingRegistParamFragment = new SettingRegistParamFragment();
			getChildFragmentManager().beginTransaction().replace(R.id.setting_detail, settingRegistParamFragment).commit();
			break;
		}
		case GPS_threshold: {
			SettingGPSThresholdFragment settingGPSThresholdFragment = new SettingGPSThresholdFragment();
			getChildFragmentManager().beginTransaction().replace(R.id.setting_detail, settingGPSThresholdFragment).commit();
			break;
		}
		case System_date: {
			SettingSystemDateFragment settingSystemDateFragment = new SettingSystemDateFragment();
			getChildFragmentManager().beginTransaction().replace(R.id.setting_detail, settingSystemDateFragment).commit();
			break;
		}
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		// Host captured for resource lookups; any other host type leaves gdsMainActivity null.
		if (activity instanceof GDSToolActivity) {
			gdsMainActivity = (GDSToolActivity) activity;
		}
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Field childFragmentManager;
		try {
			// Nulls Fragment's private mChildFragmentManager after detaching so a later
			// getChildFragmentManager() builds a new manager; a missing or inaccessible field
			// becomes a RuntimeException thrown from onDetach.
			childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}
}
