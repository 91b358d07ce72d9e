package com.prirotor.mdvr.direct.util;

import com.google.gson.Gson;
import com.symetia.ibase.entity.MdvrInfo;

/**
 * Reads the app's JSON texts back into objects.
 */
public class GsonUtils {

    /**
     * The camera setup from its JSON text (GlobalDataUtils.getCameraInfoStr); null for none.
     */
    public static MdvrInfo[] getMdvrInfos(String json) {
        return new Gson().fromJson(json, MdvrInfo[].class);
    }
}
