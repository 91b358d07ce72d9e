/*
 * Builds the module info tab from the device's status. getData stores three snapshots in fields:
 * the device operations state, the parsed Bluetooth status and the storage info, the last two only
 * under their VersionManager flags. fillView reads only those fields. Each add helper appends rows
 * to one shared list, and only a section's first row carries its title. The table is cleared and
 * refilled from that list in one step. A disk's Format button leads through a password dialog and
 * an optional file-system dialog to a call on an io thread, whose result code is shown as a toast.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.symetia.common.STQueryStatusType;
import com.symetia.ibase.entity.BDStateEntity;
import com.symetia.ibase.entity.DevOpsEntity;
import com.symetia.ibase.entity.GpsStateEntity;
import com.symetia.ibase.entity.StorageInfoEntity;
import com.symetia.ibase.entity.ThreeGEntity;
import com.symetia.ibase.entity.WifiStateEntity;
import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.InportExportEntity.LumiSmartDialog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.BluetoothEntity;
import com.prirotor.mdvr.direct.entity.DeviceInfo;
import com.prirotor.mdvr.direct.fragment.FragmentConfirmPasswordDialog;
import com.prirotor.mdvr.direct.fragment.FragmentFormatUSBStorageDialog;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Module info table: the communication modules (3G, 4G), Wi-Fi, positioning and Bluetooth modules
 * of the device, each with its status and details, and its storage. A disk is formatted after the
 * device password is confirmed, with the file system chosen when the version asks for it; its SMART
 * health (LumiSmartDialog) is shown when the version asks for it.
 */
public class DeviceModulelManager extends BaseManager {

    /**
     * Snapshot from the last getData. While it is null, fillView builds nothing and leaves the
     * table as it was.
     */
    private DevOpsEntity mDevOpsEntity;
    /**
     * Set only when the Bluetooth flag is on and the query returns a response. A null response
     * keeps the value from an earlier getData.
     */
    private BluetoothEntity mBluetoothEntity;
    /**
     * Queried only under common_storage_main. fillView also needs its disk list to be non-null
     * before it adds storage rows.
     */
    private StorageInfoEntity mStorageInfoEntity;

