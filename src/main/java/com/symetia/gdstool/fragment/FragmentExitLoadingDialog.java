package com.symetia.gdstool.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.prirotor.mdvr.direct.R;

/**
 * The "logging out" wait shown while GDSToolActivity closes the SDK and goes back to the network
 * list. It cannot be cancelled; it goes away with the activity.
 */
public class FragmentExitLoadingDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.DateTimeDialogStyle);
		View view = getActivity().getLayoutInflater().inflate(R.layout.exit_loading, null);
		dialog.setContentView(view);
		setCancelable(false);
		return dialog;
	}
}
