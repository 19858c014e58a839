/*
 * Builds UC channel entity lists from the ChannelItem list fetched from the UC feed, keeping only
 * items whose id parses to a UcChannel whose label is among the configured "my" or "recommend"
 * names. addChannel splits items into the two groups and reorders each group by configuration
 * order. checkMyChannelsetRecommendChannel instead prunes an existing my-channel list and hands
 * every configured item it does not already hold to the recommend list, removing unwanted items
 * from the passed list as it goes. Entity names are always the UcChannel label, which is what all
 * name matching here compares.
 */
package com.lu.news.utils.channel;

import android.text.TextUtils;

import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.UcChannel;
import com.uc.application.infoflow.model.bean.channellist.ChannelItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * UC新闻频道工具类
 * 
 */
public class UcChannelUtils {

	/**
	 * 添加一个频道数据
	 * @param myTarget
	 * 需要添加的我的频道数据的目标集合
	 * @param recommendTarget
	 * 需要添加的推荐频道数据的目标集合
	 * @param items
	 *            原始频道集合
	 */
	public static void addChannel(List<ChannelItemEntity> myTarget,List<ChannelItemEntity> recommendTarget,List<ChannelItem> items) {
		List<String> myChannel = NewsChannelConfigUtils.getUcMyChannel();
		List<String> recommendChannel = NewsChannelConfigUtils.getUcRecommendChannel();
		
		ArrayList<ChannelItemEntity> tempMy = new ArrayList<ChannelItemEntity>(myChannel.size());
		ArrayList<ChannelItemEntity> tempRecommend = new ArrayList<ChannelItemEntity>(recommendChannel.size());
		
		//分类数据
		dataClassification(myChannel, recommendChannel, tempMy, tempRecommend, items);
		
		//根据用户设置的子栏目顺序做一次排序
		sort(myChannel, tempMy, myTarget);
		sort(recommendChannel, tempRecommend, recommendTarget);
	}
	
	/**
	 * UC频道数据分类
	 * @param myChannel
	 * 我的频道名字集合
	 * @param recommendChannel
	 * 推荐频道名字集合
	 * @param myTarget
	 * 需要添加的我的频道数据的目标集合
	 * @param recommendTarget
	 * 需要添加的推荐频道数据的目标集合
	 * @param items
	 * 原始频道集合
	 */
	private static void dataClassification(List<String> myChannel,List<String> recommendChannel,List<ChannelItemEntity> myTarget,List<ChannelItemEntity> recommendTarget,List<ChannelItem> items){
		// 数据分类填充
		for (ChannelItem item : items) {
			UcChannel channel = UcChannel.parse(item.getId());
			if (channel != null) {
				// A label configured in both lists goes to "my" only; items whose id does not
				// parse, or whose label is in neither list, are dropped.
				if (myChannel.contains(channel.getLabel())) {
					addChannel(myTarget, item, channel);
				}else if(recommendChannel.contains(channel.getLabel())){
					addChannel(recommendTarget, item, channel);
				}
			}
		}
	}
	
	/**
	 * 根据用户设置的子栏目顺序，将实体类添加到目标集合
	 * @param source 子栏目名字集合
	 * @param item 待排序的实体类集合
	 * @param target 目标集合
	 */
	private static void sort(List<String> source,List<ChannelItemEntity> item,List<ChannelItemEntity> target){
		// Null arguments leave target unchanged.
		if (source == null || item == null || target == null) {
			return;
		}
		
		for (String string : source) {
			if (!TextUtils.isEmpty(string)) {
				// Only the first entity per name is added, and names without an entity are
				// skipped; e.g. source [体育, 健身] with item [健身, 体育, 健身] gives target [体育, 健身].
				for (ChannelItemEntity temp : item) {
					if (string.equals(temp.getName())) {
						target.add(temp);
						break;
					}
				}
			}
		}
	}

