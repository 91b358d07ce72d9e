/*
 * Lists storage faults from a fault report: every storage entry under every fault becomes one row,
 * labelled with its device type and 1-based number and showing the fault text from
 * getFaultResourceId. Faults that lack a child entity or a storage array are skipped without
 * adding rows. Rows are added straight to the table on the calling thread.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.symetia.ibase.entity.V5FaultChildEntity;
import com.symetia.ibase.entity.V5FaultEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;
import com.symetia.ibase.entity.V5FaultStorageEntity;
import com.prirotor.mdvr.direct.R;

public class StorageFaultEntity extends BaseCommonInfoEntity<V5FaultReportEntity> {

    public StorageFaultEntity(Context context) {
        super(context);
    }

    @Override
    public void buildView(V5FaultReportEntity model, TableLayout tableLayout) {
        // A null report or fault array adds no rows.
        if (model == null || model.v5FaultArray == null) return;
        // index counts rows across all faults, not per fault, so the hard disk fault title appears
        // once, on the first row overall.
        int index = 0;
        for (V5FaultEntity v5FaultEntity : model.v5FaultArray) {
            V5FaultChildEntity v5FaultChildEntity = v5FaultEntity.v5FaultChildEntity;
            if (v5FaultChildEntity == null) continue;


            V5FaultStorageEntity[] v5FaultStorageEntityArray = v5FaultChildEntity.v5FaultStorageEntityArray;
            if (v5FaultStorageEntityArray == null) continue;

            for (V5FaultStorageEntity entity : v5FaultStorageEntityArray) {
                int diskNo = entity.index;
                int diskType = entity.type;

                int faultId = v5FaultEntity.faultId;

                int titleRes;
                // Device numbers are shown 1-based: a type 2 entry with index 0 reads "<SD card
                // text> 1"; an unknown type yields just " 1".
                String title = parseStorageType(diskType) + " " + (diskNo + 1);
                String titleInfo = getString(getFaultResourceId(faultId));


                if (index == 0) {
                    titleRes = R.string.hard_disk_fault;
                } else {
                    titleRes = 0;
                }

                TableRow tableRow = buildItem(titleRes, title, titleInfo);
                tableLayout.addView(tableRow);
                index++;
            }
        }

    }

    /**
     * The codes are not in resource order: 0 is hard disk, 1 is flash card and 2 is SD card;
     * anything else gives an empty string.
     */
    private String parseStorageType(int storageType) {
        if (storageType == 0) {
            return getString(R.string.hard_disk);
        } else if (storageType == 2) {
            return getString(R.string.sd_card);
        } else if (storageType == 1) {
            return getString(R.string.flash_card);
        } else {
            return "";
        }
    }

}
