/*
 * Holds one shared configuration. It chooses the news provider for the weather-page bottom news,
 * the news tab and the bottom video, and whether videos are inserted. Defaults are parsed at
 * construction. loadNews then requests remote media info, and applyMediaInfo overwrites the
 * sources from its description and title. The type getters turn these strings into codes 2, 4 or
 * 9, with the debug, test and vip checks taking priority over loaded values.
 */
package app.news.config;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import app.config.AppState;
import app.ads.callback.ResultCallback;
import ad.testconfig.NewsDebugConfig;
import ads.beiye.BeiYeAdRequest;
import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import app.channel.callback.ActionListener;
import app.channel.ChannelConfig;
import app.util.DeviceUtils;
import app.util.PrefsUtils;

/**
 * 新闻配置类 控制新闻开关
 */
public class NewsConfig {
	/**
	 * Lazy double-checked singleton; volatile makes the built instance visible to other threads
	 * once it is assigned.
	 */
	public static volatile NewsConfig mInstance = null;

	public String priorityLoadKey;
	public String mediaManagerId;
	public String mediaManagerKey;

	public boolean loaded;

	public String currentSource = "uc";

	public String weatherBottomNewsSource; // 天气页底部新闻
	public String newsTabSource;// 新闻Tab源
	public String weatherBottomVideoSource;// 天气页底部视频
	public String insertVideoSwitch; // 插入视频开关
	public ActionListener loadListener;

	public NewsConfig() {
		applyDefaults();
	}

	public static NewsConfig getInstance() {
		if (mInstance == null) {
			synchronized (NewsConfig.class) {
				if (mInstance == null) {
					mInstance = new NewsConfig();
				}
			}
		}
		return mInstance;
	}

	/**
	 * Entries are semicolon-separated prefix_value pairs. Unknown prefixes and empty entries are
	 * ignored, and a later duplicate wins. For example, "newsTab_uc;insertVideo_off" sets
	 * newsTabSource to uc and insertVideoSwitch to off and leaves the other sources unchanged.
	 */
	public final void parseConfig(String configStr) {
		if (TextUtils.isEmpty(configStr)) {
			return;
		}
		String[] configSections = configStr.split(";");
		for (String configKey : configSections) {
			if (TextUtils.isEmpty(configKey)) {
				continue;
			}
			if (configKey.startsWith("weatherbottomNews_")) {
				weatherBottomNewsSource = sliceAfterPrefix(configKey, "weatherbottomNews_");
			} else if (configKey.startsWith("newsTab_")) {
				newsTabSource = sliceAfterPrefix(configKey, "newsTab_");
			} else if (configKey.startsWith("weatherbottomVideo_")) {
				weatherBottomVideoSource = sliceAfterPrefix(configKey, "weatherbottomVideo_");
			} else if (configKey.startsWith("insertVideo_")) {
				insertVideoSwitch = sliceAfterPrefix(configKey, "insertVideo_");
			}
		}
	}

	public final void applyMediaInfo(MediaInfo mediaInfo) {
		if (mediaInfo == null) {
			return;
		}
		parseConfig(mediaInfo.getDesc());
		// The title replaces currentSource even when it is null. In that case neither isUcSource
		// nor isBaiduSource holds, and the type getters fall through to 9.
		currentSource = mediaInfo.getTitle();
		ChannelConfig.saveChannelConfig(mediaInfo.getDeeplink());
	}

	public final String sliceAfterPrefix(String configKey, String prefix) {
		return configKey.substring(prefix.length());
	}

	/**
	 * Checks run in order: the debug and test flags (only once the application is initialized),
	 * vip, the section source, then currentSource, else 9. With defaults, vip off and
	 * currentSource uc, weatherBottomNewsSource is baidu, so the result is 4.
	 */
	public int getWeatherBottomType() {
		if (BaseApplication.isInitialized()) {
			if (NewsDebugConfig.isDebugMode()) {
				return 2;
			}
			if (NewsDebugConfig.isTestMode()) {
				return 4;
			}
		}
		if (isVipMode()) {
			return 2;
		}
		if (isUcWeatherBottomNews()) {
			return 2;
		} else if (isBaiduWeatherBottomNews()) {
			return 4;
		} else if (isUcSource()) {
			return 2;
		} else if (isBaiduSource()) {
			return 4;
		}
		return 9;
	}

