/*
 * Robolectric test of the single-field text dialog. It shows the dialog in a bare FragmentActivity
 * and checks the title. It then checks that OK hands the typed text to the OK listener and leaves
 * the dialog open, and that Cancel runs the cancel listener and removes the fragment. The lambdas
 * record into a list and a one-element array because they cannot assign to local variables.
 */
package com.prirotor.mdvr.direct.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentEditTextDialogTest {

    @Test
    public void okHandsTheTypedTextOnAndCancelCloses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FragmentEditTextDialog dialog = new FragmentEditTextDialog();
        dialog.setTitle("Car type");
        final List<String> results = new ArrayList<>();
        final boolean[] cancelled = {false};
        dialog.setOnOKListener(results::add);
        dialog.setOnCancelListener(() -> cancelled[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "edit");
        // Idling the main looper runs the pending show transaction, so getDialog() and its views
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Car type", ((TextView) dialog.getDialog().findViewById(R.id.common_title)).getText().toString());
        ((EditText) dialog.getDialog().findViewById(R.id.et_content)).setText("12");
        dialog.getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).performClick();
        assertEquals(1, results.size());
        assertEquals("12", results.get(0));
        // OK alone does not dismiss the dialog; it is still showing after the listener has run.
        assertTrue(dialog.getDialog().isShowing());

        dialog.getDialog().findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn).performClick();
        // Idling again lets the dismiss transaction finish, so isAdded() reflects the removal.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isAdded());
    }
}
