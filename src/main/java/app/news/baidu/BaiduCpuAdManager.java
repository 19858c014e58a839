/*
 * Turns NativeCPUManager results into article and video lists for a ListChangeCallback.
 * Construction builds the request parameters: a stored random user id, the download policy, dark
 * mode and font size. It also sets the landing-page action bar theme. For lifecycle-aware
 * activities it rebuilds all of these when read mode or text size changes. load records the
 * listener, page flag, channel and target type, then requests the next page, and onAdLoaded
 * converts each item into one of the two lists. An error or an empty result first triggers a retry
 * on the Health channel before the listener hears that loading ended.
 */
package app.news.baidu;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.baidu.bean.BaiDuArticleItem;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import androidx.lifecycle.LifecycleOwner;

import app.config.AppState;
import app.config.ParamKeys;
import app.channel.callback.ListChangeCallback;
import app.news.adloader.AdLoader;
import app.receiver.ConfigEvents;
import app.stat.AppTypeChecker;
import app.stat.PrefsUtil;
import app.util.Logger;

/**
 * 百度CPU广告管理器
 */
public class BaiduCpuAdManager implements NativeCPUManager.CPUAdListener, AdLoader {

    // 百度原生信息流广告
    public NativeCPUManager cpuManager;

    // CPU广告请求参数
    public CPUAdRequest.Builder requestBuilder;

    //加载结果回调
    public ListChangeCallback listener;

    //是否正在加载备用频道
    public boolean fallbackLoading;

    //是否加载更多
    public boolean loadMore;

    /**
     * Comes from the load parameters. tryFallback overwrites it with the Health channel, and it
     * keeps that value until a later load supplies a new id.
     */
    public int channelId;

    /**
     * Increased before every load and passed as the page number, so the first request asks for
     * page 2 and the next for page 3. A fallback reuses the current value.
     */
    public int requestCount = 1;

    //目标数据类型的类名
    public String articleType = "";


    public BaiduCpuAdManager(Activity activity) {
        // cpuManager must be set before applyRequestParameters, which does nothing while it is
        // null.
        cpuManager = new NativeCPUManager(activity, AppState.bottomAdContainer, this);

        applyRequestParameters();

        //设置广告请求超时时间为10000ms
        cpuManager.setRequestTimeoutMillis(10000);

        initBackNavigation(activity);
    }

    /**
     * Outside night mode, installs the light theme and returns false. In night mode, returns true
     * and leaves the theme to the caller.
     */
    public final boolean applyNightMode() {
        ReadModeManager.ReadModeType readModel = ReadModeManager.resolveReadMode(BaseApplication.getAppContext());
        if (readModel != ReadModeManager.ReadModeType.NIGHT) {
            AppActivity.setActionBarColorTheme(buildLightTheme());
            return false;
        }
        return true;
    }

