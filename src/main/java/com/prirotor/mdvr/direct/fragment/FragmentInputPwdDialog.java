/*
 * Shows a centred password-entry dialog sized to half the screen in each dimension and reports,
 * through onOkListener, whether the typed text equals the password handed to the constructor;
 * Cancel is reported through onCancelListener. setTitle only takes effect if called before
 * onCreateDialog runs, because the title is copied into the view once there. Listeners are read at
 * click time and may be null, in which case the click does nothing. The lifecycle overrides only
 * log under TAG and defer to the superclass.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public class FragmentInputPwdDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = "FragmentCommonDialog";
    private static final boolean DEBUG = true;

    private TextView mCommonTitleTextView;
    private String mTitle;

    private EditText mPasswordEditText;
    private Button mOkButton;
    /**
     * Expected password compared in onClick; it stays null with the no-argument constructor, and
     * String.equals(null) yields false, so every entry is then reported as a mismatch.
     */
    private String secPwd;

    private onOkListener mOnOKListener;
    private onCancelListener mOnCancelListener;

    public FragmentInputPwdDialog() {

    }

    /**
     * Supplies the password the OK button compares against; it is kept only in this field, not in
     * the fragment's arguments.
     */
    public FragmentInputPwdDialog(String pwd) {
        this.secPwd = pwd;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (DEBUG) android.util.Log.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (DEBUG) android.util.Log.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Builds the Dialog and its view here rather than returning a view from onCreateView; the
     * lookups below fill the fields that onClick reads, so clicks rely on this having run.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (DEBUG) android.util.Log.d(TAG, "onCreateDialog()");

        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        LayoutInflater inflater = this.getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_input_wifi_pwd, null);

        mCommonTitleTextView = view.findViewById(R.id.tv_title);
        // Only a title set earlier through setTitle is applied; otherwise the layout's own text
        // stays.
        if (mTitle != null) {
            mCommonTitleTextView.setText(mTitle);
        }

        mPasswordEditText = view.findViewById(R.id.et_wifi_password);

        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, including a deletion that leaves the field empty, so once
                // the user types anything OK stays enabled. mOkButton is assigned further down,
                // but this callback only fires on later edits, after that assignment.
                mOkButton.setEnabled(true);
            }
        });

        view.findViewById(R.id.btn_wifi_connect_cancel).setOnClickListener(this);
        mOkButton = view.findViewById(R.id.btn_wifi_connect_ok);
        mOkButton.setOnClickListener(this);

        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        dialogWindow.setGravity(Gravity.CENTER);

        // Raw display size in pixels; on a 1920x1080 display the window becomes 960x540.
        int widthPx = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
        int heightPx = dialogWindow.getWindowManager().getDefaultDisplay().getHeight();

        layoutParams.width = widthPx / 2;
        layoutParams.height = heightPx / 2;

        dialogWindow.setAttributes(layoutParams);

        return dialog;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Returns the entered text with surrounding whitespace trimmed, or "" when the view has not
     * been created or the field is empty; a field of only spaces passes the emptiness check and
     * comes back as "" after trimming.
     */
    public String getPassword() {
        if (mPasswordEditText != null)
            if (!mPasswordEditText.getText().toString().equals(null) &&
                    !mPasswordEditText.getText().toString().equals("")) {
                return mPasswordEditText.getText().toString().trim();
            }
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_connect_ok:
                // res goes to the listener whether or not it matched; this method never dismisses
                // the dialog itself, leaving that to the listener.
                boolean res = false;
                // Unlike getPassword, this is not trimmed, so a trailing space makes the match
                // fail.
                String pwd = mPasswordEditText.getText().toString();
                if (pwd.equals(secPwd)) {
                    res = true;
                }

                if (mOnOKListener != null) {
                    mOnOKListener.okListener(res);
                }
                break;
            case R.id.btn_wifi_connect_cancel:
                if (mOnCancelListener != null) {
                    mOnCancelListener.cancelListener();
                }
                break;
            default:
                break;
        }
    }

    public void setOnOKListener(onOkListener mOnOKListener) {
        this.mOnOKListener = mOnOKListener;
    }

    public void setOnCancelListener(onCancelListener mOnCancelListener) {
        this.mOnCancelListener = mOnCancelListener;
    }


    @Override
    public void dismiss() {
        if (DEBUG) android.util.Log.d(TAG, "dismiss()");
        super.dismiss();
    }

    /**
     * Receives true when the typed text matched the constructor's password exactly, false
     * otherwise.
     */
    public interface onOkListener {
        void okListener(boolean res);
    }

    public interface onCancelListener {
        void cancelListener();
    }

    @Override
    public void onAttach(Activity activity) {
        if (DEBUG) android.util.Log.d(TAG, "onAttach()");
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        if (DEBUG) android.util.Log.d(TAG, "onDetach()");
        super.onDetach();
    }

    @Override
    public void onStart() {
        if (DEBUG) android.util.Log.d(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (DEBUG) android.util.Log.d(TAG, "onSaveInstanceState()");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (DEBUG) android.util.Log.d(TAG, "onStop()");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (DEBUG) android.util.Log.d(TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (DEBUG) android.util.Log.d(TAG, "onResume()");
        super.onResume();
    }

    @Override
    public void onPause() {
        if (DEBUG) android.util.Log.d(TAG, "onPause()");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (DEBUG) android.util.Log.d(TAG, "onDestroy()");
        super.onDestroy();
    }

}
