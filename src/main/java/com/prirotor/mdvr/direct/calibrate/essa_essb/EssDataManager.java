/*
 * Builds the calibration form for a singleton that maps device channels to entries of an
 * EssCarBean, and reads the edited values back. initChannel, getCurrentEssInputData, showTipImage,
 * getCarBeanByInputView and copyValue share one channel numbering. With needSubType set, the
 * numbering depends on the device sub type (117, 118, 109); otherwise five fixed channels 0–4 are
 * used. A caller fills a list with getCurrentEssInputData or getAdasInputData and passes it to
 * addView, which creates the MyInputView rows. The map that addView returns then goes to
 * getCarBeanByInputView or getCarBeanByInputViewWithAdas, which write the values into the same
 * bean. copyValue reads rows by position from the list that addView last built, and for copies
 * between layouts it stages values in mAddCarViewEntity.
 */
package com.prirotor.mdvr.direct.calibrate.essa_essb;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldetor.video.utils.GlobalDataUtils;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.view.essab.MyInputView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Eagerly created singleton. All callers share mDeviceSubType, needSubType, isFromEssB, the row
 * list and the staging entity, so a setting changed on one screen is seen by the next.
 */
public class EssDataManager {

    private final static  EssDataManager INSTANCE=new EssDataManager();

    /**
     * Rows created by the last addView call, in the order of its viewList. copyValue and the
     * initCopy methods read them by index, so they depend on that order.
     */
    private List<MyInputView> myInputViews=new ArrayList<>();

    /**
     * Sub types 117, 118 and 109 choose the channel sets. Any other value yields no
     * channel-specific rows, labels or images.
     */
    int mDeviceSubType=0;

    /**
     * When true, the sub type picks the channels. When false, the five fixed channels are used
     * everywhere: 0 right top, 1 right side, 2 left top, 3 left side, 4 front.
     */
    private boolean needSubType=true;

    /**
     * Only stored and returned by isFromEssB(). The add and setInput methods take their own
     * isFromEssB argument instead of reading this field.
     */
    private boolean isFromEssB=false;

    public void refreshFromEssB(boolean fromEssB){
        Log.d("设置参数", "isFromEssB = " + fromEssB);
        isFromEssB=fromEssB;
    }

    public boolean isFromEssB(){
        return isFromEssB;
    }

    /**
     * Re-reads the sub type from the login result; the constructor read it only once, when the
     * singleton was built.
     */
    public void refreshSubType(){
        mDeviceSubType= GlobalDataUtils.getInstance().getLoginResult().getSubType();
    }

    /**
     * Changing this changes the channel numbering of every channel-based method. It should
     * therefore stay the same between building a form and reading it back.
     */
    public void refreshNeedSubType(boolean needSubType){
        this.needSubType=needSubType;
    }

    /**
     * Staging entity that carries distance values between layouts in copyValue. A copy from a top
     * or side layout stores Vdh, Vdt and Vdw here. A copy from the front layout (copyIndex 4)
     * stores Vd here, and a later copy into the other kind of channel reads them back. It is null
     * until resetViewEntity is called.
     */
    private EssCarBean.BSISEntity mAddCarViewEntity;

    /**
     * Calls getSubType on the login result, so that result must exist when the class is first
     * used; otherwise class initialisation fails.
     */
    private EssDataManager(){
        mDeviceSubType= GlobalDataUtils.getInstance().getLoginResult().getSubType();
    }

    public static synchronized EssDataManager getInstance(){
        return INSTANCE;
    }

    /**
     * Appends labels to channelContent without clearing it, so each label's list index becomes the
     * channel number the other methods use. Example: sub type 118 gives 0 left top, 1 left side, 2
     * front. Sub type 109 gives only two channels, and an unknown sub type adds nothing.
     */
    public void initChannel(List<String> channelContent){
        if(needSubType){
            switch (mDeviceSubType){
                case 117:
                    channelContent.addAll(Arrays.asList(MyApp.newInstance().getString(R.string.essa_right_top),MyApp.newInstance().getString(R.string.essa_right_side),MyApp.newInstance().getString(R.string.essa_front)));
                    break;
                case 118:
                    channelContent.addAll(Arrays.asList(MyApp.newInstance().getString(R.string.essa_left_top),MyApp.newInstance().getString(R.string.essa_left_side),MyApp.newInstance().getString(R.string.essa_front)));
                    break;
                case 109:
                    channelContent.addAll(Arrays.asList(MyApp.newInstance().getString(R.string.essa_left_top),MyApp.newInstance().getString(R.string.essa_left_side)));
                    break;
                default:

                    break;
            }
        }else{
            // This order fixes the five-channel numbering. Front sits at index 4, which copyValue
            // also treats as the front source layout.
            channelContent.addAll(Arrays.asList(MyApp.newInstance().getString(R.string.essa_right_top),MyApp.newInstance().getString(R.string.essa_right_side),
                    MyApp.newInstance().getString(R.string.essa_left_top),MyApp.newInstance().getString(R.string.essa_left_side),MyApp.newInstance().getString(R.string.essa_front)));
        }
    }

