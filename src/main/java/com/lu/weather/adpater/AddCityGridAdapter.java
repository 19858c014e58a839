/*
 * Fills a grid of selectable hot cities whose first cell is a fixed location entry, so the grid
 * holds one more cell than the hot-city list loaded once in the constructor. getView maps each
 * cell either to that location entry or, shifted by one, to a hot city, and picks a highlighted or
 * plain background by checking the saved city list from Utils. Text, icon and background variants
 * depend on the user's language or region.
 */
package com.lu.weather.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.MyApplication;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.utils.Utils;

import java.util.List;

public class AddCityGridAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Hot cities loaded once at construction; cell n shows entry n - 1 because cell 0 is the
	 * location entry.
	 */
	private List<CityInfo> cityInfoList;

	public AddCityGridAdapter(Context pContext) {
		this.mInflater = LayoutInflater.from(pContext);
		this.cityInfoList = Utils.getHotCityInfoList(pContext);
	}

	private class ViewHolder {
		public TextView cityTextView;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder lHolder;
		if (convertView == null) {
			lHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.weather_add_city_gridview_element, null);
			lHolder.cityTextView = (TextView) convertView.findViewById(R.id.cityTextView);
			convertView.setTag(lHolder);
		} else {
			lHolder = (ViewHolder) convertView.getTag();
		}
		if (position == 0) {
			lHolder.cityTextView.setText(MyApplication.getContextObject().getString(R.string.city_location));
			Drawable lDrawable;
			if (LanguageUtils.isChinaMainlandUser()) {
				lDrawable = convertView.getContext().getResources().getDrawable(R.drawable.addcity_gridview_item_location);
				// Negative compound padding shrinks the gap between icon and text, by 30 dp here
				// and by 35 dp for the English icon below.
				lHolder.cityTextView.setCompoundDrawablePadding(Utils.dip2px(MyApplication.getContextObject(), -30.0F));
				// The location cell counts as chosen when the saved city list holds the literal
				// "Location" marker rather than a city id.
				if (Utils.getCityList().contains("Location")) {
					lHolder.cityTextView.setBackgroundResource(R.drawable.weather_bg_hotcity_chk);
				} else {
					lHolder.cityTextView.setBackgroundResource(R.drawable.weather_bg_hotcity_selector);
				}
			} else {
				lDrawable = convertView.getContext().getResources().getDrawable(R.drawable.addcity_gridview_item_location_en);
				lHolder.cityTextView.setCompoundDrawablePadding(Utils.dip2px(MyApplication.getContextObject(), -35.0F));
				if (Utils.getCityList().contains("Location")) {
					lHolder.cityTextView.setBackgroundResource(R.drawable.weather_bg_hotcity_chk_en_selector);
				} else {
					lHolder.cityTextView.setBackgroundResource(R.drawable.weather_bg_hotcity_en_selector);
				}
			}
			// 必須設置圖片大小，否則不顯示
			lDrawable.setBounds(0, 0, lDrawable.getMinimumWidth(), lDrawable.getMinimumHeight());
			lHolder.cityTextView.setCompoundDrawables(lDrawable, null, null, null);
		} else {
			// A recycled cell may come from position 0, so the location icon must be cleared here
			// or it would show next to a hot city.
			lHolder.cityTextView.setCompoundDrawables(null, null, null, null);
			// Shift past the location cell: position 3 reads hot city index 2.
			CityInfo lCityInfo = cityInfoList.get(position - 1);
			if (LanguageUtils.isChinaContainsTWUser()) {
				if (Utils.getCityList().contains(lCityInfo.getId())) {
					lHolder.cityTextView.setBackgroundResource(R.drawable.weather_bg_hotcity_chk_selector);
				} else {
					lHolder.cityTextView.setBackgroundResource(R.drawable.weather_bg_hotcity_selector);
				}
			} else {
				if (Utils.getCityList().contains(lCityInfo.getId())) {
					lHolder.cityTextView.setBackgroundResource(R.drawable.weather_bg_hotcity_chk_en_selector);
				} else {
					lHolder.cityTextView.setBackgroundResource(R.drawable.weather_bg_hotcity_en_selector);
				}
			}
			// The background variant follows LanguageUtils while the shown name follows Utils;
			// each picks between the Chinese and English forms.
			if (Utils.isChinaContainsTWUser()) {
				lHolder.cityTextView.setText(lCityInfo.getNameChinese());
			} else {
				lHolder.cityTextView.setText(lCityInfo.getNameEnglish());
			}
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// A null list yields no cells at all, not even the location cell; an empty list yields
		// just the location cell.
		return cityInfoList != null ? cityInfoList.size() + 1 : 0;
	}

	@Override
	public Object getItem(int position) {
		// No item object or id is exposed; callers work from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
