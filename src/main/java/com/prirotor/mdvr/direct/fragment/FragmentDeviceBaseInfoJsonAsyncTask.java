package com.prirotor.mdvr.direct.fragment;

/**
 * Same shape as the JSON task but routed to handleJsonMsgAsync; swapping the two classes would
 * send the message to the other owner method.
 */
final class FragmentDeviceBaseInfoJsonAsyncTask implements Runnable {
    private final FragmentDeviceBaseInfo owner;

    private final org.json.JSONObject json;

    private FragmentDeviceBaseInfoJsonAsyncTask(final FragmentDeviceBaseInfo owner, final org.json.JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    private static Runnable newInstance(final FragmentDeviceBaseInfo owner, final org.json.JSONObject json) {
        return new FragmentDeviceBaseInfoJsonAsyncTask(owner, json);
    }

    public static Runnable create(final FragmentDeviceBaseInfo owner, final org.json.JSONObject json) {
        return newInstance(owner, json);
    }

    @Override
    public void run() {
        owner.handleJsonMsgAsync(json);
    }
}
