/*
 * Shows a device's base information as rows of one TableLayout, with tabs for current faults,
 * fault history, servers, IO, OBD data, six-axis values and others. A tab click sets mCurrentState
 * and starts a QueryRealtimeFaultAsyncTask, which queries mGeneral off the UI thread and then, in
 * onPostExecute, usually clears the table and rebuilds rows from the fields the query filled. A
 * timer repeats the realtime query every five seconds while that tab is active. deviceMsgCallback
 * takes pushed JSON and updates OBD, six-axis, status, oil, temperature and IO rows in place. All
 * these paths share the row counter, the fault maps and the cached oil and temperature rows.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.socks.library.KLog;
import com.symetia.common.STResponseData;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.AccInfo;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.DeviceStatus;
import com.symetia.ibase.entity.IOInfo;
import com.symetia.ibase.entity.OBDInfo;
import com.symetia.ibase.entity.PluseInfo;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.entity.V5FaultChannelEntity;
import com.symetia.ibase.entity.V5FaultChildEntity;
import com.symetia.ibase.entity.V5FaultEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;
import com.symetia.ibase.entity.V5FaultStorageEntity;
import com.symetia.ibase.entity.X6Info;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;
import com.prirotor.mdvr.direct.util.TypeUtils;
import com.prirotor.mdvr.direct.versions.IVersion;
import com.prirotor.mdvr.direct.versions.VersionHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is also the click listener for every tab label and the device message callback,
 * registered in onCreateView and unregistered in onDestroyView.
 */
@SuppressWarnings("unused")
public class FragmentDeviceBaseInfo_backup extends BaseFragment implements View.OnClickListener, STNetDeviceCallback {

    private static final String TAG = FragmentDeviceBaseInfo_backup.class.getSimpleName();
    private static final boolean DEBUG = true;
    /**
     * Query states, passed as the single AsyncTask parameter and kept in mCurrentState. The
     * six-axis and others tabs have no state of their own: they reuse OBDDATA and IOINTERFACE and
     * set a flag.
     */
    private static final int REALTIME = 0;
    private static final int HISTORY = 1;
    private static final int SERVER = 2;
    private static final int IOINTERFACE = 3;
    private static final int OBDDATA = 4;
    /**
     * ADJUST_X6 only sends the six-axis calibration. onPostExecute then keeps the table as it is
     * and returns the state to OBDDATA.
     */
    private static final int ADJUST_X6 = 5;

    /**
     * The tab whose data is wanted. doInBackground queries by the parameter it was given, but
     * onPostExecute draws by this field as it stands when the task finishes, so the two can differ
     * if a click comes in between.
     */
    private int mCurrentState = REALTIME;

    /**
     * The single container for the rows of every tab. resetViewValue empties it, and
     * OBDDataView.addView does so too, before a tab is rebuilt.
     */
    private TableLayout mTableLayout;

    // 主框架
    private MainActivity mMainActivity;

    /**
     * Only the latest query task is kept. executeQuery, the timer tick and the calibrate button
     * each cancel the previous task before they start a new one.
     */
    private QueryRealtimeFaultAsyncTask mQueryRealtimeFaultAsyncTask;

    // 当前故障
    private TextView mRealtimeFaultTextView;

    // 历史故障
    private TextView mHistoryFaultTextView;

    // 服务器状态
    private TextView mServerStatusTextView;

    // IO状态
    private TextView mIOStatusTextView;

    // OBD数据
    private TextView mOBDDataTextView;

    // 6轴
    private TextView sixAxisTab;

    // 其他
    private TextView othersTab;

    /**
     * Inflater for every row layout. It is taken from the activity in onCreateView and taken again
     * in showBatteryInfo.
     */
    private LayoutInflater mLayoutInflater;

    // 当前故障状态 服务器连接状态 IO状态
    private final int PERIOD = 1000 * 5;

    /**
     * Created in startupRealtimeStateTimer and cancelled in shutdownRealtimeStateTimer, which also
     * nulls it. Startup calls shutdown first, so a restart never leaves two timers running.
     */
    private Timer mRealTimeStateTimer;

    /**
     * Device command object behind every query, switch and calibration call. It is used from the
     * AsyncTask's executor thread and from the Rx io thread that runs the VIN request.
     */
    final GeneralImpl mGeneral = new GeneralImpl();

    /**
     * Maps a zero-based channel index to the set of fault ids on that channel, filled by
     * parseFault. The TreeMap keeps channels in ascending order, so the rows come out in channel
     * order.
     */
    private Map<Integer, Set<Integer>> mVideoFaultMap = new TreeMap<Integer, Set<Integer>>();
    /**
     * Each key packs the disk index into the low four bits and the storage type above them. With
     * indexes below 16, the TreeMap order puts all type-0 disks first, then type 1, then type 2.
     */
    private Map<Integer, Set<Integer>> mStorageFaultMap = new TreeMap<Integer, Set<Integer>>();
    /**
     * Fault ids 1 and 2 from the report. The set keeps each id once, however many report entries
     * carry it.
     */
    private Set<Integer> mGpsSet = new HashSet<Integer>();
    /**
     * Running number of rows added to the table, set back to zero by resetViewValue. A server
     * block adds five. fillItem pads the table with blank rows up to seven, based on this value.
     */
    private int count;
    /**
     * Set in onAttach and cleared in onDetach. The fault and status draw methods check it first
     * and skip their drawing once the fragment is detached.
     */
    private Context mContext;

    /**
     * The last current or history fault report, written by doInBackground and read on the UI
     * thread by parseFault.
     */
    private V5FaultReportEntity mV5FaultReportEntity;

    /**
     * Server status. The realtime query fetches it only while it is still null; each SERVER query
     * fetches it again.
     */
    private ServerState mServerState;

    /**
     * Raw JSON text returned by the IO query. onPostExecute parses it with analysisIoAccFn.
     */
    private String mIOStatusInfo;

    /**
     * One IOInfo per element of the JSON "IO" array. analysisIoAccFn leaves it unchanged when the
     * object it parses has no "IO" key.
     */
    private IOInfo[] mIOInfoList;

    /**
     * Replaced by a new AccInfo on every analysisIoAccFn call. When "ACC" is absent, nAcc keeps
     * the value a new AccInfo starts with.
     */
    private AccInfo mAccInfo;

    /**
     * Replaced by a new PluseInfo on every analysisIoAccFn call. nCount is set only when "FN" is
     * present.
     */
    private PluseInfo mPluseInfo;

    /**
     * Latest device status. It is also stored in MyApp, and onCreateView reads it back from there,
     * so a re-created view can show it at once.
     */
    private DeviceStatus deviceStatus;
    /**
     * Lock flag from the last pushed message that had LOCKSTA, true when LOCKSTA is 1. It is
     * copied into every status built from later messages.
     */
    private boolean isDeviceLocked;
    /**
     * Rows for voltage, temperature, speed, battery voltage and car state. It stays null until
     * setDeviceStateView runs, and while it is null setDeviceState only stores the status.
     */
    private DeviceStateView mDeviceStateView;
    /**
     * OBD and six-axis rows. setOBDData and setObdConnectStatus return at once until onPostExecute
     * creates this view for the OBDDATA state.
     */
    private OBDDataView mOBDDataView;

    /**
     * Oil rows now in the table. They are reused in place when a new message has the same number
     * of sensors, and set back at the bottom by setOilAndTempView.
     */
    private List<TableRow> mOilChildRowList = new ArrayList<>();
    /**
     * Parsed oil sensors, one map of string fields per element of the OS array. setOilState clears
     * it after drawing.
     */
    private List<HashMap<String, String>> mOilData = new ArrayList<>();
    /**
     * Temperature rows now in the table, reused in place when the sensor count does not change.
     */
    private List<TableRow> mTempChildRowList = new ArrayList<>();
    /**
     * Parsed temperature sensors, one map per element of the TH array. Maps pile up until
     * setTempState draws them and clears the list.
     */
    private List<HashMap<String, String>> mTempData = new ArrayList<>();
    /**
     * True for the first query after a tab click or a calibration. Only then does the task show
     * and hide the parent's loading indicator. onPostExecute sets it to false, so timer refreshes
     * run without the indicator.
     */
    private boolean isRefreshFirst = true;
    /**
     * Set through setParentFragment. Only a FragmentProfile parent receives the load and unLoad
     * calls.
     */
    private Fragment mParentFragment;
    /**
     * Raw JSON returned by mGeneral.getTempUnit(), fetched again on every query and parsed in
     * onPostExecute.
     */
    private String tempUnitString;
    /**
     * Temperature unit taken from MDVR.GSP.TM. A value of 1 selects Fahrenheit labels and
     * conversion; any other value keeps Celsius.
     */
    private int tempUnit;
    /**
     * Set only by the six-axis tab, which runs the OBDDATA query. OBDDataView.addView uses it to
     * show six-axis rows instead of OBD rows when the version gives six-axis its own tab.
     */
    private boolean isIn6AxisTab;
    /**
     * Set only by the others tab, which runs the IOINTERFACE query. It decides whether IO rows or
     * ACC and pulse rows are drawn, and whether device status rows follow them.
     */
    private boolean isInOthersTab;
    /**
     * Battery count of the last status that showBatteryInfo drew; -1 until a battery list has been
     * drawn.
     */
    private int batteryCount = -1;
    /**
     * Views of the temperature row that setTempState filled last. They are reassigned for each
     * sensor, so after a draw they point at the last sensor's row.
     */
    public TextView mTempNameTv;
    public TextView mTempTypeTv;
    public TextView mTempValueTv;
    /**
     * Views of the oil row that setOilState filled last. They are reassigned for each sensor in
     * turn.
     */
    public TextView mOilTypeTv;
    public TextView mOilNameTv;
    public TextView mOilValueTv;
    /**
     * Set by assembleDeviceStatus from each status that has the battery voltage field.
     * setDeviceState hides the battery voltage row while it is false.
     */
    private boolean isExistBv = false;    //电池电压是否存在
    /**
     * Set from each pushed UPLOADGPSINFO message by whether it has LOCKSTA. setDeviceState hides
     * the car state row while it is false.
     */
    private boolean isExistCs = false;      //车辆状态(锁车)是否存在
    private MyApp myApp;

    /**
     * The framework re-creates fragments through a public constructor that takes no arguments.
     */
    public FragmentDeviceBaseInfo_backup() {

    }

    /**
     * Both parameters are ignored, and the fragment is returned without an arguments bundle.
     */
    public static FragmentDeviceBaseInfo_backup newInstance(String param1, String param2) {
        FragmentDeviceBaseInfo_backup fragment = new FragmentDeviceBaseInfo_backup();
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the tab strip and the table, and hooks every tab label to onClick. It then starts
     * the timer, registers for device messages and runs the first query: SERVER when the version
     * hides the realtime tab, REALTIME otherwise. Each tab the version turns off is hidden
     * together with a divider.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.device_profile_base_info, container, false);

        mTableLayout = (TableLayout) view.findViewById(R.id.base_info_tablelayout);

        mLayoutInflater = LayoutInflater.from(getActivity());

        mRealtimeFaultTextView = (TextView) view.findViewById(R.id.base_info_fault_current_hyperlink);
        mRealtimeFaultTextView.setOnClickListener(this);
        mHistoryFaultTextView = (TextView) view.findViewById(R.id.base_info_fault_history_hyperlink);
        mHistoryFaultTextView.setOnClickListener(this);
        mServerStatusTextView = (TextView) view.findViewById(R.id.base_info_server_hyperlink);
        mServerStatusTextView.setOnClickListener(this);
        mIOStatusTextView = (TextView) view.findViewById(R.id.base_info_io_hyperlink);
        mIOStatusTextView.setOnClickListener(this);
        mOBDDataTextView = (TextView) view.findViewById(R.id.base_info_obd_hyperlink);
        mOBDDataTextView.setOnClickListener(this);
        sixAxisTab = (TextView) view.findViewById(R.id.base_info_6axis_hyperlink);
        sixAxisTab.setOnClickListener(this);
        othersTab = (TextView) view.findViewById(R.id.base_info_others_hyperlink);
        othersTab.setOnClickListener(this);

        // The status cached in MyApp lets a re-created view fill the status rows before any new
        // message arrives.
        myApp = (MyApp) getActivity().getApplication();
        deviceStatus = myApp.getTempDeviceStatus();

        // The timer starts before the first query. Its first tick fires at once, but it only posts
        // work to the UI thread, so that work runs after this method returns.
        startupRealtimeStateTimer();

        // From here on deviceMsgCallback may be called. onDestroyView unregisters it.
        BaseBiz.registerDevMsgCallback(this);

        IVersion.ICommon common = VersionHolder.getCommon();

