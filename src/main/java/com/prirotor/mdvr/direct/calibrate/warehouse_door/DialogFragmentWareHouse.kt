/*
 * Shows a dialog that cannot be cancelled, for editing warehouse door calibration values:
 * distance, height, width and a unit choice. When created, it inflates the layout, sizes the
 * window, wires the OK and Cancel buttons, starts observing the view model's two LiveData results
 * and then requests the stored values. A query result fills the fields and replaces mEntity. OK
 * parses the fields back into mEntity and passes it to the view model, and the save result shows a
 * toast and closes the dialog. Each observer sets its LiveData back to null after handling it, and
 * null values are ignored.
 */
package com.prirotor.mdvr.direct.calibrate.warehouse_door

import android.annotation.SuppressLint
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast

import com.symetia.sdk2.ApplicationHolder
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment

class DialogFragmentWareHouse : BaseDialogFragment() {


    /**
     * Scoped to this fragment and created on first use, which is the observeData call during
     * onCreateDialog.
     */
    private val viewModel: WarehouseViewModel by lazy {
        ViewModelProviders.of(this).get(WarehouseViewModel::class.java)
    }


    /**
     * Replaced by setModelData when stored values arrive, and updated one field at a time when OK
     * is pressed.
     */
    private var mEntity = WarehouseViewModel.WarehouseEntity()

    private lateinit var mRootView: View


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.DialogStyle)

        @SuppressLint("InflateParams")
        val rootView = LayoutInflater.from(context).inflate(R.layout.warehouse_door_dialog, null)
        this.mRootView = rootView
        dialog.setContentView(rootView)
        dialog.setCancelable(false)
        // Both the dialog flag and the fragment flag are set, so the back key and outside touches
        // do not close it; only Cancel or a save result does.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window!!
        val layoutParams = window.attributes
        // The window uses two thirds of the screen width and four fifths of its height, so a
        // 1920x1080 screen gives 1280x864.
        layoutParams.width = resources.displayMetrics.widthPixels * 2 / 3
        layoutParams.height = resources.displayMetrics.heightPixels * 4 / 5
        dialog.window!!.attributes = layoutParams

        mRootView.findViewById<Button>(R.id.common_ok_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {
                    // toInt throws NumberFormatException on empty or non-numeric text, and the
                    // catch then skips the save. Fields parsed before the failure stay written to
                    // mEntity, so a valid distance with an empty height updates the distance but
                    // sends nothing.
                    mEntity.distance = mRootView?.findViewById<EditText>(R.id.edit_distance)?.text.toString().toInt()
                    mEntity.height = mRootView?.findViewById<EditText>(R.id.edit_height)?.text.toString().toInt()
                    mEntity.width = mRootView?.findViewById<EditText>(R.id.edit_width)?.text.toString().toInt()
                    // 0: centimetres, 1: inches
                    mEntity.unit = if (mRootView?.findViewById<RadioButton>(R.id.checkBox_cm)?.isChecked == true) {
                        0
                    } else {
                        1
                    }
                    // The outcome arrives later through liveData_setWarehouseParamResult.
                    viewModel?.setWareHouseParam(mEntity)
                }catch (throwable: NumberFormatException){
                    // invalid input is ignored and nothing is saved
                }
            }
        })

        mRootView.findViewById<Button>(R.id.common_cancel_btn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dialog.dismiss()
            }
        })
        // Observers are registered before the query so that the loaded values are received.
        observeData()
        viewModel?.queryWareHouseParam()
        initViews()
        return dialog
    }

    private fun observeData() {
        viewModel?.liveData_getWarehouseParamResult?.observe(this, object : Observer<WarehouseViewModel.WarehouseEntity> {
            override fun onChanged(t: WarehouseViewModel.WarehouseEntity?) {
                if (t == null) return
                setModelData(t)
                viewModel?.liveData_getWarehouseParamResult?.value = null

            }
        })
        viewModel?.liveData_setWarehouseParamResult?.observe(this, object : Observer<Int> {
            override fun onChanged(ret: Int?) {
                if (ret == null) return
                // Code 0 means success and any other code shows the failure text; the dialog
                // closes in both cases.
                val tipStr = if (ret == 0) {
                    getString(R.string.green_drive_save_success)
                } else {
                    getString(R.string.save_failed)
                }
                Toast.makeText(ApplicationHolder.application, tipStr, Toast.LENGTH_SHORT).show()
                viewModel?.liveData_setWarehouseParamResult?.value = null
                dialog!!.dismiss()
            }
        })
    }


    private fun initViews() {


    }



    private fun setModelData(t: WarehouseViewModel.WarehouseEntity) {
        mEntity = t
        mRootView?.findViewById<EditText>(R.id.edit_distance)?.setText(t.distance.toString())
        mRootView?.findViewById<EditText>(R.id.edit_height)?.setText(t.height.toString())
        mRootView?.findViewById<EditText>(R.id.edit_width)?.setText(t.width.toString())
        // A unit of 0 checks centimetres, and any other value checks inches.
        if (t.unit == 0) {
            mRootView?.findViewById<RadioButton>(R.id.checkBox_cm)?.isChecked = true
        } else {
            mRootView?.findViewById<RadioButton>(R.id.checkBox_inch)?.isChecked = true
        }

    }

}
