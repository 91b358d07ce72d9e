/*
 * Checks ErrorCode's static lookups: device codes to string resources, codes to the success colour
 * flag, and calibration states to status texts, including codes that have no mapping.
 */
package com.prirotor.mdvr.direct.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prirotor.mdvr.direct.R;

import org.junit.Test;

public class ErrorCodeTest {

    @Test
    public void deviceCodesMapToTheirTextAndColour() {
        assertEquals(R.string.username_or_password_error, ErrorCode.parseCode(5));
        assertEquals(R.string.EXECUTION_FAILED, ErrorCode.parseCode(9999));
        // An unmapped code such as 4321 falls back to UNKNOW, while 9999 has its own
        // EXECUTION_FAILED text.
        assertEquals(R.string.UNKNOW, ErrorCode.parseCode(4321));
        assertTrue(ErrorCode.parseCodeColor(ErrorCode.TASK_COMPLETE.getCode()));
        assertTrue(ErrorCode.parseCodeColor(0));
        assertFalse(ErrorCode.parseCodeColor(5));
    }

    @Test
    public void calibrationStateTwoIsCalibratedAndUnknownStatesFail() {
        assertEquals(R.string.not_calibrated, ErrorCode.analyseCalibrateStatus(0));
        assertEquals(R.string.calibration_success, ErrorCode.analyseCalibrateStatus(2));
        // Any state other than 0 and 2, here 7, reads as a failed calibration.
        assertEquals(R.string.calibration_failed, ErrorCode.analyseCalibrateStatus(7));
    }
}
