package com.prirotor.mdvr.direct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager;
import com.prirotor.mdvr.direct.databinding.DirectionButtonsBinding;

import io.reactivex.disposables.Disposable;

/**
 * Up, down, left and right buttons that move the calibration manager's selected point, once a
 * tap and again every 100 ms while held (MyOnTouchListener).
 */
public class DirectionButtons extends FrameLayout {

    public String TAG = "DirectionButtons";

    /**
     * The repeat of the button held down.
     */
    public Disposable mTouchDisposable;

    private BaseCalibrationManager calibrationManager;

    public DirectionButtons(Context context) {
        this(context, null);
    }

    public DirectionButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        DirectionButtonsBinding binding = DirectionButtonsBinding.inflate(LayoutInflater.from(context), this, true);
        MyOnTouchListener listener = new MyOnTouchListener(this);
        binding.imgUp.setOnTouchListener(listener);
        binding.imgDown.setOnTouchListener(listener);
        binding.imgLeft.setOnTouchListener(listener);
        binding.imgRight.setOnTouchListener(listener);
    }

    public BaseCalibrationManager getCalibrationManager() {
        return calibrationManager;
    }

    public void setCalibrationManager(BaseCalibrationManager calibrationManager) {
        this.calibrationManager = calibrationManager;
    }
}
