package com.prirotor.mdvr.direct.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

/**
 * A waiting indicator over the screen while a task runs; it cannot be cancelled by the user.
 * It shows and goes on the main thread, whichever thread asks (a page's bridge calls come on
 * their own thread).
 */
public class XDialog {

    private final Dialog mDialog;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public XDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.setContentView(new ProgressBar(context));
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void showDialog() {
        onMainThread(() -> {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        });
    }

    public void dismissDialog() {
        onMainThread(() -> {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        });
    }

    private void onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mMainHandler.post(action);
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
