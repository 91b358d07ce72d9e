/*
 * Host Rwatch row for the multi-device upgrade list. Setting a version also blanks its type and
 * position texts. sendCommand returns the code from generalImpl.upgradeRWatch, and only results
 * reported with channel -1 are claimed.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.rwatch

import android.content.Context
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

class HostDeviceRwatch(context: Context) : BaseMultiVersionEntity(context) {

    override var version: String
        get() = super.version
        set(version) {
            super.version = version
            viewBinding.textType.text = ""
            viewBinding.textPostion.text = ""
        }

    override fun sendCommand(): Int {
        return generalImpl.upgradeRWatch()
    }

    override fun checkIfHandleResult(channelOfResult: Int, devPosition: Int): Boolean {
        return channelOfResult == -1
    }
}
