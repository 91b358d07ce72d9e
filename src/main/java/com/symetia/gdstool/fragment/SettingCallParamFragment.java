/*
 * Edits the device's dial-up network parameters: phone number, APN, user name and password.
 * Reading goes through the inner QueryCallParam callback, which is registered on resume and logged
 * out on stop. Each command 34 reply carries one parameter; parseJSON stores it in the app-wide
 * CallParam from MyApp and posts a message, and the Handler copies it into its field and counts
 * arrivals until four of them hide the loading view. Writing starts from the set button, which
 * validates the fields, packs them into a GDSSetParam and sends them with the fragment itself as
 * callback. CallBack then turns the result into prompt text and re-enables the button.
 */
package com.symetia.gdstool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSSetParam;
import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.GDSToolActivity;
import com.symetia.gdstool.entity.CallParam;
import com.symetia.gdstool.util.GdsUtils;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingCallParamFragment extends Fragment implements View.OnClickListener,GDSCallBack{
    //提示更新数据
    private static final int UPDATA_TOAST = 0;
    private static final int UPDATA_PHONENUM = 1;
    private static final int UPDATA_USERNAME = 2;
    private static final int UPDATA_APN = 3;
    private static final int UPDATA_PASSWORD = 4;
    
    private static final String TAG = "SettingCallParamFragment";
    
    
    private EditText mphoneNumEt;
    private EditText mUsernameEt;
    private EditText mApnEt;
    private EditText mPasswordEt;
    private TextView mpromptTv;
    private Button mSetBtn;
    private View mLoadingView;
  
    private GDSToolActivity mGdsMainActivity;
    private MyApp mMyApp;
    /**
     * Read once when the fragment object is constructed, before onCreate runs.
     */
    private GDSToolSDK gdsApi = MyApp.getGdsApi();
    
    /**
     * Static, so the count of received parameters is shared by all instances and outlives the
     * fragment; it returns to 0 only when it reaches DATA_NUM.
     */
    private static int COUNT = 0;
    private static int DATA_NUM = 4;
    
    private int registCode;
    /**
     * Guards RegisterAll in onResume so only one registration is made per start; onStop logs out
     * and clears it.
     */
    private boolean mRegistered = false;
    
    /**
     * A separate callback object for query replies, which keeps them apart from the set result
     * that arrives on the fragment's own CallBack.
     */
    private QueryCallParam query = new QueryCallParam();
    
    /**
     * Each message reads the current CallParam from MyApp, so a field shows whatever was stored
     * last for its key.
     */
    private Handler mUpdateHandler = new Handler(){
    public void handleMessage(Message msg) {
        CallParam callParam = mMyApp.getCallParam();
        switch (msg.what) {
        // Shows the set outcome and makes the button clickable again, ending the wait started in
        // onClick.
        case UPDATA_TOAST:
            String result = (String) msg.obj;
            mpromptTv.setText(result);
            mSetBtn.setClickable(true);
            break;
        case UPDATA_PHONENUM:
            mphoneNumEt.setText(callParam.getPhoneNum());
            // Counts messages, not distinct fields: if the same parameter arrives twice, COUNT can
            // reach 4 before all four fields are filled, and the loading view is hidden early.
            COUNT++;
            hideProgressBar();
            break;

        case UPDATA_USERNAME:
            mUsernameEt.setText(callParam.getUsername());
            COUNT++;
            hideProgressBar();
            break;

        case UPDATA_APN:
            mApnEt.setText(callParam.getApn());
            COUNT++;
            hideProgressBar();
            break;
            
        case UPDATA_PASSWORD:
            mPasswordEt.setText(callParam.getPassword());
            COUNT++;
            hideProgressBar();
            break;
        }
    };
    };
    
    /**
     * Once four updates have been handled, for example phone, user name, APN and password replies,
     * this hides the loading view and resets the shared counter; below four it does nothing.
     */
    private void hideProgressBar () {
        if(COUNT == DATA_NUM) {
            mLoadingView.setVisibility(View.GONE);
            COUNT = 0;
        }
    }
    
    public class QueryCallParam implements GDSCallBack {
        @Override
        public void CallBack(GDSResultData resultData) {
            //调用api接口是否成功 1：成功  其他：失败
            int ret = resultData.errorCode;
            if(ret != 1) {
                return;
            }
            String jsonData = resultData.jsonData;
            int command = resultData.command;
            try {
                // Any errorCode other than 1, and any null or empty payload, produce no update;
                // malformed JSON is only logged.
                if(jsonData!=null && !"".equals(jsonData)) {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if(command == 34) {
                            Log.e(TAG, resultData.toString());
                        }
                        parseJSON(jsonObject,command);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyApp = MyApp.newInstance();
    };
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_call_param, container,false);
        
        mphoneNumEt = (EditText)view.findViewById(R.id.settting_call_param_phoneNum_et);
        mUsernameEt = (EditText)view.findViewById(R.id.settting_call_param_username_et);
        mApnEt = (EditText)view.findViewById(R.id.setting_call_param_apn_et);
        mPasswordEt = (EditText)view.findViewById(R.id.setting_call_param_pw_et);
        mpromptTv = (TextView)view.findViewById(R.id.setting_call_param_prompt);
        
        gdsApi.GetGDSNetWorkParam();
        
        mSetBtn = (Button)view.findViewById(R.id.setting_call_param_btn);
        mSetBtn.setOnClickListener(this);
        
        mLoadingView = view.findViewById(R.id.callparam_progressBar);
        mLoadingView.setVisibility(View.VISIBLE);
        // Hides the loading view after 3000 ms regardless of what has arrived, so the screen is
        // not left blocked if fewer than four parameters come back; COUNT is not reset here.
        new Handler().postDelayed(new Runnable() {
            
            @Override
            public void run() {
                mLoadingView.setVisibility(View.GONE);
            }
        }, 3000);
        
        return view;
    }
    
    @Override
    public void onStop() {
        // Paired with onResume: clearing the flag makes the next resume register query again.
        gdsApi.LogoutAll(registCode);
        mRegistered = false;
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The version request also uses query as its callback, so its reply goes through the same
        // errorCode and command checks.
        gdsApi.GetGDSVersionAsync(query);
        if(!mRegistered) {
            registCode = gdsApi.RegisterAll(query);
            mRegistered = true;
        }
    }
    
    public void setDataView(CallParam callParam) {
        // Null values are skipped, leaving whatever text the field already holds.
        if(callParam.getPhoneNum() != null) {
            mphoneNumEt.setText(callParam.getPhoneNum());
        }
        
        if(callParam.getUsername() != null) {
            mUsernameEt.setText(callParam.getUsername());
        }
        
        if(callParam.getApn() != null) {
            mApnEt.setText(callParam.getApn());
        }
        if(callParam.getPassword() != null) {
            mPasswordEt.setText(callParam.getPassword());
        }
    }
    
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
      case R.id.setting_call_param_btn://设置拨号地址
          String dialNum = mphoneNumEt.getText().toString();
          String apn = mApnEt.getText().toString();
          String username = mUsernameEt.getText().toString();
          String password = mPasswordEt.getText().toString();
          // Nothing is sent while any field is empty, and the button stays clickable.
          if(isInputValid(dialNum,username,apn,password)) {
              GDSSetParam gdsSetParam = new GDSSetParam();
              // Each value is tagged with the byte id passed here, and GetParamByteArray then
              // serialises all four into one request.
              gdsSetParam.AddByteParamString((byte) 7, dialNum);
              gdsSetParam.AddByteParamString((byte) 8, apn);
              gdsSetParam.AddByteParamString((byte) 9, username);
              gdsSetParam.AddByteParamString((byte) 10, password);
              
              byte[] paramDataArray = gdsSetParam.GetParamByteArray();
              // Passing this routes the result to the fragment's own CallBack, not to query.
              gdsApi.SetGDSNetWorkParamAsync(paramDataArray,this);
              // 等待设置结果返回后再恢复可点击
              mSetBtn.setClickable(false);
          }
          break;

      default:
          break;
      }
    }
    
    public boolean isInputValid(String phoneNum,String username, String apn, String password) {
        // Stops at the first empty value, checked in phone, APN, user name, password order, so
        // only one error shows per press; for example, an empty phone and APN marks only the phone
        // field.
        if(TextUtils.isEmpty(phoneNum)) {
            mphoneNumEt.setError(getResources().getString(R.string.setting_call_param_isEmpty));
            return false;
        }
        if(TextUtils.isEmpty(apn)) {
            mApnEt.setError(getResources().getString(R.string.setting_call_param_isEmpty));
            return false;
        }
        if(TextUtils.isEmpty(username)) {
            mUsernameEt.setError(getResources().getString(R.string.setting_call_param_isEmpty));
            return false;
        }
        if(TextUtils.isEmpty(password)) {
            mPasswordEt.setError(getResources().getString(R.string.setting_call_param_isEmpty));
            return false;
        }
        return true;
    }
    
    public void parseJSON(final JSONObject jsonObject,final int command) throws JSONException {
        // Branches are tested in order and the first key present wins. Keys of other parameters
        // lead to empty branches, so an object holding both "TCP port number" and the APN key is
        // ignored. Only the four dial keys update CallParam and post a message.
        if(command == 34) {
            if(jsonObject.has("UDP port number") || jsonObject.has("TCP port number") || jsonObject.has("IP (domain name)")) {
            }else if(jsonObject.has("wireless module dial access point")) {
                mMyApp.getCallParam().setApn(jsonObject.getString("wireless module dial access point"));
                mUpdateHandler.sendEmptyMessage(UPDATA_APN);
            } else if(jsonObject.has("data service number - dial number")) {
                mMyApp.getCallParam().setPhoneNum(jsonObject.getString("data service number - dial number"));
                mUpdateHandler.sendEmptyMessage(UPDATA_PHONENUM);
            }else if(jsonObject.has("manufacturer ID") || jsonObject.has("City area") || jsonObject.has("Provincial")) {
            }else if(jsonObject.has("wireless module dial user name")) {
                mMyApp.getCallParam().setUsername(jsonObject.getString("wireless module dial user name"));
                mUpdateHandler.sendEmptyMessage(UPDATA_USERNAME);
            }else if(jsonObject.has("license plate classification") || jsonObject.has("vehicle identification code") || jsonObject.has("license plate color")
                      || jsonObject.has("terminal ID") || jsonObject.has("terminal type") || jsonObject.has("customer type")) {
            } else if(jsonObject.has("wireless module dial code")) {
                mMyApp.getCallParam().setPassword(jsonObject.getString("wireless module dial code"));
                mUpdateHandler.sendEmptyMessage(UPDATA_PASSWORD);
            }else if(jsonObject.has("sleep time reporting interval") || jsonObject.has("terminal heartbeat interval") || jsonObject.has("default distance reporting interval")
                     || jsonObject.has("default time reporting interval") || jsonObject.has("reporting strategies") || jsonObject.has("terminal cell phone number")
                     || jsonObject.has("license plate number") || jsonObject.has("network connection protocol type")) {
            }
        }

    }

    @Override
    public void CallBack(GDSResultData resultData) {
        Log.e("SettingCallParamFragment", resultData.toString());
        //调用api接口是否成功 1：成功  其他：失败
        int ret = resultData.errorCode;
        // Failure goes through the same prompt message as success, so the button becomes clickable
        // again either way.
        if(ret != 1) {
            GdsUtils.sendMessage(mUpdateHandler, UPDATA_TOAST, mGdsMainActivity.getResources().getString(R.string.setting_gpsthreshold_setFail));
            return;
        }
        String jsonData = resultData.jsonData;
        try {
             JSONObject json = new JSONObject(jsonData);
             // Success needs both errorCode 1 and a "result" of 1 in the payload; a missing key or
             // any other value counts as failure.
             if(json.has("result") && json.getInt("result") == 1) {
                 GdsUtils.sendMessage(mUpdateHandler, UPDATA_TOAST, mGdsMainActivity.getResources().getString(R.string.setting_gpsthreshold_setSuccess));
             }else {
                 GdsUtils.sendMessage(mUpdateHandler, UPDATA_TOAST, mGdsMainActivity.getResources().getString(R.string.setting_gpsthreshold_setFail));
             }
       
        } catch (JSONException e) {
            e.printStackTrace();
            // A payload that cannot be parsed also reports failure, so the wait still ends with a
            // prompt.
            GdsUtils.sendMessage(mUpdateHandler, UPDATA_TOAST, mGdsMainActivity.getResources().getString(R.string.setting_gpsthreshold_setFail));
        }

    }
    
    public void onAttach(Activity activity) {
        // Kept only for a GDSToolActivity host; CallBack reads its prompt strings through it.
        if (activity instanceof GDSToolActivity) {
            mGdsMainActivity = (GDSToolActivity) activity;
        }
        super.onAttach(activity);
    } 
}
