/*
 * Holds one native big-picture ad slot in a list. The constructor looks up every ad child view,
 * fixes the video area at 164dp and turns the divider line into an 8dp strip. setData first hides
 * the root and leaves it hidden if this holder was closed or all native ads are globally hidden.
 * Otherwise it lets the base class bind the item, applies the current text size and calls loadAd.
 * getAdParameter builds its parameters once and caches them. getNativeAdsInfo gathers the
 * looked-up views into one NativeAdsInfo. clickCloseButton sets a flag that keeps this holder
 * hidden on every later bind.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.news.ads.adapter.BaseAdVHStyle;
import com.lu.news.utils.BaseTextWatcher;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;
import com.lu.view.practicalRecyclerview.ItemType;

public class AlarmAdViewHolder extends BaseAdVHStyle {

    private ImageView ivCenter;
    private TextView content;
    private FrameLayout videoFrameLayout;
    private ImageView logoView;
    /**
     * 下载应用的进度条
     */
    protected ProgressBar progressBar;

    /**
     * 应用信息
     */
    private View appMessageRootView;
    /**
     * 应用信息 公司名称
     */
    private TextView appCompanyView;
    /**
     * 应用信息 版本
     */
    private TextView appViersionView;
    /**
     * 应用信息 隐私
     */
    private View privacyView;
    /**
     * 应用信息 功能描述
     */
    private View functionDescView;
    /**
     * 应用信息 应用权限
     */
    private View permissionView;

    /**
     * 下载按钮
     */
    protected TextView downView;
    /**
     * 广告标签
     */
    private LinearLayout adTagLayout;


    /**
     * 点击广告提示
     */
    private View viewClickPrompt;


    /**
     * 广告标签
     */
    private TextView tvAdTag;

    /**
     * 垂直滑动控件
     */
    private View verticalView;
    /**
     * 标题
     */
    private TextView verticalTitle;
    /**
     * 描述
     */
    private TextView verticalDes;
    /**
     * logo
     */
    private ImageView verticalIcon;
    /**
     * 图片
     */
    private ImageView blueImage;
    /**
     * 垂直滑动右侧信息
     */
    private ImageView verticalLayer;


    /**
     * 是否点击了关闭；如果点击关闭后，则一直不要显示了
     */
    private boolean clickClose;



    public AlarmAdViewHolder(ViewGroup parent, Activity activity) {
        // Uses the big-picture news ad layout; the activity is also kept for reading the title
        // width dimension when the download button text changes.
        super(parent, R.layout.ad_news_list_big_pic, activity, "天气预报");
        rootView = findView(R.id.ad_rl_view);
        ivCenter = findView(R.id.iv_ad);
        tvTitle = findView(R.id.tv_title);
        content = findView(R.id.tv_content);
        videoFrameLayout = findView(R.id.fl_video);
        // Must run after videoFrameLayout is found, because it reads that view's layout params.
        setVideoFrameLayoutHeight();
        logoView = findView(R.id.iv_logo);
        progressBar = findView(R.id.progress_ad);
        appMessageRootView = findView(R.id.rl_ad_app_message);
        appCompanyView = findView(R.id.tv_company);
        appViersionView = findView(R.id.tv_version);
        privacyView = findView(R.id.tv_app_privacy);
        functionDescView = findView(R.id.tv_app_function_des);
        permissionView = findView(R.id.tv_app_permission);
        downView = findView(R.id.tv_down);
        adTagLayout = findView(R.id.ll_ad_tag);
        viewClickPrompt = findView(R.id.ll_click_prompt);
        tvAdTag = findView(R.id.native_ads_word_mark_tv);

        // close comes from the base class and is later registered as the delete view in
        // getNativeAdsInfo.
        close.setImageResource(R.drawable.close_baidu_ad);

        /**
         * 垂直滑动控件
         */
        verticalView = findView(R.id.rl_vertical);
        verticalTitle = findView(R.id.title_vertical);
        verticalDes = findView(R.id.des_vertical);
        verticalIcon = findView(R.id.icon_vertical);
        blueImage = findView(R.id.iv_pic_blue);
        verticalLayer = findView(R.id.iv_pic_blue);


        ImageView ivLine = findView(R.id.ivLine);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLine.getLayoutParams();
        // dip2px turns 8dp into pixels for the device density; margins are zeroed so the strip
        // spans the full width with no gap.
        layoutParams.height = DeviceUtil.dip2px(8);
        layoutParams.setMargins(0, 0, 0, 0);
        ivLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_ffffff_14));
        ivLine.setVisibility(View.VISIBLE);

        // Any text change on the download button, including one made by ad binding, makes the
        // button visible and narrows the title to the has-download max width so the two do not
        // overlap.
        downView.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                downView.setVisibility(View.VISIBLE);
                tvTitle.setMaxWidth((int) activity.getResources().getDimension(R.dimen.ad_title_xima_max_width_has_down));
            }
        });
    }


    /**
     * 设置视频容器的高度
     */
    private void setVideoFrameLayoutHeight() {
        // The cast assumes the video container sits inside a FrameLayout; the 164dp height is
        // converted to pixels before it is applied.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoFrameLayout.getLayoutParams();
        layoutParams.height = DeviceUtil.dip2px(164);
        videoFrameLayout.setLayoutParams(layoutParams);
    }


    @Override
    public void setData(ItemType itemType) {
        // Hiding first means each early return below leaves the slot collapsed rather than showing
        // whatever a recycled holder displayed before.
        rootView.setVisibility(View.GONE);
        // clickClose is never reset in this class, so once the user closes the ad this holder
        // stays hidden for every later bind.
        if (clickClose) {
            return;
        }
        //隐藏广告
        if (AdHideUtils.getInstance().isHideAllNativeAd()) {
            hideAd();
            return;
        }

        // Order matters: the base bind runs first, then text sizes are applied, and only then is
        // the ad requested.
        super.setData(itemType);
        changeTextSize();
        loadAd();
    }


    @Override
    protected AdParameter getAdParameter() {
        // Built on the first call only and then reused, so the ReforceAdBean is attached once per
        // holder and later calls return the same object.
        if (adParameter == null) {
            adParameter = AdParameterUtils.getWeatherSecondPageBigAdParameter("爱尚天气");
            adParameter.reforceAdBean = new ReforceAdBean();
        }
        return adParameter;
    }



    @Override
    protected NativeAdsInfo getNativeAdsInfo() {
        // The two null arguments leave those view slots of the helper empty; every other view is
        // attached through the setters below.
        NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(rootView, tvTitle, content, ivCenter, null, null, logoView);
        NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
        nativeAdsInfo.setContainerFrameLayout(videoFrameLayout);
        nativeAdsInfo.setCheckOrDownTextView(downView);
        nativeAdsInfo.setAdTagLayout(adTagLayout);
        nativeAdsInfo.setProgressBar(progressBar);
        nativeAdsInfo.setAppMessageRootView(appMessageRootView);
        nativeAdsInfo.setCompany(appCompanyView);
        nativeAdsInfo.setAppVersion(appViersionView);
        nativeAdsInfo.setPrivacyView(privacyView);
        nativeAdsInfo.setFunctionDescView(functionDescView);
        nativeAdsInfo.setPermissionView(permissionView);
        nativeAdsInfo.setAdTagView(tvAdTag);
        nativeAdsInfo.setDelteView(close);
        nativeAdsInfo.setViewClickPrompt(viewClickPrompt);
        nativeAdsInfo.setVerticalView(verticalView);
        nativeAdsInfo.setVerticalTitle(verticalTitle);
        nativeAdsInfo.setVerticalDes(verticalDes);
        nativeAdsInfo.setVerticalIcon(verticalIcon);
        nativeAdsInfo.setVerticalLayer(verticalLayer);
        nativeAdsInfo.setBlueImage(blueImage);
        return nativeAdsInfo;
    }

    @Override
    protected void hideAd() {
        // nativeAdsInfo may still be null if no ad info has been built yet, and its root may be
        // absent, so both are checked before hiding.
        if (nativeAdsInfo != null  && nativeAdsInfo.getRootViewRelativeLayout() != null) {
            nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
        }
    }

    @Override
    protected void clickCloseButton() {
        // The close is recorded only once ad info exists; before that, the click has no effect and
        // later binds still load the ad.
        if (nativeAdsInfo != null) {
            clickClose = true;
            ViewUtils.setVisibility(nativeAdsInfo.getRootViewRelativeLayout(), View.GONE);
        }
    }


    /**
     * 修改字体大小
     */
    private void changeTextSize() {
        // Only the description texts are resized: MIDDLE gives 17, LARGE 19 and MAX 21; any other
        // size type leaves them as they are.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.setTextSize_17(content, verticalDes);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_19(content, verticalDes);
                break;
            case MAX:
                TextSizeUtils.setTextSize_21(content, verticalDes);
                break;
        }
    }

    @Override
    protected String getPageName() {
        // Fixed label identifying this ad position, returned to the base class on request.
        return "喜马拉雅专辑列表广告位";
    }
}
