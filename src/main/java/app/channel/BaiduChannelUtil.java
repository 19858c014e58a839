/*
 * Turns the configured Baidu channel labels from ChannelConfig into ChannelItemEntity lists, and
 * keeps a chosen BaiDuChannel in line with that configuration. fillChannels is the shared path: it
 * matches each label against the BaiDuChannel constants that isHiddenVideoChannel does not
 * exclude, and appends one entity per match. syncBaiduChannels prunes a cached list against the
 * current config and passes the labels the cache lacks to fillChannels. validateBaiduChannel falls
 * back to findDefaultBaiduChannel, which uses the first "my" label.
 */
package app.channel;

import android.text.TextUtils;

import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Channel helpers for BaiduChannel.
 */
public class BaiduChannelUtil {

    /**
     * Appends to entityList and never clears it, following the order of channelStrList; a null or
     * empty list adds nothing. Labels that match no visible constant are dropped, and a repeated
     * label yields a repeated entity. Example: labels [A, B, A], where only A is a visible
     * constant's label, add two entities for A.
     */
    public static void fillChannels(List<ChannelItemEntity> entityList, List<String> channelStrList) {
        if (channelStrList == null || channelStrList.size() == 0) {
            return;
        }
        BaiDuChannel[] ss = BaiDuChannel.values();
        List<BaiDuChannel> channels = new ArrayList<BaiDuChannel>(ss.length);
        for (BaiDuChannel s : ss) {
            if (isHiddenVideoChannel(s)) {
                // Hide Baidu video channels.
            } else {
                channels.add(s);
            }
        }

        for (String label : channelStrList) {
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            for (BaiDuChannel channel : channels) {
                if (label.equals(channel.getLabel())) {
                    entityList.add(new ChannelItemEntity((Integer) channel.getValue(), channel.getLabel()));
                    break;
                }
            }
        }
    }

    public static void fillBaiduMyChannels(List<ChannelItemEntity> entityList) {
        fillChannels(entityList, ChannelConfig.getBaiduMyChannels());
    }

    public static void fillBaiduRecommendChannels(List<ChannelItemEntity> entityList) {
        fillChannels(entityList, ChannelConfig.getBaiduRecommendChannels());
    }

    /**
     * Removes cached categories that are no longer configured and fills
     * newCategories with the configured ones not yet cached.
     */
    public static void syncBaiduChannels(List<ChannelItemEntity> oldCategories,
                                         List<ChannelItemEntity> newCategories) {

        // With no cached categories nothing is pruned, and newCategories stays untouched even when
        // labels are configured.
        if (oldCategories == null || oldCategories.size() <= 0) {
            return;
        }
        // Both lists are fresh lists built by splitChannels, so removing consumed labels below
        // leaves the stored config unchanged.
        List<String> baiduRecommendChannelList = ChannelConfig.getBaiduRecommendChannels();
        List<String> baiduMyChannelList = ChannelConfig.getBaiduMyChannels();

        Iterator<ChannelItemEntity> iter = oldCategories.iterator();
        ChannelItemEntity channelItemEntity = null;
        String channelItemName = null;
        while (iter.hasNext()) {
            channelItemEntity = iter.next();
            channelItemName = channelItemEntity.getName();

            // Each cached name consumes one matching label, checked against recommend before my;
            // names found in neither list are dropped from the cache. Example: cache [A, X], my
            // [A, B] and recommend [C] leave the cache as [A], and below B and then C are appended
            // to newCategories.
            if (baiduRecommendChannelList.contains(channelItemName)) {
                baiduRecommendChannelList.remove(channelItemName);
            } else if (baiduMyChannelList.contains(channelItemName)) {
                baiduMyChannelList.remove(channelItemName);
            } else {
                iter.remove();
            }

        }

        // Remaining my labels are appended before remaining recommend labels.
        if (baiduMyChannelList.size() > 0) {
            fillChannels(newCategories, baiduMyChannelList);
        }

        if (baiduRecommendChannelList.size() > 0) {
            fillChannels(newCategories, baiduRecommendChannelList);
        }

    }

    /**
     * If current channel is hidden, return default channel.
     */
    public static BaiDuChannel validateBaiduChannel(final BaiDuChannel currentChannel) {
        // Returns null for null, and the same channel when its label is in either configured list.
        // Otherwise it returns the default, which can itself be null.
        if (currentChannel == null) {
            return currentChannel;
        }
        String label = currentChannel.getLabel();
        List<String> channelList = ChannelConfig.getBaiduMyChannels();

        if (channelList != null && channelList.contains(label)) {
            return currentChannel;
        }

        channelList = ChannelConfig.getBaiduRecommendChannels();

        if (channelList != null && channelList.contains(label)) {
            return currentChannel;
        }
        return findDefaultBaiduChannel();

    }

    /**
     * Returns the first visible constant whose label equals the first "my" label, or null when
     * that section is empty or no constant matches.
     */
    public static BaiDuChannel findDefaultBaiduChannel() {
        BaiDuChannel channel = null;

        String label = firstBaiduLabel();
        if (!TextUtils.isEmpty(label)) {
            BaiDuChannel[] baiDuChannels = BaiDuChannel.values();
            for (BaiDuChannel baiDuChannel : baiDuChannels) {
                if (isHiddenVideoChannel(baiDuChannel)) {
                    continue;
                }

                if (label.equals(baiDuChannel.getLabel())) {
                    return baiDuChannel;
                }
            }
        }

        return channel;

    }

    /**
     * Returns an empty string when the "my" section has no labels, which makes
     * findDefaultBaiduChannel return null.
     */
    public static String firstBaiduLabel() {
        String label = "";
        List<String> channelList = ChannelConfig.getBaiduMyChannels();
        if (channelList != null) {
            if (channelList.size() > 0) {
                label = channelList.get(0);
            }
        }
        return label;

    }

    /**
     * True for exactly the ten listed video constants, compared by identity; null and every other
     * constant give false.
     */
    public static boolean isHiddenVideoChannel(BaiDuChannel channel) {
        return channel == BaiDuChannel.RecommendVideo
                || channel == BaiDuChannel.ViewWordVideo
                || channel == BaiDuChannel.SocietyVideo
                || channel == BaiDuChannel.XiaoPinVideo
                || channel == BaiDuChannel.MoviesVideo
                || channel == BaiDuChannel.EntertainmentVideo
                || channel == BaiDuChannel.AFunnyGuyVideo
                || channel == BaiDuChannel.MusicVideo
                || channel == BaiDuChannel.GameVideo
                || channel == BaiDuChannel.AdorableVideo;
    }

}
