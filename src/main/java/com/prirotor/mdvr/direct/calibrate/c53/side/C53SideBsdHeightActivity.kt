/*
 * Collects the side blind-spot mounting parameters for the current direction: height, distance to
 * the vehicle head, and vehicle length. It shows stored values and unit-dependent input ranges. It
 * validates the three entries and saves them, and on a successful save opens the calibration
 * preview. doBusiness registers all observers and then fires the loads. onClick starts the save,
 * and the save-result observer chains into the channel-lookup observer. The height observer writes
 * the shared field unit, which onClick reads to pick its limits. The global
 * Constant.C53_BSD_CURRENT_DIRECTION selects left or right throughout.
 */
package com.prirotor.mdvr.direct.calibrate.c53.side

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
import com.prirotor.mdvr.direct.calibrate.dsm_adas.SmartpadAiCalibrationViewModel
import com.prirotor.mdvr.direct.calibrate.dsm_adas.entity.AdasHeightEntity
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.util.ToastUtils

class C53SideBsdHeightActivity : BaseActivity() {
    lateinit var textHeight: TextView
    lateinit var textToHead: TextView
    lateinit var textLength: TextView
    lateinit var textTitle: TextView
    lateinit var textTitleHeight: TextView
    lateinit var textTitleToHead: TextView
    lateinit var textRangeToHead: TextView
    lateinit var textTitleLength: TextView
    lateinit var textRangeLength: TextView
    lateinit var textRange: TextView
    lateinit var img: ImageView
    lateinit var btnNext: Button
    lateinit var btnBack: Button

    lateinit var mViewModel: C53BsdCalibrationViewModel
    lateinit var mSmartpadAiCalibrationViewModel: SmartpadAiCalibrationViewModel
    var direction:Int=0
    /**
     * Set from the loaded heightUnit. onClick uses inch limits only when this is 1, so the
     * centimetre limits apply until that load arrives.
     */
    var unit:Int=0
    /**
     * Centimetre limits indexed 0 = height, 1 = distance to head, 2 = vehicle length. For example,
     * height must lie in 200..500 inclusive.
     */
    var minValueArray = intArrayOf(200, 0, 200)
    var maxValueArray = intArrayOf(500, 500, 10000)
    /**
     * Inch limits in the same index order as the centimetre arrays.
     */
    var minValueInchArray = intArrayOf(78, 0, 78)
    var maxValueInchArray = intArrayOf(196, 196, 3937)
    override fun bindLayout(): Int {
        return R.layout.activity_c53_height
    }


    override fun initViews(vararg views: View?) {
        // Direction 0 shows the left title and image; any other value shows the right ones.
        if (Constant.C53_BSD_CURRENT_DIRECTION == 0) {
            textTitle.setText(java.lang.String.format(getString(R.string.c53_param_input_tip), getString(R.string.left_bsd)))
            img.setImageResource(R.drawable.left_bsd)
        } else {
            textTitle.setText(java.lang.String.format(getString(R.string.c53_param_input_tip), getString(R.string.right_bsd)))
            img.setImageResource(R.drawable.right_bsd)
        }
        // Tags the three labels (1), (2) and (3), matching indexes 0, 1 and 2 of the range arrays.
        textTitleHeight.text = textTitleHeight.text.toString() + " (1)"
        textTitleToHead.text = textTitleToHead.text.toString() + " (2)"
        textTitleLength.text = textTitleLength.text.toString() + " (3)"
    }