    /**
     * @param leftOrRight true selects the left entry (index 0), false the right one (index 1)
     */
    private void addTop(List<EssInputViewData> viewList,EssCarBean essCarBean,boolean leftOrRight,boolean rightDown,boolean isFromEssB){
        // A missing top array adds nothing, leaving only the two common rows the caller already
        // added.
        if(essCarBean.getmParamBSIST()==null){
            return;
        }
        // The array needs both entries, as getEmptyCarBean builds it.
        EssCarBean.BSISEntity entity=essCarBean.getmParamBSIST()[leftOrRight?0:1];
        // When isFromEssB is true, the BSIST_MH row shows the height of the BSDT entry instead of
        // the entity's Mh, so getmParamBSDT must also be set. setInputTop writes the edit back to
        // the same place.
        if(isFromEssB){
            EssCarBean.BINHEntity binhEntity=essCarBean.getmParamBSDT()[leftOrRight?0:1];
            viewList.add(EssInputViewData.BSIST_MH.initCurrentValue(binhEntity.getHeight()));
        }else{
            viewList.add(EssInputViewData.BSIST_MH.initCurrentValue(entity.getmParamMh()));
        }
        viewList.add(EssInputViewData.BSIST_VDH.initCurrentValue(entity.getmParamVdh()));
        viewList.add(EssInputViewData.BSIST_VDT.initCurrentValue(entity.getmParamVdt()));
        viewList.add(EssInputViewData.BSIST_VDW.initCurrentValue(entity.getmParamVdw()));
        // Left and right use separate SBCD rows, so the form that is later read back must be built
        // for the same side.
        if(leftOrRight){
            viewList.add(EssInputViewData.BSIST_SBCD_left.initCurrentValue(entity.getmParamSbcd()));
        }else{
            viewList.add(EssInputViewData.BSIST_SBCD_right.initCurrentValue(entity.getmParamSbcd()));
        }
        // Two common rows plus these nine give 11 rows. setInputTop reads them by key, so order
        // does not matter there, but copyValue reads by position.
        viewList.add(EssInputViewData.BSIST_SCHD.initCurrentValue(entity.getmParamSchd()));
        viewList.add(EssInputViewData.BSIST_BH.initCurrentValue(entity.getmParamBh()));
        viewList.add(EssInputViewData.BSIST_BHD.initCurrentValue(entity.getmParamBhd()));
        viewList.add(EssInputViewData.BSIST_BBZD.initCurrentValue(entity.getmParamBbzd()));
    }

    /**
     * @param leftOrRight true selects the left entry (index 0), false the right one (index 1)
     */
    private void addSide(List<EssInputViewData> viewList,EssCarBean essCarBean,boolean leftOrRight,boolean rightDown,boolean isFromEssB){
        // Same scheme as addTop, but over the side array; with isFromEssB the height comes from
        // the BSDC entry.
        if(essCarBean.getmParamBSISS()==null){
            return;
        }
        EssCarBean.BSISEntity entity=essCarBean.getmParamBSISS()[leftOrRight?0:1];
        if(isFromEssB){
            EssCarBean.BINHEntity binhEntity=essCarBean.getmParamBSDC()[leftOrRight?0:1];
            viewList.add(EssInputViewData.BSISS_MH.initCurrentValue(binhEntity.getHeight()));
        }else{
            viewList.add(EssInputViewData.BSISS_MH.initCurrentValue(entity.getmParamMh()));
        }
        viewList.add(EssInputViewData.BSISS_VDH.initCurrentValue(entity.getmParamVdh()));
        viewList.add(EssInputViewData.BSISS_VDT.initCurrentValue(entity.getmParamVdt()));
        viewList.add(EssInputViewData.BSISS_VDW.initCurrentValue(entity.getmParamVdw()));
        if(leftOrRight){
            viewList.add(EssInputViewData.BSISS_SBCD_left.initCurrentValue(entity.getmParamSbcd()));
        }else{
            viewList.add(EssInputViewData.BSISS_SBCD_right.initCurrentValue(entity.getmParamSbcd()));
        }
        // The side form ends with BBZD and BQHD, where the top form has BHD and BBZD, giving 2 + 9
        // = 11 rows.
        viewList.add(EssInputViewData.BSISS_SCHD.initCurrentValue(entity.getmParamSchd()));
        viewList.add(EssInputViewData.BSISS_BH.initCurrentValue(entity.getmParamBh()));
        viewList.add(EssInputViewData.BSISS_BBZD.initCurrentValue(entity.getmParamBbzd()));
        viewList.add(EssInputViewData.BSISS_BQHD.initCurrentValue(entity.getmParamBqhd()));
    }

    /**
     * Front form over the single MOIS entity, with no left or right choice; it yields 2 + 7 = 9
     * rows.
     */
    private void addFront(List<EssInputViewData> viewList,EssCarBean essCarBean,boolean rightDown,boolean isFromEssB) {
        if(essCarBean.getmParamMOIS()==null){
            return;
        }
        EssCarBean.BSISEntity entity=essCarBean.getmParamMOIS();
        // With isFromEssB, the height row shows the entity's BINH value rather than Mh, and
        // setInputFront writes the edit back to that same field.
        if(isFromEssB){
            viewList.add(EssInputViewData.MOIS_MH.initCurrentValue(entity.getmParamBINH()));
        }else{
            viewList.add(EssInputViewData.MOIS_MH.initCurrentValue(entity.getmParamMh()));
        }

        viewList.add(EssInputViewData.MOIS_VD.initCurrentValue(entity.getmParamVd()));
        viewList.add(EssInputViewData.MOIS_SCHD.initCurrentValue(entity.getmParamSchd()));
        viewList.add(EssInputViewData.MOIS_BZD.initCurrentValue(entity.getmParamBzd()));
        viewList.add(EssInputViewData.MOIS_BH.initCurrentValue(entity.getmParamBh()));
        viewList.add(EssInputViewData.MOIS_SBCD.initCurrentValue(entity.getmParamSbcd()));
        viewList.add(EssInputViewData.MOIS_BQHD.initCurrentValue(entity.getmParamBqhd()));
    }

