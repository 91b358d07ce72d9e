/*
 * Holds the data list and one layout id. getView gets a reused or newly inflated row through
 * ViewHolder, then hands it to the subclass's convert with the item and its position. setCanClick
 * switches the enabled state of all rows at once.
 */
package com.prirotor.mdvr.direct.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter whose rows all use one layout; a subclass fills a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private final int mLayoutId;
    /**
     * Returned by isEnabled for every position; true until setCanClick changes it.
     */
    private boolean mCanClick = true;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public abstract void convert(ViewHolder viewHolder, T item, int position);

    /**
     * false leaves the rows without reaction to clicks.
     */
    public void setCanClick(boolean canClick) {
        mCanClick = canClick;
    }

    @Override
    public boolean isEnabled(int position) {
        return mCanClick;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow the list order, not the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is the recycled row or null; ViewHolder finds an existing holder through the
        // view's tag.
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }
}
