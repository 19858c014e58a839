/*
 * Shows one insert ad inside a share dialog's view. insertAd picks the first showable
 * "sharedialog_ad" entry through LoadBottomTableAdEntityUtils and, if the entry has a small image,
 * loads that image, sets the title and marks the ad as shown. showAd later hides the view if
 * AdHideUtils hides all native ads. Otherwise it re-shows the view and logs a show event, but only
 * after insertAd has succeeded. Clicking the view dismisses the dialog and opens the entry's URL
 * in a web page.
 */
package com.lu.news.ads.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.bean.BottomTableAdEntity;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.R;
import com.lu.news.utils.StartWebActivityHelp;
import com.lu.news.view.ShareDialog;

public class SharedDialogInsertAd {
    private Context context;
    private View adView;
    private boolean isVip;
    private TextView adTitle;
    private ImageView adImageView;
    /**
     * Set only by showAdView after a successful bind and never reset. It gates showAd.
     */
    private boolean isShow;
    private ShareDialog shareDialog;
    private BottomTableAdEntity bottomTableAdEntity;

    public SharedDialogInsertAd(Context context, View adView, boolean isVip, ShareDialog shareDialog) {
        this.context = context;
        this.adView = adView;
        this.isVip = isVip;
        this.shareDialog = shareDialog;

        // adView must be non-null here, since both child views are looked up on it.
        adTitle = (TextView)adView.findViewById(R.id.tv_ad);
        adImageView = (ImageView)adView.findViewById(R.id.iv_ad);

        setListener();
    }

    public void insertAd() {
        bottomTableAdEntity = LoadBottomTableAdEntityUtils.getBottomTableAdEntity("sharedialog_ad", isVip);
        showAdView();
    }

    private void showAdView() {
        // The entry filter lets through entries whose image entity is null, so the image is
        // checked again here. Without an image the view keeps its current visibility and isShow
        // stays false.
        if (bottomTableAdEntity != null && bottomTableAdEntity.getImageEntity() != null
                && !TextUtils.isEmpty(bottomTableAdEntity.getImageEntity().getImgSmall())) {
            String title = bottomTableAdEntity.getTitle();
            // The same local drawable serves as both the loading placeholder and the error image.
            LoadeImageProxy.obtain().loadImageCenterCrop(bottomTableAdEntity.getImageEntity().getImgSmall(), adImageView,
                    R.drawable.uc_local_default_pic, R.drawable.uc_local_default_pic);
            adTitle.setText(TextUtils.isEmpty(title) ? "" : title);
            adView.setVisibility(View.VISIBLE);
            isShow = true;
        }
    }

    private void setListener() {
        if (adView != null) {
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAdDetail();
                }
            });
        }
    }

    private void startAdDetail() {
        if (shareDialog != null) {
            shareDialog.dismissDialog();
        }
        // With no entry bound, a click still dismisses the dialog but opens nothing and logs no
        // event.
        if (bottomTableAdEntity != null) {
            StartWebActivityHelp.startWebActivity(context, bottomTableAdEntity.getUrl(), bottomTableAdEntity.getTitle(), "");
            UmengUtils.onEvent(context, "NewsDetailPage_More_AD_Click");
        }
    }


    public void showAd() {

        // The global hide switch is checked before isShow, so it overrides a bound ad. Each showAd
        // call that shows the view logs one show event.
        if (AdHideUtils.getInstance().isHideAllNativeAd()) {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
            return;
        }

        if (isShow && adView != null) {
            adView.setVisibility(View.VISIBLE);
            UmengUtils.onEvent(context, "NewsDetailPage_More_AD_Show");
        }

    }
}
