package com.prirotor.mdvr.direct.p5common;

import android.support.v4.app.Fragment;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.p3common.P3MainActivity;

/**
 * A P5 counter logged in on its own, opened from the settings page: the preview tab (live video,
 * snapshot, install settings, counts) and the counter's own settings page. Every way out closes
 * the video and logs out of the counter, which finishes the activity (as P3MainActivity does).
 */
public class P5MainActivity extends P3MainActivity {

    FragmentP5Preview mFragmentP5Preview;

    @Override
    protected int getExitNoticeId() {
        return R.string.p2_preview_confirm_back;
    }

    @Override
    protected Fragment newPreviewFragment(String ip, int port, String username, String pwd, int channel) {
        mFragmentP5Preview = FragmentP5Preview.newInstance(ip, port, username, pwd, channel);
        return mFragmentP5Preview;
    }

    @Override
    protected boolean isPreviewNeedSure() {
        return mFragmentP5Preview != null && mFragmentP5Preview.isNeedSure();
    }

    @Override
    protected void closePreviewVideo() {
        mFragmentP5Preview.closeVideo();
    }
}
