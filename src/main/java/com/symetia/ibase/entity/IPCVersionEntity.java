package com.symetia.ibase.entity;

/**
 * Version of one IPC (an entry of RESPONSE.VERS of GETIPCVERSION).
 */
public class IPCVersionEntity {
}
