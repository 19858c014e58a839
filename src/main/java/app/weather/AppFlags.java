/*
 * Two unsynchronized static flags, false until other code sets them.
 */
package app.weather;

/**
 * 进程内共享的开关。
 */
public class AppFlags {
    public static boolean initedLocation;
    public static boolean isNetworkReady;
}
