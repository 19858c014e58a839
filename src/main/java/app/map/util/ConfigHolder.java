/*
 * Holds process-wide static settings: an enabled flag that starts as true, and a StringMapper that
 * stays null until it is assigned.
 */
package app.map.util;

/**
 * 用来存取配置参数
 */

public class ConfigHolder {
    public static StringMapper mapper;
    public static boolean enabled  = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static StringMapper getMapper() {
        return mapper;
    }
}
