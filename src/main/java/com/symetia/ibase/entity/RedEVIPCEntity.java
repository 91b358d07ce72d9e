package com.symetia.ibase.entity;

/**
 * A remote device (IPC) of the MDVR.REDEV parameters, as the IPC binding keeps it.
 */
public class RedEVIPCEntity {
}
