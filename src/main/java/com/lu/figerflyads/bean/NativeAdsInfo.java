/*
 * Holds references to the views of one ad layout, plus a few style strings, a page name and a
 * dialog, so code that fills the ad can reach every view through one object. Nothing here
 * inflates, binds or checks views; each field is a plain reference that starts null, or 0 for the
 * close id, until a constructor or setter fills it. The constructors telescope: each shorter one
 * forwards to a longer one with null for the views it omits, ending in the 13-argument
 * constructor, the only one that assigns fields. Views that no constructor takes come only from
 * their setters.
 */
package com.lu.figerflyads.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.figerflyads.view.SplashCoverView;
import com.lu.view.CountDownProgressView;

import ad.tablescreen.TableScreenAdDialog;

public  class NativeAdsInfo{

    /**
     * Taken as an argument from the 10-argument constructor upward; the 7- and 4-argument forms
     * leave it null.
     */
    private FrameLayout containerFrameLayout;
    /**
     * Of these image views only firstImageView, secondImageView and threadImageView are taken by a
     * constructor; logoView, intoView, bannerImage, ivShakeView and verticalIcon come only from
     * setters.
     */
    private ImageView logoView,firstImageView, secondImageView, threadImageView, intoView, bannerImage,ivShakeView,
    verticalIcon;
    /**
     * A view id rather than a view reference; no constructor sets it, so it stays 0 until
     * setCloseAdImageViewId is called.
     */
    private int closeAdImageViewId;
    /**
     * titleView and descriptionView are taken by every constructor that has arguments;
     * checkOrDownTextView and adTagView need the 10-argument form or longer, and the rest come
     * only from setters.
     */
    private TextView titleView, descriptionView,checkOrDownTextView, skipTextView, adTagView,
    company,appVersion,verticalTitle,verticalDes;
    /**
     * Null unless setCountDownProgressView is called.
     */
    private CountDownProgressView countDownProgressView;
    /**
     * In this group a constructor accepts only delteView, from the 7-argument form up, and
     * lineView, from the 11-argument form up; all the others need their setters.
     */
    private View delteView,lineView,privacyView,permissionView,verticalLayer,viewShakeBg,verticalView,
            functionDescView,skipContainerView,viewClickPrompt,splashAdBottomArea,
    appMessageRootView;
    /**
     * linearLayout is set only by the 13-argument constructor or its setter, since every shorter
     * constructor ends up passing null for it; llShakeView only by its setter.
     */
    private LinearLayout linearLayout,llShakeView;
    /**
     * No constructor takes these three, so each is null until its setter runs.
     */
    private ImageView blueImage,adSplashTips,adLogoIcon;
    private RelativeLayout bottomLayout;
    /**
     * Declared as ViewGroup, so any container subclass fits, not only a RelativeLayout; it is the
     * first argument of every constructor that has arguments.
     */
    private ViewGroup rootViewRelativeLayout;//附近添加的父容器
    private ProgressBar progressBar;
    /**
     * Kept apart from adTagView, which constructors can fill; this one comes only from its setter.
     */
    private TextView otherAdTagTextView;//开屏广告以外的广告
    /**
     * pageName, dialog and the three color strings are not views and are set only through setters.
     */
    private String pageName;
    private TableScreenAdDialog dialog;
    /**
     * Colors are kept as raw strings; nothing here parses or checks them, so a malformed value
     * shows up only where a caller converts it.
     */
    private String rootBgColor;
    private String descripeColor;
    private String titleColor;
    /**
     * adTagLayout, adContainerView and adSplashCoverView are also setter-only and null by default.
     */
    private View adTagLayout;
    private View adContainerView;
    private SplashCoverView adSplashCoverView;

    /**
     * Leaves every reference null and closeAdImageViewId at 0, for callers that fill the holder
     * entirely through setters.
     */
    public NativeAdsInfo() {
    }

