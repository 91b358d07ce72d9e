/*
 * Builds a table of device import, export and maintenance task rows, keeps each row's progress
 * across fragment instances, and sends device status messages to the row of the running task.
 * onCreate fills the entity map keyed by type code and registers for raw device messages.
 * deviceMsgCallback parses the device's JSON and posts an OtherTaskEvent on EventBus.
 * OnTaskProgressEvent receives that event on the main thread and passes it to the entity at
 * BaseImportExportEntity.CurrentType. Per-row progress, result, state and task id live in static
 * arrays indexed by position in SortedEntityType. They are filled from the entities on detach, fed
 * back into them when the view is rebuilt, and cleared by restoreInitState.
 */
package com.prirotor.mdvr.direct.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.P2resultEntity;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.InportExportEntity.BaseImportExportEntity;
import com.prirotor.mdvr.direct.InportExportEntity.DeleteDriverCheckingFile;
import com.prirotor.mdvr.direct.InportExportEntity.ExportAlarmLog;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBlackbox;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBoard;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBoardMdvrStatistics;
import com.prirotor.mdvr.direct.InportExportEntity.ExportBoardParam;
import com.prirotor.mdvr.direct.InportExportEntity.ExportDialLog;
import com.prirotor.mdvr.direct.InportExportEntity.ExportDsmAlarm;
import com.prirotor.mdvr.direct.InportExportEntity.ExportFence;
import com.prirotor.mdvr.direct.InportExportEntity.ExportGPS;
import com.prirotor.mdvr.direct.InportExportEntity.ExportImage;
import com.prirotor.mdvr.direct.InportExportEntity.ExportParamConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ExportPrintBackup;
import com.prirotor.mdvr.direct.InportExportEntity.ExportState;
import com.prirotor.mdvr.direct.InportExportEntity.ExportUserLog;
import com.prirotor.mdvr.direct.InportExportEntity.ImportDriverCheckingFile;
import com.prirotor.mdvr.direct.InportExportEntity.ImportDsmMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportFence;
import com.prirotor.mdvr.direct.InportExportEntity.ImportIPCconfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportParamConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.ImportServerConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.RebootEntity;
import com.prirotor.mdvr.direct.InportExportEntity.RestoreDefaultConfigMock;
import com.prirotor.mdvr.direct.InportExportEntity.UpgradeOBD;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.versions.VersionHolder;

import java.nio.charset.Charset;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * profile_Others
 */
public class FragmentDeviceOtherInfo extends Fragment implements STNetDeviceCallback {

    private static final String TAG = "FragmentDeviceOtherInfo";
    /**
     * Static map from entity type code (0 to 22) to row entity, rebuilt on every onCreate. Codes
     * for hidden features are simply absent, so get() returns null for them.
     */
    static SparseArray<BaseImportExportEntity> mEntityList = null;
    /**
     * The four saved arrays are parallel and indexed by position in SortedEntityType, not by type
     * code. They are static, so they outlive one fragment instance until restoreInitState nulls
     * them.
     */
    static int[] savedProgress;// progress
    static int[] savedResults; // results
    static int[] savedTaskIds; // taskID
    static ExportState[] savedStates; // state
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;//支持ButterKnife

    /**
     * The arguments bundle is empty; newInstance only attaches it.
     */
    public static FragmentDeviceOtherInfo newInstance() {
        FragmentDeviceOtherInfo fragment = new FragmentDeviceOtherInfo();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entities must exist before onCreateView reads mEntityList. initStaticData runs after it
        // and allocates only when an array is null, so values saved by an earlier instance
        // survive.
        initAllEntities();
        initStaticData();
        // From here deviceMsgCallback receives device messages until onDestroy unregisters this
        // instance.
        BaseBiz.registerDevMsgCallback(this);
    }

