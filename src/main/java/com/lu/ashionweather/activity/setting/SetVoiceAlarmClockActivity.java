/*
 * Runs the weather voice alarm screen, where the user lists up to three broadcast times and picks
 * the city whose weather they announce. initData restores the alarm list from shared preferences
 * through Gson and reads the default city from the shared city list. initView builds the list
 * adapter that initListener then hooks into, so initListener must run after initView. Adding or
 * editing an alarm opens SetAlarmClockTimeActivity, and onActivityResult applies the returned
 * entity and schedules or cancels it through AlarmClockUtils. Picking a city rewrites the shared
 * city list so that city comes first, and onDestroy writes the city id and the alarms back to
 * preferences.
 */
package com.lu.ashionweather.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.PermissionGuideActivity;
import com.lu.ashionweather.activity.VoiceHelperActivity;
import com.lu.ashionweather.adpater.AlarmClockAdapter;
import com.lu.ashionweather.adpater.SelectItemAdapter;
import com.lu.ashionweather.bean.AlarmClockEntity;
import com.lu.ashionweather.bean.SelectItemEntity;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.dialog.DialogSelectItem;
import com.lu.ashionweather.utils.AlarmClockUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import app.weather.ui.NotificationUtils;
import com.lu.ashionweather.utils.StartWebActivityUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.FloatWindowView;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.dialog.NeedScrollViewDialog;
import com.lu.news.view.DialogAlertUtils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.recommendapp.view.SettingItem;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.PermissionUtils;
import com.lu.utils.SystemConfigure;
import com.lu.utils.Toast;
import com.lu.utils.UrlUtils;
import com.lu.view.DialogAlert;

import java.io.Serializable;
import java.util.List;

/**
 * 天气语音闹钟界面
 */
public class SetVoiceAlarmClockActivity extends BaseActivity implements View.OnClickListener {

	/**通过add的方式进入添加城市界面并且添加成功了*/
	public static final int AddCity = 4;
	/**
	 * Alarm limit. When the count reaches it, the add button is restyled, and onClickAddAlarmTime
	 * refuses further adds with a toast.
	 */
	private static final int LIME_IIMES = 3;
	/**
	 * Result codes that SetAlarmClockTimeActivity returns. onActivityResult switches on them to
	 * add, replace or remove an entry.
	 */
	public static final int Add = 1;
	public static final int Update = 2;
	public static final int Del = 3;
	/**
	 * Request code for both the add and the edit screen, so both results arrive in the same
	 * onActivityResult branch.
	 */
	public static final int AlarmClockManager = 5;
	private ImageButton btnAsk;
	private SettingItem si_alarm_city, si_person_voice;
	private ListView listViewTime;
	private AlarmClockAdapter adapterAlarmClock;
	private View line,viewLayer;
	/**
	 * Adapter index of the alarm last opened for editing. The Update and Del results act on this
	 * index, not on anything carried in the returned intent.
	 */
	private int currPositionAlarmClcok;
	private DialogAlert dialogAlert;
	private DialogSelectItem dialogSelectCity;
	/**
	 * Dialog row checked but not yet confirmed. -1 means nothing is pending, and the confirm
	 * button then does nothing.
	 */
	private int selectPosition = -1;
	private SelectItemAdapter adapterSelectCity;
	private TextView tvAddAlarmTime,tv_title,tv_alarm_time_title;
	/**
	 * Index into Utils.getCityList() of the broadcast city. It must stay in range, because
	 * saveAlarmClockCity reads the list at this index on destroy.
	 */
	private int defaultCityIndex;
	/**
	 * City limit. The dialog's add button refuses to open the add-city screen when the list size
	 * equals it.
	 */
	private static final int SHOW_MAX_ITEM = 40;
	/**
	 * Weather passed to AlarmClockUtils when an alarm is scheduled. It is re-read from the weather
	 * map by cityId just before each scheduling.
	 */
	private WeatherInfo weatherInfo;
	private Button selfStartBtn;
	private String cityId;
	private TextView selfStartContextTv;

	private String	mobileName = SystemConfigure.getInstance().getMobileFactureName();
	private FloatWindowView floatWindowView = new FloatWindowView(mobileName);
	/**
	 * Set once a city was added from this screen, so that onBackPressed reports it to the caller.
	 */
	private boolean isAddCity;
	private RelativeLayout rl_title;
	private LinearLayout ll_all;

