/*
 * Describes each numeric calibration input as an enum constant: its allowed range, its default,
 * its label and unit, and an optional help tip. Labels and units are read from app string
 * resources through MyApp once, when the enum is first loaded, so MyApp must be ready by then.
 * Each constant also carries a mutable current value that is written through initCurrentValue and
 * read back through currentValue. Because each enum constant is a single shared instance, that
 * value and any unit set through initUnit are seen by every caller.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

/**
 * 参数设置 录入控件 布局数据
 */
public enum EssInputViewData {
    /***************************基本参数*******************************/
    COMMON_VEHICLE_LENGTH(0, 10000, 1000, MyApp.newInstance().getString(R.string.essab_vl)),//车长

    /***************************盲区摄像头和超速报警参数*******************************/
    BSISS_MH(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_digital_height)),//摄像头数字键盘高度
    //盲区图像系统参数
    BSISS_VDH(0, 850, 0, MyApp.newInstance().getString(R.string.essab_side_alram_xa)),//数字键盘上下侧alram区最上方距屏幕顶部距离X1
    BSISS_VDT(0, 3000, 0, MyApp.newInstance().getString(R.string.essab_side_alram_xb)),//数字键盘上下侧alram区标定图尺寸X2
    BSISS_VDW(0, 500, 0, MyApp.newInstance().getString(R.string.essab_side_alram_y)),//数字键盘左右侧alram区尺寸Y，上下侧与左右侧数字键盘alram区标定尺寸相同
    BSISS_SBCD_left(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_x0_left_side)),//左边C图标中心距屏幕左端像素值IXc
    BSISS_SBCD_right(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_x0_right_side)),//右边C图标中心距屏幕左端像素值IXc
    BSISS_SCHD(0, 10000, 0, MyApp.newInstance().getString(R.string.essab_y0_side)),///中心线到车辆左右两侧距离L
    BSISS_BH(0, 400, 0, MyApp.newInstance().getString(R.string.essab_t)),//雷达边缘到车前（尾）保险杆的距离T
    BSISS_BBZD(-10000, 10000, 0, MyApp.newInstance().getString(R.string.essab_y1_side)),//左右侧标定图同激光标定图底部高度差
    BSISS_BQHD(0, 400, 0, MyApp.newInstance().getString(R.string.essab_x2_side)),//C为图像中心线到六米线距离X4
    /**
     * Angles are stored as integers in units of 0.00001 rad, so the bounds ±314200 are ±3.142 rad,
     * about ±π. The default -20930 is -0.2093 rad.
     */
    BSISS_PIT(-314200, 314200, -20930, MyApp.newInstance().getString(R.string.essab_pitch_angle), "0.00001*rad"),
    BSISS_YAW(-314200, 314200, -274722, MyApp.newInstance().getString(R.string.essab_yaw_angle), "0.00001*rad"),
    BSISS_ROLL(-314200, 314200, 4429, MyApp.newInstance().getString(R.string.essab_roll_angle), "0.00001*rad"),
    //盲区图像系统参数
    BSIST_MH(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_digital_height)),//摄像头数字键盘高度
    /**
     * The first four BSIST entries repeat the BSISS bounds and titles. The left, right and centre
     * entries after them use the top-side title keys instead.
     */
    BSIST_VDH(0, 850, 0, MyApp.newInstance().getString(R.string.essab_side_alram_xa)),//数字键盘上下侧alram区最上方距屏幕顶部距离X1
    BSIST_VDT(0, 3000, 0, MyApp.newInstance().getString(R.string.essab_side_alram_xb)),//数字键盘上下侧alram区标定图尺寸X2
    BSIST_VDW(0, 500, 0, MyApp.newInstance().getString(R.string.essab_side_alram_y)),//数字键盘左右侧alram区尺寸Y，上下侧与左右侧数字键盘alram区标定尺寸相同
    BSIST_SBCD_left(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_x0_left_top)),//左边C图标中心距屏幕左端像素值IXc
    BSIST_SBCD_right(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_x0_right_top)),//右边C图标中心距屏幕左端像素值IXc
    BSIST_SCHD(0, 10000, 0, MyApp.newInstance().getString(R.string.essab_y0_top)),///中心线到车辆左右两侧距离L
    BSIST_BH(0, 400, 0, MyApp.newInstance().getString(R.string.essab_t)),//雷达边缘到车前（尾）保险杆的距离T
    /**
     * Uses the seven-argument constructor, so the unit is set to cm explicitly and the input shows
     * a help tip. The negative lower bound allows a signed height difference.
     */
    BSIST_BHD(-1000, 1000, 0, MyApp.newInstance().getString(R.string.essab_y1_top), MyApp.newInstance().getString(R.string.cm), true, MyApp.newInstance().getString(R.string.essab_y1_left_top_tip)),//前后摄像头同激光标定图同底部（离车顶最近的位置）高度差S
    BSIST_BBZD(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_x2_top)),//3#是两个标定图到车顶中心距离Y
    /**
     * These BSIST angle defaults differ from the BSISS set above.
     */
    BSIST_PIT(-314200, 314200, -90939, MyApp.newInstance().getString(R.string.essab_pitch_angle), "0.00001*rad"),
    BSIST_YAW(-314200, 314200, -160366, MyApp.newInstance().getString(R.string.essab_yaw_angle), "0.00001*rad"),
    BSIST_ROLL(-314200, 314200, -4725, MyApp.newInstance().getString(R.string.essab_roll_angle), "0.00001*rad"),

    //安全逃生警示系统参数
    MOIS_MH(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_digital_height)), //摄像头数字键盘的地面高度
    MOIS_VD(0, 480, 0, MyApp.newInstance().getString(R.string.essab_front_alarm_area)),//为摄像头数字键盘alarm的宽度
    MOIS_SCHD(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_x0_front)),//摄像头图像中心距数字键盘左端值X1
    MOIS_BZD(-1000, 1000, 0, MyApp.newInstance().getString(R.string.essab_y0_front), MyApp.newInstance().getString(R.string.cm), true, MyApp.newInstance().getString(R.string.essab_y0_front_tip)),//摄像头图像同激光图像底部高度差Y
    MOIS_BH(0, 400, 0, MyApp.newInstance().getString(R.string.essab_t)),//雷达边缘到车前（尾）保险杆的距离T
    MOIS_SBCD(0, 10000, 0, MyApp.newInstance().getString(R.string.essab_y1_front)),//中心线到车辆左右两侧距离L
    MOIS_BQHD(0, 170, 0, MyApp.newInstance().getString(R.string.essab_x2_front)),//摄像头图像中心线到图像六米线的距离X2
    /**
     * The MOIS angle defaults are the same three numbers as the BSIST angle defaults.
     */
    MOIS_PIT(-314200, 314200, -90939, MyApp.newInstance().getString(R.string.essab_pitch_angle), "0.00001*rad"),
    MOIS_YAW(-314200, 314200, -160366, MyApp.newInstance().getString(R.string.essab_yaw_angle), "0.00001*rad"),
    MOIS_ROLL(-314200, 314200, -4725, MyApp.newInstance().getString(R.string.essab_roll_angle), "0.00001*rad"),
    /**********车道偏离系统参数***********/
    ADAS_MH(0, 1000, 0, MyApp.newInstance().getString(R.string.essab_digital_height)), //adas的安装高度
    ADAS_CarHead_Length(0, 400, 0, MyApp.newInstance().getString(R.string.essa_hl)),//车头长度HL（从摄像头到车头的长度值）
    ADAS_FAXL(-9999, 9999, 0, MyApp.newInstance().getString(R.string.essa_e), MyApp.newInstance().getString(R.string.cm), true, MyApp.newInstance().getString(R.string.essa_e_tip)),//摄像头偏离车辆左右侧的距离（安装中心线向左为负，向右为正）
    ADAS_ADLN(0, 1000, 0, MyApp.newInstance().getString(R.string.essa_l)),//LDW车辆行驶方向与车道线的夹角。
    /**
     * Built with the three-argument constructor, so title() returns null, the unit stays cm and
     * needHelp stays false. ADAS_QZH and ADAS_SQYH are built the same way.
     */
    ADAS_QYH(0, 1000, 0),
    ADAS_QZH(0, 1000, 0),
    ADAS_SQYH(0, 1000, 0),
    ADAS_BDL(0, 9999, 0, MyApp.newInstance().getString(R.string.essa_d)),//触发报警后需要回复到中心的距离（越小报警越频繁）
    /**
     * The ADAS angle bounds are ±3000000 units, which is 30 rad at the stated scale, and every
     * ADAS angle default is 0.
     */
    ADAS_PIT(-3000000, 3000000, 0, MyApp.newInstance().getString(R.string.essab_pitch_angle), "0.00001*rad"),
    ADAS_YAW(-3000000, 3000000, 0, MyApp.newInstance().getString(R.string.essab_yaw_angle), "0.00001*rad"),
    ADAS_ROLL(-3000000, 3000000, 0, MyApp.newInstance().getString(R.string.essab_roll_angle), "0.00001*rad"),
    /**
     * Vehicle width defaults to 100, while vehicle length defaults to 1000.
     */
    COMMON_VEHICLE_WIDTH(0, 10000, 100, MyApp.newInstance().getString(R.string.essab_vwth));///车宽


    /**
     * Instance field initializers run before this body, so the unit stays at the cm default and
     * needHelpStr stays empty.
     */
    EssInputViewData(int min, int max, int defaultValue, String title) {
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        this.title = title;
    }

    EssInputViewData(int min, int max, int defaultValue, String title, String unit) {
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        this.title = title;
        this.unit = unit;
    }

    /**
     * The only constructor that sets needHelp and its tip text.
     */
    EssInputViewData(int min, int max, int defaultValue, String title, String unit, boolean needHelp, String needHelpStr) {
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
        this.title = title;
        this.unit = unit;
        this.needHelp = needHelp;
        this.needHelpStr = needHelpStr;
    }

    /**
     * Leaves title null, because no label is supplied.
     */
    EssInputViewData(int min, int max, int defaultValue) {
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
    }

    private int min;
    private int max;
    private String title;
    /**
     * Resolved once per constant when the enum loads. The five- and seven-argument constructors
     * overwrite it.
     */
    private String unit = MyApp.newInstance().getString(R.string.cm);
    private boolean needHelp = false;
    /**
     * Stays empty for every constant except those built with the seven-argument constructor.
     */
    private String needHelpStr = "";
    /**
     * Starts at 0, not at defaultValue, and is shared by every user of the constant.
     */
    private int value;
    private int defaultValue;

    /**
     * Returns the same constant for chaining. The new unit replaces the old one for all later
     * readers of this constant.
     */
    public EssInputViewData initUnit(String unit) {
        this.unit = unit;
        return this;
    }

    /**
     * Stores the value as given. min and max are not applied here, so any range check has to
     * happen in the caller.
     */
    public EssInputViewData initCurrentValue(int value) {
        this.value = value;
        return this;
    }

    /**
     * Returns 0 until initCurrentValue has been called for this constant.
     */
    public int currentValue() {
        return value;
    }

    public int max() {
        return max;
    }

    /**
     * True only for BSIST_BHD, MOIS_BZD and ADAS_FAXL.
     */
    public boolean needHelp() {
        return needHelp;
    }

    public int min() {
        return min;
    }

    public String unit() {
        return unit;
    }

    public String needHelpStr() {
        return needHelpStr;
    }

    /**
     * Returns null for the three constants built without a title.
     */
    public String title() {
        return title;
    }

    public int defaultValue() {
        return defaultValue;
    }
}
