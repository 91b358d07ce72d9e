/*
 * Pairs a FragmentDeviceBaseInfo with one X6Info so the pair can be posted as a Runnable; run()
 * forwards the stored info to handleX6Info on the running thread.
 */
package com.prirotor.mdvr.direct.fragment;

final class FragmentDeviceBaseInfoX6InfoTask implements Runnable {
    private final FragmentDeviceBaseInfo owner;

    private final com.symetia.ibase.entity.X6Info info;

    private FragmentDeviceBaseInfoX6InfoTask(final FragmentDeviceBaseInfo owner, final com.symetia.ibase.entity.X6Info info) {
        this.owner = owner;
        this.info = info;
    }

    private static Runnable newInstance(final FragmentDeviceBaseInfo owner, final com.symetia.ibase.entity.X6Info info) {
        return new FragmentDeviceBaseInfoX6InfoTask(owner, info);
    }

    /**
     * This is the only non-private way to build the task; it reaches the private constructor
     * through newInstance.
     */
    public static Runnable create(final FragmentDeviceBaseInfo owner, final com.symetia.ibase.entity.X6Info info) {
        return newInstance(owner, info);
    }

    @Override
    public void run() {
        owner.handleX6Info(info);
    }
}
