/*
 * Shows city search results as rows of city name plus province, with the list supplied later
 * through setCityInfoList rather than in the constructor. Until a list is set, the adapter reports
 * no rows, so getView is not reached.
 */
package com.lu.weather.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.utils.Utils;

import java.util.List;

public class AddCityListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<CityInfo> cityInfoList;

	public AddCityListAdapter(Context pContext) {
		this.mInflater = LayoutInflater.from(pContext);
	}

	/**
	 * Holds the two text views found once per inflated row, so recycled rows skip the findViewById
	 * lookups.
	 */
	private class ViewHolder {
		public TextView cityTextView;
		public TextView provinceTextView;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder lHolder;
		if (convertView == null) {
			lHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.weather_add_city_listview_element, null);
			lHolder.cityTextView = (TextView) convertView.findViewById(R.id.cityTextView);
			lHolder.provinceTextView = (TextView) convertView.findViewById(R.id.provinceTextView);
			convertView.setTag(lHolder);
		} else {
			lHolder = (ViewHolder) convertView.getTag();
		}
		// Each row maps one-to-one to a list entry; the name follows the region check while the
		// province is always shown.
		CityInfo lCityInfo = cityInfoList.get(position);
		if (Utils.isChinaContainsTWUser()) {
			lHolder.cityTextView.setText(lCityInfo.getNameChinese());
		} else {
			lHolder.cityTextView.setText(lCityInfo.getNameEnglish());
		}
		lHolder.provinceTextView.setText(lCityInfo.getProvince());
		return convertView;
	}

	@Override
	public int getCount() {
		return cityInfoList != null ? cityInfoList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Replaces the list reference only; the view refreshes once the caller invokes
	 * notifyDataSetChanged.
	 */
	public void setCityInfoList(List<CityInfo> cityInfoList) {
		this.cityInfoList = cityInfoList;
	}
}
