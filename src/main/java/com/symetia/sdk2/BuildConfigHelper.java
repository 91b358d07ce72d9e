package com.symetia.sdk2;

/**
 * Build values the SDK layer reads: the app's flavour ("fake" selects GeneralFake).
 */
public class BuildConfigHelper {
    public static final String FLAVOR = com.prirotor.mdvr.direct.BuildConfig.FLAVOR;
}
