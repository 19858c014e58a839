/*
 * Small-picture ad row for the related-video recommendation list, built on VideoAdBase with its
 * own small-picture layout. setData returns early for items that are dismissed, blocked, under
 * part-click, or already failed. Otherwise it applies read-mode colours and a default image chosen
 * by read mode, and bindAdParams loads the ad through AdFactory with the same stale-item checks as
 * the large row. Text watchers on the download and content views rerun
 * AdLayoutHelper.applyBottomLayout whenever those texts change.
 */
package app.ads.news.bigpic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.R;
import com.lu.readmode.ReadModeManager;

import app.ad.feed.AdFactory;
import app.ads.callback.ResultCallback;
import ads.control.AdPositionFactory;
import ads.control.ModuleDisplayControl;
import ads.control.VpnAdState;
import com.lu.view.practicalRecyclerview.ItemType;
import app.readmode.ReadModeColors;
import app.news.ad.layout.AdLayoutHelper;
import app.news.config.EmptyTextWatcher;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

/**
 * 视频模块-相关推荐列表小图广告
 */

public class VideoListSmallAd extends VideoAdBase {

    public ImageView logoView;
    public RelativeLayout bottomLayout;
    /**
     * Label passed as the last argument to AdFactory.createAd.
     */
    public String adPosition = "视频播放界面相关推荐列表小图广告";

    public VideoListSmallAd(ViewGroup parent, Activity activity, String sourceTag, boolean isFromList) {
        super(parent, R.layout.ad_news_list_samll_pic, activity, sourceTag, isFromList);
        // Replaces the divider the base constructor found with this layout's bottom divider, and
        // shows it.
        dividerView = findView(R.id.ivLine_bottom);
        dividerView.setVisibility(View.VISIBLE);
        logoView = findView(R.id.iv_logo);
        bottomLayout = findView(R.id.rl_bottom);

        // Each change to the download text makes that view visible and recomputes the bottom
        // layout from nativeInfo. Nothing happens without an activity.
        downloadText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (VideoListSmallAd.this.activity != null) {
                    VideoListSmallAd.this.activity.getResources().getString(R.string.ad_download_immediately);
                    VideoListSmallAd.this.activity.getResources().getString(R.string.ad_dial_immediately);
                    downloadText.setVisibility(View.VISIBLE);
                    AdLayoutHelper.applyBottomLayout(nativeInfo, VideoListSmallAd.this.activity);
                }
            }
        });
        // Content text changes recompute the bottom layout too, without touching visibility.
        contentText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (VideoListSmallAd.this.activity != null) {
                    AdLayoutHelper.applyBottomLayout(nativeInfo, VideoListSmallAd.this.activity);
                }
            }
        });
    }

    @Override
    public void setData(ItemType listItem) {
        super.setData(listItem);
        // The checks below run after super.setData, so videoInfo and adParameter.reforceAdBean
        // belong to the current item. The part-click switch is a check the large row does not
        // make.
        rootLayout.setVisibility(View.GONE);
        //已经被置为无效时不再展示广告
        if (videoInfo.getDuration() == 1 || VpnAdState.getInstance().shouldBlockAds()
                || ModuleDisplayControl.getInstance().isPartClickOn()
                || (adParameter.reforceAdBean != null && adParameter.reforceAdBean.isLowestEcpm)) {
            // The row stays hidden. Duration 1 comes from close or hideAd, and isLowestEcpm from
            // an earlier onFailure on this item's bean, so such items never load again.
            return;
        }

        ThemeHelper.applyColor(ReadModeColors.lineColor, dividerView);
        ThemeHelper.applyColor(ReadModeTheme.calendarSecondaryColor, titleView);
        ThemeHelper.applyColor(ReadModeTheme.footerTextColor, contentText);
        ThemeHelper.applyImage(ReadModeTheme.adCloseIcon, closeButton);

        // 按阅读模式选择默认图
        switch (ReadModeManager.readMode) {
            // spacing is a field, so read modes outside these cases keep the value from the
            // previous bind, or 0 on a holder's first bind. Only day mode also gets the framed
            // image background.
            case DAY:
                spacing = R.drawable.loading_uc_news_small_default;
                applyFrameBackground();
                break;
            case NIGHT:
            case PRODUCT:
                spacing = R.drawable.loading_uc_news_small_default_weather_news;
                break;
            default:
                break;
        }

        bindAdParams();
    }

    @Override
    public AdParameter createParameter() {
        // The same position is used whatever the channel or the isFromList value.
        return AdPositionFactory.createDefaultDetailRecommendSmallAd(sourceTag);
    }

    @Override
    public NativeAdsInfo createNativeInfo() {
        // Binds this layout's views, including the bottom layout and logo, in one object that both
        // the load and the text watchers use.
        NativeAdsInfo bean = new NativeAdsInfo(rootLayout, titleView, contentText, adImage);
        bean.setCheckOrDownTextView(downloadText);
        bean.setDelteView(closeButton);
        bean.setBottomLayout(bottomLayout);
        bean.setLogoView(logoView);
        bean.setAdTagLayout(tagLayout);
        bean.setAdTagView(tagText);
        return bean;
    }

    public final void applyFrameBackground() {
        if (adImage != null) {
            adImage.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
    }

    public final void bindAdParams() {
        // Unlike the large row, this leaves sidesDistance and the container frame untouched; only
        // the default image and the item's bean are refreshed on each load.
        adParameter.ivDefaultId = spacing;
        adParameter.reforceAdBean = videoInfo.getReforceAdBean();
        // loadItem pins the item this load started for, so the callbacks can tell whether the
        // holder has since been rebound.
        final VideoInfoEntity loadItem = videoInfo;
        AdFactory.createAd(activity, null, adParameter, nativeInfo, new ResultCallback<MediaInfo>() {
            @Override
            public void onSuccess(MediaInfo t) {
                // A late success for an item the holder no longer shows leaves the current row as
                // it is.
                if (videoInfo != loadItem)
                    return;
                if (rootLayout != null)
                    rootLayout.setVisibility(View.VISIBLE);
                if (nativeInfo.getRootViewRelativeLayout() != null) {
                    nativeInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure() {
                // onFailure hides the row and flags the item's bean, which makes later binds of this
                // item return early.
                if (loadItem.getReforceAdBean() != null)
                    loadItem.getReforceAdBean().isLowestEcpm = true;
                // The item's bean is flagged before this check, so a failure still marks its item
                // after the holder has moved on.
                if (videoInfo != loadItem)
                    return;
                if (rootLayout != null)
                    rootLayout.setVisibility(View.GONE);
                if (nativeInfo.getRootViewRelativeLayout() != null) {
                    nativeInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                }
            }
        }, adPosition);
    }
}
