/*
 * Maps device error codes to their message string resources: parseErrorcodeResId looks up 17–20
 * and 33–36, and the other constants name those codes and success (0).
 */
package com.prirotor.mdvr.direct.HuanShi

import com.prirotor.mdvr.direct.R

object TSErrorCode {
    val TS_ERROR_CODE_SUCCESS: Int = 0;
    val TS_ERROR_CODE_17: Int = 17;
    val TS_ERROR_CODE_18: Int = 18;
    val TS_ERROR_CODE_19: Int = 19;
    val TS_ERROR_CODE_20: Int = 20;
    val TS_ERROR_CODE_33: Int = 33;
    val TS_ERROR_CODE_34: Int = 34;
    val TS_ERROR_CODE_35: Int = 35;
    val TS_ERROR_CODE_36: Int = 36;

    /**
     * Each known code is tested in turn. Any other value, including TS_ERROR_CODE_SUCCESS, returns
     * -1, so callers must check for -1 before resolving a string from the result.
     */
    fun parseErrorcodeResId(errorcode: Int): Int {
        return if (errorcode == TS_ERROR_CODE_17)
            R.string.TS_ERROR_17
        else if (errorcode == TS_ERROR_CODE_18)
            R.string.TS_ERROR_18
        else if (errorcode == TS_ERROR_CODE_19)
            R.string.TS_ERROR_19
        else if (errorcode == TS_ERROR_CODE_20)
            R.string.TS_ERROR_20
        else if (errorcode == TS_ERROR_CODE_33)
            R.string.TS_ERROR_33
        else if (errorcode == TS_ERROR_CODE_34)
            R.string.TS_ERROR_34
        else if (errorcode == TS_ERROR_CODE_35)
            R.string.TS_ERROR_35
        else if (errorcode == TS_ERROR_CODE_36)
            R.string.TS_ERROR_36
        else -1
    }
}
