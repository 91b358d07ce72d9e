/*
 * Static helpers for the profile tab tests: one reads the recorder's JSON state through
 * reflection, one polls a condition while running the main looper, and two walk a view tree
 * depth-first for visible texts or a visible button.
 */
package com.prirotor.mdvr.direct.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the profile tab tests read off a screen, and the stand-in recorder's state.
 */
final class ProfileScreens {

    private ProfileScreens() {
    }

    /**
     * The stand-in recorder's state (stubs/recorder.json as changed since).
     */
    static JsonObject standInState() {
        try {
            // The field is static, so get(null) reads it without an instance; a missing class or
            // field becomes an AssertionError and fails the calling test.
            Field state = Class.forName("com.symetia.stub.StandInRecorder").getDeclaredField("state");
            state.setAccessible(true);
            // The object itself is returned, not a copy, so a test's edits and the recorder's
            // later changes are seen in the same JsonObject.
            return (JsonObject) state.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 s.
     */
    static void waitFor(BooleanSupplier condition, String what) {
        // The condition is checked after each idle and before the deadline test, so a condition
        // that turns true in the last round still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs the main-thread work posted by background threads; the 50 ms sleep gives
            // those threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The texts of the shown text views in the view, in order.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Visibility is checked only on the TextView itself; children of a hidden ViewGroup are
        // still walked. Buttons and EditTexts are TextViews too, so their texts are included.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static Button findButton(View view, String text) {
        // The text must match exactly, case included; the first match in depth-first order wins,
        // and null is returned when no visible button matches.
        if (view instanceof Button && view.getVisibility() == View.VISIBLE
                && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i), text);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