    override fun doBusiness(mContext: Context?) {
        mViewModel = ViewModelProviders.of(this).get(C53BsdCalibrationViewModel::class.java)
        mSmartpadAiCalibrationViewModel = ViewModelProviders.of(this).get(SmartpadAiCalibrationViewModel::class.java)

        // Prefills the three fields with the stored parameters and closes the progress shown
        // before the loads. Null emissions are ignored.
        mViewModel.livedata_getSideBsdParam.observe(this, object : Observer<C53SideBSDEntity> {

            override fun onChanged(entity: C53SideBSDEntity?) {
                if (entity == null) return
                dismissProgress()
                textHeight.text = "" + entity.bsdHeight
                textToHead.text = "" + entity.distence2CarHead
                textLength.text = "" + entity.vehicleLength
            }

        })
        // A result of 0 means the side save succeeded and triggers a lookup of the channel
        // assigned to this side. Any other value only shows a failure toast.
        mViewModel.livedata_setSideBsdHeightParamResult.observe(this, object : Observer<Int> {
            override fun onChanged(result: Int?) {
                if (result == null) return
                dismissProgress()
                if(result==0){
                     val use: CalibrationUse
                    if (Constant.C53_BSD_CURRENT_DIRECTION == 0)
                        use = CalibrationUse.BSD_LEFT
                    else
                        use = CalibrationUse.BSD_RIGHT
                    mViewModel.getUseChannel(use)
                }else{
                    Toast.makeText(getApplicationContext(), getString(R.string.p2_preview_save_failed), Toast.LENGTH_SHORT).show()
                }
                // Clearing the value stops LiveData from redelivering this result when the
                // activity becomes active again. The null it emits returns early at the top of
                // onChanged.
                mViewModel.livedata_setSideBsdHeightParamResult.value = null
            }
        })
        // Receives the channel found for the left or right use. -1 means none is assigned, so the
        // user is told to set one.
        mViewModel.livedata_gotChannelIndexByUse.observe(this, object : Observer<Int> {
            override fun onChanged(result: Int?) {
                if (result == null) return

                if (result == -1) {
                    ToastUtils.getInstance().showToast(this@C53SideBsdHeightActivity,getString(R.string.c53_set_channel_use_tip))
                }else{
                    // The preview screen is given the class name of the side calibration activity,
                    // a side flag, and the channel index.
                    val intent = Intent(this@C53SideBsdHeightActivity, CommonCalibrateModePreviewActivity::class.java)
                    intent.putExtra("PARAM_CLASS", C53SideBsdCalibrationActivity::class.java.name)
                    intent.putExtra("PARAM_IS_SIDE_BSD", true)
                    intent.putExtra("PARAM_CHANNEL", result)
                    startActivity(intent)
                }
                // Reset for the same reason as the save result, so returning to this screen does
                // not reopen the preview.
                mViewModel.livedata_gotChannelIndexByUse.value = null
            }
        })

        // Only switches the displayed ranges and the unit used by validation. Values already
        // entered are not converted.
        mSmartpadAiCalibrationViewModel.liveData_getAdasHeigth.observe(this,
                object : Observer<AdasHeightEntity> {
                    override fun onChanged(it: AdasHeightEntity?) {
                        if (it == null)
                            return
                        unit=it.heightUnit
                        // With heightUnit 0 the height range reads "(200-500)" plus the cm string.
                        // Any other unit shows the inch ranges, such as "(78-196)".
                        if (it.heightUnit == 0){
                            textRange!!.text = "(" + minValueArray!![0] + "-" + maxValueArray!![0] + ") " + getString(R.string.cm)
                            textRangeToHead!!.text = "(" + minValueArray!![1] + "-" + maxValueArray!![1] + ") " + getString(R.string.cm)
                            textRangeLength!!.text = "(" + minValueArray!![2] + "-" + maxValueArray!![2] + ") " + getString(R.string.cm)
                        }else{
                            textRange!!.text = "(" + minValueInchArray!![0] + "-" + maxValueInchArray!![0] + ") " + getString(R.string.inches)
                            textRangeToHead!!.text = "(" + minValueInchArray!![1] + "-" + maxValueInchArray!![1] + ") " + getString(R.string.inches)
                            textRangeLength!!.text = "(" + minValueInchArray!![2] + "-" + maxValueInchArray!![2] + ") " + getString(R.string.inches)

                        }


                    }

                })

        // Observers are registered before these loads so their results reach the fields and range
        // labels.
        showProgress()
        mViewModel.getSideBsdParam()
        mViewModel.getTopviewBsdParam()
        mSmartpadAiCalibrationViewModel.getAdasSetupHeight()
    }

    /**
     * Handles the back and next buttons. Validation runs height, distance to head, then length,
     * and stops at the first failing field, putting the error on that field.
     */
    public fun onClick(view: View) {
        when (view.id) {
            com.prirotor.mdvr.smartpad.R.id.btn_back -> finish()
            R.id.btn_next -> {
                var height = textHeight.text.toString()
                var thead = textToHead.text.toString()
                var length = textLength.text.toString()
                var minArray=minValueArray
                var maxArray=maxValueArray
                // Example: a height of 100 fails the centimetre range 200..500 but passes the inch
                // range 78..196.
                if (unit==1){
                    minArray=minValueInchArray
                    maxArray=maxValueInchArray
                }
                if (TextUtils.isEmpty(height)) {
                    textHeight.error = getString(R.string.setting_server_param_isEmpty)
                    return
                }
                // Bounds are inclusive, so 500 cm is accepted and 501 is rejected.
                if (height.toInt() > maxArray[0]
                        || height.toInt() < minArray[0]) {
                    textHeight.error = getString(R.string.invalid_value)
                    return
                }
                if (TextUtils.isEmpty(thead)) {
                    textToHead.error = getString(R.string.setting_server_param_isEmpty)
                    return
                }
                // The minimum distance to the head is 0, so 0 is accepted.
                if (thead.toInt() > maxArray[1]
                        || thead.toInt() < minArray[1]) {
                    textToHead.error = getString(R.string.invalid_value)
                    return
                }
                if (TextUtils.isEmpty(length)) {
                    textLength.error = getString(R.string.setting_server_param_isEmpty)
                    return
                }
                if (length.toInt() > maxArray[2]
                        || length.toInt() < minArray[2]) {
                    textLength.error = getString(R.string.invalid_value)
                    return
                }

                // The progress is closed by the side save-result observer. The same direction and
                // three values go to both the side and top-view setters. Only the side result
                // decides whether the next screen opens.
                showProgress()
                mViewModel.setSideBsdHeight(Constant.C53_BSD_CURRENT_DIRECTION, height.toInt(), thead.toInt(), length.toInt())
                mViewModel.setTopviewBsdHeight(Constant.C53_BSD_CURRENT_DIRECTION, height.toInt(), thead.toInt(), length.toInt())

            }
        }
    }
}
