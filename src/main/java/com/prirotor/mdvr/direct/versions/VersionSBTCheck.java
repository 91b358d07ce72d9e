/*
 * Supplies a version profile whose Preference, Playback and Preview parts are the VersionStandard
 * ones unchanged and whose Common part forces two options on.
 */
package com.prirotor.mdvr.direct.versions;

public class VersionSBTCheck extends VersionStandard {
    /**
     * standard
     */
    public static class Preference extends VersionStandard.Preference {}

    /**
     * standard
     */
    public static class Playback extends VersionStandard.Playback {}

    /**
     * standard
     */
    public static class Preview extends VersionStandard.Preview {}

    /**
     * standard
     */
    public static class Common extends VersionStandard.Common {

        /**
         * Only these two Common answers are overridden to return true; every other ICommon answer
         * is inherited from VersionStandard.Common.
         */
        @Override
        public boolean showOthersC28CameraConfig() {
            return true;
        }

        @Override
        public boolean showOthersZdxcExports() {
            return true;
        }
    }

    /**
     * Each getter builds a new nested instance on every call, so callers never share one object.
     */
    @Override
    public IVersion.ICommon getCommon() {
        return new Common();
    }

    @Override
    public IVersion.IPreview getPreview() {
        return new Preview();
    }

    @Override
    public IVersion.IPlayback getPlayback() {
        return new Playback();
    }

    @Override
    public IVersion.IPreference getProfile() {
        return new Preference();
    }
}
