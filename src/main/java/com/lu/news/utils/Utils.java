/*
 * Static helpers shared by the news screens. They open app store pages or direct downloads and
 * format durations, relative times and counts as display text. They map the stored text mode to
 * TextView and WebView sizes, and fill intents for the news detail, UC detail and video player
 * screens, plus common title bar extras. Location and the first-read flag are kept in shared
 * preferences under fixed keys: saveLocation writes a comma-joined string that getLocation splits
 * again, and clearLocationMessage empties it.
 */
package com.lu.news.utils;

import com.lu.utils.DateStyle;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.lu.AppConstant;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.downloadapp.utils.RecAppDownloadUtils;
import com.lu.feedback.util.MarketUtil;
import com.lu.news.NewsDetailActivity;
import com.lu.news.R;
import com.lu.news.VideoNewsDetailActivity;
import com.lu.news.entity.NewsDetailDialogParamEntity;
import com.lu.news.entity.NewsDetailParamEntity;
import com.lu.news.entity.NewsMessage;
import com.lu.news.quickvideo.activity.VideoPlayActivity;
import com.lu.news.uc.activity.UcNewsDetailActivity;
import com.lu.share.QrCodeEntity;
import com.lu.utils.DateUtils;
import com.lu.utils.SystemConfigure;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 工具类
 */
public class Utils {

    private static final int LENGTH_10 = 10;
    private static final int LENGTH_13 = 13;

    /**
     * 跳转市场内页
     */
    public static void openStore(Activity activity, String packageName, String downloadUrl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("包名", packageName);
        // The click is reported to analytics with the package name before either branch runs, so
        // it is logged whether the store page or the direct download follows.
        UmengUtils.onEvent(activity, "ClickAd", map);

        //设备制造商，比如‘samsung’
        String manufacturer = SystemConfigure.getInstance().getMobileFactureName();
        // The substring checks are case-sensitive, so only a manufacturer name holding one of
        // these lowercase words goes to the store page; every other device downloads the APK from
        // downloadUrl instead.
        if (manufacturer.contains("samsung") || manufacturer.contains("oppo") || manufacturer.contains("vivo") || manufacturer.contains("xiaomi") || manufacturer.contains("huawei")) {
            MarketUtil.LinkToSamsungAppsProductPage(activity, packageName);
        } else {
            RecommendAppEntity entity = new RecommendAppEntity();
            entity.setPackagename(packageName);
            entity.setApkDownloadUrl(downloadUrl);
            entity.setId(activity.getResources().getString(R.string.news_name_ashion));
            new RecAppDownloadUtils(activity, entity).downloadRecApp();
        }
    }

