/*
 * Lazily created singleton that writes the VIP expiration and promotion-dialog preferences through
 * the application context.
 */
package app.weather.ui;

import android.text.TextUtils;

import app.util.PrefsUtils;

import com.lu.base.BaseApplication;

public class VipPromotionManager {
    public static VipPromotionManager instance;

    public final void setPromotionShowDay(int i) {
        PrefsUtils.putInt(BaseApplication.getAppContext(), "VIP_PROMOTION_SHOW_DAILOG_DAY", i);
    }

    public static VipPromotionManager getInstance() {
        if (instance == null) {
            instance = new VipPromotionManager();
        }
        return instance;
    }

    /**
     * Blanks the stored expiration entry for that key, skipping it when the key is empty, and in
     * every case resets the show day to -1.
     */
    public void clearVipExpiration(String str) {
        if (!TextUtils.isEmpty(str)) {
            PrefsUtils.putString(BaseApplication.getAppContext(), "VIP_EXPIRATION_ENTITY_" + str, "");
        }
        setPromotionShowDay(-1);
    }
}
