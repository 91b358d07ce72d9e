package com.symetia.netdevice.devtype;

/**
 * Files sent from the phone to the device (SENDFILE).
 */
public class STNetDevSendFileType {

    public enum SendFileType {
        MAINTAIN(0);

        private final int value;

        SendFileType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Where on the device the file goes (no caller names one yet).
     */
    public enum SendFileLocationType {
    }
}
