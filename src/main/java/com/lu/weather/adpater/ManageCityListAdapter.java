/*
 * Backs the city-management list: one row per entry in the shared city list from Utils, plus a
 * trailing add-city row. getView binds each city row to its cached WeatherInfo (icon and today's
 * temperature) and to the shared default-city index in StaticVariable. It also wires each row's
 * set-default, delete and open actions. Edit mode is held in isDeleting, set by the owning screen
 * through setDeleting; it switches rows to their edit controls and tells SlideItemManager whether
 * rows may slide. Deletion goes through deleteCityBtnOnClick, which calls getDefaultCityIndex
 * before the list shrinks and then saves the list and default index.
 */
package com.lu.weather.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant.StaticVariable;
import com.lu.ashionweather.MyApplication;
import com.lu.weather.activity.MainTabActivity;
import com.lu.weather.activity.ManageCityActivity;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.weather.utils.DateUtils;
import com.lu.weather.utils.InitUtils;
import app.weather.ui.NotificationUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.WeatherUtils;
import com.lu.ashionweather.view.SlideItemLayout;
import com.lu.weather.view.SlideItemLayout.OnSlideItemLayoutClickListener;
import com.lu.ashionweather.view.SlideItemLayout.SlideState;
import com.lu.ashionweather.view.SlideItemManager;

public class ManageCityListAdapter extends BaseAdapter {

	/**
	 * View type ids returned by getItemViewType; their values must match the literal case labels
	 * 0, 1 and 2 in getView and stay below getViewTypeCount (3).
	 */
	private int TYPE_LOCATION = 0;
	private int TYPE_NORMAL = 1;
	private int TYPE_ADDCITY = 2;

	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Header buttons of the owning screen; opening a city from a row shows editBtnLayout and hides
	 * okBtnLayout, which leaves edit mode.
	 */
	private View editBtnLayout;
	private View okBtnLayout;
	/**
	 * True while the list is in edit mode; it is read in every getView, so a change only shows
	 * once the rows are drawn again.
	 */
	private boolean isDeleting;
	/**
	 * Set after any city is removed and never reset here; callers read it through isDeleted().
	 */
	private boolean isDeleted;

