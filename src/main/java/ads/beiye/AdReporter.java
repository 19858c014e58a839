package ads.beiye;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.BeiYeReportPositionBean;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;
import java.util.Random;

import ads.api.BeiYeAdService;
import ads.control.CryptoUtil;
import app.stat.AnalyticsUtil;
import app.util.DeviceInfoCache;
import app.util.Logger;
import network.callback.CallbackAdapters;

import okhttp3.ResponseBody;

/**
 * 广告效果上报工具类
 * <p>
 * 职责：
 * 1. 广告曝光上报（impression）
 * 2. 广告点击上报（click）
 * 3. 广告下载/安装上报（download/install）
 * 4. URL 宏替换
 * 5. 上报结果监听和日志记录
 * <p>
 * 支持的上报类型：
 * - 曝光上报
 * - 点击上报
 * - 下载上报：开始/完成下载
 * - 安装上报：开始/完成安装
 * <p>
 * 注意：
 * - 上报 URL 需要替换宏变量（如 __WIDTH__、__HEIGHT__ 等）
 * - 曝光（有价格时）和点击上报失败会记录到统计日志
 * - 上报成功/失败会记录到日志
 */
public class AdReporter {

    // 上报结果记录标签
    /** 曝光上报标签 */
    public static String SHOW_REPORT_TAG = "SHOW_REPORT";
    /** 点击上报标签 */
    public static String CLICK_REPORT_TAG = "CLICK_REPORT";

    /**
     * 填充点击上报的宏变量
     * <p>
     * 替换的宏变量：
     * - __WIDTH__：宽度
     * - __HEIGHT__：高度
     * - __SHAKE_X_MAX_ACC__：摇一摇 X 轴加速度（摇一摇时）
     * - __SHAKE_Y_MAX_ACC__：摇一摇 Y 轴加速度（摇一摇时）
     * - __SHAKE_Z_MAX_ACC__：摇一摇 Z 轴加速度（摇一摇时）
     * - __INTACT_MODE_A__：摇一摇：2，点击：0
     * - __INTACT_MODE_B__：摇一摇：2，点击：1
     * - __DOWN_X__、__DOWN_Y__：按下坐标（点击）
     * - __UP_X__、__UP_Y__：抬起坐标（点击）
     * - __CLICK_TIME__：点击时间戳
     *
     * @param url  上报 URL
     * @param bean 交互参数（点击/摇一摇信息）
     * @return 替换宏变量后的 URL
     */
    public static String fillMacros(String url, BeiYeReportPositionBean bean) {
        // With a null bean only __CLICK_TIME__ is filled; every other click macro stays in the URL
        // as literal text.
        if (null != bean) {
            url = url.replace("__WIDTH__", bean.getWidth() + "")
                    .replace("__HEIGHT__", bean.getHeight() + "");
            // Shake and tap fill different macro sets, so a URL with both sets keeps the other set
            // unreplaced. The interaction modes A/B are 2/2 for shake and 0/1 for tap.
            if (bean.isShake()) {
                // 摇一摇广告：替换摇一摇相关参数
                url = url.replace("__SHAKE_X_MAX_ACC__", bean.getShakeX() + "")
                        .replace("__SHAKE_Y_MAX_ACC__", bean.getShakeY() + "")
                        .replace("__SHAKE_Z_MAX_ACC__", bean.getShakeZ() + "")
                        .replace("__INTACT_MODE_A__", "2")
                        .replace("__INTACT_MODE_B__", "2");
            } else {
                // 普通点击广告：替换坐标参数
                url = url.replace("__DOWN_X__", bean.getDown_x() + "")
                        .replace("__DOWN_Y__", bean.getDown_y() + "")
                        .replace("__UP_X__", bean.getUp_x() + "")
                        .replace("__UP_Y__", bean.getUp_y() + "")
                        .replace("__INTACT_MODE_A__", "0")
                        .replace("__INTACT_MODE_B__", "1");
            }
        }
        // This is epoch milliseconds taken per call, so URLs in one sendClickUrls loop can carry
        // slightly different click times.
        url = url.replace("__CLICK_TIME__", System.currentTimeMillis() + "");
        return url;
    }

