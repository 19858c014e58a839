/*
 * Fetches the app's own splash ads over an HTTP POST and shows the first one whose show window
 * contains the current time in the image view held by nativeAdsInfo. Entries with isAdv set are
 * skipped for VIP users. The network callback passes the response body to a Handler, so parsing
 * and view updates run on that Handler's thread rather than on the OkHttp callback thread. Once
 * the image has loaded, the countdown is set and restarted, the view is shown, the listener is
 * notified and show counts are recorded. Clicks stop the countdown and report to the listener.
 * After destroy, every callback that checks the cleared fields does nothing.
 */
package com.lu.figerflyads.splashad;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lu.imgloader.ImageLoade;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.SplashAd;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;
import com.lu.figerflyads.utils.Utils;
import com.lu.net.NetUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载自己的App开屏广告
 */

public class LoadSelfSplashAd {

    private SplashAd splashAd;
    private Activity activity;
    private SpLashAdInteractionListener spLashAdInteractionListener;
    private NativeAdsInfo nativeAdsInfo;
    private AdParameter adParameter;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * creates this object. It carries the response string from the network thread to
     * analyseMessage, and destroy sets it to null.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            analyseMessage((String) msg.obj);
        }
    };

    /**
     * 加载自己的App开屏广告
     * @param activity
     * @param nativeAdsInfo
     * @param adParameter
     * @param spLashAdInteractionListener
     */
    public LoadSelfSplashAd(Activity activity, NativeAdsInfo nativeAdsInfo, AdParameter adParameter, SpLashAdInteractionListener spLashAdInteractionListener) {
        this.activity = activity;
        this.nativeAdsInfo = nativeAdsInfo;
        this.adParameter = adParameter;
        this.spLashAdInteractionListener = spLashAdInteractionListener;
    }

    /**
     * 加载自己的App开屏广告
     */
    public void load(){
        // adParameter is used without a null check, so it must be set before load is called. An
        // empty URL or the hide flag means no request is made.
        if (activity != null && !TextUtils.isEmpty(adParameter.loadSelfSplashAdUrl) && !adParameter.isHideSelfSplashAd) {
            NetUtils.httpPost(adParameter.loadSelfSplashAdUrl, null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    errorReport("请求失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A null handler means destroy already ran; the body is never read, so the
                    // response is closed here instead. If reading the body throws, the exception
                    // is caught and nothing else happens.
                    if (handler != null) {
                        try {
                            Message message = Message.obtain();
                            message.obj = response.body().string();
                            handler.sendMessage(message);
                        }catch (Exception e){ }
                    } else {
                        response.close();
                    }
                }
            });
        }
    }

    /**
     * 解析数据
     * @param message
     */
    private void analyseMessage(String message) {
        // An empty body, or an activity cleared by destroy, ends processing here.
        if (!TextUtils.isEmpty(message) && activity != null) {
            Gson gson = createGson();
            try {
                JSONObject object = new JSONObject(message);
                // The response must be a JSON object holding a "list" array. If the array is
                // missing or empty, nothing is shown and no error is reported.
                JSONArray array = object.optJSONArray("list");
                if (array != null && array.length() > 0) {
                    List<SplashAd> splashAds = gson.fromJson(array.toString(), new TypeToken<List<SplashAd>>() {
                    }.getType());
                    Date nowDate = new Date();
                    for (SplashAd splashAd : splashAds) {
                        // VIP-hidden ads are skipped, so later entries may still qualify.
                        if (splashAd.isAdv() && adParameter.isVIP){
                            continue;
                        }
                        // Both bounds are strict, so a time exactly equal to the start or end does
                        // not match. Because of the break, the first matching entry in list order
                        // wins.
                        if (nowDate.after(splashAd.getStartShowDate()) && nowDate.before(splashAd.getEndShowDate())) {
                            this.splashAd = splashAd;
                            break;
                        }
                    }
                    // Runs even when no entry matched; splashAd then keeps its earlier value, null
                    // on the first load, and loadDataToView does nothing.
                    loadDataToView();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 创建Gson
     * @return
     */
    private Gson createGson(){
        // Dates in the response must follow the "yyyy-MM-dd HH:mm" pattern. A mismatch throws
        // inside fromJson, the catch in analyseMessage absorbs it, and no ad is shown.
        return new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
    }

    /**
     * 加载数据到View上
     */
    private void loadDataToView() {
        if (splashAd != null && nativeAdsInfo != null) {
            // The image string must contain "//", so it has to look like a URL with a host part;
            // otherwise nothing is displayed and no click listener is attached.
            if (!TextUtils.isEmpty(splashAd.getImg()) && splashAd.getImg().contains("//") && nativeAdsInfo.getFirstImageView() != null) {
                ImageLoade.getInstance().displayImage(splashAd.getImg(), nativeAdsInfo.getFirstImageView(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        errorReport("加载开屏图片失败");
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        if (activity != null && spLashAdInteractionListener != null) {
                            SplashAdUtils.changeSplashAdStatus(bitmap, nativeAdsInfo, adParameter);
                            if (nativeAdsInfo != null && nativeAdsInfo.getCountDownProgressView() != null){
                                // The duration is set before restartCountDown so that the
                                // restarted countdown uses the 3 or 5 second value.
                                setCountDownTime();
                                nativeAdsInfo.getCountDownProgressView().restartCountDown();
                            }
                            if (nativeAdsInfo != null && nativeAdsInfo.getFirstImageView() != null){
                                nativeAdsInfo.getFirstImageView().setVisibility(View.VISIBLE);
                            }
                            spLashAdInteractionListener.onAdShow(view);
                            SplashAdUtils.addFlashAdShowUmengCount(activity.getApplicationContext(), "后台广告", "后台广告");
                            SplashAdUtils.addFlashAdShowBaiduCount(activity.getApplicationContext(), "后台广告");
                            Utils.addSplashAdUmCountPopularShow(activity.getApplicationContext());
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
                // The click listener is attached as soon as display is requested, not after the
                // image loads, so a click during loading is still reported.
                nativeAdsInfo.getFirstImageView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (spLashAdInteractionListener != null && activity != null) {
                            if (nativeAdsInfo.getCountDownProgressView() != null){
                                nativeAdsInfo.getCountDownProgressView().stopCountDown();
                            }
                            spLashAdInteractionListener.onAdClicked(nativeAdsInfo.getFirstImageView(), splashAd, null);
                            SplashAdUtils.addFlashAdClickUmengCount(activity.getApplicationContext(), "后台广告", "后台广告");
                            SplashAdUtils.addFlashAdClickBaiduCount(activity.getApplicationContext(), "后台广告");
                            Utils.addSplashAdUmCountPopularClick(activity.getApplicationContext());
                        }
                    }
                });

            }
        }
    }

    /**
     * 销毁
     */
    public void destroy(){
        // removeCallbacksAndMessages(null) drops any queued response message so it is never
        // parsed. The other fields are cleared so that later callbacks, which test activity or
        // handler, become no-ops.
        activity = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        nativeAdsInfo = null;
        adParameter = null;
        splashAd = null;
    }

    /**
     * 设置倒计时时间
     */
    private void setCountDownTime() {
        // Defaults to 5 seconds. A title containing "红包" gets 3 seconds; for example, a title that
        // includes "红包" sets the countdown to 3. getTitle must not return null.
        int timeSecond = 5;
        if (splashAd != null && splashAd.getTitle().contains("红包")) {
            timeSecond = 3;
        }
        if (nativeAdsInfo != null && nativeAdsInfo.getCountDownProgressView() != null) {
            nativeAdsInfo.getCountDownProgressView().setTimeSecond(timeSecond);
        }
    }

    /**
     * 错误上报
     * @param message
     */
    private void errorReport(String message){
        // Once destroy has cleared activity, errors are no longer reported.
        if (activity != null) {
            SplashAdUtils.addFlashAdLoadErrorUmengCount(activity.getApplicationContext(), message, "后台广告");
            SplashAdUtils.addFlashAdLoadErrorBaiduCount(activity.getApplicationContext(), message, "后台广告");
        }
    }

}
