/*
 * Builds and keeps refreshing a table of vehicle OBD readings and six-axis motion values for a
 * device status screen. getData subscribes to EventBus for the speed unit, observes the VIN from a
 * calibration view model and registers this object for device messages; fillView then draws the
 * table once with every value absent. Each device message with key UPLOADGPSINFO is parsed, the
 * last non-null DT1 and X6Info are kept with a tolerance for runs of empty reports, and the whole
 * table is rebuilt on the UI thread through setOBDData. Fields such as unit, VIN, isSupportOBD and
 * the last-info fields are written by these callbacks and read while rows are built. childClear
 * undoes the registrations.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.DT1;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.SpeedAlarmConfig;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.fragment.FragmentEditTextDialog;
import com.prirotor.mdvr.direct.util.UnitUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Messages that arrive before fillView has stored a table are dropped, so fillView has to run
 * before any live data can be drawn.
 */
public class DT1OBDstatusManager extends BaseManager implements STNetDeviceCallback {


    /**
     * Filled by the liveData_getVin observer; while it is empty the VIN row shows the input prompt
     * text instead.
     */
    String VIN = "";
    /**
     * Stays null until fillView runs, and deviceMsgCallback ignores every message while it is
     * null.
     */
    TableLayout tableLayout;
    /**
     * Last non-null DT1 received; it is kept through short runs of reports without OBD data and
     * cleared only under the count and time rule in deviceMsgCallback.
     */
    private DT1 mLastOBDInfo;
    private X6Info mLastX6Info;

    SmartpadAiCalibrationViewModel mSmartpadAiCalibrationViewModel;
    /**
     * Speed unit from SpeedAlarmConfig: 1 switches speed, distance and fuel figures to imperial;
     * any other value keeps metric.
     */
    private int unit = 0;
    /**
     * Counts consecutive reports without a DT1; a report that has one resets it to 0.
     */
    private int mCountOfCountinuousNullObdInfo = 0;
    private int mCountOfCountinuousNullX6Info = 0;
    /**
     * Written from DT1.isAuthorized in setOBDData before the VIN and car-type rows are built; it
     * controls whether those rows can be clicked, and keeps its previous value when setOBDData
     * gets null.
     */
    boolean isSupportOBD = false;


    @Override
    public void getData() {
        EventBus.getDefault().register(this);
        mSmartpadAiCalibrationViewModel = new SmartpadAiCalibrationViewModel();
        // The observer is bound to the hosting activity cast to LifecycleOwner; the VIN reaches
        // this class only through this callback, not as a return value of getVin.
        mSmartpadAiCalibrationViewModel.liveData_getVin.observe((LifecycleOwner) getActivityWeakReference().get(), s -> {
            VIN = s;
        });
        mSmartpadAiCalibrationViewModel.getSpeedAlarmTriggerSource();
        mSmartpadAiCalibrationViewModel.getVin();
        // From here on deviceMsgCallback receives device messages, but drops them until fillView
        // has stored the table.
        BaseBiz.registerDevMsgCallback(DT1OBDstatusManager.this);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeedConfigReceived(SpeedAlarmConfig speedAlarmConfig) {
        unit = speedAlarmConfig.getUN();
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> list = setOBDData(null, null);

        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, list);


    }

