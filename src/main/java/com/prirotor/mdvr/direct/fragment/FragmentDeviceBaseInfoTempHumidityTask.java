package com.prirotor.mdvr.direct.fragment;

/**
 * Runnable that passes one JSONObject to handleTempHumidity; the reference is kept, not copied, so
 * changes made before run() are seen.
 */
final class FragmentDeviceBaseInfoTempHumidityTask implements Runnable {
    private final FragmentDeviceBaseInfo owner;

    private final org.json.JSONObject json;

    private FragmentDeviceBaseInfoTempHumidityTask(final FragmentDeviceBaseInfo owner, final org.json.JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    private static Runnable newInstance(final FragmentDeviceBaseInfo owner, final org.json.JSONObject json) {
        return new FragmentDeviceBaseInfoTempHumidityTask(owner, json);
    }

    public static Runnable create(final FragmentDeviceBaseInfo owner, final org.json.JSONObject json) {
        return newInstance(owner, json);
    }

    @Override
    public void run() {
        owner.handleTempHumidity(json);
    }
}
