/*
 * Checks the maintenance snapshot screens against image files written into the snapshot folder for
 * each test. setUp logs in and empties the folder, and each test writes its own PNG or BMP files,
 * opens a screen and waits until its adapter is set before checking counts, channel labels and the
 * folder's contents. The activity controller is kept in a field so that close can take any opened
 * screen down, whichever test opened it.
 */
package com.prirotor.mdvr.direct.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MainActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.PlaybackTestSupport;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The maintenance snapshot viewers on the snapshots saved in the phone's snapshot folder.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceSnapshotsTest {

    /**
     * The tests both write into this folder and read it back, so setUp must empty it or earlier
     * files would change the counts.
     */
    private final File folder = new File(Constant.SAVE_SNOPSHOT_FILES_PATH);
    private ActivityController<? extends FragmentActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Login comes before the folder is prepared, so the screens find a logged-in app when they
        // are built.
        PlaybackTestSupport.login();
        folder.mkdirs();
        for (File file : folder.listFiles()) {
            file.delete();
        }
    }

    @After
    public void close() {
        if (controller != null) {
            // pause, stop and destroy run in order through the controller, so the screen's
            // lifecycle ends the same way it would on a device.
            controller.pause().stop().destroy();
        }
    }

    private static void png(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An all-default 64 x 48 bitmap compressed as PNG is enough for the viewers to load a
            // picture.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The snapshots' pager (FragmentCaptureSlip) on a screen of its own, once it has its pictures. */
    private FragmentActivity showSnapshots() throws Exception {
        // setup() takes the activity to resumed before the pager fragment is added with commitNow.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentCaptureSlip.getInstance(0)).commitNow();
        ViewPager pager = activity.findViewById(R.id.slip_viewpager);
        // The adapter is set once the pictures are loaded, so a non-null adapter is the sign the
        // pager is ready.
        PlaybackTestSupport.waitFor(() -> pager.getAdapter() != null);
        return activity;
    }

    @Test
    public void snapshotsAreShownAndSwipedWithTheirChannel() throws Exception {
        // File names carry a channel field counted from 0: "_0_" is shown as CH-1 and "_2_" as
        // CH-3.
        png(new File(folder, "20261217101010_0_snapshot.png"));
        png(new File(folder, "20261217101011_2_snapshot.png"));
        FragmentActivity activity = showSnapshots();
        ViewPager pager = activity.findViewById(R.id.slip_viewpager);

        TextView channel = activity.findViewById(R.id.tv_picture_channel_num);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_pager).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("CH-1", channel.getText().toString());

        // Swiping to the second page updates both the label and Constant.CURRENT_CHANNEL, here 3
        // for "_2_".
        pager.setCurrentItem(1);
        assertEquals("CH-3", channel.getText().toString());
        assertEquals(3, Constant.CURRENT_CHANNEL);
    }

    @Test
    public void aChannelBmpSnapshotIsKeptAsPngAndListed() throws Exception {
        // A 2x2 24-bit bitmap file saved for channel 1.
        ByteBuffer bmp = ByteBuffer.allocate(54 + 16).order(ByteOrder.LITTLE_ENDIAN);
        bmp.put((byte) 'B').put((byte) 'M').putInt(70).putInt(0).putInt(54)
                .putInt(40).putInt(2).putInt(2).putShort((short) 1).putShort((short) 24).putInt(0).putInt(16)
                .putInt(2835).putInt(2835).putInt(0).putInt(0);
        // A BMP named only by its channel, "1.bmp", is written straight into the snapshot folder.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "1.bmp"))) {
            out.write(bmp.array());
        }
        // The device login flag is set before MainActivity is built, because the thumbnails screen
        // runs inside it.
        MyApp.newInstance().setDeviceLogin(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = (MainActivity) controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.container, FragmentMainTainThumbnails.getInstance(1)).commitNow();
        GridView grid = activity.findViewById(R.id.gv_thumbnails);
        PlaybackTestSupport.waitFor(() -> grid.getAdapter() != null);

        // Afterwards the grid lists one picture and the folder holds one file matching 14 digits,
        // "_1_snapshot.png", so the BMP was replaced by a PNG named for channel 1.
        assertEquals(1, grid.getAdapter().getCount());
        String[] names = folder.list();
        assertEquals(1, names.length);
        assertTrue(names[0], names[0].matches("\\d{14}_1_snapshot\\.png"));
    }

    @Test
    public void aSnapshotNameWithoutChannelStillShowsTheOthers() throws Exception {
        png(new File(folder, "20261217101010_0_snapshot.png"));
        // "snapshot.png" has no timestamp or channel field; the pager must still open and list
        // only the one well-named file.
        png(new File(folder, "snapshot.png"));
        FragmentActivity activity = showSnapshots();
        ViewPager pager = activity.findViewById(R.id.slip_viewpager);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_pager).getVisibility());
        assertEquals(1, pager.getAdapter().getCount());
    }
}
