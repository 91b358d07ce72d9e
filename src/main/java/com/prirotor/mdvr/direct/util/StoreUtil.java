package com.prirotor.mdvr.direct.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.util.Locale;

/**
 * What differs in the version for mainland China: there the user must tick that he has read and
 * agrees to the user agreement and privacy policy before he can log in.
 */
public class StoreUtil {

    private static final String FILE_NAME = "StoreUtil";
    private static final String KEY_LOGIN_CHECK_DEAL = "KEY_LOGIN_CHECK_DEAL";

    private static SharedPreferences getPreferences() {
        return MyApp.newInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The phone is set to mainland China (region CN).
     */
    public static boolean isCN_version() {
        return Locale.CHINA.getCountry().equals(Locale.getDefault().getCountry());
    }

    /**
     * The text beside the agreement tick box.
     */
    public static void initLoginDeal(TextView textView, Activity activity) {
        textView.setText(activity.getString(R.string.login_deal_text));
    }

    public static boolean isLoginCheckDeal() {
        return getPreferences().getBoolean(KEY_LOGIN_CHECK_DEAL, false);
    }

    public static void selCheckDeal(boolean checked) {
        getPreferences().edit().putBoolean(KEY_LOGIN_CHECK_DEAL, checked).apply();
    }

    /**
     * True (and the user is told so) when login must wait for the agreement to be ticked.
     */
    public static boolean needLoginCheckDeal(Activity activity) {
        if (isCN_version() && !isLoginCheckDeal()) {
            ToastUtils.getInstance().showToast(activity, activity.getString(R.string.login_deal_need_check));
            return true;
        }
        return false;
    }
}
