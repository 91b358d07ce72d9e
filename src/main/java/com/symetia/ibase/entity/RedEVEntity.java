package com.symetia.ibase.entity;

/**
 * A remote device (IPC) of the MDVR.REDEV parameters.
 */
public class RedEVEntity {
}
