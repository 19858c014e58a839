/*
 * Static helpers for the news module: MD5 and hex encoding, query-string building, play-count
 * formatting, AppConfig setup, preference reads that choose the video source and insert type,
 * channel-id mapping between enums, and analytics events. initConfig stores the module id and key
 * in AppConfig and then calls updateSignature, which derives AppConfig.secretKey from an MD5 of
 * the channel, MAC address and carrier name. DetailUrlBuilder later reads the AppConfig.moduleName
 * set here.
 */
package news.util;

import android.content.Context;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.quickvideo.enums.QuickVideoChannel;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.enums.UcChannel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.config.AppConfig;
import app.news.config.NewsUtils;
import app.news.config.SafePrefsReader;
import app.stat.AnalyticsUtil;
import app.util.DeviceInfoCache;
import app.util.PrefsUtils;

public class NewsHelper {

    public static String md5(final String s) {
        try {
            // The UTF-8 bytes are hashed and hex-encoded in upper case by toHex, then lower-cased,
            // which gives 32 characters; any exception, including the one for a null s, is
            // rethrown as a RuntimeException.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(s.getBytes("utf-8"));
            String encryptString = toHex(digest);
            return encryptString.toLowerCase();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static String toQueryString(Map<String, String> params){
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String , String>> entrySet = params.entrySet();
        int size =  entrySet.size();
        int i = 0;
        for (Map.Entry<String , String> e : entrySet) {
            try {
                // Only values are URL-encoded and keys are appended raw; the counter adds "&"
                // between entries but not after the last one, so {id=7} gives "id=7".
                sb.append(e.getKey()).append("=").append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                // ignore
            }
            if (i < size -1) {
                sb.append("&");
            }
            i++;
        }
        return sb.toString();
    }
/***
 * 格式化播放次数，超过一万时以“万”为单位并保留一位小数
 */
    public static String formatPlayCount(Context context,int num)
    {
        // The unit labels come from resources, so a null context gives an empty string.
        if(context==null)
            return "";
        StringBuilder sb = new StringBuilder();
        // Only counts above 10000 use the wan unit, and the one decimal is truncated: 123456 gives
        // 12 and a remainder of 3456, and 3456/1000 = 3, so "12.3"; 20500 gives "2.0", and exactly
        // 10000 prints as "10000".
        if(num>10000)
        {
            int n1=num/10000;
            sb.append(n1);
            int n2=num%10000;
            if(n2!=0)
            {
                sb.append(".");
                sb.append(n2 / 1000);
            }
            sb.append(context.getResources().getString(R.string.label_unit_wan));
        }
        else
        {
            sb.append(num);
        }
        sb.append(context.getResources().getString(R.string.label_video_play_num));
        return sb.toString();
    }

    public static String toHex(byte[] bytes) {
        char[] hexDigits = "0123456789ABCDEF".toCharArray();
        StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The mask keeps the high nibble in 0..15 even for negative bytes, which sign-extend
            // on shift; for example, byte -1 (0xFF) gives "FF".
            ret.append(hexDigits[(bytes[i] >> 4) & 0x0f]);
            ret.append(hexDigits[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

    public static void initConfig(Context context, String moduleId, String secretKey) {
        // A null or empty id or key is replaced by a fixed string before it is stored.
        if (TextUtils.isEmpty(moduleId)) {
            moduleId =  "YOUR_MODULE_ID";
        }
        if (TextUtils.isEmpty(secretKey)) {
            secretKey =   "YOUR_SECRET_KEY";
        }
        // moduleId feeds both moduleId and moduleName, and signKey takes the key, while secretKey
        // is set separately by updateSignature.
        AppConfig.moduleId = moduleId;
        AppConfig.moduleName = moduleId;
        AppConfig.signKey = secretKey;

        updateSignature(context);
    }

    public static void updateSignature(Context context) {
        if (context != null) {
            String macAddress = NewsUtils.getChannel(context) + DeviceInfoCache.getInstance().getMacAddress(context) + DeviceInfoCache.getInstance().getCarrierName();
            if (macAddress != null) {
                // An MD5 hex string is always 32 characters, so padLen is 0 and finalMd5 is stored
                // unchanged.
                String finalMd5 = md5(macAddress);
                int padLen = 32 - finalMd5.length();
                if (padLen > 0) {
                    String padString = "";
                    for (int i = 0; i < padLen; i++) {
                        padString += "0";
                    }
                    finalMd5 += md5(padString);
                } else if (padLen < 0) {
                    finalMd5 = finalMd5.substring(0, 32);
                }

                AppConfig.secretKey = finalMd5;
            }
        }

    }

    /**
     * max must not be less than min or nextInt throws. For example, with min 5 and max 10, a
     * value from 0..5 is drawn uniformly and 5 is added, giving 5..10.
     */
    public static int randomInt(int min, int max) {
        Random random = new Random();

        return random.nextInt(max - min + 1) + min;
    }

    /**
     * 插入视频类型是否为推荐
     */
    public static boolean isRecommendEnabled() {
        // With no INSERT_VIDEO_TYPE stored, the default "recommend" applies, so this is true
        // unless a different value was saved.
        String type = PrefsUtils.getPref(BaseApplication.getAppContext(),
                "INSERT_VIDEO_TYPE", "recommend");
        return "recommend".equals(type);
    }
    public static  boolean isBaiduSource(){
        return "baidu".equals(getVideoNewsUrl(false));
    }
    public static  boolean isToutiaoSource(){
        // This is true if either lookup gives "toutiao"; with nothing stored, both do, because V2
        // defaults to it.
        return "toutiao".equals(getVideoNewsUrl(false))||"toutiao".equals(getVideoNewsUrl(true));
    }
    public static String getVideoNewsUrl(boolean isBaiduType) {

        if (isBaiduType) {
            // With the flag set, V2 is read directly and defaults to "toutiao".
            return SafePrefsReader.getString(BaseApplication.getAppContext(), "UC_VIDEO_NEWS_URL_V2",
                    "toutiao");
        } else {
            //默认头条
            if (SafePrefsReader.getString(BaseApplication.getAppContext(), "UC_VIDEO_NEWS_URL_V3",
                    "UC_VIDEO_NEWS_URL_V3").equals("UC_VIDEO_NEWS_URL_V3")) {

                // The V3 default is its own key name, so reading that name back means V3 is unset
                // or holds that exact text, and the V2 value is used instead.
                return SafePrefsReader.getString(BaseApplication.getAppContext(), "UC_VIDEO_NEWS_URL_V2",
                        "toutiao");
            } else {

                // V3 holds some other value, and that value is returned as the source name.
                return SafePrefsReader.getString(BaseApplication.getAppContext(), "UC_VIDEO_NEWS_URL_V3",
                        "UC_VIDEO_NEWS_URL_V3");
            }


        }
    }

    /**
     * 映射百度视频频道 id
     */
    public static int mapBaiduChannel(ChannelItemEntity channel, long defaultChannel) {
        // A non-null channel's id is checked against UcChannel values and then BaiDuChannel
        // values, while with no channel, defaultChannel is checked against a different
        // BaiDuChannel list; an id that matches nothing goes to RecommendVideo when
        // isRecommendEnabled is true, and to XiaoPinVideo otherwise.
        if (null != channel) {
            if (channel.id == (long) UcChannel.Film.getValue()) {
                return (int) BaiDuChannel.MoviesVideo.getValue();
            } else if (channel.id == (long) UcChannel.Game.getValue()) {
                return (int) BaiDuChannel.GameVideo.getValue();
            } else if (channel.id == (long) UcChannel.Entertainment.getValue()) {
                return (int) BaiDuChannel.EntertainmentVideo.getValue();
            } else if (channel.id == (int) BaiDuChannel.Game.getValue()) {
                return (int) BaiDuChannel.GameVideo.getValue();
            } else if (channel.id == (int) BaiDuChannel.Entertainment.getValue()) {
                return (int) BaiDuChannel.EntertainmentVideo.getValue();
            } else if (NewsHelper.isRecommendEnabled()) {
                return (int) BaiDuChannel.RecommendVideo.getValue();
            } else {
                return (int) BaiDuChannel.XiaoPinVideo.getValue();
            }
        } else {
            if ((int) BaiDuChannel.Game.getValue() == defaultChannel) {
                return (int) BaiDuChannel.GameVideo.getValue();
            } else if ((int) BaiDuChannel.Entertainment.getValue() == defaultChannel) {
                return (int) BaiDuChannel.EntertainmentVideo.getValue();
            } else if ((int) BaiDuChannel.Funny.getValue() == defaultChannel) {
                return (int) BaiDuChannel.AFunnyGuyVideo.getValue();
            } else if ((int) BaiDuChannel.Mother.getValue() == defaultChannel) {
                return (int) BaiDuChannel.AdorableVideo.getValue();
            } else if ((int) BaiDuChannel.Fashion.getValue() == defaultChannel) {
                return (int) BaiDuChannel.EntertainmentVideo.getValue();
            } else if (NewsHelper.isRecommendEnabled()) {
                return (int) BaiDuChannel.RecommendVideo.getValue();
            } else {
                return (int) BaiDuChannel.XiaoPinVideo.getValue();
            }
        }
    }

    public static void logUcNewsClick(Context context) {
        // Sends a fixed event name to AnalyticsUtil with one category key and a fixed value.
        AnalyticsUtil.onEventWithKeyValue(context, "UCnews_click", "类别", "视频资讯");
    }

    public static void logVideoChannelClick(Context context, String channelName) {
        // Uses the same key as logUcNewsClick, but the value is the caller's channel name.
        AnalyticsUtil.onEventWithKeyValue(context, "KSP_VideoChannel_Details", "类别", channelName);
    }

    /**
     * 映射速拍频道 id
     */
    public static long mapQuickVideoChannel(long channelId) {
        // UcChannel.parse resolves the id to a constant, and each listed constant maps to the
        // QuickVideoChannel value of the same name, except that Image maps to Music and Anime maps
        // to Pet; every other constant gives -1.
        switch (UcChannel.parse(channelId)) {
            //推荐
            case Recommend:
                return (long) QuickVideoChannel.Recommend.getValue();
            case Society:
                return (long) QuickVideoChannel.Society.getValue();
            //搞笑
            case AFunnyGuy:
                return (long) QuickVideoChannel.AFunnyGuy.getValue();
            case Health:
                return (long) QuickVideoChannel.Health.getValue();
            case Film:
                return (long) QuickVideoChannel.Film.getValue();
            case Entertainment:
                return (long) QuickVideoChannel.Entertainment.getValue();
            case Military:
                return (long) QuickVideoChannel.Military.getValue();
            case Technology:
                return (long) QuickVideoChannel.Technology.getValue();
            case PhysicalEducation:
                return (long) QuickVideoChannel.PhysicalEducation.getValue();
            case Game:
                return (long) QuickVideoChannel.Game.getValue();
            case Car:
                return (long) QuickVideoChannel.Car.getValue();
            case Boudoir:
                return (long) QuickVideoChannel.Boudoir.getValue();
            case Fashion:
                return (long) QuickVideoChannel.Fashion.getValue();
            case Food:
                return (long) QuickVideoChannel.Food.getValue();
            case Tourism:
                return (long) QuickVideoChannel.Tourism.getValue();
            case Image:
                return (long) QuickVideoChannel.Music.getValue();
            case Anime:
                return (long) QuickVideoChannel.Pet.getValue();
            default:
                return -1;
        }
    }
}
