/*
 * Bound service that registers itself with the GDS tool SDK for callbacks when it is created, and
 * logs out with the returned code when it is destroyed. A callback with command 25, error code 1
 * and a payload of exactly 9 bytes is decoded. Byte 0 picks one of four event groups, and bytes 1
 * and 2 form 16 flag bits. Each set bit that a group handles adds to a counter on the DriverAction
 * taken from the app, or to a slot in one of its counter arrays, and stamps the current formatted
 * time. Groups 1 to 3 always mark the app for update, even when no bit is set; group 4 does so
 * only when one of its handled bits is set.
 */
package com.symetia.gdstool;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.entity.DriverAction;
import com.symetia.gdstool.util.DateUtil;
import com.prirotor.mdvr.direct.MyApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DriverActionService extends Service implements GDSCallBack {
    private static final String TAG = "DriverActionService";

    /**
     * Event group codes, matched against byte 0 of the callback payload in parseEventData.
     */
    private static final int BASE_EVENT = 0x01;
    private static final int ECONOMIC_EVENT = 0x02;
    private static final int CONDITION_ECVENT = 0x03;
    private static final int SAFE_EVENT = 0x04;

    /**
     * Assigned in onCreate; onDestroy depends on it together with registCode.
     */
    private GDSToolSDK gdsApi;
    private MyApp app;
    /**
     * Code returned by RegisterAll and handed back to LogoutAll when the service is torn down.
     */
    private int registCode;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new MyBinder, which exposes no methods, so binding gives clients no
        // handle into the service.
        return new MyBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate");
        gdsApi = MyApp.getGdsApi();
        app = MyApp.newInstance();
        // Registration needs gdsApi to be set first; this service itself receives every SDK
        // callback through CallBack.
        registCode = gdsApi.RegisterAll(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        // Unregisters with the code saved in onCreate before the superclass tears down.
        gdsApi.LogoutAll(registCode);
        super.onDestroy();
    }

    public class MyBinder extends Binder {


    }


    @Override
    public void CallBack(GDSResultData data) {
        // Only command 25 carries driver events here; every other command is ignored.
        if (data.command == 25) {
            Log.e(TAG, data.toString());

            // Any error code other than 1 drops the callback without touching DriverAction.
            if (data.errorCode != 1) return;

            byte[] resultData = data.resultData;
            // Only a 9-byte payload passes. Byte 0 is the group and bytes 1 and 2 are the flags;
            // bytes 3 to 8 are not read.
            if (resultData.length == 0 || resultData.length != 9) return;

            // The signed byte widens to int, so a value above 0x7F becomes negative and matches no
            // group case.
            parseEventData(resultData[0], resultData);
        }

    }


    /**
     * Runs under the service's lock, so overlapping callbacks update the shared DriverAction one
     * after another.
     */
    private synchronized void parseEventData(int event, byte[] data) {


        // One timestamp is taken per payload, so every bit handled in this call records the same
        // time.
        String now = DateUtil.formatDate(new Date());
        DriverAction driverAction = app.getDriverAction();


        // Sixteen entries, one for each flag bit, indexed by bit position across bytes 1 and 2.
        List<Integer> changeData = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            changeData.add(0);
        }

        boolean needUpdate = false;

        // Expand bytes 1..2 into 16 event flags, low bit first
        for (int i = 1; i <= 2; i++) {
            byte temp = data[i];
            for (int j = 0; j < 8; j++) {
                if ((temp & (1 << j)) != 0) {
                    // For example, data[1]=0x05 and data[2]=0x80 set indices 0, 2 and 15; the sign
                    // of 0x80 as a byte does not matter, because only bit 7 is tested.
                    changeData.set((i - 1) * 8 + j, 1);
                }else{
                    changeData.set((i - 1) * 8 + j, 0);
                }
            }
        }


        switch (event) {
            case BASE_EVENT: // 车辆基础事件
                // Set before the bits are checked, so a base payload with every flag clear still
                // marks the app for update.
                needUpdate = true;
                for (int j = 0; j < changeData.size(); j++) {
                    if (changeData.get(j) == 1) {
                        switch (j) {
                            case 0: // 非法点火
                                // Bit 0 feeds a single counter and time rather than an array.
                                driverAction.setIllegalDriveCount(
                                        driverAction.getIllegalDriveCount() + 1);
                                driverAction.setIllegalDriveLastTime(now);
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6: {
                                int[] counts = driverAction.getIllegalStartCount();
                                String[] lastTimes = driverAction.getIllegalStartLastTime();
                                // When getTotalCount returns 0, bits 1..6 go to slots 0..5 with
                                // their own times. Otherwise every hit is added to slot 0 and no
                                // per-slot time is written.
                                if (DriverAction.getTotalCount(counts) == 0) {
                                    counts[j - 1] = counts[j - 1] + 1;
                                    lastTimes[j - 1] = now;
                                } else {
                                    counts[0] = counts[0] + 1;
                                }

                                // Slot 6 receives the latest time for the whole group in both
                                // branches, so this array needs at least 7 entries.
                                lastTimes[6] = now;

                                driverAction.setIllegalStartCount(counts);
                                driverAction.setIllegalStartLastTime(lastTimes);
                            }
                            break;
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14: {
                                // Bits 7 to 14 map to slots 0 to 7, and slot 8 holds the group's
                                // latest time. For example, when getTotalCount returns 0, bit 9
                                // adds 1 to counts[2] and sets lastTimes[2]; once it returns
                                // non-zero, a later bit 12 adds to counts[0] and leaves
                                // lastTimes[5] untouched.
                                int[] counts = driverAction.getBrakeProtectCount();
                                String[] lastTimes = driverAction.getBrakeProteLastTime();
                                if (DriverAction.getTotalCount(counts) == 0) {
                                    counts[j - 7] = counts[j - 7] + 1;
                                    lastTimes[j - 7] = now;
                                } else {
                                    counts[0] = counts[0] + 1;
                                }
                                lastTimes[8] = now;
                                driverAction.setBrakeProtectCount(driverAction.getBrakeProtectCount());
                                driverAction.setBrakeProteLastTime(lastTimes);
                            }
                            break;
                        }
                    }
                }
                // Bit 15 has no case in this group and is ignored.
                break;
            case ECONOMIC_EVENT: // 车辆经济事件
                // As with the base group, the app is marked for update whether or not any bit is
                // handled.
                needUpdate = true;
                for (int j = 0; j < changeData.size(); j++) {
                    if (changeData.get(j) == 1) {
                        // Bits 0 to 2 go to overturn slots 0 to 2, and slot 3 holds the latest
                        // time.
                        if (j >= 0 && j <= 2) {
                            int[] overturnCount = driverAction.getOverturnCount();
                            String[] overturnLasttime = driverAction.getOverturnLasttime();
                            if (DriverAction.getTotalCount(overturnCount) == 0) {
                                overturnCount[j] = overturnCount[j] + 1;
                                overturnLasttime[j] = now;
                            } else {
                                overturnCount[0] = overturnCount[0] + 1;
                            }
                            overturnLasttime[3] = now;

                            driverAction.setOverturnCount(driverAction.getOverturnCount());
                            driverAction.setOverturnLasttime(overturnLasttime);
                        } else if (j >= 7 && j <= 9) {
                            int[] kickdownCount = driverAction.getKickdownCount(); // 急加速
                            String[] kickdownLasttime = driverAction.getKickdownLasttime();
                            if (DriverAction.getTotalCount(kickdownCount) == 0) {
                                kickdownCount[j - 7] = kickdownCount[j - 7] + 1;
                                kickdownLasttime[j - 7] = now;
                            } else {
                                kickdownCount[0] = kickdownCount[0] + 1;
                            }
                            kickdownLasttime[3] = now;

                            driverAction.setKickdownCount(driverAction.getKickdownCount());
                            driverAction.setKickdownLasttime(kickdownLasttime);
                        } else if (j >= 10 && j <= 12) {
                            // Bits 10 to 12 map to slots 0 to 2, and slot 3 holds the latest time;
                            // bits 13 to 15 match no branch in this group.
                            int[] idlestopCount = driverAction.getIdlestopCount(); // 怠速熄火
                            String[] idlestopLasttime = driverAction.getIdlestopLasttime();
                            if (DriverAction.getTotalCount(idlestopCount) == 0) {
                                idlestopCount[j - 10] = idlestopCount[j - 10] + 1;
                                idlestopLasttime[j - 10] = now;
                            } else {
                                idlestopCount[0] = idlestopCount[0] + 1;
                            }
                            idlestopLasttime[3] = now;

                            driverAction.setIdlestopCount(driverAction.getIdlestopCount());
                            driverAction.setIdlestopLasttime(idlestopLasttime);
                        } else if (j >= 3 && j <= 7) {
                            int[] illegalParkCount = driverAction.getIllegalParkCount(); // 违规停车
                            String[] illegalParkLastTime = driverAction.getIllegalParkLastTime();
                            if (DriverAction.getTotalCount(illegalParkCount) == 0) {
                                illegalParkCount[j - 3] = illegalParkCount[j - 3] + 1;
                                illegalParkLastTime[j - 3] = now;
                            } else {
                                illegalParkCount[0] = illegalParkCount[0] + 1;
                            }
                            illegalParkLastTime[4] = now;

                            driverAction.setIllegalParkCount(driverAction.getIllegalParkCount());
                            driverAction.setIllegalParkLastTime(illegalParkLastTime);
                        }
                    }
                }
                break;
            case CONDITION_ECVENT:
                // Only bit 0 (battery) and bit 6 (liquid temperature) are counted; the other bits
                // are ignored, yet the update flag is still raised.
                needUpdate = true;
                for (int j = 0; j < changeData.size(); j++) {
                    if (changeData.get(j) == 1) {
                        if (j == 0) {
                            driverAction.setBatteryAbnormalCount(driverAction.getBatteryAbnormalCount() + 1);
                            driverAction.setBatteryAbnormalLastTime(now);
                        } else if (j == 6) {
                            driverAction.setLiquidTemperatureCount(driverAction.getLiquidTemperatureCount() + 1);
                            driverAction.setLiquidTemperatureLastTime(now);
                        }
                    }
                }
                break;
            case SAFE_EVENT:
                // Unlike the other groups, needUpdate is raised only after a handled bit, further
                // down.
                for (int j = 0; j < changeData.size(); j++) {
                    if (changeData.get(j) == 1) {
                        if (j == 0) {
                            // Bit 0 and bit 3 each feed a single counter and time.
                            driverAction.setGlideCount(driverAction.getGlideCount() + 1);
                            driverAction.setGlideCountLastTime(now);
                        } else if (j == 3) {
                            driverAction.setRunOffCount(driverAction.getRunOffCount() + 1);
                            driverAction.setRunOffLastTime(now);
                        } else if (j >= 5 && j <= 7) {
                            // Bits 5 to 7, 8 to 10 and 11 to 13 each fill slots 0 to 2 of their
                            // own array, with slot 3 holding the group's latest time.
                            int[] sharpTurnCount = driverAction.getSharpTurnCount();
                            String[] sharpTurnLastTime = driverAction.getSharpTurnLastTime();
                            if (DriverAction.getTotalCount(sharpTurnCount) == 0) {
                                sharpTurnCount[j - 5] = sharpTurnCount[j - 5] + 1;
                                sharpTurnLastTime[j - 5] = now;
                            } else {
                                sharpTurnCount[0] = sharpTurnCount[0] + 1;
                            }
                            sharpTurnLastTime[3] = now;

                            driverAction.setSharpTurnCount(driverAction.getSharpTurnCount());
                            driverAction.setSharpTurnLastTime(sharpTurnLastTime);
                        } else if (j >= 8 && j <= 10) {
                            int[] rapidAccCount = driverAction.getRapidAccCount();
                            String[] rapidAccLastTime = driverAction.getRapidAccLastTime();
                            if (DriverAction.getTotalCount(rapidAccCount) == 0) {
                                rapidAccCount[j - 8] = rapidAccCount[j - 8] + 1;
                                rapidAccLastTime[j - 8] = now;
                            } else {
                                rapidAccCount[0] = rapidAccCount[0] + 1;
                            }
                            rapidAccLastTime[3] = now;

                            driverAction.setRapidAccCount(driverAction.getRapidAccCount());
                            driverAction.setRapidAccLastTime(rapidAccLastTime);
                        } else if (j >= 11 && j <= 13) {
                            int[] rapidDecCount = driverAction.getRapidDecCount();
                            String[] rapidDecLastTime = driverAction.getRapidDecLastTime();
                            if (DriverAction.getTotalCount(rapidDecCount) == 0) {
                                rapidDecCount[j - 11] = rapidDecCount[j - 11] + 1;
                                rapidDecLastTime[j - 11] = now;
                            } else {
                                rapidDecCount[0] = rapidDecCount[0] + 1;
                            }
                            rapidDecLastTime[3] = now;

                            driverAction.setRapidDecCount(driverAction.getRapidDecCount());
                            driverAction.setRapidDecLastTime(rapidDecLastTime);
                        } else {
                            // Skips the needUpdate assignment below, so bits 1, 2, 4, 14 and 15
                            // alone never mark the app for update.
                            continue;
                        }
                        needUpdate = true;
                    }
                }
                break;
        }

        // Only ever passes true; nothing in this service sets the app's update flag back to false.
        if (needUpdate) {
            app.setUpdate(needUpdate);
        }
    }

}
