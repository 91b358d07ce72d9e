/*
 * Lets the user adjust the blind-spot zone over the surround-view snapshot and write it back to
 * the device. Loading runs in a chain: the snapshot arrives first and sets up ZoneManager on the
 * preview, only then is the stored zone queried, and its points are drawn. The default button
 * reads the MDVR-TSP-AVMC config and posts it to the same zone LiveData, so it replaces both the
 * drawn points and the kept entity. Save copies the manager's result points into that entity and
 * sends it, and the result observer shows a toast.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.HuanShiBSDParamEntity
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity
import com.prirotor.mdvr.direct.calibrate.BaseCalibrationManager
import com.prirotor.mdvr.direct.databinding.ActivityHuanShiBsdcalibrateBinding

import java.io.File

/**
 * 环视BSD快速标定: the blind-spot zone (MDVR-TSP-AVMC) drawn on the surround-view snapshot; its
 * corners are dragged into place, "default" shows the device's default zone, "save" writes it.
 */
class HuanShiBSDQuickCailActivity : AIbaseActivity() {
    private lateinit var binding: ActivityHuanShiBsdcalibrateBinding
    private val avmViewModel by lazy { ViewModelProviders.of(this).get(AVMViewModel::class.java) }
    /**
     * The one manager instance is shared by the picture observer, the zone observer and the save
     * button.
     */
    private val manager = ZoneManager()
    /**
     * Stays null until a zone arrives from the query or the default button, and save does nothing
     * until then.
     */
    private var entity: HuanShiBSDParamEntity? = null
    private var avmPath = ""

    override fun bindLayout(): Int = R.layout.activity_huan_shi_bsdcalibrate

    override fun initViews(vararg views: View?) {
        binding = ActivityHuanShiBsdcalibrateBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        avmPath = "${getExternalFilesDir("file")?.absolutePath}${File.separator}avm.png"
        binding.btnBack.setOnClickListener { finish() }
        binding.btnDefault.setOnClickListener {
            showProgress()
            avmViewModel.getConfig<HuanShiBSDParamEntity>("MDVR-TSP-AVMC", {
                // postValue may be called from any thread, and the zone observer then handles the
                // default zone like a queried one.
                avmViewModel.liveData_getHuanShiBSDParamResult.postValue(it)
            }, {
                // Only the failure path dismisses the progress here. On success the zone observer
                // dismisses it.
                runOnUiThread { dismissProgress() }
            }, true)
        }
        binding.btnSave.setOnClickListener {
            // Nothing is saved before a zone has been loaded.
            val param = entity ?: return@setOnClickListener
            // The corners now shown in the manager replace the loaded ones. The entity goes back
            // otherwise as it was received.
            param.POINTS = manager.resultPointList
            showProgress()
            avmViewModel.setHuanShiBSDParam(param)
        }
    }

    override fun doBusiness(context: Context?) {
        avmViewModel.liveData_getAvmPictureResult.observe(this, Observer {
            it ?: return@Observer
            avmViewModel.liveData_getAvmPictureResult.value = null
            // The zone is queried only after the manager has its picture, so its points are drawn
            // on a manager that is already set up.
            manager.init(binding.imgPreview, it, 0, 0, false)
            avmViewModel.queryHuanShiBSDParam()
        })
        avmViewModel.liveData_getHuanShiBSDParamResult.observe(this, Observer {
            it ?: return@Observer
            dismissProgress()
            entity = it
            manager.drawPoints(it.POINTS)
        })
        avmViewModel.liveData_setHuanShiParamResult.observe(this, Observer {
            it ?: return@Observer
            dismissProgress()
            showToast(getString(if (it == 0) R.string.green_drive_save_success else R.string.setting_serverparam_prompt_fail))
            avmViewModel.liveData_setHuanShiParamResult.value = null
        })
        // One progress covers both the picture load and the zone query. The zone observer
        // dismisses it.
        showProgress()
        avmViewModel.getAvmPicture(2, avmPath)
    }

    /** Draws the zone as a closed outline with its corners. */
    class ZoneManager : BaseCalibrationManager() {
        private val paint = Paint()

        override fun initPaint() {
            paint.isAntiAlias = true
            paint.color = Color.RED
            paint.strokeWidth = LINE_WIDTH.toFloat()
        }

        override fun onDraw(canvas: Canvas) {
            for (i in uiPointList.indices) {
                val p = uiPointList[i]
                // The modulo wraps the last corner back to the first: with 4 corners, i = 3 gives
                // next = 0, which closes the outline. A single point draws a line to itself, and
                // an empty list draws nothing.
                val next = uiPointList[(i + 1) % uiPointList.size]
                canvas.drawCircle(p.x.toFloat(), p.y.toFloat(), LINE_WIDTH * 3f, paint)
                canvas.drawLine(p.x.toFloat(), p.y.toFloat(), next.x.toFloat(), next.y.toFloat(), paint)
            }
        }
    }
}
