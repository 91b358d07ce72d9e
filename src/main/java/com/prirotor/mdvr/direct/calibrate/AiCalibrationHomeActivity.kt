/*
 * Lets the user pick one of many AI camera calibration flows and opens the screen for the chosen
 * flow. initViews hides every entry button whose VersionManager switch is off, and onViewClicked
 * maps each visible button to an Intent, often the shared CommonCalibrateModePreviewActivity
 * carrying the target screen's class name and extra parameters. The panoramic (AVM) entry can
 * instead go through an asynchronous check. The click asks mViewModel for the automatic road
 * splice status, and the LiveData observer registered in doBusiness either opens a confirmation
 * dialog or starts AVMChooseActivity. The click path and the observer are gated by the same
 * VersionManager switch, so that check only runs when doBusiness has already subscribed.
 */
package com.prirotor.mdvr.direct.calibrate

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Button
import com.seldetor.video.utils.GlobalDataUtils
import com.symetia.ibase.entity.LoginResult
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.HuanShi.AVMChooseActivity
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.ai_dsm_adas_calibration.Bsd_1_ChooseActivity
import com.prirotor.mdvr.direct.calibrate.bsd_articulated.Bsd_1_ChooseActivity_Articulated
import com.prirotor.mdvr.direct.calibrate.busParking.BusParkingCalibrationActivity
import com.prirotor.mdvr.direct.calibrate.c27.C27CalibrationActivity
import com.prirotor.mdvr.direct.calibrate.c28.C28CalibrationActivity
import com.prirotor.mdvr.direct.calibrate.c28_1062.C28_1062_CalibrationActivity
import com.prirotor.mdvr.direct.calibrate.c34.C34CalibrationActivity
import com.prirotor.mdvr.direct.calibrate.c46.C46BsdChooseActivity
import com.prirotor.mdvr.direct.calibrate.c53.C53BsdChooseActivity
import com.prirotor.mdvr.direct.calibrate.c8.Jp8DotLostCalibrationActivity
import com.prirotor.mdvr.direct.calibrate.c8.Jp8DotLostCalibrationStandActivity
import com.prirotor.mdvr.direct.calibrate.c8.JpChooseChannelPreviewStandActivity
import com.prirotor.mdvr.direct.calibrate.c8.JpSteelChooseChannelPreviewActivity
import com.prirotor.mdvr.direct.calibrate.driverRegist.DriverRegist_PreviewActivity
import com.prirotor.mdvr.direct.calibrate.dsm_adas.Adas_choose_channel_PreviewActivity
import com.prirotor.mdvr.direct.calibrate.dsm_adas.DSC_DriverPositionActivity
import com.prirotor.mdvr.direct.calibrate.dsm_adas.Dsm_choose_channel_PreviewActivity
import com.prirotor.mdvr.direct.calibrate.essa_essb.EssaEssbCalibrationActivity
import com.prirotor.mdvr.direct.calibrate.four_dots.DotsCalibrationActivity
import com.prirotor.mdvr.direct.calibrate.trash.HuanweiCalibrationHomeActivity
import com.prirotor.mdvr.direct.calibrate.warehouse_door.WarehouseDoorActivity
import com.prirotor.mdvr.direct.calibrate.yuntai.Yuntai_PreviewActivity
import com.prirotor.mdvr.direct.calibrate.z5warehouse_door.Z5WarehouseDoorActivity
import com.prirotor.mdvr.direct.common.Constant
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog
import com.prirotor.mdvr.direct.versions.VersionManager

/**
 * Home screen of the calibration menu; the layout, the view model (mViewModel), the dialog field
 * (commonDialog) and TAG are all used as inherited from AIbaseActivity.
 */
class AiCalibrationHomeActivity : AIbaseActivity() {
    override fun bindLayout(): Int {
        return R.layout.activity_ai_home_1;
    }

