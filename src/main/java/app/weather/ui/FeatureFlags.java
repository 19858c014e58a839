/*
 * Holds one mutable static switch that starts out false.
 */
package app.weather.ui;

/**
 * 全局开关，默认关闭。
 */
public class FeatureFlags {

    public static boolean ENABLED = false;

}
