/*
 * Reports whether the session counts as a direct connection: always in AHD mode, otherwise when
 * the stored login result's main type is 119 or 120.
 */
package com.prirotor.mdvr.direct.p3_new;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.LoginResult;

public class P3Util {

    public static boolean isByP3AHD = false;

    public static  boolean isDirectConnected(){
        if(isByP3AHD) return true;
        LoginResult loginResult = GlobalDataUtils.getInstance().getLoginResult();
        if (loginResult != null) {
            if (loginResult.getMainType() == 119 || loginResult.getMainType() == 120) {
                return true;
            }

        }
        return false;
    }
}
