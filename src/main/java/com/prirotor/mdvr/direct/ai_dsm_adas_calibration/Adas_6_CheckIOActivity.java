/*
 * Shows the live turn-signal state of the two inputs chosen on the previous screen, with their
 * indices and expected electric levels read from the launching intent. It registers for device
 * messages in doBusiness and unregisters in onDestroy. Each UPDATEIOSTATUS message is parsed, and
 * the status text is updated on the UI thread. Next returns home, shows a completion toast and
 * sets the shared ADAS calibration flag.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adas_6_CheckIOActivity extends AIbaseActivity implements STNetDeviceCallback {
    TextView mTextIoStatus;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;

    /**
     * Filled from intent extras in doBusiness. A missing extra defaults to 0, which points at the
     * first input.
     */
    int leftTurnIOIndex = 0;
    int rightTurnIOIndex = 0;
    int leftTrunElectricLevel = 0;
    int rightTrunElectricLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        RMNetSDK.unregisterDevMsgCallback(this);
        super.onDestroy();
    }

    @Override
    public void initViews(View... args) {

    }

    @Override
    public void doBusiness(Context mContext) {
        RMNetSDK.registerDevMsgCallback(this);
        Intent intent = getIntent();
        // These keys must match the ones Adas_5_SetIOActivity puts into the intent.
        leftTurnIOIndex = intent.getIntExtra("leftIndex", 0);
        rightTurnIOIndex = intent.getIntExtra("rightIndex", 0);
        leftTrunElectricLevel = intent.getIntExtra("leftElectricLevel", 0);
        rightTrunElectricLevel = intent.getIntExtra("rightElectricLevel", 0);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_6_io_check;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_next:
                toHome(this);
                Toast.makeText(MyApp.newInstance(), getString(R.string.calibration_completed), Toast.LENGTH_SHORT).show();
                // Set only here, when the user confirms on this last step.
                Constant.IS_ADAS_CALIBRATE_OK = true;
                break;
        }
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] data, int extra1, int extra2) {
        if (data == null) {
            return;
        }
        // The payload is decoded as UTF-8 JSON. Messages whose KEY is not UPDATEIOSTATUS, or that
        // have no PARAM, are ignored.
        String msg = new String(data, 0, data.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if (!jsonObject.has("KEY") || !jsonObject.getString("KEY").equals("UPDATEIOSTATUS")) {
                return;
            }

            if (!jsonObject.has("PARAM")) {
                return;
            }
            JSONObject paramJsonObj = jsonObject.getJSONObject("PARAM");
            this.parseIoAccFn(paramJsonObj);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    private void parseIoAccFn(JSONObject paramJsonObj) throws JSONException {
        if (!paramJsonObj.has("IO")) {
            return;
        }

        JSONArray ioStates = paramJsonObj.getJSONArray("IO");
        // Entries are picked by position, so the order of the IO array must match the entity order
        // used to build the spinners.
        JSONObject leftIOJj = ioStates.getJSONObject(leftTurnIOIndex);
        JSONObject rightIOJj = ioStates.getJSONObject(rightTurnIOIndex);
        if (leftIOJj == null || rightIOJj == null || !leftIOJj.has("S") || !rightIOJj.has("S")) {
            return;
        }
        int leftS = leftIOJj.getInt("S");
        int rightS = rightIOJj.getInt("S");
        // runOnUiThread moves the text update onto the main thread. Left is tested first: with
        // left index 0, right index 2, both levels 1 and S values 1, 0, 1, the left message is
        // shown even though the right input also matches.
        runOnUiThread(() -> {
            if (leftS == leftTrunElectricLevel) {
                mTextIoStatus.setText(getString(R.string.left_turn_signal_is_on));
            } else if (rightS == rightTrunElectricLevel) {
                mTextIoStatus.setText(getString(R.string.right_turn_signal_is_on));
            } else {
                mTextIoStatus.setText(getString(R.string.no_signal_detected));
            }
        });
    }
}
