package com.symetia.gdstool.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

import java.util.List;

/**
 * The rows of a SpinerPopWindow: one text per entry of the list it is given. The list is kept by
 * reference, so a caller that changes it calls notifyDataSetChanged.
 */
public class SpinerAdapter extends BaseAdapter {

	/** Told the position of the row picked in the popup. */
	public interface IOnItemSelectListener {
		void onItemClick(int pos);
	}

	private final LayoutInflater mInflater;
	private List<String> mObjects;
	private int mSelectItem;

	public SpinerAdapter(Context context, List<String> objects) {
		mInflater = LayoutInflater.from(context);
		mObjects = objects;
	}

	/** Shows this list, with the row at selIndex marked as the current one. */
	public void refreshData(List<String> objects, int selIndex) {
		mObjects = objects;
		mSelectItem = selIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int pos) {
		return mObjects.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.spiner_item_layout, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.spiner_item_tv);
		textView.setText(mObjects.get(pos));
		textView.setSelected(pos == mSelectItem);
		return convertView;
	}
}
