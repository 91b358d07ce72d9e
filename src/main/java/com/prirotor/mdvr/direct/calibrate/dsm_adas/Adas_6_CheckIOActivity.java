/*
 * Shows the live turn-signal state so the installer can check the configured turn-signal input at
 * the end of ADAS calibration. doBusiness reads the IO indexes, expected levels and signal type
 * from the launching intent and registers this activity for device messages, and onDestroy
 * unregisters it. Each device message is decoded as JSON. Only the branch whose KEY matches the
 * configured signal type is evaluated, and it ends in one of three helpers that write the status
 * text on the UI thread. The next button marks ADAS calibration as done in Constant and returns
 * home.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.OBDInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.smartpad.R;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adas_6_CheckIOActivity extends AIbaseActivity implements STNetDeviceCallback {
    @BindView(com.prirotor.mdvr.direct.R.id.text_io_status)
    TextView mTextIoStatus;
    @BindView(R.id.btn_exit)
    Button mBtnExit;
    @BindView(R.id.btn_previous)
    Button mBtnPrevious;
    @BindView(com.prirotor.mdvr.direct.R.id.btn_next)
    Button mBtnNext;

    /**
     * Position of the left-turn input inside the IO array of an UPDATEIOSTATUS message; it is read
     * only in electric-level mode.
     */
    int leftTurnIOIndex = 0;
    int rightTurnIOIndex = 0;
    /**
     * S value that counts as "left turn on" when compared with the left input's entry; the
     * right-side field below plays the same role for the right input.
     */
    int configedLeftTrunElectricLevel = 0;
    int configedRightTrunElectricLevel = 0;
    /**
     * These three values match the TurnSignalType intent extra and select which device message
     * branch is honoured.
     */
    private final int TURN_SIGNAL_ELECTRIC_LEVEL = 0;//电平
    private final int TURN_SIGNAL_PULSE = 1;//脉冲
    private final int TURN_SIGNAL_OBD = 2;//OBD proprietary
    /**
     * doBusiness overwrites this, and a missing extra also yields 0, so electric-level mode is the
     * fallback.
     */
    int turnSignalType = TURN_SIGNAL_ELECTRIC_LEVEL;//转向灯类型


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the SDK from calling back into an activity
        // that is being torn down.
        RMNetSDK.unregisterDevMsgCallback(this);
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return com.prirotor.mdvr.direct.R.layout.activity_ai_adas_6_io_check;
    }

    @Override
    public void initViews(View... views) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // Paired with the unregister in onDestroy.
        RMNetSDK.registerDevMsgCallback(this);
        Intent intent = getIntent();
        // Missing extras default to 0, so without them entry 0 is checked for both sides and level
        // 0 counts as active.
        leftTurnIOIndex = intent.getIntExtra("leftIndex", 0);
        rightTurnIOIndex = intent.getIntExtra("rightIndex", 0);
        configedLeftTrunElectricLevel = intent.getIntExtra("leftElectricLevel", 0);
        configedRightTrunElectricLevel = intent.getIntExtra("rightElectricLevel", 0);
        turnSignalType = intent.getIntExtra("TurnSignalType", 0);
    }

    @OnClick({R.id.btn_exit, R.id.btn_previous, com.prirotor.mdvr.direct.R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case com.prirotor.mdvr.direct.R.id.btn_next:
                toHome(this);//back to ai home page
                // The toast uses the application context from MyApp, so it is not bound to this
                // activity's lifetime.
                Toast.makeText(MyApp.newInstance(), getString(com.prirotor.mdvr.direct.R.string.calibration_completed), Toast.LENGTH_SHORT).show();//tip adas calibration success
                // Set only by this button, so opening this screen alone does not mark ADAS
                // calibration as complete.
                Constant.IS_ADAS_CALIBRATE_OK = true;
                break;
        }
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int length, int errorType) {
        // Null payloads are dropped. The whole array is decoded as UTF-8, and the length argument
        // is not consulted.
        if (bytes==null) return;
        String message = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject=new JSONObject(message);
            // Messages without a KEY are ignored, and parse failures go to the JSONException
            // handler at the end.
            if (!jsonObject.has("KEY")) return;

            //check turn signal:electric level
            if ("UPDATEIOSTATUS".equals(jsonObject.getString("KEY"))&&turnSignalType==TURN_SIGNAL_ELECTRIC_LEVEL) {
                // Electric-level mode compares each side's S value with its configured level. For
                // example, with leftIndex 2 and leftElectricLevel 1, IO[2].S = 1 shows left turn
                // on.
                if (!jsonObject.has("PARAM")) return;
                JSONObject paramObj=jsonObject.getJSONObject("PARAM");
                if (!paramObj.has("IO")) return;
                JSONArray ioJsonArray=paramObj.getJSONArray("IO");
                // getJSONObject throws JSONException when the index is outside the array, which
                // ends in the catch below without changing the text.
                JSONObject leftTurn=ioJsonArray.getJSONObject(leftTurnIOIndex);
                JSONObject rightTurn=ioJsonArray.getJSONObject(rightTurnIOIndex);
                if (leftTurn==null || rightTurn==null|| (!leftTurn.has("S")) || (!rightTurn.has("S"))) return;
                int leftT=leftTurn.getInt("S");
                int rightT=rightTurn.getInt("S");

                // Left is tested first, so when both inputs match their levels only the left turn
                // is shown.
                if (leftT==configedLeftTrunElectricLevel) {
                    showLeftTurn();
                }else if (rightT==configedRightTrunElectricLevel) {
                    showRightTurn();
                }else {
                    showNoTurn();
                }

                //check turn signal:OBD proprietary
            }else if ("UPLOADGPSINFO".equals(jsonObject.getString("KEY"))&&turnSignalType==TURN_SIGNAL_OBD) {
                if (!jsonObject.has("PARAM")) return;
                String params=jsonObject.getString("PARAM");
                // A substring test skips GPS uploads with no OBD section before the Gson parse
                // runs.
                if (!params.contains("OBD")) return;
                // Gson maps the PARAM text onto BaseInfoEntity, and only its OBD part is used; a
                // missing OBD part returns below.
                OBDInfo obdInfo=new Gson().fromJson(params,BaseInfoEntity.class).getObdInfo();
                if (obdInfo==null) return;
                int turnSignal=obdInfo.getTurnDirection();
                if (turnSignal==1) {
                    showLeftTurn();
                }else if (turnSignal==2) {
                    showRightTurn();
                }else {
                    showNoTurn();
                }

                //check turn signal:pulse
            }else if ("DEVINFOCHANGEUPLOAD".equals(jsonObject.getString("KEY"))&&turnSignalType==TURN_SIGNAL_PULSE) {
                if (!jsonObject.has("PARAM")) return;
                String params=jsonObject.getString("PARAM");
                if (!params.contains("IOINFO")) return;
                JSONObject ioInfo=new JSONObject(params);
                int turn=ioInfo.getJSONObject("IOINFO").getInt("TURN");
                // Values other than 0, 1 and 2 match no branch and leave the current text
                // unchanged.
                if (turn==0){
                    showNoTurn();
                }else if (turn==1){
                    showLeftTurn();
                }else if (turn==2){
                    showRightTurn();
                }
            }
        } catch (JSONException e) {
            // Malformed or incomplete JSON is passed to the shared handler, and the status text
            // keeps its last value.
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Each helper posts through runOnUiThread so the TextView is changed on the main thread,
     * whichever thread delivers the device callback.
     */
    private void showLeftTurn() {
        runOnUiThread(() -> mTextIoStatus.setText(getString(com.prirotor.mdvr.direct.R.string.left_turn_signal_is_on)));//left turn signal is on
    }
    private void showRightTurn() {
        runOnUiThread(() -> mTextIoStatus.setText(getString(com.prirotor.mdvr.direct.R.string.right_turn_signal_is_on)));//right turn signal is on
    }
    private void showNoTurn() {
        runOnUiThread(() -> mTextIoStatus.setText(getString(com.prirotor.mdvr.direct.R.string.no_signal_detected)));//no turn signal is detected
    }
}
