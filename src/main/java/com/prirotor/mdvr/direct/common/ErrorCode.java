package com.prirotor.mdvr.direct.common;

import com.prirotor.mdvr.direct.R;

/**
 * Result codes of device commands and app tasks, each with the text shown for it. 0 is success and
 * 88 a finished task (both shown in the success colour); the device's own codes come through the
 * SDK as they are (5 a wrong user name or password, 100 an expired user, 118 a driver id already
 * registered), a failure the SDK reports without detail arrives as 9999, and the rest are codes the
 * app gives its own outcomes.
 */
public enum ErrorCode {
    SUCCESS(0, R.string.EXECUTION_SUCCESS),
    USERNAME_OR_PASSWORD_ERROR(5, R.string.username_or_password_error),
    TASK_COMPLETE(88, R.string.TASK_COMPLETE),
    FILE_IS_NOT_EXIST(89, R.string.FILE_IS_NOT_EXIST),
    TASK_IS_CANCELED(90, R.string.TASK_IS_CANCELED),
    PARAM_ERROR(91, R.string.param_error),
    OPERATE_OVERTIME(92, R.string.OPERATE_OVERTIME),
    NOT_SUPPORT_FUNCTION(93, R.string.NOT_SUPPORT_FUNCTION),
    GET_DATA_FAILED(94, R.string.GET_DATA_FAILED),
    USER_EXPIRED(100, R.string.USER_EXPIRED),
    DRIVER_ID_EXIST(118, R.string.DRIVER_ID_EXIST),
    EXECUTION_FAILED(9999, R.string.EXECUTION_FAILED);

    private final int code;
    private final int resId;

    ErrorCode(int code, int resId) {
        this.code = code;
        this.resId = resId;
    }

    public int getCode() {
        return code;
    }

    /**
     * The text for a code; a code not in the table reads as an unknown error.
     */
    public static int parseCode(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode.resId;
            }
        }
        return R.string.UNKNOW;
    }

    /**
     * True when the code is shown in the success colour: success and a finished task.
     */
    public static boolean parseCodeColor(int code) {
        return code == SUCCESS.code || code == TASK_COMPLETE.code;
    }

    /**
     * The text for a camera's calibration STATE: 0 not calibrated, 1 calibrating, 2 calibrated,
     * anything else failed.
     */
    public static int analyseCalibrateStatus(int status) {
        switch (status) {
            case 0:
                return R.string.not_calibrated;
            case 1:
                return R.string.under_calibration;
            case 2:
                return R.string.calibration_success;
            default:
                return R.string.calibration_failed;
        }
    }
}