    /**
     * Visibility is only ever reduced here, from View.VISIBLE to View.GONE, so every button starts
     * in whatever state the layout gives it. Each block is independent, and a button whose switch
     * is on is left untouched.
     */
    override fun initViews(vararg views: View) {
        if (!VersionManager.preview_showC34Calibrate) {
            val btn_c34: Button = findViewById(R.id.btn_c34)
            btn_c34.visibility = View.GONE
        }
        if (!VersionManager.preview_showAdasCalibrate) {
            val btn_adas: Button = findViewById(R.id.btn_adas)
            btn_adas.visibility = View.GONE
        }
        if (!VersionManager.preview_showDsmCalibrate) {
            val btn_dsm: Button = findViewById(R.id.btn_dsm)
            btn_dsm.visibility = View.GONE
        }
        if (!VersionManager.preview_showDriverRegistCalibrate) {
            val btn: Button = findViewById(R.id.btn_driver_regist)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_show4DotsCalibrate) {
            val btn: Button = findViewById(R.id.btn_4_dots)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showC27Calibrate) {
            val btn: Button = findViewById(R.id.btn_c27)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showTripodHeadCalibrate) {
            val btn: Button = findViewById(R.id.btn_yuntai)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showSanitationCalibrate) {
            val btn: Button = findViewById(R.id.btn_huanwei)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showBusParkingCalibrate) {
            val btn: Button = findViewById(R.id.btn_bus_parking)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showC28Calibrate) {
            val btn: Button = findViewById(R.id.btn_c28)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showBSDCalibrateEntrance) {
            val btn: Button = findViewById(R.id.btn_bsd)
            btn.visibility = View.GONE
        }
        // The DSC entry needs two conditions, unlike the others. It stays visible only if its
        // VersionManager switch is on and the logged-in session reports the new platform version;
        // either one failing hides it.
        if (VersionManager.preview_showDscCalibrate) {
            // Reads the cached login result from the GlobalDataUtils singleton. The code does not
            // guard against a null result before calling isNewPlayformVersion on it.
            val loginResult: LoginResult = GlobalDataUtils.getInstance().getLoginResult()
            if (!loginResult.isNewPlayformVersion()) {//新平台才有dsc标定
                val btn: Button = findViewById(R.id.btn_dsc)
                btn.visibility = View.GONE
            }
        } else {
            val btn: Button = findViewById(R.id.btn_dsc)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_show1062C28Calibrate) {
            val btn: Button = findViewById(R.id.btn_1062_c28)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showAVMCalibrate) {
            val btn: Button = findViewById(R.id.btn_avm)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showBSDChainCarCalibrate) {
            val btn: Button = findViewById(R.id.btn_bsd_articulated)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showC53Calibrate) {
            val btn: Button = findViewById(R.id.btn_c53)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showForgetCalibrate) {
            val btn: Button = findViewById(R.id.btn_jp_forget)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showLostPropertyCalibrate) {
            val btn: Button = findViewById(R.id.btn_stand_forget)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showWareHouseCalibrate) {
            val btn: Button = findViewById(R.id.btn_warehouse_door)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showSCCalibrate) {
            val btn: Button = findViewById(R.id.btn_sc)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showC46Calibrate) {
            val btn: Button = findViewById(R.id.btn_c46)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showESSACalibrate) {
            val btn: Button = findViewById(R.id.btn_essa)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showESSBCalibrate) {
            val btn: Button = findViewById(R.id.btn_essb)
            btn.visibility = View.GONE
        }
        if (!VersionManager.preview_showZ5WareHouseCalibrate) {
            val btn: Button = findViewById(R.id.btn_z5)
            btn.visibility = View.GONE
        }
    }

    /**
     * Runs the one-time screen setup: optional video mosaic switch-off, and the subscription that
     * completes the AVM click flow started in onViewClicked.
     */
    override fun doBusiness(context: Context) {
        if(VersionManager.preview_disableFaceMosaicWhenCalibrate){
            GeneralImpl.getInstance().disableVideoMosaic();   //关闭远程视频人脸打码
        }
        // The observer is registered only under this switch, and the btn_avm branch only requests
        // the status under the same switch, so every status request has a listener. It is bound to
        // this activity's lifecycle, so results arrive only while the activity is active.
        if (VersionManager.preview_showAVMCalibrate_by_automaticRoadSpliceCheck) {
            mViewModel.mIsOpenAutomaticRoadSpliceLiveData.observe(this, object :  Observer<Boolean> {
                override fun onChanged(result: Boolean?) {
                    // A null value from the LiveData is ignored entirely: no dialog and no
                    // navigation.
                    result?.let {
                        Log.d(TAG, "mIsOpenAutomaticRoadSpliceLiveData: result $result")
                        // true means automatic splicing is on. The user is asked through a dialog
                        // instead of being sent to the splice screen directly.
                        if (result) {//自动拼接开启
                            showAutomaticRoadSpliceDialog()
                        } else {//自动拼接未开启，正常进入拼接流程
                            val intent = Intent(this@AiCalibrationHomeActivity, AVMChooseActivity::class.java);
                            startActivity(intent);
                        }
                    }
                }
            })
        }

    }

