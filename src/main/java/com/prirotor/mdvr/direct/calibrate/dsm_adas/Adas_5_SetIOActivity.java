/*
 * Runs the IO step of the ADAS calibration, where the user picks which IO inputs carry the left
 * and right turn signals, the turn-signal trigger type and the speed source, and then writes them
 * to the device through mViewModel. doBusiness registers LiveData observers and starts three
 * requests: speed trigger source, IPC debug mode and turning signal type. The reply to the turning
 * signal type request, whether it succeeds or fails, starts the IO alarm query. That query's
 * observer fills the shared entity list and the IO spinners. The Next button rewrites that list in
 * place, sends it, and on a zero result opens Adas_6_CheckIOActivity with the chosen indices and
 * electric levels.
 */
package com.prirotor.mdvr.direct.calibrate.dsm_adas;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.IOAlarmSettingEntity;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：IO配置
 */


public class Adas_5_SetIOActivity extends AIbaseActivity {


    /**
     * Adas_5_SetIOActivity_ViewBinding assigns these view references and sets them back to null in
     * its unbind; clicks on the buttons are routed to onViewClicked.
     */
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
    Group mGroupIo;
    TextView mTextViewSetIOTip;


    /**
     * Set to false just before the loaded speed config selects a different spinner item. The listener then
     * swallows that one callback instead of writing the value back to the device.
     */
    boolean mIsNeedSetSpeedSource = false;


    /**
     * Holds the entities from the latest IO query. The Next handler edits these same objects in
     * place and then sends the whole list back.
     */
    List<IOAlarmSettingEntity> mIOAlarmSettingEntities = new ArrayList<>();

    /**
     * Index of the IO marked as left turn (usage 20), or -1 if the query found none. After a
     * successful save it becomes the spinner position, so pressing Next again clears that entity
     * first.
     */
    int leftTurnIOIndex = -1;
    /**
     * Same as leftTurnIOIndex, for the right turn input, which is marked by usage 19.
     */
    int rightTurnIOIndex = -1;

    /**
     * Electric levels of the left and right turn entities, taken from the query and refreshed on
     * Next. They are passed to the check step as extras.
     */
    int leftTrunElectricLevel = 0;
    int rightTrunElectricLevel = 0;

    /**
     * Turning signal type reported by the device. It stays -1 when that request fails, and Next
     * only writes a type back when it is not -1.
     */
    int turnSignalType = -1;