        // Versions without a realtime tab open on SERVER and highlight the server label. The query
        // goes to the multi executor, as the timer's queries do.
        if (!common.showBaseInfoRealtimeStatus()) {
            mRealtimeFaultTextView.setVisibility(View.GONE);
            view.findViewById(R.id.divider1).setVisibility(View.GONE);
            mCurrentState = SERVER;
            mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_default_color));
            mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
            mQueryRealtimeFaultAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), SERVER);
        } else {
            mCurrentState = REALTIME;
            mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_default_color));
            mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
            mQueryRealtimeFaultAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), REALTIME);
        }

        if (!common.showBaseInfoHistoryStatus()) {
            mHistoryFaultTextView.setVisibility(View.GONE);
            view.findViewById(R.id.divider2).setVisibility(View.GONE);
        }

        if (!common.showBaseInfoIOstatus()) {
            mIOStatusTextView.setVisibility(View.GONE);
            view.findViewById(R.id.divider3).setVisibility(View.GONE);
        }

        if (!common.showBaseInfoOBDstatus()) {
            mOBDDataTextView.setVisibility(View.GONE);
            view.findViewById(R.id.divider4).setVisibility(View.GONE);
        }

        if (!common.showBaseIfo6AxisInSingleTab()) {
            sixAxisTab.setVisibility(View.GONE);
            view.findViewById(R.id.divider5).setVisibility(View.GONE);
        }

        if (!common.showBaseIfoAccPauseInOthersTab()) {
            othersTab.setVisibility(View.GONE);
            view.findViewById(R.id.divider6).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Each tab click resets the first-refresh and tab flags, sets the state, starts a new query on
     * the single executor, and highlights only the clicked label. Only the server tab ignores a
     * repeated click; the others query again every time.
     */
    @Override
    public void onClick(View v) {

        // A click makes the new task show and hide the parent's loading indicator. Both tab flags
        // start false, and only the six-axis and others cases set one of them again.
        isRefreshFirst = true;
        isIn6AxisTab = false;
        isInOthersTab = false;
        switch (v.getId()) {

            case R.id.base_info_fault_current_hyperlink:
                mCurrentState = REALTIME;
                executeQuery(BaseBiz.getSingleExe(), REALTIME);
                mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_default_color));
                mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                sixAxisTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                othersTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                break;

            case R.id.base_info_fault_history_hyperlink:
                mCurrentState = HISTORY;
                executeQuery(BaseBiz.getSingleExe(), HISTORY);
                mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_default_color));
                mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                sixAxisTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                othersTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                break;

            case R.id.base_info_server_hyperlink:
                // A repeated server click returns here after the flags above have already been
                // reset. The rows on screen and the running task stay as they are.
                if (mCurrentState == SERVER) {
                    return;
                }
                mCurrentState = SERVER;
                executeQuery(BaseBiz.getSingleExe(), SERVER);
                mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_default_color));
                mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                sixAxisTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                othersTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                break;

            case R.id.base_info_io_hyperlink:
                mCurrentState = IOINTERFACE;
                executeQuery(BaseBiz.getSingleExe(), IOINTERFACE);
                mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_default_color));
                mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                sixAxisTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                othersTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                break;

            case R.id.base_info_obd_hyperlink:
                mCurrentState = OBDDATA;
                executeQuery(BaseBiz.getSingleExe(), OBDDATA);
                mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_default_color));
                sixAxisTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                othersTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                break;

            case R.id.base_info_6axis_hyperlink:
                // The six-axis tab runs the OBD query. isIn6AxisTab makes OBDDataView.addView show
                // only the six-axis rows when the version places them in their own tab.
                mCurrentState = OBDDATA;
                isIn6AxisTab = true;
                executeQuery(BaseBiz.getSingleExe(), OBDDATA);
                mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                sixAxisTab.setTextColor(getResources().getColor(R.color.text_default_color));
                othersTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                break;

            case R.id.base_info_others_hyperlink:
                // The others tab runs the IO query. isInOthersTab makes setIOStatus draw ACC and
                // pulse rows instead of IO rows, and onPostExecute may add the device status rows
                // after them.
                mCurrentState = IOINTERFACE;
                isInOthersTab = true;
                executeQuery(BaseBiz.getSingleExe(), IOINTERFACE);
                mRealtimeFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mHistoryFaultTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mServerStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mIOStatusTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                mOBDDataTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                sixAxisTab.setTextColor(getResources().getColor(R.color.text_half_transparent));
                othersTab.setTextColor(getResources().getColor(R.color.text_default_color));
                break;


            default:
                break;
        }
    }

    /**
     * Cancels any running query before starting one for currentState on exec. A cancelled
     * AsyncTask gets onCancelled instead of onPostExecute, so a result still in flight for the old
     * tab is not drawn over the new one.
     */
    private void executeQuery(ExecutorService exec, int currentState) {
        if (null != mQueryRealtimeFaultAsyncTask) {
            mQueryRealtimeFaultAsyncTask.cancel(true);
            mQueryRealtimeFaultAsyncTask = null;
        }
        mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
        mQueryRealtimeFaultAsyncTask.executeOnExecutor(exec, currentState);
    }

    /**
     * Switches state uploads off while in the REALTIME or OBDDATA state, or while the others tab
     * is active.
     */
    private void checkStateCallbackSwitch() {
        if (mCurrentState == REALTIME || mCurrentState == OBDDATA || isInOthersTab) {
            setAllSwitch(false);
        }
    }

    /**
     * Turns mGeneral's oil and temperature switches on in the REALTIME state and off in every
     * other state.
     */
    private void checkOSAndTempSwitch() {
        if (mCurrentState != REALTIME) {
            mGeneral.setOilSwitch(false);
            mGeneral.setTemperatureSwitch(false);
        } else {
            mGeneral.setOilSwitch(true);
            mGeneral.setTemperatureSwitch(true);
        }
    }

    /**
     * The single upload switch on mGeneral. doInBackground turns it on for REALTIME and OBDDATA,
     * and onDestroyView turns it off.
     */
    private void setAllSwitch(boolean b) {
        mGeneral.setUploadStateInfo(b);
    }

    /**
     * Cancels the query task and the timer, and resets the first-refresh flag. It hides the
     * parent's loading indicator in case a first query had not finished, then drops the activity
     * reference that UI runnables check before they draw.
     */
    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy()");
        Log.e(TAG, "onDestroy()");
        freeQueryRealtimeFaultAsyncTask();
        shutdownRealtimeStateTimer();
        isRefreshFirst = true;
        if (mParentFragment != null) {
            ((FragmentProfile) mParentFragment).unLoad();
        }
        super.onDestroy();
        // Runnables posted earlier check mMainActivity for null and draw nothing once it has been
        // cleared here.
        mMainActivity = null;
    }

    /**
     * Stops the timer and any running query, switches state uploads off, and unregisters the
     * message callback that was registered in onCreateView.
     */
    @Override
    public void onDestroyView() {
        Log.e(TAG, "onDestroyView()");
        super.onDestroyView();
        shutdownRealtimeStateTimer();
        if (null != mQueryRealtimeFaultAsyncTask) {
            // cancel returns false when the task has already finished or been cancelled. The
            // result is only logged.
            boolean isCancel = mQueryRealtimeFaultAsyncTask.cancel(true);
            Log.d(TAG, "isCancel=" + isCancel);
            mQueryRealtimeFaultAsyncTask = null;
        }
        setAllSwitch(false);
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    /**
     * Keeps the activity both as a Context and as a MainActivity. The cast throws
     * ClassCastException when the host is any other activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        mMainActivity = (MainActivity) activity;
    }

    /**
     * With mContext cleared, the fault and status draw methods skip their work after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    /**
     * Receives the parent whose load and unLoad calls wrap the first query after a tab change.
     */
    public void setParentFragment(Fragment parentFragment) {
        mParentFragment = parentFragment;
    }

    /**
     * Parses the IO, ACC and FN sections of one JSON object into mIOInfoList, mAccInfo and
     * mPluseInfo. IO entries take only the keys they have (S, U, NAME, NSER). ACC must hold A and
     * FN must hold N, or a JSONException stops the parse with the earlier fields already set.
     * Example: {"IO":[{"S":1,"U":0}],"ACC":{"A":1}} gives one IOInfo with status 1 and use 0, nAcc
     * 1, and a new PluseInfo left at its starting values.
     */
    private void analysisIoAccFn(JSONObject data) throws JSONException {

        if (data.has("IO")) {
            JSONArray IOStatusArray = data.getJSONArray("IO");
            Log.v(TAG, "IOStatusArray.length() =" + IOStatusArray.length());
            // The array is sized to the JSON array and replaced as a whole, so no entry from an
            // earlier message survives when "IO" is present.
            mIOInfoList = new IOInfo[IOStatusArray.length()];
            for (int i = 0; i < IOStatusArray.length(); i++) {
                IOInfo info = new IOInfo();
                JSONObject obj = IOStatusArray.getJSONObject(i);
                if (obj.has("S")) {
                    info.status = obj.getInt("S");
                }
                if (obj.has("U")) {
                    info.use = obj.getInt("U");
                }
                if (obj.has("NAME")) {
                    info.name = obj.getString("NAME");
                }
                if (obj.has("NSER")) {
                    info.nser = obj.getString("NSER");
                }

                mIOInfoList[i] = info;
            }
        }

        // AccInfo and PluseInfo are replaced even when their keys are missing, so values from an
        // earlier parse do not linger.
        mAccInfo = new AccInfo();
        if (data.has("ACC")) {
            JSONObject accObj = data.getJSONObject("ACC");
            mAccInfo.nAcc = accObj.getInt("A");
        }

        Log.v(TAG, "accInfo.nAcc =" + mAccInfo.nAcc);

        mPluseInfo = new PluseInfo();
        if (data.has("FN")) {
            JSONObject pluseObj = data.getJSONObject("FN");
            mPluseInfo.nCount = pluseObj.getInt("N");
        }
    }

    /**
     * 将整型中二进制位为1 的数位 放到 List<Integer> 集合中 返回
     */
    private List<Integer> bit2DeviceList(int bit) {
        // Checks all 32 bit positions from 0 upward, so the list is in ascending order. Example:
        // 10 (binary 1010) gives [1, 3]; a negative int also includes 31.
        Log.d(TAG, "bit2DeviceList(" + bit + ")");
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < 32; i++) {
            if (((bit >> i) & 1) == 1) {
                list.add(Integer.valueOf(i));
            }
        }
        Log.d(TAG, "bit2DeviceList(void) list=" + list);
        return list;
    }

    /**
     * Sorts each fault of the current report into the GPS set (ids 1 and 2), the per-channel video
     * map and the per-disk storage map. It only adds to them; onPostExecute calls resetViewValue
     * first, which clears them, so faults from one refresh do not carry into the next.
     */
    private void parseFault() {
        // Callers must ensure mV5FaultReportEntity is non-null; onPostExecute checks it before
        // calling. A report with no fault array adds nothing.
        V5FaultEntity[] v5FaultArray = mV5FaultReportEntity.v5FaultArray;
        if (null != v5FaultArray) {
            for (int i = 0; i < v5FaultArray.length; i++) {
                V5FaultEntity v5FaultEntity = v5FaultArray[i];
                int faultId = v5FaultEntity.faultId;
                // Ids 1 and 2 are recorded as GPS faults and still go on to the channel and
                // storage checks below.
                if (faultId == 1 || faultId == 2) {
                    mGpsSet.add(Integer.valueOf(faultId));
                }
                V5FaultChildEntity v5FaultChildEntity = v5FaultEntity.v5FaultChildEntity;
                if (v5FaultChildEntity != null) {
                    V5FaultChannelEntity v5FaultChannelEntity = v5FaultChildEntity.v5FaultChannelEntity;
                    if (v5FaultChannelEntity != null) {
                        int mask = v5FaultChannelEntity.channelMask;
                        int bit = v5FaultChannelEntity.channelBit;
                        // A channel counts only when its bit is set in both the mask and the bit
                        // value. Example: mask 0b0111 and bit 0b0101 give 0b0101, so channels 0
                        // and 2 receive this fault id.
                        int temp = mask & bit;
                        List<Integer> videoChannel = bit2DeviceList(temp);
                        for (Integer channel : videoChannel) {
                            // A channel's set is created on first use and put back each time. The
                            // HashSet drops a fault id repeated on the same channel.
                            Set<Integer> videoSet = mVideoFaultMap.get(channel);
                            if (null == videoSet) {
                                videoSet = new HashSet<Integer>();
                            }
                            videoSet.add(Integer.valueOf(faultId));
                            mVideoFaultMap.put(channel, videoSet);
                        }
                    }
                    V5FaultStorageEntity[] v5FaultStorageEntityArray = v5FaultChildEntity.v5FaultStorageEntityArray;
                    if (null != v5FaultStorageEntityArray) {
                        for (int s = 0; s < v5FaultStorageEntityArray.length; s++) {
                            V5FaultStorageEntity v5FaultStorageEntity = v5FaultStorageEntityArray[s];
                            int diskIndex = v5FaultStorageEntity.index;
                            int type = v5FaultStorageEntity.type;
                            // Packs the index into the low four bits and the type above them.
                            // Example: index 1 and type 2 give 1 | 32 = 33, which setStorageFault
                            // splits back with & 0xF and >> 4.
                            int disk = diskIndex | (type << 4);
                            Set<Integer> storageSet = mStorageFaultMap.get(disk);
                            if (null == storageSet) {
                                storageSet = new HashSet<Integer>();
                            }
                            storageSet.add(Integer.valueOf(faultId));
                            mStorageFaultMap.put(disk, storageSet);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one row per (disk, fault) pair, in key order. Only the very first row carries the
     * section title. Every row names its disk by the type in the key (0 hard disk, 1 flash card, 2
     * SD card) plus a one-based index, and shows the fault text.
     */
    private void setStorageFault() {
        Log.d(TAG, "setStorageFault() mStorageFaultMap=" + mStorageFaultMap);
        TableRow storageChildView = null;
        boolean isFirstItem = true;
        TextView nameTextView = null;
        TextView valueTextView = null;
        for (Map.Entry<Integer, Set<Integer>> map : mStorageFaultMap.entrySet()) {
            boolean isFirstLine = true;
            int key = map.getKey().intValue();
            Set<Integer> faultSet = map.getValue();

            // This row is used for the disk's first fault; each further fault of the same disk
            // inflates a new row in the else branch.
            storageChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            TextView typeTextView = (TextView) storageChildView.findViewById(R.id.base_info_type);
            nameTextView = (TextView) storageChildView.findViewById(R.id.base_info_name);
            valueTextView = (TextView) storageChildView.findViewById(R.id.base_info_value);
            if (isFirstItem) {
                typeTextView.setText(R.string.hard_disk_fault);
                isFirstItem = false;
            }
            for (Integer f : faultSet) {
                if (isFirstLine) {
                    // Example: key 33 gives index 1 and type 2, shown as the SD card string
                    // followed by " 2".
                    int index = key & 0xF;
                    int type = key >> 4;
                    if (type == 0) {
                        if (null != mContext) {
                            nameTextView.setText(getResources().getString(R.string.hard_disk) + " " + (index + 1));
                            valueTextView.setText(getFaultResourceId(f));
                        }
                    } else if (type == 2) {
                        if (null != mContext) {
                            nameTextView.setText(getResources().getString(R.string.sd_card) + " " + (index + 1));
                            valueTextView.setText(getFaultResourceId(f));
                        }
                    } else if (type == 1) {
                        if (null != mContext) {
                            nameTextView.setText(getResources().getString(R.string.flash_card) + " " + (index + 1));
                            valueTextView.setText(getFaultResourceId(f));
                        }
                    }
                    mTableLayout.addView(storageChildView);
                    count++;
                    isFirstLine = false;
                } else {
                    storageChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                    typeTextView = (TextView) storageChildView.findViewById(R.id.base_info_type);
                    nameTextView = (TextView) storageChildView.findViewById(R.id.base_info_name);
                    valueTextView = (TextView) storageChildView.findViewById(R.id.base_info_value);
                    int index = key & 0xF;
                    int type = key >> 4;
                    if (type == 0) {
                        if (null != mContext) {
                            nameTextView.setText(getResources().getString(R.string.hard_disk) + " " + (index + 1));
                            valueTextView.setText(getFaultResourceId(f));
                        }
                    } else if (type == 2) {
                        if (null != mContext) {
                            nameTextView.setText(getResources().getString(R.string.sd_card) + " " + (index + 1));
                            valueTextView.setText(getFaultResourceId(f));
                        }
                    } else if (type == 1) {
                        if (null != mContext) {
                            nameTextView.setText(getResources().getString(R.string.flash_card) + " " + (index + 1));
                            valueTextView.setText(getFaultResourceId(f));
                        }
                    }
                    mTableLayout.addView(storageChildView);
                    count++;
                }
            }
            // Re-stripes the whole table after each disk, so the alternating backgrounds take in
            // the rows just added.
            initialTablelayoutBackground();
        }
        Log.d(TAG, "setStorageFault(void)");
    }

    /**
     * Adds one row per (channel, fault) pair, in channel order. The channel name appears only on
     * each channel's first row, and the section title only on the very first row. It does nothing
     * while detached.
     */
    private void setVideoFault() {
        Log.d(TAG, "setVideoFault() mVideoFaultMap=" + mVideoFaultMap);
        if (null != mContext) {

            TableRow videoChildView = null;
            boolean isFirstItem = true;
            TextView nameTextView = null;
            TextView valueTextView = null;
            for (Map.Entry<Integer, Set<Integer>> map : mVideoFaultMap.entrySet()) {
                boolean isFirstLine = true;
                videoChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                TextView typeTextView = (TextView) videoChildView.findViewById(R.id.base_info_type);
                nameTextView = (TextView) videoChildView.findViewById(R.id.base_info_name);
                valueTextView = (TextView) videoChildView.findViewById(R.id.base_info_value);
                if (isFirstItem) {
                    typeTextView.setText(R.string.videotape_fault);
                    isFirstItem = false;
                }
                // Keys are zero-based: channel key 3 is shown with the number 4.
                int channelIndex = map.getKey();
                Set<Integer> faultSet = map.getValue();
                for (Integer f : faultSet) {
                    if (isFirstLine) {
                        nameTextView.setText(getResources().getString(R.string.channel) + (channelIndex + 1));
                        valueTextView.setText(getFaultResourceId(f));
                        mTableLayout.addView(videoChildView);
                        count++;
                        isFirstLine = false;
                    } else {
                        videoChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                        typeTextView = (TextView) videoChildView.findViewById(R.id.base_info_type);
                        nameTextView = (TextView) videoChildView.findViewById(R.id.base_info_name);
                        valueTextView = (TextView) videoChildView.findViewById(R.id.base_info_value);
                        valueTextView.setText(getFaultResourceId(f));
                        mTableLayout.addView(videoChildView);
                        count++;
                    }
                }
            }
            initialTablelayoutBackground();
        }
        Log.d(TAG, "setVideoFault(void)");
    }

    /**
     * Adds one row per GPS fault id, with an empty name column and the title on the first row
     * only. HashSet iteration decides the row order.
     */
    private void setGpsFualt() {
        Log.d(TAG, "setGpsFualt() mGpsSet=" + mGpsSet);
        if (null != mContext) {
            TableRow gpsChildView = null;
            boolean isFirstItem = true;
            TextView nameTextView = null;
            TextView valueTextView = null;
            for (Integer i : mGpsSet) {
                gpsChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                TextView typeTextView = (TextView) gpsChildView.findViewById(R.id.base_info_type);
                nameTextView = (TextView) gpsChildView.findViewById(R.id.base_info_name);
                valueTextView = (TextView) gpsChildView.findViewById(R.id.base_info_value);
                if (isFirstItem) {
                    typeTextView.setText(R.string.gps_fault);
                    isFirstItem = false;
                }
                nameTextView.setText("");
                valueTextView.setText(getFaultResourceId(i));
                mTableLayout.addView(gpsChildView);
                count++;
            }
            initialTablelayoutBackground();
        }
        Log.d(TAG, "setGpsFualt(void)");
    }

    /**
     * Appends a new set of status rows showing zero placeholders, then fills them from the cached
     * deviceStatus when there is one. Each call creates new rows; only resetViewValue removes the
     * earlier ones.
     */
    public void setDeviceStateView() {
        Log.d(TAG, "setDeviceState()");
        mDeviceStateView = new DeviceStateView();
        mDeviceStateView.addView();
        if (deviceStatus != null) {
            setDeviceState(deviceStatus);
        }
        Log.d(TAG, "setDeviceState(void)");
    }

    /**
     * Stores the status in the field and in MyApp first, so it is kept even while no rows exist,
     * then fills the rows on the UI thread. Voltage, temperature and battery voltage are
     * overwritten only when present. The battery voltage and car state rows stay hidden unless the
     * last status or message flagged them.
     */
    private void setDeviceState(final DeviceStatus deviceStatusInBaseInfo) {
        deviceStatus = deviceStatusInBaseInfo;
        myApp.setTempDeviceStatus(deviceStatusInBaseInfo);
        if (mDeviceStateView == null) {
            return;
        }
        // Callers may be on the message thread, so the view changes are posted through
        // runOnUiThread. The posted code checks mMainActivity again in case the fragment was
        // destroyed in between.
        mMainActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (null != mMainActivity) {
                    if (null != deviceStatusInBaseInfo.getVoltageStr()) {
                        mDeviceStateView.mVoltageValueTextView.setText(deviceStatusInBaseInfo.getVoltageStr()
                                + " " + getResources().getString(R.string.device_status_voltage_unit));
                    }
                    if (deviceStatusInBaseInfo.getTemperature() != null) {
                        String carTempUnit = getResources().getString(R.string.device_status_temperature_unit);

                        String tempUnit = carTempUnit;
                        // Only the unit label switches to Fahrenheit for tempUnit 1; the number is
                        // shown as the status holds it.
                        if (1 == FragmentDeviceBaseInfo_backup.this.tempUnit) tempUnit = getResources().getString(R.string.device_status_fahrenheit_unit);
                        mDeviceStateView.mTemperatureValueTextView.setText(deviceStatusInBaseInfo.getTemperature() + " " + tempUnit);
                    }
                    if (deviceStatusInBaseInfo.getSpeed() != null) {
                        String unit = getResources().getString(R.string.device_status_speed_unit_km);
                        if (deviceStatusInBaseInfo.getSpeedUnit() != null) {
                            try {
                                // Example: speed unit "0" keeps km, "1" gives mi, and a unit that
                                // does not parse leaves km because the parse error is swallowed.
                                int unitValue = Integer.parseInt(deviceStatusInBaseInfo.getSpeedUnit());
                                if (unitValue == 0) {
                                    unit = getResources().getString(R.string.device_status_speed_unit_km);
                                } else
                                    unit = getResources().getString(R.string.device_status_speed_unit_mi);
                            } catch (Exception e) {

                            }
                        }
                        mDeviceStateView.mSpeedValueTextView.setText(deviceStatusInBaseInfo.getSpeed() + " " + unit);
                    }

                    // The battery voltage text changes only for a non-empty value. Its visibility
                    // is decided separately, from isExistBv.
                    if (deviceStatusInBaseInfo.getBatteryVoltage() != null
                            && deviceStatusInBaseInfo.getBatteryVoltage().length() != 0) {
                        mDeviceStateView.mBatteryVoltageValueTextView.setText(deviceStatusInBaseInfo.getBatteryVoltage()
                                + " " + getResources().getString(R.string.device_status_voltage_unit));
                    }
                    mDeviceStateView.mBatteryVoltageChildView.setVisibility(isExistBv ? View.VISIBLE : View.GONE);
                    // The unlock button is shown only in the locked case.
                    if (deviceStatusInBaseInfo.isDeviceLocked()) {
                        mDeviceStateView.mCarStateValueTextView.setText(getResources().getString(R.string.device_status_car_status_locked));
                        mDeviceStateView.mCarStateButton.setVisibility(View.VISIBLE);
                    } else {
                        mDeviceStateView.mCarStateValueTextView.setText(getResources().getString(R.string.device_status_car_status_normal));
                        mDeviceStateView.mCarStateButton.setVisibility(View.GONE);
                    }
                    mDeviceStateView.mCarStateChildView.setVisibility(isExistCs ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Appends two rows per battery, its status and its capacity in percent, when a status and a
     * battery list exist and the version shows battery info. Otherwise it only re-stripes the
     * table. Each status must be a valid index into the battery_status string array.
     */
    private void showBatteryInfo() {
        if (deviceStatus == null || deviceStatus.getBatteryInfoList() == null
                || !VersionHolder.getCommon().showBaseInfoBatteryInfo()) {
            initialTablelayoutBackground();
            return;
        }
        batteryCount = deviceStatus.getBatteryInfoList().size();
        KLog.e("ai", "FragmentDeviceModuleInfo.setBatteryInfo() " + deviceStatus.getBatteryInfoList());
        mLayoutInflater = LayoutInflater.from(getActivity());
        if (deviceStatus.getBatteryInfoList() == null)
            return;
        //获取电池信息
        for (int i = 0; i < deviceStatus.getBatteryInfoList().size(); i++) {
            DeviceStatus.BatteryInfo batteryInfo = deviceStatus.getBatteryInfoList().get(i);
            TableRow batteryChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            TextView typeTextView = (TextView) batteryChildView.findViewById(R.id.base_info_type);
            TextView nameTextView = (TextView) batteryChildView.findViewById(R.id.base_info_name);
            TextView valueTextView = (TextView) batteryChildView.findViewById(R.id.base_info_value);
            typeTextView.setText(getString(R.string.battery) + " " + batteryInfo.getBatteryIndex());
            nameTextView.setText(R.string.status);
            // The status number picks its text directly from the battery_status array; for
            // example, status 0 shows the first entry.
            valueTextView.setText(getResources().getStringArray(R.array.battery_status)[batteryInfo.getStatus()]);
            TableRow batteryChildView1 = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            TextView typeTextView1 = (TextView) batteryChildView1.findViewById(R.id.base_info_type);
            TextView nameTextView1 = (TextView) batteryChildView1.findViewById(R.id.base_info_name);
            TextView valueTextView1 = (TextView) batteryChildView1.findViewById(R.id.base_info_value);
            nameTextView1.setText(R.string.capacity);
            valueTextView1.setText(batteryInfo.getBatteryCapacity() + "%");
            // The two rows are handed to a task run through runOnUiThread. Called from
            // onPostExecute, that is already the UI thread, so the task runs at once and the rows
            // are in place before the striping below.
            getActivity().runOnUiThread(FragmentDeviceBaseInfo_backupBatteryRowsTask.create(this, batteryChildView, batteryChildView1));
        }
        initialTablelayoutBackground();
    }

    /**
     * Moves the cached oil and temperature rows to the end of the table. removeView comes first
     * because adding a view that still has a parent throws. After resetViewValue, this simply adds
     * them back below the status and battery rows.
     */
    private void setOilAndTempView() {
        for (TableRow view : mOilChildRowList) {
            mTableLayout.removeView(view);
            mTableLayout.addView(view);
        }
        for (TableRow view : mTempChildRowList) {
            mTableLayout.removeView(view);
            mTableLayout.addView(view);
        }
    }


    /**
     * Draws one row per oil sensor in mOilData on the UI thread, only in the REALTIME state. When
     * the sensor count has changed, all cached rows are removed and new ones inflated; when it
     * matches, the existing rows are rewritten in place. mOilData is cleared after drawing.
     */
    private void setOilState() {
        if (mOilData == null || mOilData.isEmpty()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mMainActivity) {
                    if (mCurrentState == REALTIME) {
                        boolean isFirstItem = true;
                        // Example: three sensors after two cached rows removes both rows and
                        // builds three new ones; three sensors after three rows reuses them.
                        if (mOilData.size() != mOilChildRowList.size()) {

                            for (int i = 0; i < mOilChildRowList.size(); i++) {
                                mTableLayout.removeView(mOilChildRowList.get(i));
                                count--;
                            }
                            mOilChildRowList.clear();
                        }
                        for (int i = 0; i < mOilData.size(); i++) {
                            TableRow oilChildView;
                            if (mOilData.size() == mOilChildRowList.size()) {
                                oilChildView = mOilChildRowList.get(i);
                            } else {
                                oilChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                            }
                            mOilTypeTv = (TextView) oilChildView.findViewById(R.id.base_info_type);
                            mOilNameTv = (TextView) oilChildView.findViewById(R.id.base_info_name);
                            mOilValueTv = (TextView) oilChildView.findViewById(R.id.base_info_value);

                            HashMap<String, String> map = mOilData.get(i);

                            String value;
                            // Number counts the fields seen so far and prefixes each line. The
                            // field that makes it 1 replaces the text and later fields append. OIL
                            // always replaces the text.
                            int Number = 0;
                            // OSS is counted but not shown. Example: a map with OSS and PER
                            // numbers PER as 2 and appends it to whatever the row already shows.
                            if (map.containsKey("OSS")) {
                                value = map.get("OSS");
                                Number += 1;
                            }

                            if (map.containsKey("OIL")) {
                                value = map.get("OIL");
                                Number += 1;
                                try {

                                    // Raw values are in hundredths: "1234" shows as 12.34. A value
                                    // that does not parse leaves the row's previous text.
                                    String OilValue = String.valueOf(Double.parseDouble(value) / 100.0);
                                    mOilValueTv.setText(Number + "." + getResources().getString(R.string.realtime_oilstatus_oil) + " " + OilValue + "\n");
                                } catch (Exception e) {

                                }
                            }

                            if (map.containsKey("PER")) {
                                value = map.get("PER");
                                Number += 1;
                                try {
                                    String PerValue = String.valueOf(Double.parseDouble(value) / 100.0) + " %";
                                    if (Number == 1) {
                                        mOilValueTv.setText(Number + "." + getResources().getString(R.string.realtime_oilstatus_per) + " " + PerValue + "\n");
                                    } else
                                        mOilValueTv.append(Number + "." + getResources().getString(R.string.realtime_oilstatus_per) + " " + PerValue + "\n");
                                } catch (Exception e) {
                                }
                            }

                            if (map.containsKey("AD")) {
                                value = map.get("AD");
                                Number += 1;
                                if (Number == 1) {
                                    mOilValueTv.setText(Number + "." + getResources().getString(R.string.realtime_oilstatus_ad) + " " + value + "\n");
                                } else
                                    mOilValueTv.append(Number + "." + getResources().getString(R.string.realtime_oilstatus_ad) + " " + value + "\n");
                            }

                            if (map.containsKey("VER")) {
                                value = map.get("VER");
                                Number += 1;
                                if (Number == 1) {
                                    mOilValueTv.setText(Number + "." + getResources().getString(R.string.realtime_oilstatus_ver) + " " + value);
                                } else
                                    mOilValueTv.append(Number + "." + getResources().getString(R.string.realtime_oilstatus_ver) + " " + value);
                            }

                            // The name column shows the sensor id. Without one it shows the
                            // unknown-id text, but only when at least one field was counted.
                            if (map.containsKey("SID")) {
                                value = map.get("SID");
                                mOilNameTv.setText(getResources().getString(R.string.realtime_oilstatus_sid) + " " + value);
                            } else {
                                if (Number > 0) {
                                    mOilNameTv.setText(getResources().getString(R.string.realtime_oilstatus_sid_unkown));
                                }

                            }

                            if (isFirstItem) {
                                mOilTypeTv.setText(getResources().getString(R.string.realtime_oilstatus));
                                isFirstItem = false;
                            }
                            // New rows go to the end of the table and into the cache; reused rows
                            // are already in place.
                            if (mOilData.size() != mOilChildRowList.size()) {

                                mTableLayout.removeView(oilChildView);
                                mTableLayout.addView(oilChildView);
                                count++;
                                mOilChildRowList.add(oilChildView);
                            }
                        }
                        mOilData.clear();
                        initialTablelayoutBackground();
                    }
                }
            }
        });
    }

    /**
     * Draws temperature sensors the same way setOilState draws oil, but without the REALTIME
     * check: rows are rebuilt when the sensor count changes and rewritten otherwise. Lines appear
     * in the order THS, TV, HV, and mTempData is cleared afterwards.
     */
    private void setTempState() {
        if (mTempData == null || mTempData.isEmpty()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mMainActivity) {
                    boolean isFirstItem = true;
                    if (mTempData.size() != mTempChildRowList.size()) {
                        for (int i = 0; i < mTempChildRowList.size(); i++) {
                            mTableLayout.removeView(mTempChildRowList.get(i));
                            count--;
                        }
                        mTempChildRowList.clear();
                    }

                    for (int i = 0; i < mTempData.size(); i++) {
                        TableRow tempChildView;
                        if (mTempData.size() == mTempChildRowList.size()) {
                            tempChildView = mTempChildRowList.get(i);
                        } else {
                            tempChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                        }
                        mTempTypeTv = (TextView) tempChildView.findViewById(R.id.base_info_type);
                        mTempNameTv = (TextView) tempChildView.findViewById(R.id.base_info_name);
                        mTempValueTv = (TextView) tempChildView.findViewById(R.id.base_info_value);
                        HashMap<String, String> map = mTempData.get(i);
                        int Number = 0;
                        String value;
                        // THS shows connected only for the value 1. It always replaces the text
                        // with the number 1, and it is counted even when its value does not parse.
                        if (map.containsKey("THS")) {
                            value = map.get("THS");
                            try {
                                String ths = "";
                                if (Integer.parseInt(value) == 1) {
                                    ths = getResources().getString(R.string.realtime_tempstatus_ths_conn);
                                } else {
                                    ths = getResources().getString(R.string.realtime_tempstatus_ths_noconn);
                                }
                                mTempValueTv.setText(1 + "." + getResources().getString(R.string.realtime_tempstatus_ths) + " " + ths + "\n");
                            } catch (Exception e) {

                            }
                            Number += 1;
                        }

                        if (map.containsKey("TV")) {
                            value = map.get("TV");
                            Number += 1;
                            try {
                                // TV is in hundredths of a degree. Example: "2550" shows as 25.5
                                // with the Celsius label, or as its Fahrenheit conversion with
                                // that label when tempUnit is 1.
                                String TvValue = String.valueOf(Double.parseDouble(value) / 100.0) + " " + getString(R.string.device_status_temperature_unit);
                                if (1 == FragmentDeviceBaseInfo_backup.this.tempUnit) {
                                    TvValue = String.valueOf(FormatAndTransitUtil.temperatureCToF(Double.parseDouble(value) / 100.0)) + " " + getString(R.string.device_status_fahrenheit_unit);
                                }
                                if (Number == 1) {
                                    mTempValueTv.setText(Number + "." + getResources().getString(R.string.realtime_tempstatus_tv) + " " + TvValue + "\n");
                                } else
                                    mTempValueTv.append(Number + "." + getResources().getString(R.string.realtime_tempstatus_tv) + " " + TvValue + "\n");
                            } catch (Exception e) {

                            }
                        }

                        if (map.containsKey("HV")) {
                            value = map.get("HV");
                            Number += 1;
                            try {
                                // HV is in hundredths of a percent: "4500" shows as 45.0 %.
                                String HvValue = String.valueOf(Double.parseDouble(value) / 100.0) + " %";
                                if (Number == 1) {
                                    mTempValueTv.setText(Number + "." + getResources().getString(R.string.realtime_tempstatus_hv) + " " + HvValue);
                                } else
                                    mTempValueTv.append(Number + "." + getResources().getString(R.string.realtime_tempstatus_hv) + " " + HvValue);
                            } catch (Exception e) {

                            }
                        }

                        if (map.containsKey("SID")) {
                            value = map.get("SID");
                            mTempNameTv.setText(getResources().getString(R.string.realtime_tempstatus_sid) + " " + value);
                        } else {
                            if (Number > 0) {
                                mTempNameTv.setText(getResources().getString(R.string.realtime_tempstatus_sid_unknown));
                            }
                        }

                        if (isFirstItem) {
                            mTempTypeTv.setText(getResources().getString(R.string.realtime_tempstatus));
                            isFirstItem = false;
                        }

                        if (mTempData.size() != mTempChildRowList.size()) {
                            mTableLayout.removeView(tempChildView);
                            mTableLayout.addView(tempChildView);
                            count++;
                            mTempChildRowList.add(tempChildView);
                        }
                    }
                    mTempData.clear();
                    initialTablelayoutBackground();
                }
            }
        });
    }

    /**
     * Adds one block per server slot whose address is non-empty and whose enable value is 1.
     * Blocks are numbered from 1 among the slots shown. Each block shows the link state, the
     * module and protocol names from TypeUtils, and the host and port from "host:port". Every
     * array is read at index i up to getCmsn(), so each must have at least that many entries.
     */
    public void setServerStatus() {
        // This local count hides the row counter field, which is updated through this.count below.
        int count = mServerState.getCmsn();
        Integer[] enables = mServerState.getEnables();
        Integer[] connStatusArray = mServerState.getCs();
        String[] serverIpArray = mServerState.getAdd();
        Integer[] pArray = mServerState.getCpt();
        Integer[] sArray = mServerState.getM();

        TableLayout serverChildView = null;
        // Example: slot 0 disabled, slot 1 enabled with an address, slot 2 without an address
        // gives one block, titled with the number 1.
        int index = 0;
        for (int i = 0; i < count; i++) {
            if (!StringUtils.isEmpty(serverIpArray[i]) && enables[i] == 1) {
                index++;

                serverChildView = (TableLayout) mLayoutInflater.inflate(R.layout.device_profile_base_info_server_item_even, null, false);

                // 按配置隐藏服务器协议类型
                View view = serverChildView.findViewById(R.id.layout_prorocol_type);
                if (!VersionHolder.getCommon().showBaseInfoServerStatusProtocolType()) {
                    view.setVisibility(View.GONE);
                }

                TextView srverTypeTextView = (TextView) serverChildView.findViewById(R.id.base_info_server_type);
                TextView srverStatusTextView = (TextView) serverChildView.findViewById(R.id.base_info_server_status);
                TextView netTypeTextView = (TextView) serverChildView.findViewById(R.id.base_info_server_net_type);
                TextView protocolTypeTextView = (TextView) serverChildView.findViewById(R.id.base_info_server_protocol_type);
                TextView regAddressTextView = (TextView) serverChildView.findViewById(R.id.base_info_server_reg_address);
                TextView portNumberTextView = (TextView) serverChildView.findViewById(R.id.base_info_server_port_number);

                srverTypeTextView.setText(getResources().getString(R.string.server_type) + " " + index);
                // A status of zero or less shows disconnected; any positive value shows connected.
                if (connStatusArray[i] <= 0) {
                    srverStatusTextView.setText(getResources().getString(R.string.server_disconnected));
                } else {
                    srverStatusTextView.setText(getResources().getString(R.string.server_connected));
                }

                int netType = sArray[i];
                String stringS = TypeUtils.getCommunicationModule(getActivity().getApplicationContext(), netType);
                netTypeTextView.setText(stringS);

                int protocolType = mServerState.getCpt()[i];
                String stringP = TypeUtils.getProtocolType(getActivity().getApplicationContext(), protocolType);
                protocolTypeTextView.setText(stringP);

                if (serverIpArray[i] != null) {
                    // An address without exactly one colon leaves the address and port columns as
                    // inflated. A port that is not a number is skipped, with only a stack trace.
                    String[] serverIpAddress = serverIpArray[i].split(":");
                    if (serverIpAddress.length == 2) {
                        String regAddress = serverIpAddress[0];
                        regAddressTextView.setText(regAddress);

                        String portNumber = serverIpAddress[1];

                        try {
                            Integer integer = Integer.valueOf(portNumber);
                            portNumberTextView.setText(portNumber);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                mTableLayout.addView(serverChildView);
                // A server block counts as five rows for fillItem.
                this.count += 5;
            } else {
                continue;
            }
        }
        initialTablelayoutBackground();
    }

    /**
     * Clears the table, then draws two rows per IO line (status and use), an ACC row and a pulse
     * row, all on the UI thread. When the version moves ACC and pulse to the others tab, IO rows
     * appear only outside it and ACC and pulse only inside it; otherwise everything is drawn. Null
     * entries are skipped but still advance the IO number.
     */
    public void setIOStatus(final IOInfo[] infoList, final AccInfo accInfo, final PluseInfo pluseInfo) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mMainActivity) {

                    // resetViewValue also clears the fault maps and zeroes count, so this draw
                    // starts from an empty table.
                    resetViewValue();

                    TableRow ioChildView = null;
                    boolean isFirstItem = true;
                    TextView nameTextView = null;
                    TextView valueTextView = null;

                    if (infoList != null) {
                        for (int i = 0; i < infoList.length; i++) {
                            if (infoList[i] == null) continue;

                            Log.d(TAG, "ioInfo[" + i + "].status=" + infoList[i].status + " ioInfo[" + i
                                    + "].use=" + infoList[i].use);
                            ioChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                            ioChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
                            TextView typeTextView = (TextView) ioChildView.findViewById(R.id.base_info_type);
                            nameTextView = (TextView) ioChildView.findViewById(R.id.base_info_name);
                            valueTextView = (TextView) ioChildView.findViewById(R.id.base_info_value);

                            // The configured name NSER replaces the numbered label when the
                            // version asks for it.
                            if (VersionHolder.getCommon().showBaseInfoIOConfiguredName()) {
                                typeTextView.setText(infoList[i].nser);
                            } else
                                typeTextView.setText(getResources().getString(R.string.io)
                                        + " " + (i + 1));

                            nameTextView.setText(getResources().getString(R.string.io_status_status));

                            // IO indexes 2 and 3, the third and fourth lines, are renamed as the
                            // two panic buttons, replacing either label set above.
                            if (VersionHolder.getCommon().showBaseInfoIOpanicBtnName()) {
                                if (i == 2) {
                                    typeTextView.setText(getString(R.string.panic_btn_1));
                                } else if (i == 3) {
                                    typeTextView.setText(getString(R.string.panic_btn_2));
                                }
                            }

                            // Status 0 is low, 1 high, 2 open circuit, 3 closed circuit, and
                            // anything else not acquired. Only 1 to 3 use the failure color.
                            if (infoList[i].status == 0) {
                                valueTextView.setText(getResources().getString(R.string.io_status_status_low));
                                valueTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                            } else if (infoList[i].status == 1) {
                                valueTextView.setText(getResources().getString(R.string.io_status_status_hight));
                                valueTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                            } else if (infoList[i].status == 2) {
                                valueTextView.setText(getResources().getString(R.string.io_status_status_open_circuit));
                                valueTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                            } else if (infoList[i].status == 3) {
                                valueTextView.setText(getResources().getString(R.string.io_status_status_closed_circuit));
                                valueTextView.setTextColor(getResources().getColor(R.color.execute_failed));
                            } else {
                                valueTextView.setText(getResources().getString(R.string.io_status_status_not_acquired));
                                valueTextView.setTextColor(getResources().getColor(R.color.text_half_transparent));
                            }

                            TableRow ioChildView2 = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                            ioChildView.setBackgroundResource(R.drawable.profile_text_item_bg_default);
                            TextView typeTextView2 = (TextView) ioChildView2.findViewById(R.id.base_info_type);
                            TextView nameTextView2 = (TextView) ioChildView2.findViewById(R.id.base_info_name);
                            TextView valueTextView2 = (TextView) ioChildView2.findViewById(R.id.base_info_value);
                            ioChildView2.setBackgroundResource(R.drawable.profile_text_item_bg);
                            typeTextView2.setText("");
                            nameTextView2.setText(getResources().getString(R.string.io_status_use));
                            valueTextView2.setText(getIOUseResourceId(infoList[i].use));

                            // Reads as: the version keeps ACC and pulse in this tab, or it moves
                            // them and this is not the others tab, because && binds tighter than
                            // ||.
                            if (!VersionHolder.getCommon().showBaseIfoAccPauseInOthersTab()
                                    || VersionHolder.getCommon().showBaseIfoAccPauseInOthersTab()
                                    && !isInOthersTab) {
                                mTableLayout.addView(ioChildView);
                                mTableLayout.addView(ioChildView2);
                                count += 2;
                            }
                        }
                    }

                    if (accInfo != null) {
                        Log.d(TAG, "accInfo.nAcc=" + accInfo.nAcc);
                        TableRow accChild = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                        accChild.setBackgroundResource(R.drawable.profile_text_item_bg_default);

                        TextView accTypeView = (TextView) accChild.findViewById(R.id.base_info_type);
                        TextView accNameView = (TextView) accChild.findViewById(R.id.base_info_name);
                        TextView accValueView = (TextView) accChild.findViewById(R.id.base_info_value);

                        accTypeView.setText(getResources().getString(R.string.acc));
                        accNameView.setText(getResources().getString(R.string.acc_status));

                        // nAcc -1 shows not acquired, 1 shows on, and any other value shows off.
                        if (accInfo.nAcc == -1) {
                            accValueView.setText(getResources().getString(R.string.io_status_status_not_acquired));
                        } else if (accInfo.nAcc == 1) {
                            accValueView.setText(getResources().getString(R.string.acc_status_on));
                        } else {
                            accValueView.setText(getResources().getString(R.string.acc_status_off));
                        }

                        if (!VersionHolder.getCommon().showBaseIfoAccPauseInOthersTab()
                                || VersionHolder.getCommon().showBaseIfoAccPauseInOthersTab()
                                && isInOthersTab) {
                            mTableLayout.addView(accChild);
                            count += 1;
                        }
                    }

                    if (pluseInfo != null) {
                        Log.d(TAG, "pluseInfo.nCount=" + pluseInfo.nCount);

                        TableRow pluseChild = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                        pluseChild.setBackgroundResource(R.drawable.profile_text_item_bg_default);
                        TextView pluseTypeView = (TextView) pluseChild.findViewById(R.id.base_info_type);
                        TextView pluseNameView = (TextView) pluseChild.findViewById(R.id.base_info_name);
                        TextView pluseValueView = (TextView) pluseChild.findViewById(R.id.base_info_value);

                        pluseTypeView.setText(getResources().getString(R.string.pulse));
                        pluseNameView.setText(getResources().getString(R.string.pulse_count));

                        // -1 shows not acquired; any other count is shown as it is.
                        if (pluseInfo.nCount == -1) {
                            pluseValueView.setText(getResources().getString(R.string.io_status_status_not_acquired));
                        } else {
                            pluseValueView.setText(pluseInfo.nCount + "");
                        }
                        if (!VersionHolder.getCommon().showBaseIfoAccPauseInOthersTab()
                                || VersionHolder.getCommon().showBaseIfoAccPauseInOthersTab()
                                && isInOthersTab) {
                            mTableLayout.addView(pluseChild);
                            count += 1;
                        }
                    }

                    initialTablelayoutBackground();
                }
            }
        });
    }

    /**
     * Alternates two backgrounds down the table, counting each direct TableRow and each visible
     * row inside a nested TableLayout, so server blocks continue the stripes. Example: a row, a
     * server block with three visible rows, then a row give bg, default, bg, default, bg. Other
     * child types are skipped.
     */
    private void initialTablelayoutBackground() {
        boolean isEven = false;
        for (int i = 0; i < mTableLayout.getChildCount(); i++) {
            View view = mTableLayout.getChildAt(i);
            if (view instanceof TableRow) {
                isEven = !isEven;
                int resId = R.drawable.profile_text_item_bg;
                if (!isEven) {
                    resId = R.drawable.profile_text_item_bg_default;
                }
                view.setBackgroundResource(resId);
            } else if (view instanceof TableLayout) {
                for (int j = 0; j < ((TableLayout) view).getChildCount(); j++) {
                    View view2 = ((TableLayout) view).getChildAt(j);
                    if (view2.getVisibility() != View.GONE) {
                        isEven = !isEven;
                        int resId = R.drawable.profile_text_item_bg;
                        if (!isEven) {
                            resId = R.drawable.profile_text_item_bg_default;
                        }
                        view2.setBackgroundResource(resId);
                    }
                }

            }
        }
    }

    /**
     * Writes OBD and six-axis values into the OBD rows on the UI thread; callers pass one of the
     * two and null for the other. Raw values are in hundredths, so S 6050 shows 60.5. Brake B 0
     * shows no, above 0 yes, and a negative B leaves the previous text.
     */
    public void setOBDData(final OBDInfo obdInfo, final X6Info x6info) {

        // Until the OBD tab has been drawn there are no rows, so pushed data is dropped here.
        if (mOBDDataView == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mMainActivity) {
                    if (null != obdInfo) {
                        mOBDDataView.mOBDValueTextViewS.setText(String.valueOf(obdInfo.S / 100.0) + " "
                                + getResources().getString(R.string.obd_unit_speed));
                        mOBDDataView.mOBDValueTextViewR.setText(String.valueOf(obdInfo.R / 100.0) + " "
                                + getResources().getString(R.string.obd_unit_rotation));
                        mOBDDataView.mOBDValueTextViewWT.setText(String.valueOf(obdInfo.WT / 100.0) + " "
                                + getResources().getString(R.string.obd_unit_temperature));
                        mOBDDataView.mOBDValueTextViewT.setText(String.valueOf(obdInfo.T / 100.0) + " "
                                + getResources().getString(R.string.obd_unit_distance));
                        mOBDDataView.mOBDValueTextViewTY.setText(String.valueOf(obdInfo.TY / 100.0) + " "
                                + getResources().getString(R.string.obd_unit_oil));
                        mOBDDataView.mOBDValueTextViewDL.setText(String.valueOf(obdInfo.DL / 100.0) + " "
                                + getResources().getString(R.string.obd_unit_distance));
                        mOBDDataView.mOBDValueTextViewDY.setText(String.valueOf(obdInfo.DY / 100.0) + " "
                                + getResources().getString(R.string.obd_unit_oil));

                        if (obdInfo.B == 0) {
                            mOBDDataView.mOBDValueTextViewB.setText(getResources().getString(R.string.obd_brake_no));
                        } else if (obdInfo.B > 0) {
                            mOBDDataView.mOBDValueTextViewB.setText(getResources().getString(R.string.obd_brake_yes));
                        }
                        mOBDDataView.mOBDValueTextViewA.setText(String.valueOf(obdInfo.A / 100.0));
                        if (mOBDDataView != null && mOBDDataView.mEngineHoursValue != null) {
                            // The engine hours row exists only when the version turns it on.
                            mOBDDataView.mEngineHoursValue.setText(getTimeFromSeconds(obdInfo.getRuntime()));
                        }
                    }

                    if (null != x6info) {
                        mOBDDataView.mZhouValueTextViewX.setText(String.valueOf(x6info.X / 100.0) + " "
                                + getResources().getString(R.string.zhou_unit_g));
                        mOBDDataView.mZhouValueTextViewY.setText(String.valueOf(x6info.Y / 100.0) + " "
                                + getResources().getString(R.string.zhou_unit_g));
                        mOBDDataView.mZhouValueTextViewZ.setText(String.valueOf(x6info.Z / 100.0) + " "
                                + getResources().getString(R.string.zhou_unit_g));
                        mOBDDataView.mZhouValueTextViewAX.setText(String.valueOf(x6info.AX / 100.0) + " "
                                + getResources().getString(R.string.zhou_unit_rad));
                        mOBDDataView.mZhouValueTextViewAY.setText(String.valueOf(x6info.AY / 100.0) + " "
                                + getResources().getString(R.string.zhou_unit_rad));
                        mOBDDataView.mZhouValueTextViewAZ.setText(String.valueOf(x6info.AZ / 100.0) + " "
                                + getResources().getString(R.string.zhou_unit_rad));
                    }
                }
            }
        });
    }

    /** 获取IO口使用状态字符串资源 拼接io_status_use_%d 例io_status_use_0 */
    public int getIOUseResourceId(int nUse) {
        // Looks up the string io_status_use_<n> by name at run time. getIdentifier returns 0 when
        // no such string exists, which falls back to R.string.none; for example, use 7 with no
        // io_status_use_7 string gives none.
        String prefix = "io_status_use_" ;
        int resId = getResources().getIdentifier(prefix + nUse, "string", getContext().getPackageName());
        if (0 == resId) return R.string.none;
        return resId;
    }

    /** 获取故障资源 */
    public int getFaultResourceId(int nFaultId) {
        // Fault ids 1 to 8 each have their own string; any other id, 0 and negatives included,
        // shows unknown.
        switch (nFaultId) {
            case 1:
                return R.string.fault_1;
            case 2:
                return R.string.fault_2;
            case 3:
                return R.string.fault_3;
            case 4:
                return R.string.fault_4;
            case 5:
                return R.string.fault_5;
            case 6:
                return R.string.fault_6;
            case 7:
                return R.string.fault_7;
            case 8:
                return R.string.fault_8;
            default:
                return R.string.unknown;
        }
    }

    /**
     * Empties the table and the fault collections and zeroes count. The cached oil and temperature
     * rows stay in their lists, so setOilAndTempView can add them back.
     */
    private void resetViewValue() {
        mTableLayout.removeAllViews();
        count = 0;
        mVideoFaultMap.clear();
        mStorageFaultMap.clear();
        mGpsSet.clear();
    }

    /**
     * Pads the table with blank rows until count reaches seven. Example: count 4 adds 3 rows;
     * count 9 adds none.
     */
    public void fillItem() {
        Log.d(TAG, "fillItem() count=" + count);
        int fill = 7 - count;
        Log.d(TAG, "fillItem() fill=" + fill);
        if (fill > 0) {
            for (int i = 0; i < fill; i++) {
                TableRow fillRow = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                TextView fillValue = (TextView) fillRow.findViewById(R.id.base_info_value);
                fillValue.setText("");
                mTableLayout.addView(fillRow);
                count++;
            }
        }
    }

    /**
     * Replaces any running timer with one that fires at once and then every PERIOD milliseconds.
     * In REALTIME, each tick cancels the current query and starts a new realtime one. AsyncTask
     * must be started from the main thread, which is why the tick posts the work instead of
     * starting the task itself.
     */
    @SuppressWarnings("static-access")
    public void startupRealtimeStateTimer() {
        shutdownRealtimeStateTimer();
        mRealTimeStateTimer = new Timer();
        mRealTimeStateTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Other tabs are not polled; they refresh on a click or through pushed messages.
                if (mCurrentState != REALTIME) return;
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        freeQueryRealtimeFaultAsyncTask();
                        mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
                        mQueryRealtimeFaultAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), REALTIME);
                    }
                });
            }
        }, 0, PERIOD);
    }

    /**
     * Cancelling a Timer also discards its scheduled task. The null check lets this run when no
     * timer exists.
     */
    public void shutdownRealtimeStateTimer() {
        if (null != mRealTimeStateTimer) {
            mRealTimeStateTimer.cancel();
            mRealTimeStateTimer = null;
        }
    }

    /**
     * The same cancel and clear as in executeQuery, without starting a new task.
     */
    private void freeQueryRealtimeFaultAsyncTask() {
        if (null != mQueryRealtimeFaultAsyncTask) {
            mQueryRealtimeFaultAsyncTask.cancel(true);
            mQueryRealtimeFaultAsyncTask = null;
        }
    }

    /**
     * Runs the query for one state on an executor thread and draws the result in onPostExecute.
     * Results travel through fragment fields such as mV5FaultReportEntity, mServerState,
     * mIOStatusInfo and tempUnitString rather than the task's own result, so a later task
     * overwrites them.
     */
    private class QueryRealtimeFaultAsyncTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the first query after a tab change shows the parent's loading indicator; timer
            // refreshes skip it.
            if (isRefreshFirst) {
                if (mParentFragment instanceof FragmentProfile) {
                    ((FragmentProfile) mParentFragment).load();
                }
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Every state except calibration starts its drawing from an empty table and cleared
            // fault maps.
            if (mCurrentState != ADJUST_X6) resetViewValue();

            if (isRefreshFirst) {
                if (mParentFragment instanceof FragmentProfile) {
                    ((FragmentProfile) mParentFragment).unLoad();
                }
            }

            // Parses MDVR.GSP.TM for the temperature unit. Example: {"MDVR":{"GSP":{"TM":1}}} sets
            // tempUnit to 1; TM given as null sets 0; a missing TM keeps the previous unit.
            if (!TextUtils.isEmpty(tempUnitString)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(tempUnitString);
                    if (jsonObject.has("MDVR")) {
                        JSONObject jsMdvr = jsonObject.getJSONObject("MDVR");
                        if (jsMdvr.has("GSP")) {
                            JSONObject jsGsp = jsMdvr.getJSONObject("GSP");
                            if (jsGsp.has("TM")) {
                                if (jsGsp.get("TM") != null && !jsGsp.getString("TM").equals("null")) {
                                    tempUnit = jsGsp.getInt("TM");
                                } else tempUnit = 0;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Cleared only after the indicator has been hidden above, so timer ticks that follow
            // draw without it.
            isRefreshFirst = false;
            // The state is read at completion, not taken from the value the task was started with.
            if (mCurrentState == REALTIME || mCurrentState == HISTORY) {
                //故障
                if (mV5FaultReportEntity != null) {
                    parseFault();
                    setVideoFault();
                    setStorageFault();
                    setGpsFualt();
                }
                // Passes the current server state to EasyCheckUtils on each realtime or history
                // result, whichever query last fetched it.
                EasyCheckUtils.saveServerInfo(getContext(), mServerState);
                //设备状态
                if (mCurrentState == REALTIME) {
                    if (null != mContext) {
                        setDeviceStateView();
                    }
                    //电池
                    showBatteryInfo();
                    // The order matters: status rows first, then battery rows, then the cached oil
                    // and temperature rows moved to the bottom.
                    setOilAndTempView();
                }
            } else if (mCurrentState == SERVER) {
                if (mServerState != null) {
                    setServerStatus();
                }
            } else if (mCurrentState == IOINTERFACE) {
                if (mIOStatusInfo != null) {

                    try {
                        JSONObject obj = new JSONObject(mIOStatusInfo);
                        Log.v(TAG, "obj = " + obj.toString());
                        // Nulled first, so an answer without an IO key leaves no IO rows from an
                        // earlier parse.
                        mIOInfoList = null;
                        analysisIoAccFn(obj);
                        Log.v(TAG, "pluseInfo.nCount =" + mPluseInfo.nCount);
                        setIOStatus(mIOInfoList, mAccInfo, mPluseInfo);
                        // In the others tab the version may also switch uploads on and append the
                        // status rows. setIOStatus has already run here, because runOnUiThread on
                        // the UI thread runs at once, so these rows follow its rows.
                        if (VersionHolder.getCommon().showBaseInfoVoltageInOthersTab()
                                && isInOthersTab) {
                            //发送命令
                            setAllSwitch(true);
                            //电池电压/额外的电压显示
                            setDeviceStateView();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            } else if (mCurrentState == OBDDATA) {
                if (mContext != null) {
                    // A new OBDDataView clears the table in addView and builds placeholder rows,
                    // which setOBDData later fills from pushed messages.
                    mOBDDataView = new OBDDataView();
                    mOBDDataView.addView();
                }
            } else if (mCurrentState == ADJUST_X6) {
                // After calibration the state returns to OBDDATA without a redraw, and uploads are
                // switched back on.
                mCurrentState = OBDDATA;
                setAllSwitch(true);
            }
        }

        /**
         * Runs on an executor thread. It fetches the temperature unit, then the data for the
         * requested state. REALTIME and OBDDATA also switch uploads on; REALTIME fetches the
         * server state only once; OBDDATA starts the VIN request; ADJUST_X6 sends both calibration
         * commands. It returns null in every case.
         */
        @Override
        protected Void doInBackground(Integer... params) {
            int state = params[0];
            tempUnitString = mGeneral.getTempUnit();
            Log.d(TAG, "tempType is " + tempUnit);
            if (state == REALTIME) {
                setAllSwitch(true);
                mV5FaultReportEntity = mGeneral.queryFaultReport();

                if (mServerState == null) {
                    mServerState = mGeneral.queryServerStatus();
                }
            } else if (state == HISTORY) {
                mV5FaultReportEntity = mGeneral.queryHistoryFaultReport();
            } else if (state == SERVER) {
                mServerState = mGeneral.queryServerStatus();
            } else if (state == IOINTERFACE) {
                mIOStatusInfo = mGeneral.queryIOStatusInfo();
            } else if (state == OBDDATA) {
                setAllSwitch(true);
                getVIN();
            } else if (state == ADJUST_X6) {
                mGeneral.adjustSixAxis();
                mGeneral.setAdjustSixAxisWithExtern();
            }

            return null;
        }
    }

    /**
     * Handles device pushes decoded as UTF-8 JSON. UPLOADGPSINFO carries OBD, six-axis, GPS,
     * status, lock, oil (OS) and temperature (TH) data in PARAM, each handed to its row updater.
     * UPDATEIOSTATUS carries IO data parsed as the IO query is, then redrawn. Messages without
     * PARAM are ignored, and JSON errors are only logged.
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType iMsgType, byte[] bytes, int length, int errorType) {
        if (bytes == null) return;
        // The full array is decoded as UTF-8, whatever the length argument says.
        String json = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        LogManager.d(TAG, "deviceMsgCallback json is " + json);
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("KEY") && obj.getString("KEY").equals("UPLOADGPSINFO")) {
                if (!obj.has("PARAM")) return;
                String param = obj.getString("PARAM");
                LogManager.d(TAG, "paramObj is " + param);
                JSONObject paramObj = new JSONObject(param);

                // LOCKSTA decides whether the car state row shows and, when it is 1, the lock
                // flag. A missing LOCKSTA keeps the previous lock flag.
                isExistCs = paramObj.has("LOCKSTA");
                if (isExistCs)
                    isDeviceLocked = paramObj.getInt("LOCKSTA") == 1;
                LogManager.d(TAG, "---->" + param);
                BaseInfoEntity baseInfoEntity = new Gson().fromJson(param, BaseInfoEntity.class);
                OBDInfo obdInfo = baseInfoEntity.getObdInfo();
                // OBD and six-axis values are sent in two separate calls, each passing null for
                // the other part.
                setOBDData(obdInfo, null);
                if (obdInfo != null) {
                    if (VersionHolder.getCommon().showBaseInfoOBDConnectStatus()) {
                        setObdConnectStatus(obdInfo.getObdConnectStatus());
                        // Example: a runtime of 3725 seconds gives "1 Hours 2 Minutes 5 Seconds".
                        StringBuilder time = getTimeFromSeconds(obdInfo.getRuntime());
                        //接收主动上传的OBD数据中的runTime字段,设置给引擎运行时间
                        if (mOBDDataView != null && mOBDDataView.mEngineHoursValue != null) {
                            // The text is set through a post on the row's own view, so it runs on
                            // the UI thread.
                            mOBDDataView.mEngineHoursValue.post(FragmentDeviceBaseInfo_backupEngineHoursTask.create(this, time));
                        }
                    }
                }
                setOBDData(null, baseInfoEntity.getX6Info());

                if (baseInfoEntity.getGpsInfo() != null) {
                    double speed = baseInfoEntity.getGpsInfo().getSpeed();
                    // A zero speed is skipped, so the last non-zero speed stays on screen.
                    if (0 != speed) {
                        // The GPS speed is divided by 1.609344 to get miles and by 100 for its
                        // scale. Example: 10000 becomes about 62.137 before formatting.
                        String mph = FormatAndTransitUtil.retainTowDecimal(speed / 1.609344 / 100);
                        // The speed goes into the stored status, so its other rows, batteries and
                        // lock state stay for the next redraw.
                        DeviceStatus deviceStatus = this.deviceStatus != null ? this.deviceStatus : new DeviceStatus(null, null, mph, "1");
                        deviceStatus.setSpeed(mph);
                        // Speed unit "1" makes setDeviceState show the mile label.
                        deviceStatus.setSpeedUnit("1");
                        deviceStatus.setDeviceLocked(isDeviceLocked);
                        setDeviceState(deviceStatus);
                    }
                }
                // A full status in the message is normalized and replaces the stored one,
                // including the speed just set above.
                DeviceStatus deviceStatus = baseInfoEntity.getDeviceStatus();
                if (deviceStatus != null) {
                    deviceStatus = assembleDeviceStatus(deviceStatus);
                    setDeviceState(deviceStatus);
                }
                // Oil rows are drawn only when OS is present; assembleOilState refills mOilData
                // first.
                if (paramObj.has("OS")) {
                    assembleOilState(paramObj);
                    setOilState();
                }
                // TH entries are appended to mTempData, which setTempState clears after drawing.
                if (paramObj.has("TH")) {
                    assembleTempretuareState(paramObj);
                    setTempState();
                }
            } else if (obj.has("KEY") && obj.getString("KEY").equals("UPDATEIOSTATUS")) {
                if (!obj.has("PARAM")) return;
                JSONObject paramObj = obj.getJSONObject("PARAM");
                // Unlike the query path, mIOInfoList is not cleared first, so a message without IO
                // keeps the previous IO list.
                analysisIoAccFn(paramObj);
                Log.v(TAG, "pluseInfo.nCount =" + mPluseInfo.nCount);
                setIOStatus(mIOInfoList, mAccInfo, mPluseInfo);
            }
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Formats a count of seconds. Hours come first; minutes follow only when at least 60 seconds
     * remain after the hours, and seconds only when non-zero. Examples: 90 gives "1 Minutes 30
     * Seconds", 3630 gives "1 Hours " alone, and 0 or less gives an empty builder.
     */
    @NonNull
    private StringBuilder getTimeFromSeconds(int runTime) {
        StringBuilder sb = new StringBuilder();
        if (runTime >= 3600) {
            int hours = runTime / 3600;
            sb.append(hours).append(" Hours ");
            runTime = runTime % 3600;
            if (runTime >= 60) {
                int minutes = runTime / 60;
                int seconds = runTime % 60;
                sb.append(minutes).append(" Minutes ");
                if (seconds > 0) {
                    sb.append(seconds).append(" Seconds");
                }
            }
        } else if (runTime >= 60) {
            int minutes = runTime / 60;
            int seconds = runTime % 60;
            sb.append(minutes).append(" Minutes ");
            if (seconds > 0) {
                sb.append(seconds).append(" Seconds");
            }
        } else if (runTime > 0) {
            sb.append(runTime).append(" Seconds");
        }
        return sb;
    }

    /**
     * 设置OBD连接状态
     *
     * @param obdConnectStatus 0连接 其他未连接
     */
    private void setObdConnectStatus(int obdConnectStatus) {
        // Without OBD rows there is nothing to update. The text is posted through the connect
        // status row, so it runs on the UI thread.
        if (mOBDDataView == null) {
            return;
        }

        mOBDDataView.mOBDChildViewConnectStatus.post(new Runnable() {
            @Override
            public void run() {
                mOBDDataView.mOBDValueTextViewConnectStatus.setText(obdConnectStatus == 0
                        ? R.string.realtime_tempstatus_ths_conn
                        : R.string.realtime_tempstatus_ths_noconn);
            }
        });
    }

    /**
     * Converts the raw status fields in place. Voltage, battery voltage and speed are divided by
     * 100 and formatted. The temperature is the car value unless it is empty or zero, then the
     * device value, otherwise "0.0". The lock flag is copied in. Voltage and speed must parse as
     * numbers. Example: voltage "1250" becomes 12.5 before formatting; a missing battery voltage
     * becomes "0" and hides its row.
     */
    @NonNull
    private DeviceStatus assembleDeviceStatus(DeviceStatus deviceStatus) {
        double v = Double.parseDouble(deviceStatus.getVoltage());
        String carTemp = deviceStatus.getCarTemp();
        String devTemp = deviceStatus.getDeviceTemp();
        String speedUnit = deviceStatus.getSpeedUnit();
        String batVoltage = deviceStatus.getBatteryVoltage();
        String speed = deviceStatus.getSpeed();
        isExistBv = !TextUtils.isEmpty(batVoltage);
        if (!isExistBv) batVoltage = "0";
        double batVolt = Double.parseDouble(batVoltage);
        batVolt = batVolt / 100;
        String batVoltageStr = FormatAndTransitUtil.retainTowDecimal(batVolt);
        String usedTemp;
        // Example: a car value of "0" and a device value of "355" select "355" for formatting.
        if (carTemp == null || "".equals(carTemp) || Double.parseDouble(carTemp) == 0) {
            if (devTemp == null || "".equals(devTemp) || Double.parseDouble(devTemp) == 0) {
                usedTemp = "0.0";
            } else
                usedTemp = devTemp;
        } else
            usedTemp = carTemp;
        // The flag passed to getFormatedTemperature is true only when tempUnit is 1.
        if (1 == tempUnit) {
            usedTemp = FormatAndTransitUtil.getFormatedTemperature(usedTemp, true);
        } else {
            usedTemp = FormatAndTransitUtil.getFormatedTemperature(usedTemp, false);
        }
        deviceStatus.setVoltageStr(FormatAndTransitUtil.retainTowDecimal(v / 100));
        deviceStatus.setTemperature(usedTemp);
        deviceStatus.setSpeed(FormatAndTransitUtil.retainTowDecimal(Double.parseDouble(speed) / 100));
        deviceStatus.setSpeedUnit(speedUnit);
        deviceStatus.setBatteryVoltage(batVoltageStr);
        deviceStatus.setDeviceLocked(isDeviceLocked);
        return deviceStatus;
    }

    /**
     * Appends one map per element of the TH array, holding whichever of SID, THS, TV and HV the
     * element has. Elements with none of them are dropped. Values stay strings, and mTempData is
     * not cleared here.
     */
    private void assembleTempretuareState(JSONObject paramObj) throws JSONException {
        HashMap<String, String> map;
        JSONArray TempStatusArray = new JSONArray(paramObj.getString("TH"));
        for (int i = 0; i < TempStatusArray.length(); i++) {
            JSONObject obj = TempStatusArray.getJSONObject(i);
            map = new HashMap<>();
            if (obj.has("SID")) {
                map.put("SID", obj.getString("SID"));
            }
            if (obj.has("THS")) {
                map.put("THS", obj.getString("THS"));
            }
            if (obj.has("TV")) {
                map.put("TV", obj.getString("TV"));
            }
            if (obj.has("HV")) {
                map.put("HV", obj.getString("HV"));
            }
            if (!map.isEmpty()) {
                mTempData.add(map);
            }
        }
    }

    /**
     * Replaces mOilData with one map per element of the OS array, holding any of SID, OIL, AD,
     * PER, VER and OSS; empty elements are skipped. OS is read as a string and parsed again as an
     * array.
     */
    private void assembleOilState(JSONObject paramObj) throws JSONException {
        HashMap<String, String> map;
        JSONArray OilStatusArray = new JSONArray(paramObj.getString("OS"));
        mOilData.clear();
        for (int i = 0; i < OilStatusArray.length(); i++) {
            JSONObject obj = OilStatusArray.getJSONObject(i);
            map = new HashMap<>();
            if (obj.has("SID")) {
                map.put("SID", obj.getString("SID"));
            }
            if (obj.has("OIL")) {
                map.put("OIL", obj.getString("OIL"));
            }
            if (obj.has("AD")) {
                map.put("AD", obj.getString("AD"));
            }
            if (obj.has("PER")) {
                map.put("PER", obj.getString("PER"));
            }
            if (obj.has("VER")) {
                map.put("VER", obj.getString("VER"));
            }
            if (obj.has("OSS")) {
                map.put("OSS", obj.getString("OSS"));
            }
            if (!map.isEmpty()) {
                mOilData.add(map);
            }
        }
    }

    /**
     * The last VIN set by handleVinResult. An OBDDataView built later shows it, or an empty text
     * while it is still null.
     */
    private String VIN;

    /**
     * Holds the device status rows, so setDeviceState can update them in place.
     */
    public class DeviceStateView {
        /**
         * Gives code that holds only this view a reference to the outer fragment.
         */
        final FragmentDeviceBaseInfo_backup fragment = FragmentDeviceBaseInfo_backup.this;

        // 供电状态
        TableRow mVoltageChildView;
        TextView mVoltageTypeTextView;
        TextView mVoltageNameTextView;
        TextView mVoltageValueTextView;

        // 温度
        TableRow mTemperatureChildView;
        TextView mTemperatureTypeTextView;
        TextView mTemperatureNameTextView;
        TextView mTemperatureValueTextView;

        // 速度
        TableRow mSpeedChildView;
        TextView mSpeedTypeTextView;
        TextView mSpeedNameTextView;
        TextView mSpeedValueTextView;

        // 车辆状态
        TableRow mCarStateChildView;
        TextView mCarStateTypeTextView;
        TextView mCarStateNameTextView;
        TextView mCarStateValueTextView;
        Button mCarStateButton;

        // 电池电压
        TableRow mBatteryVoltageChildView;
        TextView mBatteryVoltageTypeTextView;
        TextView mBatteryVoltageNameTextView;
        TextView mBatteryVoltageValueTextView;

        // 添加VIEW并且设置值
        public void addView() {

            // Voltage and temperature rows are always added. Speed, battery voltage and car state
            // rows are added only when the version keeps voltage out of the others tab and this is
            // not the others tab. Each row shows 0.0 or normal until setDeviceState fills it.
            mVoltageChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mVoltageTypeTextView = (TextView) mVoltageChildView.findViewById(R.id.base_info_type);
            mVoltageNameTextView = (TextView) mVoltageChildView.findViewById(R.id.base_info_name);
            mVoltageValueTextView = (TextView) mVoltageChildView.findViewById(R.id.base_info_value);

            mVoltageTypeTextView.setText(getResources().getString(R.string.device_status));
            mVoltageNameTextView.setText(getResources().getString(R.string.device_status_voltage));
            mVoltageValueTextView.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.device_status_voltage_unit));
            mTableLayout.addView(mVoltageChildView);
            count++;

            mTemperatureChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mTemperatureTypeTextView = (TextView) mTemperatureChildView.findViewById(R.id.base_info_type);
            mTemperatureNameTextView = (TextView) mTemperatureChildView.findViewById(R.id.base_info_name);
            mTemperatureValueTextView = (TextView) mTemperatureChildView.findViewById(R.id.base_info_value);

            mTemperatureTypeTextView.setText("");
            // In the others tab the temperature row is labelled as CPU temperature.
            mTemperatureNameTextView.setText(getResources().getString(isInOthersTab ?
                    R.string.base_info_others_cpu_temerature : R.string.base_info_others_temerature));
            mTemperatureValueTextView.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.device_status_temperature_unit));

            mTableLayout.addView(mTemperatureChildView);
            count++;

            mSpeedChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mSpeedTypeTextView = (TextView) mSpeedChildView.findViewById(R.id.base_info_type);
            mSpeedNameTextView = (TextView) mSpeedChildView.findViewById(R.id.base_info_name);
            mSpeedValueTextView = (TextView) mSpeedChildView.findViewById(R.id.base_info_value);

            mSpeedTypeTextView.setText("");
            mSpeedNameTextView.setText(getResources().getString(R.string.device_status_speed));
            mSpeedValueTextView.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.device_status_speed_unit_km));

            if (!VersionHolder.getCommon().showBaseInfoVoltageInOthersTab()) {
                if (isInOthersTab == false) {
                    mTableLayout.addView(mSpeedChildView);
                    count++;
                }
            }

            mBatteryVoltageChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mBatteryVoltageTypeTextView = (TextView) mBatteryVoltageChildView.findViewById(R.id.base_info_type);
            mBatteryVoltageNameTextView = (TextView) mBatteryVoltageChildView.findViewById(R.id.base_info_name);
            mBatteryVoltageValueTextView = (TextView) mBatteryVoltageChildView.findViewById(R.id.base_info_value);

            mBatteryVoltageTypeTextView.setText("");
            mBatteryVoltageNameTextView.setText(getResources().getString(R.string.device_status_battery_voltage));
            mBatteryVoltageValueTextView.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.device_status_voltage_unit));

            if (!VersionHolder.getCommon().showBaseInfoVoltageInOthersTab()) {
                if (isInOthersTab == false) {
                    mTableLayout.addView(mBatteryVoltageChildView);
                    count++;
                }
            }

            mCarStateChildView = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mCarStateTypeTextView = (TextView) mCarStateChildView.findViewById(R.id.base_info_type);
            mCarStateNameTextView = (TextView) mCarStateChildView.findViewById(R.id.base_info_name);
            mCarStateValueTextView = (TextView) mCarStateChildView.findViewById(R.id.base_info_value);
            mCarStateButton = (Button) mCarStateChildView.findViewById(R.id.base_info_btn);
            mCarStateButton.setText(R.string.device_status_car_status_btn_unlock);
            // The unlock button starts hidden; setDeviceState shows it only for a locked device.
            mCarStateButton.setVisibility(View.GONE);

            mCarStateButton.setOnClickListener(new FragmentDeviceBaseInfo_backupUnlockCarListener(this));

            mCarStateTypeTextView.setText("");
            mCarStateNameTextView.setText(getResources().getString(R.string.device_status_car_status));
            mCarStateValueTextView.setText(getResources().getString(R.string.device_status_car_status_normal));
            mCarStateButton.setText(getResources().getString(R.string.device_status_car_status_btn_unlock));

            if (!VersionHolder.getCommon().showBaseInfoVoltageInOthersTab()) {
                if (isInOthersTab == false) {
                    mTableLayout.addView(mCarStateChildView);
                    count++;
                }
            }

            initialTablelayoutBackground();
        }
    }

    /**
     * Holds the OBD and six-axis rows built by addView and filled by setOBDData,
     * setObdConnectStatus, showEngineHours and handleVinResult.
     */
    public class OBDDataView {
        TableRow mOBDChildViewS;
        TextView mOBDTypeTextViewS;
        TextView mOBDNameTextViewS;
        TextView mOBDValueTextViewS;

        TableRow mOBDChildViewR;
        TextView mOBDTypeTextViewR;
        TextView mOBDNameTextViewR;
        TextView mOBDValueTextViewR;

        TableRow mOBDChildViewConnectStatus;
        TextView mOBDTypeTextViewConnectStatus;
        TextView mOBDNameTextViewConnectStatus;
        TextView mOBDValueTextViewConnectStatus;

        TableRow mOBDChildViewWT;
        TextView mOBDTypeTextViewWT;
        TextView mOBDNameTextViewWT;
        TextView mOBDValueTextViewWT;

        TableRow mOBDChildViewT;
        TextView mOBDTypeTextViewT;
        TextView mOBDNameTextViewT;
        TextView mOBDValueTextViewT;

        // 引擎运行时间
        TableRow mEngineHoursTableRow;
        TextView mEngineHoursType;
        TextView mEngineHoursName;
        TextView mEngineHoursValue;

        // vin号
        TableRow mVINTableRow;
        TextView mVINType;
        TextView mVINName;
        TextView mVINValue;

        TableRow mOBDChildViewTY;
        TextView mOBDTypeTextViewTY;
        TextView mOBDNameTextViewTY;
        TextView mOBDValueTextViewTY;

        TableRow mOBDChildViewDL;
        TextView mOBDTypeTextViewDL;
        TextView mOBDNameTextViewDL;
        TextView mOBDValueTextViewDL;

        TableRow mOBDChildViewDY;
        TextView mOBDTypeTextViewDY;
        TextView mOBDNameTextViewDY;
        TextView mOBDValueTextViewDY;

        TableRow mOBDChildViewB;
        TextView mOBDTypeTextViewB;
        TextView mOBDNameTextViewB;
        TextView mOBDValueTextViewB;

        TableRow mOBDChildViewA;
        TextView mOBDTypeTextViewA;
        TextView mOBDNameTextViewA;
        TextView mOBDValueTextViewA;

        TableRow mZhouChildViewX;
        TextView mZhouTypeTextViewX;
        TextView mZhouNameTextViewX;
        TextView mZhouValueTextViewX;

        TableRow mZhouChildViewY;
        TextView mZhouTypeTextViewY;
        TextView mZhouNameTextViewY;
        TextView mZhouValueTextViewY;

        TableRow mZhouChildViewZ;
        TextView mZhouTypeTextViewZ;
        TextView mZhouNameTextViewZ;
        TextView mZhouValueTextViewZ;

        TableRow mZhouChildViewAX;
        TextView mZhouTypeTextViewAX;
        TextView mZhouNameTextViewAX;
        TextView mZhouValueTextViewAX;

        TableRow mZhouChildViewAY;
        TextView mZhouTypeTextViewAY;
        TextView mZhouNameTextViewAY;
        TextView mZhouValueTextViewAY;

        TableRow mZhouChildViewAZ;
        TextView mZhouTypeTextViewAZ;
        TextView mZhouNameTextViewAZ;
        TextView mZhouValueTextViewAZ;

        TableRow mZhouChildViewCalibrate;
        TextView mZhouTypeTextViewCalibrate;
        TextView mZhouNameTextViewCalibrate;
        TextView mZhouValueTextViewCalibrate;

        Button mZhouAdjustButton;

        public void addView() {
            // Clears the table first, so these rows replace whatever tab was shown. count is not
            // advanced for them.
            resetViewValue();

            mOBDChildViewConnectStatus = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mOBDTypeTextViewConnectStatus = (TextView) mOBDChildViewConnectStatus.findViewById(R.id.base_info_type);
            mOBDNameTextViewConnectStatus = (TextView) mOBDChildViewConnectStatus.findViewById(R.id.base_info_name);
            mOBDValueTextViewConnectStatus = (TextView) mOBDChildViewConnectStatus.findViewById(R.id.base_info_value);
            mOBDTypeTextViewConnectStatus.setText(getResources().getString(R.string.obd));
            mOBDNameTextViewConnectStatus.setText(getResources().getString(R.string.device_module_bluetooth_connstatus));
            mOBDValueTextViewConnectStatus.setText(getResources().getString(R.string.realtime_tempstatus_ths_noconn));

            mOBDChildViewS = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            // These fixed backgrounds are overwritten by initialTablelayoutBackground at the end.
            mOBDChildViewS.setBackgroundResource(R.drawable.profile_text_item_bg);
            mOBDTypeTextViewS = (TextView) mOBDChildViewS.findViewById(R.id.base_info_type);
            mOBDNameTextViewS = (TextView) mOBDChildViewS.findViewById(R.id.base_info_name);
            mOBDValueTextViewS = (TextView) mOBDChildViewS.findViewById(R.id.base_info_value);
            // 可以选择显示或者隐藏
            if (VersionHolder.getCommon().showBaseInfoOBDConnectStatus()) {
                mOBDTypeTextViewS.setText("");
            } else {
                mOBDTypeTextViewS.setText(getResources().getString(R.string.obd));
            }

            mOBDNameTextViewS.setText(getResources().getString(R.string.obd_S));
            mOBDValueTextViewS.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.obd_unit_speed));

            mOBDChildViewR = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mOBDChildViewR.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            mOBDTypeTextViewR = (TextView) mOBDChildViewR.findViewById(R.id.base_info_type);
            mOBDNameTextViewR = (TextView) mOBDChildViewR.findViewById(R.id.base_info_name);
            mOBDValueTextViewR = (TextView) mOBDChildViewR.findViewById(R.id.base_info_value);

            mOBDTypeTextViewR.setText("");
            mOBDNameTextViewR.setText(getResources().getString(R.string.obd_R));
            mOBDValueTextViewR.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.obd_unit_rotation));

            mOBDChildViewWT = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mOBDChildViewWT.setBackgroundResource(R.drawable.profile_text_item_bg);
            mOBDTypeTextViewWT = (TextView) mOBDChildViewWT.findViewById(R.id.base_info_type);
            mOBDNameTextViewWT = (TextView) mOBDChildViewWT.findViewById(R.id.base_info_name);
            mOBDValueTextViewWT = (TextView) mOBDChildViewWT.findViewById(R.id.base_info_value);

            mOBDTypeTextViewWT.setText("");
            mOBDNameTextViewWT.setText(getResources().getString(R.string.obd_WT));
            mOBDValueTextViewWT.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.obd_unit_temperature));

            mOBDChildViewT = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mOBDChildViewT.setBackgroundResource(R.drawable.profile_text_item_bg_default);
            mOBDTypeTextViewT = (TextView) mOBDChildViewT.findViewById(R.id.base_info_type);
            mOBDNameTextViewT = (TextView) mOBDChildViewT.findViewById(R.id.base_info_name);
            mOBDValueTextViewT = (TextView) mOBDChildViewT.findViewById(R.id.base_info_value);

            mOBDTypeTextViewT.setText("");
            mOBDNameTextViewT.setText(getResources().getString(R.string.obd_T));
            mOBDValueTextViewT.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.obd_unit_distance));

            mOBDChildViewTY = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mOBDTypeTextViewTY = (TextView) mOBDChildViewTY.findViewById(R.id.base_info_type);
            mOBDNameTextViewTY = (TextView) mOBDChildViewTY.findViewById(R.id.base_info_name);
            mOBDValueTextViewTY = (TextView) mOBDChildViewTY.findViewById(R.id.base_info_value);

            mOBDTypeTextViewTY.setText("");
            mOBDNameTextViewTY.setText(getResources().getString(R.string.obd_TY));
            mOBDValueTextViewTY.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.obd_unit_oil));

            mOBDChildViewDL = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mOBDTypeTextViewDL = (TextView) mOBDChildViewDL.findViewById(R.id.base_info_type);
            mOBDNameTextViewDL = (TextView) mOBDChildViewDL.findViewById(R.id.base_info_name);
            mOBDValueTextViewDL = (TextView) mOBDChildViewDL.findViewById(R.id.base_info_value);

            mOBDTypeTextViewDL.setText("");
            mOBDNameTextViewDL.setText(getResources().getString(R.string.obd_DL));
            mOBDValueTextViewDL.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.obd_unit_distance));

            mOBDChildViewDY = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mOBDTypeTextViewDY = (TextView) mOBDChildViewDY.findViewById(R.id.base_info_type);
            mOBDNameTextViewDY = (TextView) mOBDChildViewDY.findViewById(R.id.base_info_name);
            mOBDValueTextViewDY = (TextView) mOBDChildViewDY.findViewById(R.id.base_info_value);

            mOBDTypeTextViewDY.setText("");
            mOBDNameTextViewDY.setText(getResources().getString(R.string.obd_DY));
            mOBDValueTextViewDY.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.obd_unit_oil));

            mOBDChildViewB = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mOBDTypeTextViewB = (TextView) mOBDChildViewB.findViewById(R.id.base_info_type);
            mOBDNameTextViewB = (TextView) mOBDChildViewB.findViewById(R.id.base_info_name);
            mOBDValueTextViewB = (TextView) mOBDChildViewB.findViewById(R.id.base_info_value);

            mOBDTypeTextViewB.setText("");
            mOBDNameTextViewB.setText(getResources().getString(R.string.obd_B));
            mOBDValueTextViewB.setText(getResources().getString(R.string.obd_brake_no));

            mOBDChildViewA = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mOBDTypeTextViewA = (TextView) mOBDChildViewA.findViewById(R.id.base_info_type);
            mOBDNameTextViewA = (TextView) mOBDChildViewA.findViewById(R.id.base_info_name);
            mOBDValueTextViewA = (TextView) mOBDChildViewA.findViewById(R.id.base_info_value);

            mOBDTypeTextViewA.setText("");
            mOBDNameTextViewA.setText(getResources().getString(R.string.obd_A));
            mOBDValueTextViewA.setText(String.valueOf(0.0));

            // OBD和6轴数据隔离:6轴不显示OBD数据
            if (!VersionHolder.getCommon().showBaseIfo6AxisInSingleTab() || VersionHolder.getCommon().showBaseIfo6AxisInSingleTab()
                    && isIn6AxisTab == false) {

                // OBD rows appear unless the version gives six-axis its own tab and this is that
                // tab. The simple style keeps only the connect status, S, R and T rows.
                if (VersionHolder.getCommon().showBaseInfoOBDConnectStatus()) {
                    mTableLayout.addView(mOBDChildViewConnectStatus);
                }
                mTableLayout.addView(mOBDChildViewS);
                mTableLayout.addView(mOBDChildViewR);
                mTableLayout.addView(mOBDChildViewT);
                if (!VersionHolder.getCommon().showBaseInfoOBDsimpleStyle()) {
                    mTableLayout.addView(mOBDChildViewWT);
                    mTableLayout.addView(mOBDChildViewTY);
                    mTableLayout.addView(mOBDChildViewDL);
                    mTableLayout.addView(mOBDChildViewDY);
                    mTableLayout.addView(mOBDChildViewB);
                    mTableLayout.addView(mOBDChildViewA);
                }

                // Engine hours and VIN rows are optional per version. The VIN row shows a VIN
                // fetched earlier, or stays empty until handleVinResult fills it.
                if (VersionHolder.getCommon().showBaseInfoOBDEngineHours()) {
                    mEngineHoursTableRow = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                    mEngineHoursType = (TextView) mEngineHoursTableRow.findViewById(R.id.base_info_type);
                    mEngineHoursName = (TextView) mEngineHoursTableRow.findViewById(R.id.base_info_name);
                    mEngineHoursValue = (TextView) mEngineHoursTableRow.findViewById(R.id.base_info_value);
                    mEngineHoursType.setText("");
                    mEngineHoursName.setText(getResources().getString(R.string.engine_hour));
                    mEngineHoursValue.setText("");
                    mTableLayout.addView(mEngineHoursTableRow);
                }

                if (VersionHolder.getCommon().showBaseInfoOBDvinNumber()) {
                    // vin号
                    mVINTableRow = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
                    mVINType = (TextView) mVINTableRow.findViewById(R.id.base_info_type);
                    mVINName = (TextView) mVINTableRow.findViewById(R.id.base_info_name);
                    mVINValue = (TextView) mVINTableRow.findViewById(R.id.base_info_value);
                    mVINType.setText("");
                    mVINName.setText(getString(R.string.vin));
                    mVINValue.setText(TextUtils.isEmpty(VIN) ? "" : VIN);
                    mTableLayout.addView(mVINTableRow);
                }
            }

            mZhouChildViewX = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mZhouTypeTextViewX = (TextView) mZhouChildViewX.findViewById(R.id.base_info_type);
            mZhouNameTextViewX = (TextView) mZhouChildViewX.findViewById(R.id.base_info_name);
            mZhouValueTextViewX = (TextView) mZhouChildViewX.findViewById(R.id.base_info_value);

            mZhouTypeTextViewX.setText(getResources().getString(R.string.zhou));
            mZhouNameTextViewX.setText(getResources().getString(R.string.zhou_X));
            mZhouValueTextViewX.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_g));

            mZhouChildViewY = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mZhouChildViewY.setBackgroundResource(R.drawable.profile_text_item_bg);
            mZhouTypeTextViewY = (TextView) mZhouChildViewY.findViewById(R.id.base_info_type);
            mZhouNameTextViewY = (TextView) mZhouChildViewY.findViewById(R.id.base_info_name);
            mZhouValueTextViewY = (TextView) mZhouChildViewY.findViewById(R.id.base_info_value);

            mZhouTypeTextViewY.setText("");
            mZhouNameTextViewY.setText(getResources().getString(R.string.zhou_Y));
            mZhouValueTextViewY.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_g));

            mZhouChildViewZ = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mZhouTypeTextViewZ = (TextView) mZhouChildViewZ.findViewById(R.id.base_info_type);
            mZhouNameTextViewZ = (TextView) mZhouChildViewZ.findViewById(R.id.base_info_name);
            mZhouValueTextViewZ = (TextView) mZhouChildViewZ.findViewById(R.id.base_info_value);

            mZhouTypeTextViewZ.setText("");
            mZhouNameTextViewZ.setText(getResources().getString(R.string.zhou_Z));
            mZhouValueTextViewZ.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_g));

            mZhouChildViewAX = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mZhouTypeTextViewAX = (TextView) mZhouChildViewAX.findViewById(R.id.base_info_type);
            mZhouNameTextViewAX = (TextView) mZhouChildViewAX.findViewById(R.id.base_info_name);
            mZhouValueTextViewAX = (TextView) mZhouChildViewAX.findViewById(R.id.base_info_value);

            mZhouTypeTextViewAX.setText("");
            mZhouNameTextViewAX.setText(getResources().getString(R.string.zhou_AX));
            mZhouValueTextViewAX.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_rad));

            mZhouChildViewAY = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mZhouTypeTextViewAY = (TextView) mZhouChildViewAY.findViewById(R.id.base_info_type);
            mZhouNameTextViewAY = (TextView) mZhouChildViewAY.findViewById(R.id.base_info_name);
            mZhouValueTextViewAY = (TextView) mZhouChildViewAY.findViewById(R.id.base_info_value);

            mZhouTypeTextViewAY.setText("");
            mZhouNameTextViewAY.setText(getResources().getString(R.string.zhou_AY));
            mZhouValueTextViewAY.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_rad));

            mZhouChildViewAZ = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mZhouTypeTextViewAZ = (TextView) mZhouChildViewAZ.findViewById(R.id.base_info_type);
            mZhouNameTextViewAZ = (TextView) mZhouChildViewAZ.findViewById(R.id.base_info_name);
            mZhouValueTextViewAZ = (TextView) mZhouChildViewAZ.findViewById(R.id.base_info_value);

            mZhouTypeTextViewAZ.setText("");
            mZhouNameTextViewAZ.setText(getResources().getString(R.string.zhou_AZ));
            mZhouValueTextViewAZ.setText(String.valueOf(0.0) + " " + getResources().getString(R.string.zhou_unit_rad));

            // The calibrate row sets only its name and the button; the type and value columns stay
            // as inflated.
            mZhouChildViewCalibrate = (TableRow) mLayoutInflater.inflate(R.layout.device_profile_base_info_item, null, false);
            mZhouNameTextViewCalibrate = (TextView) mZhouChildViewCalibrate.findViewById(R.id.base_info_name);
            mZhouAdjustButton = (Button) mZhouChildViewCalibrate.findViewById(R.id.base_info_btn);
            mZhouAdjustButton.setVisibility(View.VISIBLE);
            mZhouNameTextViewCalibrate.setText(getResources().getString(R.string.zhou_unit_adjust));

            // Calibration cancels the current query and starts ADJUST_X6 with isRefreshFirst set,
            // so the parent shows its loading indicator. onPostExecute then keeps the table and
            // returns the state to OBDDATA.
            mZhouAdjustButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isRefreshFirst = true;
                    mCurrentState = ADJUST_X6;
                    if (null != mQueryRealtimeFaultAsyncTask) {
                        mQueryRealtimeFaultAsyncTask.cancel(true);
                        mQueryRealtimeFaultAsyncTask = null;
                    }
                    mQueryRealtimeFaultAsyncTask = new QueryRealtimeFaultAsyncTask();
                    mQueryRealtimeFaultAsyncTask.executeOnExecutor(BaseBiz.getMultiExe(), ADJUST_X6);
                }
            });

            // Six-axis rows appear when the version keeps them with OBD, or only in the six-axis
            // tab when it gives them their own.
            if (!VersionHolder.getCommon().showBaseIfo6AxisInSingleTab() || VersionHolder.getCommon().showBaseIfo6AxisInSingleTab()
                    && isIn6AxisTab == true) {
                mTableLayout.addView(mZhouChildViewX);
                mTableLayout.addView(mZhouChildViewY);
                mTableLayout.addView(mZhouChildViewZ);
                mTableLayout.addView(mZhouChildViewAX);
                mTableLayout.addView(mZhouChildViewAY);
                mTableLayout.addView(mZhouChildViewAZ);
                mTableLayout.addView(mZhouChildViewCalibrate);
            }

            initialTablelayoutBackground();
        }
    }

    /**
     * Builds {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{"VS":"?"}}} and sends
     * it through an RxJava chain. The request runs on the io scheduler, and the result or error is
     * handled on the main thread. It is called from doInBackground, so the request moves off that
     * thread.
     */
    private void getVIN() {
        byte[] error = new byte[new Long(2048).intValue()];

        JSONObject req = new JSONObject();
        JSONObject param = new JSONObject();
        JSONObject getparams = new JSONObject();
        try {
            req.put("MODULE", "CONFIGMODEL");
            req.put("OPERATION", "GET");
            // param is filled only after being put into req. org.json keeps the reference, so the
            // later puts still appear in the request.
            req.put("PARAMETER", param);
            param.put("MDVR", getparams);
            getparams.put("VS", "?");
            Observable.fromCallable(FragmentDeviceBaseInfo_backupVinCallable.create(this, req))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FragmentDeviceBaseInfo_backupVinResultConsumer.create(this),
                            FragmentDeviceBaseInfo_backupVinErrorConsumer.create());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever getMDVRConfig gives for the request's JSON text. This is a blocking call,
     * run on the io scheduler.
     */
    Object requestVin(JSONObject req) {
        return mGeneral.getMDVRConfig(req.toString());
    }

    /**
     * Appends a battery's status and capacity rows. It must run on the UI thread, and neither row
     * may already have a parent.
     */
    void updateBatteryRows(TableRow batteryChildView, TableRow batteryChildView1) {
        mTableLayout.addView(batteryChildView);
        mTableLayout.addView(batteryChildView1);
    }

    /**
     * mOBDDataView and its engine hours row must exist; deviceMsgCallback checks both before
     * posting this work.
     */
    void showEngineHours(StringBuilder time) {
        mOBDDataView.mEngineHoursValue.setText(time.toString());
    }

    /**
     * Logs only the message of a failed VIN request; the table is left unchanged.
     */
    static void logVinError(Throwable e) {
        KLog.e("error " + e.getMessage());
    }

    /**
     * Reads MDVR.VS.VIN from the response text, stores it, and shows it in the VIN row when OBD
     * rows exist. A response that has MDVR but lacks VS or VIN throws JSONException to the caller.
     */
    void handleVinResult(STResponseData data) throws JSONException {
        String jsonStr = data.getResponseStr();
        JSONObject jObj = new JSONObject(jsonStr);
        KLog.e("ai", "FragmentDeviceBaseInfo_backup.getVIN() " + jsonStr);
        if (jObj.has("MDVR")) {

            String vin = jObj.getJSONObject("MDVR").getJSONObject("VS").getString("VIN");
            KLog.e("ai", "FragmentDeviceBaseInfo_backup.getVIN() + vin " + vin);
            VIN = vin;
            if (mOBDDataView != null)
                mOBDDataView.mVINValue.setText(vin);
        }
    }
}