    /**
     * Getters return the stored reference directly and may return null for any view that was never
     * supplied.
     */
    public View getAdContainerView() {
        return adContainerView;
    }

    public ImageView getAdLogoIcon() {
        return adLogoIcon;
    }

    public SplashCoverView getAdSplashCoverView() {
        return adSplashCoverView;
    }

    public ImageView getAdSplashTips() {
        return adSplashTips;
    }

    public View getAdTagLayout() {
        return adTagLayout;
    }

    public TextView getAdTagView() {
        return adTagView;
    }

    public View getAppMessageRootView() {
        return appMessageRootView;
    }

    public TextView getAppVersion() {
        return appVersion;
    }

    public ImageView getBannerImage() {
        return bannerImage;
    }

    public ImageView getBlueImage() {
        return blueImage;
    }

    public RelativeLayout getBottomLayout() {
        return bottomLayout;
    }

    public TextView getCheckOrDownTextView() {
        return checkOrDownTextView;
    }

    /**
     * Returns 0 when no id was set.
     */
    public int getCloseAdImageViewId() {
        return closeAdImageViewId;
    }

    public TextView getCompany() {
        return company;
    }

    public FrameLayout getContainerFrameLayout() {
        return containerFrameLayout;
    }

    public CountDownProgressView getCountDownProgressView() {
        return countDownProgressView;
    }

    public View getDelteView() {
        return delteView;
    }

