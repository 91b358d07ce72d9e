/*
 * Shows a device's module status as rows of one table: 3G and 4G communication blocks, Wifi, GPS
 * and BD positioning, OBD, Rwatch, sound-light alarm, fan, battery and Bluetooth. onCreateView
 * binds the rows, hides some by version flags and by device model, then starts
 * QueryDeviceModuleAsyncTask. That task fetches a DevOpsEntity off the UI thread and fills the
 * communication, Wifi and positioning rows in onPostExecute; it can also start an RxJava query
 * that appends Bluetooth rows. The fragment is also registered as a device message callback, and
 * UPLOADGPSINFO messages post OBD, Rwatch, alarm, fan and battery updates to the UI thread.
 * Whenever rows appear or disappear, initialTablelayoutBackground re-stripes the visible rows with
 * alternating backgrounds.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.entity.BDStateEntity;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.DeviceStatus;
import com.symetia.ibase.entity.GpsStateEntity;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.ibase.entity.ModuleInfoEntity;
import com.symetia.ibase.entity.OBDInfo;
import com.symetia.ibase.entity.ThreeGEntity;
import com.symetia.ibase.entity.WifiStateEntity;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.DeviceMainType;
import com.prirotor.mdvr.direct.common.DeviceSubType;
import com.prirotor.mdvr.direct.entity.BluetoothEntity;
import com.prirotor.mdvr.direct.entity.DeviceInfo;
import com.prirotor.mdvr.direct.versions.VersionHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe :display devmodule info in perbutton
 */
public class FragmentDeviceModuleInfo extends BaseFragment implements STNetDeviceCallback {

    // 3G
    private TextView m3GModuleTypeTextView;
    /**
     * 3G block views. onCreateView and hideCommunicationView decide which of these rows are
     * visible, and setCommunicationModelStatus writes the text and icon from the ThreeGEntity that
     * mDevOpsEntity returns.
     */
    private TextView m3GModuleStatusTextview;
    private TextView m3GModuleSimCardStatusTextView;
    private ImageView m3GModuleSignalImageView;
    private TextView m3GModuleDialStatusTextView;
    private TextView m3GModuleVersionInfoTextView;
    private View m3GModuleIMEITableRow;
    private View m3GModuleIMSITableRow;
    private TextView m3GModuleIMEITextView;
    private TextView m3GModuleIMSITextView;

    private TableRow m3GModuleTypeTableRow;
    private TableRow m3GModuleStatusTablerow;
    private TableRow m3GModuleSimCardStatusTablerow;
    private TableRow m3GModuleSignalTableRow;
    private TableRow m3GModuleDialStatusTableRow;
    private TableRow m3GModuleVersionInfoTableRow;
    private View m3GModuleIpAddressTableRow;
    private TextView m3GModuleIpAddressTextView;

    //4G
    private TextView m4GModuleTypeTextView;
    /**
     * 4G block views. They are filled from mDevOpsEntity.get4GEntity(), which has the same
     * ThreeGEntity type as the 3G entity, so both blocks read the same getters. Only the setters
     * and the views they target differ.
     */
    private TextView m4GModuleStatusTextview;
    private TextView m4GModuleSimCardStatusTextView;
    private ImageView m4GModuleSignalImageView;
    private TextView m4GModuleDialStatusTextView;
    private TextView m4GModuleVersionInfoTextView;
    private TextView m4GModuleIpAddressTextView;
    private View m4GModuleIpAddressTableRow;
    private View m4GModuleIMEITableRow;
    private View m4GModuleIMSITableRow;
    private TextView m4GModuleIMEITextView;
    private TextView m4GModuleIMSITextView;

    private TableRow m4GModuleTypeTableRow;
    private TableRow m4GModuleStatusTablerow;
    private TableRow m4GModuleSimCardStatusTablerow;
    private TableRow m4GModuleSignalTableRow;
    private TableRow m4GModuleDialStatusTableRow;
    private TableRow m4GModuleVersionInfoTableRow;

    // Wifi
    private TextView mWifiModuleStatusTextView;
    /**
     * Wifi rows. The ESSID, IP and MAC rows become visible only in setCommunicationModelStatus,
     * when a Wifi entity exists and the matching version flag allows it. No shown code hides them
     * again.
     */
    private ImageView mWifiModuleSignalImageView;
    private View mWifiModuleMacAddressTableRow;
    private TextView mWifiModuleMacAddressTextview;
    private TextView mWifiModuleIpAddressTextview;
    private View mWifiModuleIpAddressTableRow;
    private TextView mWifiModuleEssidTextview;
    private View mWifiModuleEssidTableRow;

    private TableRow mWifiModuleStatusTableRow;
    private TableRow mWifiModuleSignalTableRow;

    /**
     * Kept so that onDestroyView can cancel the query. If it is cancelled, onPostExecute does not
     * run against a destroyed view. mBluetoothDisposable is held for the same reason and is
     * disposed there too.
     */
    private QueryDeviceModuleAsyncTask mQueryDeviceModuleAsyncTask;
    private Disposable mBluetoothDisposable;

    // 定位模块
    private TextView mGPSModuleStatusTextView;
    private TextView mGPSModuleSourceTextView;
    private TextView mGPSModuleSatellitesNumberTextVeiw;

    private TableRow mGPSModuleAngleTableRow;
    private TableRow mGPSModuleNumberTableRow;
    private TableRow mGPSModuleSpeedTableRow;

    private TextView mGPSModuleSatellitesAngleTextVeiw;
    private TextView mGPSModuleSatellitesSpeedTextVeiw;

    private TableRow mGPSModuleStatusTableRow;
    private TableRow mGPSModuleSourceTableRow;

    /**
     * Written by doInBackground on a worker thread and read in onPostExecute on the UI thread. It
     * stays null until a query succeeds, and a null value makes onPostExecute stop before filling
     * any module rows.
     */
    private DevOpsEntity mDevOpsEntity;
    private TextView mRwatchModuleStatusTextView;
    private TextView mObdModuleStatusTextView;
    private TextView mSoundLightAlarmStatusTextView;
    private TextView mFanStatusTextView;
    /**
     * Root of the inflated layout. initialTablelayoutBackground uses it to find the table, and the
     * battery and Bluetooth code uses it to append rows. Until onCreateView assigns it, the
     * striping method returns without doing anything.
     */
    View rootview;
    private TableRow mRwatchStatusRow;
    private TableRow mObdStatusRow;
    private TableRow mSoundLightAlarmStatusRow;
    private TableRow mFanStatusRow;
    private static final String TAG = "FragDeviceModuleInfo";

    // 定位模块
    private TableRow mFillItem1TableRow;
    private TableRow mFillItem2TableRow;
    /**
     * BD rows beside the GPS rows. setGPSModuleStatus makes them visible only when both a GPS and
     * a BD entity are present.
     */
    private View mBdModuleSatelliteStatusRow;
    private View mBdModuleSatelliteDataSourceRow;
    private View mBdModuleSatelliteNumbersRow;
    private View mBdModuleSatelliteAngleRow;
    private View mBdModuleSatelliteSpeedRow;

    private TextView mBdModuleSatelliteStatusTextView;
    private TextView mBdModuleSatelliteDataSourceTextView;
    private TextView mBdModuleSatelliteNumbersTextView;
    private TextView mBdModuleSatelliteAngleTextView;
    private TextView mBdModuleSatelliteSpeedTextView;

    /**
     * Set by set3GModuleStatus and set4GModuleStatus: true for status 1, false for status 2. Any
     * other status leaves the previous value.
     */
    private boolean g3exist = false;
    private boolean g4exist = false;

