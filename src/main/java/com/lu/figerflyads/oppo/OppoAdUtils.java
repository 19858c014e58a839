/*
 * Builds ad request beans and sends the tracking reports of ads fetched through the ad union API.
 * getRequestNativeAdBean and getRequestSplashAdBean fill an OppoRequestBean with app, ad-slot and
 * device data, including a market version code cached in a static field. Each report method uses
 * getTrackUrls to take the URLs of one tracking event type from an ad's Tracking list. It replaces
 * $name$ macros with network type, carrier, click geometry, bid result, encrypted price or video
 * progress, and passes each URL to report. report sends the URL asynchronously and logs failed
 * show, click and winning-bid reports to analytics.
 */
package com.lu.figerflyads.oppo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.downloadapp.utils.AppMarketUtils;
import app.util.NetworkUtils;
import com.lu.figerflyads.adnet.AdApiServiceHelper;
import com.lu.figerflyads.bean.OppoRequestBean;
import com.lu.figerflyads.bean.OppoUnionApiAdInfo;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.MiitHelper;
import com.lu.utils.MyExceptionHandler;
import com.lu.utils.SystemConfigure;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

/**
 * Stateless apart from the cached market version code; all members are static.
 */
public class OppoAdUtils {

    /**
     * 原生广告位类型
     */
    private static final int OPPO_NATIVE_AD = 8;

    /**
     * 开屏广告位类型
     */
    private static final int OPPO_SPLASH_AD = 4;

    /**
     * 点击上报
     */
    private static final int CLICK_TRACK_EVENT = 1;
    /**
     * 可见上报
     */
    private static final int SHOW_TRACK_EVENT = 2;

    /**
     * 关闭上报
     */
    private static final int CLOSE_TRACK_EVENT = 3;

    /**
     * 竞价上报
     */
    private static final int BIDDING_TRACK_EVENT = 5;

    /**
     * 观看视频开始
     */
    private static final int VIDEO_START_PLAY_TRACK_EVENT = 10010;

    /**
     * 视频播放到25%时上传的值
     */
    private static final int VIDEO_PLAY_25_TRACK_EVENT = 10012;

    /**
     * 视频播放到50%时上传的值
     */
    private static final int VIDEO_PLAY_50_TRACK_EVENT = 10013;

    /**
     * 视频播放到75%时上传的值
     */
    private static final int VIDEO_PLAY_75_TRACK_EVENT = 10014;

    /**
     * 视频播放结束时上传的值
     */
    private static final int VIDEO_PLAY_END_TRACK_EVENT = 10011;

    /**
     * 秘钥
     */
    private static final String ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY";

    /**
     * 超时类型的竞价失败
     */
    private static final int TIME_OUT_TYPE = 2;

    /**
     * 非超时类型的竞价失败
     */
    private static final int BIDDING_LOSS_TYPE = 1;

    /**
     * 竞价成功
     */
    private static final int BIDDING_SUCCESS_TYPE = 0;


    // 曝光上报
    private static String SHOW_REPORT = "SHOW_REPORT";
    // 点击上报
    private static String CLICK_REPORT = "CLICK_REPORT";
    // 胜利竞价上报
    private static String BIDDING_WIN_REPORT = "BIDDING_WIN_REPORT";

    // 应用商店versionCode
    private static int oppoMarketVersionCode = -1;

    /**
     * isRatio asks for a slot as wide as the screen with a 16:9 height; the full-screen flag is
     * always false here, so without isRatio the slot gets no size.
     */
    public static OppoRequestBean getRequestNativeAdBean(String posId, boolean isRatio) {
        return getRequestBean(posId, OPPO_NATIVE_AD, isRatio, false);
    }

    /**
     * Ratio is off, so the full-screen branch sizes the slot to the whole screen.
     */
    public static OppoRequestBean getRequestSplashAdBean(String posId) {
        return getRequestBean(posId, OPPO_SPLASH_AD, false, true);
    }

