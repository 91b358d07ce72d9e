/*
 * Shows a centred dialog with a title, one text field and OK and Cancel buttons, sized to half the
 * display in each direction. A title and hint set with setTitle and setHint before the dialog is
 * created are applied in onCreateDialog; later calls do not change a dialog that already exists.
 * OK passes the field's current text to the onOkListener and leaves the dialog open, while Cancel
 * calls the onCancelListener and then dismisses.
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
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public class FragmentEditTextDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = FragmentEditTextDialog.class.getSimpleName();
    private static final boolean DEBUG = true;
    private TextView mCommonTitleTextView;
    private EditText mEditText;
    /**
     * When null, the title or hint already in the layout is kept.
     */
    private String mTitle;
    private String mHint;
    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG) Log.d(TAG, "onCreateDialog()");
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_edit_text_dialog, null);

        mCommonTitleTextView = (TextView) view.findViewById(R.id.common_title);
        if (mTitle != null)
            mCommonTitleTextView.setText(mTitle);
        mEditText = (EditText) view.findViewById(R.id.et_content);
        if (mHint != null)
            mEditText.setHint(mHint);
        View okButton = view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_ok_btn);
        okButton.setOnClickListener(this);
        View cancelButton = view.findViewById(com.prirotor.mdvr.smartpad.R.id.common_cancel_btn);
        cancelButton.setOnClickListener(this);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        int width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int height = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();
        // Half width and half height, e.g. 1280x800 gives 640x400.
        lp.width = (width / 2);
        lp.height = (height / 2);
        dialogWindow.setAttributes(lp);

        return dialog;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setHint(String hint) {
        this.mHint = hint;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // OK does not dismiss, so closing the dialog is left to the listener; an empty field is
        // passed as an empty string.
        if (viewId == com.prirotor.mdvr.smartpad.R.id.common_ok_btn) {
            if (mOnOKListener != null) {
                mOnOKListener.okListener(mEditText.getText().toString());
            }
        } else if (viewId == com.prirotor.mdvr.smartpad.R.id.common_cancel_btn) {
            // The cancel listener runs before dismiss, so the dialog is still showing during the
            // callback.
            if (mOnCancelListener != null) {
                mOnCancelListener.cancelListener();
            }

            dismiss();
        }
    }

    /**
     * Listeners live only in fields, not in the arguments Bundle, so a fragment the system
     * recreates has none set.
     */
    public void setOnOKListener(onOkListener onOKListener) {
        mOnOKListener = onOKListener;
    }

    public void setOnCancelListener(onCancelListener onCancelListener) {
        mOnCancelListener = onCancelListener;
    }


    /**
     * Receives the edit text's content each time OK is pressed.
     */
    public interface onOkListener {
        void okListener(String content);
    }

    public interface onCancelListener {
        void cancelListener();
    }


}
