/*
 * Holds the permission name string for push messages as a constant.
 */
package com.prirotor.mdvr.direct;

public final class Manifest{

    public static final class permission {

        public static final String JPUSH_MESSAGE="com.prirotor.mdvr.smartpad.permission.JPUSH_MESSAGE";

    }

}
