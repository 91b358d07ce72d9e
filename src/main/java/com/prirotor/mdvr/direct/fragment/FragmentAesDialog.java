/*
 * Lets the user pick an AES key length (256, 192 or 128) and enter a key. On OK, a key of valid
 * length is passed with the chosen length to STManager.setAesInfo, the dialog is dismissed, and
 * the key text is handed to the OK listener. Tapping a row updates currentIndex and redraws the
 * three checkbox images through showSelectedKeyLength. The cancel button, back and an outside tap
 * only dismiss.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.symetia.manager.STManager;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.ToastUtils;

public class FragmentAesDialog extends BaseDialogFragment {
    private onCancelListener mOnCancelListener;
    private onOkListener mOnOKListener;
    private String mTitle;
    private LinearLayout ll_aes_256, ll_aes_192, ll_aes_128;
    private ImageView iv_aes_256, iv_aes_192, iv_aes_128;
    /**
     * Selected row: 0 means 256, 1 means 192, 2 means 128. The default 0 makes 256 preselected.
     */
    private int currentIndex = 0;
    private EditText et_key;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_aes_input_dialog, null);
        ll_aes_256 = (LinearLayout) view.findViewById(R.id.ll_aes_256);
        ll_aes_192 = (LinearLayout) view.findViewById(R.id.ll_aes_192);
        ll_aes_128 = (LinearLayout) view.findViewById(R.id.ll_aes_128);
        iv_aes_256 = (ImageView) view.findViewById(R.id.iv_aes_256);
        iv_aes_192 = (ImageView) view.findViewById(R.id.iv_aes_192);
        iv_aes_128 = (ImageView) view.findViewById(R.id.iv_aes_128);
        view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is counted in characters and must be within 8 to 32 inclusive. For
                // example, "abc12345" (8) passes, while 7 or 33 characters show the range toast
                // and keep the dialog open.
                if (et_key.getText().toString().length() >= 8 && et_key.getText().toString().length() <= 32) {
                    if (currentIndex == 0) {
                        // The last two arguments are passed as true for each key length.
                        STManager.setAesInfo(256, "" + et_key.getText().toString(), true, true);
                    } else if (currentIndex == 1) {
                        STManager.setAesInfo(192, "" + et_key.getText().toString(), true, true);
                    } else if (currentIndex == 2) {
                        STManager.setAesInfo(128, "" + et_key.getText().toString(), true, true);
                    }
                    // The dialog is dismissed before the OK listener receives the key text.
                    dismiss();
                    if (mOnOKListener != null) {
                        mOnOKListener.okListener("" + et_key.getText().toString());
                    }
                } else {
                    ToastUtils.getInstance().showToast(getContext(), getString(R.string.key_range_tip));
                }

            }
        });
        view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // et_key is assigned after the OK handler is attached, but before any click can run it.
        et_key = (EditText) view.findViewById(R.id.et_key);
        // Each row only records its index and repaints the checkboxes; nothing is applied until
        // OK.
        ll_aes_256.setOnClickListener((v) -> {
            currentIndex = 0;
            showSelectedKeyLength();
        });
        ll_aes_192.setOnClickListener((v) -> {
            currentIndex = 1;
            showSelectedKeyLength();
        });
        ll_aes_128.setOnClickListener((v) -> {
            currentIndex = 2;
            showSelectedKeyLength();
        });
        // Draws the initial selection so the default 256 row appears checked.
        showSelectedKeyLength();
        dialog.setContentView(view);
        // Closing by back or outside tap calls no listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        lp.width = width / 2;
        // The dialog is half the screen wide and three fifths high, e.g. 1920x1080 gives 960x648.
        lp.height = height * 3 / 5;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    /**
     * Resets all three images to the default checkbox, then marks only the one matching
     * currentIndex; a value outside 0 to 2 leaves none marked.
     */
    private void showSelectedKeyLength() {
        iv_aes_256.setImageResource(R.drawable.common_checkbox_default);
        iv_aes_192.setImageResource(R.drawable.common_checkbox_default);
        iv_aes_128.setImageResource(R.drawable.common_checkbox_default);
        if (currentIndex == 0) {
            iv_aes_256.setImageResource(R.drawable.common_checkbox_selected);
        } else if (currentIndex == 1) {
            iv_aes_192.setImageResource(R.drawable.common_checkbox_selected);
        } else if (currentIndex == 2) {
            iv_aes_128.setImageResource(R.drawable.common_checkbox_selected);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface onCancelListener {
        void cancelListener();
    }

    /**
     * Receives the key text exactly as entered.
     */
    public interface onOkListener {
        void okListener(String data);
    }

    public void setOnOKListener(onOkListener listener) {
        mOnOKListener = listener;
    }

    public void setOnCancelListener(onCancelListener listener) {
        mOnCancelListener = listener;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
