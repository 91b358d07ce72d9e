package com.com.timeline;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel of the timeline: its check box beside the timeline (id = channel) and the
 * channel's recordings, which the timeline draws as a bar in the same row.
 */
public class ChannelBar extends CheckBox {

    public interface OnChannelBarCheckBoxChangedLisenter {
        void onChannelBarCheckBoxChanged(int channel, boolean isChecked);
    }

    private final List<Timestamp> mTimestamps;

    public ChannelBar(Context context, int channel, boolean checked, List<Timestamp> timestamps,
                      final OnChannelBarCheckBoxChangedLisenter lisenter) {
        super(context);
        setId(channel);
        setText("CH" + (channel + 1));
        setChecked(checked);
        mTimestamps = timestamps == null ? new ArrayList<Timestamp>() : timestamps;
        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (lisenter != null) {
                    lisenter.onChannelBarCheckBoxChanged(getId(), isChecked);
                }
            }
        });
    }

    public boolean ismIsChecked() {
        return isChecked();
    }

    public List<Timestamp> getTimestamps() {
        return mTimestamps;
    }
}