    /**
     * 上报广告点击
     * <p>
     * 上报 URL：从 MediaInfo 获取点击上报 URL 列表
     *
     * @param media 媒体信息（包含点击上报 URL）
     * @param bean  交互参数（用于填充宏变量）
     */
    public static void reportClick(MediaInfo media, BeiYeReportPositionBean bean) {
        // An empty tag means a failed click report only reaches the log; only CLICK_REPORT_TAG
        // raises the analytics failure event.
        reportClickTracks(media, bean, "");
    }

    /**
     * 上报广告点击（带追踪标签）
     * <p>
     * 上报 URL：从 MediaInfo.getClicktk() 获取点击上报 URL 列表
     *
     * @param media 媒体信息（包含点击上报 URL）
     * @param bean  交互参数（用于填充宏变量）
     * @param trf   追踪标签（用于记录上报结果）
     */
    public static void reportClickTracks(MediaInfo media, BeiYeReportPositionBean bean, String trf) {
        // A null media or an empty click list sends nothing.
        if (null != media) {
            ArrayList<String> clicktks = media.getClicktk();
            if (null != clicktks && clicktks.size() > 0) {
                sendClickUrls(clicktks, bean, trf);
            }
        }
    }

    /**
     * 发送点击上报 URL 列表
     * <p>
     * 处理流程：
     * 1. 遍历 URL 列表
     * 2. 填充宏变量（替换占位符）
     * 3. 调用 sendReport 发送 HTTP 请求
     *
     * @param urls    上报 URL 列表
     * @param bean    交互参数（用于填充宏变量）
     * @param reportTag 追踪标签
     */
    public static void sendClickUrls(ArrayList<String> urls, BeiYeReportPositionBean bean, String reportTag) {
        for (String url : urls) {
            if (BaseApplication.isInitialized()) {
                Logger.info("点击上报 宏替换之前的地址：" + url);
            }
            // Only the loop variable is reassigned, so the templates in the caller's list stay
            // unfilled and can be filled again on a later click.
            url = fillMacros(url, bean);
            Logger.info("点击上报 宏替换后的地址：" + url);
            sendReport(url, "点击上报", reportTag);
        }
    }

    /**
     * 上报 Deep Link
     *
     * @param media 媒体信息（包含 Deep Link 上报 URL）
     */
    public static void reportDeeplink(MediaInfo media) {
        if (null != media) {
            ArrayList<String> dp = media.getDeeplinktk();
            if (null != dp && dp.size() > 0) {
                // Tracking types other than impression and click pass an empty tag, so their
                // failures are only logged.
                sendUrls(dp, "响应 deeplink", "");
            }
        }
    }

    /**
     * 上报下载完成（下载类广告）
     *
     * @param media 媒体信息（包含下载完成上报 URL）
     */
    public static void reportDownloaded(MediaInfo media) {
        if (null != media) {
            ArrayList<String> dl = media.getDownloadedtk();
            if (null != dl && dl.size() > 0) {
                sendUrls(dl, "下载类广告下载完成", "");
            }
        }
    }

    /**
     * 上报安装完成（下载类广告）
     *
     * @param media 媒体信息（包含安装完成上报 URL）
     */
    public static void reportInstalled(MediaInfo media) {
        if (null != media) {
            ArrayList<String> installed = media.getInstalledtk();
            if (null != installed && installed.size() > 0) {
                sendUrls(installed, "下载类广告安装成功", "");
            }
        }
    }

