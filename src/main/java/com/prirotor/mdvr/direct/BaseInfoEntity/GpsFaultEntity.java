/*
 * Adds one table row per GPS fault in a fault report, skipping every other fault kind. Only fault
 * IDs 1 and 2 become rows, each showing its string from getFaultResourceId, and the first such row
 * carries the GPS fault section title.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.symetia.ibase.entity.V5FaultEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;
import com.prirotor.mdvr.direct.R;

public class GpsFaultEntity extends BaseCommonInfoEntity<V5FaultReportEntity> {

    public GpsFaultEntity(Context context) {
        super(context);
    }

    @Override
    public void buildView(V5FaultReportEntity parseObjects, TableLayout baseInfoTable) {
        if (parseObjects == null || parseObjects.v5FaultArray == null) {
            return;
        }
        V5FaultEntity[] v5FaultArray = parseObjects.v5FaultArray;
        // Only rows actually added are counted, so the title goes to the first kept fault even
        // when other faults come before it in the array.
        int index = 0;
        for (V5FaultEntity entity: v5FaultArray) {
            int faultId = entity.faultId;
            if(faultId == 1 || faultId==2){
                TableRow faultBaseInfo = buildItem(index == 0 ? R.string.gps_fault : 0,  "",
                        getString(getFaultResourceId(faultId)));
                baseInfoTable.addView(faultBaseInfo);
                index++;
            }
        }
    }
}
