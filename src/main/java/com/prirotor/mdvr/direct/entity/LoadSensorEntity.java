package com.prirotor.mdvr.direct.entity;

/**
 * A report of the load (weighing) sensor attached to the device.
 */
public class LoadSensorEntity {
}
