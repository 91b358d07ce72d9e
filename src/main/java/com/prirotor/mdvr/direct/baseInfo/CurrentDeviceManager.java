/*
 * Turns the device's live status reports into rows of a status table. getData registers this
 * object for device messages and reads the temperature unit, and fillView shows placeholder rows
 * before any report arrives. deviceMsgCallback parses each UPLOADGPSINFO message and keeps the
 * last known device status, lock state, oil data and temperature sensor data; it drops the sensor
 * data and lock state only after five reports in a row lack them. It then posts row builders to
 * the table's thread, which fill one list that the last post swaps into
 * CurrentManager.deviceViewsList before redrawing it with the fault rows. childClear stops further
 * messages.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.DeviceStatus;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrentDeviceManager extends BaseManager implements STNetDeviceCallback {
    /**
     * Raw temperature-unit JSON as read in getData; it is only used for that parse.
     */
    String tempUnitString = "";
    int tempUnit = 0;//0表示°C，1表示°F

    /**
     * Last non-empty device (TD) and car (TC) temperature strings, kept by assembleDeviceStatus so
     * that an empty field in a later report does not blank the value.
     */
    String mTempTD = "";
    String mTempTC = "";
    /**
     * Device voltage already divided by 100 and formatted, so raw "1234" becomes 12.34; it keeps
     * its old value when a report has no voltage.
     */
    String mVoltage = "";
    /**
     * Formatted battery voltage with its unit, built in setDeviceState; like mVoltage it keeps the
     * previous text when a report sends an empty string.
     */
    String mBatteryVoltage = "";
    private List<View> mOldDeviceStatusRowList = new ArrayList<>();
    /**
     * Table passed to fillView; until it is set, deviceMsgCallback ignores every message, and all
     * later UI work is posted through it.
     */
    TableLayout mTableLayout;
    /**
     * Counts of consecutive reports missing the TH, OS and LOCKSTA keys; each resets to zero when
     * its key appears, and at five the cached value is dropped.
     */
    private int mCountOfCoutinuousNullTemperatureState = 0;
    private int mCountOfCoutinuousNullOilState = 0;
    private int mCountOfCoutinuousNullLockState = 0;
    /**
     * Last parsed oil and temperature sensor entries, one map per sensor; null means no rows of
     * that kind are drawn.
     */
    private List<HashMap<String, String>> lastOilData;
    private List<HashMap<String, String>> lastTemperatureData;
    /**
     * When true, the temperature label names the CPU and the speed and car-status rows are left
     * out.
     */
    boolean isInOthersTab = false;
    /**
     * Whether the latest report carried LOCKSTA; the car-status row is only added while it is
     * true, so it disappears on the first report without the key even though the lock flag itself
     * waits five reports.
     */
    boolean isExistCarState = false;

    @Override
    public int getTabTitleResId() {
        return 0;
    }

    /**
     * Most recent converted status; it is reused to redraw when a report lacks device status, so
     * the rows keep their last values.
     */
    private DeviceStatus lastDeviceStatus;
    /**
     * Lock flag copied into each assembled DeviceStatus; LOCKSTA 1 sets it true and any other
     * value sets it false.
     */
    private boolean lastCarLockSate = false;

    /**
     * Registers for device messages, then looks up MDVR.GSP.TM in the general settings JSON. A
     * "null" or "unknown" value selects Celsius (0); otherwise the number is used directly, for
     * example 1 for Fahrenheit. If any level of the path is missing, tempUnit keeps its current
     * value; a non-numeric TM throws, is passed to ExceptionHandler and also leaves it unchanged.
     */
    @Override
    public void getData() {
        LogManager.d("thread", "thread: " + Thread.currentThread().getName());
        BaseBiz.registerDevMsgCallback(this);
        tempUnitString = mGeneral.getTempUnit();
        if (!TextUtils.isEmpty(tempUnitString)) {
            try {
                JSONObject tempUnitJson = new JSONObject(tempUnitString);
                if (tempUnitJson.has("MDVR")) {
                    JSONObject mdvr = tempUnitJson.getJSONObject("MDVR");
                    if (mdvr.has("GSP")) {
                        JSONObject gsp = mdvr.getJSONObject("GSP");
                        if (gsp.has("TM")) {
                            // The string checks catch literal words the setting may hold, on which
                            // getInt below would throw.
                            if (gsp.get("TM") == null || "null".equals(gsp.getString("TM")) || "unknown".equals(gsp.getString
                                    ("TM"))) {
                                tempUnit = 0;
                            } else {
                                tempUnit = gsp.getInt("TM");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    /**
     * Draws the initial table from a null status, so every value cell is blank and rows that need
     * status data, such as battery voltage, are left out; the result is then combined with the
     * current fault rows.
     */
    @Override
    public void fillView(TableLayout tableLayout) {
        mTableLayout = tableLayout;
        List<View> tempList = new ArrayList<>();
        setDeviceState(null, tempList);
        // Device rows live in a list shared through CurrentManager so that fault and device rows
        // can be redrawn together; the list is replaced, not appended to.
        CurrentManager.deviceViewsList.clear();
        CurrentManager.deviceViewsList.addAll(tempList);
        // Clearing first keeps rows from earlier draws from stacking up.
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, CurrentManager.faultViewsList, CurrentManager.deviceViewsList);
    }

    /**
     * Handles each device message; only UPLOADGPSINFO with a PARAM value is used, and anything
     * else returns without change. Messages that arrive before fillView are dropped because there
     * is no table to post to. The whole byte array is decoded as UTF-8 whatever the length
     * argument says. A JSON error goes to ExceptionHandler and ends handling of that message,
     * skipping every step not yet reached.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType netDevMsgType, byte[] bytes, int length, int errorType) {
        if (bytes == null || mTableLayout == null) {
            return;
        }
        String jsonStr = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        try {
            JSONObject json = new JSONObject(jsonStr);
            if (json.has("KEY")) {
                String keyStr = json.getString("KEY");
                if ("UPLOADGPSINFO".equals(keyStr)) {
                    boolean hasParam = json.has("PARAM");
                    if (!hasParam) {
                        return;
                    }
                    String param = json.getString("PARAM");
                    // PARAM is read twice: here as raw JSON for the LOCKSTA, OS and TH keys, and
                    // below by Gson into BaseInfoEntity for the device status.
                    JSONObject jsonObject = new JSONObject(param);
                    isExistCarState = jsonObject.has("LOCKSTA");
                    if (isExistCarState) {
                        lastCarLockSate = jsonObject.getInt("LOCKSTA") == 1;
                        mCountOfCoutinuousNullLockState = 0;
                    } else {
                        // For one to four misses the previous lock state stays; on the fifth
                        // consecutive miss it resets to unlocked.
                        mCountOfCoutinuousNullLockState++;
                        if (mCountOfCoutinuousNullLockState >= 5) {
                            lastCarLockSate = false;//车辆状态解析不出来的时候，切换到没锁车的状态
                        }
                    }
                    Gson gson = new Gson();
                    BaseInfoEntity baseInfoEntity = gson.fromJson(param, BaseInfoEntity.class);

                    String speedStr = "";
                    // Speed arrives scaled by 100; unit "0" keeps it as km/h, and any other unit
                    // value also divides by 1.609344. For example, raw "5000" with unit "0" gives
                    // 50.00, and with unit "1" about 31.07. An empty speed counts as 0.
                    if (baseInfoEntity.getDeviceStatus() != null) {
                        String speedStrTemp = baseInfoEntity.getDeviceStatus().getSpeed();
                        double speedDouble = 0;
                        if (!TextUtils.isEmpty(speedStrTemp)) {
                            speedDouble = Double.parseDouble(speedStrTemp);
                        }
                        //0:km/h, 1:mile/h
                        if ("0".equals(baseInfoEntity.getDeviceStatus().getSpeedUnit())) {
                            speedStr = FormatAndTransitUtil.retainTowDecimal(speedDouble / 100.0);
                        } else {
                            speedStr = FormatAndTransitUtil.retainTowDecimal(speedDouble / 1.609344 / 100.0);
                        }
                    }

                    // Collects rows from every builder posted below; each post appends in queue
                    // order, so rows appear as status, oil, temperature, then battery.
                    List<View> tempList = new ArrayList<>();

                    DeviceStatus deviceStatus = baseInfoEntity.getDeviceStatus();
                    if (deviceStatus != null) {
                        // The assembled copy is a new object whose speed is set again here,
                        // replacing the value computed inside assembleDeviceStatus with the
                        // unit-converted speedStr.
                        deviceStatus = assembleDeviceStatus(deviceStatus);
                        deviceStatus.setSpeed(speedStr);
                        lastDeviceStatus = deviceStatus;
                    }
                    // Runs even when this report had no status, redrawing from the last one;
                    // before any status has arrived no status rows are built.
                    if (lastDeviceStatus != null) {
                        // The lambda reads lastDeviceStatus when it runs on the table's thread,
                        // not when it is posted.
                        mTableLayout.post(() -> {
                            setDeviceState(lastDeviceStatus, tempList);
                        });
                    }

                    if (jsonObject.has("OS")) {
                        // A malformed OS value throws here and aborts the rest of this message's
                        // handling.
                        lastOilData = assembleOilState(jsonObject);
                        mCountOfCoutinuousNullOilState = 0;
                    } else {
                        mCountOfCoutinuousNullOilState++;
                        if (mCountOfCoutinuousNullOilState >= 5) {
                            lastOilData = null;//油耗解析不出来的时候，取消界面里面的显示内容
                        }
                    }
                    // Like the status rows, oil rows are rebuilt from the cached list, so one to
                    // four reports without OS still show the previous readings.
                    if (lastOilData != null) {
                        mTableLayout.post(() -> {
                            setOilState(lastOilData, tempList);
                        });
                    }

                    // Same five-miss rule as the oil data, applied to the TH temperature sensors.
                    if (jsonObject.has("TH")) {
                        lastTemperatureData = assembleTempretuareState(jsonObject);
                        mCountOfCoutinuousNullTemperatureState = 0;
                    } else {
                        mCountOfCoutinuousNullTemperatureState++;
                        if (mCountOfCoutinuousNullTemperatureState >= 5) {
                            lastTemperatureData = null;//温度解析不出来的时候，取消界面里面的显示内容
                        }
                    }
                    if (lastTemperatureData != null) {
                        mTableLayout.post(() -> {
                            setTempState(lastTemperatureData, tempList);
                        });
                    }
                    // Captured in a local so the battery rows use the status as of this message,
                    // while the other posts read the fields when they run.
                    DeviceStatus lastStatus = lastDeviceStatus;
                    mTableLayout.post(() -> {
                        showBatteryInfo(lastStatus, tempList);
                    });
                    // Queued after the builders, so tempList is complete when it runs; it then
                    // replaces the shared device list and redraws all rows.
                    mTableLayout.post(() -> {
                        CurrentManager.deviceViewsList.clear();
                        CurrentManager.deviceViewsList.addAll(tempList);
                        mTableLayout.removeAllViews();
                        updateAllViewListToTableLayout(mTableLayout, CurrentManager.faultViewsList,
                                CurrentManager.deviceViewsList);
                        initialTablelayoutBackground(mTableLayout);
                    });
                }
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Builds the voltage, temperature, speed, battery-voltage and car-status rows from one status,
     * or with blanks for null, and appends those that apply to tempList. Rows collect in a local
     * list and reach tempList only at the end, so the early return below adds nothing.
     */
    public void setDeviceState(DeviceStatus deviceStatus, List<View> tempList) {
        List<View> ret = new ArrayList<>();
        //Voltage
        TableRow voltageRow = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout
                .device_profile_base_info_item, null, false);
        TextView voltageTypeTv = voltageRow.findViewById(R.id.base_info_type);
        TextView voltageNameTv = voltageRow.findViewById(R.id.base_info_name);
        TextView voltageValueTv = voltageRow.findViewById(R.id.base_info_value);
        // Only this first row carries the section title; the later rows leave the type column
        // empty.
        voltageTypeTv.setText(MyApp.newInstance().getResources().getString(R.string.device_status));
        voltageNameTv.setText(MyApp.newInstance().getResources().getString(R.string
                .device_status_voltage));
        Log.d("", "setDeviceState" + (deviceStatus == null ? null : deviceStatus.getVoltageStr()));
        if (deviceStatus == null) {
            voltageValueTv.setText(" ");
        } else {
            voltageValueTv.setText(deviceStatus.getVoltageStr() + " " + MyApp.newInstance()
                    .getResources().getString(R.string.device_status_voltage_unit));
        }
        ret.add(voltageRow);

        //Temperature
        TableRow row = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout
                .device_profile_base_info_item, null, false);
        TextView typeTv = row.findViewById(R.id.base_info_type);
        TextView nameTv = row.findViewById(R.id.base_info_name);
        TextView valueTv = row.findViewById(R.id.base_info_value);
        typeTv.setText("");
        // In the others tab the same reading is labelled as CPU temperature.
        nameTv.setText(MyApp.newInstance().getResources().getString(isInOthersTab ? R.string
                .base_info_others_cpu_temerature : R.string.base_info_others_temerature));
        if (deviceStatus == null) {
            valueTv.setText(" ");
        } else {
            KLog.e("ai", "CurrentDeviceManager.setDeviceState() temperature ："
                    + deviceStatus.getTemperature());
            // The temperature text was already formatted for the unit by assembleDeviceStatus;
            // here only the unit label follows tempUnit.
            int id = tempUnit ==0? R.string.device_status_temperature_unit:R.string.device_status_fahrenheit_unit;
            valueTv.setText(deviceStatus.getTemperature() + " " + MyApp.newInstance()
                    .getResources().getString(id));
        }

        // Without a login result the method leaves before ret is copied into tempList, so no
        // device rows are produced at all.
        if(GlobalDataUtils.getInstance().getLoginResult() == null) {
            return;
        }
        String devName = GlobalDataUtils.getInstance().getLoginResult().getDevName();
        // These two device names hide the temperature row; every other name shows it.
        if (("H5_20".equals(devName) || "C43".equals(devName))) {

        } else {
            ret.add(row);
        }

        //Speed
        row = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout
                .device_profile_base_info_item, null, false);
        typeTv = row.findViewById(R.id.base_info_type);
        nameTv = row.findViewById(R.id.base_info_name);
        valueTv = row.findViewById(R.id.base_info_value);
        typeTv.setText("");
        nameTv.setText(MyApp.newInstance().getResources().getString(R.string.device_status_speed));

        // Defaults to km/h; a speed unit of 0 keeps it, any other number picks miles, and a
        // non-numeric unit is reported and falls back to km/h.
        String unitStr = MyApp.newInstance().getResources().getString(R.string
                .device_status_speed_unit_km);
        if (deviceStatus != null && deviceStatus.getSpeedUnit() != null) {
            try {
                if (Integer.parseInt(deviceStatus.getSpeedUnit()) == 0) {
                    unitStr = MyApp.newInstance().getResources().getString(R.string.device_status_speed_unit_km);
                } else {
                    unitStr = MyApp.newInstance().getResources().getString(R.string.device_status_speed_unit_mi);
                }
            } catch (Exception e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
        if (deviceStatus == null) {
            valueTv.setText(" ");
        } else {
            // The unit is compared by its display string. In the miles branch the speed is
            // reformatted to two decimals with English symbols, so a decimal point is used in any
            // locale; "31.07" stays "31.07". If the speed cannot be parsed, the raw text is shown.
            if (MyApp.newInstance().getResources().getString(R.string
                    .device_status_speed_unit_km).equals(unitStr)) {
                valueTv.setText(deviceStatus.getSpeed() + " " + unitStr);//km/h
            } else {
                try {
                    Float speedF = Float.valueOf(deviceStatus.getSpeed());
                    //首先构造数字格式化类
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00", new
                            DecimalFormatSymbols(Locale.ENGLISH));
                    //构造一个BigDecimal
                    BigDecimal bigDecimal = new BigDecimal("" + speedF);
                    //将四舍五入后的值转成字符串
                    String s = decimalFormat.format(bigDecimal);
                    valueTv.setText(s + " " + unitStr);//mph
                } catch (Exception e) {
                    valueTv.setText(deviceStatus.getSpeed() + " " + unitStr);
                }
            }
        }
        LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
        if (loginResult != null && deviceStatus != null) {
            // For main types 119 and 120, a speed containing a minus sign is shown as 0.00 km/h,
            // overriding the text and unit set above.
            if (loginResult.getMainType() == 119
                    || loginResult.getMainType() == 120) {
                if (!TextUtils.isEmpty(deviceStatus.getSpeed()) && deviceStatus.getSpeed().contains("-")) {
                    valueTv.setText("0.00 " + "km/h");
                }
            }
        }

        // The speed row is left out when VersionManager.common_base_showBaseInfoVoltageInOthersTab
        // is set or this instance is the others tab.
        if (!VersionManager.common_base_showBaseInfoVoltageInOthersTab && !isInOthersTab) {
            ret.add(row);
        }

        //电池电压
        row = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout
                .device_profile_base_info_item, null, false);
        typeTv = row.findViewById(R.id.base_info_type);
        nameTv = row.findViewById(R.id.base_info_name);
        valueTv = row.findViewById(R.id.base_info_value);
        typeTv.setText("");
        nameTv.setText(MyApp.newInstance().getResources().getString(R.string
                .device_status_battery_voltage));
        if (deviceStatus == null) {
            valueTv.setText(" ");
        } else {
            // The raw value is scaled by 100, so "1250" gives 12.50 plus the voltage unit; an
            // empty string leaves the previous mBatteryVoltage in place.
            if (!"".equals(deviceStatus.getBatteryVoltage())) {
                mBatteryVoltage = FormatAndTransitUtil.retainTowDecimal(Double.parseDouble
                        (deviceStatus.getBatteryVoltage()) / 100.0) + " " + MyApp
                        .newInstance().getResources().getString(R.string
                                .device_status_voltage_unit);
            }
            valueTv.setText(mBatteryVoltage);
        }

        // Added only with a status, a non-empty reading and the battery-voltage version flag, so
        // it never appears in the placeholder table.
        if (deviceStatus != null && !TextUtils.isEmpty(mBatteryVoltage) &&
                VersionManager.common_base_showDeviceStatus_BatteryVoltage)
            ret.add(row);

        //车辆状态
        row = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout
                .device_profile_base_info_item, null, false);
        typeTv = row.findViewById(R.id.base_info_type);
        nameTv = row.findViewById(R.id.base_info_name);
        valueTv = row.findViewById(R.id.base_info_value);
        Button btn = row.findViewById(R.id.base_info_btn);
        btn.setText(R.string.device_status_car_status_btn_unlock);
        btn.setVisibility(View.GONE);
        // Unlock runs mGeneral.setCarLockState(false) on an IO thread and logs its integer result
        // on the main thread, with errors going to ExceptionHandler. The displayed state changes
        // only when a later report updates the lock flag.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Observable.fromCallable(() -> mGeneral.setCarLockState(false))//解锁
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (Integer result) -> {
                                    KLog.e("ai","unlock car result:"+String.valueOf(result));
                                },
                                (Throwable e) -> {
                                    ExceptionHandler.INSTANCE.handle(e);
                                }
                        );
            }
        });
        typeTv.setText("");
        nameTv.setText(MyApp.newInstance().getResources().getString(R.string
                .device_status_car_status));
        // The unlock button is visible only while the status says locked.
        if (deviceStatus != null && deviceStatus.isDeviceLocked()) {
            valueTv.setText(MyApp.newInstance().getResources().getString(R.string
                    .device_status_car_status_locked));
            btn.setVisibility(View.VISIBLE);
        } else {
            valueTv.setText(MyApp.newInstance().getResources().getString(R.string
                    .device_status_car_status_normal));
            btn.setVisibility(View.GONE);
        }
        btn.setText(MyApp.newInstance().getResources().getString(R.string
                .device_status_car_status_btn_unlock));
        // Besides the tab conditions, the car row needs the latest report to have carried LOCKSTA.
        if (!VersionManager.common_base_showBaseInfoVoltageInOthersTab && !isInOthersTab && isExistCarState)
            ret.add(row);


        tempList.addAll(ret);
    }

    /**
     * Converts a parsed status into display values: voltage and speed divided by 100, temperature
     * chosen and formatted, and the lock flag taken from lastCarLockSate. It returns a fresh
     * DeviceStatus holding only the values set below, not the parsed instance. Temperature and
     * voltage fall back to the values kept in fields when the report leaves them empty.
     */
    private DeviceStatus assembleDeviceStatus(DeviceStatus deviceStatus) {
        DeviceStatus ds = deviceStatus;
        String tempTC = ds.getCarTemp();
        if (!"".equals(tempTC)) {
            mTempTC = tempTC;
        }
        String voltage = ds.getVoltage();

        String tempTD = ds.getDeviceTemp();
        if (!"".equals(tempTD)) {
            mTempTD = tempTD;
        }
        String speedUnit = ds.getSpeedUnit();
        String batteryVoltage = ds.getBatteryVoltage();
        String speed = ds.getSpeed();

        //设备电压
        if (!TextUtils.isEmpty(voltage)) {
            mVoltage = FormatAndTransitUtil.retainTowDecimal(Double.parseDouble(voltage) /
                    100.0);
        }
        //温度
        String temperature;
        //TC和TD
        if ((mTempTC != null && !"".equals(mTempTC) && Double.parseDouble(mTempTC) != 0)) {
            temperature = mTempTC;
        } else if ((mTempTD != null && !"".equals(mTempTD) && Double.parseDouble(mTempTD) !=
                0)) {
            temperature = mTempTD;
        } else {
            temperature = "0.0";
        }
        KLog.e("ai", "CurrentDeviceManager.assembleDeviceStatus()  origin batteryVoltage : " + batteryVoltage
                + " mBatteryVoltage: " + mVoltage);
        String tempFormat;
        // tempUnit 1 asks for the Fahrenheit format; any other value gives Celsius.
        if (1 == tempUnit) {
            tempFormat = FormatAndTransitUtil.getFormatedTemperature(temperature, true);
        } else {
            tempFormat = FormatAndTransitUtil.getFormatedTemperature(temperature, false);
        }

        ds = new DeviceStatus();
        ds.setVoltageStr(mVoltage);
        ds.setTemperature(tempFormat);
        // Speed is scaled here too, but deviceMsgCallback overwrites it with its own
        // unit-converted value.
        ds.setSpeed(TextUtils.isEmpty(speed) ? "" : FormatAndTransitUtil.retainTowDecimal(Double.parseDouble(speed) /
                100.0));
        ds.setSpeedUnit(speedUnit);
        // Battery voltage stays raw here; setDeviceState does the scaling.
        ds.setBatteryVoltage(batteryVoltage);
        ds.setDeviceLocked(lastCarLockSate);
        return ds;
    }

    /**
     * Reads the OS array into one map per sensor, copying only the SID, OIL, AD, PER, VER and OSS
     * keys as strings. An element with none of them is skipped, and values stay unscaled for
     * setOilState. An OS value that is not an array, or an element that is not an object, throws
     * JSONException to the caller.
     */
    private List<HashMap<String, String>> assembleOilState(JSONObject jsonObject) throws
            JSONException {
        // getString followed by a fresh parse accepts OS whether it was sent as an array or as a
        // string holding one.
        JSONArray OSArray = new JSONArray(jsonObject.getString("OS"));
        List<HashMap<String, String>> TExstatusDataList = new ArrayList<HashMap<String,
                String>>();
        for (int i = 0; i < OSArray.length(); i++) {
            JSONObject OSObj = OSArray.getJSONObject(i);
            HashMap<String, String> map = new HashMap<String, String>();

            if (OSObj.has("SID")) {
                map.put("SID", OSObj.getString("SID"));
            }
            if (OSObj.has("OIL")) {
                map.put("OIL", OSObj.getString("OIL"));
            }
            if (OSObj.has("AD")) {
                map.put("AD", OSObj.getString("AD"));
            }
            if (OSObj.has("PER")) {
                map.put("PER", OSObj.getString("PER"));
            }
            if (OSObj.has("VER")) {
                map.put("VER", OSObj.getString("VER"));
            }
            if (OSObj.has("OSS")) {
                map.put("OSS", OSObj.getString("OSS"));
            }
            if (!map.isEmpty()) {
                TExstatusDataList.add(map);
            }
        }
        return TExstatusDataList;
    }

    /**
     * Builds one row per oil sensor: the name cell shows the SID, and the value cell lists
     * numbered lines for oil, percentage, AD and version. Only the first row gets the oil-status
     * title. A null or empty list adds nothing.
     */
    private void setOilState(List<HashMap<String, String>> exStatusList, List<View> tempList) {
        List<View> TEOilStatusRowList = new ArrayList<View>();
        if (exStatusList != null && !exStatusList.isEmpty()) {
            boolean hasTile = false;
            for (int i = 0; i < exStatusList.size(); i++) {
                TableRow row = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
                TextView typeTv = row.findViewById(R.id.base_info_type);
                TextView nameTv = row.findViewById(R.id.base_info_name);
                TextView valueTv = row.findViewById(R.id.base_info_value);
                int displaynumb = 0;
                HashMap<String, String> exstateData = exStatusList.get(i);
                //oss
                if (exstateData.containsKey("OSS")) {
                    String oss = exstateData.get("OSS");
                    displaynumb++;
                }
                //oil
                if (exstateData.containsKey("OIL")) {
                    String terOil = exstateData.get("OIL");
                    displaynumb++;
                    try {
                        // Oil is divided by 100 and always set rather than appended, since it is
                        // the first displayed line.
                        terOil = String.valueOf(Double.parseDouble(terOil) / 100.0);
                        valueTv.setText(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus_oil) + " " + terOil + "\n");
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                }
                //per
                if (exstateData.containsKey("PER")) {
                    String terPer = exstateData.get("PER");
                    displaynumb++;
                    try {
                        terPer = String.valueOf(Double.parseDouble(terPer) / 100.0) + " %";
                        // setText is used for the first counted line and append for later ones, so
                        // each row's text starts fresh.
                        if (displaynumb == 1) {
                            valueTv.setText(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus_per) + " " + terPer + "\n");
                        } else {
                            valueTv.append(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus_per) + " " + terPer + "\n");
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                }
                //ad
                if (exstateData.containsKey("AD")) {
                    String terAd = exstateData.get("AD");
                    // AD and VER are shown unscaled; VER has no trailing newline because it is the
                    // last line.
                    if (displaynumb == 0) {
                        displaynumb++;
                        valueTv.setText(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus_ad) + " " + terAd + "\n");
                    } else {
                        displaynumb++;
                        valueTv.append(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus_ad) + " " + terAd + "\n");
                    }
                }
                //ver
                if (exstateData.containsKey("VER")) {
                    String terVer = exstateData.get("VER");
                    if (displaynumb == 0) {
                        displaynumb++;
                        valueTv.setText(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus_ver) + " " + terVer);
                    } else {
                        displaynumb++;
                        valueTv.append(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus_ver) + " " + terVer);
                    }
                }
                //sid
                if (exstateData.containsKey("SID")) {
                    String terSid = exstateData.get("SID");
                    nameTv.setText(MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus_sid) + " " + terSid);
                } else {
                    // A row with values but no SID gets the unknown-sensor label.
                    if (displaynumb > 0) {
                        nameTv.setText(MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus_sid_unkown));
                    }
                }

                if (!hasTile) {
                    typeTv.setText(MyApp.newInstance().getResources().getString(R.string.realtime_oilstatus));
                    hasTile = true;
                }

                TEOilStatusRowList.add(row);
            }
            tempList.addAll(TEOilStatusRowList);
        }
    }

    /**
     * Same extraction as assembleOilState, for the TH array: it keeps SID, THS, TV and HV per
     * sensor and drops elements that have none of them.
     */
    private List<HashMap<String, String>> assembleTempretuareState(JSONObject jsonObject) throws
            JSONException {
        List<HashMap<String, String>> THexstatusDataList = new ArrayList<HashMap<String, String>>();
        JSONArray THArray = new JSONArray(jsonObject.getString("TH"));
        for (int i = 0; i < THArray.length(); i++) {
            JSONObject THObj = THArray.getJSONObject(i);
            HashMap<String, String> THmap = new HashMap<String, String>();

            if (THObj.has("SID")) {
                THmap.put("SID", THObj.getString("SID"));
            }
            if (THObj.has("THS")) {
                THmap.put("THS", THObj.getString("THS"));
            }
            if (THObj.has("TV")) {
                THmap.put("TV", THObj.getString("TV"));
            }
            if (THObj.has("HV")) {
                THmap.put("HV", THObj.getString("HV"));
            }
            if (!THmap.isEmpty()) {
                THexstatusDataList.add(THmap);
            }
        }
        return THexstatusDataList;
    }

    /**
     * Builds one row per temperature sensor, with numbered value lines for connection state,
     * temperature and the HV percentage, SID in the name cell and the title on the first row only.
     * A null or empty list adds nothing.
     */
    private void setTempState(List<HashMap<String, String>> thExStatusList, List<View> tempList) {
        if (thExStatusList != null && !thExStatusList.isEmpty()) {
            List<View> TETempStatusRowList = new ArrayList<View>();
            boolean hasTile = false;
            for (int i = 0; i < thExStatusList.size(); i++) {
                TableRow row = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.device_profile_base_info_item, null, false);
                TextView typeTv = row.findViewById(R.id.base_info_type);
                TextView nameTv = row.findViewById(R.id.base_info_name);
                TextView valueTv = row.findViewById(R.id.base_info_value);

                int displaynumb = 0;
                HashMap<String, String> exstateData = thExStatusList.get(i);
                if (exstateData.containsKey("THS")) {
                    displaynumb++;
                    String ths = exstateData.get("THS");
                    try {
                        String thsStr;
                        // THS 1 shows the connected text and any other integer shows not
                        // connected; a non-numeric THS is reported to ExceptionHandler.
                        int thsInt = Integer.parseInt(ths);
                        if (thsInt == 1) {
                            thsStr = MyApp.newInstance().getResources().getString(R.string
                                    .realtime_tempstatus_ths_conn);
                        } else {
                            thsStr = MyApp.newInstance().getResources().getString(R.string
                                    .realtime_tempstatus_ths_noconn);
                        }
                        valueTv.setText(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_tempstatus_ths) + " " + thsStr + "\n");
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                }
                //tv
                if (exstateData.containsKey("TV")) {
                    String terTv = exstateData.get("TV");
                    displaynumb++;
                    try {
                        // TV is divided by 100 and labelled Celsius, so "2550" gives 25.5; with
                        // tempUnit 1 the same value goes through temperatureCToF and gets the
                        // Fahrenheit unit instead.
                        terTv = String.valueOf(Double.parseDouble(terTv) / 100.0)+ " "+ MyApp.newInstance().getString(R.string.device_status_temperature_unit);
                        if(1 == tempUnit){
                            terTv = String.valueOf(FormatAndTransitUtil.temperatureCToF(Double.parseDouble(exstateData.get("TV"))/100))+ " "+ MyApp.newInstance().getString(R.string.device_status_fahrenheit_unit);
                        }
                        if (displaynumb == 1) {
                            valueTv.setText(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_tempstatus_tv) + " " + terTv + "\n");
                        } else {
                            valueTv.append(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_tempstatus_tv) + " " + terTv + "\n");
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                }
                //hv
                if (exstateData.containsKey("HV")) {
                    String terHv = exstateData.get("HV");
                    displaynumb++;
                    try {
                        // HV is also divided by 100 and shown as a percentage, so "4520" gives
                        // 45.2 %; as the last line it has no newline.
                        terHv = String.valueOf(Double.parseDouble(terHv) / 100.0) + " %";
                        if (displaynumb == 1) {
                            valueTv.setText(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_tempstatus_hv) + " " + terHv);
                        } else {
                            valueTv.append(displaynumb + "." + MyApp.newInstance().getResources().getString(R.string.realtime_tempstatus_hv) + " " + terHv);
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                    }
                }
                //sid
                if (exstateData.containsKey("SID")) {
                    String terSid = exstateData.get("SID");
                    nameTv.setText(MyApp.newInstance().getResources().getString(R.string.realtime_tempstatus_sid) + " " + terSid);
                } else {
                    if (displaynumb > 0) {
                        nameTv.setText(MyApp.newInstance().getResources().getString(R.string.realtime_tempstatus_sid_unknown));
                    }
                }

                if (!hasTile) {
                    typeTv.setText(MyApp.newInstance().getResources().getString(R.string.realtime_tempstatus));
                    hasTile = true;
                }

                TETempStatusRowList.add(row);
            }
            tempList.addAll(TETempStatusRowList);
        }
    }

    /**
     * Adds two rows per battery, status then capacity, only when there is a status, a battery
     * list, and VersionManager.common_base_showBaseInfoBatteryInfo is set.
     */
    private void showBatteryInfo(DeviceStatus devStatus, List<View> tempList) {
        // 如果电池容量列表不为空 才在UI上显示View
        if (devStatus == null || devStatus.getBatteryInfoList() == null || !VersionManager
                .common_base_showBaseInfoBatteryInfo) {
            return;
        }

        List<View> ret = new ArrayList<>();
        devStatus.getBatteryInfoList().size();
        KLog.e("ai", "FragmentDeviceModuleInfo.setBatteryInfo() " + devStatus.getBatteryInfoList());
        LayoutInflater layoutInflater = LayoutInflater.from(MyApp.newInstance());
        if (devStatus.getBatteryInfoList() == null) {
            return;
        }
        for (int i = 0; i < devStatus.getBatteryInfoList().size(); i++) {
            DeviceStatus.BatteryInfo batteryInfo = devStatus.getBatteryInfoList().get(i);
            TableRow row = (TableRow) layoutInflater.inflate(R.layout
                    .device_profile_base_info_item, null, false);
            TextView typeTv = row.findViewById(R.id.base_info_type);
            TextView nameTv = row.findViewById(R.id.base_info_name);
            TextView valueTv = row.findViewById(R.id.base_info_value);
            // The type column names the battery by its index, grouping the status and capacity
            // rows under it.
            typeTv.setText(MyApp.newInstance().getResources().getString(R.string.battery) + " " +
                    batteryInfo.getBatteryIndex());
            nameTv.setText(R.string.status);
            String status = getString(R.string.unknown);
            // Status codes 0 to 5 map to their own labels; 6 and any other value keep the unknown
            // text.
            switch (batteryInfo.getStatus()) {
                case 0:
                    status = getString(R.string.battery_status_item1);
                    break;
                case 1:
                    status = getString(R.string.battery_status_item2);
                    break;
                case 2:
                    status = getString(R.string.battery_status_item3);
                    break;
                case 3:
                    status = getString(R.string.battery_status_item4);
                    break;
                case 4:
                    status = getString(R.string.battery_status_item5);
                    break;
                case 5:
                    status = getString(R.string.battery_status_item6);
                    break;
                case 6:
                default:
                    break;
            }
            valueTv.setText(status);
            ret.add(row);
            row = (TableRow) layoutInflater.inflate(R.layout
                    .device_profile_base_info_item, null, false);
            typeTv = row.findViewById(R.id.base_info_type);
            nameTv = row.findViewById(R.id.base_info_name);
            valueTv = row.findViewById(R.id.base_info_value);
            // The capacity row leaves the type column empty so it reads as part of the battery
            // above, and its value is shown as a percentage.
            nameTv.setText(R.string.capacity);
            valueTv.setText(batteryInfo.getBatteryCapacity() + "%");
            ret.add(row);
        }
        tempList.addAll(ret);
    }


    /**
     * Unregisters the callback so no further messages rebuild the table; getData must run again to
     * resume updates.
     */
    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
    }


}