    /**
     * Must be called before copyValue passes a copyIndex other than -1, since the initCopy methods
     * would otherwise dereference a null entity. Replacing the entity drops any values staged by
     * an earlier copy.
     */
    public void resetViewEntity(){
        mAddCarViewEntity=new EssCarBean.BSISEntity();
    }

    /**
     * Returns a new list: empty when essCarBean is null, otherwise the vehicle length and width
     * rows followed by the rows for the channel. rightDown is only passed through to the add
     * methods.
     */
    public List<EssInputViewData> getCurrentEssInputData(int channel,EssCarBean essCarBean,boolean rightDown,boolean isFromEssB){
        List<EssInputViewData> viewList=new ArrayList<>();
        if (essCarBean!=null){
            int vehicleLength=essCarBean.getmParamVL();
            int vehicleWidth=essCarBean.getmParamVWTH();
            viewList.add(EssInputViewData.COMMON_VEHICLE_LENGTH.initCurrentValue(vehicleLength));
            viewList.add(EssInputViewData.COMMON_VEHICLE_WIDTH.initCurrentValue(vehicleWidth));
            // Channels follow initChannel. For 117 and 118, channel 0 is top, 1 is side and any
            // other value is front; 117 uses the right entry (false) and 118 the left (true).
            if(needSubType){
                switch (mDeviceSubType){
                    case 117:
                        if(channel==0){
                            addTop(viewList,essCarBean,false,rightDown,isFromEssB);
                        }else if(channel==1){
                            addSide(viewList,essCarBean,false,rightDown,isFromEssB);
                        }else {
                            addFront(viewList,essCarBean,rightDown,isFromEssB);
                        }
                        break;
                    case 118:
                        if(channel==0){
                            addTop(viewList,essCarBean,true,rightDown,isFromEssB);
                        }else if(channel==1){
                            addSide(viewList,essCarBean,true,rightDown,isFromEssB);
                        }else {
                            addFront(viewList,essCarBean,rightDown,isFromEssB);
                        }
                        break;
                    // Sub type 109 has no front, so channels from 2 up leave only the two common
                    // rows.
                    case 109:
                        if(channel==0){
                            addTop(viewList,essCarBean,true,rightDown,isFromEssB);
                        }else if(channel==1){
                            addSide(viewList,essCarBean,true,rightDown,isFromEssB);
                        }
                        break;
                    // Unknown sub types also return just length and width.
                    default:

                        break;
                }
            }else{
                // Example: channel 2 calls addTop with true, the left top entry. Channel 4, or any
                // value above 3 or below 0, builds the front form.
                if(channel==0){
                    addTop(viewList,essCarBean,false,rightDown,isFromEssB);
                }else if(channel==1){
                    addSide(viewList,essCarBean,false,rightDown,isFromEssB);
                }else if(channel==2){
                    addTop(viewList,essCarBean,true,rightDown,isFromEssB);
                }else if(channel==3){
                    addSide(viewList,essCarBean,true,rightDown,isFromEssB);
                }else{
                    addFront(viewList,essCarBean,rightDown,isFromEssB);
                }
            }
        }

        return viewList;
    }

    /**
     * Unlike getCurrentEssInputData, this needs a non-null essCarBean. A missing ADAS entity
     * returns an empty list, without even the common rows.
     */
    public List<EssInputViewData> getAdasInputData(EssCarBean essCarBean,boolean rightDown,boolean lightSource){
        List<EssInputViewData> viewList=new ArrayList<>();
        if(essCarBean.getmParamADAS()==null){
            return viewList;
        }
        EssCarBean.ADASEntity entity=essCarBean.getmParamADAS();
        int vehicleLength=essCarBean.getmParamVL();
        int vehicleWidth=essCarBean.getmParamVWTH();
        viewList.add(EssInputViewData.COMMON_VEHICLE_LENGTH.initCurrentValue(vehicleLength));
        viewList.add(EssInputViewData.COMMON_VEHICLE_WIDTH.initCurrentValue(vehicleWidth));
        viewList.add(EssInputViewData.ADAS_MH.initCurrentValue(entity.getmParamMh()));
        // Head length is read from the bean itself rather than from the ADAS entity.
        // getCarBeanByInputViewWithAdas writes it back to the bean.
        viewList.add(EssInputViewData.ADAS_CarHead_Length.initCurrentValue(essCarBean.getmParamADBH()));
        viewList.add(EssInputViewData.ADAS_FAXL.initCurrentValue(entity.getmParamFaxl()));
        // lightSource picks whether ADLN comes from the bean or from the ADAS entity. The
        // write-back must use the same lightSource so the value returns to the field it came from.
        if(lightSource){
            viewList.add(EssInputViewData.ADAS_ADLN.initCurrentValue(essCarBean.getmParamADLN()));
        }else{
            viewList.add(EssInputViewData.ADAS_ADLN.initCurrentValue(entity.getmParamAdln()));
        }
        viewList.add(EssInputViewData.ADAS_BDL.initCurrentValue(entity.getmParamBdl()));
        return viewList;
    }

