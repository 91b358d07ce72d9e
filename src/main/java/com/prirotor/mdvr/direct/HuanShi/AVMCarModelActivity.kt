/*
 * Shows the vehicle models a connected device offers and lets the user pick one. On start,
 * doBusiness registers this activity for device messages, builds the image map and asks
 * AVMViewModel for the model list, with progress shown. Device replies arrive in deviceMsgCallback
 * as UTF-8 JSON. A TYPE 0 reply rebuilds the radio group on the UI thread and preselects the
 * current model. A TYPE 1 reply toasts whether the set request succeeded. Checking a button swaps
 * the preview image, and the set button sends the checked button's tag; the callback is
 * unregistered in onDestroy.
 */
package com.prirotor.mdvr.direct.HuanShi

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.seldetor.video.biz.BaseBiz
import com.symetia.netdevice.STNetDeviceCallback
import com.symetia.netdevice.devtype.STNetDevMsgType
import com.prirotor.mdvr.direct.AVMViewModel
import com.prirotor.mdvr.direct.R
import com.prirotor.mdvr.direct.calibrate.AIbaseActivity
import java.nio.charset.Charset
import java.util.Locale
import kotlinx.android.synthetic.main.activity_avm_car_model.*
import org.json.JSONException
import org.json.JSONObject

class AVMCarModelActivity : AIbaseActivity(), STNetDeviceCallback {
    private val TAG = AVMCarModelActivity::class.java.simpleName
    private val avmViewModel: AVMViewModel by lazy {
        ViewModelProviders.of(this).get(AVMViewModel::class.java)
    }
    /**
     * Keys are lowercase model names, because the check listener looks up the lowercased tag. A
     * name with no key here shows a transparent image.
     */
    private lateinit var mCarModelMap: HashMap<String, Int>
    override fun bindLayout(): Int {
        return R.layout.activity_avm_car_model
    }

    override fun initViews(vararg views: View?) {
        btn_back.setOnClickListener {
            finish()
        }
        btn_exit.setOnClickListener {
            toHome(this)
        }
        btn_set.setOnClickListener {
            // Scans every child, including divider Views, which fail the RadioButton check. Only a
            // checked button sends a request, so with nothing checked no request goes out.
            for (childIndex in 0..rg_models.getChildCount() - 1) {
                var raido = findViewById<RadioGroup>(R.id.rg_models)
                    .getChildAt(childIndex);
                if (raido is RadioButton) {
                    if (raido.isChecked)
                        // The tag holds the device's list name exactly as received, so that same
                        // string is sent back.
                        setCarModel(raido.tag.toString())
                }
            }
        }
    }

    override fun doBusiness(mContext: Context?) {
        // Registering before getCarModel lets the reply to the query reach this activity.
        BaseBiz.registerDevMsgCallback(this)
        // The map has to be filled before initListView's check listener reads it; a lateinit read
        // before that would throw.
        initCarModelSrc()
        getCarModel()
    }

    private fun initCarModelSrc() {
        mCarModelMap = HashMap()
        mCarModelMap.put("bus", R.drawable.car_model_bus)
        mCarModelMap.put("dump_truck", R.drawable.car_model_dump_truck)
        mCarModelMap.put("sanitation_truck", R.drawable.car_model_sanitation_truck)
        mCarModelMap.put("school_bus", R.drawable.car_model_school_bus)
        mCarModelMap.put("taxi", R.drawable.car_model_taxi)
        mCarModelMap.put("truck", R.drawable.car_model_truck)
        mCarModelMap.put("truck_mixer", R.drawable.car_model_truck_mixer)
        mCarModelMap.put("tank_truck", R.drawable.car_model_oil_tanker)
        mCarModelMap.put("port_vehicle", R.drawable.port_vehicle)
        mCarModelMap.put("pickup_truck", R.drawable.pickup_truck)
        mCarModelMap.put("forklift", R.drawable.forklift_car)
    }

    /**
     * Matches case-insensitively under the default locale. Unknown names fall through to else and
     * are shown unchanged, so "van" is titled "van".
     */
    private fun getTitle(str: String): String {
        var title = str
        when (str.lowercase(Locale.getDefault())) {
            "bus" -> {
                title = resources.getString(R.string.car_model_bus)
            }
            "sanitation_truck" -> {
                title =
                    resources.getString(R.string.car_model_sanitation_truck)
            }
            "school_bus" -> {
                title = resources.getString(R.string.car_model_school_bus)
            }
            "taxi" -> {
                title = resources.getString(R.string.car_model_taxi)
            }
            "truck" -> {
                title = resources.getString(R.string.car_model_truck)
            }
            "truck_mixer" -> {
                title = resources.getString(R.string.car_model_truck_mixer)
            }
            "tank_truck" -> {
                title = resources.getString(R.string.car_model_tank_truck)
            }
            "dump_truck" -> {
                title = resources.getString(R.string.car_model_dump_truck)
            }
            "pickup_truck" -> {
                title = resources.getString(R.string.Pickup_Truck)
            }
            "port_vehicle" -> {
                title = resources.getString(R.string.Port_vehicle)
            }
            "forklift" -> {
                title = resources.getString(R.string.forklift_model)
            }
            else -> {

            }
        }
        return title

    }

