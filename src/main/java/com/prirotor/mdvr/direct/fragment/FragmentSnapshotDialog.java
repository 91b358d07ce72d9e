/*
 * Builds a dialog that names the channel to capture, then on Save runs the capture on an IO thread
 * and reports the result on the main thread. The channel is fixed when the dialog is created. It
 * comes from the first FragmentVideoView in the same fragment manager, or else from
 * GlobalDataUtils.mFocusChannel. A result closes the dialog; an error leaves it open for another
 * try.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.seldetor.video.fragment.FragmentVideoView;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.databinding.PreviewSnapshotBinding;
import com.prirotor.mdvr.direct.util.CaptureUtils;
import com.prirotor.mdvr.direct.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * The old live preview's snapshot (FragmentLivePreview's photo button, layout preview_snapshot):
 * Save keeps a picture of the channel in focus in the live video beside it (FragmentVideoView) in
 * Constant.IMAGE_DIR; Cancel closes.
 */
public class FragmentSnapshotDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        PreviewSnapshotBinding binding = PreviewSnapshotBinding.inflate(LayoutInflater.from(getContext()));
        int channel = focusChannel();
        // Channels are counted from 0 but shown from 1, so channel 2 reads as 3.
        binding.textView1.setText(getString(R.string.preview_snapshot_channel, channel + 1));
        binding.previewSnapshotCancel.setOnClickListener(v -> dismiss());
        binding.previewSnapshotSave.setOnClickListener(v -> {
            // Disabled until an answer arrives, so repeated taps don't start several captures.
            binding.previewSnapshotSave.setEnabled(false);
            Observable.fromCallable(() -> CaptureUtils.getInstance().doCaptureOne(Constant.IMAGE_DIR + File.separator, channel))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(path -> {
                        // The dialog may have closed while the capture ran, leaving no context for
                        // the toast.
                        if (!isAdded()) {
                            return;
                        }
                        // An empty or null path counts as a failed capture.
                        ToastUtils.getInstance().showToast(getContext(), getString(TextUtils.isEmpty(path)
                                ? R.string.p2_preview_capture_fail : R.string.p2_preview_capture_success));
                        // AllowingStateLoss because the result can arrive after the host has saved
                        // its state.
                        dismissAllowingStateLoss();
                    }, e -> {
                        ExceptionHandler.INSTANCE.handle(e);
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtils.getInstance().showToast(getContext(), getString(R.string.p2_preview_capture_fail));
                        // Enabled again only on error, so the user can retry.
                        binding.previewSnapshotSave.setEnabled(true);
                    });
        });
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    private int focusChannel() {
        for (Fragment fragment : getFragmentManager().getFragments()) {
            if (fragment instanceof FragmentVideoView) {
                return ((FragmentVideoView) fragment).getFocusChannel();
            }
        }
        return GlobalDataUtils.mFocusChannel;
    }
}