    @Deprecated
    public static boolean isLowerSDK() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * 根据Android SDK获取当前状态栏高度
     *
     * @param activity Activity
     * @return int 状态栏高度
     */
    public static int getStatusBarHeight(Activity activity) {
        // Stays 0 when the platform dimen cannot be found or reading it fails, so callers then get
        // no status bar offset.
        int result = 0;
        try {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getIMEI(Context context) {
        return SystemConfigure.getInstance().getIMEI(context);
    }

    /**
     * 格式化HH:mm:ss
     */
    public static String formatPlayHHMMSS(int duration) {
        // Example: 45 gives "00:45", 75 gives "01:15" and 3725 gives "01:02:05"; the hour part
        // appears only from 3600 seconds up, and each part is padded by makeUp0.
        StringBuilder sb = new StringBuilder();
        if (duration < 60) {
            sb.append("00:");
            sb.append(makeUp0(duration));
        } else {
            int min = duration / 60;
            int sec = duration % 60;
            if (min < 60) {
                sb.append(makeUp0(min));
                sb.append(":");
                sb.append(makeUp0(sec));
            } else {
                int h = min / 60;
                min %= 60;
                sb.append(makeUp0(h));
                sb.append(":");
                sb.append(makeUp0(min));
                sb.append(":");
                sb.append(makeUp0(sec));
            }
        }
        return sb.toString();
    }

    /**
     * Pads 0 to 9 with a leading zero; negatives and values of 10 or more are returned unchanged,
     * so 100 hours shows as "100".
     */
    public static String makeUp0(int num) {
        if (num >= 0 && num < 10) {
            return "0" + String.valueOf(num);
        }
        return String.valueOf(num);
    }

    /**
     * 判断系统语言是否为中文（含台湾用户）
     *
     * @return true 系统语言为中文
     */
    @Deprecated
    public static boolean isChinaContainsTWUser() {
        // Only the language code is compared, so zh with any region, Taiwan included, counts as
        // Chinese.
        Locale locale = Locale.getDefault();
        return locale != null && locale.getLanguage().equals("zh");
    }

    /**
     * 根据字体类型，获取字体的大小
     *
     * @param context
     * @return
     */
    public static int getTextSize(Context context) {
        // With no stored mode the value "large" is used, giving 20.
        String textMode = SharedPreferenceUtils.getString(context, "uc_text_mode", "large");
        return getTextSize(textMode);
    }

    private static int getTextSize(String str_text_mode) {

        int textSize;
        // Maps the mode to an sp size: max 24, large and middle both 20, anything else including
        // null 17.
        if ("max".equals(str_text_mode)) {
            textSize = 24;
        } else if ("large".equals(str_text_mode)) {
            textSize = 20;
        } else if ("middle".equals(str_text_mode)) {
            textSize = 20;
        } else {
            textSize = 17;
        }
        return textSize;
    }

    /**
     * 根据字体类型，判断字体的大小
     */
    public static void changeWebViewTextSize(WebView webView, String textMode) {

        // The same modes map to a WebView text zoom percent: max 150, large and middle 120, others
        // 100, with the TextSize enum as the equivalent for older systems.
        if ("max".equals(textMode)) {
            setWebViewSize(webView, 150, WebSettings.TextSize.LARGEST);
        } else if ("large".equals(textMode)) {
            setWebViewSize(webView, 120, WebSettings.TextSize.LARGER);
        } else if ("middle".equals(textMode)) {
            setWebViewSize(webView, 120, WebSettings.TextSize.LARGER);
        } else {
            setWebViewSize(webView, 100, WebSettings.TextSize.NORMAL);
        }
    }

    // 根据版本不同，调用不同的接口
    private static void setWebViewSize(WebView webView, int textZoom, WebSettings.TextSize size) {
        // setTextZoom takes a percentage and exists from API 14; below that only the coarser
        // TextSize enum is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.getSettings().setTextZoom(textZoom);
        } else {
            //noinspection deprecation
            webView.getSettings().setTextSize(size);
        }
    }

    public static void setTextSize(TextView... textViews) {
        if (textViews == null) return;

        for (TextView textView : textViews) {
            // Each view reads the stored mode through its own context and gets the size in sp.
            int textSize = getTextSize(textView.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public static void setTextSize(String str_text_mode, TextView... textViews) {
        if (textViews == null) return;
        for (TextView textView : textViews) {
            // Same as above but with the mode passed in, so no preference read happens.
            int textSize = getTextSize(str_text_mode);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * 根据相差时间，换算出相差的文本
     */
    public static String changeTimeFormatShow(Context context, long timeParam) {
        // 判断长度
        int length = String.valueOf(timeParam).length();
        String formatTime = "";
        String content = "";
        // Only 10-digit second or 13-digit millisecond timestamps are handled; any other length
        // returns an empty string.
        if (length == 10 || length == 13) {
            if (length == 13) {
                // 换算成秒
                timeParam = timeParam / 1000;
            }

            // Current time in seconds, so the difference below is in seconds for both input
            // lengths.
            long instance = Calendar.getInstance().getTimeInMillis() / 1000;

            // 当前比新闻时间的差值
            long currentMinusPublish = instance - timeParam;
            // Example: a publish time 150 seconds ago gives minute 2 and the minute label; 7200
            // seconds gives 2 hours; 90000 seconds gives 1 day. Anything under 60 seconds,
            // including a future time with a negative difference, uses the now label.
            if (currentMinusPublish < 60) {
                content = context.getString(R.string.label_now);
            } else {
                // 分钟
                long minute = currentMinusPublish / 60;
                if (minute < 60) {
                    currentMinusPublish = minute;
                    content = context.getString(R.string.label_how_minute);
                } else {
                    // 小时
                    long hour = currentMinusPublish / 3600;
                    if (hour < 24) {
                        currentMinusPublish = hour;
                        content = context.getString(R.string.label_how_hour);
                    } else {
                        // 天
                        currentMinusPublish = currentMinusPublish / 86400;
                        content = context.getString(R.string.label_how_day);
                    }
                }
            }

            // The chosen label serves as a format string with the count as its argument; the now
            // label receives it too.
            formatTime = String.format(content, currentMinusPublish);
        }
        return formatTime;
    }

    /**
     * 根据相差的时间，转换出文本
     *
     * @param newsdate-时间戳
     * @return
     */
    public static String changeRecodeTimeFormatShow(Context context, long newsdate) {
        // 判断长度
        int length = String.valueOf(newsdate).length();
        String timeFormatShow = "";
        // Same length rule as changeTimeFormatShow: other lengths give an empty string.
        if (length == 10 || length == 13) {

            // The raw value, in seconds or milliseconds, is passed to DateUtils; earlier years
            // show a full date instead of a relative time.
            if (DateUtils.isThisYear(newsdate)) {// 当年

                long publishTime = newsdate;
                if (length == 13) {
                    // 换算成秒
                    publishTime = newsdate / 1000;
                }
                // 当前比新闻时间的差值，秒
                long currentMinusPublish = Calendar.getInstance().getTimeInMillis() / 1000 - publishTime;

                // 先换算成分钟
                currentMinusPublish = currentMinusPublish / 60;
                // The difference is now in whole minutes: 0 shows the now label, 1 to 59 the
                // minute label, 60 to 1439 the hour label (90 minutes gives 1 hour), and a day or
                // more this year a month-day date.
                if (currentMinusPublish < 60) {
                    if (currentMinusPublish == 0) {
                        timeFormatShow = context.getString(R.string.label_now);
                    } else {
                        timeFormatShow = String.format(context.getString(R.string.label_how_minute), currentMinusPublish);
                    }
                } else {
                    // 小时
                    long hour = currentMinusPublish / 60;
                    if (hour < 24) {
                        currentMinusPublish = hour;
                        timeFormatShow = String.format(context.getString(R.string.label_how_hour), currentMinusPublish);
                    } else {
                        timeFormatShow = DateUtils.timestampToDate(String.valueOf(newsdate), DateStyle.MM_DD_CN);
                    }
                }

            } else {
                timeFormatShow = DateUtils.timestampToDate(String.valueOf(newsdate), DateStyle.YYYY_MM_DD_CN);
            }
        }

        return timeFormatShow;
    }

    /**
     * Only the intent is checked for null; newsMessage is read right away. Video URLs, as judged
     * by isVideoUrl, route to the video detail screen, and both screens get the same parameter
     * entity under the basic key.
     */
    public static void getNewsDetailViewIntent(Activity context, Intent intent, NewsMessage newsMessage) {
        if (intent == null) {
            return;
        }

        NewsDetailParamEntity newsDetailParamEntity = new NewsDetailParamEntity();
        newsDetailParamEntity.news_url = newsMessage.url;
        newsDetailParamEntity.newsTitle = newsMessage.title;
        newsDetailParamEntity.isShare = newsMessage.isShare;
        newsDetailParamEntity.isVisTitle = false;

        intent.putExtra(NewsDetailActivity.BASIC_ENTITY_KEY, newsDetailParamEntity);
        intent.setClass(context, isVideoUrl(newsMessage.url) ? VideoNewsDetailActivity.class : NewsDetailActivity.class);
    }

    /**
     * Copies article, channel, comment and source fields into extras for the UC detail screen,
     * with latitude and longitude fixed at 0 and the title bar hidden.
     */
    public static void getUcNewsDetailViewIntent(Activity context, Intent intent, NewsMessage newsMessage) {
        if (intent == null) {
            return;
        }

        intent.putExtra("articleId", newsMessage.articleId);
        intent.putExtra("cid", newsMessage.channelId);
        intent.putExtra("url", newsMessage.url);
        intent.putExtra("discussUrl", newsMessage.reserveField);
        intent.putExtra("title", newsMessage.title);
        intent.putExtra("cmt_cnt", newsMessage.cmtNum);
        intent.putExtra("source_name", newsMessage.resource);
        intent.putExtra("latitude", 0);
        intent.putExtra("longitude", 0);
        intent.putExtra("isShare", newsMessage.isShare);
        intent.putExtra("is_vis_title", false);
        intent.setClass(context, UcNewsDetailActivity.class);
    }

    /**
     * 获取视频播放界面的intent
     *
     * @param context 上下文
     * @param intent  intent
     * @param message message
     */
    public static void getVideoPlayViewIntent(Context context, Intent intent, NewsMessage message) {
        if (intent == null) {
            return;
        }

        intent.putExtra("entity", message);
        // setFlags replaces any flags the caller set, then SINGLE_TOP is added; with CLEAR_TOP an
        // existing player instance is brought forward and reused instead of a new one being
        // stacked on it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(context, VideoPlayActivity.class);
    }

    public static void saveLocation(Context mContext, AMapLocation amapLocation) {

        // A null location leaves the stored value untouched.
        if (amapLocation != null) {
            double altitude = amapLocation.getLatitude(); //获取纬度
            double longitude = amapLocation.getLongitude(); //获取经度

            String city = amapLocation.getCity();
            // A trailing 市 is dropped from the city name before saving.
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }

            StringBuilder builder = new StringBuilder();
            builder.append(altitude);
            builder.append(",");
            builder.append(longitude);
            builder.append(",");
            // The stored form is lat,lng,city; with no city it ends in a comma, e.g.
            // "31.2,121.4,".
            if (!TextUtils.isEmpty(city)) {
                builder.append(city);
            }

            SharedPreferenceUtils.saveString(mContext, "lat_alt_city", builder.toString());
        }
    }


    public static void clearLocationMessage() {
        // An empty string makes getLocation return null afterwards.
        SharedPreferenceUtils.saveString(BaseApplication.getContext(), "lat_alt_city", "");
    }

    public static String[] getLocation(Context mContext) {

        String latAltCity = SharedPreferenceUtils.getString(mContext, "lat_alt_city", "");

        if (!TextUtils.isEmpty(latAltCity)) {
            // String.split drops trailing empty parts, so a value saved without a city yields two
            // elements and one with a city three; callers must check the length.
            return latAltCity.split(",");
        }
        return null;
    }

    public static void writeIsFirstReadNews(Context mContext, boolean isFirstReadNews) {

        SharedPreferenceUtils.saveBoolean(mContext, "first_read_news", isFirstReadNews);
    }

    public static boolean readIsFirstReadNews(Context mContext) {

        // The read value, defaulting to true, is also assigned to a static field before being
        // returned, so each read refreshes that cached flag.
        return AppConstant.StaticVairable.isFirstReadNews = SharedPreferenceUtils.getBoolean(mContext, "first_read_news", true);
    }

    /**
     * 判断是否存在SIM卡
     *
     * @param ctx 上下文
     * @return true 存在, false 不存在
     */
    public static boolean hasSimCard(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = tm.getSimState();
        // Any state other than absent or unknown, such as a locked or ready card, counts as
        // present.
        return simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN;
    }


    /**
     * 通过网址链接 获取文件名称
     */
    public static String getWebPicNameFromUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            // Takes the text after the last slash, drops any query and percent-decodes it; for
            // example .../a/c%20d.jpg?x=1 yields "c d.jpg". A name starting with ? keeps it,
            // because only an index above 0 trims.
            String name = url.substring(url.lastIndexOf("/") + 1);
            int index = name.indexOf("?");
            if (index > 0) {
                name = name.substring(0, index);
            }
            return Uri.decode(name);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 验证网址链接
     */
    public static boolean isHttpUrl(String urls) {
        boolean isUrl;
        // 判断http & https
        Pattern urlRegex = Pattern.compile("(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)");
        // The input must not be null since trim is called on it. The first pattern accepts
        // host-style strings with or without a scheme; only when it fails is the second tried,
        // which requires an http or https prefix in any letter case.
        if (urlRegex.matcher(urls.trim()).matches()) {
            isUrl = true;
        } else {
            Pattern pattern = Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
            isUrl = pattern.matcher(urls.trim()).matches();
        }
        return isUrl;
    }

    //隐藏软键盘
    public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            try {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // If no view has focus, getCurrentFocus returns null and the exception is
                // swallowed, so the call does nothing.
                manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception ex) {
                // 不处理
            }
        }
    }

    public static String getShowNumber(long count) {
        // Example: 9999 shows "9999", 12345 shows "1.2万" with tenths truncated, 123456 shows "12万"
        // and 156000 shows "16万", since from 100000 up the thousands digit rounds half up.
        if (count < 10000) {
            return "" + count;
        } else if (count < 100000) {
            return count / 10000 + "." + count % 10000 / 1000 + "万";
        } else {
            return (count / 10000 + (count % 10000 / 1000 < 5 ? 0 : 1)) + "万";
        }
    }

    public static void putNewsBaseInfo(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        intent.putExtra("isShare", true);
        intent.putExtra("is_web_download", true);
        intent.putExtra("is_show_downLoad_bt", true);

        putTopTitleStyle(context, intent);
    }

    public static void putTopTitleStyle(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // Most colour extras are resource ids, but titleColor is already resolved to a colour
        // value and titleHight to pixels, so they are not interchangeable.
        intent.putExtra("backBtnResId", R.drawable.pic_btn_back_news);
        intent.putExtra("close_btn_resid", R.drawable.new_discuss_close_black);
        intent.putExtra("titleHight", (int) context.getResources().getDimension(R.dimen.height_55));
        intent.putExtra("titleBgColor", R.color.color_ffffff);
        intent.putExtra("statusBarColor", R.color.color_333333);
        intent.putExtra("titleColor", context.getResources().getColor(R.color.color_333333));
        intent.putExtra("underlineColor", R.color.color_e8e8e8);
        intent.putExtra("is_vis_title", false);
        intent.putExtra("is_open_night_mode", true);
    }

    public static String getMiniVideoUrl(boolean isFirst) {
        // The first call form returns the MINIVIDEO_URL parameter directly, with the Baidu URL as
        // the default argument.
        if(isFirst){
            return ParamUtils.getParamLocal(BaseApplication.getContext(), "MINIVIDEO_URL", "https://cpu.baidu.com/1085/YOUR_APP_ID?scid=43693");
        }

        // Otherwise the MINIVIDEO_URL_V2 parameter decides: if it equals its own key name, the
        // MINIVIDEO_URL value is returned instead, else the V2 value itself, whose default
        // argument is "baidu".
        if (ParamUtils.getParamLocal(BaseApplication.getContext(), "MINIVIDEO_URL_V2", "baidu").equals("MINIVIDEO_URL_V2")) {
            return ParamUtils.getParamLocal(BaseApplication.getContext(), "MINIVIDEO_URL", "https://cpu.baidu.com/1085/YOUR_APP_ID?scid=43693");
        } else {
            return ParamUtils.getParamLocal(BaseApplication.getContext(), "MINIVIDEO_URL_V2", "baidu");
        }
    }

    /**
     * 当前显示百度视频
     */
    public static boolean isMiniVideoShowBaiDuVideos() {
        // True when the V2 lookup yields "baidu", which is also its default argument.
        return "baidu".equals(getMiniVideoUrl(false));
    }

    /**
     * 当前显示头条视频
     */
    public static boolean isMiniVideoShowTouTiaoVideos() {
        // Checks both lookups, since either the V2 value or the first URL may be "toutiao".
        return "toutiao".equals(getMiniVideoUrl(false)) || "toutiao".equals(getMiniVideoUrl(true));
    }

    /**
     * 是否是视频链接
     *
     * @param path 链接
     * @return 是否是视频链接
     */
    public static boolean isVideoUrl(String path) {
        // Only exact "video" or "VIDEO" substrings count, so a mixed-case form like "Video" does
        // not.
        return !TextUtils.isEmpty(path) && (path.contains("video") || path.contains("video".toUpperCase()));
    }

    /**
     * 启动视频或者图文详情页
     */
    public static void startNewsDetailActivity(Context context, NewsDetailParamEntity newsDetailParamEntity, NewsDetailDialogParamEntity newsDetailDialogParamEntity, QrCodeEntity qrCodeEntity) {
        // newsDetailParamEntity must not be null because its URL chooses the target screen; the
        // dialog and QR code entities are optional and added only when present.
        Intent intent = new Intent(context, isVideoUrl(newsDetailParamEntity.news_url) ? VideoNewsDetailActivity.class : NewsDetailActivity.class);
        intent.putExtra(NewsDetailActivity.BASIC_ENTITY_KEY, newsDetailParamEntity);
        if (newsDetailDialogParamEntity != null) {
            intent.putExtra(NewsDetailActivity.DIALOG_ENTITY_KEY, newsDetailDialogParamEntity);
        }
        if (qrCodeEntity != null) {
            intent.putExtra(NewsDetailActivity.QR_CODE_ENTITY_KEY, qrCodeEntity);
        }
        // NEW_TASK allows starting from a non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    //播放量
    public static String parseLongToPlayCount(long count) {
        String strPlayCount;
        // Thresholds are strict: exactly 10000 stays "10000". Example: 123456 becomes 12.3456, cut
        // to one decimal with ROUND_DOWN, giving "12.3万"; 250000000 gives "2.5亿".
        if (count > Math.pow(10, 8)) {
            float value = (float) (count / Math.pow(10, 8));
            strPlayCount = new BigDecimal(value).setScale(1, BigDecimal.ROUND_DOWN).floatValue() + "亿";

        } else if (count > Math.pow(10, 4)) {
            float value = (float) (count / Math.pow(10, 4));
            strPlayCount = new BigDecimal(value).setScale(1, BigDecimal.ROUND_DOWN).floatValue() + "万";
        } else {
            strPlayCount = count + "";
        }
        return strPlayCount;
    }

    //时间描述
    public static String parseTimeToTimeDes(long timeLong) {
        long time = System.currentTimeMillis();
        time -= timeLong;

        String strTime;
        // The long literal keeps 30 days in milliseconds, 2,592,000,000, from overflowing int,
        // whose maximum is 2,147,483,647; the day and hour products below fit in int.
        if (time > 1000L * 60 * 60 * 24 * 30) {
            Date date = new Date(timeLong);
            // Older than 30 days shows the year and month of timeLong, which is in milliseconds.
            strTime = DateUtils.DateToString(date, DateStyle.YYYY_MM);

        } else if (time > 1000 * 60 * 60 * 24) {
            timeLong = time / (1000 * 60 * 60 * 24);
            strTime = timeLong + "天前";

        } else if (time > 1000 * 60 * 60) {
            timeLong = time / (1000 * 60 * 60);
            strTime = timeLong + "小时前";

        } else {
            // Under an hour the minutes are truncated, so anything under 60 seconds shows 0, and a
            // future time shows 0 or a negative count.
            timeLong = time / (1000 * 60);
            strTime = timeLong + "分钟前";
        }
        return strTime;
    }

    //秒转时间：如：25 : 36
    public static String parseSecondsToTimeDes(int duration) {
        String formattedTime = "";

        // Each step peels one unit: step 0 seconds modulo 60, step 1 minutes modulo 60, step 2 the
        // remaining hours, where dividing by Integer.MAX_VALUE ends the loop. Example: 3725 gives
        // "05", then "02: 05", then "01: 02: 05"; 75 gives "01: 15"; 45 gives just "45"; 0 gives
        // an empty string.
        for (int step = 0; duration != 0; step++) {
            int value = duration % (step == 2 ? Integer.MAX_VALUE : 60);
            formattedTime = (value < 10 ? "0" : "") + value + (step > 0 ? ": " : "") + formattedTime;
            duration /= step == 2 ? Integer.MAX_VALUE : 60;
        }

        return formattedTime;
    }

    /**
     * 弹出输入法窗口
     */
    public static void showSoftInputFromWindow(EditText editText, Activity activity) {
        // The field is made focusable and focused before the window asks for the keyboard to be
        // always visible, so the keyboard opens on this field.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
