/*
 * Wraps one OBDInfo and its FragmentDeviceBaseInfo in a Runnable that, when run, hands the info to
 * handleObdInfo on whatever thread runs it.
 */
package com.prirotor.mdvr.direct.fragment;

import com.symetia.ibase.entity.OBDInfo;

final class FragmentDeviceBaseInfoObdInfoTask implements Runnable {
    private final FragmentDeviceBaseInfo owner;

    private final OBDInfo info;

    private FragmentDeviceBaseInfoObdInfoTask(final FragmentDeviceBaseInfo owner, final OBDInfo info) {
        this.owner = owner;
        this.info = info;
    }

    private static Runnable newInstance(final FragmentDeviceBaseInfo owner, final OBDInfo info) {
        return new FragmentDeviceBaseInfoObdInfoTask(owner, info);
    }

    public static Runnable create(final FragmentDeviceBaseInfo owner, final OBDInfo info) {
        return newInstance(owner, info);
    }

    @Override
    public void run() {
        // The info reference is stored as given, so changes made to that object before run() are
        // what the handler sees.
        owner.handleObdInfo(info);
    }
}
