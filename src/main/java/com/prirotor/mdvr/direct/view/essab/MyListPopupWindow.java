/*
 * Shows a list of strings in a popup window with one tappable row per item. Tapping a row reports
 * that row's position to the listener given in the constructor and then closes the popup. The
 * adapter reads the same list reference passed in whenever it needs the count or a row, so changes
 * the caller makes to that list show up in rows built afterwards.
 */
package com.prirotor.mdvr.direct.view.essab;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.util.List;

public class MyListPopupWindow extends PopupWindow {


    private ListView mDataListView;
    private Context mContext;

    public interface OnListPopupItemSelectListener {
        void onItemSel(int position);
    }

    private OnListPopupItemSelectListener onListPopupItemSelectListener;

    private List<String> mData;
    private int currentIndex = -1;

    public MyListPopupWindow(Context context, List<String> data, int currentIndex, OnListPopupItemSelectListener onSelectListener) {
        super(context);
        this.onListPopupItemSelectListener = onSelectListener;
        this.mData = data;
        this.currentIndex = currentIndex;
        mContext = context;
        init();
    }

    /**
     * 初始化PopupWindow
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_essb_spinner_list, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being outside-touchable and having a background drawable lets a tap outside close the
        // popup, and being focusable lets the popup take the back key.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        mDataListView = view.findViewById(R.id.listData);
        //给当前视图添加适配器
        mDataListView.setAdapter(new GridAdapter());
    }


    /**
     * getItem and getItemId carry no data; rows are built from their position alone.
     */
    public class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Each call inflates a new row rather than reusing convertView, and the row's text is
            // the item at that position.
            View inflate = LayoutInflater.from(MyApp.newInstance()).inflate(R.layout.lay_essb_spinner_list_item, viewGroup, false);
            TextView mTvName = (TextView) inflate.findViewById(R.id.mTvName);
            mTvName.setText(mData.get(position) + "");

            mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selection is reported first and the popup closes afterwards; with no
                    // listener set, a tap only closes the popup.
                    if (null != onListPopupItemSelectListener) {
                        onListPopupItemSelectListener.onItemSel(position);
                    }
                    dismiss();//退出
                }
            });

            return inflate;
        }
    }
}
