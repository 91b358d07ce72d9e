package com.prirotor.mdvr.direct.view;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * A dialog that tells its listener about a touch outside its window, e.g. to hide the keyboard.
 * The listener returns true when it has handled the touch; otherwise the dialog handles it as
 * usual (cancel on touch outside, if set).
 */
public class OutClickDialog extends Dialog {

    private OnOutClickListener mOutClickListener;

    public OutClickDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOutClickListener(OnOutClickListener outClickListener) {
        mOutClickListener = outClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && mOutClickListener != null && isOutside(event)
                && mOutClickListener.onOutClick()) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutside(MotionEvent event) {
        View decorView = getWindow().getDecorView();
        int x = (int) event.getX();
        int y = (int) event.getY();
        return x < 0 || y < 0 || x > decorView.getWidth() || y > decorView.getHeight();
    }

    public interface OnOutClickListener {
        boolean onOutClick();
    }
}
