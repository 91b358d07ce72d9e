package com.prirotor.mdvr.direct.fragment;

/**
 * Same shape as the temperature-humidity task but routed to handleDeviceState; swapping the two
 * classes would send the message to the other owner method.
 */
final class FragmentDeviceBaseInfoDeviceStateTask implements Runnable {
    private final FragmentDeviceBaseInfo owner;

    private final org.json.JSONObject json;

    private FragmentDeviceBaseInfoDeviceStateTask(final FragmentDeviceBaseInfo owner, final org.json.JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    private static Runnable newInstance(final FragmentDeviceBaseInfo owner, final org.json.JSONObject json) {
        return new FragmentDeviceBaseInfoDeviceStateTask(owner, json);
    }

    public static Runnable create(final FragmentDeviceBaseInfo owner, final org.json.JSONObject json) {
        return newInstance(owner, json);
    }

    @Override
    public void run() {
        owner.handleDeviceState(json);
    }
}
