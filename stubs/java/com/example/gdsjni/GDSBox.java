/*
 * Stand-in for the GDS box itself (the device behind the GDS SDK, not available here): its
 * firmware version, its network, dial, registration and report parameters, its clock, its
 * engine type and OBD firmware, and a vehicle that drives a fixed cycle, from which the OBD,
 * six-axis and IO readings and the driver events are computed. One box per process; every SDK
 * connection talks to it, and what is set stays until it is set again.
 *
 * A firmware image for UpgradeGDSAsync is: the version text, a line feed, the payload, then the
 * CRC32 of everything before it as 4 big-endian bytes. The version takes effect on the restart
 * that follows the upgrade.
 */
package com.example.gdsjni;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

class GDSBox {
    private static final int STRING = 0;
    private static final int BYTE = 1;
    private static final int UINT = 2;

    /** Speed (km/h) in each second of the drive cycle, and the gear: D drive, N neutral, O engine off. */
    private static final int[] CYCLE_SPEED = {0, 16, 32, 45, 50, 52, 52, 52, 50, 46, 42, 38, 20, 6, 0};
    private static final String CYCLE_GEAR = "DDDDDDDDNNNDDDO";
    private static final int CYCLE_TURN_FROM = 5, CYCLE_TURN_TO = 7; // a left turn at 0.2 rad/s

    private static GDSBox box;

    private static class Param {
        final String name;
        final int type;
        String value;

        Param(String name, int type, String value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }
    }

    private final Map<Integer, Param> params = new LinkedHashMap<>();
    private String version = "GDS_V100";
    private String pendingVersion;
    private long clockOffset;
    private int engineType;
    private String obdFirmwareMd5;
    private boolean online = true;

    private int second;
    private double speed, rpm, waterTemperature = 40, tripMileage, tripFuel;
    private double totalMileage = 12345.6, totalFuel = 1502.3;
    private double accX, accY, gyroZ;
    private boolean brake, ignition, leftTurn;

    static synchronized GDSBox get() {
        if (box == null) {
            box = new GDSBox();
        }
        return box;
    }

    private GDSBox() {
        param(2, "network connection protocol type", BYTE, "0");
        param(3, "IP (domain name)", STRING, "gds.example.com");
        param(5, "TCP port number", UINT, "6608");
        param(6, "UDP port number", UINT, "6609");
        param(7, "data service number - dial number", STRING, "*99#");
        param(8, "wireless module dial access point", STRING, "CMNET");
        param(9, "wireless module dial user name", STRING, "card");
        param(10, "wireless module dial code", STRING, "card");
        param(11, "manufacturer ID", STRING, "70111");
        param(12, "City area", STRING, "300");
        param(13, "Provincial", STRING, "44");
        param(14, "license plate classification", STRING, "1");
        param(15, "vehicle identification code", STRING, "LSVAM4187C2184847");
        param(16, "license plate color", STRING, "1");
        param(17, "terminal ID", STRING, "GDS0001");
        param(18, "terminal type", STRING, "GDS-1");
        param(19, "customer type", STRING, "0");
        param(20, "sleep time reporting interval", UINT, "300");
        param(21, "terminal heartbeat interval", UINT, "60");
        param(22, "default distance reporting interval", UINT, "500");
        param(23, "default time reporting interval", UINT, "30");
        param(24, "reporting strategies", UINT, "0");
        param(25, "terminal cell phone number", STRING, "13800000000");
        param(26, "license plate number", STRING, "A12345");
    }

    private void param(int id, String name, int type, String value) {
        params.put(id, new Param(name, type, value));
    }

    synchronized String version() {
        return version;
    }

    synchronized boolean isOnline() {
        return online;
    }

    /** One JSON object per parameter, {"<name>":"<value>"}, in the order of their ids. */
    synchronized List<String> networkParams() {
        List<String> list = new ArrayList<>();
        for (Param p : params.values()) {
            list.add(json(p.name, p.value));
        }
        return list;
    }

