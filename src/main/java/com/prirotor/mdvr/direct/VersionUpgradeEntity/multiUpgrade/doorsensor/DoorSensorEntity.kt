package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.doorsensor

import android.content.Context
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

/**
 * Accepts every result whatever its channel or position, and sendCommand sends nothing, always
 * returning 0.
 */
class DoorSensorEntity(context: Context) : BaseMultiVersionEntity(context) {

    override fun setVersion(version: String) {
        super.setVersion(version)
        viewBinding.textVersion.text = version
    }

    fun setMac(mac: String) {
        viewBinding.textPostion.text = mac
    }

    fun setType(type: String) {
        viewBinding.textType.text = type
    }

    /**
     * The MAC is read back from the position text view, so it is empty until setMac has been
     * called.
     */
    fun getMac(): String {
        return viewBinding.textPostion.text.toString()
    }

    override fun checkIfHandleResult(channelOfResult: Int, devPosition: Int): Boolean {
        return true
    }

    override fun sendCommand(): Int {
        return 0
    }
}
