/*
 * Puts the Rwatch upgrade screen on the shared multi-unit base with its own layout. readUnits asks
 * the recorder for its version info and returns at most one HostDeviceRwatch unit, which carries
 * the reported Rwatch version.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.rwatch

import android.text.TextUtils
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiUpgradeActivity
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

/**
 * Rwatch upgrade screen: the recorder's Rwatch (RWV of its version report) as one unit.
 */
class MultiRwatchUpgradeActivity : BaseMultiUpgradeActivity(R.string.rwatch_version) {

    override fun bindLayout(): Int {
        return R.layout.activity_multi_rwatch_upgrade
    }

    override fun readUnits(): List<BaseMultiVersionEntity> {
        val units = arrayListOf<BaseMultiVersionEntity>()
        // Any exception goes to ExceptionHandler and the empty list is returned, so the screen
        // shows no rows.
        try {
            val info = generalImpl.queryVersionInfo()
            // A null report or an empty rwatch string also leaves the list empty.
            if (info != null && !TextUtils.isEmpty(info.rwatch)) {
                val host = HostDeviceRwatch(this)
                host.version = info.rwatch
                units.add(host)
            }
        } catch (e: Exception) {
            ExceptionHandler.handle(e)
        }
        return units
    }
}
