package com.hihonor.ads.identifier;

import android.content.Context;

/** Stand-in for the Honor advertising-id (OAID) SDK, which no registry serves: there is no Honor
 * identifier service here, so no id info is returned. */
public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        return null;
    }

    public static final class Info {
        public String id;
        public boolean isLimit;
    }
}
