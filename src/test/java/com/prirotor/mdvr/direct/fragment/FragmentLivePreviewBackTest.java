/*
 * Robolectric tests of the live preview fragment against a recorder reached through the SDK. Each
 * test logs in first, stores the device info as the global login result and clears the open-stream
 * flags, then adds the fragment to a plain activity. Streams open and close on the fragment's own
 * thread and are reported through the shared GlobalDataUtils flags and camera-state map. Tests
 * therefore poll with waitFor, which idles the main looper between checks. Robolectric never
 * creates the tiles' surfaces, so createSurfaces fires the fake holder callbacks by hand. After
 * each test the activity is torn down and the test waits until all four streams are closed again.
 */
package com.prirotor.mdvr.direct.fragment;

import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.videoOpened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.prirotor.mdvr.direct.GreenDriveBehaviorService;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.ShowDriverRegistSnapActivity;
import com.prirotor.mdvr.direct.calibrate.AiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.seldetor.video.biz.BaseBiz;
import com.seldetor.video.utils.GlobalDataUtils;
import com.seldetor.video.view.IconView;
import com.seldetor.video.view.VideoSurfaceView;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.netdevice.ChnSigInfo;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.sdk2.biz.GeneralImpl;
import com.symetia.sdk2.biz.PreviewImpl;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * The live preview tab hosted in a plain activity, logged in to the stand-in recorder
 * (stubs/recorder.json: admin / admin, four channels, the fourth without signal).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentLivePreviewBackTest {

    /**
     * Stays null until showPreview runs, and closePreview uses that to skip the teardown.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentLivePreview_back fragment;

    @Before
    public void logIn() throws Exception {
        GeneralImpl general = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR);
        // A return value of 0 means the login succeeded, and any other value fails the setup. The
        // callback ignores device messages.
        assertEquals(0, general.loginDevice("127.0.0.1", 9006, "admin", "admin",
                (STNetDeviceCallback) (type, data, length, error) -> { }, true));
        // getDevInfo returns JSON whose RESPONSE field is itself a JSON string. Gson maps that
        // string to a LoginResult, which is stored globally for the fragment to read.
        String response = new JSONObject(general.getDevInfo()).getString("RESPONSE");
        GlobalDataUtils.getInstance().setLoginResult(new Gson().fromJson(response, LoginResult.class));
        // Clearing the flags means a previous test's open streams cannot satisfy isOpen; a null
        // array counts as every channel closed.
        GlobalDataUtils.getInstance().setIsOpenStreamTag(null);
    }

    private void showPreview() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = FragmentLivePreview_back.newInstance();
        // commitNow attaches the fragment synchronously, and the idle then runs whatever its
        // start-up posted to the main thread.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closePreview() throws InterruptedException {
        if (controller != null) {
            controller.pause().stop().destroy();
            // The streams close on the preview's own thread. What it posts for the main thread is
            // delivered here: EventBus waits for its queued main-thread message, which the next
            // test's fresh looper would drop.
            waitFor(() -> !isOpen(0) && !isOpen(1) && !isOpen(2) && !isOpen(3));
            // The sleep gives the preview thread time to post its last main-thread messages, and
            // the idle delivers them while this looper is still the live one.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** What the platform does when the tiles' surfaces are ready. */
    private void createSurfaces() {
        // Only visible tiles get surfaceCreated, so a tile hidden by the single-channel view stays
        // without a surface. Every callback registered on the fake holder is called, as the
        // platform would do.
        for (int tile = 0; tile < 4; tile++) {
            VideoSurfaceView surface = surface(tile);
            if (surface.getVisibility() == View.VISIBLE) {
                for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                    callback.surfaceCreated(surface.getHolder());
                }
            }
        }
    }

    private VideoSurfaceView surface(int tile) {
        // Tiles are addressed by position: each child of mVideoLayout is a group whose first child
        // is the surface. The channel a tile shows is read separately from the surface.
        return (VideoSurfaceView) ((ViewGroup) fragment.mVideoLayout.getChildAt(tile)).getChildAt(0);
    }

    private IconView icon(int tile) {
        // mIconLayout mirrors the video layout, one group per tile with the IconView as its first
        // child.
        return (IconView) ((ViewGroup) fragment.mIconLayout.getChildAt(tile)).getChildAt(0);
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is five seconds. The condition is checked before any idling, so a condition
        // that already holds returns at once. Each round idles the main looper and then sleeps 20
        // ms so background threads can make progress. An interrupt is turned into an
        // AssertionError.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean isOpen(int channel) {
        // The array is indexed by channel, and a null array means no stream has been opened since
        // the flags were cleared.
        boolean[] open = GlobalDataUtils.getInstance().getIsOpenStreamTag();
        return open != null && open[channel];
    }

    /** A click after the previous one has been handled (the bindings' clicks are debounced). */
    private static void click(View view) {
        // Idling before the click lets any earlier click finish being handled, and idling after it
        // delivers what the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void groupPageOpensEveryChannelAndDoubleTapShowsOne() {
        showPreview();
        createSurfaces();
        // On the group page every tile opens, and tile i shows channel i in both its surface and
        // its icon.
        waitFor(() -> isOpen(0) && isOpen(1) && isOpen(2) && isOpen(3));
        for (int tile = 0; tile < 4; tile++) {
            assertEquals(tile, surface(tile).getChannel());
            assertEquals(tile, icon(tile).getChannel());
        }
        // The stand-in's fourth camera has no signal.
        waitFor(() -> GlobalDataUtils.cameraInvalidStateMap.get(3) != null);
        assertTrue(GlobalDataUtils.cameraInvalidStateMap.get(3).isUnabale());

        // A double tap on channel 2 switches to the single view. The other channels close and tile
        // 0 takes channel 2. Channel 2 reopens only after the new surface is created, and tile 1's
        // icon is hidden.
        fragment.onVideoFrameDoubleTapListener(2);
        waitFor(() -> !isOpen(0) && !isOpen(1) && !isOpen(3) && surface(0).getChannel() == 2);
        createSurfaces();
        waitFor(() -> isOpen(2));
        assertEquals(2, icon(0).getChannel());
        assertEquals(View.GONE, fragment.mIconLayout.getChildAt(1).getVisibility());
    }

    @Test
    public void aChannelTheRecorderRefusedOpensWithItsNextSurface() throws Exception {
        // Removing the fourth entry from the recorder's channel list makes it refuse that channel,
        // so only channels 0 to 2 open. The finally block puts the entry back even if the wait
        // fails.
        com.google.gson.JsonArray channels = ProfileScreens.standInState().getAsJsonArray("channels");
        com.google.gson.JsonElement fourth = channels.remove(3);
        try {
            showPreview();
            createSurfaces();
            waitFor(() -> isOpen(0) && isOpen(1) && isOpen(2));
            videoOpened();
        } finally {
            channels.add(fourth);
        }
        // Dropping channel 3's earlier state means the wait below passes only on a report made
        // after the surfaces are created again.
        GlobalDataUtils.cameraInvalidStateMap.remove(3);
        createSurfaces();
        // The stand-in's fourth camera, opened now, reports that it has no signal.
        waitFor(() -> GlobalDataUtils.cameraInvalidStateMap.get(3) != null);
    }

    @Test
    public void faceMosaicIsTurnedOnAtTheRecorder() {
        com.google.gson.JsonObject controls = ProfileScreens.standInState().getAsJsonObject("controls");
        // The control is removed first, so its reappearance proves the fragment sent it after
        // showing. The finally block restores the earlier value, or leaves the control absent if
        // there was none.
        com.google.gson.JsonElement before = controls.remove("SDKCOMMONCTRL");
        try {
            showPreview();
            waitFor(() -> controls.has("SDKCOMMONCTRL"));
            // TYPE 0 is the video mosaic, STATE 1 on.
            assertEquals(0, controls.getAsJsonObject("SDKCOMMONCTRL").get("TYPE").getAsInt());
            assertEquals(1, controls.getAsJsonObject("SDKCOMMONCTRL").get("STATE").getAsInt());
        } finally {
            controls.remove("SDKCOMMONCTRL");
            if (before != null) {
                controls.add("SDKCOMMONCTRL", before);
            }
        }
    }

    @Test
    public void pictureSettingsAreReadAndSent() {
        showPreview();
        // Double-tapping channel 0 gives the single view, where the edit button appears. Clicking
        // it loads the picture settings from the recorder, and a brightness of 50 on the seek bar
        // shows they have arrived.
        fragment.onVideoFrameDoubleTapListener(0);
        waitFor(() -> fragment.mEditBtn.getVisibility() == View.VISIBLE);
        click(fragment.mEditBtn);
        // The stand-in's channel 1 starts at 50 for each setting.
        waitFor(() -> fragment.mLightSeekBar.getProgress() == 50);
        assertEquals("50", fragment.mContrastTextView.getText().toString());

        fragment.mLightSeekBar.setProgress(40);
        // onProgressChanged is called directly with fromUser set to true, as a drag would report
        // it.
        fragment.onProgressChanged(fragment.mLightSeekBar, 40, true);
        waitFor(() -> PreviewImpl.getInstance().getParams(0).getBright() == 40);
        // Contrast is still 50, so only the changed setting was sent.
        assertEquals(50, PreviewImpl.getInstance().getParams(0).getContrast());
    }

    @Test
    public void cameraSwitchReachesTheRecorder() {
        showPreview();
        click(fragment.mChannelTwoCamSwitchLayout);
        // cameraOf polls the recorder itself until device channel 2 reports camera signal 1.
        waitFor(() -> cameraOf(2) == 1);
        // The switched window is shown alone.
        assertEquals(1, surface(0).getChannel());
    }

    @Test
    public void theReverseAlarmShowsItsLinkedChannel() {
        // Only the recorder maker's own tablet follows the IO inputs' linked channels.
        String model = Build.MODEL;
        // Build.MODEL is swapped through ShadowBuild and restored in finally. The service is
        // created so it can handle the IO alarm, and it is destroyed afterwards.
        ShadowBuild.setModel("msm8953 for arm64");
        ServiceController<GreenDriveBehaviorService> service =
                Robolectric.buildService(GreenDriveBehaviorService.class).create();
        try {
            showPreview();
            // The stand-in raises the reverse input's alarm after the login; the input links channel 2.
            waitFor(() -> surface(0).getChannel() == 1);
            // The alarm's channel is shown alone, so the second tile's icon is hidden.
            assertEquals(View.GONE, fragment.mIconLayout.getChildAt(1).getVisibility());
        } finally {
            service.destroy();
            ShadowBuild.setModel(model);
        }
    }

    /**
     * Queries with an empty ChnSigInfo array and parses RESPONSE.CHNSIG. It returns the SIG of the
     * entry whose CH matches, or -1 if there is none, which keeps a waitFor polling. Any parse or
     * query exception becomes an AssertionError.
     */
    private static int cameraOf(int deviceChannel) {
        try {
            JSONArray cameras = new JSONObject(GeneralImpl.getInstance().queryChannelCamera(new ChnSigInfo[0]))
                    .getJSONObject("RESPONSE").getJSONArray("CHNSIG");
            for (int i = 0; i < cameras.length(); i++) {
                if (cameras.getJSONObject(i).getInt("CH") == deviceChannel) {
                    return cameras.getJSONObject(i).getInt("SIG");
                }
            }
            return -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void volumeShowsTheRecordersAndStepsFromIt() throws Exception {
        // APV in the recorder's GSP settings is read before showing. The label must show that
        // value, plus must raise it by one both on screen and at the recorder, and minus must
        // bring it back.
        int volume = ((JSONObject) recorder("GSP")).getInt("APV");
        showPreview();
        waitFor(() -> String.valueOf(volume).equals(fragment.mVolumeTextView.getText().toString()));
        click(controller.get().findViewById(R.id.plusImageView));
        waitFor(() -> String.valueOf(volume + 1).equals(fragment.mVolumeTextView.getText().toString()));
        assertEquals(volume + 1, ((JSONObject) recorder("GSP")).getInt("APV"));
        click(controller.get().findViewById(R.id.minusImageView));
        waitFor(() -> String.valueOf(volume).equals(fragment.mVolumeTextView.getText().toString()));
        assertEquals(volume, ((JSONObject) recorder("GSP")).getInt("APV"));
    }

    @Test
    public void guideLinesAreSwitchedOnAndOff() {
        // The guideline status is stored as off before showing, so the first click must turn it
        // on.
        SharedPreferencesUtil.getInstance(MyApp.newInstance()).putGuidelineStatus(false);
        showPreview();
        click(fragment.mPreviewLeftGuideLineRelativeLayout);
        assertTrue(SharedPreferencesUtil.getInstance(fragment.getActivity()).getGuidelineStatus());
        assertEquals(fragment.getString(R.string.preview_left_guide_on), fragment.mPreviewLeftGuideLineTextView.getText().toString());
        click(fragment.mPreviewLeftGuideLineRelativeLayout);
        assertEquals(fragment.getString(R.string.preview_left_guide_off), fragment.mPreviewLeftGuideLineTextView.getText().toString());
    }

    @Test
    public void panelButtonsReachTheRecorder() {
        // The value starts at -1 so neither wait can pass before a real status arrives. It becomes
        // greater than 0 while recording and 0 once stopped.
        AtomicInteger recording = new AtomicInteger(-1);
        STNetDeviceCallback recordStatus = (type, data, length, error) -> {
            try {
                // Each device message is decoded as UTF-8 JSON, and only SENDRECORDSTATUS messages
                // update the value.
                JSONObject message = new JSONObject(new String(data, 0, length, StandardCharsets.UTF_8));
                if ("SENDRECORDSTATUS".equals(message.optString("KEY"))) {
                    recording.set(message.getJSONObject("PARAM").getInt("REV"));
                }
            } catch (Exception ignored) {
                // other device messages
            }
        };
        BaseBiz.registerDevMsgCallback(recordStatus);
        // This static flag makes the record panel visible. It is reset, and the callback
        // unregistered, in finally so later tests start without them.
        VersionManager.preview_showBwcStatus = true;
        try {
            showPreview();
            assertEquals(View.VISIBLE, fragment.mPreviewLeftRecRelativeLayout.getVisibility());
            click(fragment.mRecButton);
            waitFor(() -> recording.get() > 0);
            click(fragment.mStopButton);
            waitFor(() -> recording.get() == 0);
        } finally {
            VersionManager.preview_showBwcStatus = false;
            BaseBiz.unRegisterDevMsgCallback(recordStatus);
        }
    }

    @Test
    public void calibrationOpensOnlyWhenTheVideoIsDecrypted() {
        showPreview();
        View calibrate = controller.get().findViewById(R.id.btn_preview_left_calibrate);
        // While isNotDecrypt is set, the click only shows the decrypt_failed toast and starts
        // nothing. After the flag is reset, the same click starts AiCalibrationHomeActivity.
        MyApp.newInstance().isNotDecrypt = true;
        try {
            click(calibrate);
            assertEquals(fragment.getString(R.string.decrypt_failed), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(controller.get()).getNextStartedActivity());
        } finally {
            MyApp.newInstance().isNotDecrypt = false;
        }
        click(calibrate);
        assertEquals(AiCalibrationHomeActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDriverRegisteredFromThePreviewIsReported() {
        showPreview();
        Intent registration = new Intent(controller.get(), ShowDriverRegistSnapActivity.class);
        // Starting through the fragment with request code 100 routes the RESULT_OK delivered by
        // receiveResult to the fragment, which shows regist_success.
        fragment.startActivityForResult(registration, 100);
        shadowOf(controller.get()).receiveResult(registration, Activity.RESULT_OK, null);
        assertEquals(fragment.getString(R.string.regist_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sixQuickTapsOnTheWifiNameToggleTheFpsOverlay() {
        showPreview();
        // Five events leave the overlay hidden, and the sixth turns it on.
        for (int i = 0; i < 5; i++) {
            EventBus.getDefault().post(new MsgEvent.WifiTextClickEvent());
        }
        assertEquals(View.GONE, fragment.mTextFps.getVisibility());
        EventBus.getDefault().post(new MsgEvent.WifiTextClickEvent());
        assertEquals(View.VISIBLE, fragment.mTextFps.getVisibility());
    }
}