	public int getNewsTabType() {
		if (BaseApplication.isInitialized()) {
			if (NewsDebugConfig.isDebugMode()) {
				return 2;
			}
			if (NewsDebugConfig.isTestMode()) {
				return 4;
			}
		}
		if (isVipMode()) {
			return 2;
		}
		if (isUcNewsTab()) {
			return 2;
		} else if (isBaiduNewsTab()) {
			return 4;
		} else if (isUcSource()) {
			return 2;
		} else if (isBaiduSource()) {
			return 4;
		}
		return 9;
	}

	public boolean isBaiduWeatherBottomVideo() {
		if (isVipMode()) {
			return false;
		}
		return "baidu".equals(weatherBottomVideoSource);
	}

	public final boolean isUcSource() {
		return "uc".equals(currentSource);
	}

	public final boolean isBaiduSource() {
		return "baidu".equals(currentSource);
	}

	public boolean isInsertVideoOn() {
		if (isVipMode()) {
			return false;
		}
		return "on".equals(insertVideoSwitch);
	}

	/**
	 * True only when the VIP_DEFAULT_NEWS preference is uc (its default) and either the location
	 * flag is set or the channel contains vivo with vivo ads enabled.
	 */
	public final boolean isVipMode() {
		String vipDefaultNews = PrefsUtils.getString(BaseApplication.getAppContext(), "VIP_DEFAULT_NEWS", "uc");
		if (!"uc".equals(vipDefaultNews)) {
			return false;
		}
		if (AppState.isLocationEnabled) {
			return true;
		}
		if (DeviceUtils.isChannelContains(BaseApplication.getAppContext(), "vivo") && AdHelper.isVivoAdEnabled()) {
			return true;
		}
		return false;
	}

	/**
	 * Clears the sources to empty strings rather than reapplying defaults, so after a reset the
	 * section checks fail and the type getters decide from currentSource alone.
	 */
	public void reset() {
		loaded = false;
		weatherBottomNewsSource = "";
		weatherBottomVideoSource = "";
		insertVideoSwitch = "";
		newsTabSource = "";
	}

	public final void applyDefaults() {
		parseConfig("weatherbottomNews_baidu;weatherbottomVideo_baidu;newsTab_baidu;insertVideo_on");
	}

	public final boolean isUcNewsTab() {
		return "uc".equals(newsTabSource);
	}

	public final boolean isBaiduNewsTab() {
		return "baidu".equals(newsTabSource);
	}

	public final boolean isUcWeatherBottomNews() {
		return "uc".equals(weatherBottomNewsSource);
	}

	public final boolean isBaiduWeatherBottomNews() {
		return "baidu".equals(weatherBottomNewsSource);
	}

	public void loadNews(ActionListener listener) {
		// The callback reads this field rather than the parameter, so a second call while a
		// request is pending sends the completion to the newer listener.
		loadListener = listener;
		if (loaded) {
			if (listener != null) {
				listener.onComplete();
			}
			return;
		}
		BeiYeAdRequest adRequest = new BeiYeAdRequest(BaseApplication.getAppContext());
		adRequest.setTargetName("加载UC新闻");
		adRequest.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
			@Override
			public void onFailure() {
				// A failure still marks the config as loaded, so later loadNews calls complete at
				// once without retrying.
				loaded = true;
				if (loadListener != null) {
					loadListener.onComplete();
				}
			}

			@Override
			public void onSuccess(ArrayList<MediaInfo> result) {
				// A null or empty result leaves loaded false, so the next loadNews sends a new
				// request; the listener is notified either way.
				if (result != null && result.size() > 0) {
					loaded = true;
					MediaInfo mediaInfo = result.get(0);
					applyMediaInfo(mediaInfo);
				}
				if (loadListener != null) {
					loadListener.onComplete();
				}
			}
		});
		adRequest.setCacheEnabled(true);
		priorityLoadKey = AdPositionFactory.getAdConfigString("BEIYE_NEWS_PRIORITY_LOAD_UC");
		mediaManagerId = AdPositionFactory.getAdConfigString("MEDIA_MANAGER_ID");
		mediaManagerKey = AdPositionFactory.getAdConfigString("MEDIA_MANAGER_KEY");
		adRequest.requestAd(priorityLoadKey, mediaManagerId, mediaManagerKey);
	}
}
