/*
 * Shows a password dialog for storage access, with one input field for each enabled storage entry
 * that has a real storage index. On OK, each field's input is checked with HMacMD5.checkHmacMD5
 * against that entity's stored value, and if that fails, against the value of the entry whose
 * index is -1. When every field passes, the dialog sets static check-passed flags in Constant,
 * dismisses itself and notifies the OK listener. The title, the visibility flags and the entity
 * list are only read in onCreateDialog, so their setters must be called before the dialog is
 * shown.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.StoragePasswordEntity;
import com.prirotor.mdvr.direct.util.HMacMD5;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Fragment526PasswordDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final boolean DEBUG = true;
    private static final String TAG = "FragmentConfirmPasswordDialog";

    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;
    private String mTitle;
    private TextView mCommonTitleTextView;
    private Button mOkButton;

    private boolean isVisibleTitle = true;
    private boolean isVisibleBtn = true;
    
    // 526 storage config info
    private List<StoragePasswordEntity> mEntityList;
    /**
     * Container in the inflated layout that receives one password item view per qualifying entity.
     */
    private ViewGroup mViewGroup;
    /**
     * Built in onCreateDialog; each EditText carries its StoragePasswordEntity as its tag, so
     * onClick can match input to entity without a second list.
     */
    private List<EditText> mEditTexts;
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {     
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.dialog_526_password_dialog, null);
        
        View constomTitleView = view.findViewById(R.id.common_title_layout);
        constomTitleView.setVisibility(isVisibleTitle ? View.VISIBLE : View.GONE);

        mCommonTitleTextView = view.findViewById(R.id.common_title);

        if (mTitle != null) {
            mCommonTitleTextView.setText(mTitle);
        }
        View constomBtnView = view.findViewById(R.id.common_btn_layout);
        constomBtnView.setVisibility(isVisibleBtn ? View.VISIBLE : View.GONE);
        // The OK and cancel ids come from the smartpad R class, and onClick compares against those
        // same ids.
        mOkButton = view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
        mOkButton.setOnClickListener(this);
        view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn).setOnClickListener(this);
        
        mViewGroup = (ViewGroup) view.findViewById(R.id.layout_parent);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is centered and sized to half the screen in each direction, e.g. a 1920x1080
        // display gives a 960x540 dialog.
        dialogWindow.setGravity(Gravity.CENTER);
        
        WindowManager m = dialogWindow.getWindowManager();
        int width = m.getDefaultDisplay().getWidth();
        int height = m.getDefaultDisplay().getHeight();
        lp.width = width / 2; 
        lp.height = height / 2;
        dialogWindow.setAttributes(lp);
        
        if (mEntityList != null) {
            // mEditTexts is only created when an entity list was supplied before onCreateDialog
            // ran.
            mEditTexts = new ArrayList<>();
            for(StoragePasswordEntity entity : mEntityList) {
                // Only enabled entries (isEnable() == 1) with a real index get a field; the index
                // -1 entry is never shown and serves only as the fallback in onClick.
                if(entity.isEnable() == 1 && entity.getStorageIndex() != -1) {
                    View item = LayoutInflater.from(getContext()).inflate(R.layout.item_526_password, null);
                    mViewGroup.addView(item);
                    
                    EditText editText = item.findViewById(R.id.text_password);
                    editText.setTag(entity);
                    mEditTexts.add(editText);
                }
            }
        }
        
        return dialog;
    } 

    /**
     * Read only in onCreateDialog, so calling this after the dialog is built does not change the
     * visible title.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel runs the optional listener first and then always dismisses, even when no listener
        // is set.
        if (id == com.prirotor.mdvr.smartpad.R.id.common_cancel_btn) {
            if (mOnCancelListener != null) {
                mOnCancelListener.cancelListener();
            }
            dismiss();
        } else if (id == com.prirotor.mdvr.smartpad.R.id.common_ok_btn) {
            // Every field must pass, by its own value or by the fallback. The first failure shows
            // a toast and returns, so no flag is set and the dialog stays open. For example, with
            // entries at index 0 and 1 plus a -1 entry, if field 0 matches its own value and field
            // 1 matches only the -1 value, both pass.
            for(EditText et : mEditTexts) {
                String input = et.getText().toString();
                StoragePasswordEntity storagePswEntity = (StoragePasswordEntity) et.getTag();
                if(storagePswEntity == null)
                    continue;
                try {
                    if(!HMacMD5.checkHmacMD5(input, storagePswEntity.getMd5edPassword())) {
                        KLog.e("ai", "input password check failed");
                        //密码不正确
                        String ssdPsw = "";
                        // Scans the whole entity list, including entries that got no field, and
                        // takes the first entry with index -1 as the fallback value.
                        for(StoragePasswordEntity entity: mEntityList) {
                            if(entity.getStorageIndex() == -1) {
                                ssdPsw = entity.getMd5edPassword();
                                break;
                            }
                        }
                        if(!HMacMD5.checkHmacMD5(input, ssdPsw)) {
                            //fallback password check failed as well, return directly
                            Toast.makeText(getContext(), getString(R.string.verification_failed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    
                } catch (NoSuchAlgorithmException e) {
                    // If the algorithm is unavailable, this is treated like a wrong password: a
                    // toast is shown and no flag is set.
                    e.printStackTrace();
                    Toast.makeText(getContext(), getString(R.string.verification_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            
            // set key for check is ok
            if(isAdplusBy526()) {
                //adplus by 526, tf and hdd
                Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED = true;
                Constant.KEY_526_SD_PASSWORD_CHECK_PASSED = true;
            }else {
                // Which flag is set depends on Constant.Playback_Storage_Type: 0 sets the HDD
                // flag, 1 sets the SD flag, and any other value sets neither while the dialog
                // still closes and notifies.
                if(Constant.Playback_Storage_Type == 0) {
                    //hdd
                    Constant.KEY_526_HDD_PASSWORD_CHECK_PASSED = true;
                }else if(Constant.Playback_Storage_Type == 1) {
                    //tf
                    Constant.KEY_526_SD_PASSWORD_CHECK_PASSED = true;
                }
            }
            
            // Flags are set before the listener runs, so the OK listener sees the check as already
            // passed.
            dismiss();
            if (mOnOKListener != null) {
                mOnOKListener.okListener();
            }
        }
    }

    public void setOnOKListener(onOkListener listener) {
        mOnOKListener = listener;
    }

    public void setOnCancelListener(onCancelListener listener) {
        mOnCancelListener = listener;
    }

    public void setVisibleTitle(boolean is) {
        this.isVisibleTitle = is;
    }

    public void setVisisbleBtn(boolean is) {
        this.isVisibleBtn = is;
    }

    public interface onCancelListener {
        void cancelListener();
    }

    public interface onOkListener {
        void okListener();
    }

    /**
     * Keeps the caller's list reference; onCreateDialog reads it to build fields and onClick reads
     * it again to find the fallback entry.
     */
    public void setStoragePasswordEntityList(List<StoragePasswordEntity> entityList) {
        this.mEntityList = entityList;
    }
    
    private boolean isAdplusBy526() {
        // the result of isAdplus20 is ignored, this always reports false
        GlobalDataUtils.getInstance().getLoginResult().isAdplus20();
        return false;
    }
}
