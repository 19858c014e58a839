/*
 * Test list that loads one native big-picture ad per code in the given list. The constructor turns
 * each code into an AdParameter whose platform field and default ad type depend on adType. All
 * rows share the same layout settings. Binding a row builds a NativeAdsInfo from the holder's
 * views and starts an AdLoader, which reveals the row's root view only when the load succeeds.
 * Rows follow the order of the code list.
 */
package com.lu.figerflyads.test;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.R;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.NativeAdsInfoHelp;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class TestAdLoadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<AdParameter> adParameters;
    private  Activity activity;

    /**
     * splashCodes must be non-null because its size is read first. With an adType other than
     * CSJ_NATIVE or GDT_NATIVE, neither platform field is set and the code goes unused.
     */
    public TestAdLoadAdapter(List<String> splashCodes, String adType,Activity activity) {
        this.activity = activity;
        this.adParameters = new ArrayList<>(splashCodes.size());
        for (String splashCode : splashCodes) {
            AdParameter adParameter = new AdParameter();
            if("CSJ_NATIVE".equals(adType)){
                adParameter.touTiaoCodeId = splashCode;
                adParameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
            }else if("GDT_NATIVE".equals(adType)){
                adParameter.GDTposId = splashCode;
                adParameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
            }
            // Every parameter gets a fresh ReforceAdBean, so rows share no state through it.
            ReforceAdBean reforceAdBean = new ReforceAdBean();
            adParameter.reforceAdBean = reforceAdBean;
            adParameter.isNeedRequestBeiye = false;
            adParameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
            adParameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
            // The ad tag is pinned to the bottom-right corner at 15 dp from the right and 40 dp
            // from the bottom, with 30 dp side spacing. Values are converted to pixels for the
            // current screen.
            adParameter.adTagGravity = Gravity.BOTTOM |  Gravity.RIGHT;
            adParameter.adTagRightMargin =  DeviceUtil.dip2px(BaseApplication.getContext(),15);
            adParameter.adTagBottomMargin =  DeviceUtil.dip2px(BaseApplication.getContext(),40);
            adParameter.sidesDistance =  DeviceUtil.dip2px(BaseApplication.getContext(),30);

            adParameters.add(adParameter);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the row correct layout params.
        View itemView = inflater.inflate(R.layout.ad_news_list_big_pic, parent,false);
        return new AdItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the parameter list directly, so row n always loads the nth code.
        AdParameter adParameter = adParameters.get(position);
        ((AdItemViewHolder)holder).loadAd(adParameter,activity);
    }


    @Override
    public int getItemCount() {
        // Guards against a null list even though the constructor always assigns one.
        return adParameters == null ? 0 : adParameters.size();
    }

    /**
     * Caches the row's views once so every bind reuses them when building the NativeAdsInfo.
     */
    static class AdItemViewHolder extends RecyclerView.ViewHolder{
        protected ImageView ivLine;
        protected ViewGroup rootView;
        protected TextView content;
        protected TextView tvTitle;
        protected TextView downView;
        protected View adTagLayout;
        protected TextView adTagView;
        protected ImageView ivCenter;
        private FrameLayout videoFrameLayout;
        protected ImageView logoView;
        protected ProgressBar progressBar;
        private View appMessageRootView;
        private TextView appCompanyView;
        private TextView appViersionView;
        private View privacyView;
        private View functionDescView;
        private View permissionView;
        protected ImageView close;

        public AdItemViewHolder(View itemView) {
            super(itemView);
            ivLine = findView(R.id.ivLine);
            // rootView is the ad container that a successful load makes visible.
            tvTitle = findView(R.id.tv_title);rootView = findView(R.id.ad_rl_view);
            content = findView(R.id.tv_content);
            downView = findView(R.id.tv_down);
            adTagLayout = findView(R.id.ll_ad_tag);
            adTagView = findView(R.id.native_ads_word_mark_tv);
            ivCenter = findView(R.id.iv_ad);
            videoFrameLayout = findView(R.id.fl_video);
            logoView = findView(R.id.iv_logo);
            progressBar = findView(R.id.progress_ad);
            appMessageRootView = findView(R.id.rl_ad_app_message);
            appCompanyView = findView(R.id.tv_company);
            appViersionView = findView(R.id.tv_version);
            privacyView = findView(R.id.tv_app_privacy);
            functionDescView = findView(R.id.tv_app_function_des);
            permissionView = findView(R.id.tv_app_permission);
            close = findView(R.id.iv_close);
            //读取模式 颜色控制
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99,tvTitle);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,content);
            ReadModeUtils.setImageResource(close, ReadModeResource.READ_MODE_AD_COSLE);
        }


        /**
         * Unchecked generic cast: a field of the wrong type fails with ClassCastException at the
         * assignment, and a missing id yields null.
         */
        private <T> T findView(int resId) {
            return (T) itemView.findViewById(resId);
        }

        @NonNull
        protected NativeAdsInfo getNativeAdsInfo() {
            // Resetting the text to "NA" keeps a reused holder from showing the previous row's
            // title and content.
            tvTitle.setText("NA");
            content.setText("NA");
            // Two view slots are passed as null here, and the remaining views are set on the
            // returned object below.
            NativeAdsInfoHelp nativeAdsInfoHelp = new NativeAdsInfoHelp(rootView,tvTitle,content,ivCenter,null,null, logoView);
            NativeAdsInfo nativeAdsInfo = nativeAdsInfoHelp.getNativeAdsInfo();
            nativeAdsInfo.setContainerFrameLayout(videoFrameLayout);
            nativeAdsInfo.setCheckOrDownTextView(downView);
            nativeAdsInfo.setAdTagLayout(adTagLayout);
            nativeAdsInfo.setAdTagView(adTagView);
            nativeAdsInfo.setProgressBar(progressBar);
            nativeAdsInfo.setAppMessageRootView(appMessageRootView);
            nativeAdsInfo.setCompany(appCompanyView);
            nativeAdsInfo.setAppVersion(appViersionView);
            nativeAdsInfo.setPrivacyView(privacyView);
            nativeAdsInfo.setFunctionDescView(functionDescView);
            nativeAdsInfo.setPermissionView(permissionView);
            nativeAdsInfo.setDelteView(close);
            return nativeAdsInfo;
        }

        /**
         * Called on every bind, so scrolling back to a row starts a new request. Nothing here
         * stops an earlier load on the same holder.
         */
        public void loadAd(AdParameter adParameter,Activity activity){
            NativeAdsInfo nativeAdsInfo = getNativeAdsInfo();
            // The same NativeAdsInfo instance fills both view slots of the loader.
            AdLoader adLoader = new AdLoader(activity, null, adParameter, nativeAdsInfo, nativeAdsInfo, "测试");
            adLoader.setOnLoadAdListener(new OnLoadAdListener<MediaInfo>() {
                @Override
                public void loadSuccess(MediaInfo data) {
                    // Only success changes visibility. loadFailed does nothing, so a failed row
                    // keeps whatever visibility the layout gave it.
                    rootView.setVisibility(View.VISIBLE);
                }

                @Override
                public void loadFailed() {

                }
            });
            // Started only after the listener is attached, so the success callback can reach
            // rootView.
            adLoader.loader();
        }
    }
}
