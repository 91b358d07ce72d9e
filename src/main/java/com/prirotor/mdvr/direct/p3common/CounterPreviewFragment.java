package com.prirotor.mdvr.direct.p3common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.prirotor.mdvr.direct.fragment.BaseFragment;
import com.prirotor.mdvr.direct.p2common.CounterDataEntity;
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.util.XDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * What the previews of a P3 (FragmentP3Preview) and a P5 counter (FragmentP5Preview) share: the
 * counter's ip and channel from the arguments, the loading dialog, the counts read every two
 * seconds (loadNumOnBoard) while shown, and the frames kept in the counter's own picture.
 */
public abstract class CounterPreviewFragment extends BaseFragment {

    private static final int UPDATE_DELAYED_TIME = 2 * 1000;
    /** The frames are kept in the counter's own picture: 1920 x 1080 pixels. */
    protected static final int PICTURE_WIDTH = 1920;
    protected static final int PICTURE_HEIGHT = 1080;

    protected String mIp;
    protected int mChannel;
    private XDialog mXDialog;
    private Timer mTimer;

    /**
     * Gives the fragment the counter's login; without an ip it gets no arguments.
     */
    protected static <T extends Fragment> T withLogin(T fragment, String ip, int port, String username, String pwd,
            int channel) {
        if (TextUtils.isEmpty(ip)) {
            return fragment;
        }
        Bundle bundle = new Bundle();
        bundle.putString(P2Global.P2_IP, ip);
        bundle.putInt(P2Global.P2_PORT, port);
        bundle.putString(P2Global.P2_USER, username);
        bundle.putString(P2Global.P2_PWD, pwd);
        bundle.putInt(P2Global.P2_CHN, channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIp = getArguments().getString(P2Global.P2_IP);
            mChannel = Math.max(0, getArguments().getInt(P2Global.P2_CHN));
        }
        mXDialog = new XDialog(getActivity());
        registerEventBus();
    }

    /**
     * Asks the counter for the channel's counts; called on the timer's thread.
     */
    protected abstract void loadNumOnBoard();

    /**
     * A frame as the counter stores it (its corners as text); empty when a corner is missing.
     */
    protected RectangleEntity toView(String lux, String luy, String rdx, String rdy) {
        try {
            return new RectangleEntity(
                    new RectangleEntity.Point(toViewPx(lux), toViewPx(luy)),
                    new RectangleEntity.Point(toViewPx(rdx), toViewPx(rdy)));
        } catch (NumberFormatException | NullPointerException e) {
            return new RectangleEntity();
        }
    }

    private float toViewPx(String stored) {
        return Integer.parseInt(stored);
    }

    private String toStored(float px) {
        return String.valueOf(Math.round(px));
    }

    /**
     * Puts the counting area and the detection frame into the settings as the counter stores them.
     */
    protected void setFrames(CounterDataEntity entity, RectangleEntity count, RectangleEntity detect) {
        entity.setFlux(toStored(count.getStartPoint().getX()));
        entity.setFluy(toStored(count.getStartPoint().getY()));
        entity.setFrdx(toStored(count.getEndPoint().getX()));
        entity.setFrdy(toStored(count.getEndPoint().getY()));
        entity.setDlux(toStored(detect.getStartPoint().getX()));
        entity.setDluy(toStored(detect.getStartPoint().getY()));
        entity.setDrdx(toStored(detect.getEndPoint().getX()));
        entity.setDrdy(toStored(detect.getEndPoint().getY()));
    }

    protected void startGetPassengerCount() {
        stopGetPassengerCount();
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadNumOnBoard();
            }
        }, 0, UPDATE_DELAYED_TIME);
    }

    private void stopGetPassengerCount() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopGetPassengerCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgressDialog();
        unRegisterEventBus();
    }

    protected void showProgressDialog() {
        if (getActivity() != null && !mXDialog.isShowing()) {
            mXDialog.showDialog();
        }
    }

    protected void dismissProgressDialog() {
        if (getActivity() != null && mXDialog != null && mXDialog.isShowing()) {
            mXDialog.dismissDialog();
        }
    }
}
