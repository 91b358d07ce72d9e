package com.prirotor.mdvr.direct;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application every test runs (robolectric.properties): MyApp, on a new default EventBus. The
 * old one holds the screens of the test before, and its main-thread poster may wait for good for a
 * message that Robolectric dropped with the main looper's queue between tests.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        super.onCreate();
    }
}
