/*
 * Runs a calibration screen for two device kinds, picked by the IS_ESSA intent extra and checked
 * against the logged-in host's main type. Buttons open camera-channel previews, open parameter
 * screens, import or export car lists, fetch the stored calibration status, or run a one-button
 * automatic calibration on an IO thread. Results from the view-model observers and from the
 * automatic run are gathered as text in oneKeyBoardResult, which showCalibrateResultDialog
 * displays. Each observer sets its LiveData back to null once handled, and each ignores null, so a
 * value is acted on only once.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.calibrate.CommonCalibrateModePreviewActivity;
import com.prirotor.mdvr.direct.calibrate.c53.C53BsdCalibrationViewModel;
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBsdCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse;
import com.prirotor.mdvr.direct.calibrate.four_dots.DotsCalibrationActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * initViews, doBusiness and bindLayout override hooks of AIbaseActivity; doBusiness is where the
 * view models are created that onResume and the click handlers use.
 */
public class EssaEssbCalibrationActivity extends AIbaseActivity {
    /**
     * Intent extra key read in initViews. True selects the layout with the adjust button and
     * requires main type 113; false or absent selects the side and top blind-spot layout and
     * requires main type 112.
     */
    public static final String IS_ESSA = "IS_ESSA";
    Button backBtn;
    Button oneButtonBtn;
    Button leftTopBtn;
    Button rightTopBtn;
    Button leftSideBtn;
    Button rightSideBtn;
    Button installParamBtn;
    Button importBtn;
    Button exportBtn;
    Button calibrateStatusBtn;
    Button settingBtn;

    /**
     * Records which calibration the user started, so the channel observer can tell the ADAS
     * preview apart from the blind-spot previews when the channel index arrives.
     */
    enum CalibrateESSABStyleEnum {
        CALIBRATE_STYLE_ADAS,
        CALIBRATE_STYLE_Left_Top,
        CALIBRATE_STYLE_Right_Top,
        CALIBRATE_STYLE_Left_Side,
        CALIBRATE_STYLE_Right_Side,
        CALIBRATE_STYLE_Front,
    }