	/**
	 * 检测我的频道，并且获取推荐频道，优先给我的频道
	 * @param _entities 我的频道集合
	 * @param target 推荐频道集合
	 * @param items 原始频道集合
	 */
	public static void checkMyChannelsetRecommendChannel(List<ChannelItemEntity> _entities, List<ChannelItemEntity> target, List<ChannelItem> items) {
		// This call also removes unparsed and unconfigured entries from items itself.
		List<ChannelItemEntity> recommendChannel = filterAndConvertItemEntityList(items);
		// 检测我的频道与新闻频道是否存在相同部分，如果存在，不添加，否则，删除
		Iterator<ChannelItemEntity> iterator = _entities.iterator();
		while (iterator.hasNext()) {
			ChannelItemEntity itemEntity = iterator.next();
			// isInclude removes the matched entity from recommendChannel, so a channel already in
			// _entities is not offered again as recommended. _entities must be non-null and must
			// allow removal.
			if (!isInclude(recommendChannel, itemEntity.getName())) {
				iterator.remove();
			}
		}

		// 添加所有新闻频道
		target.addAll(recommendChannel);
	}

	// 集合检测是否包含一个属性
	private static boolean isInclude(List<ChannelItemEntity> list, String key) {
		for (ChannelItemEntity channelItemEntity : list) {
			if (channelItemEntity.getName().equals(key)) {
				// Returning right after the removal means the for-each never calls next() again,
				// so no ConcurrentModificationException is raised; only the first entity with the
				// name is removed.
				list.remove(channelItemEntity); // 删除自身
				return true;
			}
		}
		return false;
	}

	// 过滤数据，并且将ChannelItem 集合转换成 List<ChannelItemEntity>
	private static List<ChannelItemEntity> filterAndConvertItemEntityList(List<ChannelItem> items) {
		ArrayList<ChannelItemEntity> newEntityList = new ArrayList<ChannelItemEntity>(items.size());
		
		List<String> myChannel = NewsChannelConfigUtils.getUcMyChannel();
		List<String> recommendChannel = NewsChannelConfigUtils.getUcRecommendChannel();

		// 删除不存在的数据
		Iterator<ChannelItem> iterator = items.iterator();
		while (iterator.hasNext()) {
			ChannelItem item = iterator.next();
			UcChannel channel = UcChannel.parse(item.getId());
			
			// Ids that UcChannel.parse cannot map are removed from the caller's list.
			if (channel == null) {
				iterator.remove();
				continue;
			}
			
			String label = channel.getLabel();
			if(recommendChannel.contains(label)|| myChannel.contains(label)){
				addChannel(newEntityList, item, channel);
			}else{
				iterator.remove();
			}
		}
		return newEntityList;
	}
	
	// 填充数据
	private static void addChannel(List<ChannelItemEntity> items, ChannelItem item, UcChannel channel){
		ChannelItemEntity temp = new ChannelItemEntity();
		// setName runs after copyChannelItem, so the entity's name is the UcChannel label, the
		// value that the config lists and sort compare against.
		temp.copyChannelItem(item);
		temp.setName(channel.getLabel());
		items.add(temp);
	}

	/**
	 * 获取默认栏目名字
	 */
	public static String getDefaultChannelName() {
		List<String> myChannels = NewsChannelConfigUtils.getUcMyChannel();
		if (myChannels != null && myChannels.size() > 0) {
			return myChannels.get(0);
		}
		// An empty string means no "my" channel is configured.
		return "";
	}
	
	/**
	 * 获取默认栏目
	 */
	public static UcChannel getDefaultChannel(){
		String name = getDefaultChannelName();
		if(!TextUtils.isEmpty(name)){
			// Unlike the Baidu version, no channel kind is excluded here; the method returns null
			// when no label matches.
			for (UcChannel c : UcChannel.values()) {
				if (name.equals(c.getLabel())) {
					return c;
				}
			}
		}
		return null;
	}
	
	/**
	 * 获取一个栏目，检测这个栏目是否存在，如果不存在，就获取默认的栏目 
	 * 
	 * @param channel 需要检测的栏目
	 */
	public static UcChannel getChannel(UcChannel channel) {
		// A null channel is returned as is.
		if(channel == null){
			return channel;
		}
		
		String label = channel.getLabel();
		
		List<String> myChannel = NewsChannelConfigUtils.getUcMyChannel();
		if(myChannel != null && myChannel.contains(label)){
			return channel;
		}
		
		List<String> recommendChannel = NewsChannelConfigUtils.getUcRecommendChannel();
		if(recommendChannel != null && recommendChannel.contains(label)){
			return channel;
		}
		
		// Falls back to the first configured "my" channel, or to null.
		return getDefaultChannel();
	}
}
