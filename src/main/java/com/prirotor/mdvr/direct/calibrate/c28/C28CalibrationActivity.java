package com.prirotor.mdvr.direct.calibrate.c28;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.databinding.C28CalibrationBinding;

/**
 * C28 calibration screen, opened from the calibration home through the common preview with the
 * channel and the snapshot it captured ("channel", "filePath"). It shows the snapshot; Back closes
 * it. The code names no C28 calibration parameter or command, so Default and Save send nothing.
 */
public class C28CalibrationActivity extends AIbaseActivity {
    protected C28CalibrationBinding mBinding;
    protected int currentChannel = -1;

    @Override
    public int bindLayout() {
        return R.layout.c28_calibration;
    }

    @Override
    public void initViews(View... views) {
        mBinding = C28CalibrationBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        currentChannel = getIntent().getIntExtra("channel", 0);
        String filePath = getIntent().getStringExtra("filePath");
        if (filePath != null) {
            mBinding.image.setImageBitmap(BitmapFactory.decodeFile(filePath));
        }
        mBinding.btnBack.setOnClickListener(v -> finish());
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
