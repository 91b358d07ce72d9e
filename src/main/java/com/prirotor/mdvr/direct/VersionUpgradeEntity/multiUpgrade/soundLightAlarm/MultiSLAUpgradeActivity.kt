/*
 * Builds the list of sound-light alarm units that the multi-upgrade screen shows, all from one
 * version query. The recorder's own alarm becomes a HostDeviceSLA. Its left and right alarms
 * become VeyesSLA units at positions 0 and 1. The alarms behind slave devices become
 * ChanneledDeviceSLA units. A unit is added only when its version text is not empty.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.text.TextUtils
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiUpgradeActivity
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity

/**
 * 多个声光报警器(外置)升级界面: the recorder's own alarm (SLAV), its left and right alarms
 * (SLAVL, SLAVR) and those behind each channel's slave device (PVER.SLAV of the full report).
 */
class MultiSLAUpgradeActivity : BaseMultiUpgradeActivity(R.string.sound_light_alarm_outside) {

    override fun readUnits(): List<BaseMultiVersionEntity> {
        val units = arrayListOf<BaseMultiVersionEntity>()
        try {
            val info = generalImpl.queryVersionInfo()
            if (info != null && !TextUtils.isEmpty(info.soundLightAlarm)) {
                val host = HostDeviceSLA(this)
                host.version = info.soundLightAlarm
                units.add(host)
            }
            // Index 0 is the left alarm and 1 the right; with a null info both entries are null
            // and are skipped.
            listOf(info?.leftSoundLightAlarm, info?.rightSoundLightAlarm).forEachIndexed { position, version ->
                if (!TextUtils.isEmpty(version)) {
                    val unit = VeyesSLA(this)
                    unit.devPosition = position
                    // version cannot be null here, because isEmpty returned false.
                    unit.version = version!!
                    unit.setSlaveDevicePostion(position)
                    units.add(unit)
                }
            }
            // readSlaveUnits gets a selector for each slave report's dualSlaVersions and a factory
            // that sets channel and position on a new ChanneledDeviceSLA.
            units.addAll(readSlaveUnits({ it.dualSlaVersions }) { channel, position ->
                ChanneledDeviceSLA(this).also { it.channel = channel; it.devPosition = position }
            })
        } catch (e: Exception) {
            // Units added before a failure are still returned, so the list can be partial rather
            // than empty.
            ExceptionHandler.handle(e)
        }
        return units
    }
}
