/*
 * Shows a dialog holding a WebView that loads the URL passed under LOCAL_URL, and closes it from
 * an OK button. ButterKnife binds the WebView and the button when the dialog is built, and dismiss
 * releases that binding.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirotor.mdvr.direct.R;

import java.util.Objects;

public class LocalWebDialogFragment extends BaseDialogFragment {

    public WebView mWebView;

    public static final String LOCAL_URL = "localUrl";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding must happen before loadUrl because it is what assigns mWebView; without
        // arguments no page is loaded.
        Dialog dialog = new Dialog(Objects.requireNonNull(getActivity()), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_local_web, null);
        mUnbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String url = arguments.getString(LOCAL_URL);
            mWebView.loadUrl(url);
        }
        initViews();
        return dialog;

    }

    private Unbinder mUnbinder;

    /**
     * Sizes the window to four fifths of the screen in each direction; a 1280 by 800 pixel screen
     * gives a 1024 by 640 dialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置对话框大小
        float dialogWidth = (float) getResources().getDisplayMetrics().widthPixels * 4 / 5; // 宽度设置为屏幕的0.8
        float dialogHeight = (float) getResources().getDisplayMetrics().heightPixels * 4 / 5; // 高度设置为屏幕的0.8
        Objects.requireNonNull(getDialog().getWindow()).setLayout((int) dialogWidth, (int) dialogHeight);
    }

    private void initViews() {
    }

    public void confirmClickEvent(View view) {
        dismiss();
    }

    /**
     * Unbinds before dismissing, so a second dismiss would throw, since the binding refuses to
     * unbind twice.
     */
    @Override
    public void dismiss() {
        mUnbinder.unbind();
        super.dismiss();
    }
}
