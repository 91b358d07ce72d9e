package com.symetia.ibase.utils;

import com.google.gson.Gson;
import com.symetia.ibase.entity.MainTainInfo;

import org.json.JSONObject;

/**
 * Gson readers for device replies.
 */
public class IGsonUtils {

    /**
     * Reads the RESPONSE object of a maintenance-check reply.
     */
    public static MainTainInfo analysisFaultInfo(JSONObject response) {
        return new Gson().fromJson(response.toString(), MainTainInfo.class);
    }
}
