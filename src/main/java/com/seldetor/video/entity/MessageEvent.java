/*
 * Defines the messages this code passes around as plain value holders, all nested static classes
 * of one outer class. Many have no fields, so the class alone says what happened. Others carry a
 * payload either fixed in a constructor or filled in later through setters or public fields. The
 * outer MessageEvent is a generic pair of an int code and an untyped payload.
 */
package com.seldetor.video.entity;

import com.symetia.ibase.entity.BlackBoxGpsFrame;
import com.symetia.ibase.entity.P2resultEntity;
import com.prirotor.mdvr.direct.calibrate.bsd_side.RemoteDevice;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;

import java.io.File;
import java.util.List;

/**
 * Both values are fixed at construction. getMsg returns Object, so a receiver must cast it to use
 * it.
 */
public class MessageEvent {
    private int what;
    private Object msg;
    /**
     * Built the same way as MaintainSlipEvent: a picture type and a list position, both fixed when
     * the object is made.
     */
    public static class SinglePhotoSlipEvent{
        private int currentType;
        private int currentSelected;

        public SinglePhotoSlipEvent(int currentType,int currentSelected) {
            this.currentType = currentType;
            this.currentSelected = currentSelected;
        }
        public int getCurrentSelected() {
            return currentSelected;
        }

        public int getCurrentType(){
            return currentType;
        }
    }
    /**
     * A maintenance thumbnail was picked: its picture type and its position in the list.
     */
    public static class MaintainSlipEvent{
        private int currentType;
        private int currentSelected;

        public MaintainSlipEvent(int currentType,int currentSelected) {
            this.currentType = currentType;
            this.currentSelected = currentSelected;
        }
        public int getCurrentSelected() {
            return currentSelected;
        }

        public int getCurrentType(){
            return currentType;
        }
    }
    /**
     * The constructor takes type, errorCode, progress in that order. All three are int, so swapped
     * arguments still compile and are stored in the wrong fields. The no-arg constructor leaves
     * every field at 0.
     */
    public static class TaskEvent{
        private int type;
        private int progress;
        private int errorCode;

        public TaskEvent(int type,int errorCode, int progress) {
            this.type = type;
            this.progress = progress;
            this.errorCode = errorCode;
        }
        public TaskEvent() {

        }
        public int getType() {
            return type;
        }


