/*
 * Runs each sanitation-truck calibration screen under Robolectric and reads back what it saved.
 * The results come either from the IAP-HWC channel entries, meaning their FUNC list and SP value,
 * or from the CTAIC four-dot list. setUp logs in, writes a blank 1280 x 720 PNG whose path reaches
 * every screen through intent(), and keeps a copy of CTAIC. tearDown closes the screens and writes
 * CTAIC back, so slots filled here do not carry over to later tests. drawAndUpload and
 * assertCorner share one rule: a view coordinate maps to picture pixels by multiplying by 1280 and
 * dividing by the view's measured width.
 */
package com.prirotor.mdvr.direct.calibrate.trash;

import static com.prirotor.mdvr.direct.PreferencesTestSupport.closeAll;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.login;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.setup;
import static com.prirotor.mdvr.direct.PreferencesTestSupport.waitUntil;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.recorder;
import static com.prirotor.mdvr.direct.calibrate.CalibrationTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.calibrate.AiCalibrationHomeActivity;
import com.prirotor.mdvr.direct.calibrate.trash.faceCapture.TrashFaceCaptureCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.trash.faceCapture.TrashFaceCaptureCalibrationImageView;
import com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste.TrashKitchenWasteCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.trash.rcs.TrashRcsCalibrationActivityNovatek;
import com.prirotor.mdvr.direct.calibrate.trash.rcs.TrashRcsCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.trash.rcsp.TrashRcspCalibrationActivity;
import com.prirotor.mdvr.direct.calibrate.trash.trashOverflow.TrashOverflowCalibrationActivity;
import com.prirotor.mdvr.direct.view.DotsCalibrationImageView;
import com.symetia.sdk2.biz.GeneralImpl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The sanitation-truck screens against the stand-in recorder: each one shows the channel's function
 * area from MDVR-IAP-HWC, and what is drawn is saved there with the camera's position.
 */
@RunWith(RobolectricTestRunner.class)
public class TrashCalibrationTest {
    /**
     * The path of the blank picture made in setUp, passed as filePath to each screen.
     */
    private String snapshot;
    /** The four-dot areas as the test found them, put back after it (other tests count free slots). */
    private String areas;

    @Before
    public void setUp() throws Exception {
        login("admin", "admin");
        File file = File.createTempFile("trash", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The width 1280 matches the divisor used when view coordinates are turned into saved
            // ones.
            Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        snapshot = file.getPath();
        areas = recorder("CTAIC").toString();
    }

    @After
    public void tearDown() {
        closeAll();
        // Writing the kept JSON array back under MDVR-CTAIC undoes any slot that a test filled.
        GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"CTAIC\":" + areas + "}}");
    }

    private Intent intent(int channel) {
        return new Intent().putExtra("channel", channel).putExtra("filePath", snapshot);
    }

    /** The recorder's settings of the channel. */
    private static JSONObject channel(int channel) throws Exception {
        // Reads from the recorder on every call, so lambdas polled by waitUntil see new saves.
        return ((JSONArray) recorder("IAP-HWC")).getJSONObject(channel);
    }

    private static JSONObject function(int channel, int index) throws Exception {
        return channel(channel).getJSONArray("FUNC").getJSONObject(index);
    }

    /** Redraws the outline as four taps (fractions of the view) and uploads it; returns the view's width. */
    private static float drawAndUpload(View screen, DotsCalibrationImageView image, float[] xy) throws Exception {
        // Redraw clears the shown outline so the four taps start a new one.
        screen.findViewById(R.id.btn_redraw).performClick();
        waitUntil(() -> true);
        // The width is returned so callers scale their expected values with the same number.
        float w = image.getMeasuredWidth();
        // xy holds four x,y pairs as fractions of the view. The callers give them in the order
        // left-up, right-up, right-down, left-down.
        for (int i = 0; i < 8; i += 2) {
            touch(image, MotionEvent.ACTION_UP, w * xy[i], image.getHeight() * xy[i + 1]);
        }
        screen.findViewById(R.id.btn_upload).performClick();
        return w;
    }

