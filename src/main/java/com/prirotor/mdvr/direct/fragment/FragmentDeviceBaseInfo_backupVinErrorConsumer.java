/*
 * A single shared, stateless Consumer that passes each received object to the static logVinError
 * after casting it to Throwable.
 */
package com.prirotor.mdvr.direct.fragment;

import io.reactivex.functions.Consumer;

final class FragmentDeviceBaseInfo_backupVinErrorConsumer implements Consumer {
    private FragmentDeviceBaseInfo_backupVinErrorConsumer() {
    }

    private static final FragmentDeviceBaseInfo_backupVinErrorConsumer instance = new FragmentDeviceBaseInfo_backupVinErrorConsumer();

    public static Consumer create() {
        return instance;
    }

    @Override
    public void accept(Object object) {
        try {
            // Because of the cast, only Throwables are accepted; any other object fails with
            // ClassCastException, which the catch then rethrows as is.
            FragmentDeviceBaseInfo_backup.logVinError((Throwable) object);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