    /**
     * Creates one MyInputView per entry and appends it to linearLayout without removing existing
     * children. The returned map is keyed by the EssInputViewData entries and is what the
     * getCarBean methods read. A duplicate entry would replace its map value but still add a
     * second row.
     */
    public Map<EssInputViewData,MyInputView> addView(LinearLayout linearLayout, Context context,List<EssInputViewData> viewList,boolean editable){
        Map<EssInputViewData,MyInputView> map=new HashMap<>();
        // The list is rebuilt for every form, so copyValue always reads the rows of the most
        // recent addView call.
        myInputViews.clear();
        for(EssInputViewData essInputViewData:viewList){
            MyInputView myInputView=new MyInputView(context);
            myInputView.initLimitValue(essInputViewData,essInputViewData.unit());
            myInputView.initTitle(essInputViewData.title());
            myInputView.initValue(essInputViewData.currentValue()+"");
            myInputView.switchEditStatus(editable);
            linearLayout.addView(myInputView);
            map.put(essInputViewData,myInputView);
            myInputViews.add(myInputView);
        }
        return map;
    }

    /**
     * Sets the guide picture for a channel using the same numbering as initChannel. Cases that
     * initChannel does not list, such as 109 with channel 2 and up or an unknown sub type, leave
     * the image unchanged.
     */
    public void showTipImage(ImageView imageView,int channel){
        if(needSubType){
            switch (mDeviceSubType){
                case 117:
                    if(channel==0){
                        imageView.setImageResource(R.drawable.essab_right_top);
                    }else if(channel==1){
                        imageView.setImageResource(R.drawable.essab_right_side);
                    }else{
                        imageView.setImageResource(R.drawable.essab_front);
                    }
                    break;
                case 118:
                    if(channel==0){
                        imageView.setImageResource(R.drawable.essab_left_top);
                    }else if(channel==1){
                        imageView.setImageResource(R.drawable.essab_left_side);
                    }else{
                        imageView.setImageResource(R.drawable.essab_front);
                    }
                    break;
                case 109:
                    if(channel==0){
                        imageView.setImageResource(R.drawable.essab_left_top);
                    }else if(channel==1){
                        imageView.setImageResource(R.drawable.essab_left_side);
                    }
                    break;
                default:

                    break;
            }
        }else{
            // Five-channel mode: 0 right top, 1 right side, 2 left top, 3 left side, any other
            // value front.
            if(channel==0){
                imageView.setImageResource(R.drawable.essab_right_top);
            }else if(channel==1){
                imageView.setImageResource(R.drawable.essab_right_side);
            }else if(channel==2){
                imageView.setImageResource(R.drawable.essab_left_top);
            }else if(channel==3){
                imageView.setImageResource(R.drawable.essab_left_side);
            }else{
                imageView.setImageResource(R.drawable.essab_front);
            }
        }

    }

    /**
     * Creates every nested entity that the add, setInput and initCopy methods index into: ADAS,
     * MOIS, and two-entry left/right arrays for BSISS, BSIST, BSDT and BSDC. Scalar values are
     * left at whatever the entity constructors set.
     */
    public EssCarBean getEmptyCarBean(){
        EssCarBean essCarBean=new EssCarBean();
        essCarBean.setmParamADAS(new EssCarBean.ADASEntity());
        essCarBean.setmParamMOIS(new EssCarBean.BSISEntity());
        EssCarBean.BSISEntity[] bsissList={new EssCarBean.BSISEntity(),new EssCarBean.BSISEntity()};
        EssCarBean.BSISEntity[] bsistList={new EssCarBean.BSISEntity(),new EssCarBean.BSISEntity()};
        EssCarBean.BINHEntity[] binhBSDTEntityList={new EssCarBean.BINHEntity(),new EssCarBean.BINHEntity()};
        EssCarBean.BINHEntity[] binhBSDCEntityList={new EssCarBean.BINHEntity(),new EssCarBean.BINHEntity()};
        essCarBean.setmParamBSISS(bsissList);
        essCarBean.setmParamBSIST(bsistList);
        essCarBean.setmParamBSDT(binhBSDTEntityList);
        essCarBean.setmParamBSDC(binhBSDCEntityList);
        return essCarBean;
    }

