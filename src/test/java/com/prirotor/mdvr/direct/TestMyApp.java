package com.prirotor.mdvr.direct;

import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application every test runs (robolectric.properties): MyApp, on a new default EventBus and
 * new preferences. The old bus holds the screens of the test before, and its main-thread poster may
 * wait for good for a message that Robolectric dropped with the main looper's queue between tests;
 * the old preferences are the test before's application's.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(SharedPreferencesUtil.class, "sInstance", null);
        super.onCreate();
    }
}
