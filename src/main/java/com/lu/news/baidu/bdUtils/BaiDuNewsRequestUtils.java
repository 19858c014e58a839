/*
 * Supplies news items to a MultiItemDataListener through the NativeCPUManager content API.
 * loadData reads the channel and wrapper class from params, advances the page and issues a
 * request. onAdLoaded converts each IBasicCPUData through BaiDuArticleItem and splits the results
 * into plain items and video-like items. On an empty result or an error, it retries once with the
 * Health channel before reporting failure. The custom user id, detail-page dark mode, font size
 * and action bar theme are applied at construction, and again whenever read mode or text size
 * changes if the activity is a LifecycleOwner.
 */
package com.lu.news.baidu.bdUtils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.lu.AppConstant;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.listener.ConfigChangeListener;
import com.lu.news.R;
import com.lu.news.baidu.bean.BaiDuArticleItem;
import com.lu.news.baidu.newsSourceControl.INewsRequest;
import com.lu.news.listener.MultiItemDataListener;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BaiDuNewsRequestUtils implements NativeCPUManager.CPUAdListener, INewsRequest {

    private boolean isRefresh;
    private NativeCPUManager mCpuManager;
    /**
     * Starts at 1 and is incremented before every request, including refreshes, so the first
     * request asks for page 2. The Health fallback reuses the current value.
     */
    private int pageIndex = 1;
    private MultiItemDataListener dataListener;
    private boolean isInsertWeatherVideo; // 是否插入天气数据源
    private String coverClassName = ""; // 外层数据要包装的 className
    private int mChannelId;
    /**
     * Set when the Health fallback is issued and cleared only by a non-empty load, so the fallback
     * happens at most once between successful loads.
     */
    private boolean lastError;

    public BaiDuNewsRequestUtils(Activity activity) {
        mCpuManager = new NativeCPUManager(activity, AppConstant.StaticVairable.BAIDU_APPID, this);

        // 设置黑夜模式和字体大小
        setReadModeAndTextSize();

        /**
         * 设置超时时间
         */
        mCpuManager.setRequestTimeoutMillis(10000);
        registerReadModeAndTextSizeChangeListener(activity);
    }

    /**
     * Kept across calls, so every rebuild keeps earlier settings and overwrites only the user id,
     * download policy, dark mode and font size.
     */
    private CPUAdRequest.Builder builder;

    private void setReadModeAndTextSize() {
        if (null == mCpuManager) {
            return;
        }

        if (builder == null) {
            builder = new CPUAdRequest.Builder();
        }
        // 百度自定义用户标识
        builder.setCustomUserId(getCustomUserId())
                .setDownloadAppConfirmPolicy(1);
        boolean night = isNight();
        builder.setLpDarkMode(night) // 设置详情页夜间模式
                .setLpFontSize(getTextSize()); // 设置详情页字体大小
        // 设置请求
        mCpuManager.setRequestParameter(builder.build());
        // The action bar theme is static and SDK-wide, so this switch affects every detail page
        // opened afterwards, not just this instance's.
        AppActivity.setActionBarColorTheme(night ? getNightColorTheme() : getDayColorTheme());
    }


    private void registerReadModeAndTextSizeChangeListener(Activity activity) {
        // Activities that are not LifecycleOwner keep the mode and font size from construction
        // until a new instance is created.
        if (activity instanceof LifecycleOwner) {
            ConfigChangeListener configChangeListener = new ConfigChangeListener((LifecycleOwner) activity);
            configChangeListener.registerReceiver(
                    new ConfigChangeListener.ReadModeListener() {
                        @Override
                        public void onChangeReadMode() {
                            setReadModeAndTextSize();
                        }
                    },
                    new ConfigChangeListener.TextSizeListener() {

                        @Override
                        public void onChangeTextSize() {
                            setReadModeAndTextSize();
                        }
                    });
        }
    }

    private CpuLpFontSize getTextSize() {
        // Maps the app's text size one step larger on the SDK scale: SMALL and MIDDLE both give
        // LARGE, LARGE gives EXTRA_LARGE, and MAX gives XX_LARGE.
        switch (TextSizeManager.loadTextSizeType(BaseApplication.getContext())){
            case SMALL:
            case MIDDLE: // 正常
                return CpuLpFontSize.LARGE;
            case LARGE:
                return CpuLpFontSize.EXTRA_LARGE;
            case MAX:
                return CpuLpFontSize.XX_LARGE;
            default:  // 正常
                return CpuLpFontSize.LARGE;
        }
    }


    /**
     * 是否是黑夜模式
     * @return
     */
    private boolean isNight() {
        ReadModeManager.ReadModeType readModeType = ReadModeManager.resolveReadMode(BaseApplication.getContext());
        if (readModeType == ReadModeManager.ReadModeType.NIGHT) {
            return true;
        } else {
            // Side effect: the not-night path also applies the day theme here, before
            // setReadModeAndTextSize applies it again.
            AppActivity.setActionBarColorTheme(getDayColorTheme());
            return false;
        }
    }

    /**
     * 详情页顶部导航栏颜色
     * @return
     */
    private ActionBarColorTheme getDayColorTheme() {
        // Writes into the SDK's shared static white theme constant, so these colours persist for
        // every later user of ACTION_BAR_WHITE_THEME.
        ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mCloseColor = BaseApplication.getContext().getResources().
                getColor(R.color.color_333333);
        ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mTitleColor = BaseApplication.getContext().getResources().
                getColor(R.color.color_333333);
        // Only the progress bar colour depends on the weather-banner flag; the close, title and
        // background colours are fixed.
        if (ApplicationUtils.isWeatherBanner()) {
            ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mProgressColor =
                    BaseApplication.getContext().getResources().getColor(R.color.color_0099ff);
        } else {
            ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mProgressColor =
                    BaseApplication.getContext().getResources().getColor(R.color.color_03a9f4);
        }
        ActionBarColorTheme.ACTION_BAR_WHITE_THEME.mBackgroundColor = BaseApplication.getContext().getResources().
                getColor(R.color.color_ffffff);
        return ActionBarColorTheme.ACTION_BAR_WHITE_THEME;
    }


    /**
     * 详情页顶部导航栏颜色
     * @return
     */
    private ActionBarColorTheme getNightColorTheme() {
        // Same pattern as the day theme, but it mutates the shared black theme constant with light
        // text on a dark background.
        ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mCloseColor = BaseApplication.getContext().getResources().
                getColor(R.color.color_ffffff);
        ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mTitleColor = BaseApplication.getContext().getResources().
                getColor(R.color.color_ffffff);
        if (ApplicationUtils.isWeatherBanner()) {
            ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mProgressColor =
                    BaseApplication.getContext().getResources().getColor(R.color.color_0099ff);
        } else {
            ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mProgressColor =
                    BaseApplication.getContext().getResources().getColor(R.color.color_03a9f4);
        }
        ActionBarColorTheme.ACTION_BAR_BLACK_THEME.mBackgroundColor = BaseApplication.getContext().getResources().
                getColor(R.color.color_1f1f1f);
        return ActionBarColorTheme.ACTION_BAR_BLACK_THEME;
    }

    /**
     * A null params keeps the channel, wrapper class and weather flag from the previous call,
     * including a Health channel left by an earlier fallback.
     */
    @Override
    public void loadData(boolean isRefresh, Map<String, Object> params, MultiItemDataListener dataListener) {
        this.dataListener = dataListener;
        this.isRefresh = isRefresh;
        if (params != null) {
            Object insertWeatherObj = params.get(AppConstant.NewsRequestKey.InsertWeatherVideo);
            if (insertWeatherObj != null) {
                this.isInsertWeatherVideo = (boolean) insertWeatherObj;
            }
            // When params is non-null it must hold the channel id as an Integer; unboxing a
            // missing value throws NullPointerException.
            mChannelId = (int) params.get(AppConstant.NewsRequestKey.baiDuChannelId);

            coverClassName = (String) params.get(AppConstant.NewsRequestKey.CoverClassName);
            // Normalised to empty so the equals checks in onAdLoaded and isNeedRequestHealthData
            // never see null.
            if (coverClassName == null)
                coverClassName = "";
        }

        if (BaseApplication.isDebug()) {
            LogUtil.i("百度频道id ：" + mChannelId + "频道名称" + BaiDuChannel.parse(mChannelId).getLabel());
        }

        pageIndex++;
        if (null != mCpuManager) {
            //加载数据
            mCpuManager.loadAd(pageIndex, mChannelId, false);
        }
    }

    @Override
    public void clearResource() {
        // With the manager gone, loadData issues no request and isNeedRequestHealthData returns
        // false, so later errors go straight to onDataLoadFailed.
        mCpuManager = null;
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> ads) {
        if (ads != null && ads.size() > 0) {
            lastError = false;
            List<Object> itemList = new ArrayList<>();
            List<Object> listTemp = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
                IBasicCPUData data = ads.get(i);
                Object dataMultipleItem;

                // Only the VideoInfoEntity wrapper yields video entities; any other class name,
                // including the empty default, yields ArticleItemTypeEntity.
                if (coverClassName.equals(ArticleItemTypeEntity.class.getName())) { // 泛型数据
                    dataMultipleItem = new BaiDuArticleItem(data).getArticleItemTypeEntity(BaiDuChannel.parse(mChannelId));
                } else if (coverClassName.equals(VideoInfoEntity.class.getName())) { // 泛型数据
                    dataMultipleItem = new BaiDuArticleItem(data).getVideoInfoEntity(BaiDuChannel.parse(mChannelId));
                } else { // 泛型数据
                    dataMultipleItem = new BaiDuArticleItem(data).getArticleItemTypeEntity(BaiDuChannel.parse(mChannelId));
                }

                // Items whose conversion returns null are dropped silently. A page where every
                // item converts to null still reports success, with two empty lists.
                if (dataMultipleItem != null) {
                    // 视频类数据单独放入 listTemp
                    if (dataMultipleItem instanceof VideoInfoEntity) {
                        listTemp.add(dataMultipleItem);
                    } else if (dataMultipleItem instanceof ArticleItemTypeEntity
                            && ((ArticleItemTypeEntity) dataMultipleItem).getArticleItem().style_type == 115) {
                        // style_type 为 115 的归入视频类列表
                        listTemp.add(dataMultipleItem);
                    } else {
                        itemList.add(dataMultipleItem);
                    }
                }
            }

            if (this.dataListener != null) {
                this.dataListener.onDataLoadSuccess(itemList, listTemp, isRefresh);
            }
        } else {
            // An empty or null result is handled like an error: it tries the Health fallback first
            // and reports failure only if no fallback is issued.
            if (requestHealthData()) { // 如果当前不是大健康，请求一次大健康数据
                return;
            }

            if (this.dataListener != null) {
                this.dataListener.onDataLoadFailed(isRefresh);
            }
        }
    }

    /**
     * 百度数据加载失败
     */
    @Override
    public void onAdError(String message, int code) {
        if (requestHealthData()) { // 如果当前不是大健康，请求一次大健康数据
            return;
        }

        if (this.dataListener != null) {
            this.dataListener.onDataLoadFailed(isRefresh);
        }
    }

    /**
     * 当前不是大健康，并且错误值第一次
     * @return
     */
    private boolean requestHealthData() {
        // Example: the first error on a non-Health article channel sets lastError, switches
        // mChannelId to Health and re-requests the same page, returning true. If Health then fails
        // too, the check returns false and the listener gets onDataLoadFailed.
        if (isNeedRequestHealthData()) {
            lastError = true;
            mChannelId = (int) BaiDuChannel.Health.getValue();
            mCpuManager.loadAd(pageIndex, mChannelId, false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 当前不是大健康，并且错误值第一次
     * @return
     */
    private boolean isNeedRequestHealthData() {
        // The fallback is skipped for video wrappers, when already on Health, after a fallback is
        // pending, or once clearResource has run.
        return !lastError && mCpuManager != null && !coverClassName.equals(VideoInfoEntity.class.getName()) &&
                mChannelId != (int) BaiDuChannel.Health.getValue();
    }


    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

    }

    /**
     * cpu主动回调不喜欢
     * @param i cpu返回的
     * @param s cpu返回的原因
     */
    @Override
    public void onDisLikeAdClick(int i, String s) {

    }

    @Override
    public void onExitLp() {

    }

    /**
     * 视频加载完成
     */
    @Override
    public void onVideoDownloadSuccess() {
    }

    /**
     * 视频加载失败
     */
    @Override
    public void onVideoDownloadFailed() {

    }


    private static String getCustomUserId() {
        // The id is generated once and persisted under this key, so the same value is sent on
        // every later request.
        String customUserId = SharedPreferenceUtils.getString(BaseApplication.getContext(), "baidu_customUserId", "");
        if (!TextUtils.isEmpty(customUserId)) {
            return customUserId;
        } else {
            String newCustomUserId = getCharAndNumr(15);
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), "baidu_customUserId", newCustomUserId);
            return newCustomUserId;
        }
    }

    /**
     * 随机生成字母加数字
     * @param len
     * @return
     */
    public static String getCharAndNumr(int len) {
        StringBuilder val = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < len; i++) {
            // 输出字母还是数字
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 输出是大写字母还是小写字母
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;
                val.append((char) (choice + random.nextInt(26)));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val.append(String.valueOf(random.nextInt(10)));
            }
        }
        return val.toString();
    }

}
