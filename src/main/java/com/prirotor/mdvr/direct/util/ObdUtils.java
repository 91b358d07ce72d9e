/*
 * Turns one command-10 reading from the GDS box into a GdsObdInfo by copying fifteen keys, one for
 * each field, and lets any JSONException reach the caller.
 */
package com.prirotor.mdvr.direct.util;

import com.prirotor.mdvr.direct.entity.GdsObdInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ObdUtils {

    /**
     * Reads the GDS box's command-10 JSON. A missing key throws, so a partial reading is never
     * shown as zeros.
     */
    public static GdsObdInfo obdParseJson(JSONObject json) throws JSONException {
        GdsObdInfo info = new GdsObdInfo();
        // getDouble also accepts a number sent as text, such as "42.5".
        info.speed = json.getDouble("speed");
        info.rpm = json.getDouble("rpm");
        info.waterTemperature = json.getDouble("water_temperature");
        info.tripMileage = json.getDouble("trip_mileage");
        info.tripFuel = json.getDouble("trip_fuel");
        info.totalMileage = json.getDouble("total_mileage");
        info.totalFuel = json.getDouble("total_fuel");
        // brake is read as an int, so a value sent with a fraction, such as 1.7, is cut to 1.
        info.brake = json.getInt("brake");
        info.batteryVoltage = json.getDouble("battery_voltage");
        info.accX = json.getDouble("acc_x");
        info.accY = json.getDouble("acc_y");
        info.accZ = json.getDouble("acc_z");
        info.gyroX = json.getDouble("gyro_x");
        info.gyroY = json.getDouble("gyro_y");
        info.gyroZ = json.getDouble("gyro_z");
        return info;
    }
}
