/*
 * Lets the user place up to two square calibration areas on a camera snapshot for one channel and
 * save them through TrashKitchenWasteCalibrationViewModel. initViews reads the channel and image
 * path from the intent, subscribes to the view model's LiveData and then requests the stored
 * config, showing progress until a reply arrives. A loaded area whose index is -1 first goes
 * through a clear-confirmation dialog. On OK, that dialog clears the data, sets the index to 0 and
 * opens the same area-selection dialog used for every other index. Picking area types builds new
 * squares centred on the image and hands them to the image view, and Save posts that view's area
 * back to the view model.
 */
package com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.socks.library.KLog;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationArea;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

public class TrashKitchenWasteCalibrationActivity extends BaseActivity {
	TrashKitchenWasteCalibrationViewModel mViewModel;
	TrashKitchenWasteCalibrationImageView mImage;
	Guideline mGuideline;
	Button mBtnExit;
	Button mBtnSave;
	Group mGroupType1;
	Group mGroupType2;
	TextView mTextTypeOfArea1;
	TextView mTextTypeOfArea2;
	ConstraintLayout mConstraintLayout;
	/**
	 * Stays -1 until initViews reads the "channel" extra, which itself defaults to 0 when absent.
	 */
	int currentChannel = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_trash_can_calibration;
	}

	@Override
	public void initViews(View... views) {
		currentChannel = getIntent().getIntExtra("channel",0);
		String filePath = getIntent().getStringExtra("filePath");

		mImage.setImagePath(filePath);

		mViewModel = ViewModelProviders.of(this).get(TrashKitchenWasteCalibrationViewModel.class);
		// Errors and results both end the progress indicator shown while a request is pending.
		mViewModel.livedata_showError.observe(this, s->{
			dismissProgress();
			Toast.makeText(getApplication(),s,Toast.LENGTH_SHORT).show();
		});
		mViewModel.liveData_calibrationArea.observe(this,calibrationArea -> {
			// A null area returns without dismissing, so the progress indicator stays up.
			if (calibrationArea == null){
				return;
			}
			KLog.e("ai",".initViews() " + calibrationArea.toString());
			dismissProgress();
			// -1 marks stored data that must be cleared before a new layout is chosen; any other
			// index goes straight to area selection.
			if (calibrationArea.getIndexOfOriginArray() == -1){
				showClearConfirmDialog(calibrationArea);
			}else {
				showAreaSelectDialog(calibrationArea);
			}
		});
		mViewModel.liveData_saveResult.observe(this,integer -> {
			dismissProgress();
			// 0 is success; any other code is reported as a failure.
			if (integer==0){
				Toast.makeText(getApplication(),getString(R.string.c34_save_success_no_turkey),Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplication(),getString(R.string.c34_save_failed_no_turkey),Toast.LENGTH_SHORT).show();
			}
		});
		mViewModel.liveData_showClearAlert.observe(this,aBoolean -> {
		});
		mViewModel.getCalibrationConfig();
		showProgress();
	}

	private void showAreaSelectDialog(CalibrationArea calibrationArea) {
		// Forces the image view to the snapshot's proportions, for example a ratio string of
		// "1280:720", before the squares are built from image pixel sizes.
		ConstraintSet constraintSet = new ConstraintSet();
		constraintSet.clone(mConstraintLayout);
		constraintSet.setDimensionRatio(com.symetia.sdk2.R.id.image,mImage.getImageWidth()+":"+mImage.getImageHeight());
		constraintSet.applyTo(mConstraintLayout);

		TrashAreaSelectFragment f = new TrashAreaSelectFragment();
		f.setOnAreaSelectListener((areaOne, areaTwo) -> {
			CalibrationArea calibrationAreaNew = new CalibrationArea();
			calibrationAreaNew.setUse(calibrationArea.getUse());
			calibrationAreaNew.setIndexOfOriginArray(calibrationArea.getIndexOfOriginArray());
			// Each square's side is a quarter of the shorter image side, and the squares sit space
			// pixels either side of the vertical centre line, centred vertically. For 1280x720
			// this gives width 180 and space 25, with the first square at x 435..615 and the
			// second at x 665..845, both at y 270..450. The "Up" setters hold the first square's
			// opposite corners and the "Down" setters the second's.
			int width = (mImage.getImageWidth() < mImage.getImageHeight()?mImage.getImageWidth():mImage.getImageHeight())/4;
			int space = width/7;
			calibrationAreaNew.setLeftUpX((mImage.getImageWidth()/2)-space-width);
			calibrationAreaNew.setLeftUpY((mImage.getImageHeight()/2)-width/2);
			calibrationAreaNew.setRightUpX((mImage.getImageWidth()/2)-space);
			calibrationAreaNew.setRightUpY((mImage.getImageHeight()/2)+width/2);

			calibrationAreaNew.setLeftDownX((mImage.getImageWidth()/2)+space);
			calibrationAreaNew.setLeftDownY((mImage.getImageHeight()/2)-width/2);
			calibrationAreaNew.setRightDownX((mImage.getImageWidth()/2)+space+width);
			calibrationAreaNew.setRightDownY((mImage.getImageHeight()/2)+width/2);
			String[] typeNames = new String[]{getString(R.string.trash_area_type_item1),getString(R.string.trash_area_type_item2),getString(R.string.trash_area_type_item3),getString(R.string.trash_area_type_item4)};
			// first area type goes in the high nibble, second area type in the low nibble
			int ex= 0;
			// -1 means the area is unused, and its corners are zeroed. Any other value must be
			// 0..3 to index typeNames.
			if (areaOne!=-1){
				mGroupType1.setVisibility(View.VISIBLE);
				mTextTypeOfArea1.setText(typeNames[areaOne]);
				// For example, areaOne 2 and areaTwo 1 give ex = (2<<4)|1 = 33; an unused area
				// leaves its nibble at 0.
				ex|=(areaOne<<4);
			}else{
				calibrationAreaNew.setLeftUpX(0);
				calibrationAreaNew.setLeftUpY(0);
				calibrationAreaNew.setRightUpX(0);
				calibrationAreaNew.setRightUpY(0);
			}
			if(areaTwo!=-1){
				mGroupType2.setVisibility(View.VISIBLE);
				mTextTypeOfArea2.setText(typeNames[areaTwo]);
				ex|=areaTwo;
			}else{
				calibrationAreaNew.setLeftDownX(0);
				calibrationAreaNew.setLeftDownY(0);
				calibrationAreaNew.setRightDownX(0);
				calibrationAreaNew.setRightDownY(0);
			}
			calibrationAreaNew.setExtendType(ex);
			calibrationAreaNew.setChannel(currentChannel);
			// The two flags passed here say which of the squares was chosen.
			mImage.initData(calibrationAreaNew,mImage.getWidth(),areaOne!=-1,areaTwo!=-1);
			f.dismiss();
		});
		// Cancelling the selection leaves this screen entirely and returns to the calibration
		// home.
		f.setOnCancelClickListener(view->{
			f.dismiss();
			toAiHome();
		});
		f.show(getSupportFragmentManager(),"area");
	}

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing AiCalibrationHomeActivity in the task and
	 * closes the activities above it, instead of stacking a new copy; finish then also ends this
	 * one.
	 */
	private void toAiHome(){
		Intent newIntent = new Intent(this, AiCalibrationHomeActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(newIntent);
		finish();
	}

	/**
	 * Reached through the view binding's click listeners. Save returns early when the image view
	 * has no area, so no progress is shown. Otherwise progress stays up until liveData_saveResult
	 * or livedata_showError fires.
	 */
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case com.prirotor.mdvr.smartpad.R.id.btn_exit:
				toAiHome();
				break;
			case com.prirotor.mdvr.smartpad.R.id.btn_save:
				CalibrationArea calibrationArea = mImage.getCalibrationArea();
				if (calibrationArea == null){
					return;
				}
				showProgress();
				mViewModel.setCalibrationConfig(calibrationArea);
				break;
			default:
				break;
		}
	}

	@Override
	public void doBusiness(Context mContext) {

	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Touching outside cannot dismiss the dialog, and Cancel closes the whole activity. OK clears
	 * the view model's data and reuses the same area object with index 0, so showAreaSelectDialog
	 * copies 0 instead of -1 into the new area.
	 */
	private void showClearConfirmDialog(CalibrationArea calibrationArea){
		FragmentCommonDialog confirmDialog = FragmentCommonDialog.newInstance(true);
		confirmDialog.setTitle(getString(R.string.message));
		confirmDialog.setContent(getString(R.string.dots_calibration_clear_tip));
		confirmDialog.setOnCancelListener(this::finish);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setOnOKListener(()->{
			mViewModel.clearData();
			calibrationArea.setIndexOfOriginArray(0);
			showAreaSelectDialog(calibrationArea);
		});
		confirmDialog.show(getSupportFragmentManager(),"dialog");
	}
}
