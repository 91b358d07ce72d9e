/*
 * Drives the login screen that links the phone to a recorder over Wi-Fi and then logs in, either
 * to the device itself or to a maintenance platform. The Wi-Fi side starts from a target SSID,
 * which comes from the fragment arguments or a scanned QR code. WifiDirectWorkAsyncTask runs
 * connectWifi, and the NETWORK_STATE_CHANGED broadcast then feeds setWifiState, which fills the IP
 * and port fields and enables the login button. A device login first probes the address with a
 * plain TCP connect, then calls the SDK login on an RxJava io thread, then fetches device info,
 * and finally opens MainActivity. A platform login checks that one of two HTTP URLs answers and
 * then hands off to WebService. SDK push messages reach deviceMsgCallback, which stores record
 * status, fault reports and version data and fills a spinner with locally discovered devices.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.entity.RecordStatusEntity;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.discovery.Device;
import com.symetia.ibase.IGeneral;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.manager.STManager;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.CaptureActivity;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.OnFragmentInteractionListener;
import com.prirotor.mdvr.direct.QuickSettingViewModel;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.WifiListActivity;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.CameraStatusEntity;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;
import com.prirotor.mdvr.direct.entity.RipCarinfo;
import com.prirotor.mdvr.direct.util.DateUtils;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.RegexUtil;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.StoreUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.WebService;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment passes itself as the STNetDeviceCallback argument of loginDevice, so device push
 * messages arrive in deviceMsgCallback. It also serves as the click listener for its buttons and
 * the change listener for the device/maintenance radio group.
 */
public class FragmentLoginDevice extends BaseFragment implements View.OnFocusChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, STNetDeviceCallback {

    /**
     * onActivityResult treats a result as a QR scan only when both this request code and
     * CaptureActivity.RESULT_CODE_QR_SCAN match and the data is not null.
     */
    public static final int REQUEST_CODE_SCAN_QR = 0x0010;//扫一扫


    private static final String TAG = "FragmentLoginDevice";
    private static final String LOGIN_FLAG = "LOGIN_FLAG";
    private static final String LOGIN_TYPE = "LOGIN_TYPE";
    private static final String USER_TYPE = "USER_TYPE";
    private static final String PARAM_CAPABILITY = "capabilities";
    private static final String PARAM_PASSWORD = "wifipwd";
    private static final String PARAM_SSID = "ssid";
    private static final String DEFAULT_USERNAME = "admin";
    /**
     * The field is not final because onCreate switches it to another literal when
     * login_use_190_default_pwd is set. Being static, that change stays for the whole process. It
     * is the fallback password in setDefaultLoginData2, read and the spinner selection.
     */
    private static String DEFAULT_PAWD = "admin";
    /**
     * The key contains a leading space. newInstance and initViews both use this constant, so the
     * value written and the value read still match.
     */
    private static final String DEFAULT_PAGE = " default_page";
    /**
     * The period, 5 × 1000 = 5000 ms, between repeated local device searches in
     * delayTimeSearchLocal.
     */
    private static final int DELAT_TIME = 5 * 1000;

    /**
     * A sentinel for "no saved port": read returns -1 as it is, while setDefaultLoginData2 maps it
     * to 9006.
     */
    private static final int DEVICE_PORT_DEFAULT = -1;
    /**
     * The two values stored under the "keepSate" preference key to record whether the password
     * should be filled in again next time.
     */
    private static final int KEEP_STATE_TRUE = 0x01;
    private static final int KEEP_STATE_FALSE = 0x02;
    private static final String WIFI_DEFAULT_PASSWORD = "";

    private static final String DEFAULT_IP = "defaultIp";

    /**
     * 登陆失败的第一次容错次数
     */
    private static final int MAX_LOGIN_COUNT = 1;
    /**
     * Set when the TCP probe in login starts; the login and device-info steps only use it to log
     * how many milliseconds have passed.
     */
    long startTime;
    /**
     * 连接wifi解析出来的ssid
     */
    private String mSsidToConnect = "";
    /**
     * The last real SSID shown as connected. showConnectedTo skips the "unknown ssid"
     * placeholders. On a successful login the value goes to MyApp as the ESSID, and it is the
     * fallback name in a disconnect message when mSsidToConnect is null.
     */
    private String mSsidToShowInMainActivity;
    private String mWifiPwd;
    private String loginString;
    private int loginType;
    private String mCapabilities;
    private OnFragmentInteractionListener mListener;
    private boolean isSsidToConnectSameWithLast = false;
    /**
     * The SDK entry point (instance 0) used for loginDevice, getDevInfo and searchLocal. onResume
     * uses the same instance to log out.
     */
    private IGeneral generalImpl = GeneralImpl.getInstance(0);
    private GlobalDataUtils mGlobalDataUtils = GlobalDataUtils.getInstance();
    private Gson mGson = new Gson();
    private WifiInfo wifiInfo;
    private List<com.prirotor.mdvr.direct.entity.WifiInfo> wifiInfos;
    private MyApp myApp;
    private Context mContext;
    private LocalWebDialogFragment mWebFragment;

    private int userType;

    private boolean isRegister = false;
    private boolean ipObtained = false;
    private boolean isAutoLogin = false;
    /**
     * Counts automatic retries in resetViewStatusAndReLogin. With MAX_LOGIN_COUNT = 1, a failed
     * probe is retried once before the user sees the timeout toast.
     */
    private int mCurrentLoginCount = 0;

    /**
     * The taskid read from the password-check response; it is passed to ModifyPwdDialogFragment as
     * MODIFY_TASK_ID when the device asks for a password change.
     */
    private int mTaskId;

    /**
     * Discovered devices keyed by wired-network address. deviceMsgCallback writes to it and the UI
     * thread snapshots it, so every access is inside synchronized(mDeviceHashMap). A repeated
     * address is ignored.
     */
    HashMap<String, Device> mDeviceHashMap = new HashMap<>();