    /**
     * Single click handler for all entry buttons. Each branch either finishes the activity,
     * returns early (the AVM status check), or leaves an Intent that is started at the end. Ids
     * not listed leave intent null, and nothing happens.
     */
    fun onViewClicked(view: View) {
        // Stays null for btn_exit and for any unmatched id, which is what the null check before
        // startActivity relies on.
        var intent: Intent? = null
        when (view.id) {
            R.id.btn_exit -> {//退出
                finish()
            }
            R.id.btn_adas -> {//ADAS
                intent = Intent(this@AiCalibrationHomeActivity, Adas_choose_channel_PreviewActivity::class.java)
            }
            R.id.btn_dsm -> {//DMS
                intent = Intent(this@AiCalibrationHomeActivity, Dsm_choose_channel_PreviewActivity::class.java)
            }
            R.id.btn_driver_regist -> {//驾驶员注册
                intent = Intent(this@AiCalibrationHomeActivity, DriverRegist_PreviewActivity::class.java)
            }
            R.id.btn_4_dots -> {
                // Both global blind-spot flags on Constant are cleared before launching, so the
                // dots flow always starts with both false whatever an earlier flow set them to.
                Constant.OnlyShowFrontBlindSpot=false;
                Constant.OnlyShowBackBlindSpot=false;
                intent = Intent(this@AiCalibrationHomeActivity, CommonCalibrateModePreviewActivity::class.java)
                // PARAM_CLASS carries the fully qualified class name as a String, so the shared
                // preview screen receives the final calibration screen by name instead of by
                // direct reference.
                intent.putExtra("PARAM_CLASS", DotsCalibrationActivity::class.java.name)
            }
            // These four share one preview Intent, and the inner when only adds per-button extras.
            // PARAM_UEY is attached for c27 (10000) and bus parking (19) but not for c28 or sc.
            R.id.btn_c27, R.id.btn_c28, R.id.btn_bus_parking, R.id.btn_sc -> {
                intent = Intent(this@AiCalibrationHomeActivity, CommonCalibrateModePreviewActivity::class.java)
                when (view.id) {
                    R.id.btn_c27 -> {
                        intent.putExtra("PARAM_UEY", 10000)
                        intent.putExtra("PARAM_CLASS", C27CalibrationActivity::class.java.name)
                    }
                    R.id.btn_c28 -> {
                        intent.putExtra("PARAM_CLASS", C28CalibrationActivity::class.java.name)
                    }
                    R.id.btn_bus_parking -> {
                        intent.putExtra("PARAM_CLASS", BusParkingCalibrationActivity::class.java.name)
                        intent.putExtra("PARAM_UEY", 19)
                    }
                    // The sc entry sets no PARAM_CLASS. It passes HIDE_NEXT_BUTTON as the Int 1
                    // and PARAM_SHOW_CHANGE_MODE as true instead.
                    R.id.btn_sc -> {
                        intent.putExtra("HIDE_NEXT_BUTTON", 1)
                        intent.putExtra("PARAM_SHOW_CHANGE_MODE", true)
                    }
                }
            }
            R.id.btn_dsc -> {
                intent = Intent(this@AiCalibrationHomeActivity, CommonCalibrateModePreviewActivity::class.java)
                intent.putExtra("PARAM_CLASS", DSC_DriverPositionActivity::class.java.name)
                // DSC is the only entry that sets PARAM_GET_CHANNEL_MODE, with the value 0,
                // alongside PARAM_UEY 29.
                intent.putExtra("PARAM_GET_CHANNEL_MODE", 0);
                intent.putExtra("PARAM_UEY", 29)
            }
            R.id.btn_yuntai -> {//三脚架
                intent = Intent(this@AiCalibrationHomeActivity, Yuntai_PreviewActivity::class.java)
            }
            R.id.btn_bsd -> {//BSD
                intent = Intent(this@AiCalibrationHomeActivity, Bsd_1_ChooseActivity::class.java)
            }
            R.id.btn_huanwei -> {//环卫车
                intent = Intent(this@AiCalibrationHomeActivity, CommonCalibrateModePreviewActivity::class.java);
                intent.putExtra("PARAM_CLASS", HuanweiCalibrationHomeActivity::class.java.name)
            }
            R.id.btn_1062_c28 -> {
                intent = Intent(this@AiCalibrationHomeActivity, CommonCalibrateModePreviewActivity::class.java);
                intent.putExtra("PARAM_CLASS", C28_1062_CalibrationActivity::class.java.name)
            }
            R.id.btn_avm -> {//全景
                // With the automatic splice check enabled, the click only requests the status and
                // returns. Navigation happens later in the LiveData observer from doBusiness, so
                // intent stays null on this path.
                if (VersionManager.preview_showAVMCalibrate_by_automaticRoadSpliceCheck) {
                    mViewModel.getAutomaticRoadSpliceStatus();
                    return;
                }
                intent = Intent(this@AiCalibrationHomeActivity, AVMChooseActivity::class.java);
            }
            R.id.btn_bsd_articulated -> {//铰接车BSD
                intent = Intent(this@AiCalibrationHomeActivity, Bsd_1_ChooseActivity_Articulated::class.java)
            }
            // Builds the Intent as the value of the when expression. The else branch repeats the
            // C53 target, but in practice only btn_c53 or btn_c46 reach this code.
            R.id.btn_c53, R.id.btn_c46 -> {//C53   //c46
                intent = when (view.id) {
                    R.id.btn_c53 -> {
                        Intent(this@AiCalibrationHomeActivity, C53BsdChooseActivity::class.java);
                    }

                    R.id.btn_c46 -> {
                        Intent(this@AiCalibrationHomeActivity, C46BsdChooseActivity::class.java);
                    }
                    else -> {
                        Intent(this@AiCalibrationHomeActivity, C53BsdChooseActivity::class.java);
                    }
                }
            }
            // All three start from the steel channel preview with a different PARAM_CLASS. The
            // stand variant below replaces that Intent entirely.
            R.id.btn_c34, R.id.btn_jp_forget, R.id.btn_stand_forget -> {
                intent = Intent(this@AiCalibrationHomeActivity, JpSteelChooseChannelPreviewActivity::class.java)
                when (view.id) {
                    R.id.btn_c34 -> {
                        intent.putExtra("PARAM_CLASS", C34CalibrationActivity::class.java.name)
                    }
                    R.id.btn_jp_forget -> {
                        intent.putExtra("PARAM_CLASS", Jp8DotLostCalibrationActivity::class.java.name)
                    }
                    R.id.btn_stand_forget -> {
                        // Discards the Intent built above, so the stand flow opens
                        // JpChooseChannelPreviewStandActivity instead of
                        // JpSteelChooseChannelPreviewActivity.
                        intent = Intent(this@AiCalibrationHomeActivity, JpChooseChannelPreviewStandActivity::class.java)
                        intent.putExtra("PARAM_CLASS", Jp8DotLostCalibrationStandActivity::class.java.name)
                    }
                }
            }
            R.id.btn_warehouse_door -> {//库门
                intent = Intent(this@AiCalibrationHomeActivity, CommonCalibrateModePreviewActivity::class.java)
                intent.putExtra("PARAM_CLASS", WarehouseDoorActivity::class.java.name)
            }
            R.id.btn_essa, R.id.btn_essb -> {//ESSA
                intent = Intent(this@AiCalibrationHomeActivity, EssaEssbCalibrationActivity::class.java)
                // One screen serves both entries. IS_ESSA is true for btn_essa and false for
                // btn_essb, derived from the clicked id.
                intent.putExtra("IS_ESSA", view.id == R.id.btn_essa)
            }
            // The Z5 warehouse door entry adds PARAM_IS_Z5 true and PARAM_UEY 69 to the shared
            // preview, unlike the plain warehouse door entry above it.
            R.id.btn_z5 -> {
                intent = Intent(this@AiCalibrationHomeActivity, CommonCalibrateModePreviewActivity::class.java)
                intent.putExtra("PARAM_UEY", 69)
                intent.putExtra("PARAM_CLASS", Z5WarehouseDoorActivity::class.java.name)
                intent.putExtra("PARAM_IS_Z5", true)
            }
        }
        // Only branches that built an Intent reach startActivity; exit already finished, and the
        // AVM status path returned earlier.
        if (null != intent) {
            startActivity(intent)
        }
    }

    /**
     * Reached only when the splice status observer receives true. It replaces whatever dialog
     * instance the commonDialog field held before.
     */
    private fun showAutomaticRoadSpliceDialog() {
        commonDialog = FragmentCommonDialog.newInstance(true)
        // Confirming dismisses the dialog and asks the view model to turn automatic splicing off.
        // This method does not itself open AVMChooseActivity.
        commonDialog.setOnOKListener(object : FragmentCommonDialog.onOkListener {
            override fun okListener() {
                commonDialog.dismiss()
                mViewModel.closeAutomaticRoadSplice()
            }
        })
        // Cancelling only dismisses, leaving the splice setting as it was and not navigating
        // anywhere.
        commonDialog.setOnCancelListener(object : FragmentCommonDialog.onCancelListener {
            override fun cancelListener() {
                commonDialog.dismiss()
            }
        })
        commonDialog.setTitle(getString(R.string.message))
        commonDialog.setContent(getString(R.string.automatic_road_splice_desc))
        // Shown through the support FragmentManager under the tag "commonDialog".
        commonDialog.show(supportFragmentManager, "commonDialog")
    }

}