    /**
     * register all entities of families
     */
    private void initAllEntities() {
        // Each entity gets this fragment as its owner. Type codes are fixed whichever rows are
        // added, so skipping a feature leaves a gap in the keys rather than shifting later codes.
        mEntityList = new SparseArray<BaseImportExportEntity>();
        mEntityList.put(0, new ExportAlarmLog(this));
        mEntityList.put(1, new ExportUserLog(this));
        mEntityList.put(2, new ExportParamConfigMock(this));
        mEntityList.put(3, new ImportParamConfigMock(this));
        // Most optional rows need both their version flag and the old file system. Fences (14, 15)
        // and reboot (19) depend only on their flag, and 0 to 3, 8, 10 and 11 are always added.
        if (VersionHolder.getCommon().showExportDsmAlarm() && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(4, new ExportDsmAlarm(this));
        }
        if (VersionHolder.getCommon().showImportDsm() && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(5, new ImportDsmMock(this));
        }
        if (VersionHolder.getCommon().showImportServer() && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(6, new ImportServerConfigMock(this));
        }
        if (VersionHolder.getCommon().showImportIPC() && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(7, new ImportIPCconfigMock(this));
        }
        mEntityList.put(8, new ExportBlackbox(this));
        // dial log not supported in new file system
        if (!GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(9, new ExportDialLog(this));
        }
        mEntityList.put(10, new RestoreDefaultConfigMock(this));
        mEntityList.put(11, new ExportImage(this));

        if (VersionHolder.getCommon().showOthersOBDupgrade() && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(12, new UpgradeOBD(this));
        }
        if (VersionHolder.getCommon().showExportPrintData() && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(13, new ExportPrintBackup(this));
        }
        /*导出、导入电子栅栏 */
        if (VersionHolder.getCommon().showOthersElectronicFences()) {
            mEntityList.put(14, new ExportFence(this));
            mEntityList.put(15, new ImportFence(this));
        }
        /*乘客计数设备升级 导出乘客计数后台参数 导出乘客计数统计数据*/
        if (VersionHolder.getCommon().showOthersPassengersDevices() && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(16, new ExportBoard(this));
            mEntityList.put(17, new ExportBoardParam(this));
            mEntityList.put(18, new ExportBoardMdvrStatistics(this));
        }
        //远程重启设备
        if (VersionHolder.getCommon().showOthersRebootDevice()) {
            mEntityList.put(19, new RebootEntity(this));
        }

        if (VersionHolder.getCommon().showOthersExportGps() && !GlobalDataUtils.getInstance().isNewFileSystem()) {
            mEntityList.put(20, new ExportGPS(this));
        }

        // These rows need the flag and a client name equal to this exact string. getLoginResult()
        // must be non-null here, or the getClientName call throws NullPointerException.
        if (VersionHolder.getCommon().showOthersDriverCheckingFile() && GlobalDataUtils.getInstance().getLoginResult().getClientName().equals("CUSTOMER_00.0010_S")) {
            mEntityList.put(21, new ImportDriverCheckingFile(this));
            mEntityList.put(22, new DeleteDriverCheckingFile(this));
        }
    }

