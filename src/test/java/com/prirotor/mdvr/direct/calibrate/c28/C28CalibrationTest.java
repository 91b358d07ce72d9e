/*
 * Builds the C28 screen on channel 1 with a blank 1280 x 720 snapshot, checks that the image view
 * got a drawable, and checks that Back marks the screen as finishing, with no login or recorder
 * call.
 */
package com.prirotor.mdvr.direct.calibrate.c28;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prirotor.mdvr.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** C28: the captured snapshot shown on c28_calibration, Back closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class C28CalibrationTest {

    @Test
    public void theSnapshotIsShownAndBackCloses() throws Exception {
        File snapshot = File.createTempFile("c28-snapshot", ".png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        C28CalibrationActivity c28 = Robolectric.buildActivity(C28CalibrationActivity.class,
                new Intent().putExtra("channel", 1).putExtra("filePath", snapshot.getPath())).setup().get();
        // A non-null drawable is the only check on the snapshot; its content is not compared.
        assertNotNull(((ImageView) c28.findViewById(R.id.image)).getDrawable());
        c28.findViewById(R.id.btn_back).performClick();
        // isFinishing is checked right after the click, with no wait in between.
        assertTrue(c28.isFinishing());
    }
}
