/*
 * Runs one runtime permission request at a time through a single shared instance. doCheck either
 * reports success at once or stores the listener and asks the system. onRequestPermissionsResult
 * later takes the stored listener, clears it and reports the outcome. If the activity does not
 * forward its result callback, the stored listener is never called.
 */
package com.symetia.ibase.listener;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Asks for runtime permissions (request code 15) and tells the listener whether all were granted.
 * The activity passes its onRequestPermissionsResult for code 15 on to this checker.
 */
public class PermissionsChecker {

    public static final int REQUEST_CODE = 15;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PermissionsChecker mInstance;

    /**
     * Listener of the pending request, and null when no request is pending; a second doCheck made
     * before the result arrives replaces the first listener, so only the second one hears back.
     */
    private PermissionCheckListener mListener;

    public interface PermissionCheckListener {
        void permissionAccess();

        void permissionDenied();
    }

    public static PermissionsChecker getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsChecker();
        }
        return mInstance;
    }

    /**
     * Stops at the first permission that is not granted; an empty array counts as all granted.
     */
    public boolean checkAllPermissionGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Calls permissionAccess at once when everything is granted, else asks the user.
     */
    public void doCheck(Activity activity, String[] permissions, PermissionCheckListener listener) {
        if (checkAllPermissionGranted(activity, permissions)) {
            listener.permissionAccess();
            return;
        }
        mListener = listener;
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        PermissionCheckListener listener = mListener;
        // Cleared before any callback runs, so the listener can start a new doCheck from inside
        // permissionAccess or permissionDenied.
        mListener = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.permissionDenied();
                return;
            }
        }
        // Android passes an empty array when the request is interrupted, and that counts as
        // denied; with {GRANTED, DENIED} the loop above has already reported denied.
        if (grantResults.length == 0) {
            listener.permissionDenied();
        } else {
            listener.permissionAccess();
        }
    }
}
