/*
 * Static helpers that drive the native middleware through a single JSON entry point. Each method
 * builds a map with a KEY naming the command and usually a PARAM map, serializes it with Gson, and
 * passes it to RMNetSDK.NAPIJsonCommand. The call also takes a status holder, an output byte
 * buffer, a holder with that buffer's capacity and a size holder. The methods share no state
 * beyond the STLogUtils flag written by setLogLevel and the decode type stored by
 * setVideoDecodeType. Only initMiddleWare and uninitMiddleWare return the native result, and
 * desPassword returns text read from the output buffer. setAvEncrypt and setDataEncryptKey log
 * their results, and the rest discard them.
 */
package com.symetia.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.symetia.common.STLogUtils;
import com.symetia.common.STVideoDecodeType;
import com.symetia.netdevice.WrapLong;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class STManager {
    private static final String TAG = "STManager";

    /**
     * INIT is sent with an empty PARAM object. The native long result is cast to int and returned
     * unchanged.
     */
    public static int initMiddleWare(){
        Map<String,Object> initMap = new HashMap<>();
        Map<String,Object> param1 = new HashMap<>();
        initMap.put("PARAM",param1);
        initMap.put("KEY","INIT");
        Gson gson = new Gson();
        String jsonString = gson.toJson(initMap);
        int res = 0;

        // status and lSize are holders that the native call may write into; neither is read
        // afterwards. The WrapLong around lOutBufSize tells the native side the 1024-byte capacity
        // of szOutBuf.
        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        byte[] szOutBuf = new byte[1024];
        int lOutBufSize = szOutBuf.length;
        res = (int) RMNetSDK.NAPIJsonCommand(jsonString, status,szOutBuf,new WrapLong(lOutBufSize),lSize);
        Log.i(TAG, "initMiddleWare return = " + res);
        return res;
    }

    /**
     * Unlike INIT, this request carries no PARAM key at all.
     */
    public static int uninitMiddleWare(){
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("KEY","UNINIT");
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestMap);
        int res = 0;

        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        byte[] szOutBuf = new byte[1024];
        int lOutBufSize = szOutBuf.length;
        res = (int) RMNetSDK.NAPIJsonCommand(jsonString, status,szOutBuf,new WrapLong(lOutBufSize),lSize);
        Log.i(TAG, "uninitMiddleWare return = " + res);
        return res;
    }

    /**
     *  配置硬解码还是软解码
     * @param type
     */
    public static void setVideoDecodeType(STVideoDecodeType type){
        STVideoDecodeType.setDecodeType(type);
    }

    /**
     * 设置 aes 加密信息
     * @param aesType
     * @param text
     * @param isHasVideo
     * @param isHasAudio
     */
    public static void setAesInfo(int aesType, String text, boolean isHasVideo,boolean isHasAudio) {
        // The arguments are reordered for the varargs signature, so text becomes a one-element
        // REALKEY array.
        setAllChannelAesInfo(aesType, isHasVideo,isHasAudio,text);
    }

    /**
     * Gson writes REALKEY as a JSON array; for example, two keys give ["k1","k2"]. The booleans
     * become 1 or 0 flags for video and audio encryption.
     */
    public static void setAllChannelAesInfo(int AESTYPE, boolean isHasVideo,boolean isHasAudio,String... REALKEY) {
        Map<String,Object> requestMap = new HashMap<>();
        Map<String,Object> param = new HashMap<>();
        param.put("AESTYPE",AESTYPE);
        param.put("REALKEY",REALKEY);
        param.put("VIDEOENCRYPT",isHasVideo ? 1 : 0);
        param.put("AUDIOENCRYPT",isHasAudio ? 1 : 0);
        requestMap.put("KEY","AES");
        requestMap.put("PARAM",param);
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestMap);
        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        // A one-byte output buffer is used because no reply content is read back for this command.
        byte[] szOutBuf = new byte[1];
        int lOutBufSize = szOutBuf.length;
        RMNetSDK.NAPIJsonCommand(jsonString, status,szOutBuf,new WrapLong(lOutBufSize),lSize);
    }


    /**
     * 设置 TLS 加密
     * @param ONTLS 为 true 启用， 为 false 禁用
     */
    public static void setOnTLS(boolean ONTLS){
        Map<String,Object> requestMap = new HashMap<>();
        Map<String,Object> paramValue = new HashMap<>();
        requestMap.put("KEY","SETTLS");
        requestMap.put("PARAM",paramValue);
        // ONTLS is added after PARAM is placed in requestMap, and it still reaches the JSON
        // because both hold the same map object. It is sent as a JSON boolean, not as 1 or 0 like
        // the AES flags.
        paramValue.put("ONTLS",ONTLS);
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestMap);
        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        byte[] szOutBuf = new byte[1];
        int lOutBufSize = szOutBuf.length;
        RMNetSDK.NAPIJsonCommand(jsonString, status,szOutBuf,new WrapLong(lOutBufSize),lSize);
    }


    /**
     * 搜索局域网内设备
     */
    public static void SearchLocalDevice(){
        Map<String,Object> requestMap = new HashMap<>();
        Map<String,Object> paramValue = new HashMap<>();
        requestMap.put("KEY","DEVICEDISCOVER");
        requestMap.put("PARAM",paramValue);
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestMap);
        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        // Nothing from the output is read, so this call returns no devices itself.
        byte[] szOutBuf = new byte[1];
        int lOutBufSize = szOutBuf.length;
        RMNetSDK.NAPIJsonCommand(jsonString, status,szOutBuf,new WrapLong(lOutBufSize),lSize);
    }

    /**
     * 密码加密
     * @param password
     */
    public static String desPassword(String password){
        Map<String,Object> requestMap = new HashMap<>();
        Map<String,Object> paramValue = new HashMap<>();
        requestMap.put("KEY","DESENCRYPT");
        requestMap.put("PARAM",paramValue);
        paramValue.put("PASSWORD",password);
        Gson gson = new Gson();
        String jsonString = gson.toJson(requestMap);
        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        byte[] szOutBuf = new byte[1024];
        int lOutBufSize = szOutBuf.length;
        WrapLong outBufSize = new WrapLong(lOutBufSize);
        // outBufSize is kept in a variable so its value after the call can be read to size the
        // result.
        RMNetSDK.NAPIJsonCommand(jsonString, status,szOutBuf,outBufSize,lSize);

        // The string spans as many bytes as outBufSize holds after the call, decoded with the
        // platform default charset. A value above 1024 would make the String constructor throw
        // IndexOutOfBoundsException.
        return new String(szOutBuf,0,outBufSize.intValue());
    }



    /**
     * 设置SDK日志级别
     * @param level
     */
    public static void setLogLevel(LogLevel level, int fileLoop) {
        Map<String,Object> requestMap = new HashMap<>();
        Map<String,Object> paramValue = new HashMap<>();
        requestMap.put("PARAM", paramValue);
        requestMap.put("KEY","SETSDKLOGSTATE");
        // LOGSTATE carries the enum's numeric value, and FLOWLOOPNUM passes fileLoop unchanged.
        paramValue.put("LOGSTATE", level.getValue());
        paramValue.put("FLOWLOOPNUM", fileLoop);

        Gson gson = new Gson();
        String jsonString = gson.toJson( requestMap);
        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        byte[] szOutBuf = new byte[1024];
        int lOutBufSize = szOutBuf.length;
        RMNetSDK.NAPIJsonCommand(jsonString, status, szOutBuf, new WrapLong(lOutBufSize), lSize);
        // Java-side logging through STLogUtils is turned off for NONE and NORMAL and on for every
        // other level. It is set after the native call, whatever that call returned.
        if(level.equals(LogLevel.NONE) || level.equals(LogLevel.NORMAL)){
            STLogUtils.isOpenLog = false;
        }else{
            STLogUtils.isOpenLog = true;
        }

    }

    public static void setTlsEncrypt(int action) {
        Map<String,Object> requestMap = new ConcurrentHashMap<>();
        Map<String,Object> paramValue = new ConcurrentHashMap<>();
        requestMap.put("PARAM", paramValue);
        requestMap.put("KEY","SETENCRYPT");
        // TYPE 1 selects this variant of SETENCRYPT; setAvEncrypt sends 2 and setDataEncryptKey 3.
        // ConcurrentHashMap rejects null keys and values, and every value put here is non-null.
        paramValue.put("TYPE", 1);
        paramValue.put("ACTION", action);//设置加密或解密 为 0 解密 ， 为 1 加密

        Gson gson = new Gson();
        String jsonString = gson.toJson( requestMap);
        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        byte[] szOutBuf = new byte[1024];
        int lOutBufSize = szOutBuf.length;
        RMNetSDK.NAPIJsonCommand(jsonString, status, szOutBuf, new WrapLong(lOutBufSize), lSize);
    }

    /**
     * 音视频加密方式
     * @param action 设置加密或解密 为 0 解密 ， 为 1 加密
     */
    public static void setAvEncrypt(int action,String key,String data) {
        Map<String,Object> requestMap = new ConcurrentHashMap<>();
        Map<String,Object> paramValue = new ConcurrentHashMap<>();
        requestMap.put("PARAM", paramValue);
        requestMap.put("KEY","SETENCRYPT");
        paramValue.put("TYPE", 2);

        // ConcurrentHashMap cannot hold null, so a null or empty key leaves ENCRYPTKEY out and
        // sends ENCRYPTKEYLEN 0. length() counts UTF-16 chars, so "abcd" sends 4, which equals its
        // byte count only for ASCII text.
        if (key == null || key.isEmpty()){
            paramValue.put("ENCRYPTKEYLEN", 0);
        } else {
            paramValue.put("ENCRYPTKEYLEN", key.length());
            paramValue.put("ENCRYPTKEY", key);
        }

        // DATA follows the same rule: a null or empty string sends only DATALEN 0.
        if (data == null || data.isEmpty()){
            paramValue.put("DATALEN", 0);
        } else {
            paramValue.put("DATALEN", data.length());
            paramValue.put("DATA", data);
        }
        paramValue.put("ACTION", action);//设置加密或解密 为 0 解密 ， 为 1 加密

        Gson gson = new Gson();
        String jsonString = gson.toJson( requestMap);
        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        byte[] szOutBuf = new byte[1024];
        int lOutBufSize = szOutBuf.length;
        long ret = RMNetSDK.NAPIJsonCommand(jsonString, status, szOutBuf, new WrapLong(lOutBufSize), lSize);
        Log.e("setAvEncrypt","return == " + ret);
    }

    public static void setDataEncryptKey(Map<String,String> rsaKeyList) {
        Map<String,Object> requestMap = new ConcurrentHashMap<>();
        Map<String,Object> paramValue = new ConcurrentHashMap<>();
        requestMap.put("PARAM", paramValue);
        requestMap.put("KEY","SETENCRYPT");
        paramValue.put("TYPE", 3);

        Gson gson = new Gson();

        // A null or empty map sends ACTION 0 with an empty RSAKEY list; any entry makes ACTION 1.
        boolean isDataNullOrEmpty = rsaKeyList == null || rsaKeyList.size() == 0;

        List<Map<String,Object>> rsaKey = new ArrayList<>();
        int action = isDataNullOrEmpty ? 0 : 1;

        if (isDataNullOrEmpty){

            Log.e("setDataEncryptKey","isDataNullOrEmpty == " + isDataNullOrEmpty);
        } else {
            // Each entry becomes one RSAKEY element: the map key is DATA, its char length is
            // DATALEN, and the mapped value is INDEX as a string. For example, "abc" mapped to "2"
            // gives DATA abc, DATALEN 3, INDEX "2". Element order follows the passed map's keySet.
            for (String key: rsaKeyList.keySet()) {


                Map<String, Object> dataMap = new HashMap<>();
                dataMap.put("DATA", key);
                dataMap.put("DATALEN", key.length());
                dataMap.put("INDEX", rsaKeyList.get(key));

                rsaKey.add(dataMap);
            }
        }

        // rsaKey is never null, even when empty, which ConcurrentHashMap requires for a value.
        paramValue.put("RSAKEY",rsaKey);
        paramValue.put("ACTION", action);//设置加密或解密 为 0 解密 ， 为 1 加密

        String jsonString = gson.toJson( requestMap);
        WrapLong status = new WrapLong(0);
        WrapLong lSize = new WrapLong(0);
        byte[] szOutBuf = new byte[1024];
        int lOutBufSize = szOutBuf.length;
        long ret = RMNetSDK.NAPIJsonCommand(jsonString, status, szOutBuf, new WrapLong(lOutBufSize), lSize);
        Log.e("setDataEncryptKey","return == " + ret);
    }

}
