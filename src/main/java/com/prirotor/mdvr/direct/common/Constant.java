/*
 * Holds app-wide constants and mutable global state: intent and preference keys, status and stream
 * codes, server API paths, storage directories, device-detection flags and two single-thread
 * executors. Path constants all derive from ROOT_PATH, which is read from the application's
 * external files directory when the class is initialized, and the static block then creates the
 * image directory. Many fields are plain non-final statics with no locking, read and written
 * directly by other classes. getMaintainDirRootPath picks a storage root from
 * CURRENT_MAINTAIN_TYPE, so changing that field changes where maintenance files are placed.
 */
package com.prirotor.mdvr.direct.common;

import android.graphics.Color;
import android.os.Build;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.c27.C27LineEntity;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 供应用所有类使用的共用接口和变量
 */

public class Constant {

    public static final String TLS = "TLS";

    public static final int CONNECTED = 1;
    public static final int NOT_CONNECTED = 0;

    //直接登录设备示例所需的变量
    public static final String HINT_IP = "hintIp";
    public static final String PASSWORD = "password";
    public static final String ESSID = "essid";
    public static final String KEEP_SATE = "keepSate";
    public static final int SUB_STREAM = 0;
    public static final int MAIN_STREAM = 1;
    public static final int PHONE_STREAM = 2;
    /**
     * 存储是否存在，不存在
     */
    public static final int EXIST = 0;
    public static final int NOT_EXIST = 1;
    /**
     * Third existence code, kept apart from EXIST (0) and NOT_EXIST (1) so a missing field is not
     * read as either state.
     */
    public static final int NOT_EXIST_FIELD = -1;
    public static final int DEFAUTL_STATUS = 0;  //默认状态

    /**
     * 命令成功与否
     */
    public static final int EXECUTE_SUCCESS = Color.GREEN;
    /**
     * Success and failure are stored as Android color ints (green and red), so a result can be
     * used directly as a display color as well as compared.
     */
    public static final int EXECUTE_FAILED = Color.RED;
    public static final int CAPTURE_PICTURE = 0x01;
    public static final int TAKE_PICTURE_IMG = 0;
    public static final String TAKE_PICTURE_HEAD = "CAM_";
    public static final int UPLOADING = 0;
    public static final int FINISH = 1;
    public static final int EXCEPTION_CODE = 202;

    public static final int SUCCESS_CODE = 200; //成功访问服务器
    /**
     * HTTP 206 (Partial Content) is kept beside 200 as a second success status; EXCEPTION_CODE
     * uses 202, so all three values differ.
     */
    public static final int SUCCESS_OTHER_CODE = 206;
    public static final String DEVCLASS = "devclass";
    public static final String DEVICE_IP = "deviceIp";
    public static final String DEVICE_PORT = "devicePort";
    public static final String DEVICE_SERIALNUM = "serialnum";

    //参数0设备接入，参数1平台接入
    public static final int UPLOAD_DEVICE = 0;
    public static final int UPLOAD_PLATFORM = 1;
    //文件保存的路径
    public static final String ROOT_PATH = MyApp.newInstance().getExternalFilesDir(null).getAbsolutePath();
    /**
     * Adds the platform separator so names can be appended directly; the serial-port log path then
     * becomes ROOT_PATH + "/GDS/SerialPortLog/".
     */
    public static final String SDCARD_ROOT_PATH = ROOT_PATH+File.separator;
    public static final String SERIALPORT_LOG_FILE_PATH= SDCARD_ROOT_PATH +"GDS/SerialPortLog/";

    public static final String VIDEO_DIR = ROOT_PATH + "/wcms4/prirotor/video";
    public static final String IMAGE_DIR = ROOT_PATH + "/image";

    static {
        // Runs once, after ROOT_PATH and IMAGE_DIR are set because static initializers run in
        // textual order. mkdirs also creates missing parents. Its boolean result is not checked,
        // and no other directory is created here.
        new File(IMAGE_DIR).mkdirs();
    }

