/*
 * Runs the ad slot inside the share dialog. loadAd() picks a share-dialog entry through
 * BottomTableAds, and showAd() fills the image and title and shows the slot only when that entry
 * has a small image. hasAd records that the slot was shown, and updateVisibility() later uses it
 * to show the slot again and log a show event. A click on the slot dismisses the dialog, opens the
 * entry's url in the web activity and logs a click event.
 */
package app.ad.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.bean.BottomTableAdEntity;
import com.lu.news.R;
import com.lu.news.view.ShareDialog;

import ads.control.VpnAdState;
import app.news.config.WebLauncher;
import app.image.ImageLoaderProxy;
import app.stat.AnalyticsUtil;

/**
 * 分享弹窗中的广告位，负责加载、点击和统计。
 */
public class ShareDialogAdView {
    public Context context;
    public View rootView;
    public BottomTableAdEntity adEntity;
    public ImageView adImageView;
    public TextView adTitleView;
    public boolean showAdEnabled;
    public ShareDialog shareDialog;
    public boolean hasAd;

    public ShareDialogAdView(
            Context context,
            View rootView,
            boolean showAd,
            ShareDialog dialog
    ) {
        this.context = context;
        this.rootView = rootView;
        this.showAdEnabled = showAd;
        this.shareDialog = dialog;
        this.adTitleView = rootView.findViewById(R.id.tv_ad);
        this.adImageView = rootView.findViewById(R.id.iv_ad);
        bindClick();
    }

    /**
     * 加载并初始化该广告位。
     */
    public void loadAd() {
        // showAdEnabled is passed as forbidAd, so when it is true, entries flagged as adverts are
        // excluded.
        adEntity = BottomTableAds.findAd("sharedialog_ad", showAdEnabled);
        showAd();
    }

    public final void showAd() {
        // Nothing is reset on this early return: the slot keeps its current visibility and hasAd
        // keeps its last value.
        if (adEntity == null || adEntity.getImageEntity() == null ||
                TextUtils.isEmpty(adEntity.getImageEntity().getImgSmall())) {
            return;
        }
        String title = adEntity.getTitle();
        ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                adEntity.getImageEntity().getImgSmall(),
                adImageView,
                R.drawable.uc_local_default_pic,
                R.drawable.uc_local_default_pic
        );
        // A null or empty title becomes an empty string, so the label is cleared.
        adTitleView.setText(TextUtils.isEmpty(title) ? "" : title);
        rootView.setVisibility(View.VISIBLE);
        hasAd = true;
    }

    public final void shareAd() {
        if (shareDialog != null) {
            // The dialog is dismissed first and then the page opens. With no entry, only the
            // dismissal happens.
            shareDialog.dismissDialog();
        }
        if (adEntity != null) {
            WebLauncher.startWebActivity(
                    context,
                    adEntity.getUrl(),
                    adEntity.getTitle(),
                    ""
            );
            AnalyticsUtil.onEvent(context, "NewsDetailPage_More_AD_Click");
        }
    }

    /**
     * 根据 VPN 和是否有广告控制可见性。
     */
    public void updateVisibility() {
        // The slot is hidden whenever shouldBlockAds() returns true, regardless of hasAd.
        if (VpnAdState.getInstance().shouldBlockAds()) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            return;
        }
        if (hasAd && rootView != null) {
            rootView.setVisibility(View.VISIBLE);
            // A show event is logged on every call that finds an ad, so repeated calls log
            // repeated events.
            AnalyticsUtil.onEvent(context, "NewsDetailPage_More_AD_Show");
        }
    }


    public final void bindClick() {
        if (rootView != null) {
            // The listener is set in the constructor, before loadAd(), so a click before loading
            // only dismisses the dialog.
            rootView.setOnClickListener(v -> shareAd());
        }
    }

}
