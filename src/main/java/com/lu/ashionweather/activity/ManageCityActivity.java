/*
 * Lists the saved cities, with edit and done buttons that switch the adapter's delete mode on and
 * off, and an extra row after the last city that opens city adding within a limit of 9 cities, or
 * 40 for VIP users. Tapping a city sets the current city index and opens MainActivity. Back saves
 * the default city for voice broadcast and resets the alarm when it has changed, then goes to
 * MainActivity, or to city adding if no cities remain. A bottom banner ad loads on create and
 * loads again when the network returns after being down.
 */
package com.lu.ashionweather.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.adpater.ManageCityListAdapter;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.utils.AlarmClockUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.SlideItemManager;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import app.util.NetworkUtils;
import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.admanager.AdLoader;
import com.lu.figerflyads.utils.ProduceAdUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.LoadBanderAd;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.utils.Toast;

/**
 * 管理城市Activity
 */
public class ManageCityActivity extends BaseListActivity {
	private RelativeLayout rl_all, rl_title;
	private View listLinearLayout, editBtnLayout, okBtnLayout, addBtnLayout;
	private ListView lv_city;
	private TextView tv_title;
	private View viewLayer;
	
	private LinearLayout adLayout;
	private AdLoader adLoader;

	private ManageCityListAdapter adapter;
	private ProduceAdUtils produceAdUtils;