    /**
     * 请求参数
     *
     * @param posId        广告位ID
     * @param adType       广告类型
     * @param isRatio      广告比例
     * @param isFullScreen 是否开屏
     */
    private static OppoRequestBean getRequestBean(String posId, int adType, boolean isRatio, boolean isFullScreen) {
        OppoRequestBean oppoRequestBean = new OppoRequestBean();
        // Uses the cached market version code, or 5600 when none can be read.
        oppoRequestBean.setAppStoreVc(getPackageVersionCode(BaseApplication.getContext()));

        // APP信息
        OppoRequestBean.AppInfo appInfo = new OppoRequestBean.AppInfo();
        // The app ID comes from ad configuration values, not from the package.
        appInfo.setAppId(AdParameterUtils.getAdValue("OPPO_AD_APPID"));
        appInfo.setPkgname(BaseApplication.getContext().getPackageName());
        appInfo.setVerName(SystemConfigure.getInstance().getAppVersionName());
        oppoRequestBean.setAppInfo(appInfo);

        // 广告位信息
        int width = DeviceUtil.getScreenWidth(BaseApplication.getContext());
        int height = DeviceUtil.getScreenHeight(BaseApplication.getContext());

        OppoRequestBean.PosInfo posInfo = new OppoRequestBean.PosInfo();
        posInfo.setId(posId);
        posInfo.setPosType(adType);
        // isRatio is checked first, so it wins if both flags are set; for a 1080 px wide screen
        // the height is 1080 * 9 / 16 = 607 after integer division.
        if (isRatio) {
            posInfo.setH(width * 9 / 16);
            posInfo.setW(width);
        } else if (isFullScreen) {
            posInfo.setH(height);
            posInfo.setW(width);
        }
        oppoRequestBean.setPosInfo(posInfo);
        // 设备信息
        OppoRequestBean.DevInfo devInfo = new OppoRequestBean.DevInfo();
        // Device size is always the full screen, independent of the slot size chosen above.
        devInfo.setW(width);
        devInfo.setH(height);
        devInfo.setIp(SystemConfigure.getInstance().getIp(BaseApplication.getContext()));
        devInfo.setCarrier(SystemConfigure.getInstance().getOperatorType(BaseApplication.getContext()));
        devInfo.setConnectionType(NetworkUtils.getNetworkType(BaseApplication.getContext()));
        devInfo.setOaId(MiitHelper.getOAIdFromSp());

        // The IMEI is only sent below Android 10 (API level Q); from Q on the field is left unset
        // and the OAID above is the only device ID.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String imei = SystemConfigure.getInstance().getIMEI(BaseApplication.getContext());
            // An empty IMEI is replaced by DeviceUtil.createIMEI only when
            // DeviceUtil.isPhone("oppo") returns false; otherwise the empty value is sent as is.
            if (TextUtils.isEmpty(imei) && !DeviceUtil.isPhone("oppo")) {
                imei = DeviceUtil.createIMEI(BaseApplication.getContext());
            }
            devInfo.setImei(imei);
        }

