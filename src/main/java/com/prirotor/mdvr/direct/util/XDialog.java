package com.prirotor.mdvr.direct.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A waiting indicator over the screen while a task runs; it cannot be cancelled by the user.
 */
public class XDialog {

    private final Dialog mDialog;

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
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
