package com.prirotor.mdvr.direct;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.FragmentDriverRegistDialog;

import java.io.FileInputStream;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The driver's face as the recorder took it (Constant.DRIVER_REGIST_FILE). OK registers it with
 * the driver's name and ID (FragmentDriverRegistDialog, with the picture's "uuid" and "picTime");
 * once the recorder reports the registration done the screen closes with RESULT_OK. Cancel closes
 * it for another picture.
 */
public class ShowDriverRegistSnapActivity extends AIbaseActivity {

    ImageView mImageSnap;
    Button mCommonOkBtn;
    Button mCommonCancelBtn;
    ConstraintLayout mConstraintLayout;

    @Override
    public int bindLayout() {
        return R.layout.activity_show_driver_regist_snap;
    }

    @Override
    public void initViews(View... views) {
        try (FileInputStream in = new FileInputStream(Constant.DRIVER_REGIST_FILE)) {
            mImageSnap.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        mCommonOkBtn.setOnClickListener(v -> FragmentDriverRegistDialog
                .newInstance(getIntent().getStringExtra("uuid"), getIntent().getStringExtra("picTime"))
                .show(getSupportFragmentManager(), "driverRegist"));
        mCommonCancelBtn.setOnClickListener(v -> finish());
    }

    @Override
    public void doBusiness(Context mContext) {
        registerEventBus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDriverRegistSuccess(MessageEvent.DriverRegistSuccess event) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        unRegisterEventBus();
        super.onDestroy();
    }
}