    /**
     * 发送 URL 上报（通用方法）
     * <p>
     * 调用 BeiYeAdService 发送 HTTP 请求
     * 记录上报日志（成功/失败）
     * <p>
     * 注意：
     * - 上报失败也会记录到统计日志（如果 reportTag 为 SHOW_REPORT_TAG 或 CLICK_REPORT_TAG）
     *
     * @param url     上报 URL
     * @param name    上报名称（用于日志）
     * @param reportTag 追踪标签（用于记录上报结果）
     */
    public static void sendReport(String url, final String name, final String reportTag) {
        // The OAID is read on every call, not once per batch.
        String oaid = DeviceInfoCache.getInstance().getOaid();
        // 调用 BeiYeAdService 发送请求（第二个参数传 null，参数在 URL 中）
        BeiYeAdService.getInstance().reportBeiYeAd(oaid, null, url, new CallbackAdapters.ResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody resp) {
                if (BaseApplication.isInitialized()) {
                    Logger.info(name + " 倍业上报成功");
                }
            }

            @Override
            public void fail(String err) {
                // 根据标签记录上报失败的统计日志
                if (SHOW_REPORT_TAG.equals(reportTag)) {
                    // Analytics events are raised only for the two tag constants; any other tag,
                    // including empty, reaches only the log.
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BeiyeSDK_See_Report_Failed", "error", err);
                } else if (CLICK_REPORT_TAG.equals(reportTag)) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BeiyeSDK_Click_Report_Failed", "error", err);
                }
                if (BaseApplication.isInitialized()) {
                    Logger.info(name + " 倍业上报失败");
                }
            }
        });
    }

    /**
     * 填充曝光上报的宏变量
     * <p>
     * 替换的宏变量：
     * - __READY_TIME__：广告就绪时间
     * - __RESPONSE_TIME__：广告响应时间
     * - __SHOW_TIME__：广告展示时间
     * - __WIN_PRICE__：广告价格（加密）
     *
     * @param url          上报 URL
     * @param show_time    广告展示时间
     * @param ready_time   广告就绪时间
     * @param response_time 广告响应时间
     * @param price        广告价格（用于竞价广告）
     * @return 替换宏变量后的 URL
     */
    public static String fillShowMacros(String url, long show_time, long ready_time, long response_time, float price) {
        // A null or empty url is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            url = url.replace("__READY_TIME__", ready_time + "").replace("__RESPONSE_TIME__", response_time + "").replace("__SHOW_TIME__", show_time + "");
            // 如果 URL 包含 __WIN_PRICE__ 占位符，且价格大于 0，则进行加密替换
            if (price > 0 && url.contains("__WIN_PRICE__")) {
                // 加密价格
                String price_str = CryptoUtil.aesEncrypt(String.valueOf(price), "YOUR_PRICE_KEY", false);
                // The price is encrypted only when it is positive and the placeholder is present;
                // otherwise __WIN_PRICE__ stays literal. The plaintext is String.valueOf(float),
                // e.g. 12.5f becomes "12.5".
                url = url.replace("__WIN_PRICE__", price_str);
                if (BaseApplication.isInitialized()) {
                    Logger.info("倍业bidding广告 上报价格" + price_str);
                    Logger.info("倍业bidding广告 " + url);
                }
            }
        }
        return url;
    }

    /**
     * 上报广告曝光
     * <p>
     * 注意：
     * - 如果已经上报过（isShowReported=true），则不会重复上报
     * - 调用 reportShowWithDelay 并把就绪时间设为 0
     *
     * @param media 媒体信息（包含曝光上报 URL）
     */
    public static void reportShow(MediaInfo media) {
        // Passing 0 makes sendShowUrls generate the ready time.
        reportShowWithDelay(media, 0);
    }

    /**
     * 上报广告曝光（可指定就绪时间）
     * <p>
     * 处理流程：
     * 1. 检查是否已上报（避免重复上报）
     * 2. 标记为已上报
     * 3. 获取曝光上报 URL 列表
     * 4. 发送曝光上报
     *
     * @param media      媒体信息（包含曝光上报 URL）
     * @param ready_time 广告就绪时间（小于 1 时自动生成）
     */
    public static void reportShowWithDelay(MediaInfo media, long ready_time) {
        // 防止重复上报
        if (null != media && !media.isShowReported()) {
            // 标记为已上报
            media.setShowReported(true);
            // The reported flag is set before the URL list is checked, so a media with no
            // impression URLs is still marked reported and a failed send is never repeated by this
            // method.
            ArrayList<String> imptks = media.getImptk();
            if (null != imptks && imptks.size() > 0) {
                // Response times below 1 are generated in sendShowUrls.
                sendShowUrls(imptks, ready_time, media.getResponseTimer(), media.getPrice());
            }
        }
    }

    /**
     * 发送曝光上报 URL 列表
     * <p>
     * 处理流程：
     * 1. 计算就绪时间和响应时间（如果未提供，使用减去随机值后的时间）
     * 2. 遍历 URL 列表
     * 3. 填充宏变量（替换占位符）
     * 4. 调用 sendReport 发送 HTTP 请求
     *
     * @param urls        上报 URL 列表
     * @param ready_time  广告就绪时间（如果 < 1，自动生成）
     * @param response_time 广告响应时间（如果 < 1，自动生成）
     * @param price       广告价格（用于竞价广告）
     */
    public static void sendShowUrls(ArrayList<String> urls, long ready_time, long response_time, float price) {
        // One show_time is shared by every URL in the batch, so all impressions report the same
        // timestamp.
        long show_time = System.currentTimeMillis(); // 获取当前时间戳作为广告展示时间
        Random random = new Random();
        // 如果 ready_time 小于 1，设置 ready_time 为当前时间减去随机值
        if (ready_time < 1) {
            // The generated ready time falls 0–699 ms before show_time; e.g. show_time 1,000,000
            // and nextInt 250 give 999,750.
            ready_time = show_time - random.nextInt(700);
            // 如果 response_time 存在且大于 ready_time，则设置 ready_time 为当前时间
            if (response_time > 1 && ready_time < response_time) {
                // This keeps ready_time no earlier than a real response time that is at or before
                // show_time.
                ready_time = show_time;
            }
        }
        // 如果 response_time 小于 1，设置 response_time 为 ready_time 减去随机值
        if (response_time < 1) {
            // The generated response time falls 0–699 ms before ready_time; continuing the
            // example, nextInt 100 gives 999,650, so both gaps together span at most 1,398 ms.
            response_time = ready_time - random.nextInt(700);
        }
        for (String url : urls) {
            url = fillShowMacros(url, show_time, ready_time, response_time, price);
            // Only priced impressions use SHOW_REPORT_TAG, so only their failures raise an
            // analytics event.
            sendReport(url, "可见上报", (price > 0 ? SHOW_REPORT_TAG : ""));
        }
    }

    /**
     * 上报下载开始（下载类广告）
     *
     * @param media 媒体信息（包含下载开始上报 URL）
     */
    public static void reportDownloadStart(MediaInfo media) {
        if (null != media) {
            ArrayList<String> downloadtk = media.getDownloadtk();
            if (null != downloadtk && downloadtk.size() > 0) {
                sendUrls(downloadtk, "下载类广告开始下载", "");
            }
        }
    }

    /**
     * 上报安装开始（下载类广告）
     *
     * @param media 媒体信息（包含安装开始上报 URL）
     */
    public static void reportInstallStart(MediaInfo media) {
        if (null != media) {
            ArrayList<String> installtk = media.getInstalltk();
            if (null != installtk && installtk.size() > 0) {
                sendUrls(installtk, "下载类广告开始安装", "");
            }
        }
    }

    /**
     * 发送 URL 上报（通用方法）
     * <p>
     * 遍历 URL 列表，逐个发送上报
     *
     * @param urls    上报 URL 列表
     * @param name    上报名称（用于日志）
     * @param reportTag 追踪标签（用于记录上报结果）
     */
    public static void sendUrls(ArrayList<String> urls, String name, String reportTag) {
        for (String url : urls) {
            // URLs are sent as they are, with no macro filling.
            sendReport(url, name, reportTag);
        }
    }

}
