/*
 * Feed adapter that maps each item's view-type code to a view holder and binds an item by handing
 * it to that holder's setData. The setters store settings (activity, app name and logo, channel,
 * source tag, flags) that holders receive when they are constructed, so the setters must run
 * before holders are created. Subclasses may supply holders through createBaseVHStyle, with the
 * switch here as the fallback. Only the most recent quick-video insert holder is tracked, and
 * clear releases it together with the video list.
 */
package com.lu.news.uc.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.ads.adapter.ucnewsitem.AdUcNewsVHStyleBigPic;
import com.lu.news.ads.adapter.ucnewsitem.AdUcNewsVHStyleLocalTopad;
import com.lu.news.ads.adapter.ucnewsitem.AdUcNewsVHStyleSmallPic;
import com.lu.news.ads.adapter.ucnewsitem.AdUcNewsVHStyleThreeSmallPic;
import com.lu.news.ads.adapter.ucnewsitem.BaiDuNewsVideoVHStyle;
import com.lu.news.quickvideo.adapter.QuickVideoInsertUcVHStyle;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.view.practicalRecyclerview.AbstractAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimpleUcNewsAdapter extends AbstractAdapter<ArticleItemTypeEntity,BaseVHStyle> {
    /**
     * Stays -1 until setChannelQVId is called, and is handed to the quick-video holder when it is
     * built.
     */
    protected long channelQVId = -1;
    protected String appName;
    protected int appLogo;
    protected Activity activity;
    /**
     * The same list object is handed to the quick-video holder. clearData empties it, while clear
     * empties it and then sets the field to null, so a holder built after clear receives null.
     */
    protected List<VideoInfoEntity> listsVideo = new ArrayList<>();
    protected String fromTag;
    protected boolean isFromSecondPage;
    protected ChannelItemEntity channelItemEntity;
    protected boolean isShortCutStart;
    /**
     * The latest quick-video holder. When it is replaced or cleared, its subscriptions are dropped
     * first.
     */
    protected QuickVideoInsertUcVHStyle insertUcVHStyle;

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass hook gets the first chance, and a null return means the built-in switch
        // decides.
        BaseVHStyle baseVHStyle = createBaseVHStyle(parent,viewType);
        if(baseVHStyle==null){
            baseVHStyle = getBaseVHStyle(parent, viewType);
        }
        // Every holder, custom or built-in, gets fromTag, which the article styles use to choose
        // colors and placeholders.
        baseVHStyle.setFromTag(fromTag);
        return baseVHStyle;
    }

    private BaseVHStyle getBaseVHStyle(ViewGroup parent, int viewType) {
        BaseVHStyle baseVHStyle;
        // Any code not listed, for example 7, falls through to style 4.
        switch (viewType) {
            case 1://文 右图
                baseVHStyle = new UcNewsVHStyle1(parent, this);
                break;
            case 2:
                baseVHStyle = new UcNewsVHStyle2(parent, this);
                break;
            case 3:
                baseVHStyle = new UcNewsVHStyle3(parent, this);
                break;
            case 4:
                baseVHStyle = new UcNewsVHStyle4(parent, this);
                break;
            case 5:
                baseVHStyle = new UcNewsVHStyle5(parent, this);
                break;
            case 6:
                baseVHStyle = new UcNewsVHStyle6(parent, this);
                break;
            case 10://大图  图片上有文字标题
                baseVHStyle = new UcNewsVHStyle10(parent, this);
                break;
            case 1000://快视频插入
                // The previous quick-video holder is unsubscribed before a new one takes its
                // place, so only one stays subscribed.
                if (insertUcVHStyle != null) insertUcVHStyle.unsubscribeAll();
                insertUcVHStyle = new QuickVideoInsertUcVHStyle(parent, viewType,channelQVId, listsVideo,channelItemEntity, appName, appLogo, fromTag);
                // The click-position label is read at creation time, so
                // setUmCountVideoClickPosition must be called before this view type is first
                // created.
                insertUcVHStyle.setUmCountVideoClickPosition(videoClickPosition);
                baseVHStyle = insertUcVHStyle;
                break;
            case 113://广告 小图
                // The ad holders receive activity, appName and both flags as they stand at this
                // moment, and later setter calls do not reach them.
                baseVHStyle = new AdUcNewsVHStyleSmallPic(parent, this,activity, appName,isFromSecondPage,isShortCutStart);
                break;
            case 111://广告 大图
                baseVHStyle = new AdUcNewsVHStyleBigPic(parent, this,activity, appName,isFromSecondPage,isShortCutStart);
                break;
            case 112://广告 三个小图
                baseVHStyle = new AdUcNewsVHStyleThreeSmallPic(parent, this,activity, appName,isFromSecondPage,isShortCutStart);
                break;
            case 114://本地广告
                baseVHStyle = new AdUcNewsVHStyleLocalTopad(parent);
                break;
            case 115://百度 视频
                baseVHStyle = new BaiDuNewsVideoVHStyle(parent);
                break;
            case 27:
                baseVHStyle = new UcNewsVHStyle27(parent,this);
                break;
            default:
                baseVHStyle = new UcNewsVHStyle4(parent,this);
                break;
        }
        return baseVHStyle;
    }

    /**
     * Returns null by default. An override returns its own holder, or null for codes it leaves to
     * the built-in switch.
     */
    protected BaseVHStyle createBaseVHStyle(ViewGroup parent, int viewType) {
        return null;
    }


    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        // Any exception from setData is logged, and the holder keeps whatever it already showed.
        try {
            // A failure inside setData is caught here, so one bad item does not stop the list from
            // binding.
            holder.setData(get(position));
        } catch (Exception e) {
            Log.e("SimpleUcNewsAdapter", "bind failed at position " + position, e);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    public void setChannelQVId(long channelQVId) {
        this.channelQVId = channelQVId;
    }

    public long getChannelQVId() {
        return channelQVId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppLogo(int appLogo) {
        this.appLogo = appLogo;
    }

    public void setFromSecondPage(boolean fromSecondPage) {
        isFromSecondPage = fromSecondPage;
    }

    public void setChannelItemEntity(ChannelItemEntity channelItemEntity) {
        this.channelItemEntity = channelItemEntity;
    }

    public void setShortCutStart(boolean shortCutStart) {
        isShortCutStart = shortCutStart;
    }

    private void cleaVideoList(){
        if(listsVideo!=null){
            listsVideo.clear();
        }
    }

    /**
     * Full teardown: the base data, the video list and the quick-video holder's subscriptions are
     * all released.
     */
    @Override
    public void clear() {
        super.clear();
        cleaVideoList();
        listsVideo = null;
        if(insertUcVHStyle!=null){
            insertUcVHStyle.unsubscribeAll();
            insertUcVHStyle = null;
        }
    }

    /**
     * Only empties the data and the video list, and keeps the list object and the quick-video
     * holder for reuse.
     */
    @Override
    public void clearData() {
        super.clearData();
        cleaVideoList();
    }

    /**
     * Must be set before the quick-video holder is created, because it is copied into that holder
     * at construction.
     */
    String videoClickPosition ;
    public void setUmCountVideoClickPosition(String videoClickPosition) {
        this.videoClickPosition = videoClickPosition;
    }
}