    /** Applies all parameters of a GDSSetParam byte array, or none if any of them is wrong. */
    synchronized boolean setParams(byte[] data) {
        if (data == null || data.length < 1) {
            return false;
        }
        Map<Integer, String> values = new LinkedHashMap<>();
        int pos = 1;
        while (pos + 2 <= data.length) {
            int id = data[pos] & 0xFF;
            int len = data[pos + 1] & 0xFF;
            pos += 2;
            Param p = params.get(id);
            if (p == null || pos + len > data.length) {
                return false;
            }
            if (p.type == BYTE && len == 1) {
                values.put(id, String.valueOf(data[pos] & 0xFF));
            } else if (p.type == UINT && len == 4) {
                long v = 0;
                for (int b = 3; b >= 0; b--) {
                    v = (v << 8) | (data[pos + b] & 0xFF);
                }
                values.put(id, String.valueOf(v));
            } else if (p.type == STRING) {
                values.put(id, new String(data, pos, len, StandardCharsets.UTF_8));
            } else {
                return false;
            }
            pos += len;
        }
        if (pos != data.length || values.size() != (data[0] & 0xFF)) {
            return false;
        }
        for (Map.Entry<Integer, String> e : values.entrySet()) {
            params.get(e.getKey()).value = e.getValue();
        }
        return true;
    }

