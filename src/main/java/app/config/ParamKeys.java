/*
 * Extra keys that the sender and the receiver of routing and news navigation must share; the
 * fields are not final, so reassigning one changes the key for every later use.
 */
package app.config;

/**
 * 路由、资讯跳转参数KEY
 */
public class ParamKeys {
    /**
     * 百度渠道ID KEY
     */
    public static String baiDuChannelIdKey = "baiDuChannelId";
    public static String coverClassNameKey = "CoverClassName";
    /**
     * UC渠道ID KEY
     */
    public static String ucChannelIdKey = "mUcChannelId";

    /**
     * 纬度
     */
    public static String latitudeKey = "latitude";
    /**
     * 经度
     */
    public static String longitudeKey = "longitude";
    /**
     * 资讯流参数
     */
    public static String infoFlowParametersKey = "InfoFlowParameters";

    /**
     * 是否插入天气预告视频
     */
    public static String insertWeatherVideoKey = "InsertWeatherVideo";
}
