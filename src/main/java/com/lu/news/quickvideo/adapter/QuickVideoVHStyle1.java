/*
 * Fills a quick-video card whose author and play-count text can sit beside the title or in a
 * bottom row. setVideoData sets colours, title, duration and cover, then waits for the next layout
 * pass, when the title's line count is known. At that point it calls setDescr, which asks
 * isShowBtmRl which row to show and writes only into that row.
 */
package com.lu.news.quickvideo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.lu.view.practicalRecyclerview.ItemType;

public class QuickVideoVHStyle1 extends BaseVHStyle {
	/**
	 * The title line count at which the description moves to the bottom row.
	 */
	private int DefaultLineNum = 3;
	private RelativeLayout rlVideoContent;
	private TextView tvPlayDuration;
	private LinearLayout llyDescr;
	private TextView tvAuthorName;
	private TextView tvPlayNum;
	private LinearLayout llyDescrBtm;
	private TextView tvAuthorNameBtm;
	private TextView tvPlayNumBtm;
	private ImageView ivRight;

	public QuickVideoVHStyle1(ViewGroup parent) {
		super(parent, R.layout.item_quickvideo_style1);
		rlVideoContent = (RelativeLayout) findView(R.id.rlVideoContent);
		ivLine = (ImageView) findView(R.id.ivLine);
		tvTitle = (TextView) findView(R.id.tvTitle);
		tvPlayDuration = (TextView) findView(R.id.tvPlayDuration);
		llyDescr = (LinearLayout) findView(R.id.llyDescr);
		tvAuthorName = (TextView) findView(R.id.tvAuthorName);
		tvPlayNum = (TextView) findView(R.id.tvPlayNum);
		llyDescrBtm = (LinearLayout) findView(R.id.llyDescrBtm);
		tvAuthorNameBtm = (TextView) findView(R.id.tvAuthorNameBtm);
		tvPlayNumBtm = (TextView) findView(R.id.tvPlayNumBtm);
		ivRight = (ImageView) findView(R.id.ivRight);

	}

	@Override
	public void setData(ItemType entity) {
		setVideoData((VideoInfoEntity) entity);
	}

	/**
	 * 设置 视频数据
	 * 
	 * @param videoInfoEntity
	 */
	private void setVideoData(final VideoInfoEntity videoInfoEntity) {
		if (videoInfoEntity == null) {
			return;
		}

		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle, tvAuthorName);
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvPlayNum, tvAuthorNameBtm, tvPlayNumBtm);
		ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);

		if (rlVideoContent.getVisibility() != View.VISIBLE) {
			rlVideoContent.setVisibility(View.VISIBLE);
		}
		tvTitle.setText(videoInfoEntity.getTitle());
		tvPlayDuration.setText(Utils.formatPlayHHMMSS(videoInfoEntity.getDuration()));
		LoadeImageProxy.obtain().loadImageCenterCrop(videoInfoEntity.getCover(), ivRight,
				R.drawable.loading_video_default, R.drawable.loading_video_default);

		// The title has no lines to count until layout has run, so the description waits for a
		// global layout. The listener removes itself after its first call, so it runs once per
		// bind. Layout happens after this method returns, so the count reflects the size set by
		// Utils.setTextSize below.
		tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				setDescr(videoInfoEntity.getAuthor(),
						NewsHelper.formatPlayCount(itemView.getContext(), videoInfoEntity.getPlayCnt()));
				tvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});

		Utils.setTextSize(tvTitle);
	}

	private void setDescr(AuthorEntity authorEntity, String changePlayNum) {
		String name = "";
		// A null author gives an empty name.
		if (authorEntity != null) {
			name = authorEntity.getName();
		}
		// Only the visible row is written; the hidden row keeps any text from an earlier bind.
		if (isShowBtmRl()) {
			tvPlayNumBtm.setText(changePlayNum);
			tvAuthorNameBtm.setText(name);
		} else {
			tvPlayNum.setText(changePlayNum);
			tvAuthorName.setText(name);
		}

	}

	/**
	 * 是否显示底部字体
	 */
	private boolean isShowBtmRl() {
		// For example, a title laid out on 3 lines shows the bottom row, hides the side row and
		// returns true; on 2 lines it does the reverse and returns false. Both visibilities are
		// set each time because rows are reused.
		if (tvTitle.getLineCount() >= DefaultLineNum) {
			llyDescr.setVisibility(View.GONE);
			llyDescrBtm.setVisibility(View.VISIBLE);
			return true;
		} else {
			llyDescr.setVisibility(View.VISIBLE);
			llyDescrBtm.setVisibility(View.GONE);
		}
		return false;
	}

}
