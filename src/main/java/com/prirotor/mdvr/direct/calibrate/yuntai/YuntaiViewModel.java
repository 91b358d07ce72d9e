package com.prirotor.mdvr.direct.calibrate.yuntai;

import android.arch.lifecycle.MutableLiveData;

import com.google.gson.annotations.SerializedName;
import com.prirotor.mdvr.direct.BaseViewModel;
import com.prirotor.mdvr.direct.TypeReference;
import com.prirotor.mdvr.direct.common.Constant;
import com.symetia.netdevice.devtype.YuntaiCommand;
import com.symetia.sdk2.ExceptionHandler;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The pan-tilt heads: which channels have one (MDVR-PTZ, one entry a channel, EN 1 = a head is
 * fitted) and the commands to the head of the chosen channel. Commands go out one after another
 * in the order given, so a stop never overtakes its move.
 */
public class YuntaiViewModel extends BaseViewModel {

    /** One channel's entry in MDVR-PTZ. */
    public static class PtzChannel {
        @SerializedName("EN")
        private int enable;
    }

    private final MutableLiveData<Integer> livedata_getChannelEnableBits = new MutableLiveData<>();
    private int channel = 0;
    /** The speed of the head's moves, from the speed slider (1-100; the slider starts at 50). */
    private int speedBase = 50;

    public MutableLiveData<Integer> getLivedata_getChannelEnableBits() {
        return livedata_getChannelEnableBits;
    }

    /** Bit i set: channel i has a pan-tilt head; 0 when the recorder has none. */
    public void getChannelEnable() {
        getConfig(new TypeReference<List<PtzChannel>>() {
        }, "MDVR-PTZ", list -> {
            int bits = 0;
            for (int i = 0; i < list.size() && i < 32; i++) {
                if (list.get(i).enable == 1) {
                    bits |= 1 << i;
                }
            }
            livedata_getChannelEnableBits.postValue(bits);
            return null;
        }, e -> {
            livedata_getChannelEnableBits.postValue(0);
            return null;
        }, false);
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setSpeedBase(int speedBase) {
        this.speedBase = speedBase;
    }

    public void yuntaiMoveUp() {
        send(YuntaiCommand.MOVE_UP, 0);
    }

    public void yuntaiMoveDown() {
        send(YuntaiCommand.MOVE_DOWN, 0);
    }

    public void yuntaiMoveLeft() {
        send(YuntaiCommand.MOVE_LEFT, 0);
    }

    public void yuntaiMoveRight() {
        send(YuntaiCommand.MOVE_RIGHT, 0);
    }

    public void yuntaiStop() {
        send(YuntaiCommand.STOP, 0);
    }

    public void yuntaiFocusUp() {
        send(YuntaiCommand.FOCUS_UP, 0);
    }

    public void yuntaiFocusDown() {
        send(YuntaiCommand.FOCUS_DOWN, 0);
    }

    public void yuntaiZoomUp() {
        send(YuntaiCommand.ZOOM_UP, 0);
    }

    public void yuntaiZoomDown() {
        send(YuntaiCommand.ZOOM_DOWN, 0);
    }

    public void yuntaiApertureUp() {
        send(YuntaiCommand.APERTURE_UP, 0);
    }

    public void yuntaiApertureDown() {
        send(YuntaiCommand.APERTURE_DOWN, 0);
    }

    public void yuntaiWindshieldWiperStart() {
        send(YuntaiCommand.WINDSHIELD_WIPER_START, 0);
    }

    public void yuntaiWindshieldWiperStop() {
        send(YuntaiCommand.WINDSHIELD_WIPER_STOP, 0);
    }

    public void yuntaiLightOn() {
        send(YuntaiCommand.LIGHT_ON, 0);
    }

    public void yuntaiLightOff() {
        send(YuntaiCommand.LIGHT_OFF, 0);
    }

    public void yuntaiInvokePresetPosition(int position) {
        send(YuntaiCommand.INVOKE_PRESET_POSITION, position);
    }

    public void yuntaiSetPresetPosition(int position) {
        send(YuntaiCommand.SET_PRESET_POSITION, position);
    }

    public void yuntaiClearPresetPosition(int position) {
        send(YuntaiCommand.CLEAR_PRESET_POSITION, position);
    }

    private void send(YuntaiCommand command, int data) {
        int camera = channel;
        int speed = speedBase;
        Observable.fromCallable(() -> getGeneralImpl().yuntaiControlWidthPresetPosition(command, camera, data, speed))
                .subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .subscribe(result -> {
                }, e -> ExceptionHandler.INSTANCE.handle(e));
    }
}
