package com.prirotor.mdvr.direct.fragment;

/**
 * Runnable that passes a StringBuilder to showEngineHours. The builder is shared, not copied, so
 * text appended after posting still reaches the handler.
 */
final class FragmentDeviceBaseInfo_backupEngineHoursTask implements Runnable {
    private final FragmentDeviceBaseInfo_backup owner;

    private final StringBuilder builder;

    private FragmentDeviceBaseInfo_backupEngineHoursTask(final FragmentDeviceBaseInfo_backup owner, final StringBuilder builder) {
        this.owner = owner;
        this.builder = builder;
    }

    private static Runnable newInstance(final FragmentDeviceBaseInfo_backup owner, final StringBuilder builder) {
        return new FragmentDeviceBaseInfo_backupEngineHoursTask(owner, builder);
    }

    public static Runnable create(final FragmentDeviceBaseInfo_backup owner, final StringBuilder builder) {
        return newInstance(owner, builder);
    }

    @Override
    public void run() {
        owner.showEngineHours(builder);
    }
}