    public String getDescripeColor() {
        return descripeColor;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    public TableScreenAdDialog getDialog() {
        return dialog;
    }

    public ImageView getFirstImageView() {
        return firstImageView;
    }

    public View getFunctionDescView() {
        return functionDescView;
    }

    public ImageView getIntoView() {
        return intoView;
    }

    public ImageView getIvShakeView() {
        return ivShakeView;
    }

    public View getLineView() {
        return lineView;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public LinearLayout getLlShakeView() {
        return llShakeView;
    }

    public ImageView getLogoView() {
        return logoView;
    }

    public TextView getOtherAdTagTextView() {
        return otherAdTagTextView;
    }

    public String getPageName() {
        return pageName;
    }

    public View getPermissionView() {
        return permissionView;
    }

    public View getPrivacyView() {
        return privacyView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public String getRootBgColor() {
        return rootBgColor;
    }

    public ViewGroup getRootViewRelativeLayout() {
        return rootViewRelativeLayout;
    }

    public ImageView getSecondImageView() {
        return secondImageView;
    }

    public View getSkipContainerView() {
        return skipContainerView;
    }

    public TextView getSkipTextView() {
        return skipTextView;
    }

    public View getSplashAdBottomArea() {
        return splashAdBottomArea;
    }

    public ImageView getThreadImageView() {
        return threadImageView;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getVerticalDes() {
        return verticalDes;
    }

    public ImageView getVerticalIcon() {
        return verticalIcon;
    }

    public View getVerticalLayer() {
        return verticalLayer;
    }

    public TextView getVerticalTitle() {
        return verticalTitle;
    }

    public View getVerticalView() {
        return verticalView;
    }

    public View getViewClickPrompt() {
        return viewClickPrompt;
    }

    public View getViewShakeBg() {
        return viewShakeBg;
    }

    /**
     * Setters store the given reference as is, with no null check and no copy; a later call
     * replaces the earlier view.
     */
    public void setAdContainerView(View adContainerView) {
        this.adContainerView = adContainerView;
    }

    public void setAdLogoIcon(ImageView adLogoIcon) {
        this.adLogoIcon = adLogoIcon;
    }

    public void setAdSplashCoverView(SplashCoverView adSplashCoverView) {
        this.adSplashCoverView = adSplashCoverView;
    }

    public void setAdSplashTips(ImageView adSplashTips) {
        this.adSplashTips = adSplashTips;
    }

    public void setAdTagLayout(View adTagLayout) {
        this.adTagLayout = adTagLayout;
    }

    public void setAdTagView(TextView adTagView) {
        this.adTagView = adTagView;
    }

    public void setAppMessageRootView(View appMessageRootView) {
        this.appMessageRootView = appMessageRootView;
    }

    public void setAppVersion(TextView appVersion) {
        this.appVersion = appVersion;
    }

    public void setBannerImage(ImageView bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBlueImage(ImageView blueImage) {
        this.blueImage = blueImage;
    }

    public void setBottomLayout(RelativeLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
    }

    public void setCheckOrDownTextView(TextView checkOrDownTextView) {
        this.checkOrDownTextView = checkOrDownTextView;
    }

    public void setCloseAdImageViewId(int closeAdImageViewId) {
        this.closeAdImageViewId = closeAdImageViewId;
    }

    public void setCompany(TextView company) {
        this.company = company;
    }

    public void setContainerFrameLayout(FrameLayout containerFrameLayout) {
        this.containerFrameLayout = containerFrameLayout;
    }

    public void setCountDownProgressView(CountDownProgressView countDownProgressView) {
        this.countDownProgressView = countDownProgressView;
    }

    public void setDelteView(View delteView) {
        this.delteView = delteView;
    }

    public void setDescripeColor(String descripeColor) {
        this.descripeColor = descripeColor;
    }

    public void setDescriptionView(TextView descriptionView) {
        this.descriptionView = descriptionView;
    }

    public void setDialog(TableScreenAdDialog dialog) {
        this.dialog = dialog;
    }

    public void setFirstImageView(ImageView firstImageView) {
        this.firstImageView = firstImageView;
    }

    public void setFunctionDescView(View functionDescView) {
        this.functionDescView = functionDescView;
    }

    public void setIntoView(ImageView intoView) {
        this.intoView = intoView;
    }

    public void setIvShakeView(ImageView ivShakeView) {
        this.ivShakeView = ivShakeView;
    }

    public void setLineView(View lineView) {
        this.lineView = lineView;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public void setLlShakeView(LinearLayout llShakeView) {
        this.llShakeView = llShakeView;
    }

    public void setLogoView(ImageView logoView) {
        this.logoView = logoView;
    }

    public void setOtherAdTagTextView(TextView otherAdTagTextView) {
        this.otherAdTagTextView = otherAdTagTextView;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPermissionView(View permissionView) {
        this.permissionView = permissionView;
    }

    public void setPrivacyView(View privacyView) {
        this.privacyView = privacyView;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setRootBgColor(String rootBgColor) {
        this.rootBgColor = rootBgColor;
    }

    public void setRootViewRelativeLayout(ViewGroup rootViewRelativeLayout) {
        this.rootViewRelativeLayout = rootViewRelativeLayout;
    }

    public void setSecondImageView(ImageView secondImageView) {
        this.secondImageView = secondImageView;
    }

    public void setSkipContainerView(View skipContainerView) {
        this.skipContainerView = skipContainerView;
    }

    public void setSkipTextView(TextView skipTextView) {
        this.skipTextView = skipTextView;
    }

    public void setSplashAdBottomArea(View splashAdBottomArea) {
        this.splashAdBottomArea = splashAdBottomArea;
    }

    public void setThreadImageView(ImageView threadImageView) {
        this.threadImageView = threadImageView;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setVerticalDes(TextView verticalDes) {
        this.verticalDes = verticalDes;
    }

    public void setVerticalIcon(ImageView verticalIcon) {
        this.verticalIcon = verticalIcon;
    }

    public void setVerticalLayer(View verticalLayer) {
        this.verticalLayer = verticalLayer;
    }

    public void setVerticalTitle(TextView verticalTitle) {
        this.verticalTitle = verticalTitle;
    }

    public void setVerticalView(View verticalView) {
        this.verticalView = verticalView;
    }

    public void setViewClickPrompt(View viewClickPrompt) {
        this.viewClickPrompt = viewClickPrompt;
    }

    public void setViewShakeBg(View viewShakeBg) {
        this.viewShakeBg = viewShakeBg;
    }

    /**
     * The only constructor that assigns fields; the others funnel into it. Any argument may be
     * null, because shorter constructors pass null for the views they omit, and none is checked.
     */
    public NativeAdsInfo(ViewGroup rootViewRelativeLayout, TextView titleView, TextView descriptionView, ImageView firstImageView, ImageView secondImageView, ImageView threadImageView, FrameLayout containerFrameLayout, View delteView, TextView checkOrDownTextView, TextView adTagView, View lineView, RelativeLayout bottomLayout, LinearLayout linearLayout) {
        this.rootViewRelativeLayout = rootViewRelativeLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.threadImageView = threadImageView;
        this.containerFrameLayout = containerFrameLayout;
        this.delteView = delteView;
        this.checkOrDownTextView = checkOrDownTextView;
        this.adTagView = adTagView;
        this.lineView = lineView;
        this.bottomLayout = bottomLayout;
        this.linearLayout = linearLayout;
    }
    /**
     * Same as the full form with linearLayout null.
     */
    public NativeAdsInfo(ViewGroup rootViewRelativeLayout, TextView titleView, TextView descriptionView, ImageView firstImageView, ImageView secondImageView, ImageView threadImageView, FrameLayout containerFrameLayout, View delteView, TextView checkOrDownTextView, TextView adTagView, View lineView, RelativeLayout bottomLayout) {
        this(rootViewRelativeLayout, titleView, descriptionView, firstImageView, secondImageView, threadImageView, containerFrameLayout, delteView, checkOrDownTextView, adTagView, lineView,bottomLayout,null);
    }
    /**
     * Passes null for bottomLayout, and the next step passes null for linearLayout.
     */
    public NativeAdsInfo(ViewGroup rootViewRelativeLayout, TextView titleView, TextView descriptionView, ImageView firstImageView, ImageView secondImageView, ImageView threadImageView, FrameLayout containerFrameLayout, View delteView, TextView checkOrDownTextView, TextView adTagView, View lineView) {
        this(rootViewRelativeLayout, titleView, descriptionView, firstImageView, secondImageView, threadImageView, containerFrameLayout, delteView, checkOrDownTextView, adTagView,lineView,null);
    }
    /**
     * Passes null for lineView; the further forwarding also leaves bottomLayout and linearLayout
     * null.
     */
    public NativeAdsInfo(ViewGroup rootViewRelativeLayout, TextView titleView, TextView descriptionView, ImageView firstImageView, ImageView secondImageView, ImageView threadImageView, FrameLayout containerFrameLayout, View delteView, TextView checkOrDownTextView, TextView adTagView) {
        this(rootViewRelativeLayout, titleView, descriptionView, firstImageView, secondImageView, threadImageView, containerFrameLayout, delteView, checkOrDownTextView, adTagView,null);
    }

    /**
     * Forwards null for containerFrameLayout, checkOrDownTextView and adTagView while keeping
     * delteView in its slot between them; the chain then nulls lineView, bottomLayout and
     * linearLayout.
     */
    public NativeAdsInfo(ViewGroup rootViewRelativeLayout, TextView titleView, TextView descriptionView, ImageView firstImageView, ImageView secondImageView, ImageView threadImageView, View delteView) {
        this(rootViewRelativeLayout,titleView,descriptionView,firstImageView,secondImageView,threadImageView,null,delteView,null,null);
    }

    /**
     * Fills only the root container, title, description and first image. Trace: it passes null for
     * secondImageView, threadImageView and delteView to the 7-argument form, which passes null for
     * the frame layout and two text views, and so on down the chain, so 9 of the 13
     * constructor-held fields end up null.
     */
    public NativeAdsInfo(ViewGroup rootViewRelativeLayout, TextView titleView, TextView descriptionView, ImageView firstImageView) {
        this(rootViewRelativeLayout,titleView,descriptionView,firstImageView,null,null,null);
    }
}
