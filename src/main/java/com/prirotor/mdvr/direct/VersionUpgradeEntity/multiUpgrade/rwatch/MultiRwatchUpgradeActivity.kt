package com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.rwatch

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.seldetor.video.biz.BaseBiz
import com.seldetor.video.entity.MessageEvent
import com.symetia.ibase.base.BaseActivity
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.devtype.STNetDevMsgType
import com.symetia.sdk2.ExceptionHandler
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.VersionUpgradeEntity.multiUpgrade.BaseMultiVersionEntity
import com.prirotor.mdvr.direct.databinding.ActivityMultiSlaUpgradeBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * Rwatch upgrade screen: the recorder's Rwatch (RWV of its version report) as one unit.
 */
class MultiRwatchUpgradeActivity : BaseActivity(), CoroutineScope by MainScope() {

    private lateinit var viewBinding: ActivityMultiSlaUpgradeBinding
    private val generalImpl: GeneralImpl = GeneralImpl.getInstance()
    private val list: ArrayList<BaseMultiVersionEntity> = arrayListOf()

    override fun bindLayout(): Int {
        return R.layout.activity_multi_rwatch_upgrade
    }

    override fun initViews(vararg views: View?) {
        viewBinding = ActivityMultiSlaUpgradeBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        registerEventBus()
        viewBinding.textView1.setText(R.string.rwatch_version)
        viewBinding.checkbox.setOnClickListener {
            val allChecked = list.all { it.isChecked }
            list.forEach { it.isChecked = !allChecked }
        }
        viewBinding.cancelBtn.setOnClickListener { finish() }
        viewBinding.okBtn.setOnClickListener {
            if (list.none { it.isChecked }) {
                showToast(getString(R.string.select_device_tip))
                return@setOnClickListener
            }
            showProgress()
            launch(Dispatchers.IO) {
                list.forEach { it.upgrade() }
                withContext(Dispatchers.Main) { if (getIsAllFinished()) dismissProgress() }
            }
        }
        BaseBiz.registerDevMsgCallback(deviceMsgCallback)
    }

    override fun doBusiness(context: Context?) {
        showProgress()
        launch {
            val units = withContext(Dispatchers.IO) { readUnits() }
            list.clear()
            list.addAll(units)
            viewBinding.tabLayout.removeAllViews()
            list.forEach { viewBinding.tabLayout.addView(it.view) }
            dismissProgress()
        }
    }

    private fun readUnits(): List<BaseMultiVersionEntity> {
        val units = arrayListOf<BaseMultiVersionEntity>()
        try {
            val info = generalImpl.queryVersionInfo()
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

    /**
     * After an upgrade: the versions read again into the units shown (the same reports list them
     * in the same order), so their checks and results stay.
     */
    private fun readVersionsAgain() = launch {
        val units = withContext(Dispatchers.IO) { readUnits() }
        if (units.size == list.size) units.forEachIndexed { i, unit -> list[i].version = unit.version }
    }

    private fun getIsAllFinished(): Boolean {
        return list.none { it.isChecked && it.isUpgrading }
    }

    /**
     * UPEVENTSTATUS: the result goes to the unit at CHANNEL (-1 for the recorder's own);
     * once no checked unit is upgrading the progress closes and the versions are read again.
     */
    private val deviceMsgCallback: STNetDeviceCallback = object : STNetDeviceCallback {
        override fun deviceMsgCallback(netDevMsgType: STNetDevMsgType?, msgBytes: ByteArray?, msgBytesLen: Int, index: Int) {
            if (msgBytes == null) return
            try {
                val json = JSONObject(String(msgBytes, 0, msgBytes.size, Charset.forName("utf-8")))
                if (!json.has("KEY") || "UPEVENTSTATUS" != json.getString("KEY")) return
                val param = json.getJSONObject("PARAM")
                val errorCode = param.getInt("ERRORCODE")
                list.forEach { it.setResult(param.optInt("CHANNEL", -1), param.optInt("DEVPOS", -1), errorCode) }
                if (errorCode != 0 && getIsAllFinished()) {
                    runOnUiThread {
                        dismissProgress()
                        readVersionsAgain()
                    }
                }
            } catch (e: Exception) {
                ExceptionHandler.handle(e)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onItemCheck(event: MessageEvent.MultiUpgradeCheckedChange) {
        viewBinding.checkbox.setBackgroundResource(
            if (list.all { it.isChecked }) R.drawable.playback_checkbox_selected else R.drawable.playback_checkbox_default
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
        BaseBiz.unRegisterDevMsgCallback(deviceMsgCallback)
        cancel()
    }
}
