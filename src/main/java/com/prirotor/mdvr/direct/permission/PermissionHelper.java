package com.prirotor.mdvr.direct.permission;

import android.content.Context;
import android.location.LocationManager;

/**
 * State of what the app's permissions depend on.
 */
public class PermissionHelper {

    /**
     * True when the phone's location service is on (by GPS or by network), which Wi-Fi scans need.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