    /**
     * Writes one top entry from the map. Every key read here must be present, since a missing key
     * makes get return null and the call fails. VDH, VDT and VDW are also copied onto the side
     * entity at the same index, so top and side keep those three equal.
     */
    private EssCarBean.BSISEntity setInputTop(Map<EssInputViewData,MyInputView> inputViewMap,EssCarBean essCarBean,boolean leftOrRight,boolean rightDown,boolean isFromEssB){
        EssCarBean.BSISEntity bsisEntity=essCarBean.getmParamBSIST()[leftOrRight?0:1];
        bsisEntity.setmParamVdh(inputViewMap.get(EssInputViewData.BSIST_VDH).getCurrentValue());
        bsisEntity.setmParamVdt(inputViewMap.get(EssInputViewData.BSIST_VDT).getCurrentValue());
        bsisEntity.setmParamVdw(inputViewMap.get(EssInputViewData.BSIST_VDW).getCurrentValue());
        EssCarBean.BSISEntity bsissEntity=essCarBean.getmParamBSISS()[leftOrRight?0:1];
        bsissEntity.setmParamVdh(inputViewMap.get(EssInputViewData.BSIST_VDH).getCurrentValue());
        bsissEntity.setmParamVdt(inputViewMap.get(EssInputViewData.BSIST_VDT).getCurrentValue());
        bsissEntity.setmParamVdw(inputViewMap.get(EssInputViewData.BSIST_VDW).getCurrentValue());
        // Mirrors addTop: with isFromEssB the height goes to the BSDT entry, and the top entity's
        // own Mh stays unchanged.
        if(isFromEssB){
            EssCarBean.BINHEntity binhEntity=essCarBean.getmParamBSDT()[leftOrRight?0:1];
            binhEntity.setHeight(inputViewMap.get(EssInputViewData.BSIST_MH).getCurrentValue());
        }else{
            bsisEntity.setmParamMh(inputViewMap.get(EssInputViewData.BSIST_MH).getCurrentValue());
        }


        if(leftOrRight){
            bsisEntity.setmParamSbcd(inputViewMap.get(EssInputViewData.BSIST_SBCD_left).getCurrentValue());
        }else {
            bsisEntity.setmParamSbcd(inputViewMap.get(EssInputViewData.BSIST_SBCD_right).getCurrentValue());
        }
        bsisEntity.setmParamSchd(inputViewMap.get(EssInputViewData.BSIST_SCHD).getCurrentValue());
        bsisEntity.setmParamBh(inputViewMap.get(EssInputViewData.BSIST_BH).getCurrentValue());
        bsisEntity.setmParamBhd(inputViewMap.get(EssInputViewData.BSIST_BHD).getCurrentValue());
        bsisEntity.setmParamBbzd(inputViewMap.get(EssInputViewData.BSIST_BBZD).getCurrentValue());
        // Returns the array element itself, already updated in place; getCarBeanByInputView
        // ignores the return value.
        return bsisEntity;
    }

    /**
     * Counterpart of setInputTop for the side array. Its VDH, VDT and VDW are copied onto the top
     * entity at the same index, so whichever form is saved last sets those three for both.
     */
    private EssCarBean.BSISEntity setInputSide(Map<EssInputViewData,MyInputView> inputViewMap,EssCarBean essCarBean,boolean leftOrRight,boolean rightDown,boolean isFromEssB){
        EssCarBean.BSISEntity bsisEntity=essCarBean.getmParamBSISS()[leftOrRight?0:1];
        bsisEntity.setmParamVdh(inputViewMap.get(EssInputViewData.BSISS_VDH).getCurrentValue());
        bsisEntity.setmParamVdt(inputViewMap.get(EssInputViewData.BSISS_VDT).getCurrentValue());
        bsisEntity.setmParamVdw(inputViewMap.get(EssInputViewData.BSISS_VDW).getCurrentValue());
        EssCarBean.BSISEntity bistEntity=essCarBean.getmParamBSIST()[leftOrRight?0:1];
        bistEntity.setmParamVdh(inputViewMap.get(EssInputViewData.BSISS_VDH).getCurrentValue());
        bistEntity.setmParamVdt(inputViewMap.get(EssInputViewData.BSISS_VDT).getCurrentValue());
        bistEntity.setmParamVdw(inputViewMap.get(EssInputViewData.BSISS_VDW).getCurrentValue());

        // With isFromEssB the height goes to the BSDC entry, matching where addSide read it.
        if(isFromEssB){
            EssCarBean.BINHEntity binhEntity=essCarBean.getmParamBSDC()[leftOrRight?0:1];
            binhEntity.setHeight(inputViewMap.get(EssInputViewData.BSISS_MH).getCurrentValue());
        }else{
            bsisEntity.setmParamMh(inputViewMap.get(EssInputViewData.BSISS_MH).getCurrentValue());
        }

        if(leftOrRight){
            bsisEntity.setmParamSbcd(inputViewMap.get(EssInputViewData.BSISS_SBCD_left).getCurrentValue());
        }else {
            bsisEntity.setmParamSbcd(inputViewMap.get(EssInputViewData.BSISS_SBCD_right).getCurrentValue());
        }

        bsisEntity.setmParamSchd(inputViewMap.get(EssInputViewData.BSISS_SCHD).getCurrentValue());
        bsisEntity.setmParamBh(inputViewMap.get(EssInputViewData.BSISS_BH).getCurrentValue());
        bsisEntity.setmParamBqhd(inputViewMap.get(EssInputViewData.BSISS_BQHD).getCurrentValue());
        bsisEntity.setmParamBbzd(inputViewMap.get(EssInputViewData.BSISS_BBZD).getCurrentValue());
        return bsisEntity;
    }

