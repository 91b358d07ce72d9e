/*
 * Lists the motion sensors reported by the device's version query and lets the user pick some of
 * them and start one upgrade for all of them. doBusiness runs getDevVersion on an IO coroutine,
 * which builds one ChanneledDeviceMotionSensor per non-empty version entry and puts each item's
 * view into the table. The OK button builds a bit mask of the checked positions and sends it in a
 * single upgradeMultiMotionSensor call. Progress then arrives as UPEVENTSTATUS JSON in
 * deviceMsgCallback, which passes error codes to the items. When no checked item is still
 * upgrading, versions are queried again after ten seconds, and the existing items only get new
 * version text.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.motionsensor

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button
import android.widget.TableLayout
import android.widget.TextView

import com.seldetor.video.biz.BaseBiz
import com.seldetor.video.entity.MessageEvent
import com.socks.library.KLog
import com.symetia.ibase.base.BaseActivity
import com.symetia.ibase.entity.DeviceVersionInfoEntity
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.devtype.STNetDevMsgType
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity
import com.prirotor.mdvr.direct.databinding.ActivityMultiSlaUpgradeBinding

import java.nio.charset.Charset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Coroutines run in MainScope; cancel() in onDestroy stops any query or upgrade job still running.
 */
class MultiMotionSensorUpgradeActivity : BaseActivity(), CoroutineScope by MainScope() {