    /**
     * Written on the callback thread before initListView is posted. It doubles as a radio button
     * id, because each button's id is its list index.
     */
    private var mCarModelIndex = 0
    private fun initListView(list: List<String>) {
        rg_models.removeAllViews()
        // Each item adds a button and then a 2-pixel divider, so the button for index i sits at
        // child 2i.
        for (index in list.indices) {
            var item = list[index]
            val view: View = View(this)
            val layoutInflater = LayoutInflater.from(this)
            val radioButton = layoutInflater.inflate(
                R.layout.item_radiobutton,
                rg_models, false
            ) as RadioButton
            radioButton.id = index
            radioButton.text = getTitle(item)
            radioButton.tag = item
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 2
            )
            view.setBackgroundResource(R.drawable.profile_left_divide_default)
            rg_models.addView(radioButton)
            rg_models.addView(view)
        }
        // Drops the trailing divider so no line follows the last button.
        if (rg_models.childCount > 0) {
            rg_models.removeViewAt(rg_models.childCount - 1)
        }
        // The listener is attached before check() so the preselected button also loads its image.
        rg_models.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<View>(checkedId)
            val radioButton = rb as? RadioButton ?: return@setOnCheckedChangeListener
            if (radioButton.isChecked) {
                var src = mCarModelMap[radioButton.tag.toString().lowercase(Locale.getDefault())]
                if (null != src) {
                    img_model.setImageResource(src!!)
                } else {
                    img_model.setImageResource(R.color.transparent)
                }

            }
        }
        // If CURMODEL matched no name, the index left from earlier is checked, which is 0 (the
        // first button) on first load. For an empty list no view has that id.
        rg_models.check(
            mCarModelIndex
        )
    }

    private fun getCarModel() {
        showProgress()
        avmViewModel.getCarModelList()
    }

    private fun setCarModel(model: String) {
        showProgress()
        avmViewModel.setCarModel(model)
    }

    override fun deviceMsgCallback(
        msgType: STNetDevMsgType?,
        data: ByteArray?,
        length: Int,
        errorType: Int
    ) {

        // Null data is dropped. Otherwise the whole array is decoded, whatever length says.
        if (null == data) return

        val msg = String(data!!, 0, data.size, Charset.forName("utf-8"))
        // Malformed JSON is caught and ignored, so the progress indicator stays visible.
        try {
            val json = JSONObject(msg)
            // Only UPEVENTSTATUS messages that carry PARAM.VEHMODEL get past here; any other
            // message returns before progress is dismissed.
            if ("UPEVENTSTATUS" == json.optString("KEY")) {
                val param: JSONObject? = json.optJSONObject("PARAM")
                if (null == param) return
                val vehicleModel: JSONObject? = param.optJSONObject("VEHMODEL")
                if (null == vehicleModel) return
                runOnUiThread { dismissProgress() }
                val type = vehicleModel.optInt("TYPE")
                // TYPE 0 answers the list query and TYPE 1 answers a set request. Any other value
                // only dismisses progress.
                if (type == 0) {
                    //query
                    var model = vehicleModel.optString("CURMODEL")
                    // Without LIST the method returns and the current buttons stay as they are.
                    var jsonArray = vehicleModel.optJSONArray("LIST") ?: return
                    var list = ArrayList<String>()
                    for (index in 0..jsonArray.length() - 1) {
                        var name = jsonArray.optString(index)
                        list.add(name)
                        // If a name repeats in LIST, the last matching index wins.
                        if (model == name) {
                            mCarModelIndex = index
                        }
                    }
                    runOnUiThread { initListView(list) }

                } else if (type == 1) {
                    //set
                    val status: Int = vehicleModel.optInt("STATUS")
                    runOnUiThread {
                        dismissProgress()
                        if (status != 0) {
                            showToast(getString(R.string.setting_serverparam_prompt_fail))
                        } else {
                            showToast(getString(R.string.setting_serverparam_prompt_success))
                        }
                    }

                }
            }
        } catch (e: JSONException) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters so the device layer stops delivering messages to this destroyed activity.
        BaseBiz.unRegisterDevMsgCallback(this)
    }
}
