/*
 * Shows a single-choice dialog listing one door name for each P2 unit the device reports, and on
 * OK asks the SDK to upgrade the chosen unit off the main thread. A result of 0 marks P2 as the
 * current upgrade item and posts BeforeTaskEvent on the EventBus so the screen that follows
 * upgrades can take over. Any other result is turned into a message and shown as a toast.
 */
package com.prirotor.mdvr.direct.p2common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.BaseVersionEntity;
import com.prirotor.mdvr.direct.VersionUpgradeEntity.VersionUpgradeEvents;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

/**
 * P2 row's upgrade dialog: picks one of the P2 units the device reports (front, middle, rear door)
 * and upgrades it; the task then runs in the version table's progress dialog.
 */
public class FragmentP2UpgradeDialog extends BaseDialogFragment {

    /**
     * Index of the selected door, written by the list's click listener and read by the OK button;
     * it starts at 0, so the first door is preselected.
     */
    private int mChoice = 0;

    public static FragmentP2UpgradeDialog newInstance() {
        return new FragmentP2UpgradeDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] doors = getResources().getStringArray(R.array.p2_upgrade_doors);
        P2VersionEntity p2 = MyApp.newInstance().getP2VersionEntity();
        // The unit count is the SM value of the stored P2 info, or 1 when no entity or no P2I part
        // has been stored yet.
        int units = p2 != null && p2.getResponse().getP2I() != null ? p2.getResponse().getP2I().getSM() : 1;
        // The count is clamped to between 1 and the number of door names, so the list is never
        // empty: 5 units with 3 names gives 3 items, and 0 units still gives 1.
        String[] items = Arrays.copyOf(doors, Math.max(1, Math.min(units, doors.length)));
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.p2_name)
                .setSingleChoiceItems(items, mChoice, (dialog, which) -> mChoice = which)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> upgrade(mChoice))
                .create();
    }

    private void upgrade(int door) {
        Observable.fromCallable(() -> GeneralImpl.getInstance().upgradeP2(door, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The current upgrade item is set before the event is posted, so subscribers
                    // that handle it already see P2.
                    if (result == 0) {
                        BaseVersionEntity.mCurrentUpgradeItem = BaseVersionEntity.P2;
                        EventBus.getDefault().post(new VersionUpgradeEvents.BeforeTaskEvent());
                    } else {
                        // The application context is used so the toast still shows after the
                        // dialog has been dismissed.
                        Toast.makeText(MyApp.newInstance(), ErrorCode.parseCode(result), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }
}
