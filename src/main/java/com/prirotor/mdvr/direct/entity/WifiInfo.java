package com.prirotor.mdvr.direct.entity;

/**
 * A Wi-Fi network the login screen remembers.
 */
public class WifiInfo {
}
