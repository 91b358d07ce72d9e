/*
 * Lists door sensors reported by a device version query, lets the user tick some of them, and asks
 * the device to upgrade the ticked ones by MAC. doBusiness shows progress and calls getDevVersion.
 * That method queries on the IO dispatcher, then on the main thread fills mList and the table with
 * one DoorSensorEntity row per sensor. The OK button sends the selected MACs and marks those rows
 * as failed or upgrading. Device messages keyed UPEVENTSTATUS carry per-MAC error codes; two
 * seconds later the version query runs again in update mode. That mode refreshes versions on
 * existing rows rather than appending new ones.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.doorsensor

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TableLayout
import android.widget.TextView

import com.seldetor.video.biz.BaseBiz
import com.seldetor.video.entity.MessageEvent
import com.symetia.ibase.base.BaseActivity
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.devtype.STNetDevMsgType
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R

import java.nio.charset.Charset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Also acts as a coroutine scope on the main dispatcher, so cancelling it in onDestroy stops
 * pending queries and upgrade requests.
 */
class DoorSensorUpgradeActivity : BaseActivity(), CoroutineScope by MainScope() {

    private var mGeneralImpl: GeneralImpl = GeneralImpl.getInstance()
    /**
     * Chooses the getDevVersion mode: false builds rows and the table, true only updates the
     * versions of rows that match by MAC.
     */
    private var mIsGetVersionAgainAfterUpgrade = false
    /**
     * Rows in the order the version query returned them; each row supplies the view that is added
     * to the table.
     */
    private var mList: ArrayList<DoorSensorEntity> = ArrayList()

    /**
     * Handles only messages whose KEY is UPEVENTSTATUS and whose PARAM has a BTDOOR array; every
     * other message is ignored.
     */
    var deviceMsgCallback: STNetDeviceCallback = object : STNetDeviceCallback {
        override fun deviceMsgCallback(msgType: STNetDevMsgType?, p1: ByteArray?, length: Int, errorType: Int) {
            if (p1 == null) return
            // Decodes the whole array as UTF-8 and does not use the length argument.
            val json = String(p1, 0, p1.size, Charset.forName("utf-8"))
            try {
                val response = JSONObject(json)
                if (response.has("KEY")) {
                    val key = response.getString("KEY")
                    if ("UPEVENTSTATUS" == key) {
                        val paramJsonobj = response.getJSONObject("PARAM")
                        if (paramJsonobj.has("BTDOOR")) {
                            val btDoor = paramJsonobj.getJSONArray("BTDOOR")
                            for (i in 0 until btDoor.length()) {
                                val item = btDoor.get(i) as JSONObject
                                val mac = item.getString("MAC")
                                // A MAC not present in mList is skipped; if a MAC appears twice,
                                // only the first row gets the result.
                                val doorSensor = mList.firstOrNull { it.mac == mac }
                                if (doorSensor != null) {
                                    val errorCode = item.getInt("ERRORCODE")
                                    doorSensor.setResult(errorCode = errorCode)
                                }
                            }
                            // 走完升级回调之后过一段时间再去获取版本信息
                            findViewById<TableLayout>(R.id.tabLayout).postDelayed({
                                // The flag is set before the re-query so it refreshes versions in
                                // place instead of adding duplicate rows. The delay is scheduled
                                // whenever BTDOOR is present, even if no MAC matched.
                                mIsGetVersionAgainAfterUpgrade = true
                                doBusiness(this@DoorSensorUpgradeActivity)
                            }, 2000)
                        }
                    }
                }
            } catch (e: Exception) {
                // A missing key, a wrong type or a failed cast lands here, and any BTDOOR items
                // after the bad one are not processed.
                ExceptionHandler.handle(e)
            }
        }
    }

