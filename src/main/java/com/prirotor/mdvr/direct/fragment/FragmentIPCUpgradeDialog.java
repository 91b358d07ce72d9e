/*
 * Lists one row per channel the login reported, lets the user check rows singly or all at once,
 * and on OK sends the checked set to the device as one bit mask. The upgrade call runs on an io
 * thread and its result comes back on the main thread. On success it marks IPC as the item being
 * upgraded, posts BeforeTaskEvent on EventBus and closes. On failure the dialog stays open with
 * the error shown.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.BaseVersionEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.VersionUpgradeEvents;
import com.prirotor.mdvr.direct.adapter.ChannelChooseAdapter;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.databinding.IpcUpgradeListBinding;
import com.prirotor.mdvr.direct.entity.ChannelChooseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * IPC row's upgrade dialog: one checkable row per channel; OK upgrades the IPCs of the checked
 * channels (a channel bit mask) and hands the task to the version table's progress dialog.
 */
public class FragmentIPCUpgradeDialog extends BaseDialogFragment {

    private IpcUpgradeListBinding mBinding;
    private List<ChannelChooseEntity> mList = new ArrayList<>();
    private ChannelChooseAdapter mAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        mBinding = IpcUpgradeListBinding.inflate(LayoutInflater.from(getContext()));
        dialog.setContentView(mBinding.getRoot());
        mBinding.textView1.setText(R.string.ipc_name);
        mBinding.loadingLayout.setVisibility(View.GONE);
        // The channel count comes from the stored login result, so a logged-in device is needed;
        // rows start unchecked, each with channelIndex equal to its position.
        int totalCh = GlobalDataUtils.getInstance().getLoginResult().getChannel();
        for (int i = 0; i < totalCh; i++) {
            ChannelChooseEntity entity = new ChannelChooseEntity();
            entity.setChannelIndex(i);
            entity.setChecked(false);
            mList.add(entity);
        }
        mAdapter = new ChannelChooseAdapter(getContext(), mList, R.layout.item_choose_channel);
        mBinding.ipcListview.setAdapter(mAdapter);
        mBinding.ipcListview.setOnItemClickListener((parent, view, position, id) -> {
            // A row tap flips only that entry and redraws the list.
            mList.get(position).setChecked(!mList.get(position).isChecked());
            mAdapter.notifyDataSetChanged();
        });
        mBinding.ipcUpgradeChCbAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking or unchecking the all box sets every row to the same state, overriding
            // single picks.
            for (ChannelChooseEntity entity : mList) {
                entity.setChecked(isChecked);
            }
            mAdapter.notifyDataSetChanged();
        });
        mBinding.cancelBtn.setOnClickListener(v -> dismiss());
        mBinding.okBtn.setOnClickListener(v -> upgrade());
        return dialog;
    }

    private void upgrade() {
        int chStatus = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isChecked()) {
                // Row i sets bit i, so checking channels 0 and 2 gives 1 | 4 = 5; an int holds
                // bits for channels 0 to 31.
                chStatus |= (1 << i);
            }
        }
        // Nothing checked leaves the mask at 0; no upgrade is sent and a tip is shown instead.
        if (chStatus == 0) {
            Toast.makeText(getContext(), R.string.select_device_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // The lambda below needs an effectively final copy of the mask.
        final int channels = chStatus;
        mBinding.loadingLayout.setVisibility(View.VISIBLE);
        Observable.fromCallable(() -> GeneralImpl.getInstance().upgradeIPC(channels, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mBinding.loadingLayout.setVisibility(View.GONE);
                    if (result == 0) {
                        // The upgrade item is set before BeforeTaskEvent is posted, so a
                        // subscriber that reads it on the event sees IPC.
                        BaseVersionEntity.mCurrentUpgradeItem = BaseVersionEntity.IPC;
                        EventBus.getDefault().post(new VersionUpgradeEvents.BeforeTaskEvent());
                        dismiss();
                    } else {
                        // Any nonzero result is turned into a message by ErrorCode.parseCode, and
                        // the dialog stays open for another try.
                        Toast.makeText(getContext(), ErrorCode.parseCode(result), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }
}
