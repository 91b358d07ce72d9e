/*
 * Shows vehicle OBD readings. Command 10 replies from the SDK are parsed by ObdUtils into a
 * GdsObdInfo, handed to a Handler after a 100 ms delay, and pushed into the OBDDataView. The last
 * parsed info is held in a static field, so it is shared by every instance, and a newly built view
 * starts from the most recent data instead of empty.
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

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.GdsObdInfo;
import com.prirotor.mdvr.direct.entity.OBDDataView;
import com.prirotor.mdvr.direct.util.ObdUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows OBD data in an OBDDataView. Device callbacks are registered in onCreateView and logged out
 * in onDestroyView.
 */
public class OBDFragment extends Fragment implements GDSCallBack{
    private Fragment mParentFragment;
    private OBDDataView mObdDataView;
    
    private GDSToolSDK gdsApi;
    
    /**
     * Static, so it outlives any single fragment; onCreateView passes it to the new view, where it
     * is still null if no command 10 reply has been parsed yet.
     */
    private static GdsObdInfo mGdsObdInfo;
    private MyApp mMyApp;
    private int registCode;
    
    private static final String TAG = "OBDFragment";
    
    private static final int GDS_OBD_DATA = 1;
    @SuppressLint("HandlerLeak")
    private Handler mUpdateHander = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case GDS_OBD_DATA:
                mGdsObdInfo = (GdsObdInfo)msg.obj;
                mObdDataView.setObdInfo(mGdsObdInfo);
                break;

            default:
                break;
            }
            
        };
    };
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyApp = MyApp.newInstance();
        gdsApi = MyApp.getGdsApi();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obd_detail_data_preview, container, false);
        // The inflated layout is added into a new OBDDataView, but the layout itself, not the
        // wrapper, is returned as the fragment's view.
        mObdDataView = new OBDDataView(getActivity());
        mObdDataView.addView(view);
        mObdDataView.setObdInfo(mGdsObdInfo);
        
        // The version request uses the same callback before registration; CallBack ignores every
        // command except 10.
        gdsApi.GetGDSVersionAsync(this);
        registCode = gdsApi.RegisterAll(this);
        return view;
    }
    
    public void setParentFragment(final Fragment parent) {
        mParentFragment = parent;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        gdsApi.LogoutAll(registCode);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void CallBack(GDSResultData resultData) {
        String jsonData = resultData.jsonData;
        int command = resultData.command;
        // Neither other commands nor the error code are examined; a payload that is not valid JSON
        // is only logged and nothing is posted.
        if(command == 10) {
            try {
                  mGdsObdInfo = ObdUtils
                    .obdParseJson(new JSONObject(jsonData));
                    Message msg = new Message();
                    msg.what = GDS_OBD_DATA;
                    msg.obj = mGdsObdInfo;
                    mUpdateHander.sendMessageDelayed(msg, 100);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
}
