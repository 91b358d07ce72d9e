/*
 * Shows, adds, edits and deletes ESS vehicle parameter sets, in one of two modes chosen by the
 * IS_PARAM_SETTING extra. doBusiness asks EssaEssbViewModelNew for the vehicle list. The list
 * observer builds the enabled-name list and either calls init directly or, in parameter-setting
 * mode, first requests the IAP vehicle, whose observer then calls init. init picks the current
 * vehicle bean, fills the car-name spinner and calls resetChannel, which rebuilds the channel
 * spinner and the input views from that bean. Save and delete write the whole list back, and the
 * save-result observer re-fetches it, which runs the cycle again.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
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
import com.prirotor.mdvr.direct.view.essab.MyListPopupWindow;
import com.prirotor.mdvr.direct.view.essab.MySpinnerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：IMDVR参数IAP
 */

public class EssbParamInstallActivity extends BaseActivity {

    /**
     * 车名关键字
     */
    public static final String CAR_NAME = "CAR_NAME";
    /**
     * 是否是参数设置
     */
    public static final String IS_PARAM_SETTING = "IS_PARAM_SETTING";
    MySpinnerView mSpChannel;
    MySpinnerView mSpCarName;
    ImageView mIvInstallPosition;
    LinearLayout llContentLay;
    LinearLayout llCarAction;
    private final String TAG = "ESS逻辑";
    private EssaEssbViewModelNew mEssaEssbViewModelNew;
    /**
     * 车辆信息 IAP
     */
    private String mCarIapBeanJson;
    private List<EssCarBean> mEssXCarBeans;
    /**
     * 当前车辆信息对象
     */
    private EssCarBean mCarCurrentBean;
    /**
     * Set to true by add and edit and never reset in this class, so after the first edit the edit
     * button stays hidden and redrawn inputs open editable whenever a vehicle exists.
     */
    private boolean mIsEditForever = false;
    private boolean mIsEditStatus = false;
    private boolean mIsParamSetting = false;
    /**
     * Chooses between inserting and updating in save, lets save skip the hasPermissions check, and
     * makes back reload the list instead of finishing.
     */
    private boolean mIsAddCar = false;
    /**
     * Starts as the CAR_NAME extra and is used to preselect a vehicle. init replaces it with the
     * chosen vehicle's name, or with the "none" string when there is no data. save then sets it to
     * the saved name so the reload selects the same vehicle.
     */
    private String mOriginalName = ""; // 当前的车辆名称。
    /**
     * 已选通道valueKey
     */
    private List<String> mChannelArr = new ArrayList<>();
    /**
     * 已选车辆名称valueKey
     */
    private List<String> mCarNamesArr = new ArrayList<>();
    /**
     * Maps each enabled vehicle name to its position in the full mEssXCarBeans list, disabled
     * slots included. If two enabled vehicles share a name, the later index wins, while
     * mCarNamesArr keeps both entries.
     */
    private Map<String, Integer> mCarNamesArrMap = new HashMap<>();
    /**
     * Rebuilt on every channel redraw; save reads the edited values and limits from these views.
     */
    private Map<EssInputViewData, MyInputView> mMyInputViews = new HashMap<>();

    /**
     * 当前的通道
     */
    private int mCurrentChannelIndex = 0;

    /**
     * Indexes the full mEssXCarBeans list, not mCarNamesArr, and is -1 when no enabled vehicle was
     * found.
     */
    private int mCurrentCarNameIndex = 0;
    /**
     * False when there is no vehicle to show; hasPermissions then blocks edit, delete and non-add
     * save.
     */
    private boolean mHasData = false;
    /**
     * Set only by the delete dialog. It selects the success toast text, and a successful delete
     * sends the reload back to channel 0.
     */
    private boolean mIsDelete = false;
    /**
     * Passed to getCurrentEssInputData; true when mCarCurrentBean holds values returned by the IAP
     * request.
     */
    private boolean mIsFromIAPHeight = false;

    @Override
    public void initViews(View... view) {
        // Only empties the content area; the real setup waits for data in doBusiness.
        llContentLay.removeAllViews();
    }

