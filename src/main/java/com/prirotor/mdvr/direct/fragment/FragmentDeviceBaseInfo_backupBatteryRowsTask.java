/*
 * Defers a call to updateBatteryRows on a FragmentDeviceBaseInfo_backup until the Runnable is run,
 * passing the two TableRows captured at creation; create goes through newInstance to the private
 * constructor.
 */
package com.prirotor.mdvr.direct.fragment;

import android.widget.TableRow;

final class FragmentDeviceBaseInfo_backupBatteryRowsTask implements Runnable {
    private final FragmentDeviceBaseInfo_backup owner;

    private final TableRow firstRow;

    private final TableRow secondRow;

    private FragmentDeviceBaseInfo_backupBatteryRowsTask(final FragmentDeviceBaseInfo_backup owner, final TableRow firstRow, final TableRow secondRow) {
        this.owner = owner;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    private static Runnable newInstance(final FragmentDeviceBaseInfo_backup owner, final TableRow firstRow, final TableRow secondRow) {
        return new FragmentDeviceBaseInfo_backupBatteryRowsTask(owner, firstRow, secondRow);
    }

    public static Runnable create(final FragmentDeviceBaseInfo_backup owner, final TableRow firstRow, final TableRow secondRow) {
        return newInstance(owner, firstRow, secondRow);
    }

    @Override
    public void run() {
        // The rows reach the handler in the order they were given to create, first then second, so
        // swapping them at creation swaps them here.
        owner.updateBatteryRows(firstRow, secondRow);
    }
}
