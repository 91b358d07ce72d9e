/*
 * Republishes the BuildConfig constants under the same names, so other code reads the debug flag,
 * application ID, build type, flavor and version from one class.
 */
package com.prirotor.mdvr.direct;

public class BuildConfigHelper {
    public static final boolean DEBUG = BuildConfig.DEBUG;
    public static final String APPLICATION_ID = BuildConfig.APPLICATION_ID;
    public static final String BUILD_TYPE = BuildConfig.BUILD_TYPE;
    public static final String FLAVOR = BuildConfig.FLAVOR;
    public static final int VERSION_CODE = BuildConfig.VERSION_CODE;
    public static final String VERSION_NAME = BuildConfig.VERSION_NAME;
}
