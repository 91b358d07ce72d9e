package com.seldetor.video.utils;

import android.app.Activity;
import android.os.Build;

import com.google.gson.Gson;
import com.seldetor.video.entity.RecordStatusEntity;
import com.seldetor.video.view.IconView;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.MdvrInfo;
import com.prirotor.mdvr.direct.p3_new.P3Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the app knows about the device of the current session: its login result, camera setup,
 * record state and which live channels are open, plus the state the preview screens share.
 */
public class GlobalDataUtils {

    /**
     * The state last reported for each camera channel (no video, stream undecryptable, normal),
     * replayed when a channel's view is bound again.
     */
    public static Map<Integer, IconView.CameraInvalidState> cameraInvalidStateMap = new ConcurrentHashMap<>();
    /**
     * Live sound is muted by the user (or by default when preview_isDefaultAudioOpen is off).
     */
    public static boolean isSettingMute = false;
    /**
     * The channel that has the focus in the live view.
     */
    public static int mFocusChannel = 0;
    /**
     * Set at login when the device is another one than last time, so that snapshots of the old
     * device are dropped.
     */
    public static boolean isNeedDeleteCaptureOfPic = false;
    public static List<Activity> activityList = new ArrayList<>();

    private static GlobalDataUtils sInstance;

    private LoginResult mLoginResult;
    private MdvrInfo[] mCameraInfo;
    private boolean[] mIsOpenStreamTag;
    private RecordStatusEntity mRecordStatusEntity;
    private String mCarNumber;

    public static synchronized GlobalDataUtils getInstance() {
        if (sInstance == null) {
            sInstance = new GlobalDataUtils();
        }
        return sInstance;
    }

    public LoginResult getLoginResult() {
        return mLoginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        mLoginResult = loginResult;
    }

    /**
     * The device records with the new file system (file system version 1, shown as 5.0).
     */
    public boolean isNewFileSystem() {
        return mLoginResult != null && mLoginResult.getFileSystemVersion() == 1;
    }

    /**
     * The app runs on the Spad itself (the recorder's own tablet), not on a phone that reaches the
     * recorder over its Wi-Fi.
     */
    public boolean isSpad() {
        return "msm8953 for arm64".equals(Build.MODEL) || "msm8953_64".equals(Build.DEVICE);
    }

    /**
     * Logged in straight to a P3 passenger counter rather than to a recorder.
     */
    public boolean isDirectConnectedP3() {
        return P3Util.isDirectConnected();
    }

    /**
     * Logged in straight to a P5 passenger counter rather than to a recorder: the device names
     * itself P5.
     */
    public boolean isDirectConnectedP5() {
        return mLoginResult != null && "P5".equals(mLoginResult.getDevName());
    }

    /**
     * Same rule as LoginResult.isChangYun, for a main and sub type given apart.
     */
    public static boolean isChangYun(int mainType, int subType) {
        LoginResult loginResult = new Gson().fromJson("{\"MTYPE\":" + mainType + ",\"STYPE\":" + subType + "}", LoginResult.class);
        return loginResult.isChangYun();
    }

    public MdvrInfo[] getCameraInfo() {
        return mCameraInfo;
    }

    public void setCameraInfo(MdvrInfo[] cameraInfo) {
        mCameraInfo = cameraInfo;
    }

    /**
     * The camera setup as JSON text (null when there is none), read back by GsonUtils.getMdvrInfos.
     */
    public String getCameraInfoStr() {
        return mCameraInfo == null ? null : new Gson().toJson(mCameraInfo);
    }

    /**
     * One flag a channel: true while its live stream is open.
     */
    public boolean[] getIsOpenStreamTag() {
        return mIsOpenStreamTag;
    }

    public void setIsOpenStreamTag(boolean[] isOpenStreamTag) {
        mIsOpenStreamTag = isOpenStreamTag;
    }

    public RecordStatusEntity getRecordStatusEntity() {
        return mRecordStatusEntity;
    }

    public void setRecordStatusEntity(RecordStatusEntity recordStatusEntity) {
        mRecordStatusEntity = recordStatusEntity;
    }

    /**
     * A car number entered in this session; null when none was, and the login's car name stands.
     */
    public String getCarNumber() {
        return mCarNumber;
    }
}
