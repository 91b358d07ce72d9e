package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertTrue;

import com.prirotor.mdvr.direct.entity.GDSDriveActionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The driving alarms the stand-in recorder reports after a login (stubs/recorder.json "alarms"),
 * counted by the service into MyApp.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDriveBehaviorServiceTest {

    @Test
    public void recorderAlarmsAreCountedWithTheirTime() throws Exception {
        ServiceController<GreenDriveBehaviorService> service =
                Robolectric.buildService(GreenDriveBehaviorService.class).create();
        try {
            PlaybackTestSupport.login();
            PlaybackTestSupport.waitFor(() -> {
                GDSDriveActionEntity counts = MyApp.newInstance().getGdsDriveActionEntity();
                return counts.getEngineOverturnCount()[0] > 0 && counts.getRapidAccCount()[0] > 0
                        && counts.getOverSpeedCount() > 0;
            });
            GDSDriveActionEntity counts = MyApp.newInstance().getGdsDriveActionEntity();
            // The GDS report's time is the recorder's local time, as the phone shows it.
            long reported = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    .parse(counts.getEngineOverturnLastTime()[3]).getTime();
            assertTrue(Math.abs(System.currentTimeMillis() - reported) < 60_000);
        } finally {
            service.destroy();
        }
    }
}
