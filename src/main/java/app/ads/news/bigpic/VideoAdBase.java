/*
 * Base holder for video-list ad rows. The constructor looks up the shared ad views and wires the
 * close button. setData casts the item to a VideoInfoEntity, builds the native binding and ad
 * parameter on the first bind, hides the row and applies read-mode colours; subclasses then decide
 * whether to load. A duration of 1 on the item works as a dismissed flag, set by the close button
 * and by hideAd, which an AD_HIDE event on the bus also triggers.
 */
package app.ads.news.bigpic;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.news.R;
import com.lu.news.quickvideo.bean.VideoInfoEntity;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;

import com.lu.view.practicalRecyclerview.ItemType;
import app.readmode.ReadModeColors;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import app.readmode.theme.ThemeHelper;
import app.util.ViewUtils;

/**
 * 视频模块广告基类
 */

public abstract class VideoAdBase extends ChannelHolder {

    public RelativeLayout rootLayout;
    public FrameLayout containerLayout;
    public TextView contentText;
    public TextView downloadText;
    public ImageView adImage;

    public ImageView closeButton;

    //广告标签和广告背景
    public View tagLayout;
    public TextView tagText;

    // 第三方广告参数
    public NativeAdsInfo nativeInfo;
    public AdParameter adParameter;

    public VideoInfoEntity videoInfo;
    public String sourceTag;
    public boolean isFromList;
    public Activity activity;
    public int spacing;


    /**
     * The layout must contain iv_close, since its listener is set without a null check. titleView
     * and dividerView are filled here for the parent holder.
     */
    public VideoAdBase(ViewGroup parent, int layout, Activity activity, String sourceTag, boolean isFromList) {
        super(parent, layout);
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.isFromList = isFromList;
        rootLayout = findView(R.id.ad_rl_view);
        contentText = findView(R.id.tv_content);
        titleView = findView(R.id.tv_title);
        adImage = findView(R.id.iv_ad);
        downloadText = findView(R.id.tv_down);
        dividerView = findView(R.id.ivLine);
        // Runs after activity is assigned above, since the registration returns early without a
        // FragmentActivity.
        registerStatusObserver();

        tagLayout = findView(R.id.ll_ad_tag);
        tagText = findView(R.id.native_ads_word_mark_tv);

        closeButton = findView(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting duration to 1 marks the item dismissed, so later binds of the same item
                // skip loading. This handler assumes setData has already set videoInfo and
                // nativeInfo.
                videoInfo.setDuration(1);
                ViewUtils.setVisibilityIfChanged(nativeInfo.getRootViewRelativeLayout(), View.GONE);
            }
        });
    }

    /**
     * Null-safe form of the close action, so it can be called from the bus even before any item is
     * bound.
     */
    public final void hideAd() {
        if (videoInfo != null) {
            videoInfo.setDuration(1);
        }
        if (nativeInfo != null && nativeInfo.getRootViewRelativeLayout() != null) {
            nativeInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(ItemType listItem) {
        // Every item handed in must be a VideoInfoEntity, or the cast throws.
        videoInfo = (VideoInfoEntity) listItem;
        titleView.setTag("uc_list");
        // createNativeInfo runs before createParameter, and both run only on the holder's first
        // bind. Any value they read, such as the channel, is fixed at that moment.
        if (nativeInfo == null) {
            nativeInfo = createNativeInfo();
            adParameter = createParameter();
        }

        // Each bind starts with the container frame hidden and the first image shown, whatever the
        // previous item left behind.
        if (nativeInfo.getContainerFrameLayout() != null) {
            nativeInfo.getContainerFrameLayout().setVisibility(View.GONE);
            if (nativeInfo.getFirstImageView() != null)
                nativeInfo.getFirstImageView().setVisibility(View.VISIBLE);
        }

        // The bean is swapped for each item, so the subclasses' isLowestEcpm checks read the
        // current item's bean, not the bean from the first bind.
        adParameter.reforceAdBean = videoInfo.getReforceAdBean();
        // The row stays hidden until a subclass's load succeeds.
        rootLayout.setVisibility(View.GONE);

        ThemeHelper.applyTextColor(ReadModeColors.overlayColor, titleView);
        ThemeHelper.applyTextColor(ReadModeColors.selectedTextColor, contentText);
        NewsUtils.applyUcTextSize(contentText);
    }

    public abstract AdParameter createParameter();

    public abstract NativeAdsInfo createNativeInfo();

    public final void registerStatusObserver() {
        if (activity == null || !(activity instanceof FragmentActivity))
            return;

        LiveEventBus.get("KEY_AD_STATUS", String.class)
                .observe((FragmentActivity) activity, new Observer<String>() {
                    @Override
                    public void onChanged(String t) {
                        if ("AD_HIDE".equals(t)) {
                            hideAd();
                        }
                    }
                });
    }
}