    private static void assertCorner(JSONObject area, String key, float viewValue, float viewWidth) throws Exception {
        // Turns a view coordinate into picture pixels: 0.6 of a 400 px view is 240, and 240 x 1280
        // / 400 gives 768. Heights use the same factor, and a delta of 1 covers rounding.
        assertEquals(viewValue * 1280 / viewWidth, area.getInt(key), 1);
    }

    @Test
    public void trashDumpOutlineAndFrontBoxesAreSaved() throws Exception {
        // Side camera: the recorder's outline (function 1) is shown, then redrawn and saved as left side.
        TrashRcsCalibrationActivity side = setup(TrashRcsCalibrationActivity.class, intent(0));
        DotsCalibrationImageView image = side.findViewById(R.id.img_calibration);
        waitUntil(() -> image.getPoints().size() == 4 && image.getMeasuredWidth() > 0);
        // The recorder's RDX, scaled by the view width over 1280, has to match the x of the third
        // point shown, within one view pixel.
        assertEquals(function(0, 1).getInt("RDX") * image.getMeasuredWidth() / 1280f, image.getPoints().get(2).x, 1);
        ((RadioButton) side.findViewById(R.id.text_left_side)).setChecked(true);
        float[] xy = {0.1f, 0.1f, 0.6f, 0.1f, 0.6f, 0.5f, 0.1f, 0.5f};
        float w = drawAndUpload(side.getWindow().getDecorView(), image, xy);
        // The saved RUX has to come within 1 of 0.6 x 1280 = 768.
        waitUntil(() -> Math.abs(function(0, 1).getInt("RUX") - 0.6f * 1280) <= 1);
        assertCorner(function(0, 1), "RDY", image.getHeight() * 0.5f, w);
        // The left-side choice is stored as SP 1.
        assertEquals(1, channel(0).getInt("SP"));

        // Front camera (channel 2): two trash cans asked for, the two boxes placed in the lower corners are saved.
        TrashRcsCalibrationActivity front = setup(TrashRcsCalibrationActivity.class, intent(2));
        // On channel 2 a dialog opens first. It is dismissed with cancel before saving.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn).performClick();
        waitUntil(() -> true);
        front.findViewById(R.id.btn_save).performClick();
        // Nothing is drawn here, so the boxes are saved at fixed picture pixels. RDX reaching 1230
        // marks that the save has arrived.
        waitUntil(() -> function(2, 1).getInt("RDX") == 1230);
        JSONObject boxes = function(2, 1);
        assertEquals(50, boxes.getInt("LUX"));
        assertEquals(270, boxes.getInt("LUY"));
        assertEquals(670, boxes.getInt("RUY"));
        assertEquals(830, boxes.getInt("LDX"));
        // The front camera is stored as SP 3.
        assertEquals(3, channel(2).getInt("SP"));
    }

    @Test
    public void personnelIntrusionAreaIsSavedWithThePosition() throws Exception {
        TrashRcspCalibrationActivity screen = setup(TrashRcspCalibrationActivity.class, intent(3));
        DotsCalibrationImageView image = screen.findViewById(R.id.img_calibration);
        // The screen has to show the recorder's front position before right side is chosen, so the
        // choice is not overwritten.
        waitUntil(() -> ((RadioButton) screen.findViewById(R.id.text_front)).isChecked() && image.getMeasuredWidth() > 0);
        ((RadioButton) screen.findViewById(R.id.text_right_side)).setChecked(true);
        float w = drawAndUpload(screen.getWindow().getDecorView(), image, new float[]{0.2f, 0.2f, 0.7f, 0.2f, 0.7f, 0.8f, 0.2f, 0.8f});
        // The right-side choice is stored as SP 2, and its arrival is awaited before the corners
        // are checked.
        waitUntil(() -> channel(3).getInt("SP") == 2);
        assertCorner(function(3, 0), "LUX", w * 0.2f, w);
        assertCorner(function(3, 0), "LDY", image.getHeight() * 0.8f, w);
    }

