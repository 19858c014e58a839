/*
 * Binds a list row that shows one video. The video is either a VideoInfoEntity passed in directly
 * or, for the 1000 view type, the entry at an article's insert count in a video list that the row
 * fills on demand through NewsRequestProxy. setData applies colours for the row's source, then
 * picks its path by entity type. Loaded pages arrive in multiItemDataListener, which updates the
 * list and draws the row once the index exists. A tap either goes to the item's third-party data
 * or starts VideoPlayActivity with a NewsMessage.
 */
package com.lu.news.quickvideo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.AppConstant;
import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.baidu.newsSourceControl.NewsRequestProxy;
import com.lu.news.entity.NewsMessage;
import com.lu.news.listener.MultiItemDataListener;
import com.lu.news.quickvideo.activity.VideoPlayActivity;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import news.util.NewsHelper;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.BaiDuChannel;
import com.lu.news.uc.utils.UcUtils;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.LogUtil;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 百度插入视频
 */
public class QuickVideoInsertUcVHStyle extends BaseVHStyle {
	private RelativeLayout rlVideoContent;
	private TextView tvPlayDuration;
	private ImageView ivCenter;
	private int appLogo;
	private String appName;
	private String from_tag;
	private ChannelItemEntity channelItemEntity;
	/**
	 * Holds the caller's list reference rather than a copy, so videos loaded here are shared with
	 * the caller and with every holder given the same list. It stays null unless viewType is 1000
	 * or the public field is assigned.
	 */
	public List<VideoInfoEntity> tempVideoList;
	private NewsRequestProxy newsRequestProxy;
	private final int PageSize = 10;
	/**
	 * The field is static and shared by all instances, so only the first load of an empty list
	 * asks for a refresh; every load after that appends.
	 */
	private static boolean isRefresh = true;
	private ArticleItemTypeEntity itemTypeEntity;
	private String videoClickPosition;
	private int viewType;
	/**
	 * 引用百度id变量
	 */
	private int BaiDuChannelId;

	public QuickVideoInsertUcVHStyle(ViewGroup parent, int viewType, long channelId,
			List<VideoInfoEntity> tempVideoList, ChannelItemEntity channelItemEntity, String appName, int appLogo) {
		this(parent, viewType, channelId, tempVideoList, channelItemEntity, appName, appLogo, null);
	}

	public QuickVideoInsertUcVHStyle(ViewGroup parent, int viewType, long channelId,
			List<VideoInfoEntity> tempVideoList, ChannelItemEntity channelItemEntity, String appName, int appLogo,
			String from_tag) {
		super(parent, R.layout.item_ucnews_style27);
		rlVideoContent = findView(R.id.rlVideoContent);
		ivLine = findView(R.id.ivLine);
		tvTitle = findView(R.id.tvTitle);
		tvPlayDuration = findView(R.id.tvPlayDuration);
		ivCenter = findView(R.id.ivCenter);
		tvBottomDescr = findView(R.id.tvBottomDescr);
		this.viewType = viewType;
		this.channelItemEntity = channelItemEntity;
		this.appLogo = appLogo;
		this.appName = appName;
		this.from_tag = from_tag;
		// 插入 百度 视频
		BaiDuChannelId = NewsHelper.mapBaiduChannel(channelItemEntity, channelId);
		if (BaseApplication.isDebug()) {
			LogUtil.i("插入 百度 视频频道id：" + BaiDuChannelId + "频道名称："
					+ BaiDuChannel.parse(BaiDuChannelId).getLabel());
		}
		// Only the 1000 type keeps the list and creates a request proxy, and its content area
		// starts hidden until setVideoData shows a video. The context is cast to Activity, so this
		// type must be created inside an Activity.
		if (viewType == 1000) {
			this.tempVideoList = tempVideoList;
			rlVideoContent.setVisibility(View.GONE);
			newsRequestProxy = new NewsRequestProxy(4, (Activity) itemView.getContext());

		}
	}

	@Override
	public void setData(ItemType entity) {
		// fromTag is the inherited value set by the adapter, separate from the from_tag field that
		// goes to the player. News and weather-banner rows use read-mode resources, with a fixed
		// grey description at night. Calendar rows use fixed colours, and any other source keeps
		// the layout's colours.
		if ("from_table_news".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {// 头条
			// 天气Banner和头条一样
			ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);
			ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
			ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvBottomDescr);
			if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {// 夜间模式
				ReadModeUtils.setTextColor(R.color.color_808080, tvBottomDescr);
			}
		} else if ("from_table_calendar".equals(fromTag)) {// 历史
			ReadModeUtils.setTextColor(R.color.color_333333, tvTitle);
			ReadModeUtils.setTextColor(R.color.color_999999, tvBottomDescr);
			ReadModeUtils.setBackgroundResource(R.color.color_e8e8e8, ivLine);
		}

