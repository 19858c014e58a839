/*
 * Manages one banner ad that shows inside a flipper in a container layout. The first showAd call
 * stores the container and anchor views and builds the ad. Later calls make the container visible
 * again and refresh the ad that already exists. createAd finds the flipper and the small picture
 * view in the stored container, so showAd has to run first. The side margins depend on pageScale
 * and are applied again whenever setScale changes it.
 */
package app.home.ads;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.lu.ashionweather.R;
import com.lu.ashionweather.ads.MainBannerAd;
import com.lu.ashionweather.ads.MainBannerSmallPicAd;

import app.util.DeviceUtils;
import app.util.ViewUtils;

public class BannerAdController {
    public Activity activity;
    public float pageScale;
    public ViewFlipper flipper;
    public RelativeLayout bannerContainer;
    public ImageView smallPicView;
    public MainBannerAd mainBannerAd;
    public View anchorView;

    public BannerAdController(Activity activity, float pageScale, int startPadding, int endPadding) {
        this.activity = activity;
        this.pageScale = pageScale;
    }

    /**
     * Returns false until showAd has created an ad; after that, the ad's own check decides.
     */
    public boolean isAdReady(boolean isViewReady) {
        if (mainBannerAd != null) {
            return mainBannerAd.shouldShowAd(isViewReady);
        }
        return false;
    }

    public void showAd(RelativeLayout container, View anchor, boolean adReady) {
        this.bannerContainer = container;
        this.anchorView = anchor;
        // On the first call this path only records the views and builds the ad; the adReady
        // argument is not read on either path.
        if (mainBannerAd == null) {
            createAd();
            return;
        }
        ViewUtils.setVisibilityIfChanged(container, View.VISIBLE);
        // A flipper that was set to GONE has its old child views removed before it is shown again,
        // so the refresh starts with an empty flipper.
        if (flipper != null && flipper.getVisibility() == View.GONE) {
            flipper.removeAllViews();
            flipper.setVisibility(View.VISIBLE);
        }
        mainBannerAd.refresh(true);
    }

    public final void createAd() {
        if (flipper == null) {
            // These lookups read bannerContainer, which showAd sets before it calls this method.
            flipper = (ViewFlipper) bannerContainer.findViewById(R.id.flipper);
            smallPicView = (ImageView) bannerContainer.findViewById(R.id.small_pic_view);
        }
        updateMargins();
        ViewUtils.setVisibilityIfChanged(flipper, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(bannerContainer, View.VISIBLE);
        mainBannerAd = new MainBannerSmallPicAd(activity, flipper, anchorView, 1, smallPicView);
        mainBannerAd.refresh(true);
    }

    public void setScale(float pageScale, int startPadding, int endPadding) {
        this.pageScale = pageScale;
        updateMargins();
    }

    public void pauseAd() {
        if (mainBannerAd != null) {
            mainBannerAd.resetState();
        }
    }

    public final void updateMargins() {
        // Does nothing until createAd has found the views, for example when setScale is called
        // before the first showAd.
        if (flipper == null) {
            return;
        }
        // Small-ratio pages get no side margin. Other pages get 16 dp converted to pixels, applied
        // to both sides of the flipper and to the right edge of the picture.
        int margin = DeviceUtils.isSmallRatio(pageScale) ? 0 : DeviceUtils.dipToPxWithDensity(activity, 16.0F);
        RelativeLayout.LayoutParams flipperParams = (RelativeLayout.LayoutParams) flipper.getLayoutParams();
        flipperParams.leftMargin = margin;
        flipperParams.rightMargin = margin;
        ((RelativeLayout.LayoutParams) smallPicView.getLayoutParams()).rightMargin = margin;
    }

}
