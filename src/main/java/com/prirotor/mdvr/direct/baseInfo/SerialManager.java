/*
 * Builds the serial-port status tab: a table with a header row and one row per serial port,
 * showing its name, device type, baud rate and connection state. getData reads the first port list
 * from the device status query and registers this object for device messages. fillView stores the
 * TableLayout and draws the rows. Later DEVINFOCHANGEUPLOAD messages that carry DEVSERIAL redraw
 * the table on its UI thread, while entities that arrive before a table is set are kept in
 * mSerialEntities for fillView. childClear unregisters the message callback, so it pairs with
 * getData.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.common.STQueryStatusType;
import com.symetia.ibase.LogManager;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.DevSerialEntity;
import com.prirotor.mdvr.direct.entity.DeviceInfo;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come from two sources, the status query in getData and pushed device messages, and both end
 * in setSerialEntitiesData.
 */
public class SerialManager extends BaseManager implements STNetDeviceCallback {


    /**
     * Port list waiting to be drawn. It is set by getData and by pushes that arrive while
     * tableLayout is still null, and it is read only by fillView.
     */
    DevSerialEntity[] mSerialEntities;
    /**
     * Table given to fillView. It is null until then, and deviceMsgCallback uses that to decide
     * whether to store or draw.
     */
    TableLayout tableLayout;

