package com.symetia.gdstool.util;

import android.os.Handler;
import android.os.Message;

public class GdsUtils {

	/**
	 * Posts what with obj to the handler, so that an SDK callback thread hands its result to the
	 * handler's thread.
	 */
	public static void sendMessage(Handler handler, int what, Object obj) {
		Message msg = handler.obtainMessage(what, obj);
		handler.sendMessage(msg);
	}
}
