/*
 * Decides which news source each screen slot uses, from a remotely loaded config entry. The
 * config's desc string is a ";"-separated list of prefix_value tags. load fetches the entry once,
 * and doSuccess parses the tags into per-slot values, takes the title as the fallback type and
 * passes the deeplink to NewsChannelConfigUtils. The getters then resolve each slot in order:
 * debug override, membership/channel default, the slot's own tag, the fallback type, and finally
 * 9. setDefault clears the parsed tags and the loaded flag so the next load fetches again.
 */
package com.lu.news.utils;

import android.text.TextUtils;

import com.lu.AppConstant;
import com.lu.autoupdate.utils.GsonUtil;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.test.NewsControlDebug;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.news.listener.LoadNewsListener;
import com.lu.news.utils.channel.NewsChannelConfigUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;

import java.util.ArrayList;

public class NewsControlBeiYe {
    private static final String NEWS_CONTROL_BEIYE = "NEWS_CONTROL_BEIYE";
    private static final String VIP_DEFAULT_NEWS = "VIP_DEFAULT_NEWS";

    private static final String WEATHERBOTTOMNEWS = "weatherbottomNews_";
    private static final String WEATHERBOTTOMVIDEO = "weatherbottomVideo_";
    private static final String NEWSTAB = "newsTab_";
    private static final String INSERTVIDEO = "insertVideo_";
    private boolean isLoaded;
    private String positionId;
    private String mediaId;
    private String mediaKey;

    private LoadNewsListener newsListener;
    private static NewsControlBeiYe instance;

    private final String BAIDU_TYPE = "baidu";
    private final String UC_TYPE = "uc";
    /**
     * Initial tag string applied by the constructor: every slot reads "baidu" and video insertion
     * is "on" until a remote desc overrides them.
     */
    private final String defaultValue = WEATHERBOTTOMNEWS + BAIDU_TYPE + ";" + WEATHERBOTTOMVIDEO + BAIDU_TYPE + ";" + NEWSTAB + BAIDU_TYPE + ";" + INSERTVIDEO + "on";
    /**
     * Fallback used when a slot's own tag is neither "uc" nor "baidu". It starts as "uc" and is
     * replaced by the config title on a successful load.
     */
    private String defaultNewsType = UC_TYPE;

    private String weatherBottomNewsValue;
    private String weatherbottomVideoValue;
    private String newsTabValue;
    private String insertVideoValue;

    private NewsControlBeiYe() {
        setDefaultValue();
    }

