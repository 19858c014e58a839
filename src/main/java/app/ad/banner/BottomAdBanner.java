/*
 * Shows a small floating ad image for a bottom navigation tab. For each tag it opens a large-image
 * dialog first, at most once per calendar day. buildView is the entry point: it attaches the small
 * view to the container, then either opens the dialog or loads the small image at once. The
 * dialog's dismiss listener loads the small image afterwards. The daily check stores today's date
 * in preferences under the tag itself. Taps on the view or the dialog open a WebActivity with the
 * ad URL, and share extras are added only when shareEnabled is set.
 */
package app.ad.banner;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lu.bean.BottomTableAdEntity;
import com.lu.recommendapp.activity.WebActivity;
import com.lu.recommendapp.view.AdSmallMobileImageView;

import com.lu.recommendapp.view.BottomTableAdDialog;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.DateUtils;
import app.util.DeviceUtils;

public class BottomAdBanner {

    /**
     * These share settings reach the web page intent only when shareEnabled is true, so set them
     * before any tap.
     */
    public boolean shareEnabled;
    public String appName;
    public int appLogo;
    public String wxAppKeyId, wxAppKeySecret, wbAppKeyId, wbAppKeySecret, qzAppKeyId, qzAppKeySecret;

    public Activity activity;
    public ViewGroup container;

    public BottomTableAdEntity adEntity;
    public AdSmallMobileImageView adView;

    public int screenWidth;
    public int screenHeight;
    public int adWidth;
    public int imageSize;
    public int offsetX;
    public int offsetY;

    /**
     * Chooses the analytics label in reportWindowClick and also serves as the preference key for
     * the once-a-day check.
     */
    public String tag;

    public BottomAdBanner(Activity paramActivity, ViewGroup paramViewGroup, BottomTableAdEntity paramBannerAdEntity, String string) {
        this.activity = paramActivity;
        this.container = paramViewGroup;
        this.screenWidth = DeviceUtils.getScreenWidth(this.activity.getApplicationContext());
        this.screenHeight = DeviceUtils.getScreenHeight(this.activity.getApplicationContext());
        // Pixel sizes are fixed at construction from the dp constants 240, 44, 45 and 50.
        this.adWidth = DeviceUtils.dipToPxWithDensity(this.activity.getApplicationContext(), 240.0f);
        this.imageSize = DeviceUtils.dipToPxWithDensity(this.activity.getApplicationContext(), 44.0f);
        this.offsetX = DeviceUtils.dipToPxWithDensity(this.activity.getApplicationContext(), 45.0f);
        this.offsetY = DeviceUtils.dipToPxWithDensity(this.activity.getApplicationContext(), 50.0f);
        this.adEntity = paramBannerAdEntity;
        this.tag = string;
    }

    public final void reportWindowClick() {
        // Only the tags weather_news and weather_set are reported; any other tag sends no event.
        if ("weather_news".equals(this.tag))
            AnalyticsUtil.onEventWithKeyValue(this.activity.getApplicationContext(), "window_click", "底部导航栏广告", "资讯");
        else if ("weather_set".equals(this.tag))
            AnalyticsUtil.onEventWithKeyValue(this.activity.getApplicationContext(), "window_click", "底部导航栏广告", "设置");
    }

    public final void showDetailDialog() {
        final BottomTableAdDialog dialog = new BottomTableAdDialog(this.activity);
        dialog.loadAd(this.adEntity.getImageEntity().getImgBig(), this.tag);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface paramAnonymousDialogInterface) {
                // Restores the small image once the dialog goes away, so adView must already
                // exist; buildView calls addAdView first.
                if (dialog.isShowing())
                    dialog.dismiss();
                adView.loadAd(adEntity.getImageEntity().getImgSmall(), tag);
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramAnonymousView) {
                startWebActivity();
                // Dialog taps also log window_click; taps on the small view only open the page.
                reportWindowClick();
            }
        });
    }

    public final void addAdView() {
        // Builds and attaches the view but loads no image; buildView or the dismiss listener loads
        // it later.
        this.adView = new AdSmallMobileImageView(this.activity.getApplicationContext(), this.adEntity);
        this.adView.setAreaSize(this.screenWidth, this.screenHeight);
        this.adView.setVerticalMargins(this.offsetX, this.offsetY);
        this.adView.setImageWH(this.imageSize);
        this.adView.setPosition(this.screenWidth, this.adWidth);
        this.adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                startWebActivity();
            }
        });
        this.container.addView(this.adView);
    }

    public final boolean wasShownToday() {
        // With no activity or tag there is no key, so the dialog is treated as already shown and
        // skipped.
        if (this.activity == null || TextUtils.isEmpty(this.tag)) return true;
        String currentDate = DateUtils.formatCurrentTime("yyyy-MM-dd");
        String lastDate = PrefsUtil.getString(activity.getApplicationContext(), this.tag, "");
        // Compares exact yyyy-MM-dd strings; a tag with no stored date counts as not shown today.
        return currentDate.equals(lastDate);
    }

    public final void markShownToday() {
        if (this.activity == null || TextUtils.isEmpty(this.tag)) return;
        PrefsUtil.putStringCommit(activity.getApplicationContext(), this.tag,
                DateUtils.formatCurrentTime("yyyy-MM-dd"));
    }

    /**
     * Returns null and attaches nothing when there is no small image. Otherwise it returns the
     * view already added to container, so the caller must not add it to another parent.
     */
    public View buildView() {
        if (this.adEntity != null && this.adEntity.getImageEntity() != null &&
                !TextUtils.isEmpty(this.adEntity.getImageEntity().getImgSmall())) {
            addAdView();
            // The dialog needs a big image and no earlier showing today; otherwise the small image
            // loads directly.
            if (!TextUtils.isEmpty(this.adEntity.getImageEntity().getImgBig())
                    && !wasShownToday()) {
                // The date is recorded before the dialog opens, so the dialog appears once per tag
                // per day even if it is never dismissed.
                markShownToday();
                showDetailDialog();
            } else {
                adView.loadAd(this.adEntity.getImageEntity().getImgSmall(), tag);
            }
            return this.adView;
        }
        return null;
    }

    public final void startWebActivity() {
        Intent intent = new Intent(this.activity, WebActivity.class);
        intent.putExtra("URL", this.adEntity.getUrl());
        intent.putExtra("Title", this.adEntity.getTitle());
        if (this.shareEnabled) {
            intent.putExtra("isShare", this.shareEnabled);
            intent.putExtra("appName", this.appName);
            intent.putExtra("applogo", this.appLogo);
            intent.putExtra("shreTitle", this.adEntity.getTitle());
            intent.putExtra("wXAppKeyId", this.wxAppKeyId);
            intent.putExtra("wXAppKeySecret", this.wxAppKeySecret);
            intent.putExtra("wBAppKeyId", this.wbAppKeyId);
            intent.putExtra("wBAppKeySecret", this.wbAppKeySecret);
            intent.putExtra("qZAppKeyId", this.qzAppKeyId);
            intent.putExtra("qZAppKeySecret", this.qzAppKeySecret);
        }
        // Sets FLAG_ACTIVITY_NEW_TASK on an intent that is started from the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
