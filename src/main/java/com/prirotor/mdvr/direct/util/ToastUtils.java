package com.prirotor.mdvr.direct.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows short messages. A new message replaces the one still on screen instead of queueing
 * behind it.
 */
public class ToastUtils {

    private static ToastUtils sInstance;

    private Toast mToast;

    public static synchronized ToastUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ToastUtils();
        }
        return sInstance;
    }

    private void show(Toast toast) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = toast;
        mToast.show();
    }

    public void showToast(Context context, String text) {
        show(Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT));
    }

    /**
     * A message of several lines in the middle of the screen, kept up for the given Toast
     * duration (Toast.LENGTH_LONG for long; other values show it for the short time).
     */
    public void showCustomToast(Context context, String text, int duration) {
        Context appContext = context.getApplicationContext();
        TextView textView = new TextView(appContext);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * appContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(0xFFFFFFFF);
        textView.setBackgroundColor(0xCC000000);
        Toast toast = new Toast(appContext);
        toast.setView(textView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        show(toast);
    }
}
