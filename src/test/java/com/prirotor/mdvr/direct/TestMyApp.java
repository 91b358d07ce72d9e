package com.prirotor.mdvr.direct;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application every test runs (robolectric.properties): MyApp, after EventBus's main-thread
 * poster is emptied. Robolectric drops the main looper's messages between tests; had the poster sent
 * one for posts still waiting (a stand-in's message to a screen of the test before), it would wait
 * for it for good and deliver nothing more on the main thread.
 */
public class TestMyApp extends MyApp {

    @Override
    public void onCreate() {
        Object poster = ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster");
        synchronized (poster) {
            Object queue = ReflectionHelpers.getField(poster, "queue");
            while (ReflectionHelpers.callInstanceMethod(queue, "poll") != null) {
                // dropped with the message that would have delivered it
            }
            ReflectionHelpers.setField(poster, "handlerActive", false);
        }
        super.onCreate();
    }
}
