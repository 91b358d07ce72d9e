/*
 * Shows a multi-select list with one row per channel, where the count comes from the login result
 * held by GlobalDataUtils. Tapping a row toggles its checked state. OK packs the checked rows into
 * a long bitmask and passes it to the OK listener. The views and the OK and cancel click routing
 * to onViewClicked are set up by the ButterKnife binding created in onCreateDialog and released in
 * onDestroyView.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.adapter.ChannelChooseAdapter;
import com.prirotor.mdvr.direct.entity.ChannelChooseEntity;

import java.util.ArrayList;
import java.util.List;

public class FragmentChannelChooseDialog extends BaseDialogFragment {

    /**
     * These fields are package-private because the binding class assigns them directly.
     */
    TextView mCommonTitle;
    ListView mListview;
    Button mCommonOkBtn;
    Button mCommonCancelBtn;
    private onCancelListener mOnCancelListener;
    private onOkListener mOnOKListener;
    private String mTitle;
    Unbinder unbinder;
    /**
     * Row i of the list is channel i, so list positions double as bit positions in the OK bitmask.
     */
    List<ChannelChooseEntity> mList = new ArrayList<>();
    private ChannelChooseAdapter mAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_channel_choose_dialog, null);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        mCommonTitle.setText(mTitle);
        // A channel count of zero or less leaves the list empty, and OK then reports 0.
        int totalCh = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        for (int i = 0; i < totalCh; i++) {
            ChannelChooseEntity entity = new ChannelChooseEntity();
            entity.setChannelIndex(i);
            entity.setChecked(false);
            mList.add(entity);
        }
        // Positions index mList directly, and the adapter is told to redraw after each toggle.
        mListview.setOnItemClickListener((parent, view1, position, id) -> {
            ChannelChooseEntity entity = mList.get(position);
            entity.setChecked(!entity.isChecked());
            mAdapter.notifyDataSetChanged();
        });
        mAdapter = new ChannelChooseAdapter(getContext(), mList, R.layout.item_choose_channel);
        mListview.setAdapter(mAdapter);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        lp.width = width / 2;
        lp.height = height * 2 / 3;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and detaches the button listeners after the base teardown.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Cancel only acts when a cancel listener is set; without one, the button neither notifies
        // nor dismisses.
        if (viewId == com.prirotor.mdvr.smartpad.R.id.common_cancel_btn) {// 取消
            if (mOnCancelListener != null) {
                mOnCancelListener.cancelListener();
                dismiss();
            }
        } else if (viewId == com.prirotor.mdvr.smartpad.R.id.common_ok_btn) {
            // Likewise, OK only builds the mask and dismisses when an OK listener is set.
            if (mOnOKListener != null) {
                long chStatus = 0;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChecked()) {
                        // The shift is done on a long so channels up to 63 fit. For example,
                        // channels 0 and 2 checked give 1 | 4 = 5. Java masks a long shift count
                        // to 6 bits, so index 64 would set bit 0 again.
                        chStatus |= (1L << i);
                    }
                }
                mOnOKListener.okListener(chStatus);
                dismiss();
            }
        }
    }

    public interface onCancelListener {
        void cancelListener();
    }

    public interface onOkListener {
        /**
         * data is the channel bitmask, with bit i set when channel i is checked.
         */
        void okListener(long data);
    }

    public void setOnOKListener(onOkListener listener) {
        mOnOKListener = listener;
    }

    public void setOnCancelListener(onCancelListener listener) {
        mOnCancelListener = listener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
