/*
 * Runs driver face registration from the preview to the success toast. The preview's capture
 * button starts the snapshot screen, whose OK opens a dialog for a name and an ID. The dialog's OK
 * finishes the snapshot screen with RESULT_OK. That result is then delivered to the preview, which
 * shows the success text.
 */
package com.prirotor.mdvr.direct.calibrate.driverRegist;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.surfaceCreated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ShowDriverRegistSnapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Driver face registration against the stand-in recorder (admin / admin on 127.0.0.1:9006).
 */
@RunWith(RobolectricTestRunner.class)
public class DriverRegistTest {

    @Test
    public void aCapturedFaceIsRegistered() throws Exception {
        login("admin", "admin");
        DriverRegist_PreviewActivity preview = Robolectric.buildActivity(DriverRegist_PreviewActivity.class).setup().get();
        // The preview's surface is reported as created before the capture button is pressed.
        surfaceCreated((VideoSurfaceView) preview.findViewById(R.id.preview));
        preview.findViewById(R.id.btn_calibration).performClick();
        // peek leaves the intent in the queue until it exists; the next line then takes it.
        waitUntil(() -> shadowOf(preview).peekNextStartedActivity() != null);
        Intent snapIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(ShowDriverRegistSnapActivity.class.getName(), snapIntent.getComponent().getClassName());

        // The face the recorder took is shown; OK registers it under a name and an ID.
        ShowDriverRegistSnapActivity snap = Robolectric.buildActivity(ShowDriverRegistSnapActivity.class, snapIntent).setup().get();
        // A drawable on the image shows the captured face was loaded into the snapshot screen.
        assertNotNull(((ImageView) snap.findViewById(R.id.image_snap)).getDrawable());
        snap.findViewById(R.id.common_ok_btn).performClick();
        // Running the main looper commits the dialog fragment that OK shows, so the lookup by tag
        // finds it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) snap.getSupportFragmentManager().findFragmentByTag("driverRegist")).getDialog();
        ((TextView) dialog.findViewById(R.id.text_name)).setText("Driver Two");
        ((TextView) dialog.findViewById(R.id.text_id)).setText("D-0002");
        dialog.findViewById(R.id.common_ok_btn).performClick();

        // Both fields must be set before the dialog's OK is clicked, because that click leads to
        // the snapshot screen finishing.
        waitUntil(snap::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(snap).getResultCode());
        // Robolectric does not pass results between separately built activities, so the result is
        // handed to the preview directly.
        shadowOf(preview).receiveResult(snapIntent, Activity.RESULT_OK, null);
        assertEquals(preview.getString(R.string.regist_success), ShadowToast.getTextOfLatestToast());
    }
}
