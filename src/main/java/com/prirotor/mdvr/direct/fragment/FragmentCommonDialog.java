/*
 * Shows a configurable confirmation dialog: callers create it through newInstance, set the title,
 * content, button texts, visibility flags, size fractions and listeners, and then show it. Each
 * setter only stores a field, and onCreateDialog reads those fields once to inflate common_dialog
 * and size the window, so configuration must happen before the dialog is created. Button clicks go
 * through onClick, which runs the matching listener and then dismisses. Every dismissal is
 * forwarded to the optional dismiss listener.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetia.ibase.utils.ScreenUtil;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

/**
 * Common dialog fragment with a title, a content text and ok/cancel buttons.
 */
public class FragmentCommonDialog extends BaseDialogFragment implements View.OnClickListener {

	private static final String TAG = "FragmentCommonDialog";
	private final static boolean DEBUG = true;
	
	private TextView mCommonTitleTextView;
	private TextView mCommonContentTextView;
	
	private ImageView mImageWarning;
	
	/**
	 * Ok or cancel only closes the dialog when the matching listener is set; with a null listener
	 * the button does nothing.
	 */
	private onOkListener mOnOKListener;
	private onCancelListener mOnCancelListener;
	private DialogInterface.OnDismissListener mOnDismissListener;
	
	private String mTitle;
	private String mContent;
	
	/**
	 * Applied to the content text view, not the title.
	 */
	private int mGravity = Gravity.CENTER;
	
	/**
	 * Visibility flags are read only in onCreateDialog; hidden parts are set to GONE, so they take
	 * no space in the layout.
	 */
	private boolean isVisibleTitle = true;
	private boolean isVisibleBtn = true; 
	/**
	 * Overwritten in onCreate from the arguments bundle whenever one exists.
	 */
	private boolean isShowCancelBtn = true;
	private boolean isCanceledOnTouchOutside = false;
	
	private String cancelBtnText;
	private String okBtnText;
	
	/**
	 * Fractions of the full display size used for the window; with the defaults a 1280x800 display
	 * gives a 640x480 window.
	 */
	private float widthPercent = 0.5f;
	private float heightPercent = 0.6f;
	
	private boolean showWorningLeft = false;

    /**
     * Stores the cancel-button flag in the arguments bundle so onCreate can read it back; a value
     * set earlier with setShowCancelBtn is replaced by this one once onCreate runs.
     */
    public static FragmentCommonDialog newInstance(boolean showCancelBtn){
        FragmentCommonDialog fragment = new FragmentCommonDialog();

        Bundle bundle = new Bundle();
		bundle.putBoolean("showCancelBtn", showCancelBtn);
        fragment.setArguments(bundle);

        return fragment;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		
		ScreenUtil.setCustomDensityByLongEdge(this.getActivity(), this.getActivity().getApplication());
		if(getArguments() != null){
        	// Defaults to true when the key is missing from the bundle.
        	isShowCancelBtn = getArguments().getBoolean("showCancelBtn", true);
        }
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
		
		Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);

		dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
		// Makes the dialog non-cancelable, so a back press does not close it; the buttons and
		// dismiss calls are what end it.
		dialog.setCancelable(false);
		View dialogView = getActivity().getLayoutInflater().inflate(R.layout.common_dialog, null);
		dialogView.findViewById(R.id.common_title_layout).setVisibility(isVisibleTitle?View.VISIBLE:View.GONE);
		
		mImageWarning = (ImageView)dialogView.findViewById(R.id.img_warning);
		mCommonTitleTextView = (TextView) dialogView.findViewById(R.id.common_title);
		// A null title or content keeps the text from the layout.
		if(mTitle != null){
			mCommonTitleTextView.setText(mTitle);
		}
		mCommonContentTextView = (TextView) dialogView.findViewById(R.id.common_content);
		if(mContent != null){
			mCommonContentTextView.setText(mContent);
		}
		// Gravity is applied whether or not content text was set.
		mCommonContentTextView.setGravity(mGravity);
		// The warning icon is only ever switched to visible here; when the flag is false its
		// visibility comes from the layout.
		if(showWorningLeft) mImageWarning.setVisibility(View.VISIBLE);
		
