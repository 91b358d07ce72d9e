package com.symetia.gdstool.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.prirotor.mdvr.direct.R;

public class DialogUtils {

	/**
	 * A dialog without a title bar that shows the given view. The caller shows and dismisses it.
	 */
	public static Dialog showCustomDialogNoTitle(Context context, View view) {
		Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setContentView(view);
		return dialog;
	}
}
