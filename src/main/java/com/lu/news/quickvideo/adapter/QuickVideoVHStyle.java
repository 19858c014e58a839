/*
 * Fills a quick-video card from a VideoInfoEntity: setData casts the item, and setVideoData sets
 * colours for the row's source, then writes the title, duration, play count, cover and author
 * line. Holders are reused, so each bind rewrites these views. The author name's left margin is
 * saved at construction so it can be restored after being zeroed for an author without an avatar.
 */
package com.lu.news.quickvideo.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.quickvideo.bean.AuthorEntity;
import com.lu.news.quickvideo.bean.VideoInfoEntity;
import news.util.NewsHelper;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.ItemType;

public class QuickVideoVHStyle extends BaseVHStyle {

	private RelativeLayout rlVideoContent;
	private TextView tvPlayDuration;
	private TextView tvAuthorName;
	private TextView tvPlayNum;
	private ImageView ivAuthorHead;
	private ImageView ivCenter;
	private int authorNameLeftMargin;

	public QuickVideoVHStyle(ViewGroup parent) {
		super(parent, R.layout.item_quickvideo_style);
		rlVideoContent = findView(R.id.rlVideoContent);
		ivLine = findView(R.id.ivLine);
		tvTitle = findView(R.id.tvTitle);
		tvPlayDuration = findView(R.id.tvPlayDuration);
		tvAuthorName = findView(R.id.tvAuthorName);
		tvPlayNum = findView(R.id.tvPlayNum);
		ivAuthorHead = findView(R.id.ivAuthorHead);
		ivCenter = findView(R.id.ivCenter);
		// Read once from the inflated layout, before any bind changes it; this is the margin
		// restored whenever an avatar is present.
		authorNameLeftMargin = ((LinearLayout.LayoutParams) tvAuthorName.getLayoutParams()).leftMargin;

	}

	@Override
	public void setData(ItemType entity) {
		// An item that is not a VideoInfoEntity throws ClassCastException here, which
		// SimpleQuickVideoNewsAdapter catches and logs during binding.
		setVideoData((VideoInfoEntity) entity);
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
		// fromTag comes from BaseVHStyle and is set by the adapter. News, weather-recommend and
		// weather-banner rows use read-mode resources, calendar and flash-over rows use fixed
		// colours, and any other source keeps the colours the view already has.
		if ("from_table_news".equals(fromTag) || "FROM_MINIVIDEO_RECOMMEND_WEATHER".equals(fromTag)
				|| ApplicationUtils.isWeatherBanner()) {// 头条
			// 天气Banner和头条一样
			ReadModeUtils.setTextColor(NewsLibReadModeResource.UC_ITEM_VIDEO_TITLE_TEXT_COLOR, tvTitle);
			ReadModeUtils.setTextColor(NewsLibReadModeResource.TEXT_COLOR_ff_e0_ff, tvPlayDuration);
			ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvAuthorName, tvPlayNum);
		} else if ("from_table_calendar".equals(fromTag)) {// 历史
			ReadModeUtils.setTextColor(R.color.color_ffffff, tvTitle, tvPlayDuration);
			ReadModeUtils.setTextColor(R.color.color_999999, tvAuthorName, tvPlayNum);
		} else if ("from_flash_over".equals(fromTag)) {
			ReadModeUtils.setTextColor(R.color.color_333333, tvAuthorName, tvPlayNum);
		}

		if (rlVideoContent.getVisibility() != View.VISIBLE) {
			rlVideoContent.setVisibility(View.VISIBLE);
		}
		tvTitle.setText(videoInfoEntity.getTitle());
		tvPlayDuration.setText(Utils.formatPlayHHMMSS(videoInfoEntity.getDuration()));
		// A zero count shows empty text instead of a formatted zero; the text is set in both cases
		// so a reused row drops its old count.
		if (videoInfoEntity.getPlayCnt() != 0) {
			tvPlayNum.setText(NewsHelper.formatPlayCount(itemView.getContext(), videoInfoEntity.getPlayCnt()));
		} else {
			tvPlayNum.setText("");
		}
		LoadeImageProxy.obtain().loadImageCenterCrop(videoInfoEntity.getCover(), ivCenter,
				R.drawable.loading_video_default, R.drawable.loading_video_default);
		AuthorEntity authorEntity = videoInfoEntity.getAuthor();
		if (authorEntity != null) {
			tvAuthorName.setText(authorEntity.getName());
			// Without an avatar the image is hidden and the name moves to the left edge. For
			// example, a saved margin of 8 px becomes 0, and a later bind with an avatar puts the
			// 8 px back.
			if (TextUtils.isEmpty(authorEntity.getAvatar())) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvAuthorName.getLayoutParams();
				layoutParams.leftMargin = DeviceUtil.dip2px(0.0F);
				tvAuthorName.setLayoutParams(layoutParams);
				ivAuthorHead.setVisibility(View.GONE);
			} else {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvAuthorName.getLayoutParams();
				layoutParams.leftMargin = authorNameLeftMargin;
				tvAuthorName.setLayoutParams(layoutParams);
				ivAuthorHead.setVisibility(View.VISIBLE);
				LoadeImageProxy.obtain().loadImageCenterCrop(authorEntity.getAvatar(), ivAuthorHead);
			}
		} else {
			tvAuthorName.setText("");
		}
		Utils.setTextSize(tvTitle);
	}

}
