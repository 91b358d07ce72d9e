/*
 * Lets the user enter three blind-spot measurements (height, distance to the vehicle head and
 * vehicle length) for the side picked by Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION, then saves
 * them and opens a calibration preview. doBusiness registers LiveData observers and then requests
 * the stored values and the unit. onClick validates the input and sends the save. The save-result
 * observer requests the channel for this use, and the channel observer starts the preview.
 * Observers ignore null and then reset their value to null, so a value that is delivered again is
 * not handled twice.
 */
package com.prirotor.mdvr.direct.calibrate.c53.topview

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.symetia.ibase.base.BaseActivity
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.CommonCalibrateModePreviewActivity
import com.prirotor.mdvr.direct.calibrate.c53.C53BsdCalibrationViewModel
import com.prirotor.mdvr.direct.calibrate.c53.side.C53SideBsdCalibrationActivity
import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.AdasHeightEntity
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.util.ToastUtils

class C53TopViewBsdHeightActivity :
        BaseActivity()
{

    var direction: Int = 0
    lateinit var textRange: TextView
    lateinit var textRangeToHead: TextView
    lateinit var textRangeLength: TextView
    lateinit var textHeight: TextView
    lateinit var textToHead: TextView
    lateinit var textTitleHeight: TextView
    lateinit var textTitleToHead: TextView
    lateinit var textTitleLength: TextView
    lateinit var textLength: TextView
    lateinit var img: ImageView
    lateinit var textTitle: TextView
    lateinit var mViewModel: C53BsdCalibrationViewModel
    lateinit var btnBack: Button
    lateinit var btnNext: Button
    lateinit var mSmartpadAiCalibrationViewModel: SmartpadAiCalibrationViewModel
    /**
     * Taken from the ADAS height entity's heightUnit. A value of 0 shows the centimetre ranges,
     * and any other value shows the inch labels.
     */
    var unit = 0


    /**
     * Index 0 is height, index 1 is distance to head and index 2 is vehicle length, all in
     * centimetres. For example, a height must fall within 200..500.
     */
    var minValueArray = intArrayOf(200, 0, 200)
    var maxValueArray = intArrayOf(500, 500, 10000)

    /**
     * These are the same limits in inches with the fraction dropped. For example, 500 / 2.54 =
     * 196.85, which gives 196, and 10000 / 2.54 gives 3937.
     */
    var minValueInchArray = intArrayOf(78, 0, 78)
    var maxValueInchArray = intArrayOf(196, 196, 3937)

    override fun initViews(vararg views: View?) {
        // Direction 0 shows the left blind-spot title and picture, and any other value shows the
        // right ones.
        if (Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION == 0)
        {
            textTitle.text = String.format(getString(R.string.c53_param_input_tip), getString(R.string.left_blind_spot))
            img.setImageResource(R.drawable.left_bsd)
        }
        else
        {
            textTitle.text = String.format(getString(R.string.c53_param_input_tip), getString(R.string.right_blind_spot))
            img.setImageResource(R.drawable.right_bsd)
        }

        // Numbers each title so it can be matched to a point on the picture. Running this again
        // would append a second marker.
        textTitleHeight.text = textTitleHeight.text.toString() + " (1)"
        textTitleToHead.text = textTitleToHead.text.toString() + " (2)"
        textTitleLength.text = textTitleLength.text.toString() + " (3)"
    }

    override fun doBusiness(context: Context?) {
        mViewModel = ViewModelProviders.of(this).get(C53BsdCalibrationViewModel::class.java)
        mSmartpadAiCalibrationViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel::class.java)


        // Fills the three inputs with the stored top-view values. It also closes the progress
        // dialog opened in doBusiness.
        mViewModel.livedata_getTopviewBsdParam.observe(this, Observer<C53TopBSDEntity>{


            if (it==null){
                return@Observer
            }

            dismissProgress()
            textHeight.text = "${it.bsdHeight}"
            textToHead.text = "${it.distence2CarHead}"
            textLength.text = "${it.vehicleLength}"
        })


        mViewModel.livedata_setTopviewBsdHeightParamResult.observe(this, Observer<Int>{

            if (it==null)
            {
                return@Observer
            }

            dismissProgress()

            // A nonzero result means the save failed. Only a result of 0 moves on to the channel
            // lookup for the left or right top-view use.
            if(0 != it) {
                Toast.makeText(applicationContext,
                        getString(com.prirotor.mdvr.direct.R.string.p2_preview_save_failed),
                        Toast.LENGTH_SHORT).show()
            }
            else {

                mViewModel.getUseChannel(if(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION==0) CalibrationUse.LEFT_TOPVIEW_BSD else CalibrationUse.RIGHT_TOPVIEW_BSD)
            }
            // Clears the result so that a re-attached observer does not repeat the toast or the
            // lookup.
            mViewModel.livedata_setTopviewBsdHeightParamResult.value=null
        })


        mViewModel.livedata_gotChannelIndexByUse.observe(this, Observer<Int> {
            if(it ==null)
            {
                return@Observer
            }

            // -1 means that no channel is assigned to this use, so no preview is started.
            if(it == -1){
                //没有配置该功能

                ToastUtils.getInstance().showToast(this, getString(R.string.c53_set_channel_use_tip))
            }else {
                // go preview
                val intent = Intent(this, CommonCalibrateModePreviewActivity::class.java)
                // The preview receives the side calibration activity's class name and the channel
                // index as extras.
                intent.putExtra("PARAM_CLASS", C53SideBsdCalibrationActivity::class.java.name)
                intent.putExtra("PARAM_CHANNEL", it)
                startActivity(intent)
            }

            mViewModel.livedata_gotChannelIndexByUse.value=null
        })


        // Only changes the displayed range labels. The limits used for checking are chosen again
        // in onClick from unit.
        mSmartpadAiCalibrationViewModel.liveData_getAdasHeigth.observe(this, Observer<AdasHeightEntity>{
            if (it==null)
                return@Observer
            unit = it.heightUnit
            if (unit ==0){
                textRange.text = "(${minValueArray[0]}-${maxValueArray[0]}) ${getString(R.string.cm)}"
                textRangeToHead.text = "(${minValueArray[1]}-${maxValueArray[1]}) ${getString(R.string.cm)}"
                textRangeLength.text = "(${minValueArray[2]}-${maxValueArray[2]}) ${getString(R.string.cm)}"
            }else{
                textRange.text = "(${minValueInchArray[0]}-${maxValueInchArray[0]}) ${getString(R.string.inches)}"
                textRangeToHead.text = "(${minValueInchArray[1]}-${maxValueInchArray[1]}) ${getString(R.string.inches)}"
                textRangeLength.text = "(${minValueInchArray[2]}-${maxValueInchArray[2]}) ${getString(R.string.inches)}"
            }

        })


        // The dialog stays up until the top-view parameters or a save result arrive. No observer
        // in this class consumes the side parameters fetched here.
        showProgress()
        mViewModel.getTopviewBsdParam()
        mViewModel.getSideBsdParam()
        mSmartpadAiCalibrationViewModel.getAdasSetupHeight()

    }

    override fun bindLayout(): Int = com.prirotor.mdvr.direct.R.layout.activity_c53_height


    /**
     * Back closes the screen. Next validates the three fields in order and saves them.
     */
    fun onClick(view: View) {

        when(view.id) {
            com.prirotor.mdvr.smartpad.R.id.btn_back -> finish()

            R.id.btn_next -> {

                val height = textHeight.text.toString()
                val tohead = textToHead.text.toString()
                val length = textLength.text.toString()
                // The defaults are the centimetre limits. They are swapped for the inch limits
                // only when unit is exactly 1.
                var min = minValueArray
                var max = maxValueArray
                // unit 1 means the ranges are in inches
                if (unit==1){
                    min = minValueInchArray
                    max = maxValueInchArray
                }

                // Each field is first checked for being empty and then checked against its range.
                // The first failure marks that field and returns, so nothing is saved.
                if (TextUtils.isEmpty(height)) {
                    textHeight.error = getString(R.string.setting_server_param_isEmpty)
                    return
                }
                // For example, with unit 1 a height of "300" is over 196, so it is rejected.
                if (height.toInt()> max[0] || height.toInt()<min[0]){
                    textHeight.error = getString(R.string.invalid_value)
                    return

                }

                if (TextUtils.isEmpty(tohead)) {
                    textToHead.error = getString(R.string.setting_server_param_isEmpty)
                    return
                }

                if (tohead.toInt()> max[1] || tohead.toInt()<min[1]){
                    textToHead.error = getString(R.string.invalid_value)
                    return

                }
                if (TextUtils.isEmpty(length)) {
                    textLength.error = getString(R.string.setting_server_param_isEmpty)
                    return
                }

                if (length.toInt()> max[2] || length.toInt()<min[2]){
                    textLength.error = getString(R.string.invalid_value)
                    return

                }

                // The dialog is closed by the save-result observer.
                showProgress()

                // The side and top-view setters both receive the same direction and values. Only
                // the top-view save result is observed here, and it alone drives the next step.
                mViewModel.setSideBsdHeight(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION,height.toInt(),tohead.toInt(),length.toInt())

                mViewModel.setTopviewBsdHeight(Constant.C53_TOP_VIEW_BSD_CURRENT_DIRECTION,height.toInt(),tohead.toInt(),length.toInt())





            }
        }

    }
}