    private void initStaticData() {
        // Allocation happens only when at least one array is null, which is on first use or after
        // restoreInitState. Each array is sized to SortedEntityType.length, so slot i matches
        // SortedEntityType[i].
        if (savedProgress == null || savedResults == null || savedTaskIds == null || savedStates == null) {
            savedProgress = new int[BaseImportExportEntity.SortedEntityType.length];
            savedResults = new int[BaseImportExportEntity.SortedEntityType.length];
            savedTaskIds = new int[BaseImportExportEntity.SortedEntityType.length];
            savedStates = new ExportState[BaseImportExportEntity.SortedEntityType.length];
            for (int i = 0; i < BaseImportExportEntity.SortedEntityType.length; i++) {
                savedProgress[i] = 0;
                // Default per slot: progress 0, result 9999, task id -1 and DEFAULT_STATE.
                savedResults[i] = 9999;
                savedTaskIds[i] = -1;
                savedStates[i] = ExportState.DEFAULT_STATE;
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_profile_other_info, container, false);
        TableLayout tl = (TableLayout) view.findViewById(R.id.tableLayout);

        view.findViewById(R.id.ai_test_layout);
        // Rows are added in SortedEntityType order, skipping types not registered in
        // initAllEntities. Each entity is first restored from the saved slot at the same index i.
        for (int i = 0; i < BaseImportExportEntity.SortedEntityType.length; i++) {
            int type = BaseImportExportEntity.SortedEntityType[i];
            BaseImportExportEntity entity = mEntityList.get(type);
            if (entity != null) {
                entity.init(savedResults[i], savedStates[i], savedProgress[i], savedTaskIds[i]);
                tl.addView(entity.getTableRow());
            }
        }

        // Stripes rows by their position in the table, not by i, so skipped types keep the
        // alternation. Children 0, 2 and 4 get the default background; 1, 3 and 5 get the other
        // one.
        for (int index = 0; index < tl.getChildCount(); index++) {
            tl.getChildAt(index).setBackgroundResource(
                    index % 2 == 0 ? R.drawable.profile_text_item_bg_default : R.drawable.profile_text_item_bg);
        }
        // 注册任务状态监听事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted, so entity views can be
     * updated here. The event carries no type, so the target row is whatever
     * BaseImportExportEntity.CurrentType names.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnTaskProgressEvent(MessageEvent.OtherTaskEvent event) {
        KLog.e("ai","FragmentDeviceOtherInfo.OnTaskProgressEvent() error: "+event.getErrorCode()+" progress: "+event.getProgress());
        StringBuffer sb = new StringBuffer();
        // P2 data, when present, becomes per-door result text that goes with the progress or error
        // display.
        if (event.getP2resultEntity() != null) {
            sb = decodeP2Data(event.getP2resultEntity(), sb);
        }
        // Error code 0 means ongoing progress, TASK_COMPLETE forces 100 percent, and any other
        // code is treated as an error.
        if (event.getErrorCode() == 0) {
            // 更新指定的TaskId进度
            mEntityList.get(BaseImportExportEntity.CurrentType).showProgress(event.getProgress(), sb.toString(), this);
        } else if (event.getErrorCode() == ErrorCode.TASK_COMPLETE.getCode()) {
            KLog.e("ai","FragmentDeviceOtherInfo.OnTaskProgressEvent() 88");
            mEntityList.get(BaseImportExportEntity.CurrentType).showProgress(100, sb.toString(), this);
        } else {
            // 更新指定 TaskId 错误码
            mEntityList.get(BaseImportExportEntity.CurrentType).showErrorInfo(event.getErrorCode());
            mEntityList.get(BaseImportExportEntity.CurrentType).afterTaskState(event.getErrorCode());
            // With no P2 text, the error case stops after showing the error and updating the task
            // state. Otherwise a result dialog shows the text.
            if (StringUtils.isEmpty(sb.toString())) {
                return;
            }
            mEntityList.get(BaseImportExportEntity.CurrentType).showExportBoardResultDialog(this, R.string.export_results, sb.toString());

        }
    }

    /**
     * 设备消息回调接口
     *
     * @param stNetDevMsgType 回调类型
     * @param bytes           回调数据
     * @param length          回调数据长度
     * @param errorType       错误类型
     */
    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] bytes, int length, int errorType) {
        if (null == bytes) {
            return;
        }
        // Decodes the whole byte array as UTF-8 JSON.
        String s = new String(bytes, 0, bytes.length, Charset.forName("utf-8"));
        KLog.json("debug",s.toString());
        if (null == s)
            return;
        try {
            JSONObject jsonObject = new JSONObject(s);
            // A top-level ERRORCAUSE of "TASK COMPLETE" takes priority. Its ERRORCODE is posted
            // with progress 100 and no P2 data, and the KEY check below is skipped.
            if (jsonObject.has("ERRORCAUSE") && jsonObject.getString("ERRORCAUSE").equals("TASK COMPLETE")) {
                int errorCode = jsonObject.getInt("ERRORCODE");
                EventBus.getDefault().post(new MessageEvent.OtherTaskEvent(0, errorCode, 100, ""));
                KLog.e("ai","FragmentDeviceOtherInfo.deviceMsgCallback() "+errorCode);
                return;
            }

            LogManager.d(TAG, jsonObject.toString());
            if (!jsonObject.has("KEY")) {
                return;
            }
            // Only UPEVENTSTATUS messages are forwarded; their error code and P2 result sit under
            // PARAM. Example: {"KEY":"UPEVENTSTATUS","PARAM":{"ERRORCODE":0}} posts error 0 with
            // progress 100, which OnTaskProgressEvent shows as progress 100.
            if ("UPEVENTSTATUS".equals(jsonObject.getString("KEY"))) {
                int errorcode;
                errorcode = getErrorCode(jsonObject);
                KLog.e(TAG, "P2resultEntity is " + jsonObject);
                P2resultEntity p2resultEntity = getP2resultEntity(jsonObject);
                MessageEvent.OtherTaskEvent event = new MessageEvent.OtherTaskEvent(0, errorcode, 100, "");
                if (p2resultEntity != null) {
                    event.setP2resultEntity(p2resultEntity);
                }
                EventBus.getDefault().post(event);
            }
        } catch (Exception e) {
            // Any parse failure, such as non-JSON text or a missing key, is logged and the message
            // is dropped.
            LogManager.e(this.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Returns null unless PARAM.P2 exists. P2 is itself a JSON string, which Gson parses into
     * P2resultEntity.
     */
    private P2resultEntity getP2resultEntity(JSONObject jsonObject) throws JSONException {
        P2resultEntity p2resultEntity = null;
        if (jsonObject.has("PARAM")) {
            JSONObject json = jsonObject.getJSONObject("PARAM");
            if (json.has("P2")) {
                String jsonString = json.getString("P2");
                p2resultEntity = new Gson().fromJson(jsonString, P2resultEntity.class);
            }
        }
        return p2resultEntity;
    }

    /**
     * Returns -1 when PARAM is absent. If PARAM exists without ERRORCODE, getInt throws
     * JSONException, which deviceMsgCallback catches.
     */
    private int getErrorCode(JSONObject jsonObject) throws JSONException {
        int errorcode = -1;
        if (jsonObject.has("PARAM")) {
            JSONObject json = jsonObject.getJSONObject("PARAM");
            errorcode = json.getInt("ERRORCODE");
        }
        return errorcode;
    }

    /**
     * Builds one line per door for the first getPn() entries of the parallel res and di arrays, so
     * both arrays need at least that many entries. Each line holds a label, the door address,
     * spacing and the result text. GET_DATA_FAILED maps to the no-passenger-flow message; other
     * codes go through ErrorCode.parseCode.
     */
    private StringBuffer decodeP2Data(P2resultEntity p2resultEntity, StringBuffer sb) {
        if (p2resultEntity != null) {
            int[] resBuffer = p2resultEntity.getRes();
            int[] diBuffer = p2resultEntity.getDi();
            int formatLength = p2resultEntity.getPn();
            for (int i = 0; i < formatLength; i++) {   // 255 表示所有车门都导完
                int res = resBuffer[i];
                int address = diBuffer[i];
                // Address 255 means all doors. The buffer is replaced by one summary line,
                // dropping lines already built, and returned at once without a newline. Example:
                // di {1,255} with pn 2 yields only the all-doors line.
                if (255 == address) { // 导出全部乘客计数数据
                    sb = new StringBuffer();
                    sb.append(getString(R.string.export_result_all)).append("         ");
                    if (ErrorCode.GET_DATA_FAILED.getCode() == res) {
                        sb.append(getResources().getString(R.string.export_non_passenger_flow_data));
                    } else {
                        sb.append(getResources().getString(ErrorCode.parseCode(res)));
                    }
                    return sb;
                } else {
                    sb.append(getString(R.string.export_results_p2) + address + "         ");
                    if (ErrorCode.GET_DATA_FAILED.getCode() == res) {
                        sb.append(getResources().getString(R.string.export_non_passenger_flow_data) + "\n");
                    } else {
                        sb.append(getResources().getString(ErrorCode.parseCode(res)) + "\n");
                    }
                }
            }
            return sb;
        }
        return sb;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Copies each registered entity's fields back into its slot, so a later instance's
        // onCreateView restores them. Slots of unregistered types keep their previous values.
        saveAllStateOfEntities();
    }

    private void saveAllStateOfEntities() {
        for (int i = 0; i < BaseImportExportEntity.SortedEntityType.length; i++) {
            int type = BaseImportExportEntity.SortedEntityType[i];
            BaseImportExportEntity entity = mEntityList.get(type);
            if (entity != null) {
                savedProgress[i] = entity.mCurrentProgress;
                savedResults[i] = entity.mCurrentResult;
                savedStates[i] = entity.mExportState;
                savedTaskIds[i] = entity.mCurrentTaskId;
            }
        }
    }

    @Override
    public void onDestroy() {
        // 反注册任务状态监听事件
        EventBus.getDefault().unregister(this);
        // Sets the shared static flag on BaseImportExportEntity, then stops device callbacks to
        // this instance.
        BaseImportExportEntity.isExecuteFinished = true;
        BaseBiz.unRegisterDevMsgCallback(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife click listeners set up in onCreateView.
        unbinder.unbind();
    }

    /**
     * 退出登录时恢复初始状态显示
     */
    public static void restoreInitState() {
        // Static, so it can be called without an instance. Nulling the arrays makes the next
        // initStaticData reallocate the defaults, and CurrentType is reset to -1.
        savedProgress = null;
        savedResults = null;
        savedTaskIds = null;
        savedStates = null;
        BaseImportExportEntity.CurrentType = -1;
    }

    /**
     * Used only by onViewClicked to send test messages to the device.
     */
    GeneralImpl mGeneral = new GeneralImpl();

    @OnClick({R.id.testAlarm1, R.id.testAlarm2, R.id.testAlarm3})
    public void onViewClicked(View view) {
        // Header map for proxyMsgToDevice. L is the payload's byte length, which is the same for
        // both payloads, and S is the current time in milliseconds cast to int.
        HashMap<String, Object> head = new HashMap<>();
        head.put("M", 0x9999);
        head.put("A", 0);
        head.put("S", (int) System.currentTimeMillis());
        head.put("DT", 3);
        head.put("L", "{\"ZBAIALARM\":0}".getBytes().length);
        head.put("SERIAL", 0);
        switch (view.getId()) {
            case R.id.testAlarm1:
                // A toast appears only when proxyMsgToDevice returns 0; any other result shows
                // nothing. The two payloads differ only in the ZBAIALARM value, 0 or 1.
                if (mGeneral.proxyMsgToDevice(head, "{\"ZBAIALARM\":0}".getBytes()) == 0) {
                    Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.testAlarm2:
                if (mGeneral.proxyMsgToDevice(head, "{\"ZBAIALARM\":1}".getBytes()) == 0) {
                    Toast.makeText(getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                }
                break;
                default:break;
        }

    }
}
