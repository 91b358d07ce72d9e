/*
 * Shows the high or low level of four IO lines reported by the device. While resumed, the fragment
 * is registered with the shared SDK as its own callback. Replies for command 51 carry a bit mask
 * whose low four bits are unpacked into ioList, and a Handler message then makes setData copy the
 * list into the four text views. ioList is filled with four zeros in onCreate, so every index that
 * parseJSON and setData touch exists before the first reply. The registration is dropped in
 * onDestroy using the last stored code.
 */
package com.symetia.gdstool.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.GDSToolActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IOFragment extends Fragment implements GDSCallBack {
    /**
     * The only message type the Handler acts on; it redraws the IO labels from ioList.
     */
    private static final int UPDATA_DATA = 1;
    private TextView io1Tv;
    private TextView io2Tv;
    private TextView io3Tv;
    private TextView io4Tv;
    /**
     * One entry per IO line in order IO1 to IO4, 1 for high and 0 for low; written by parseJSON
     * and read by setData.
     */
    private List<Integer> ioList;
    private GDSToolActivity mainActivity;
    private MyApp mMyApp;
    private GDSToolSDK gdsApi;
    /**
     * Code from the most recent RegisterAll; meaningful only while registered is true.
     */
    private int registCode;
    private boolean registered;
    private Fragment mParentFragment;
    
    private static final String TAG = "IOFragment";
    
    @SuppressLint("HandlerLeak")
    private Handler mHandle = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case UPDATA_DATA:
                setData();
                break;

            default:
                break;
            }
            
        }
    };
    
    public IOFragment() {
        ioList = new ArrayList<Integer>();
    }
    
    public void setData() {
        // Walks the whole list, but only indices 0 to 3 map to a view. A value of exactly 1 shows
        // the high text in red, and any other value shows low in the half-transparent colour.
        // Needs the views bound in onCreateView and mainActivity set in onAttach.
        for(int i = 0; i < ioList.size(); i++) {
            if(i == 0) {
                if(ioList.get(i) == 1) {
                    io1Tv.setText("\u9ad8");//高
                    io1Tv.setTextColor((mainActivity.getResources().getColor(R.color.red)));
                }else {//剩余的图标作为低电平
                    io1Tv.setText("\u4f4e");//低
                    io1Tv.setTextColor((mainActivity.getResources().getColor(R.color.text_half_transparent)));
                }
            }else if (i == 1) {
                if(ioList.get(i) == 1) {
                    io2Tv.setText("\u9ad8");//高
                    io2Tv.setTextColor((mainActivity.getResources().getColor(R.color.red)));
                }else {//剩余的图标作为低电平
                    io2Tv.setText("\u4f4e");//低
                    io2Tv.setTextColor((mainActivity.getResources().getColor(R.color.text_half_transparent)));
                }
            }else if (i == 2) {
                if(ioList.get(i) == 1) {
                    io3Tv.setText("\u9ad8");//高
                    io3Tv.setTextColor((mainActivity.getResources().getColor(R.color.red)));
                }else {//剩余的图标作为低电平
                    io3Tv.setText("\u4f4e");//低
                    io3Tv.setTextColor((mainActivity.getResources().getColor(R.color.text_half_transparent)));
                }
            }else if (i == 3) {
                if(ioList.get(i) == 1) {
                    io4Tv.setText("\u9ad8");//高
                    io4Tv.setTextColor((mainActivity.getResources().getColor(R.color.red)));
                }else {//剩余的图标作为低电平
                    io4Tv.setText("\u4f4e");//低
                    io4Tv.setTextColor((mainActivity.getResources().getColor(R.color.text_half_transparent)));
                }
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyApp = MyApp.newInstance();
        gdsApi = MyApp.getGdsApi();
        // Seeds four low entries so set(i, ...) for i from 0 to 3 and setData have valid indices
        // before any data arrives.
        ioList.add(0);
        ioList.add(0);
        ioList.add(0);
        ioList.add(0);
    }
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.io_detail_data_preview, container, false);
        
        io1Tv = (TextView)view.findViewById(R.id.data_preview_io1_highorlow_tv);
        io2Tv = (TextView)view.findViewById(R.id.data_preview_io2_highorlow_tv);
        io3Tv = (TextView)view.findViewById(R.id.data_preview_io3_highorlow_tv);
        io4Tv = (TextView)view.findViewById(R.id.data_preview_io4_highorlow_tv);
        
        
        return view;
    }
    
    
    public void setParentFragment(final Fragment parent) {
        mParentFragment = parent;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Registers on every resume, replacing any earlier registration. registCode keeps the live
        // code, which onDestroy passes to LogoutAll.
        queryIOData();
    }
    

    @Override
    public void onAttach(Activity activity) {
        if(activity instanceof GDSToolActivity) {
            mainActivity = (GDSToolActivity)activity;
        }
        super.onAttach(activity);
    }
    

    @Override
    public void onDestroy() {
        gdsApi.LogoutAll(registCode);
        super.onDestroy();
    }
    
    public void queryIOData() {
        // Logging out the previous code first keeps at most one registration of this fragment
        // alive across repeated resumes.
        if(registered) {
            gdsApi.LogoutAll(registCode);
        }
        registCode = gdsApi.RegisterAll(this);
        registered = true;
    }

    @Override
    public void CallBack(GDSResultData resultData) {
        //调用api接口是否成功 1：成功  其他：失败
        int ret = resultData.errorCode;
        // Any errorCode other than 1 is dropped and leaves the displayed levels unchanged.
        if(ret != 1) {
            return;
        }
        String jsonData = resultData.jsonData;
        int command = resultData.command;
        try {
            // Null or empty payloads are skipped, and malformed JSON is only logged.
            if(!"".equals(jsonData) && jsonData!=null) {
                    parseJSON(new JSONObject(jsonData),command);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    public void parseJSON(final JSONObject jsonObject, final int command) throws JSONException {
        
        switch (command) {
        case 51:
          Log.e(TAG, "result_data: " + jsonObject);
              if(jsonObject.has("result")) {
                  // The cast keeps the low 8 bits, and only bits 0 to 3 are tested. For example, a
                  // result of 5 is binary 0101, giving IO1 high, IO2 low, IO3 high and IO4 low.
                  byte ioByte = (byte)jsonObject.getInt("result");
                  
                  for(int i = 0; i < 4; i++) {
                      int bit = 1 << i;
                      if((bit & ioByte) != 0) {
                          ioList.set(i, 1);//1为高电平
                      }else {
                          ioList.set(i, 0);//0为低电平
                      }
                  }
                  // Sent only after all four entries are updated, so one redraw shows a consistent
                  // set.
                  mHandle.sendEmptyMessage(UPDATA_DATA);
              }
            break;

        default:
            break;
        }
        
    }

}
