/*
 * Shows a native ad in the right-middle slot of the weather home page and manages a "read" hint
 * view next to it. loadAd finds the image and hint views, builds the parameters and NativeAdsInfo,
 * and asks the display helper to fill them. On success, certain ad titles combined with config
 * flags hide the whole slot. Otherwise the image is shown, and for users not counted as new the
 * hint may appear. The value callback hides the hint and stores the time of hiding, so the hint
 * comes back only after that stored time falls before today.
 */
package app.home.ads;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;

import java.util.Date;

import app.ads.callback.ResultCallback;
import app.ads.callback.ValueCallback2;
import ads.control.AdControlConfig;
import ads.control.AdPositionFactory;
import ads.control.MediaInfoText;
import app.ads.newuser.NewUserChecker;
import app.stat.PrefsUtil;
import app.config.AppState;
import ad.helper.AdDisplayHelper;
import app.weather.ui.DateUtils;

public class MiddleReadBannerAd extends BaseNativeAdCard {
    public NativeAdsInfo nativeAdsInfo;
    public ImageView firstImageView;
    /**
     * Shared static label used as the page name, the location name and the helper's page argument.
     */
    public static String pageName = "天气首页右中部广告位";
    public ViewGroup rootView;
    public View middleReadView;
    /**
     * Recomputed on each successful load. It is true only when the user is not counted as new, and
     * it controls whether the value callback hides the hint.
     */
    public boolean adDisplayed;

    public MiddleReadBannerAd(Activity activity, float pageScale, int startPadding, int endPadding) {
        super(activity, pageScale, startPadding, endPadding);
    }

    /**
     * Requires loadAd to have set firstImageView and rootView first; the helper draws into these
     * views.
     */
    public final NativeAdsInfo buildNativeAdsInfo() {
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfo();
        nativeAdsInfo.setFirstImageView(firstImageView);
        nativeAdsInfo.setRootViewRelativeLayout(rootView);
        nativeAdsInfo.setPageName(pageName);
        return nativeAdsInfo;
    }

    public void loadAd(ViewGroup rootView) {
        this.rootView = rootView;
        firstImageView = rootView.findViewById(R.id.fl_middle_action);
        middleReadView = rootView.findViewById(R.id.middle_read);
        AdParameter adParameter = AdPositionFactory.createHomeRightMiddleSimulatedAd();
        adParameter.uMengClickId = "home_right_side_click_002";
        adParameter.uMengClickKey = "天气模块侧边广告位2";
        adParameter.locationName = pageName;
        nativeAdsInfo = buildNativeAdsInfo();
        new AdDisplayHelper().showNativeAdFull(activity, adParameter, nativeAdsInfo, null, new ResultCallback<MediaInfo>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(MediaInfo value) {
                String title = MediaInfoText.titleOrEmpty(value);
                // The hide checks apply only to titles with the app prefix but not the
                // mini-program prefix, and only while the first full-video flag is off.
                if (!TextUtils.isEmpty(title)
                        && title.startsWith("aishangtianqi_")
                        && !title.startsWith("aishangtianqi_wxminiprogram")
                        && !AdControlConfig.getInstance().getFullVideoCsjEnabled()) {
                    // In that case, these two titles always hide the slot. Other titles hide it
                    // only when the second full-video flag is also off.
                    if ("aishangtianqi_toutiao_fullscreen".equals(title)
                            || "aishangtianqi_toutiao_fullscreen_muban".equals(title)) {
                        firstImageView.setVisibility(View.GONE);
                        rootView.setVisibility(View.GONE);
                        return;
                    }
                    if (!AdControlConfig.getInstance().getFullVideoGdtEnabled()) {
                        firstImageView.setVisibility(View.GONE);
                        rootView.setVisibility(View.GONE);
                        return;
                    }
                }
                // Every other case, including an empty title, shows the image and may show the
                // hint.
                updateVisibility();
            }
        }, new ValueCallback2<MediaInfo>() {
            @Override
            public void onValue(MediaInfo value) {
                // After a successful display, any delivered value hides a visible hint and records
                // the time.
                if (adDisplayed) {
                    updateMiddleReadHint(false);
                }
            }
        }, pageName, null, null, false);
    }

    public final void updateMiddleReadHint(boolean show) {
        if (show && middleReadView != null) {
            final View finalV = middleReadView;
            // 提示上次隐藏早于今天时，延迟显示
            if (AppState.currentMode == AppState.defaultMode && finalV.getVisibility() != View.VISIBLE && DateUtils.isBeforeToday(new Date(PrefsUtil.getLong(MyApplication.getAppContext(), "KEY_MIDDLE_READ_HOT", 0L)))) {
                // The delayed task uses the middleReadView field, not finalV, so it sees the
                // field's value when it runs 700 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        middleReadView.setVisibility(View.VISIBLE);
                    }
                }, 700);
            }
            return;
        }
        // Hides the hint and commits the current time, so the check above keeps the hint hidden
        // until tomorrow.
        if (middleReadView.getVisibility() == View.VISIBLE) {
            middleReadView.setVisibility(View.GONE);
            PrefsUtil.putLongCommit(MyApplication.getAppContext(), "KEY_MIDDLE_READ_HOT", System.currentTimeMillis());
        }
    }

    public final void updateVisibility() {
        firstImageView.setVisibility(View.VISIBLE);
        adDisplayed = !NewUserChecker.isNewUserByDay();
        if (adDisplayed) {
            updateMiddleReadHint(true);
        }
    }

}
