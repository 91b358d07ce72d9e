package com.prirotor.mdvr.direct.util;

import java.util.regex.Pattern;

/**
 * Checks of what the user types.
 */
public class RegexUtil {

    private static final Pattern IP_PATTERN = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(\\.(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)){3}$");

    /**
     * True for a dotted IPv4 address such as 192.168.1.10 (each part 0 to 255).
     */
    public static boolean matchIpForRegex(String ip) {
        return ip != null && IP_PATTERN.matcher(ip).matches();
    }
}