        devInfo.setBrand(SystemConfigure.getInstance().getMobileBrandName());
        devInfo.setModel(SystemConfigure.getInstance().getMobileName());
        devInfo.setAnVer(SystemConfigure.getInstance().getMobileVersion());
        oppoRequestBean.setDevInfo(devInfo);
        return oppoRequestBean;
    }

    private static int getPackageVersionCode(Context context) {
        // A value of zero or less means not yet known, so the market lookup is retried on each
        // call until it yields a positive code.
        if (oppoMarketVersionCode <= 0) {
            oppoMarketVersionCode = AppMarketUtils.getMarketVersionCode(context);
        }
        if (oppoMarketVersionCode <= 0) {
            // Once the fallback is stored the field is positive, so later calls skip the market
            // lookup and keep returning 5600.
            oppoMarketVersionCode = 5600;
        }
        if (BaseApplication.isDebug()) {
            LogUtil.i("OPPO应用商店版本号：" + oppoMarketVersionCode);
        }
        return oppoMarketVersionCode;
    }

    /**
     * 曝光上报
     */
    public static void showReport(List<OppoUnionApiAdInfo.Tracking> trackings, int adPrice) {
        // Returns an empty list when trackings is null or holds no show event, in which case
        // nothing is sent.
        List<String> showUrl = getTrackUrls(trackings, SHOW_TRACK_EVENT);
        if (showUrl.size() > 0) {
            // Show trackings are removed from the caller's list, walking backwards so removal does
            // not shift the indexes still to visit; a second call with the same list then finds no
            // show URLs and sends nothing.
            for (int i = trackings.size() - 1; i >= 0; i--) {
                OppoUnionApiAdInfo.Tracking tracking = trackings.get(i);
                if (tracking != null && tracking.getTrackingEvent() == SHOW_TRACK_EVENT) {
                    trackings.remove(i);
                }
            }

            String networkType = String.valueOf(NetworkUtils.getNetworkType(BaseApplication.getContext()));
            // The price is encrypted once and reused for every URL; if encryption fails, the plain
            // price string is inserted.
            String pri = encrypt(String.valueOf(adPrice));
            String carriersType = NetworkUtils.getNetWorkProviderValue();

            String urlEnd;
            for (String url : showUrl) {
                urlEnd = url;
                if (BaseApplication.isDebug()) {
                    LogUtil.i("OPPO广告 可见上报 宏替换前URL：" + url);
                }
                // %NT% 网络类型
                if (urlEnd.contains("$nt$")) {
                    urlEnd = urlEnd.replace("$nt$", networkType);
                }

                // %CA% 运营商类型
                if (urlEnd.contains("$ca$")) {
                    urlEnd = urlEnd.replace("$ca$", carriersType);
                }

                // %BR% 竞价结果
                if (urlEnd.contains("$br$")) {
                    // 非竞价取0
                    urlEnd = urlEnd.replace("$br$", "0");
                }

                // %SWPRICE% 竞价胜利价格
                if (urlEnd.contains("$swp$")) {
                    urlEnd = urlEnd.replace("$swp$", pri);
                }

                // Failures of this report are logged to analytics under the see-report event.
                report(urlEnd, "可见", SHOW_REPORT);
            }
        }
    }

    /**
     * 点击上报
     */
    public static void clickReport(List<OppoUnionApiAdInfo.Tracking> trackings, int downX, int downY, int upX, int upY, int viewWidth, int viewHeight, boolean maIsValid, int maX, int maY, int maZ) {
        // Unlike showReport, click trackings stay in the list, so repeated calls report the click
        // again.
        List<String> clickUrl = getTrackUrls(trackings, CLICK_TRACK_EVENT);
        if (clickUrl.size() > 0) {

            String networkType = String.valueOf(NetworkUtils.getNetworkType(BaseApplication.getContext()));
            String carriersType = NetworkUtils.getNetWorkProviderValue();


            String urlEnd;
            for (String url : clickUrl) {
                urlEnd = url;
                if (BaseApplication.isDebug()) {
                    LogUtil.i("OPPO广告 点击上报宏替换前URL：" + url);
                }

                // %NT% 网络类型
                if (urlEnd.contains("$nt$")) {
                    urlEnd = urlEnd.replace("$nt$", networkType);
                }

                // %CA% 运营商类型
                if (urlEnd.contains("$ca$")) {
                    urlEnd = urlEnd.replace("$ca$", carriersType);
                }

                // %AC_W% 广告宽度
                if (urlEnd.contains("$acw$")) {
                    urlEnd = urlEnd.replace("$acw$", String.valueOf(viewWidth));
                }

                // %AC_H% 广告高度
                if (urlEnd.contains("$ach$")) {
                    urlEnd = urlEnd.replace("$ach$", String.valueOf(viewHeight));
                }

                // %ITM% 点击类型
                if (urlEnd.contains("$itm$")) {
                    // $itm$ is 2 when motion-sensor data is valid and 1 for a touch click.
                    if (maIsValid) {
                        urlEnd = urlEnd.replace("$itm$", "2");
                    } else {
                        urlEnd = urlEnd.replace("$itm$", "1");
                    }
                }

                // Valid sensor data fills only the three axis macros and leaves touch coordinate
                // macros unreplaced; otherwise only the coordinates are filled.
                if (maIsValid) {
                    // %XMA% 陀螺仪x轴
                    if (urlEnd.contains("$xma$")) {
                        urlEnd = urlEnd.replace("$xma$", String.valueOf(maX));
                    }
                    // %YMA% 陀螺仪y轴
                    if (urlEnd.contains("$yma$")) {
                        urlEnd = urlEnd.replace("$yma$", String.valueOf(maY));
                    }

                    // %ZMA% 陀螺仪z轴
                    if (urlEnd.contains("$zma$")) {
                        urlEnd = urlEnd.replace("$zma$", String.valueOf(maZ));
                    }
                } else {

                    // %DX% 按压开始坐标x
                    if (downX <= 0) {
                        downX = viewWidth / 2;
                    }
                    if (urlEnd.contains("$dx$")) {
                        urlEnd = urlEnd.replace("$dx$", String.valueOf(downX));
                    }

                    // %DY% 按压开始坐标y
                    if (downY <= 0) {
                        downY = viewHeight / 2;
                    }
                    if (urlEnd.contains("$dy$")) {
                        urlEnd = urlEnd.replace("$dy$", String.valueOf(downY));
                    }

                    // %UX% 按压结束坐标x
                    if (upX <= 0) {
                        upX = viewWidth / 2;
                    }
                    if (urlEnd.contains("$ux$")) {
                        urlEnd = urlEnd.replace("$ux$", String.valueOf(upX));
                    }

                    // %UY% 按压结束坐标y
                    if (upY <= 0) {
                        upY = viewHeight / 2;
                    }
                    if (urlEnd.contains("$uy$")) {
                        urlEnd = urlEnd.replace("$uy$", String.valueOf(upY));
                    }
                }

                report(urlEnd, "点击", CLICK_REPORT);
            }
        }
    }

    /**
     * 仅竞价使用，代表竞标失败
     */
    public static void biddinLossReport(List<OppoUnionApiAdInfo.Tracking> trackings, boolean isTimeout, int adPrice) {
        // A timeout sends bid result 2 and other losses send 1; the empty type means failures of
        // this report reach only the debug log.
        biddingReport(trackings, isTimeout ? TIME_OUT_TYPE : BIDDING_LOSS_TYPE, adPrice, "");
    }

    /**
     * 仅竞价使用，代表竞标成功
     */
    public static void biddingWinReport(List<OppoUnionApiAdInfo.Tracking> trackings, int adPrice) {
        // Sends bid result 0; its failures are logged to analytics under the price-report event.
        biddingReport(trackings, BIDDING_SUCCESS_TYPE, adPrice, BIDDING_WIN_REPORT);
    }

    /**
     * 竞价上报
     *
     * @param bidResult 0.竞标成功 1.竞标失败 2.竞价超时
     */
    private static void biddingReport(List<OppoUnionApiAdInfo.Tracking> trackings, int bidResult, int adPrice, String Type) {
        List<String> biddingUrl = getTrackUrls(trackings, BIDDING_TRACK_EVENT);
        if (biddingUrl.size() > 0) {
            String networkType = String.valueOf(NetworkUtils.getNetworkType(BaseApplication.getContext()));
            // Bid result as a decimal string: 0, 1 or 2 from the callers above.
            String bid = bidResult + "";
            String pri = encrypt(String.valueOf(adPrice));

            String urlEnd;
            for (String url : biddingUrl) {
                urlEnd = url;
                if (BaseApplication.isDebug()) {
                    LogUtil.i("OPPO广告 竞价上报 宏替换前URL：" + url);
                }
                // %NT% 网络类型
                if (urlEnd.contains("$nt$")) {
                    urlEnd = urlEnd.replace("$nt$", networkType);
                }
                // %BR% 竞价结果
                if (urlEnd.contains("$br$")) {
                    // 0.竞标成功 1.竞标失败 2.竞价超时
                    urlEnd = urlEnd.replace("$br$", bid);
                }
                // %SWP% 竞价价格
                if (urlEnd.contains("$swp$")) {
                    urlEnd = urlEnd.replace("$swp$", pri);
                }
                // Type decides whether report logs a failure to analytics; only BIDDING_WIN_REPORT
                // does.
                report(urlEnd, "竞价", Type);
            }

        }
    }


    /**
     * 开始视频播放上传
     */
    public static void videoStartPlayReport(List<OppoUnionApiAdInfo.Tracking> trackings) {
        // Progress is fixed at 0 for the start event.
        videoPlayReport(trackings, VIDEO_START_PLAY_TRACK_EVENT, 0);
    }

    /**
     * 视频播放结束时上传
     */
    public static void videoPlayEndReport(List<OppoUnionApiAdInfo.Tracking> trackings, long progress) {
        videoPlayReport(trackings, VIDEO_PLAY_END_TRACK_EVENT, progress);
    }

    /**
     * 视频播放到25%时上传
     */
    public static void videoPlay25Report(List<OppoUnionApiAdInfo.Tracking> trackings, long progress) {
        videoPlayReport(trackings, VIDEO_PLAY_25_TRACK_EVENT, progress);
    }

    /**
     * 视频播放到50%时上传
     */
    public static void videoPlay50Report(List<OppoUnionApiAdInfo.Tracking> trackings, long progress) {
        videoPlayReport(trackings, VIDEO_PLAY_50_TRACK_EVENT, progress);
    }

    /**
     * 视频播放到75%时上传
     */
    public static void videoPlay75Report(List<OppoUnionApiAdInfo.Tracking> trackings, long progress) {
        videoPlayReport(trackings, VIDEO_PLAY_75_TRACK_EVENT, progress);
    }

    /**
     * 视频播放
     */
    private static void videoPlayReport(List<OppoUnionApiAdInfo.Tracking> trackings, int videoTrackEvent, long progress) {
        // Each video milestone has its own tracking event code, so only URLs for that milestone
        // are sent.
        List<String> videoPlayUrl = getTrackUrls(trackings, videoTrackEvent);
        if (videoPlayUrl.size() > 0) {
            String networkType = String.valueOf(NetworkUtils.getNetworkType(BaseApplication.getContext()));

            String urlEnd;
            for (String url : videoPlayUrl) {
                urlEnd = url;
                if (BaseApplication.isDebug()) {
                    LogUtil.i("OPPO广告 视频播放进度上报 宏替换前URL：" + url);
                }

                // %NT% 网络类型
                if (urlEnd.contains("$nt$")) {
                    urlEnd = urlEnd.replace("$nt$", networkType);
                }

                // %progress% 当前播放位置进度
                if (urlEnd.contains("$progress$")) {
                    urlEnd = urlEnd.replace("$progress$", String.valueOf(progress));
                }

                // The tag includes the progress so debug logs tell milestones apart; the empty
                // type keeps failures out of analytics.
                report(urlEnd, "视频播放进度上报" + progress, "");
            }
        }
    }


    /**
     * 根据上报事件获取对应上报url
     *
     * @param trackings          上报集合
     * @param eventReportTypeCon 要获取url事件类型
     */
    private static List<String> getTrackUrls(List<OppoUnionApiAdInfo.Tracking> trackings, int eventReportTypeCon) {
        List<String> tarckUrls = new ArrayList<>();
        // A null or empty list gives an empty result, which callers treat as nothing to report.
        if (trackings != null && trackings.size() > 0) {
            for (OppoUnionApiAdInfo.Tracking tracking : trackings) {
                if (tracking != null && tracking.getTrackingEvent() == eventReportTypeCon) {
                    // URLs from every matching tracking are merged in list order; duplicates are
                    // kept and each is sent.
                    tarckUrls.addAll(tracking.getTrackUrls());
                }
            }
        }
        return tarckUrls;
    }

    /**
     * 实际上报网络请求
     *
     * @param url        上报网络地址
     * @param tag        上报类型名称
     * @param reportType 上报类型
     */
    private static void report(String url, String tag, String reportType) {
        // Null or empty URLs are skipped without any log or analytics event.
        if (!TextUtils.isEmpty(url)) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("OPPO广告 " + tag + " 上报，上报url： " + url);
            }
            // The request is asynchronous, so this method returns before the result is known, and
            // callbacks may run after the caller has moved on.
            AdApiServiceHelper.get().report(url, new BaseApiServiceHelper.NetCallback<ResponseBody>() {
                @Override
                public void success(ResponseBody responseBody) {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("OPPO广告 " + tag + "上报成功");
                    }
                }

                @Override
                public void fail(String errMsg) {
                    // Only show, click and winning-bid failures raise an analytics event; any
                    // other reportType is logged in debug builds only.
                    if (SHOW_REPORT.equals(reportType)) {
                        UmengUtils.onEvent(BaseApplication.getContext(), "OPPO_See_Report_Failed", "error", errMsg);
                    } else if (CLICK_REPORT.equals(reportType)) {
                        UmengUtils.onEvent(BaseApplication.getContext(), "OPPO_Click_Report_Failed", "error", errMsg);
                    } else if (BIDDING_WIN_REPORT.equals(reportType)) {
                        UmengUtils.onEvent(BaseApplication.getContext(), "OPPO_Price_Report_Failed", "error", errMsg);
                    }

                    if (BaseApplication.isDebug()) {
                        LogUtil.i("OPPO广告 " + tag + "上报失败，原因：" + errMsg + "  链接 " + url);
                    }
                }
            });
        }
    }

    /**
     * 加密竞价价格。
     *
     * @param pri 需要加密的竞价价格
     * @return 加密后的价格
     */
    public static String encrypt(String pri) {
        try {
            // AES in ECB mode with PKCS5 padding, so the same price and key always give the same
            // ciphertext.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
            // The key constant is stored Base64-encoded and decoded into raw key bytes here.
            byte[] keyEncode = Base64.decode(ENCRYPTION_KEY, Base64.DEFAULT);
            SecretKeySpec keySpec = new SecretKeySpec(keyEncode, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // getBytes uses the platform default charset; a decimal price string encodes the same
            // way in any ASCII-compatible charset.
            byte[] retText = cipher.doFinal(pri.getBytes());
            // NO_WRAP keeps the line break of Base64.DEFAULT out of the output. Callers insert the
            // string into URLs unchanged.
            retText = Base64.encode(retText, Base64.NO_WRAP);
            return new String(retText, "UTF-8");
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("OPPO广告 价格加密异常 " + MyExceptionHandler.getThrowableDetail(e));
            }
            // On any failure the unencrypted input is returned, so callers still get a string to
            // insert into the URL.
            return pri;
        }
    }
}