    public static final String AUDIOCHANNEL = "ACHN";
    //intent跳转传值盟关键字
    public static final String SERIALNUM = "serialnum";
    public static final String DEVICE_MODEL = "type";
    public static final String DEVICE_SUB_TYPE = "stype";
    public static final String DEVICE_MAIN_TYPE = "mtype";
    public static final String CAR_NUMBER = "CARNUM";
    public static final String CHANNEL = "channel";
    public static final String LEVEL = "level";
    //重连网络的action
    public static final String ACTION_RECONECT_WIFI = "com.prirotor.mdvr.direct.reconnect" + "." + "wifi_list_activity";
    public static final String ON_TLS = "ontls";
    //二维码
    public static final String QR_CODE = "qr_code";
    public static final int RESULT_QR_CODE = 1;
    //用户自定义的登录名
    public static final String CUSTOM_NAME = "CNAME";
    /**
     * Holds resource ids, not color values; each entry has to be resolved through resources before
     * drawing. Ten entries, and indexes 0 and 1 both give blue_dark.
     */
    public static int[] colors = new int[]{
            R.color.blue_dark,
            R.color.blue_dark,
            R.color.red_dark,
            R.color.red_light,
            R.color.green_dark,
            R.color.green_light,
            R.color.orange_dark,
            R.color.orange_light,
            R.color.purple_dark,
            R.color.purple_light};

    public static final String SERVER_START = "http://";

    public static final int PLAYBACK_MOVE_PERIOD = 5;

    public static final String LOGIN_USER_VERIFY = "/RegisterLogin.do";
    public static final String REPAIRRECORD_ADDRESS = "/RepairRecord.do";

    public static final String PREVIOUSFAULTNAME = "Previous_Fault.txt";

    public static final String CURRENTFAULTNAME = "Current_Fault.txt";

    public static final String USER_SHARE = "userInfo";
    public static final String USER_NAME = "userName";

    public static final String VERIFY_NETWORK = "http://www.vendor.example/";

    //当前时间表示
    public static final String PARAM_CURRENT_TIME = "currentTime";
    public static final String PARAM_PAUSE = "pause";
    //频道数 bitChannel
    public static final String PARAM_BIT_CHANNEL = "channelBit";
    //存储类型storage
    public static final String PARAM_STORAGE_TYPE = "storage";
    //开始时间,结束时间startTime,endTime
    public static final String PARAM_START_TIME = "startTime";
    public static final String PARAM_END_TIME = "endTime";

    public static final String FTP_SERVER_FILE_PATH = "/RepairRecord/";


    public static final int EXPORT_EASYCHECK = 2;


    public static final String SAVE_FILES_PATH = ROOT_PATH + "/Operations/";
    public static final String SAVE_FILES_PATH_PLATFORM = ROOT_PATH + "/OperationsPlatform/";
    public static final String SAVE_FILES_PATH_OFFLINE = ROOT_PATH + "/OperationsOffline/";

    public static final String SAVE_PICTURE_FILES_PATH = SAVE_FILES_PATH + "Camera_Screenshot/";
    /**
     * Subfolders of the device-login root; SAVE_PICTURE_FILES_PATH equals
     * getMaintainCameraDirPath() only while CURRENT_MAINTAIN_TYPE is LOGIN_DEVICE.
     */
    public static final String SAVE_SNOPSHOT_FILES_PATH = SAVE_FILES_PATH + "CH_Capture/";
    public static final String OPERATION_RECORD_NAME = "Operate_Record.txt";

    public static final String MAINTAIN_RECORD_NAME = "Maintain_Record.txt";



    /**
     * Both this and SAVE_FAULT_FILES_PATH alias SAVE_FILES_PATH, so exports, fault files and
     * device-login files share one directory.
     */
    public static final String SAVE_EXPORT_RACORD_PATH = SAVE_FILES_PATH;
    public static final String SAVE_FAULT_FILES_PATH = SAVE_EXPORT_RACORD_PATH;

    //登录平台历史记录的保存路径
    public static final String SAVE_LAST_FILES_PATH = ROOT_PATH + "/MaintainLogFile/";

    //扫描二维码的vpager顺序
    public static final int PAGER_QR_DECODE = 5;

    //历史记录保存路径
    public static final String CH_CAPTURE = SAVE_LAST_FILES_PATH + "CH_Capture";
    public static final String CAMERA_SCREENSHOT = SAVE_LAST_FILES_PATH + "/Camera_Screenshot";


    /**
     * Mutable selector that getMaintainDirRootPath reads on every call; it starts as LOGIN_DEVICE,
     * so paths resolve under Operations/ until another type is assigned.
     */
    public static MAINTAIN_TYPE CURRENT_MAINTAIN_TYPE = MAINTAIN_TYPE.LOGIN_DEVICE;