		dialogView.findViewById(R.id.common_btn_layout).setVisibility(isVisibleBtn?View.VISIBLE:View.GONE);
		dialogView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).setOnClickListener(this);
		
		Button cancelBtn = ((Button) dialogView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn));
		cancelBtn.setOnClickListener(this);
		// Null or empty custom texts leave the layout's labels in place.
		if(!TextUtils.isEmpty(cancelBtnText)){
		    cancelBtn.setText(cancelBtnText);
		}
		if(!TextUtils.isEmpty(okBtnText)){
			((Button) dialogView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn)).setText(okBtnText);
		}
		
		// The cancel-button choice comes last: hiding it makes cancelBtnText irrelevant, while the
		// rename flag, when the button is shown, replaces both labels set just above with the
		// yes/no strings.
		if(!isShowCancelBtn){
			cancelBtn.setVisibility(View.GONE);
		}else{
			if(VersionManager.common_rename_dialog){
				((Button) dialogView.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn)).setText(R.string.ahd_setting_utc_slip_yes);
				cancelBtn.setText(R.string.ahd_setting_utc_slip_no);
			}
		}
		
		dialog.setContentView(dialogView);
		
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		// The int cast truncates, so with a 0.5 width fraction a 1279-pixel-wide display gives a
		// 639-pixel window.
		int w = window.getWindowManager().getDefaultDisplay().getWidth();
		int h = window.getWindowManager().getDefaultDisplay().getHeight();
		layoutParams.width = (int) (w * widthPercent);
		layoutParams.height = (int) (h * heightPercent);
		
		window.setAttributes(layoutParams);
		
		return dialog;
	}
	
	/**
	 * Changes the gravity of the content text, not the title; mCommonContentTextView is assigned
	 * only in onCreateDialog, so this must be called after the dialog has been created.
	 */
	public void setTitleAlignment(int alignment){
		mCommonContentTextView.setGravity(alignment);
	}
	
	/**
	 * Runs the parent's dismiss handling first, then the optional listener, including after the
	 * button-driven dismiss calls in onClick.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if(mOnDismissListener != null){
			mOnDismissListener.onDismiss(dialog);
		}
	}
	
	/**
	 * Like the other setters below, this only stores a field that onCreateDialog reads, so a
	 * change made after the dialog is built does not reach the views.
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
	
	public void setCanceledOnTouchOutside(boolean bool){
		isCanceledOnTouchOutside = bool;
	}
	
	public void setWidthPercentOfScreen(float percent){
		widthPercent = percent;
	}
	
	public void setHeightPercentOfScreen(float percent){
		heightPercent = percent;
	}
	
	/**
	 * The listener runs before dismiss, so it sees the dialog still open; clicks on any other view
	 * are ignored.
	 */
	@Override
	public void onClick(View v) {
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
	
	public void setOnDismissListener(DialogInterface.OnDismissListener listener){
		mOnDismissListener = listener;
	}
	
	public void setVisibleTitle(boolean visible){
		isVisibleTitle = visible;
	}
	
	public void setVisisbleBtn(boolean visible){
		isVisibleBtn = visible;
	}
	
	public void setCancelBtnText(String text){
		cancelBtnText = text;
	}
	
	public void setOkBtnText(String text){
		okBtnText = text;
	}
	
	/**
	 * Overwritten in onCreate when the arguments carry showCancelBtn, as they always do after
	 * newInstance.
	 */
	public void setShowCancelBtn(boolean isShowCancelBtn){
		this.isShowCancelBtn = isShowCancelBtn;
	}
	
	public void setShowWorningLeft(boolean showWorningLeft){
		this.showWorningLeft = showWorningLeft;
	}
	
	public interface onOkListener{
		public void okListener();
	}
	
	public interface onCancelListener{
		public void cancelListener();
	}
}