		// Outside the 1000 type a VideoInfoEntity is drawn directly; the 1000 type renders only
		// articles, whose insert count selects the video.
		if (viewType != 1000 && entity instanceof VideoInfoEntity) {
			VideoInfoEntity videoInfoEntity = (VideoInfoEntity) entity;
			setVideoData(videoInfoEntity);
		} else if (entity instanceof ArticleItemTypeEntity) {
			itemTypeEntity = (ArticleItemTypeEntity) entity;
			// With no list there is nothing to load or show, and no click listener is attached.
			if (tempVideoList == null) {
				return;
			}
			// 每隔 几个item 换一个 视频
			Map<String, Object> headMap = new HashMap<String, Object>();
			headMap.put(AppConstant.NewsRequestKey.baiDuChannelId, BaiDuChannelId);
			headMap.put(AppConstant.NewsRequestKey.CoverClassName, VideoInfoEntity.class.getName());
			// Example with an insert count of 3: an empty list triggers the first load, a list of
			// size 3 requests another page because index 3 is missing, and a list of size 4 shows
			// element 3 at once.
			if (tempVideoList.isEmpty()) {
				// 首次进入加载数据
				newsRequestProxy.loadData(isRefresh, headMap, multiItemDataListener);
				isRefresh = false;
			} else {
				// 当列表中加载的数据条数 最小于插入视频的插入条数 前台加载
				if (tempVideoList.size() <= itemTypeEntity.getInsertCount()) {
					// 获取合理数据
					newsRequestProxy.loadData(false, headMap, multiItemDataListener);
				} else {
					setVideoData(tempVideoList.get(itemTypeEntity.getInsertCount()));
				}

			}
			// The listener rereads the list and the insert count at tap time, so a tap before the
			// needed video has loaded does nothing.
			rlVideoContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (tempVideoList != null && tempVideoList.size() > itemTypeEntity.getInsertCount()) {
						VideoInfoEntity entity = tempVideoList.get(itemTypeEntity.getInsertCount());
						// Items that carry third-party data handle the tap themselves, and only
						// those taps are counted through addUmCount.
						if (entity.getiBasicCPUData() != null) {// 三方广告
							entity.getiBasicCPUData().handleClick(v);
							addUmCount();
						} else {
							NewsMessage message = new NewsMessage();
							message.title = entity.getTitle();
							message.articleId = entity.getId();
							message.reserveField = entity.getExtData();
							message.newsSourceType = 3;
							if (entity.getAuthor() != null) {
								if (!TextUtils.isEmpty(entity.getAuthor().getName())) {
									message.resource = entity.getAuthor().getName();
								}
								if (!TextUtils.isEmpty(entity.getAuthor().getAvatar())) {
									message.resourceAvatar = entity.getAuthor().getAvatar();
								}
							}
							message.playCnt = entity.getPlayCnt();
							message.isShare = true;
							Intent i = new Intent(itemView.getContext(), VideoPlayActivity.class);
							i.putExtra("from_tag", from_tag);
							i.putExtra("entity", message);
							i.putExtra("appName", appName);
							i.putExtra("applogo", appLogo);
							// Together these flags reuse a VideoPlayActivity already in the task,
							// clearing any activities above it, instead of stacking another copy.
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							setIntent(i);
							itemView.getContext().startActivity(i);
							// 友盟统计来自uc的数据
							if (channelItemEntity != null) {
								UcUtils.ucNewsaddUMClickCount(itemView.getContext(), channelItemEntity.getName());
							}
						}
					}
				}
			});
		}
	}

	/**
	 * An empty hook that subclasses can override to change the intent; it runs after all extras
	 * and flags are set and just before the activity starts.
	 */
	protected void setIntent(Intent intent) {

	}

	/**
	 * 设置 视频数据
	 * 
	 * @param videoInfoEntity
	 */
	private void setVideoData(VideoInfoEntity videoInfoEntity) {
		if (videoInfoEntity == null) {
			return;
		}
		if (rlVideoContent.getVisibility() != View.VISIBLE) {
			rlVideoContent.setVisibility(View.VISIBLE);
		}
		tvTitle.setText(videoInfoEntity.getTitle());
		tvPlayDuration.setText(Utils.formatPlayHHMMSS(videoInfoEntity.getDuration()));
		LoadeImageProxy.obtain().loadImageCenterCrop(videoInfoEntity.getCover(), ivCenter,
				R.drawable.loading_video_default, R.drawable.loading_video_default);
		String name = "";
		if (videoInfoEntity.getAuthor() != null) {
			if (!TextUtils.isEmpty(videoInfoEntity.getAuthor().getName())) {
				name = videoInfoEntity.getAuthor().getName();
			}
		}
		tvBottomDescr.setText(name);
		// The description reads author name, two spaces, then the formatted publish time; without
		// an author name it begins with the spaces.
		tvBottomDescr.append("  " + Utils.changeTimeFormatShow(itemView.getContext(), videoInfoEntity.getPublicTime()));
		Utils.setTextSize(tvTitle);
	}

	/**
	 * 摧毁操作
	 */
	public void unsubscribeAll() {
		// Only the 1000 type has a proxy, so for other types this does nothing.
		if (newsRequestProxy != null) {
			newsRequestProxy.clearResource();
		}
	}

	// 各个广告 统计 添加字符串字段
	public void setUmCountVideoClickPosition(String videoClickPosition) {
		this.videoClickPosition = videoClickPosition;
	}

	private void addUmCount() {
		// Until setUmCountVideoClickPosition supplies a position, third-party taps are not
		// reported.
		if (!TextUtils.isEmpty(videoClickPosition)) {
			UmengUtils.onEvent(BaseApplication.getContext(), "Baidu_NewsChannel_Details", "Position",
					videoClickPosition);
		}
	}

	private MultiItemDataListener multiItemDataListener = new MultiItemDataListener() {

		@Override
		public void onDataLoadSuccess(List tempList, List responseList, boolean isRefresh_) {
			if (tempVideoList != null && responseList != null && !responseList.isEmpty()) {
				// A refresh replaces the list contents and other loads append to it; null or empty
				// responses leave the list as it is.
				if (isRefresh_) {
					tempVideoList.clear();
					tempVideoList.addAll(responseList);
				} else {
					tempVideoList.addAll(responseList);
				}

				// 合理的数据 进行展示操作
				if (itemTypeEntity != null && tempVideoList.size() > itemTypeEntity.getInsertCount()) {
					setVideoData(tempVideoList.get(itemTypeEntity.getInsertCount()));
				}
			}
		}

		@Override
		public void onDataLoadFailed(boolean isRefresh) {

		}
	};
}
