/*
 * Builds the server status tab from the ServerState that getData queries through mGeneral.
 * getTableRows first makes an optional safety-audit row from the first security server entry. It
 * then adds one block for each platform slot that has a non-empty address and an enable flag of 1,
 * reading the ServerState arrays at the same index. When the safety server is enabled,
 * disconnected platform rows get a contact-admin note. With the auto-refresh version flag set, the
 * manager reports that it needs regular refresh, with a period of 2 seconds.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.SafetyServerInfo;
import com.symetia.ibase.entity.ServerState;
import com.symetia.ibase.utils.StringUtils;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.TypeUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.List;

public class ServerStatusManager extends BaseManager {

    /**
     * Last query result. It is null until getData runs, or when the query returns nothing, and
     * then fillView leaves the table untouched.
     */
    ServerState mServerState;

    @Override
    public void getData() {
        mServerState = mGeneral.queryServerStatus();
    }

    @Override
    protected boolean shouldShowTab() {
        return VersionManager.common_base_showBaseInfoServerStatus;
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        // Without data the previous rows are kept rather than cleared.
        if (mServerState == null) return;
        List<View> viewList = getTableRows(mServerState);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, viewList);
    }

    @Override
    public boolean needRegularRefresh() {
        if (VersionManager.common_base_should_auto_refresh)
            return true;
        return false;
    }


    List<View> getTableRows(ServerState serverState) {
        List<View> tableRowList = new ArrayList<>();
        // The number of platform slots comes from enables; cs, add, cpt and the net-type array are
        // read at the same indexes, so each must be at least as long as enables.
        Integer[] enables = serverState.getEnables();
        Integer serverCount = enables.length;
        Integer[] cs = serverState.getCs();
        String[] add = serverState.getAdd();
        Integer[] cpt = serverState.getCpt();
        Integer[] netTypes = serverState.getM();//网络类型
        // Set only when the safety server is enabled. It is decided before the platform loop,
        // which reads it for disconnected rows.
        boolean needAdminContact = false;
        /**
         *  安全审计服务器状态信息
         */
        SafetyServerInfo[] safetyServerInfos = serverState.getSecurityServerInfos();//安全服务器
        // Only the first security server entry is shown; a null or empty array, or a null first
        // entry, gives no safety row.
        if (safetyServerInfos != null && safetyServerInfos.length > 0 && safetyServerInfos[0] != null) {
            SafetyServerInfo safetyServerInfo = safetyServerInfos[0];
            // A disabled safety server shows the disable text instead of a connection state. When
            // it is enabled, connect status 1 shows connected and any other value shows
            // disconnected.
            String connectState = MyApp.newInstance().getString(R.string.disable);
            if (safetyServerInfo.getEnable() == 1) {
                needAdminContact = true;
                int statusResId = safetyServerInfo.getConnectStatus() == 1 ? R.string.server_connected
                        : R.string.server_disconnected;
                connectState = getString(statusResId);
            }
            tableRowList.add(setSingleDeviceRow(getString(R.string.safety_server), MyApp.newInstance().getString(R
                    .string.server_status), connectState, null));
        }

        /**
         * 正常平台状态信息
         */
        for (int i = 0; i < serverCount; i++) {

            // Slots with an empty address, a null enable or any enable other than 1 get no block.
            // The shown numbers follow the slot index, so they can skip, e.g. only 1 and 3.
            if (!StringUtils.isEmpty(add[i]) && enables[i] != null && enables[i] == 1) {
                TableLayout serverLayout = (TableLayout) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout
                        .device_profile_base_info_server_item_even, null, false);
                View layout_prorocol_type = serverLayout.findViewById(R.id.layout_prorocol_type);
                // The protocol-type line is hidden when this version flag is off, but its value is
                // still set below.
                if (!VersionManager.common_base_showBaseInfoServerStatusProtocolType) {
                    layout_prorocol_type.setVisibility(View.GONE);
                }
                //设置类型
                TextView serverType;
                //服务器状态
                TextView serverStatus;
                //网络类型
                TextView serverNetType;
                //协议类型
                TextView protocolType;
                //服务器地址
                TextView serverRegAddress;
                //服务器端口
                TextView serverPortNumber;

                serverType = (TextView) serverLayout.findViewById(R.id.base_info_server_type);
                serverStatus = (TextView) serverLayout.findViewById(R.id.base_info_server_status);
                serverNetType = (TextView) serverLayout.findViewById(R.id.base_info_server_net_type);
                protocolType = (TextView) serverLayout.findViewById(R.id.base_info_server_protocol_type);
                serverRegAddress = (TextView) serverLayout.findViewById(R.id.base_info_server_reg_address);
                serverPortNumber = (TextView) serverLayout.findViewById(R.id.base_info_server_port_number);

                serverType.setText(MyApp.newInstance().getResources().getString(R.string.server_type) + " " + (i +
                        1));
                // Any positive cs value counts as connected. Zero or a negative value shows
                // disconnected, with the contact-admin note added in parentheses when the safety
                // server is enabled.
                if (cs[i] > 0) {
                    serverStatus.setText(MyApp.newInstance().getResources().getString(R.string.server_connected));
                } else {
                    StringBuilder stringBuilder = new StringBuilder(MyApp.newInstance().getResources().getString(R
                            .string.server_disconnected));
                    if (needAdminContact){
                        stringBuilder.append("(");
                        stringBuilder.append(getString(R.string.server_contact_admin));
                        stringBuilder.append(")");
                    }
                    serverStatus.setText(stringBuilder.toString());
                }

                // The net-type and protocol codes are turned into text by TypeUtils using the app
                // context.
                int commmunicationModuleType = netTypes[i];
                String commomModule = TypeUtils.getCommunicationModule(MyApp.newInstance(), commmunicationModuleType);
                serverNetType.setText(commomModule);

                int protocalTypeInt = cpt[i];
                String protocalTypeStr = TypeUtils.getProtocolType(MyApp.newInstance(), protocalTypeInt);
                protocolType.setText(protocalTypeStr);

                // Show the platform generation instead of the configured protocol type
                if (VersionManager.common_base_show_different_server_protocol) {
                    boolean showNew = GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion();
                    if (showNew)
                        protocolType.setText("MDR6");
                    else
                        protocolType.setText("MDR5");
                }

                if (add[i] != null) {
                    String addSplit = add[i];
                    // Address and port are split at ':' and shown only when there are exactly two
                    // parts, e.g. host:port fills both fields. An address with no colon or with
                    // several colons leaves both fields as inflated.
                    String[] addS = addSplit.split(":");
                    if (addS.length == 2) {
                        serverRegAddress.setText(addS[0]);
                        try {
                            // Only show the port when it is numeric
                            Integer.valueOf(addS[1]);
                            serverPortNumber.setText(addS[1]);
                        } catch (NumberFormatException exception) {
                            // A non-numeric port goes to ExceptionHandler and its field stays as
                            // inflated, while the address part has already been shown.
                            ExceptionHandler.INSTANCE.handle(exception);
                        }

                    }
                }

                tableRowList.add(serverLayout);
            }
        }

        return tableRowList;
    }

    @Override
    public void childClear() {

    }

    @Override
    public int getRefreshPeriodSeconds() {
        // Refresh period in seconds, used together with needRegularRefresh.
        return 2;
    }

    @Override
    public int getTabTitleResId() {
        return R.string.server_status;
    }
}