    private Calendar now() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis() + clockOffset);
        return c;
    }

    synchronized String dateJson() {
        Calendar c = now();
        try {
            return new JSONObject().put("year", String.valueOf(c.get(Calendar.YEAR)))
                    .put("month", two(c.get(Calendar.MONTH) + 1)).put("day", two(c.get(Calendar.DAY_OF_MONTH)))
                    .put("hour", two(c.get(Calendar.HOUR_OF_DAY))).put("minute", two(c.get(Calendar.MINUTE)))
                    .put("second", two(c.get(Calendar.SECOND))).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String two(int v) {
        return String.format("%02d", v);
    }

    /** Sets the clock from year - 2000, month, day, hour, minute, second. */
    synchronized boolean setDate(byte[] t) {
        if (t == null || t.length != 6) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setLenient(false);
        c.set(2000 + t[0], t[1] - 1, t[2], t[3], t[4], t[5]);
        try {
            clockOffset = c.getTimeInMillis() - System.currentTimeMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    /** Checks the image's CRC and keeps its version for the next restart. */
    synchronized boolean upgrade(byte[] image) {
        if (image == null || image.length < 6) {
            return false;
        }
        int n = image.length - 4;
        CRC32 crc = new CRC32();
        crc.update(image, 0, n);
        long stored = ((image[n] & 0xFFL) << 24) | ((image[n + 1] & 0xFFL) << 16) | ((image[n + 2] & 0xFFL) << 8)
                | (image[n + 3] & 0xFFL);
        int lf = 0;
        while (lf < n && image[lf] != '\n') {
            lf++;
        }
        if (crc.getValue() != stored || lf == 0 || lf == n) {
            return false;
        }
        pendingVersion = new String(image, 0, lf, StandardCharsets.UTF_8).trim();
        return true;
    }

    synchronized void goOffline() {
        online = false;
    }

    /** The box boots again: a pending firmware becomes the running one. */
    synchronized void boot() {
        if (pendingVersion != null) {
            version = pendingVersion;
            pendingVersion = null;
        }
        online = true;
    }

    /** Passes an OBD firmware on to the OBD module when the MD5 text sent with it matches. */
    synchronized boolean upgradeObd(byte[] file, byte[] md5Text) {
        if (file == null || md5Text == null) {
            return false;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(file)) {
                hex.append(String.format("%02x", b));
            }
            if (!hex.toString().equalsIgnoreCase(new String(md5Text, StandardCharsets.US_ASCII))) {
                return false;
            }
            obdFirmwareMd5 = hex.toString();
            return true;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }

    synchronized boolean setEngineType(int type) {
        if (type < 0 || type > 0xFF) {
            return false;
        }
        engineType = type;
        return true;
    }

    /**
     * Drives one second of the cycle and returns the driver events it raised, each as 9 bytes:
     * event group (1 base, 2 economy, 3 condition, 4 safety), 16 flag bits low byte first, then
     * the box's time as year - 2000, month, day, hour, minute, second.
     */
    synchronized List<byte[]> tick() {
        second = (second + 1) % CYCLE_SPEED.length;
        char gear = CYCLE_GEAR.charAt(second);
        double dv = CYCLE_SPEED[second] - speed;
        double lastRpm = rpm;
        speed = CYCLE_SPEED[second];
        ignition = gear != 'O';
        rpm = !ignition ? 0 : (gear == 'N' || speed == 0) ? 800 : 800 + speed * 30 + Math.max(dv, 0) * 100;
        brake = dv < 0 && gear == 'D';
        leftTurn = second >= CYCLE_TURN_FROM && second <= CYCLE_TURN_TO;
        gyroZ = leftTurn ? 0.2 : 0;
        accX = dv / 3.6 / 9.81;
        accY = speed / 3.6 * gyroZ / 9.81;
        if (ignition) {
            waterTemperature = Math.min(90, waterTemperature + 3);
        }
        tripMileage += speed / 3600;
        totalMileage += speed / 3600;
        tripFuel += rpm / 2000000;
        totalFuel += rpm / 2000000;

        int economy = 0, safety = 0, condition = 0;
        if (rpm > 3000) economy |= 1;              // engine over-revving
        if (rpm - lastRpm >= 1500) economy |= 1 << 7; // kick-down
        if (gear == 'N' && speed > 0) safety |= 1;   // coasting in neutral
        if (Math.abs(accY) > 0.25) safety |= 1 << 5; // sharp turn
        if (dv >= 12) safety |= 1 << 8;              // rapid acceleration
        if (dv <= -12) safety |= 1 << 11;            // rapid deceleration
        if (ignition && battery() < 11.5) condition |= 1;
        if (waterTemperature > 100) condition |= 1 << 6;
        List<byte[]> events = new ArrayList<>();
        event(events, 2, economy);
        event(events, 3, condition);
        event(events, 4, safety);
        return events;
    }

    private void event(List<byte[]> events, int group, int flags) {
        if (flags == 0) {
            return;
        }
        Calendar c = now();
        events.add(new byte[]{(byte) group, (byte) flags, (byte) (flags >> 8), (byte) (c.get(Calendar.YEAR) - 2000),
                (byte) (c.get(Calendar.MONTH) + 1), (byte) c.get(Calendar.DAY_OF_MONTH),
                (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)});
    }

    private double battery() {
        return rpm > 0 ? 13.9 : 12.6;
    }

    /** The OBD and six-axis readings (acceleration in g, turn rates in rad/s) as one JSON object. */
    synchronized String obdJson() {
        try {
            return new JSONObject().put("speed", round(speed)).put("rpm", round(rpm))
                    .put("water_temperature", round(waterTemperature)).put("trip_mileage", round(tripMileage))
                    .put("trip_fuel", round(tripFuel)).put("total_mileage", round(totalMileage))
                    .put("total_fuel", round(totalFuel)).put("brake", brake ? 1 : 0)
                    .put("battery_voltage", round(battery())).put("engine_type", engineType)
                    .put("acc_x", round(accX)).put("acc_y", round(accY)).put("acc_z", 1.0)
                    .put("gyro_x", 0.0).put("gyro_y", 0.0).put("gyro_z", round(gyroZ)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** IO levels: bit 0 ignition, bit 1 brake, bit 2 left turn signal, bit 3 right turn signal. */
    synchronized int ioMask() {
        return (ignition ? 1 : 0) | (brake ? 2 : 0) | (leftTurn ? 4 : 0);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String json(String key, Object value) {
        try {
            return new JSONObject().put(key, value).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
