package com.prirotor.mdvr.direct.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.prirotor.mdvr.direct.R;

/**
 * A dialog showing a layout, sized as a share of the screen; and the app's small system prompts.
 */
public class DialogUtil {

    public Dialog mCommonDialog;
    public View mDialogView;

    /**
     * widthRatio and heightRatio are the dialog's share of the screen's width and height.
     */
    public DialogUtil(Context context, int layoutResId, double widthRatio, double heightRatio) {
        mDialogView = LayoutInflater.from(context).inflate(layoutResId, null);
        mCommonDialog = new Dialog(context, R.style.DialogStyle);
        mCommonDialog.setContentView(mDialogView);
        WindowManager.LayoutParams params = mCommonDialog.getWindow().getAttributes();
        params.width = (int) (getScreenWidth(context) * widthRatio);
        params.height = (int) (getScreenHeight(context) * heightRatio);
        mCommonDialog.getWindow().setAttributes(params);
    }

    public void show() {
        mCommonDialog.show();
    }

    public void dismiss() {
        mCommonDialog.dismiss();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Asks the user to turn on the location service, which Wi-Fi scanning needs, and opens its
     * system setting.
     */
    public static void showLocServiceDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.message)
                .setMessage(R.string.loc_service_tip)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivity(intent);
                })
                .show();
    }
}
