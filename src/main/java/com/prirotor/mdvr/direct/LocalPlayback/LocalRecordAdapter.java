/*
 * Shows each LocalRecordEntity as a list row with its file name and its start and end times.
 * getView inflates item_local_record only when no recycled row is passed in, and caches the row's
 * two TextViews in a ViewHolder kept as the row's tag, so reused rows skip findViewById.
 * Six-character times are split into hours, minutes and seconds for display.
 */
package com.prirotor.mdvr.direct.LocalPlayback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

import java.util.List;

/**
 * Rows of the local recordings list: file name, and start - end time.
 */
public class LocalRecordAdapter extends BaseAdapter {

    /**
     * Kept as passed in, so the rows follow whatever this list holds.
     */
    private final List<LocalRecordEntity> mEntities;
    private final Context mContext;

    public LocalRecordAdapter(List<LocalRecordEntity> entities, Context context) {
        mEntities = entities;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a row's id changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_local_record, parent, false);
            holder = new ViewHolder();
            holder.name = convertView.findViewById(R.id.local_record_name);
            holder.time = convertView.findViewById(R.id.local_record_time);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder stored when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        LocalRecordEntity entity = mEntities.get(position);
        holder.name.setText(entity.getFileName());
        holder.time.setText(toTimestamp(entity.getStartTime()) + " - " + toTimestamp(entity.getEndTime()));
        return convertView;
    }

    /**
     * "083015" becomes "08:30:15"; anything else is shown as it is.
     */
    private static String toTimestamp(String time) {
        // Any length but six returns the input unchanged, e.g. "8301" stays "8301".
        if (time == null || time.length() != 6) {
            return time;
        }
        return time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6);
    }

    private static class ViewHolder {
        TextView name;
        TextView time;
    }
}
