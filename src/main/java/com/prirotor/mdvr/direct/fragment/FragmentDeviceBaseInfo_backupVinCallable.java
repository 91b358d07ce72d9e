/*
 * Adapts owner.requestVin(json) to a Callable so it can run on a scheduler; the JSON object
 * captured at creation is passed unchanged each time call() runs.
 */
package com.prirotor.mdvr.direct.fragment;

import java.util.concurrent.Callable;

final class FragmentDeviceBaseInfo_backupVinCallable implements Callable {
    private final FragmentDeviceBaseInfo_backup owner;

    private final org.json.JSONObject json;

    private FragmentDeviceBaseInfo_backupVinCallable(final FragmentDeviceBaseInfo_backup owner, final org.json.JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    private static Callable newInstance(final FragmentDeviceBaseInfo_backup owner, final org.json.JSONObject json) {
        return new FragmentDeviceBaseInfo_backupVinCallable(owner, json);
    }

    public static Callable create(final FragmentDeviceBaseInfo_backup owner, final org.json.JSONObject json) {
        return newInstance(owner, json);
    }

    @Override
    public Object call() {
        try {
            return owner.requestVin(json);
        } catch (Throwable throwable) {
            // Any throwable from requestVin, checked or not, leaves call() as itself rather than
            // wrapped; the throw keyword only tells the compiler this branch ends, since rethrow
            // never returns.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
