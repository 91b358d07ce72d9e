package com.prirotor.mdvr.direct.calibrate.dsm_adas.entity;

/**
 * Camera installation parameters of the ADAS calibration (MDVR-IAP), read and written as a whole
 * by SmartpadAiCalibrationViewModel.
 */
public class AdasHeightEntity {
}
