/*
 * Reads and sets the device's system date and time. The get button calls GetSystemDateAsync, and a
 * command 53 reply is formatted as year-month-day  hour:minute:second and posted to mUpdateHandler
 * for display. The set button opens a dialog whose date and time pickers are recoloured through
 * reflection and start from the phone's current date. OK collects six values into a list for
 * setDate, which sends them, shows an in-progress prompt and disables the set button. A command 52
 * reply re-enables the button through the handler. Callbacks only post messages; views are changed
 * in mUpdateHandler.
 */
package com.symetia.gdstool.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.GDSToolActivity;
import com.symetia.gdstool.util.GdsUtils;
import com.symetia.gdstool.view.DialogUtils;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统时间配置
 * 
 */
public class SettingSystemDateFragment extends Fragment implements
		View.OnClickListener, GDSCallBack {
	private final static String TAG = "SettingSystemDateFragment";
	/**
	 * Message codes for mUpdateHandler: new date text, set succeeded, set failed.
	 */
	private static final int UPDATA_DEVICEDATE = 1;
	private static final int UPDATA_SET_RESULTPROMPT_SUCCESS = 2;
	private static final int UPDATA_SET_RESULTPROMPT_FAIL = 3;
	private TextView mDeviceDateTv;
	private Button mGetDeviceDateBtn;
	private Button mSetDeviceDateBtn;
	private GDSToolSDK gdsApi;
	private TextView mSetDatePrompt;
	/**
	 * Set in onAttach only when the host is a GDSToolActivity; mUpdateHandler reads the result
	 * prompt strings through it.
	 */
	private GDSToolActivity mGdsMainActivity;
	private TextView setPositiveBtn;
	private TextView setNegativeBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gdsApi = MyApp.getGdsApi();
	}

	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof GDSToolActivity) {
			mGdsMainActivity = (GDSToolActivity) activity;
		}
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_gds_systemdate,
				container, false);
		mDeviceDateTv = (TextView) view
				.findViewById(R.id.setting_system_date_device_tv);
		mGetDeviceDateBtn = (Button) view
				.findViewById(R.id.setting_get_system_date_device_btn);
		mGetDeviceDateBtn.setOnClickListener(this);
		mSetDeviceDateBtn = (Button) view
				.findViewById(R.id.setting_set_system_date_device_btn);
		mSetDeviceDateBtn.setOnClickListener(this);
		mSetDatePrompt = (TextView) view
				.findViewById(R.id.set_system_date_prompt);
		return view;
	}

	/**
	 * The no-argument Handler uses the Looper of the thread that constructs the fragment. Both
	 * result cases make the set button clickable again after setDate disabled it.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mUpdateHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATA_DEVICEDATE:
				mDeviceDateTv.setText((String) msg.obj);
				break;
			case UPDATA_SET_RESULTPROMPT_SUCCESS:
				mSetDatePrompt
						.setText(mGdsMainActivity
								.getResources()
								.getString(R.string.setting_gpsthreshold_setSuccess));
				mSetDeviceDateBtn.setClickable(true);
				break;
			case UPDATA_SET_RESULTPROMPT_FAIL:
				mSetDatePrompt.setText(mGdsMainActivity.getResources()
						.getString(R.string.setting_gpsthreshold_setFail));
				mSetDeviceDateBtn.setClickable(true);
			default:
				break;
			}
		};
	};
	
	/**
	 * tag is passed unchanged to getTime.
	 */
	private void showTimeDialog(final int tag) {
        final View outView = getActivity().getLayoutInflater().inflate(R.layout.dialog_date_time_layout,null);        
        final DatePicker datePicker = (DatePicker) outView.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) outView.findViewById(R.id.time_picker);
        setDatePickerDividerColor(getActivity(), datePicker);
        setTimePickerStyle(timePicker);
        setPositiveBtn = (TextView) outView.findViewById(R.id.tv_ok);
        setNegativeBtn = (TextView) outView.findViewById(R.id.tv_cancel);
        
        // Narrows every NumberPicker found inside both pickers; see resizeNumberPicker.
        resizePikcer(datePicker);      
        resizePikcer(timePicker);
        
        
        // The Calendar sets only the date picker; the time picker is not given a value here.
        Calendar calendar = Calendar.getInstance();
        
        //获取日期并初始化日期选择器
		datePicker.init(calendar.get(Calendar.YEAR), 
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		
		//时间选择器使用24小时制
		timePicker.setIs24HourView(true);
		
        final Dialog dialog = DialogUtils.showCustomDialogNoTitle(getActivity(), outView);
        dialog.show();
        
        setPositiveBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The pickers are read when OK is pressed, not when the dialog opens.
				List<Integer> list = getTime(datePicker,timePicker,tag);
				setDate(list);
				dialog.dismiss();				
			}
		});
        setNegativeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();				
			}
		});        
    }

	/**
	 * Written by getTime from the time picker just before they are added to the list.
	 */
	private int hour = 0;
	private int minute = 0;
	
	/**
	 * Needs exactly six values; a null list or any other size sends nothing and leaves the button
	 * and prompt unchanged. Each value is narrowed to a byte, so the year offset keeps its value
	 * only up to 127 (year 2127). The button stays disabled until mUpdateHandler handles a command
	 * 52 result.
	 */
	public void setDate(List<Integer> list){
		if (list!=null&&list.size()==6) {
			byte[] times = new byte[6];
			for(int i=0;i<times.length;i++){
				times[i] = (byte)(list.get(i)+0);
			}				
				gdsApi.SetSystemDateAsync(times, this);
				mSetDatePrompt.setText("正在设置...");
				mSetDeviceDateBtn.setClickable(false);
		}
	}
	
	/**
	 * Builds the list in the byte order that setDate sends: year minus 2000, month from 1 to 12,
	 * day, hour, minute, and a second of 0. For example, a picked time of 9:30 adds 9, 30 and 0.
	 */
	private List<Integer> getTime(DatePicker datePicker,TimePicker timePicker,int tag){
		List<Integer> list = new ArrayList<>();

		int year =  datePicker.getYear();
		int	month = datePicker.getMonth() + 1 ;//返回的月份从0开始的，所以要+1		
		int day = datePicker.getDayOfMonth();

		hour = timePicker.getCurrentHour();
		minute = timePicker.getCurrentMinute();
		
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int mi) {
				hour = hourOfDay;
				minute = mi;
			}
		});
					
		list.add(year - 2000);
		list.add(month);
		list.add(day);
		list.add(hour);
		list.add(minute);
		list.add(0);
		
		return list;		
	}
	
	/**
	 * 重新设置NumberPicker宽度
	 */
	private void resizeNumberPicker(NumberPicker numberPicker) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				150, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 10, 0);
		numberPicker.setLayoutParams(params);
	}

	/**
	 * 重新设置FrameLayout中NumberPicker的宽度
	 * 
	 */
	private void resizePikcer(FrameLayout tp) {
		List<NumberPicker> npList = findNumberPicker(tp);
		for (NumberPicker np : npList) {
			resizeNumberPicker(np);
		}
	}

	/**
	 * 获取FrameLayout中的NumberPicker数组
	 */
	private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
		List<NumberPicker> npList = new ArrayList<NumberPicker>();
		View child = null;
		if (null != viewGroup) {
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				child = viewGroup.getChildAt(i);
				if (child instanceof NumberPicker) {
					npList.add((NumberPicker) child);
				} else if (child instanceof LinearLayout) {
					List<NumberPicker> result = findNumberPicker((ViewGroup) child);
					if (result.size() > 0) {
						return result;
					}
				}
			}
		}
		return npList;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_get_system_date_device_btn:
			gdsApi.GetSystemDateAsync(this);
			break;
		case R.id.setting_set_system_date_device_btn:
			showTimeDialog(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles command 52, the set result, and command 53, the current date; replies with any other
	 * command are ignored.
	 */
	@Override
	public void CallBack(GDSResultData resultData) {
		int command = resultData.command;
		int errorCode = resultData.errorCode;
		// 52: 设置系统时间应答
		if (command == 52) {
			if (errorCode == 1) {
				try {
					JSONObject jsObj = new JSONObject(resultData.jsonData);
					if (jsObj.has("result") && jsObj.getInt("result") == 1) {
						mUpdateHandler
								.sendEmptyMessage(UPDATA_SET_RESULTPROMPT_SUCCESS);
					} else {
						mUpdateHandler
								.sendEmptyMessage(UPDATA_SET_RESULTPROMPT_FAIL);
					}
				} catch (JSONException e) {

					e.printStackTrace();
				}

			} else {
				mUpdateHandler
						.sendEmptyMessage(UPDATA_SET_RESULTPROMPT_FAIL);
			}
		// 53: 获取系统时间应答
		} else if (command == 53) {
			if (errorCode == 1) {
				// If parsing fails, messages stays empty and the date text view is cleared.
				String messages = "";
				try {
					JSONObject jsObj = new JSONObject(resultData.jsonData);
					messages = jsObj.getString("year") + "-"
							+ jsObj.getString("month") + "-"
							+ jsObj.getString("day") + "  "
							+ jsObj.getString("hour") + ":"
							+ jsObj.getString("minute") + ":"
							+ jsObj.getString("second");
				} catch (JSONException e) {

					e.printStackTrace();
				}
				GdsUtils.sendMessage(mUpdateHandler, UPDATA_DEVICEDATE, messages);
			}

		}

	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}
	
    /** 
     * 设置分割线的颜色值 
     */  
    private void setDatePickerDividerColor(Context context, DatePicker datePicker) {  
          
        // Divider changing:  
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);  
          
        // 获取 mSpinners  
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);  
        // Walks the picker by position: its first child, then that child's first child, whose
        // children are each cast to NumberPicker.
        for (int i = 0; i < mSpinners.getChildCount(); i++) {  
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);  
              
            // Finds NumberPicker's private field mSelectionDivider by name and replaces it with a
            // ColorDrawable. It stops at the first match, and if no field has that name the picker
            // is left unchanged.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();  
            for (Field pf : pickerFields) {  
                if (pf.getName().equals("mSelectionDivider")) {  
                    pf.setAccessible(true);  
                    try {  
                        pf.set(picker, new ColorDrawable(context.getResources().getColor(R.color.playback_seekbar_scale_color)));  
                    } catch (IllegalArgumentException e) {  
                        e.printStackTrace();  
                    } catch (Resources.NotFoundException e) {  
                        e.printStackTrace();  
                    } catch (IllegalAccessException e) {  
                        e.printStackTrace();  
                    }  
                    break;  
                }  
            }  
        }         
    }  
    	/**
    	 * Looks up the internal view ids hour, minute and divider through
    	 * com.android.internal.R$id. One catch covers all steps, so a failure skips the rest. For
    	 * example, if the minute id is missing, the hour divider is recoloured but the minute
    	 * divider and separator text are not.
    	 */
    	private void setTimePickerStyle(TimePicker view) {
		try {
			Class<?> idClass = Class.forName("com.android.internal.R$id");
			Field hourField = idClass.getField("hour");
			hourField.setAccessible(true);
			NumberPicker hourPicker = (NumberPicker) view.findViewById(hourField
					.getInt(null));
			setDividerColor(hourPicker);
			Field minuteField = idClass.getField("minute");
			minuteField.setAccessible(true);
			NumberPicker minutePicker = (NumberPicker) view.findViewById(minuteField
					.getInt(null));
			setDividerColor(minutePicker);
			Field dividerField = idClass.getField("divider");
			dividerField.setAccessible(true);
			TextView dividerTextView = (TextView) view.findViewById(dividerField
					.getInt(null));
			dividerTextView.setTextColor(getResources().getColor(
					R.color.playback_seekbar_scale_color));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Recolours one picker's selection divider by replacing mSelectionDivider through reflection.
	 * Any failure is logged and the default divider stays.
	 */
	private void setDividerColor(NumberPicker picker) {
		Field[] pickerFields = NumberPicker.class.getDeclaredFields();
		for (Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					ColorDrawable colorDrawable = new ColorDrawable();
					colorDrawable.setColor(getResources().getColor(
							R.color.playback_seekbar_scale_color));
					pf.set(picker, colorDrawable);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	}

}
