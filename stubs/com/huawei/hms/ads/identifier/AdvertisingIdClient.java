package com.huawei.hms.ads.identifier;

import android.content.Context;

/** Stand-in for the Huawei advertising-id (OAID) SDK, which no registry serves: there is no HMS
 * identifier service here, so no id info is returned. */
public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
