/*
 * Renders one block of rows for each enabled server slot in a ServerState: connection status,
 * network type, an optional protocol type, address and port. The model holds parallel arrays
 * indexed by slot number, read up to getCmsn(). The server info is handed to EasyCheckUtils before
 * any row is built. The two private helpers map numeric codes to localized text and return an
 * empty string for codes they do not know.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.symetia.ibase.entity.ServerState;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.EasyCheckUtils;
import com.prirotor.mdvr.direct.versions.VersionHolder;

public class ServerStateEntity extends BaseCommonInfoEntity<ServerState> {

    public ServerStateEntity(Context context) {
        super(context);
    }

    @Override
    public void buildView(ServerState model, TableLayout tableLayout) {
        // cpmsn is the slot count; each array below is indexed from 0 to cpmsn - 1, so all of them
        // must be at least that long.
        int cpmsn = model.getCmsn();

        Integer[] enables = model.getEnables();
        Integer[] connStatus = model.getCs();
        String[] addresses = model.getAdd();
        Integer[] protocolTypes = model.getCpt();
        Integer[] netTypes = model.getM();

        // The model is saved even when no slot is enabled and no row is added.
        EasyCheckUtils.saveServerInfo(mContext, model);

        // index numbers only the enabled servers, while the status label uses the slot position i
        // + 1; with slot 0 disabled and slot 1 enabled, the title ends in "1" and the status label
        // in "2".
        int index = 1;
        for (int i = 0; i < cpmsn; i++) {
            // The Integer is unboxed; any value other than 1 skips the slot entirely.
            if (enables[i] != 1) {
                continue;
            }

            String connectStatus;
            // A status of zero or below counts as disconnected and also turns the status value
            // red; any positive value counts as connected and shows in white.
            if (connStatus[i] <= 0) {
                connectStatus = getString(R.string.server_disconnected);
            } else {
                connectStatus = getString(R.string.server_connected);
            }
            TableRow tableRow = buildItem(getString(R.string.server_type) + " " + index, getString(R.string.server_connect_status) + (i + 1), connectStatus, connStatus[i] <= 0 ? R.color.red : R.color.white);
            // All five rows are built before any is added, so the protocol row is built even when
            // the check below leaves it out.
            TableRow netType = buildItem(0, getString(R.string.net_type), parseServerNetType(netTypes[i]));
            TableRow protocolType = buildItem(0, getString(R.string.protocol_type), parseServerProtocolType(protocolTypes[i]));

            String address = "";
            String portNumber = "";
            // A non-null address without ':' shows the whole text as the address and an empty port.
            // "host:port" gives the address "host" and the port "port". A null address shows two empty rows.
            if (addresses[i] != null) {
                // Only the first two pieces are used: "host:80" gives the address "host" and the
                // port "80", and for "a:b:c" the port is "b" and "c" is dropped.
                String[] add = addresses[i].split(":");
                address = add[0];
                portNumber = add.length > 1 ? add[1] : "";
            }
            TableRow addressTagRecord = buildItem(0, getString(R.string.register_server_address), address);
            TableRow portNumberTagRecord = buildItem(0, getString(R.string.server_port_number), portNumber);

            index++;

            tableLayout.addView(tableRow);
            tableLayout.addView(netType);
            // The protocol row depends on the common version settings; the status, network,
            // address and port rows are always added.
            if (VersionHolder.getCommon().showBaseInfoServerStatusProtocolType()) {
                tableLayout.addView(protocolType);
            }
            tableLayout.addView(addressTagRecord);
            tableLayout.addView(portNumberTagRecord);
        }
    }

    /**
     * Codes 0 to 4 each map to one network-module string resource; any other code gives an empty
     * value in the row.
     */
    private String parseServerNetType(int netType){
        if (netType == 0) {
            return getString(R.string.server_conn_wired_module);
        }
        else if (netType == 1) {
            return getString(R.string.server_conn_wifi_module);
        }
        else if (netType == 2) {
            return getString(R.string.server_conn_three_g_module);
        }
        else if (netType == 3) {
            return getString(R.string.server_conn_four_g_module);
        }
        else if (netType == 4) {
            return getString(R.string.server_conn_adaptive_module);
        }
        else {
            return "";
        }
    }

    /**
     * Codes 0 to 23 each map to one protocol-name string resource; any other code, including a
     * negative one, gives an empty value in the row.
     */
    private String parseServerProtocolType(int protocolType){
        if (protocolType == 0){
            return getString(R.string.protocol_type_n9m);
        }
        else if (protocolType == 1){
            return getString(R.string.protocol_type_zhida);
        }
        else if (protocolType == 2){
            return getString(R.string.protocol_type_808);
        }
        else if (protocolType == 3){
            return getString(R.string.protocol_type_yunwei);
        }
        else if (protocolType == 4){
            return getString(R.string.protocol_type_iccard);
        }
        else if (protocolType == 5){
            return getString(R.string.protocol_type_bokang);
        }
        else if (protocolType == 6){
            return getString(R.string.protocol_type_tongka);
        }
        else if (protocolType == 7){
            return getString(R.string.protocol_type_thoreb);
        }
        else if (protocolType == 8){
            return getString(R.string.protocol_type_fxs);
        }
        else if (protocolType == 9){
            return getString(R.string.protocol_type_hisense);
        }
        else if (protocolType == 10){
            return getString(R.string.protocol_type_sufute);
        }
        else if (protocolType == 11){
            return getString(R.string.protocol_type_bafangda);
        }
        else if (protocolType == 12){
            return getString(R.string.protocol_type_yida);
        }
        else if (protocolType == 13){
            return getString(R.string.protocol_type_ant);
        }
        else if (protocolType == 14){
            return getString(R.string.protocol_type_fuhuang);
        }
        else if (protocolType == 15){
            return getString(R.string.protocol_type_lecip_its);
        }
        else if (protocolType == 16){
            return getString(R.string.protocol_type_qdjiaoyun);
        }
        else if (protocolType == 17){
            return getString(R.string.protocol_type_905);
        }
        else if (protocolType == 18){
            return getString(R.string.protocol_type_twhbs);
        }
        else if (protocolType == 19){
            return getString(R.string.protocol_type_ntc);
        } else if (protocolType == 20){
            return getString(R.string.protocol_type_sanlianic);
        } else if (protocolType == 21){
            return getString(R.string.protocol_type_xlyikatong);
        }
        else if (protocolType == 22){
            return getString(R.string.protocol_type_zhatu);
        }
        else if (protocolType == 23){
            return getString(R.string.protocol_type_tongda);
        }
        else {
            return "";
        }
    }
}
