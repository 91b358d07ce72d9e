/*
 * Receives push SDK broadcasts and dispatches on the intent action. Only the registration
 * broadcast has a lasting effect: it saves the registration ID through SharedPreferencesUtil so
 * other code can read it later. Any other action, listed or not, changes no state.
 */
package com.prirotor.mdvr.direct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

public class PushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Log.e(TAG, "=====" + System.currentTimeMillis());
            // The action string is compared as the constant's equals argument, so a null action
            // falls through every branch without throwing.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                // A registration broadcast without this extra stores null. If the intent has no
                // extras at all, the bundle is null, and the exception from getString is swallowed
                // by the catch below.
                SharedPreferencesUtil.getInstance(context).setRegistrationId(regId);
                Log.e(TAG, regId);
            }else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            }else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            }else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            }else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            }
        } catch (Exception e){

        }
    }
}