	@Override
	public void initData() {
		isAddCity = false;
		AppConstant.StaticVariable.isCreateMainActivity = true;
		// Clamps a stale stored index. For example, with 2 cities and a stored index of 2, the
		// size 2 is less than 3, so the index falls back to 0.
		if (Utils.getCityList().size() < AppConstant.StaticVariable.defaultCityIndex + 1) {
			AppConstant.StaticVariable.defaultCityIndex = 0;
		}
		defaultCityIndex = AppConstant.StaticVariable.defaultCityIndex;
		// cityId and weatherInfo are only filled when both the map and the list have entries, so
		// they can stay null here.
		if (Utils.getWeatherInfoMap().size() > 0 && Utils.getCityList().size() > 0) {
			cityId = Utils.getCityList().get(defaultCityIndex);
			weatherInfo = Utils.getWeatherInfoMap().get(cityId);
		}
		String newsListEntityStr = SharedPreferenceUtils.getString(this, "voiceBroadcastTimes"/* 保存在sp的键 */, "");
		if (!TextUtils.isEmpty(newsListEntityStr)) {
			List<AlarmClockEntity> entiyLists = null;
			// A parse failure is swallowed and leaves entiyLists null. The adapter is then not
			// created here, and initAdapter falls back to an empty one.
			try{
				Gson gson = new Gson();
				entiyLists = gson.fromJson(newsListEntityStr, new TypeToken<List<AlarmClockEntity>>() {}.getType());
			}catch(Exception e){}
			if (entiyLists != null && !entiyLists.isEmpty()) {
				adapterAlarmClock = new AlarmClockAdapter(this);
				adapterAlarmClock.addAll(entiyLists);
			}
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_set_voice_alarm);
		ll_all = findViewById(R.id.ll_all);
		viewLayer = findViewById(R.id.viewLayer);
		rl_title = findViewById(R.id.rl_title);
		tv_title = findViewById(R.id.tv_title);
		tv_title.setText(R.string.label_weather_voice_alarm);
		btnAsk = findViewById(R.id.shareBtnLayout);
		btnAsk.setVisibility(View.VISIBLE);
		btnAsk.setImageResource(R.drawable.pic_ask);
		si_person_voice = findViewById(R.id.si_person_voice);
		line = findViewById(R.id.line);
		si_alarm_city = findViewById(R.id.si_alarm_city);
		tv_alarm_time_title = findViewById(R.id.tv_alarm_time_title);
		listViewTime = findViewById(R.id.listViewTime);
		tvAddAlarmTime = findViewById(R.id.tvAddAlarmTime);
		selfStartBtn = findViewById(R.id.btn_open_self_start);
		selfStartContextTv = findViewById(R.id.tv_self_start_content);
		selfStartContextTv.setText(
				String.format(getString(R.string.open_self_start_content), getString(R.string.app_name)));

		// Gives the city label a padding-sized margin on its left and right, but only when the row
		// lays it out in a RelativeLayout.
		ViewGroup.LayoutParams layoutParams = si_alarm_city.getTv_right().getLayoutParams();
		if (layoutParams instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) layoutParams;
			relativeLayout.setMargins(getResources().getDimensionPixelSize(R.dimen.padding), 0,
					getResources().getDimensionPixelSize(R.dimen.padding), 0);
			si_alarm_city.getTv_right().setLayoutParams(relativeLayout);
		}
		
		updateReadMode();
		changeTextSize();
		// Must follow the read of defaultCityIndex in initData; it shows that city's name on the
		// row.
		setAlarmClockCity(defaultCityIndex);
		// Guarantees adapterAlarmClock is non-null before initListener attaches the item click
		// listener to it.
		initAdapter();