    /**
     * Writes the front form back into MOIS in place, and needs the MOIS keys of a form built by
     * addFront.
     */
    private EssCarBean.BSISEntity setInputFront(Map<EssInputViewData,MyInputView> inputViewMap,EssCarBean essCarBean,boolean rightDown,boolean isFromEssB){

        EssCarBean.BSISEntity bsisEntity=essCarBean.getmParamMOIS();
        if(isFromEssB){
            bsisEntity.setmParamBINH(inputViewMap.get(EssInputViewData.MOIS_MH).getCurrentValue());

        }else{
            bsisEntity.setmParamMh(inputViewMap.get(EssInputViewData.MOIS_MH).getCurrentValue());
        }
        bsisEntity.setmParamVd(inputViewMap.get(EssInputViewData.MOIS_VD).getCurrentValue());
        bsisEntity.setmParamSchd(inputViewMap.get(EssInputViewData.MOIS_SCHD).getCurrentValue());
        bsisEntity.setmParamSbcd(inputViewMap.get(EssInputViewData.MOIS_SBCD).getCurrentValue());
        bsisEntity.setmParamBh(inputViewMap.get(EssInputViewData.MOIS_BH).getCurrentValue());
        bsisEntity.setmParamBzd(inputViewMap.get(EssInputViewData.MOIS_BZD).getCurrentValue());
        bsisEntity.setmParamBqhd(inputViewMap.get(EssInputViewData.MOIS_BQHD).getCurrentValue());
        return bsisEntity;
    }
    /**
     * Updates essCarBean in place and returns it. The channel dispatch must match the one used to
     * build the form, or the map lacks the keys the setInput method reads.
     */
    public EssCarBean getCarBeanByInputView(Map<EssInputViewData,MyInputView> inputViewMap,EssCarBean essCarBean,int channel,boolean rightDown,boolean isFromEssB){
        essCarBean.setmParamVL(inputViewMap.get(EssInputViewData.COMMON_VEHICLE_LENGTH).getCurrentValue());
        essCarBean.setmParamVWTH(inputViewMap.get(EssInputViewData.COMMON_VEHICLE_WIDTH).getCurrentValue());
        if(needSubType){
            switch (mDeviceSubType){
                case 117:
                    if(channel==0){
                        setInputTop(inputViewMap,essCarBean,false,rightDown,isFromEssB);
                    }else if(channel==1){
                        setInputSide(inputViewMap,essCarBean,false,rightDown,isFromEssB);
                    }else {
                        setInputFront(inputViewMap,essCarBean,rightDown,isFromEssB);
                    }
                    break;
                case 118:
                    if(channel==0){
                        setInputTop(inputViewMap,essCarBean,true,rightDown,isFromEssB);
                    }else if(channel==1){
                        setInputSide(inputViewMap,essCarBean,true,rightDown,isFromEssB);
                    }else {
                        setInputFront(inputViewMap,essCarBean,rightDown,isFromEssB);
                    }
                    break;
                // For 109, every channel other than 0 is saved through setInputSide.
                case 109:
                    if(channel==0){
                        setInputTop(inputViewMap,essCarBean,true,rightDown,isFromEssB);
                    }else {
                        setInputSide(inputViewMap,essCarBean,true,rightDown,isFromEssB);
                    }
                    break;
                default:

                    break;
            }
        }else{
            if(channel==0){
                setInputTop(inputViewMap,essCarBean,false,rightDown,isFromEssB);
            }else if(channel==1){
                setInputSide(inputViewMap,essCarBean,false,rightDown,isFromEssB);
            }else if(channel==2){
                setInputTop(inputViewMap,essCarBean,true,rightDown,isFromEssB);
            }else if(channel==3){
                setInputSide(inputViewMap,essCarBean,true,rightDown,isFromEssB);
            }else{
                setInputFront(inputViewMap,essCarBean,rightDown,isFromEssB);
            }
        }
        return essCarBean;
    }


    /**
     * ADAS counterpart of getCarBeanByInputView. It needs the ADAS entity and every ADAS key from
     * getAdasInputData, so it pairs with a form built by that method.
     */
    public EssCarBean getCarBeanByInputViewWithAdas(Map<EssInputViewData,MyInputView> inputViewMap,EssCarBean essCarBean,boolean rightDown,boolean lightSource){
        essCarBean.setmParamVL(inputViewMap.get(EssInputViewData.COMMON_VEHICLE_LENGTH).getCurrentValue());
        essCarBean.setmParamVWTH(inputViewMap.get(EssInputViewData.COMMON_VEHICLE_WIDTH).getCurrentValue());
        EssCarBean.ADASEntity entity=essCarBean.getmParamADAS();
        entity.setmParamMh(inputViewMap.get(EssInputViewData.ADAS_MH).getCurrentValue());
        essCarBean.setmParamADBH(inputViewMap.get(EssInputViewData.ADAS_CarHead_Length).getCurrentValue());
        entity.setmParamFaxl(inputViewMap.get(EssInputViewData.ADAS_FAXL).getCurrentValue());
        // Same split as getAdasInputData: with lightSource the value goes onto the bean, otherwise
        // onto the ADAS entity.
        if(lightSource){
            essCarBean.setmParamADLN(inputViewMap.get(EssInputViewData.ADAS_ADLN).getCurrentValue());
        }else{
            entity.setmParamAdln(inputViewMap.get(EssInputViewData.ADAS_ADLN).getCurrentValue());
        }
        entity.setmParamBdl(inputViewMap.get(EssInputViewData.ADAS_BDL).getCurrentValue());
        return essCarBean;
    }

    /**
     * Builds a fresh map on each call. The TreeMap iterates keys in ascending order (1, 2, 14–18,
     * 25, 30), which fixes the order a caller lists them in.
     */
    public TreeMap<Integer,String> getCarTypeMap(){
        TreeMap<Integer,String> carTypeMap=new TreeMap<>();
        carTypeMap.put(1, MyApp.newInstance().getString(R.string.STR_M1));
        carTypeMap.put(2, MyApp.newInstance().getString(R.string.STR_M2));
        carTypeMap.put(14,MyApp.newInstance().getString(R.string.STR_M3_A));
        carTypeMap.put(15,MyApp.newInstance().getString(R.string.STR_M3_B));
        carTypeMap.put(16,MyApp.newInstance().getString(R.string.STR_M3_ClassI));
        carTypeMap.put(17,MyApp.newInstance().getString(R.string.STR_M3_ClassII));
        carTypeMap.put(18,MyApp.newInstance().getString(R.string.STR_M3_ClassIII));
        carTypeMap.put(25,MyApp.newInstance().getString(R.string.STR_N2));
        carTypeMap.put(30,MyApp.newInstance().getString(R.string.STR_N3));
        return carTypeMap;
    }