    /**
     * Receives the result codes that WebService posts during a platform login. Only the credential
     * error and the server error are acted on: each hides the progress view and shows a toast. Any
     * other code falls through to default and is ignored.
     */
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case WebService.LOGIN_USER_OR_PASSWORD_ERROR:
                    hideLoginLoading();
                    ToastUtils.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.username_or_password_error));
                    break;
                case WebService.LOGIN_SERVER_ERROR:
                    hideLoginLoading();
                    ToastUtils.getInstance().showToast(getActivity(), getActivity().getResources().getString(R.string.server_error));
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Used when a specific Wi-Fi has been picked. onCreate reads these three arguments, and a
     * non-empty SSID starts WifiDirectWorkAsyncTask to join that network.
     */
    public static FragmentLoginDevice newInstance(String ssid, String wifiPwd, String capabilities) {
        FragmentLoginDevice fragment = new FragmentLoginDevice();
        Bundle args = new Bundle();

        args.putString(PARAM_SSID, ssid);
        args.putString(PARAM_PASSWORD, wifiPwd);
        args.putString(PARAM_CAPABILITY, capabilities);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initViews reads the flag into loginString. checkAutoLogin reacts to "deviceAutoLogin"
     * (device tab) and "isPlatAuto" (platform tab) by clicking login at once; any other value
     * leaves the form for manual use.
     */
    public static FragmentLoginDevice newInstance(String login_flag) {
        FragmentLoginDevice fragment = new FragmentLoginDevice();
        Bundle args = new Bundle();

        args.putString(LOGIN_FLAG, login_flag);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the screen for a preset machine. initViews reads loginType 0, 1 or 2 to choose which
     * stored IP and password to load; userType 0 fills "admin", any other value "user". Both must
     * differ from -1 for the automatic login. A non-zero defaultPage is later sent to MainActivity
     * as currentProfileItem.
     */
    public static FragmentLoginDevice newInstance(int loginFlag, int userType, int defaultPage) {
        FragmentLoginDevice fragment = new FragmentLoginDevice();
        Bundle args = new Bundle();
        args.putInt(LOGIN_TYPE, loginFlag);
        args.putInt(USER_TYPE, userType);
        args.putInt(DEFAULT_PAGE, defaultPage);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the Wi-Fi broadcast receiver for each network state change. In fixed-IP mode with
     * a saved IP it only restores that IP and returns. Otherwise it acts on the detailed state,
     * asks the host WifiListActivity for the device time using the IP field, and stores the state.
     * The stored state lets a later DISCONNECTED tell that it came straight after AUTHENTICATING.
     */
    public void setWifiState(NetworkInfo networkInfo) {
        //判断如果是固定IP，不需要再设置
        if (VersionManager.login_useFixedIP && Constant.savedLoginIp != null) {
            mDeviceIpEt.setText(Constant.savedLoginIp);
            return;
        }
        KLog.e(TAG, "wifi-- networkinfo : " + networkInfo.toString());
        NetworkInfo.DetailedState currentWifiConnectState = networkInfo.getDetailedState();
        WifiManager mAndroidWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The platform reports the SSID wrapped in double quotes, e.g. "\"ST-1234\"" becomes
        // ST-1234 after the replace.
        String currentSsid = mAndroidWifiManager.getConnectionInfo().getSSID().replace("\"", "");
        if (currentWifiConnectState == NetworkInfo.DetailedState.CONNECTED) {
            onWifiConnected(currentSsid, mAndroidWifiManager);
        } else if (currentWifiConnectState == NetworkInfo.DetailedState.CONNECTING) {
            // Cleared on CONNECTING and set again in onWifiGetIpAddress. As a result,
            // onWifiConnected enables login only after the sequence CONNECTING → OBTAINING_IPADDR
            // → CONNECTED has actually passed through the IP step.
            ipObtained = false;
        } else if (currentWifiConnectState == NetworkInfo.DetailedState.DISCONNECTED) {
            onWifiDisconnected();
        } else if (currentWifiConnectState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
            onWifiGetIpAddress(currentSsid);
        }
        ((WifiListActivity) getActivity()).getDeviceSystemTime(mDeviceIpEt.getText().toString());
        mLastWifiConnectState = currentWifiConnectState;
    }

    /**
     * Marks that the IP step has been reached and shows the "getting IP" text. MessageFormat puts
     * the SSID into the {0} slot of the resource string. With login_filterSTwifi on, the first
     * three characters of an "ST-" name are dropped, so ST-1234 is shown as 1234.
     */
    private void onWifiGetIpAddress(String currentSsid) {
        ipObtained = true;
        if ((mContext != null) && (currentSsid != null)) {
            if (VersionManager.login_filterSTwifi) {
                if (currentSsid.startsWith("ST-")) {
                    mWifiConnectState.setText(MessageFormat.format(mContext.getResources().getString(R.string.wifi_get_ip_address), currentSsid.substring(3)));
                } else {
                    mWifiConnectState.setText(MessageFormat.format(mContext.getResources().getString(R.string.wifi_get_ip_address), currentSsid));
                }
            } else {
                mWifiConnectState.setText(MessageFormat.format(mContext.getResources().getString(R.string.wifi_get_ip_address), currentSsid));
            }
        }
    }

    /**
     * Clears ipObtained and drops any process-wide network binding, so sockets stop going to the
     * lost Wi-Fi. Then it shows a failure for the target SSID. mSsidToShowInMainActivity is used
     * only when mSsidToConnect is null, which happens when the arguments carried no SSID.
     */
    private void onWifiDisconnected() {
        ipObtained = false;
        if ((mContext != null)) {
            unBindNetwork();
            if (mSsidToConnect != null) {
                showFailedConnectTo(mSsidToConnect);
            } else {
                if (mSsidToShowInMainActivity != null) {
                    showFailedConnectTo(mSsidToShowInMainActivity);
                }
            }
            // A disconnect right after AUTHENTICATING is taken as a rejected Wi-Fi password.
            // jumpToHuaweiSystemWifi then may open the system Wi-Fi picker.
            if (mLastWifiConnectState != null && mLastWifiConnectState == NetworkInfo.DetailedState.AUTHENTICATING) {
                //认证失败
                jumpToHuaweiSystemWifi();

            }
        }

    }

    private void onWifiConnected(String currentSsid, WifiManager mAndroidWifiManager) {
        if ((mContext != null) && (currentSsid != null)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                bindNetwork();
            }
            // The DHCP server on the device's own hotspot is used as the device address, turned
            // into dotted form by intToIp.
            String deviceIP = intToIp(mAndroidWifiManager.getDhcpInfo().serverAddress);
            Log.i(TAG, "device ip : " + WifiUitl.getGateway());
            if (isDeviceLogin) {
                //设置固定IP
                if (VersionManager.login_useFixedIP) {
                    mDeviceIpEt.setText("127.0.0.1");
                    if (!VersionManager.login_useFixedIP_editable) {
                        mDeviceIpEt.setEnabled(false);
                    }
                } else {
                    //不设置固定IP
                    if (loginType == -1) {
                        showConnectedTo(currentSsid);
                        // A non-empty "hintIp" in the userInfo preferences overrides the DHCP
                        // server address.
                        String ip = mContext.getSharedPreferences("userInfo", Activity.MODE_PRIVATE).getString("hintIp", "");
                        if (!TextUtils.isEmpty(Constant.savedLoginIp) && TextUtils.isEmpty(mSsidToConnect)) {
                            mDeviceIpEt.setText(Constant.savedLoginIp);
                        } else {
                            mDeviceIpEt.setText(TextUtils.isEmpty(ip) ? deviceIP : ip);
                        }
                    }
                }
            } else {
                mDeviceIpEt.setText(SharedPreferencesUtil.getInstance(myApp).getMaintainServerIP());
            }
            if (isDeviceLogin) {
                String devicePort = getActivity().getResources().getString(R.string.port_value);
                mDevicePortEt.setText(devicePort);
            } else {
                mDevicePortEt.setText(SharedPreferencesUtil.getInstance(myApp).getPlatformPort());
            }
        }
        if (mLoginBtn != null) {
            if (ipObtained) {
                // Waits 1300 ms and checks again that the activity is still alive before it marks
                // the SSID connected and enables login. In the QR flow it then clicks login on its
                // own, and with login_showLocalDevice it starts the periodic local search. The
                // Runnable captures currentSsid, which is effectively final.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        showConnectedTo(currentSsid);
                        mLoginBtn.setEnabled(true);
                        if (isAutoLoginFromScanQrCode) {
                            mLoginBtn.setEnabled(true);
                            mLoginBtn.performClick();
                        }
                        if (VersionManager.login_showLocalDevice) {
                            delayTimeSearchLocal();
                        }

                    }
                }, 1300);

            }

        }
    }

    /**
     * Builds "failed to connect to" plus the SSID, dropping a leading "ST-" when
     * login_filterSTwifi is set. It uses getActivity(), so it needs an attached fragment.
     */
    private void showFailedConnectTo(String ssid) {
        if (VersionManager.login_filterSTwifi) {
            if (ssid.startsWith("ST-")) {
                String message = getActivity().getResources().getString(R.string.wifi_failed_connected_to) + ssid.substring(3);
                mWifiConnectState.setText(message);
            } else {
                String message = getActivity().getResources().getString(R.string.wifi_failed_connected_to) + ssid;
                mWifiConnectState.setText(message);
            }
        } else {
            String message = getActivity().getResources().getString(R.string.wifi_failed_connected_to) + ssid;
            mWifiConnectState.setText(message);
        }
    }

    /**
     * The previous detailed Wi-Fi state; setWifiState writes it after each broadcast, and
     * onWifiDisconnected reads it.
     */
    private NetworkInfo.DetailedState mLastWifiConnectState;

    /**
     * Accepts quoted or plain SSIDs and ignores null. Both placeholder spellings are kept off the
     * stored SSID but are still displayed. With login_filterSTwifi set, "ST-ABC" is shown as ABC,
     * and the full name is what gets stored.
     */
    private void showConnectedTo(String ssid) {
        if (ssid == null) {
            return;
        }
        if (ssid.contains("\"")) {
            ssid = ssid.replace("\"", "");
        }
        if (!"<unknown ssid>".equals(ssid) && !"unknown ssid".equals(ssid)) {
            mSsidToShowInMainActivity = ssid;
        }
        if (VersionManager.login_filterSTwifi) {
            if (ssid.startsWith("ST-")) {
                String message = mContext.getResources().getString(R.string.wifi_connected_to) + ssid.substring("ST-".length());
                mWifiConnectState.setText(message);
            } else {
                String message = mContext.getResources().getString(R.string.wifi_connected_to) + ssid;
                mWifiConnectState.setText(message);
            }
        } else {
            String message = mContext.getResources().getString(R.string.wifi_connected_to) + ssid;
            mWifiConnectState.setText(message);
        }
    }

    /**
     * Reads the int from its low byte up, which is the byte order the DHCP info uses. For example,
     * 0x0101A8C0 gives C0=192, A8=168, 01=1, 01=1, so the result is 192.168.1.1.
     */
    private String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + "." +
                (ipAddress >> 24 & 0xFF);
    }

    /**
     * Reads the Wi-Fi arguments, loads the current connection and the saved Wi-Fi list, and wires
     * the ViewModel. It starts joining the target Wi-Fi only when this is not a QR auto-login,
     * Constant.isOpen is false, loginString is still null and an SSID was given. A defaultIp extra
     * in the host Intent becomes Constant.savedLoginIp, which later has priority when the IP field
     * is filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]" + "android version " + Build.VERSION.SDK_INT);
        if (getArguments() != null) {
            mSsidToConnect = getArguments().getString(PARAM_SSID);
            mCapabilities = getArguments().getString(PARAM_CAPABILITY);
            mWifiPwd = getArguments().getString(PARAM_PASSWORD);
        }
        if (VersionManager.login_use_190_default_pwd) {
            DEFAULT_PAWD = "Sv123456";
        }

        myApp = (MyApp) getActivity().getApplication();
        wifiInfo = WifiUitl.getConntectionInfo();
        wifiInfos = SharedPreferencesUtil.getInstance(myApp).getWifiInfosList();
        if (wifiInfos == null) {
            wifiInfos = new ArrayList<>();
        }
        viewModel = ViewModelProviders.of(this).get(QuickSettingViewModel.class);
        // Any RipCarinfo that the ViewModel emits sends checkCarInfo straight to MainActivity and
        // finishes the host activity.
        viewModel.getRipCarinfo().observe(this, this::checkCarInfo);
        if (!isAutoLoginFromScanQrCode && !Constant.isOpen && (loginString == null)) {
            if (!TextUtils.isEmpty(mSsidToConnect)) {
                mWifiDirectWorkAsyncTask = new WifiDirectWorkAsyncTask();
                // This start uses BaseBiz's multi executor, while the QR path in
                // connectWifiAndLoginDevice uses the single executor.
                mWifiDirectWorkAsyncTask.executeOnExecutor(BaseBiz.getMultiExe());
            }
        }

        Intent intent = getActivity().getIntent();
        String ip = intent.getStringExtra(DEFAULT_IP);
        if (!TextUtils.isEmpty(ip)) {
            Constant.savedLoginIp = ip;
        }

        // Registration for onSaveWifiConfigrationDeleteResult and onHintIpSetted; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Logs every content provider the package manager returns whose authority contains
     * "com.prirotor.", with its index and its authority, plus the total count.
     */
    private void printConflictProviders() {
        StringBuffer buffer = new StringBuffer();
        List<ProviderInfo> providers = getContext().getApplicationContext().getPackageManager().queryContentProviders(null, 0, 0);
        for (int i = 0; i < providers.size(); i++) {
            if (providers.get(i).authority.contains("com.prirotor.")) {
                buffer.append("i: " + i + " " + providers.get(i).toString() + "---" + providers.get(i).authority + "\n");
            }

        }
        Log.e(TAG, "provide:  size " + providers.size() + "\n" + buffer);
    }

    private BroadcastReceiver mWifiBroadcastReceiver;
    private IntentFilter mWifiIntentFilter;

    /**
     * The isRegister guard keeps repeated onResume calls from registering twice, and fixed-IP mode
     * skips Wi-Fi tracking altogether. The filter lists several Wi-Fi actions, but onReceive
     * handles only NETWORK_STATE_CHANGED_ACTION.
     */
    private void registerReceiver() {
        if (!isRegister && !VersionManager.login_useFixedIP) {
            mWifiBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    String action = intent.getAction();
                    if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                        NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                        setWifiState(networkInfo);
                    }
                }
            };
            mWifiIntentFilter = new IntentFilter();
            mWifiIntentFilter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
            mWifiIntentFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
            //接收wifi状态改变广播
            mWifiIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            //接收当前连接状态
            mWifiIntentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);

            mWifiIntentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            mWifiIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

            // RECEIVER_NOT_EXPORTED is passed only on SDK levels above TIRAMISU; lower levels use
            // the two-argument overload.
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.TIRAMISU) {
                mContext.registerReceiver(mWifiBroadcastReceiver, mWifiIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mWifiBroadcastReceiver, mWifiIntentFilter);
            }
            isRegister = true;
        }

    }

    /**
     * The mirror of registerReceiver, with the same fixed-IP condition. If unregisterReceiver
     * throws, the error is logged and isRegister stays true.
     */
    private void unregisterReceiver() {
        if (isRegister && !VersionManager.login_useFixedIP) {
            try {
                mContext.unregisterReceiver(mWifiBroadcastReceiver);
                isRegister = false;
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Restores the tab the user logged out from: logout flag 1 selects device login, and any other
     * non-zero value selects maintenance. It then resets the flag to 0 so this happens once, and
     * clears the password unless "remember" is ticked. A flag of 0 changes nothing.
     */
    private void setExitChecked() {
        boolean isDeviceLoginFlag = myApp.getLogoutFlag() == 1;

        if (myApp.getLogoutFlag() != 0) {
            mDeviceLoginButton.setChecked(isDeviceLoginFlag);
            mMainTainLoginButton.setChecked(!isDeviceLoginFlag);
            myApp.setLogoutFlag(0);
            if (!mKeepSateCheckbox.isChecked()) {
                mDevicePasswordEt.setText("");
            }
        }
    }

    /**
     * Refills the form for the current mode. Device mode reads the userInfo preferences, with the
     * gateway, 9006 and the default account as fallbacks. Maintenance mode reads the
     * SharedPreferencesUtil server and staff values. Called after every tab change and on
     * HintIpSetted, and it returns early once the fragment has lost its activity.
     */
    private void setDefaultLoginData2() {

        if (mContext == null || isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        String deviceIp = "";
        String devicePort = "";
        String userName = "";
        String password = "";
        int keepState = KEEP_STATE_FALSE;
        if (isDeviceLogin) {
            SharedPreferences spf = mContext.getSharedPreferences("userInfo",
                    Activity.MODE_PRIVATE);

            deviceIp = spf.getString("deviceIp", WifiUitl.getGateway());
            // DEVICE_PORT_DEFAULT is -1, so the conditional gives 9006 as the fallback port.
            devicePort = String.valueOf(spf.getInt("devicePort",
                    DEVICE_PORT_DEFAULT == -1 ? 9006 : DEVICE_PORT_DEFAULT));
            userName = spf.getString("userName", VersionManager.login_showDefaultAccount ? DEFAULT_USERNAME : "");
            password = spf.getString("password", VersionManager.login_showDefaultPassword ? DEFAULT_PAWD : "");
            keepState = spf.getInt("keepSate", VersionManager.login_showDefaultCheckRememberPassword ? KEEP_STATE_TRUE : KEEP_STATE_FALSE);
        } else {
            deviceIp = SharedPreferencesUtil.getInstance(myApp).getMaintainServerIP();
            devicePort = SharedPreferencesUtil.getInstance(myApp).getMaintainServerPort();

            userName = SharedPreferencesUtil.getInstance(myApp).getMainTainStaffName();
            password = SharedPreferencesUtil.getInstance(myApp).getMainTainStaffPwd();
            keepState = SharedPreferencesUtil.getInstance(myApp).getMaintainServerRememberPwd() ? KEEP_STATE_TRUE : KEEP_STATE_FALSE;
        }
        mAddressText.setText(R.string.server_address);
        // A saved login IP wins over the stored one, but only while no specific SSID is being
        // targeted.
        if (!TextUtils.isEmpty(Constant.savedLoginIp) && TextUtils.isEmpty(mSsidToConnect)) {
            mDeviceIpEt.setText(Constant.savedLoginIp);
        } else {
            mDeviceIpEt.setText(deviceIp);
        }
        mDevicePortEt.setText(devicePort);
        mDeviceUserEt.setText(userName);
        // The password is filled in only if all three remember-password flags are on. If any one
        // is off, keepState is forced to FALSE, whatever was saved.
        if (!VersionManager.login_showRememberPasswordCheckbox
                || !VersionManager.login_showDefaultCheckRememberPassword
                || !VersionManager.login_fillInRememberedPassword) {
            keepState = KEEP_STATE_FALSE;
        }
        if (keepState == KEEP_STATE_TRUE) {
            mKeepSateCheckbox.setChecked(true);
            if (password != null) {
                mDevicePasswordEt.setText(password);
            } else {
                mDevicePasswordEt.setText("");

            }
        } else {
            mKeepSateCheckbox.setChecked(false);
            mDevicePasswordEt.setText("");
        }

    }

    /**
     * Maps loginString to a mode and sets isAutoLogin, which stays true until onDestroy. Checking
     * a radio button can also fire onCheckedChanged, which sets isDeviceLogin again and reloads
     * the form before initViews clicks login.
     */
    private boolean checkAutoLogin() {
        if ("deviceAutoLogin".equals(loginString)) {
            isDeviceLogin = true;
            isAutoLogin = true;
            //设备登陆
            mDeviceLoginButton.setChecked(true);
        } else if ("isPlatAuto".equals(loginString)) {
            isDeviceLogin = false;
            isAutoLogin = true;
            //平台登陆
            mMainTainLoginButton.setChecked(true);
        }

        return isAutoLogin;
    }

    /**
     * Forwards a view id to the host activity. The reconnect button uses it, and a completed
     * device login sends R.id.login_device_btn once the device info has been read.
     */
    public void onButtonPressed(int viewId) {
        if (mListener != null) {
            mListener.onFragmentInteraction(viewId);
        }
    }

    /**
     * Registers the Wi-Fi receiver. If the app is not in the exit state but still flags a device
     * session, it logs out on a background executor, sets exit true and device login false, and
     * restores the login button on the UI thread. Returning to this screen therefore ends the
     * previous session.
     */
    @Override
    public void onResume() {
        super.onResume();
        registerReceiver();

        if (myApp.isExit()) {
            mLoginBtn.setEnabled(true);
            mLoginBtn.setText(getString(R.string.login));
        } else {
            if (myApp.isDeviceLogin()) {
                BaseBiz.executeSingle(() -> {
                    //登出
                    GeneralImpl.getInstance(0).logout(null);
                    myApp.setExit(true);
                    myApp.setDeviceLogin(false);
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }

                    getActivity().runOnUiThread(() -> {
                        mLoginBtn.setEnabled(true);
                        mLoginBtn.setText(getString(R.string.login));
                    });

                });
            }
        }
    }

    /**
     * Stops Wi-Fi tracking. The saved login IP is dropped unless a device login is active, so an
     * abandoned login does not prefill the IP next time.
     */
    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        unregisterReceiver();
        if (!myApp.isDeviceLogin()) {
            Constant.savedLoginIp = null;
        }
    }

    /**
     * Keeps the activity as mContext for later resource and preference access. A host that does
     * not implement OnFragmentInteractionListener fails here with a descriptive
     * ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
        try {
            mListener = (OnFragmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * A QR auto-login bypasses all checks. An empty field gets the "required" error. device_ip
     * must match RegexUtil's IP pattern, and device_port only has to parse as an Integer, so "abc"
     * gets the nan error. Any other field only needs to be non-empty. On success the error marker
     * is cleared.
     */
    public boolean verify(View view) {
        if (isAutoLoginFromScanQrCode) {
            return true;
        }
        if (view == null)
            return false;

        EditText editText = (EditText) view;
        String text = editText.getText().toString();
        if (text == null || text.length() == 0) {
            editText.setError(mContext.getResources().getString(R.string.required));
            return false;
        }

        switch (view.getId()) {
            case R.id.device_ip: {
                if (!RegexUtil.matchIpForRegex(text)) {

                    editText.setError(mContext.getResources().getString(R.string.ip_format_error));
                    return false;
                }
                break;
            }
            case R.id.device_port: {

                Integer port = null;
                try {
                    port = Integer.valueOf(text);
                } catch (NumberFormatException e) {
                    editText.setError(mContext.getResources().getString(R.string.nan));
                    return false;
                }
                break;
            }
        }
        editText.setError(null);
        return true;
    }

    @Override
    public void onClick(View v) {

        // Both the scan and reconnect buttons clear Constant.savedLoginIp so the next connection
        // fills the IP from the new network. Reconnect opens the system Wi-Fi picker (request code
        // 1) or hands the click to the host, depending on login_use_system_wifi_page.
        switch (v.getId()) {
            case R.id.btn_scanQRcode:
                Constant.savedLoginIp = null;
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN_QR);
                break;
            case R.id.wifi_reconnect_btn:
                Constant.savedLoginIp = null;
                if (VersionManager.login_use_system_wifi_page) {
                    Intent intentSettings = new Intent();
                    intentSettings.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                    startActivityForResult(intentSettings, 1);
                } else {
                    onButtonPressed(v.getId());
                }
                break;
            case R.id.login_device_btn:
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (VersionManager.check_pwd_standard) {
                    showLoginLoading();
                    String targetIp = mDeviceIpEt.getText().toString().trim();
                    // The response is reset to null right after it is read, and null is skipped,
                    // so one answer is not handled twice. "-1" goes straight to login. Otherwise
                    // data.result decides: 0 logs in, a negative value shows login failed, and a
                    // positive value opens the change-password dialog with the title, IP and
                    // taskid. Any parse error falls back to login.
                    mSmartViewModel.mCheckLocalPwdData.observe(this, response -> {
                        if (response == null) return;
                        mSmartViewModel.mCheckLocalPwdData.setValue(null);
                        if (response.equals("-1")) {
                            login();
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                int result = jsonObject.getJSONObject("data").getInt("result");
                                mTaskId = jsonObject.getJSONObject("data").getInt("taskid");
                                String title = "";
                                if (jsonObject.getJSONObject("data").has("title")) {
                                    title = jsonObject.getJSONObject("data").getString("title");
                                }
                                if (result == 0) {
                                    login();
                                } else if (result < 0) {
                                    hideLoginLoading();
                                    Toast.makeText(mContext.getApplicationContext(),
                                            getResources().getString(R.string.login_failed),
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    hideLoginLoading();
                                    ModifyPwdDialogFragment modifyPwdDialogFragment = new ModifyPwdDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("MODIFY_TITLE", title);
                                    bundle.putString("MODIFY_PASSWORD_IP", mDeviceIpEt.getText().toString().trim());
                                    bundle.putInt("MODIFY_TASK_ID", mTaskId);
                                    modifyPwdDialogFragment.setArguments(bundle);
                                    modifyPwdDialogFragment.show(getFragmentManager(), "ModifyPwdDialogFragment");
                                }
                            } catch (Exception e) {
                                login();
                            }
                        }
                    });
                    // The request is sent only after the observer is attached, so the answer
                    // cannot arrive before something listens for it.
                    mSmartViewModel.checkLocalPwd(targetIp);
                } else {
                    login();
                }

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A valid scan sets isAutoLoginFromScanQrCode. That flag makes verify pass, lets
        // loginDeviceTask fill in empty credentials, and makes the connected handlers click login
        // by themselves.
        if (requestCode == REQUEST_CODE_SCAN_QR && data != null && resultCode == CaptureActivity.RESULT_CODE_QR_SCAN) {
            //处理扫描结果
            showLoginLoading();
            String result = data.getStringExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN);
            KLog.e("ai", "result = " + result);
            isAutoLoginFromScanQrCode = true;
            connectWifiAndLoginDevice(result);
        } else if (requestCode == 1) {

            boolean isConnect = WifiUitl.isConnect();
        }
    }

    /**
     * Adds the "ST-" prefix when the text does not already contain it: "1234" becomes "ST-1234",
     * and "ST-1234" stays as it is. The capabilities are set to "none". Any running connect task
     * is cancelled before a new one starts on the single executor.
     */
    private void connectWifiAndLoginDevice(String ssid) {
        mSsidToConnect = ssid.contains("ST-") ? ssid : "ST-" + ssid;
        mCapabilities = "none";
        if (mWifiDirectWorkAsyncTask != null) {
            mWifiDirectWorkAsyncTask.cancel(true);
            mWifiDirectWorkAsyncTask = null;
        }
        mWifiDirectWorkAsyncTask = new WifiDirectWorkAsyncTask();
        mWifiDirectWorkAsyncTask.executeOnExecutor(BaseBiz.getSingleExe());
    }

    /**
     * Asks the user to confirm the SSID. Only OK starts connectWifiAndLoginDevice; cancel just
     * closes the dialog.
     */
    private void showConnectWifiDialog(String ssid) {
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setTitle(getResources().getString(R.string.connect_wifi_dialog_title));
        dialog.setContent(getResources().getString(R.string.connect_wifi_dialog_message) + ssid + " ?");
        dialog.setOnCancelListener(() -> dialog.dismiss());
        dialog.setOnOKListener(() -> {
            connectWifiAndLoginDevice(ssid);
        });
        dialog.show(getActivity().getSupportFragmentManager(), "wifi_list_activity");
    }

    /**
     * The shared login entry. An empty user name stops with a toast, and StoreUtil can veto the
     * attempt. In device mode it applies the TLS choice and then either probes and logs in, or
     * goes straight to MainActivity when already logged in. Platform mode validates the fields and
     * starts LoginPlatformAsyTask.
     */
    private void login() {
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        if ((mDeviceUserEt.length() == 0)) {
            Toast.makeText(mContext.getApplicationContext(), getString(R.string.username_format_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (StoreUtil.needLoginCheckDeal(getActivity())) {
            return;
        }
        if (isDeviceLogin) {
            hideKeyBoard();
            if (VersionManager.common_login_showTlsButton) {
                STManager.setOnTLS(mTlsCheckBox.isChecked());
            }
            if (!myApp.isDeviceLogin()) {
                KLog.i(TAG, "login btn click");
                showLoginLoading();
                // The probe runs on a plain Thread because Socket.connect blocks for up to 2 s.
                // Only when the connect succeeds does loginDeviceTask run on the UI thread, with
                // the same IP and port. A refused connection, a timeout or a non-numeric port ends
                // in the catch and in resetViewStatusAndReLogin.
                new Thread(() -> {
                    try {
                        startTime = System.currentTimeMillis();
                        Socket sock = new Socket();
                        sock.setSoTimeout(100);
                        sock.setKeepAlive(false);
                        String targetIp = mDeviceIpEt.getText().toString().trim();
                        int targetPort = Integer.parseInt(mDevicePortEt.getText().toString());
                        sock.connect(new InetSocketAddress(targetIp, targetPort), 2 * 1000);
                        boolean connected = sock.isConnected();
                        if (connected) {
                            if (sock.isConnected()) {
                                sock.close();
                            }
                            getActivity().runOnUiThread(() -> {

                                if (getActivity() != null && !getActivity().isFinishing()) {

                                    if ((mDeviceIpEt != null) && (mDevicePortEt != null) && (mDeviceUserEt != null) && (mDevicePasswordEt != null)) {
                                        KLog.e("ai", "网络 开始登陆。。" + (System.currentTimeMillis() - startTime));

                                        loginDeviceTask(targetIp,
                                                targetPort,
                                                mDeviceUserEt.getText().toString().trim(),
                                                mDevicePasswordEt.getText().toString());
                                    }
                                }

                            });
                        } else {
                            KLog.e("ai", "网络 未连接");
                            resetViewStatusAndReLogin();
                        }
                    } catch (Exception e) {
                        ExceptionHandler.INSTANCE.handle(e);
                        resetViewStatusAndReLogin();
                    }
                }).start();
            } else {
                gotoActivity();
            }
        } else {
            // The || chain stops at the first invalid field, so only that field shows an error.
            if (!(verify(mDeviceIpEt))
                    || !(verify(mDevicePortEt))
                    || !(verify(mDeviceUserEt))) {
                return;
            } else {
                freeLoginPlatformAsyTask();
                mLoginPlatformAsyTask = new LoginPlatformAsyTask();
                mLoginPlatformAsyTask.execute();
                // The capabilities are copied into MyApp as soon as the task starts, before its
                // result is known.
                myApp.setCapabilities(mCapabilities);
            }
        }
    }

    /**
     * With MAX_LOGIN_COUNT = 1, the first failed probe schedules login again after 500 ms. A
     * second failure resets the counter to 0, re-enables the button, hides the progress and shows
     * the timeout toast. It posts to the UI thread because the probe thread calls it.
     */
    private void resetViewStatusAndReLogin() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (mCurrentLoginCount < MAX_LOGIN_COUNT) {//尝试再次登陆
                mCurrentLoginCount++;
                new Handler().postDelayed(() -> login(), 500);
            } else {
                mCurrentLoginCount = 0;
                if (mLoginBtn == null) {
                    return;
                }

                mLoginBtn.setEnabled(true);
                hideLoginLoading();
                ToastUtils.getInstance().showToast(mContext, getString(R.string.OPERATE_OVERTIME));
            }
        });
    }

    /**
     * Cancels any platform task still running, so a new login or onDestroy does not leave two in
     * flight.
     */
    private void freeLoginPlatformAsyTask() {
        if (mLoginPlatformAsyTask != null) {
            mLoginPlatformAsyTask.cancel(true);
            mLoginPlatformAsyTask = null;
        }
    }

    /**
     * The polling timer from checkSpadLocalServerEnable; the task cancels it itself once it gets
     * an answer or an error.
     */
    Timer checkSpadLocalServer;

    /**
     * Decodes the buffer as UTF-8 JSON and switches on its KEY. Non-JSON content is passed to
     * ExceptionHandler. The code does not assume the main thread: view work goes through
     * runOnUiThread, and the device map is touched only under its lock.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType msgType, byte[] msgContent, int length, int errorType) {
        if (msgContent == null) {
            return;
        }
        String result = new String(msgContent, 0, msgContent.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(result);
            if ((jsonObject == null) || (!jsonObject.has("KEY"))) {
                return;
            }
            String key = jsonObject.getString("KEY");

            if ("SENDRECORDSTATUS".equals(key)) {//回调录像状态信息
                String param = jsonObject.getString("PARAM");
                RecordStatusEntity recordStatusEntity = mGson.fromJson(param, RecordStatusEntity.class);
                GlobalDataUtils.getInstance().setRecordStatusEntity(recordStatusEntity);
                // Kept in GlobalDataUtils and posted as a sticky event, so a screen that
                // subscribes later still gets the latest recording status.
                EventBus.getDefault().postSticky(new MessageEvent.RecordStatus(recordStatusEntity));
            } else if ("DEVFAULTUPLOAD".equals(key)) {
                String param = jsonObject.getString("PARAM");
                // The fault report is kept in MyApp and also written to Previous_Fault.txt. The
                // directory is created and the old file deleted first, so the file holds only the
                // newest report.
                myApp.setDevVerifyJsonString(param);
                FileUtils.createFile(Constant.SAVE_FAULT_FILES_PATH);
                FileUtils.deleteFile(Constant.SAVE_FAULT_FILES_PATH + "Previous_Fault.txt");
                FileUtils.stringWriteInFile(param, Constant.SAVE_FAULT_FILES_PATH + "Previous_Fault.txt");
            } else if ("DEVINFOCHANGEUPLOAD".equals(key)) {
                String param = jsonObject.getString("PARAM");
                JSONObject paramObject = new JSONObject(param);
                if (paramObject.has("CAMS")) {//获取摄像头信息
                    List<CameraStatusEntity> cameraStatusEntityList = new Gson().fromJson(paramObject.getJSONArray("CAMS").toString(),
                            new TypeToken<List<CameraStatusEntity>>() {
                            }.getType());
                    for (int i = 0; i < cameraStatusEntityList.size(); i++) {
                        CameraStatusEntity cameraStatusEntity = cameraStatusEntityList.get(i);
                        if (cameraStatusEntity == null) {
                            continue;
                        }

                        if ("ADAS".equals(cameraStatusEntity.getName())) {
                        } else if ("DSM".equals(cameraStatusEntity.getName())) {
                        }
                    }
                }

                // The version entity is stored only when PARAM has RESPONSE.P2I; otherwise the
                // method returns without saving it. The entity is parsed from the whole PARAM
                // string.
                if (!paramObject.has("RESPONSE")) {
                    return;
                }
                JSONObject responseObject = paramObject.getJSONObject("RESPONSE");
                if (!responseObject.has("P2I")) {
                    return;
                }
                myApp.setP2VersionEntity(mGson.fromJson(param, P2VersionEntity.class));
            } else if ("DEVICEDISCOVER".equals(key)) {
                String string1 = jsonObject.getString("PARAM");

                JSONObject object = new JSONObject(string1);
                Device devI = new Gson().fromJson(object.toString(), Device.class);

                // Deduplicates by wired address under the lock. A device already known ends the
                // callback, so the spinner is rebuilt only when a new address appears.
                synchronized (mDeviceHashMap) {
                    if (mDeviceHashMap.get(devI.wiredNetwork.Address) != null) {
                        return;
                    }
                    mDeviceHashMap.put(devI.wiredNetwork.Address, devI);
                }
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The first discovery switches the header from the Wi-Fi status text to the device
                // spinner. The array is copied inside the lock so the UI thread never iterates the
                // map while the callback writes to it.
                activity.runOnUiThread(() -> {
                    mSpinnerView.setVisibility(View.VISIBLE);
                    mWifiConnectState.setVisibility(View.GONE);
                    Device[] devices;
                    synchronized (mDeviceHashMap) {
                        devices = mDeviceHashMap.values().toArray(new Device[0]);
                    }
                    initSpinner(devices);
                });
            }

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.login_device;
    }

    @Override
    public void initViews(View... view) {
        super.initViews(view);
        mSmartViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);

        if (VersionManager.login_showScanQRcodeToLogin && !GlobalDataUtils.getInstance().isSpad()) {
            Button scanView = ((Button) view[0].findViewById(R.id.btn_scanQRcode));
            scanView.setVisibility(View.VISIBLE);
            scanView.setOnClickListener(this);
        }
        if (!VersionManager.login_showPlatformLogin) {
            RadioGroup rgLogin = view[0].findViewById(R.id.rg_login);
            rgLogin.setVisibility(View.GONE);
        }
        if (!VersionManager.login_showRememberPasswordCheckbox) {
            View rememberPasswordLayout = view[0].findViewById(R.id.layout_remember);
            rememberPasswordLayout.setVisibility(View.INVISIBLE);
        }
        if (!VersionManager.login_showLoginIpAndPort) {
            View ipLayout = view[0].findViewById(R.id.layout_ip);
            ipLayout.setVisibility(View.GONE);
        }
        if (VersionManager.common_login_showTlsButton) {
            view[0].findViewById(R.id.keep_tls_textview).setVisibility(View.VISIBLE);
            mTlsCheckBox.setVisibility(View.VISIBLE);
            final SharedPreferences preferences = mContext
                    .getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            boolean tls = preferences.getBoolean("TLS", false);
            mTlsCheckBox.setChecked(tls);
        }

        mSpinnerView = view[0].findViewById(R.id.rl_spinner);
        mWifiSpinner = (Spinner) view[0].findViewById(R.id.wifi_spinner);
        mWifiConnectState = (TextView) view[0].findViewById(R.id.wifi_connect_state);

        if (!VersionManager.login_show_search_wifi_btn) {
            mWifiReconnctBtn.setVisibility(View.INVISIBLE);
        }
        if (!VersionManager.login_show_wifi_connect_state) {
            mWifiConnectState.setVisibility(View.INVISIBLE);
        }

        if (VersionManager.login_user_agreement) {//用户协议
            mUserAgreementLayout.setVisibility(View.VISIBLE);
            TextView mUserAgreementTextView = (TextView) view[0].findViewById(R.id.user_agreement_textview);
            //设置超链接：添加下划线，控制点击响应
            SpannableString spannableString = new SpannableString(getResources().getString(R.string.end_user_license_agreement));
            UnderlineSpan underlineSpan = new UnderlineSpan();
            spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
            mUserAgreementTextView.setText(spannableString);

            //加载自定义网页
            //第一步：创建Dialog片段
            mWebFragment = new LocalWebDialogFragment();
            //创建参数
            Bundle bundle = new Bundle();
            bundle.putString("localUrl", "file:///android_asset/USER_LICENSE_526.html");
            mWebFragment.setArguments(bundle);
            //设置点击使用协议响应事件
            mUserAgreementTextView.setOnClickListener(v -> {
                mWebFragment.show(getFragmentManager(),
                        "LocalWebDialogFragment");
            });
        }

        mWifiReconnctBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        // At most five characters fit, enough for the largest port, 65535.
        mDevicePortEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        mLoginRadioGroup.setOnCheckedChangeListener(this);
        // Checking the device tab may fire onCheckedChanged, which loads the saved device values
        // into the form before the arguments are read below.
        mDeviceLoginButton.setChecked(true);
        if (null != getArguments()) {
            mCapabilities = getArguments().getString(PARAM_CAPABILITY);
            loginString = getArguments().getString(LOGIN_FLAG);
            loginType = getArguments().getInt(LOGIN_TYPE, -1);
            userType = getArguments().getInt(USER_TYPE, -1);
            defaultPage = getArguments().getInt(DEFAULT_PAGE);
        }

        if (null == mCapabilities) {
            mCapabilities = myApp.getCapabilities();
        }
        if (checkAutoLogin()) {//自动登陆
            // performClick runs onClick at once with whatever the fields hold at this point in
            // initViews.
            mLoginBtn.performClick();
        }
        if (VersionManager.login_useFixedIP) {
            mWifiReconnctBtn.setVisibility(View.INVISIBLE);
            view[0].findViewById(R.id.layout_wifi_connect).setVisibility(View.INVISIBLE);
            mDeviceIpEt.setText("127.0.0.1");
            if (!TextUtils.isEmpty(Constant.savedLoginIp)) {
                mDeviceIpEt.setText(Constant.savedLoginIp);
            }
            Log.i(TAG, "setip initViews:  " + Constant.savedLoginIp);
            if (!VersionManager.login_useFixedIP_editable) {
                mDeviceIpEt.setEnabled(false);
                ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
                mDeviceIpEt.setBackground(drawable);
            }
            mDevicePortEt.setText("9006");
            mLoginBtn.setEnabled(true);
        }
        if (!isAutoLogin) {
            // Treated as connected only with a non-empty SSID that is not "0x" and a network id
            // other than -1; the platform uses -1 for "no network".
            if (wifiInfo != null && !EasyCheckUtils.isEmpty(wifiInfo.getSSID()) && !"0x".equals(wifiInfo.getSSID()) && wifiInfo.getNetworkId() != -1) {
                mLoginBtn.setEnabled(true);
                showConnectedTo(wifiInfo.getSSID());
            }
        }
        setExitChecked();
        // Stores the user type from the device in Constant.XIAO_CHE_USER_TYPE. Types 1 and 2 go on
        // to setXiaoCheAesInfo.
        mSmartViewModel.xiaoCheGotUserType.observe(this, gotType -> {
            KLog.e("ai", "xiaoche aes  get user " + gotType);
            Constant.XIAO_CHE_USER_TYPE = gotType;
            if (gotType == 1) {
                setXiaoCheAesInfo(1);
            } else if (gotType == 2) {
                setXiaoCheAesInfo(2);
            }
        });
        // Preset-machine login: it loads the stored IP and the password for the admin or user
        // account of the chosen machine type, then clicks login. gotoActivity writes the values
        // back after success.
        if (loginType != -1 && userType != -1) {
            boolean isAdmin = userType == 0;
            mDeviceUserEt.setText(isAdmin ? "admin" : "user");
            if (loginType == 0) {//校准机
                mDeviceIpEt.setText(SharedPreferencesUtil.getInstance(mContext).getTPXCalibrationMachineIp());
                mDevicePasswordEt.setText(SharedPreferencesUtil.getInstance(mContext).getTPXCalibrationMachinePwd(isAdmin));
            } else if (loginType == 1) {//安卓机
                mDeviceIpEt.setText(SharedPreferencesUtil.getInstance(mContext).getTPXAndroidIp());
                mDevicePasswordEt.setText(SharedPreferencesUtil.getInstance(mContext).getTPXAndroidPwd(isAdmin));
            } else if (loginType == 2) {//360机
                mDeviceIpEt.setText(SharedPreferencesUtil.getInstance(mContext).getTPX360MachineIp());
                mDevicePasswordEt.setText(SharedPreferencesUtil.getInstance(mContext).getTPX360MachinePwd(isAdmin));
            }
            mLoginBtn.performClick();
        }
    }

    /**
     * Starts the periodic local search when a Wi-Fi SSID is already known. On the CN version it
     * shows the agreement row: tapping the text toggles the checkbox, and each change is saved
     * through StoreUtil.
     */
    @Override
    public void doBusiness(Context mContext) {
        super.doBusiness(mContext);
        if (wifiInfo != null && !StringUtils.isEmpty(wifiInfo.getSSID())) {
            if (VersionManager.login_showLocalDevice) {
                delayTimeSearchLocal();
            }
        }

        if (StoreUtil.isCN_version()) {
            llDealCheck.setVisibility(View.VISIBLE);
            StoreUtil.initLoginDeal(tvDeal, getActivity());

            tvDeal.setOnClickListener(view -> dealCheckbox.setChecked(!dealCheckbox.isChecked()));
            dealCheckbox.setChecked(StoreUtil.isLoginCheckDeal());
            dealCheckbox.setOnCheckedChangeListener((compoundButton, aBoolean) -> {
                StoreUtil.selCheckDeal(aBoolean);
            });
        }

    }

    private void checkSpadLocalServerEnable() {
        mLoginBtn.setEnabled(false);
        showLoginLoading();
        mProgressTipText.setText(R.string.spad_reboot_initializing_bofore_login_enable);
        checkSpadLocalServer = new Timer();
        checkSpadLocalServer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Socket sock = new Socket("127.0.0.1", 9006);
                    boolean connected = sock.isConnected();
                    if (connected) {
                        checkSpadLocalServer.cancel();
                        mLoginBtn.post(() -> {
                            mLoginBtn.setEnabled(true);
                            hideLoginLoading();
                            mProgressTipText.setText(R.string.logging_in);
                        });
                    }
                } catch (IOException e) {
                    checkSpadLocalServer.cancel();
                    ExceptionHandler.INSTANCE.handle(e);
                    mLoginBtn.post(() -> mLoginBtn.setEnabled(false));
                }
            }
        }, 0, 1000);
    }

    /**
     * Hides the soft keyboard of whichever view has focus; without a focused view it does nothing.
     */
    public void hideKeyBoard() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Kept as fields so the previous network request can be unregistered before a new one, and
     * again in onDestroy.
     */
    ConnectivityManager.NetworkCallback networkCallback;
    ConnectivityManager connectivityManager;
    private WifiManager.WifiLock mWifiLock;

    /**
     * Runs in WifiDirectWorkAsyncTask's background thread. On Q and above it takes a low-latency
     * Wi-Fi lock and requests the SSID through a WifiNetworkSpecifier, returning true as soon as
     * the request is made; the real connection shows up later in the callbacks and broadcasts.
     * Below Q it reports the outcome of WifiUitl.connectToSsid.
     */
    private Boolean connectWifi() {

        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (WifiUitl.getWifiManager() == null) {
                    return false;
                }
                if (mWifiLock == null) {
                    mWifiLock = WifiUitl.getWifiManager().createWifiLock(WifiManager.WIFI_MODE_FULL_LOW_LATENCY, "lock");
                    // Not reference-counted, so repeated acquire calls still leave a single hold,
                    // which one release in onDestroy clears.
                    mWifiLock.setReferenceCounted(false);
                }
                mWifiLock.acquire();
            }
            WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder()
                    .setSsid(mSsidToConnect);
            // An empty password leaves the specifier as an open network; otherwise a WPA2
            // passphrase is set.
            if (!TextUtils.isEmpty(mWifiPwd)) {
                specifierBuilder.setWpa2Passphrase(mWifiPwd);
            }
            WifiNetworkSpecifier wifiNetworkSpecifier = specifierBuilder.build();

            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(wifiNetworkSpecifier)
                    .build();
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(null);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(null);
                    }
                }

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    KLog.e("ai", "FragmentLoginDevice.onAvailable() ");
                    // Binding the process sends later sockets, such as the TCP probe and the SDK
                    // login, over this Wi-Fi. onLost undoes the binding with null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(network);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(network);
                    }
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    KLog.e("ai", "FragmentLoginDevice.onUnavailable() ");
                    // If the system cannot provide the network and the fragment is still attached,
                    // the system Wi-Fi picker may be offered.
                    if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    jumpToHuaweiSystemWifi();
                }
            };
            connectivityManager.requestNetwork(networkRequest, networkCallback);

            return true;
        } else {
            boolean success = WifiUitl.connectToSsid(mSsidToConnect, mWifiPwd, mCapabilities);
            if (!success) {
                if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
                    return success;
                }
                // On the legacy path, a failed join with a password on the listed manufacturers or
                // brands opens the system Wi-Fi picker.
                if (!TextUtils.isEmpty(mWifiPwd) && (("HUAWEI".equals(android.os.Build.MANUFACTURER)) || "HUAWEI".equals(android.os.Build.BRAND) || "honor".equals(Build.BRAND))) {
                    Intent intentSettings = new Intent();
                    intentSettings.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                    startActivity(intentSettings);
                }
            }
            return success;
        }
    }

    /**
     * Acts only when a Wi-Fi password was given and the manufacturer or brand string equals one of
     * the listed values; otherwise it does nothing.
     */
    private void jumpToHuaweiSystemWifi() {
        if (!TextUtils.isEmpty(mWifiPwd) && (("HUAWEI".equals(android.os.Build.MANUFACTURER)) || "HUAWEI".equals(android.os.Build.BRAND) || "honor".equals(Build.BRAND))) {
            Intent intentSettings = new Intent();
            intentSettings.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
            startActivity(intentSettings);
        }
    }

    /**
     * Clears the process binding, so sockets go back to the system default network. The SDK level
     * decides which API is used.
     */
    private void unBindNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.bindProcessToNetwork(null);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(null);
        }
    }

    /**
     * Reads the network the process is bound to, clears the binding, and binds the same network
     * again. When nothing was bound, the read returns null and the process stays unbound.
     */
    private void bindNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network currentNetwork = connectivityManager.getBoundNetworkForProcess();
        unBindNetwork();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager.bindProcessToNetwork(currentNetwork);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(currentNetwork);
        }
    }

    /**
     * Receives every String posted on the default EventBus and shows it as a short toast on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveWifiConfigrationDeleteResult(String result) {
        Toast.makeText(mContext.getApplicationContext(), result, Toast.LENGTH_SHORT).show();
    }

    private class LoginPlatformAsyTask extends AsyncTask<Void, Void, Boolean> {

        private String mRootUrl;
        private String mSaffronUrl;
        private boolean withSaffronPath;

        public LoginPlatformAsyTask() {
            super();
            StringBuilder sb = new StringBuilder();
            sb.append("http://");
            sb.append(mDeviceIpEt.getText().toString());
            sb.append(":");
            sb.append(mDevicePortEt.getText().toString());
            mRootUrl = sb.toString();
            sb.append("/Saffron");
            mSaffronUrl = sb.toString();
        }

        @Override
        protected void onPreExecute() {
            showLoginLoading();
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean succeed = false;
            if (WifiUitl.isNetworkAvailable(myApp, mRootUrl)) {
                succeed = true;
                withSaffronPath = false;
            } else if (WifiUitl.isNetworkAvailable(myApp, mSaffronUrl)) {
                succeed = true;
                withSaffronPath = true;
            }
            return succeed;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            if (result) {
                WebService.loginPlatform(getActivity(), mUpdateHandler,
                        mDeviceIpEt.getText().toString(),
                        mDevicePortEt.getText().toString(),
                        mDeviceUserEt.getText().toString().trim(),
                        mDevicePasswordEt.getText().toString().trim(),
                        mSsidToConnect, mProgressView, withSaffronPath,
                        mKeepSateCheckbox.isChecked(), false);
            } else {
                // Neither URL answered. The server error goes through mUpdateHandler, which toasts
                // it and hides the progress view.
                WebService.sendMessage(mUpdateHandler, WebService.LOGIN_SERVER_ERROR, 0, null, null, null);
                hideLoginLoading();
            }
            super.onPostExecute(result);

        }
    }

    /**
     * Joins mSsidToConnect in the background through connectWifi. On success it shows "connecting
     * to" with the "ST-" prefix removed when filtering is on; the "connected" text comes later
     * from the Wi-Fi broadcast. On failure it hides the progress view and shows the failure text.
     */
    private class WifiDirectWorkAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return connectWifi();
        }

        @Override
        protected void onPostExecute(Boolean connected) {
            super.onPostExecute(connected);
            KLog.e(TAG, "wifi-- change wifi result = " + connected);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (connected) {
                if (mContext != null) {
                    if (isSsidToConnectSameWithLast) {
                        String message = getActivity().getResources().getString(R.string.wifi_connected_to) + (mSsidToConnect.startsWith("ST-") ? mSsidToConnect.substring(3) : mSsidToConnect);
                        mWifiConnectState.setText(message);
                        if (isAutoLoginFromScanQrCode) {
                            mLoginBtn.setEnabled(true);
                            mLoginBtn.performClick();
                        }
                        return;
                    }
                    if (VersionManager.login_filterSTwifi) {
                        if (mSsidToConnect.startsWith("ST-")) {
                            String message = getActivity().getResources().getString(R.string.wifi_connecting_to) + mSsidToConnect.substring(3);
                            mWifiConnectState.setText(message);
                        } else {
                            String message = getActivity().getResources().getString(R.string.wifi_connecting_to) + mSsidToConnect;
                            mWifiConnectState.setText(message);
                        }
                    } else {
                        String message = getActivity().getResources().getString(R.string.wifi_connecting_to) + mSsidToConnect;
                        mWifiConnectState.setText(message);
                    }
                }
            } else {
                hideLoginLoading();
                showFailedConnectTo(mSsidToConnect);
            }

        }
    }

    /**
     * Returns the saved device login values as a map. The fallbacks are a null IP, port -1, the
     * default account and password when their flags allow it, and KEEP_STATE_TRUE.
     */
    public Map<String, Object> read() {
        SharedPreferences spf = mContext.getSharedPreferences("userInfo",
                Activity.MODE_PRIVATE);
        String deviceIp = spf.getString("deviceIp", null);
        int devicePort = spf.getInt("devicePort", DEVICE_PORT_DEFAULT);

        String userName = spf.getString("userName", VersionManager.login_showDefaultAccount ? DEFAULT_USERNAME : null);
        String password = spf.getString("password", VersionManager.login_showDefaultPassword ? DEFAULT_PAWD : null);
        int keepSate = spf.getInt("keepSate", KEEP_STATE_TRUE);

        Map<String, Object> user = new HashMap<String, Object>();
        user.put("deviceIp", deviceIp);
        user.put("devicePort", devicePort);
        user.put("userName", userName);
        user.put("password", password);
        user.put("keepSate", keepSate);
        return user;

    }

    /**
     * Saves the TLS choice, IP, port and user name. The password is saved only when "remember" is
     * ticked; otherwise an empty string and KEEP_STATE_FALSE are stored. commit writes
     * synchronously before it returns.
     */
    public void write(boolean isKeepPwd, String deviceIp, int devicePort,
                      String userName, String password) {
        if (mContext == null) {
            return;
        }
        SharedPreferences spf = mContext.getSharedPreferences("userInfo",
                Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();

        edit.putBoolean("TLS", mTlsCheckBox.isChecked());
        edit.putString("deviceIp", deviceIp);
        edit.putInt("devicePort", devicePort);
        edit.putString("userName", userName);
        if (isKeepPwd) {
            edit.putString("password", password);
            edit.putInt("keepSate", KEEP_STATE_TRUE);

        } else {
            edit.putString("password", "");
            edit.putInt("keepSate", KEEP_STATE_FALSE);
        }
        edit.commit();

    }

    private int defaultPage;
    private String mDefaultIpFromIntent;

    private void checkCarInfo(RipCarinfo ripCarinfo) {
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    /**
     * Opens MainActivity and finishes the login host. A non-zero defaultPage goes along as
     * currentProfileItem. After a preset-machine login, the IP and the admin or user password are
     * saved under the matching machine type and directBack is set.
     */
    private void gotoActivity() {
        if (VersionManager.login_is1062) {
            VersionManager.preview_onlyUseSubStreamPreview = false;
        }
        if (getActivity() == null) {
            return;
        }

        Intent cpm_BusIntent = new Intent(getActivity(), MainActivity.class);

        Intent intent = new Intent(getActivity(), MainActivity.class);
        if (defaultPage != 0) {
            intent.putExtra("currentProfileItem", defaultPage);
        }

        if (loginType != -1 && userType != -1) {
            intent.putExtra("directBack", true);
            boolean isAdmin = userType == 0;
            if (loginType == 0) {
                SharedPreferencesUtil.getInstance(mContext).setTPXCalibrationMachineData(
                        mDeviceIpEt.getText().toString(), isAdmin, mDevicePasswordEt.getText().toString());
            } else if (loginType == 1) {
                SharedPreferencesUtil.getInstance(mContext).setTPXAndroidMachineData(
                        mDeviceIpEt.getText().toString(), isAdmin, mDevicePasswordEt.getText().toString());
            } else if (loginType == 2) {
                SharedPreferencesUtil.getInstance(mContext).setTPX360MachineData(
                        mDeviceIpEt.getText().toString(), isAdmin, mDevicePasswordEt.getText().toString());
            }
        }
        startActivity(intent);

        getActivity().finish();

    }

    /**
     * Releases everything the fragment set up: the device message callback, the platform task, the
     * EventBus subscription, the search, login and info subscriptions, the Wi-Fi lock and the
     * network callback. Clearing MyApp's exit flag means a later onResume that finds a device
     * login still flagged will log that session out.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BaseBiz.unRegisterDevMsgCallback(this);
        freeLoginPlatformAsyTask();
        isRegister = false;
        isAutoLogin = false;
        myApp.setExit(false);
        EventBus.getDefault().unregister(this);
        dispose(mDelayTimeSearchLocalDisposable);
        dispose(mLoginDisposable);
        dispose(mGetDeviceInfoDisposable);
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }


    /**
     * Shows "logging in" and disables the button. When login_canUseSuperPwd is off and the
     * password equals the listed literal, the attempt stops with the credential error. The SDK
     * login then runs on an io thread. Because the result is not switched back to the main thread,
     * the branches post their view changes with runOnUiThread.
     */
    private void loginDeviceTask(final String deviceIp, final int devicePort, final String deviceUser,
                                 final String devicePassword) {
        mLoginBtn.setText(R.string.logging_in);
        mLoginBtn.setEnabled(false);
        if (!VersionManager.login_canUseSuperPwd && ("120223".equals(devicePassword))) {
            dealLoginErrorStatus(ErrorCode.USERNAME_OR_PASSWORD_ERROR.getCode());
            if (mLoginBtn == null) {
                return;
            }
            mLoginBtn.setEnabled(true);
            mLoginBtn.setText(getString(R.string.login));
            return;
        }
        // In the QR flow only, an empty user becomes "admin" and an empty password becomes the
        // same literal that is checked above.
        final String userName = TextUtils.isEmpty(deviceUser) && isAutoLoginFromScanQrCode ? "admin" : deviceUser;
        final String password = TextUtils.isEmpty(devicePassword) && isAutoLoginFromScanQrCode ? "120223" : devicePassword;
        final boolean keepPassword = mKeepSateCheckbox.isChecked();
        mLoginDisposable = Observable.fromCallable(() -> {
                    KLog.e("ai", "网络 开始登陆。。2 " + (System.currentTimeMillis() - startTime));
                    int integer = generalImpl.loginDevice(
                            deviceIp,
                            devicePort,
                            userName,
                            password,
                            FragmentLoginDevice.this, !VersionManager.login_use190Md5Pwd);
                    KLog.e("ai", "网络 登陆接口结束 " + (System.currentTimeMillis() - startTime));
                    return integer;
                }
        ).subscribeOn(Schedulers.io())
                .subscribe(
                        ret -> {
                            if ((getActivity() == null) || (getActivity().isFinishing()) || (isDetached()) || (!isAdded())) {
                                return;
                            }
                            isAutoLoginFromScanQrCode = false;

                            if (ret == 0) {
                                KLog.e("ai", "网络 第一步登陆成功 " + (System.currentTimeMillis() - startTime));
                                //记录登陆信息
                                write(keepPassword, deviceIp, devicePort, userName,
                                        devicePassword);

                                SharedPreferencesUtil.getInstance(mContext).setStartFormatTime(DateUtils.getCurrentFormatTime());
                                SharedPreferencesUtil.getInstance(mContext).setStartTime(DateUtils.getCurrentTime());
                                myApp.setUserName(userName);
                                myApp.setPassword(password);
                                myApp.setIp(deviceIp);
                                myApp.setPort(devicePort);
                                myApp.setEssid(mSsidToShowInMainActivity);
                                KLog.e("ai", "mianactivity  show essid:  set:: " + mSsidToShowInMainActivity);
                                myApp.setCapabilities(mCapabilities);
                                myApp.setWifipassword("");
                                myApp.setDeviceLogin(true);

                                getDeviceInfoTask();

                                // Saving the IP lets the form prefill it on return, and onPause
                                // keeps it while the login is active. The two check flags are
                                // reset for the new session.
                                Constant.savedLoginIp = deviceIp;
                                Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED = false;
                                Constant.KEY_526_SD_PASSWORD_CHECK_PASSED = false;
                            } else {
                                if (getActivity() == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(() -> dealLoginErrorStatus(ret));

                                if (mLoginBtn == null) {
                                    return;
                                }
                                getActivity().runOnUiThread(() -> {

                                    mLoginBtn.setEnabled(true);
                                    mLoginBtn.setText(getString(R.string.login));
                                    hideLoginLoading();

                                });

                            }
                        },
                        throwable -> {
                            ExceptionHandler.INSTANCE.handle(throwable);
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() -> {
                                if (!isAdded() || mLoginBtn == null) {
                                    return;
                                }
                                mLoginBtn.setEnabled(true);
                                mLoginBtn.setText(getString(R.string.login));
                                hideLoginLoading();
                            });
                        }
                );


    }

    private void getDeviceInfoTask() {
        // Only the subscribeOn nearest the source takes effect, so the callable and the getDevInfo
        // map both run on mSingleExecutorServiceToGetConfig. The callable resets the playback
        // constants and starts the ViewModel requests. The result is handled on the main thread.
        mGetDeviceInfoDisposable = Observable.fromCallable(() -> {
            Constant.PlaybackStreamType = 1;
            Constant.Playback_Storage_Type = 0;
            mSmartViewModel.getPCA();
            if (VersionManager.login_police_contorl) {
                Constant.XIAO_CHE_USER_TYPE = 0;
                mSmartViewModel.getXiaoCheUserType();
            } else if (VersionManager.user_power_settings_open) {
                mSmartViewModel.getXiaoCheUserType();
            }
            return "";
        }).subscribeOn(Schedulers.from(Constant.mSingleExecutorServiceToGetConfig))
                .map(ret -> generalImpl.getDevInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                LoginResult loginResult = mGson.fromJson(
                                        jsonObject.getString("RESPONSE"),
                                        LoginResult.class
                                );
                                if (VersionManager.playback_forceEnableStreamChoice) {
                                    loginResult.setLoginTse(1);
                                }
                                mGlobalDataUtils.setLoginResult(loginResult);
                                String previousDeviceNo = SharedPreferencesUtil.getInstance(getContext()).getDeviceNo();
                                String newDeviceNo = loginResult.getDsNo();
                                // Capture pictures are marked for deletion when the stored device
                                // number differs from the new one, for example "A01" then "B02".
                                // The new number is stored afterwards.
                                GlobalDataUtils.isNeedDeleteCaptureOfPic = !previousDeviceNo.equals(newDeviceNo);
                                SharedPreferencesUtil.getInstance(getContext()).setDeviceNo(newDeviceNo);
                                if (VersionManager.login_police_contorl) {
                                    if (loginResult.getLevel() == 1) {
                                        FragmentLoginDevice.this.setXiaoCheAesInfo(0);
                                    }
                                }
                            } catch (JSONException e) {
                                // If the info JSON cannot be parsed, the login button is restored
                                // and the flow stops before MainActivity is opened.
                                mLoginBtn.setEnabled(true);
                                mLoginBtn.setText(getString(R.string.login));
                                hideLoginLoading();
                                ExceptionHandler.INSTANCE.handle(e);
                                return;
                            }

                            onButtonPressed(R.id.login_device_btn);
                            KLog.e("ai", "网络 登陆成功 耗时" + (System.currentTimeMillis() - startTime));

                            // This one client name must pass the declaration step before
                            // MainActivity is opened. A stored "should show" flag opens the dialog
                            // at once; otherwise the device parameter is read, 0 opens the dialog,
                            // and any other value goes on. Confirming the dialog sets the
                            // parameter, and its result also leads on.
                            if ("CUSTOMER_00.0010_GD1076".equals(mGlobalDataUtils.getLoginResult().getClientName())) {
                                mLoginBtn.setEnabled(true);
                                mLoginBtn.setText(getString(R.string.login));
                                hideLoginLoading();
                                mSmartViewModel.mLiveData_getYueBiaoParamChecked.observe(this, data -> {
                                    KLog.e("ai", "FragmentLoginDevice.getDeviceInfoTask() get yuebiao param " + data);
                                    if (data == 0) {
                                        showYueBiaoDecalration();
                                    } else {
                                        gotoActivity();
                                    }
                                });
                                mSmartViewModel.mLiveData_setueBiaoParamChecked.observe(this, data -> {
                                    mLoginBtn.setEnabled(true);
                                    mLoginBtn.setText(getString(R.string.login));
                                    hideLoginLoading();
                                    gotoActivity();
                                });
                                if (SharedPreferencesUtil.getInstance(getContext()).shouldShowYueBiaoDeclaration()) {
                                    showYueBiaoDecalration();
                                } else {
                                    KLog.e("ai", "FragmentLoginDevice.getDeviceInfoTask() get yuebiao param ");
                                    mSmartViewModel.getYueBiaoParam();
                                }


                            } else {
                                gotoActivity();
                            }
                        },
                        ExceptionHandler.INSTANCE::handle
                );

    }

    /**
     * Turns an SDK login error into feedback. Credential errors and -1 show a toast and restart
     * the local search when enabled. Code 132 shows the authorization dialog for the one client
     * name, with no toast. Any other code shows the message ErrorCode maps it to. The progress
     * view is hidden in every case that gets past the first guard.
     */
    private void dealLoginErrorStatus(int ret) {
        if ((getActivity() == null) || (getActivity().isFinishing()) || (isDetached()) || (!isAdded())) {
            return;
        }
        if (ret == ErrorCode.USERNAME_OR_PASSWORD_ERROR.getCode()) {
            if (mContext != null) {
                ToastUtils.getInstance().showToast(mContext, getResources().getString(ErrorCode.parseCode(ret)));
            }
            if (VersionManager.login_showLocalDevice) {
                delayTimeSearchLocal();
            }
        } else if (ret == -1) {
            if (mContext != null) {
                ToastUtils.getInstance().showToast(mContext, getResources().getString(R.string.server_error));
            }
            if (VersionManager.login_showLocalDevice) {
                delayTimeSearchLocal();
            }

        } else if (ret == 132) {
            if (mContext != null) {
                if ("CUSTOMER_00.0010_GD1076".equals(mGlobalDataUtils.getLoginResult().getClientName())) {
                    showYueBiaoAuthorition();
                }
            }
        } else {
            if (mContext != null) {
                ToastUtils.getInstance().showToast(mContext, getResources().getString(ErrorCode.parseCode(ret)));
            }
        }
        hideLoginLoading();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Swaps the text colours of the two tabs. The maintenance tab hides the reconnect button
        // and enables login at once, because platform login needs no Wi-Fi step. Either way the
        // form is reloaded for the new mode.
        switch (checkedId) {
            case R.id.rb_device_login:
                isDeviceLogin = true;
                mMainTainLoginButton.setTextColor(getResources().getColor(R.color.light_blue));
                mDeviceLoginButton.setTextColor(getResources().getColor(R.color.black));
                if (VersionManager.login_show_search_wifi_btn) {
                    mWifiReconnctBtn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rb_maintenance_login:
                isDeviceLogin = false;
                mMainTainLoginButton.setTextColor(getResources().getColor(R.color.black));
                mDeviceLoginButton.setTextColor(getResources().getColor(R.color.light_blue));
                mWifiReconnctBtn.setVisibility(View.INVISIBLE);
                mLoginBtn.setEnabled(true);
                break;
            default:
                break;
        }
        setDefaultLoginData2();
    }

    /**
     * Posted when the hint IP changes; the form is refilled so the new value can appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHintIpSetted(MessageEvent.HintIpSetted event) {
        setDefaultLoginData2();
    }


    public TextView mAddressText;
    public EditText mDeviceIpEt;
    public EditText mDevicePortEt;
    public EditText mDeviceUserEt;
    public EditText mDevicePasswordEt;
    public CheckBox mKeepSateCheckbox;
    public CheckBox mTlsCheckBox;
    public Button mLoginBtn;
    public Button mWifiReconnctBtn;
    public RadioGroup mLoginRadioGroup;
    public RadioButton mDeviceLoginButton;
    public RadioButton mMainTainLoginButton;
    public View mProgressView;
    public TextView mProgressTipText;
    public LinearLayout mUserAgreementLayout;


    public TextView mWifiConnectState;

    private WifiDirectWorkAsyncTask mWifiDirectWorkAsyncTask;
    private LoginPlatformAsyTask mLoginPlatformAsyTask;
    private boolean isDeviceLogin = false;

    private View mSpinnerView;
    private Spinner mWifiSpinner;
    /**
     * Names and their devices from every discovery. Both collections keep growing, so the spinner
     * lists every device seen in this fragment's lifetime, and a repeated display name maps to the
     * latest device.
     */
    private Set<String> mDeviceNames = new HashSet<>();
    private Map<String, Device> deviceMap = new HashMap<>();
    QuickSettingViewModel viewModel;
    SmartpadAiCalibrationViewModel mSmartViewModel;
    public LinearLayout llDealCheck;
    public TextView tvDeal;
    public CheckBox dealCheckbox;
    private boolean isAutoLoginFromScanQrCode;
    private Disposable mGetDeviceInfoDisposable;
    private Disposable mLoginDisposable;
    private Disposable mSearchLocalDeviceDisposable;

    /**
     * The display name is carNum, else deviceName, else the wired address. Names go through a
     * HashSet, so the spinner order may differ from the discovery order. Picking an entry fills
     * the form with the address, media port and the device's credentials, falling back to "admin"
     * and DEFAULT_PAWD.
     */
    private void initSpinner(Device[] devices) {
        for (int i = devices.length - 1; i >= 0; i--) {
            Device device = devices[i];
            String deviceName = device.carNum;
            if (TextUtils.isEmpty(device.carNum)) {
                if (!TextUtils.isEmpty(device.deviceName)) {
                    deviceName = device.deviceName;
                } else {
                    deviceName = device.wiredNetwork.Address;
                }
            }
            mDeviceNames.add(deviceName);
            deviceMap.put(deviceName, device);
        }

        final List nameList = new LinkedList();
        nameList.addAll(mDeviceNames);

        if (nameList.size() == 0) {
            return;
        }

        if (getActivity() != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_item, nameList);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            mWifiSpinner.setAdapter(adapter);
            mWifiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Device dev = deviceMap.get(nameList.get(position));
                    setLoginUser(dev.wiredNetwork.Address,
                            String.valueOf(dev.nMediaPort),
                            TextUtils.isEmpty(dev.Username) ? "admin" : dev.Username,
                            TextUtils.isEmpty(dev.Userpassword) ? DEFAULT_PAWD : dev.Userpassword
                    );

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }


    }

    /**
     * Overwrites all four login fields with the chosen values and changes nothing else.
     */
    private void setLoginUser(String address, String port, String username, String password) {
        mDeviceIpEt.setText(address);
        mDevicePortEt.setText(port);
        mDeviceUserEt.setText(username);
        mDevicePasswordEt.setText(password);
    }


    /**
     * Shows the progress view only when it is GONE, so repeated calls do nothing; hideLoginLoading
     * is its mirror.
     */
    private void showLoginLoading() {
        if (null != mProgressView && mProgressView.getVisibility() == View.GONE) {
            mProgressView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoginLoading() {
        if (null != mProgressView && mProgressView.getVisibility() == View.VISIBLE) {
            mProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * With no subscribeOn, the callable runs synchronously on the subscribing thread, which is the
     * main thread when delayTimeSearchLocal calls it.
     */
    private void searchLocalDevice() {
        dispose(mSearchLocalDeviceDisposable);
        Observable.fromCallable(() -> {
            generalImpl.searchLocal();
            return 1;
        }).subscribe(integer -> {
        });
    }

    /**
     * A null-safe dispose, used for the subscriptions that may never have been created.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private Disposable mDelayTimeSearchLocalDisposable;

    /**
     * Runs a search right away and then every 5000 ms on the main thread. The old subscription is
     * disposed first so only one interval ever runs, and onDestroy stops it.
     */
    private void delayTimeSearchLocal() {
        dispose(mDelayTimeSearchLocalDisposable);
        mDelayTimeSearchLocalDisposable = Observable.interval(0, DELAT_TIME, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(
                        ret -> searchLocalDevice(),
                        ExceptionHandler.INSTANCE::handle);
    }

    /**
     * Only logs the user type it receives.
     */
    private void setXiaoCheAesInfo(int userType) {
        KLog.e("ai", "xiaoche aes  set key " + userType);
    }

    /**
     * Confirming clears the "should show" flag so the dialog does not come back, then sets the
     * device parameter. The setueBiao observer in getDeviceInfoTask then opens MainActivity.
     */
    private void showYueBiaoDecalration() {
        KLog.e("ai", "FragmentLoginDevice.showYueBiaoDecalration() ");
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(false);
        dialog.setTitle(getString(R.string.disclaimer));
        dialog.setContent(getString(R.string.disclaimer_tip));
        dialog.setOnOKListener(() -> {
            SharedPreferencesUtil.getInstance(getContext()).setShouldShouldYueBiaoDeclaration(false);
            mSmartViewModel.setYueBiaoParam(true);
        });
        dialog.show(getChildFragmentManager(), "yuebiao");
    }

    /**
     * Shown for login error 132 when the client name matches. OK just closes the dialog, and the
     * user stays on the login screen.
     */
    private void showYueBiaoAuthorition() {
        KLog.e("ai", "FragmentLoginDevice.showYueBiaoDecalration() ");
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(false);
        dialog.setTitle(getString(R.string.message));
        dialog.setContent("记录仪授权已过期，请联系保险续约，联系电话400 123 4567");
        dialog.setOnOKListener(() -> {
            dialog.dismiss();
        });
        dialog.show(getChildFragmentManager(), "yuebiao2");
    }
}
