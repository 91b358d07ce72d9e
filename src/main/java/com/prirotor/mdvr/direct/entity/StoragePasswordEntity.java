package com.prirotor.mdvr.direct.entity;

/**
 * One storage's password entry (SK of the storage password reply).
 */
public class StoragePasswordEntity {
}
