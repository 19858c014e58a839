/*
 * Shows one video card in a mixed news list. It binds a video item directly, or, when viewType is
 * 1000, picks the video at the article item's insert count from a list that the ad loader fills.
 * setData first sets title, subtitle and divider colours by channelName, then either binds at once
 * or asks adManager to load more, and adLoadListener binds once the list grows past the insert
 * count. A click either lets the video's own click data handle it and reports the position, or
 * opens VideoPlayActivity with a NewsMessage built from the video.
 */
package app.news.card;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.entity.NewsMessage;
import com.lu.news.quickvideo.activity.VideoPlayActivity;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.readmode.ReadModeManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ParamKeys;
import com.lu.view.practicalRecyclerview.ItemType;
import app.image.ImageLoaderProxy;
import app.readmode.ReadModeColors;
import app.news.ad.layout.NewsDetailHelper;
import app.news.adloader.AdLoaderHolder;
import app.channel.callback.ListChangeCallback;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import news.util.NewsHelper;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import app.stat.AppTypeChecker;
import app.util.Logger;

/**
 * 新闻详情页 视频样式
 */
public class ArticleVideoHolder extends ChannelHolder {

    /**
     * Clickable video area. It is hidden at construction in the viewType 1000 mode and shown by
     * bindVideo once a video is available.
     */
    public RelativeLayout videoContent;
    public ArticleItemTypeEntity articleItem;//混排新闻实体
    public ImageView coverImage;//视频封面
    public TextView durationText; //播放时长
    /**
     * Set only in the viewType 1000 mode. The caller's list object is kept by reference, so the
     * caller and adLoadListener work on the same list.
     */
    public List<VideoInfoEntity> videoList;//视频实体列表
    /**
     * Static, so one flag serves every holder of this class. It is passed to a load made with an
     * empty list and set to false right after.
     */
    public static boolean firstLoad = true;//首次加载广告标志
    //baidu新闻频道id
    public int channelId;
    /**
     * The value 1000 turns on the insert mode that uses videoList and adManager. Any other value
     * leaves both of them null.
     */
    public int viewType;

    /**
     * Created only in the viewType 1000 mode, and destroyed by releaseAd.
     */
    public AdLoaderHolder adManager;

    public ChannelItemEntity channelItem;

    public String fromTag;

    public String appName;

    public int appLogo;

    /**
     * Set through setPosition. reportPosition sends nothing while this is null or empty.
     */
    public String position;

