/*
 * Reusable centred dialog with an optional title, content text and an optional OK/Cancel button
 * row. Callers set the text, visibility flags and listeners through the setters before showing it.
 * onCreateDialog reads those fields once to build the view, so changes made later do not reach a
 * dialog that is already built. Both buttons route to onClick, which calls the matching listener
 * and dismisses. The lifecycle overrides add only logging.
 */
package com.symetia.gdstool.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public class FragmentCommonDialog extends DialogFragment implements View.OnClickListener{
		private static final String TAG = "FragmentCommonDialog";
		/**
		 * A constant true, so every lifecycle method below logs.
		 */
		private final static boolean DEBUG = true;
		private TextView mCommonTitleTextView;
		private TextView mCommonContentTextView;
		private String mTitle;
		/**
		 * Both sections are shown unless turned off before the dialog is built.
		 */
		private boolean isVisibleTitle = true;
		private boolean isVisibleBtn = true;
		private String mContent;
		private onOkListener mOnOKListener;
		private onCancelListener mOnCancelListener;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			if (DEBUG) Log.d(TAG, "onCreate()");
			super.onCreate(savedInstanceState);
		}
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			if (DEBUG) Log.d(TAG, "onCreateView()");
			// The content is built in onCreateDialog instead.
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			if (DEBUG) Log.d(TAG, "onCreateDialog()"); 
			Dialog dialog = new Dialog(getActivity(), R.style.DateTimeDialogStyle);
			View commonDialogRootView = getActivity().getLayoutInflater().inflate(R.layout.common_dialog, null);
			// The title flag hides the whole title layout, not just the text view.
			commonDialogRootView.findViewById(R.id.common_title_layout).setVisibility(isVisibleTitle?View.VISIBLE:View.GONE);
			mCommonTitleTextView = (TextView) commonDialogRootView.findViewById(R.id.common_title);
			// A null title or content leaves the layout's own text in place.
			if (mTitle != null) {
				mCommonTitleTextView.setText(mTitle);
			}
			mCommonContentTextView = (TextView) commonDialogRootView.findViewById(R.id.common_content);
			if (mContent != null) {
				mCommonContentTextView.setText(mContent);
			}
			
			commonDialogRootView.findViewById(R.id.common_btn_layout).setVisibility(isVisibleBtn?View.VISIBLE:View.GONE);
			// Both buttons share this fragment as listener; onClick tells them apart by view id.
			commonDialogRootView.findViewById(R.id.common_ok_btn).setOnClickListener(this);
			commonDialogRootView.findViewById(R.id.common_cancel_btn).setOnClickListener(this);
			
			dialog.setContentView(commonDialogRootView);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			window.setGravity(Gravity.CENTER);
			// The dialog takes half of each display dimension, e.g. a 1280×800 display gives a
			// 640×400 window.
			int width = window.getWindowManager().getDefaultDisplay().getWidth();
			int height = window.getWindowManager().getDefaultDisplay().getHeight();
			params.width = width/2;
			params.height = height/2;
			window.setAttributes(params);
			
			
			return dialog;
		}
		public void setTitle(String title){
			mTitle = title;
		}
		public void setContent(String content){
			mContent = content;
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.common_ok_btn:
				// Dismissal happens only inside the null check, so with no listener set the button
				// leaves the dialog open.
				if(mOnOKListener != null){
					mOnOKListener.okListener();
					this.dismiss();
				}
				break;
			case R.id.common_cancel_btn:
				if(mOnCancelListener != null){
					mOnCancelListener.cancelListener();
					this.dismiss();
				}
				break;
			}
		}
		
		 /**
		  * Callers supply these to hear which button was pressed; each is called before the dialog
		  * dismisses.
		  */
		 public interface onOkListener{
			abstract void okListener();
		}
		 public interface onCancelListener{
			abstract void cancelListener();
		}
		 public void setOnOKListener(onOkListener mOnOKListener) {
			this.mOnOKListener = mOnOKListener;
		}
		 public void setOnCancelListener(onCancelListener mOnCancelListener) {
			this.mOnCancelListener = mOnCancelListener;
		}	
		public void setVisibleTitle(boolean visiable){
			isVisibleTitle = visiable;
		}
		/**
		 * Controls the whole button row, both OK and Cancel.
		 */
		public void setVisisbleBtn(boolean visiable){
			isVisibleBtn = visiable;
		}
		@Override
		public void dismiss() {
			if (DEBUG) Log.d(TAG, "dismiss()");
			super.dismiss();	
		}
		@Override
		public void onAttach(Activity activity) {
			if (DEBUG) Log.d(TAG, "onAttach()");
			super.onAttach(activity);
		}
		@Override
		public void onDetach() {
			if (DEBUG) Log.d(TAG, "onDetach()");
			super.onDetach();
		}
		@Override
		public void onStart() {
			if (DEBUG) Log.d(TAG, "onStart()");
			super.onStart();
		}
		@Override
		public void onSaveInstanceState(Bundle outState) {
			if (DEBUG) Log.d(TAG, "onSaveInstanceState()");
			super.onSaveInstanceState(outState);
		}
		
		@Override
		public void onStop() {
			if (DEBUG) Log.d(TAG, "onStop()");
			super.onStop();
		}
		
		@Override
		public void onDestroyView() {
			if (DEBUG) Log.d(TAG, "onDestroyView()");
			super.onDestroyView();
		}
		@Override
		public void onResume() {
			if (DEBUG) Log.d(TAG, "onResume()");
			super.onResume();
		}
		@Override
		public void onPause() {
			if (DEBUG) Log.d(TAG, "onPause()");
			super.onPause();
		}
		@Override
		public void onDestroy() {
			if (DEBUG) Log.d(TAG, "onDestroy()");
			super.onDestroy();
		}
		
}