    @Override
    public void childClear() {
        EventBus.getDefault().unregister(this);
        BaseBiz.unRegisterDevMsgCallback(this);
        // Runs the unregister once more on the shared single-thread config executor; an exception
        // thrown there is passed to ExceptionHandler instead of escaping.
        Observable.fromCallable(() -> {
            BaseBiz.unRegisterDevMsgCallback(this);
            return 0;
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig)).subscribe(integer -> {
        }, exception -> {
            ExceptionHandler.INSTANCE.handle(exception);
        });
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int length, int errorType) {
        if (data != null && tableLayout != null)
        {
            // Decodes the whole byte array as UTF-8; the length argument is not used here.
            String strInfo = new String(data, 0, data.length, Charset.forName("utf-8"));
            try {
                JSONObject jsonObject = new JSONObject(strInfo);
                if (jsonObject.has("KEY")) {
                    String key = jsonObject.getString("KEY");
                    if ("UPLOADGPSINFO".equals(key)) {
                        if (!jsonObject.has("PARAM")) {
                            return;
                        }
                        String param = jsonObject.getString("PARAM");
                        BaseInfoEntity baseInfoEntity = new Gson().fromJson(param, BaseInfoEntity.class);
                        // Reports carrying an IButton or an obdInfo entry return here, so they
                        // neither refresh the table nor count as empty reports.
                        if (baseInfoEntity != null && baseInfoEntity.getIButton() != null) {
                            return;
                        }


                        if (baseInfoEntity != null && baseInfoEntity.getObdInfo() != null) {
                            return;
                        }


                        DT1 tempOBDInfo = null;
                        X6Info tempX6Info = null;
                        if (baseInfoEntity != null) {
                            tempOBDInfo = baseInfoEntity.getDT1();
                            tempX6Info = baseInfoEntity.getX6Info();
                        }

                        DT1 finalTempOBDInfo = tempOBDInfo;
                        X6Info finalTempX6Info = tempX6Info;
                        // All writes to the last-info fields and counters happen inside this
                        // runnable on the UI thread that owns tableLayout, as does the rebuild of
                        // the rows.
                        tableLayout.post(() -> {
                            if (finalTempOBDInfo != null) {
                                mLastOBDInfo = finalTempOBDInfo;
                                mCountOfCountinuousNullObdInfo = 0;
                                setLastValidValueTime(System.currentTimeMillis());
                            } else {
                                // The DT1 is cleared only after at least 5 empty reports in a row
                                // and more than 5000 ms since the last valid one. Example with one
                                // report per second and a valid one at t=0: at t=5 s the count is
                                // 5 but 5000 is not above 5000, so it is kept; at t=6 s the count
                                // is 6 and 6000 > 5000, so it is cleared.
                                if (++mCountOfCountinuousNullObdInfo >= 5
                                        && System.currentTimeMillis() - getLastValidValueTime() > MAX_INTERVAL_TIME * 1000) {
                                    mLastOBDInfo = null;
                                }
                            }


                            if (finalTempX6Info != null) {
                                mLastX6Info = finalTempX6Info;
                                mCountOfCountinuousNullX6Info = 0;
                            } else {
                                // Six-axis data has no time check: the fifth consecutive report
                                // without X6Info clears it, and the axis rows drop back to 0.00.
                                if (++mCountOfCountinuousNullX6Info >= 5) {
                                    mLastX6Info = null;
                                }
                            }
                            // Each message rebuilds every row from scratch, so the displayed
                            // values always come from the last kept DT1 and X6Info, not just from
                            // this message.
                            List<View> list = setOBDData(mLastOBDInfo, mLastX6Info);
                            tableLayout.removeAllViews();
                            updateAllViewListToTableLayout(tableLayout, list);
                            initialTablelayoutBackground(tableLayout);
                        });

                    }
                }
            } catch (JSONException exception) {
                // A malformed payload is handed to ExceptionHandler and the table keeps its
                // current rows.
                ExceptionHandler.INSTANCE.handle(exception);
            }
        }
    }

    /**
     * Time of the last report that carried a DT1 (System.currentTimeMillis); it starts at 0, so
     * the time condition is already met when no valid report has ever arrived.
     */
    private long lastValidValueTime;
    /**
     * In seconds; deviceMsgCallback multiplies it by 1000 before comparing with milliseconds.
     */
    private int MAX_INTERVAL_TIME = 5;

    public void setLastValidValueTime(long lastValidValueTime) {
        this.lastValidValueTime = lastValidValueTime;
    }

    public long getLastValidValueTime() {
        return lastValidValueTime;
    }