    private lateinit var viewBinding: ActivityMultiSlaUpgradeBinding
    var generalImpl: GeneralImpl = GeneralImpl.getInstance()
    /**
     * Items shown in the table, added in ascending devPosition; both the coroutines and the device
     * callback read and change it.
     */
    var list: ArrayList<BaseMultiVersionEntity> = arrayListOf()
    /**
     * When true, getDevVersion keeps the list and only refreshes version text; it is set just
     * before the repeat query after an upgrade and reset in initViews.
     */
    var isGetVersionAgainAfterUpgrade = false
    var isDataFromGetAllVersionInterface = false
    override fun initViews(vararg views: View?) {
        findViewById<TextView>(R.id.textView1).setText(R.string.motion_sensor)
        registerEventBus()

        findViewById<TextView>(R.id.checkbox).setOnClickListener(object :
            OnClickListener {
            override fun onClick(v: View?) {
                // Toggles every item from the state before the click: if all were checked, all
                // become unchecked; otherwise all become checked, e.g. two of three checked leads
                // to all three checked.
                val allChecked = isAllChecked
                for (device in list) {
                    device.isChecked = !allChecked
                }
                if (allChecked) {
                    findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_default)

                } else {
                    findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_selected)
                }
            }
        })
        findViewById<Button>(R.id.cancel_btn).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<Button>(R.id.ok_btn).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                showProgress()
                // The check, the mask and the upgrade call run on IO; each toast or progress call
                // is switched back to Main.
                launch(Dispatchers.IO) {
                    var needReturn = true
                    for (device in list) {
                        if (device.isChecked) {
                            needReturn = false
                        }
                    }
                    // Nothing checked: tell the user and stop without calling the device.
                    if (needReturn) {
                        withContext(Dispatchers.Main) {
                            showToast(getString(R.string.select_device_tip))
                            dismissProgress()
                        }
                        return@launch
                    }
                    // Bit mask of the selected sensor positions
                    var dpostionFlag = 0
                    for (deviceMotionSensor in list) {
                        if (deviceMotionSensor.isChecked && deviceMotionSensor is ChanneledDeviceMotionSensor) {
                            // Each checked position sets one bit, e.g. positions 0 and 2 give 1 or
                            // 4 = 5.
                            dpostionFlag = dpostionFlag or (1 shl deviceMotionSensor.devPosition)
                            deviceMotionSensor.upgrade()
                        }
                    }
                    val result: Int = generalImpl.upgradeMultiMotionSensor(dpostionFlag)
                    // A non-zero result goes to every sensor item, checked or not, as the result
                    // for its own position, and the progress dialog is closed.
                    if (result != 0) {
                        for (deviceMotionSensor in list) {
                            if (deviceMotionSensor is ChanneledDeviceMotionSensor) {
                                deviceMotionSensor.setResult(0, deviceMotionSensor.devPosition, result)
                            }
                        }
                        withContext(Dispatchers.Main) {
                            dismissProgress()
                        }
                    }
                    // Also runs after a failure; the dialog closes here once no checked item
                    // reports isUpgrading.
                    withContext(Dispatchers.Main) {
                        if (getIsAllFinished()) {
                            dismissProgress()
                        }
                    }
                }
            }
        })
        isGetVersionAgainAfterUpgrade = false
        // onDestroy unregisters this same callback object.
        BaseBiz.registerDevMsgCallback(deviceMsgCallback)
    }

    override fun doBusiness(context: Context?) {
        showProgress()
        // Launched on Main; waits for the IO query, then closes the progress shown above. The
        // repeat query after an upgrade also comes through here.
        launch {
            getDevVersion().await()
            withContext(Dispatchers.Main) {
                dismissProgress()
            }
        }
    }

    /**
     * Resolves to 0; callers await it only to know the query is done.
     */
    fun getDevVersion() = async(Dispatchers.IO) {
        val deviceInfo: DeviceVersionInfoEntity = generalImpl.queryVersionInfo()
        // The first load rebuilds the list; a repeat load keeps the existing items, so their check
        // state and views stay.
        if (!isGetVersionAgainAfterUpgrade) {
            list.clear()
        }
        if (deviceInfo.motionSensorVersions != null) {
            val size = deviceInfo.motionSensorVersions.size
            for (i in 0 until size) {
                val motionSensorVersion: DeviceVersionInfoEntity.MotionSensorVersion? =
                    deviceInfo.motionSensorVersions.get(i)
                // Null entries and entries with an empty version are skipped, but devPosition
                // still takes the index, e.g. entries [v1, empty, v3] give items at positions 0
                // and 2.
                if (motionSensorVersion != null && !TextUtils.isEmpty(motionSensorVersion.version)) {
                    val deviceMotionSensor = ChanneledDeviceMotionSensor(this@MultiMotionSensorUpgradeActivity)
                    deviceMotionSensor.channel = 0
                    deviceMotionSensor.devPosition = i
                    deviceMotionSensor.version = motionSensorVersion.version
                    deviceMotionSensor.slaveDeviceType = 2
                    if (isGetVersionAgainAfterUpgrade) {
                        // On a repeat load the new item only serves as a key for
                        // updateItemVersionText and is never added.
                        updateItemVersionText(deviceMotionSensor)
                    } else {
                        list.add(deviceMotionSensor)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // The table is rebuilt only on the first load; on a repeat load the same views
                // stay and only their text changes.
                if (!isGetVersionAgainAfterUpgrade) {
                    findViewById<TableLayout>(R.id.tabLayout).removeAllViews()
                    for (device in list) {
                        findViewById<TableLayout>(R.id.tabLayout).addView(device.view)
                    }
                }
            }
        } else {
            // No sensor list: the table is cleared, but the list is left as it is.
            withContext(Dispatchers.Main) {
                findViewById<TableLayout>(R.id.tabLayout).removeAllViews()
            }
        }
        return@async 0
    }

    /**
     * Copies the version of device onto every list item with the same class and channel, and, for
     * motion sensors, the same devPosition; the write is posted to the UI thread.
     */
    fun updateItemVersionText(device: BaseMultiVersionEntity) {
        for (oldDevice in list) {
            // Items are matched by class name and channel, and motion sensors also by devPosition.
            if (oldDevice.javaClass.getName() == (device.javaClass.getName()) && oldDevice.channel == (device.channel) &&
                (oldDevice !is ChanneledDeviceMotionSensor || device !is ChanneledDeviceMotionSensor || oldDevice.devPosition == device.devPosition)) {
                runOnUiThread(Runnable { oldDevice.version = device.version })
            }
        }
    }

    var deviceMsgCallback: STNetDeviceCallback = object : STNetDeviceCallback {
        override fun deviceMsgCallback(
            netDevMsgType: STNetDevMsgType?,
            measBufPtr: ByteArray?,
            dwChn: Int,
            errorType: Int
        ) {
            if (measBufPtr == null) {
                return
            }
            val strJson = String(measBufPtr, 0, measBufPtr.size, Charset.forName("utf-8"))
            KLog.e("json", "deviceMsgCallback is $strJson")

            try {
                val JSONObj = JSONObject(strJson)
                if (!JSONObj.has("KEY")) {
                    return
                }
                // Only UPEVENTSTATUS messages are handled; any other KEY is ignored.
                if ("UPEVENTSTATUS" != JSONObj.getString("KEY")) {
                    return
                }
                // The root error code is PARAM.ERRORCODE, or -1 when PARAM is missing; a PARAM
                // without ERRORCODE throws JSONException, which the catch below handles.
                val rootErrorCode: Int = getErrorCode(JSONObj)
                val paramObj = JSONObj.getJSONObject("PARAM")
                if (paramObj.has("DEVPOS")) {
                    KLog.e("ai", "UPEVENTSTATUS has devpos")
                    // DEVPOS is parsed again from its text to tell a plain number from an array.
                    val devposObj = JSONTokener(paramObj.get("DEVPOS").toString()).nextValue()
                    // A number DEVPOS: every item gets the root error code, with -1, -1 as the
                    // first two arguments.
                    if (devposObj is Int) {
                        KLog.e("ai", "UPEVENTSTATUS  devpos is object")
                        for (device in list) {
                            device.setResult(-1, -1, rootErrorCode)
                        }
                    } else if (devposObj is JSONArray) {
                        val devpos = paramObj.getJSONArray("DEVPOS")
                        val length = devpos.length()
                        // For an array, index i is the sensor position, and its ERRORCODE is
                        // passed to every item with that index; null entries are skipped, e.g.
                        // [{ERRORCODE:0}, null] reports only position 0.
                        for (i in 0 until length) {
                            if (devpos.isNull(i)) continue
                            val errorCode = devpos.getJSONObject(i).getInt("ERRORCODE")
                            for (device in list) {
                                device.setResult(0, i, errorCode)
                            }
                        }
                    }
                } else {
                    KLog.e("ai", "UPEVENTSTATUS no devpos")
                    for (model in list) {
                        model.setResult(-1, -1, rootErrorCode)
                    }
                }
                // Checked after each message, so the refresh is scheduled once the last checked
                // item stops upgrading.
                val allFinished = getIsAllFinished()
                KLog.e(
                    "ai",
                    "UPEVENTSTATUS allFinished =" + allFinished + ", isDataFromGetAllVersionInterface = " + isDataFromGetAllVersionInterface
                )
                if (allFinished) {
                    // Query the versions again once every upgrade has finished
                    findViewById<TableLayout>(R.id.tabLayout).postDelayed({
                        isGetVersionAgainAfterUpgrade = true
                        doBusiness(this@MultiMotionSensorUpgradeActivity)
                    }, 10000)
                }
            } catch (e: JSONException) {
                // Malformed JSON or missing keys end here; items already updated by this message
                // keep their new state.
                ExceptionHandler.handle(e)
            }
        }
    }

    /**
     * Keeps the select-all box in step when a single item's check changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemCheck(event: MessageEvent.MultiUpgradeCheckedChange) {
        if (!isAllChecked) {
            findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_default)

        } else {
            findViewById<TextView>(R.id.checkbox).setBackgroundResource(R.drawable.playback_checkbox_selected)
        }
    }

    /**
     * Returns -1 without PARAM; throws JSONException if PARAM has no ERRORCODE.
     */
    fun getErrorCode(JSONObj: JSONObject): Int {
        if (!JSONObj.has("PARAM")) {
            return -1
        }
        return JSONObj.getJSONObject("PARAM").getInt("ERRORCODE")
    }

    /**
     * True for an empty list; stops at the first unchecked item.
     */
    private val isAllChecked: Boolean
        get() {
            var isAllChecked = true
            for (device in list) {
                if (!device.isChecked) {
                    isAllChecked = false
                    break
                }
            }
            return isAllChecked
        }

    /**
     * Only checked items count; true when none is checked or the list is empty.
     */
    fun getIsAllFinished(): Boolean {
        var isAllFinished = true
        for (device in list) {
            if (device.isChecked && device.isUpgrading) {
                isAllFinished = false
                break
            }
        }
        return isAllFinished
    }

    /**
     * Undoes both registrations made in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
        BaseBiz.unRegisterDevMsgCallback(deviceMsgCallback)
        cancel()
    }

    override fun bindLayout(): Int {
        return R.layout.activity_multi_rwatch_upgrade
    }
}
