/*
 * Consumer that forwards each received object to handleVinResult on its
 * FragmentDeviceBaseInfo_backup, cast to STResponseData; create builds a new instance per call,
 * each bound to one owner.
 */
package com.prirotor.mdvr.direct.fragment;

import com.symetia.common.STResponseData;

import io.reactivex.functions.Consumer;

final class FragmentDeviceBaseInfo_backupVinResultConsumer implements Consumer {
    private final FragmentDeviceBaseInfo_backup owner;

    private FragmentDeviceBaseInfo_backupVinResultConsumer(final FragmentDeviceBaseInfo_backup owner) {
        this.owner = owner;
    }

    private static Consumer newInstance(final FragmentDeviceBaseInfo_backup owner) {
        return new FragmentDeviceBaseInfo_backupVinResultConsumer(owner);
    }

    public static Consumer create(final FragmentDeviceBaseInfo_backup owner) {
        return newInstance(owner);
    }

    @Override
    public void accept(Object object) {
        try {
            owner.handleVinResult((STResponseData) object);
        } catch (Throwable throwable) {
            // Errors from the cast or from handleVinResult, checked ones included, propagate out
            // of accept unwrapped through the generic rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