    @Test
    public void faceCaptureBoxIsMovedAndSaved() throws Exception {
        TrashFaceCaptureCalibrationActivity screen = setup(TrashFaceCaptureCalibrationActivity.class, intent(1));
        JSONObject before = function(1, 2);
        TrashFaceCaptureCalibrationImageView image = screen.findViewById(R.id.image);
        // The box is ready once the view holds its area.
        waitUntil(() -> image.getTrashRcsArea() != null);
        // ratio turns picture pixels into view pixels. The touch lands 20 picture pixels inside
        // the box's upper-left corner so that it grabs the box.
        float ratio = image.getMeasuredWidth() / 1280f;
        float x = (before.getInt("LUX") + 20) * ratio;
        float y = (before.getInt("LUY") + 20) * ratio;
        touch(image, MotionEvent.ACTION_DOWN, x, y);
        // A drag of 100 x 50 picture pixels should move every corner by that much. A delta of 2
        // covers rounding on the way there and back.
        touch(image, MotionEvent.ACTION_MOVE, x + 100 * ratio, y + 50 * ratio);
        touch(image, MotionEvent.ACTION_UP, x + 100 * ratio, y + 50 * ratio);
        screen.findViewById(R.id.btn_save).performClick();
        waitUntil(() -> function(1, 2).getInt("LUX") != before.getInt("LUX"));
        JSONObject after = function(1, 2);
        assertEquals(before.getInt("LUX") + 100, after.getInt("LUX"), 2);
        assertEquals(before.getInt("RDY") + 50, after.getInt("RDY"), 2);
        assertEquals(before.getInt("RUX") + 100, after.getInt("RUX"), 2);
        // After the move, the left edge stays upright: LDX equals LUX.
        assertEquals(after.getInt("LUX"), after.getInt("LDX"));
        // The face capture channel's SP stays 0.
        assertEquals(0, channel(1).getInt("SP"));
    }

    @Test
    public void overflowAreaIsSavedWithThePosition() throws Exception {
        TrashOverflowCalibrationActivity screen = setup(TrashOverflowCalibrationActivity.class, intent(0));
        DotsCalibrationImageView image = screen.findViewById(R.id.img_calibration);
        waitUntil(() -> image.getPoints().size() == 4 && image.getMeasuredWidth() > 0);
        ((RadioButton) screen.findViewById(R.id.text_back)).setChecked(true);
        float w = drawAndUpload(screen.getWindow().getDecorView(), image, new float[]{0.3f, 0.1f, 0.9f, 0.1f, 0.9f, 0.4f, 0.3f, 0.4f});
        // The back choice is stored as SP 4, and the overflow area is function 3 of the channel.
        waitUntil(() -> channel(0).getInt("SP") == 4);
        assertCorner(function(0, 3), "RUX", w * 0.9f, w);
        assertCorner(function(0, 3), "RDY", image.getHeight() * 0.4f, w);
    }

    @Test
    public void theMenuOffersTheChannelsFunctionsAndOpensThem() throws Exception {
        // Channel 1 (a Novatek platform) is made a trash-dump camera on the recorder.
        int use = ((JSONArray) recorder("MAIN")).getJSONObject(1).getInt("USE");
        // Only channel 1 is set. The empty first object stands at index 0 so that the second
        // object lands on index 1.
        GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"MAIN\":[{},{\"USE\":14}]}}");
        try {
            // The calibration menu's sanitation button goes through the common preview to this menu.
            AiCalibrationHomeActivity menu = setup(AiCalibrationHomeActivity.class, null);
            menu.findViewById(R.id.btn_huanwei).performClick();
            // The menu starts the common preview, so only its PARAM_CLASS extra, which names the
            // next screen, is checked.
            assertEquals(HuanweiCalibrationHomeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getStringExtra("PARAM_CLASS"));

            HuanweiCalibrationHomeActivity home = setup(HuanweiCalibrationHomeActivity.class, intent(1));
            // Polling on the rcs button waits until the channel's use has been read. The other two
            // buttons are then checked for shown or hidden.
            waitUntil(() -> home.findViewById(R.id.btn_rcs).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, home.findViewById(R.id.btn_trash_overflow).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.btn_face_capture).getVisibility());
            home.findViewById(R.id.btn_rcs).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // For channel 1 the rcs button opens the Novatek variant of the screen and passes on
            // the channel and the picture path.
            assertEquals(TrashRcsCalibrationActivityNovatek.class.getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("channel", -1));
            assertEquals(snapshot, next.getStringExtra("filePath"));

