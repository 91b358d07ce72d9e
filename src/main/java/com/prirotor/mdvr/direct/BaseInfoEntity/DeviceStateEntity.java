/*
 * Shows the device's live state (voltage, temperature, speed, battery voltage, car lock) as table
 * rows. buildView first loads the temperature unit setting on an IO thread and stores it in the
 * static temperatureUnit. Then, on the main thread, it adds or refreshes each row in a fixed
 * order. Each row is kept in a field when it is first built, so a later buildView on the same
 * instance only rewrites those rows' values through updateSingleItemStatus instead of adding
 * duplicates. Values come from the nested object under "S", except the lock state, which is read
 * from the top-level object.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStateEntity extends BaseCommonInfoEntity<JSONObject>{

    /**
     * Cached rows stay null until the matching add method first builds and adds them.
     */
    TableRow mTableRowSpeed;
    TableRow mTableRowTempature;
    TableRow mTableRowVoltage;
    TableRow mTableRowBatteryVoltage;
    TableRow mTableRowCarLockState;
    /**
     * The target table is reassigned on every buildView call before any row is added, so new rows
     * go to the latest table passed in.
     */
    TableLayout mTableLayout;

    public DeviceStateEntity(Context context) {
        super(context);
    }
    /**
     * This value is shared by all instances: 1 picks the Fahrenheit unit string, and any other
     * value picks the default temperature unit.
     */
    public static int temperatureUnit = 0;

    @Override
    public void buildView(JSONObject parseObject, TableLayout baseInfoTable) {
        // Without the "S" object nothing is built and the unit lookup is not started.
        if (!parseObject.has("S")) {
            return;
        }
        getTemperatureUnit().subscribe(integer -> {
            temperatureUnit = integer;
            JSONObject baseInfo = parseObject.getJSONObject("S");
            mTableLayout = baseInfoTable;
            // The subscriber already runs on the main thread, so this Handler is bound to the main
            // looper and queues the row work as a later message. Voltage goes first because it is
            // the only row that carries the section title.
            new Handler().post(() -> {
                addVoltageItem(baseInfo);
                addTempatureItem(baseInfo);
                addSpeedItem(baseInfo);
                try {
                    addBatteryVoltageItem(baseInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Lock state is read from the top-level object, not from baseInfo.
                addCarLockStateItem(parseObject);
            });
        });
    }

    private void addCarLockStateItem(JSONObject parseObject) {
        if (!parseObject.has("LOCKSTA")) {
            return;
        }
        // If LOCKSTA cannot be read as an int, carStatus stays 0 and the row shows the normal
        // state.
        int carStatus = 0;
        try {
            carStatus = parseObject.getInt("LOCKSTA");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        boolean isCarLocked = carStatus == 1 ? true : false;//1锁车, 0正常
        int stringID = R.string.device_status_car_status_normal;
        if (isCarLocked) {
            stringID = R.string.device_status_car_status_locked;
        }
        if (mTableRowCarLockState != null) {
            updateSingleItemStatus(mTableRowCarLockState, mContext.getResources().getString(stringID));
            return;
        }
        mTableRowCarLockState = buildItem(0, mContext.getResources().getString(R.string.device_status_car_status), mContext.getResources().getString(stringID));
        mTableLayout.addView(mTableRowCarLockState);
    }

    /**
     * The BV string is shown as received, without the divide-by-100 that voltage and speed get.
     */
    private void addBatteryVoltageItem(JSONObject baseInfo) throws JSONException {
        String batteryVoltage = null;
        if (baseInfo.has("BV")) {
            batteryVoltage = baseInfo.getString("BV");
        } else {
            return;
        }

        if (mTableRowBatteryVoltage != null) {
            updateSingleItemStatus(mTableRowBatteryVoltage, batteryVoltage + " " + mContext.getResources().getString(R.string.device_status_voltage_unit));
            return;
        }
        mTableRowBatteryVoltage = buildItem(0, mContext.getResources().getString(R.string.device_status_battery_voltage), batteryVoltage + " " + mContext.getResources().getString(R.string.device_status_voltage_unit));
        mTableLayout.addView(mTableRowBatteryVoltage);
    }

    private void addSpeedItem(JSONObject baseInfo) {
        // Kilometres are the default and are kept when "SU" is absent; any SU value other than 0
        // selects miles.
        String speedUnit = mContext.getResources().getString(R.string.device_status_speed_unit_km);
        if (baseInfo.has("SU")) {
            try {
                int speedU = Integer.parseInt(baseInfo.getString("SU"));
                speedUnit = speedU == 0 ? mContext.getResources().getString(R.string.device_status_speed_unit_km) : mContext.getResources().getString(R.string.device_status_speed_unit_mi);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String speedStr = null;
        // This reads an "S" field inside the "S" object; with no such field the speed row is
        // neither built nor refreshed.
        if (baseInfo.has("S")) {
            speedStr = "0.0";
            try {
                speedStr = baseInfo.getString("S");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
        // The raw value is divided by 100, so "6050" becomes 60.5 before retainTowDecimal formats
        // it for display.
        double s = Double.parseDouble(speedStr) / 100;
        String retainTowDecimalS = FormatAndTransitUtil.retainTowDecimal(s);
        if (mTableRowSpeed != null) {

            updateSingleItemStatus(mTableRowSpeed, retainTowDecimalS + " " + speedUnit);
            return;
        }
        mTableRowSpeed = buildItem(0, mContext.getResources().getString(R.string.device_status_speed), retainTowDecimalS + " " + speedUnit);
        mTableLayout.addView(mTableRowSpeed);
    }

    private void addTempatureItem(JSONObject baseInfo) {
        String carTemp = "0.0";
        if (baseInfo.has("TC")) {
            try {
                carTemp = baseInfo.getString("TC");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String deviceTemp = "0.0";
        if (baseInfo.has("TD")) {
            try {
                deviceTemp = baseInfo.getString("TD");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The car temperature TC wins when it is non-empty and non-zero; otherwise the device
        // temperature TD is used under the same test; otherwise "0.0". For example, with TC "0"
        // and TD "41.5" the row shows 41.5.
        String temperatureStr = "0.0";
        if (!TextUtils.isEmpty(carTemp) && (Double.parseDouble(carTemp) != 0)) {
            temperatureStr = carTemp;
        } else if (!TextUtils.isEmpty(deviceTemp) && (Double.parseDouble(deviceTemp) != 0)) {
            temperatureStr = deviceTemp;
        }

        String formatedTemperature = FormatAndTransitUtil.getFormatedTemperature(temperatureStr, true);
        // The unit suffix depends on temperatureUnit, which buildView set just before this
        // runnable was posted.
        if (mTableRowTempature != null) {
            updateSingleItemStatus(mTableRowTempature, formatedTemperature + " " + mContext.getResources().getString(temperatureUnit == 1 ?
                    R.string.device_status_fahrenheit_unit : R.string.device_status_temperature_unit));
            return;
        }

        mTableRowTempature = buildItem(0, mContext.getResources().getString(R.string.device_status_temperature), formatedTemperature + " " + mContext.getResources().getString(temperatureUnit == 1 ? R.string.device_status_fahrenheit_unit : R.string.device_status_temperature_unit));
        mTableLayout.addView(mTableRowTempature);
    }

    private void addVoltageItem(JSONObject baseInfo) {
        String voltageStr = null;
        if (baseInfo.has("V")) {
            try {
                voltageStr = baseInfo.getString("V");
            } catch (JSONException e) {
                e.printStackTrace();
                // A read failure falls back to "0.0", so the row still appears, showing 0.
                voltageStr = "0.0";
            }
        } else {
            return;
        }
        // Voltage uses the same scaling as speed, so "1245" becomes 12.45.
        double v = Double.parseDouble(voltageStr) / 100;
        String retainTowDecimalV = FormatAndTransitUtil.retainTowDecimal(v);
        if (mTableRowVoltage != null) {
            updateSingleItemStatus(mTableRowVoltage, retainTowDecimalV + " " + mContext.getResources().getString(R.string.device_status_voltage_unit));
            return;
        }
        // Only this row passes R.string.device_status as its title, so it heads the section.
        mTableRowVoltage = buildItem(R.string.device_status, mContext.getResources().getString(R.string.device_status_voltage), retainTowDecimalV + " " + mContext.getResources().getString(R.string.device_status_voltage_unit));
        mTableLayout.addView(mTableRowVoltage);
    }


    /**
     * Fetches the temperature unit from the SDK's GeneralImpl on an IO thread and delivers it on
     * the main thread. The result is MDVR.GSP.TM from the returned JSON, or 0 when the string is
     * empty, cannot be parsed, or lacks any of those levels.
     */
    private Observable<Integer> getTemperatureUnit() {
        return Observable.fromCallable(() -> {
            String params = new GeneralImpl().getTempUnit();
            // A null or empty result becomes "", so fromCallable never emits null. The JSONObject
            // constructor then throws on "", and the map returns 0.
            if (TextUtils.isEmpty(params)) {
                return "";
            }
            return params;
        })
                .map(new Function<String, Integer>() {
                    @Override
                    public Integer apply(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("MDVR")) {
                                JSONObject mdvr = jsonObject.getJSONObject("MDVR");
                                if (mdvr.has("GSP")) {
                                    JSONObject gspObject = mdvr.getJSONObject("GSP");
                                    if (gspObject.has("TM")) {
                                        return gspObject.get("TM") == null ? 0 : gspObject.getInt("TM");
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return 0;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
