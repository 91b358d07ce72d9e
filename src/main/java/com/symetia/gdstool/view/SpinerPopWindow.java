/*
 * A popup that lists a SpinerAdapter's rows. Picking a row through onItemClick first dismisses the
 * popup, then passes the position to the listener set with setItemListener.
 */
package com.symetia.gdstool.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.prirotor.mdvr.direct.R;

/**
 * A drop-down list under a text view. Picking a row closes it and tells the item listener the
 * row's position.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private final ListView mListView;
	private SpinerAdapter.IOnItemSelectListener mItemSelectListener;

	public SpinerPopWindow(Context context) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable, together with a background drawable, let a touch
		// outside or the back key close the popup. The drawable is the transparent colour 0.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0));
		mListView = (ListView) view.findViewById(R.id.spiner_listview);
		mListView.setOnItemClickListener(this);
	}

	public void setAdatper(SpinerAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	public void setItemListener(SpinerAdapter.IOnItemSelectListener listener) {
		mItemSelectListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// The popup is already closed when the listener runs. With no listener set, picking a row
		// only closes the popup.
		dismiss();
		if (mItemSelectListener != null) {
			mItemSelectListener.onItemClick(pos);
		}
	}
}
