/*
 * Binds a small-picture ad row in the video-play related list. setData hides the row, then loads
 * only when the item's duration isn't 1, native ads aren't all hidden, ControlDisplay's
 * isPartClick is false and the parameters' ad bean isn't marked lowest eCPM. Before loading it
 * applies read-mode resources and picks a placeholder by day or night/product mode. Text watchers
 * on the download and content views re-apply the small layout style whenever their text changes.
 * As in the big-picture row, load callbacks check the current item against the one captured at
 * load time.
 */
package com.lu.news.ads.adapter.quickvideoitem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.ControlDisplay;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.ads.utils.LoadAdUtils;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.uc.utils.UcRelateSuggestionUtils;
import com.lu.news.utils.BaseTextWatcher;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.view.practicalRecyclerview.ItemType;

public class AdQuickVideoVHStyleSmallPic extends BaseQuickVideoAdVHStyle {
    private RelativeLayout bottomLayout;
    private ImageView adLogo;
    private String pageNames = "视频播放界面相关推荐列表小图广告";

    public AdQuickVideoVHStyleSmallPic(ViewGroup viewGroup, Activity activity, String appName,boolean isShortCutStart) {
        super(viewGroup, R.layout.ad_news_list_samll_pic, activity, appName,isShortCutStart);

        bottomLayout = findView(R.id.rl_bottom);
        // ivLine is an inherited field, shown for every row using this layout.
        ivLine = findView(R.id.ivLine_bottom);
        ivLine.setVisibility(View.VISIBLE);

        adLogo = findView(R.id.iv_logo);

        downView.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Attached once in the constructor, so this fires on text changes in every later
                // bind of this holder.
                if (AdQuickVideoVHStyleSmallPic.this.activity != null) {
                    AdQuickVideoVHStyleSmallPic.this.activity.getResources().getString(R.string.ad_download_immediately);
                    AdQuickVideoVHStyleSmallPic.this.activity.getResources().getString(R.string.ad_dial_immediately);
                    downView.setVisibility(View.VISIBLE);
                    UcRelateSuggestionUtils.setSmallAdlayoutStyle(nativeAdsInfo, AdQuickVideoVHStyleSmallPic.this.activity);
                }
            }
        });
        content.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AdQuickVideoVHStyleSmallPic.this.activity != null) {
                    UcRelateSuggestionUtils.setSmallAdlayoutStyle(nativeAdsInfo, AdQuickVideoVHStyleSmallPic.this.activity);
                }
            }
        });
    }

    @Override
    public void setData(ItemType type) {
        super.setData(type);
        // Hidden on every bind so recycled content stays hidden until this item's load succeeds.
        rootView.setVisibility(View.GONE);
        // Empty branch: any of these conditions leaves the row hidden with no load.
        if (item.getDuration() == 1 || AdHideUtils.getInstance().isHideAllNativeAd() || ControlDisplay.getInstance().isPartClick()||(adParameter.reforceAdBean!=null&&adParameter.reforceAdBean.isLowestEcpm)) {

        } else {
            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_8a_c1,  ivLine);
            ReadModeUtils.setBackgroundResource(ReadModeResource.TEXT_COLOR_99_e0_32,   tvTitle);
            ReadModeUtils.setBackgroundResource(ReadModeResource.TEXT_COLOR_33_e0_32,   content);
            ReadModeUtils.setImageResource(ReadModeResource.READ_MODE_AD_COSLE,   closeView);
            // Only DAY adds the framed background; NIGHT and PRODUCT get the weather placeholder;
            // any other mode keeps the previous ivDefaultId, since there is no default case.
            switch (ReadModeManager.readMode) {
                case DAY:
                    ivDefaultId = R.drawable.loading_uc_news_small_default;
                    addImageViewBroad();
                    break;
                case NIGHT:
                case PRODUCT:
                    ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
                    break;
            }
            loadAd();
        }
    }

    private void loadAd() {
        // Set on the parameters before loading so the library gets this row's placeholder and this
        // item's bean.
        adParameter.ivDefaultId = ivDefaultId;
        adParameter.reforceAdBean = item.getReforceAdBean();
        final VideoInfoEntity loadItem = item;

        LoadAdUtils.load(activity, null, adParameter, nativeAdsInfo, new OnLoadAdListener<MediaInfo>() {
            @Override
            public void loadFailed() {
                // The bean of the item this load was for is flagged even if the row has been
                // rebound, so that item skips loading next time.
                if (loadItem.getReforceAdBean() != null) {
                    loadItem.getReforceAdBean().isLowestEcpm = true;
                }
                // A result for an earlier item is ignored once the row holds another item.
                if (item != loadItem) {
                    return;
                }
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                }
                if (nativeAdsInfo.getRootViewRelativeLayout()!=null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                }
            }

            @Override
            public void loadSuccess(MediaInfo loadedAd) {
                if (item != loadItem) {
                    return;
                }
                if (rootView != null) {
                    rootView.setVisibility(View.VISIBLE);
                }
                if (nativeAdsInfo.getRootViewRelativeLayout()!=null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.VISIBLE);
                }
            }
        },pageNames);
    }

    @Override
    public NativeAdsInfo getNativeAdsInfo() {
        // Unlike the big-picture bundle, no video container, app-info or vertical landing views
        // are set.
        NativeAdsInfo nativeAdsInfo = new NativeAdsInfo(rootView,tvTitle, content, ivCenter);
        nativeAdsInfo.setCheckOrDownTextView(downView);
        nativeAdsInfo.setDelteView(closeView);
        nativeAdsInfo.setBottomLayout(bottomLayout);
        nativeAdsInfo.setLogoView(adLogo);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setAdTagView(adTagView);
        return nativeAdsInfo;
    }

    private void addImageViewBroad() {
        if (ivCenter != null) {
            ivCenter.setBackgroundResource(R.drawable.bg_pic_frame_color_e8);
        }
    }

    @Override
    public AdParameter getAdParameter() {
        // The same preset is returned on every bind, whatever fromTag or isShortCutStart hold.
        return AdParameterUtils.getVideoPlayOneSmallPicAdParameter(appName);
    }
}
