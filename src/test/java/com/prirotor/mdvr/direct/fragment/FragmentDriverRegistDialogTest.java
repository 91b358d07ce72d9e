/*
 * Logs in to the local recorder through GeneralImpl, shows FragmentDriverRegistDialog in a plain
 * FragmentActivity, fills in a name and an id, presses OK, and then polls for up to five seconds
 * of wall-clock time until the dialog shows the registration-success text.
 */
package com.prirotor.mdvr.direct.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.sdk2.biz.GeneralImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Driver registration against the stand-in recorder (admin / admin on 127.0.0.1:9006).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentDriverRegistDialogTest {

    @Test
    public void registrationShowsTheRecordersResult() throws Exception {
        // loginDevice returns 0 on success, and the callback ignores every event.
        assertEquals(0, GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR).loginDevice("127.0.0.1", 9006,
                "admin", "admin", (STNetDeviceCallback) (type, data, length, error) -> { }, true));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentDriverRegistDialog dialogFragment = FragmentDriverRegistDialog.newInstance("face-1", "20250101080000");
        dialogFragment.show(activity.getSupportFragmentManager(), "regist");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = dialogFragment.getDialog();
        ((TextView) dialog.findViewById(R.id.text_name)).setText("Driver One");
        ((TextView) dialog.findViewById(R.id.text_id)).setText("D-0001");

        dialog.findViewById(R.id.common_ok_btn).performClick();

        TextView message = dialog.findViewById(R.id.text_message);
        String registered = activity.getString(R.string.regist_success);
        // The recorder's reply comes on another thread, so this loop idles the main looper to run
        // the posted UI update and sleeps 20 ms between checks. It fails with "no result" once
        // five real seconds have passed.
        long end = System.currentTimeMillis() + 5000;
        while (!registered.contentEquals(message.getText())) {
            assertTrue("no result", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