    /**
     * Must be set before mViewModel.getUseChannel is called, because the channel observer reads it
     * only when the asynchronous answer comes back.
     */
    private CalibrateESSABStyleEnum mUseType = CalibrateESSABStyleEnum.CALIBRATE_STYLE_ADAS;
    C53BsdCalibrationViewModel mViewModel;
    /**
     * Set by toBsdPreview (true) and toTopViewBsdPreview (false), then forwarded as
     * PARAM_IS_SIDE_BSD when the blind-spot preview opens.
     */
    private boolean isSideBsd = false ;
    private boolean isEssa= false;
    EssaEssbViewModel essabViewModel;
    /**
     * Raw car name from the last current-car reply, passed as CAR_NAME to the parameter screens;
     * stays empty until that reply arrives.
     */
    private String carName="";
    /**
     * Text shown by the result dialog. executeCalibrationResult overwrites it.
     * calibrateByOneButton resets it to a header, and calibrateByAuto then appends to it from the
     * IO thread.
     */
    private String oneKeyBoardResult="";
    /**
     * Subscription of the latest one-button run, disposed in onDestroy so its main-thread callback
     * cannot show a dialog on a destroyed activity.
     */
    private Disposable oneButtonDisposable;

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the from-ESSB flag that the preview launches set to true, so coming back to this
        // screen resets it, and reloads the sub type.
        EssDataManager.getInstance().refreshFromEssB(false);
        EssDataManager.getInstance().refreshSubType();
        // Requested on every resume so the car name shown is current after returning from the
        // parameter screens; the reply is handled by the current-car observer in doBusiness.
        essabViewModel.getCurrentCarParam();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a one-button run still in progress; its IO work may go on, but its result is not
        // delivered.
        if(oneButtonDisposable!=null) oneButtonDisposable.dispose();
        EssDataManager.getInstance().refreshFromEssB(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... v) {

        // Without the extra, isEssa keeps its default of false and the screen takes the non-ESSA
        // path.
        if(getIntent()!=null&&getIntent().hasExtra(IS_ESSA)){

            isEssa=getIntent().getBooleanExtra(IS_ESSA,false);
        }
        int maintype = GlobalDataUtils.getInstance().getLoginResult().getMainType();//主机类别
        // The flag and the host main type must match: 112 without the flag, 113 with it. On a
        // mismatch a toast is shown and the activity finishes.
        if(!isEssa){

            if(maintype!=112){
                Toast.makeText(this,getString(R.string.essa_not_support),Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        if(isEssa){

            if(maintype!=113){
                Toast.makeText(this,getString(R.string.essa_not_support),Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        // With the flag set, the left/right blind-spot panel is hidden and only the adjust button
        // is offered.
        if(isEssa){

            findViewById(R.id.left_right_calibration_layout).setVisibility(View.GONE);
            findViewById(R.id.calibrate_adjust_btn).setVisibility(View.VISIBLE);
        }else{

            int subType = GlobalDataUtils.getInstance().getLoginResult().getSubType(); //子类别
            // The sub type hides the buttons the host does not use. 117 hides the left top and
            // side buttons, 118 hides the right ones, and 109 hides the right ones and the front
            // button. Any other value leaves every button visible.
            switch (subType){

                case 117:
                    findViewById(R.id.left_blind_side_btn).setVisibility(View.GONE);
                    findViewById(R.id.left_blind_top_btn).setVisibility(View.GONE);
                    break;
                case 118:
                    findViewById(R.id.right_blind_side_btn).setVisibility(View.GONE);
                    findViewById(R.id.right_blind_top_btn).setVisibility(View.GONE);
                    break;
                case 109:
                    findViewById(R.id.right_blind_side_btn).setVisibility(View.GONE);
                    findViewById(R.id.right_blind_top_btn).setVisibility(View.GONE);
                    findViewById(R.id.front_blind_btn).setVisibility(View.GONE);
                    break;
            }

        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // Both view models are scoped to this activity, so they keep their LiveData across
        // configuration changes.
        mViewModel = ViewModelProviders.of(this).get(C53BsdCalibrationViewModel.class);
        essabViewModel = ViewModelProviders.of(this).get(EssaEssbViewModel.class);

        // Receives the channel serving the requested use. A value of -1 means no channel is
        // assigned to that use, and only a tip is shown. Otherwise the common preview opens: for
        // ADAS with the channel and PARAM_IS_ESSA, and for blind-spot uses with
        // C53SideBsdCalibrationActivity as PARAM_CLASS plus isSideBsd.
        mViewModel.getLivedata_getChannelIndexByUse().observe(this, channelIndex -> {
            if (channelIndex == null) return;
            // Closes the progress shown by toBsdPreview or toTopViewBsdPreview before either the
            // tip or the preview appears.
            dismissProgress();
            if (channelIndex == -1) ToastUtils.getInstance().showToast(this, getString(R.string.c53_set_channel_use_tip));
            else {
                Intent intent = new Intent(this, CommonCalibrateModePreviewActivity.class);
                if (mUseType == CalibrateESSABStyleEnum.CALIBRATE_STYLE_ADAS){
                    intent.putExtra("PARAM_CHANNEL", channelIndex);
                    intent.putExtra("PARAM_IS_ESSA", true);
                }
                else {
                    EssDataManager.getInstance().refreshFromEssB(true);
                    intent.putExtra("PARAM_CLASS", C53SideBsdCalibrationActivity.class.getName());
                    intent.putExtra("PARAM_CHANNEL", channelIndex);
                    intent.putExtra("PARAM_IS_SIDE_BSD", isSideBsd);
                }
                startActivity(intent);
            }
            // Resetting to null keeps an observer registered later, for example after recreation,
            // from reopening a preview with a stale channel; the null check above skips the reset
            // itself.
            mViewModel.getLivedata_getChannelIndexByUse().setValue(null);
        });

        // Import and export results come back as error codes. ErrorCode.parseCode maps each code
        // to a string resource for the toast, and the progress opened by the import or export
        // button is closed.
        essabViewModel.getLiveDataImportCarList().observe(this, resultCode->{

            if(resultCode==null){

                return;
            }
            Toast.makeText(this,getResources().getString(ErrorCode.parseCode(resultCode)),Toast.LENGTH_SHORT).show();
            dismissProgress();
            essabViewModel.getLiveDataImportCarList().setValue(null);
        });
        essabViewModel.getLiveDataExportCarList().observe(this, resultCode->{

            if(resultCode==null){

                return;
            }
            Toast.makeText(this,getResources().getString(ErrorCode.parseCode(resultCode)),Toast.LENGTH_SHORT).show();
            dismissProgress();
            essabViewModel.getLiveDataExportCarList().setValue(null);

        });
        // A car in mode 1 is refused with a toast and the screen closes. Otherwise the car name is
        // shown, with the "none" string used when the name is empty.
        essabViewModel.getLiveDataGetCurrentCar().observe(this, carParamEntity->{

            if(carParamEntity==null){

                return;
            }
            if(carParamEntity.getCarmode()==1) {
                Toast.makeText(this, R.string.not_support_workshop, Toast.LENGTH_SHORT).show();
                finish();
                return ;
            }

            TextView tv = findViewById(R.id.car_current_textview);
            if(TextUtils.isEmpty(carParamEntity.getCarName())){
                tv.setText(getString(R.string.none));
            }else{
                tv.setText(carParamEntity.getCarName());
            }
            // Stores the raw name, not the "none" text, so the parameter screens receive exactly
            // what the device reported.
            carName=carParamEntity.getCarName();
            essabViewModel.getLiveDataGetCurrentCar().setValue(null);
        });

        // Stored calibration status requested by the status button; turned into dialog text by
        // executeCalibrationResult.
        essabViewModel.getLiveDataGetMDVRIAP().observe(this, bsisEntity->{

            if(bsisEntity==null){

                return;
            }
            executeCalibrationResult(bsisEntity);
            essabViewModel.getLiveDataGetMDVRIAP().setValue(null);


        });
    }

    /**
     * Builds dialog text from the stored status. With the flag set and an ADAS entity present,
     * only ADAS text is built. Otherwise both blind-spot lists must hold at least two entries and
     * the front entity must exist; if not, the method returns without showing a dialog. The sub
     * type then picks the parts: 117 uses index 1 (right) for top and side plus front, 118 uses
     * index 0 (left) plus front, 109 uses index 0 without front, and any other value uses ADAS.
     */
    private void executeCalibrationResult( EssaEssbViewModel.ESSAESSBEntity bsisEntity) {

        if(bsisEntity==null){

            return ;
        }
        if(isEssa&&bsisEntity.getAdasEntity()!=null){

            oneKeyBoardResult=adasResultStr(bsisEntity);
        }else{
            int subType = GlobalDataUtils.getInstance().getLoginResult().getSubType(); //子类别
            // At least two entries are needed because topResultStr and blindResultStr read index 0
            // or 1.
            if(bsisEntity.getBsistList()==null||bsisEntity.getBsistList().size()<=1){

                return ;
            }
            if(bsisEntity.getBsissList()==null||bsisEntity.getBsissList().size()<=1){

                return ;
            }
            if(bsisEntity.getMoisEntity()==null){

                return ;
            }
            switch (subType){

                case 117:

                    oneKeyBoardResult=topResultStr(bsisEntity,false)+blindResultStr(bsisEntity,false)+frontResultStr(bsisEntity);
                    break;
                case 118:
                    oneKeyBoardResult=topResultStr(bsisEntity,true)+blindResultStr(bsisEntity,true)+frontResultStr(bsisEntity);
                    break;
                case 109:
                    oneKeyBoardResult=topResultStr(bsisEntity,true)+blindResultStr(bsisEntity,true);
                    break;
                default:
                    oneKeyBoardResult=adasResultStr(bsisEntity);
                    break;
            }
        }
        showCalibrateResultDialog();
    }


    /**
     * Every channel-based case sets mUseType and a direction constant before asking for a channel,
     * and the preview opens later from the channel observer in doBusiness. The back button's id
     * comes from a different R class than the rest.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.front_blind_btn:
                to4Dotpreview();
                break;
            case R.id.calibrate_adjust_btn:
                mUseType = CalibrateESSABStyleEnum.CALIBRATE_STYLE_ADAS;
                mViewModel.getUseChannel(CalibrationUse.ADAS);
                break;
            case R.id.left_blind_top_btn:
                mUseType = CalibrateESSABStyleEnum.CALIBRATE_STYLE_Left_Top;
                // Direction constants are static shared state: 0 means left and 1 means right. The
                // preview helpers read them to pick the calibration use.
                Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION = 0;
                toTopViewBsdPreview();
                break;
            case R.id.right_blind_top_btn:
                mUseType = CalibrateESSABStyleEnum.CALIBRATE_STYLE_Right_Top;
                Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION = 1;
                toTopViewBsdPreview();
                break;
            case R.id.left_blind_side_btn:
                mUseType = CalibrateESSABStyleEnum.CALIBRATE_STYLE_Left_Side;
                Constant.C53_BSD_CURRENT_DIRECTION = 0;
                toBsdPreview();
                break;
            case R.id.right_blind_side_btn:
                mUseType = CalibrateESSABStyleEnum.CALIBRATE_STYLE_Right_Side;
                Constant.C53_BSD_CURRENT_DIRECTION = 1;
                toBsdPreview();
                break;
            case R.id.install_param_btn:

                // The install and settings buttons open the same activity. Install sets the
                // need-sub-type flag to true and adds IS_PARAM_SETTING, while settings sets that
                // flag to false.
                EssDataManager.getInstance().refreshNeedSubType(true);
                Intent intent1 = new Intent(this, isEssa?EssaParamInstallActivity.class:EssbParamInstallActivity.class);
                intent1.putExtra("IS_PARAM_SETTING",true);
                intent1.putExtra("CAR_NAME",carName);

                startActivity(intent1);
                break;
            case R.id.settings_btn:

                EssDataManager.getInstance().refreshNeedSubType(false);
                Intent intent3 = new Intent(this,isEssa?EssaParamInstallActivity.class:EssbParamInstallActivity.class);
                intent3.putExtra("CAR_NAME",carName);
                startActivity(intent3);
                break;
            case R.id.import_btn:
                // This progress is closed by the import or export observer once the result code
                // arrives.
                showProgress();
                essabViewModel.importCarListParam();
                break;
            case R.id.export_btn:
                showProgress();
                essabViewModel.exportCarListParam();
                break;
            case R.id.calibrate_status_btn:
                // No progress is shown here; the reply reaches the status observer and then
                // executeCalibrationResult.
                essabViewModel.getMDVRIAPParam();
                break;
            case R.id.one_button_param:

                calibrateByOneButton();
                break;
            case com.prirotor.mdvr.smartpad.R.id.back_btn:

                finish();
                break;
        }
    }

    /**
     * Runs one or more blocking calibrateByAuto calls on an IO thread, stopping at the first
     * non-zero code, then shows the gathered text on the main thread. The type codes follow
     * returnCalibrateChannel. Example for sub type 118: left top (2) returns 0, left side (1)
     * returns 4, so front (5) is skipped, and the dialog lists two lines under the header.
     */
    private void calibrateByOneButton() {
        showProgress();

        Log.d(TAG, "run:  treadName= " + Thread.currentThread().getName() );

        int subType = GlobalDataUtils.getInstance().getLoginResult().getSubType(); //子类别
        // The header starts the text; each calibrateByAuto call then appends a newline, the
        // channel label, a colon and its message.
        oneKeyBoardResult=getString(R.string.one_calibrate_result)+"\n";
        switch(subType){
            case 118:

                // The emitter sends exactly one value and never completes. An exception thrown
                // inside the lambda reaches onError, which only closes the progress, so no dialog
                // appears.
                Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    int leftTopResult = calibrateByAuto(2);

                    int result=-1;
                    if(leftTopResult==0){

                        int leftSideResult = calibrateByAuto(1);
                        if(leftSideResult==0){

                            result = calibrateByAuto(5);
                        }
                    }
                    // -1 if an earlier step failed, otherwise the code of the last step. onNext
                    // does not read it, because the text already holds each step's outcome.
                    emitter.onNext(result);

                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Each run replaces the stored disposable, so onDestroy cancels
                                // only the most recent run.
                                oneButtonDisposable = d;
                            }

                            @Override
                            public void onNext(Integer integer) {

                                dismissProgress();
                                showCalibrateResultDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            case 109:

                // Sub type 109: left top, then left side, with no front step.
                Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    int leftTopResult = calibrateByAuto(2);

                    int result=-1;
                    if(leftTopResult==0){
                        result = calibrateByAuto(1);
                    }
                    emitter.onNext(result);

                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                oneButtonDisposable = d;
                            }

                            @Override
                            public void onNext(Integer integer) {

                                dismissProgress();
                                showCalibrateResultDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            case 117:
                // Sub type 117 calibrates the right side: right top (4), then right side (3), then
                // front (5), each only if the previous one returned 0.
                Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    int rightTopResult = calibrateByAuto(4);

                    int result=-1;
                    if(rightTopResult==0){

                        int rightSideResult = calibrateByAuto(3);
                        if(rightSideResult==0){

                            result = calibrateByAuto(5);
                        }
                    }
                    emitter.onNext(result);
                })
                        .subscribeOn(Schedulers.io())   //子线程执行
                        .observeOn(AndroidSchedulers.mainThread())   //主线程执行
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                oneButtonDisposable = d;
                            }

                            @Override
                            public void onNext(Integer integer) {
                                Log.d("一键标定", "开始--onNext-integer="+integer);
                                dismissProgress();
                                showCalibrateResultDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d("一键标定", "开始--onError-onError=");
                                dismissProgress();

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            default:
                // Any other sub type runs a single ADAS calibration (type 0).
                Observable.create((ObservableOnSubscribe<Integer>) emitter -> emitter.onNext(calibrateByAuto(0)))
                        .subscribeOn(Schedulers.io())   //子线程执行
                        .observeOn(AndroidSchedulers.mainThread())   //主线程执行
                        .subscribe(new Observer<Integer>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                oneButtonDisposable = d;
                            }

                            @Override
                            public void onNext(Integer integer) {

                                dismissProgress();
                                showCalibrateResultDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissProgress();

                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
        }
    }

    /**
     * Maps one-button type codes to labels: 0 ADAS, 1 left side, 2 left top, 3 right side, 4 right
     * top, 5 front. Any other code gives an empty string, so the appended line starts with ":".
     */
    private String returnCalibrateChannel(int type){
        String result ="";
        switch (type){
            case 0:

                result = getString(R.string.adas);
                break;
            case 1:
                result = getString(R.string.essa_left_side);
                break;
            case 2:
                result = getString(R.string.essa_left_top);
                break;
            case 3:
                result = getString(R.string.essa_right_side);
                break;
            case 4:
                result = getString(R.string.essa_right_top);
                break;
            case 5:
                result = getString(R.string.essa_front);
                break;
        }
        return result;
    }

    /**
     * The content is read from oneKeyBoardResult when this runs. The dialog has no cancel button,
     * its OK button only dismisses it, it takes half the screen height with the flag set and 0.8
     * otherwise, and its text is left-aligned.
     */
    private void showCalibrateResultDialog(){

        FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setShowCancelBtn(false);
        dialog.setTitle("");
        dialog.setOnOKListener(() -> dialog.dismiss());
        dialog.setHeightPercentOfScreen(isEssa?0.5f:0.8f);
        dialog.setContent(oneKeyBoardResult);
        dialog.setGravity(Gravity.LEFT);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Blocks on the view model's reply, so it must run off the main thread, as
     * calibrateByOneButton does. A null reply or a missing ERRORCODE gives 6. A non-zero code
     * appends the parseCode message. Code 0 appends the STATE status if present and nothing
     * otherwise. Because a null reply always yields 6, reply is non-null in the else branch.
     * Example: type 2 with ERRORCODE 0 and STATE s appends a newline, the left-top label, a colon
     * and the status text for s, then returns 0.
     */
    private int calibrateByAuto(int type) {

        int resultCode=6;
        JSONObject reply = essabViewModel.calibrateByOneButton(type);
        if(reply!=null){
            resultCode = reply.optInt("ERRORCODE",6);
        }
        String channelStr = returnCalibrateChannel(type)+":";
        if(resultCode!=0){

            String showStr = getString(ErrorCode.parseCode(resultCode));
            oneKeyBoardResult=oneKeyBoardResult+"\n"+channelStr+showStr;

        }else{

            if(reply.has("STATE")){
                int state = reply.optInt("STATE");
                oneKeyBoardResult=oneKeyBoardResult+"\n"+channelStr+getString(ErrorCode.analyseCalibrateStatus(state));
            }
        }
        return resultCode;
    }

    /**
     * Side blind-spot: the use is left or right depending on C53_BSD_CURRENT_DIRECTION, which
     * onViewClicked sets just before.
     */
    private void toBsdPreview() {

        showProgress();
        isSideBsd = true ;
        mViewModel.getUseChannel(Constant.C53_BSD_CURRENT_DIRECTION == 0 ? CalibrationUse.BSD_LEFT : CalibrationUse.BSD_RIGHT);
    }

    /**
     * Top-view blind-spot: same flow, driven by C53_TOP_VIEW_BSD_CURRENT_DIRECTION.
     */
    private void toTopViewBsdPreview() {

        showProgress();
        isSideBsd = false ;
        mViewModel.getUseChannel(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION == 0 ? CalibrationUse.LEFT_TOPVIEW_BSD : CalibrationUse.RIGHT_TOPVIEW_BSD);
    }



    /**
     * The front preview skips the channel lookup and opens the four-dot screen directly with the
     * BEFORE_CAR use, setting the from-ESSB flag first as the blind-spot path does.
     */
    private void to4Dotpreview() {
        EssDataManager.getInstance().refreshFromEssB(true);
        Intent intent = new Intent(this, CommonCalibrateModePreviewActivity.class);
        intent.putExtra("PARAM_CLASS", DotsCalibrationActivity.class.getName());
        intent.putExtra("PARAM_DOTS_USE_TYPE", CalibrationUse.BEFORE_CAR.getValue() );
        startActivity(intent);
    }


    /**
     * Index 0 is left and 1 is right. Angles and status come from the side list, and the height
     * comes from the side-height list at the same index. Any exception, such as a null list or a
     * missing index, returns an empty string, so that block simply drops out of the dialog.
     */
    private String blindResultStr(EssaEssbViewModel.ESSAESSBEntity bsisEntity,boolean isLeft) {

        try{

            int resState = bsisEntity.getBsissList().get(isLeft?0:1).getSt();
            int height = bsisEntity.getBsdcEntity().get(isLeft?0:1).getCarRealHeight();
            int pit=bsisEntity.getBsissList().get(isLeft?0:1).getPit();
            int yaw=bsisEntity.getBsissList().get(isLeft?0:1).getYaw();
            int roll=bsisEntity.getBsissList().get(isLeft?0:1).getRoll();
            String title=isLeft? getString(R.string.left_blind_side):getString(R.string.right_blind_side);
            String angleStr= getAngleStr(title,pit,yaw,roll);
            String heightStr= getRealHStr(height);
            String resultStr= getString(R.string.calibrate_result)+ getString(ErrorCode.analyseCalibrateStatus(resState));
            return angleStr+heightStr+resultStr+"\n\n";
        }catch (Exception e){

            return "";
        }
    }

    /**
     * Same layout as blindResultStr, but reads the top-view status list and the top-view height
     * list.
     */
    private String topResultStr(EssaEssbViewModel.ESSAESSBEntity bsisEntity,boolean isLeft) {
        try{

            int resState =bsisEntity.getBsistList().get(isLeft?0:1).getSt();
            int height = bsisEntity.getBsdtEntity().get(isLeft?0:1).getCarRealHeight();
            int pit=bsisEntity.getBsistList().get(isLeft?0:1).getPit();
            int yaw=bsisEntity.getBsistList().get(isLeft?0:1).getYaw();
            int roll=bsisEntity.getBsistList().get(isLeft?0:1).getRoll();
            String title=isLeft? getString(R.string.left_blind_top):getString(R.string.right_blind_top);
            String angleStr= getAngleStr(title,pit,yaw,roll);
            String heightStr= getRealHStr(height);
            String resultStr= getString(R.string.calibrate_result)+ getString(ErrorCode.analyseCalibrateStatus(resState));
            return angleStr+heightStr+resultStr+"\n\n";
        }catch (Exception e){

            return "";
        }

    }

    /**
     * Front block from the single front entity, whose getBinh value serves as the height; it ends
     * with one newline instead of a blank line.
     */
    private String frontResultStr(EssaEssbViewModel.ESSAESSBEntity bsisEntity) {

        try{

            int resState = bsisEntity.getMoisEntity().getSt();
            int height = bsisEntity.getMoisEntity().getBinh();
            int pit=bsisEntity.getMoisEntity().getPit();
            int yaw=bsisEntity.getMoisEntity().getYaw();
            int roll=bsisEntity.getMoisEntity().getRoll();
            String title=getString(R.string.front_blind);
            String angleStr= getAngleStr(title,pit,yaw,roll);
            String heightStr= getRealHStr(height);
            String resultStr= getString(R.string.calibrate_result)+ getString(ErrorCode.analyseCalibrateStatus(resState));
            return angleStr+heightStr+resultStr+"\n";
        }catch (Exception e){

            return "";
        }

    }

    /**
     * ADAS block: angles and status come from the ADAS entity, while the height comes from the
     * outer entity's getSih. Any exception yields an empty string.
     */
    private String adasResultStr(EssaEssbViewModel.ESSAESSBEntity bsisEntity) {

        try{

            int resState = bsisEntity.getAdasEntity().getSt();
            int height = bsisEntity.getSih();
            int pit=bsisEntity.getAdasEntity().getPit();
            int yaw=bsisEntity.getAdasEntity().getYaw();
            int roll=bsisEntity.getAdasEntity().getRoll();
            String title="ADAS";
            String angleStr= getAngleStr(title,pit,yaw,roll);
            String heightStr= getRealHStr(height);
            String resultStr= getString(R.string.calibrate_result)+ getString(ErrorCode.analyseCalibrateStatus(resState));
            return angleStr+heightStr+resultStr+"\n";
        }catch (Exception e){

            return "";
        }

    }


    /**
     * Example: title "ADAS" with pit 2, yaw -1 and roll 0 gives "ADAS(" followed by the pitch
     * label and 2, a comma, the yaw label and -1, a comma, the roll label and 0, then ")" and a
     * newline.
     */
    private String getAngleStr(String title,int pit,int yaw,int roll){

        return title+"("+ getString(R.string.essab_pitch_angle) +pit+","+ getString(R.string.essab_yaw_angle) +yaw+","+ getString(R.string.essab_roll_angle) +roll+")\n";
    }

    /**
     * Appends the height value exactly as received, with no unit conversion, followed by a
     * newline.
     */
    private String getRealHStr(int height){

        return getString(R.string.essab_actually_height)+height+ "\n";
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_essa_essb_calibration;
    }

}
