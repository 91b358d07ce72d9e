/*
 * Asks the user to type the app's stored password and runs the ok listener only when the text
 * matches. onCreateDialog inflates reset_password_dialog, applies the stored title, content and
 * visibility flags, and sizes the window to half the display. onClick compares the typed text with
 * the password held by MyApp at click time: a match runs the ok listener and dismisses, and a
 * mismatch shows an error message and keeps the dialog open. afterTextChanged applies the same
 * comparison to enable or disable the ok button.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

/**
 * Dialog that asks for the device password before confirming.
 */
public class FragmentConfirmPasswordDialog extends BaseDialogFragment implements View.OnClickListener,TextWatcher{

	private static final String TAG = "FragmentConfirmPasswordDialog";
	private final static boolean DEBUG = true;
	
	private TextView mCommonTitleTextView;
	private TextView mCommonContentTextView;
	private EditText mPasswordEditText;
	private TextView mCommonErrorInfoTextView;
	
	/**
	 * Kept as a field so afterTextChanged can toggle its enabled state.
	 */
	private Button mOkButton;
	
	private onOkListener mOnOKListener;
	private onCancelListener mOnCancelListener;
	
	private String mTitle;
	private String mContent;
	
	/**
	 * Read only in onCreateDialog, so set them before the dialog is shown.
	 */
	private boolean isVisibleTitle = true;
	private boolean isVisibleBtn = true;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.d(TAG, "onCreateDialog()");
		Dialog dialog = new Dialog(getActivity(),R.style.DialogStyle);
		
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.reset_password_dialog, null);
		dialogView.findViewById(R.id.common_title_layout).setVisibility(isVisibleTitle?View.VISIBLE:View.GONE);
		mCommonTitleTextView = (TextView) dialogView.findViewById(R.id.common_title);
		if(mTitle != null){
			mCommonTitleTextView.setText(mTitle);
		}
		mCommonContentTextView = (TextView) dialogView.findViewById(R.id.common_content);
		if(mContent != null){
			mCommonContentTextView.setText(mContent);
		}
		mPasswordEditText = (EditText) dialogView.findViewById(R.id.restore_pwd_edit);
		mCommonErrorInfoTextView = (TextView) dialogView.findViewById(R.id.common_error_info);
		dialogView.findViewById(R.id.common_btn_layout).setVisibility(isVisibleBtn?View.VISIBLE:View.GONE);
		
		mOkButton = (Button) dialogView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
		mOkButton.setOnClickListener(this);
		
		dialogView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn).setOnClickListener(this);
		
		dialog.setContentView(dialogView);
		
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		int w = window.getWindowManager().getDefaultDisplay().getWidth();
		int h = window.getWindowManager().getDefaultDisplay().getHeight();
		// Integer division truncates: a 1279x800 display gives a 639x400 window.
		layoutParams.width = w / 2;
		layoutParams.height = h / 2;
		window.setAttributes(layoutParams);
		return dialog;
	}
	
	public void setTitle(String title) {
		mTitle = title;
	}
	
	public void setContent(String msg) {
		mContent = msg;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Cancel needs no password, but it only closes the dialog when a listener is set.
		if(id == com.prirotor.mdvr.smartpad.R.id.common_cancel_btn){
			if(mOnCancelListener != null){
				mOnCancelListener.cancelListener();
				dismiss();
			}
		}else if(id == com.prirotor.mdvr.smartpad.R.id.common_ok_btn){
			// The password is fetched on each click, so a change stored in MyApp is picked up
			// without rebuilding the dialog; a null password never equals the typed text, so the
			// error branch runs.
			String pwd = ((MyApp)getActivity().getApplication()).getPassword();
			if(mPasswordEditText.getText().toString().equals(pwd)){
				if(mOnOKListener != null){
					mOnOKListener.okListener();
					dismiss();
				}
			}else{
				// The dialog stays open for another try; a correct entry with no ok listener set
				// also leaves it open.
				mCommonErrorInfoTextView.setText(R.string.password_error);
			}
		}
	}
	
	/**
	 * 设置确定按钮监听器
	 * @param listener
	 */
	public void setOnOKListener(onOkListener listener){
		mOnOKListener = listener; 
	}
	
	/**
	 * 设置取消按钮监听器
	 * @param listener
	 */
	public void setOnCancelListener(onCancelListener listener){
		mOnCancelListener = listener; 
	}
	
	/**
	 * 设置标题是否可见
	 * @param visible
	 */
	public void setVisibleTitle(boolean visible){
		isVisibleTitle = visible;
	}
	
	/**
	 * 设置按钮是否可见
	 * @param visible
	 */
	public void setVisisbleBtn(boolean visible){
		isVisibleBtn = visible;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		Log.d(TAG, "afterTextChanged()");
		// Exact, case-sensitive comparison with the stored password, the same one onClick uses.
		String pwd = ((MyApp)getActivity().getApplication()).getPassword();
		if(DEBUG) Log.d(TAG, "password matches: " + s.toString().equals(pwd));
		if(s.toString().equals(pwd)){
			mOkButton.setEnabled(true);
		}else{
			// Disables only when the button is currently enabled, so repeated mismatches make no
			// redundant calls.
			if(mOkButton.isEnabled()){
				mOkButton.setEnabled(false);
			}
		}
	}
	
	public interface onOkListener{
		public void okListener();
	}
	
	public interface onCancelListener{
		public void cancelListener();
	}
}
