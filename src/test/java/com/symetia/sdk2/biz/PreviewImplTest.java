/*
 * Logs in, registers a stream message listener, and opens the sub-stream of channel 2 onto a
 * NativeSurfaceView. It then waits for the VIDEOPROPERTY message that reports the picture height.
 * Finally it closes the channel twice: the first close returns 0 and the second returns 1.
 */
package com.symetia.sdk2.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.symetia.common.STEnumType;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewImplTest {

    @Test
    public void liveStreamOpensWithItsPictureSizeAndCloses() throws Exception {
        assertEquals(0, GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR)
                .loginDevice("127.0.0.1", 9006, "admin", "admin", null, true));
        // The height is set on the callback's thread and read on the test thread. The latch await
        // orders the read after the write.
        AtomicInteger height = new AtomicInteger();
        CountDownLatch property = new CountDownLatch(1);
        STNetStreamCallback listener = (STNetDevMsgType type, byte[] data, int length, int error) -> {
            try {
                JSONObject message = new JSONObject(new String(data, 0, length, "UTF-8"));
                // Matching CH 2 keeps property messages for other channels from releasing the
                // latch.
                if (type == STNetDevMsgType.NMSG_JSON && "VIDEOPROPERTY".equals(message.optString("KEY"))
                        && message.getJSONObject("PARAM").getInt("CH") == 2) {
                    height.set(message.getJSONObject("PARAM").getInt("HEIGHT"));
                    property.countDown();
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
        // Registered before openVideo so that the property message cannot arrive unheard.
        RMNetSDK.registerStreamMsgCallback(listener);
        PreviewImpl preview = PreviewImpl.getInstance(4);
        NativeSurfaceView view = new NativeSurfaceView(RuntimeEnvironment.getApplication());
        try {
            assertEquals(0, preview.openVideo(2, STEnumType.STStreamType.SUB, view, 0, false));
            // If no VIDEOPROPERTY for channel 2 arrives within 5 seconds, the test fails here.
            assertTrue(property.await(5, TimeUnit.SECONDS));
            assertEquals(1280, height.get());
            // A close of an open channel returns 0.
            assertEquals(0, preview.closeVideo(2));
            // Nothing is open any more.
            assertEquals(1, preview.closeVideo(2));
        } finally {
            // Unregistering in finally keeps the listener from receiving messages after the test,
            // even when an assertion fails.
            RMNetSDK.unregisterStreamMsgCallback(listener);
        }
    }
}