    /**
     * 本地调试后台返回的关键字
     */
    public static final String LOGIN_TSE = "TSE";


    public static final String DRIVER_REGIST_FILE = ROOT_PATH + "/driverRegist.png";
    public static final String AI_CALIBRATION_FILE = ROOT_PATH + "/AiCalibration.png";

    public static final int FTP_SERVER_PORT = 25000;                    //FTP端口
    public static final String FTP_SERVER_IP = "192.168.151.43";         //服务器地址
    public static final String FTP_LOGIN_USER = "ftp_user";                       //服务器登录账号
    public static final String FTP_LOGIN_PWD = "<FTP_PASSWORD>";

    public static final String SUPER_PWD = "<SUPER_PASSWORD>";

    /**
     * 服务器接口
     */
    public static final String API_PLATFORM_LOGIN = "/api/login";
    public static final String API_SEARCH_SERVER = "/api/service";
    public static final String API_SEND_TOKEN = "/api/token";
    public static final String API_NEW_MAINTAIN_TASK = "/api/task";
    public static final String API_SEARCH_FAULT_MSG = "/api/fault";

    public static  int QUALITY = 100;
    public enum MAINTAIN_TYPE {
        LOGIN_DEVICE,
        LOGIN_PLATFORM,
        OFFLINE
    }

    public static int CURRENT_CHANNEL = 1;

    public static String LOCAL_PATH_ADDRESS = "MaintainLogFile";

    public static boolean isOpen = false;

    public static String savedLoginIp;

    public static String sConnectUrlFrontString = "http://192.168.151.25:8080/crocus";

    /**
     * newSingleThreadScheduledExecutor runs one task at a time in submission order, so config
     * fetches never overlap. It is stored as a plain ExecutorService, which hides the scheduling
     * methods.
     */
    public static final ExecutorService mSingleExecutorServiceToGetConfig = Executors.newSingleThreadScheduledExecutor();

    public static final ExecutorService mSingleExecutorServiceForPreview = Executors.newSingleThreadScheduledExecutor();
    /**
     * Wraps the preview executor for RxJava, so work scheduled on this Scheduler and tasks
     * submitted straight to mSingleExecutorServiceForPreview share the same single thread and
     * queue.
     */
    public static final Scheduler mSchedulerForPreview = Schedulers.from(mSingleExecutorServiceForPreview);

    //adas dsm
    public static AiCalibrationState CurrentAiCalibrationSate = AiCalibrationState.NONE;
    public static boolean IS_ADAS_CALIBRATE_OK = false;
    public static boolean IS_DSM_CALIBRATE_OK = false;
    public static int ADAS_CHANNEL = -1;
    public static int DSM_RESULT_CHANNEL = -1;
    public enum AiCalibrationState{
        NONE,
        ADAS,
        DSM
    }

    // bsd
    public static int BSD_CURRENT_DIRECTION = 0;
    /**
     * Direction codes 0 to 3. They are non-final ints, and BSD_CURRENT_DIRECTION starts equal to
     * BSD_DIRECTION_LEFT.
     */
    public static int BSD_DIRECTION_LEFT = 0;
    public static int BSD_DIRECTION_RIGHT = 1;
    public static int BSD_DIRECTION_LEFT_SECOND = 2;
    public static int BSD_DIRECTION_RIGHT_SECOND = 3;

    public static int C53_BSD_CURRENT_DIRECTION = 0;
    public static int TOP_VIEW_BSD_CURRENT_DIRECTION = 0;
    public static int C53_TOP_VIEW_BSD_CURRENT_DIRECTION = 0;
    public static int BSD_FRONT_REAR_DIRECTION = -1;
    public static int SIMPLE_BSD_CURRENT_DIRECTION = 0;
    public static int c53PresetHeight = -1;

    //get c25 store channel rotate
    public static HashMap<Integer, Boolean> PlaybackChannelRotateMap = new HashMap<>();
    public static int PlaybackStreamType = 1;
    public static int Playback_Storage_Type = 0;
    public static Boolean Playback_IS_SUPPORT_PROTECT_STORAGE = false;
    // maintain
    public static boolean isLogFileRecording = false;
    public static String LogFileRecordingPath = "";

