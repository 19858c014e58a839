/*
 * Binds the big-picture ad at the top of the announce page. setData hides the root view first and
 * stops if the AlbumAd was closed or all native ads are hidden. Otherwise it hands the item to the
 * base class, applies styling, loads the rounded cover and loads the ad. The overridden getters
 * give the base class the ad parameters and the views to fill. Closing marks the AlbumAd closed,
 * hides the view and posts REMOVE_ANNOUNCER_HEADER_AD with this holder so a listener can remove
 * the row.
 */
package com.lu.ashionweather.audio.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.ad.AlbumAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.ads.adapter.BaseAdVHStyle;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 播报页头部大图广告
 */
public class AnnounceHeaderAdViewStyle extends BaseAdVHStyle {

    // 关闭头部广告后发送的事件
    public static final String REMOVE_ANNOUNCER_HEADER_AD = "REMOVE_ANNOUNCER_HEADER_AD";

    private TextView tvContent;
    private RelativeLayout rlTitle;
    private View adTagLayout;
    private ImageView logoView;

    public ImageView ivCenter; // 中部大图

    private FrameLayout videoFrameLayout;
    private TextView tvAdTagView;
    private View viewClickPrompt;

    /**
     * Set in setData. getAdParameter and setImageViewBroad dereference it, so setData must have
     * run first.
     */
    private AlbumAd albumAd;

    public AnnounceHeaderAdViewStyle(ViewGroup parent, Activity activity) {
        super(parent, R.layout.ad_announce_header_big_pic, activity, "天气预报");
        rootView = (ViewGroup) findView(R.id.ad_rl_view);
        rlTitle = (RelativeLayout) findView(R.id.rl_title);

        tvContent = (TextView) findView(R.id.tv_content);
        ivCenter = (ImageView) findView(R.id.iv_ad);
        logoView = (ImageView) findView(R.id.iv_logo);
        adTagLayout = (View) findView(R.id.ll_ad_tag);
        videoFrameLayout = (FrameLayout) findView(R.id.fl_video);
        tvAdTagView = (TextView) findView(R.id.native_ads_word_mark_tv);
        viewClickPrompt = (View) findView(R.id.ll_click_prompt);
    }

    @Override
    public void setData(ItemType item) {
        albumAd = (AlbumAd) item;

        // Hidden up front so an early return leaves nothing visible from a previous bind.
        rootView.setVisibility(View.GONE);
        // The closed flag lives on the item, so a closed ad stays hidden when its row is bound
        // again.
        if (albumAd.isClose() || AdHideUtils.getInstance().isHideAllNativeAd()) {
            hideAd();
            return;
        }
        super.setData(item);
        ReadModeUtils.setBackgroundResource(R.drawable.focus_banner_ad_title_bg, rlTitle);
        changeTextSize();
        setImageViewBroad();
        loadAd();
    }

    /**
     * Reloads the ad without rebinding, which needs a prior setData.
     */
    public void setAdToView() {
        loadAd();
    }

    @Override
    protected AdParameter getAdParameter() {
        AdParameter adParameter = AdParameterUtils.getAnnounceHeaderAdParameter("爱尚天气") ;
        // Carries the item's ReforceAdBean into the request.
        adParameter.reforceAdBean = albumAd.getAdBean() ;
        return adParameter;
    }

    @Override
    protected NativeAdsInfo getNativeAdsInfo() {
        // tvTitle comes from the base class; the two null slots mean those views are not supplied.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(rootView, tvTitle, tvContent, ivCenter,
                null, null, logoView);
        final NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        nativeAdsInfo.setDelteView(close);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setContainerFrameLayout(videoFrameLayout);
        nativeAdsInfo.setAdTagView(tvAdTagView);
        nativeAdsInfo.setViewClickPrompt(viewClickPrompt);
        return nativeAdsInfo;
    }

    @Override
    protected void hideAd() {
        // Null-checked because hideAd can run from setData before any native ad info exists.
        if (nativeAdsInfo != null &&
                nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected void clickCloseButton() {
        if (nativeAdsInfo != null && albumAd != null) {
            // The flag is set before the event is posted, so anything that rebinds the row sees it
            // as closed.
            albumAd.setClose(true);
            ViewUtils.setVisibility(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);

            LiveEventBus.get(REMOVE_ANNOUNCER_HEADER_AD).post(this);
        }
    }

    @Override
    protected String getPageName() {
        return "喜马拉雅推荐顶部广告位";
    }

    /**********************  辅助方法  *******************************/
    private void changeTextSize() {
        // Sizes outside these three levels keep the layout's own size.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.setTextSize_17(tvContent);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_20(tvContent);
                break;
            case MAX:
                TextSizeUtils.setTextSize_22(tvContent);
                break;
            default:
                break;
        }
    }

    /**
     * 加载圆角封面大图
     */
    private void setImageViewBroad() {
        if(null != ivCenter) {
            // The cover uses an 8 dp corner radius converted to pixels.
            LoadeImageProxy.obtain().loadRoundImage(albumAd.getCoverUrlLarge(), ivCenter, DeviceUtil.dip2px(8f), 0, 0);
        }
    }

}
