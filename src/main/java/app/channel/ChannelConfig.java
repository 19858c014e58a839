package app.channel;

import android.text.TextUtils;

import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.stat.PrefsUtil;

public class ChannelConfig {

	/**
	 * 本地缓存标识的格式为 baidu_my_频道名0_频道名1;baidu_recommend_频道名0_...;
	 * uc_my_频道名0_频道名1_...;uc_recommend_频道名0_...;
	 */
	public static void saveChannelConfig(String config) {

		PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "NEWS_CHANNEL_TAG", config);
	}

	public static String loadChannelConfig() {

		// This default is used only while nothing has been saved under NEWS_CHANNEL_TAG.
		return PrefsUtil.getString(BaseApplication.getAppContext(), "NEWS_CHANNEL_TAG", "baidu_my_生活_养生_娱乐_母婴_游戏_汽车_科技;baidu_recommend_图集_搞笑_体育_时尚_女人_动漫_文化_手机;uc_my_生活_养生_娱乐_科技_历史_星座_美食_汽车;uc_recommend_体育_健身_商业_美文_数码_收藏_职场_科学探索_游戏_互联网_时尚_图片_旅游_电影;");
	}

	public static List<String> getUcMyChannels() {
		String config = loadChannelConfig();
		String myChannelStr = extractSection(config, "uc_my_");
		return splitChannels(myChannelStr);
	}

	public static List<String> getUcRecommendChannels() {
		String config = loadChannelConfig();
		String recommendChannelStr = extractSection(config, "uc_recommend_");
		return splitChannels(recommendChannelStr);
	}

	public static List<String> getBaiduMyChannels() {
		String config = loadChannelConfig();
		String myChannelStr = extractSection(config, "baidu_my_");
		return splitChannels(myChannelStr);
	}

	public static List<String> getBaiduRecommendChannels() {
		String config = loadChannelConfig();
		String recommendChannelStr = extractSection(config, "baidu_recommend_");
		return splitChannels(recommendChannelStr);
	}

	/**
	 * Returns the text between the first occurrence of prefix and the next ';'. For example,
	 * "baidu_my_A_B;uc_my_C;" with "baidu_my_" gives "A_B". Returns null if prefix is absent, if
	 * no ';' follows it, or if config is null.
	 */
	public static String extractSection(String config, String prefix) {
		try {
			if (config.contains(prefix)) {
				String section = config.substring(config.indexOf(prefix)
						+ prefix.length());
				return section.substring(0, section.indexOf(";"));
			}
		} catch (Exception e) {

		}
		return null;
	}

	public static List<String> splitChannels(String section) {
		List<String> result = new ArrayList<String>();
		// A single channel "A" gives [A], and "A_B" gives [A, B]. The result is always a new
		// mutable list, never null.
		if (!TextUtils.isEmpty(section)) {
			String[] channels = section.split("_");
			for (String channel : channels) {
				result.add(channel);
			}
		}
		return result;
	}
}