    /**
     * Null until some caller assigns a list, so readers must check for null before iterating.
     */
    public static List<C27LineEntity> sC27DotEntityList = null;

    //pcae
    public static boolean IS_PCAE = false;


    //小车用户播放频道
    public static int XIAO_CHE_USER_TYPE = 0;
    public static int XIAO_CHE_USER_TYPE_PL = 1;
    public static int XIAO_CHE_USER_TYPE_ET = 2;
    /**
     * Mutable ArrayList copies, so callers may add or remove entries. The PL list has 6 channels
     * (9–14) and the ET list has 10 (0–8 and 15); together they cover 0–15 with no overlap.
     */
    public static List<Integer> PL_CHANNEL_LIST = new ArrayList<Integer>(Arrays.asList(9, 10, 11, 12, 13, 14));
    public static List<Integer> ET_CHANNEL_LIST = new ArrayList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 15));
    //526
    public static boolean KEY_526_HDD_PASSWORD_CHECK_PASSED = false;
    public static boolean KEY_526_SD_PASSWORD_CHECK_PASSED = false;

    public static final int NO_SUPPORT_TIME_SHIFT = 0;
    public static final int SUPPORT_TIME_SHIFT = 1;
    public static final int NO_RESULT = 9999;
    public static final String VIDEO_CONTROL_ACTION = "video.control";
    public static final String ACTION_EXIT = "com.prirotor.mdvr.direct.exit";
    public static final String PARAM_IS_PLAY_ARRAY = "isPlayArray";
    public static final String PARAM_SHOW_ENCRYPTION = "PARAM_SHOW_ENCRYPTION";
    public static final String PARAM_VOICE_STATUS_ARRAY = "voiceStatusArray";
    public static final String PARAM_CURRENT_CHANNEL = "currentChannel";
    public static final String PARAM_START_TIME_ARRAY = "startTimeArray";
    public static final String PARAM_PLAY_STATE = "playState";
    public static final String PARAM_STREAM_TYPE = "streamType";
    public static final int MAIN_STORAGE = 0;
    public static final int SUB_STORAGE = 1;
    public static final int PROTECT_STORAGE = 2;
    public static final int BEING_STATUS = 1;
    public static final int COMPLETE_STATUS = 2;
    public static final int COMPLETE_PROGRESS = 100;
    public static boolean PLAYBACK_VOICE_ON =true;
    public static boolean PLAYBACK_PAUSE = false;
    public static  boolean PLAYBACK_STOP = false;
    public static boolean OnlyShowFrontBlindSpot = false;
    public static boolean OnlyShowBackBlindSpot = false;
    /**
     * Evaluated once at class load from Build fields, and true only when both the model and the
     * device strings match exactly.
     */
    public static boolean IS_XPAD = Build.MODEL.equals("msm8953 for arm64") && Build.DEVICE.equals("msm8953_64") ? true : false;

    /**
     * Also fixed at class load, but unlike IS_XPAD it is non-final and can be reassigned later.
     */
    public static  boolean IS_A16 = Build.BOARD.equals("rk30sdk")?true:false;
    public static  int AVM_CHANNEL = 12;
    public static final int NO_TASK = -1;

    /**
     * 按当前维护类型返回维护文件的根目录，未知类型返回空串
     */
    public static String getMaintainDirRootPath() {
        // Checks run in enum order. If none match, including when CURRENT_MAINTAIN_TYPE has been
        // set to null, the method falls through to the empty string.
        if (CURRENT_MAINTAIN_TYPE == MAINTAIN_TYPE.LOGIN_DEVICE) {
            return SAVE_FILES_PATH;
        }
        if (CURRENT_MAINTAIN_TYPE == MAINTAIN_TYPE.LOGIN_PLATFORM) {
            return SAVE_FILES_PATH_PLATFORM;
        }
        if (CURRENT_MAINTAIN_TYPE == MAINTAIN_TYPE.OFFLINE) {
            return SAVE_FILES_PATH_OFFLINE;
        }
        return "";
    }

    public static String getMaintainCameraDirPath() {
        // Appends to the chosen root. For example, with LOGIN_PLATFORM the result is ROOT_PATH +
        // "/OperationsPlatform/Camera_Screenshot/". If the root is "", the result is the relative
        // path "Camera_Screenshot/".
        return getMaintainDirRootPath() + "Camera_Screenshot/";
    }

}
