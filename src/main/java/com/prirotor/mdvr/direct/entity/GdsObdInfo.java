package com.prirotor.mdvr.direct.entity;

/**
 * One OBD and six-axis reading of the GDS box (command 10): speed in km/h, engine speed in r/min,
 * coolant temperature in degrees C, trip and total mileage in km, trip and total fuel in L, brake
 * (0 released, 1 pressed), battery voltage in V, accelerations in g and turn rates in rad/s.
 */
public class GdsObdInfo {
    public double speed;
    public double rpm;
    public double waterTemperature;
    public double tripMileage;
    public double tripFuel;
    public double totalMileage;
    public double totalFuel;
    public int brake;
    public double batteryVoltage;
    public double accX;
    public double accY;
    public double accZ;
    public double gyroX;
    public double gyroY;
    public double gyroZ;
}
