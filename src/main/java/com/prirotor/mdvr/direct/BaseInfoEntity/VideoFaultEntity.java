/*
 * Lists video channel faults from a fault report. For each fault, the channel bits are masked, the
 * set bits are expanded into channel numbers, and each channel becomes one row showing the fault
 * text from getFaultResourceId. Faults lacking a child or channel entity are skipped. Only the
 * first row overall carries the video fault section title.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.symetia.ibase.entity.V5FaultChannelEntity;
import com.symetia.ibase.entity.V5FaultChildEntity;
import com.symetia.ibase.entity.V5FaultEntity;
import com.symetia.ibase.entity.V5FaultReportEntity;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

public class VideoFaultEntity extends BaseCommonInfoEntity<V5FaultReportEntity> {

    public VideoFaultEntity(Context context) {
        super(context);
    }

    @Override
    public void buildView(V5FaultReportEntity model, TableLayout tableLayout) {
        if (model == null || model.v5FaultArray == null) return;
        int index = 0;
        for (V5FaultEntity v5FaultEntity : model.v5FaultArray) {
            V5FaultChildEntity v5FaultChildEntity = v5FaultEntity.v5FaultChildEntity;
            if (v5FaultChildEntity == null) continue;

            V5FaultChannelEntity v5FaultChannelEntity = v5FaultChildEntity.v5FaultChannelEntity;
            if (v5FaultChannelEntity == null) continue;

            int channelMask = v5FaultChannelEntity.channelMask;
            // Only bits set in both fields count: mask 0b0110 and bits 0b0011 give 0b0010, which
            // is channel index 1, shown as channel 2.
            int channels = channelMask & v5FaultChannelEntity.channelBit;

            List<Integer> channelList = bit2DeviceList(channels);

            int faultId = v5FaultEntity.faultId;

            for (int i = 0; i < channelList.size(); i++) {

                int titleRes;
                // The number is appended with no space and shifted to 1-based, so index 0 reads as
                // "<channel text>1".
                String title = getString(R.string.channel) + (channelList.get(i) + 1);
                String titleInfo = getString(getFaultResourceId(faultId));

                if (index ==0) {
                    titleRes = R.string.videotape_fault;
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
     * 位转列表
     */
    private List<Integer> bit2DeviceList(int bits) {
        // All 32 bits are scanned from low to high, so the list is in ascending order: 0b101 gives
        // [0, 2], and bit 31 is found even though the int is negative.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            if (((bits >> i) & 1) == 1) {
                list.add(i);
            }
        }
        return list;
    }
}
