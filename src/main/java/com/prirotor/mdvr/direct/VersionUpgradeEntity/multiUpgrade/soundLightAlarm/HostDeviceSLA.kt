package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.content.Context
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

/**
 * The recorder's own sound-light alarm (the SLAV of its version report): no type or position,
 * results carry no channel.
 */
class HostDeviceSLA(context: Context) : BaseMultiVersionEntity(context) {

    override fun sendCommand(): Int {
        return generalImpl.upgradeSoundLightAlarm()
    }

    override fun checkIfHandleResult(channelOfResult: Int, devPosition: Int): Boolean {
        return channelOfResult == -1
    }
}
