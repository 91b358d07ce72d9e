/*
 * Shows the permission reasons in the shared dialog_privacy layout and passes both buttons to the
 * listener. Neither button closes the dialog itself, and setCancelable(false) blocks back and
 * outside taps, so the listener must dismiss it.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

/**
 * Tells why the app asks for location (Wi-Fi) and camera (QR code) before the system asks for
 * them (CN version). The host decides what Agree and Disagree do.
 */
public class PrivacyTipsDialogFragment extends BaseDialogFragment {

    private AgreePrivacyListener mAgreePrivacyListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        ((TextView) view.findViewById(R.id.privacy_title)).setText(R.string.login_permission_tips_title);
        ((TextView) view.findViewById(R.id.privacy_content)).setText(R.string.login_permission_tips_content);
        // With no listener set, both buttons do nothing and the dialog stays on screen.
        view.findViewById(R.id.privacy_agree_btn).setOnClickListener(v -> {
            if (mAgreePrivacyListener != null) {
                mAgreePrivacyListener.onAgree();
            }
        });
        view.findViewById(R.id.privacy_disagree_btn).setOnClickListener(v -> {
            if (mAgreePrivacyListener != null) {
                mAgreePrivacyListener.onDisAgree();
            }
        });
        dialog.setContentView(view);
        setCancelable(false);
        return dialog;
    }

    public void setOnAgreeListener(AgreePrivacyListener listener) {
        mAgreePrivacyListener = listener;
    }

    /**
     * Both callbacks must be implemented, one for each button.
     */
    public interface AgreePrivacyListener {
        void onAgree();

        void onDisAgree();
    }
}
