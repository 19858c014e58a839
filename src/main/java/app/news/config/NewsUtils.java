/*
 * Static helpers for the news screens. Some build Intents that send an article to the video or
 * plain detail page, chosen by whether its URL contains "video", or to the UC detail page or the
 * video player; some start the Intent and some leave that to the caller. Others turn epoch
 * timestamps, second counts and large counts into display strings, and map the text modes "max",
 * "large", "middle" and anything else onto WebView zoom and sp sizes. A location is cached as one
 * comma-joined preference under "lat_alt_city": saveLocationCity writes it, getCachedCityParts
 * splits it and clearCachedCity empties it. The class has no fields; all state lives in
 * preferences or in the Intents passed in.
 */
package app.news.config;

import com.lu.utils.DateStyle;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lu.base.BaseApplication;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.news.NewsDetailActivity;
import com.lu.news.R;
import com.lu.news.VideoNewsDetailActivity;
import com.lu.news.entity.NewsDetailDialogParamEntity;
import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.news.entity.NewsMessage;
import com.lu.news.quickvideo.activity.VideoPlayActivity;
import com.lu.news.uc.activity.UcNewsDetailActivity;
import com.lu.share.QrCodeEntity;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.util.DateUtils;
import app.util.DeviceInfoCache;
import app.stat.PrefsUtil;
import app.stat.AnalyticsUtil;
import app.recommend.download.RecommendAppDownloader;
import app.helper.MarketLauncher;

public class NewsUtils {

