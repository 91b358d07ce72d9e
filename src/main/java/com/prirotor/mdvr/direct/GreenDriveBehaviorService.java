/*
 * Listens for device messages and turns JSON alarm reports into driving-behaviour statistics and
 * camera-switch events. Each message is decoded as UTF-8 JSON and must have KEY equal to
 * ALARMINFO; after that only its PARAM object is read. Alarm type 36 carries a GDSL table of
 * B/E/V/S arrays, and every entry flagged as happening is passed to the synchronized
 * parseAlarmAction. That method reads the GDSDriveActionEntity held by MyApp, bumps one counter
 * and its last time, and writes the entity back. Type 8 updates the overspeed figures directly,
 * and types 4 and 7 post an AlarmSwitchCameraEvent on EventBus. The service registers as a device
 * callback in onCreate and unregisters in onDestroy.
 */
package com.prirotor.mdvr.direct;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.LogManager;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.entity.AlarmSwitchCameraEvent;
import com.prirotor.mdvr.direct.entity.GDSDriveActionEntity;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GreenDriveBehaviorService extends Service implements STNetDeviceCallback {

    private static final String TAG = GreenDriveBehaviorService.class.getSimpleName();

    /**
     * The position in this array is the category index passed to parseAlarmAction, so B=0, E=1,
     * V=2, S=3; reordering it changes which counters a GDSL key updates.
     */
    private static final String[] GDSALARMTYPE = {"B", "E", "V", "S"};

    private static final String GDSALARMTYPE_B = "B";
    private static final String GDSALARMTYPE_E = "E";
    private static final String GDSALARMTYPE_V = "V";
    private static final String GDSALARMTYPE_S = "S";

    /**
     * A new binder is made on every bind and cleared in onDestroy.
     */
    private MyBinder mMyBinder;

    @Override
    public IBinder onBind(Intent intent) {
        mMyBinder = new MyBinder();
        return mMyBinder;
    }

    /**
     * Only msgbuf is used: the whole buffer is decoded, whatever length says, and the message type
     * and error arguments are ignored.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType netDevMsgType, byte[] msgbuf, int length, int errorType) {
        if (msgbuf == null)
            return;
        String json = new String(msgbuf, 0, msgbuf.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Messages without both PARAM and KEY, or with a KEY other than ALARMINFO, are dropped
            // without logging.
            if (!(jsonObject.has("PARAM") && jsonObject.has("KEY")))
                return;
            if (jsonObject.has("KEY") && !"ALARMINFO".equals(jsonObject.getString("KEY")))
                return;
            // From here jsonObject is the PARAM object, so every later lookup reads PARAM fields.
            jsonObject = jsonObject.getJSONObject("PARAM");
            if (jsonObject.has("ALARMTYPE") && jsonObject.getInt("ALARMTYPE")==36) {
                // CURRENTTIME is read as epoch seconds; a value that is not a number throws
                // NumberFormatException, which the JSONException handler below does not catch.
                String currentTime = jsonObject.optString("CURRENTTIME", null);
                String dataTime = null;
                if (currentTime == null) {
                    dataTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
                } else {
                    long longTime = Long.parseLong(currentTime);
                    SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    smp.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                    // Example: longTime 28800 becomes epoch 0, which formats in Asia/Shanghai as
                    // 1970-01-01 08:00:00, the UTC wall-clock time of the original value.
                    dataTime = smp.format(new Date((longTime - 3600 * 8) * 1000));
                }
                // CMDTYPE is required here; if it is missing, a JSONException skips the whole GDSL
                // table.
                int cmdType = jsonObject.getInt("CMDTYPE");
                if (jsonObject.has("GDSL")) {
                    // GDSL holds JSON as a string, so it is parsed a second time.
                    JSONObject gdsJson = new JSONObject(jsonObject.getString("GDSL"));
                    for (int i = 0; i < GDSALARMTYPE.length; i++) {
                        String alarmtype = GDSALARMTYPE[i];
                        if (gdsJson.has(alarmtype)) {
                            JSONArray jsonArray = gdsJson.getJSONArray(alarmtype);
                            // The array position j is passed as the subtype; parseAlarmAction adds
                            // 1, so position 0 is subtype 1.
                            for (int j = 0; j < jsonArray.length(); j++) {
                                Object obj = jsonArray.get(j);
                                // obj.equals(null) also skips JSONObject.NULL entries, since that
                                // sentinel reports equality with null.
                                if (obj == null || obj.equals(null))
                                    continue;
                                JSONObject jsonObj = ((JSONObject) obj).getJSONObject("D");
                                if (jsonObj.has("E")) {
                                    // Only E == 1 is counted; any other value, or a missing E,
                                    // leaves the statistics unchanged.
                                    boolean isHappen = jsonObj.getInt("E") == 1;
                                    if (isHappen) {
                                        parseAlarmAction(i, cmdType, j, dataTime);
                                    }
                                }
                            }
                        }
                    }
                }

            } else if (jsonObject.has("ALARMTYPE") && (jsonObject.getInt("ALARMTYPE")==8 && jsonObject.has("ATYPE")
                    && jsonObject.getInt("ATYPE")==1 && jsonObject.has("CMDTYPE") && jsonObject.getInt("CMDTYPE")==0)) {

                String currentTime = jsonObject.optString("CURRENTTIME", null);
                String dataTime = null;
                if (currentTime == null) {
                    dataTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
                } else {
                    long longTime = Long.parseLong(currentTime);
                    SimpleDateFormat smp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                    smp.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
                    // As in the type-36 branch, the same seconds value is formatted in
                    // Asia/Shanghai.
                    dataTime = smp.format(new Date((longTime - 3600 * 8) * 1000));
                }

                /**
                 *  里程统计赋值
                 */
                GDSDriveActionEntity driveActionEntity = MyApp.newInstance().getGdsDriveActionEntity();
                // A read-modify-write on MyApp's entity that does not go through the synchronized
                // parseAlarmAction.
                driveActionEntity.setOverSpeedCount(driveActionEntity.getOverSpeedCount() + 1);
                driveActionEntity.setOverSpeedLastTime(dataTime);
                MyApp.newInstance().setGdsDriveActionEntity(driveActionEntity);
            }

            // Checked after the branches above, but only on alarm types 4 and 7, so at most one of
            // these paths acts on a message.
            if(jsonObject.has("ALARMTYPE") && (jsonObject.getInt("ALARMTYPE") == 4 || jsonObject.getInt("ALARMTYPE") == 7)) {               // report ipc alarmtype
                // For type 7, a TRIGGERTYPE other than 1 drops the message; when TRIGGERTYPE is
                // absent the alarm still goes through.
                if(jsonObject.getInt("ALARMTYPE") == 7 && jsonObject.has("TRIGGERTYPE") && jsonObject.getInt("TRIGGERTYPE") != 1) {
                    return;
                }
                boolean isIpcAlarm = (jsonObject.getInt("ALARMTYPE") == 7);
                int isStart =  jsonObject.getInt("CMDTYPE");
                int ipc = jsonObject.getInt("SNO");
                // ALARMNAME and SER must be present, or a JSONException stops the event from being
                // posted.
                String alarmDesc = jsonObject.getString("ALARMNAME");
                String mAlarmDetailInfo = jsonObject.getString("SER");
                int alarmTrigger;

                // Type 7 always sends false as the first event flag; type 4 sends true only when
                // USE is 24.
                if(isIpcAlarm) {
                    alarmTrigger = 0;
                } else {
                    alarmTrigger = jsonObject.getInt("USE");
                }

                // Example: ALARMTYPE 4, USE 24, CMDTYPE 1, SNO 2 posts (true, true, 2).
                EventBus.getDefault().post(new AlarmSwitchCameraEvent(
                        alarmTrigger == 24, isStart == 1, ipc));
            }

        } catch (JSONException e) {
            // Type 36 entries already processed before a parse error keep their counter updates.
            LogManager.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Pairs with the unregister call in onDestroy; the service gets no device messages until
        // this runs.
        BaseBiz.registerDevMsgCallback(this);
        Log.e(TAG, "onCreate() executed");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand() executed");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseBiz.unRegisterDevMsgCallback(this);
        Log.e(TAG, "onDestroy() executed");
        mMyBinder = null;
    }

    /**
     * Clients get this binder from onBind, but it offers no calls.
     */
    public class MyBinder extends Binder {
    }


    /**
     * Runs on a new Timer every 10 seconds, starting at once. Trace: the first and third calls
     * give E subtype 1 with cmdType 1 and count nothing; the second gives subtype 2 with cmdType 0
     * and adds one to engineOverturnCount[1]. Each round therefore adds one.
     */
    public void testAlarmData() {
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                parseAlarmAction(1, 1, 0, "2016-07-01 12:33:00");
                parseAlarmAction(1, 0, 1, "2016-07-01 12:33:00");
                parseAlarmAction(1, 1, 0, "2016-07-01 12:33:02");
            }
        }, 0, 10000 * 1);
    }

    /**
     * categoryIndex picks a GDSALARMTYPE entry, type is the 0-based GDSL array position, and
     * cmdType is the start or end code from the message. Each per-subtype array needs at least
     * four slots: slots 0–2 hold the three subtypes and slot 3 holds the latest time across them.
     * Synchronizing on the service keeps concurrent calls from interleaving their entity updates.
     */
    private synchronized void parseAlarmAction(int categoryIndex, int cmdType, int type, String dataTime) {
        GDSDriveActionEntity driveActionEntity = MyApp.newInstance().getGdsDriveActionEntity();
        // Makes the subtype 1-based, so array position 8 becomes subtype 9.
        type += 1;
        for (int m = 0; m < GDSALARMTYPE.length; m++) {
            // Only the iteration where m equals categoryIndex does anything. Inside the switch,
            // continue ends that iteration, so later subtype checks are skipped and the entity is
            // still written back.
            if (categoryIndex != m)
                continue;
                String gdsType = GDSALARMTYPE[m];
                switch (gdsType){
                    // B entries update no counters.
                    case GDSALARMTYPE_B:
                        break;
                    case GDSALARMTYPE_E:
                        // Example: subtype 9 with cmdType 1 increments kickDownCount[1]. Kick-down
                        // counts only on cmdType 1.
                        if (type == 8 || type == 9 || type == 10) {
                            if (cmdType != 1)
                                continue;
                            int[] kickDownCount = driveActionEntity.getKickDownCount();
                            String[] kickDownLastTime = driveActionEntity.getKickDownLastTime();
                            kickDownCount[type - 8] = kickDownCount[type - 8] + 1;
                            kickDownLastTime[type - 8] = dataTime;
                            kickDownLastTime[3] = dataTime; // 总次数的最后一次告警时间
                            driveActionEntity.setKickDownCount(kickDownCount);
                            driveActionEntity.setKickDownLastTime(kickDownLastTime);
                        }
                        // Subtypes 11–13 map to slots 0–2 and count only on cmdType 0.
                        if (type == 11 || type == 12 || type == 13) { // 怠速
                            if (cmdType != 0)
                                continue;
                            int[] idleStopCount = driveActionEntity.getIdleStopCount();
                            String[] idleStopLastTime = driveActionEntity.getIdleStopLastTime();
                            idleStopCount[type - 11] = idleStopCount[type - 11] + 1;
                            idleStopLastTime[type - 11] = dataTime;
                            idleStopLastTime[3] = dataTime; // 总次数的最后一次告警时间
                            driveActionEntity.setIdleStopCount(idleStopCount);
                            driveActionEntity.setIdleStopLastTime(idleStopLastTime);
                        }
                        // Subtypes 1–3 map to slots 0–2 and count only on cmdType 0.
                        if (type == 1 || type == 2 || type == 3) { // 点火熄火
                            if (cmdType != 0)
                                continue;
                            int[] engineOverturnCount = driveActionEntity.getEngineOverturnCount();
                            String[] engineOverturnLastTime = driveActionEntity.getEngineOverturnLastTime();
                            engineOverturnCount[type - 1] = engineOverturnCount[type - 1] + 1;
                            engineOverturnLastTime[type - 1] = dataTime;
                            engineOverturnLastTime[3] = dataTime; // 总次数的最后一次告警时间
                            driveActionEntity.setEngineOverturnCount(engineOverturnCount);
                            driveActionEntity.setEngineOverturnLastTime(engineOverturnLastTime);
                        }
                        break;
                    case GDSALARMTYPE_V:
                        // Only V subtype 2, which is GDSL position 1, is counted, and only when
                        // cmdType is 1.
                        if (type == 2) {
                            if (cmdType != 1)
                                continue;
                            driveActionEntity.setBatteryAbnormalCount(driveActionEntity.getBatteryAbnormalCount() + 1);
                            driveActionEntity.setBatteryAbnormalLastTime(dataTime);
                        }
                        break;
                    case GDSALARMTYPE_S:
                        // Subtypes 9–11 map to slots 0–2 and count only on cmdType 0.
                        if (type == 9 || type == 10 || type == 11) { // 急加速
                            if (cmdType != 0)
                                continue;
                            int[] rapidAccCount = driveActionEntity.getRapidAccCount();
                            String[] rapidAccLastTime = driveActionEntity.getRapidAccLastTime();
                            rapidAccCount[type - 9] = rapidAccCount[type - 9] + 1;
                            rapidAccLastTime[type - 9] = dataTime;
                            rapidAccLastTime[3] = dataTime; // 总次数的最后一次告警时间
                            driveActionEntity.setRapidAccCount(rapidAccCount);
                            driveActionEntity.setRapidAccLastTime(rapidAccLastTime);
                        }
                        if (type == 12 || type == 13 || type == 14) { // 急减速
                            if (cmdType != 0)
                                continue;
                            int[] rapidDecCount = driveActionEntity.getRapidDecCount();
                            String[] rapidDecLastTime = driveActionEntity.getRapidDecLastTime();
                            rapidDecCount[type - 12] = rapidDecCount[type - 12] + 1;
                            rapidDecLastTime[type - 12] = dataTime;
                            rapidDecLastTime[3] = dataTime; // 总次数的最后一次告警时间
                            driveActionEntity.setRapidDecCount(rapidDecCount);
                            driveActionEntity.setRapidDecLastTime(rapidDecLastTime);
                        }
                        // Lane departure counts only on cmdType 1.
                        if (type == 4) { // 偏移车道
                            if (cmdType != 1)
                                continue;
                            driveActionEntity.setRunOffCount(driveActionEntity.getRunOffCount() + 1);
                            driveActionEntity.setRunOffLastTime(dataTime);
                        }
                        if (type == 15) { // 疲劳驾驶
                            int fatigueDrivingCount = driveActionEntity.getFatigueDrivingCount();
                            // The first fatigue report counts with any cmdType; after that only
                            // cmdType 1 adds one. The last time is updated on every call, e.g.
                            // with the count at 1, cmdType 0 keeps it at 1 but sets a new time.
                            if (fatigueDrivingCount == 0 || cmdType == 1) {
                                fatigueDrivingCount++;
                            }
                            driveActionEntity.setFatigueDrivingCount(fatigueDrivingCount);
                            driveActionEntity.setFatigueDrivingLastTime(dataTime);
                        }
                        // Coasting counts only on cmdType 0.
                        if (type == 1) { // 滑行
                            if (cmdType != 0)
                                continue;
                            driveActionEntity.setCoastingCount(driveActionEntity.getCoastingCount() + 1);
                            driveActionEntity.setCoastingLastTime(dataTime);
                        }
                        break;
                }
        }
        // The entity is written back even when nothing changed or categoryIndex is out of range.
        MyApp.newInstance().setGdsDriveActionEntity(driveActionEntity);
    }
}
