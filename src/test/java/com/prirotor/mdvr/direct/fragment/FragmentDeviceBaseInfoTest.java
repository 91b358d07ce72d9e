/*
 * Exercises the base info page of the profile screen, which FragmentProfile hosts in a bare
 * FragmentActivity after a real login through GeneralImpl. Each test picks a tab by its title with
 * clickTab, then polls with waitFor until the page shows what the recorder's state yields, and
 * that state is read and edited through standInState(). Tests that change shared parts of the
 * state, such as faults and uploads, copy or reset them in a finally block so later tests start
 * from the same data. The DT1 rows appear only after MessageEvent.ReceiveDT1 is posted on the
 * default EventBus.
 */
package com.prirotor.mdvr.direct.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.findButton;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.standInState;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.texts;
import static com.prirotor.mdvr.direct.fragment.ProfileScreens.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.baseInfo.DT1SetCarTypeActivity;
import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.sdk2.biz.GeneralImpl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The base info page of the profile tab, in a plain FragmentActivity, against the stand-in
 * recorder (stubs/recorder.json).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeviceBaseInfoTest {

    private FragmentActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        GeneralImpl general = GeneralImpl.getInstance();
        // Any result other than 0 fails every test here during setup, before a screen exists.
        assertEquals(0, general.loginDevice("127.0.0.1", 9006, "admin", "admin",
                (STNetDeviceCallback) (type, data, length, error) -> { }, true));
        // As the login screen does.
        GlobalDataUtils.getInstance().setLoginResult(new Gson().fromJson(
                new JSONObject(general.getDevInfo()).getString("RESPONSE"), LoginResult.class));
        activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentProfile profile = FragmentProfile.newInstance(FragmentProfile.BASE_INFO);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        // commitNow adds the profile fragment at once, but its child page comes later, so the main
        // looper is idled before the "baseInfo" child is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        page = profile.getChildFragmentManager().findFragmentByTag("baseInfo").getView();
    }

    @After
    public void tearDown() {
        // Finishing and idling lets the activity's teardown run before the next test logs in
        // again.
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabShowsTheRecordersValues() {
        // Each pair is a tab title and one text that must show up in the table once that tab is
        // chosen; texts returns a List of strings, so contains needs a whole text to match, not a
        // part of one.
        String[][] tabs = {
                {activity.getString(R.string.base_info_realtime_status), "12.50 V"},
                {activity.getString(R.string.base_info_history_fault), "Channel 4"},
                {activity.getString(R.string.server_status), "6608"},
                {activity.getString(R.string.base_info_io_status), "IN1"},
                {activity.getString(R.string.obd_data), "1500.0 rpm"},
                {activity.getString(R.string.bwc_status), "BWC-01"},
                {activity.getString(R.string.serial_port_status), "Printer"},
                {activity.getString(R.string.three_state_io_status), activity.getString(R.string.io_status_status_floating)},
                {activity.getString(R.string.tire_pressure_status), "820 kPa"},
                {activity.getString(R.string.electronic_lock_status), activity.getString(R.string.electronic_lock_locked)},
                {activity.getString(R.string.load_sensor_status), "1200 kg"},
                {activity.getString(R.string.basic_temphumid_info), "25.5℃"},
                {activity.getString(R.string.calibration_status), activity.getString(R.string.not_calibrated)},
        };
        for (String[] tab : tabs) {
            clickTab(tab[0]);
            waitFor(() -> texts(page.findViewById(R.id.base_info_tablelayout)).contains(tab[1]), tab[0]);
        }
        // The peripheral tab fills a container and a status tab layout instead of the table, and
        // both must hold their text before the wait ends.
        clickTab(activity.getString(R.string.peripheral_status));
        waitFor(() -> texts(page.findViewById(R.id.layout_linearlayout_container)).contains("Level sensors")
                && texts(page.findViewById(R.id.tabLayout_general_status)).contains("High"), "peripherals");
    }

    @Test
    public void aCurrentFaultAppearsInTheRealtimeTab() {
        // The fault list becomes one entry, fault 3 with C 2 under CH, which the tab shows as
        // fault_3's text and as the channel label followed by 2.
        standInState().add("faults", JsonParser.parseString("{\"F\": [{\"I\": 3, \"E\": {\"CH\": {\"M\": 15, \"C\": 2}}}]}"));
        try {
            clickTab(activity.getString(R.string.base_info_realtime_status));
            TableLayout table = page.findViewById(R.id.base_info_tablelayout);
            waitFor(() -> texts(table).contains(activity.getString(R.string.fault_3)), "fault");
            assertTrue(texts(table).contains(activity.getString(R.string.channel) + 2));
        } finally {
            standInState().add("faults", JsonParser.parseString("{\"F\": []}"));
        }
    }

    @Test
    public void unlockAndSixAxisAdjustReachTheRecorder() {
        TableLayout table = page.findViewById(R.id.base_info_tablelayout);
        clickTab(activity.getString(R.string.base_info_realtime_status));
        String unlock = activity.getString(R.string.device_status_car_status_btn_unlock);
        waitFor(() -> findButton(table, unlock) != null, "unlock button");
        findButton(table, unlock).performClick();
        waitFor(() -> texts(table).contains(activity.getString(R.string.device_status_car_status_normal)), "unlocked");
        // The status text alone does not prove the command; STATE 0 under SETCARLOCK in the
        // recorder's controls does.
        assertEquals(0, controls().getAsJsonObject("SETCARLOCK").get("STATE").getAsInt());

        // A DT1 report swaps the OBD tab for the DT1 one (as ConstantRegister posts it).
        EventBus.getDefault().post(new MessageEvent.ReceiveDT1());
        // After the DT1 event the tab under the OBD title shows DT1 rows, and the CT-1.0 text
        // proves that swap has happened.
        clickTab(activity.getString(R.string.obd_data));
        waitFor(() -> texts(table).contains("CT-1.0"), "DT1 tab");
        String adjust = activity.getString(R.string.zhou_unit_adjust);
        // Removing any earlier ADJUSTSIXAXIS entry means the wait below can only pass on writes
        // this click causes.
        controls().remove("ADJUSTSIXAXIS");
        // One click leads to two writes, and the wait ends only when the entry has EXTERN, so both
        // must have reached the recorder.
        findButton(table, adjust).performClick();
        // The plain adjust, then the one with the external GDS box.
        waitFor(() -> controls().has("ADJUSTSIXAXIS") && controls().getAsJsonObject("ADJUSTSIXAXIS").has("EXTERN"),
                "six-axis adjust");
    }

    @Test
    public void theDt1CarTypeFileVersionFollowsTheSetAndTheClear() {
        TableLayout table = page.findViewById(R.id.base_info_tablelayout);
        EventBus.getDefault().post(new MessageEvent.ReceiveDT1());
        clickTab(activity.getString(R.string.obd_data));
        waitFor(() -> "CT-1.0".equals(carTypeVersion(table)), "DT1 tab");
        // uploads is copied because setting a car type changes what the recorder reports; the
        // finally block puts the copy back.
        JsonElement reports = standInState().get("uploads").deepCopy();
        try {
            // The second car type of the set-car-model screen: the box takes its file.
            findButton(table, activity.getString(R.string.set_car_model)).performClick();
            // Robolectric records the started intent without launching the activity, so the
            // set-car-type screen is built by hand from that intent.
            DT1SetCarTypeActivity setCarType = Robolectric.buildActivity(DT1SetCarTypeActivity.class,
                    shadowOf(activity).getNextStartedActivity()).setup().get();
            ListView list = setCarType.findViewById(R.id.listview);
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, "car types");
            // Choosing the second of the two car types makes the recorder take its file; the
            // screen then finishes by itself and shows the success toast.
            shadowOf(list).performItemClick(1);
            waitFor(setCarType::isFinishing, "set");
            assertEquals(activity.getString(R.string.EXECUTION_SUCCESS), ShadowToast.getTextOfLatestToast());
            waitFor(() -> "CT-2.0".equals(carTypeVersion(table)), "the file's version");

            findButton(table, activity.getString(R.string.clear_model)).performClick();
            // The clear button opens the "tips" confirm dialog, which exists only after the looper
            // has run.
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tips")).getDialog()
                    .findViewById(R.id.common_ok_btn).performClick();
            // Once the file is cleared, the row shows the month_split text where a version stood.
            waitFor(() -> activity.getString(R.string.month_split).equals(carTypeVersion(table)), "no version");
        } finally {
            standInState().add("uploads", reports);
        }
    }

    /** The value of the DT1 tab's car-type file version row. */
    private String carTypeVersion(TableLayout table) {
        // If the texts read [..., car type version label, "CT-1.0", ...], the result is "CT-1.0";
        // with no label the result is null, so a waitFor built on it keeps polling instead of
        // failing.
        List<String> shown = texts(table);
        int row = shown.indexOf(activity.getString(R.string.car_type_version));
        return row < 0 ? null : shown.get(row + 1);
    }

    /**
     * Tabs this version hides are clicked too; of two tabs with one title, the shown one.
     */
    private void clickTab(String title) {
        LinearLayout tabs = page.findViewById(R.id.layout_tabs);
        TextView found = null;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // The first tab with the title is kept, and a later one replaces it only when visible,
            // so a hidden tab is still clicked when it is the only match.
            if (title.equals(tab.getText().toString()) && (found == null || tab.getVisibility() == View.VISIBLE)) {
                found = tab;
            }
        }
        if (found == null) {
            throw new AssertionError("no tab " + title);
        }
        found.performClick();
        // Idling runs the work the click posted, so the new tab starts loading before the caller
        // begins to wait.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject controls() {
        return standInState().getAsJsonObject("controls");
    }

    @Test
    public void aSpeedInMilesIsShownInMph() {
        JsonElement reports = standInState().get("uploads").deepCopy();
        try {
            // 160.93 km/h from a recorder set to miles.
            JsonObject status = standInState().getAsJsonArray("uploads").get(1).getAsJsonObject().getAsJsonObject("DS");
            // The speed goes in as a string, the same as the other reported values, and SU 1 marks
            // the recorder as set to miles.
            status.addProperty("S", "16093");
            status.addProperty("SU", "1");
            clickTab(activity.getString(R.string.base_info_realtime_status));
            TableLayout table = page.findViewById(R.id.base_info_tablelayout);
            // The expected text is the speed in miles per hour with two decimals, so 16093 with SU
            // 1 must come out as exactly 100.00 mph.
            waitFor(() -> texts(table).contains("100.00 mph"), "speed in mph");
        } finally {
            standInState().add("uploads", reports);
        }
    }
}
