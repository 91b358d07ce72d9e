/*
 * Palm vein row for the multi-device upgrade list. sendCommand returns 0 without sending anything,
 * and a result is claimed only when channel and devPosition equal this row's non -1 values.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.palmVein

import android.content.Context
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

class ChanneledPalmVein(context: Context) : BaseMultiVersionEntity(context) {

    var devPosition = -1
    override fun sendCommand(): Int {
        return 0
    }

    override fun checkIfHandleResult(channel: Int, devPosition: Int): Boolean {
        return channel != -1 && channel == this.channel && devPosition != -1 && devPosition == this.devPosition
    }
}