    /**
     * Reverse lookup by linear scan. It returns the first key, in the map's iteration order, whose
     * label equals value, or null when none matches, so callers that unbox the result must check
     * for null. Example: with getWeightMap, the label stored under key 3 returns 3.
     */
    public Integer getKeyFromValue(Map<Integer,String> map,String value){
        for(Map.Entry<Integer,String> entry:map.entrySet()){
            if(entry.getValue().equals(value)){
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Keys 0–4 in ascending order, each paired with a localised label; the map is built fresh on
     * each call.
     */
    public TreeMap<Integer,String> getWeightMap(){
        TreeMap<Integer,String> weightMap=new TreeMap<>();
        weightMap.put(0,MyApp.newInstance().getString(R.string.STR_LESS_7_5T));
        weightMap.put(1,MyApp.newInstance().getString(R.string.STR_MORE_7_5_LESS8T));
        weightMap.put(2,MyApp.newInstance().getString(R.string.STR_MORE8T));
        weightMap.put(3,MyApp.newInstance().getString(R.string.STR_N2_Less_7_5T));
        weightMap.put(4,MyApp.newInstance().getString(R.string.STR_N2_More_7_5T));
        return weightMap;
    }

    /**
     * Copies the current input view values into the front (MOIS) entity.
     * @param copyIndex source channel, or -1 when copying within the same channel layout
     */
    private void initCopyFront(EssCarBean carBean,int copyIndex){
        // copyIndex -1 and 4 take the same path here: the rows are read from index 3, with no
        // staging.
        EssCarBean.BSISEntity bsisEntity=carBean.getmParamMOIS();
        int startIndex=0;
        // From a top or side layout, rows 3 and 4 are staged, with row 3 used for both Vdh and
        // Vdt. The front Vd is then taken from the staging entity, which holds whatever an earlier
        // copy from the front layout stored there.
        if(copyIndex!=-1&&copyIndex!=4){
            mAddCarViewEntity.setmParamVdh(myInputViews.get(3).getCurrentValue());
            mAddCarViewEntity.setmParamVdt(myInputViews.get(3).getCurrentValue());
            mAddCarViewEntity.setmParamVdw(myInputViews.get(4).getCurrentValue());
            bsisEntity.setmParamVd(mAddCarViewEntity.getmParamVd());
            // Shifts the reads by two, so they cover rows 5–10 instead of 3–8.
            startIndex=2;
        }else{
            startIndex=0;
        }
        // Six consecutive rows starting at startIndex+3. Example: with startIndex 2, Mh comes from
        // row 5 and Bqhd from row 10.
        bsisEntity.setmParamMh(myInputViews.get(startIndex+3).getCurrentValue());
        bsisEntity.setmParamSchd(myInputViews.get(startIndex+4).getCurrentValue());
        bsisEntity.setmParamBzd(myInputViews.get(startIndex+5).getCurrentValue());
        bsisEntity.setmParamBh(myInputViews.get(startIndex+6).getCurrentValue());
        bsisEntity.setmParamSbcd(myInputViews.get(startIndex+7).getCurrentValue());
        bsisEntity.setmParamBqhd(myInputViews.get(startIndex+8).getCurrentValue());
    }

    /**
     * Works like initCopyTop. For a copyIndex other than -1 or 4 the offset is 2, so the reads
     * reach index 10 and the layout needs at least 11 views.
     */
    private void initCopySide(EssCarBean carBean,boolean leftOrRight,int copyIndex){
        // Writes into the side entity of the chosen entry in carBean. The staging entity only
        // passes distance values along.
        EssCarBean.BSISEntity bsisEntity=carBean.getmParamBSISS()[leftOrRight?0:1];
        int startIndex=0;
        if(copyIndex!=-1){
            // Source is the front layout: row 3 is staged as Vd. The three distance fields come
            // from values that an earlier copy from a top or side layout staged.
            if(copyIndex==4){
                startIndex=0;
                mAddCarViewEntity.setmParamVd(myInputViews.get(3).getCurrentValue());
                bsisEntity.setmParamVdh(mAddCarViewEntity.getmParamVdh());
                bsisEntity.setmParamVdt(mAddCarViewEntity.getmParamVdt());
                bsisEntity.setmParamVdw(mAddCarViewEntity.getmParamVdw());
            }else{
                // Source is a top or side layout: row 3 feeds both Vdh and Vdt, and row 4 feeds
                // Vdw. All three are staged for a later copy into the front.
                startIndex=2;
                bsisEntity.setmParamVdh(myInputViews.get(3).getCurrentValue());
                bsisEntity.setmParamVdt(myInputViews.get(3).getCurrentValue());
                bsisEntity.setmParamVdw(myInputViews.get(4).getCurrentValue());
                mAddCarViewEntity.setmParamVdh(bsisEntity.getmParamVdh());
                mAddCarViewEntity.setmParamVdt(bsisEntity.getmParamVdt());
                mAddCarViewEntity.setmParamVdw(bsisEntity.getmParamVdw());
            }
        }else{
            startIndex=0;

        }
        // Reads rows startIndex+3 to startIndex+8 in the order Mh, Sbcd, Schd, Bh, Bbzd, Bqhd.
        bsisEntity.setmParamMh(myInputViews.get(startIndex+3).getCurrentValue());
        bsisEntity.setmParamSbcd(myInputViews.get(startIndex+4).getCurrentValue());
        bsisEntity.setmParamSchd(myInputViews.get(startIndex+5).getCurrentValue());
        bsisEntity.setmParamBh(myInputViews.get(startIndex+6).getCurrentValue());
        bsisEntity.setmParamBbzd(myInputViews.get(startIndex+7).getCurrentValue());
        bsisEntity.setmParamBqhd(myInputViews.get(startIndex+8).getCurrentValue());
    }

    /**
     * Copies the current rows into the top entity of the chosen entry, with the same staging rules
     * as initCopySide; the fifth field written is Bhd and the last is Bbzd.
     */
    private void initCopyTop(EssCarBean carBean,boolean leftOrRight,int copyIndex){
        EssCarBean.BSISEntity bsisEntity=carBean.getmParamBSIST()[leftOrRight?0:1];
        int startIndex=0;
        if(copyIndex!=-1){
            if(copyIndex==4){
                startIndex=0;
                mAddCarViewEntity.setmParamVd(myInputViews.get(3).getCurrentValue());
                bsisEntity.setmParamVdh(mAddCarViewEntity.getmParamVdh());
                bsisEntity.setmParamVdt(mAddCarViewEntity.getmParamVdt());
                bsisEntity.setmParamVdw(mAddCarViewEntity.getmParamVdw());
            }else{
                startIndex=2;
                bsisEntity.setmParamVdh(myInputViews.get(3).getCurrentValue());
                bsisEntity.setmParamVdt(myInputViews.get(3).getCurrentValue());
                bsisEntity.setmParamVdw(myInputViews.get(4).getCurrentValue());
                mAddCarViewEntity.setmParamVdh(bsisEntity.getmParamVdh());
                mAddCarViewEntity.setmParamVdt(bsisEntity.getmParamVdt());
                mAddCarViewEntity.setmParamVdw(bsisEntity.getmParamVdw());
            }
        }else{
            startIndex=0;
        }
        // Example with startIndex 2: Mh comes from row 5, Sbcd 6, Schd 7, Bh 8, Bhd 9 and Bbzd 10,
        // so the layout needs 11 rows.
        bsisEntity.setmParamMh(myInputViews.get(startIndex+3).getCurrentValue());
        bsisEntity.setmParamSbcd(myInputViews.get(startIndex+4).getCurrentValue());
        bsisEntity.setmParamSchd(myInputViews.get(startIndex+5).getCurrentValue());
        bsisEntity.setmParamBh(myInputViews.get(startIndex+6).getCurrentValue());
        bsisEntity.setmParamBhd(myInputViews.get(startIndex+7).getCurrentValue());
        bsisEntity.setmParamBbzd(myInputViews.get(startIndex+8).getCurrentValue());
    }

    /**
     * Copies the rows of the form last built by addView into the entity chosen by channel, using
     * the same channel numbering as getCurrentEssInputData. Rows 0 and 1 always become vehicle
     * length and width, so addView must have produced at least those rows. copyIndex names the
     * source layout and is only honoured in five-channel mode.
     */
    public void copyValue(EssCarBean essCarBean,int channel,int copyIndex){
        essCarBean.setmParamVL(myInputViews.get(0).getCurrentValue());
        essCarBean.setmParamVWTH(myInputViews.get(1).getCurrentValue());

        // Sub-type mode always passes -1, so no staging happens and copyIndex is ignored.
        if(needSubType){
            switch (mDeviceSubType){
                case 117:
                    if(channel==0){
                        initCopyTop(essCarBean,false,-1);
                    }else if(channel==1){
                        initCopySide(essCarBean,false,-1);
                    }else {
                        initCopyFront(essCarBean,-1);
                    }
                    break;
                case 118:
                    if(channel==0){
                        initCopyTop(essCarBean,true,-1);
                    }else if(channel==1){
                        initCopySide(essCarBean,true,-1);
                    }else {
                        initCopyFront(essCarBean,-1);
                    }
                    break;
                // For 109, every channel other than 0 goes to the side entry at index 0.
                case 109:
                    if(channel==0){
                        initCopyTop(essCarBean,true,-1);
                    }else {
                        initCopySide(essCarBean,true,-1);
                    }
                    break;
                default:

                    break;
            }
        }else{
            // Example: channel 3 with copyIndex 4 writes the side entry at index 0 from a front
            // layout. Row 3 is staged as Vd, and the distances are filled from earlier staged
            // values.
            if(channel==0){
                initCopyTop(essCarBean,false,copyIndex);
            }else if(channel==1){
                initCopySide(essCarBean,false,copyIndex);
            }else if(channel==2){
                initCopyTop(essCarBean,true,copyIndex);
            }else if(channel==3){
                initCopySide(essCarBean,true,copyIndex);
            }else{
                // Front destination; a copyIndex of 4 is treated here like -1.
                initCopyFront(essCarBean,copyIndex);
            }
        }

    }



}