    /**
     * Double-checked lazy creation. The constructor applies defaultValue, so a new instance
     * already has every slot value set.
     */
    public static NewsControlBeiYe getInstance() {
        if (instance == null) {
            synchronized (NewsControlBeiYe.class) {
                if (instance == null) {
                    instance = new NewsControlBeiYe();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the listener and, once a load has finished, calls startLoad immediately. Otherwise it
     * starts a cached ad-service request. Both callbacks notify the listener stored at callback
     * time, so when load is called twice before a response, the latest listener is the one
     * notified. A success with an empty list leaves isLoaded false, so the next call requests
     * again. A failure sets it true, so there is no retry until setDefault.
     */
    public void load(final LoadNewsListener newsListener) {
        this.newsListener = newsListener;
        if (isLoaded) {
            if (newsListener != null) {
                newsListener.startLoad();
            }
            return;
        }
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setTargetName("\u52a0\u8f7dUC\u65b0\u95fb");
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfos) {
                if (mediaInfos != null && mediaInfos.size() > 0) {
                    isLoaded = true;
                    MediaInfo info = mediaInfos.get(0);
                    doSuccess(info);
                }
                if (NewsControlBeiYe.this.newsListener != null) {
                    NewsControlBeiYe.this.newsListener.startLoad();
                }
            }

            @Override
            public void loadFailed() {
                isLoaded = true;
                if (NewsControlBeiYe.this.newsListener != null) {
                    NewsControlBeiYe.this.newsListener.startLoad();
                }
            }
        });
        adService.setSaveOrUseCache(true);
        positionId = AdParameterUtils.getAdValue("BEIYE_NEWS_PRIORITY_LOAD_UC");
        mediaId = AdParameterUtils.getAdValue("MEDIA_MANAGER_ID");
        mediaKey = AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY");
        adService.loadAd(positionId, mediaId, mediaKey);
    }

    private void setDefaultValue() {
        //默认: 走百度
        analyticalDesc(defaultValue);
    }

    private void useCache() {
        //优先使用缓存的数据;
        String cache = SharedPreferenceUtils.getString(BaseApplication.getContext(), NEWS_CONTROL_BEIYE, "");
        if (TextUtils.isEmpty(cache)) {
            return;
        }
        MediaInfo info = GsonUtil.fromJson(cache, MediaInfo.class);
        if (info != null) {
            analyticalDesc(info.getDesc());
            defaultNewsType = info.getTitle();
        }
    }

    /**
     * Applies one config entry: the desc tags overwrite only the slots they name, the title
     * becomes defaultNewsType, and the deeplink sets the news channel.
     */
    private void doSuccess(MediaInfo info) {
        if (info != null) {
            analyticalDesc(info.getDesc());
            defaultNewsType = info.getTitle();
            NewsChannelConfigUtils.setNewsChannel(info.getDeeplink());
        }
    }

    /**
     * 判断是否使用默认新闻类型
     *
     * @return
     */
    private boolean isUseDefaultNewsType() {
        //判断非会员的时候用什么新闻
        boolean isUseDefault = false;
        // The VIP_DEFAULT_NEWS preference defaults to "uc". Only that value enables the checks
        // below, so any other stored value makes this method return false.
        String noVipIsUseDefaultNews = SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), VIP_DEFAULT_NEWS, UC_TYPE);
        if (UC_TYPE.equals(noVipIsUseDefaultNews)) {
            //是会员
            if (AppConstant.StaticVairable.isValidVip) {
                // Valid members, and non-members on the "vivo" channel whose switch is effective,
                // get the fixed source. The getters then return 2 and turn off both video options.
                isUseDefault = true;
            } else {
                //vivo渠道且vivo应用市场的屏蔽开关生效
                if (DeviceUtil.isChannel(BaseApplication.getContext(), "vivo")
                        && com.lu.figerflyads.utils.Utils.vivoAdSwitchIsEffective()) {
                    isUseDefault = true;
                }
            }
        }
        return isUseDefault;
    }

    /**
     * Example: "weatherbottomNews_uc;insertVideo_off" sets weatherBottomNewsValue to "uc" and
     * insertVideoValue to "off" and leaves the other two slots unchanged. Empty segments and
     * unknown prefixes are skipped. If a tag repeats, the last one wins. An empty desc changes
     * nothing.
     */
    private void analyticalDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            //weatherbottomNews_baidu;weatherbottomVideo_baidu;newsTab_baidu;insertVideo_off
            String[] split = desc.split(";");
            for (String tagged : split) {
                if (TextUtils.isEmpty(tagged)) {
                    continue;
                }
                if (tagged.startsWith(WEATHERBOTTOMNEWS)) {
                    weatherBottomNewsValue = getTagValue(tagged, WEATHERBOTTOMNEWS);
                } else if (tagged.startsWith(NEWSTAB)) {
                    newsTabValue = getTagValue(tagged, NEWSTAB);
                } else if (tagged.startsWith(WEATHERBOTTOMVIDEO)) {
                    weatherbottomVideoValue = getTagValue(tagged, WEATHERBOTTOMVIDEO);
                } else if (tagged.startsWith(INSERTVIDEO)) {
                    insertVideoValue = getTagValue(tagged, INSERTVIDEO);
                }
            }
        }
    }

    /**
     * Returns the text after the prefix, e.g. "newsTab_uc" with "newsTab_" gives "uc". A segment
     * that is exactly the prefix gives "".
     */
    private String getTagValue(String tagged, String tag) {
        String value = "";
        value = tagged.substring(tag.length());
        return value;
    }

    /**
     * 插入中央天气视频
     *
     * @return
     */
    public boolean isInsertVideo() {
        // Insertion needs the fallback check to be false and the tag to be exactly "on". After
        // setDefault the tag is "", so this returns false until new tags load.
        if (isUseDefaultNewsType()) {
            return false;
        }
        return "on".equals(insertVideoValue);
    }

    public boolean weatherBottomNewsLoadBaiduVideo() {
        if (isUseDefaultNewsType()) {
            return false;
        }
        return BAIDU_TYPE.equals(weatherbottomVideoValue);
    }

    private boolean weatherBottomNewsLoadUcNews() {
        return UC_TYPE.equals(weatherBottomNewsValue);
    }

    private boolean weatherBottomNewsLoadBaiduNews() {
        return BAIDU_TYPE.equals(weatherBottomNewsValue);
    }

    private boolean newsTabLoadUcNews() {
        return UC_TYPE.equals(newsTabValue);
    }

    private boolean newsTabLoadBaiduNews() {
        return BAIDU_TYPE.equals(newsTabValue);
    }

    private boolean defaultLoadUcNews() {
        return UC_TYPE.equals(defaultNewsType);
    }

    private boolean defaultLoadBaiduNews() {
        return BAIDU_TYPE.equals(defaultNewsType);
    }

    /**
     * 获取天气底部新闻来源的类型
     *
     * @return
     */
    public int getWeatherBottomNewsSourceType() {
        // In debug builds NewsControlDebug can force 2 or 4 before any config is read. If neither
        // is forced, resolution goes on as in release builds.
        if (BaseApplication.isDebug()) {
            //代码控制
            if (NewsControlDebug.isShowUC()) {
                return 2;
            } else if (NewsControlDebug.isShowBaidu()) {
                return 4;
            }
        }

        //判断非会员的时候用什么新闻
        if (isUseDefaultNewsType()) {
            return 2;
        }
        // Worked case: with the constructor defaults, weatherBottomNewsValue is "baidu", so this
        // returns 4. After setDefault the value is "" and the method falls through to
        // defaultNewsType, which gives 2 for "uc". A title other than "uc" or "baidu" reaches the
        // final 9.
        if (weatherBottomNewsLoadUcNews()) {
            return 2;
        } else if (weatherBottomNewsLoadBaiduNews()) {
            return 4;
        } else {
            if (defaultLoadUcNews()) {
                return 2;
            } else if (defaultLoadBaiduNews()) {
                return 4;
            }
        }

        return 9;
    }

    /**
     * 获取新闻Tab新闻来源的类型
     *
     * @return
     */
    public int getNewsTabNewsSourceType() {
        // Resolves the news tab slot in the same order as getWeatherBottomNewsSourceType, but
        // reads newsTabValue instead of weatherBottomNewsValue.
        if (BaseApplication.isDebug()) {
            //代码控制
            if (NewsControlDebug.isShowUC()) {
                return 2;
            } else if (NewsControlDebug.isShowBaidu()) {
                return 4;
            }
        }

        //判断非会员的时候用什么新闻
        if (isUseDefaultNewsType()) {
            return 2;
        }
        //云控配置
        if (newsTabLoadUcNews()) {
            return 2;
        } else if (newsTabLoadBaiduNews()) {
            return 4;
        } else {
            if (defaultLoadUcNews()) {
                return 2;
            } else if (defaultLoadBaiduNews()) {
                return 4;
            }
        }

        return 9;
    }

    /**
     * Clears all four tag slots and the loaded flag but keeps defaultNewsType. Until the next
     * successful load, both source getters therefore resolve through the fallback type.
     */
    public void setDefault() {
        isLoaded = false;
        weatherBottomNewsValue = "";
        weatherbottomVideoValue = "";
        insertVideoValue = "";
        newsTabValue = "";
    }
}