	/** 是否是设置界面跳转过来的 */
	private boolean isFromSetFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_manage_city);

		SlideItemManager.getInstance().setIsShouldSlideByOut(true);

		Intent intent = getIntent();
		if (null != intent) {
			isFromSetFragment = intent.getBooleanExtra("isFromSetFragment",
					false);
		}

		rl_all = (RelativeLayout) findViewById(R.id.rl_all);
		viewLayer = (View) findViewById(R.id.viewLayer);
		rl_title = (RelativeLayout) findViewById(R.id.rl_title);

		View backLayout = findViewById(R.id.backLayout);
		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		editBtnLayout = findViewById(R.id.editBtnLayout);
		editBtnLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UmengUtils.addUmengCountListener(ManageCityActivity.this,
						"cityedit");

				// Edit swaps in the done button and puts the adapter into delete mode; the adapter
				// also holds both button views.
				editBtnLayout.setVisibility(View.GONE);
				okBtnLayout.setVisibility(View.VISIBLE);

				adapter.setDeleting(true);
				adapter.notifyDataSetChanged();
			}
		});

		okBtnLayout = findViewById(R.id.okBtnLayout);
		okBtnLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				editBtnLayout.setVisibility(View.VISIBLE);
				okBtnLayout.setVisibility(View.GONE);

				adapter.setDeleting(false);
				adapter.notifyDataSetChanged();
			}
		});

		// With a single city, that city has to be the default, so index 0 is forced and
		// onBackPressed reads a valid list entry.
		if (Utils.getCityList().size() == 1) {
			AppConstant.StaticVariable.defaultCityIndex = 0;
		}

		// Looks the view up now, because updateReadMode uses the listLinearLayout field directly
		// rather than this getter.
		getListLinearLayout();

		adapter = new ManageCityListAdapter(this, editBtnLayout, okBtnLayout);
		setListAdapter(adapter);
		//设置divider，就不用设置listview的背景色

		getListView().setDivider(new ColorDrawable(getResources().getColor(ReadModeResource.READ_MODE_LINE_SELECT)));
		// The 0.5 dp divider is converted to pixels and then cast, which truncates it to a whole
		// pixel count.
		getListView().setDividerHeight((int) DeviceUtil.dip2px(this, 0.5f));

		initAd();

		initNetChangeListener();

		updateReadMode();
	}

	private void updateReadMode(){
		isSetStatusBar = true;
		StatusBarUtil.setColor(this, getResources().getColor(ReadModeResource.READ_MODE_STATUS_BAR_COLOR));
		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_TITLE_BAR_BACKGROUND, rl_title);
		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, rl_all, listLinearLayout);
		viewLayer.setVisibility(View.VISIBLE);
		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);
	}
	/**
	 * 城市数是否已满
	 */
	public void addCityLimit() {
		int cityNumberLimit;
		if (UserInfo.IS_VIP) {
			cityNumberLimit = 40;
		} else {
			cityNumberLimit = 9;
		}

		// For example, a non-VIP user with 8 cities goes on to AddCityActivity, while one with 9
		// only gets the toast.
		if (Utils.getCityList().size() < cityNumberLimit) {
			editBtnLayout.setVisibility(View.VISIBLE);
			okBtnLayout.setVisibility(View.GONE);

			// Leaves delete mode before AddCityActivity opens.
			adapter.setDeleting(false);
			adapter.notifyDataSetChanged();

			Intent intent = new Intent(this, AddCityActivity.class);
			startActivity(intent);
		} else {
			String tostContent = getString(R.string.add_city_limit);
			if (UserInfo.IS_VIP) {
				// Any "9" in the limit message is replaced with "40" for VIP users.
				tostContent = tostContent.replace("9", "40");
			}
			Toast.makeText(this, tostContent, 0).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Compares the default city's id with the voiceBroadcastCity preference; only a change
		// saves the new id and resets the alarm clock.
		if (Utils.getCityList().size() > 0) {
			String currCityId = Utils.getCityList().get(
					AppConstant.StaticVariable.defaultCityIndex);
			String voiceBroadcastCityId = SharedPreferenceUtils.getString(this,
					"voiceBroadcastCity", "");
			if (!TextUtils.equals(currCityId, voiceBroadcastCityId)) {
				SharedPreferenceUtils.saveString(this, "voiceBroadcastCity",
						currCityId);
				AlarmClockUtils.resetAlarmClock(this);
			}
		}
		// With no cities left, back opens AddCityActivity, since 0 is below either limit, instead
		// of MainActivity; in both cases super.onBackPressed then closes this screen.
		if (Utils.getCityList().size() == 0) {
			addCityLimit();
		} else {
			editBtnLayout.setVisibility(View.VISIBLE);
			okBtnLayout.setVisibility(View.GONE);
			adapter.setDeleting(false);

			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("isFromSetFragment", isFromSetFragment);
			startActivity(intent);
		}
		super.onBackPressed();
	}

	public View getListLinearLayout() {
		// Lazy lookup, so the view is only searched for once.
		if (null == listLinearLayout)
			listLinearLayout = findViewById(R.id.listLinearLayout);
		return listLinearLayout;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// A position equal to the city count is the add row after the last city; with 3 cities,
		// position 3 adds a city and positions 0 to 2 open one.
		if (Utils.getCityList().size() == position) {
			UmengUtils.addUmengCountListener(ManageCityActivity.this,
					"cityAddto");
			// 添加按钮
			addCityLimit();

		} else {
			editBtnLayout.setVisibility(View.VISIBLE);
			okBtnLayout.setVisibility(View.GONE);
			adapter.setDeleting(false);

			// 城市item
			AppConstant.StaticVariable.currentCityIndex = position;

			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}

	public View getAddBtnLayout() {
		return addBtnLayout;
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			getListLinearLayout().setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 初始化广告控件
	 */
	protected void initAd() {
		// Records connectivity at load time; changeNetworkStatus reloads the ad only while this is
		// false.
		netStatus = NetworkUtils.isNetworkConnected(this);
		if (adLayout == null) {
			adLayout = (LinearLayout) findViewById(R.id.ll_bottom_banner_ad);
		}
		if (!LoadBanderAd.isHideBannerAd(getApplicationContext())) {
			// Destroys any earlier loader before loading again, so only one loader is held at a
			// time.
			if (adLoader != null) {
				adLoader.destroy();
			}
			BannerAd bannerAd = new BannerAd();
			adLoader = bannerAd.load(sogouAdsManager, this, adLayout, "底部横幅广告");
		}
	}

	@Override
	public String getPageName() {
		return "城市管理页面";
	}

	/**
	 * 网络状态发生变化的时候会调用此方法
	 * @param isMoblie
	 * 是否是移动网络
	 * @param isWifi
	 * 是否是wifi网络
	 */
	@Override
	protected void changeNetworkStatus(boolean isMoblie, boolean isWifi) {
		// For example, if the ad loaded offline, netStatus is false, so when wifi comes up initAd
		// runs again and stores the new connectivity state.
		if ((isMoblie || isWifi) && !netStatus) {
			initAd();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(adLoader != null) {
			// Releases the banner loader, then clears the field.
			adLoader.destroy();
		}
		adLoader = null;
	}

}
