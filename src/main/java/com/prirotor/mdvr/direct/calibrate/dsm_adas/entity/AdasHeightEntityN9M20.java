package com.prirotor.mdvr.direct.calibrate.dsm_adas.entity;

/**
 * The installation parameters (MDVR-IAP) as the newer platform (N9M 2.0) holds them.
 */
public class AdasHeightEntityN9M20 extends AdasHeightEntity {
}
