/*
 * Decides whether Toutiao ads may be requested yet, based on a per-version delay in minutes that
 * applies only when the Android id contains "honor". It also reads an integer price from an ad's
 * extra map. shouldRequestAd compares that delay with either a test-configured usage time or the
 * time since first open.
 */
package ads.toutiao;

import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;

import java.util.Map;

import ad.testconfig.TestAdConfig;
import app.util.DeviceInfoCache;
import app.util.PrefsUtils;
import app.util.StartCounter;

public class ToutiaoAdPolicy {

    public static int getHonorDelay() {
        try {
            String AndroidId = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
            if (AndroidId != null && AndroidId.contains("honor")) {
                String versionName = DeviceInfoCache.getInstance().getVersionName();
                String HONOR = versionName + "_60";
                // 配置值为 "版本名_分钟数"，版本名与当前一致时取分钟数
                String minValue = PrefsUtils.getString(BaseApplication.getAppContext(), "HONOR_DELAY_CSJ_N", HONOR);
                if (minValue != null && minValue.length() > 0) {
                    // For example, a stored "5.2.0_30" with version "5.2.0" gives 30. With any
                    // other version, the whole string goes to parseInt, which throws, and the
                    // catch returns -1. A plain "45" gives 45 whatever the version.
                    if (minValue.contains("_")) {
                        String[] array = minValue.split("_");
                        if (array.length > 1 && versionName != null && versionName.equals(array[0])) {
                            return Integer.parseInt(array[1]);
                        } else {
                            return Integer.parseInt(minValue);
                        }
                    }else{
                        return Integer.parseInt(minValue);
                    }
                }
            }
        } catch (Exception e) {
        }
        // -1 means no delay: it comes from a non-matching Android id, an empty value or any parse
        // failure.
        return -1;
    }

    public static int getPrice(Map<String,Object> map) {
        if(map != null) {
            Object price = map.get("price");
            // Only an Integer counts; a Long, a Double or a numeric string under "price" gives 0.
            if (price != null && price instanceof Integer) {
                return (Integer) price;
            }
        }
        return 0;
    }

    public static boolean shouldRequestAd() {
        int delay = getHonorDelay();
        // A positive configured usage time decides alone: 90 minutes against a delay of 60 allows
        // requests, and with a delay of -1 any positive value does.
        if(BaseApplication.isInitialized()) {
            int useMinutes = TestAdConfig.getUseMinutes(false);
            if(useMinutes > 0) {
                return useMinutes > delay;
            }
        }
        if (delay > 0) {
            NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
            // Compares elapsed milliseconds with the delay: a 60-minute delay needs more than
            // 3,600,000 ms between first open and the net timer.
            if (entity.getNetTimer() - entity.getFirstOpenTime() > delay * 60 * 1000) {
                return true;
            }
            return false;
        }
        return true;
    }

}
