/*
 * Shows each ChannelChooseEntity as a checkbox labelled from its zero-based channel index, with
 * CommonAdapter supplying row reuse.
 */
package com.prirotor.mdvr.direct.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ChannelChooseEntity;

import java.util.List;

/**
 * Rows of the channel choice: "CH1", "CH2", ... each ticked when chosen.
 */
public class ChannelChooseAdapter extends CommonAdapter<ChannelChooseEntity> {

    public ChannelChooseAdapter(Context context, List<ChannelChooseEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, ChannelChooseEntity item, int position) {
        CheckBox checkBox = viewHolder.getConvertView().findViewById(R.id.cb_channel);
        // The index is zero-based: index 0 shows CH1 and index 3 shows CH4.
        checkBox.setText("CH" + (item.getChannelIndex() + 1));
        // Set on every bind, because a reused row keeps the tick of the item it showed before.
        checkBox.setChecked(item.isChecked());
    }
}
