package com.symetia.ibase.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Storage information of the device (RESPONSE of GETDISKINFO): one entry per disk.
 */
public class StorageInfoEntity {
    @SerializedName("DISK")
    private List<DiskInfo> diskList;

    public List<DiskInfo> getDiskList() {
        return diskList;
    }

    /**
     * A disk: its index, type (0 hard disk, 1 flash, 2 SD card), status (1 normal) and its total
     * and free space in MB.
     */
    public static class DiskInfo {
        @SerializedName("INDEX")
        private int index;
        @SerializedName("TYPE")
        private int type;
        @SerializedName("STATUS")
        private int status;
        @SerializedName("TOTAL")
        private long total;
        @SerializedName("FREE")
        private long free;

        public int getIndex() {
            return index;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public long getTotal() {
            return total;
        }

        public long getFree() {
            return free;
        }
    }
}
