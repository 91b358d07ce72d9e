/*
 * Shows the box's six-axis readings on screen. CallBack takes every SDK result and keeps
 * command-10 reports with error code 1. It parses each one into a GdsObdInfo and posts it to
 * mUpdateHander, whose handleMessage writes the six values into the text views. Results arrive
 * only between onCreateView, which registers and keeps the code, and onDestroyView, which returns
 * that code.
 */
package com.symetia.gdstool.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.GdsObdInfo;
import com.prirotor.mdvr.direct.util.ObdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the six-axis sensor of the GDS box: acceleration along X, Y, Z in g and turn rate about
 * X, Y, Z in rad/s, from the box's command-10 reports. Registered from onCreateView to onDestroyView.
 */
public class SixFragment extends Fragment implements GDSCallBack {
    private static final int GDS_SIX_DATA = 1;
    private Fragment mParentFragment;
    private GDSToolSDK gdsApi;
    private int registCode;
    /**
     * Fixed order: 0 to 2 are acceleration X, Y, Z and 3 to 5 are turn rate X, Y, Z. The views
     * fill these slots in onCreateView and the handler reads them in the same order.
     */
    private TextView[] mValueTvs = new TextView[6];

    /**
     * A Handler made without a Looper runs handleMessage on the thread that built the fragment, so
     * the text views are only touched there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mUpdateHander = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == GDS_SIX_DATA) {
                GdsObdInfo info = (GdsObdInfo) msg.obj;
                // Both unit texts come from the first view's context with a leading space, so an
                // accX of 0.5 shows as 0.5, a space, then the g unit.
                String g = " " + mValueTvs[0].getContext().getString(R.string.zhou_unit_g);
                String rad = " " + mValueTvs[0].getContext().getString(R.string.zhou_unit_rad);
                mValueTvs[0].setText(info.accX + g);
                mValueTvs[1].setText(info.accY + g);
                mValueTvs[2].setText(info.accZ + g);
                mValueTvs[3].setText(info.gyroX + rad);
                mValueTvs[4].setText(info.gyroY + rad);
                mValueTvs[5].setText(info.gyroZ + rad);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gdsApi = MyApp.getGdsApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.six_detail_data_preview, container, false);
        mValueTvs[0] = (TextView) view.findViewById(R.id.six_acc_x_tv);
        mValueTvs[1] = (TextView) view.findViewById(R.id.six_acc_y_tv);
        mValueTvs[2] = (TextView) view.findViewById(R.id.six_acc_z_tv);
        mValueTvs[3] = (TextView) view.findViewById(R.id.six_gyro_x_tv);
        mValueTvs[4] = (TextView) view.findViewById(R.id.six_gyro_y_tv);
        mValueTvs[5] = (TextView) view.findViewById(R.id.six_gyro_z_tv);
        // Each new view registers again. The returned code is the one LogoutAll needs in
        // onDestroyView.
        registCode = gdsApi.RegisterAll(this);
        return view;
    }

    public void setParentFragment(final Fragment parent) {
        mParentFragment = parent;
    }

    @Override
    public void onDestroyView() {
        gdsApi.LogoutAll(registCode);
        super.onDestroyView();
    }

    @Override
    public void CallBack(GDSResultData resultData) {
        // Any other command or error code is ignored.
        if (resultData.command == 10 && resultData.errorCode == 1) {
            try {
                GdsObdInfo info = ObdUtils.obdParseJson(new JSONObject(resultData.jsonData));
                mUpdateHander.obtainMessage(GDS_SIX_DATA, info).sendToTarget();
            } catch (JSONException e) {
                // A report that is not valid JSON is logged and dropped, so the last values stay
                // on screen.
                e.printStackTrace();
            }
        }
    }
}