    private static final boolean DEBUG = true;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment FragmentDeviceModuleInfo.
     */
    // TODO: Rename and change types and number of parameters
    public static FragmentDeviceModuleInfo newInstance(String param1, String param2) {
        // Stores both strings in the arguments bundle. onCreate copies them back into mParam1 and
        // mParam2.
        FragmentDeviceModuleInfo fragment = new FragmentDeviceModuleInfo();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static, so every instance of this fragment shares it. onAttach sets it to the attaching
     * activity and onDetach clears it to null.
     */
    private static Context mContext;
    /**
     * Called from worker threads only: doInBackground runs queryDevOps on it, and the Bluetooth
     * callable runs getDeviceGenralStatus on it on the RxJava io scheduler.
     */
    private final GeneralImpl profilebiz = new GeneralImpl();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    /**
     * Set through setParentFragment. Its load is called before the query and its unLoad after the
     * query and in onDestroy, so the parent's loading state surrounds the fetch.
     */
    private Fragment mParentFragment;

    public FragmentDeviceModuleInfo() {
        // Required empty public constructor
    }

    /**
     * When the fragment was created with the bare constructor, getArguments returns null and
     * mParam1 and mParam2 stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered before any view is bound, so a device message can arrive while the text views
        // are still null. The status setters check their view for null and drop such messages. The
        // callback stays registered until onDestroy.
        BaseBiz.registerDevMsgCallback(this);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.device_profile_module_info, container, false);
        // Kept for later use: initialTablelayoutBackground and the row-appending methods run after
        // this method returns and need the same layout.
        rootview = view;
        // 3G模块
        m3GModuleTypeTextView = (TextView) view.findViewById(R.id.three_g_module_type_textview);
        m3GModuleStatusTextview = (TextView) view.findViewById(R.id.three_g_module_status_textview);
        m3GModuleSimCardStatusTextView = (TextView) view.findViewById(R.id.three_sim_card_status_textview);
        m3GModuleSignalImageView = (ImageView) view.findViewById(R.id.three_g_module_signal_imageview);
        m3GModuleDialStatusTextView = (TextView) view.findViewById(R.id.three_g_module_dial_status_textview);
        m3GModuleVersionInfoTextView = (TextView) view.findViewById(R.id.three_g_module_version_info_textview);
        m3GModuleIpAddressTextView = (TextView) view.findViewById(R.id.three_g_module_ip_address_textview);
        m3GModuleIpAddressTableRow = view.findViewById(R.id.three_g_module_ip_address_tablerow);

        m3GModuleIMEITableRow = view.findViewById(R.id.three_g_module_imei_tablerow);
        m3GModuleIMEITextView = (TextView) view.findViewById(R.id.three_g_module_imei_textview);
        m3GModuleIMSITableRow = view.findViewById(R.id.three_g_module_imsi_tablerow);
        m3GModuleIMSITextView = (TextView) view.findViewById(R.id.three_g_module_imsi_textview);

        //4G模块
        m4GModuleTypeTextView = (TextView) view.findViewById(R.id.four_g_module_type_textview);
        m4GModuleStatusTextview = (TextView) view.findViewById(R.id.four_g_module_status_textview);
        m4GModuleSimCardStatusTextView = (TextView) view.findViewById(R.id.four_sim_card_status_textview);
        m4GModuleSignalImageView = (ImageView) view.findViewById(R.id.four_g_module_signal_imageview);
        m4GModuleDialStatusTextView = (TextView) view.findViewById(R.id.four_g_module_dial_status_textview);
        m4GModuleVersionInfoTextView = (TextView) view.findViewById(R.id.four_g_module_version_info_textview);

        m4GModuleIMEITableRow = view.findViewById(R.id.four_g_module_imei_tablerow);
        m4GModuleIMEITextView = (TextView) view.findViewById(R.id.four_g_module_imei_textview);
        m4GModuleIMSITableRow = view.findViewById(R.id.four_g_module_imsi_tablerow);
        m4GModuleIMSITextView = (TextView) view.findViewById(R.id.four_g_module_imsi_textview);

        // Wifi模块
        mWifiModuleStatusTextView = (TextView) view.findViewById(R.id.wifi_module_status_textview);
        mWifiModuleSignalImageView = (ImageView) view.findViewById(R.id.wifi_module_signal_imageview);

        // 定位模块
        mGPSModuleStatusTextView = (TextView) view.findViewById(R.id.gps_module_status_textview);
        mGPSModuleSourceTextView = (TextView) view.findViewById(R.id.gps_module_source_textview);
        mGPSModuleSatellitesNumberTextVeiw = (TextView) view.findViewById(R.id.gps_satellites_number_textview);

        // TableRow
        m3GModuleTypeTableRow = (TableRow) view.findViewById(R.id.three_g_module_type_tablerow);
        m3GModuleStatusTablerow = (TableRow) view.findViewById(R.id.three_g_module_status_tablerow);
        m3GModuleSimCardStatusTablerow = (TableRow) view.findViewById(R.id.three_sim_card_status_tablerow);
        m3GModuleSignalTableRow = (TableRow) view.findViewById(R.id.three_g_module_signal_tablerow);
        m3GModuleDialStatusTableRow = (TableRow) view.findViewById(R.id.three_g_module_dial_status_tablerow);
        m3GModuleVersionInfoTableRow = (TableRow) view.findViewById(R.id.three_g_module_version_info_tablerow);

        m4GModuleTypeTableRow = (TableRow) view.findViewById(R.id.four_g_module_type_tablerow);
        m4GModuleStatusTablerow = (TableRow) view.findViewById(R.id.four_g_module_status_tablerow);
        m4GModuleSimCardStatusTablerow = (TableRow) view.findViewById(R.id.four_sim_card_status_tablerow);
        m4GModuleSignalTableRow = (TableRow) view.findViewById(R.id.four_g_module_signal_tablerow);
        m4GModuleDialStatusTableRow = (TableRow) view.findViewById(R.id.four_g_module_dial_status_tablerow);
        m4GModuleVersionInfoTableRow = (TableRow) view.findViewById(R.id.four_g_module_version_info_tablerow);

        m4GModuleIpAddressTextView = (TextView) view.findViewById(R.id.four_g_module_ip_address_textview);
        m4GModuleIpAddressTableRow = view.findViewById(R.id.four_g_module_ip_address_tablerow);

        m4GModuleIMEITableRow = view.findViewById(R.id.four_g_module_imei_tablerow);
        m4GModuleIMEITextView = (TextView) view.findViewById(R.id.four_g_module_imei_textview);
        m4GModuleIMSITableRow = view.findViewById(R.id.four_g_module_imsi_tablerow);
        m4GModuleIMSITextView = (TextView) view.findViewById(R.id.four_g_module_imsi_textview);

        mWifiModuleStatusTableRow = (TableRow) view.findViewById(R.id.wifi_module_status_tablerow);
        mWifiModuleSignalTableRow = (TableRow) view.findViewById(R.id.wifi_module_signal_tablerow);
        mWifiModuleEssidTableRow = view.findViewById(R.id.wifi_module_essid_tablerow);
        mWifiModuleIpAddressTableRow = view.findViewById(R.id.wifi_module_ip_address_tablerow);
        mWifiModuleMacAddressTableRow = view.findViewById(R.id.wifi_module_mac_address_tablerow);
        mWifiModuleEssidTextview = (TextView) view.findViewById(R.id.wifi_module_module_essid_textview);
        mWifiModuleIpAddressTextview = (TextView) view.findViewById(R.id.wifi_module_ip_address_textview);
        mWifiModuleMacAddressTextview = (TextView) view.findViewById(R.id.wifi_module_mac_address_textview);

        mGPSModuleStatusTableRow = (TableRow) view.findViewById(R.id.gps_module_status_tablerow);
        mGPSModuleSourceTableRow = (TableRow) view.findViewById(R.id.gps_module_source_tablerow);
        mGPSModuleNumberTableRow = (TableRow) view.findViewById(R.id.gps_satellites_number_tablerow);

        mBdModuleSatelliteStatusRow = view.findViewById(R.id.bd_module_status_tablerow);
        mBdModuleSatelliteDataSourceRow = view.findViewById(R.id.bd_module_source_tablerow);
        mBdModuleSatelliteNumbersRow = view.findViewById(R.id.bd_satellites_number_tablerow);
        mBdModuleSatelliteAngleRow = view.findViewById(R.id.bd_satellites_angle_tablerow);

        mGPSModuleAngleTableRow = (TableRow) view.findViewById(R.id.gps_satellites_angle_tablerow);
        mGPSModuleSpeedTableRow = (TableRow) view.findViewById(R.id.gps_satellites_speed_tablerow);

        mGPSModuleSatellitesAngleTextVeiw = (TextView) view.findViewById(R.id.gps_satellites_angle_textview);
        mGPSModuleSatellitesSpeedTextVeiw = (TextView) view.findViewById(R.id.gps_satellites_speed_textview);

        mBdModuleSatelliteSpeedRow = view.findViewById(R.id.bd_satellites_speed_tablerow);

        mBdModuleSatelliteStatusTextView = (TextView) view.findViewById(R.id.bd_module_status_textview);
        mBdModuleSatelliteDataSourceTextView = (TextView) view.findViewById(R.id.bd_module_source_textview);
        mBdModuleSatelliteNumbersTextView = (TextView) view.findViewById(R.id.bd_satellites_number_textview);
        mBdModuleSatelliteAngleTextView = (TextView) view.findViewById(R.id.bd_satellites_angle_textview);
        mBdModuleSatelliteSpeedTextView = (TextView) view.findViewById(R.id.bd_satellites_speed_textview);

        // Each version flag hides the matching GPS row and BD row together. For example, with
        // showDeviceModuleSatelliteSpeed false, both speed rows are GONE, and setGPSModuleStatus
        // never makes the GPS speed row visible again.
        if (!VersionHolder.getCommon().showDeviceModuleSatelliteDstaSource()) {            // GPS数据源
            mGPSModuleSourceTableRow.setVisibility(View.GONE);
            mBdModuleSatelliteDataSourceRow.setVisibility(View.GONE);
        }

        if (!VersionHolder.getCommon().showDeviceModuleSatelliteAngle()) {         // GPS方向
            mGPSModuleAngleTableRow.setVisibility(View.GONE);
            mBdModuleSatelliteAngleRow.setVisibility(View.GONE);
        }

        if (!VersionHolder.getCommon().showDeviceModuleSatelliteSpeed()) {      // GPS速度
            mGPSModuleSpeedTableRow.setVisibility(View.GONE);
            mBdModuleSatelliteSpeedRow.setVisibility(View.GONE);
        }

        mObdModuleStatusTextView = (TextView) view.findViewById(R.id.obd_module_status_textview);
        mRwatchStatusRow = (TableRow) view.findViewById(R.id.rwatch_module_status_tablerow);
        mObdStatusRow = (TableRow) view.findViewById(R.id.obd_module_status_tablerow);
        mSoundLightAlarmStatusRow = (TableRow) view.findViewById(R.id.sound_light_alarm_status_tablerow);
        mFanStatusRow = (TableRow) view.findViewById(R.id.fan_status_tablerow);
        mRwatchModuleStatusTextView = (TextView) view.findViewById(R.id.rwatch_module_status_textview);
        mSoundLightAlarmStatusTextView = (TextView) view.findViewById(R.id.sound_light_alarm_status_textview);
        mFanStatusTextView = (TextView) view.findViewById(R.id.fan_status_textview);
        MyApp app = (MyApp) getActivity().getApplication();

        // The login result's main and sub type pick which communication rows this block hides. For
        // X3, the 3G version row is hidden here, but the later hideCommunicationView("g4") call
        // applies the module-version flag to that row again. The backgrounds set here are replaced
        // by the re-striping that follows.
        LoginResult result = GlobalDataUtils.getInstance().getLoginResult();
        if (result.getMainType() == DeviceMainType.X3.getValue()) {
            Log.i(TAG, "device main model X3");
            m4GModuleTypeTableRow.setVisibility(View.GONE);
            m4GModuleStatusTablerow.setVisibility(View.GONE);
            m4GModuleSimCardStatusTablerow.setVisibility(View.GONE);
            m4GModuleSignalTableRow.setVisibility(View.GONE);
            m4GModuleDialStatusTableRow.setVisibility(View.GONE);
            m3GModuleVersionInfoTableRow.setVisibility(View.GONE);

            m4GModuleIMEITableRow.setVisibility(View.GONE);
            m4GModuleIMSITableRow.setVisibility(View.GONE);

            mWifiModuleStatusTableRow.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            mWifiModuleSignalTableRow.setBackgroundResource(R.drawable.profile_text_item_bg);

            mGPSModuleStatusTableRow.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            mGPSModuleNumberTableRow.setBackgroundResource(R.drawable.profile_text_item_bg);

        } else if (result.getMainType() == DeviceMainType.X7_I.getValue()) {
            Log.i(TAG, "device main model X7");

            // The SV sub-model of X7_I hides every 3G and 4G row here. The
            // hideCommunicationView("all") call below repeats this and also hides both IP rows.
            if (result.getSubType() == DeviceSubType.X7_SV.getValue()) {
                Log.i(TAG, "device sub model SV");

                // SV型号，屏蔽掉所有模块信息
                m3GModuleTypeTableRow.setVisibility(View.GONE);
                m3GModuleStatusTablerow.setVisibility(View.GONE);
                m3GModuleSimCardStatusTablerow.setVisibility(View.GONE);
                m3GModuleSignalTableRow.setVisibility(View.GONE);
                m3GModuleDialStatusTableRow.setVisibility(View.GONE);
                m3GModuleVersionInfoTableRow.setVisibility(View.GONE);

                m3GModuleIMEITableRow.setVisibility(View.GONE);
                m3GModuleIMSITableRow.setVisibility(View.GONE);
                m4GModuleTypeTableRow.setVisibility(View.GONE);
                m4GModuleStatusTablerow.setVisibility(View.GONE);
                m4GModuleSimCardStatusTablerow.setVisibility(View.GONE);
                m4GModuleSignalTableRow.setVisibility(View.GONE);
                m4GModuleDialStatusTableRow.setVisibility(View.GONE);
                m4GModuleVersionInfoTableRow.setVisibility(View.GONE);

                m4GModuleIMEITableRow.setVisibility(View.GONE);
                m4GModuleIMSITableRow.setVisibility(View.GONE);

            }
        }

        // Runs after the model checks above. The SV sub-model keeps every module row hidden; other
        // models show the 3G block.
        boolean svModel = result.getMainType() == DeviceMainType.X7_I.getValue()
                && result.getSubType() == DeviceSubType.X7_SV.getValue();
        hideCommunicationView(svModel ? "all" : "g4");

        // 请求模块信息
        mQueryDeviceModuleAsyncTask = new QueryDeviceModuleAsyncTask();
        mQueryDeviceModuleAsyncTask.executeOnExecutor(BaseBiz.getMultiExe());

        // Re-stripes once more after the flag and model checks, so alternating backgrounds match
        // only the rows that are still visible.
        initialTablelayoutBackground();
        return view;
    }

    @Override
    public void onDestroy() {
        // Calls the parent's unLoad again here, so its loading state is released even if the query
        // never reached onPostExecute.
        if (mParentFragment != null) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
        BaseBiz.unRegisterDevMsgCallback(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) interrupts the worker. Under AsyncTask's contract, a cancelled task does
        // not call onPostExecute, so the module rows are not written after the views are gone.
        // Clearing the field avoids a second cancel.
        if (mQueryDeviceModuleAsyncTask != null) {
            mQueryDeviceModuleAsyncTask.cancel(true);
            mQueryDeviceModuleAsyncTask = null;
        }
        // Disposing stops a pending Bluetooth result from reaching setBluetoothStatus, which would
        // add rows to the released rootview.
        if (mBluetoothDisposable != null) {
            mBluetoothDisposable.dispose();
            mBluetoothDisposable = null;
        }
    }

    /**
     * 设置通讯模块状态
     */
    private void setCommunicationModelStatus() {

        // 3G模块
        ThreeGEntity threeGEntity = mDevOpsEntity.getThreeGEntity();
        // A null 3G entity only logs. Its rows are left as they are, and the visibility decision
        // further down handles the missing module.
        if (threeGEntity == null) {
            Log.w(TAG, "3G module is null");
        } else {
            Log.w(TAG, "3G module is " + threeGEntity);

            // 网络类型
            if (threeGEntity.getSt() == 1) {
                set3GNetType(threeGEntity.getNt());
            }

            // 模块状态
            set3GModuleStatus(threeGEntity.getSt());

            // 设置状态
            set3GSIMStatus(threeGEntity.getSimCardStatus(), threeGEntity.getImei(), threeGEntity.getSim());

            // 拨号状态
            set3GDialStatus(threeGEntity.getDialStatus());

            // 版本信息
            set3GVersionInfo(threeGEntity.getVersioninfo());

            // ip地址
            threeGEntity.getIp();
            // The 3G IP text is written whatever the IP flag says; whether its row shows is left
            // to hideCommunicationView. An empty or null IP shows the unknown string.
            if (TextUtils.isEmpty(threeGEntity.getIp())) {
                m3GModuleIpAddressTextView.setText(getString(R.string.unknown));
            } else {
                m3GModuleIpAddressTextView.setText(threeGEntity.getIp());
            }

            // 3G信号强度
            setModuleSignal(m3GModuleSignalImageView, threeGEntity.getSi(), threeGEntity.getNm());
        }

        // 4G模块
        ThreeGEntity fourGEntity = mDevOpsEntity.get4GEntity();
        if (fourGEntity == null) {
            Log.w(TAG, "4G module is null");
        } else {
            Log.w(TAG, "4G module is " + fourGEntity);

            // 网络类型
            if (fourGEntity.getSt() == 1) {
                set4GNetType(fourGEntity.getNt());
            }

            // 模块状态
            set4GModuleStatus(fourGEntity.getSt());


            // 设置状态
            set4GSIMStatus(fourGEntity.getSimCardStatus(), fourGEntity.getImei(), fourGEntity.getSim());

            // 拨号状态
            set4GDialStatus(fourGEntity.getDialStatus());

            // 版本信息
            set4GVersionInfo(fourGEntity.getVersioninfo());

            // ip地址
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIP()) {
                if (TextUtils.isEmpty(fourGEntity.getIp())) {
                    m4GModuleIpAddressTextView.setText(getString(R.string.unknown));
                } else {
                    m4GModuleIpAddressTextView.setText(fourGEntity.getIp());
                }
            }

            // 4G信号强度
            setModuleSignal(m4GModuleSignalImageView, fourGEntity.getSi(), fourGEntity.getNm());
        }

        // Picks the block to hide from which entities exist. Neither present → "g4", which shows
        // the 3G rows with whatever text they had. Only 4G present → "g3". Only 3G present → "g4".
        // Both present → "none", which shows both blocks.
        if (threeGEntity == null && fourGEntity == null) {
            this.hideCommunicationView("g4");
        } else {
            if (threeGEntity == null && fourGEntity != null) {
                this.hideCommunicationView("g3");
            } else if (threeGEntity != null && fourGEntity == null) {
                this.hideCommunicationView("g4");
            } else {
                this.hideCommunicationView("none");
            }

        }


        // Wifi模块
        WifiStateEntity wifiEntity = mDevOpsEntity.getWifiStateEntity();
        if (wifiEntity == null) {
            Log.w(TAG, "wifi module is null");
        } else {
            setWifiModuleStatus(wifiEntity.getMs());
            setWifiModuleSignal(wifiEntity.getSl());
        }

        // Shown here only; no shown path hides the row again. Once a Wifi entity has arrived with
        // the flag on, the row stays visible for the life of this view.
        if (wifiEntity != null && VersionHolder.getCommon().showDeviceModuleWifiEssid()) {
            mWifiModuleEssidTableRow.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(wifiEntity.getId())) {
                mWifiModuleEssidTextview.setText(getString(R.string.unknown));
            } else {
                mWifiModuleEssidTextview.setText(wifiEntity.getId());
            }
        }

