/*
 * A dialog for editing five integer parameters (la, lb, lc, da, db) in either centimetres or
 * inches, backed by Z5WarehouseViewModel. On creation it wires the buttons, subscribes to three
 * LiveData results, shows the cm ranges and asks the view model for the stored parameters. A
 * loaded or default entity comes back through an observer and setModelData fills the fields and
 * unit. OK validates each field against the range table for the chosen unit before sending the
 * entity. The save result shows a toast and closes the dialog.
 */
package com.prirotor.mdvr.direct.calibrate.z5warehouse_door

import android.annotation.SuppressLint
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import com.symetia.sdk2.ApplicationHolder
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.common.ErrorCode
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment
import com.prirotor.mdvr.direct.util.ToastUtils

/**
 * Unit switches convert the entered numbers in place, so the fields always hold values in the unit
 * shown by the radio buttons.
 */
class DialogFragmentZ5WareHouse : BaseDialogFragment() {

    private lateinit var rootView: View

    /**
     * Scoped to this fragment, and created on first access in observeData.
     */
    private val viewModel: Z5WarehouseViewModel by lazy {
        ViewModelProviders.of(this).get(Z5WarehouseViewModel::class.java)
    }

    /**
     * Replaced by every entity that setModelData loads. OK then overwrites its five values and
     * unit and sends this same object.
     */
    private var mEntity: Z5WarehouseViewModel.WarehouseZ5Entity = Z5WarehouseViewModel.WarehouseZ5Entity()

