/*
 * Fills and sizes the hourly-weather membership banner, and decides whether hourly data can be
 * shown. bindView picks one of five text states in fixed priority: network flag, trial available,
 * member display off, video ads unavailable, then the purchase offer. It then hides empty views,
 * sets click handlers and calls adjustLayout and applyTextSize. buildButtonTexts repeats the same
 * priority with other strings. canAccess and the trial checks read membership, video-ad and trial
 * state.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import app.config.AppState;
import app.ad.banner.WeatherAdHelper;
import ads.control.VideoAdDisplayManager;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.membership.MembershipManager;
import app.login.dialog.LoginLauncher;

public class VipBannerHelper {
    /**
     * Static, so shared by every banner. bindView resets it first and sets it only in the third
     * and fifth branches; its own last step reads it.
     */
    public static boolean purchaseRequired;

    /**
     * enlarge is the collapse flag from bindView. On normal screens the wrapper is 92dp wide when
     * collapsed and 130dp otherwise; on small-ratio screens it is 173 scaled either way. Both text
     * views get the same height, 32dp or 32 scaled.
     */
    public static void adjustLayout(View root, TextView text1, TextView text2, boolean enlarge, float widthDp, int heightDp) {
        LinearLayout container = root.findViewById(R.id.buttonWrapper);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
        if (enlarge) {
            params.width = DeviceUtils.isSmallRatio(widthDp) ? DeviceUtils.getCachedScaledPx(widthDp, heightDp, 173) : DeviceUtils.dpToPx(92);
        } else {
            params.width = DeviceUtils.isSmallRatio(widthDp) ? DeviceUtils.getCachedScaledPx(widthDp, heightDp, 173) : DeviceUtils.dpToPx(130);
        }
        container.setLayoutParams(params);

        int itemHeight = DeviceUtils.isSmallRatio(widthDp) ? DeviceUtils.getCachedScaledPx(widthDp, heightDp, 32) : DeviceUtils.dpToPx(32);
        text1.getLayoutParams().height = itemHeight;
        text2.getLayoutParams().height = itemHeight;
    }

    public static void bindView(final FragmentActivity activity, View root, float widthDp, int heightDp) {
        purchaseRequired = false;
        String primaryMessage;
        String secondaryMessage;
        String buttonText;
        // The branches are tried in order and the first match wins. Later states apply only when
        // the network flag is false.
        if (AppState.isNetworkReady) {
            primaryMessage = BaseApplication.getAppContext().getString(DeviceUtils.isSmallRatio(widthDp) ? 2131820950 : 2131820949);
            secondaryMessage = "";
            buttonText = BaseApplication.getAppContext().getString(R.string.reload);
        } else if (isTrialAvailable()) {
            primaryMessage = buildRenewTitle();
            secondaryMessage = buildExpiredTitle();
            buttonText = BaseApplication.getAppContext().getString(R.string.buy);
        } else if (!MembershipManager.getInstance().shouldShowMember()) {
            primaryMessage = BaseApplication.getAppContext().getString(2131822504);
            secondaryMessage = BaseApplication.getAppContext().getResources().getString(R.string.limited_time_offer);
            purchaseRequired = true;
            buttonText = "";
        } else if (!VideoAdDisplayManager.getInstance().canShowVideoAd()) {
            primaryMessage = BaseApplication.getAppContext().getString(2131820921);
            secondaryMessage = "";
            buttonText = BaseApplication.getAppContext().getResources().getString(R.string.buy);
        } else {
            primaryMessage = BaseApplication.getAppContext().getString(2131822510);
            secondaryMessage = BaseApplication.getAppContext().getResources().getString(R.string.limited_time_offer);
            buttonText = BaseApplication.getAppContext().getResources().getString(R.string.buy);
            purchaseRequired = true;
        }
        TextView titleView = root.findViewById(R.id.tvTryInfo);
        TextView description = root.findViewById(R.id.buttonTryNow);
        TextView buttonView = root.findViewById(R.id.btnGoVip);
        titleView.setText(primaryMessage);
        boolean shouldCollapse = false;
        // Hiding either the description or the button sets shouldCollapse, which narrows the
        // wrapper and can make the whole banner clickable.
        if (TextUtils.isEmpty(secondaryMessage)) {
            ViewUtils.setVisibilityIfChanged(description, View.GONE);
            shouldCollapse = true;
        } else {
            ViewUtils.setVisibilityIfChanged(description, View.VISIBLE);
            description.setText(secondaryMessage);
        }

        if (TextUtils.isEmpty(buttonText)) {
            ViewUtils.setVisibilityIfChanged(buttonView, View.GONE);
            shouldCollapse = true;
        } else {
            ViewUtils.setVisibilityIfChanged(buttonView, View.VISIBLE);
            buttonView.setText(buttonText);
        }

        description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside the debounce window are dropped.
                if (FastClickUtil.isFastDoubleClick()) return;

                // Trial state is checked again at tap time, so the action follows the current
                // state, not the text shown at bind time.
                if (isTrialAvailable()) {
                    WeatherTrialManager.getInstance().startHourTrial();
                } else {
                    WeatherAdHelper.watchHourWeather(activity);
                }
            }
        });

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) return;

                LoginLauncher.launchLogin(activity, activity, "天气首页小时购买会员");
            }
        });

        adjustLayout(root, description, buttonView, shouldCollapse, widthDp, heightDp);
        applyTextSize(titleView, description, buttonView, widthDp, heightDp);

        // with a button hidden and nothing to buy, the whole banner opens the purchase page
        if (shouldCollapse && !purchaseRequired) {
            root.setOnClickListener(view -> LoginLauncher.launchLogin(activity, activity, "天气首页小时购买会员"));
        }
    }

    public static void applyTextSize(TextView title, TextView description, TextView button, float widthDp, int heightDp) {
        // Base sizes are 16 for SMALL and MIDDLE, 18 for LARGE and 20 for MAX, scaled to the
        // screen; any other type leaves the sizes unchanged.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(widthDp, heightDp, 16), title, description, button);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(widthDp, heightDp, 18), title, description, button);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(widthDp, heightDp, 20), title, description, button);
                break;
        }
    }

    /**
     * Joins a string resource, the trial hour label and the free-trial resource, in that order.
     */
    public static String buildVipTitle() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BaseApplication.getAppContext().getString(2131822334));
        buffer.append(WeatherTrialManager.getInstance().getHourLabel());
        buffer.append(BaseApplication.getAppContext().getString(R.string.free_trial_access_to_all_features));
        return buffer.toString();
    }

    /**
     * Checks in order: valid VIP; member display off with no video ads; active trial; video
     * watched for the city at cityIndex. Any exception, such as an index outside the city list,
     * gives false.
     */
    public static boolean canAccess(int cityIndex) {
        try {
            if (UserInfo.IS_VALID_VIP()) return true;

            boolean vipFree = !MembershipManager.getInstance().shouldShowMember();
            if (vipFree && !VideoAdDisplayManager.getInstance().canShowVideoAd()) {
                return true;
            }

            if (isTrialActive()) return true;

            return WeatherAdHelper.isHourWeatherVideoWatched(WeatherUtils.getCityList().get(cityIndex));
        } catch (Exception e) {
            return false;
        }
    }

    // title, hint and button texts for the current state
    public static String[] buildButtonTexts() {
        String buttonText;
        String hintText;
        String titleText;
        // Same priority as bindView with other strings. The array is ordered title, hint, button,
        // and the third branch returns an empty button text.
        if (AppState.isNetworkReady) {
            titleText = BaseApplication.getAppContext().getString(R.string.network_unavailable_find_more_coupons);
            hintText = "";
            buttonText = BaseApplication.getAppContext().getString(R.string.reload);
        } else if (isTrialAvailable()) {
            titleText = buildTrialTitle();
            hintText = buildVipTitle();
            buttonText = BaseApplication.getAppContext().getString(R.string.buy);
        } else if (!MembershipManager.getInstance().shouldShowMember()) {
            titleText = BaseApplication.getAppContext().getString(R.string.unlock_the_featuretry_free_video_access);
            hintText = BaseApplication.getAppContext().getResources().getString(R.string.limited_time_offer);
            buttonText = "";
        } else if (!VideoAdDisplayManager.getInstance().canShowVideoAd()) {
            titleText = BaseApplication.getAppContext().getString(R.string.unlock_the_featurewatch_the_video_now);
            hintText = "";
            buttonText = BaseApplication.getAppContext().getResources().getString(R.string.buy_now_get_get_20_off_coupon);
        } else {
            titleText = BaseApplication.getAppContext().getString(R.string.unlock_the_featurebuy_now_get_a_20_coupon);
            hintText = BaseApplication.getAppContext().getResources().getString(R.string.limited_time_offer);
            buttonText = BaseApplication.getAppContext().getResources().getString(R.string.buy_now_get_get_20_off_coupon);
        }

        String[] texts = {titleText, hintText, buttonText};
        return texts;
    }

    /**
     * Each builder joins a prefix resource, the hour label and a suffix resource.
     */
    public static String buildTrialTitle() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BaseApplication.getAppContext().getString(R.string.try_for));
        buffer.append(WeatherTrialManager.getInstance().getHourLabel());
        buffer.append(BaseApplication.getAppContext().getString(R.string.weather_trialtitle2));
        return buffer.toString();
    }

    public static String buildExpiredTitle() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BaseApplication.getAppContext().getString(R.string.the_trial_is_over));
        buffer.append(WeatherTrialManager.getInstance().getHourLabel());
        buffer.append(BaseApplication.getAppContext().getString(R.string.free_trial_access_to_all_features));
        return buffer.toString();
    }

    public static String buildRenewTitle() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(BaseApplication.getAppContext().getString(R.string.renew_for));
        buffer.append(WeatherTrialManager.getInstance().getHourLabel());
        buffer.append(BaseApplication.getAppContext().getString(R.string.weather_trialtitle5));
        return buffer.toString();
    }

    /**
     * True only when member display is on, no trial start is recorded (start is 0 or less), and
     * the hour feature reports unlocked.
     */
    public static boolean isTrialAvailable() {
        if (!MembershipManager.getInstance().shouldShowMember()) {
            return false;
        }
        long start = WeatherTrialManager.getInstance().getHourTryTime();
        if (start > 0) return false;

        return WeatherTrialManager.getInstance().isHourUnlocked();
    }

    /**
     * True only when a start is recorded and now minus start is negative. A start at now+1000 ms
     * gives true; a start at now-1000 ms gives false.
     */
    public static boolean isTrialActive() {
        long start = WeatherTrialManager.getInstance().getHourTryTime();
        if (start <= 0) return false;

        long end = System.currentTimeMillis();
        return (end - start) < 0;
    }
}
