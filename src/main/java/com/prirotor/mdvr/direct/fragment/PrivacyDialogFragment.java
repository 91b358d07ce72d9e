/*
 * Shows the agreement text in a dialog that can't be cancelled, so the user must press one of its
 * buttons. Agree only calls the listener set by setOnAgreeListener and leaves closing to it;
 * Disagree closes the dialog and finishes the activity.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.UserPrivacyWebActivity;

/**
 * Asks the user to accept the user agreement and privacy terms before the app goes on (first
 * start on a Chinese locale). The link opens the agreement page; Disagree closes the app's screen.
 */
public class PrivacyDialogFragment extends BaseDialogFragment {

    private AgreePrivacyListener mAgreePrivacyListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        ((TextView) view.findViewById(R.id.privacy_title)).setText(R.string.login_privacy_title);
        ((TextView) view.findViewById(R.id.privacy_content)).setText(R.string.login_privacy_content);
        View link = view.findViewById(R.id.privacy_link);
        // The layout is shared with PrivacyTipsDialogFragment; only this dialog shows the link.
        link.setVisibility(View.VISIBLE);
        link.setOnClickListener(v -> startActivity(new Intent(getActivity(), UserPrivacyWebActivity.class)));
        view.findViewById(R.id.privacy_agree_btn).setOnClickListener(v -> {
            // With no listener set, Agree does nothing and the dialog stays open.
            if (mAgreePrivacyListener != null) {
                mAgreePrivacyListener.onAgree();
            }
        });
        view.findViewById(R.id.privacy_disagree_btn).setOnClickListener(v -> {
            dismiss();
            getActivity().finish();
        });
        dialog.setContentView(view);
        // Back and outside taps can't close it, so one of the two buttons decides.
        setCancelable(false);
        return dialog;
    }

    public void setOnAgreeListener(AgreePrivacyListener listener) {
        mAgreePrivacyListener = listener;
    }

    public interface AgreePrivacyListener {
        void onAgree();
    }
}