	public ManageCityListAdapter(Context context, View editBtnLayout, View okBtnLayout) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.editBtnLayout = editBtnLayout;
		this.okBtnLayout = okBtnLayout;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		int type = getItemViewType(position);
		final ViewHolder holder;
		// A fresh holder is built only for a new row view; recycled views bring theirs in the tag.
		// The add-city row's holder keeps all fields null, so it must never reach the binding
		// block below.
		if (convertView == null) {
			holder = new ViewHolder();
			switch (type) {
				// Location and normal rows inflate different layouts but use the same view ids, so
				// both fill the same holder fields.
				case 0:
					convertView = mInflater.inflate(R.layout.layout_item_slide_listview_location, null);
					holder.cityTextView = (TextView) convertView.findViewById(R.id.cityTextView);
					holder.weatherImageView = (ImageView) convertView.findViewById(R.id.weatherImageView);
					holder.tempTextView = (TextView) convertView.findViewById(R.id.tempTextView);
					holder.edit_cityTextView = (TextView) convertView.findViewById(R.id.edit_cityTextView);
					holder.tv_set = (TextView) convertView.findViewById(R.id.tv_listview_item_set);
					holder.tv_edit_set = (TextView) convertView.findViewById(R.id.tv_edit_listview_item_set);
					holder.tv_delete = (ImageView) convertView.findViewById(R.id.tv_listview_item_delete);
					holder.iv_edit_delete = (ImageView) convertView.findViewById(R.id.iv_edit_listview_item_delete);
					holder.slideItemLayout = (SlideItemLayout) convertView.findViewById(R.id.slideLayout);
					holder.edit_deleteLayout = (RelativeLayout) convertView.findViewById(R.id.eidt_deleteLayout);
					holder.rl_set = (RelativeLayout) convertView.findViewById(R.id.rl_set_default_city);
					holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
					holder.ll_edit_set = (LinearLayout) convertView.findViewById(R.id.ll_edit_set);
					holder.ll_edit_delete = (LinearLayout) convertView.findViewById(R.id.ll_edit_delete);
					break;
				case 1:
					convertView = mInflater.inflate(R.layout.layout_item_slide_listview_normal, null);
					holder.cityTextView = (TextView) convertView.findViewById(R.id.cityTextView);
					holder.edit_cityTextView = (TextView) convertView.findViewById(R.id.edit_cityTextView);
					holder.weatherImageView = (ImageView) convertView.findViewById(R.id.weatherImageView);
					holder.tempTextView = (TextView) convertView.findViewById(R.id.tempTextView);
					holder.tv_set = (TextView) convertView.findViewById(R.id.tv_listview_item_set);
					holder.tv_edit_set = (TextView) convertView.findViewById(R.id.tv_edit_listview_item_set);
					holder.tv_delete = (ImageView) convertView.findViewById(R.id.tv_listview_item_delete);
					holder.iv_edit_delete = (ImageView) convertView.findViewById(R.id.iv_edit_listview_item_delete);
					holder.slideItemLayout = (SlideItemLayout) convertView.findViewById(R.id.slideLayout);
					holder.edit_deleteLayout = (RelativeLayout) convertView.findViewById(R.id.eidt_deleteLayout);
					holder.rl_set = (RelativeLayout) convertView.findViewById(R.id.rl_set_default_city);
					holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
					holder.ll_edit_set = (LinearLayout) convertView.findViewById(R.id.ll_edit_set);
					holder.ll_edit_delete = (LinearLayout) convertView.findViewById(R.id.ll_edit_delete);
					break;
				case 2:
					convertView = mInflater.inflate(R.layout.listview_addcity_item, null);
					break;
			}
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only city rows are bound; the position equal to the list size is the add-city row.
		// Listeners are set again on each call so a recycled view acts on its current position.
		if (Utils.getCityList().size() != position) {
			// 设置城市
			String cityName = Utils.getCityNameByIndex(context, position);
			holder.cityTextView.setText(cityName);
			holder.edit_cityTextView.setText(cityName);
			// 设置对应的天气信息
			WeatherInfo weatherInfo = null;
			if (Utils.getWeatherInfoMap().size() > 0 && Utils.getCityList().size() > 0) {
				// Weather is keyed by the raw city list entry, not by the display name; with no
				// cached data the icon and temperature are not set here.
				weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(position));
			}
			if (weatherInfo != null) {
				NowInfo nowInfo = weatherInfo.getNowInfo();
				if (nowInfo != null) {// 设置天气图片
					// The icon map is built on first use; both the day and night branches look the
					// icon up by the current condition code.
					if (StaticVariable.weatherImageIdMap == null) {
						InitUtils.initWeatherImageId();
					}
					int id = 0;
					if (DateUtils.isDay(weatherInfo)) {
						id = StaticVariable.weatherImageIdMap.get(nowInfo.getCode());// 获取到该天气对应的图片
					} else {
						id = StaticVariable.weatherImageIdMap.get(nowInfo.getCode());// 获取到该天气对应的图片
					}
					holder.weatherImageView.setImageResource(id);
				}
				BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
				if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 0) {// 设置气温
					// Uses today's entry rather than index 0; temperatures are shown as max/min,
					// so max 30 and min 20 give "30/20℃".
					int todayPos = Utils.getTodayIndexInDailyForecastInfos(dailyForecastInfoList);
					DailyForecastInfo dailyForecastInfo = dailyForecastInfoList.get(todayPos);
					if (dailyForecastInfo == null) {// 获取温度失败
						// USA users see Fahrenheit unless the ISSHOWCTEM preference is true, in
						// which case the Celsius text overwrites it; everyone else sees Celsius.
						if (Utils.isUSAUser() == true) {
							holder.tempTextView.setText("N/A" + "℉");
							if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(),
									StaticVariable.ISSHOWCTEM, false)) {
								holder.tempTextView.setText("N/A" + "℃");
							}
						} else {
							holder.tempTextView.setText("N/A" + "℃");
						}
					} else {
						if (Utils.isUSAUser() == true) {// 华氏度
							holder.tempTextView.setText(Utils.c2F(dailyForecastInfo.getMax()) + "/" + Utils.c2F(dailyForecastInfo.getMin()) + "℉");
							if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), StaticVariable.ISSHOWCTEM, false)) {
								holder.tempTextView.setText(dailyForecastInfo.getMax() + "/" + dailyForecastInfo.getMin() + "℃");
							}
						} else {
							// 摄氏度
							holder.tempTextView.setText(dailyForecastInfo.getMax() + "/" + dailyForecastInfo.getMin() + "℃");
						}
					}
				}
			}

			// In edit mode the row shows its edit controls and SlideItemManager is told not to
			// slide rows from outside; leaving edit mode allows it again.
			if (isDeleting == true) {// 编辑模式下显示删除图标
				holder.edit_deleteLayout.setVisibility(View.VISIBLE);
				SlideItemManager.getInstance().setIsShouldSlideByOut(false);
			} else {
				holder.edit_deleteLayout.setVisibility(View.GONE);
				SlideItemManager.getInstance().setIsShouldSlideByOut(true);
			}

			// Marks the current default city on both the swipe and edit-mode set buttons; every
			// other row gets the unset text and background.
			if (StaticVariable.defaultCityIndex == position) {
				holder.tv_set.setText(context.getString(R.string.listview_slide_set_default_city_success));
				holder.tv_set.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.set_default_city_bg));
				holder.tv_edit_set.setText(context.getString(R.string.listview_slide_set_default_city_success));
				holder.tv_edit_set.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.set_default_city_bg));

			} else {
				holder.tv_set.setText(context.getString(R.string.listview_slide_set_default_city));
				holder.tv_set.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.set_undefault_city_bg));
				holder.tv_edit_set.setText(context.getString(R.string.listview_slide_set_default_city));
				holder.tv_edit_set.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.set_undefault_city_bg));
			}

			holder.rl_set.setOnClickListener(// 设置为默认城市
					new OnClickListener() {
						@Override
						public void onClick(View v) {
							// A tap on an open swiped row only closes it. Otherwise the row
							// becomes the default, the index is saved and the notification
							// refreshed, and notifyDataSetChanged redraws the other rows so the
							// old default loses its highlight.
							if (holder.slideItemLayout.getCurrentState() == SlideState.open) {
								holder.slideItemLayout.close();
							} else {
								holder.tv_set.setText(context.getString(R.string.listview_slide_set_default_city_success));
								holder.tv_set.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.set_default_city_bg));
								StaticVariable.defaultCityIndex = position;
								Utils.writeSetDefaultCityIndex(context);// 将设置的默认城市写入本地
								NotificationUtils.updateNotifiService();// 更新通知栏
								notifyDataSetChanged();// 列表项改变
								SlideItemManager.getInstance().setIsShouldSlideByOut(false);
							}
						}
					});

			// Edit-mode counterpart of the swipe set button: the same update, but with no
			// open-state check and no SlideItemManager call.
			holder.ll_edit_set.setOnClickListener(new OnClickListener() { // 编辑模式下
						@Override
						public void onClick(View v) {
							holder.tv_edit_set.setText(context.getString(R.string.listview_slide_set_default_city_success));
							holder.tv_edit_set.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.set_default_city_bg));
							StaticVariable.defaultCityIndex = position;
							Utils.writeSetDefaultCityIndex(context);// 将设置的默认城市写入本地
							NotificationUtils.updateNotifiService();// 更新通知栏
							notifyDataSetChanged();// 列表项改变
						}
					});
			// The swipe delete allows outside sliding again after removal; the edit-mode delete
			// below leaves that setting as edit mode left it.
			holder.rl_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 非编辑模式
					deleteCityBtnOnClick(position);
					SlideItemManager.getInstance().setIsShouldSlideByOut(true);
				}
			});

			holder.ll_edit_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 编辑模式
					deleteCityBtnOnClick(position);
				}
			});
			holder.slideItemLayout.setOnSlideItemLayoutClickListener(new OnSlideItemLayoutClickListener() { // 当某个Item被点击了
						@Override
						public void onItemClick() {
							// An open row is only closed. Otherwise the tap leaves edit mode,
							// records this row as the current city index and starts
							// MainTabActivity.
							if (holder.slideItemLayout.getCurrentState() == SlideState.open) {
								holder.slideItemLayout.close();
							} else {
								editBtnLayout.setVisibility(View.VISIBLE);
								okBtnLayout.setVisibility(View.GONE);
								setDeleting(false);
								StaticVariable.currentCityIndex = position;
								Intent intent = new Intent(context, MainTabActivity.class);
								context.startActivity(intent);
							}
						}
					});
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// One extra slot holds the add-city row; with a null city list nothing is shown.
		return Utils.getCityList() != null ? Utils.getCityList().size() + 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		// Rows are addressed by position only; no item object is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds one row's views; only the fields looked up in getView are set, and the rest stay null.
	 */
	private class ViewHolder {
		public TextView cityTextView;
		public TextView edit_cityTextView;
		private TextView roadTextView;
		private ImageView locationCityImage;
		public TextView tempTextView;
		private ImageView weatherImageView;
		private TextView tv_set; // 非编辑模式的设置默认城市
		private TextView tv_edit_set; // 编辑模式的设置默认城市
		private LinearLayout ll_edit_set;
		private ImageView tv_delete;
		private LinearLayout ll_edit_delete;
		private ImageView iv_edit_delete;
		private SlideItemLayout slideItemLayout;
		private RelativeLayout rl_set;
		private RelativeLayout rl_delete;
		private RelativeLayout edit_deleteLayout;
	}

	@Override
	public int getItemViewType(int position) {
		int locationPositon;
		// For the add-city position the lookup moves back one so get() stays in range. The result
		// is add-city when position equals the list size, location when the entry equals
		// "Location", and normal otherwise. For example, the list ["Location", "A"] gives types 0,
		// 1 and 2 for positions 0, 1 and 2.
		if (Utils.getCityList().size() == position) {
			locationPositon = position - 1;
		} else {
			locationPositon = position;
		}
		return TextUtils.equals("Location", Utils.getCityList().get(locationPositon)) && Utils.getCityList().size() != position ? TYPE_LOCATION : Utils.getCityList().size() == position ? TYPE_ADDCITY
				: TYPE_NORMAL;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Only stores the flag; rows pick it up on their next getView, for example after
	 * notifyDataSetChanged.
	 */
	public void setDeleting(boolean isDeleting) {
		this.isDeleting = isDeleting;
	}

	public boolean isDeleting() {
		return isDeleting;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void deleteCityBtnOnClick(int position) {
		try {
			// The default index is adjusted while the removed city is still in the list, because
			// getDefaultCityIndex compares against the size before removal. The entry is read for
			// the weather map and the local file before it leaves the list.
			getDefaultCityIndex(position);// 获取默认城市，防止删除的是默认城市
			Utils.getWeatherInfoMap().remove(Utils.getCityList().get(position));// 删除天气数据
			WeatherUtils.removeLocalJson(context, Utils.getCityList().get(position));// 删除本地文件
			Utils.getCityList().remove(position);
			Utils.writeLocalCityList(context);// 将城市列表写入本地
			// getDefaultCityIndex leaves -1 when the only city is deleted, so an empty list resets
			// the default to 0.
			if (Utils.getCityList().size() == 0) {
				StaticVariable.defaultCityIndex = 0;
			}
			isDeleted = true;
			this.notifyDataSetChanged();
			// With no cities left the list layout is hidden and the owning ManageCityActivity gets
			// addCityLimit(9); otherwise the adjusted default is saved and the notification
			// refreshed. Any exception, including from a context that is not a ManageCityActivity,
			// is printed and swallowed.
			if (Utils.getCityList().size() == 0) {
				((ManageCityActivity) context).getListLinearLayout().setVisibility(View.GONE);
				((ManageCityActivity) context).addCityLimit(9);
			} else {
				Utils.writeSetDefaultCityIndex(context);// 将设置的默认城市写入本地
				NotificationUtils.updateNotifiService();// 更新通知栏
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shifts StaticVariable.defaultCityIndex so it still points at the same city after the row at
	 * position is removed, or at a neighbour if the default itself goes; n is the list size before
	 * removal. Examples: n=3, default 2, delete 0 gives 1; n=3, default 2, delete 2 gives 1; n=2,
	 * default 1, delete 1 gives 0; n=1, default 0, delete 0 gives -1.
	 */
	public void getDefaultCityIndex(int position) {
		if (Utils.getCityList().size() > 0 && StaticVariable.defaultCityIndex == 0) {// 默认判断
			StaticVariable.defaultCityIndex = 0;
		}
		// Deleting a row above the default moves the default up by one.
		if (StaticVariable.defaultCityIndex > 0 && StaticVariable.defaultCityIndex < Utils.getCityList().size()) {
			if (position == StaticVariable.defaultCityIndex) {
				StaticVariable.defaultCityIndex = position;
			} else if (position < StaticVariable.defaultCityIndex) {
				StaticVariable.defaultCityIndex = StaticVariable.defaultCityIndex - 1;
			}
		}
		// If the default is the last row and that row is deleted, the default moves to the new
		// last row (n-2).
		if (Utils.getCityList().size() > 0 && StaticVariable.defaultCityIndex == Utils.getCityList().size() - 1) {// 默认判断
			if (position == StaticVariable.defaultCityIndex) {
				StaticVariable.defaultCityIndex = Utils.getCityList().size() - 2;
			} else {
				StaticVariable.defaultCityIndex = position;
			}
		}
	}
}
