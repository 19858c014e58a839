/*
 * Shows a RecyclerView list in which each row loads one big-image native ad for one id from the
 * given list. The constructor turns every id into an AdParameter for either the CSJ or the GDT
 * native path. Binding a row builds a NativeAdsInfo from that row's views and passes both to a new
 * AdDisplayController, which loads the ad and shows the container on success. The parameters are
 * built once and reused across rebinds, while a new controller is created on each bind.
 */
package ad.testconfig;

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
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;

import java.util.ArrayList;
import java.util.List;

import app.ads.callback.ResultCallback;
import app.util.DeviceUtils;
import ads.banner.AdDisplayController;
import ads.control.NativeAdViewBinder;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class NativeBigImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * One entry per id, in list order, so row position i binds adParameters.get(i).
     */
    public ArrayList<AdParameter> adParameters;

    public NativeBigImgAdapter(List<String> idList,String adType,Activity activity) {
        this.activity = activity;
        adParameters = new ArrayList<>(idList.size());
        for(String id : idList) {
            AdParameter parameter = new AdParameter();
            // Any other adType leaves both ids and defaultAd unset on the parameter, but the
            // shared fields below are still filled.
            if ("CSJ_NATIVE".equals(adType)) {
                parameter.touTiaoCodeId = id;
                parameter.defaultAd = AdParameter.Ad_Type.LOAD_TOUTIAO_NATIVE_AD;
            } else if ("GDT_NATIVE".equals(adType)) {
                parameter.GDTposId = id;
                parameter.defaultAd = AdParameter.Ad_Type.LOAD_GDT_NATIVE_AD;
            }
            parameter.reforceAdBean = new ReforceAdBean();
            parameter.isNeedRequestBeiye = false;
            parameter.locationType = AdParameter.Location_Type.NATIVE_BIG_IMG;
            parameter.showType = AdParameter.Ad_Show_Type.NATIVE_AD;
            parameter.adTagGravity = Gravity.RIGHT | Gravity.BOTTOM;
            // Margins and side distance are converted from dp to pixels once here; for example,
            // 15f dp on a density 2.0 screen comes to roughly 30 px.
            parameter.adTagRightMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(),15f);
            parameter.adTagBottomMargin = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(),40f);
            parameter.sidesDistance = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(),30f);
            adParameters.add(parameter);
        }
    }

    @Override
    public int getItemCount() {
        // The constructor always assigns the list, so the count is idList.size() unless the public
        // field is later set to null.
        return adParameters == null ? 0 : adParameters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns NativeBigImgViewHolder; each
        // bind, including a rebind after scrolling, starts a fresh load for this parameter.
        AdParameter adParameter = adParameters.get(position);
        ((NativeBigImgViewHolder)holder).bindAd(adParameter,activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the root's layout params are resolved against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_news_list_big_pic, parent, false);
        return new NativeBigImgViewHolder(itemView);
    }

    /**
     * Holds the views of one ad row, looked up once when the holder is created, and binds them to
     * a new ad load on each bind.
     */
    public static class NativeBigImgViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup adContainer;
        public TextView contentText;
        public TextView titleText;
        public TextView downloadText;
        public ImageView adImage;
        public View adTagLayout;
        public ImageView logoImage;
        public TextView adTagView;
        public ProgressBar progressBar;
        public View appMessageView;
        public TextView companyText;
        public TextView versionText;
        public View privacyView;
        public View functionDescView;
        public View permissionView;
        public ImageView closeView;
        public FrameLayout videoContainer;

        public NativeBigImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ImageView divideLine = findView(R.id.ivLine);
            adContainer   = findView(R.id.ad_rl_view);
            contentText   = findView(R.id.tv_content);
            titleText     = findView(R.id.tv_title);
            downloadText  = findView(R.id.tv_down);
            adTagLayout = findView(R.id.ll_ad_tag);
            adTagView  = findView(R.id.native_ads_word_mark_tv);
            adImage       = findView(R.id.iv_ad);
            videoContainer= findView(R.id.fl_video);
            logoImage     = findView(R.id.iv_logo);
            progressBar = findView(R.id.progress_ad);
            appMessageView = findView(R.id.rl_ad_app_message);
            companyText = findView(R.id.tv_company);
            versionText = findView(R.id.tv_version);
            privacyView = findView(R.id.tv_app_privacy);
            functionDescView = findView(R.id.tv_app_function_des);
            permissionView = findView(R.id.tv_app_permission);
            closeView = findView(R.id.iv_close);

            // Theme colours and the close icon are applied only when the holder is created, so a
            // later theme change reaches only holders created after it.
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor,this.titleText);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor,this.contentText);
            ThemeHelper.applyIcon(closeView,ReadModeTheme.adCloseIcon);
        }

        /**
         * Generic so callers need no cast; it returns null when the row has no view with that id.
         */
        public final <T extends View> T findView(int id) {
            return itemView.findViewById(id);
        }

        public NativeAdsInfo buildNativeAdsInfo() {
            // On every bind this overwrites whatever text a recycled row last showed.
            titleText.setText("NA");
            contentText.setText("NA");
            // The two null slots stay empty in the binder; the remaining optional views are
            // attached to the returned info through the setters below.
            NativeAdViewBinder adViewBinder = new NativeAdViewBinder(adContainer,
                    titleText,
                    contentText,
                    adImage,
                    null,
                    null,
                    logoImage);
            NativeAdsInfo adsInfo =  adViewBinder.getAdsInfo();
            adsInfo.setContainerFrameLayout(videoContainer);
            adsInfo.setCheckOrDownTextView(downloadText);
            adsInfo.setAdTagLayout(adTagLayout);
            adsInfo.setAdTagView(adTagView);
            adsInfo.setProgressBar(progressBar);
            adsInfo.setAppMessageRootView(appMessageView);
            adsInfo.setCompany(companyText);
            adsInfo.setAppVersion(versionText);
            adsInfo.setPrivacyView(privacyView);
            adsInfo.setFunctionDescView(functionDescView);
            adsInfo.setPermissionView(permissionView);
            adsInfo.setDelteView(closeView);
            return adsInfo;
        }

        public void bindAd(AdParameter parameter,Activity activity) {
            NativeAdsInfo info = buildNativeAdsInfo();
            // The same info object fills two argument slots; the controller is not stored in the
            // holder, so only this call and its listener refer to it.
            AdDisplayController adDisplayController = new AdDisplayController(activity,null,parameter,info, info,"测试");
            adDisplayController.setAdListener(new ResultCallback<MediaInfo>() {
                @Override
                public void onSuccess(MediaInfo result) {
                    // The container is shown only on success; on failure its visibility stays as
                    // the layout or an earlier bind left it.
                    adContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure() {

                }
            });
            adDisplayController.startLoad();
        }
    }
}
