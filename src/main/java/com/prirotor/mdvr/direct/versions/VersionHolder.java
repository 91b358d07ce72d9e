package com.prirotor.mdvr.direct.versions;

/**
 * The version of the app in use (the standard one), by screen area.
 */
public class VersionHolder {

    private static final IVersion VERSION = new VersionStandard();

    public static IVersion.ICommon getCommon() {
        return VERSION.getCommon();
    }

    public static IVersion.IPreview getPreview() {
        return VERSION.getPreview();
    }

    public static IVersion.IPlayback getPlayback() {
        return VERSION.getPlayback();
    }
}
