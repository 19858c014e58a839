/*
 * Covers the screen with a hint overlay: an arrow icon bobs and fades in a loop. As the host
 * reports scroll offsets through updateScrollY, the overlay finally removes itself from its
 * parent. The threshold starts at half the screen height. When isChina is set, the first two times
 * it is reached double it instead, and the first of those slides the message text away and swaps
 * in a news hint.
 */
package com.lu.weather.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.utils.Utils;

public class MatteMainLayout extends FrameLayout {

	ImageView iconMatte;
	TextView tvMsg;
	GestureDetector gestureDetector;

	/**
	 * Counts threshold hits that doubled max_distance; it is only used when isChina is set.
	 */
	int step = 0;
	long max_distance;
	boolean canScroll;
	boolean isChina;
	AnimationSet arrawAnimationSet = new AnimationSet(true);
	TranslateAnimation tvMsgAnimation;

	public MatteMainLayout(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.layout_wdiget_matte, this, true);
		iconMatte = (ImageView) findViewById(R.id.icon_matte);
		tvMsg = (TextView) findViewById(com.lu.news.R.id.tv_msg);
		max_distance = DeviceUtil.getScreenHeight(getContext()) / 2;
		isChina = Utils.isChinaContainsTWUser();
		showArrow();
	}

	public void updateScrollY(int scrollY) {
		// Example with a 1920 px screen: max_distance starts at 960. With isChina, reaching 960
		// raises it to 1920 and shows the message, reaching 1920 raises it to 3840, and reaching
		// 3840 removes the overlay. Otherwise, reaching 960 removes it.
		if (scrollY >= max_distance) {
			// 中国用户：前两次到达距离时先翻倍距离并提示新闻
			if (isChina && (step <= 1)) {
				max_distance *= 2;
				if (step < 1) {
					showNewsMsg(tvMsg);
				}
				step++;
			// 否则移除蒙层
			} else {
				final ViewGroup group = (ViewGroup) getParent();

				if (group != null) {
					arrawAnimationSet.cancel();
					if (tvMsgAnimation != null) {
						tvMsgAnimation.cancel();
					}

					// Both animations are cancelled first, and the removal is posted to a Handler
					// on the current thread so it runs after this call returns.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							group.removeView(MatteMainLayout.this);
						}
					});
				}
			}
		}
	}

	private void showArrow() {
		TranslateAnimation ta = new TranslateAnimation(0, 0, 0, -10);
		AlphaAnimation aa = new AlphaAnimation(0.3f, 1);
		arrawAnimationSet.addAnimation(ta);
		arrawAnimationSet.addAnimation(aa);
		ta.setDuration(500);
		ta.setRepeatCount(Animation.INFINITE);
		ta.setRepeatMode(Animation.REVERSE);
		aa.setDuration(500);
		aa.setRepeatCount(Animation.INFINITE);
		aa.setRepeatMode(Animation.REVERSE);
		iconMatte.startAnimation(arrawAnimationSet);
	}

	private void showNewsMsg(final TextView tvMsg) {
		if (tvMsg.getAnimation() == null) {
			// Slides the text right by this layout's measured width over 1 s; the new text is set
			// only when the slide ends. Nothing happens if the view already has an animation.
			tvMsgAnimation = new TranslateAnimation(0, getMeasuredWidth(), 0, 0);
			tvMsgAnimation.setDuration(1000);
			tvMsg.startAnimation(tvMsgAnimation);
			tvMsgAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {

					tvMsg.setText(R.string.see_more_news);
				}
			});
		}
	}

}
