/*
 * Shows a fixed-size, non-cancelable dialog that reports an evidence export run by
 * ExportEvidenceViewModel over the time range given through setStartTime and setEndTime.
 * onCreateDialog uses isNewPlatformVersion to pick one of two flows: a single export step, or
 * three chained steps for video, black box and image. It starts the export only on first creation,
 * so a recreated dialog reattaches to the export the view model already holds. onStart registers
 * the LiveData observers once; they write each step's result into its label, and in the three-step
 * flow the error-code observer also starts the next step. The cancel button asks the view model to
 * cancel, and the dialog closes only when livedata_dismiss fires.
 */
package com.prirotor.mdvr.direct.InportExportEntity.UI;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

public class FragmentExportEvidenceDataDialog extends BaseDialogFragment {
	
	TextView mCommonTitle;
	Button mCommonCancelBtn;
	TextView mTextProgress;
	TextView mStepResult1TextView;
	TextView mStepResult2TextView;
	TextView mStepResult3TextView;
	ProgressBar mProgressbar;
	TextView mTextStep;
	
	private String mTitle;
	ExportEvidenceViewModel mViewModel;
	Unbinder unbinder;
	String startTime;
	String endTime;
	/**
	 * Set on the first onStart. onStart runs again each time the dialog returns to the foreground,
	 * and without this flag each return would add another set of observers and, in the three-step
	 * flow, start the next step more than once.
	 */
	private boolean mObserversAdded;
	
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The range is saved because the setters are not called again on a recreated dialog, yet
		// the error-code observer still passes it to the later steps.
		outState.putString("startTime", startTime);
		outState.putString("endTime", endTime);
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog mDialog = new Dialog(getContext(), R.style.DialogStyle);
		View mContentView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_export_evidence_data, null);
		unbinder = ButterKnife.bind(this, mContentView);
		mDialog.setContentView(mContentView);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		final int mWidth = getResources().getDisplayMetrics().widthPixels;
		final int mHeight = getResources().getDisplayMetrics().heightPixels;
		// For a 1920 x 1080 display the window is 960 wide and 1080 * 3 / 5 = 648 high;
		// multiplying before dividing keeps the integer result close to three fifths.
		params.width = mWidth / 2;
		params.height = mHeight * 3 / 5;
		mDialog.getWindow().setAttributes(params);
		// Scoped to this fragment, so the same view model and its running export survive
		// recreation; that is why the start calls below are skipped when savedInstanceState is
		// present.
		mViewModel = ViewModelProviders.of(this).get(ExportEvidenceViewModel.class);
		if (savedInstanceState != null) {
			startTime = savedInstanceState.getString("startTime");
			endTime = savedInstanceState.getString("endTime");
		}
		if (mViewModel.isNewPlatformVersion()) {
			initStatus(getString(R.string.export_evidence_data_file), "");
			if (savedInstanceState == null) {
				mViewModel.startByNew(startTime,endTime);
			}
		} else {
			initStatus(getString(R.string.export_video), "1 / 3");
			if (savedInstanceState == null) {
				mViewModel.start(startTime,endTime);
			}
		}
		return mDialog;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (mObserversAdded) {
			return;
		}
		mObserversAdded = true;
		mViewModel.livedata_error_code.observe(this, error_code -> {
			
			Log.d("导出证据", "-->> observe 接受到错误的信息 " + "integer" + "= " + error_code +
					" currentStart=" + mViewModel.currentStart
			);
			// parseCode gives a string resource id that is shown through getString, and
			// parseCodeColor picks green for a code it reports as success and red otherwise.
			int hint = ErrorCode.parseCode(error_code);
			
			if (mViewModel.isNewPlatformVersion()) {
				initStatus(getString(R.string.export_evidence_data_file), "");
				
				mStepResult1TextView.setText("" + getString(hint));
				mStepResult1TextView.setTextColor(ErrorCode.parseCodeColor(error_code) ? Color.GREEN : Color.RED);
				return;
			}
			
			// currentStart names the step that just reported. Its result is written and the next
			// step starts whatever the code was, so a failed video export still goes on to the
			// black box; the image step ends the chain and only relabels the cancel button.
			if (mViewModel.currentStart == mViewModel.STEP_EXPORT_VIDEO) {
				initStatus(getString(R.string.export_black_box_file), "2 / 3");
				mStepResult1TextView.setText(getString(R.string.export_video) + ":" + getString(hint));
				mStepResult1TextView.setTextColor(ErrorCode.parseCodeColor(error_code) ? Color.GREEN : Color.RED);
				//启动下一个
				mViewModel.startBlackboxExport(startTime,endTime);
			} else if (mViewModel.currentStart == mViewModel.STEP_EXPORT_BLACKBOX) {
				initStatus(getString(R.string.export_image), "3 / 3");
				
				mStepResult2TextView.setText(getString(R.string.export_black_box_file) + ":" + getString(hint));
				mStepResult2TextView.setTextColor(ErrorCode.parseCodeColor(error_code) ? Color.GREEN : Color.RED);
				mViewModel.startImageExport(startTime,endTime);
			} else if (mViewModel.currentStart == mViewModel.STEP_EXPORT_IMAGE) {
				mStepResult3TextView.setText(getString(R.string.export_image) + ":" + getString(hint));
				mStepResult3TextView.setTextColor(ErrorCode.parseCodeColor(error_code) ? Color.GREEN : Color.RED);
				mCommonCancelBtn.setText(getString(R.string.ok));
			}
		});
		mViewModel.livedata_progress.observe(this, progress -> {
			mTextProgress.setText(progress + "%");
			mProgressbar.setProgress(progress);
		});
		
		// Unlike the error-code observer, the success observers only update labels and never start
		// a step.
		mViewModel.livedata_videoExportSuccess.observe(this, o -> {
			Log.d("导出证据", "-->> observe 导出视频成功啦");
			initStatus(getString(R.string.export_black_box_file), "2 / 3");
			mStepResult1TextView.setText(getString(R.string.export_video) + ":" + getString(R.string.EXECUTION_SUCCESS));
			mStepResult1TextView.setTextColor(Color.GREEN);
		});
		mViewModel.livedata_blackboxExportSuccess.observe(this, o -> {
			Log.d("导出证据", "-->> observe 导出黑匣子成功啦");
			initStatus(getString(R.string.export_image), "3 / 3");
			mStepResult2TextView.setText(getString(R.string.export_black_box_file) + ":" + getString(R.string.EXECUTION_SUCCESS));
			mStepResult2TextView.setTextColor(Color.GREEN);
		});
		mViewModel.livedata_imageExportSuccess.observe(this, o -> {
			Log.d("导出证据", "-->> observe 导出黑图片成功啦");
			mStepResult3TextView.setText(getString(R.string.export_image) + ":" + getString(R.string.EXECUTION_SUCCESS));
			mStepResult3TextView.setTextColor(Color.GREEN);
			mCommonCancelBtn.setText(getString(R.string.ok));
		});
		
		mViewModel.livedata_byNewSuccess.observe(this, o -> {
			Log.d("导出证据", "-->> 新方式 导出完毕 ");
			mStepResult1TextView.setText(getString(R.string.EXECUTION_SUCCESS));
			mStepResult1TextView.setTextColor(Color.GREEN);
			mCommonCancelBtn.setText(getString(R.string.ok));
		});
		
		mViewModel.livedata_dismiss.observe(this, o -> {
			
			dismiss();
		});
	}
	
	private void initStatus(String title, String step) {
		mCommonTitle.setText(title);
		mTextStep.setText(step);
		mProgressbar.setProgress(0);
		mTextProgress.setText("0%");
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
	
	/**
	 * Bound to the cancel button; the dialog stays open until the view model posts to
	 * livedata_dismiss.
	 */
	public void onViewClicked(View view) {
		mViewModel.cancelExport();
		
	}
	
	/**
	 * Must be called before the dialog is first shown, since onCreateDialog passes both times to
	 * the start call.
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	
}