    /**
     * Shown only for the ZTGD and HW clients, and only when enabled in the version config.
     * @return
     */
    @Override
    public boolean shouldShowTab() {
        // Without a login result the client name cannot be checked, so the tab is hidden.
        if (GlobalDataUtils.getInstance().getLoginResult() == null)
            return false;

        // The names are matched with equals, so case and any extra characters matter;
        // getLoginResult is read again for each comparison.
        boolean flag = "CUSTOMER_00.0010_ZTGD".equals(GlobalDataUtils.getInstance().getLoginResult().getClientName())
                || "CUSTOMER_00.0010_HW".equals(GlobalDataUtils.getInstance().getLoginResult().getClientName());
        return flag && VersionManager.common_base_showBaseInfoSerialPortStatus;
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] data, int length, int errorType) {
        if (data == null) {
            return;
        }

        // Decodes every byte of data as UTF-8; the length argument is not used for this.
        String deviceInfoJson = new String(data, 0, data.length, Charset.forName("utf-8"));
        LogManager.d("debug", "SerialManager  STNetDevMsgType: " + stNetDevMsgType.getValue() + "  ---  json is " + deviceInfoJson);
        // Only device-code, JSON and status-notify messages are parsed; messages of other types
        // are only logged by the line above.
        if (stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_DEV_CODE.getValue() || stNetDevMsgType.getValue() ==
                STNetDevMsgType.NMSG_JSON.getValue() || stNetDevMsgType.getValue() == STNetDevMsgType.NMSG_STATUS_NOTIFY
                .getValue()) {
            try {
                JSONObject obj = new JSONObject(deviceInfoJson);
                String KEY = "KEY";
                // Only info-change uploads are handled. PARAM is then required: a missing or
                // non-object PARAM throws JSONException into the catch below, which logs it and
                // leaves the table as it was.
                if (obj.has(KEY) && "DEVINFOCHANGEUPLOAD".equals(obj.getString(KEY))) {
                    JSONObject jsonObject = obj.getJSONObject("PARAM");
                    String devSerial = "DEVSERIAL";
                    if (jsonObject.has(devSerial)) {
                        JSONArray jsonArray = jsonObject.getJSONArray(devSerial);
                        Gson gson = new Gson();
                        // Gson maps the DEVSERIAL array straight to entities; an element that is
                        // JSON null becomes a null slot, which setSerialEntitiesData skips.
                        DevSerialEntity[] entitys = gson.fromJson(jsonArray.toString(), DevSerialEntity[].class);
                        // Views are rebuilt inside post so the work runs on the UI thread that
                        // owns tableLayout. Before fillView has stored tableLayout, the entities
                        // are kept so that fillView shows them.
                        TableLayout table = tableLayout;
                        if (table == null) {
                            mSerialEntities = entitys;
                            return;
                        }
                        table.post(() -> {
                            List<View> viewList = setSerialEntitiesData(entitys);
                            tableLayout.removeAllViews();
                            updateAllViewListToTableLayout(tableLayout, viewList);
                            initialTablelayoutBackground(tableLayout);
                        });
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and dropped, and the current table stays as it is.
                KLog.e("ai", "error:" + e.getMessage());
            }
        }
    }

    @Override
    public void getData() {
        // Returns the serial status as a JSON string, which is expected to hold a RESPONSE object.
        String statusContent = mGeneral.getDeviceGenralStatus(STQueryStatusType.SERIAL_STATUS);
        // Registration happens before parsing, so pushes start arriving even if the query result
        // is unusable; childClear undoes it.
        BaseBiz.registerDevMsgCallback(this);
        Gson gson = new Gson();
        // This is the default when RESPONSE is absent, so mSerialEntities then takes whatever an
        // empty DeviceInfo returns.
        DeviceInfo baseInfo = new DeviceInfo();

        try {
            JSONObject jsonObject = new JSONObject(statusContent);
            String RESPONSE = "RESPONSE";
            if (jsonObject.has(RESPONSE)) {
                baseInfo = gson.fromJson(jsonObject.getJSONObject(RESPONSE).toString(), DeviceInfo.class);
            }
            mSerialEntities = baseInfo.getSerialEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        // Stored first so that pushes arriving from now on draw directly instead of being kept.
        this.tableLayout = tableLayout;
        // A null mSerialEntities gives an empty list, so the table is cleared and no header is
        // shown.
        List<View> viewList = setSerialEntitiesData(mSerialEntities);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, viewList);
        // Schedules deviceMsgCallback on the table's thread 20 seconds (20 * 1000 ms) later, with
        // null data and a zero length and error type.
        tableLayout.postDelayed(() -> {
            deviceMsgCallback(STNetDevMsgType.NMSG_JSON, null, 0, 0);
        }, 20 * 1000);
    }

    @Override
    public void childClear() {
        // Stops pushed messages from reaching this object; it does not clear tableLayout or
        // mSerialEntities.
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    /**
     * Turns entities into rows: a blue header row first, then one row for each non-null entity,
     * all inflated from the same serial item layout. Null input gives an empty list with no
     * header.
     */
    private List<View> setSerialEntitiesData(DevSerialEntity[] devSerialEntities) {
        List<View> viewList = new ArrayList<>();

        if (devSerialEntities != null) {

            //0.设置表头
            TableRow tableRowTile = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout
                    .device_profile_base_info_item_serial, null,
                    false);
            TextView serialTitleName;
            TextView deviceTypeTitleName;
            TextView rateTitleName;
            TextView statusTitleName;

            serialTitleName = (TextView) tableRowTile.findViewById(R.id.base_info_name);
            deviceTypeTitleName = (TextView) tableRowTile.findViewById(R.id.base_info_device_type);
            rateTitleName = (TextView) tableRowTile.findViewById(R.id.base_info_rate);
            statusTitleName = (TextView) tableRowTile.findViewById(R.id.base_info_status);

            serialTitleName.setText(MyApp.newInstance().getString(R.string.serial_port));
            deviceTypeTitleName.setText(MyApp.newInstance().getString(R.string.config));
            rateTitleName.setText(MyApp.newInstance().getString(R.string.baud_rate));
            statusTitleName.setText(MyApp.newInstance().getString(R.string.serial_status));

            serialTitleName.setTextColor(MyApp.newInstance().getResources().getColor(R.color.blue));
            deviceTypeTitleName.setTextColor(MyApp.newInstance().getResources().getColor(R.color.blue));
            rateTitleName.setTextColor(MyApp.newInstance().getResources().getColor(R.color.blue));
            statusTitleName.setTextColor(MyApp.newInstance().getResources().getColor(R.color.blue));

            viewList.add(tableRowTile);


            //1.设置表格的内容
            List<String> serialRateLists = new ArrayList<>();
            // The baud rate field is an index into these eight labels, in this order.
            serialRateLists.add(getString(R.string.boaud_rate_item1));
            serialRateLists.add(getString(R.string.boaud_rate_item2));
            serialRateLists.add(getString(R.string.boaud_rate_item3));
            serialRateLists.add(getString(R.string.boaud_rate_item4));
            serialRateLists.add(getString(R.string.boaud_rate_item5));
            serialRateLists.add(getString(R.string.boaud_rate_item6));
            serialRateLists.add(getString(R.string.boaud_rate_item7));
            serialRateLists.add(getString(R.string.boaud_rate_item8));

            for (int i = 0; i < devSerialEntities.length; i++) {
                //防止空对象
                if (devSerialEntities[i] != null) {
                    TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout
                            .device_profile_base_info_item_serial, null,
                            false);
                    TextView serialName;
                    TextView serialDeviceType;
                    TextView baudRate;
                    TextView serialStatus;
                    serialName = (TextView) tableRow.findViewById(R.id.base_info_name);
                    serialDeviceType = (TextView) tableRow.findViewById(R.id.base_info_device_type);
                    baudRate = (TextView) tableRow.findViewById(R.id.base_info_rate);
                    serialStatus = (TextView) tableRow.findViewById(R.id.base_info_status);

                    serialName.setText(devSerialEntities[i].getSerialNumber());

                    serialDeviceType.setText("" + devSerialEntities[i].getDeviceName());
                    int baudRateInt = devSerialEntities[i].getBaudRate();
                    // Indexes 0 to 7 pick a label, e.g. 3 shows boaud_rate_item4, and 8 or more
                    // shows unknown.
                    if (baudRateInt > serialRateLists.size() - 1) {
                        baudRate.setText(getString(R.string.unknown));
                    } else {
                        baudRate.setText(serialRateLists.get(baudRateInt));
                    }

                    int statusInt = devSerialEntities[i].getConnectStatus();
                    int statusResId;
                    // Connect status 1 is connected and 0 is disconnected; any other value shows
                    // unknown.
                    switch (statusInt) {
                        case 0:
                            statusResId = R.string.server_disconnected;
                            break;
                        case 1:
                            statusResId = R.string.server_connected;
                            break;
                        default:
                            statusResId = R.string.unknown;
                            break;
                    }

                    serialStatus.setText(MyApp.newInstance().getString(statusResId));
                    viewList.add(tableRow);
                }

            }
        }


        return viewList;
    }

    @Override
    public int getTabTitleResId() {
        return R.string.serial_port_status;
    }
}