		// The tips dialog appears automatically only on the first visit. Later it appears only
		// through the help button.
		if(SharedPreferenceUtils.getBoolean(this, "isFirstSetAlarmClock", true))
		{
			alertDialog(getAlerdContent(), R.string.label_know, R.string.label_see_solutions);
			SharedPreferenceUtils.saveBoolean(this, "isFirstSetAlarmClock", false);
		}
	}

	@Override
	public void updateReadMode() {
		isStatusBarSet = true;
		StatusBarUtil.setColor(this, getResources().getColor(ReadModeResource.READ_MODE_STATUS_BAR_COLOR));

		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_TITLE_BAR_BACKGROUND, rl_title);

		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE,ll_all,listViewTime);
		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE_SELECT, line);

		// The overlay view is made visible before its read-mode background is applied.
		viewLayer.setVisibility(View.VISIBLE);
		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, viewLayer);

		ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, si_person_voice.getItemView(),
				si_alarm_city.getItemView());
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, si_person_voice.getTv_left(),
				si_alarm_city.getTv_left());
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99,tv_alarm_time_title);

		ReadModeUtils.setImageResource(WeatherReadModeResource.PIC_FORWARD, si_person_voice.getIv_right(),
				si_alarm_city.getIv_right());
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_66, si_alarm_city.getTv_right(), selfStartContextTv);
		ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, tvAddAlarmTime);
	}

	//根据字体类型修改字体大小
	private void changeTextSize(){
		// MIDDLE and SMALL share the smallest sizes, and each larger type adds 2 to every size.
		// Any type without a case leaves the layout sizes unchanged.
		switch (TextSizeManager.textSizeType){
			case MIDDLE:
			case SMALL:
				TextSizeUtils.setTextSize_15(si_person_voice.getTv_left(),si_alarm_city.getTv_left(),si_alarm_city.getTv_right());
				TextSizeUtils.setTextSize_14(tvAddAlarmTime);
				TextSizeUtils.setTextSize_13(tv_alarm_time_title);
				break;
			case LARGE:
				TextSizeUtils.setTextSize_17(si_person_voice.getTv_left(),si_alarm_city.getTv_left(),si_alarm_city.getTv_right());
				TextSizeUtils.setTextSize_16(tvAddAlarmTime);
				TextSizeUtils.setTextSize_15(tv_alarm_time_title);
				break;
			case MAX:
				TextSizeUtils.setTextSize_19(si_person_voice.getTv_left(),si_alarm_city.getTv_left(),si_alarm_city.getTv_right());
				TextSizeUtils.setTextSize_18(tvAddAlarmTime);
				TextSizeUtils.setTextSize_17(tv_alarm_time_title);
				break;
		}
	}

	/**
	 * cityId is read before citySort moves that city to index 0, and afterwards it still names the
	 * same city. The event posted to KEY_MAIN_FRAGMENT_RECREATE tells listeners on that key that
	 * the city order changed.
	 */
	private void updateDefaultCitySelected(int selectPosition) {
		defaultCityIndex = selectPosition;
		cityId = Utils.getCityList().get(defaultCityIndex);
		setAlarmClockCity(selectPosition);
		AppConstant.StaticVariable.defaultCityIndex = selectPosition;
		citySort();
		LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(1);
	}

	// 改变位置排序
	private void citySort() {
		// Moves the chosen city to the front and, if it is not the "Location" entry, puts
		// "Location" second. Example: [A, Location, B] with default index 2 becomes [B, A,
		// Location], then [B, Location, A].
		String localCity = Utils.getCityList().get(AppConstant.StaticVariable.defaultCityIndex);
		Utils.getCityList().remove(AppConstant.StaticVariable.defaultCityIndex);
		Utils.getCityList().add(0, localCity);
		if (!"Location".equals(localCity)) {
			int removePosition = -1;
			for (int i = 0, len = Utils.getCityList().size(); i < len; i++) {
				if ("Location".equals(Utils.getCityList().get(i))) {
					removePosition = i;
					break;
				}
			}
			if (removePosition != -1) {
				Utils.getCityList().remove(removePosition);
				Utils.getCityList().add(1, "Location");
			}
		}
		// All three indices become 0 because the chosen city now sits at the front. The list and
		// index are then persisted and the notification is refreshed.
		defaultCityIndex = AppConstant.StaticVariable.defaultCityIndex = AppConstant.StaticVariable.currentCityIndex = 0;
		Utils.writeLocalCityList(this);
		Utils.writeSetDefaultCityIndex(this);
		NotificationUtils.updateNotifiService();
	}

	private void setAlarmClockCity(int defaultLocalCityCurrentIndex) {
		// An empty name leaves the label showing the previously set city.
		String voiceBroadcastCity = Utils.getCityNameByIndex(this, defaultLocalCityCurrentIndex);
		if (!TextUtils.isEmpty(voiceBroadcastCity)) {
			si_alarm_city.getTv_right().setText(voiceBroadcastCity);
		}
	}

	private void initAdapter() {
		if (adapterAlarmClock == null) {
			adapterAlarmClock = new AlarmClockAdapter(this);
		}
		listViewTime.setAdapter(adapterAlarmClock);
		// A restored list that is already at the limit gets the limit style at once.
		if (adapterAlarmClock.getCount() == LIME_IIMES) {
			updateBtnAddStyle(tvAddAlarmTime, true);
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.btn_back).setOnClickListener(this);
		btnAsk.setOnClickListener(this);
		selfStartBtn.setOnClickListener(this);
		si_person_voice.setOnClickListener(this);
		si_alarm_city.setOnClickListener(this);

		tvAddAlarmTime.setOnClickListener(this);
		// Each row's tag holds its position. The click records it in currPositionAlarmClcok and
		// opens the edit screen with that entity; the result comes back under AlarmClockManager.
		adapterAlarmClock.setOnItemClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				Object object = view.getTag();
				if (object != null && object instanceof Integer) {
					currPositionAlarmClcok = (int) object;
					AlarmClockEntity entity = adapterAlarmClock.getItem(currPositionAlarmClcok);
					Intent intent = new Intent(SetVoiceAlarmClockActivity.this, SetAlarmClockTimeActivity.class);
					intent.putExtra("entity", entity);
					startActivityForResult(intent, AlarmClockManager);
				}
			}
		});
	}

	@Override
	public String getPageName() {
		return "天气语音闹钟界面";
	}

	@Override
	public void initAd() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat taps are dropped, so one tap cannot open two screens or dialogs.
		if (FastClickUtil.isFastDoubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_back:
			SetVoiceAlarmClockActivity.this.onBackPressed();
			break;
			case R.id.btn_open_self_start: {
				startAutoPermission();
				break;
			}
		case R.id.shareBtnLayout:
			alertDialog(getAlerdContent(), R.string.label_know, R.string.label_see_solutions);
			break;
		case R.id.si_alarm_city:
			showDialogSelectCity();
			break;
		case R.id.si_person_voice:
			startActivity(new Intent(this, VoiceHelperActivity.class));
			break;
		case R.id.tvAddAlarmTime:
			onClickAddAlarmTime(true);
			break;
		default:
			break;
		}
	}

	private static final int ADD_ALARM_IGNORE_REQUEST_CODE = 17;

	/**
	 * The button passes true. If the app is not exempt from battery optimization, the system
	 * request opens, and on return (whatever the result) this runs again with false. The second
	 * pass re-checks the limit, logs an analytics event only if the exemption is now granted, and
	 * opens the add screen either way.
	 */
	private void onClickAddAlarmTime(boolean requestIgnored) {
		if (adapterAlarmClock != null && adapterAlarmClock.getCount() >= LIME_IIMES) {
			Toast.makeText(this, getResources().getString(R.string.notice_set_alarm_clock_time_over_limit),
					0).show();
			return;
		}

		boolean isIgnoring = isIgnoreBatteryOptimizations();
		if (requestIgnored && !isIgnoring) {
			Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivityForResult(intent, ADD_ALARM_IGNORE_REQUEST_CODE);
		} else {
			if (!requestIgnored && isIgnoring) {
				UmengUtils.onEvent(MyApplication.getContext(),
						"IgnoreBatteryOptimization",
						"Position",
						"天气闹钟界面");
			}
			startActivityForResult(new Intent(this, SetAlarmClockTimeActivity.class), AlarmClockManager);
		}
	}

	/**
	 * A missing PowerManager, or a system older than API 23, counts as exempt, so no request is
	 * made there.
	 */
	private boolean isIgnoreBatteryOptimizations() {
		PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
		if (powerManager == null) {
			return true;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return powerManager.isIgnoringBatteryOptimizations(getPackageName());
		} else {
			return true;
		}
	}

	/**
	 * For a fixed set of manufacturer names, PermissionUtils opens the vendor auto-start settings,
	 * and a true return also opens the permission guide screen. Other devices get the instruction
	 * dialog.
	 */
	private void startAutoPermission() {
		if (DeviceUtil.isPhone("xiaomi") || DeviceUtil.isPhone("huawei") || DeviceUtil.isPhone("honor") || DeviceUtil.isPhone("meizu") || DeviceUtil.isPhone("360")) {
			if (PermissionUtils.startAutoPermission(this))
				PermissionGuideActivity.startPermissionGuidActivity(this);
		} else {
			showOpenDialog();
		}
	}

	/**
	 * No dialog appears when there is no instruction text. The dialog's open button launches the
	 * auto-start settings through PermissionUtils.
	 */
	private void showOpenDialog() {
		String feature = "";
		feature = getStringForPermission();
		if (feature != null) {

			DialogAlertUtils dialog = new DialogAlertUtils(this);
			dialog.setDeleteVisible(false);
			dialog.alertDialog(getString(R.string.operation_process), feature, getString(R.string.to_open));
			dialog.setOnClcikRightListener(new DialogAlertUtils.OnClcikRightListener() {
				@Override public void onClickRight() {
					PermissionUtils.startAutoPermission(SetVoiceAlarmClockActivity.this);
				}
			});
		}
	}

	// 返回null时不弹出操作说明
	private String getStringForPermission() {
		// Picks per-manufacturer instructions with the app name swapped in. In one branch, when
		// either listed package is installed, the settings open directly and a floating window is
		// created; that branch still returns null, so no dialog follows.
		if (DeviceUtil.isPhone("oppo")) {
			return Utils.changeAppName(getString(R.string.operation_process_oppo));
		} else if (DeviceUtil.isPhone("vivo")) {
			return Utils.changeAppName(getVivoPromiss());
		} else if (DeviceUtil.isPhone("konka")) {
			return Utils.changeAppName(getString(R.string.operation_process_kanjia));
		} else if (DeviceUtil.isPhone("samsung")) {
			if (PermissionUtils.checkApkExist(MyApplication.getContextObject(),"com.samsung.android.sm_cn") || PermissionUtils.checkApkExist(MyApplication.getContextObject(),"com.samsung.android.sm")) {
				PermissionUtils.startAutoPermission(this);
				floatWindowView.onCreate();
			}
			return null;
		}
		return null;
	}

	private String getVivoPromiss() {
		// Exactly API 28 gets the vivo1 text, any other level from 23 upward gets vivo2, and older
		// levels get the base text. For example, API 29 gets vivo2.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
			return getString(R.string.operation_process_vivo1);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return getString(R.string.operation_process_vivo2);
		} else {
			return getString(R.string.operation_process_vivo);
		}
	}

	/**
	 * The dialog is built lazily. On a later opening, a selection left unconfirmed is undone by
	 * unchecking that row and re-checking the current default.
	 */
	private void showDialogSelectCity() {
		if (dialogSelectCity == null) {
			dialogSelectCity = new DialogSelectItem(this);
			dialogSelectCity.setTitle(getResources().getString(R.string.label_weather_alarm_city));
			dialogSelectCity.getTvAdd().setVisibility(View.VISIBLE);
			initSetCityAdapter();
			registerSelectCityListener();
		} else {
			if (selectPosition != -1) {
				adapterSelectCity.getItem(selectPosition).setCheck(false);
				adapterSelectCity.getItem(defaultCityIndex).setCheck(true);
				selectPosition = -1;
			}
		}
		dialogSelectCity.showSelectItemView();
	}

	/**
	 * One row per city list entry, with the city key as the row id. The "Location" row gets the
	 * location icon. Change notifications are held off during the bulk add and turned back on
	 * before the adapter is attached.
	 */
	private void initSetCityAdapter() {
		if (dialogSelectCity == null) {
			return;
		}
		if (adapterSelectCity == null) {
			adapterSelectCity = new SelectItemAdapter(this);
			adapterSelectCity.setImgChkSelResId(ReadModeResource.SELECT_CIRCLE_ROUND_CHECK);
			adapterSelectCity.setNotifyOnChange(false);
			for (int i = 0; i < Utils.getCityList().size(); i++) {
				SelectItemEntity entity = new SelectItemEntity();
				entity.setId(Utils.getCityList().get(i));
				entity.setName(Utils.getCityNameByIndex(this, i));
				if (TextUtils.equals(entity.getId(), "Location")) {
					entity.setImgResId(R.drawable.weather_title_location);
				} else {
					entity.setImgResId(0);
				}
				if (defaultCityIndex == i) {
					entity.setCheck(true);
				}
				adapterSelectCity.add(entity);
			}
			if (adapterSelectCity.getCount() == SHOW_MAX_ITEM) {
				updateBtnAddStyle(dialogSelectCity.getTvAdd(), true);
			}
			adapterSelectCity.setNotifyOnChange(true);
			dialogSelectCity.setAdapter(adapterSelectCity);
		}
	}

	/**
	 * Both listeners close over dialogSelectCity and adapterSelectCity, so this needs both to
	 * exist. That is why it runs right after initSetCityAdapter.
	 */
	private void registerSelectCityListener() {
		if (dialogSelectCity == null || adapterSelectCity == null) {
			return;
		}
		dialogSelectCity.getTvAdd().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (FastClickUtil.isFastDoubleClick()) {
					return;
				}
				// Below the limit, this logs the user's region, opens the add-city screen marked
				// as coming from the voice alarm, and destroys the dialog so it is rebuilt from
				// the new list. At the limit, a VIP user sees "9" swapped for "40" in the toast
				// text.
				if (Utils.getCityList().size() != SHOW_MAX_ITEM) {
					

					if(Utils.isChinaMainlandUser()){
						UmengUtils.onEvent(SetVoiceAlarmClockActivity.this, "mecity", "语言", "中国");
					}else{
						UmengUtils.onEvent(SetVoiceAlarmClockActivity.this, "mecity", "语言", "外国");
					}
					Intent intent = new Intent(SetVoiceAlarmClockActivity.this, AddCityActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					//标记是否来自语音闹钟添加城市
					intent.putExtra("isFromVoiceBroadcast",true);
					startActivityForResult(intent, AddCity);
					destroyDialogSelectCity();
				} else {
					String max_tips = getString(R.string.add_city_limit);
					if (UserInfo.IS_VALID_VIP()) {
						max_tips = max_tips.replace("9", "40");
					}
					Toast.makeText(SetVoiceAlarmClockActivity.this, max_tips, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Checking a row unchecks every selected entry that is still in the adapter and redraws
		// its row in place, then checks the tapped row and records it as pending. Unchecking only
		// redraws the row. Nothing changes the default until confirm.
		adapterSelectCity.setOnCheckedChangeListener(new SelectItemAdapter.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				Object object = buttonView.getTag();
				if (object != null && object instanceof Integer) {
					int position = (int) object;
					if (isChecked) {
						for (SelectItemEntity entity : adapterSelectCity.getSelectItems()) {
							if (adapterSelectCity.getPosition(entity.getId()) < 0) {
								continue;
							}
							entity.setCheck(false);
							updateAdpaterData(adapterSelectCity.getPosition(entity.getId()),
									dialogSelectCity.getListView());
						}
						SelectItemEntity entity = adapterSelectCity.getItem(position);
						entity.setCheck(isChecked);
						selectPosition = position;
					} else {
						updateAdpaterData(position, dialogSelectCity.getListView());
					}
				}
			}
		});
		dialogSelectCity.setCancelableDialog(true);
		dialogSelectCity.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialogSelectCity.cancelAlert();
					return true;
				}
				return false;
			}
		});
		// Confirm applies the pending row as the new default and tears the dialog down. With
		// nothing pending, the tap has no effect.
		dialogSelectCity.setOnClcikRightListener(new DialogSelectItem.OnClcikSureListener() {
			@Override
			public void onClick() {
				if (selectPosition != -1) {
					updateDefaultCitySelected(selectPosition);
					selectPosition = -1;
					destroyDialogSelectCity();
				}
			}
		});
	}

	/**
	 * The lambda given to init opens the solution web page. Any exception from building or showing
	 * the dialog is swallowed, so the screen carries on without it.
	 */
	private void alertDialog(String content, int leftTextId, int rightTextId) {
		try {
			NeedScrollViewDialog dialog = new NeedScrollViewDialog(this);
			dialog.setTextString(getString(R.string.label_tips), content, getString(rightTextId), getString(leftTextId));
			dialog.init(null,
					view -> jump2web(getString(R.string.set_desktop_solution),
							UrlUtils.getUrl("/page_ashionweather/my/solution_my.html")), null);
			dialog.show();
		} catch (Exception e) {}
	}

	/**
	 * The adapter is dropped together with the dialog, so the next showDialogSelectCity rebuilds
	 * both from the current city list.
	 */
	private void destroyDialogSelectCity() {
		if (dialogSelectCity != null) {
			dialogSelectCity.destroyDialog();
			dialogSelectCity = null;
			adapterSelectCity = null;
		}
	}

	/**
	 * true applies the read-mode text color and add icon, and false applies fixed blue. Callers
	 * pass true when the alarm or city count hits its limit, and false after a delete.
	 */
	private void updateBtnAddStyle(TextView tvBtnAdd, boolean canAdd) {
		if (canAdd) {
			ReadModeUtils.setTextColor(ReadModeResource.TEXT_COLOR_cc_ff_32, tvBtnAdd);
			ReadModeUtils.setDrawableLeft(WeatherReadModeResource.VOICE_ALARM_ADD_TIME, tvBtnAdd);
		} else {
			tvBtnAdd.setTextColor(getResources().getColor(R.color.color_03a9f4));
			ReadModeUtils.setDrawableLeft(R.drawable.pic_voice_alarm_add_time_blue, tvBtnAdd);
		}
	}

	/**
	 * Redraws one row by handing its live child view back to getView, instead of refreshing the
	 * whole list. Example: with first visible position 3, position 5 maps to child 2. Rows off
	 * screen are skipped.
	 */
	private void updateAdpaterData(int position, ListView listView) {
		int pos = listView.getFirstVisiblePosition();
		int lastPos = listView.getLastVisiblePosition();

		if (position >= pos && position <= lastPos) {
			View view = listView.getChildAt(position - pos);
			listView.getAdapter().getView(position, view, listView);
		}
	}

	private void jump2web(String title, String url) {
		StartWebActivityUtils.startWebActivity(this, url, title, "", null, UserInfo.IS_HIDE_ADS, true, false,
				false, "", "", "", "", "", "", true, true);
		UmengUtils.onEvent(this, "newsDetails-Clickon");
	}
	
	@Override
	public void onBackPressed() {
		// 0x0004 equals AddCity, the value this screen itself uses for a successful city add.
		if(isAddCity){
			 setResult(0x0004);
		}
		super.onBackPressed();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The battery-optimization request comes back here whether or not the user granted it.
		// Only a resultCode of 1 from the add-city screen counts as a city added.
		switch (requestCode) {
		case ADD_ALARM_IGNORE_REQUEST_CODE:
			onClickAddAlarmTime(false);
			break;
		case AddCity:
			if (resultCode == 1) {
				// The list is re-read from storage because the city was added on another screen.
				// The first entry of the reloaded list then becomes the default.
				Utils.readLocalCityList(this);
				if (Utils.getCityList().size() > 0) {
					isAddCity = true;
					updateDefaultCitySelected(0);
				}
			}
			break;
		case AlarmClockManager:
			if (data != null) {
				Serializable serializable = data.getSerializableExtra("entity");
				if (serializable instanceof AlarmClockEntity) {
					AlarmClockEntity alarmClockEntity = (AlarmClockEntity) serializable;
					switch (resultCode) {
					// The id is one above the highest id in the list, so it never repeats a listed
					// alarm's id. The first alarm gets 1; after a delete the next id still follows.
					case Add:// 新增加
						int newId = 0;
						// newId is read before the add, so the new entity cannot affect the
						// maximum.
						for (AlarmClockEntity entity : adapterAlarmClock.getObjects()) {
							newId = Math.max(newId, entity.getId());
						}
						adapterAlarmClock.add(alarmClockEntity);
						alarmClockEntity.setId(newId + 1);
						if (adapterAlarmClock.getCount() == LIME_IIMES) {
							updateBtnAddStyle(tvAddAlarmTime, true);
						}
						// If the weather map is empty, the previous weatherInfo, possibly null, is
						// passed on.
						if (Utils.getWeatherInfoMap().size() > 0) {
							weatherInfo = Utils.getWeatherInfoMap().get(cityId);
						}
						AlarmClockUtils.setAlarmClock(this, alarmClockEntity,
								weatherInfo);
						break;
					case Update:// 修改
						//本次修改对应的意图
						AlarmClockUtils.cancelAlarmClock(this,
								adapterAlarmClock.getItem(currPositionAlarmClcok));
						adapterAlarmClock.setNotifyOnChange(false);// 先取消掉通知可
						// 1.删除意图
						// 2.更新列表UI
						adapterAlarmClock.getObjects().set(currPositionAlarmClcok, alarmClockEntity);
						adapterAlarmClock.setNotifyOnChange(true);// 数据改变了
						updateAdpaterData(currPositionAlarmClcok, listViewTime);
						//设置最新的闹钟
						if (Utils.getWeatherInfoMap().size() > 0) {
							weatherInfo = Utils.getWeatherInfoMap().get(cityId);
						}
						AlarmClockUtils.setAlarmClock(this, alarmClockEntity, weatherInfo);
						break;
					case Del:// 删除
						//删除对应的意图
						AlarmClockUtils.cancelAlarmClock(this,
								adapterAlarmClock.getItem(currPositionAlarmClcok));
						adapterAlarmClock.remove(currPositionAlarmClcok);
						// After a delete the count is below the limit, so the button returns to
						// the blue style.
						if (adapterAlarmClock.getCount() != LIME_IIMES) {
							updateBtnAddStyle(tvAddAlarmTime, false);
						}
						break;
					}
				}
			}
			break;
		}
	}

	/**
	 * Both are saved here and nowhere else on this screen, so changes reach storage only when the
	 * screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		/**
		 * 保存设置的城市
		 */
		saveAlarmClockCity();
		/**
		 * 保存已设置的闹钟数据
		 */
		saveAlarmClockTime();
		super.onDestroy();
	}
	/**
	 * 保存设置的城市
	 */
	private void saveAlarmClockCity(){
		// Re-reads the id because citySort may have moved the list since cityId was last set.
		cityId = Utils.getCityList().get(defaultCityIndex);
		SharedPreferenceUtils.saveString(this, "voiceBroadcastCity"/* 保存在sp的键 */, cityId);
	}
	
	/**
	 * 保存已设置的闹钟数据
	 */
	private void saveAlarmClockTime(){
		String newsListStr="";
		try{
			// An empty list is stored as "", which makes initData skip restoring the adapter next
			// time.
			if (adapterAlarmClock != null && adapterAlarmClock.getObjects() != null && !adapterAlarmClock.getObjects().isEmpty()) {
				Gson gson = new Gson();
				newsListStr = gson.toJson(adapterAlarmClock.getObjects());
			}
		}catch(Exception e){}
		SharedPreferenceUtils.saveString(this, "voiceBroadcastTimes"/* 保存在sp的键 */, newsListStr);
	}
	
	/**
	 * Swaps every occurrence of the ai_shang_tian_qi string in the first-use tip for app_name. The
	 * help button and the first visit both use this text.
	 */
	public static String getAlerdContent() {

		String source = MyApplication.getContextObject().getResources()
				.getString(R.string.notice_first_set_alarmclock_tip);
		String newStr = MyApplication.getContextObject().getResources().getString(R.string.app_name);
		return source.replaceAll(
				MyApplication.getContextObject().getResources().getString(R.string.ai_shang_tian_qi), newStr);
	}

	/**
	 * Same swap as getAlerdContent, applied to the widget help text.
	 */
	public static String getWidgetHelpTips() {
		String source = MyApplication.getContextObject().getResources()
				.getString(R.string.notice_widget_help_tip);
		String newStr = MyApplication.getContextObject().getResources().getString(R.string.app_name);
		return source.replaceAll(
				MyApplication.getContextObject().getResources().getString(R.string.ai_shang_tian_qi), newStr);
	}

	/**
	 * Static access to the tips dialog's two button labels through the application context, so
	 * callers need no instance of this activity.
	 */
	public static String getLeftButtonText() {

		return MyApplication.getContextObject().getResources().getString(R.string.label_know);
	}

	public static String getRightButtonText() {

		return MyApplication.getContextObject().getResources().getString(R.string.label_see_solutions);
	}
}