    @Override
    public void getData() {
        mDevOpsEntity = mGeneral.queryDevOps();
        if (VersionManager.common_device_showDeviceModuleBluetooth) {
            // The Bluetooth status arrives as JSON. It is parsed with Gson into DeviceInfo, and
            // only its Bluetooth part is kept.
            JSONObject response = getGeneralStatusResponse(STQueryStatusType.BLUETOOTH_MODULE);
            if (response != null) {
                mBluetoothEntity = new Gson().fromJson(response.toString(), DeviceInfo.class).getBluetoothEntity();
            }
        }
        if (VersionManager.common_storage_main) {
            mStorageInfoEntity = mGeneral.queryStorageInfo();
        }
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        // This early return comes before removeAllViews, so a missing snapshot leaves the previous
        // rows on screen instead of an empty table.
        if (mDevOpsEntity == null) return;
        // Rows are collected first and the table is swapped only once they are ready. The order is
        // communication, Wi-Fi, positioning, Bluetooth, then storage.
        List<View> rows = new ArrayList<>();
        if (VersionManager.common_device_show_communicationModeule) {
            // The 3G and 4G modules share ThreeGEntity and one helper. They differ only in the
            // title string.
            addCommunicationModule(rows, mDevOpsEntity.getThreeGEntity(), R.string.server_conn_three_g_module);
            addCommunicationModule(rows, mDevOpsEntity.get4GEntity(), R.string.server_conn_four_g_module);
        }
        addWifiModule(rows, mDevOpsEntity.getWifiStateEntity());
        // Positioning is added whether or not its entities exist, so with both null the tab still
        // shows a "no positioning module" row.
        addPositioningModule(rows, mDevOpsEntity.getGpsStateEntity(), mDevOpsEntity.getBDStateEntity());
        if (VersionManager.common_device_showDeviceModuleBluetooth && mBluetoothEntity != null) {
            addBluetoothModule(rows, mBluetoothEntity);
        }
        if (VersionManager.common_storage_main && mStorageInfoEntity != null && mStorageInfoEntity.getDiskList() != null) {
            // The table's context is cast to FragmentActivity because the format and SMART dialogs
            // need its fragment manager. The table must live in such an activity.
            addStorage(rows, (FragmentActivity) tableLayout.getContext(), mStorageInfoEntity);
        }
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, rows);
    }

    /**
     * A null entity adds nothing. Otherwise the status row is always added, and the detail rows
     * follow only when st is 1.
     */
    private void addCommunicationModule(List<View> rows, ThreeGEntity entity, int titleRes) {
        if (entity == null) return;
        String title = getString(titleRes);
        rows.add(setSingleDeviceRow(title, getString(R.string.device_module_status),
                getString(entity.getSt() == 1 ? R.string.exist : R.string.not_exist), null));
        // Any st other than 1 stops after the status row. For example, st 0 gives the single row
        // "not exist".
        if (entity.getSt() != 1) return;
        rows.add(setSingleDeviceRow("", getString(R.string.module_network_type), getNetType(entity.getNt()), null));
        rows.add(setSingleDeviceRow("", getString(R.string.module_sim_status), getSimStatus(entity.getSimCardStatus()), null));
        // The signal row has no text. Its callback sets the value view's left drawable from the
        // level si and the network code nm.
        rows.add(setSingleDeviceRow("", getString(R.string.module_signal), "", (type, name, value, btnFirst, btnSecond) -> {
            value.setCompoundDrawablesWithIntrinsicBounds(getSignalIcon(entity.getSi(), entity.getNm()), 0, 0, 0);
            return null;
        }));
        rows.add(setSingleDeviceRow("", getString(R.string.module_dial_status), getDialStatus(entity.getDialStatus()), null));
        rows.add(setSingleDeviceRow("", getString(R.string.module_version), orUnknown(entity.getVersioninfo()), null));
        // The IP, IMEI and IMSI rows each have their own version flag. The IMSI row shows the
        // entity's sim field.
        if (VersionManager.common_device_showDeviceModuleCommunicationIP)
            rows.add(setSingleDeviceRow("", getString(R.string.module_ip), orUnknown(entity.getIp()), null));
        if (VersionManager.common_device_showDeviceModuleCommunicationIMEI)
            rows.add(setSingleDeviceRow("", getString(R.string.module_imei), orUnknown(entity.getImei()), null));
        if (VersionManager.common_device_showDeviceModuleCommunicationIMSI)
            rows.add(setSingleDeviceRow("", getString(R.string.module_imsi), orUnknown(entity.getSim()), null));
    }

    /**
     * Ms 1 shows "exist", 2 shows "unopened", and any other value shows "not exist". Detail rows
     * follow only for 1.
     */
    private void addWifiModule(List<View> rows, WifiStateEntity entity) {
        if (entity == null) return;
        String status;
        if (entity.getMs() == 1) {
            status = getString(R.string.exist);
        } else if (entity.getMs() == 2) {
            status = getString(R.string.unopened);
        } else {
            status = getString(R.string.not_exist);
        }
        rows.add(setSingleDeviceRow(getString(R.string.wifi_module), getString(R.string.device_module_status), status, null));
        if (entity.getMs() != 1) return;
        // The Wi-Fi icon comes from level sl through the same 1-to-5 lookup. A level outside that
        // range shows no icon.
        rows.add(setSingleDeviceRow("", getString(R.string.module_signal), "", (type, name, value, btnFirst, btnSecond) -> {
            value.setCompoundDrawablesWithIntrinsicBounds(getWifiSignalIcon(entity.getSl()), 0, 0, 0);
            return null;
        }));
        if (VersionManager.common_device_showDeviceModuleWifiEssid)
            rows.add(setSingleDeviceRow("", getString(R.string.module_wifi_essid), orUnknown(entity.getId()), null));
        if (VersionManager.common_device_showDeviceModuleWifiIP)
            rows.add(setSingleDeviceRow("", getString(R.string.module_ip), orUnknown(entity.getIP()), null));
        if (VersionManager.common_device_showDeviceModuleWifiMac)
            rows.add(setSingleDeviceRow("", getString(R.string.mac), orUnknown(entity.getMAC()), null));
    }

    /**
     * Status 2 is a valid fix and 3 an invalid one; anything else means no such module.
     */
    private void addPositioningModule(List<View> rows, GpsStateEntity gps, BDStateEntity bd) {
        // The section title goes on the first row only. GPS takes it when present and then clears
        // it, so BD's rows carry none. If GPS is null, BD's first row gets the title.
        String title = getString(R.string.module_positioning);
        if (gps == null && bd == null) {
            rows.add(setSingleDeviceRow(title, getString(R.string.device_module_status),
                    getString(R.string.no_positioning_module), null));
            return;
        }
        if (gps != null) {
            addPositioningRows(rows, title, R.string.gps_positioning_module, gps.getS(), gps.getN(), gps.getGpsDetail());
            title = "";
        }
        if (bd != null) {
            addPositioningRows(rows, title, R.string.bd_positioning_module, bd.getS(), bd.getN(), bd.getGpsDetail());
        }
    }

    /**
     * Adds a source row and a status row. For status 2 or 3 it also adds the satellite count and,
     * when detail exists, direction and speed. Example: status 3 with number 0 gives the source,
     * "invalid" and "0".
     */
    private void addPositioningRows(List<View> rows, String title, int sourceRes, int status, int number,
                                    GpsStateEntity.GpsDetail detail) {
        rows.add(setSingleDeviceRow(title, getString(R.string.module_data_source), getString(sourceRes), null));
        String statusStr;
        if (status == 2) {
            statusStr = getString(R.string.signal_normal);
        } else if (status == 3) {
            statusStr = getString(R.string.signal_invalid);
        } else {
            // Any other status adds a "no exist" row and returns, so no satellite count or detail
            // rows follow.
            rows.add(setSingleDeviceRow("", getString(R.string.device_module_status), getString(R.string.no_exist), null));
            return;
        }
        rows.add(setSingleDeviceRow("", getString(R.string.device_module_status), statusStr, null));
        rows.add(setSingleDeviceRow("", getString(R.string.module_satellites), String.valueOf(number), null));
        if (detail != null) {
            // Angle and speed arrive in hundredths.
            rows.add(setSingleDeviceRow("", getString(R.string.module_direction), detail.getAngle() / 100.0f + "°", null));
            // Float division keeps the fraction. For example, speed 6025 shows as "60.25" followed
            // by the km unit string, and angle 9050 shows as 90.5°.
            rows.add(setSingleDeviceRow("", getString(R.string.device_status_speed), detail.getSpeed() / 100.0f + " "
                    + getString(R.string.device_status_speed_unit_km), null));
        }
    }

    /**
     * Adds a name row, then a state row where 0 is "not exist" and any other value "exist". After
     * that comes one row per connected device, or a single "empty" row.
     */
    private void addBluetoothModule(List<View> rows, BluetoothEntity entity) {
        rows.add(setSingleDeviceRow(getString(R.string.device_module_bluetooth), getString(R.string.device_module_bluetooth_name),
                entity.getName(), null));
        rows.add(setSingleDeviceRow("", getString(R.string.device_module_status), getString(entity.getState() == 0
                ? R.string.device_module_status_notexist : R.string.device_module_status_exist), null));
        boolean anyConnected = false;
        // The loop condition checks CONNLIST for null on every pass, so a null list simply adds no
        // device rows.
        for (int i = 0; entity.getCONNLIST() != null && i < entity.getCONNLIST().size(); i++) {
            BluetoothEntity.CONNLISTEntity conn = entity.getCONNLIST().get(i);
            // STAT 2 is a connected device, named by its address when it has no name.
            if (conn.getSTAT() == 2) {
                rows.add(setSingleDeviceRow("", getString(R.string.connected_device),
                        TextUtils.isEmpty(conn.getNAME()) ? conn.getADDRESS() : conn.getNAME(), null));
                anyConnected = true;
            }
        }
        // Keeps the connected-device row present in every case. A list whose entries all have a
        // STAT other than 2 gives one "empty" row.
        if (!anyConnected) {
            rows.add(setSingleDeviceRow("", getString(R.string.connected_device), getString(R.string.device_module_empty), null));
        }
    }

    /**
     * Adds two rows per disk: the name and status row with its buttons, then free and total space
     * in MB.
     */
    private void addStorage(List<View> rows, FragmentActivity activity, StorageInfoEntity entity) {
        // position: the disk's place in the list, which is its place in the recorder's SMART list.
        int position = 0;
        for (StorageInfoEntity.DiskInfo disk : entity.getDiskList()) {
            // A fresh local is needed because the lambdas may capture only effectively final
            // variables. Each disk's button therefore keeps its own position: 0, 1, 2 and so on.
            int smartPosition = position++;
            String name;
            // Type 0 is a hard disk and 1 a flash card. Every other type is labelled as an SD
            // card.
            if (disk.getType() == 0) {
                name = getString(R.string.hard_disk);
            } else if (disk.getType() == 1) {
                name = getString(R.string.flash_card);
            } else {
                name = getString(R.string.sd_card);
            }
            // Disks are numbered from one in the title, so index 0 shows as the name followed by
            // "1".
            rows.add(setSingleDeviceRow(name + " " + (disk.getIndex() + 1), getString(R.string.device_module_status),
                    getString(disk.getStatus() == 1 ? R.string.tv_device_status_normal : R.string.tv_device_status_not_normal),
                    (type, nameView, value, btnFirst, btnSecond) -> {
                        // The callback receives the row's views. It always reveals the Format
                        // button and reveals the SMART button only under its flag.
                        btnFirst.setVisibility(View.VISIBLE);
                        btnFirst.setText(R.string.storage_format);
                        btnFirst.setOnClickListener(v -> confirmFormat(activity, disk.getIndex()));
                        if (VersionManager.common_storage_showSmartInfo) {
                            btnSecond.setVisibility(View.VISIBLE);
                            btnSecond.setText(R.string.storage_check_smart);
                            // The SMART dialog gets the text of the callback's first view and the
                            // disk's list position, not its index.
                            btnSecond.setOnClickListener(v -> LumiSmartDialog.newInstance(type.getText().toString(), smartPosition)
                                    .show(activity.getSupportFragmentManager(), "smart"));
                        }
                        return null;
                    }));
            rows.add(setSingleDeviceRow("", getString(R.string.storage_free_total),
                    disk.getFree() + " / " + disk.getTotal() + " MB", null));
        }
    }

    /**
     * Shows a password dialog. On OK it either formats at once as N9M or, under the type-dialog
     * flag, asks for a file system and formats with the chosen one. Cancelling either dialog does
     * nothing.
     */
    private void confirmFormat(FragmentActivity activity, int diskIndex) {
        FragmentConfirmPasswordDialog passwordDialog = new FragmentConfirmPasswordDialog();
        passwordDialog.setTitle(getString(R.string.storage_format));
        passwordDialog.setOnCancelListener(() -> {
        });
        passwordDialog.setOnOKListener(() -> {
            // Without the type-dialog flag, every format request uses N9M.
            if (!VersionManager.common_storage_showStorageModuleFormatTypeDialog) {
                format(activity, diskIndex, STNetDevFormatType.N9M);
                return;
            }
            FragmentFormatUSBStorageDialog typeDialog = new FragmentFormatUSBStorageDialog();
            typeDialog.setTitle(getString(R.string.format_usb_storage));
            // Formatting starts from the type-chosen callback. The dialog's OK listener does
            // nothing.
            typeDialog.setOnFormatStorageTypeChosen(formatType -> format(activity, diskIndex, formatType));
            typeDialog.setOnOKListener(() -> {
            });
            typeDialog.setOnCancelListener(() -> {
            });
            typeDialog.show(activity.getSupportFragmentManager(), "formatType");
        });
        passwordDialog.show(activity.getSupportFragmentManager(), "confirmPassword");
    }

    /**
     * The device's answer is shown as a toast.
     */
    private void format(FragmentActivity activity, int diskIndex, STNetDevFormatType formatType) {
        // The device call runs on an io thread. On the main thread, ErrorCode.parseCode turns the
        // returned code into a string resource for the toast. An exception goes to
        // ExceptionHandler and shows no toast.
        Observable.fromCallable(() -> mGeneral.formatting(diskIndex, formatType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> ToastUtils.getInstance().showToast(activity, getString(ErrorCode.parseCode(result))),
                        throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    /**
     * Codes 0 to 5 each name one network type, and 6 and 7 both show LTE. Any other code, negative
     * ones included, shows "unknown".
     */
    private String getNetType(int type) {
        switch (type) {
            case 0:
                return "GPRS";
            case 1:
                return "CDMA";
            case 2:
                return "EVDO";
            case 3:
                return "WCDMA";
            case 4:
                return "EDGE";
            case 5:
                return "TDSCDMA";
            case 6:
            case 7:
                return "LTE";
            default:
                return getString(R.string.unknown);
        }
    }

    /**
     * Any code outside 1 to 3, including 0, falls through to "not exist".
     */
    private String getSimStatus(int status) {
        switch (status) {
            case 1:
                return getString(R.string.exist);
            case 2:
                return getString(R.string.unvalid);
            case 3:
                return getString(R.string.valid);
            default:
                return getString(R.string.not_exist);
        }
    }

    /**
     * Codes outside 1 to 5 show "unknown" rather than a dial state.
     */
    private String getDialStatus(int status) {
        switch (status) {
            case 1:
                return getString(R.string.dialing);
            case 2:
                return getString(R.string.dial_suceess);
            case 3:
                return getString(R.string.dial_failed);
            case 4:
                return getString(R.string.auth_failed);
            case 5:
                return getString(R.string.dial_stoped);
            default:
                return getString(R.string.unknown);
        }
    }

    /**
     * Network 3 uses the 3G icons, 4 the 4G icons, any other the mixed ones; levels are 1 to 5.
     */
    private int getSignalIcon(int level, int network) {
        int[] icons;
        if (network == 3) {
            icons = new int[]{R.drawable.profile_icon_3g_1, R.drawable.profile_icon_3g_2, R.drawable.profile_icon_3g_3,
                    R.drawable.profile_icon_3g_4, R.drawable.profile_icon_3g_5};
        } else if (network == 4) {
            icons = new int[]{R.drawable.profile_icon_4g_1, R.drawable.profile_icon_4g_2, R.drawable.profile_icon_4g_3,
                    R.drawable.profile_icon_4g_4, R.drawable.profile_icon_4g_5};
        } else {
            icons = new int[]{R.drawable.profile_icon_mix_1, R.drawable.profile_icon_mix_2, R.drawable.profile_icon_mix_3,
                    R.drawable.profile_icon_mix_4, R.drawable.profile_icon_mix_5};
        }
        // Level n picks icons[n-1]. For example, level 3 on network 4 gives the 4G level-3 icon.
        // An out-of-range level returns 0, which setCompoundDrawablesWithIntrinsicBounds treats as
        // no drawable.
        return level >= 1 && level <= 5 ? icons[level - 1] : 0;
    }

    private int getWifiSignalIcon(int level) {
        int[] icons = new int[]{R.drawable.profile_icon_wifi_1, R.drawable.profile_icon_wifi_2, R.drawable.profile_icon_wifi_3,
                R.drawable.profile_icon_wifi_4, R.drawable.profile_icon_wifi_5};
        return level >= 1 && level <= 5 ? icons[level - 1] : 0;
    }

    private String orUnknown(String value) {
        // Both null and empty strings show as "unknown".
        return TextUtils.isEmpty(value) ? getString(R.string.unknown) : value;
    }

    @Override
    public boolean needRegularRefresh() {
        return VersionManager.common_device_should_auto_refresh;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.module_info;
    }
}
