package com.prirotor.mdvr.direct.entity;

/**
 * One alarm input's settings (MDVR-IOP), read and written as a list.
 */
public class IOAlarmSettingEntity {
}