    //参数编辑栏
    private lateinit var mEditTexts: ArrayList<EditText>
    //参数范围
    private lateinit var mTextViewRanges: ArrayList<TextView>
    //选择的单位，0：cm，1：inch
    private var mChooseUnit: Int = 0
    //参数范围：cm
    private val mParamRangeCM: Array<IntArray> = arrayOf(
            intArrayOf(300, 2000),
            intArrayOf(150, 400),
            intArrayOf(150, 400),
            intArrayOf(300, 2000),
            intArrayOf(150, 400)
    )
    //参数范围：Inch
    private val mParamRangeInch: Array<IntArray> = arrayOf(
            intArrayOf(120, 790), //120inch ~ 790inch
            intArrayOf(60, 160),
            intArrayOf(60, 160),
            intArrayOf(120, 790),
            intArrayOf(60, 160)
    )

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.DialogStyle)
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.z5warehouse_door_dialog, null)
        dialog.setContentView(rootView)
        // The dialog cannot be cancelled by back or an outside tap. It closes only through the
        // cancel button or a save result.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        //进行弹窗大小的设置
        val window = dialog.window!!
        val layoutParams = window.attributes
        val widthPixels = resources.displayMetrics.widthPixels
        val heightPixels = resources.displayMetrics.heightPixels
        // The multiply happens before the integer divide, so a 1080-pixel width gives 864.
        layoutParams.width = (widthPixels * 4 / 5)
        layoutParams.height = (heightPixels * 4 / 5)
        dialog.window!!.attributes = layoutParams
        // The order here (la, lb, lc, da, db) must match mTextViewRanges and the rows of both
        // range tables, because all of them are read by the same index.
        mEditTexts = arrayListOf(
                rootView.findViewById(R.id.et_la),
                rootView.findViewById(R.id.et_lb),
                rootView.findViewById(R.id.et_lc),
                rootView.findViewById(R.id.et_da),
                rootView.findViewById(R.id.et_db)
        )
        mTextViewRanges = arrayListOf(
                rootView.findViewById(R.id.tv_la_range),
                rootView.findViewById(R.id.tv_lb_range),
                rootView.findViewById(R.id.tv_lc_range),
                rootView.findViewById(R.id.tv_da_range),
                rootView.findViewById(R.id.tv_db_range)
        )
        rootView.findViewById<RadioButton>(R.id.checkBox_cm).setOnClickListener {
            // Re-selecting the current unit returns here, so values are not converted a second
            // time.
            if (mChooseUnit == 0) {
                return@setOnClickListener
            }
            mChooseUnit = 0
            // mChooseUnit is already the new unit when changeUnitValue runs, which is how that
            // method picks the direction of the conversion.
            changeUnitValue()
            setUnitRange()
        }
        rootView.findViewById<RadioButton>(R.id.checkBox_inch).setOnClickListener {
            if (mChooseUnit == 1) {
                return@setOnClickListener
            }
            mChooseUnit = 1
            changeUnitValue()
            setUnitRange()
        }
        rootView.findViewById<ImageButton>(R.id.tv_la_image).setOnClickListener {
            ToastUtils.getInstance().showCustomToast(context, resources.getString(R.string.z5_la), -1)
        }
        rootView.findViewById<ImageButton>(R.id.tv_lb_image).setOnClickListener {
            ToastUtils.getInstance().showCustomToast(context, resources.getString(R.string.z5_lb), -1)
        }
        rootView.findViewById<ImageButton>(R.id.tv_lc_image).setOnClickListener {
            ToastUtils.getInstance().showCustomToast(context, resources.getString(R.string.z5_lc), -1)
        }
        rootView.findViewById<ImageButton>(R.id.tv_da_image).setOnClickListener {
            ToastUtils.getInstance().showCustomToast(context, resources.getString(R.string.z5_da), -1)
        }
        rootView.findViewById<ImageButton>(R.id.tv_db_image).setOnClickListener {
            ToastUtils.getInstance().showCustomToast(context, resources.getString(R.string.z5_db), -1)
        }
        rootView.findViewById<Button>(R.id.common_ok_btn)?.setOnClickListener {
            // After checkParam passes, every field parses as an Int, so the toInt calls below
            // cannot throw.
            if (!checkParam()) return@setOnClickListener
            mEntity.la = rootView.findViewById<EditText>(R.id.et_la).text.toString().toInt()
            mEntity.lb = rootView.findViewById<EditText>(R.id.et_lb).text.toString().toInt()
            mEntity.lc = rootView.findViewById<EditText>(R.id.et_lc).text.toString().toInt()
            mEntity.da = rootView.findViewById<EditText>(R.id.et_da).text.toString().toInt()
            mEntity.db = rootView.findViewById<EditText>(R.id.et_db).text.toString().toInt()
            mEntity.unit = mChooseUnit

            // The outcome arrives later through liveData_setWarehouseParamResult in observeData.
            viewModel.setWareHouseParam(mEntity)
        }
        rootView.findViewById<Button>(R.id.common_default_btn).setOnClickListener {
            // Defaults come back through liveData_getDefaultWarehouseParamResult and fill the form
            // the same way a normal load does.
            viewModel.queryDeafaultWareHouseParam()
        }
        rootView.findViewById<Button>(R.id.common_cancel_btn)?.setOnClickListener {
            dialog.dismiss()
        }

        observeData()

        // Shows the cm ranges until a loaded entity sets the unit.
        setUnitRange()
        viewModel.queryWareHouseParam()
        initViews()
        return dialog
    }

    /**
     * Checks the fields in order and stops at the first one that fails. For example, in inches an
     * la of 100 is below 120, so la gets the error and false is returned.
     */
    private fun checkParam(): Boolean {
        mEditTexts.forEachIndexed { index, editText ->
            val min = if (mChooseUnit == 0) mParamRangeCM[index][0] else mParamRangeInch[index][0]
            val max = if (mChooseUnit == 0) mParamRangeCM[index][1] else mParamRangeInch[index][1]
            // An empty field fails without setting an error on the field.
            if (editText.text.isEmpty()) return false
            val value = editText.text.toString().toIntOrNull()
            if (value == null) {
                editText.error = getString(R.string.invalid_value)
                return false
            }
            // Both bounds are inclusive, so 300 and 2000 are valid cm values for la.
            if (value in min..max) return@forEachIndexed
            editText.error = getString(R.string.invalid_value)
            return false
        }
        return true
    }

    private fun setUnitRange() {
        mEditTexts.forEachIndexed { index, _ ->
            val min = if (mChooseUnit == 0) mParamRangeCM[index][0] else mParamRangeInch[index][0]
            val max = if (mChooseUnit == 0) mParamRangeCM[index][1] else mParamRangeInch[index][1]
            // For la in cm the label reads "(300-2000)" followed by the cm string resource.
            mTextViewRanges[index].text = "($min-$max) ${getString(if (mChooseUnit == 0) R.string.cm else R.string.inches)}"
        }
    }

    // Converts each entered value to the newly chosen unit, clamped to that unit's range
    private fun changeUnitValue() {
        // A field that does not parse as an Int is left unchanged.
        mEditTexts.forEachIndexed { index, editText ->
            val value = editText.text.toString().toIntOrNull() ?: return@forEachIndexed
            // Unit 0 means the values are going from inches to cm, so they are multiplied by 2.54.
            // Either way the result is clamped to the new unit's range. For example, la 100 inch
            // gives 254 cm, which is raised to 300. An lb of 200 cm gives 78.74 inch, which is
            // inside 60..160.
            val newValue = if (mChooseUnit == 0) {
                (value * 2.54f)
                        .let { val min = mParamRangeCM[index][0]; val max = mParamRangeCM[index][1]; if (it < min) min.toFloat() else if (it > max) max.toFloat() else it }
            } else {
                (value / 2.54f)
                        .let { val min = mParamRangeInch[index][0]; val max = mParamRangeInch[index][1]; if (it < min) min.toFloat() else if (it > max) max.toFloat() else it }
            }
            // Adding 0.5 before truncation rounds half up, so 78.74 shows as 79. The clamp keeps
            // the value positive, so truncation behaves as rounding.
            editText.setText((newValue + 0.5).toInt().toString())
        }
    }

    private fun observeData() {
        // Each observer sets its LiveData back to null after handling it, so a result is used only
        // once. The null check ignores the notification that this reset itself causes.
        viewModel.liveData_getWarehouseParamResult.observe(this, Observer {
            if (it == null) return@Observer
            setModelData(it)
            viewModel.liveData_getWarehouseParamResult.value = null
        })
        viewModel.liveData_getDefaultWarehouseParamResult.observe(this, Observer {
            if (it == null) return@Observer
            setModelData(it)
            viewModel.liveData_getDefaultWarehouseParamResult.value = null
        })
        viewModel.liveData_setWarehouseParamResult?.observe(this, Observer {
            if (it == null) return@Observer
            // A code of 0 means success. Any other code is turned into a message by
            // ErrorCode.parseCode.
            if (it == 0) {
                Toast.makeText(ApplicationHolder.getApplication(), R.string.green_drive_save_success, Toast.LENGTH_SHORT).show()
            } else {
                val msg = ErrorCode.parseCode(it)
                Toast.makeText(ApplicationHolder.getApplication(), msg, Toast.LENGTH_SHORT).show()
            }
            viewModel.liveData_setWarehouseParamResult?.value = null
            // The dialog closes after any save result, whether it succeeded or failed.
            dialog!!.dismiss()
        })
    }

    /**
     * The values are shown as they are stored, in the model's own unit. Setting isChecked does not
     * fire the click listeners, so no conversion runs.
     */
    private fun setModelData(model: Z5WarehouseViewModel.WarehouseZ5Entity) {
        mEntity = model
        rootView.findViewById<EditText>(R.id.et_la)?.let { it.setText(model.la.toString()) }
        rootView.findViewById<EditText>(R.id.et_lb)?.let { it.setText(model.lb.toString()) }
        rootView.findViewById<EditText>(R.id.et_lc)?.let { it.setText(model.lc.toString()) }
        rootView.findViewById<EditText>(R.id.et_da)?.let { it.setText(model.da.toString()) }
        rootView.findViewById<EditText>(R.id.et_db)?.let { it.setText(model.db.toString()) }
        mChooseUnit = model.unit
        if (model.unit == 0) {
            rootView.findViewById<RadioButton>(R.id.checkBox_cm)?.let { it.isChecked = true }
        } else {
            rootView.findViewById<RadioButton>(R.id.checkBox_inch)?.let { it.isChecked = true }
        }
        // Refreshes the range labels to the unit that was just loaded.
        setUnitRange()
    }

    private fun initViews() {
    }
}
