/*
 * Displays satellite data in a table along with a valid/total count. doBusiness starts a
 * LocationInfoManager on the table; showing the fragment starts it again, hiding it clears it, and
 * onDestroy clears it and unregisters from the event bus. initViews registers for events and shows
 * a progress indicator, and each satellite-list message dismisses that indicator, recounts the
 * satellites and writes "valid/total" into mTotal.
 */
package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.seldetor.video.entity.MessageEvent;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.baseInfo.LocationInfoManager;
import com.prirotor.mdvr.direct.entity.SatelliteInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLocationInfo extends com.symetia.ibase.base.BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = FragmentLocationInfo.class.getSimpleName();
    private static final boolean DEBUG = true;
    private boolean progressFirstShow = true;

    Unbinder unbinder;
    TableLayout tableLayout;
    @BindView(R.id.text_1)
    TextView mTileText;
    @BindView(R.id.total)
    TextView mTotal;

    LocationInfoManager locationInfoManager;


    public FragmentLocationInfo() {
        // Required empty public constructor
    }

    public static FragmentLocationInfo newInstance(String param1, String param2) {
        FragmentLocationInfo fragment = new FragmentLocationInfo();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * views[0] is taken as the inflated root; doBusiness passes tableLayout to the manager, so it
     * relies on this lookup having happened first.
     */
    @Override
    public void initViews(View... views) {
        tableLayout = views[0].findViewById(R.id.tableLayout);
        registerEventBus();
        showProgress();

        String vilid_gps = getString(R.string.valid_gps);
        String total_gps = getString(R.string.total_gps);
        // The header is the two localized strings joined as "valid/total:", matching the format
        // written in onReceiveSatelliteInfoList.
        mTileText.setText(vilid_gps + "/" + total_gps + ":");
    }

    public void setParentFragment(Fragment parent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        locationInfoManager = new LocationInfoManager();
        locationInfoManager.start(tableLayout);
    }


    @Override
    public int bindLayout() {
        return R.layout.device_profile_location_info_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (locationInfoManager != null)
            locationInfoManager.clear();
        unRegisterEventBus();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Before doBusiness has created the manager there is nothing to start or clear.
        if (locationInfoManager == null) {
            return;
        }

        if (!hidden) {
            locationInfoManager.start(tableLayout);
        } else {
            locationInfoManager.clear();
        }
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSatelliteInfoList(MessageEvent.ReceiveSatelliteInfoList mReceiverSatelliteInfoListMessage) {
        // Runs on the main thread because of ThreadMode.MAIN, so views can be updated directly;
        // dismissProgress is called on every message, not only the first.
        dismissProgress();
        int validGps = 0;
        int totalGps = 0;
        List<SatelliteInfo> mSatelliteInfos = mReceiverSatelliteInfoListMessage.mSatelliteInfos;
        totalGps = mSatelliteInfos.size();
        for (SatelliteInfo info : mSatelliteInfos) {
            int snr = info.getSnr();
            // A satellite counts as valid when its SNR is nonzero; for SNRs of 0, 25 and 31 the
            // label becomes "2/3", and an empty list gives "0/0".
            if (snr != 0) {
                validGps++;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(validGps).append("/").append(totalGps);
        // The binding's unbind sets mTotal to null, so an event arriving after that leaves the
        // label untouched.
        if (mTotal != null) {
            mTotal.setText(builder.toString());
        }
    }
}
