/*
 * Maps each calibration purpose to the integer code used in the calibration parameters. parse
 * turns such a code back into its constant.
 */
package com.prirotor.mdvr.direct.calibrate.four_dots;

public enum  CalibrationUse {
    None(0),//无用途
    Aisel(1),   //通道侧
    Cockpit(2),  //驾驶舱
    ADAS(3),
    BSD_RIGHT(4),//右侧盲区
    DSM(5),
    ZHA_TU(6),//渣土
    BSD_LEFT(10),//左侧盲区
    BEFORE_CAR(11),//前进BSD
    RIGHT_ALARM(12),//右侧遗留
    ROOF_ALARM(13),//车顶遗留  或 路顶防滑
    TRASH_DUMP(14),//垃圾倾倒
    TRASH_PASSENGER(15),//人员闯入
    BACK_PASSENGER_BSD(17),//后退BSD
    TRASH_COLLECTION(18),//垃圾收集
    KITCHEN_WASTE(22),//厨余垃圾
    RIGHT_TOPVIEW_BSD(32),//右侧topview盲区
    TRASH_FULL(41),//垃圾桶满
    BUS_STOP_CROWD(39),//候车拥挤
    LEFT_TOPVIEW_BSD(43);//左侧topview盲区


    private int value;

    CalibrationUse(int i){
        value=i;
    }

    public int getValue() {
        return value;
    }

    /**
     * This changes the code on the single shared constant for every caller in the process, and
     * parse then matches the new code.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in declaration order and returns the first one whose code matches, so
     * parse(17) gives BACK_PASSENGER_BSD. The codes have gaps, so a code such as 7 matches nothing
     * and throws IllegalArgumentException.
     */
    public static CalibrationUse parse(int useValue){
        for (CalibrationUse use:values()){
            if (use.getValue()==useValue){
                return use;
            }
        }
        throw new IllegalArgumentException("No matching CalibrationUse for value: " + useValue);
    }
}
