/*
 * Builds UC channel lists from the channels the UC feed supplies. It keeps only items whose id
 * parses to a UcChannel with a label in the stored "my" or "recommend" configuration.
 * addChannelEntity is the shared step: it copies a ChannelItem into an entity renamed to the
 * UcChannel label, so later name matching compares against configured labels. loadChannelLists
 * classifies the feed and then reorders it by config, retainChannels reconciles a current list
 * with what is available, and validateUcChannel falls back to the first "my" label through
 * findDefaultUcChannel.
 */
package app.channel;

import android.text.TextUtils;

import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.UcChannel;
import com.uc.application.infoflow.model.bean.channellist.ChannelItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Channel helpers for UcChannel.
 */
public class UcChannelUtil {

	/**
	 * Results are appended to myItems and recommendItems in configured order, not feed order.
	 * Example: feed [B, A] with my config [A, B] gives myItems [A, B].
	 */
	public static void loadChannelLists(List<ChannelItemEntity> myItems,
			List<ChannelItemEntity> recommendItems,
			List<ChannelItem> allChannels) {
		List<String> myChannelList = ChannelConfig.getUcMyChannels();
		List<String> recommendChannelList = ChannelConfig
				.getUcRecommendChannels();
		List<ChannelItemEntity> myChannelItems = new ArrayList<ChannelItemEntity>(
				myChannelList.size());
		List<ChannelItemEntity> recommendChannelItems = new ArrayList<ChannelItemEntity>(
				recommendChannelList.size());
		classifyChannels(myChannelList, recommendChannelList, myChannelItems,
				recommendChannelItems, allChannels);
		collectMatchingEntities(myChannelList, myChannelItems, myItems);
		collectMatchingEntities(recommendChannelList, recommendChannelItems,
				recommendItems);
	}

	public static void classifyChannels(List<String> myChannelList,
			List<String> recommendChannelList,
			List<ChannelItemEntity> myChannelItems,
			List<ChannelItemEntity> recommendChannelItems,
			List<ChannelItem> allChannels) {
		// Ids that parse to no UcChannel are skipped, and a label found in both lists goes to my
		// only; entities keep feed order.
		for (ChannelItem allChannel : allChannels) {
			UcChannel ucChannel = UcChannel.parse(allChannel.getId());
			if (ucChannel != null) {
				if (myChannelList.contains(ucChannel.getLabel())) {

					addChannelEntity(myChannelItems, allChannel, ucChannel);

				} else if (recommendChannelList.contains(ucChannel.getLabel())) {
					addChannelEntity(recommendChannelItems, allChannel,
							ucChannel);
				}
			}
		}
	}

	public static void collectMatchingEntities(List<String> channelList,
			List<ChannelItemEntity> sourceItems,
			List<ChannelItemEntity> targetItems) {
		if (channelList == null || sourceItems == null || targetItems == null) {
			return;
		}

		// Walks channelList in order and adds the first source entity with each name. Names
		// without an entity are skipped, and a repeated name adds the same entity again.
		for (String channelName : channelList) {
			if (TextUtils.isEmpty(channelName)) {
				continue;
			}
			for (ChannelItemEntity channelItem : sourceItems) {
				if (channelName.equals(channelItem.getName())) {
					targetItems.add(channelItem);
					break;
				}
			}
		}
	}

	/**
	 * Keeps the current channels that are still available and adds the
	 * remaining available ones to realChannels.
	 */
	public static void retainChannels(List<ChannelItemEntity> currentChannels,
			List<ChannelItemEntity> realChannels,
			List<ChannelItem> allChannels) {
		// filterChannels also removes unknown and unconfigured items from allChannels itself, so
		// the caller's list shrinks.
		List<ChannelItemEntity> newChannels = filterChannels(allChannels);
		Iterator<ChannelItemEntity> iter = currentChannels.iterator();
		ChannelItemEntity entity = null;
		while (iter.hasNext()) {
			entity = iter.next();
			// removeByName consumes the matching available entity, so afterwards newChannels holds
			// only channels the current list lacks. Example: current [A, Z] with available [A, B]
			// leaves current as [A] and appends B to realChannels.
			if (!removeByName(newChannels, entity.getName())) {
				iter.remove();
			}
		}

		realChannels.addAll(newChannels);
	}

	public static List<ChannelItemEntity> filterChannels(
			List<ChannelItem> allChannels) {

		List<ChannelItemEntity> channelItemEntities = new ArrayList<ChannelItemEntity>(
				allChannels.size());
		List<String> myChannelList = ChannelConfig.getUcMyChannels();
		List<String> recommendChannelList = ChannelConfig
				.getUcRecommendChannels();

		// An explicit iterator is needed because items are removed from allChannels during the
		// walk.
		Iterator<ChannelItem> iter = allChannels.iterator();
		while (iter.hasNext()) {
			ChannelItem temp = iter.next();
			UcChannel ucChannel = UcChannel.parse(temp.getId());
			if (ucChannel == null) {
				iter.remove();
				continue;
			}

			String channelName = ucChannel.getLabel();

			if (recommendChannelList.contains(channelName)
					|| myChannelList.contains(channelName)) {
				addChannelEntity(channelItemEntities, temp, ucChannel);
			} else {

				iter.remove();
			}

		}
		return channelItemEntities;
	}

	/**
	 * If current channel is hidden, return default channel.
	 */
	public static UcChannel validateUcChannel(final UcChannel currentChannel) {
		if (currentChannel == null) {
			return currentChannel;
		}
		String label = currentChannel.getLabel();
		List<String> channelList = ChannelConfig.getUcMyChannels();
		if (channelList != null && channelList.contains(label)) {
			return currentChannel;
		}

		channelList = ChannelConfig.getUcRecommendChannels();
		if (channelList != null && channelList.contains(label)) {
			return currentChannel;
		}
		return findDefaultUcChannel();

	}

	/**
	 * Removes only the first entity with this name; returning right after the removal keeps the
	 * for-each from touching the modified list.
	 */
	public static boolean removeByName(List<ChannelItemEntity> channelList,
			String channelName) {
		for (ChannelItemEntity temp : channelList) {
			if (temp.getName().equals(channelName)) {
				channelList.remove(temp);
				return true;
			}
		}
		return false;

	}

	public static void addChannelEntity(List<ChannelItemEntity> entityList,
			ChannelItem channelItem, UcChannel ucChannel) {
		ChannelItemEntity entity = new ChannelItemEntity();
		entity.copyChannelItem(channelItem);
		// Overwrites the copied name with the enum label, which every name comparison in this
		// class relies on.
		entity.setName(ucChannel.getLabel());
		entityList.add(entity);

	}

	/**
	 * Unlike the Baidu lookup, no channels are excluded here. Returns the first constant whose
	 * label equals the first my label, or null.
	 */
	public static UcChannel findDefaultUcChannel() {

		UcChannel channel = null;

		String label = firstUcLabel();
		if (!TextUtils.isEmpty(label)) {
			UcChannel[] ucChannels = UcChannel.values();
			for (UcChannel ucChannel : ucChannels) {

				if (label.equals(ucChannel.getLabel())) {
					channel = ucChannel;
					return channel;
				}
			}
		}
		return channel;

	}

	/**
	 * Returns an empty string when the UC "my" section has no labels.
	 */
	public static String firstUcLabel() {
		String label = "";
		List<String> channelList = ChannelConfig.getUcMyChannels();
		if (channelList != null) {
			if (channelList.size() > 0) {
				label = channelList.get(0);
			}

		}
		return label;

	}

}
