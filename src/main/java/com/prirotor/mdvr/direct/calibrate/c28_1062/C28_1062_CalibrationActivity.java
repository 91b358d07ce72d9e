package com.prirotor.mdvr.direct.calibrate.c28_1062;

import com.prirotor.mdvr.direct.calibrate.c28.C28CalibrationActivity;

/**
 * The 1062 C28 calibration entry: the C28 screen on the same layout (c28_calibration).
 */
public class C28_1062_CalibrationActivity extends C28CalibrationActivity {
}
