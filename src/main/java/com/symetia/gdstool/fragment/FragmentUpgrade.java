/*
 * Shows a two-item upgrade menu with a detail area beside it that holds the child fragment for the
 * chosen item. The selected item is kept in mCurrentItem, which survives recreation through the
 * saved-state bundle. Each time the view is built, the stored item's click is replayed, so onClick
 * highlights that row and swaps the matching child fragment into the detail container. Rows are
 * restyled with resources from the host GDSToolActivity captured in onAttach, and on detach the
 * child fragment manager is cleared by reflection.
 */
package com.symetia.gdstool.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetia.gdstool.GDSToolActivity;
import com.prirotor.mdvr.direct.R;

import java.lang.reflect.Field;

public class FragmentUpgrade extends Fragment implements View.OnClickListener{
    private static final String TAG = "FragmentSetting";
    private GDSToolActivity gdsMainActivity;
    /**
     * Starts at the GDS item, so a fresh fragment opens on the GDS upgrade panel; onCreateView may
     * overwrite it from saved state.
     */
    private int mCurrentItem = GDS_upgrade;
    
    private TextView mGDSUpgradeTv,mOBDUpgradeTv;
    private static final String CURRENT_ITEM = "currentItem";
    
    //GDS升级
    private static final int GDS_upgrade = 1;  
    //OBD升级
    private static final int OBD_upgrate = 2; 
    
    //升级项布局
    LinearLayout gdsUpgrateLinearLayout;
    LinearLayout obdUpgradeLinearLayout;
    

    public static FragmentUpgrade newInstance(){
        return new FragmentUpgrade();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gds_device_upgrade, container, false);
        // A non-null bundle means the fragment is being recreated; the key is written by
        // onSaveInstanceState, so the earlier choice is restored before the click is replayed
        // below.
        if(savedInstanceState != null){
            mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM);
        }
        
        gdsUpgrateLinearLayout = (LinearLayout)view.findViewById(R.id.upgrade_firmware_upgrade);
        gdsUpgrateLinearLayout.setOnClickListener(this);
        mGDSUpgradeTv = (TextView)view.findViewById(R.id.upgrade_gds_upgrade_tv);
        
        obdUpgradeLinearLayout = (LinearLayout)view.findViewById(R.id.upgrade_obd_upgrade);
        obdUpgradeLinearLayout.setOnClickListener(this);
        mOBDUpgradeTv = (TextView)view.findViewById(R.id.upgrade_obd_upgrade_tv);

        // Must run after both rows and both text views are bound, because the click path restyles
        // all of them and fills the detail container.
        performClick();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(outState == null) {
            outState = new Bundle();
        }
        outState.putInt(CURRENT_ITEM, mCurrentItem);
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Fires the row's listener instead of calling the handlers directly, so restoring and tapping
     * share one path; a value other than the two item constants does nothing.
     */
    private void performClick(){
        if (mCurrentItem == GDS_upgrade) {
            gdsUpgrateLinearLayout.performClick();
        }else if(mCurrentItem == OBD_upgrate) {
            obdUpgradeLinearLayout.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        // The choice is recorded before restyling because the restyle reads mCurrentItem to decide
        // which row to highlight.
        switch (v.getId()) {
        case R.id.upgrade_firmware_upgrade:// GDS升级
            mCurrentItem = GDS_upgrade;
            setLinearlayoutTextViewColor();
            onItemClickHandler(GDS_upgrade);
            break;
        case R.id.upgrade_obd_upgrade:// OBD升级
            mCurrentItem = OBD_upgrate;
            setLinearlayoutTextViewColor();
            onItemClickHandler(OBD_upgrate);
            break;
        default:
            break;
        }
      
      
    }
    
   /**
    * 左侧列表被点击时改变背景颜色及相关TextView的颜色
    */
    private void setLinearlayoutTextViewColor(){
        // Both rows are first reset to the default text colour and no background, then only the
        // current one gets the selected colour and background, so at most one row looks selected;
        // this needs gdsMainActivity, which onAttach sets only for a GDSToolActivity host.
        mGDSUpgradeTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_default_color));
        gdsUpgrateLinearLayout.setBackgroundDrawable(null);
        mOBDUpgradeTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_default_color));
        obdUpgradeLinearLayout.setBackgroundDrawable(null);
        if(mCurrentItem == GDS_upgrade){
            mGDSUpgradeTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_selected_color));
            gdsUpgrateLinearLayout.setBackgroundDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.setting_left_item_bg));
        }else if(mCurrentItem == OBD_upgrate){
            mOBDUpgradeTv.setTextColor(gdsMainActivity.getResources().getColor(com.seldetor.video.R.color.text_selected_color));
            obdUpgradeLinearLayout.setBackgroundDrawable(gdsMainActivity.getResources().getDrawable(R.drawable.setting_left_item_bg));
        }
    }
    
    /**
     * Builds a new child fragment on every call and replaces whatever occupies the detail
     * container through the child fragment manager, so tapping the same row again recreates its
     * panel; commit schedules the swap rather than running it at once.
     */
    private void onItemClickHandler(int itemId) {
        switch (itemId) {
        case GDS_upgrade:// GDSUpgrade
            SettingGDSUpgradeFragment gdsUpgradeFragment = new SettingGDSUpgradeFragment(); 
            FragmentManager fragmentManager=getChildFragmentManager();
            FragmentTransaction transaction1 = fragmentManager.beginTransaction();
            transaction1.replace(R.id.upgrade_detail, gdsUpgradeFragment);
            transaction1.commit(); 

            break;

        case OBD_upgrate:// OBDUpgrade
            SettingOBDUpgrade obdUpgrade = new SettingOBDUpgrade();
            FragmentManager fragmentManager2=getChildFragmentManager();
            FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
            transaction2.replace(R.id.upgrade_detail, obdUpgrade);
            transaction2.commit();
            break;

        default:
            break;
        }

    }
    @Override
    public void onAttach(Activity activity) {
        // Any other host leaves gdsMainActivity null, and the row restyling dereferences it.
        if (activity instanceof GDSToolActivity) {
            gdsMainActivity = (GDSToolActivity) activity;
        }
        super.onAttach(activity);
    }
    
    /** 
     * 通过反射清空 Fragment 的 mChildFragmentManager，以便重新附加时重新创建
     */  
    @Override  
    public void onDetach() {
        super.onDetach();  
        // Looks up the private field on the support Fragment class by name and sets it to null on
        // this instance; if the field is absent or cannot be written, the checked exception is
        // rethrown unchecked, so detach does not continue quietly.
        try {
            Field child_Fragment_Manager = Fragment.class
                                            .getDeclaredField("mChildFragmentManager");
            child_Fragment_Manager.setAccessible(true);
            child_Fragment_Manager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }  
}