        public int getProgress() {
            return progress;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Type, error code, progress and error text are fixed in the constructor. The result entity,
     * camera config string and file name start as null and are filled later through setters. The
     * two fields without a modifier can also be read and written directly by code in the same
     * package.
     */
    public static class OtherTaskEvent{
        private int type;
        P2resultEntity mP2resultEntity;
        String zdxcCameraConfigResult;
        private String importAImp3FileName;

        public P2resultEntity getP2resultEntity() {
            return mP2resultEntity;
        }

        public void setP2resultEntity(P2resultEntity p2resultEntity) {
            mP2resultEntity = p2resultEntity;
        }

        public String getZdxcCameraConfigResult() {
            return zdxcCameraConfigResult;
        }

        public void setZdxcCameraConfigResult(String zdxcCameraConfigResult) {
            this.zdxcCameraConfigResult = zdxcCameraConfigResult;
        }

        public String getImportAImp3FileName() {
            return importAImp3FileName;
        }

        public void setImportAImp3FileName(String importAImp3FileName) {
            this.importAImp3FileName = importAImp3FileName;
        }

        private int progress;
        private int errorCode;
        private String errorInfo;

        /**
         * The argument order matches TaskEvent's, with the error text added last.
         */
        public OtherTaskEvent(int type,int errorCode, int progress ,String errorInfo) {
            this.type = type;
            this.progress = progress;
            this.errorCode = errorCode;
            this.errorInfo = errorInfo;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public int getProgress() {
            return progress;
        }

        public int getType() {
            return type;
        }


        public String getErrorInfo() {
            return errorInfo;
        }
    }

    /**
     * Adds nothing to TaskEvent, so a receiver can tell this source apart from the other TaskEvent
     * subclasses only by its class.
     */
    public static class VersionTaskEvent extends TaskEvent{
        public VersionTaskEvent(int type,int errorCode, int progress) {
            super(type,errorCode, progress);
        }
    }

    /**
     * The only TaskEvent subclass with a no-arg constructor, which yields an all-zero event.
     */
    public static class  P2TaskEvent extends TaskEvent{
        public P2TaskEvent(int type,int errorCode, int progress) {
            super(type,errorCode, progress);
        }

        public P2TaskEvent() {
        }
    }

    public static class HwTaskEvent extends TaskEvent{
        public HwTaskEvent(int type,int errorCode, int progress) {
            super(type,errorCode, progress);
        }
    }

    public static class GreenDriveTaskEvent extends TaskEvent{
        public GreenDriveTaskEvent(int type,int errorCode, int progress) {
            super(type,errorCode, progress);
        }
    }
    /**
     * Carries just a channel number, fixed at construction.
     */
    public static class ChannelMsgEvent{
        private int channel;

        public ChannelMsgEvent(int channel) {
            this.channel = channel;
        }

        public int getChannel() {
            return channel;
        }
    }

    /**
     * Carries only the channel whose surface changed; it holds no size or format data.
     */
    public static class SurfaceChangedEvent{
        private int channel;

        public SurfaceChangedEvent(int channel) {
            this.channel = channel;
        }

        public int getChannel() {
            return channel;
        }
    }
    public static class RecordStatus{
        private int channel;
        private RecordStatusEntity statusEntity;

        public RecordStatus(RecordStatusEntity statusEntity) {
            channel = channel;
            this.statusEntity = statusEntity;
        }

        public int getChannel() {
            return channel;
        }

        public RecordStatusEntity getStatusEntity() {
            return statusEntity;
        }
    }
    /**
     * Has no fields, so receiving an instance is the whole message.
     */
    public static class CloseVideo{

    }
    public static class ItemStatus{
        private int channel;

        public ItemStatus(int channel) {
            this.channel = channel;
        }

        public int getChannel() {
            return channel;
        }
    }
    /**
     * Keeps the caller's list itself, so later changes the sender makes to that list show up
     * through getRotateList.
     */
    public static class RotateChannelMsg{
        private int page;
        private List<Integer> mRotateList;

        public RotateChannelMsg(int page, List<Integer> rotateList) {
            this.page = page;
            mRotateList = rotateList;
        }

        public int getPage() {
            return page;
        }

        public List<Integer> getRotateList() {
            return mRotateList;
        }
    }

    /**
     * The visibility flag is fixed when the object is made and has no setter.
     */
    public static class SurfaceViewStatus{
        private boolean isVisible;

        public SurfaceViewStatus(boolean isVisible) {
            this.isVisible = isVisible;
        }

        public boolean isVisible() {
            return isVisible;
        }
    }

    public static class CameraViewStatus{
        private boolean isVisible;

        public CameraViewStatus(boolean isVisible) {
            this.isVisible = isVisible;
        }

        public boolean isVisible() {
            return isVisible;
        }
    }

    public static class VideoParamStatus{

    }
    /**
     * These four have no fields; each class on its own names a step in taking or browsing photos.
     */
    public static class SlipPage {}

    public static class BrowsePhotoThumbnailMsg{}

    public static class TakePicPreMsg{}

    public static class ThumbnilsPicPreMsg{ }

    /**
     * The position is fixed at construction, unlike RePhotoGraph, where it is set afterwards and
     * reads 0 until then.
     */
    public static class ThumbnilsPictakeMsg{
        private int fixedPosition;

        public ThumbnilsPictakeMsg(int fixedPosition) {
            this.fixedPosition = fixedPosition;
        }

        public int getFixedPosition() {
            return fixedPosition;
        }
    }

    public static class ToPhotoThumbnail{ }

    /**
     * fixedPosition stays 0 until setFixedPosition is called, so a receiver cannot tell an unset
     * position from position 0.
     */
    public static class RePhotoGraph{
        private int fixedPosition;

        public int getFixedPosition() {
            return fixedPosition;
        }

        public void setFixedPosition(int fixedPosition) {
            this.fixedPosition = fixedPosition;
        }
    }

    /**
     * Four more messages with no fields, each identified only by its class.
     */
    public static class ScreenSnotPreMsg{}
    public static class ScreenSnotBrowseMsg{}
    public static class ScreenSnotThuPre{}
    public static class ScreenSnotSlipToThumbnail{}
    /**
     * The frame type and position are both fixed at construction and have no setters.
     */
    public static class AddPreFragment{
        private VideoFrameType videoFrameType;
        private int position;

        public AddPreFragment(VideoFrameType videoFrameType, int position) {
            this.videoFrameType = videoFrameType;
            this.position = position;
        }

        public VideoFrameType getVideoFrameType() {
            return videoFrameType;
        }

        public int getPosition() {
            return position;
        }
    }
    /**
     * loadType is meant to be LOAD (0) or UNLOAD (1). The constructor does not check it and stores
     * any int.
     */
    public static class MaintainLoadMsg{
        public static final int LOAD = 0;
        public static final int UNLOAD = 1;
        private int loadType;

        public MaintainLoadMsg(int loadType) {
            this.loadType = loadType;
        }

        public int getLoadType() {
            return loadType;
        }
    }
    /**
     * carNumber is null until setCarNumber is called.
     */
    public static class MaintainCarNumberSetted{
        private String carNumber;

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }
    }
    /**
     * Every field starts as null or 0 and is filled through a setter. Nothing keeps picturePath,
     * the File and pictureFullName consistent with one another, so the sender must set each value
     * a receiver will read.
     */
    public static class MaintainUploadSinglePicture{
        private String carNumber;
        private String picturePath;
        private int FixedPosition;
        private File mFile;
        private String pictureFullName;

        public String getPictureFullName() {
            return pictureFullName;
        }

        public void setPictureFullName(String pictureFullName) {
            this.pictureFullName = pictureFullName;
        }

        public File getFile() {
            return mFile;
        }

        public void setFile(File file) {
            mFile = file;
        }

        public int getFixedPosition() {
            return FixedPosition;
        }

        public void setFixedPosition(int fixedPosition) {
            FixedPosition = fixedPosition;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }
    }
    /**
     * Three messages with no fields about the maintenance screen and local picture taking.
     */
    public static class MaintainActiityFinished{}
    public static class LocalMaintainTakePictureFinished{}
    public static class MaintainActiityCreated{}
    /**
     * success is false and messageResId is 0 until set. Android never assigns 0 as a resource id,
     * so 0 means none was given.
     */
    public static class UploadMaintainFileResult{
        private boolean success;
        private int messageResId;

        public int getMessageResId() {
            return messageResId;
        }

        public void setMessageResId(int messageResId) {
            this.messageResId = messageResId;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
    /**
     * progress reads 0 until setProgress is called.
     */
    public static class UploadMaintainFileProgress{
        private int progress;

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
    /**
     * Seven messages with no fields, each identified only by its class.
     */
    public static class HintIpSetted{}
    public static class LogoutEvent{}
    public static class OfflineEvent{}
    public static class BaseInfoGot{}
    public static class BaseInfoStart{}
    public static class DriverRegistSuccess{}
    public static class P2DialogInputParamSaved{}
    /**
     * Defaults are false, 0 and null. A receiver reading only messageNullable must expect null
     * when the sender used just the resource id.
     */
    public static class BSDmessage{
        private boolean forceQuit;
        private int alterStringResId;
        private String messageNullable;

        public boolean isForceQuit() {
            return forceQuit;
        }

        public void setForceQuit(boolean forceQuit) {
            this.forceQuit = forceQuit;
        }

        public int getAlterStringResId() {
            return alterStringResId;
        }

        public void setAlterStringResId(int alterStringResId) {
            this.alterStringResId = alterStringResId;
        }

        public String getMessageNullable() {
            return messageNullable;
        }

        public void setMessageNullable(String messageNullable) {
            this.messageNullable = messageNullable;
        }
    }
    /**
     * Holds one message string, which is null until set. BusParkingmessage and
     * ResolutionErrorMessage below have the same shape.
     */
    public static class C27message{
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
    public static class BusParkingmessage{
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
    public static class ResolutionErrorMessage{
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
    public static class LoadWebFinished{
    }
    public static class SetParaSuccess{
    }
    /**
     * These use public mutable fields instead of accessors. isCheck starts false, and
     * MultiUpgradeSlaveDeviceChecked adds a channel that starts at 0.
     */
    public static class MultiUpgradeCheckedChange{
        public boolean isCheck = false;
    }
    public static class MultiUpgradeVeyesDeviceChecked{
        public boolean isCheck = false;
    }
    public static class MultiUpgradeSlaveDeviceChecked{
        public boolean isCheck = false;
        public int channel = 0;
    }
    public static class ReSearchVersion {}

    public static class ReceiveDT1 {
    }
    /**
     * totalName starts as an empty string, not null, so a receiver can call string methods on it
     * even when nothing was assigned.
     */
    public static class DT1CarTypeFileCheckEvent {
        public String totalName = "";
        public boolean checked = false;
    }
    /**
     * The argument order here is progress then errorCode, the reverse of TaskEvent's errorCode
     * then progress.
     */
    public static class PlayabckExportProgress {
        private int progress;
        private int errorCode;

        public PlayabckExportProgress(int progress, int errorCode) {
            this.progress = progress;
            this.errorCode = errorCode;
        }

        public int getProgress() {
            return progress;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public static class QuitAcceptMode {
    }

    public static class DevSerialEvent {
    }

    /**
     * The save result is fixed at construction and has no setter.
     */
    public static class P5DialogInputParamSaved {
        private boolean isSavedParamSuccess;

        public P5DialogInputParamSaved(boolean isSavedParamSuccess) {
            this.isSavedParamSuccess = isSavedParamSuccess;
        }

        public boolean isSavedParamSuccess() {
            return isSavedParamSuccess;
        }
    }

    /**
     * Stores the caller's list reference in a public field. Later changes to that list, or
     * reassignment of the field, are seen by every holder of this event. The two list holders
     * below work the same way.
     */
    public static class ReceiveSatelliteInfoList {
        public List<SatelliteInfo> mSatelliteInfos;
        public ReceiveSatelliteInfoList(List<SatelliteInfo> satelliteInfos) {
            mSatelliteInfos = satelliteInfos;
        }
    }

    public static class ReceiveRemoteDeviceList {
        public List<RemoteDevice> mRemoteDeviceList;

        public ReceiveRemoteDeviceList(List<RemoteDevice> list) {
            mRemoteDeviceList = list;
        }

    }

    public static class ReceiveBlackboxDataList {
        public List<BlackBoxGpsFrame> mBlackBoxGpsFrames;
        public ReceiveBlackboxDataList(List<BlackBoxGpsFrame> blackBoxGpsFrames) {
            mBlackBoxGpsFrames = blackBoxGpsFrames;
        }
    }



    /**
     * The field initializers are overwritten by the constructor. The setters let a holder change
     * status and tsErrorCode after the object is made.
     */
    public static class AVMCalibrateStatus {
        private int status = 0;
        private int tsErrorCode = 0;
        public AVMCalibrateStatus(int status, int tsErrorCode) {
            this.status = status;
            this.tsErrorCode = tsErrorCode;
        }
        public int getStatus() {
            return status;
        }
        public void setStatus(int status) {
            this.status = status;
        }
        public int getTsErrorCode() {
            return tsErrorCode;
        }
        public void setTsErrorCode(int tsErrorCode) {
            this.tsErrorCode = tsErrorCode;
        }
    }

    public static class WebActionEvent {
    }

    public static class PreviewDismissLoading {
    }

    public static class PreviewShowLoading {
    }

    /**
     * The channel is kept as a String. The constructor replaces the "" and false defaults, so
     * passing null makes channelIndex null.
     */
    public static class SingleBackPlayLoadingEvent {
        public String channelIndex = "";
        public boolean showLoading = false;

        public SingleBackPlayLoadingEvent(String channel, boolean isLoading) {
            channelIndex = channel;
            showLoading = isLoading;
        }
    }

    /**
     * These three have no fields and are told apart only by their class.
     */
    public static class ShowCancelLoadingEvent{
    }
    public static class DismissCancelLoadingEvent{}

    public static class OnLogoutEvent {}

    /**
     * Neither value is checked, so msg may be null.
     */
    public MessageEvent(int what, Object msg) {
        this.what = what;
        this.msg = msg;
    }

    public int getWhat() {
        return what;
    }

    public Object getMsg() {
        return msg;
    }
}
