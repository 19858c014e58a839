/*
 * Reads and writes one stored int switch: 1 means test mode, 2 means debug mode, and the default 0
 * or any other value means neither.
 */
package ad.testconfig;

import com.lu.base.BaseApplication;

import app.util.PrefsUtils;

public class NewsDebugConfig {

    public static int getDebugConfig() {
        return PrefsUtils.getInt(BaseApplication.getAppContext(),"NEWS_DEBUG_CONFIG",0);
    }

    public static boolean isTestMode() {
        return 1 == getDebugConfig();
    }

    public static boolean isDebugMode() {
        return 2 == getDebugConfig();
    }

    public static void setDebugConfig(int config) {
        PrefsUtils.putInt(BaseApplication.getAppContext(),"NEWS_DEBUG_CONFIG",config);
    }
}
