package com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste;

import android.arch.lifecycle.MutableLiveData;

import com.prirotor.mdvr.direct.BaseViewModel;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationArea;
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse;

import java.util.ArrayList;
import java.util.List;

/**
 * The kitchen-waste area, one entry (use KITCHEN_WASTE) of the four-dot areas in MDVR-CTAIC: read
 * with its slot in the recorder's list (a free slot when there is none; -1 when no slot is free),
 * and saved back into that slot.
 */
public class TrashKitchenWasteCalibrationViewModel extends BaseViewModel {
    public MutableLiveData<CalibrationArea> liveData_calibrationArea = new MutableLiveData<>();
    public MutableLiveData<Integer> liveData_saveResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> liveData_showClearAlert = new MutableLiveData<>();
    public MutableLiveData<String> livedata_showError = new MutableLiveData<>();

    /** The recorder's list as last read; a save writes it back with the area in its slot. */
    private List<CalibrationArea> originAreaList = new ArrayList<>();

    public void getCalibrationConfig() {
        getJavaListConfig(CalibrationArea.class, "MDVR-CTAIC", list -> {
            originAreaList = new ArrayList<>(list);
            int use = CalibrationUse.KITCHEN_WASTE.getValue();
            int free = -1;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUse() == use) {
                    list.get(i).setIndexOfOriginArray(i);
                    liveData_calibrationArea.postValue(list.get(i));
                    return null;
                }
                if (free < 0 && list.get(i).getUse() == CalibrationUse.None.getValue()) {
                    free = i;
                }
            }
            CalibrationArea area = new CalibrationArea();
            area.setUse(use);
            area.setIndexOfOriginArray(free);
            if (free < 0) {
                liveData_showClearAlert.postValue(true);
            }
            liveData_calibrationArea.postValue(area);
            return null;
        }, e -> {
            livedata_showError.postValue(e.getMessage());
            return null;
        }, false);
    }

    public void setCalibrationConfig(CalibrationArea area) {
        int index = area.getIndexOfOriginArray();
        if (index >= 0 && index < originAreaList.size()) {
            originAreaList.set(index, area);
        }
        setConfig("MDVR-CTAIC", originAreaList, result -> {
            liveData_saveResult.postValue(result);
            return null;
        });
    }

    /** Empties every slot of the recorder's list (written with the next save). */
    public void clearData() {
        for (int i = 0; i < originAreaList.size(); i++) {
            originAreaList.set(i, new CalibrationArea());
        }
    }
}
