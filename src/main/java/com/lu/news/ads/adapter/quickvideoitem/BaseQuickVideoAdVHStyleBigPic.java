/*
 * Big-picture style of the video list ad. It fixes the layout to ad_video_list_big_pic, adds the
 * video frame and logo views, and resizes the title whenever the download label's text changes.
 */
package com.lu.news.ads.adapter.quickvideoitem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.utils.BaseTextWatcher;

/**
 * 视频列表大图广告样式
 */
public abstract class BaseQuickVideoAdVHStyleBigPic extends BaseQuickVideoAdVHStyle {

	/** 广告LOGO **/
	protected ImageView adLogo;

	public BaseQuickVideoAdVHStyleBigPic(ViewGroup parent, Activity activity
			, String appName, boolean isShortCutStart) {
		super(parent, R.layout.ad_video_list_big_pic, activity, appName, isShortCutStart);
		videoFragment = (FrameLayout) findView(R.id.fl_video);
		adLogo = (ImageView) findView(R.id.iv_logo);
		adTagView = (TextView) findView(R.id.native_ads_word_mark_tv);
		// On every text change the label is made visible. Unless the text equals the "enter living
		// room" string, the title's max width shrinks to ad_title_max_width_has_down. Nothing here
		// widens it back.
		downView.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (BaseQuickVideoAdVHStyleBigPic.this.activity == null) {
					return;
				}
				downView.setVisibility(View.VISIBLE);
				if (!BaseApplication.getContext().getResources().getString(com.lu.figerflyads.R.string.enter_living_room).equals(downView.getText().toString())) {
					int maxWidth = (int) BaseQuickVideoAdVHStyleBigPic.this.activity.getResources().getDimension(R.dimen.ad_title_max_width_has_down);
					tvTitle.setMaxWidth(maxWidth);
				}
			}
		});
	}


}
