/*
 * Shows a minute-by-minute precipitation chart for the current city and plays a radar icon
 * sequence. The icon cycles through 14 radar frames, shrinks away, pops back at half size, and
 * then fades in the rain description and the time it was shown. initData must run before initView,
 * because the view setup dereferences the WeatherInfo that initData loads. Tapping the icon
 * replays the sequence, starting with a grow-in step. The isAnimationRun flag blocks taps from the
 * start of the grow-in or shrink step until the text fade ends.
 */
package com.lu.weather.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.utils.AqiUtils;
import com.lu.weather.utils.DateUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.view.weatherrain.view.WeatherRainTimeView;
import com.lu.weather.view.weatherrain.view.WeatherRainView;

import java.util.Date;

public class MinuteRainActivity extends BaseActivity {

	WeatherInfo mData;
	TextView tvMsg;
	TextView tvDate;
	/**
	 * Set true when any scale or text step starts and cleared only when the text fade ends; the
	 * radar click handler returns early while it is true.
	 */
	boolean isAnimationRun;// 动画正在执行 防止用户手动点击
	/**
	 * Time of the latest text fade, formatted as hours, minutes and seconds.
	 */
	String releaseTime;

	@Override
	public void initView() {
		setContentView(R.layout.layout_activity_minuterain);
		// The attribution text is hidden for users outside mainland China.
		if (!LanguageUtils.isChinaMainlandUser()) {
			findViewById(R.id.caiyun_text).setVisibility(View.GONE);
		}
		int drawableId = AqiUtils.getDrawableVagueBg(mData);
		findViewById(R.id.miniterain_bg).setBackgroundResource(drawableId);
		findViewById(R.id.shareBtnLayout).setVisibility(View.GONE);
		TextView tvCity = (TextView) findViewById(R.id.aqi_city_name);
		// For the located city the title comes from the saved "Location" preference, with "N/A"
		// when none is saved; other cities use the city name from their basic info.
		if (TextUtils.equals("Location",
				(CharSequence) Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex))) {
			tvCity.setText(SharedPreferenceUtils.getString(this, "Location", "N/A"));
			findViewById(R.id.icon_location).setVisibility(View.VISIBLE);

		} else {
			tvCity.setText(mData.getBasicInfo().getCity());
		}
		tvMsg = (TextView) findViewById(com.lu.news.R.id.tv_msg);
		tvDate = (TextView) findViewById(R.id.tv_date);
		WeatherRainView rainView = (WeatherRainView) findViewById(R.id.weatherRain);
		// The chart gets the minutely precipitation values and the time view gets the server time,
		// both from the same forecast result.
		rainView.updateData(mData.getCaiYunBean().getResult().getMinutely().getPrecipitation());
		WeatherRainTimeView timeView = (WeatherRainTimeView) findViewById(R.id.weatherTime);
		timeView.updateTimeMillis(mData.getCaiYunBean().getServer_time());
	}

	@Override
	public void initData() {
		mData = (WeatherInfo) Utils.getWeatherInfoMap().get(
				Utils.getCityList().get(AppConstant.StaticVariable.currentCityIndex));
	}

	@Override
	public void initListener() {
		findViewById(R.id.ib_aqi_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The static radar image is set first; showFrameAnimations then replaces it frame by
		// frame.
		ImageView iconRadar = (ImageView) findViewById(R.id.icon_radar);
		iconRadar.setImageResource(R.drawable.radar_normal);
		iconRadar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (isAnimationRun) {// 动画正在执行时忽略点击
					return;
				}
				v.clearAnimation();
				showScaleAndAlphBigAnimations(v);
			}
		});
		// The first run starts directly at the frame step and skips the grow-in that later taps
		// use.
		showFrameAnimations(iconRadar);
	}

	/**
	 * Grow-in step for taps: scales the view from 0 to full size around its centre while fading it
	 * in over 1000 ms, and clears both texts. setFillAfter keeps the full-size state once it ends,
	 * and the end callback hands off to the frame step.
	 */
	private void showScaleAndAlphBigAnimations(final View v) {
		v.clearAnimation();
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillAfter(true);
		animationSet.setDuration(1000);
		v.startAnimation(animationSet);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				tvMsg.setText(null);
				tvDate.setText(null);
				isAnimationRun = true;
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				showFrameAnimations(v);
			}
		});
	}

	/**
	 * Shrink step: scales and fades the view to nothing over 500 ms, then starts the half-size
	 * pop-in.
	 */
	private void showScaleAndAlphSmallAnimations(final View v) {
		v.clearAnimation();
		ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.0f);
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(500);
		animationSet.setFillAfter(true);
		v.startAnimation(animationSet);
		animationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				isAnimationRun = true;
				tvMsg.setText(null);
				tvDate.setText(null);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				showScaleEndAnimations(v);
			}
		});
	}

	/**
	 * Pop-in step: grows the view from 0 to half size while fading it in over 1000 ms. The
	 * listener is on the scale part, so the text fade begins as this step starts, not after it
	 * ends.
	 */
	private void showScaleEndAnimations(final View v) {
		v.clearAnimation();
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 0.5f, 0, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setFillAfter(true);
		animationSet.setDuration(1000);
		v.startAnimation(animationSet);
		scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				isAnimationRun = true;
				tvMsg.setText(null);
				tvDate.setText(null);
				shwoAlphAnimations();
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {

			}
		});
	}

	/**
	 * A single alpha animation drives both text views, so the message and the date fade in
	 * together over 500 ms.
	 */
	private void shwoAlphAnimations() {
		AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
		animation.setDuration(500);
		animation.setFillAfter(true);
		tvMsg.startAnimation(animation);
		tvDate.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				isAnimationRun = true;
				// The texts are written as the fade starts, so they appear from fully transparent.
				releaseTime = DateUtils.formatDateHHmmss(new Date(System.currentTimeMillis()));
				tvDate.setText(releaseTime + " "
						+ MinuteRainActivity.this.getResources()
								.getString(R.string.current_release));
				tvMsg.setText(mData.getCaiYunBean().getResult().getMinutely().getDescription());
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The flag is cleared only here, which re-enables taps on the radar icon.
				isAnimationRun = false;
			}
		});
	}

	@SuppressLint("NewApi")
	private void showFrameAnimations(final View v) {
		v.clearAnimation();
		final int[] imgs = { R.drawable.radar_list_01, R.drawable.radar_list_02,
				R.drawable.radar_list_03, R.drawable.radar_list_04, R.drawable.radar_list_05,
				R.drawable.radar_list_06, R.drawable.radar_list_07, R.drawable.radar_list_08,
				R.drawable.radar_list_09, R.drawable.radar_list_10, R.drawable.radar_list_11,
				R.drawable.radar_list_12, R.drawable.radar_list_13, R.drawable.radar_list_14 };
		v.setTag(System.currentTimeMillis());
		// Below API 11 nothing runs, so the icon keeps its static image and the texts stay empty.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			final ValueAnimator animator = ValueAnimator.ofInt(0, imgs.length - 1);
			animator.setDuration(2000);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int p = (Integer) animation.getAnimatedValue();
					((ImageView) v).setImageResource(imgs[p]);
					// On the last frame the listener's cancel callback is called directly. Index 0
					// is the only AnimatorListener added below, and its cancel callback starts the
					// shrink step.
					if (p == imgs.length - 1) {
						animator.getListeners().get(0)
								.onAnimationCancel(animation);
					}
				}
			});
			animator.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator arg0) {
				}

				@Override
				public void onAnimationRepeat(Animator arg0) {
				}

				@Override
				public void onAnimationEnd(Animator arg0) {
					// The animator runs once; the last frame starts the shrink step.
				}

				@Override
				public void onAnimationCancel(Animator arg0) {
					showScaleAndAlphSmallAnimations(v);
				}
			});
			animator.start();
		}
	}

	@Override
	public void initAd() {

	}

	@Override
	public String getPageName() {
		return "分钟降雨";
	}

}
