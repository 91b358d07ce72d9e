/*
 * Shows a half-screen dialog for choosing a storage format type, N9M or FAT32, and reports the
 * choice on OK. Radio clicks update formatType, which starts as N9M. OK hands the current value to
 * the FormatStorageType callback, then calls the OK listener and dismisses; Cancel calls its
 * listener and dismisses. The title and listeners are plain fields read when the dialog is built
 * or clicked, so they should be set before showing.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.symetia.netdevice.devtype.STNetDevFormatType;
import com.prirotor.mdvr.direct.R;

public class FragmentFormatUSBStorageDialog extends DialogFragment implements View.OnClickListener {

    private static final String TAG = FragmentFormatUSBStorageDialog.class.getSimpleName();
    private static final boolean DEBUG = true;

    private TextView mCommonTitleTextView;

    private RadioButton mRadioButtonN9M;
    private RadioButton mRadioButtonFAT32;

    /**
     * Starts as N9M and changes only through radio clicks; the layout's initial checked state is
     * not read into it.
     */
    private STNetDevFormatType formatType = STNetDevFormatType.N9M;

    private String mTitle;

    private FormatStorageType mFormatStorageType;
    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreate()");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateView()");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        if (DEBUG) {
            Log.d(TAG, "onCreateDialog()");
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);

        // 导入布局
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        final View view = inflater.inflate(R.layout.format_usb_storage_dialog, null);

        mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
        // The title is applied only here, so setTitle must be called before the dialog is created.
        if (mTitle != null) {
            mCommonTitleTextView.setText(mTitle);
        }

        // OK按钮
        view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).setOnClickListener(this);

        // Cancel按钮
        view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn).setOnClickListener(this);

        mRadioButtonN9M = (RadioButton) view.findViewById(R.id.format_type_n9m_rb);
        mRadioButtonN9M.setOnClickListener(this);

        mRadioButtonFAT32 = (RadioButton) view.findViewById(R.id.format_type_fat32_rb);
        mRadioButtonFAT32.setOnClickListener(this);

        dialog.setContentView(view);
        // 设置位置
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);

        // 设置大小
        final int width = window.getWindowManager().getDefaultDisplay().getWidth();
        final int height = window.getWindowManager().getDefaultDisplay().getHeight();
        // Sizes the window to half the display width and half its height, centred.
        lp.width = width / 2;
        lp.height = height / 2;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 设置对话框标题
     *
     * @param strTitle 标题
     */
    public void setTitle(final String strTitle) {
        mTitle = strTitle;
    }

    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        switch (id) {
            case com.prirotor.mdvr.smartpad.R.id.common_cancel_btn:
                // Without a cancel listener the button does nothing and the dialog stays open.
                if (null != mOnCancelListener) {
                    mOnCancelListener.cancelListener();
                    dismiss();
                }
                break;

            case com.prirotor.mdvr.smartpad.R.id.common_ok_btn:
                // With no format callback the OK button does nothing; when one is set, it runs
                // before the OK listener.
                if (null != mFormatStorageType) {
                    mFormatStorageType.toFormatStorageType(formatType);
                    // Dismissal needs the OK listener; the format choice is still delivered when
                    // that listener is absent.
                    if (null != mOnOKListener) {
                        mOnOKListener.okListener();
                        dismiss();
                    }

                }
                break;

            case R.id.format_type_n9m_rb:
                // The checked state is read after the click, so the type switches only when the
                // button ends up selected.
                if (mRadioButtonN9M.isChecked()) {
                    formatType = STNetDevFormatType.N9M;
                }

                break;

            case R.id.format_type_fat32_rb:
                if (mRadioButtonFAT32.isChecked()) {
                    formatType = STNetDevFormatType.FAT32;
                }
                break;

            default:
                break;
        }
    }

    /**
     * 选择格式化类型
     */
    public interface FormatStorageType {

        /**
         * 格式化存储器。
         *
         */
        void toFormatStorageType(STNetDevFormatType formatStorageType);
    }

    /**
     * 设置格式化类型选择接口
     *
     * @param listener 格式化类型选择接口
     */
    public void setOnFormatStorageTypeChosen(final FormatStorageType listener) {
        // Receives formatType on OK; it must be set for OK to have any effect.
        mFormatStorageType = listener;
    }


    /**
     * 设置OK按钮响应接口
     *
     * @param listener OK按钮响应接口
     */
    public void setOnOKListener(final onOkListener listener) {
        // Called after the format callback, and required for OK to dismiss the dialog.
        mOnOKListener = listener;
    }

    /**
     * OK按钮响应接口
     */
    public interface onOkListener {
        void okListener();
    }

    /**
     * 设置Cancel按钮响应接口
     *
     * @param listener Cancel按钮响应接口
     */
    public void setOnCancelListener(final onCancelListener listener) {
        // Cancel dismisses the dialog only when this listener is set.
        mOnCancelListener = listener;
    }

    /**
     * Cancel按钮响应接口
     */
    public interface onCancelListener {
        void cancelListener();
    }
}
