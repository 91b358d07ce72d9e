package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A drop-down popup of the given size showing the given layout; mCustomView is the inflated layout,
 * so the caller can find its rows. A touch outside closes it.
 */
public class CustomPopuWindow {
    public View mCustomView;

    public PopupWindow customPopuWindow(Context context, int width, int height, int layoutId) {
        mCustomView = LayoutInflater.from(context).inflate(layoutId, null);
        PopupWindow popupWindow = new PopupWindow(mCustomView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
