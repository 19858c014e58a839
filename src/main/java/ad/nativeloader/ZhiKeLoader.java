/*
 * Provides two operations for one position, both driven by the shared AdParameter. requestBidding
 * asks BeiYeAdRequest for media and yields the first MediaInfo. load renders a given MediaInfo
 * through ZhiKeAd and reports its clicks and shows via AdReporter. The constructor writes mediaId
 * and mediaKey from the ad config into that AdParameter. Results reach ad.callback.ResultCallback
 * tagged with adParam.positionId.
 */
package ad.nativeloader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.callback.ResultCallback;
import ads.control.AdPositionFactory;
import app.ads.callback.ClickListener;
import app.ads.callback.DataCallback;
import app.ads.callback.ValueCallback2;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.zhiKeAd.ZhiKeAd;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import ads.beiye.AdReporter;
import ads.beiye.BeiYeAdRequest;

public class ZhiKeLoader {
    //加载广告需要的对象
    private SoftReference<Activity> activityRef;
    //广告展示参数
    private AdParameter adParam;
    //广告配置json
    private NativeAdsInfo adsInfo;
    private String posId;

    public ZhiKeLoader(SoftReference<Activity> activityRef, AdParameter adParam, NativeAdsInfo adsInfo) {
        this.activityRef = activityRef;
        this.adsInfo = adsInfo;
        this.adParam = adParam;
        this.posId = adParam.positionId;
        // These writes overwrite any mediaId and mediaKey already on the caller's AdParameter, so
        // the change is visible to everyone holding that object.
        adParam.mediaId = AdPositionFactory.getAdConfigString("BEIYE_BIDDING_ID");
        adParam.mediaKey = AdPositionFactory.getAdConfigString("BEIYE_BIDDING_KEY");
    }

    public void requestBidding(final ResultCallback<MediaInfo> callback){
        BeiYeAdRequest beiYeAdRequest = new BeiYeAdRequest(BaseApplication.getAppContext());
        beiYeAdRequest.setWithSuplist(true);
        beiYeAdRequest.setUseTypedCallback(true);
        // The result callback is registered before requestAd is called, so it is in place when the
        // request starts.
        beiYeAdRequest.setResultCallback(new app.ads.callback.ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {
                if (callback != null) callback.onFail(posId);
            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> mediaInfo) {
                // A null or empty list counts as failure. For a list of three MediaInfo, only
                // index 0 is passed on and the other two are dropped.
                if (mediaInfo == null || mediaInfo.size() <= 0) {
                    if (callback != null) callback.onFail(posId);
                    return;
                }
                if (callback != null) callback.onSuccess(mediaInfo.get(0),posId);
            }
        });

        beiYeAdRequest.requestAd(adParam.positionId, adParam.mediaId, adParam.mediaKey);

    }

    /**
     * bid is what ZhiKeAd renders, while mediaInfo is captured by both inner callbacks for
     * reporting; the two arguments need not be the same object.
     */
    public void load(MediaInfo bid, final MediaInfo mediaInfo, final ResultCallback<MediaInfo> callback, final ViewGroup parent, final ClickListener clickListener, final DataCallback<AdParameter> dataCallback){
        //自定义广告
        ZhiKeAd zhiKeAd = new ZhiKeAd(bid, adsInfo, adParam, activityRef, parent, new ValueCallback2<MediaInfo>() {
            @Override
            public void onValue(MediaInfo clickedInfo) {
                // 点击与展示上报的都是传入的 mediaInfo
                AdReporter.reportClick(mediaInfo, BeiYeReportPositionBean.createBean(adParam));
            }
        }, new app.ads.callback.ResultCallback<MediaInfo>() {
            @Override
            public void onFailure() {
                // onFailure from the renderer means the ad failed to show.
                if (callback != null)
                    callback.onFail(posId);
            }

            @Override
            public void onSuccess(MediaInfo shownInfo) {
                // The caller is notified before the show report, so if onSuccess throws,
                // reportShow is not reached.
                if (callback != null) callback.onSuccess(shownInfo,posId);
                AdReporter.reportShow(mediaInfo);
            }
        });
        zhiKeAd.renderAd();
    }



}