    override fun initViews(vararg views: View?) {
        registerEventBus()
        findViewById<TextView>(com.prirotor.mdvr.smartpad.R.id.textView1).apply {
            text = getString(R.string.door_sensor)
        }
        findViewById<TextView>(R.id.text_type).apply {
            text = getString(R.string.type)
        }
        findViewById<TextView>(R.id.text_position).apply {
            text = getString(R.string.mac)
        }
        findViewById<TextView>(R.id.text_version).apply {
            text = getString(R.string.current_version)
        }

        // Select-all toggle: if every row is checked, all rows are unchecked and the default icon
        // is shown; otherwise all rows are checked. With an empty list this counts as all checked.
        findViewById<TextView>(R.id.checkbox).setOnClickListener {
            val isAllChecked = getIsAllChecked()
            mList.forEach { it.isChecked = !isAllChecked }
            if (isAllChecked) {
                findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_default)
            } else {
                findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_selected)
            }
        }

        findViewById<Button>(R.id.cancel_btn).apply {
            setOnClickListener {
                finish()
            }
        }
        findViewById<Button>(R.id.ok_btn).apply {
            setOnClickListener {
                showProgress()
                // The selection scan and the blocking upgrade request run on IO; row and progress
                // updates switch back to Main.
                launch(Dispatchers.IO) {
                    var isCheck = false
                    mList.forEach {
                        if (it.isChecked) isCheck = true
                    }
                    // If nothing is ticked, the progress indicator is closed and no request is
                    // sent.
                    if (!isCheck) {
                        // 没有选中
                        withContext(Dispatchers.Main) {
                            dismissProgress()
                        }
                        return@launch
                    }

                    val macs = ArrayList<String>()
                    mList.forEach {
                        if (it.isChecked) {
                            macs.add(it.mac)
                        }
                    }
                    val data = mGeneralImpl.upgradeZ5DoorSensor(macs.toTypedArray())
                    // A response without ERRORCODE counts as success (0).
                    val json = JSONObject(data.responseStr)
                    var errorCode = 0
                    if (json.has("ERRORCODE")) {
                        errorCode = json.getInt("ERRORCODE")
                    }
                    withContext(Dispatchers.Main) {
                        if (errorCode != 0) {
                            mList.forEach {
                                if (it.isChecked) {
                                    // Every ticked row is marked failed with the request's error
                                    // code, e.g. code 3 gives setResult(-1, -1, 3).
                                    it.setResult(-1, -1, errorCode)
                                }
                            }
                            dismissProgress()
                        } else {
                            mList.forEach {
                                if (it.isChecked) {
                                    it.upgrade()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reset so the first doBusiness call builds the rows from scratch.
        mIsGetVersionAgainAfterUpgrade = false
        // Paired with the unregister call in onDestroy, so the callback lives only as long as this
        // activity.
        BaseBiz.registerDevMsgCallback(deviceMsgCallback)
    }

    /**
     * Called for the first load and again from the device callback after an upgrade event.
     */
    override fun doBusiness(context: Context?) {
        showProgress()
        getDevVersion()
    }

    internal fun getDevVersion() {
        launch(Dispatchers.IO) {
            val versionInfo = mGeneralImpl.queryVersionInfo()
            // On a null result or a missing sensor list, only the progress indicator is closed and
            // mList keeps its rows.
            if (versionInfo == null || versionInfo.doorSensorList == null) {
                withContext(Dispatchers.Main) {
                    dismissProgress()
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                for (doorSensorVersion in versionInfo.doorSensorList) {
                    if (mIsGetVersionAgainAfterUpgrade) {
                        // Update mode matches by MAC, so sensors that were not in the first
                        // listing are not added.
                        val bean = mList.firstOrNull { it.mac == doorSensorVersion.mac }
                        if (bean != null) {
                            bean.version = doorSensorVersion.version
                        }
                    } else {
                        val bean = DoorSensorEntity(this@DoorSensorUpgradeActivity)
                        // Type 0 is labelled as the main sensor; any other value is labelled as a
                        // sub sensor.
                        if (doorSensorVersion.type != 0) {
                            bean.type = getString(R.string.door_sensor_sub)
                        } else {
                            bean.type = getString(R.string.door_sensor_main)
                        }
                        bean.mac = doorSensorVersion.mac
                        bean.version = doorSensorVersion.version
                        mList.add(bean)
                    }
                }
                dismissProgress()
                if (!mIsGetVersionAgainAfterUpgrade) {
                    // The table is cleared and refilled only on the first load.
                    findViewById<TableLayout>(R.id.tabLayout).removeAllViews()
                    mList.forEach {
                        findViewById<TableLayout>(R.id.tabLayout).addView(it.view)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onItemCheck(message: MessageEvent.MultiUpgradeCheckedChange) {
        if (!getIsAllChecked()) {
            findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_default)
        } else {
            findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_selected)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onVeyesCheck(message: MessageEvent.MultiUpgradeVeyesDeviceChecked) {
        // Applies the event's state to every row, writing only the rows that differ; the header
        // icon is not updated here.
        val isCheck = message.isCheck
        mList.forEach {
            if (it.isChecked != isCheck) {
                it.isChecked = isCheck
            }
        }
    }

    /**
     * Returns -1 when PARAM is absent, otherwise PARAM.ERRORCODE; it throws if PARAM lacks
     * ERRORCODE.
     */
    private fun getErrorCode(jsonObject: JSONObject): Int {
        if (!jsonObject.has("PARAM")) return -1
        val paramJsonobj = jsonObject.getJSONObject("PARAM")
        return paramJsonobj.getInt("ERRORCODE")
    }

    /**
     * Returns true for an empty list.
     */
    private fun getIsAllChecked(): Boolean {
        mList.forEach {
            if (!it.isChecked) {
                return false
            }
        }
        return true
    }

    override fun bindLayout(): Int {
        return R.layout.activity_multi_sla_upgrade
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
        BaseBiz.unRegisterDevMsgCallback(deviceMsgCallback)
        // Cancels the MainScope, so coroutines still running skip their main-thread steps after
        // the activity is gone.
        cancel()
    }
}
