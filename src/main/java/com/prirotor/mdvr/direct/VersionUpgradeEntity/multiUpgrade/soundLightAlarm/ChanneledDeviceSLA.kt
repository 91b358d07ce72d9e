package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.content.Context
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

/**
 * A sound-light alarm behind the slave device on a channel, at position devPosition. isB3 picks
 * the B3 (inside) alarms' upgrade over the outside ones'.
 */
class ChanneledDeviceSLA(context: Context) : BaseMultiVersionEntity(context) {

    var devPosition = -1
    var isB3 = false

    override fun sendCommand(): Int {
        return if (isB3) generalImpl.upgradeB3MultiChanneledSla(channel, intArrayOf(devPosition))
        else generalImpl.upgradeMultiChanneledSla(channel, intArrayOf(devPosition))
    }

    override fun checkIfHandleResult(channelOfResult: Int, devPosition: Int): Boolean {
        return channelOfResult != -1 && channelOfResult == channel && (devPosition == -1 || devPosition == this.devPosition)
    }
}
