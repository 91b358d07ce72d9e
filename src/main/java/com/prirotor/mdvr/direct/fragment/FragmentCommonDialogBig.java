/*
 * Shows the common_dialog layout as a confirmation window sized to 70% of the display in each
 * direction. Callers set the title, content, gravity, visibility flags and listeners through
 * setters before showing it, and onCreateDialog reads them once to build the views. The
 * cancel-button flag travels through the arguments bundle from newInstance to onCreate. onClick
 * runs the matching listener and then dismisses, and the lifecycle overrides only log each step
 * before delegating to the parent.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.symetia.ibase.utils.ScreenUtil;
import com.prirotor.mdvr.direct.R;

/**
 * Common dialog fragment with a bigger window (70% of the screen).
 */
public class FragmentCommonDialogBig extends BaseDialogFragment implements View.OnClickListener {

	private static final String TAG = "FragmentCommonDialog";
	private final static boolean DEBUG = true;
	
	private TextView mCommonTitleTextView;
	private TextView mCommonContentTextView;
	
	private onOkListener mOnOKListener;
	private onCancelListener mOnCancelListener;
	
	private String mTitle;
	private String mContent;
	
	private int mGravity = Gravity.CENTER;
	
	private boolean isVisibleTitle = true;
	private boolean isVisibleBtn = true; 
	/**
	 * Replaced in onCreate by the arguments value, or by true when the key is absent.
	 */
	private boolean isShowCancelBtn = true;

    /**
     * The arguments bundle keeps the flag with the fragment so onCreate can read it back.
     */
    public static FragmentCommonDialogBig newInstance(boolean showCancelBtn){
        FragmentCommonDialogBig fragment = new FragmentCommonDialogBig();

        Bundle bundle = new Bundle();
		bundle.putBoolean("showCancelBtn", showCancelBtn);
        fragment.setArguments(bundle);

        return fragment;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);

		if(getArguments() != null){
        	isShowCancelBtn = getArguments().getBoolean("showCancelBtn", true);
        }
		
		ScreenUtil.setCustomDensityByLongEdge(this.getActivity(), this.getActivity().getApplication());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.d(TAG, "onCreateDialog()");
		
		// Cancelability and touch-outside behaviour are left at Dialog's defaults.
		Dialog dialog = new Dialog(getActivity(),R.style.DialogStyle);
		View view = getActivity().getLayoutInflater().inflate(R.layout.common_dialog, null);
		// GONE removes the title row from the layout, so the content takes its space.
		view.findViewById(R.id.common_title_layout).setVisibility(isVisibleTitle?View.VISIBLE:View.GONE);
		mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
		// A null title or content leaves the layout's own text.
		if(mTitle != null){
			mCommonTitleTextView.setText(mTitle);
		}
		mCommonContentTextView = (TextView) view.findViewById(R.id.common_content);
		if(mContent != null){
			mCommonContentTextView.setText(mContent);
		}
		mCommonContentTextView.setGravity(mGravity);
		
		view.findViewById(R.id.common_btn_layout).setVisibility(isVisibleBtn?View.VISIBLE:View.GONE);
		view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).setOnClickListener(this);
		
		Button cancelBtn = ((Button) view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn));
		cancelBtn.setOnClickListener(this);
		// A GONE cancel button still has its click listener but cannot receive clicks.
		if(!isShowCancelBtn){
			cancelBtn.setVisibility(View.GONE);
		}
		dialog.setContentView(view);
		
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		int w = window.getWindowManager().getDefaultDisplay().getWidth();
		int h = window.getWindowManager().getDefaultDisplay().getHeight();
		// Example: on a 1280x800 display the window is 896x560; the int cast truncates, so a width
		// of 1279 gives 895.
		layoutParams.width = (int) (w * 0.70);
		layoutParams.height = (int) (h * 0.70);
		window.setAttributes(layoutParams);
		
		return dialog;
	}
	
	/**
	 * The setters only store fields read in onCreateDialog, so they must be called before the
	 * dialog is shown to take effect.
	 */
	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void setContent(String msg) {
		mContent = msg;
	}
	
	public void setGravity(int gravity){
		mGravity = gravity;
	}
	
	@Override
	public void onClick(View v) {
		// A button whose listener is null neither notifies anyone nor dismisses, leaving the
		// dialog open.
		int id = v.getId();
		if(id == com.prirotor.mdvr.smartpad.R.id.common_cancel_btn){
			if(mOnCancelListener != null){
				mOnCancelListener.cancelListener();
				dismiss();
			}
		}else if(id == com.prirotor.mdvr.smartpad.R.id.common_ok_btn){
			if(mOnOKListener != null){
				mOnOKListener.okListener();
				dismiss();
			}
		}
	}
	
	public void setOnOKListener(onOkListener listener){
		mOnOKListener = listener; 
	}
	
	public void setOnCancelListener(onCancelListener listener){
		mOnCancelListener = listener; 
	}
	
	public void setVisibleTitle(boolean visible){
		isVisibleTitle = visible;
	}
	
	public void setVisisbleBtn(boolean visible){
		isVisibleBtn = visible;
	}
	
	public interface onOkListener{
		public void okListener();
	}
	
	public interface onCancelListener{
		public void cancelListener();
	}
	
	@Override
	public void dismiss() {
		// Every button-driven close passes through here, so it shows up in the log.
		Log.d(TAG, "dismiss()");
		super.dismiss();
	}

	/**
	 * The remaining overrides only log and delegate, which records the order of lifecycle calls in
	 * the log.
	 */
	@Override
	public void onAttach(Activity activity) {
		Log.d(TAG, "onAttach()");
		super.onAttach(activity);
	}
	

	@Override
	public void onDetach() {
		Log.d(TAG, "onDetach()");
		super.onDetach();
	}

	@Override
	public void onStart() {
		Log.d(TAG, "onStart()");
		super.onStart();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.d(TAG, "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		Log.d(TAG, "onStop()");
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView()");
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		Log.d(TAG, "onResume()");
		super.onResume();
	}

	@Override
	public void onPause() {
		Log.d(TAG, "onPause()");
		super.onPause();
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy()");
		super.onDestroy();
	}
}
