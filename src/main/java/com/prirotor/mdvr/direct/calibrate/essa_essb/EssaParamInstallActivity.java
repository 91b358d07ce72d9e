/*
 * Shows and edits vehicle parameter sets from the MDVR in two modes: a list of enabled vehicles
 * that can be added, edited and deleted, or, when IS_PARAM_SETTING is passed, one vehicle's IAP
 * parameters plus its ISA type and weight. doBusiness registers LiveData observers and then
 * requests the ESSX vehicle list. Each reply drives the next step: the list reply either calls
 * init() or, in parameter setting, requests the IAP and ISA parameters. A successful save asks for
 * the list again, so init() rebuilds the screen. The selected vehicle lives in mCarCurrentBean,
 * which the spinners, input views and save() all read and replace.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.symetia.ibase.base.BaseActivity;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.view.essab.MyInputView;
import com.prirotor.mdvr.direct.view.essab.MySpinnerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EssaParamInstallActivity extends BaseActivity {

    private final String TAG = "ESS逻辑";
    public static final String CAR_NAME = "CAR_NAME";
    public static final String IS_PARAM_SETTING = "IS_PARAM_SETTING";
    private EssaEssbViewModelNew mEssaEssbViewModelNew;
    private List<EssCarBean> mEssXCarBeans;

    LinearLayout llContentLay;
    ImageView mIvInstallPosition;
    MySpinnerView mSpCarName;
    MySpinnerView mSpCarType;
    MySpinnerView mSpCarWeight;
    private boolean mIsEditStatus = false;
    private boolean mIsEditForever = false;
    private boolean mIsParamSetting = false;
    private boolean mIsParamSettingOriginalCar = false;
    private boolean mIsAddCar = false;
    /**
     * Cleared by init() when no enabled vehicle can be shown; edit and delete are then refused by
     * hasPermissions().
     */
    private boolean mHasData;//用于区分数据是否有效的标志，给底部按钮控制
    private boolean mIsDelete;//标记当前保存是否为删除操作
    /**
     * Holds the vehicle to select after each reload; save() sets it to the saved name so the
     * refreshed screen keeps that vehicle selected.
     */
    private String mCurrentCarName = "";
    /**
     * Snapshot of the IAP reply as JSON, so that selecting the original vehicle again in parameter
     * setting rebuilds a fresh bean without earlier edits.
     */
    private String mCarIapBeanJson;
    private List<String> mCarNamesArr = new ArrayList<>();
    private List<String> mCarTypeArr = new ArrayList<>();
    private List<String> mCarWeightArr = new ArrayList<>();
    /**
     * Maps each listed vehicle name to its index in the full mEssXCarBeans list, not to its
     * position in mCarNamesArr; with duplicate names the last index wins.
     */
    private Map<String, Integer> mCarNamesArrMap = new HashMap<>();
    /**
     * Rebuilt by showMainView() on every refresh; save() checks and reads these views, so they
     * must match mCarCurrentBean.
     */
    private Map<EssInputViewData, MyInputView> mMyInputViews = new HashMap<>();
    private EssCarBean mCarCurrentBean;
    private int mCurrentCarNameIndex = 0;
    private EssCarBean.ISAEntity isaEntity;
    /**
     * Both ids are keys of the EssDataManager type and weight maps; they start from the bean or
     * isaEntity and change when a spinner item is picked.
     */
    private int currentSelectCarTypeId = 0;
    private int currentSelectCarWeightId = 0;
    LinearLayout llCarAction;

    @Override
    public int bindLayout() {
        return R.layout.activity_essa_param_install;
    }

    @Override
    public void initViews(View... view) {
        llContentLay.removeAllViews();
    }

    @Override
    public void doBusiness(Context mContext) {
        // Every observer below ends by resetting its LiveData to null, and each one returns early
        // on null, so a reply is handled once and not replayed when the activity observes again.
        mEssaEssbViewModelNew = ViewModelProviders.of(this).get(EssaEssbViewModelNew.class);
        if (getIntent() != null) {
            mIsParamSetting = getIntent().getBooleanExtra(IS_PARAM_SETTING, false);
            mCurrentCarName = getIntent().getStringExtra(CAR_NAME);
            if (TextUtils.isEmpty(mCurrentCarName)) mCurrentCarName = "";
        }
        mEssaEssbViewModelNew.liveData_EssX_Car.observe(this, essCarBeans -> {
            if (essCarBeans == null) {
                return;
            }
            // Keeps the whole list, disabled slots included, because indexes and slot ids used by
            // init(), save() and deletion point into it.
            mEssXCarBeans = essCarBeans;
            mCarNamesArr.clear();
            mCarNamesArrMap.clear();
            for (int i = 0; i < mEssXCarBeans.size(); i++) {
                EssCarBean tempCarBean = mEssXCarBeans.get(i);
                // A vehicle counts only when EN is 1 and it has a name; e.g. entries [EN 0, EN 1
                // "B"] give names ["B"] and map B→1.
                if (tempCarBean.getmParamEN() == 1 && !TextUtils.isEmpty(tempCarBean.getmParamVHN())) {
                    mCarNamesArr.add(tempCarBean.getmParamVHN());
                    mCarNamesArrMap.put(tempCarBean.getmParamVHN(), i);
                }
            }
            Log.d(TAG, "车辆可用的名称 mCarNamesArr = " + new Gson().toJson(mCarNamesArr));
            // In parameter setting, init() waits for the IAP reply so that mCarCurrentBean holds
            // the IAP bean before the views are built.
            if (mIsParamSetting) {//进入参数设置，先请求获取IAP参数
                mEssaEssbViewModelNew.getMDVRIAPParam();
                mEssaEssbViewModelNew.getMDVRIsaParam();

            } else {
                init();
                dismissProgress();
            }
            // postValue delivers the null later, and the null guard above ignores that call.
            mEssaEssbViewModelNew.liveData_EssX_Car.postValue(null);
        });
        mEssaEssbViewModelNew.liveData_IAP_Car.observe(this, carBean -> {
            if (carBean == null) {
                return;
            }
            mCarIapBeanJson = new Gson().toJson(carBean);
            Log.d(TAG, "获取IAP返回 mCarIapBeanJson = " + mCarIapBeanJson);
            mCarCurrentBean = carBean;
            init();
            dismissProgress();
            mEssaEssbViewModelNew.liveData_IAP_Car.postValue(null);
        });
        // Shared by both modes: in parameter setting a successful IAP save is followed by the ISA
        // save, and its own observer shows the toast and reloads.
        mEssaEssbViewModelNew.liveData_EssX_Car_Save_Result.observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result == 0) {
                if (mIsParamSetting) {//参数设置需要保存下原车全局配置信息
                    mEssaEssbViewModelNew.setMDVRIsaParam(isaEntity);
                } else {
                    Toast.makeText(this, mIsDelete ? R.string.delete_success : R.string.green_drive_save_success, Toast.LENGTH_SHORT).show();
                    mEssaEssbViewModelNew.getMDVRESSXParam();//重新获取ESSX参数刷新界面
                }
            } else {
                dismissProgress();
                Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
            }
            mEssaEssbViewModelNew.liveData_EssX_Car_Save_Result.setValue(null);
        });
        mEssaEssbViewModelNew.liveData_isa.observe(this, entity -> {
            if (entity == null) {
                return;
            }
            isaEntity = entity;
            // With this flag set, the type and weight spinners read from isaEntity rather than
            // from the vehicle bean.
            mIsParamSettingOriginalCar = true;
            refreshWT();
            mEssaEssbViewModelNew.liveData_isa.setValue(null);
        });
        mEssaEssbViewModelNew.liveData_Isa_Save_Result.observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result == 0) {
                Toast.makeText(this, R.string.green_drive_save_success, Toast.LENGTH_SHORT).show();
                mEssaEssbViewModelNew.getMDVRESSXParam();//重新获取ESSX参数刷新界面
            } else {
                dismissProgress();
                Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
            }
            mEssaEssbViewModelNew.liveData_Isa_Save_Result.setValue(null);
        });
        showProgress();
        mEssaEssbViewModelNew.getMDVRESSXParam();
    }

    /**
     * Resets per-load state but keeps mIsEditForever, so once editing has started every reload
     * opens in edit mode and the edit button stays hidden.
     */
    private void initViewStatus() {//初始化一些状态
        mCurrentCarNameIndex = 0;
        mHasData = true;
        mIsEditStatus = false;
        mIsAddCar = false;
        llContentLay.removeAllViews();
        if (!mIsEditForever) {
            findViewById(R.id.edit_param).setVisibility(View.VISIBLE);
        }
        llCarAction.setVisibility(mIsParamSetting ? View.INVISIBLE : View.VISIBLE);
        mSpCarName.switchDefSpinnerStatus();
    }

    private void init() {
        initViewStatus();
        // No name was requested and no vehicle is enabled: parameter setting still shows the IAP
        // bean, while list mode falls through to the empty placeholder below.
        if (TextUtils.isEmpty(mCurrentCarName) && mCarNamesArr.size() == 0) {
            if (mIsParamSetting) {
                mHasData = true;
                mCurrentCarName = "";
            } else {
                mHasData = false;
                mCarCurrentBean = null;
            }
        } else {
            //未找到当前车牌时，取列表中第一个启用且有车牌的车辆
            if (!mIsParamSetting) {
                // Unknown or empty name: fall back to the first enabled, named entry, which is the
                // first item of mCarNamesArr; e.g. after deleting "A" from [A, B], B is selected.
                if (mCarNamesArrMap.get(mCurrentCarName) == null) {
                    mCurrentCarNameIndex = -1;
                    for (int i = 0; i < mEssXCarBeans.size(); i++) {
                        EssCarBean tempCarBean = mEssXCarBeans.get(i);
                        if (tempCarBean.getmParamEN() == 1 && !TextUtils.isEmpty(tempCarBean.getmParamVHN())) {
                            mCurrentCarNameIndex = i;
                            break;
                        }
                    }
                } else {
                    mCurrentCarNameIndex = mCarNamesArrMap.get(mCurrentCarName);
                }
                if (mCurrentCarNameIndex == -1) {
                    mHasData = false;
                    mCarCurrentBean = null;
                } else {
                    mCurrentCarName = mEssXCarBeans.get(mCurrentCarNameIndex).getmParamVHN();
                    mCarCurrentBean = mEssXCarBeans.get(mCurrentCarNameIndex);
                }
            } else {
                // Parameter setting never indexes the list; the IAP bean already set by the IAP
                // observer stays current.
                mCurrentCarNameIndex = -1;
            }
        }
        Log.d(TAG, "--->> init mHasData = " + mHasData);
        Log.d(TAG, "--->> init mCurrentCarNameIndex = " + mCurrentCarNameIndex);
        Log.d(TAG, "--->> init mCarCurrentBean = " + new Gson().toJson(mCarCurrentBean));
        if (mHasData) {
            initCarSpinner();
            resetAdasView();
        } else {
            // The placeholder bean with type 1 gives the spinners and inputs something to show,
            // while mHasData stays false so edit and delete are blocked.
            mCurrentCarName = getString(R.string.none);
            mCarCurrentBean = EssDataManager.getInstance().getEmptyCarBean();
            mCarCurrentBean.setmParamVT(1);
            initCarSpinner();
            resetAdasView();
        }
    }

    /**
     * Uses isaEntity when mIsParamSettingOriginalCar is set, so in parameter setting it must run
     * only after the ISA reply has arrived.
     */
    private void refreshWT() {
        initCarTypeSpinner();
        initCarWeightSpinner();
    }

    private void resetAdasView() {
        // In parameter setting the type and weight come from the ISA reply, whose observer calls
        // refreshWT(), so they are not refreshed here.
        if (!mIsParamSetting) refreshWT();
        showMainView();
    }

    private void initCarTypeSpinner() {//初始化车类型下拉框数据
        Map<Integer, String> carTypeMap = EssDataManager.getInstance().getCarTypeMap();
        mCarTypeArr.clear();
        // The spinner lists the map's values in map iteration order; a selection is turned back
        // into its key by matching the text with getKeyFromValue.
        for (String value : carTypeMap.values()) {
            mCarTypeArr.add(value);
        }
        currentSelectCarTypeId = mIsParamSettingOriginalCar ? isaEntity.getCarType() : mCarCurrentBean.getmParamVT();
        mSpCarType.initDataWithDefault(mCarTypeArr);
        if (carTypeMap.get(currentSelectCarTypeId) != null) {
            mSpCarType.initValue(carTypeMap.get(currentSelectCarTypeId));
        } else {
            mSpCarType.initValue("");
        }
        mSpCarType.setOnListPopupItemSelectListener(position ->
                currentSelectCarTypeId = EssDataManager.getInstance().getKeyFromValue(carTypeMap, mCarTypeArr.get(position)));
    }

    private void initCarWeightSpinner() {//初始化车重量下拉框数据
        Map<Integer, String> weightMap = EssDataManager.getInstance().getWeightMap();
        mCarWeightArr.clear();
        for (String value : weightMap.values()) {
            mCarWeightArr.add(value);
        }
        // Same choice of source as the type spinner: ISA weight for the original vehicle in
        // parameter setting, otherwise the bean's WT.
        currentSelectCarWeightId = mIsParamSettingOriginalCar ? isaEntity.getCarWeight() : mCarCurrentBean.getmParamWT();
        mSpCarWeight.initDataWithDefault(mCarWeightArr);
        if (weightMap.get(currentSelectCarWeightId) != null) {
            mSpCarWeight.initValue(weightMap.get(currentSelectCarWeightId));
        } else {
            mSpCarWeight.initValue("");
        }
        mSpCarWeight.setOnListPopupItemSelectListener(position ->
                currentSelectCarWeightId = EssDataManager.getInstance().getKeyFromValue(weightMap, mCarWeightArr.get(position)));
    }

    private void initCarSpinner() {//初始化车牌号下拉框数据
        mSpCarName.initValue(mCurrentCarName);
        mSpCarName.initDataWithDefault(mCarNamesArr);
        mSpCarName.setOnListPopupItemSelectListener(position -> {
            String tempSelCarName = mCarNamesArr.get(position);
            Integer tempSelIndex = mCarNamesArrMap.get(tempSelCarName);
            // Picking the vehicle already shown does nothing, so unsaved input is kept.
            if (tempSelIndex != null && mCurrentCarNameIndex == tempSelIndex) {
                return;
            }
            mCurrentCarNameIndex = tempSelIndex == null ? -1 : tempSelIndex;
            // mCurrentCarName still names the vehicle the IAP reply was for, so matching it means
            // the user returned to the original vehicle.
            if (mIsParamSetting && mCurrentCarName.equals(tempSelCarName)) {//参数设置下选回原车，恢复IAP返回的数据
                mCarCurrentBean = new Gson().fromJson(mCarIapBeanJson, EssCarBean.class);
                mIsParamSettingOriginalCar = true;
                resetAdasView();
                refreshWT();
            } else if (mCarNamesArrMap.get(tempSelCarName) != null) {
                mCarCurrentBean = mEssXCarBeans.get(mCarNamesArrMap.get(tempSelCarName));
                if (mIsParamSetting) {
                    // In parameter setting the ADLN value is copied from the vehicle's ADAS
                    // sub-entity before the inputs are built from this bean.
                    mCarCurrentBean.setmParamADLN(mCarCurrentBean.getmParamADAS().getmParamAdln());//参数设置模式下手动设置ADLN
                }
                mIsParamSettingOriginalCar = false;
                resetAdasView();
                refreshWT();
            }
        });
    }

    private void showMainView() {
        // Both flags are mIsParamSetting; the manager chooses which inputs to build from the
        // current bean.
        List<EssInputViewData> carInputData = EssDataManager.getInstance().getAdasInputData(mCarCurrentBean, mIsParamSetting, mIsParamSetting);
        mMyInputViews.clear();
        llContentLay.removeAllViews();
        mMyInputViews = EssDataManager.getInstance().addView(llContentLay, this, carInputData, mIsEditStatus);
        // Views are created in the current mIsEditStatus; the loop also puts them in edit mode
        // when editing was started earlier and a vehicle is shown.
        if (mHasData && mIsEditForever) {
            for (MyInputView tempInputView : mMyInputViews.values()) {
                tempInputView.switchEditStatus(true);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_param:
                if (!hasPermissions()) {
                    return;
                }
                switchToParamEditStatus();
                break;
            case R.id.delete_car_btn:
                if (!hasPermissions()) {
                    return;
                }
                showDeleteDialog();
                break;
            // The limit check runs before any state changes, so a full list leaves the screen as
            // it was.
            case R.id.add_car_btn:
                if (isOverRangeCars()) {
                    return;
                }
                switchToAddCarStatus();
                switchToParamEditStatus();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save:
                // A new vehicle may be saved even when no vehicle existed before; every other save
                // needs mHasData.
                if (!mIsAddCar && !hasPermissions()) {
                    return;
                }
                save();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_back:
                // Reloading the list ends add mode through init(), which discards the unsaved
                // vehicle and selects mCurrentCarName again.
                if (mIsAddCar) {//添加车辆状态下返回，重新获取ESSX参数
                    showProgress();
                    mEssaEssbViewModelNew.getMDVRESSXParam();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Starts from an empty bean with type 1 and rebuilds the inputs already in edit mode; the
     * vehicle action bar and edit button are hidden until the next reload.
     */
    private void switchToAddCarStatus() {//切换添加车辆模式
        mIsAddCar = true;
        mIsEditStatus = true;
        mIsDelete = false;
        mIsEditForever = true;
        mSpCarName.switchAddCarEditStatus();
        findViewById(R.id.edit_param).setVisibility(View.INVISIBLE);
        llCarAction.setVisibility(View.INVISIBLE);
        mCarCurrentBean = EssDataManager.getInstance().getEmptyCarBean();
        mCarCurrentBean.setmParamVT(1);
        resetAdasView();
    }

    private boolean hasPermissions() {//是否有权限
        if (!mHasData) Toast.makeText(this, R.string.add_car_first, Toast.LENGTH_SHORT).show();
        return mHasData;
    }

    private void save() {//保存车辆参数
        // Checks run in order: name (add mode only), then every input's isOkLimit; the first
        // failure stops the save before the dialog opens.
        if (mIsAddCar && (TextUtils.isEmpty(mSpCarName.getInputValue()))) {
            ToastUtils.getInstance().showToast(MyApp.newInstance(), getString(R.string.essab_car_name) + getString(R.string.invalid_value));
            return;
        }
        boolean isOk = true;
        for (MyInputView tempInput : mMyInputViews.values()) {
            if (!tempInput.isOkLimit()) {
                isOk = false;
                break;
            }
        }
        if (!isOk) return;
        FragmentCommonDialog fragmentCommonDialog = new FragmentCommonDialog();
        fragmentCommonDialog.setOnOKListener(() -> {
            if (mIsParamSetting) {
                int esscarmode = 0;
                // Parameter setting sends only this bean through setMDVRIAPParam; the ISA type and
                // weight are sent by the save-result observer after that call succeeds.
                mCarCurrentBean = EssDataManager.getInstance().getCarBeanByInputViewWithAdas(mMyInputViews, mCarCurrentBean, true, true);

                // The car mode is kept from the existing ESS entity, or 0 when there is none; the
                // id comes from VHI and the name from the spinner.
                if (mCarCurrentBean.getmParamESS() != null) {
                    esscarmode = mCarCurrentBean.getmParamESS().getmParamCarMode();//参数设置时ESSCARMODE从原数据取值
                }

                EssCarBean.ESSEntity essEntity = new EssCarBean.ESSEntity();
                essEntity.setmParamCarId(mCarCurrentBean.getmParamVHI());
                essEntity.setmParamCarName(mSpCarName.getValue());
                essEntity.setmParamCarMode(esscarmode);
                mCarCurrentBean.setmParamESS(essEntity);
                // isaEntity must already be set from the ISA reply, since the selected type and
                // weight are written into it here.
                isaEntity.setCarWeight(currentSelectCarWeightId);
                isaEntity.setCarType(currentSelectCarTypeId);
                Log.d(TAG, "保存下去的=" + new Gson().toJson(mCarCurrentBean));
                showProgress();
                mCurrentCarName = mSpCarName.getValue();
                mEssaEssbViewModelNew.setMDVRIAPParam(mCarCurrentBean);
            } else {
                if (mIsAddCar) {
                    int position = -1;

                    //判断车辆信息是否满，判断添加车的车牌号是否有重复的
                    int carInfoSize = 0;
                    // One pass does three things: rejects a name already used by an enabled
                    // vehicle, finds the first disabled slot and counts enabled ones.
                    for (int i = 0; i < mEssXCarBeans.size(); i++) {
                        EssCarBean tempCarBean = mEssXCarBeans.get(i);
                        if (tempCarBean.getmParamEN() == 1 && TextUtils.equals(tempCarBean.getmParamVHN(), mSpCarName.getInputValue())) {
                            Toast.makeText(this, R.string.car_repeat, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (position == -1 && tempCarBean.getmParamEN() == 0) {
                            position = i;
                        }
                        if (tempCarBean.getmParamEN() == 1) {
                            carInfoSize++;
                        }
                    }
                    // Checked again here as well as in isOverRangeCars(); 64 enabled vehicles is
                    // the limit.
                    if (carInfoSize >= 64) {
                        Toast.makeText(this, R.string.car_full, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mCarCurrentBean = EssDataManager.getInstance().getCarBeanByInputViewWithAdas(mMyInputViews, mCarCurrentBean, false, false);
                    mCarCurrentBean.setmParamVHN(mSpCarName.getInputValue());
                    // Slot ids are 1-based: with slots [EN 1, EN 0, EN 0] position is 1 and the
                    // new vehicle gets VHI 2 and replaces list entry 1.
                    mCarCurrentBean.setmParamVHI(position + 1);
                    mCarCurrentBean.setmParamEN(1);
                    mCarCurrentBean.setmParamWT(currentSelectCarWeightId);
                    mCarCurrentBean.setmParamVT(currentSelectCarTypeId);
                    mEssXCarBeans.set(position, mCarCurrentBean);
                } else {
                    mCarCurrentBean = EssDataManager.getInstance().getCarBeanByInputViewWithAdas(mMyInputViews, mCarCurrentBean, false, false);
                    mCarCurrentBean.setmParamWT(currentSelectCarWeightId);
                    mCarCurrentBean.setmParamVT(currentSelectCarTypeId);
                }
                Log.d(TAG, "保存逻辑 -- >>> isOk mCarCurrentBean 最后 =" + new Gson().toJson(mCarCurrentBean));
                showProgress();
                mCurrentCarName = mCarCurrentBean.getmParamVHN();
                // Both add and edit send the whole list; the save-result observer then shows the
                // toast and reloads it.
                mEssaEssbViewModelNew.setMDVRESSXParam(mEssXCarBeans);
            }
        });
        fragmentCommonDialog.setOnCancelListener(() -> fragmentCommonDialog.dismiss());
        fragmentCommonDialog.setTitle(getResources().getString(R.string.save));
        fragmentCommonDialog.setContent(mIsAddCar ? getResources().getString(R.string.add_car_alert) : getResources().getString(R.string.save_car_alert));
        fragmentCommonDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 切换到参数编辑模式
     */
    private void switchToParamEditStatus() {
        // The views already built are switched to edit mode; mIsEditForever makes later rebuilds
        // stay in edit mode.
        mIsEditStatus = true;
        mIsEditForever = true;
        findViewById(R.id.edit_param).setVisibility(View.INVISIBLE);
        for (MyInputView tempInputView : mMyInputViews.values()) {
            tempInputView.switchEditStatus(true);
        }
    }

    private void showDeleteDialog() {//显示删除对话框
        FragmentCommonDialog fragmentCommonDialog = new FragmentCommonDialog();
        fragmentCommonDialog.setOnOKListener(() -> {
            showProgress();
            mIsDelete = true;
            // Deletion marks the current vehicle's slot as free (VHI 0, EN 0) and sends the whole
            // list; mIsDelete chooses the success toast.
            mCarCurrentBean.setmParamVHI(0);
            mCarCurrentBean.setmParamEN(0);
            mEssaEssbViewModelNew.setMDVRESSXParam(mEssXCarBeans);
        });
        fragmentCommonDialog.setOnCancelListener(() -> fragmentCommonDialog.dismiss());
        fragmentCommonDialog.setTitle(getResources().getString(R.string.tv_slip_picture_delete));
        fragmentCommonDialog.setContent(getResources().getString(R.string.delete_car_alert));
        fragmentCommonDialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Counts entries with EN 1 against the 64-vehicle limit and shows the "full" toast when it is
     * reached.
     */
    private boolean isOverRangeCars() {//判断车辆是否已达上限大小
        int carInfoSize = 0;
        for (int i = 0; i < mEssXCarBeans.size(); i++) {
            if (mEssXCarBeans.get(i).getmParamEN() == 1) {
                carInfoSize++;
            }
        }

        if (carInfoSize < 64) {
            return false;
        } else {
            Toast.makeText(this, R.string.car_full, Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Only the night-mode bits (uiMode) of the requested override survive; every other field
        // is replaced by the base context's current configuration. A null override is passed on
        // unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }
}
