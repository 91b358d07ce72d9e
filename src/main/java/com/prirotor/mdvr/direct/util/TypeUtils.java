package com.prirotor.mdvr.direct.util;

import android.content.Context;

import com.prirotor.mdvr.direct.R;

/**
 * Names of the codes the device reports for its server connections.
 */
public class TypeUtils {

    /**
     * The network a server connection runs over: 0 wired, 1 Wi-Fi, 2 mobile; another code shows
     * as itself.
     */
    public static String getCommunicationModule(Context context, int type) {
        switch (type) {
            case 0:
                return context.getString(R.string.communication_module_wired);
            case 1:
                return context.getString(R.string.communication_module_wifi);
            case 2:
                return context.getString(R.string.communication_module_mobile);
            default:
                return String.valueOf(type);
        }
    }

    /**
     * The protocol a server connection speaks: 0 the device's own (N9M), 1 JT/T 808; another code
     * shows as itself.
     */
    public static String getProtocolType(Context context, int type) {
        switch (type) {
            case 0:
                return context.getString(R.string.protocol_type_n9m);
            case 1:
                return context.getString(R.string.protocol_type_jt808);
            default:
                return String.valueOf(type);
        }
    }
}
