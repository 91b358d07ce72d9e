/*
 * Shows a dialog that reads a speed, asks GeneralImpl to enter acceptance mode with it, stores the
 * mode flag in shared preferences, and then shows a floating overlay with the speed. The OK
 * handler drives the whole flow. The overlay appears at once when checkFloatingPermission returns
 * true; otherwise onActivityResult shows it after a result code of 100 once drawing over other
 * apps is allowed.
 */
package com.prirotor.mdvr.direct.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.symetia.sdk2.ApplicationHolder
import com.symetia.sdk2.biz.GeneralImpl
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.common.ErrorCode
import com.prirotor.mdvr.direct.databinding.AcceptmodeDialogBinding
import com.prirotor.mdvr.direct.databinding.AcceptmodeFloatingWindowBinding
import com.prirotor.mdvr.direct.util.FloatingWindowManager
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil

class FragmentAcceptModeDialog : BaseDialogFragment() {

    val general: GeneralImpl = GeneralImpl.getInstance()
    /**
     * Holds the last confirmed speed; 50 stays only if no valid number is ever confirmed.
     */
    var mSpeed = 50
    var windowmanager: WindowManager? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.MyDialogStyle)
        val dialogBinding = AcceptmodeDialogBinding.inflate(activity!!.layoutInflater)
        dialogBinding.commonTitle.setText(R.string.acceptance)

        dialogBinding.commonCancelBtn.setOnClickListener {
            dismiss()
        }
        dialogBinding.commonOkBtn.setOnClickListener {
            // Empty or non-numeric input leaves the dialog open and does nothing, so "5a" is
            // ignored.
            if (dialogBinding.textSpeed.text.toString().toIntOrNull() == null) {
                return@setOnClickListener
            }
            mSpeed = dialogBinding.textSpeed.text.toString().toInt()
            val code = general.enterAcceptanceMode(mSpeed)
            // Both 0 and NOT_SUPPORT_FUNCTION count as success and store the flag. Any other code
            // shows its ErrorCode.parseCode message as a toast and closes the dialog.
            if (0 != code && ErrorCode.NOT_SUPPORT_FUNCTION.code != code) {
                Toast.makeText(
                    context,
                    getString(ErrorCode.parseCode(code)),
                    Toast.LENGTH_SHORT
                ).show()
                dismiss()
                return@setOnClickListener
            } else {
                val sp =
                    SharedPreferencesUtil.getInstance(context)
                sp.isInAcceptanceMode = true
            }
            // The overlay setup below runs only when the mode was entered.
            var binding: AcceptmodeFloatingWindowBinding = AcceptmodeFloatingWindowBinding.inflate(layoutInflater)

            binding.textSpeed.text = mSpeed.toString()
            // The view and click block are handed to the manager before any show call, because
            // showFloatingView, here and in onActivityResult, takes no view argument.
            FloatingWindowManager.setClickBlock { }
            FloatingWindowManager.setFLOATING_VIEW(binding.root)
            if (FloatingWindowManager.checkFloatingPermission(
                    activity!!,
                    getString(R.string.float_window_tip)
                )
            ) {
                FloatingWindowManager.showFloatingView(FloatingWindowManager.Position.CENTER)
            }
            // The dialog closes whether or not the overlay could be shown yet.
            dismiss()

        }
        dialog.setContentView(dialogBinding.root)

        val dialogWindow = dialog.window
        val lp = dialogWindow!!.attributes
        dialogWindow.setGravity(Gravity.CENTER)
        val width =
            dialogWindow.windowManager.defaultDisplay.width
        val height =
            dialogWindow.windowManager.defaultDisplay.height
        // Sizes the dialog relative to the display, so a 1280x720 screen gives 704x360.
        lp.width = (width * 0.55).toInt()
        lp.height = (height * 0.5).toInt()
        dialogWindow.attributes = lp
        // Moves focus to the speed field so typing can start at once.
        dialogBinding.textSpeed.isFocusableInTouchMode = true
        dialogBinding.textSpeed.requestFocus()
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 100 triggers the retry. Below API level M the check fails and the
        // overlay is not shown here.
        if (resultCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(
                    ApplicationHolder.application
                )
            ) {
                FloatingWindowManager.showFloatingView(FloatingWindowManager.Position.CENTER)
            }
        }
    }
}
