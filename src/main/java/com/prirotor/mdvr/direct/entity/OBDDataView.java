/*
 * Shows the GDS OBD readings as text: addView looks up the nine value views in an inflated page
 * and keeps them, and setObdInfo later writes one reading into those views. addView must run
 * first, since setObdInfo calls setText on the stored views without null checks.
 */
package com.prirotor.mdvr.direct.entity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Holds the value views of the GDS OBD page (layout obd_detail_data_preview). addView binds them
 * from the inflated page; setObdInfo writes a reading into them.
 */
public class OBDDataView {
    /**
     * Used only to read the unit strings appended to each value.
     */
    private final Context mContext;
    private TextView mSpeedTv;
    private TextView mRpmTv;
    private TextView mWaterTemperatureTv;
    private TextView mTripMileageTv;
    private TextView mTripFuelTv;
    private TextView mTotalMileageTv;
    private TextView mTotalFuelTv;
    private TextView mBrakeTv;
    private TextView mBatteryVoltageTv;

    public OBDDataView(Context context) {
        mContext = context;
    }

    /**
     * A page lacking one of these ids leaves its field null, and setObdInfo then throws on it.
     */
    public void addView(View view) {
        mSpeedTv = (TextView) view.findViewById(R.id.obd_speed_tv);
        mRpmTv = (TextView) view.findViewById(R.id.obd_rpm_tv);
        mWaterTemperatureTv = (TextView) view.findViewById(R.id.obd_water_temperature_tv);
        mTripMileageTv = (TextView) view.findViewById(R.id.obd_trip_mileage_tv);
        mTripFuelTv = (TextView) view.findViewById(R.id.obd_trip_fuel_tv);
        mTotalMileageTv = (TextView) view.findViewById(R.id.obd_total_mileage_tv);
        mTotalFuelTv = (TextView) view.findViewById(R.id.obd_total_fuel_tv);
        mBrakeTv = (TextView) view.findViewById(R.id.obd_brake_tv);
        mBatteryVoltageTv = (TextView) view.findViewById(R.id.obd_battery_voltage_tv);
    }

    /**
     * A null reading (none received yet) leaves the views as they are.
     */
    public void setObdInfo(GdsObdInfo info) {
        if (info == null) {
            return;
        }
        // Each value is the double's default string form, a space, then its unit; a speed of 60
        // shows as "60.0" followed by the speed unit.
        mSpeedTv.setText(info.speed + " " + mContext.getString(R.string.obd_unit_speed));
        mRpmTv.setText(info.rpm + " " + mContext.getString(R.string.obd_unit_rotation));
        mWaterTemperatureTv.setText(info.waterTemperature + " " + mContext.getString(R.string.obd_unit_temperature));
        mTripMileageTv.setText(info.tripMileage + " " + mContext.getString(R.string.obd_unit_distance));
        mTripFuelTv.setText(info.tripFuel + " " + mContext.getString(R.string.obd_unit_oil));
        mTotalMileageTv.setText(info.totalMileage + " " + mContext.getString(R.string.obd_unit_distance));
        mTotalFuelTv.setText(info.totalFuel + " " + mContext.getString(R.string.obd_unit_oil));
        // Any positive brake value shows the yes text, and 0 or less the no text; this setText
        // overload takes a string resource id.
        mBrakeTv.setText(info.brake > 0 ? R.string.obd_brake_yes : R.string.obd_brake_no);
        mBatteryVoltageTv.setText(info.batteryVoltage + " " + mContext.getString(R.string.obd_unit_voltage));
    }
}