    /**
     * Writes colors into the SDK's shared ACTION_BAR_WHITE_THEME constant and returns it, so the
     * change applies wherever that constant is used. The progress color depends on
     * AppTypeChecker.isWeatherBanner.
     */
    public final ActionBarColorTheme buildLightTheme() {

        ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mCloseColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_333333);
        ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mTitleColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_333333);
        if (AppTypeChecker.isWeatherBanner()) {
            ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mProgressColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_0099ff);
        } else {
            ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mProgressColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_03a9f4);
        }
        ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mBackgroundColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_ffffff);


        return ActionBarColorTheme.ACTION_BAR_WHITE_THEME;
    }

    /**
     * Dark counterpart of buildLightTheme: it changes ACTION_BAR_BLACK_THEME to white text on a
     * dark background.
     */
    public final ActionBarColorTheme buildDarkTheme() {
        ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mCloseColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_ffffff);
        ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mTitleColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_ffffff);
        if (AppTypeChecker.isWeatherBanner()) {
            ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mProgressColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_0099ff);
        } else {
            ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mProgressColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_03a9f4);
        }
        ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mBackgroundColor = BaseApplication.getAppContext().getResources().getColor(R.color.color_1f1f1f);
        return ActionBarColorTheme.ACTION_BAR_BLACK_THEME;
    }

    public final CpuLpFontSize getFontSize() {
        CpuLpFontSize cpuLpFontSize = CpuLpFontSize.LARGE; // 字体大小
        // Maps the app's text size one step larger for landing pages. SMALL and MIDDLE give LARGE,
        // LARGE gives EXTRA_LARGE, MAX gives XX_LARGE, and anything else gives LARGE.
        switch (TextSizeManager.loadTextSizeType(BaseApplication.getAppContext())) {
            case SMALL:
            case MIDDLE:
                cpuLpFontSize = CpuLpFontSize.LARGE;
                break;
            case LARGE:
                cpuLpFontSize = CpuLpFontSize.EXTRA_LARGE;
                break;
            case MAX:
                cpuLpFontSize = CpuLpFontSize.XX_LARGE; //超大
                break;
            default:
                cpuLpFontSize = CpuLpFontSize.LARGE;
                break;

        }
        return cpuLpFontSize;
    }


    @Override
    public void load(boolean loadMore, Map<String, Object> param, ListChangeCallback listener) {
        this.listener = listener;
        this.loadMore = loadMore;

        // With a null param, the channel and article type from the previous call are kept.
        if (null != param) {
            Object value = param.get(ParamKeys.insertWeatherVideoKey);
            if (null != value) {
                boolean insertWeatherVideo = (Boolean) value;
            }
            // A non-null param must hold an Integer under baiDuChannelIdKey, because the cast
            // unboxes it.
            channelId = (int) param.get(ParamKeys.baiDuChannelIdKey);
            articleType = (String) param.get(ParamKeys.coverClassNameKey);
            // A missing class name becomes an empty string, which onAdLoaded handles like the
            // article type.
            if (null == articleType) {
                articleType = "";
            }
        }


        if (BaseApplication.isInitialized()) {
            Logger.info("百度频道id ：" + channelId + "频道名称" + BaiDuChannel.parse(channelId).getLabel());
        }


        requestCount += 1;


        // After destroy, cpuManager is null and no request is made, so the listener gets no
        // callback for this call.
        if (null != cpuManager) {
            cpuManager.loadAd(requestCount, channelId, false);
        }

    }


    @Override
    public void destroy() {
        // Only drops the manager reference. Fallback and parameter refreshes both check for null,
        // so they stop as well.
        cpuManager = null;
    }

    @Override
    public void onAdError(String arg0, int arg1) {
        // The listener is told only when no fallback starts. A fallback's own result comes back
        // later through these same callbacks.
        if (tryFallback()) return;

        if (null != listener) {
            this.listener.onLoadingChanged(loadMore);
        }

    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> adList) {
        // A null or empty list is handled like an error: one fallback attempt, otherwise
        // onLoadingChanged.
        if (null == adList || adList.size() <= 0) {
            if (tryFallback()) return;

            if (null != listener) {
                this.listener.onLoadingChanged(loadMore);
            }
        } else {
            // A non-empty result clears fallback mode, so a later failure can fall back again.
            fallbackLoading = false;

            List articles = new ArrayList<>();
            List videos = new ArrayList<>();
            for (int i = 0; i < adList.size(); i++) {
                Object entity = null;

                // articleType selects the conversion. Any unknown name, including the empty
                // default, uses the article conversion.
                if (articleType.equals(ArticleItemTypeEntity.class.getName())) {
                    entity = new BaiDuArticleItem(adList.get(i)).getArticleItemTypeEntity(BaiDuChannel.parse(channelId));
                } else if (articleType.equals(VideoInfoEntity.class.getName())) {
                    entity = new BaiDuArticleItem(adList.get(i)).getVideoInfoEntity(BaiDuChannel.parse(channelId));
                } else {
                    entity = new BaiDuArticleItem(adList.get(i)).getArticleItemTypeEntity(BaiDuChannel.parse(channelId));
                }

                // Null conversions are dropped. If every item is dropped, the listener still gets
                // two empty lists rather than onLoadingChanged.
                if (null != entity) {
                    if (entity instanceof VideoInfoEntity) {
                        videos.add(entity);
                    } else if (entity instanceof ArticleItemTypeEntity
                            && ((ArticleItemTypeEntity) entity).getArticleItem().style_type == 115) {
                        // 该样式的文章归入视频列表
                        videos.add(entity);
                    } else {
                        articles.add(entity);
                    }

                }

            }


            if (null != listener) {
                this.listener.onListChanged(articles, videos, loadMore);
            }

        }
    }

    @Override
    public void onDisLikeAdClick(int arg0, String arg1) {

    }

    @Override
    public void onExitLp() {
    }

    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> customEvents, NativeCPUManager.DataPostBackListener dataFeedBackListener) {

    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    /**
     * Builds count characters, each a letter or a digit with even odds. A letter adds 0 to 25 to
     * 65 or 97, the ASCII codes of 'A' and 'a', so letters come out upper or lower case. The modes
     * array is rewritten before each read, so it carries nothing between iterations.
     */
    public static String randomString(int count) {
        StringBuilder name = new StringBuilder();
        Random rand = new Random();
        String[] modes = {"char", "num",};
        for (int i = 0; i < count; i++) {
            int v = rand.nextInt(2);
            if (v % 2 == 0) {
                modes[i % 2] = "char";
            } else {
                modes[i % 2] = "num";
            }
            String mode = modes[i % 2];
            if ("char".equalsIgnoreCase(mode)) {
                // 生成字母
                int choice = rand.nextInt(2) % 2 == 0 ? 65 : 97;
                name.append((char) (choice + rand.nextInt(26)));
            } else if ("num".equalsIgnoreCase(mode)) {
                // 生成数字
                name.append(String.valueOf(rand.nextInt(10)));
            }
        }
        return name.toString();
    }

    /**
     * Generates the 15-character id once and stores it in preferences. Later calls return the
     * stored value, so the id stays the same across runs.
     */
    public static String getCustomUserId() {
        String userId = PrefsUtil.getString(BaseApplication.getAppContext(), "baidu_customUserId", "");
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        }

        userId = randomString(15);
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "baidu_customUserId", userId);
        return userId;
    }


    /**
     * A fallback needs four things: no fallback in progress, a live manager, a non-video target,
     * and a channel other than Health. fallbackLoading is cleared only by a non-empty result, so
     * after a failed fallback, later failures go straight to the listener until a load succeeds.
     */
    public final boolean canFallback() {
        return !fallbackLoading && null != cpuManager && !articleType.equals(VideoInfoEntity.class.getName())
                && channelId != (int) BaiDuChannel.Health.getValue()
                ;
    }


    /**
     * Switches channelId to Health and requests the same page number again. Returning true tells
     * the caller to hold back its listener call.
     */
    public final boolean tryFallback() {
        if (canFallback()) {
            fallbackLoading = true;
            channelId = (int) BaiDuChannel.Health.getValue();
            cpuManager.loadAd(requestCount, channelId, false);
            return true;
        }
        return false;
    }

    /**
     * Reuses one builder, so each call overwrites the earlier settings, with user id, dark mode
     * and font size read fresh each time. Does nothing after destroy.
     */
    public final void applyRequestParameters() {
        if (null != cpuManager) {
            if (null == requestBuilder) {
                requestBuilder =  new CPUAdRequest.Builder();
            }

            // 媒体的自定义用户id
            requestBuilder.setCustomUserId(getCustomUserId());

            // 下载类广告的确认策略
            requestBuilder.setDownloadAppConfirmPolicy(1);

            // 设置夜间模式
            boolean isNight = applyNightMode();
            requestBuilder.setLpDarkMode(isNight);
            // 设置字号
            requestBuilder.setLpFontSize(getFontSize());

            cpuManager.setRequestParameter(requestBuilder.build());
            // The theme is set again after the parameters, so in day mode both applyNightMode and
            // this line install the light theme.
            AppActivity.setActionBarColorTheme(isNight ? buildDarkTheme() : buildLightTheme());

        }
    }

    /**
     * Only a LifecycleOwner activity gets change listeners. With any other activity, the settings from
     * construction stay in place.
     */
    public final void initBackNavigation(Activity activity) {
        if (activity instanceof LifecycleOwner) {
            LifecycleOwner appCompatActivity = (LifecycleOwner) activity;
            // A change in read mode or in text size rebuilds the whole parameter set.
            new ConfigEvents(appCompatActivity).observe(new ConfigEvents.ReadModeListener() {
                @Override
                public void onReadModeChanged() {
                    refreshRequestParameters(BaiduCpuAdManager.this);
                }
            }, new ConfigEvents.TextSizeListener() {
                @Override
                public void onTextSizeChanged() {
                    refreshRequestParameters(BaiduCpuAdManager.this);
                }
            });
        }
    }


    public static  void refreshRequestParameters(BaiduCpuAdManager baiduCpuAd){
        baiduCpuAd.applyRequestParameters();
    }


}