    public List<View> setOBDData(DT1 obdInfo, X6Info x6Info)
    {
        List<View> list = new ArrayList<>();
        // Pattern ##0.00 with English symbols always prints a dot and at least one integer digit:
        // 1234 / 100.0 gives 12.34 and 5 / 100.0 gives 0.05.
        DecimalFormat twoinnteger = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        String unitstr = "";
        String distanceUnitStr = "";

        // Any unit other than 1 falls to the metric strings.
        if (unit == 1) {
            unitstr = getString(R.string.device_status_speed_unit_mi);
            distanceUnitStr = "miles";
        } else {
            unitstr = getString(R.string.obd_unit_speed);
            distanceUnitStr = getString(R.string.obd_unit_distance);
        }

        String unconnected = getString(R.string.connect_status_unconnected);

        String moduleStatusValue = null;

        if (obdInfo != null) {
            // Link status 1 and 2 both show the parse-success text, 3 shows parse failure, and any
            // other value shows unconnected.
            if (obdInfo.getLinkStatus() == 1) {
                moduleStatusValue = getString(R.string.obd_parse_success);
            } else if (obdInfo.getLinkStatus() == 2) {
                moduleStatusValue = getString(R.string.obd_parse_success);
            } else if (obdInfo.getLinkStatus() == 3) {
                moduleStatusValue = getString(R.string.obd_parse_fail);
            } else {
                moduleStatusValue = getString(R.string.connect_status_unconnected);
            }
            isSupportOBD = obdInfo.isAuthorized();
        } else {
            moduleStatusValue = unconnected;
        }

        list.add(setSingleDeviceRow("OBD",
                getString(R.string.module_status),
                moduleStatusValue,
                null));

        String vin = getString(R.string.input_vin_tip);
        if (!TextUtils.isEmpty(VIN)) {
            vin = VIN;
        }
        // The VIN value is drawn underlined and bold; when authorized it is coloured and opens an
        // edit dialog, otherwise it is grey and not clickable.
        list.add(setSingleDeviceRow("", getString(R.string.vin), vin, (type, name, value, btn_first, btn_second) -> {
            value.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            value.getPaint().setFakeBoldText(true);
            if (isSupportOBD) {
                value.setTextColor(((FragmentActivity) getActivityWeakReference().get()).getResources().getColor(R.color.text_selected_color));
                value.setOnClickListener((View view) -> {
                    FragmentEditTextDialog dialog = new FragmentEditTextDialog();
                    dialog.setHint(getString(R.string.input_vin_tip));
                    dialog.setTitle(getString(R.string.vin));
                    dialog.setOnOKListener((String e) -> {
                        // A non-empty entry is sent through setVin and shown at once without
                        // waiting for the device; an empty entry keeps the dialog open and shows a
                        // toast.
                        if (!TextUtils.isEmpty(e)) {
                            mSmartpadAiCalibrationViewModel.setVin(e);
                            value.setText(e);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(value.getContext(), "Do not input incorrect value!", Toast.LENGTH_LONG).show();
                        }

                    });
                    dialog.show(((FragmentActivity) getActivityWeakReference().get()).getSupportFragmentManager(), "tips");
                });
            } else {
                value.setTextColor(MyApp.newInstance().getResources().getColor(R.color.gray));
                value.setClickable(false);
            }
            return null;
        }));
        //添加车型
        String carTypeVersion = getString(R.string.month_split);

        if (obdInfo != null && !TextUtils.isEmpty(obdInfo.getCarTypeFileVersion())) {
            carTypeVersion = obdInfo.getCarTypeFileVersion();
        }
        list.add(setSingleDeviceRow("", getString(R.string.car_type_version), carTypeVersion, (type, name, value, btn_first, btn_second) -> {

            // VersionManager.common_showSetCarBtn alone decides whether the set-car-model button
            // is shown; the clear button is always shown.
            if (VersionManager.common_showSetCarBtn) {
                btn_first.setVisibility(View.VISIBLE);
                btn_first.setText(R.string.set_car_model);
                btn_first.setOnClickListener(v -> {
                    if (getActivityWeakReference() != null)
                        ((FragmentActivity) getActivityWeakReference().get()).startActivity(new Intent((Context) getActivityWeakReference().get(), DT1SetCarTypeActivity.class));
                });
            } else {
                btn_first.setVisibility(View.GONE);
            }


            btn_second.setVisibility(View.VISIBLE);
            btn_second.setText(R.string.clear_model);
            // Clearing asks for confirmation first; on OK clearCarModel runs on an io thread and
            // its result code is turned into a message with ErrorCode.parseCode and shown as a
            // toast on the main thread.
            btn_second.setOnClickListener(v -> {
                FragmentCommonDialog dialog = new FragmentCommonDialog();
                dialog.setTitle(getString(R.string.clear_model));
                dialog.setContent(getString(R.string.clear_model_tip));
                dialog.setOnOKListener(() -> {
                    Observable.fromCallable(() -> {
                        return mGeneral.clearCarModel();
                    }).subscribeOn(Schedulers.io()). //执行在io线程
                            observeOn(AndroidSchedulers.mainThread()).//执行在主线程
                            subscribe((Integer integer) -> {
                                String msg = getString(ErrorCode.parseCode(integer));
                                Toast.makeText((Context) getActivityWeakReference().get(), msg, Toast.LENGTH_LONG).show();
                            });
                });
                dialog.setOnCancelListener(() -> {
                });
                dialog.show(((FragmentActivity) getActivityWeakReference().get()).getSupportFragmentManager(), "tips");
            });

            // Both buttons are enabled only when the last DT1 reported the module as authorized.
            if (isSupportOBD) {
                btn_first.setEnabled(true);
                btn_second.setEnabled(true);
            } else {
                btn_first.setEnabled(false);
                btn_second.setEnabled(false);
            }
            return null;
        }));
        String obdAuth = getString(R.string.month_split);
        if (obdInfo != null) {
            // Auth 1 and 0 map to authorized and unauthorized; any other value keeps the
            // placeholder.
            if (obdInfo.getAuth() == 1) {
                obdAuth = getString(R.string.obd_authorized);
            } else if (obdInfo.getAuth() == 0) {
                obdAuth = getString(R.string.obd_unauthorized);
            } else {
                obdAuth = getString(R.string.month_split);
            }
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_authorization_status), obdAuth, null));

        String speed = getString(R.string.month_split);
        // Speed arrives in hundredths, and -1 means absent; imperial values go through
        // UnitUtils.metric2british before scaling. Metric example: 6050 gives 60.50 followed by
        // the speed unit string.
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().speed != -1) {
            speed = twoinnteger.format((unit == 1 ? UnitUtils.metric2british(obdInfo.getObdInfo().speed) : obdInfo.getObdInfo().speed) / 100.0) + " " + unitstr;
        }
        list.add(setSingleDeviceRow("", getString(R.string.device_status_speed), speed, null));


        String mileage = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().totalMail != -1) {
            // A mileage above 400000000 or below 0 is written back as 0 into the DT1 itself, which
            // is also mLastOBDInfo, so it shows as 0.00; the largest accepted value, 400000000,
            // shows as 4000000.00.
            if (obdInfo.getObdInfo().totalMail > 400000000 || obdInfo.getObdInfo().totalMail < 0) {
                obdInfo.getObdInfo().totalMail = 0;
            }

            mileage = twoinnteger.format((unit == 1 ? UnitUtils.metric2british(obdInfo.getObdInfo().totalMail) : obdInfo.getObdInfo().totalMail) / 100.0) + " " + distanceUnitStr;
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_T), mileage, null));


        String turn = getString(R.string.month_split);
        // Turn values other than 0, 1 and 2 keep the placeholder.
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().turnDirection != -1) {
            if (obdInfo.getObdInfo().turnDirection == 0) {
                turn = getString(R.string.obd_no_turn);
            } else if (obdInfo.getObdInfo().turnDirection == 1) {
                turn = getString(R.string.obd_left_turn);
            } else if (obdInfo.getObdInfo().turnDirection == 2) {
                turn = getString(R.string.obd_right_turn);
            }
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_right_left_turn), turn, null));


        String brake = getString(R.string.month_split);
        // Brake 0 means not braking and any positive value means braking; other negative values
        // keep the placeholder.
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().isBreak != -1) {
            if (obdInfo.getObdInfo().isBreak == 0) {
                brake = getString(R.string.obd_brake_no);
            } else if (obdInfo.getObdInfo().isBreak > 0) {
                brake = getString(R.string.obd_brake_yes);
            }
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_B), brake, null));


        String bearing = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().directionAngle != -1) {
            // Angle in hundredths of a degree: 9000 gives 90.00°.
            bearing = twoinnteger.format(obdInfo.getObdInfo().directionAngle / 100.0) + "°";
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_sa), bearing, null));


        String safetybelt = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().safetyBelt != -1) {
            // Seat belt 0 uses the buckled text; any other value except -1 uses the not-buckled
            // text.
            if (obdInfo.getObdInfo().safetyBelt == 0) {
                safetybelt = getString(R.string.obd_elr_buckle);
            } else {
                safetybelt = getString(R.string.obd_elr_notbuckle);
            }
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_elr), safetybelt, null));

        String highBeam = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().highBeam != -1) {
            // High beam 1 shows the on text and any other value except -1 shows off, reusing the
            // fan status strings.
            if (obdInfo.getObdInfo().highBeam == 1) {
                highBeam = getString(R.string.fan_status_on);
            } else {
                highBeam = getString(R.string.fan_status_off);
            }
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_hb), highBeam, null));


        /**
         * fault code
         */
        StringBuffer faultCodetemp = new StringBuffer(getString(R.string.month_split));
        // Fault codes are joined as lower-case hex with 0x, separated by commas, with a line break
        // after every second code. Example [26, 43, 60]: i=0 adds 0x1a and a comma, i=1 adds 0x2b,
        // a comma and a newline, i=2 adds 0x3c, giving 0x1a,0x2b,\n0x3c. A null or empty array
        // keeps the placeholder.
        if (obdInfo != null && obdInfo.getObdInfo() != null) {
            long[] problemCode = obdInfo.getObdInfo().problemCode;
            if (problemCode != null && problemCode.length > 0) {
                faultCodetemp.delete(0, faultCodetemp.length());
                for (int i = 0; i < problemCode.length; i++) {
                    faultCodetemp.append("0x" + Long.toHexString(problemCode[i]));
                    if (i != problemCode.length - 1) {
                        faultCodetemp.append(",");
                        if (i % 2 == 1) {
                            faultCodetemp.append("\n");
                        }
                    }
                }
            }
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_problem_code), faultCodetemp.toString(), null));


        String fire = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().ignitionStatus != -1) {
            // Ignition 0 shows off; any other value except -1 shows on.
            fire = getString(obdInfo.getObdInfo().ignitionStatus == 0 ? R.string.fan_status_off : R.string.fan_status_on);
        }
        list.add(setSingleDeviceRow("", getString(R.string.OBD_fire_status), fire, null));


        // Both groups are always appended, whatever kind of vehicle sent the data, each row
        // showing the placeholder when its value is missing.
        addOilCarObdInfo(obdInfo, list);
        addNewEnergyOBDInfo(obdInfo, list);


        /*
        六轴信息－begin
        */
        //第一行：X类型-X轴加速度及单位
        TableRow rowX = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView typeX = rowX.findViewById(R.id.base_info_type);
        TextView nameX = rowX.findViewById(R.id.base_info_name);
        TextView valueX = rowX.findViewById(R.id.base_info_value);
        typeX.setText(MyApp.newInstance().getResources().getString(R.string.zhou));
        nameX.setText(MyApp.newInstance().getResources().getString(R.string.zhou_X));
        if (x6Info == null) {
            valueX.setText("0.00" + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_g));
        } else {
            valueX.setText(twoinnteger.format(x6Info.X / 100.0) + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_g));
        }


        //Y类型-Y轴加速度及单位
        TableRow rowY = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView typeY = rowY.findViewById(R.id.base_info_type);
        TextView nameY = rowY.findViewById(R.id.base_info_name);
        TextView valueY = rowY.findViewById(R.id.base_info_value);
        typeY.setText("");
        nameY.setText(MyApp.newInstance().getResources().getString(R.string.zhou_Y));
        if (x6Info == null) {
            valueY.setText("0.00" + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_g));
        } else {
            valueY.setText(twoinnteger.format(x6Info.Y / 100.0) + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_g));
        }


        //Z类型-Z轴加速度及单位
        TableRow rowZ = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView typeZ = rowZ.findViewById(R.id.base_info_type);
        TextView nameZ = rowZ.findViewById(R.id.base_info_name);
        TextView valueZ = rowZ.findViewById(R.id.base_info_value);
        typeZ.setText("");
        nameZ.setText(MyApp.newInstance().getResources().getString(R.string.zhou_Z));
        if (x6Info == null) {
            valueZ.setText("0.00" + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_g));
        } else {
            valueZ.setText(twoinnteger.format(x6Info.Z / 100.0) + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_g));
        }


        //AX类型-X轴角速度及单位
        TableRow rowAX = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.device_profile_base_info_item, null, false);

        TextView typeAX = rowAX.findViewById(R.id.base_info_type);
        TextView nameAX = rowAX.findViewById(R.id.base_info_name);
        TextView valueAX = rowAX.findViewById(R.id.base_info_value);
        typeAX.setText("");
        nameAX.setText(MyApp.newInstance().getResources().getString(R.string.zhou_AX));
        if (x6Info == null) {
            valueAX.setText("0.00" + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_rad));
        } else {
            valueAX.setText(twoinnteger.format(x6Info.AX / 100.0) + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_rad));
        }

        //AY类型-Y轴角速度及单位
        TableRow rowAY = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView typeAY = rowAY.findViewById(R.id.base_info_type);
        TextView nameAY = rowAY.findViewById(R.id.base_info_name);
        TextView valueAY = rowAY.findViewById(R.id.base_info_value);
        typeAY.setText("");
        nameAY.setText(MyApp.newInstance().getResources().getString(R.string.zhou_AY));
        if (x6Info == null) {
            valueAY.setText("0.00" + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_rad));
        } else {
            valueAY.setText(twoinnteger.format(x6Info.AY / 100.0) + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_rad));
        }


        //AZ类型-Z轴角速度及单位
        TableRow rowAZ = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView typeAZ = rowAZ.findViewById(R.id.base_info_type);
        TextView nameAZ = rowAZ.findViewById(R.id.base_info_name);
        TextView valueAZ = rowAZ.findViewById(R.id.base_info_value);
        typeAZ.setText("");
        nameAZ.setText(MyApp.newInstance().getResources().getString(R.string.zhou_AZ));
        if (x6Info == null) {
            valueAZ.setText("0.00" + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_rad));
        } else {
            valueAZ.setText(twoinnteger.format(x6Info.AZ / 100.0) + " " + MyApp.newInstance().getResources().getString(R.string.zhou_unit_rad));
        }


        /**
         * 添加六轴校正信息
         *
         */
        //标定
        TableRow rowAdjust = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView nameAdjust = rowAdjust.findViewById(R.id.base_info_name);
        Button btAdjust = rowAdjust.findViewById(R.id.base_info_btn);
        btAdjust.setVisibility(View.VISIBLE);
        nameAdjust.setText(MyApp.newInstance().getResources().getString(R.string.zhou_unit_adjust));
        btAdjust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 标定
                mGeneral.adjustSixAxis();
                mGeneral.setAdjustSixAxisWithExtern();
            }
        });

        // The axis and calibration rows are always built, but are only added when
        // common_base_showBaseIfo6AxisInSingleTab is false; otherwise they are discarded.
        if (!VersionManager.common_base_showBaseIfo6AxisInSingleTab) {
            list.add(rowX);
            list.add(rowY);
            list.add(rowZ);
            list.add(rowAX);
            list.add(rowAY);
            list.add(rowAZ);
            list.add(rowAdjust);
        }
        /*
         六轴信息--end
         */
        return list;
    }

    /**
     * 添加油车OBD信息
     */
    private void addOilCarObdInfo(DT1 obdInfo, List<View> list) {
        // Same ##0.00 English-symbol pattern as setOBDData, so both groups format decimals alike.
        DecimalFormat twoinnteger = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        /*转        */
        String car_rotation = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().rotateSpeed != -1) {
            // Rotation speed in hundredths: 250000 gives 2500.00 followed by the rotation unit
            // string.
            car_rotation = twoinnteger.format(obdInfo.getObdInfo().rotateSpeed / 100.0) + " " + getString(R.string.obd_unit_rotation);
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_R), car_rotation, null));

        /*mpg        */
        String oil = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().oilSpend != -1) {
            // Fuel economy in hundredths of km/L; imperial multiplies by 2.352 and switches to
            // mpg. Example 1000 gives 10.00 km/L, or 23.52 mpg when unit is 1.
            float oilSpend = obdInfo.getObdInfo().oilSpend / 100.0f;
            oil = twoinnteger.format(oilSpend) + " km/L";
            if (unit == 1) {
                oil = twoinnteger.format(oilSpend * 2.352f) + " mpg";

            }
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_mpg), oil, null));


        /*Gr        */
        String gear = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().gear != -1) {
            // Gear codes 0 to 3 map to D, R, N and P; any other value except -1 keeps the
            // placeholder.
            if (obdInfo.getObdInfo().gear == 0) {
                gear = "D";
            } else if (obdInfo.getObdInfo().gear == 1) {
                gear = "R";
            } else if (obdInfo.getObdInfo().gear == 2) {
                gear = "N";
            } else if (obdInfo.getObdInfo().gear == 3) {
                gear = "P";
            }
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_gr), gear, null));


        /*OBD vehicle voltage    */
        String voltage = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().batteryVoltage != -1) {
            voltage = twoinnteger.format((obdInfo.getObdInfo().batteryVoltage / 100.0)) + " " + getString(R.string.obd_unit_voltage);
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_vehicle_battery_voltage), voltage, null));


        /*A        */
        String accelerator = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().accelerator != -1) {
            accelerator = twoinnteger.format(obdInfo.getObdInfo().accelerator / 100.0) + "%";
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_a), accelerator, null));


        /*engine hour    */
        String time = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().runtime != -1) {
            // Runtime is taken as whole seconds and shown as hours, minutes and seconds by
            // getTimeFromSeconds.
            time = getTimeFromSeconds(obdInfo.getObdInfo().runtime);
        }
        list.add(setSingleDeviceRow("", getString(R.string.engine_hour), time, null));


        /*coolant temperature        */
        String coolant = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().coolantTemp != -1) {
            coolant = twoinnteger.format((obdInfo.getObdInfo().coolantTemp / 100.0)) + " " + getString(R.string.device_status_temperature_unit);
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_coolant_temperature), coolant, null));


        /*total oil        */
        String totalOil = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().totalOilSpend != -1) {
            // Totals and instant consumption are divided by 100f, so they are formatted from a
            // float, not a double.
            totalOil = twoinnteger.format((obdInfo.getObdInfo().totalOilSpend / 100f)) + " " + getString(R.string.OBD_unit_L);
        }
        list.add(setSingleDeviceRow("", getString(R.string.OBD_total_oil), totalOil, null));


        /*instant oil        */
        String instantOil = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().instantOilSpend != -1) {
            instantOil = twoinnteger.format((obdInfo.getObdInfo().instantOilSpend / 100f)) + " " + getString(R.string.OBD_unit_L_hour);
        }
        list.add(setSingleDeviceRow("", getString(R.string.OBD_instant_oil), instantOil, null));


        /*leavingOil        */
        String leavingOil = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().remaingingOil != -1) {
            leavingOil = twoinnteger.format((obdInfo.getObdInfo().remaingingOil / 100f)) + "%";
        }
        list.add(setSingleDeviceRow("", getString(R.string.OBD_leave_oil), leavingOil, null));


        /*oil Pressure        */
        String pressure = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().oilPressure != -1) {
            pressure = twoinnteger.format((obdInfo.getObdInfo().oilPressure / 100.0)) + " Kpa";
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_op), pressure, null));


        /*Intake Air Flow        */
        String intake = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().intakeAir != -1) {
            intake = twoinnteger.format((obdInfo.getObdInfo().intakeAir / 100.0)) + " g/s";
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_ins), intake, null));


        /*engine load        */
        String engineLoad = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().engineLoad != -1) {
            engineLoad = twoinnteger.format((obdInfo.getObdInfo().engineLoad / 100.0)) + " %";
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_el), engineLoad, null));


        /*clutch status        */
        String clutchStatus = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().clutchStatus != -1) {
            // Clutch 1 shows the on text; any other value except -1 shows off.
            clutchStatus = obdInfo.getObdInfo().clutchStatus == 1 ? getString(R.string.obd_cs_on) : getString(R.string.obd_cs_off);
        }
        list.add(setSingleDeviceRow("", getString(R.string.obd_cs), clutchStatus, null));
    }

    /**
     * 添加新能源车OBD信息
     */
    private void addNewEnergyOBDInfo(DT1 obdInfo, List<View> list) {
        //电机扭矩
        String motorTorque = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().motorTorque != -1) {
            motorTorque = obdInfo.getObdInfo().motorTorque / 100.0 + " N·m";
        }
        list.add(setSingleDeviceRow("", getString(R.string.motor_torque), motorTorque, null));

        //电机控制器电压
        String motorVoltageInput = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().motorVoltageInput != -1) {
            motorVoltageInput = obdInfo.getObdInfo().motorVoltageInput / 100.0 + " V";
        }
        list.add(setSingleDeviceRow("", getString(R.string.motor_voltage_intake), motorVoltageInput, null));

        //电池包温度
        String batteryPackTemperature = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().batteryPackTemperature != -1) {
            batteryPackTemperature = obdInfo.getObdInfo().batteryPackTemperature / 100.0 + " °C";
        }
        list.add(setSingleDeviceRow("", getString(R.string.battery_pack_temperature), batteryPackTemperature, null));

        //电机控制器电流
        String motorCurrent = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().motorCurrent != -1) {
            motorCurrent = obdInfo.getObdInfo().motorCurrent / 100.0 + " A";
        }
        list.add(setSingleDeviceRow("", getString(R.string.motor_current_intake), motorCurrent, null));

        //电池Cell平均温度
        String batteryCellTemperature = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().batteryCellTemperature != -1) {
            batteryCellTemperature = obdInfo.getObdInfo().batteryCellTemperature / 100.0 + " °C";
        }
        list.add(setSingleDeviceRow("", getString(R.string.battery_cell_temperature), batteryCellTemperature, null));

        //电池平均SOC
        String batterySoc = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().batterySOC != -1) {
            batterySoc = obdInfo.getObdInfo().batterySOC / 100.0 + "%";
        }
        list.add(setSingleDeviceRow("", getString(R.string.battery_soc_average), batterySoc, null));

        //电池cell电压
        String batteryCellVoltage = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().newEnergyBatteryVoltage != -1) {
            batteryCellVoltage = obdInfo.getObdInfo().newEnergyBatteryVoltage / 100.0 + " V";
        }
        list.add(setSingleDeviceRow("", getString(R.string.battery_cell_voltage), batteryCellVoltage, null));

        //电机输出功率(KW)
        String motorOutputPower = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().engineOutput != -1) {
            motorOutputPower = obdInfo.getObdInfo().engineOutput / 100.0 + " KW";
        }
        list.add(setSingleDeviceRow("", getString(R.string.motor_power_output), motorOutputPower, null));

        //电机温度
        String motorTemperature = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().engineTemperature != -1) {
            motorTemperature = obdInfo.getObdInfo().engineTemperature / 100.0 + " °C";
        }
        list.add(setSingleDeviceRow("", getString(R.string.motor_temperature), motorTemperature, null));

        //控制器寿命
        String controllerLife = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().controllerLife != -1) {
            // Controller life is shown as the raw value with no scaling and no unit.
            controllerLife = (String.valueOf(obdInfo.getObdInfo().controllerLife));
        }
        list.add(setSingleDeviceRow("", getString(R.string.controller_life), controllerLife, null));

        //(OIL) (FUEL)
        String oilFuel = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().oilQuantity != -1) {
            // Oil quantity is shown raw with a percent sign, without the division by 100 used for
            // remaining oil.
            oilFuel = (obdInfo.getObdInfo().oilQuantity) + "%";
        }
        list.add(setSingleDeviceRow("", getString(R.string.oil_fuel), oilFuel, null));

        //手刹状态
        String handbrakeStatus = getString(R.string.month_split);
        if (obdInfo != null && obdInfo.getObdInfo() != null && obdInfo.getObdInfo().handbreak != -1) {
            // Handbrake 1 shows the engaged text; any other value except -1 shows not engaged.
            handbrakeStatus = obdInfo.getObdInfo().handbreak == 1 ? getString(R.string.green_drive_obd_brake_status_handbraking) : getString(R.string.green_drive_obd_brake_status_not_handbrake);
        }
        list.add(setSingleDeviceRow("", getString(R.string.green_drive_obd_hand_break_status), handbrakeStatus, null));

    }

    /**
     * 将秒转换为时：分：秒
     */
    private String getTimeFromSeconds(int time) {
        // Example 3725 seconds: 3725 / 3600 = 1 hour, 3725 % 3600 = 125 and 125 / 60 = 2 minutes,
        // 3725 % 60 = 5 seconds, giving 01:02:05. Hours are not capped, so 360000 seconds gives
        // 100:00:00.
        int hour = time / (60 * 60);
        int minute = time % (60 * 60) / 60;
        int second = time % 60;
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hour, minute, second);
    }

    @Override
    public int getTabTitleResId() {
        return R.string.obd_data;
    }

    @Override
    public boolean shouldShowTab() {
        // Always returns false, whatever data has arrived.
        return false;
    }
}
