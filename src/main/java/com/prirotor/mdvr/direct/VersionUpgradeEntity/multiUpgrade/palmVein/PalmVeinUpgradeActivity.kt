package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.palmVein

import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiUpgradeActivity
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

/**
 * Palm vein readers' upgrade screen: the readers behind each channel's slave device (PVER.PALM
 * of the full version report); one request per channel names the checked positions.
 */
class PalmVeinUpgradeActivity : BaseMultiUpgradeActivity(R.string.palmvein_title) {

    override fun upgradeChecked() {
        val checked = list.filterIsInstance<ChanneledPalmVein>().filter { it.isChecked }
        checked.groupBy { it.channel }.forEach { (channel, units) ->
            units.forEach { it.upgrade() }
            val result = generalImpl.upgradePalmVein(channel, units.map { it.devPosition }.toIntArray())
            if (result != 0) units.forEach { it.setResult(channel, it.devPosition, result) }
        }
    }

    override fun readUnits(): List<BaseMultiVersionEntity> {
        return try {
            readSlaveUnits({ it.palmVersions }) { channel, position ->
                ChanneledPalmVein(this).also { it.channel = channel; it.devPosition = position }
            }
        } catch (e: Exception) {
            ExceptionHandler.handle(e)
            emptyList()
        }
    }
}
