/*
 * Turns a list of article entities into feed rows. onNewCreateViewHolder first asks the
 * onCreateSpecialHolder hook and falls back to the view-type switch in createDefaultHolder; it
 * then gives the holder the current channelName. onNewBindViewHolder passes each item to its
 * holder's setData. The configuration fields are filled through the setters and read when holders
 * are built, so they must be set before the list creates rows. The adapter keeps at most one video
 * holder in videoPlayer, and it empties videoList on pause and drops it on destroy.
 */
package feed.card;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;

import java.util.ArrayList;
import java.util.List;

import app.ad.card.NewsVideoItem;
import app.ad.card.NewsBigPicAd;
import app.ad.card.NewsChannelAd;
import app.ad.card.NewsSmallPicAd;
import app.ad.card.NewsThreePicAd;
import app.news.collect.ChannelHolder;
import app.news.card.ArticleVideoHolder;

/***
 * 卡片adapter
 */
public class ArticleListAdapter extends AbstractAdapter<ArticleItemTypeEntity, ChannelHolder> {

    /** 是否是视频模式 */
    public boolean isVideoMode;
    /**
     * Handed to the video holder and to the picture ad holders for types 111, 112 and 113 when
     * they are constructed.
     */
    public String channelKey;
    /**
     * Read by createDefaultHolder only when it builds the video holder.
     */
    public int listType;
    /**
     * The most recently created video holder. Its ad is released when a newer one replaces it and
     * when the adapter is destroyed.
     */
    public ArticleVideoHolder videoPlayer;
    public ChannelItemEntity channelItem;
    /***
     * 传给视频卡片的 id;
     */
    public long itemId = -1;
    /***
     * 视频列表;
     */
    public List<VideoInfoEntity> videoList = new ArrayList<>();
    /**
     * Given only to the picture ad holders. If setActivity has not been called by the time one of
     * those rows is created, that holder receives null.
     */
    public Activity activity;
    public boolean isDetailMode;
    public String channelName;
    /**
     * Passed through setPosition to each new video holder.
     */
    public String playTag;

    /**
     * 清空视频列表;
     */
    public final void clearVideoList() {
        // The null check matters after onDestroy, which sets videoList to null, so a later onPause
        // does not throw.
        if (videoList != null) {
            videoList.clear();
        }
    }

    /**
     * Maps a view type code to a new holder on every call. Most article and picture-ad holders
     * receive this adapter, and the article holders read its header count when they place their
     * divider.
     */
    public final ChannelHolder createDefaultHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 10:  //大图
                return new LargeImageViewHolder(parent, this);
            case 27:  //居中图
                return new CenterImageViewHolder(parent, this);
            case 1000:  //视频
                // The previous video holder's ad is released before the field is pointed at the
                // new holder, so only the newest video holder stays tracked.
                if (videoPlayer != null) {
                    videoPlayer.releaseAd();
                }
                videoPlayer = new ArticleVideoHolder(parent, viewType, this.itemId, videoList, channelItem,
                    channelKey, this.listType, this.channelName);
                videoPlayer.setPosition(playTag);
                return videoPlayer;
            case 1:  //右图
                return new RightImageViewHolder(parent, this);
            case 2:  //左图
                return new LeftImageViewHolder(parent, this);
            case 3:  //带框大图
                return new CenterFrameViewHolder(parent, this);
            case 4:
                return new ArticleStyle4ViewHolder(parent, this);
            case 5:
                return new ArticleStyle5ViewHolder(parent, this);
            case 6:
                return new ArticleStyle6ViewHolder(parent, this);
            case 111:
                return new NewsBigPicAd(
                    parent, this, activity, channelKey, isVideoMode, isDetailMode);
            case 112:
                return new NewsThreePicAd(
                    parent, this, activity, channelKey, isVideoMode, isDetailMode);
            case 113:
                return new NewsSmallPicAd(
                    parent, this, activity, channelKey, isVideoMode, isDetailMode);
            case 114:
                // These two holders take only the parent. The only adapter setting they get is
                // channelName, which onNewCreateViewHolder applies afterwards.
                return new NewsChannelAd(parent);
            case 115:
                return new NewsVideoItem(parent);
            // Unknown or unmapped types still get a holder, so createDefaultHolder never returns null.
            default: //其他不可映射的类型
                return new ArticleStyle4ViewHolder(parent, this);
        }
    }

    /**
     * This base version returns null, so every view type goes to createDefaultHolder. A subclass
     * returns a non-null holder to take over a type.
     */
    public ChannelHolder onCreateSpecialHolder(ViewGroup parent, int viewType) {
        return null;   //供子类继承的方法
    }

    @Override
    public void onNewBindViewHolder(final ChannelHolder holder, final int position) {
        // Any exception thrown by binding is logged, and the row keeps whatever it showed before.
        try {
            holder.setData(getItem(position));
        } catch (Exception e) {
            Log.e("ArticleListAdapter", "bind failed at position " + position, e);
        }
    }

    @Override
    public ChannelHolder onNewCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The subclass hook is asked first. createDefaultHolder runs only when the hook returns null.
        ChannelHolder result = onCreateSpecialHolder(parent, viewType);
        if (result == null) {
            result = createDefaultHolder(parent, viewType);
        }
        // Each holder, from either source, gets the current channelName. The article holders
        // compare it with fixed channel strings to choose their colors.
        result.setChannelName(channelName);
        return result;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setListType(int type) {
        listType = type;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setChannelItem(ChannelItemEntity channelItem) {
        this.channelItem = channelItem;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setVideoMode(boolean videoMode) {
        isVideoMode = videoMode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDetailMode(boolean detailMode) {
        isDetailMode = detailMode;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, and then the video list and the tracked video holder are
        // dropped. Any video row created after this would receive a null videoList.
        super.onDestroy();
        clearVideoList();
        videoList = null;
        if (videoPlayer != null) {
            videoPlayer.releaseAd();
            videoPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only empties the video list. The tracked video holder and its ad are kept until
        // onDestroy.
        clearVideoList();
    }
}
