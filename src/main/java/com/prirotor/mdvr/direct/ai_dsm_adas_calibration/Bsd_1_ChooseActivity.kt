/*
 * Lets the user pick a blind-spot calibration and opens the shared preview screen for it.
 * initViews hides option rows according to VersionManager flags, and onViewClicked maps each
 * button to a handler. Side, top-view and simple buttons first write a direction (0 for left, 1
 * for right) into a shared Constant field, then call a helper that reads that field back. Each
 * helper starts CommonCalibrateModePreviewActivity with an integer PARAM_UEY and, in PARAM_CLASS,
 * the class name of the calibration activity to use.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity
import com.prirotor.mdvr.direct.calibrate.CommonCalibrateModePreviewActivity
import com.prirotor.mdvr.direct.calibrate.bsd_side.BSDCalibrationActivity
import com.prirotor.mdvr.direct.calibrate.bsd_side.BSDCalibrationViewModel
import com.prirotor.mdvr.direct.calibrate.bsd_simple.SimpleBsdCalibrationActivity
import com.prirotor.mdvr.direct.calibrate.bsd_top_view.TopView12DotsBsdCalibrationActivity
import com.prirotor.mdvr.direct.calibrate.four_dots.CalibrationUse
import com.prirotor.mdvr.direct.calibrate.four_dots.DotsCalibrationActivity
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.versions.VersionManager
import kotlinx.android.synthetic.main.activity_bsd_choose.*

class Bsd_1_ChooseActivity : AIbaseActivity() {
    var mViewModel: BSDCalibrationViewModel? = null
    override fun bindLayout(): Int {
        return R.layout.activity_bsd_choose
    }

    override fun initViews(vararg views: View?) {
        // Each row is only hidden when its flag is false; otherwise it keeps the visibility set in
        // the layout, and these checks run again only when initViews does.
        if(!VersionManager.preview_showTopViewBSD12DotsCalibrate) layout_top_view.visibility = View.GONE
        if(!VersionManager.preview_showSimpleBSDCalibrate) layout_simple.visibility = View.GONE
        if(!VersionManager.preview_showForwardBSDInBSDHome) layout_front.visibility = View.GONE
    }

    override fun doBusiness(context: Context) {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    // Dispatches on the clicked view's id, so a view whose id is not listed does nothing. Back,
    // exit and previous use ids from the com.prirotor.mdvr.smartpad R class, while the others use
    // this module's R.
    fun onViewClicked(view: View) {
        when (view.id) {
            // The direction is assigned before the helper runs because the helper chooses
            // PARAM_UEY by reading Constant.BSD_CURRENT_DIRECTION. Swapping the two steps would
            // send the value left over from an earlier click.
            R.id.btn_right -> { Constant.BSD_CURRENT_DIRECTION =1; toBsdPreview()}
            R.id.btn_left -> {Constant.BSD_CURRENT_DIRECTION = 0; toBsdPreview()}
            com.prirotor.mdvr.smartpad.R.id.btn_back -> { to4DotpreviewCarFBackBlind() }
            R.id.btn_front -> { to4DotpreviewCarFrontBlind() }
            R.id.btn_left_top_bsd ->            { Constant.TOP_VIEW_BSD_CURRENT_DIRECTION =0; toTopViewBsdPreview() }
            R.id.btn_right_top_bsd ->           { Constant.TOP_VIEW_BSD_CURRENT_DIRECTION =1; toTopViewBsdPreview() }
            R.id.btn_right_simple_bsd_left ->   { Constant.SIMPLE_BSD_CURRENT_DIRECTION   =0; toSimpleBSDpreview() }
            R.id.btn_right_simple_bsd_right ->  { Constant.SIMPLE_BSD_CURRENT_DIRECTION   =1; toSimpleBSDpreview() }
            // btn_previous closes only this screen, leaving the rest of the back stack in place.
            com.prirotor.mdvr.smartpad.R.id.btn_exit-> {toHome(this)}
            com.prirotor.mdvr.smartpad.R.id.btn_previous ->finish()
        }
    }

    private fun toBsdPreview() {
        //to preview
        val intent = Intent(this, CommonCalibrateModePreviewActivity::class.java)
        // Direction 0 sends 10, and any other value sends 4. For example, btn_right stores 1, so
        // the preview receives 4.
        if ( Constant.BSD_CURRENT_DIRECTION == 0)  intent.putExtra("PARAM_UEY", 10)
        else   intent.putExtra("PARAM_UEY", 4)
        intent.putExtra("PARAM_CLASS", BSDCalibrationActivity::class.java.name)
        startActivity(intent)
    }

    private fun toTopViewBsdPreview() {
        //to preview
        val intent = Intent(this, CommonCalibrateModePreviewActivity::class.java)
        // Same rule with different codes: direction 0 sends 43, and anything else sends 32.
        if ( Constant.TOP_VIEW_BSD_CURRENT_DIRECTION == 0)  intent.putExtra("PARAM_UEY", 43)
        else   intent.putExtra("PARAM_UEY", 32)
        intent.putExtra("PARAM_CLASS", TopView12DotsBsdCalibrationActivity::class.java.name)
        startActivity(intent)
    }

    private fun toSimpleBSDpreview() {
        //to preview
        val intent = Intent(this, CommonCalibrateModePreviewActivity::class.java)
        // Uses the same 43/32 pair as the top-view helper; only PARAM_CLASS tells the two flows
        // apart.
        if ( Constant.SIMPLE_BSD_CURRENT_DIRECTION == 0)  intent.putExtra("PARAM_UEY", 43)
        else   intent.putExtra("PARAM_UEY", 32)
        intent.putExtra("PARAM_CLASS", SimpleBsdCalibrationActivity::class.java.name)
        startActivity(intent)
    }

    private fun to4Dotpreview() {
        Constant.OnlyShowFrontBlindSpot = true
        val intent = Intent(this, CommonCalibrateModePreviewActivity::class.java)
        intent.putExtra("PARAM_UEY", 11)
        intent.putExtra("PARAM_CLASS", DotsCalibrationActivity::class.java.name)
        startActivity(intent)
    }

    private fun to4DotpreviewCarFrontBlind() {
        val intent = Intent(this, CommonCalibrateModePreviewActivity::class.java)
        // The front and back helpers write no Constant direction. What sets them apart is the
        // PARAM_DOTS_USE_TYPE extra, carried only in the intent.
        intent.putExtra("PARAM_UEY", 11)
        intent.putExtra("PARAM_CLASS", DotsCalibrationActivity::class.java.name)
        intent.putExtra("PARAM_DOTS_USE_TYPE", CalibrationUse.BEFORE_CAR.value)
        startActivity(intent)
    }

    private fun to4DotpreviewCarFBackBlind() {
        val intent = Intent(this, CommonCalibrateModePreviewActivity::class.java)
        // Same target class as the front helper, but with code 17 and the BACK_PASSENGER_BSD use
        // type.
        intent.putExtra("PARAM_UEY", 17)
        intent.putExtra("PARAM_CLASS", DotsCalibrationActivity::class.java.name)
        intent.putExtra("PARAM_DOTS_USE_TYPE", CalibrationUse.BACK_PASSENGER_BSD.value )
        startActivity(intent)
    }


}