    /**
     * 弹出键盘
     */
    public static void showSoftKeyboard(EditText editText, Activity activity) {
        // The field is made focusable in touch mode before requestFocus so the request can succeed
        // on touch screens; the window flag then asks for the keyboard to stay shown.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 启动新闻详情，统一决策：视频 URL 走 {@link VideoNewsDetailActivity}，其余走
     * {@link NewsDetailActivity}。
     */
    public static void startNewsDetail(Context context,
                                        NewsDetailParamEntity newsDetailParamEntity,
                                        NewsDetailDialogParamEntity dialogParamEntity,
                                        QrCodeEntity qrCodeEntity) {
        // The choice depends only on the URL text, so either activity receives the same entity
        // under the same extra keys, which are defined on NewsDetailActivity.
        Class<?> cls = isVideoUrl(newsDetailParamEntity.news_url)
                ? VideoNewsDetailActivity.class
                : NewsDetailActivity.class;
        Intent intent = new Intent(context, cls);
        intent.putExtra(NewsDetailActivity.BASIC_ENTITY_KEY, newsDetailParamEntity);
        if (dialogParamEntity != null) {
            intent.putExtra(NewsDetailActivity.DIALOG_ENTITY_KEY, dialogParamEntity);
        }
        if (qrCodeEntity != null) {
            intent.putExtra(NewsDetailActivity.QR_CODE_ENTITY_KEY, qrCodeEntity);
        }
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /* 时间格式化：同年的一天内显示多久以前，其余显示日期，不同年显示年月日*/
    public static String formatTime(Context context, long time) {
        // The digit count decides the unit: 10 digits are read as epoch seconds and 13 as
        // milliseconds. Any other length returns the empty string.
        int scale = String.valueOf(time).length();
        String timeStr = "";
        if (scale == 10 || scale == 13) {
            if (DateUtils.isSameYear(time)) {
                // Example: 1700000000000 has 13 digits, so it becomes 1700000000 seconds before it
                // is subtracted from the current second count.
                long timeSecond = scale == 13 ? time / 1000 : time;
                long currentSecond = Calendar.getInstance().getTimeInMillis() / 1000;
                long timeSpanSecond = currentSecond - timeSecond;
                long timeSpanMinute = timeSpanSecond / 60;
                // Within the first hour the result is "now" for zero whole minutes, else the
                // minute count; integer division makes 59 minutes 59 seconds read as 59.
                if (timeSpanMinute < 60) {
                    if (timeSpanMinute == 0)
                        timeStr = context.getString(R.string.label_now);
                    else
                        timeStr = String.format(context.getString(R.string.label_how_minute), timeSpanMinute);
                } else {
                    // Example: 150 minutes gives 2 hours. From 24 hours on, the month-day date is
                    // shown instead.
                    long timeSpanHour = timeSpanMinute / 60;
                    if (timeSpanHour < 24)
                        timeStr = String.format(context.getString(R.string.label_how_hour), timeSpanHour);
                    else {
                        timeStr = DateUtils.formatMillisString(String.valueOf(time), DateStyle.MM_DD_CN);
                    }
                }
            } else {
                // Timestamps that isSameYear rejects skip the relative form and get the full
                // year-month-day date.
                timeStr = DateUtils.formatMillisString(String.valueOf(time), DateStyle.YYYY_MM_DD_CN);
            }
        }

        return timeStr;
    }

    /* 时间格式化：显示多久以前*/
    public static String formatRelativeTime(Context context, long time) {
        // Uses the same 10/13 digit unit rule as formatTime, but with no year check, and with a
        // day bucket where formatTime shows a date.
        int scale = String.valueOf(time).length();
        String timeStr = "";
        if (scale == 10 || scale == 13) {
            long timeSecond = scale == 13 ? time / 1000 : time;
            long currentSecond = Calendar.getInstance().getTimeInMillis() / 1000;
            long outcomeTime = currentSecond - timeSecond;//时间差
            String fromat = "";
            long timeSpan = outcomeTime;
            // Under 60 seconds the "now" label is used; String.format below still passes timeSpan,
            // which is ignored by a format without a placeholder.
            if (outcomeTime < 60) {
                //刚刚
                fromat = context.getString(R.string.label_now);
            } else {
                timeSpan = outcomeTime / 60;
                if (timeSpan < 60) {
                    // 分钟
                    fromat = context.getString(R.string.label_how_minute);
                } else {
                    // Each bucket divides the full second difference again. Example: 7200 seconds
                    // gives 120 minutes, which fails the minute test and becomes 2 hours.
                    timeSpan = outcomeTime / (60 * 60);
                    if (timeSpan < 24) {
                        fromat = context.getString(R.string.label_how_hour);
                    } else {
                        // 24 hours or more is shown in whole days. Example: 200000 seconds gives 2
                        // days.
                        timeSpan = outcomeTime / (60 * 60 * 24);
                        fromat = context.getString(R.string.label_how_day);
                    }
                }
            }
            timeStr = String.format(fromat, timeSpan);
        }
        return timeStr;
    }

    /**
     * 设置 WebView 网页内容的文字大小
     */
    public static void setWebTextSize(WebView webView, String textMode) {
        // Modes map to a zoom of 150, 120 or 100 percent, or to the matching TextSize step on
        // older APIs; "middle" gets the same values as "large", and null or unknown modes get
        // normal.
        if ("max".equals(textMode)) {
            applyWebTextSize(webView, 150, WebSettings.TextSize.LARGEST);
        } else if ("large".equals(textMode)) {
            applyWebTextSize(webView, 120, WebSettings.TextSize.LARGER);
        } else if ("middle".equals(textMode)) {
            applyWebTextSize(webView, 120, WebSettings.TextSize.LARGER);
        } else {
            applyWebTextSize(webView, 100, WebSettings.TextSize.NORMAL);
        }
    }

    /**
     * 清除缓存的经纬度与城市
     */
    public static void clearCachedCity(){
        // An empty string makes getCachedCityParts treat the cache as absent and return null.
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(),
                "lat_alt_city", "");
    }


    /**
     * Builds mm:ss, or hh:mm:ss from one hour up. Example: 3725 splits into 62 minutes and 5
     * seconds, then into 1 hour and 2 minutes, giving "01:02:05"; 45 gives "00:45".
     */
    public static String formatDuration(int duration) {
        StringBuilder stringBuilder = new StringBuilder();
        if (duration >= 60) {
            int minute = duration / 60;
            int second = duration % 60;
            if (minute >= 60) {
                stringBuilder.append(padTwoDigits(minute / 60));
                stringBuilder.append(":");
                // Hours are split off here so the minute field stays below 60; hours above 99
                // print with all their digits.
                minute = minute % 60;
            }
            stringBuilder.append(padTwoDigits(minute));
            stringBuilder.append(":");
            stringBuilder.append(padTwoDigits(second));
        } else {
            stringBuilder.append("00:");
            stringBuilder.append(padTwoDigits(duration));
        }
        return stringBuilder.toString();
    }

    /**
     * 获取渠道
     */
    public static String getChannel(Context context) {
        return DeviceInfoCache.getInstance().getChannelName(context);
    }

    /**
     * 读取新闻缓存的经度、纬度、地址城市。
     *   - 缓存为空时返回 null；
     *   - 否则按 "," 切分返回：[lat, alt, city]。
     */
    public static String[] getCachedCityParts(Context context) {
        // Reads the string that saveLocationCity writes. An empty city leaves "lat,lng,", and
        // split drops the trailing empty part, so the array has only two elements; callers must
        // check the length before reading the city.
        String latAltCityStr = PrefsUtil.getString(context, "lat_alt_city", "");
        if (!TextUtils.isEmpty(latAltCityStr)) {
            return latAltCityStr.split(",");
        }
        return null;
    }

    /**
     * 返回微视频地址<br>
     * is_default_resource  是否使用默认地址
     */
    public static String getMiniVideoUrl(boolean is_default_resource) {
        // With the flag set, only MINIVIDEO_URL is read, with a URL template as the default, and
        // the V2 key is never consulted.
        if (is_default_resource) {
            return SafePrefsReader.getString(BaseApplication.getAppContext()
                    , "MINIVIDEO_URL"
                    , "https://cpu.baidu.com/1085/APP_ID?scid=SCID");
        } else {
            // The V2 value is read here only to test it; the return path reads it again with the
            // same default.
            String miniKey = SafePrefsReader.getString(BaseApplication.getAppContext(), "MINIVIDEO_URL_V2", "baidu");
            //取到的值就是键名本身时，退回 MINIVIDEO_URL
            if (miniKey.equals("MINIVIDEO_URL_V2")) {
                return SafePrefsReader.getString(BaseApplication.getAppContext()
                        , "MINIVIDEO_URL"
                        , "https://cpu.baidu.com/1085/APP_ID?scid=SCID");
            } else {
                return SafePrefsReader.getString(BaseApplication.getAppContext(), "MINIVIDEO_URL_V2", "baidu");
            }
        }
    }

    /**
     * 将新闻消息对象中与新闻详情相关的字段（url、title、isShare 等）放入 Intent extras
     * 中，并根据是否为视频新闻（{@link #isVideoUrl}）选择跳转 Activity 类。
     *
     * @param srcActivity 起源 Activity，用于 setClass(context, ...)
     * @param targetIntent 目标 Intent
     * @param news         新闻消息对象
     */
    public static void putNewsDetailExtras(Activity srcActivity, Intent targetIntent, NewsMessage news) {
        // Only the Intent is checked for null. The method fills extras and sets the target class
        // but never starts the activity; the caller does that.
        if (targetIntent == null) {
            return;
        }
        NewsDetailParamEntity newsDetailParamEntity = new NewsDetailParamEntity();
        newsDetailParamEntity.news_url = news.url;
        newsDetailParamEntity.newsTitle = news.title;
        newsDetailParamEntity.isShare = news.isShare;
        // This path always sets isVisTitle to false, unlike startNewsDetail, which forwards the
        // caller's entity unchanged.
        newsDetailParamEntity.isVisTitle = false;
        targetIntent.putExtra(NewsDetailActivity.BASIC_ENTITY_KEY, newsDetailParamEntity);
        //为了区分点击的是视频新闻,还是普通新闻,需要用不同的Activity展示
        Class<?> cls = isVideoUrl(news.url)
                ? VideoNewsDetailActivity.class
                : NewsDetailActivity.class;
        // setClass replaces any component already on the Intent, so the video-or-plain choice made
        // here is the one used.
        targetIntent.setClass(srcActivity, cls);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // The height stays 0 when the platform dimen is missing or the lookup throws, so callers
        // get zero rather than an exception.
        int statusBarHeight = 0;
        try {
            int resourceId = activity.getResources().getIdentifier(
                    "status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * 读取 UC 详情字体模式偏好（"uc_text_mode"），映射成 sp 数值。
     */
    public static int getUcTextSize(Context context) {
        // If the preference was never set, "large" is used, which textSizeToSp turns into 20 sp.
        String ucTextModeStr = PrefsUtil.getString(
                context, "uc_text_mode", "large");
        return textSizeToSp(ucTextModeStr);
    }

    /**
     * 字符串 → sp 映射，"max"/"large"/"middle"/其他 四档。
     */
    public static int textSizeToSp(String textMode) {
        // These sp sizes pair with the modes in setWebTextSize: max is 24, large and middle are
        // 20, and anything else, null included, is 17.
        if ("max".equals(textMode)) {
            return 24;
        } else if ("large".equals(textMode)) {
            return 20;
        } else if ("middle".equals(textMode)) {
            return 20;
        } else {
            return 17;
        }
    }

    /**
     * 把新闻字段放入 Intent，并设置跳转到 UC 详情页。
     */
    public static void startUcNewsDetail(Activity activity, Intent intent, NewsMessage information) {
        // Like putNewsDetailExtras, this only prepares the Intent; the caller must start it.
        if (intent == null) {
            return;
        }
        intent.putExtra("articleId", information.articleId);
        intent.putExtra("cid", information.channelId);
        intent.putExtra("url", information.url);
        intent.putExtra("discussUrl", information.reserveField);
        intent.putExtra("title", information.title);
        intent.putExtra("cmt_cnt", information.cmtNum);
        intent.putExtra("source_name", information.resource);
        // Latitude and longitude are always sent as the int 0, not taken from the location cache.
        intent.putExtra("latitude", 0);
        intent.putExtra("longitude", 0);
        intent.putExtra("isShare", information.isShare);
        intent.putExtra("is_vis_title", false);
        intent.setClass(activity, UcNewsDetailActivity.class);
    }

    /**
     * 把新闻对象放入 Intent，并设置跳转到视频播放页。
     */
    public static void startVideoPlay(Context context, Intent intent, NewsMessage weatherDetailMessage) {
        if (intent == null) {
            return;
        }
        intent.putExtra("entity", weatherDetailMessage);
        // setFlags drops any flags the caller set, then SINGLE_TOP is added. Together with
        // CLEAR_TOP, an existing VideoPlayActivity in the task has the activities above it cleared
        // and receives this Intent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, VideoPlayActivity.class);
    }

    /**
     * 从 URL 中提取文件名，并对 URL 编码进行解码。<br>
     * 如：http://files.example/abc/cde/fchl.jpg<br>
     * -->fchl.jpg
     *
     * @param urlString url
     * @return 提取出来的文件名字符串
     */
    public static String getFileNameFromUrl(String urlString) {
        try {
            if (TextUtils.isEmpty(urlString)) {
                return "";
            } else {
                // With no slash, lastIndexOf returns -1 and the whole string is kept. Example:
                // "a/b.jpg?id=1" becomes "b.jpg?id=1", then "b.jpg".
                int slash = urlString.lastIndexOf("/");
                String fileName = urlString.substring(slash + 1);

                // 有些文件名后面带有类似于 ?id=1233xxx 这样的参数，应该去除
                int questionMark = fileName.indexOf("?");
                // The > 0 test keeps a name that begins with "?", because cutting at index 0 would
                // leave nothing.
                if (questionMark > 0) {
                    fileName = fileName.substring(0, questionMark);
                }
                // Percent escapes are decoded after the query is cut, so an encoded "%3F" in the
                // name is not taken as the start of a query.
                return Uri.decode(fileName);
            }
        } catch (Exception e) {
            // Any exception returns "", the same result as empty input.
            return "";
        }
    }

    /**
     * 判断是否是中文语言环境
     *
     * @return true：是中文环境，false：不是中文环境
     */
    @Deprecated
    public static boolean isChineseLocale() {
        Locale locale = Locale.getDefault();
        // Only the language code is compared, so every "zh" region counts.
        return locale != null && locale.getLanguage().equals("zh");
    }

    public static boolean isBaiduChannel() {
        // Compares whatever getMiniVideoUrl(false) returns against the same literal that the V2
        // key uses as its default; on the fallback path the MINIVIDEO_URL value is compared
        // instead.
        return "baidu".equals(NewsUtils.getMiniVideoUrl(false));
    }


    public static boolean isVideoUrl(String news_url) {
        // Only the exact substrings "video" and "VIDEO" match, so a URL containing just "Video" is
        // not treated as video. Null or empty URLs are never video.
        return !TextUtils.isEmpty(news_url)
                && (news_url.contains("video") ||
                news_url.contains("video".toUpperCase()));
    }

    public static String padTwoDigits(int number) {
        // Only 0 to 9 get a leading zero; negative numbers and numbers of 10 or more are returned
        // as plain digits.
        if (number >= 0 && number < 10) {
            return "0" + String.valueOf(number);
        }
        return String.valueOf(number);
    }

    /**
     * 打开广告应用：
     * <ol>
     *   <li>上报 {@code ClickAd} 统计事件；</li>
     *   <li>对 samsung / oppo / vivo / xiaomi / huawei 走 MarketLauncher，
     *       其余走 RecommendAppDownloader。</li>
     * </ol>
     *
     * @param activity       调用 Activity
     * @param packageName    目标包名
     * @param downloadUrlOrResUrl 下载地址
     */
    public static void openRecommendApp(Activity activity, String packageName, String downloadUrlOrResUrl) {
        // The statistics event is sent before the branch, so every call counts one ClickAd
        // whichever way the app is then opened.
        HashMap<String, String> potMap = new HashMap<>();
        potMap.put("包名", packageName);
        AnalyticsUtil.onEventWithMap(activity, "ClickAd", potMap);

        String model = DeviceInfoCache.getInstance().getModel();
        // The model string is matched case-sensitively against five lowercase substrings. Matching
        // devices go through MarketLauncher with the package name only, and the download URL is
        // unused.
        if (model.contains("samsung") || model.contains("oppo") || model.contains("vivo") || model.contains("xiaomi") || model.contains("huawei")) {
            MarketLauncher.openSamsungDetail(activity, packageName);
        } else {
            RecommendAppEntity recommendAppEntity = new RecommendAppEntity();
            recommendAppEntity.setPackagename(packageName);
            recommendAppEntity.setApkDownloadUrl(downloadUrlOrResUrl);
            // The entity id comes from a string resource, not from the package name.
            recommendAppEntity.setId(activity.getResources().getString(R.string.news_name_ashion));

            RecommendAppDownloader recommendAppDownloader = new RecommendAppDownloader(activity, recommendAppEntity);
            recommendAppDownloader.handleDownload();
        }
    }

    /**
     * 数量格式化：&gt;1e 折 "亿"，&gt;1w 折 "万"（一位小数，向下舍入），其余保留原数。
     */
    public static String formatCount(long num) {
        String numString = "";
        // The thresholds are strict: exactly 10000 stays "10000", and exactly 100000000 falls to
        // the second branch and gives "10000.0万".
        if (num > Math.pow(10, 8)) {
            float w = (float) (num / Math.pow(10, 8));
            BigDecimal b = new BigDecimal(w);
            // Digits past the first decimal are cut, not rounded. Example: 123456 gives 12.3456,
            // then 12.3, so "12.3万"; 20000 prints as "2.0万" because a float is concatenated.
            float w_num = b.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            numString = w_num + "亿";
        } else if (num > Math.pow(10, 4)) {
            float w = (float) (num / Math.pow(10, 4));
            BigDecimal b = new BigDecimal(w);
            float w_num = b.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
            numString = w_num + "万";
        } else {
            numString = num + "";
        }
        return numString;
    }

    /**
     * 秒数格式化为 "mm: ss" 或 "hh: mm: ss"。
     */
    public static String formatSeconds(int second) {
        // Each loop pass takes one unit from the low end: two passes in base 60 for seconds and
        // minutes, then base Integer.MAX_VALUE, which takes all remaining hours at once.
        String msgTime = "";
        int formatTime = 0;
        int w = 0;
        int spNum = 60;

        while (second != 0) {
            if (formatTime == 2) {
                spNum = Integer.MAX_VALUE;
            } else {
                spNum = 60;
            }
            w = second % spNum;
            // Parts are prepended and joined with ": ". Example: 3725 gives "05", then "02: 05",
            // then "01: 02: 05". The loop stops once the remainder is zero, so 45 gives only "45"
            // and 0 gives "".
            msgTime = (w < 10 ? "0" : "") + w + (formatTime > 0 ? ": " : "") + msgTime;
            ++formatTime;
            second = second / spNum;
        }
        return msgTime;
    }

    /**
     * 将毫秒时间戳格式化成相对时间；超过 30 天显示年月。
     */
    public static String formatTimeAgo(long publicTime) {
        // The difference is in milliseconds, so publicTime must be epoch milliseconds.
        long difference = new Date().getTime() - publicTime;
        // The comparisons are strict. Example: 90 minutes gives "1小时前", and exactly 24 hours still
        // falls in the hour branch as "24小时前".
        if (difference > TimeUnit.DAYS.toMillis(30)) {
            return DateUtils.formatDate(new Date(publicTime), DateStyle.YYYY_MM);
        } else if (difference > TimeUnit.DAYS.toMillis(1)) {
            return difference / TimeUnit.DAYS.toMillis(1) + "天前";
        } else if (difference > TimeUnit.HOURS.toMillis(1)) {
            return difference / TimeUnit.HOURS.toMillis(1) + "小时前";
        } else {
            return difference / TimeUnit.MINUTES.toMillis(1) + "分钟前";
        }
    }

    /**
     * 将 AMapLocation 的经纬度与城市（去掉末尾的"市"）以 "lat,lng,city" 形式缓存。
     */
    public static void saveLocationCity(Context context, AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        // Latitude is stored before longitude, and getCachedCityParts returns them in that order.
        double ldT = aMapLocation.getLatitude();
        double alT = aMapLocation.getLongitude();

        String city = aMapLocation.getCity();
        // One trailing "市" is removed before caching.
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        StringBuilder latAltCity = new StringBuilder();
        latAltCity.append(ldT).append(",").append(alT).append(",");
        // An empty city still leaves the trailing comma, so the stored value is "lat,lng,".
        if (!TextUtils.isEmpty(city)) {
            latAltCity.append(city);
        }
        // Writes the same key that clearCachedCity empties and getCachedCityParts reads.
        PrefsUtil.putStringApply(context, "lat_alt_city", latAltCity.toString());
    }


    public static void applyUcTextSize(TextView... textViews) {
        // Each view reads the UC preference through getUcTextSize, so all of them get the same sp
        // size as the UC detail text.
        if (textViews == null) return;
        for (TextView textView : textViews) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getUcTextSize(textView.getContext()));
        }
    }

    public static void applyWebTextSize(WebView webView, int textZoom, WebSettings.TextSize textSize) {
        // setTextZoom takes a percentage, where 100 is normal; older versions have only the coarse
        // TextSize steps, which setWebTextSize pairs with each zoom value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // setTextZoom 自 API 14 起可用
            webView.getSettings().setTextZoom(textZoom);
        } else {
            webView.getSettings().setTextSize(textSize);
        }
    }
}
