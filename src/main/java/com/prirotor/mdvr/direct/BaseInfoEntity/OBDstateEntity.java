/*
 * Shows OBD readings as one labelled section of rows, each keyed in map by its label's string
 * resource ID. Numeric readings are divided by 100.0 before display, so S = 6050 shows as "60.5"
 * plus the speed unit, while A is shown with no unit.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.symetia.ibase.entity.OBDInfo;
import com.prirotor.mdvr.direct.R;

import java.util.HashMap;
import java.util.Map;

public class OBDstateEntity extends BaseCommonInfoEntity<OBDInfo>{

    public OBDstateEntity(Context context) {
        super(context);
    }
    /**
     * The map is kept across calls, so a brake entry from an earlier report stays when a later
     * report has a negative B. HashMap iteration, not the order of the puts, decides the order of
     * the rows.
     */
    Map<Integer, String> map = new HashMap<>();

    @Override
    public void buildView(OBDInfo info, TableLayout baseInfoTable) {
        if (info == null) {
            return;
        }
        map.put(R.string.obd_S, info.S / 100.0 +" "+ getString(R.string.obd_unit_speed));
        map.put(R.string.obd_R, info.R / 100.0 +" "+ getString(R.string.obd_unit_rotation));
        map.put(R.string.obd_WT, info.WT/ 100.0 +" "+ getString(R.string.obd_unit_temperature));
        map.put(R.string.obd_T, info.T / 100.0 +" "+ getString(R.string.obd_unit_distance));
        map.put(R.string.obd_TY, info.TY / 100.0 +" "+ getString(R.string.obd_unit_oil));
        map.put(R.string.obd_DL, info.DL / 100.0 +" "+ getString(R.string.obd_unit_distance));
        map.put(R.string.obd_DY, info.DY / 100.0 +" "+ getString(R.string.obd_unit_oil));
        // A B of 0 means no brake and a positive B means brake; a negative B adds no entry.
        if (info.B == 0) {
            map.put(R.string.obd_B, getString(R.string.obd_brake_no));
        } else if (info.B > 0) {
            map.put(R.string.obd_B, getString(R.string.obd_brake_yes));
        }
        map.put(R.string.obd_A, String.valueOf(info.A / 100.0));

        int index = 0;
        for (Integer integer : map.keySet()) {
            String s = map.get(integer);
            if (s == null) {
                continue;
            }
            // Only the first row carries the OBD section title.
            TableRow tb = buildItem(index == 0 ? R.string.obd : 0,getString(integer), s);
            baseInfoTable.addView(tb);
            index++;
        }
    }
}
