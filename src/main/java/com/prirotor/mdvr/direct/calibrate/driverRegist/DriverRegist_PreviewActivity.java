/*
 * Shows a live preview from channel 0 and lets the user capture a face image from the device for
 * driver registration. When the screen starts, doBusiness asks for the channel's debug mode. Once
 * that reply arrives, it hides the progress indicator and sets every channel's debug mode to 0.
 * The capture button runs getRemoteFace off the main thread, reads PICUUID and PICTIME from the
 * JSON reply, and opens ShowDriverRegistSnapActivity with request code 100. A RESULT_OK coming
 * back shows a success toast. Exit and Previous first ask the view model to restore the channels'
 * debug modes, then leave without waiting for that to finish.
 */
package com.prirotor.mdvr.direct.calibrate.driverRegist;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.seldetor.video.view.VideoSurfaceView;
import com.socks.library.KLog;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.PreviewImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ShowDriverRegistSnapActivity;
import com.prirotor.mdvr.direct.calibrate.AiBasePreviewActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverRegist_PreviewActivity extends AiBasePreviewActivity {
    /**
     * These fields are filled by DriverRegist_PreviewActivity_ViewBinding and then copied into the
     * base class in initViews.
     */
    VideoSurfaceView mVideoSurfaceView;
    Guideline mGuideline;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    HorizontalScrollView mScrollView;
    RadioGroup mRadioGroup;


    int debugMode=0;
    private String captureFilePath;


    @Override
    public int bindLayout() {
        return R.layout.activity_bsd_preview;
    }



    @Override
    public void initViews(View... views) {


        // Fixes the preview to channel 0, the same channel used for the debug-mode query and for
        // the face capture.
        mCurrentChannel=0;
        // These fields hide the base class fields of the same names, so the bound views must be
        // copied into the base fields before super.initViews(views) runs.
        super.mVideoSurfaceView=mVideoSurfaceView;
        super.mScrollView=mScrollView;
        super.mRadioGroup=mRadioGroup;
        super.initViews(views);



        // The channel scroll view is made visible, and the next button is relabelled as the
        // capture button.
        mScrollView.setVisibility(View.VISIBLE);
        mBtnNext.setText(getString(R.string.p2_preview_capture));
    }

    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);

        mViewModel.liveData_getDebugMode.observe(this, integer -> {
            dismissProgress();
            mViewModel.setAllChannelDebugMode(0);
        });
        // This progress indicator is dismissed by the observer above once the debug mode arrives.
        showProgress();
        mViewModel.getIPCDebugMode(mCurrentChannel);

    }


    /**
     * Button ids come from two different R classes. Exit and Previous call subscribe() with no
     * handlers, so the restore result is not awaited before the activity leaves.
     */
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:

                mViewModel.restoreAllIPCdebugMode().subscribe();
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:

                mViewModel.restoreAllIPCdebugMode().subscribe();
                finish();
                break;
            case R.id.btn_calibration:
                showProgress();
                // The blocking device call gets the channel and the local path DRIVER_REGIST_FILE.
                // The success check below also requires that file to exist afterwards.
                Observable.fromCallable(() -> PreviewImpl.getInstance().getRemoteFace(mCurrentChannel,Constant.DRIVER_REGIST_FILE))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            // If the activity is finishing, the reply is dropped before any UI
                            // work is done.
                            if(isFinishing())return;

                            dismissProgress();
                            // A positive error code is mapped to a message string by
                            // ErrorCode.parseCode and shown as a toast.
                            if (data.getError() > 0) {//IPC get res error
                                Toast.makeText(this, getString(ErrorCode.parseCode(data.getError())), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            String responseStr = data.getResponseStr();
                            KLog.json("snapface",responseStr.toString());
                            File file = new File(Constant.DRIVER_REGIST_FILE);
                            // Capture counts as successful only when the response is non-empty,
                            // the error is exactly 0, and the file exists. A negative error code,
                            // for example, falls through to the failure toast.
                            if (!TextUtils.isEmpty(responseStr) && data.getError() == 0&&file.exists()) {//capture success
                                JSONObject jsonObject = null;
                                String uuid="";
                                String picTime="";

                                // If parsing fails or PICUUID is absent, uuid stays "" and the
                                // failure toast is shown. If PICUUID parses but PICTIME is
                                // missing, the next screen still opens with an empty picTime.
                                try {
                                    jsonObject = new JSONObject(responseStr);
                                     uuid= jsonObject.getString("PICUUID");
                                    picTime= jsonObject.getString("PICTIME");

                                } catch (JSONException e) {
                                    ExceptionHandler.INSTANCE.handle(e);
                                }
                                KLog.e("ai","uuid: "+uuid+" pictime :"+picTime);
                                if(TextUtils.isEmpty(uuid)){
                                    Toast.makeText(this, getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show();

                                }else {

                                    Intent intent=new Intent(this,ShowDriverRegistSnapActivity.class);
                                    intent.putExtra("uuid",uuid);
                                    intent.putExtra("picTime",picTime);
                                    // Request code 100 is the code that onActivityResult checks
                                    // for.
                                    startActivityForResult(intent,100);
                                }
                            } else {
                                Toast.makeText(this, getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show();
                            }

                        }, e -> {
                            // The error is handed to the handler even when the activity is
                            // finishing; only the UI steps are skipped.
                            ExceptionHandler.INSTANCE.handle(e);
                            if(isFinishing())return;
                            dismissProgress();
                            Toast.makeText(this, getString(R.string.p2_preview_capture_fail), Toast.LENGTH_SHORT).show();
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request 100 gives feedback; any other result is silently ignored.
        if(requestCode==100&&resultCode==RESULT_OK){

            Toast.makeText(this, getString(R.string.regist_success), Toast.LENGTH_SHORT).show();
        }
    }
}
