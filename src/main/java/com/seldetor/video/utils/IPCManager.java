package com.seldetor.video.utils;

import com.seldetor.video.entity.IPCEntity;
import com.symetia.ibase.entity.RedEVIPCEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The IPCs of the IPC binding page and the device's REDEV list, in channel order; dragging a tile
 * in IPCVideoLayout swaps two entries of the list.
 */
public class IPCManager {
    public static final ArrayList<RedEVIPCEntity> staticRemoteDeviceInfoList = new ArrayList<>();
    private static final List<IPCEntity> mIPCList = new ArrayList<>();

    public static synchronized void addIPC(IPCEntity ipcEntity) {
        mIPCList.add(ipcEntity);
    }

    public static synchronized void removeAll() {
        mIPCList.clear();
    }

    /**
     * Null when no IPC is bound to the channel.
     */
    public static synchronized IPCEntity queryIPCByChannel(int channel) {
        for (IPCEntity ipcEntity : mIPCList) {
            if (ipcEntity.getChannel() == channel) {
                return ipcEntity;
            }
        }
        return null;
    }
}