        if (wifiEntity != null && VersionHolder.getCommon().showDeviceModuleWifiIP()) {
            mWifiModuleIpAddressTableRow.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(wifiEntity.getIP())) {
                mWifiModuleIpAddressTextview.setText(getString(R.string.unknown));
            } else {
                mWifiModuleIpAddressTextview.setText(wifiEntity.getIP());
            }
        }

        if (wifiEntity != null && VersionHolder.getCommon().showDeviceModuleWifiMac()) { // Wifi MAC地址
            mWifiModuleMacAddressTableRow.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(wifiEntity.getMAC())) {
                mWifiModuleMacAddressTextview.setText(getString(R.string.unknown));
            } else {
                mWifiModuleMacAddressTextview.setText(wifiEntity.getMAC());
            }
        }

        // Re-stripes because the IMEI, IMSI and Wifi rows above may have just become visible.
        initialTablelayoutBackground();
    }

    /**
     * type names what to hide: "g3" hides the 3G block and shows 4G, "g4" does the reverse, "all"
     * hides both, "none" shows both. Any other string changes no visibility but still re-stripes.
     * Showing a block makes its IP, IMEI and IMSI rows visible only when their flags allow; those
     * rows are not hidden when the flag is off.
     */
    public void hideCommunicationView(String type) {
        if ("g3".equals(type)) {
            m3GModuleTypeTableRow.setVisibility(View.GONE);
            m3GModuleStatusTablerow.setVisibility(View.GONE);
            m3GModuleSimCardStatusTablerow.setVisibility(View.GONE);
            m3GModuleSignalTableRow.setVisibility(View.GONE);
            m3GModuleDialStatusTableRow.setVisibility(View.GONE);
            m3GModuleVersionInfoTableRow.setVisibility(View.GONE);
            m3GModuleIMEITableRow.setVisibility(View.GONE);
            m3GModuleIMSITableRow.setVisibility(View.GONE);
            m3GModuleIpAddressTableRow.setVisibility(View.GONE);

            m4GModuleTypeTableRow.setVisibility(View.VISIBLE);
            m4GModuleStatusTablerow.setVisibility(View.VISIBLE);
            m4GModuleSimCardStatusTablerow.setVisibility(View.VISIBLE);
            m4GModuleSignalTableRow.setVisibility(View.VISIBLE);
            m4GModuleDialStatusTableRow.setVisibility(View.VISIBLE);
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIP()) {
                m4GModuleIpAddressTableRow.setVisibility(View.VISIBLE);
            }
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIMEI()) {
                m4GModuleIMEITableRow.setVisibility(View.VISIBLE);
            }
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIMSI()) {
                m4GModuleIMSITableRow.setVisibility(View.VISIBLE);
            }

            // Unlike the IP, IMEI and IMSI rows, the version row is set both ways, so turning the
            // flag off hides it even if an earlier call showed it.
            if (VersionHolder.getCommon().showDeviceModuleCommunicationModuleVersion()) {
                m4GModuleVersionInfoTableRow.setVisibility(View.VISIBLE);
            } else {
                m4GModuleVersionInfoTableRow.setVisibility(View.GONE);
            }

            // These fixed backgrounds do not last: the call to initialTablelayoutBackground at the
            // end of this method overwrites every visible row.
            m4GModuleTypeTableRow.setBackgroundResource(R.drawable.profile_text_item_bg);
            m4GModuleStatusTablerow.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            m4GModuleSimCardStatusTablerow.setBackgroundResource(R.drawable.profile_text_item_bg);
            m4GModuleSignalTableRow.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            m4GModuleDialStatusTableRow.setBackgroundResource(R.drawable.profile_text_item_bg);
            m4GModuleVersionInfoTableRow.setBackgroundResource(R.drawable.profile_text_item_bg);
            m4GModuleIMEITableRow.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            m4GModuleIMSITableRow.setBackgroundResource(R.drawable.profile_text_item_bg);


            mWifiModuleStatusTableRow.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            mWifiModuleSignalTableRow.setBackgroundResource(R.drawable.profile_text_item_bg);


            mGPSModuleStatusTableRow.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            mGPSModuleSourceTableRow.setBackgroundResource(R.drawable.profile_text_item_bg);
            mGPSModuleNumberTableRow.setBackgroundResource(R.drawable.profile_text_item_bg_default);
        } else if ("g4".equals(type)) {
            //g4 not exist || 3g exist
            m3GModuleTypeTableRow.setVisibility(View.VISIBLE);
            m3GModuleStatusTablerow.setVisibility(View.VISIBLE);
            m3GModuleSimCardStatusTablerow.setVisibility(View.VISIBLE);
            m3GModuleSignalTableRow.setVisibility(View.VISIBLE);
            m3GModuleDialStatusTableRow.setVisibility(View.VISIBLE);
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIP()) {
                m3GModuleIpAddressTableRow.setVisibility(View.VISIBLE);
            }
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIMEI()) {
                m3GModuleIMEITableRow.setVisibility(View.VISIBLE);
            }
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIMSI()) {
                m3GModuleIMSITableRow.setVisibility(View.VISIBLE);
            }

            if (VersionHolder.getCommon().showDeviceModuleCommunicationModuleVersion()) {
                m3GModuleVersionInfoTableRow.setVisibility(View.VISIBLE);
            } else {
                m3GModuleVersionInfoTableRow.setVisibility(View.GONE);
            }
            m4GModuleTypeTableRow.setVisibility(View.GONE);
            m4GModuleStatusTablerow.setVisibility(View.GONE);
            m4GModuleSimCardStatusTablerow.setVisibility(View.GONE);
            m4GModuleSignalTableRow.setVisibility(View.GONE);
            m4GModuleDialStatusTableRow.setVisibility(View.GONE);
            m4GModuleVersionInfoTableRow.setVisibility(View.GONE);
            m4GModuleIMEITableRow.setVisibility(View.GONE);
            m4GModuleIMSITableRow.setVisibility(View.GONE);

            m4GModuleIpAddressTableRow.setVisibility(View.GONE);


        } else if ("all".equals(type)) {

            // The same hiding as the SV case in onCreateView, plus the 3G and 4G IP rows.
            Log.i(TAG, "device sub model SV");

            // SV型号，屏蔽掉所有模块信息
            m3GModuleTypeTableRow.setVisibility(View.GONE);
            m3GModuleStatusTablerow.setVisibility(View.GONE);
            m3GModuleSimCardStatusTablerow.setVisibility(View.GONE);
            m3GModuleSignalTableRow.setVisibility(View.GONE);
            m3GModuleDialStatusTableRow.setVisibility(View.GONE);
            m3GModuleVersionInfoTableRow.setVisibility(View.GONE);

            m3GModuleIMEITableRow.setVisibility(View.GONE);
            m3GModuleIMSITableRow.setVisibility(View.GONE);

            m3GModuleIpAddressTableRow.setVisibility(View.GONE);
            m3GModuleIpAddressTableRow.setVisibility(View.GONE);
            m4GModuleTypeTableRow.setVisibility(View.GONE);
            m4GModuleStatusTablerow.setVisibility(View.GONE);
            m4GModuleSimCardStatusTablerow.setVisibility(View.GONE);
            m4GModuleSignalTableRow.setVisibility(View.GONE);
            m4GModuleDialStatusTableRow.setVisibility(View.GONE);
            m4GModuleVersionInfoTableRow.setVisibility(View.GONE);

            m4GModuleIMEITableRow.setVisibility(View.GONE);
            m4GModuleIMSITableRow.setVisibility(View.GONE);

            m4GModuleIpAddressTableRow.setVisibility(View.GONE);

        } else if ("none".equals(type)) {
            //g3 g4 exist
            m3GModuleTypeTableRow.setVisibility(View.VISIBLE);
            m3GModuleStatusTablerow.setVisibility(View.VISIBLE);
            m3GModuleSimCardStatusTablerow.setVisibility(View.VISIBLE);
            m3GModuleSignalTableRow.setVisibility(View.VISIBLE);
            m3GModuleDialStatusTableRow.setVisibility(View.VISIBLE);
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIP()) {
                m3GModuleIpAddressTableRow.setVisibility(View.VISIBLE);
            }
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIMEI()) {
                m3GModuleIMEITableRow.setVisibility(View.VISIBLE);
            }
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIMSI()) {
                m3GModuleIMSITableRow.setVisibility(View.VISIBLE);
            }

            if (VersionHolder.getCommon().showDeviceModuleCommunicationModuleVersion()) {
                m3GModuleVersionInfoTableRow.setVisibility(View.VISIBLE);
            } else {
                m3GModuleVersionInfoTableRow.setVisibility(View.GONE);
            }


            m4GModuleTypeTableRow.setVisibility(View.VISIBLE);
            m4GModuleStatusTablerow.setVisibility(View.VISIBLE);
            m4GModuleSimCardStatusTablerow.setVisibility(View.VISIBLE);
            m4GModuleSignalTableRow.setVisibility(View.VISIBLE);
            m4GModuleDialStatusTableRow.setVisibility(View.VISIBLE);
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIP()) {
                m4GModuleIpAddressTableRow.setVisibility(View.VISIBLE);
            }
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIMEI()) {
                m4GModuleIMEITableRow.setVisibility(View.VISIBLE);
            }
            if (VersionHolder.getCommon().showDeviceModuleCommunicationIMSI()) {
                m4GModuleIMSITableRow.setVisibility(View.VISIBLE);
            }

            if (VersionHolder.getCommon().showDeviceModuleCommunicationModuleVersion()) {
                m4GModuleVersionInfoTableRow.setVisibility(View.VISIBLE);
            } else {
                m4GModuleVersionInfoTableRow.setVisibility(View.GONE);
            }
        }
        // Runs for every type string, including unknown ones, because visibility may have changed.
        initialTablelayoutBackground();
    }

    public void setParentFragment(Fragment fragment) {
        mParentFragment = fragment;
    }

    /**
     * Uses the deprecated Activity overload and stores the activity in the static mContext.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * 设置3G通讯模块类型
     *
     * @param type
     */
    private void set3GNetType(int type) {
        // Maps the code to a label. 6 and 7 both give "LTE" and 255 gives the unknown string. Any
        // other value, for example 8, leaves the text that was there before.
        switch (type) {
            case 0:
                m3GModuleTypeTextView.setText("GPRS");
                break;
            case 1:
                m3GModuleTypeTextView.setText("CDMA");
                break;
            case 2:
                m3GModuleTypeTextView.setText("EVDO");
                break;
            case 3:
                m3GModuleTypeTextView.setText("WCDMA");
                break;
            case 4:
                m3GModuleTypeTextView.setText("EDGE");
                break;
            case 5:
                m3GModuleTypeTextView.setText("TDSCDMA");
                break;
            case 6:
            case 7:
                m3GModuleTypeTextView.setText("LTE");
                break;
            case 255:
                m3GModuleTypeTextView.setText(R.string.unknown);
                break;
        }
    }

    /**
     * 设置4G通讯模块类型
     *
     * @param type
     */
    private void set4GNetType(int type) {
        // Same mapping as set3GNetType, written to the 4G type view.
        switch (type) {
            case 0:
                m4GModuleTypeTextView.setText("GPRS");
                break;
            case 1:
                m4GModuleTypeTextView.setText("CDMA");
                break;
            case 2:
                m4GModuleTypeTextView.setText("EVDO");
                break;
            case 3:
                m4GModuleTypeTextView.setText("WCDMA");
                break;
            case 4:
                m4GModuleTypeTextView.setText("EDGE");
                break;
            case 5:
                m4GModuleTypeTextView.setText("TDSCDMA");
                break;
            case 6:
            case 7:
                m4GModuleTypeTextView.setText("LTE");
                break;
            case 255:
                m4GModuleTypeTextView.setText(R.string.unknown);
                break;
        }
    }

    /**
     * 设置3G模块存在/不存在状态
     *
     * @param status
     */
    private void set3GModuleStatus(int status) {
        // Only 1 and 2 are handled. Any other status leaves both the text and g3exist unchanged.
        if (status == 1) {
            m3GModuleStatusTextview.setText(R.string.exist);
            g3exist = true;
        } else if (status == 2) {
            m3GModuleStatusTextview.setText(R.string.not_exist);
            g3exist = false;
        }
    }

    /**
     * 设置4G模块存在/不存在状态
     *
     * @param status
     */
    private void set4GModuleStatus(int status) {
        // Same as set3GModuleStatus for the 4G view and the g4exist flag.
        if (status == 1) {
            m4GModuleStatusTextview.setText(R.string.exist);
            g4exist = true;
        } else if (status == 2) {
            m4GModuleStatusTextview.setText(R.string.not_exist);
            g4exist = false;
        }
    }

    /**
     * 设置模块信号
     *
     * @param signalImageView 信号图标
     * @param signal          信号值
     * @param networkName     网络名：0：GPRS 1 EDGE（2G）2 TD-SCDMA 3 WCDMA（3G），4 TD-LTE（4G）
     */
    private void setModuleSignal(ImageView signalImageView, int signal, int networkName) {

        // Picks the icon family. 3 uses the 3G icons and 4 the 4G icons. 0, 1 and every other
        // value, 2 included, fall back to the mix icons. For example, getNm() 2 with getSi() 4
        // shows profile_icon_mix_4.
        if (networkName == 0 || networkName == 1) {
            setMixModuleSignal(signalImageView, signal);
        } else if (networkName == 3) {
            set3GModuleSignal(signalImageView, signal);
        } else if (networkName == 4) {
            set4GModuleSignal(signalImageView, signal);
        } else {
            setMixModuleSignal(signalImageView, signal);
        }
    }

    /**
     * 设置2G信号强度
     */
    private void setMixModuleSignal(ImageView signalImageView, int signal) {
        // Handles levels 1 to 5 only. A level of 0 or above 5 leaves the previous drawable, so the
        // icon is not cleared.
        switch (signal) {
            case 5:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_5));
                break;
            case 4:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_4));
                break;
            case 3:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_3));
                break;
            case 2:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_2));
                break;
            case 1:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_mix_1));
                break;
        }
    }

    /**
     * 设置3G信号强度
     */
    private void set3GModuleSignal(ImageView signalImageView, int signal) {
        // Same level range as the mix icons, using the 3G drawables.
        switch (signal) {
            case 5:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_5));
                break;
            case 4:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_4));
                break;
            case 3:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_3));
                break;
            case 2:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_2));
                break;
            case 1:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_3g_1));
                break;
        }
    }

    /**
     * 设置4G信号强度
     */
    private void set4GModuleSignal(ImageView signalImageView, int signal) {
        // Same level range as the mix icons, using the 4G drawables.
        switch (signal) {
            case 5:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_5));
                break;
            case 4:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_4));
                break;
            case 3:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_3));
                break;
            case 2:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_2));
                break;
            case 1:
                signalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_4g_1));
                break;
        }
    }

    /**
     * 设置SIM卡状态
     *
     * @param status
     */
    private void set3GSIMStatus(int status, String imei, String imsi) {
        // Status 0 writes not_exist and leaves the IMEI and IMSI rows alone. Statuses 1 to 3 write
        // the IMEI and IMSI through setters that force those rows visible whatever the version
        // flags say. A later "g4" or "none" call does not hide them; only "g3" or "all" does.
        switch (status) {
            case 0:
                m3GModuleSimCardStatusTextView.setText(getResources().getString(R.string.not_exist));
                break;
            case 1:
                m3GModuleSimCardStatusTextView.setText(getResources().getString(R.string.exist));
                set3GIMEI(imei);
                set3GIMSI(imsi);
                break;
            case 2:
                m3GModuleSimCardStatusTextView.setText(getResources().getString(R.string.unvalid));
                set3GIMEI(imei);
                set3GIMSI(imsi);
                break;
            case 3:
                m3GModuleSimCardStatusTextView.setText(getResources().getString(R.string.valid));
                set3GIMEI(imei);
                set3GIMSI(imsi);
                break;
        }
    }

    /**
     * Same handling as set3GSIMStatus for the 4G views. Values above 3 change nothing.
     */
    private void set4GSIMStatus(int status, String imei, String imsi) {
        switch (status) {
            case 0:
                m4GModuleSimCardStatusTextView.setText(getResources().getString(R.string.not_exist));

                break;
            case 1:
                m4GModuleSimCardStatusTextView.setText(getResources().getString(R.string.exist));
                set4GIMEI(imei);
                set4GIMSI(imsi);
                break;
            case 2:
                m4GModuleSimCardStatusTextView.setText(getResources().getString(R.string.unvalid));
                set4GIMEI(imei);
                set4GIMSI(imsi);
                break;
            case 3:
                m4GModuleSimCardStatusTextView.setText(getResources().getString(R.string.valid));
                set4GIMEI(imei);
                set4GIMSI(imsi);
                break;
        }
    }

    /**
     * 设置3G拨号状态
     *
     * @param status
     */
    private void set3GDialStatus(int status) {
        // Codes 0 to 5 map to dial-state strings. Any other code leaves the previous text.
        switch (status) {
            case 0:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.unknown));
                break;
            case 1:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.dialing));
                break;
            case 2:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_suceess));
                break;
            case 3:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_failed));
                break;
            case 4:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.auth_failed));
                break;
            case 5:
                m3GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_stoped));
                break;
        }
    }

    /**
     * 设置4G拨号状态
     *
     * @param status
     */
    private void set4GDialStatus(int status) {
        // Same code-to-string mapping as set3GDialStatus, written to the 4G view.
        switch (status) {
            case 0:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.unknown));
                break;
            case 1:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.dialing));
                break;
            case 2:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_suceess));
                break;
            case 3:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_failed));
                break;
            case 4:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.auth_failed));
                break;
            case 5:
                m4GModuleDialStatusTextView.setText(getResources().getString(R.string.dial_stoped));
                break;
        }
    }

    private void set3GVersionInfo(String versionInfo) {
        // "".endsWith(versionInfo) is true only when versionInfo is empty, because an empty string
        // is the only suffix of "". So both null and "" show the unknown string.
        if (versionInfo == null || "".endsWith(versionInfo)) {
            m3GModuleVersionInfoTextView.setText(getString(R.string.unknown));
        } else {
            m3GModuleVersionInfoTextView.setText(versionInfo);
        }
    }

    private void set4GVersionInfo(String versionInfo) {
        // Same null-or-empty test as set3GVersionInfo.
        if (versionInfo == null || "".endsWith(versionInfo)) {
            m4GModuleVersionInfoTextView.setText(getString(R.string.unknown));
        } else {
            m4GModuleVersionInfoTextView.setText(versionInfo);
        }
    }

    /**
     * Sets the row to VISIBLE unconditionally. This is how a SIM status of 1 to 3 can show the
     * IMEI row even when the IMEI flag is off.
     */
    private void set3GIMEI(String imei) {
        m3GModuleIMEITableRow.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(imei)) {
            m3GModuleIMEITextView.setText(getString(R.string.unknown));
        } else {
            m3GModuleIMEITextView.setText(imei);
        }
    }

    /**
     * Forces the 4G IMEI row visible; empty or null shows unknown.
     */
    private void set4GIMEI(String imei) {
        m4GModuleIMEITableRow.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(imei)) {
            m4GModuleIMEITextView.setText(getString(R.string.unknown));
        } else {
            m4GModuleIMEITextView.setText(imei);
        }
    }

    /**
     * Forces the 3G IMSI row visible; empty or null shows unknown.
     */
    private void set3GIMSI(String imsi) {
        m3GModuleIMSITableRow.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(imsi)) {
            m3GModuleIMSITextView.setText(getString(R.string.unknown));
        } else {
            m3GModuleIMSITextView.setText(imsi);
        }
    }

    /**
     * Forces the 4G IMSI row visible; empty or null shows unknown.
     */
    private void set4GIMSI(String imsi) {
        m4GModuleIMSITableRow.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(imsi)) {
            m4GModuleIMSITextView.setText(getString(R.string.unknown));
        } else {
            m4GModuleIMSITextView.setText(imsi);
        }
    }

    /**
     * 设置Wifi模块状态
     *
     * @param status
     */
    private void setWifiModuleStatus(int status) {
        // 0, 1 and 2 map to not_exist, exist and unopened. Other values keep the previous text.
        if (status == 0) {
            mWifiModuleStatusTextView.setText(R.string.not_exist);
        } else if (status == 1) {
            mWifiModuleStatusTextView.setText(R.string.exist);
        } else if (status == 2) {
            mWifiModuleStatusTextView.setText(R.string.unopened);
        }
    }

    /**
     * 设置Wifi信号强度
     *
     * @param level
     */
    private void setWifiModuleSignal(int level) {
        // Levels 1 to 5 pick a Wifi drawable. Other levels leave the icon as it was.
        switch (level) {
            case 5:
                mWifiModuleSignalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_wifi_5));
                break;
            case 4:
                mWifiModuleSignalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_wifi_4));
                break;
            case 3:
                mWifiModuleSignalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_wifi_3));
                break;
            case 2:
                mWifiModuleSignalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_wifi_2));
                break;
            case 1:
                mWifiModuleSignalImageView.setImageDrawable(getResources().getDrawable(R.drawable.profile_icon_wifi_1));
                break;
        }
    }

    /**
     * 设置定位模块状态
     *
     * @param gpsEntity GPS状态
     * @param bdEntity  北斗状态
     */
    private void setGPSModuleStatus(GpsStateEntity gpsEntity, BDStateEntity bdEntity) {
        // With neither entity, the status row reads no_positioning_module and the method returns
        // before re-striping. With one entity, the GPS rows show that entity's data and the source
        // names it. With both, GPS data goes to the GPS rows and BD data to the BD rows. In every
        // branch, a getS() value other than 2 or 3 writes no_exist and returns early.
        if (gpsEntity == null && bdEntity == null) {
            mGPSModuleSourceTextView.setText(R.string.unknown);
            mGPSModuleStatusTextView.setText(R.string.no_positioning_module);
            return;
        } else {
            // Only BD data exists, so it goes into the GPS rows and the source reads
            // bd_positioning_module. The BD-specific rows stay hidden.
            if (gpsEntity == null) {
                if (bdEntity.getS() == 2) {
                    mGPSModuleStatusTextView.setText(R.string.signal_normal);
                } else if (bdEntity.getS() == 3) {
                    mGPSModuleStatusTextView.setText(R.string.signal_invalid);
                } else {
                    mGPSModuleStatusTextView.setText(R.string.no_exist);
                    return;
                }

                mGPSModuleSourceTextView.setText(R.string.bd_positioning_module);
                setGPSModuleSignal(bdEntity.getSi());
                setGPSSatellitesNumber(String.valueOf(bdEntity.getN()));
                // Angle and speed are divided by 100.0f, so a raw angle of 12345 displays as
                // "123.45". In this branch no unit is appended to the speed.
                mGPSModuleSatellitesAngleTextVeiw.setText("" + bdEntity.getGpsDetail().getAngle() / 100.0f);
                mGPSModuleSatellitesSpeedTextVeiw.setText("" + bdEntity.getGpsDetail().getSpeed() / 100.0f);
            } else {
                if (bdEntity == null) {
                    if (gpsEntity.getS() == 2) {
                        mGPSModuleStatusTextView.setText(R.string.signal_normal);
                    } else if (gpsEntity.getS() == 3) {
                        mGPSModuleStatusTextView.setText(R.string.signal_invalid);
                    } else {
                        mGPSModuleStatusTextView.setText(R.string.no_exist);
                        return;
                    }

                    // Only GPS data exists. It fills the same rows with the gps_positioning_module
                    // source, and the same division by 100 applies.
                    mGPSModuleSourceTextView.setText(R.string.gps_positioning_module);
                    setGPSModuleSignal(gpsEntity.getSi());
                    setGPSSatellitesNumber(String.valueOf(gpsEntity.getN()));
                    mGPSModuleSatellitesAngleTextVeiw.setText("" + gpsEntity.getGpsDetail().getAngle() / 100.0f);
                    mGPSModuleSatellitesSpeedTextVeiw.setText("" + gpsEntity.getGpsDetail().getSpeed() / 100.0f);

                } else {
                    // The BD rows are made visible before any status check, so they stay visible
                    // even when a check below returns early with their text unset.
                    mBdModuleSatelliteStatusRow.setVisibility(View.VISIBLE);
                    mBdModuleSatelliteDataSourceRow.setVisibility(View.VISIBLE);
                    mBdModuleSatelliteNumbersRow.setVisibility(View.VISIBLE);
                    mBdModuleSatelliteAngleRow.setVisibility(View.VISIBLE);
                    mBdModuleSatelliteSpeedRow.setVisibility(View.VISIBLE);

                    if (gpsEntity.getS() == 2) {
                        mGPSModuleStatusTextView.setText(R.string.signal_normal);
                    } else if (gpsEntity.getS() == 3) {
                        mGPSModuleStatusTextView.setText(R.string.signal_invalid);
                    } else {
                        mGPSModuleStatusTextView.setText(R.string.no_exist);
                        return;
                    }
                    // Reached only when the GPS status was 2 or 3. A BD status other than those
                    // returns here, after the GPS status text has been written but before any
                    // numbers are filled.
                    if (bdEntity.getS() == 2) {
                        mBdModuleSatelliteStatusTextView.setText(R.string.signal_normal);
                    } else if (bdEntity.getS() == 3) {
                        mBdModuleSatelliteStatusTextView.setText(R.string.signal_invalid);
                    } else {
                        mBdModuleSatelliteStatusTextView.setText(R.string.no_exist);
                        return;
                    }

                    mGPSModuleSourceTextView.setText(getResources().getString(R.string.gps_positioning_module));
                    mBdModuleSatelliteDataSourceTextView.setText(R.string.bd_positioning_module);

                    setGPSModuleSignal(gpsEntity.getSi());
                    setGPSSatellitesNumber(gpsEntity.getN() + "");
                    mGPSModuleSatellitesAngleTextVeiw.setText("" + gpsEntity.getGpsDetail().getAngle() / 100.0f);
                    // Only this both-present branch appends "km/h" to the speeds. For example, a
                    // raw speed of 6050 shows "60.5km/h".
                    mGPSModuleSatellitesSpeedTextVeiw.setText(gpsEntity.getGpsDetail().getSpeed() / 100.0f + "km/h");

                    mBdModuleSatelliteNumbersTextView.setText(bdEntity.getN() + "");
                    mBdModuleSatelliteAngleTextView.setText(bdEntity.getGpsDetail().getAngle() / 100.0f + "");
                    mBdModuleSatelliteSpeedTextView.setText(bdEntity.getGpsDetail().getSpeed() / 100.0f + "km/h");
                }
            }
        }

        // Reached only when no early return fired; the early returns skip re-striping.
        initialTablelayoutBackground();
    }

    /**
     * tablerow背景变换
     */
    private void initialTablelayoutBackground() {
        // Needs the fragment attached, for resources, and the root view bound. Calls that arrive
        // before onCreateView or after detach do nothing.
        if (!isAdded() || rootview == null) {
            return;
        }

        View view;
        int index = 0;
        int background;

        // Walks the top-level children of the table. A TableRow is styled directly; a nested
        // TableLayout has each of its own children styled in order. One index runs across both
        // levels, and GONE views do not advance it. Example: rows A, B gone, C, then nested D and
        // E give A bg, C default, D bg, E default.
        for (int i = 0; i < ((TableLayout) (rootview.findViewById(R.id.tableLayout))).getChildCount(); i++) {
            view = ((TableLayout) (rootview.findViewById(R.id.tableLayout))).getChildAt(i);
            if (view instanceof TableRow) {
                if (view.getVisibility() == View.GONE) {
                    continue;
                }
                // An even index gets profile_text_item_bg and an odd index gets
                // profile_text_item_bg_default, so the first visible row always uses
                // profile_text_item_bg.
                background = index++ % 2 == 0 ? R.drawable.profile_text_item_bg : R.drawable.profile_text_item_bg_default;
                view.setBackgroundResource(background);
            } else if (view instanceof TableLayout) {
                for (int j = 0; j < ((TableLayout) view).getChildCount(); j++) {
                    View temp = ((TableLayout) view).getChildAt(j);
                    if (temp.getVisibility() == View.GONE) {
                        continue;
                    }
                    background = index++ % 2 == 0 ? R.drawable.profile_text_item_bg : R.drawable.profile_text_item_bg_default;
                    temp.setBackgroundResource(background);
                }
            }
        }
    }

    /**
     * 设置定位模块信号值
     *
     * @param singl
     */
    private void setGPSModuleSignal(int singl) {
    }

    /**
     * 设置定位卫星数量
     *
     * @param number
     */
    private void setGPSSatellitesNumber(String number) {
        // Shared by the GPS-only, BD-only and both-present branches; the caller supplies the count
        // as a string.
        mGPSModuleSatellitesNumberTextVeiw.setText(number);
    }

    /**
     * Handles only messages whose JSON has a PARAM field and a KEY equal to UPLOADGPSINFO. PARAM
     * is parsed with Gson into a ModuleInfoEntity, and each status goes to a setter that returns
     * on -1 or a missing view. The setters apply their changes through view.post or runOnUiThread.
     * A JSONException is logged and the message is dropped.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] jsonStr, int length, int errorType) {
        if (jsonStr == null) return;
        // Decodes the whole array as UTF-8 using jsonStr.length; the length argument is not used.
        String jsonString = new String(jsonStr, 0, jsonStr.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (!jsonObject.has("PARAM")) return;
            // PARAM is read before KEY is checked, so a message with PARAM but another KEY is
            // parsed and then ignored.
            String moduleJsonString = jsonObject.getString("PARAM");
            if (jsonObject.has("KEY") && jsonObject.getString("KEY").equals("UPLOADGPSINFO")) {
                Gson gson = new Gson();
                ModuleInfoEntity moduleInfo = gson.fromJson(moduleJsonString, ModuleInfoEntity.class);

                if (moduleInfo == null) return;

                OBDInfo obdInfo = moduleInfo.getOBDInfo();
                // OBD and fan data are nested objects and are checked for null first. The Rwatch
                // and alarm statuses are passed straight through, and their setters ignore -1.
                if (obdInfo != null) {
                    setObdConnectStatus(obdInfo.getObdConnectStatus());
                }

                setRwatchConnectStatus(moduleInfo.getRwatchStatus());

                setSoundLightAlarmConnectStatus(moduleInfo.getSoundLightAlarmStatus());

                if (moduleInfo.getFanInfo() != null) {
                    setFanstatus(moduleInfo.getFanInfo().getStatus());
                }

                KLog.e("ai", "FragmentDeviceModuleInfo.deviceMsgCallback() ");
                // Battery rows need a device status, a battery list and the battery flag. If any
                // is missing, only a log line is written.
                if (moduleInfo.getDeviceStatus() != null && moduleInfo.getDeviceStatus().getBatteryInfoList() != null
                        && VersionHolder.getCommon().showDeviceModuleBatteryInfo()) {
                    setBatteryInfo(moduleInfo.getDeviceStatus().getBatteryInfoList());
                } else {
                    KLog.e("ai", "moduleInfo.getDeviceStatus == null " +
                            "moduleInfo.getDeviceStatus().getBatteryInfoList() == null ");
                }
            }
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * -1 means no battery rows have been added yet. After the first list is handled, it holds that
     * list's size and later messages add nothing more.
     */
    private int batteryCount = -1;
    LayoutInflater mLayoutInflater;

    /**
     * Builds two rows per battery: one with "battery" plus its index, the status label and the
     * battery_status string at the status index, and one with the capacity and a percent sign, for
     * example 80 becoming "80%". The rows are inflated on the calling thread and added on the UI
     * thread. An empty list sets batteryCount to 0, so no battery rows are ever added afterwards.
     */
    private void setBatteryInfo(List<DeviceStatus.BatteryInfo> batteryInfoList) {
        KLog.e("ai", "FragmentDeviceModuleInfo.setBatteryInfo() ");
        if (batteryCount != -1) {
            return;
        }

        mLayoutInflater = LayoutInflater.from(getActivity());
        for (DeviceStatus.BatteryInfo batteryInfo : batteryInfoList) {
            TableRow tableRow = (TableRow) mLayoutInflater
                    .inflate(R.layout.device_profile_base_info_item, null, false);
            TextView tv_type = (TextView) tableRow.findViewById(R.id.base_info_type);
            TextView tv_name = (TextView) tableRow.findViewById(R.id.base_info_name);
            TextView tv_value = (TextView) tableRow.findViewById(R.id.base_info_value);

            tv_type.setText(getString(R.string.battery) + " " + batteryInfo.getBatteryIndex());
            tv_name.setText(R.string.status);
            tv_value.setText(getResources().getStringArray(R.array.battery_status)[batteryInfo.getStatus()]);

            TableRow tableRows = (TableRow) mLayoutInflater
                    .inflate(R.layout.device_profile_base_info_item, null, false);
            TextView tv_types = (TextView) tableRows.findViewById(R.id.base_info_type);
            TextView tv_names = (TextView) tableRows.findViewById(R.id.base_info_name);
            TextView tv_values = (TextView) tableRows.findViewById(R.id.base_info_value);

            tv_names.setText(R.string.capacity);
            tv_values.setText(batteryInfo.getBatteryCapacity() + "%");

            // Each runnable captures this iteration's pair of rows, so the pairs are added in list
            // order. Each addition re-stripes because new visible rows shift the alternation.
            getActivity().runOnUiThread(() -> {
                TableLayout tableLayout = (TableLayout) rootview.findViewById(R.id.tableLayout);
                tableLayout.addView(tableRow);
                tableLayout.addView(tableRows);
                initialTablelayoutBackground();
            });
        }
        // Posted after the runnables above, so it restripes on the UI thread once they have added
        // the rows. The runnables also restripe after each pair.
        getActivity().runOnUiThread(this::initialTablelayoutBackground);
        batteryCount = batteryInfoList.size();
    }

    /**
     * -1, a missing view or the Rwatch flag being off ends here. Otherwise the row is shown with
     * unconnected for 0 and connected for any other value, and the table is re-striped because a
     * row may have just appeared.
     */
    private void setRwatchConnectStatus(int status) {
        if (mRwatchModuleStatusTextView == null || status == -1 || !VersionHolder.getCommon().showDeviceModuleRWatchStatus()) {
            return;
        }
        mRwatchModuleStatusTextView.post(() -> {
            mRwatchStatusRow.setVisibility(View.VISIBLE);
            mRwatchModuleStatusTextView.setText(status == 0 ? R.string.connect_status_unconnected : R.string.connect_status_connected);
            initialTablelayoutBackground();
        });
    }

    /**
     * -1 or a missing view is ignored. 1 shows fan on; any other value shows fan off.
     */
    private void setFanstatus(int status) {
        if (mFanStatusTextView == null || status == -1) {
            return;
        }
        mFanStatusTextView.post(() -> {
            mFanStatusRow.setVisibility(View.VISIBLE);
            mFanStatusTextView.setText(status == 1 ? R.string.fan_status_on : R.string.fan_status_off);
        });
    }

    /**
     * -1 or a missing view is ignored. 0 shows unconnected; any other value shows connected.
     */
    private void setSoundLightAlarmConnectStatus(int status) {
        if (mSoundLightAlarmStatusTextView == null || status == -1) {
            return;
        }
        mSoundLightAlarmStatusTextView.post(() -> {
            mSoundLightAlarmStatusRow.setVisibility(View.VISIBLE);
            mSoundLightAlarmStatusTextView.setText(status == 0 ? R.string.connect_status_unconnected : R.string.connect_status_connected);
        });
    }

    private void setObdConnectStatus(int status) {
        // Also gated by the OBD version flag. Status 0 shows the normal text, any other value
        // unconnected.
        if (mObdModuleStatusTextView == null || status == -1 || !VersionHolder.getCommon().showDeviceModuleOBDConnectStatus()) {
            return;
        }
        mObdModuleStatusTextView.post(new Runnable() {
            @Override
            public void run() {
                mObdStatusRow.setVisibility(View.VISIBLE);
                mObdModuleStatusTextView.setText(status == 0 ? R.string.tv_device_status_normal : R.string.connect_status_unconnected);
            }
        });
    }

    /**
     * Passes 8 to getDeviceGenralStatus on the io scheduler and parses the RESPONSE object into a
     * DeviceInfo. Without RESPONSE, a fresh DeviceInfo is used. In RxJava 2, a callable that
     * returns null signals a NullPointerException to onError, so a missing Bluetooth entity goes
     * to the logging error consumer rather than to setBluetoothStatus. JSON errors go there as
     * well.
     */
    private Observable<BluetoothEntity> getBluetoothStatus() {
        return Observable
                .fromCallable(() -> {
                    String devgenral = profilebiz.getDeviceGenralStatus(8);
                    DeviceInfo deviceInfo = new DeviceInfo();
                    JSONObject result = new JSONObject(devgenral);
                    if (result.has("RESPONSE")) {
                        deviceInfo = new Gson().fromJson(result.getJSONObject("RESPONSE").toString(), DeviceInfo.class);
                    }
                    return deviceInfo.getBluetoothEntity();
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Appends a name row and a state row. Each connection whose getSTAT() is 2 adds a
     * connected-device row. A null or empty connection list instead adds one "empty" row. A
     * non-empty list with no entry at 2 adds neither kind of row.
     */
    private void setBluetoothStatus(BluetoothEntity bluetoothEntity) {

        KLog.e("ai", "FragmentDeviceModuleInfo.setBluetoothStatus()  " +
                "mBluetoothEntity == null" + (bluetoothEntity == null));

        if (bluetoothEntity == null) return;

        KLog.e("ai", "getCONNLIST == null" + (bluetoothEntity.getCONNLIST() == null) + " " +
                "" + (bluetoothEntity.getCONNLIST() == null ? 0 : bluetoothEntity.getCONNLIST().size()));

        mLayoutInflater = LayoutInflater.from(getActivity());
        TableRow tableRow = (TableRow) mLayoutInflater
                .inflate(R.layout.device_profile_base_info_item, null, false);
        TextView tv_type = (TextView) tableRow.findViewById(R.id.base_info_type);
        TextView tv_name = (TextView) tableRow.findViewById(R.id.base_info_name);
        TextView tv_value = (TextView) tableRow.findViewById(R.id.base_info_value);

        tv_type.setText(getString(R.string.device_module_bluetooth));
        tv_name.setText(R.string.device_module_bluetooth_name);
        tv_value.setText(bluetoothEntity.getName());

        TableRow tableRows = (TableRow) mLayoutInflater
                .inflate(R.layout.device_profile_base_info_item, null, false);
        TextView tv_types = (TextView) tableRows.findViewById(R.id.base_info_type);
        TextView tv_names = (TextView) tableRows.findViewById(R.id.base_info_name);
        TextView tv_values = (TextView) tableRows.findViewById(R.id.base_info_value);

        tv_types.setText("");
        tv_names.setText(R.string.device_module_status);
        // State 0 shows the not-exist text; any other state shows the exist text.
        tv_values.setText(getString(bluetoothEntity.getState() == 0 ? R.string.device_module_status_notexist : R
                .string
                .device_module_status_exist));
        TableLayout tableLayout = (TableLayout) rootview.findViewById(R.id.tableLayout);
        tableLayout.addView(tableRow);
        tableLayout.addView(tableRows);

        for (int i = 0; bluetoothEntity.getCONNLIST() != null && i < bluetoothEntity.getCONNLIST().size(); i++) {
            BluetoothEntity.CONNLISTEntity connslistEntity = bluetoothEntity.getCONNLIST().get(i);
            if (connslistEntity.getSTAT() == 2) {
                // Falls back to the address when the name is empty or null.
                String value = TextUtils.isEmpty(connslistEntity.getNAME()) ? connslistEntity
                        .getADDRESS() : connslistEntity
                        .getNAME();

                TableRow item = (TableRow) LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_selfcheck_result, null);
                TextView mTextTitle = (TextView) item.findViewById(R.id.text_title);
                TextView mTextCHennel = (TextView) item.findViewById(R.id.text_channel);
                TextView mTextStatus = (TextView) item.findViewById(R.id.text_status);

                mTextTitle.setText(getResources().getString(R.string.connected_device));
                mTextStatus.setText(value);
                tableLayout.addView(item);

            }
        }

        if (bluetoothEntity.getCONNLIST() == null || bluetoothEntity.getCONNLIST().size() == 0) {
            TableRow emptys = (TableRow) mLayoutInflater
                    .inflate(R.layout.device_profile_base_info_item, null, false);
            TextView emptys_type = (TextView) emptys.findViewById(R.id.base_info_type);
            TextView emptys_name = (TextView) emptys.findViewById(R.id.base_info_name);
            TextView emptys_values = (TextView) emptys.findViewById(R.id.base_info_value);

            emptys_type.setText("");
            emptys_name.setText(getResources().getString(R.string.connected_device));
            emptys_values.setText(getString(R.string.device_module_empty));
            tableLayout.addView(emptys);
        }
        // Re-stripes after all Bluetooth rows have been appended, since they were added without
        // backgrounds.
        initialTablelayoutBackground();
    }

    /**
     * 加载设备模块信息
     */
    class QueryDeviceModuleAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (mParentFragment != null && mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).load();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The Bluetooth query starts only after the main query finishes, and it starts whether
            // or not mDevOpsEntity was obtained. Results are delivered on the main thread.
            if (VersionHolder.getCommon().showDeviceModuleBluetooth()) {
                mBluetoothDisposable = getBluetoothStatus()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FragmentDeviceModuleInfo.this::setBluetoothStatus, throwable -> Log.e("ai",
                                throwable.getMessage()));
            }
            // unLoad runs before the null check, so the parent's loading state is released even
            // when the query produced nothing.
            if (mParentFragment != null && mParentFragment instanceof FragmentProfile) {
                ((FragmentProfile) mParentFragment).unLoad();
            }

            // With no DevOpsEntity, every module row keeps its onCreateView state. The 3G block
            // stays visible for non-SV models, with its text unset.
            if (mDevOpsEntity == null) {
                Log.w(TAG, "device ops is null");
                return;
            }

            // Communication and Wifi rows are filled first, then the positioning rows. Each step
            // re-stripes on its normal path.
            setCommunicationModelStatus();
            GpsStateEntity gpsStateEntity = mDevOpsEntity.getGpsStateEntity();
            BDStateEntity bdStateEntity = mDevOpsEntity.getBDStateEntity();
            setGPSModuleStatus(gpsStateEntity, bdStateEntity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only NumberFormatException is caught. When it is thrown, mDevOpsEntity keeps its
            // previous value, null on the first run, and setObdUploadInfoMask is skipped because
            // it comes after queryDevOps inside the try.
            try {
                mDevOpsEntity = profilebiz.queryDevOps();
                profilebiz.setObdUploadInfoMask(true);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