    /**
     * Receives loaded videos from adManager. When clear is true the list content is replaced,
     * otherwise the new videos are appended. It then binds the video at the article's insert count
     * if the list now reaches it. For example, with insert count 2, a list grown to 3 binds index
     * 2, while a list of 2 binds nothing.
     */
    public ListChangeCallback adLoadListener = new ListChangeCallback() {
        @Override
        public void onListChanged(List oldList, List newList, boolean clear) {

            // Null or empty results leave videoList untouched, so an empty load binds nothing.
            if(videoList!=null&&newList!=null&&!newList.isEmpty()){

                if(clear) {
                    videoList.clear();
                    videoList.addAll(newList);
                }else{
                    videoList.addAll(newList);
                }

                // articleItem is only set in setData, so a callback that arrives before setData
                // just stores the videos.
                if(articleItem!=null&&videoList.size()>articleItem.getInsertCount()){
                    bindVideo(videoList.get(articleItem.getInsertCount()));
                }
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }
    };



    /**
     * The long channelName is used only to map channelId. The channelName compared in setData is
     * the inherited field, not this parameter.
     */
    public ArticleVideoHolder(ViewGroup parent,int viewType,long channelName,List<VideoInfoEntity> videoList,
                              ChannelItemEntity channelEntity, String appname, int applogo,
                              String fromTag) {
        super(parent, R.layout.item_ucnews_style27);
        videoContent = (RelativeLayout) findView(R.id.rlVideoContent);
        dividerView = (ImageView) findView(R.id.ivLine);
        titleView = (TextView) findView(R.id.tvTitle);
        durationText = (TextView) findView(R.id.tvPlayDuration);
        coverImage = (ImageView) findView(R.id.ivCenter);
        subtitleView = (TextView) findView(R.id.tvBottomDescr);

        this.viewType = viewType;
        this.channelItem = channelEntity;
        this.appLogo = applogo;
        this.appName = appname;
        this.fromTag = fromTag;

        // Resolved here so that the extras built in setData carry the mapped channel id.
        this.channelId = NewsHelper.mapBaiduChannel(channelItem,channelName);
        if (BaseApplication.isInitialized()) {
            Logger.info("插入 百度 视频频道id：" + channelId + "频道名称：" + BaiDuChannel.parse(channelId).getLabel() );
        }
        // In this mode the card stays hidden until a video is bound. The cast requires the parent
        // view's context to be an Activity, or construction throws ClassCastException.
        if(viewType==1000){
            this.videoList = videoList;
            videoContent.setVisibility(View.GONE);
            adManager = new AdLoaderHolder(4, (Activity) itemView.getContext());
        }

    }

    @Override
    public void setData(ItemType item) {


        // News-tab and weather-banner cards follow the read-mode theme, with a fixed grey subtitle
        // at night. Calendar cards use fixed colours, and other channels keep the layout's
        // colours.
        if("from_table_news".equals(channelName)||AppTypeChecker.isWeatherBanner()) {
            ThemeHelper.applyColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView);
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, subtitleView);
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ThemeHelper.applyTextColor(R.color.color_808080, subtitleView);
            }
        }else if("from_table_calendar".equals(channelName)){
            ThemeHelper.applyTextColor(R.color.color_333333,titleView);
            ThemeHelper.applyTextColor(R.color.color_999999,subtitleView);
            ThemeHelper.applyColor(R.color.color_e8e8e8,dividerView);
        }


        // A non-video item, or any item in the viewType 1000 mode, takes the insert path. On that
        // path only ArticleItemTypeEntity does work; other types return without binding.
        if(viewType==1000||!(item instanceof VideoInfoEntity)){
            if(item instanceof ArticleItemTypeEntity){
                articleItem = (ArticleItemTypeEntity) item;

                // Without videoList the article item is kept, but nothing is loaded or bound and
                // no click listener is set.
                if(videoList ==null){
                    return;
                }


                Map<String,Object> extras = new HashMap<>();
                extras.put(ParamKeys.baiDuChannelIdKey,channelId);
                extras.put(ParamKeys.coverClassNameKey, VideoInfoEntity.class.getName());

                // An empty list starts a load with the shared firstLoad flag. A list too short for
                // the insert count loads more with false, and otherwise the video at the insert
                // count is bound at once. For example, with insert count 3, a list of 3 videos
                // triggers a load, while a list of 4 binds index 3.
                if(videoList.isEmpty()){
                    adManager.load(firstLoad,extras,adLoadListener);
                    firstLoad = false;
                }else{
                    if(videoList.size()<=articleItem.getInsertCount()){
                        adManager.load(false,extras,adLoadListener);
                    }else {
                        bindVideo(videoList.get(articleItem.getInsertCount()));
                    }
                }



                // The listener is set again on every bind and rechecks the list size at click
                // time, so a click before the video has loaded does nothing.
                videoContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(videoList!=null&&videoList.size()>articleItem.getInsertCount()){
                            VideoInfoEntity insertVideoInfo = videoList.get(articleItem.getInsertCount());
                            // Videos that carry their own click data handle the click themselves,
                            // and only the position is reported. All other videos open
                            // VideoPlayActivity.
                            if(insertVideoInfo.getiBasicCPUData()!=null) {
                                insertVideoInfo.getiBasicCPUData().handleClick(view);
                                reportPosition();
                            }else{
                                // newsSourceType 3 and isShare true are fixed for every video
                                // opened from here. The author name and avatar are copied only
                                // when they are non-empty.
                                NewsMessage message = new NewsMessage();
                                message.title = insertVideoInfo.getTitle();
                                message.articleId = insertVideoInfo.getId();
                                message.reserveField = insertVideoInfo.getExtData();
                                message.newsSourceType = 3;
                                if (insertVideoInfo.getAuthor() != null) {

                                    if(!TextUtils.isEmpty(insertVideoInfo.getAuthor().getName())){
                                        message.resource =insertVideoInfo.getAuthor().getName();
                                    }
                                    if(!TextUtils.isEmpty(insertVideoInfo.getAuthor().getAvatar())) {
                                        message.resourceAvatar = insertVideoInfo.getAuthor().getAvatar();
                                    }
                                }
                                message.playCnt = insertVideoInfo.getPlayCnt();
                                message.isShare = true;
                                Intent intent = new Intent(itemView.getContext(),VideoPlayActivity.class);
                                intent.putExtra("from_tag",fromTag);
                                intent.putExtra("entity", message);
                                intent.putExtra("appName", appName);
                                intent.putExtra("applogo",appLogo);
                                // CLEAR_TOP together with SINGLE_TOP reuses an existing
                                // VideoPlayActivity in the task. The activities above it are
                                // finished and it receives the new intent, instead of a second
                                // copy being stacked.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // Called after all extras and flags are set, so an override can
                                // change any of them before the activity starts.
                                onPrepareIntent(intent);
                                itemView.getContext().startActivity(intent);
                                // The channel detail report is skipped when no channel entity was
                                // given.
                                if(channelItem != null) {
                                    NewsDetailHelper.reportChannelDetail(itemView.getContext(), channelItem.getName());
                                }
                            }
                        }
                    }
                });
            }
            // The insert path never falls through to the direct bind below.
            return;
        }
        VideoInfoEntity videoInfo = (VideoInfoEntity) item;
        bindVideo(videoInfo);

    }

    /**
     * Sends the stored position to analytics under the Position key. It is called only from the
     * click path that uses the video's own click data.
     */
    public final void reportPosition(){
        if(!TextUtils.isEmpty(position))
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Baidu_NewsChannel_Details" , "Position",position);
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Empty hook; subclasses override it to adjust the play intent.
     */
    public void onPrepareIntent(Intent intent){

    }

    /**
     * Fills the card from one video and makes it visible; null input leaves the previous content.
     * The subtitle is the author name when present, then two spaces and the relative publish time.
     * With no author it starts with the two spaces.
     */
    public final void bindVideo(VideoInfoEntity videoInfo) {
        if(videoInfo!=null) {
            if(videoContent.getVisibility()!= View.VISIBLE) {
                videoContent.setVisibility(View.VISIBLE);
            }
            titleView.setText(videoInfo.getTitle());
            durationText.setText(NewsUtils.formatDuration(videoInfo.getDuration()));
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(videoInfo.getCover(),coverImage, R.drawable.loading_video_default,R.drawable.loading_video_default);
            String nickName = "";
            if (videoInfo.getAuthor() != null&&!TextUtils.isEmpty(videoInfo.getAuthor().getName())) {
                nickName = videoInfo.getAuthor().getName();
            }
            subtitleView.setText(nickName);
        	subtitleView.append("  "+ NewsUtils.formatRelativeTime(itemView.getContext(), videoInfo.getPublicTime()));

            NewsUtils.applyUcTextSize(titleView);
        }
    }

    /**
     * Does nothing outside the viewType 1000 mode, where adManager is null.
     */
    public void releaseAd(){
        if(adManager !=null){
            adManager.destroy();
        }
    }



}
