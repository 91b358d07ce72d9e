package com.symetia.sdk2;

import android.app.Application;

/**
 * The running Application, for code without a Context; the Application sets it when it starts.
 */
public class ApplicationHolder {
    public static Application application;

    public static Application getApplication() {
        return application;
    }
}
