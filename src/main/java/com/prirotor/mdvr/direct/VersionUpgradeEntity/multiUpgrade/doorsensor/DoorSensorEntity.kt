/*
 * Wraps a door sensor row in the multi-device upgrade list, keeping its version, type and mac
 * strings in bound text views. It sends no upgrade command and claims every result.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.doorsensor

import android.content.Context
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

class DoorSensorEntity(context: Context) : BaseMultiVersionEntity(context) {

    override var version: String
        get() = super.version
        set(version) {
            super.version = version
            // Mirrors the stored version on screen so the row always shows what the base holds.
            viewBinding.textVersion.text = version
        }

    var type: String
        get() = viewBinding.textType.text.toString()
        set(type) {
            viewBinding.textType.text = type
        }

    /**
     * The mac value lives in the textPostion view, so reading returns whatever that view currently
     * shows.
     */
    var mac: String
        get() = viewBinding.textPostion.text.toString()
        set(mac) {
            viewBinding.textPostion.text = mac
        }

    override fun checkIfHandleResult(channelOfResult: Int, devPosition: Int): Boolean {
        return true
    }

    override fun sendCommand(): Int {
        return 0
    }
}
