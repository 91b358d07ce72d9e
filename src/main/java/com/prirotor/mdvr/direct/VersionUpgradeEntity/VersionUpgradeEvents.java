package com.prirotor.mdvr.direct.VersionUpgradeEntity;

/**
 * EventBus events of the version table: a row posts them around its pre-upgrade check and its
 * upgrade task, FragmentDeviceVersionInfo turns them into MainActivity's upgrade progress dialog.
 */
public class VersionUpgradeEvents {

    public static class BeforeCheckEvent {
    }

    public static class AfterCheckEvent {
    }

    public static class BeforeTaskEvent {
    }

    public static class AfterTaskEvent {
    }

    public static class AfterUpgradeSuccess {
    }

    public static class FireWareUpgradeProgress {
    }

    public static class MockedProgressEvent {
        private int progress;

        public MockedProgressEvent(int progress) {
            this.progress = progress;
        }

        public int getProgress() {
            return progress;
        }
    }
}
