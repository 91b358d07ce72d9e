/*
 * Builds the calibration-status tab. It reads the remote device list from a status query and turns
 * each online device into a table row with the device name and its calibration state. When the
 * device pushes a change, it rebuilds the table. getData registers this object for device messages
 * and loads mRemoteDeviceList, and fillView keeps the table and renders it. deviceMsgCallback
 * replaces the list from a DEVINFOCHANGEUPLOAD message and re-renders through tableLayout.post,
 * and childClear unregisters the callback.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.common.STQueryStatusType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.bsd_side.RemoteDevice;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CalibrationStatusManager extends BaseManager implements STNetDeviceCallback {

    /**
     * Null until a response containing RDM arrives. getData empties it when RDM is missing but
     * leaves it null if it was never loaded, and setData treats null and empty the same way.
     */
    private List<RemoteDevice> mRemoteDeviceList;
    /**
     * Set by fillView. Until then deviceMsgCallback ignores every message.
     */
    TableLayout tableLayout;

    @Override
    public boolean shouldShowTab() {
        // Visibility follows a global version flag, not any state of this instance.
        return VersionManager.common_base_showCalibrationStatus;
    }

    @Override
    public int getTabTitleResId() {
        return R.string.calibration_status;
    }

    @Override
    public void getData() {
        // Registers on each call, before the query runs. childClear undoes the registration.
        BaseBiz.registerDevMsgCallback(this);
        String json = mGeneral.getDeviceGenralStatus(STQueryStatusType.REMOTE_DEVICE_STATUS);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A reply without RESPONSE leaves the previous list as it was, while a reply with
            // RESPONSE but no RDM empties an existing list.
            if (jsonObject.has("RESPONSE")) {
                JSONObject responseJsonObject = jsonObject.getJSONObject("RESPONSE");
                if (responseJsonObject.has("RDM")) {
                    // The anonymous TypeToken subclass captures List<RemoteDevice> as a generic
                    // type, so Gson builds RemoteDevice elements rather than maps.
                    Type remoteDeviceType = new TypeToken<List<RemoteDevice>>() {
                    }.getType();
                    mRemoteDeviceList = new Gson().fromJson(responseJsonObject.getJSONArray("RDM").toString(), remoteDeviceType);
                } else if(mRemoteDeviceList != null){
                    mRemoteDeviceList.clear();
                }
            }

        } catch (JSONException e) {
            // On malformed JSON the error goes to the handler and the previously loaded list stays
            // in use.
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;

        // Rows are built before the table is cleared. A null or empty list produces no rows and
        // leaves the table empty.
        List<View> list = setData(mRemoteDeviceList);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, list);
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] data, int length, int errorType) {

        if (data != null && tableLayout != null) {
            // Decodes all of data as UTF-8 and ignores length, so the buffer must hold exactly one
            // message.
            String jsonstring = new String(data, 0, data.length, Charset.forName("utf-8"));
            try {
                JSONObject jsonObject = new JSONObject(jsonstring);

                if (jsonObject.has("KEY")) {
                    // Only a DEVINFOCHANGEUPLOAD message that carries PARAM.RDM replaces the list.
                    // Every other message returns with nothing changed.
                    if ("DEVINFOCHANGEUPLOAD".equals(jsonObject.getString("KEY"))) {
                        if (!jsonObject.has("PARAM")) {
                            return;
                        }
                        JSONObject paramObj = jsonObject.getJSONObject("PARAM");

                        if (!paramObj.has("RDM")) {
                            return;
                        }

                        Type remoteDeviceType = new TypeToken<List<RemoteDevice>>() {
                        }.getType();
                        // The list is replaced on the callback's thread, and the posted task below
                        // reads the field when it runs, not at this point.
                        mRemoteDeviceList = new Gson().fromJson(paramObj.getJSONArray("RDM").toString(), remoteDeviceType);
                        // Posting to the table runs the view changes through its message queue.
                        // The background is applied after the new rows are added.
                        tableLayout.post(() -> {
                            List<View> list = setData(mRemoteDeviceList);
                            tableLayout.removeAllViews();
                            updateAllViewListToTableLayout(tableLayout, list);
                            initialTablelayoutBackground(tableLayout);

                        });
                    }
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }

    }

    /**
     * Returns one row for each non-null device whose online state is non-zero. Only the first such
     * row gets the section label in its type column, so the label appears once. Example: devices
     * with online states 0, 1, 1 give two rows, and the label sits on the row for the second
     * device.
     */
    public List<View> setData(List<RemoteDevice> mRemoteDeviceList) {
        List<View> rowList = new ArrayList<>();
        if (mRemoteDeviceList == null || mRemoteDeviceList.isEmpty()) {
            return rowList;
        }

        getString(R.string.temphumid_sensor);
        boolean isFirstColumn = true;
        for (int i = 0; i < mRemoteDeviceList.size(); i++) {
            RemoteDevice remoteDevice = mRemoteDeviceList.get(i);
            if (remoteDevice != null && remoteDevice.getOnlineState() != 0) {
                TableRow row = (TableRow) LayoutInflater.from(MyApp.newInstance())
                        .inflate(R.layout.device_profile_base_info_item, null, false);

                TextView typeTv = row.findViewById(R.id.base_info_type);
                TextView nameTv = row.findViewById(R.id.base_info_name);
                TextView valueTv = row.findViewById(R.id.base_info_value);
                if (isFirstColumn) {
                    typeTv.setText(R.string.calibration_status);
                    isFirstColumn = false;
                }
                nameTv.setText(parseDeviceType(remoteDevice.getDeviceType()));
                // Calibration states 0 to 3 each select a string. Any other value leaves the value
                // column with whatever text the inflated layout holds.
                int status = remoteDevice.getCalibrationState();
                switch (status) {
                    case 0:
                        valueTv.setText(getString(R.string.not_calibrated));
                        break;
                    case 1:
                        valueTv.setText(getString(R.string.obd_upgrade_not_demarcate_success));
                        break;
                    case 2:
                        valueTv.setText(getString(R.string.start_calibration));
                        break;
                    case 3:
                        valueTv.setText(getString(R.string.obd_upgrade_not_demarcate_fail));
                        break;
                    default:
                        break;
                }
                rowList.add(row);
            }
        }
        return rowList;
    }

    /**
     * Maps device type codes 0 to 13 to display names, some as literals and some from resources.
     * Any other code returns an empty string, so that row's name column is blank.
     */
    private String parseDeviceType(int deviceType) {
        String deviceName = "";
        switch (deviceType) {
            case 0:
                deviceName = getString(R.string.dsm);
                break;
            case 1:
                deviceName = "ADAS";
                break;
            case 2:
                deviceName = getString(R.string.left_side_bsd);
                break;
            case 3:
                deviceName = getString(R.string.right_side_bsd);
                break;
            case 4:
                deviceName = getString(R.string.car_roof_intrusion);
                break;

            case 5:
                deviceName = getString(R.string.regulated_bus_parking_on_the_stop);
                break;

            case 6:
                deviceName = "FRBP";
                break;

            case 7:
                deviceName = "DSC";
                break;

            case 8:
                deviceName = getString(R.string.calibrate_status_left_bsd);
                break;

            case 9:
                deviceName = getString(R.string.calibrate_status_right_bsd);
                break;

            case 10:
                deviceName = getString(R.string.front_blind_spot);
                break;

            case 11:
                deviceName = getString(R.string.back_blind_spot);
                break;

            case 12:
                deviceName = "APC";
                break;

            case 13:
                deviceName = getString(R.string.calibrate_cargobox_calibrate);
                break;

            default:
                break;
        }

        return deviceName;
    }

}
