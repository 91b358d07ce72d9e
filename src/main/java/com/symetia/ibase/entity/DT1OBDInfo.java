/*
 * Vehicle bus readings received as JSON and mapped by Gson through the short key on each field,
 * covering speed, engine, fuel, lights, braking, battery and electric or hydrogen drive values,
 * plus fault codes and a VIN. Every scalar field starts at -1, so a key missing from the input
 * leaves -1 rather than 0, and callers can tell an unreported value from a real zero. The
 * fault-code array and the VIN have no initializer and stay null when absent. Fields are public
 * and mutable, so callers read and may overwrite them directly.
 */
package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Mileage is declared long because its documented range reaches 2^32, past what an int holds. The
 * steering angle and temperature fields include -1 in their own documented ranges, so for those a
 * -1 alone does not show that the key was missing.
 */
public class DT1OBDInfo {

    private static final String TAG = "OBDInfo";

    /**
     * Gson builds instances through this no-argument constructor, which runs the field
     * initializers; that is what keeps -1 in every scalar field the JSON omits.
     */
    public DT1OBDInfo() {
    }

    /**
     * 车速(单位：km/h,范围0~500)
     */
    @SerializedName("S")
    public int speed = -1;

    /**
     * 发动机瞬时转速(单位：转/分，范围0~20000)
     */
    @SerializedName("R")
    public int rotateSpeed = -1;

    /**
     * 发动机里程(单位：km，范围0~2^32)
     */
    @SerializedName("T")
    public long totalMail = -1;

    /**
     * 发动机瞬时油耗(单位：升/百公里，范围0~250;
     * 蓝色表示轻度油耗，
     * 绿色表示节能，
     * 红色表示高油耗。)
     */
    @SerializedName("MPG")
    public int oilSpend = -1;

    /**
     * 档位(2,3,4,5,6。倒档R=96,分离R=80,空挡=0)
     */
    @SerializedName("GR")
    public int gear = -1;

    /**
     * 刹车(0:无，1:有。)
     */
    @SerializedName("B")
    public int isBreak = -1;

    /**
     * 方向盘转角(单位：度，范围 -511~512)
     */
    @SerializedName("SA")
    public int directionAngle = -1;

    /**
     * Drivers Safety Belt状态（0：Fasten， 1：Unfasten，3.error）
     */
    @SerializedName("ELR")
    public int safetyBelt = -1;

    /**
     * High Beam状态（0：Off， 1：On，3.error）
     */
    @SerializedName("HB")
    public int highBeam = -1;

    /**
     * Engine Oil Pressure大小
     */
    @SerializedName("OP")
    public int oilPressure = -1;

    /**
     * Engine Intake Air Flow Rate 发动机进气流量
     */
    @SerializedName("INS")
    public int intakeAir = -1;

    /**
     * Engine Load发动机负载
     */
    @SerializedName("EL")
    public int engineLoad = -1;

    /**
     * Friction离合状态
     */
    @SerializedName("CS")
    public int clutchStatus = -1;

    /**
     * 油门踏板深度(单位：%，范围0~100)
     */
    @SerializedName("A")
    public int accelerator = -1;

    /**
     * 发动机运行时间(单位：秒)
     */
    @SerializedName("ETV")
    public int runtime = -1;

    /**
     * 转方向信号灯(0，1为左转、0为无、2为右转)
     */
    @SerializedName("TURN")
    public int turnDirection = -1;

    /**
     * 电瓶电压(单位：伏，范围0~3.2V)
     */
    @SerializedName("BV")
    public int batteryVoltage = -1;

    /**
     * 发动机冷却液温度(单位：摄氏度，范围-40~210摄氏度)
     */
    @SerializedName("CT")
    public int coolantTemp = -1;

    /**
     * 发动机燃油量(单位：升，范围数值0~65535)
     */
    @SerializedName("AO")
    public long totalOilSpend = -1;

    /**
     * 发动机瞬时油耗(单位：升/小时，范围0~3212)
     */
    @SerializedName("MO")
    public long instantOilSpend = -1;

    /**
     * 剩余燃油量(单位：升，范围0~65535)
     */
    @SerializedName("FG")
    public long remaingingOil = -1;

    /**
     * 钥匙状态(0~3:Idle Speed,Run Speed,Start,Off)
     */
    @SerializedName("FS")
    public long ignitionStatus = -1;

    /**
     * 电动车驱动信息：电机扭矩
     */
    @SerializedName("EVMT")
    public int motorTorque = -1;

    /**
     * 电动车驱动信息：电机输入电压
     */
    @SerializedName("EVMVI")
    public int motorVoltageInput = -1;

    /**
     * 动力蓄电池温度
     */
    @SerializedName("EVBPT")
    public int batteryPackTemperature = -1;

    /**
     * 电机输入电流
     */
    @SerializedName("EVMCI")
    public int motorCurrent = -1;

    /**
     * 动力蓄电池单体平均温度（单位：摄氏度，范围-40~210摄氏度）
     */
    @SerializedName("EVBCT")
    public int batteryCellTemperature = -1;

    /**
     * 剩余电量，电池当前电量占总电量的百分比
     */
    @SerializedName("EVSOC")
    public int batterySOC = -1;

    /**
     * 电动车驱动信息：总电压（电池）
     */
    @SerializedName("EVBCV")
    public int newEnergyBatteryVoltage = -1;

    /**
     * 瞬时能耗
     */
    @SerializedName("EVEC")
    public int energyConsumption = -1;

    /**
     * 发动机功率
     */
    @SerializedName("EVMPO")
    public int engineOutput = -1;

    /**
     * 燃料电池冷却液温度
     */
    @SerializedName("EVFC")
    public int fuelCellTemperature = -1;

    /**
     * 发动机状态
     */
    @SerializedName("EVSOM")
    public int engineCondition = -1;

    /**
     * 储氢系统最高压力
     */
    @SerializedName("EVHSP")
    public int hydrogenStoragePressure = -1;

    /**
     * 发动机冷却液温度(单位：摄氏度，范围-40~210摄氏度)
     */
    @SerializedName("EVMTE")
    public int engineTemperature = -1;

    /**
     * 混合动力车的剩余电量
     */
    @SerializedName("EVHY")
    public int hydrogenElectricity = -1;

    /**
     * 电子控制器使用寿命
     */
    @SerializedName("EVLIFESPAN")
    public int controllerLife = -1;

    /**
     * 燃油量
     */
    @SerializedName("OILFUEL")
    public int oilQuantity = -1;

    /**
     * 驻车制动(0:未松开， 1:已松开)
     */
    @SerializedName("HANDBRAKE")
    public int handbreak = -1;

    /**
     * 车辆故障信息
     */
    @SerializedName("FTC")
    public long[] problemCode;

    /**
     * 车辆识别号
     */
    @SerializedName("VIN")
    public String vin;
}
