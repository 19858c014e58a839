package app.config;

/**
 * App 配置类
 */
public  class AppConfig {

    /**
     * 应用 id
     */
    public static String appId = "YOUR_APP_ID";

    /**
     * 模块 id
     */
    public static String moduleId = "YOUR_MODULE_ID";

    /**
     * 签名 key
     */
    public static String signKey = "YOUR_SIGN_KEY";

    /**
     * 模块 name
     */
    public static String moduleName = "YOUR_MODULE_ID";

    /**
     * 密钥
     */
    public static String secretKey = "YOUR_SECRET_KEY";

    public AppConfig() {
    }

}
