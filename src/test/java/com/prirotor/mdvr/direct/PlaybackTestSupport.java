package com.prirotor.mdvr.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.sdk2.biz.GeneralImpl;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/**
 * What the playback tests share: a login to the stand-in recorder as the login screen makes it,
 * waiting on the main looper, and a video view's surface coming up.
 */
public class PlaybackTestSupport {

    public static void login() throws Exception {
        GeneralImpl general = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR);
        // A non-zero return fails the test here rather than later inside a screen.
        assertEquals(0, general.loginDevice("127.0.0.1", 9006, "admin", "admin", null, true));
        // The RESPONSE object of the device info becomes the LoginResult kept by GlobalDataUtils.
        String info = new JSONObject(general.getDevInfo()).getJSONObject("RESPONSE").toString();
        GlobalDataUtils.getInstance().setLoginResult(new Gson().fromJson(info, LoginResult.class));
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // Runs up to 200 rounds of 50 ms, about 10 s, idling after each sleep so main-thread work
        // can advance the condition.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails once the rounds run out and the condition still does not hold.
        assertTrue(condition.getAsBoolean());
        // Runs work that was posted while the condition was being met.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void createSurface(SurfaceView view) {
        // Every callback registered on Robolectric's fake holder gets surfaceCreated with the
        // view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
    }
}
