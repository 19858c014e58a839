package org.android.agoo.control;

import android.content.Context;

/** Stand-in for the Umeng push SDK (agoo and its vendor channels), which no registry serves: there is no
 * push server to hand a vendor token to, so reports go nowhere. */
public class NotifManager {
    public void init(Context context) {
    }

    public void reportThirdPushToken(String token, String type, boolean isToastShow) {
    }

    public void reportThirdPushToken(String token, String type, String version, boolean isToastShow) {
    }
}