            // A kitchen-waste camera goes straight to its screen.
            GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"MAIN\":[{},{\"USE\":22}]}}");
            HuanweiCalibrationHomeActivity again = setup(HuanweiCalibrationHomeActivity.class, intent(1));
            // With USE 22, the home screen starts the next activity by itself, without a click.
            waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
            assertEquals(TrashKitchenWasteCalibrationActivity.class.getName(),
                    shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        } finally {
            GeneralImpl.getInstance().setMDVRConfig("{\"MDVR\":{\"MAIN\":[{},{\"USE\":" + use + "}]}}");
        }
    }

    @Test
    public void kitchenWasteBoxesAreSavedWithTheirTypes() throws Exception {
        TrashKitchenWasteCalibrationActivity screen = setup(TrashKitchenWasteCalibrationActivity.class, intent(0));
        // The dialog is found by its tag, area, once it is shown. Its checkboxes and spinner
        // choose the boxes and the type of area 2.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("area") != null);
        View dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("area")).getDialog().getWindow().getDecorView();
        ((CheckBox) dialog.findViewById(R.id.checkbox_1)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.checkbox_2)).setChecked(true);
        ((Spinner) dialog.findViewById(R.id.spinner2)).setSelection(2);
        dialog.findViewById(R.id.common_ok_btn).performClick();
        waitUntil(() -> true);
        // Spinner position 2 is shown as the item3 text for area 2.
        assertEquals(screen.getString(R.string.trash_area_type_item3), ((TextView) screen.findViewById(R.id.text_type_of_area2)).getText().toString());
        screen.findViewById(R.id.btn_save).performClick();
        // Two boxes left and right of the middle of the 1280x720 picture, the types 0 and 2 in EXT.
        waitUntil(() -> area(22) != null);
        JSONObject saved = area(22);
        assertEquals(0, saved.getInt("CHAL"));
        assertEquals(2, saved.getInt("EXT"));
        assertEquals(435, saved.getInt("LUX"));
        assertEquals(450, saved.getInt("RUY"));
        assertEquals(845, saved.getInt("RDX"));
    }

    @Test
    public void trashCollectionAreaIsSavedInAFreeSlot() throws Exception {
        // No area with use 18 may exist beforehand, or the later non-null wait would pass without
        // any save.
        assertNull(area(18));
        TrashCollectionCalibrationActivity screen = setup(TrashCollectionCalibrationActivity.class, intent(2));
        DotsCalibrationImageView image = screen.findViewById(R.id.img_calibration);
        waitUntil(() -> image.getMeasuredWidth() > 0);
        waitUntil(() -> true);
        float w = drawAndUpload(screen.getWindow().getDecorView(), image, new float[]{0.1f, 0.2f, 0.5f, 0.2f, 0.5f, 0.6f, 0.1f, 0.6f});
        // The area is saved under use ID 18 in a free CTAIC slot, with channel 2.
        waitUntil(() -> area(18) != null);
        assertEquals(2, area(18).getInt("CHAL"));
        assertCorner(area(18), "RUX", w * 0.5f, w);
        assertCorner(area(18), "LDY", image.getHeight() * 0.6f, w);
    }

    /** The recorder's four-dot area of this use, or null. */
    private static JSONObject area(int use) throws Exception {
        // A linear search returns the first CTAIC entry whose ID equals use, or null when there is
        // none.
        JSONArray areas = (JSONArray) recorder("CTAIC");
        for (int i = 0; i < areas.length(); i++) {
            if (areas.getJSONObject(i).getInt("ID") == use) {
                return areas.getJSONObject(i);
            }
        }
        return null;
    }
}
