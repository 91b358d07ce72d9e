package com.symetia.ibase.entity;

/**
 * The BeiDou module, reported as the GPS module is: state (2 normal, 3 invalid), signal,
 * satellites and the current fix.
 */
public class BDStateEntity extends GpsStateEntity {
}
