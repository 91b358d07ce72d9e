package com.symetia.ibase.entity;

/**
 * Storage information of the device (RESPONSE of GETDISKINFO).
 */
public class StorageInfoEntity {
}
