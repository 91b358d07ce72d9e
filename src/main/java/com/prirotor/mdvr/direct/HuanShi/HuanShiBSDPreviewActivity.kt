/*
 * Shows the current surround-view snapshot, with buttons to go back, go home, refresh the picture,
 * or open the BSD zone calibration. doBusiness registers the picture observer before it asks for
 * the first picture, and each refresh goes through the same getAvmPicture call. The picture is
 * written to avm.png under the app's external files folder. Glide loads it with both caches off,
 * because the path stays the same from one refresh to the next.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity
import com.prirotor.mdvr.direct.databinding.ActivityHuanShiBsdpreviewBinding

import java.io.File

/**
 * 环视360 BSD: the surround-view snapshot; "calibrate" goes on to the BSD calibration.
 */
class HuanShiBSDPreviewActivity : AIbaseActivity() {
    private lateinit var binding: ActivityHuanShiBsdpreviewBinding
    private val avmViewModel by lazy { ViewModelProviders.of(this).get(AVMViewModel::class.java) }
    private var avmPath = ""

    override fun bindLayout(): Int = R.layout.activity_huan_shi_bsdpreview

    override fun initViews(vararg views: View?) {
        binding = ActivityHuanShiBsdpreviewBinding.bind(findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // HuanShiBSDQuickCailActivity builds the same file path.
        avmPath = "${getExternalFilesDir("file")?.absolutePath}${File.separator}avm.png"
        binding.btnPrevious.setOnClickListener { finish() }
        binding.btnExit.setOnClickListener { toHome(this) }
        binding.btnRefresh.setOnClickListener { getAvmPicture() }
        binding.btnCalibrate.setOnClickListener { startActivity(Intent(this, HuanShiBSDQuickCailActivity::class.java)) }
    }

    override fun doBusiness(context: Context?) {
        avmViewModel.liveData_getAvmPictureResult.observe(this, Observer {
            it ?: return@Observer
            dismissProgress()
            // The memory and disk caches are skipped, so a refresh shows the new file content and
            // not a cached image of the same path.
            Glide.with(this).load(it)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.imgPreview)
            // Reset to null, which the null check above skips, so this picture is not handed again
            // to an observer attached later.
            avmViewModel.liveData_getAvmPictureResult.value = null
        })
        getAvmPicture()
    }

    private fun getAvmPicture() {
        showProgress()
        // The progress shown here stays up until the observer receives the picture.
        avmViewModel.getAvmPicture(2, avmPath)
    }
}
