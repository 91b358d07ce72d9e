/*
 * Screen for upgrading several sound-light alarm entities held in list. initViews wires the
 * select-all box, cancel and OK buttons, and registers EventBus and the device message callback.
 * doBusiness then shows progress and runs doBusinessTask on the activity's MainScope. Version
 * results reach DeviceMsgCallback, and updateItemVersionText posts per-item UI updates. onDestroy
 * undoes both registrations and cancels the scope.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.soundLightAlarm

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.seldetor.video.biz.BaseBiz
import com.seldetor.video.entity.MessageEvent
import com.symetia.ibase.base.BaseActivity
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity
import com.prirotor.mdvr.smartpad.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 多个声光报警器升级界面
 */
class B3MultiSLAUpgradeActivity : BaseActivity(), CoroutineScope by MainScope() {

    override fun bindLayout(): Int {
        return com.prirotor.mdvr.direct.R.layout.activity_multi_sla_upgrade
    }

    override fun initViews(vararg views: View?) {
        // Must happen before any item event, so that the @Subscribe handlers below receive check
        // changes.
        registerEventBus()
        val titleTextView: TextView = findViewById(R.id.textView1)
        titleTextView.text = getString(com.prirotor.mdvr.direct.R.string.sound_light_alarm_inside)
        findViewById<TextView>(com.prirotor.mdvr.direct.R.id.checkbox).setOnClickListener {
            // If every item is already checked, this click unchecks all of them, and otherwise it
            // checks all. With 2 of 3 checked, all three become checked and the box turns
            // selected. An empty list counts as all checked, so the box shows the default
            // background.
            val alreadyAllChecked = getIsAllChecked()
            list.forEach {
                it.isChecked = !alreadyAllChecked
            }
            if (alreadyAllChecked) {
                findViewById<TextView>(com.prirotor.mdvr.direct.R.id.checkbox)
                    .setBackgroundResource(com.prirotor.mdvr.direct.R.drawable.playback_checkbox_default)
            } else {
                findViewById<TextView>(com.prirotor.mdvr.direct.R.id.checkbox)
                    .setBackgroundResource(com.prirotor.mdvr.direct.R.drawable.playback_checkbox_selected)
            }
        }
        findViewById<Button>(com.prirotor.mdvr.direct.R.id.cancel_btn).setOnClickListener {
            finish()
        }

        findViewById<Button>(com.prirotor.mdvr.direct.R.id.ok_btn).setOnClickListener(OkClickListener(this))
        isGetVersionAgainAfterUpgrade = false
        // Registered once per view setup and removed in onDestroy, so device messages reach the
        // callback only while this screen exists.
        BaseBiz.registerDevMsgCallback(deviceMsgCallback)
    }

    override fun doBusiness(mContext: Context?) {
        showProgress()
        // Runs on the main dispatcher of the activity's scope, so cancel() in onDestroy also stops
        // it.
        launch { doBusinessTask(this@B3MultiSLAUpgradeActivity) }
    }

    private var generalImpl: GeneralImpl = GeneralImpl.getInstance()

    var isDataFromGetAllVersionInterface = false

    var isGetVersionAgainAfterUpgrade = false

    internal var list: ArrayList<BaseMultiVersionEntity> = arrayListOf()
    var deviceMsgCallback: STNetDeviceCallback = DeviceMsgCallback(this)

    /**
     * Stops at the first unchecked item. An empty list yields true.
     */
    private fun getIsAllChecked(): Boolean {
        list.forEach {
            if (!it.isChecked) {
                return false
            }
        }
        return true
    }

    /**
     * Pairs items by exact runtime class, then by channel; Veyes and Channeled items must also
     * match devPosition. Every matching item, duplicates included, gets its update posted to the
     * UI thread.
     */
    internal fun updateItemVersionText(device: BaseMultiVersionEntity) {
        list.forEach {
            if (it.javaClass.name == device.javaClass.name) {
                if (it is HostDeviceSLA && it.channel == device.channel) {
                    runOnUiThread(HostItemUpdate(it, this, device))
                }
                if (it is VeyesSLA && device is VeyesSLA && it.channel == device.channel && it.devPosition == device.devPosition)
                    runOnUiThread(VeyesItemUpdate(it, this, device))
                if (it is ChanneledDeviceSLA && device is ChanneledDeviceSLA && it.channel == device.channel && it.devPosition == device.devPosition)
                    runOnUiThread(ChanneledItemUpdate(it, this, device))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemCheck(event: MessageEvent.MultiUpgradeCheckedChange) {
        // Recomputes the select-all background after any single item toggles.
        if (!getIsAllChecked()) {
            findViewById<TextView>(com.prirotor.mdvr.direct.R.id.checkbox)
                .setBackgroundResource(com.prirotor.mdvr.direct.R.drawable.playback_checkbox_default)
        } else findViewById<TextView>(com.prirotor.mdvr.direct.R.id.checkbox)
            .setBackgroundResource(com.prirotor.mdvr.direct.R.drawable.playback_checkbox_selected)
    }

    /**
     * Runs the fetch on the IO dispatcher inside the activity scope and returns its Job.
     */
    internal fun getAllDevVersion() = launch(Dispatchers.IO) {
        fetchAllDevVersion(this@B3MultiSLAUpgradeActivity)
    }

    internal fun getErrorCode(json: JSONObject): Int {
        // A reply without PARAM yields -1. If PARAM exists but ERRORCODE does not, getInt throws
        // JSONException.
        if (!json.has("PARAM")) {
            return -1
        }
        return json.getJSONObject("PARAM").getInt("ERRORCODE");
    }

    internal fun getIsAllFinished(): Boolean {
        list.forEach {
            // Unchecked items are ignored, so only a checked item that is still upgrading counts
            // as unfinished. An empty list yields true.
            if (it.isChecked && it.isUpgrading) {
                return false
            }
        }
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSalveCheck(event: MessageEvent.MultiUpgradeSlaveDeviceChecked) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVeyesCheck(event: MessageEvent.MultiUpgradeVeyesDeviceChecked) {
        val check = event.isCheck

        // Only VeyesSLA items follow the event's isCheck, and those already in that state are left
        // untouched.
        list.forEach { it ->
            if (it is VeyesSLA && it.isChecked != check) {
                it.isChecked = check
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
        BaseBiz.unRegisterDevMsgCallback(deviceMsgCallback)
        // Cancelling the MainScope stops doBusinessTask and any getAllDevVersion job still
        // running.
        cancel()
    }
}
