/*
 * Builds the main weather screen once and reuses it: a title bar with city name, location marker
 * and one page dot per city, a two-layer background that fades between cities, a ViewPager, and
 * buttons for city management and sharing. onCreateView inflates rootView only while it is null
 * and clamps the shared city index before running the init steps. Paging to a city calls
 * initTitle, which rewrites the shared index and resizes the dots to the city count. changeMainBg
 * fades the top image over the bottom one, and the animation's end updates beforeBgIdBack and
 * isFirstIn for the next call.
 */
package com.lu.weather.fragment.abs;

import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.activity.ManageCityActivity;
import com.lu.ashionweather.adpater.MyFragmentPageAdapter;
import com.lu.weather.umengshare.CustomUmShareListener;
import com.lu.utils.LanguageUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.YmShareUtils;
import com.lu.ashionweather.view.MainNewsListView;
import com.umeng.socialize.ShareAction;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public abstract class AbsBaseMainFragment extends AbsBaseFragment implements ViewPager.OnPageChangeListener {
	/**
	 * Kept for the fragment's whole life; onCreateView inflates only while this is null, so later
	 * calls return the same view tree with its listeners.
	 */
	protected View rootView;
	
	// 城市标题相关
	protected TextView titleLocation;
	protected ImageView titleLocationImage;
	private RelativeLayout showCityLayout;
	protected LinearLayout titleCityIndexLayout;
	/**
	 * One dot per city. It stays null until initTitle first sees more than one city; after that,
	 * every initTitle call resizes it to the city count.
	 */
	protected List<ImageView> imageViewList;
	public RelativeLayout weatherTitle;
	protected ImageButton manageCityBtnLayout;
	protected ImageButton shareBtnLayout;
	
	// 背景图片相关
	protected ImageView bottomBackgroundImage;
	private ImageView topBackgroundImage;
	/**
	 * Drawable shown after the last finished fade; changeMainBg returns early when the new
	 * drawable equals it. It is only updated in onAnimationEnd.
	 */
	protected int beforeBgIdBack = R.drawable.weather_bg_nothing;
	/**
	 * True until the first fade ends; while true, the fading top layer starts from
	 * weather_bg_nothing instead of the previous city's background.
	 */
	boolean isFirstIn = true;
	
	// 分享
	private ShareAction mShareAction;
	private CustomUmShareListener uMShareListener;
	
	private FrameLayout slideScreenLayout;
	// Views
	protected ViewPager viewPager;
	// Data
	protected MyFragmentPageAdapter adapter;
	protected List<AbsWeatherFragment> fragmentList;
	
	protected MainNewsListView news_out_listview;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		if(rootView == null){
			rootView = inflater.inflate(R.layout.weather_main_fragment, null);
			// With 3 cities and a stored index of 3, size 3 is less than 4, so the index is reset
			// to 0 and initTitle's get(position) stays in range.
			if(Utils.getCityList().size() <  AppConstant.StaticVariable.currentCityIndex + 1){
				AppConstant.StaticVariable.currentCityIndex = 0;
			}
			
			// initBackground must run before any changeMainBg call, because it assigns
			// topBackgroundImage. initViewPager creates the still empty fragmentList.
			setOnClickListener();
			initTitle(AppConstant.StaticVariable.currentCityIndex);
			initBackground();
			initTitleHeight();
			initViewPager();
			// The flag defaults to true and is saved as false before initUserGuide runs, so the
			// guide runs only while the stored flag is unset or true.
			boolean IsShowUserGuide = SharedPreferenceUtils.getBoolean(getActivity(),"IsShowUserGuide",true);
			if(IsShowUserGuide){
				SharedPreferenceUtils.saveBoolean(getActivity(), "IsShowUserGuide", false);	
				initUserGuide();
			}
		}
		
		// Because rootView is reused, it may still be attached to the previous container; it is
		// detached so it can be returned and added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		
		return rootView;
	}
	
	/**
	 * 初始化标题
	 */
	public void initTitle(int position){
		// The shared index is written first so that other code reading it sees the selected page.
		AppConstant.StaticVariable.currentCityIndex = position;
		titleLocation = (TextView)rootView.findViewById(R.id.titleLocation);
		titleLocation.setText(Utils.getCityNameByIndex(MyApplication.getContextObject(), position));
		
		titleLocationImage = (ImageView)rootView.findViewById(R.id.locationImage);
		// The marker appears only when the stored city entry at this position is exactly
		// "Location".
		if(TextUtils.equals("Location", Utils.getCityList().get(position))){
			titleLocationImage.setVisibility(View.VISIBLE);
		}else{
			titleLocationImage.setVisibility(View.GONE);
		}
		
		showCityLayout = (RelativeLayout)rootView.findViewById(R.id.showCityLayout);
		showCityLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Context context = AbsBaseMainFragment.this.getActivity();
				if(context == null){
					context = MyApplication.getContextObject();
				}
				
				Intent mainIntent = new Intent(context, ManageCityActivity.class);
				mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mainIntent.setPackage(context.getPackageName());
				startActivity(mainIntent);
			}
		});
		
		// A single params object is shared by every new dot and gives it a 10 px left margin.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearParams.setMargins(10, 0, 0, 0);
		
		if(imageViewList != null){
			int viewListSize = imageViewList.size();
			int cityListSize = Utils.getCityList().size();
			
			// Example: 4 dots and 2 cities: i runs 3 then 2, both are removed, and 2 dots are
			// left.
			if(viewListSize > cityListSize){
				// 从后往前删除多余的指示点，避免下标错位
				for(int i = viewListSize - 1 ; i >= cityListSize ; i--){
					View view = imageViewList.get(i);
					titleCityIndexLayout.removeView(view);
					imageViewList.remove(i);
				}
			}else if(viewListSize < cityListSize){
				// Example: 2 dots and 5 cities: i runs 2 to 4 and adds three dots.
				for(int i = viewListSize ; i < cityListSize ; i++){
					ImageView imageView = (ImageView) LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.weather_main_tiltle_center_point, null);
					imageView.setLayoutParams(linearParams);
					titleCityIndexLayout.addView(imageView);
					imageViewList.add(imageView);
				}
			}
			
			// Every dot is reset so that only the one at position is shown as on.
			for(int i = 0 ; i < cityListSize ; i++){
				if(i == position){
					imageViewList.get(i).setImageResource(R.drawable.weather_city_index_on);
				}else{
					imageViewList.get(i).setImageResource(R.drawable.weather_city_index_off);
				}
			}
			
			if(Utils.getCityList().size() > 1){
				titleCityIndexLayout.setVisibility(View.VISIBLE);
			}else{
				titleCityIndexLayout.setVisibility(View.GONE);
			}
		}else{
			// Dots are built only for more than one city. Otherwise imageViewList stays null and
			// this branch runs again on the next call. Here only the current dot is set to on; the
			// others keep the layout's default image.
			if(Utils.getCityList().size() > 1){
				LayoutInflater layoutInflater = LayoutInflater.from(MyApplication.getContextObject());
				titleCityIndexLayout = (LinearLayout)rootView.findViewById(R.id.titleCityIndexLayout);
				titleCityIndexLayout.setVisibility(View.VISIBLE);
				
				imageViewList = new ArrayList<ImageView>();
				
				for(int i = 0 ; i < Utils.getCityList().size() ; i++){
					ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.weather_main_tiltle_center_point, null);
					imageView.setLayoutParams(linearParams);
					if(i == AppConstant.StaticVariable.currentCityIndex){
						imageView.setImageResource(R.drawable.weather_city_index_on);
					}
					
					titleCityIndexLayout.addView(imageView);
					imageViewList.add(imageView);
				}
			}
		}
	}
	
	private void initTitleHeight(){
		int screenH = Utils.getScreenRealHeight(getActivity());
		weatherTitle = (RelativeLayout)rootView.findViewById(R.id.weatherTitle);
		ViewGroup.LayoutParams layoutParams = weatherTitle.getLayoutParams();
		// Height is 5/48 of the real screen height minus 2, with the multiplication done first,
		// e.g. 1920 gives 9600/48 - 2 = 198 px.
		layoutParams.height = screenH*5/48 - 2;
	}
	
	protected void initViewPager(){
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
		fragmentList = new ArrayList<AbsWeatherFragment>();
	}
	
	private void setOnClickListener(){
		manageCityBtnLayout = (ImageButton)rootView.findViewById(R.id.manageCityBtnLayout);
		manageCityBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Counts the click under the "city" event, tagged by whether the user is in
				// mainland China.
				if(LanguageUtils.isChinaMainlandUser()){
					Utils.addUmCount("city", "语言", "中国"); //统计
				}else{
					Utils.addUmCount("city", "语言", "外国"); //统计
				}
				
				Intent mainIntent = new Intent(MyApplication.getContextObject(), ManageCityActivity.class);
				mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(mainIntent);
			}
		});
		
		shareBtnLayout = (ImageButton)rootView.findViewById(R.id.shareBtnLayout);
		shareBtnLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				shareApp();
			}
		});
	}
	
	protected void initUserGuide(){
		// Places slideScreenLayout in the shared static guideFrameLayout.
		AppConstant.StaticVariable.guideFrameLayout = slideScreenLayout;
	}

	/*初始化背景图片*/
	private void initBackground() {
		bottomBackgroundImage = (ImageView)rootView.findViewById(R.id.bottomBackgroundImage);
		
		topBackgroundImage = (ImageView)rootView.findViewById(R.id.topBackgroundImage);
		// The top layer stays hidden until a fade begins.
		topBackgroundImage.setVisibility(View.GONE);
	}
	
	public void changeMainBg(int position) {
		try{
			// The drawable depends on position and that page's alphaValue. Both position and
			// postionBack index fragmentList, and any exception, such as an index out of range, is
			// caught and printed after System.gc().
			int drawableId = Utils.getBgDrawableId(position, fragmentList.get(position).alphaValue);
			if(drawableId == beforeBgIdBack){
				return;
			}
			
			if(topBackgroundImage == null){
				return;
			}
			
			int drawableIdBack;
			// The top layer shows the previous background at postionBack and then fades out,
			// revealing the bottom layer, which is already set to the new drawable.
			if(isFirstIn){
				drawableIdBack = R.drawable.weather_bg_nothing;
			}else{
				drawableIdBack = Utils.getBgDrawableId(AppConstant.StaticVariable.postionBack, fragmentList.get(AppConstant.StaticVariable.postionBack).alphaValue); 
			}
			
			topBackgroundImage.setVisibility(View.VISIBLE);
			topBackgroundImage.setImageResource(drawableIdBack);
			// Alpha is applied only when it is positive; zero leaves the view's current alpha.
			if(fragmentList.get(AppConstant.StaticVariable.postionBack).alphaValue > 0){
				topBackgroundImage.setAlpha(fragmentList.get(AppConstant.StaticVariable.postionBack).alphaValue);
			}
			
			startAlphaAnim(drawableId, fragmentList.get(position).alphaValue);
			
			// With a positive alpha, the bottom image is drawn at that alpha over a background of
			// the alpha-0 variant; otherwise the image itself is the alpha-0 variant.
			if(fragmentList.get(position).alphaValue > 0){
				bottomBackgroundImage.setImageResource(drawableId);
				bottomBackgroundImage.setAlpha(fragmentList.get(position).alphaValue);
			}else{
				bottomBackgroundImage.setImageResource(Utils.getBgDrawableId(position, 0));
			}
			bottomBackgroundImage.setBackgroundResource(Utils.getBgDrawableId(position, 0));
		}catch(Exception e){
			System.gc();
			e.printStackTrace();
		}
	}
	
	private void topFadeViewOperation() {
	}
	
	private void startAlphaAnim(final int drawableId, int alpha){
		// Fades the top layer from fully opaque to transparent over 800 ms.
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);  
		alphaAnimation.setDuration(800);
		topBackgroundImage.startAnimation(alphaAnimation);  
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the top layer, records drawableId so that a repeat call for the same
				// background returns early, and ends the first-fade case.
				topBackgroundImage.setVisibility(View.GONE);
				beforeBgIdBack = drawableId;
				isFirstIn = false;
			}
		});
	}
	
	/**
	 * Counts the share event, then builds the app's share text and passes it to YmShareUtils with
	 * the value 1.
	 */
	private void shareApp(){
		if(LanguageUtils.isChinaMainlandUser()){
			Utils.addUmCount("Weatherpagesharing", "语言", "中国"); //统计
		}else{
			Utils.addUmCount("Weatherpagesharing", "语言", "外国"); //统计
		}
		
		YmShareUtils ymShareUtils = new YmShareUtils(getActivity(),"Weatherpagesharing");
		String content = YmShareUtils.createShareAppWord();
		ymShareUtils.shareWeatherByUm(content, 1);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	//切换城市
	@Override
	public void onPageSelected(int position) {
		// Only the title and dots are refreshed here; this method does not call changeMainBg.
		initTitle(position);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each time the fragment resumes, it cancels any share progress dialog still held in the
		// shared static.
		if(AppConstant.StaticVariable.shareProgressDialog != null){
			AppConstant.StaticVariable.shareProgressDialog.cancelDialog();
		}
	}
}
