/*
 * Motion sensor row for the multi-device upgrade list. It sends no command and claims a result
 * only when both channel and devPosition match its own.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.motionsensor

import android.content.Context
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

class ChanneledDeviceMotionSensor(context: Context) : BaseMultiVersionEntity(context) {

    /**
     * Stays -1 until assigned, and checkIfHandleResult rejects everything while it is -1.
     */
    var devPosition = -1
    override fun sendCommand(): Int {
        return 0
    }

    override fun checkIfHandleResult(channel: Int, devPosition: Int): Boolean {
        return channel != -1 && channel == this.channel && devPosition != -1 && devPosition == this.devPosition
    }
}
