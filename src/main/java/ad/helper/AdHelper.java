/*
 * Static ad checks and switches. isAdAllowed requires ads to be unrestricted, a Chinese locale and
 * an available network, while a stored preference flag hides part of the ads.
 */
package ad.helper;

import com.lu.base.BaseApplication;

import ads.control.VpnAdState;
import ads.tencent.display.AdShowHelper;
import app.util.NetworkUtils;
import app.util.LocaleUtils;
import app.util.PrefsUtils;

public class AdHelper {
    public static boolean isAdAllowed() {
        return !VpnAdState.getInstance().isAdsRestricted() && LocaleUtils.isChinese() && NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext());
    }

    public static boolean isPartAdHidden() {
        return PrefsUtils.getBoolean(BaseApplication.getAppContext(), "KEY_FOREVER_HIDE_PART_AD", false);
    }

    /**
     * Once this flag is written as true, nothing in this class clears it.
     */
    public static void hidePartAdForever() {
        PrefsUtils.putBoolean(BaseApplication.getAppContext(), "KEY_FOREVER_HIDE_PART_AD", true);
    }


    public static void initAds() {
        AdShowHelper.showOpenOrInstallDialog();
    }

}
