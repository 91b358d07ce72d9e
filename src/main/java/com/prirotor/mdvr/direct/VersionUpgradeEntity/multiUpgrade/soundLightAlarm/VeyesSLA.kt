package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.content.Context
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

/**
 * A sound-light alarm wired to the recorder itself, at position devPosition (no channel). isB3
 * picks the B3 (inside) alarms' upgrade over the outside ones'.
 */
class VeyesSLA(context: Context) : BaseMultiVersionEntity(context) {

    var devPosition = -1
    var isB3 = false

    override fun sendCommand(): Int {
        return if (isB3) generalImpl.upgradeB3MultiChanneledSla(channel, intArrayOf(devPosition))
        else generalImpl.upgradeMultiChanneledSla(channel, intArrayOf(devPosition))
    }

    /**
     * A result without a position applies to every unit; otherwise only to the unit there.
     */
    override fun checkIfHandleResult(channelOfResult: Int, devPosition: Int): Boolean {
        return channelOfResult == channel && (devPosition == -1 || devPosition == this.devPosition)
    }
}