    @Override
    public int bindLayout() {
        return R.layout.activity_ai_adas_5_io_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View... views) {
        // The three trigger types, where position 2 is the OBD entry that the listener below and
        // the Next handler treat specially. The failure observer later replaces this adapter with
        // the first two items only.
        String[] items = {getString(R.string.trigger_source_item1), getString(R.string.trigger_source_item2),getString(R.string.obd)};
        ArrayAdapter signalTypeAdapter = new ArrayAdapter(this, R.layout.spinner_textview, items);
        mSpinnerSignalType.setAdapter(signalTypeAdapter);

        mSpinnerSignalType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With OBD no IO inputs are used, so the left and right IO pickers are hidden.
                if (position == 2) {
                    //obd
                    mGroupIo.setVisibility(View.GONE);
                } else {
                    mGroupIo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When the tip is not shown, the confirmation checkbox is hidden too; onViewClicked only
        // requires the box to be checked when this flag is set.
        if (!VersionManager.preview_showAdasSetIOTip) {
            mTextViewSetIOTip.setVisibility(View.GONE);
            mCheckBox1.setVisibility(View.GONE);
        }
    }

    @Override
    public void doBusiness(Context mContext) {

        // Runs after queryIOAlarmSetting, which is only requested once the turning signal type
        // reply or failure arrives. The pair holds the entity list and the device's IO count.
        mViewModel.liveData_queryIOConfig.observe(this, listPair -> {
            mIOAlarmSettingEntities.clear();
            mIOAlarmSettingEntities.addAll(listPair.first);

            int ioCount = listPair.second;
            List<String> ioItems = new ArrayList<>();
            // This local shadows the field and ends up as the trigger condition of the last left
            // or right turn entity found. this.turnSignalType below still means the field, because
            // this inside a lambda is the activity.
            int turnSignalType = 0;
            // Stops at the smaller of the IO count and the list size, so each spinner item has an
            // entity; for example, a count of 4 with 3 entities yields IO1 to IO3.
            for (int i = 0; i < ioCount; i++) {
                if (i >= mIOAlarmSettingEntities.size()) {
                    break;
                }

                IOAlarmSettingEntity ioAlarmSettingEntity = mIOAlarmSettingEntities.get(i);
                ioItems.add(getString(R.string.io) + (i + 1));

                if (ioAlarmSettingEntity.getUsage() == 20) {
                    leftTurnIOIndex = i;
                    turnSignalType = ioAlarmSettingEntity.getTriggerCondition();
                    leftTrunElectricLevel = ioAlarmSettingEntity.getElectricLevel();
                } else if (ioAlarmSettingEntity.getUsage() == 19) {
                    rightTurnIOIndex = i;
                    turnSignalType = ioAlarmSettingEntity.getTriggerCondition();
                    rightTrunElectricLevel = ioAlarmSettingEntity.getElectricLevel();
                }
            }

            ArrayAdapter leftTurnSpinnerAdapter = new ArrayAdapter(Adas_5_SetIOActivity.this, R.layout.spinner_textview, ioItems);
            ArrayAdapter rightTurnSpinnerAdapter = new ArrayAdapter(Adas_5_SetIOActivity.this, R.layout.spinner_textview, ioItems);

            mSpinnerLeftTrunIo.setAdapter(leftTurnSpinnerAdapter);
            mSpinnerRightTrunIo.setAdapter(rightTurnSpinnerAdapter);
            // When no input is assigned to a turn, that turn's spinner falls back to the first IO.
            mSpinnerLeftTrunIo.setSelection(leftTurnIOIndex == -1 ? 0 : leftTurnIOIndex);
            mSpinnerRightTrunIo.setSelection(rightTurnIOIndex == -1 ? 0 : rightTurnIOIndex);
            // If the field is -1 (type request failed) or 1, the spinner shows the stored trigger
            // condition; if it is 0, the spinner shows OBD. Any other field value leaves the
            // spinner unchanged.
            if (this.turnSignalType == -1) {
                mSpinnerSignalType.setSelection(turnSignalType);
            } else if (this.turnSignalType == 0) {
                mSpinnerSignalType.setSelection(2);
            } else if (this.turnSignalType == 1) {
                mSpinnerSignalType.setSelection(turnSignalType);
            }
            // Closes the progress shown before getTurningSignalType.
            dismissProgress();
        });

        // A result of zero means the IO config was saved. The current spinner positions become the
        // stored indices, and the check step receives them along with the electric levels and the
        // signal type position.
        mViewModel.liveData_setIOConfigResult.observe(this, integer -> {
            dismissProgress();
            if (integer == 0) {
                rightTurnIOIndex = mSpinnerRightTrunIo.getSelectedItemPosition();
                leftTurnIOIndex = mSpinnerLeftTrunIo.getSelectedItemPosition();
                Intent intent = new Intent(Adas_5_SetIOActivity.this, Adas_6_CheckIOActivity.class);
                intent.putExtra("leftIndex", leftTurnIOIndex);
                intent.putExtra("rightIndex", rightTurnIOIndex);
                intent.putExtra("rightElectricLevel", rightTrunElectricLevel);
                intent.putExtra("leftElectricLevel", leftTrunElectricLevel);
                intent.putExtra("TurnSignalType", mSpinnerSignalType.getSelectedItemPosition());
                startActivity(intent);
            }
        });
        // The speed source labels depend on the login's main type: three items for 159, four
        // otherwise. Spinner positions map to device values by the same rule in both directions
        // below.
        List<String> items = new ArrayList<>();
        if (GlobalDataUtils.getInstance().getLoginResult().getMainType() == 159) {
            items.add(getString(R.string.speed_source_c6dai_item1));
            items.add(getString(R.string.speed_source_c6dai_item2));
            items.add(getString(R.string.speed_source_c6dai_item3));
        } else {
            items.add(getString(R.string.speed_source_x1_item1));
            items.add(getString(R.string.speed_source_x1_item2));
            items.add(getString(R.string.speed_source_x1_item3));
            items.add(getString(R.string.speed_source_x1_item4));
        }
        ArrayAdapter speedSourceAdapter = new ArrayAdapter(Adas_5_SetIOActivity.this, R.layout.spinner_textview, items);
        mSpinnerSpeedSource.setAdapter(speedSourceAdapter);
        mViewModel.liveData_getSpeedConfig.observe(this, config -> {
            // Maps the device value to a spinner position: 6 becomes 3, 4 becomes 2, and anything
            // else is clamped to the last index. For example, 5 with four items becomes 3, while 1
            // stays 1.
            int sf = config.getSF();
            if (sf == 6) {
                sf = 3;
            } else if (sf == 4) {
                sf = 2;
            } else {
                if (sf > mSpinnerSpeedSource.getAdapter().getCount() - 1) {

                    sf = mSpinnerSpeedSource.getAdapter().getCount() - 1;
                }
            }
            // A spinner only calls onItemSelected when the position actually changes, so the flag
            // is cleared only in that case. Clearing it otherwise would swallow the user's next
            // real choice.
            if (mSpinnerSpeedSource.getSelectedItemPosition() != sf) {
                mIsNeedSetSpeedSource = false;
            }
            mSpinnerSpeedSource.setSelection(sf);


        });
        // The reply reaches the liveData_getSpeedConfig observer above, which reads the adapter's
        // count, so the adapter has to be set before this call.
        mViewModel.getSpeedAlarmTriggerSource();
        mViewModel.liveData_setSpeedConfigResult.observe(this, integer -> {
            return;
        });
        mSpinnerSpeedSource.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // the first selection comes from loading the current config, not from the user
                if (!mIsNeedSetSpeedSource) {
                    mIsNeedSetSpeedSource = true;
                    return;
                }


                // Reverses the load mapping: position 2 is sent as 4 and position 3 as 6, while
                // positions 0 and 1 are sent unchanged.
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


        // This progress covers the debug-mode exchange and is closed by the set result.
        showProgress();
        mViewModel.liveData_getDebugMode.observe(this, integer -> {
            // Whatever mode is read back, the ADAS channel is then set with 0 and 0b011.
            mViewModel.setDebugMode(Constant.ADAS_CHANNEL, 0, 0b011);
        });
        mViewModel.liveData_SetDebugModeResult.observe(this, integer -> {
            dismissProgress();
        });
        mViewModel.getIPCDebugMode(Constant.ADAS_CHANNEL);

        // A null value is ignored, and each handled value is reset to null, so the stored value
        // redelivered on a later observe does nothing.
        mViewModel.liveData_getTurningSignalType.observe(this, type -> {
            if (type == null) {
                return;
            }
            turnSignalType = type;
            // Type 0 selects the OBD entry; the IO query runs in either case.
            if (type == 0) {
                mSpinnerSignalType.setSelection(2);
            }
            mViewModel.queryIOAlarmSetting();
            mViewModel.liveData_getTurningSignalType.setValue(null);
        });
        // On failure the IO query still runs, but the signal type spinner loses its OBD entry and
        // is left with two items.
        mViewModel.liveData_getTurningSignalTypeFailed.observe(this, value -> {
            if (value == null) {
                return;
            }
            mViewModel.queryIOAlarmSetting();

            String[] items1 = {getString(R.string.trigger_source_item1), getString(R.string.trigger_source_item2)};
            ArrayAdapter signalTypeAdapter = new ArrayAdapter(Adas_5_SetIOActivity.this, R.layout.spinner_textview, items1);
            mSpinnerSignalType.setAdapter(signalTypeAdapter);

            mViewModel.liveData_getTurningSignalTypeFailed.setValue(null);
        });

        mViewModel.liveData_setTurningSignalTypeResult.observe(this, value -> {
            if (value == null) {
                return;
            }
            mViewModel.liveData_setTurningSignalTypeResult.setValue(null);
        });

        // A second progress round, closed by the IO query observer.
        showProgress();
        mViewModel.getTurningSignalType();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Handles clicks for every button bound in Adas_5_SetIOActivity_ViewBinding; the small image
     * buttons only open their matching spinner.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_spinner_right_turn:

                mSpinnerRightTrunIo.performClick();
                break;
            case R.id.btn_spinner_left_turn:

                mSpinnerLeftTrunIo.performClick();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_exit:

                // Exit leaves the calibration flow through toHome, while previous only finishes
                // this step.
                toHome(this);
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:

                finish();
                break;
            case R.id.btn_next:

                //查看提示是否勾选
                if (VersionManager.preview_showAdasSetIOTip) {
                    if (!mCheckBox1.isChecked()) {
                        Toast.makeText(getApplicationContext(), getString(R.string.adas_set_io_message_1), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // The same IO cannot serve both turns unless OBD is chosen, since IO inputs are
                // unused in that case.
                if (mSpinnerLeftTrunIo.getSelectedItemPosition() == mSpinnerRightTrunIo.getSelectedItemPosition()) {

                    if (mSpinnerSignalType.getSelectedItemPosition() != 2) {
                        Toast.makeText(getApplicationContext(), getString(R.string.adas_set_io_message_2), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }


                showProgress();

                // Frees the inputs that the loaded config, or the last save, marked as turn
                // signals, so moving a turn to another IO does not leave the old one in use.
                if (leftTurnIOIndex != -1) {
                    mIOAlarmSettingEntities.get(leftTurnIOIndex).setUsage(0);
                    mIOAlarmSettingEntities.get(leftTurnIOIndex).setEnable(0);
                }
                if (rightTurnIOIndex != -1) {
                    mIOAlarmSettingEntities.get(rightTurnIOIndex).setUsage(0);
                    mIOAlarmSettingEntities.get(rightTurnIOIndex).setEnable(0);
                }


                // Every entity gets the selected signal type position as its trigger condition.
                // When OBD is not chosen, the two selected positions are marked left (20) and
                // right (19) and enabled; for example, left 0 and right 2 set entity 0 to usage 20
                // and entity 2 to usage 19.
                for (int i = 0; i < mIOAlarmSettingEntities.size(); i++) {
                    IOAlarmSettingEntity ioAlarmSettingEntity = mIOAlarmSettingEntities.get(i);
                    ioAlarmSettingEntity.setTriggerCondition(mSpinnerSignalType.getSelectedItemPosition());

                    if (mSpinnerSignalType.getSelectedItemPosition() != 2) {


                        if (i == mSpinnerLeftTrunIo.getSelectedItemPosition()) {
                            ioAlarmSettingEntity.setUsage(20);
                            ioAlarmSettingEntity.setEnable(1);
                            // The level is only read, not changed, so the check step receives the
                            // entity's existing level.
                            leftTrunElectricLevel = ioAlarmSettingEntity.getElectricLevel();
                        } else if (i == mSpinnerRightTrunIo.getSelectedItemPosition()) {
                            ioAlarmSettingEntity.setUsage(19);
                            ioAlarmSettingEntity.setEnable(1);
                            rightTrunElectricLevel = ioAlarmSettingEntity.getElectricLevel();
                        }
                    }
                }

                // The result arrives in liveData_setIOConfigResult, which starts the next step.
                mViewModel.setIOConfig(mIOAlarmSettingEntities);

                // The type is written only if the device reported one: 0 for OBD, and 1 for the
                // other two choices.
                if (turnSignalType != -1) {
                    if (mSpinnerSignalType.getSelectedItemPosition() == 2) {

                        mViewModel.setTurningSignalType(0);
                    } else {
                        mViewModel.setTurningSignalType(0b01);
                    }
                }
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
