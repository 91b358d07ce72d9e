/*
 * Turns the device's default locale into a numeric language type code, returned as a string, using
 * the language and, for Chinese only, the country and script.
 */
package com.prirotor.mdvr.direct.constants;

import java.util.Locale;

public class PreferenceConstant {


    public static String getLanguage() {

        String language = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        // Starts at "1", the same code as English, so any language without a case below, such as
        // "de", returns "1".
        String type = "1";
        switch (language) {
            case "zh":
                //中文繁体
                type = "15";
                // Chinese gives "15" unless the country is CN and the script is not Hant; zh_CN
                // with no script has an empty script and so gives "0", while zh_TW keeps "15".
                if ("CN".equals(country)) {
                    String script = Locale.getDefault().getScript();
                    if (!"Hant".equals(script)) {
                        //中文简体
                        type = "0";
                    }

                }
                break;
            case "en":
                //英文
                type = "1";
                break;
            case "tr":
                //土耳其文
                type = "6";
                break;
            case "es":
                //西班牙文
                type = "8";
                break;
            case "pt":
                //葡萄牙文
                type = "7";
                break;
            case "fr":
                //法文
                type = "11";
                break;
            case "ru":
                //俄文
                type = "12";
                break;
            case "ja":
                //日文
                type = "19";
                break;

        }
        return type;
    }


}
