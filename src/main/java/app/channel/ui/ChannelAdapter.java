/*
 * Creates list row holders for a channel feed from an integer view type: article layouts, the
 * adapter's own ad cards, the top ad row and a video player. onCreateSpecialHolder builds the
 * holder through createHolderByType and binds the adapter's channel item to it before returning
 * it. The ad and video holders read the activity, channel and mode fields that this class inherits
 * from ArticleListAdapter. The video case also keeps its holder in videoPlayer.
 */
package app.channel.ui;

import android.view.ViewGroup;

import app.ad.card.NewsBigPicAd;
import app.ad.card.NewsSmallPicAd;
import app.ad.card.NewsThreePicAd;
import app.ad.card.NewsVideoItem;
import app.news.collect.ChannelHolder;
import feed.card.ArticleListAdapter;
import feed.card.ArticleStyle4ViewHolder;
import feed.card.ArticleStyle5ViewHolder;
import feed.card.ArticleStyle6ViewHolder;
import feed.card.CenterFrameViewHolder;
import feed.card.CenterImageViewHolder;
import feed.card.LargeImageViewHolder;
import feed.card.LeftImageViewHolder;
import feed.card.RightImageViewHolder;
import app.news.card.ArticleVideoHolder;

public class ChannelAdapter extends ArticleListAdapter {


    /**
     * Unknown types, for example 7 or 999, fall through to the default style 4 holder, so a
     * non-null holder is always returned.
     */
    private ChannelHolder createHolderByType(ViewGroup parent, int type) {
        switch (type) {
            case 1:
                return new RightImageViewHolder(parent, this, true);
            case 2:
                return new LeftImageViewHolder(parent, this, true);
            case 3:
                return new CenterFrameViewHolder(parent, this, true);
            case 4:
                return new ArticleStyle4ViewHolder(parent, this);
            case 5:
                return new ArticleStyle5ViewHolder(parent, this, true);
            case 6:
                return new ArticleStyle6ViewHolder(parent, this,true);
            case 10:
                return new LargeImageViewHolder(parent, this, true);
            case 27:
                return new CenterImageViewHolder(parent, this);

            // 自身广告类型
            case 111:
                // 大图广告
                return new NewsBigPicAd(parent, this, activity, channelKey, isVideoMode, isDetailMode);
            case 112:
                // 三图广告
                return new NewsThreePicAd(parent, this, activity, channelKey, isVideoMode, isDetailMode);
            case 113:
                // 左文右图小图广告
                return new NewsSmallPicAd(parent, this, activity, channelKey, isVideoMode, isDetailMode);
            case 114:
                //顶部天气广告位
                return new AdChannelViewHolder(parent);
            case 115:
                return new NewsVideoItem(parent);
            // Only one video holder is tracked: the previous one has its ad released before
            // videoPlayer is replaced by the new holder.
            case 1000:
                // 视频
                if (videoPlayer != null) {
                    videoPlayer.releaseAd();
                }
                videoPlayer = new ArticleVideoHolder(parent, type, itemId, videoList, channelItem, channelKey, listType,channelName);
                return videoPlayer;
            default:
                return new ArticleStyle4ViewHolder(parent, this);
        }
    }

    @Override
    public ChannelHolder onCreateSpecialHolder(ViewGroup parent, int viewType) {
        ChannelHolder holder = createHolderByType(parent, viewType);
        // Binding happens once, at creation, so every holder built here starts with the adapter's
        // current channel item.
        holder.bindData(channelItem);
        return holder;
    }

}
