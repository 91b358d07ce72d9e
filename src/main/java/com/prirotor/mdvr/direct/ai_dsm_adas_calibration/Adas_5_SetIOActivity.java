/*
 * Lets the user choose which device inputs carry the left and right turn signals, the signal
 * trigger type and the speed source, then opens the IO check screen. onStart asks the view model
 * for the IO alarm settings, and the observers set up in doBusiness fill the spinners from the
 * reply and map the speed source between device values and spinner positions. They also answer the
 * debug mode query by setting debug mode for the ADAS channel with both arguments 0. The Next
 * click edits the cached entity list and sends it back, and only a result of 0 opens
 * Adas_6_CheckIOActivity with the chosen indices and electric levels. A progress dialog is shown
 * before each request and hidden by the matching observer.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.IOAlarmSettingEntity;

import java.util.ArrayList;
import java.util.List;

public class Adas_5_SetIOActivity extends AIbaseActivity {
    Spinner mSpinnerRightTrunIo;
    ImageButton mBtnSpinnerRightTurn;
    Spinner mSpinnerLeftTrunIo;
    ImageButton mBtnSpinnerLeftTurn;
    Button mBtnExit;
    Button mBtnPrevious;
    Button mBtnNext;
    Guideline mGuideline;
    CheckBox mCheckBox1;

    Spinner mSpinnerSignalType;
    ImageButton mBtnSpinnerSignal;
    Spinner mSpinnerSpeedSource;
    ImageButton mBtnSpinner;
    /**
     * Copy of the entities from the last query. The Next click edits them in place and sends the
     * whole list, so inputs that are not turn signals keep their other settings.
     */
    List<IOAlarmSettingEntity> mIOAlarmSettingEntities = new ArrayList<>();
    /**
     * Positions of the inputs that held usage 20 (left) and 19 (right) in the last query, or -1
     * when there is none. After a successful save they hold the saved spinner positions. The Next
     * click uses them to clear the usage of an input that lost its turn role.
     */
    int leftTurnIOIndex = -1;
    int rightTurnIOIndex = -1;
    /**
     * Electric levels read from the turn-signal entities. This screen never changes them and only
     * passes them to the check screen.
     */
    int leftTrunElectricLevel = 0;
    int rightTrunElectricLevel = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... args) {
        // A spinner position equals a trigger condition value. The query observer selects the
        // stored condition by index, and the Next click writes the selected position back.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_textview, getResources().getStringArray(R.array.trigger_source));
        mSpinnerSignalType.setAdapter(arrayAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Rebuilds the input spinners each time settings arrive and labels entity i as IO(i+1), so
        // four entities give IO1 to IO4.
        mViewModel.liveData_queryIOConfig.observe(this, listPair -> {
            List<IOAlarmSettingEntity> entities = listPair.first;
            mIOAlarmSettingEntities.clear();
            mIOAlarmSettingEntities.addAll(entities);
            List<String> ioList = new ArrayList<>();
            // Ends up as the trigger condition of the last entity with usage 19 or 20 in list
            // order. It stays 0 when neither usage is present, so the signal spinner falls back to
            // its first item.
            int triggerCondition = 0;
            for (int i = 0; i < entities.size(); i++) {
                IOAlarmSettingEntity entity = entities.get(i);
                ioList.add("IO" + (i + 1));
                if (entity.getUsage() == 20) {
                    leftTurnIOIndex = i;
                    triggerCondition = entity.getTriggerCondition();
                    leftTrunElectricLevel = entity.getElectricLevel();
                } else if (entity.getUsage() == 19) {
                    rightTurnIOIndex = i;
                    triggerCondition = entity.getTriggerCondition();
                    rightTrunElectricLevel = entity.getElectricLevel();
                }
            }

            mSpinnerLeftTrunIo.setAdapter(new ArrayAdapter(this, R.layout.spinner_textview, ioList));
            mSpinnerRightTrunIo.setAdapter(new ArrayAdapter(this, R.layout.spinner_textview, ioList));
            // An input with no turn role selects the first item. When the device has neither
            // configured, both spinners start on IO1 and Next refuses until they differ.
            mSpinnerLeftTrunIo.setSelection(leftTurnIOIndex == -1 ? 0 : leftTurnIOIndex);
            mSpinnerRightTrunIo.setSelection(rightTurnIOIndex == -1 ? 0 : rightTurnIOIndex);
            mSpinnerSignalType.setSelection(triggerCondition);
            dismissProgress();
        });

        // Any result other than 0 only hides the progress dialog and leaves the user on this
        // screen.
        mViewModel.liveData_setIOConfigResult.observe(this, integer -> {
            dismissProgress();
            switch (integer) {
                case 0:
                    // The indices are refreshed from the spinners only on success. After a failed
                    // save, the next attempt still compares against the indices from the query.
                    rightTurnIOIndex = mSpinnerRightTrunIo.getSelectedItemPosition();
                    leftTurnIOIndex = mSpinnerLeftTrunIo.getSelectedItemPosition();
                    Intent intent = new Intent(this, Adas_6_CheckIOActivity.class);
                    intent.putExtra("leftIndex", leftTurnIOIndex);
                    intent.putExtra("rightIndex", rightTurnIOIndex);
                    intent.putExtra("rightElectricLevel", rightTrunElectricLevel);
                    intent.putExtra("leftElectricLevel", leftTrunElectricLevel);
                    startActivity(intent);
                    break;
            }
        });
        // Only main type 159 picks the alternative speed source list. Type 80 and every other type
        // use the default list.
        int configRes = R.array.speed_source_x1;
        if (GlobalDataUtils.getInstance().getLoginResult().getMainType() != 80) {
            if (GlobalDataUtils.getInstance().getLoginResult().getMainType() == 159) {
                configRes = R.array.speed_source_c6dai;
            }
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_textview, getResources().getStringArray(configRes));
        mSpinnerSpeedSource.setAdapter(arrayAdapter);
        // Device SF values and spinner positions differ: SF 6 selects position 3 and SF 4 selects
        // position 2. Any other value past the last position is clamped to it, so SF 5 with a
        // four-item list selects position 3.
        mViewModel.liveData_getSpeedConfig.observe(this, config -> {
            int sf = config.getSF();
            if (sf == 6) {
                sf = 3;
            } else if (sf == 4) {
                sf = 2;
            } else if (sf > mSpinnerSpeedSource.getAdapter().getCount() - 1) {
                sf = mSpinnerSpeedSource.getAdapter().getCount() - 1;
            }
            mSpinnerSpeedSource.setSelection(sf);
        });
        mViewModel.getSpeedAlarmTriggerSource();
        mViewModel.liveData_setSpeedConfigResult.observe(this, integer -> {
        });

        // Reverses the mapping of the speed config observer: positions 2 and 3 are sent as 4 and
        // 6, and positions 0 and 1 are sent unchanged. Each selection is sent to the device at
        // once, and the result observer above ignores the reply.
        mSpinnerSpeedSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 2) {
                    position = 4;
                } else if (position == 3) {
                    position = 6;
                }
                mViewModel.setSpeedConfig(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // This dialog stays up until the debug mode result arrives. The query reply triggers the
        // set call, and the set call's result hides the dialog.
        showProgress();
        mViewModel.liveData_getDebugMode.observe(this, integer -> {
            mViewModel.setDebugMode(Constant.ADAS_CHANNEL, 0, 0);
        });

        mViewModel.liveData_SetDebugModeResult.observe(this, integer -> {
            dismissProgress();
        });
        mViewModel.getIPCDebugMode(Constant.ADAS_CHANNEL);
    }

    @Override
    protected void onStart() {
        super.onStart();
        showProgress();
        // Runs each time the screen starts, so the spinners are rebuilt from device data when the
        // user comes back from the check screen.
        mViewModel.queryIOAlarmSetting();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_5_io_set;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_spinner_right_turn:
                mSpinnerRightTrunIo.performClick();
                break;
            case R.id.btn_spinner_left_turn:
                mSpinnerLeftTrunIo.performClick();
                break;
            case R.id.btn_exit:
                toHome(this);
                break;
            case R.id.btn_previous:
                finish();
                break;
            case R.id.btn_next:
                // Both checks return before showProgress. When either fails, no request is sent
                // and the entity list is left untouched.
                if (!mCheckBox1.isChecked()) {
                    Toast.makeText(this, getString(R.string.adas_set_io_message_1), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mSpinnerLeftTrunIo.getSelectedItemPosition() == mSpinnerRightTrunIo.getSelectedItemPosition()) {
                    Toast.makeText(this, getString(R.string.adas_set_io_message_2), Toast.LENGTH_SHORT).show();
                    return;
                }
                showProgress();
                // Every entity gets the selected trigger condition. The selected left input gets
                // usage 20 and the right gets 19. An input that held a turn usage before gets 0
                // when neither spinner now selects it. All others keep their usage.
                for (int i = 0; i < mIOAlarmSettingEntities.size(); i++) {
                    IOAlarmSettingEntity entity = mIOAlarmSettingEntities.get(i);
                    entity.setTriggerCondition(mSpinnerSignalType.getSelectedItemPosition());
                    if (i == mSpinnerLeftTrunIo.getSelectedItemPosition()) {
                        entity.setUsage(20);
                    } else if (i == mSpinnerRightTrunIo.getSelectedItemPosition()) {
                        entity.setUsage(19);
                    }
                    // Example: the last query had left at index 1, and the user now picks left 2
                    // and right 0. At i = 1 neither spinner matches, so usage becomes 0. Had right
                    // been set to 1 instead, the branch above gives usage 19, and this test does
                    // not apply because i equals the right selection.
                    if (leftTurnIOIndex != -1 && i == leftTurnIOIndex && mSpinnerLeftTrunIo.getSelectedItemPosition() != leftTurnIOIndex && i != mSpinnerRightTrunIo.getSelectedItemPosition()) {
                        entity.setUsage(0);
                    }
                    if (rightTurnIOIndex != -1 && i == rightTurnIOIndex && mSpinnerRightTrunIo.getSelectedItemPosition() != rightTurnIOIndex && i != mSpinnerLeftTrunIo.getSelectedItemPosition()) {
                        entity.setUsage(0);
                    }
                }
                // Sends the edited list. The outcome arrives through liveData_setIOConfigResult.
                mViewModel.setIOConfig(mIOAlarmSettingEntities);
                break;
            case R.id.btn_spinner_signal:
                mSpinnerSignalType.performClick();
                break;
            case R.id.btn_spinner:
                mSpinnerSpeedSource.performClick();
                break;
        }
    }
}