    @Override
    public void doBusiness(Context mContext) {
        // ViewModelProviders returns the same ViewModel to this activity across configuration
        // changes.
        mEssaEssbViewModelNew = ViewModelProviders.of(this).get(EssaEssbViewModelNew.class);
        if (getIntent() != null) {
            mIsParamSetting = getIntent().getBooleanExtra(IS_PARAM_SETTING, false);
            mOriginalName = getIntent().getStringExtra(CAR_NAME);
            // Normalises a missing extra to "", so later equals calls and map lookups always get a
            // non-null name.
            if (TextUtils.isEmpty(mOriginalName)) mOriginalName = "";
        }
        mCurrentChannelIndex = 0;

        // 获取车辆列表
        mEssaEssbViewModelNew.liveData_EssX_Car.observe(this, new Observer<List<EssCarBean>>() {
            @Override
            public void onChanged(@Nullable List<EssCarBean> essCarBeans) {
                // Skips null because this observer posts null itself at the end to consume each
                // list.
                if (null == essCarBeans) return;
                mEssXCarBeans = essCarBeans;
                mCarNamesArr.clear();
                mCarNamesArrMap.clear();
                for (int i = 0; i < mEssXCarBeans.size(); i++) {
                    EssCarBean bean = mEssXCarBeans.get(i);
                    // Only enabled slots with a name become choices. Example: a list [enabled "A",
                    // disabled, enabled "B"] gives names [A, B] mapped to 0 and 2.
                    if (bean.getmParamEN() == 1 && !TextUtils.isEmpty(bean.getmParamVHN())) {
                        mCarNamesArr.add(bean.getmParamVHN());
                        mCarNamesArrMap.put(bean.getmParamVHN(), i);
                    }
                }

                Log.d(TAG, "车辆可用的名称 mCarNamesArr = " + new Gson().toJson(mCarNamesArr));
                // In parameter-setting mode, init is deferred until the IAP vehicle arrives in the
                // next observer.
                if (mIsParamSetting) {
                    // -----------注册IAP方式-----------
                    mEssaEssbViewModelNew.getMDVRIAPParam();
                } else {
                    mIsFromIAPHeight = false;
                    init(mCurrentChannelIndex);
                    dismissProgress();
                }
                // Clearing the stored value stops a later observe from replaying an old list.
                // postValue delivers the null asynchronously, and the check above ignores it.
                mEssaEssbViewModelNew.liveData_EssX_Car.postValue(null);
            }
        });

        // 获取IAP车辆
        mEssaEssbViewModelNew.liveData_IAP_Car.observe(this, new Observer<EssCarBean>() {
            @Override
            public void onChanged(@Nullable EssCarBean essaCarBean) {
                if (null == essaCarBean) {
                    return;
                }
                mCarIapBeanJson = new Gson().toJson(essaCarBean);
                Log.d(TAG, "获取IAP返回 mCarIapBeanJson = " + mCarIapBeanJson);
                mCarCurrentBean = essaCarBean;
                // Marks the heights as coming from the IAP response for the input views.
                mIsFromIAPHeight = true;
                init(mCurrentChannelIndex);
                dismissProgress();
                // Consumes the IAP result so it is not delivered again to a new observer.
                mEssaEssbViewModelNew.liveData_IAP_Car.postValue(null);
            }
        });

        // 获取车辆参数保存结果
        mEssaEssbViewModelNew.liveData_EssX_Car_Save_Result.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (null == integer) {
                    return;
                }
                // 0 means success; any other code shows the failure toast and triggers no reload.
                if (integer == 0) {
                    Toast.makeText(EssbParamInstallActivity.this, mIsDelete ? R.string.delete_success : R.string.green_drive_save_success, Toast.LENGTH_SHORT).show();
                    if (mIsDelete) {
                        // The deleted vehicle no longer exists, so the reload starts again on the
                        // first channel.
                        mCurrentChannelIndex = 0;
                    }
                    // Re-fetching the list runs its observer, which calls init and rebuilds the
                    // screen from the stored data.
                    mEssaEssbViewModelNew.getMDVRESSXParam();
                } else {
                    Toast.makeText(EssbParamInstallActivity.this, R.string.save_failed, Toast.LENGTH_SHORT).show();
                }
                mIsDelete = false;
                // setValue delivers null at once on this thread, and the null check above ignores
                // it.
                mEssaEssbViewModelNew.liveData_EssX_Car_Save_Result.setValue(null);
            }
        });

        // The progress dialog is dismissed by the list observer or, in parameter-setting mode, by
        // the IAP observer.
        showProgress();
        mEssaEssbViewModelNew.getMDVRESSXParam();
    }

    /**
     * 初始化view
     */
    private void initViewStatus() {
        // Resets the per-load state; mHasData starts true and init clears it only when no vehicle
        // can be chosen.
        mCurrentCarNameIndex = 0;
        mHasData = true;
        mIsEditStatus = false;
        mIsAddCar = false;
        llContentLay.removeAllViews();
        // The edit button comes back only while editing has never been entered.
        if (!mIsEditForever)
            findViewById(R.id.edit_param).setVisibility(View.VISIBLE);//编辑参数
        // INVISIBLE hides the add and delete row in parameter-setting mode but keeps its layout
        // space.
        llCarAction.setVisibility(mIsParamSetting ? View.INVISIBLE : View.VISIBLE);
        mSpCarName.switchDefSpinnerStatus();

    }

    /**
     * 初始化
     */
    private void init(int index) {
        initViewStatus();
        // 车辆是否存在
        if (!TextUtils.isEmpty(mOriginalName) || mCarNamesArr.size() != 0) {
            if (!mIsParamSetting) {
                {
                    // -----------非注册IAP方式-----------
                    if (null == mCarNamesArrMap.get(mOriginalName)) { // 如果当前的车辆名称为空，则 把第一个车辆名称设置到Spinner中
                        mCurrentCarNameIndex = -1;
                        for (int i = 0; i < mEssXCarBeans.size(); i++) {
                            EssCarBean bean = mEssXCarBeans.get(i);
                            if (bean.getmParamEN() == 1 && !TextUtils.isEmpty(bean.getmParamVHN())) {
                                mCurrentCarNameIndex = i;
                                break;
                            }
                        }
                    } else {
                        mCurrentCarNameIndex = mCarNamesArrMap.get(mOriginalName);
                    }

                    if (mCurrentCarNameIndex == -1) {
                        mHasData = false;
                        mCarCurrentBean = null;
                    } else {
                        mCarCurrentBean = mEssXCarBeans.get(mCurrentCarNameIndex);
                        // Adopts the chosen vehicle's name so the spinner shows it.
                        mOriginalName = mCarCurrentBean.getmParamVHN();
                    }
                }
            } else {
                // -----------注册IAP方式-----------
                mCurrentCarNameIndex = -1;
            }
        } else {
            // Even with no stored names, parameter-setting mode has data, because the IAP vehicle
            // is the subject.
            if (mIsParamSetting) {
                // -----------注册IAP方式-----------
                mHasData = true;
                mOriginalName = "";
            } else {
                mHasData = false;
                mCarCurrentBean = null;
            }
        }

        Log.d(TAG, "--->> init mHasData = " + mHasData);
        Log.d(TAG, "--->> init mCarCurrentBean = " + new Gson().toJson(mCarCurrentBean));
        // With no vehicle, an empty bean still lets the input views render, under the "none"
        // label.
        if (!mHasData) {
            mOriginalName = getString(R.string.none);
            mCarCurrentBean = EssDataManager.getInstance().getEmptyCarBean();
        }
        initCarSpinner();// 初始化车名套件
        // Keeps the caller's channel, so a reload after saving shows the same channel.
        resetChannel(index); // 选择通道
    }

    /**
     * 重置通道选择
     *
     * @param index
     */
    private void resetChannel(int index) {
        mCurrentChannelIndex = index;
        initChannelSpinner();
        showViewByChannel();
    }

    /**
     * 初始化车名套件的功能
     */
    private void initCarSpinner() {
        mSpCarName.initValue(mOriginalName); // 会显示默认值
        mSpCarName.initDataWithDefault(mCarNamesArr);// 更换数据
        mSpCarName.setOnListPopupItemSelectListener(new MyListPopupWindow.OnListPopupItemSelectListener() {
            @Override
            public void onItemSel(int index) {
                // Compares full-list indices. Example: names [A, B] mapped to 0 and 3; picking
                // position 1 yields 3. Reselecting the current vehicle does nothing.
                if (EssbParamInstallActivity.this.mCurrentCarNameIndex != mCarNamesArrMap.get(mCarNamesArr.get(index))) {
                    mCurrentCarNameIndex = mCarNamesArrMap.get(mCarNamesArr.get(index));
                    String value = mCarNamesArr.get(index);
                    // Choosing the IAP vehicle's own name rebuilds it from the JSON taken when it
                    // arrived, giving a new object with the fetched values.
                    if (mIsParamSetting && mOriginalName.equals(value)) {
                        // -----------注册IAP方式-----------
                        mCarCurrentBean = new Gson().fromJson(mCarIapBeanJson, EssCarBean.class);
                        mIsFromIAPHeight = true; // 是从IAP返回的
                        resetChannel(0);
                    } else {
                        if (mCarNamesArrMap.get(value) != null) {
                            mCarCurrentBean = mEssXCarBeans.get(mCarNamesArrMap.get(value));
                            if (mIsParamSetting) {
                                // In parameter-setting mode, each installation height (the
                                // getmParamMh values of BSISS, BSIST and MOIS) is copied into the
                                // matching display height fields. This changes the bean inside
                                // mEssXCarBeans in place and needs both BSDC/BSISS and BSDT/BSIST
                                // arrays to have at least two elements.
                                mCarCurrentBean.getmParamBSDC()[0].setHeight(mCarCurrentBean.getmParamBSISS()[0].getmParamMh());
                                mCarCurrentBean.getmParamBSDC()[1].setHeight(mCarCurrentBean.getmParamBSISS()[1].getmParamMh());
                                mCarCurrentBean.getmParamBSDT()[0].setHeight(mCarCurrentBean.getmParamBSIST()[0].getmParamMh());
                                mCarCurrentBean.getmParamBSDT()[1].setHeight(mCarCurrentBean.getmParamBSIST()[1].getmParamMh());
                                mCarCurrentBean.getmParamMOIS().setmParamBINH(mCarCurrentBean.getmParamMOIS().getmParamMh());
                            }
                            mIsFromIAPHeight = false; // 别家拿的数据
                            resetChannel(0);
                        }
                    }

                }
            }
        });
    }

    /**
     * 初始化通道选择套件
     */
    private void initChannelSpinner() {
        // Rebuilt on every reset; mCurrentChannelIndex must be a valid position in the list that
        // initChannel fills, or get throws.
        mChannelArr.clear();
        EssDataManager.getInstance().initChannel(mChannelArr);
        mSpChannel.initDataWithDefault(mChannelArr);
        mSpChannel.initValue(mChannelArr.get(mCurrentChannelIndex));
        mSpChannel.setOnListPopupItemSelectListener(new MyListPopupWindow.OnListPopupItemSelectListener() {
            @Override
            public void onItemSel(int index) {
                // Reselecting the current channel skips the redraw.
                if (EssbParamInstallActivity.this.mCurrentChannelIndex != index) {
                    int oldIndex = mCurrentChannelIndex;
                    mCurrentChannelIndex = index;
                    // While adding, a fresh empty bean is created and copyValue gets both the new
                    // and the previous channel index before the redraw.
                    if (mIsAddCar) { // 添加车辆的时候，切换通道
                        mCarCurrentBean = EssDataManager.getInstance().getEmptyCarBean();
                        EssDataManager.getInstance().copyValue(mCarCurrentBean, mCurrentChannelIndex, oldIndex);
                    }
                    showViewByChannel();

                }
            }
        });
    }

    /**
     * 显示视图，根据通道显示
     */
    private void showViewByChannel() {
        EssDataManager.getInstance().showTipImage(mIvInstallPosition, mCurrentChannelIndex);
        List<EssInputViewData> datas = EssDataManager.getInstance().getCurrentEssInputData(mCurrentChannelIndex, mCarCurrentBean, false, mIsFromIAPHeight);
        // Old views are dropped, and the map is replaced by the one addView returns for the new
        // channel.
        mMyInputViews.clear();
        llContentLay.removeAllViews();
        mMyInputViews = EssDataManager.getInstance().addView(llContentLay, this, datas, mIsEditStatus);
        // Once editing has begun, newly drawn inputs for an existing vehicle open editable.
        if (mHasData && mIsEditForever) {
            for (MyInputView inputView : mMyInputViews.values()) {
                inputView.switchEditStatus(true);
            }
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_essb_param_install;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_car_btn: { // 添加按钮
                // At 64 or more enabled cars, add mode is not entered.
                if (isOverRangeCars()) {
                    break;
                }
                // switchToAddCarStatus installs an empty bean and redraws first; resetViewEntity
                // then runs, and switchToParamEditStatus makes the new inputs editable.
                switchToAddCarStatus();
                EssDataManager.getInstance().resetViewEntity(); // 重置
                switchToParamEditStatus(); // 可编辑
            }
            break;
            case com.prirotor.mdvr.smartpad.R.id.btn_save: { // 保存
                // Adding a vehicle is allowed with no existing data; updating requires a current
                // vehicle.
                if (mIsAddCar || hasPermissions()) { // 非添加模式下，需要
                    save();
                }
            }
            break;
            case R.id.delete_car_btn: { // 删除
                if (hasPermissions()) {
                    showDeleteDialog();// 删除车辆
                }
            }
            break;
            case R.id.edit_param: { // 编辑参数
                if (hasPermissions()) {
                    switchToParamEditStatus(); // 可编辑
                }
            }
            break;

            case com.prirotor.mdvr.smartpad.R.id.btn_back: { // 返回按钮
                // In add mode, back cancels the add by reloading the list; the reload's init
                // clears mIsAddCar and restores the view state.
                if (mIsAddCar) {
                    showProgress();
                    mEssaEssbViewModelNew.getMDVRESSXParam(); // 重新刷新一次
                }else {
                    finish();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 转换到添加车辆的状态
     */
    private void switchToAddCarStatus() {
        // Also sets mIsEditForever, so the edit button stays hidden after this add.
        mIsAddCar = true;
        mIsEditStatus = true;
        mIsDelete = false;
        mIsEditForever = true;
        mSpCarName.switchAddCarEditStatus(); // 添加车辆的状态
        findViewById(R.id.edit_param).setVisibility(View.INVISIBLE);
        llCarAction.setVisibility(View.INVISIBLE);
        mCarCurrentBean = EssDataManager.getInstance().getEmptyCarBean(); // 重新设置为新的车辆
        resetChannel(0); // 重置通道

    }

    /**
     * 该用户是否有权限编辑参数，如果未添加车辆，则add车辆
     *
     * @return
     */
    private boolean hasPermissions() {
        // The toast asks the user to add a vehicle first whenever the check fails.
        if (mHasData) {
            return true;
        } else {
            Toast.makeText(this, R.string.add_car_first, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 保存车辆参数
     */
    private void save() {
        // 检查车名
        if (mIsAddCar) {// 添加车的时候要注意
            // Only a new vehicle needs a typed name; updates keep the existing one.
            String carName = mSpCarName.getInputValue();
            if (TextUtils.isEmpty(carName)) {
                ToastUtils.getInstance().showToast(MyApp.newInstance(), getString(R.string.essab_car_name) + getString(R.string.invalid_value));
                return;
            }
        }
        // 检查编辑内容
        boolean isOk = true;
        // The first input outside its limits cancels the save before any confirmation is shown.
        for (MyInputView inputView : mMyInputViews.values()) {
            if (!inputView.isOkLimit()) {
                isOk = false;
                break;
            }
        }
        if (!isOk) {
            return;
        }
        // Nothing is written until the user confirms in this dialog.
        final FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
            @Override
            public void okListener() {
                if (mIsParamSetting) {// IAP参数过来的设置
                    // Keeps the previous car mode, or uses 0 when the bean has no ESS entity yet.
                    int mode = 0; // 车模式
                    mCarCurrentBean = EssDataManager.getInstance().getCarBeanByInputView(mMyInputViews, mCarCurrentBean, mCurrentChannelIndex, false, true);
                    if (mCarCurrentBean.getmParamESS() != null) {
                        mode = mCarCurrentBean.getmParamESS().getmParamCarMode();
                    }
                    // A new ESS entity replaces the old one, carrying the bean's VHI id, the
                    // spinner's shown name and the previous mode.
                    EssCarBean.ESSEntity essEntity = new EssCarBean.ESSEntity();
                    essEntity.setmParamCarId(mCarCurrentBean.getmParamVHI());
                    essEntity.setmParamCarName(mSpCarName.getValue());
                    essEntity.setmParamCarMode(mode);
                    mCarCurrentBean.setmParamESS(essEntity);
                    // -----------注册IAP方式-----------
                    showProgress();
                    // Stores the name so the screen can reselect this vehicle afterwards.
                    mOriginalName = mSpCarName.getValue(); // 设置成最新的数据
                    mEssaEssbViewModelNew.setMDVRIAPParam(mCarCurrentBean);
                } else {// 手动设置的车辆
                    if (mIsAddCar) {// 添加车辆
                        // One pass rejects an enabled duplicate name, finds the first disabled
                        // slot and counts the enabled ones. Example: EN flags [1, 0, 1, 0] give
                        // index 1 and carSize 2, so the new vehicle goes into slot 1 with VHI 2.
                        int index = -1;
                        int carSize = 0;
                        for (int i = 0; i < mEssXCarBeans.size(); i++) {
                            EssCarBean bean = mEssXCarBeans.get(i);
                            if (bean.getmParamEN() == 1 && bean.getmParamVHN().equals(mSpCarName.getInputValue())) {
                                Toast.makeText(EssbParamInstallActivity.this, R.string.car_repeat, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (index == -1 && bean.getmParamEN() == 0) {
                                index = i;
                            }
                            if (bean.getmParamEN() == 1) {
                                carSize += 1;
                            }
                        }
                        if (carSize >= 64) {
                            Toast.makeText(EssbParamInstallActivity.this, R.string.car_full, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        mCarCurrentBean = EssDataManager.getInstance().getCarBeanByInputView(mMyInputViews, mCarCurrentBean, mCurrentChannelIndex, false, false);
                        mCarCurrentBean.setmParamVHN(mSpCarName.getInputValue());
                        // The id is the slot position plus one, so slot 0 gets id 1.
                        mCarCurrentBean.setmParamVHI(index + 1);
                        mCarCurrentBean.setmParamEN(1);
                        // Putting the bean into its slot makes the new vehicle part of the full
                        // list written below.
                        mEssXCarBeans.set(index, mCarCurrentBean);

                    } else {
                        mCarCurrentBean = EssDataManager.getInstance().getCarBeanByInputView(mMyInputViews, mCarCurrentBean, mCurrentChannelIndex, false, false);
                    }
                    Log.d(TAG, "保存逻辑 -- >>> isOk mCarCurrentBean 最后 =" + new Gson().toJson(mCarCurrentBean));
                    showProgress();
                    mOriginalName = mCarCurrentBean.getmParamVHN(); // 设置成最新的数据
                    // The whole list is written; the save-result observer reports the result and
                    // reloads.
                    mEssaEssbViewModelNew.setMDVRESSXParam(mEssXCarBeans);
                }

            }
        });

        dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
            @Override
            public void cancelListener() {
                // Cancelling only closes the dialog; no state has changed yet.
                dialog.dismiss();
            }
        });

        dialog.setTitle(getResources().getString(R.string.save));
        dialog.setContent(mIsAddCar ? getResources().getString(R.string.add_car_alert) : getResources().getString(R.string.save_car_alert));
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 切换到编辑参数的状态
     */
    private void switchToParamEditStatus() {
        // Switches the existing inputs in place, with no redraw.
        mIsEditStatus = true;
        mIsEditForever = true;
        findViewById(R.id.edit_param).setVisibility(View.INVISIBLE);//编辑参数
        llCarAction.setVisibility(View.INVISIBLE);
        for (MyInputView inputView : mMyInputViews.values()) {
            inputView.switchEditStatus(true);
        }
    }

    /**
     * 显示删除车辆的弹窗
     */
    private void showDeleteDialog() {
        final FragmentCommonDialog dialog = new FragmentCommonDialog();
        dialog.setOnOKListener(new FragmentCommonDialog.onOkListener() {
            @Override
            public void okListener() {
                showProgress();
                // Set before the request so the result observer uses the delete wording.
                mIsDelete = true;
                // Disables the current bean in place and sends the full list. The change reaches
                // the device through mEssXCarBeans when mCarCurrentBean is one of its elements, as
                // init and the car spinner select it.
                mCarCurrentBean.setmParamVHI(0);
                mCarCurrentBean.setmParamEN(0);
                mEssaEssbViewModelNew.setMDVRESSXParam(mEssXCarBeans);
            }
        });

        dialog.setOnCancelListener(new FragmentCommonDialog.onCancelListener() {
            @Override
            public void cancelListener() {
                dialog.dismiss();
            }
        });

        dialog.setTitle(getResources().getString(R.string.tv_slip_picture_delete));
        dialog.setContent(getResources().getString(R.string.delete_car_alert));
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * 车辆数据已经超过范围
     *
     * @return
     */
    private boolean isOverRangeCars() {
        // Counts the enabled slots against the same limit of 64 that save checks.
        int carSize = 0;
        for (int i = 0; i < mEssXCarBeans.size(); i++) {
            if (mEssXCarBeans.get(i).getmParamEN() == 1) {
                carSize += 1;
            }
        }
        if (carSize >= 64) {
            Toast.makeText(this, R.string.car_full, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Keeps only the override's uiMode and takes every other field from the base context's
        // configuration. A null override is passed on unchanged.
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

}
