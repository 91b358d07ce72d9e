/*
 * Builds one row per camera from the camera info held in the global data store, each with a
 * rotation spinner and flip and mirror check boxes. On save, the rows are written back into those
 * same objects. Loading is shown while reading, and the getPCA result arrives through the view
 * model's completion LiveData: true rebuilds the rows and false shows a failure toast. Rows are
 * kept in camera order, which save relies on to pair each row with its camera.
 */
package com.prirotor.mdvr.direct;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.MdvrInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The AHD cameras' picture setting, opened from the settings page: per channel its rotation
 * (0, 90, 180 or 270 degrees), flip and mirror, read from the recorder's camera parameters
 * (getPCA) and saved back (savePCA); after a save they are read again, so the screen shows what
 * the recorder keeps.
 */
public class AhdSettingActivity extends BaseActivity {

    private SmartpadAiCalibrationViewModel mViewModel;
    private LinearLayout mChannelList;
    /**
     * Rows are in the order of the camera array, so index i matches camera i.
     */
    private final List<View> mRows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ahd_setting);
        mChannelList = findViewById(R.id.ahd_channel_list);
        findViewById(R.id.ahd_back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.ahd_save_btn).setOnClickListener(v -> save());

        mViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel.class);
        mViewModel.mLiveData_getPacComplete.observe(this, complete -> {
            // A null value carries no result and leaves the loading indicator as it is.
            if (complete == null) {
                return;
            }
            dismissLoading();
            if (complete) {
                showChannels(GlobalDataUtils.getInstance().getCameraInfo());
            } else {
                ToastUtils.getInstance().showToast(this, getString(R.string.GET_DATA_FAILED));
            }
        });
        showLoading();
        mViewModel.getPCA();
    }

    private void showChannels(MdvrInfo[] cameraInfos) {
        mChannelList.removeAllViews();
        mRows.clear();
        if (cameraInfos == null) {
            return;
        }
        String[] rotations = getResources().getStringArray(R.array.ahd_rotation_items);
        for (int i = 0; i < cameraInfos.length; i++) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_ahd_channel, mChannelList, false);
            ((TextView) row.findViewById(R.id.ahd_channel_name)).setText(getString(R.string.channel) + (i + 1));
            Spinner rotate = row.findViewById(R.id.ahd_rotate_spinner);
            rotate.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_textview, rotations));
            // The stored rotation is used as a spinner position, clamped to the list. With four
            // items, a value of 5 selects 3 and -1 selects 0.
            rotate.setSelection(Math.max(0, Math.min(rotations.length - 1, cameraInfos[i].getRt())));
            ((CheckBox) row.findViewById(R.id.ahd_flip_checkbox)).setChecked(cameraInfos[i].getFlipStatus() != 0);
            ((CheckBox) row.findViewById(R.id.ahd_mirror_checkbox)).setChecked(cameraInfos[i].getIsm() != 0);
            mChannelList.addView(row);
            mRows.add(row);
        }
    }

    private void save() {
        MdvrInfo[] cameraInfos = GlobalDataUtils.getInstance().getCameraInfo();
        // If the store's size differs from the number of rows built, the save is dropped, so rows
        // are never paired with the wrong cameras.
        if (cameraInfos == null || cameraInfos.length != mRows.size()) {
            return;
        }
        List<MdvrInfo> list = new ArrayList<>();
        for (int i = 0; i < mRows.size(); i++) {
            View row = mRows.get(i);
            MdvrInfo info = cameraInfos[i];
            // The objects from the store are changed in place, so the store holds the new values
            // before the recorder's reply arrives.
            info.setRt(((Spinner) row.findViewById(R.id.ahd_rotate_spinner)).getSelectedItemPosition());
            // Each check box maps to 1 when checked and 0 otherwise.
            info.setFlipStatus(((CheckBox) row.findViewById(R.id.ahd_flip_checkbox)).isChecked() ? 1 : 0);
            info.setIsm(((CheckBox) row.findViewById(R.id.ahd_mirror_checkbox)).isChecked() ? 1 : 0);
            list.add(info);
        }
        showLoading();
        // One loading indicator covers both calls, and it is dismissed when the read that follows
        // completes.
        mViewModel.savePCA(list, Constant.IS_PCAE);
        mViewModel.getPCA();
    }
}
