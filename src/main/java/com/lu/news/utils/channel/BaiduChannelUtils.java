/*
 * Turns the Baidu channel names stored by NewsChannelConfigUtils into ChannelItemEntity lists and
 * resolves BaiDuChannel constants against them. Each call re-reads the configuration and matches
 * the names to the labels of non-video BaiDuChannel constants, dropping names that match none.
 * checkMyChannelSetRecommendChannel prunes a saved list and appends only the configured names that
 * list lacks. getChannel falls back to the first configured "my" name when a channel is no longer
 * configured.
 */
package com.lu.news.utils.channel;

import android.text.TextUtils;

import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 百度频道工具类
 * 
 */
public class BaiduChannelUtils {
	/**
	 * 添加我的频道
	 * 
	 * @param target
	 *            目标集合
	 */
	public static void addMyChannel(List<ChannelItemEntity> target) {
		// Entities are appended in configuration order, after whatever target already holds.
		addChannel(target, NewsChannelConfigUtils.getBaiduMyChannel());
	}

	/**
	 * 添加推荐频道
	 * 
	 * @param target
	 *            目标集合
	 */
	public static void addRecommendChannel(List<ChannelItemEntity> target) {
		addChannel(target, NewsChannelConfigUtils.getBaiduRecommendChannel());
	}

	/**
	 * 检测原来的频道，删除配置中不存在的频道，并将配置中剩余的我的频道和推荐频道添加到目标集合
	 * 
	 * @param _entities
	 *            原来的频道
	 * @param target
	 *            目标集合
	 */
	public static void checkMyChannelSetRecommendChannel(List<ChannelItemEntity> _entities, List<ChannelItemEntity> target) {
		// A null or empty saved list adds nothing to target, not even the configured channels.
		if (_entities != null && _entities.size() > 0) {
			List<String> recommendChannel = NewsChannelConfigUtils.getBaiduRecommendChannel();
			List<String> myChannel = NewsChannelConfigUtils.getBaiduMyChannel();

			// 使用迭代器来删除对象
			Iterator<ChannelItemEntity> iterator = _entities.iterator();
			while (iterator.hasNext()) {
				ChannelItemEntity itemEntity = iterator.next();
				String name = itemEntity.getName();
				// Each match is crossed off the config copies, which are fresh mutable lists from
				// toList, so only names absent from the saved list remain to be added. A name in
				// both lists is crossed off the recommend list only. A repeated saved name finds
				// nothing left to cross off and is removed: with the default config, saved [生活,
				// 生活] keeps only the first.
				if (recommendChannel.contains(name)) {
					recommendChannel.remove(name);
				} else if (myChannel.contains(name)) {
					myChannel.remove(name);
				} else {
					iterator.remove();
				}
			}

			// 添加剩余数据
			if (myChannel.size() > 0) {
				addChannel(target, myChannel);
			}

			if (recommendChannel.size() > 0) {
				addChannel(target, recommendChannel);
			}
		}
	}

	// 将数据类型填充到集合里面
	private static void addChannel(List<ChannelItemEntity> target, List<String> list) {
		if (list == null || list.size() == 0) {
			return;
		}

		// 获取所有 ChannelItem 过滤视频栏目
		BaiDuChannel[] items = BaiDuChannel.values();
		List<BaiDuChannel> itemList = new ArrayList<BaiDuChannel>(items.length);
		for (BaiDuChannel channel : items) {
			// Video constants are excluded, so a configured name that matches only a video label
			// is skipped.
			if (!isVideoChannel(channel)) {
				itemList.add(channel);
			}
		}

		// 循环填充数据
		for (String item : list) {
			if (TextUtils.isEmpty(item)) {
				continue;
			}
			for (BaiDuChannel c : itemList) {
				// The first non-video constant whose label equals the name wins; getValue() is
				// cast to Integer, which throws ClassCastException for any other type.
				if (item.equals(c.getLabel())) {
					target.add(new ChannelItemEntity((Integer) c.getValue(), c.getLabel()));
					break;
				}
			}
		}
	}

	// 判断是否是视频频道
	private static boolean isVideoChannel(BaiDuChannel target) {
		return target == BaiDuChannel.RecommendVideo 
				|| target == BaiDuChannel.ViewWordVideo 
				|| target == BaiDuChannel.SocietyVideo 
				|| target == BaiDuChannel.XiaoPinVideo
				|| target == BaiDuChannel.MoviesVideo 
				|| target == BaiDuChannel.EntertainmentVideo 
				|| target == BaiDuChannel.AFunnyGuyVideo
				|| target == BaiDuChannel.MusicVideo 
				|| target == BaiDuChannel.GameVideo 
				|| target == BaiDuChannel.AdorableVideo;
	}

	/**
	 * 获取默认栏目名字
	 */
	public static String getDefaultChannelName() {
		// Returns "" when no "my" channel is configured; getDefaultChannel treats that as having
		// no default.
		List<String> myChannels = NewsChannelConfigUtils.getBaiduMyChannel();
		if (myChannels != null && myChannels.size() > 0) {
			return myChannels.get(0);
		}
		return "";
	}
	
	/**
	 * 获取默认栏目
	 */
	public static BaiDuChannel getDefaultChannel(){
		String name = getDefaultChannelName();
		if(!TextUtils.isEmpty(name)){
			for (BaiDuChannel  c : BaiDuChannel.values()) {
				if (!isVideoChannel(c) && name.equals(c.getLabel())) {
					return c;
				}
			}
		}
		// Also null when the first name matches no non-video label.
		return null;
	}

	/**
	 * 获取一个栏目，检测这个栏目是否存在，如果不存在，就获取默认的栏目
	 */
	public static BaiDuChannel getChannel(BaiDuChannel channel) {
		// A null channel is passed straight back.
		if(channel == null){
			return channel;
		}
		
		String label = channel.getLabel();
		
		List<String> myChannel = NewsChannelConfigUtils.getBaiduMyChannel();
		if(myChannel != null && myChannel.contains(label)){
			return channel;
		}
		
		List<String> recommendChannel = NewsChannelConfigUtils.getBaiduRecommendChannel();
		if(recommendChannel != null && recommendChannel.contains(label)){
			return channel;
		}
		
		// Unconfigured channels resolve to the default, which itself may be null.
		return getDefaultChannel();
	}
}
