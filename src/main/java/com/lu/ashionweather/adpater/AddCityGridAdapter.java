/*
 * Fills the add-city grid with one text cell per hot city, plus a leading location cell for users
 * who are not USA users. The hot city list is loaded once in the constructor, and getCount and
 * getView both shift positions by one when the location cell is present, so both depend on the
 * same LanguageUtils.isUSAUser result. A cell is marked selected when its city id is in
 * Utils.getCityList(), or for the location cell when that list contains the string "Location". For
 * China and Taiwan users each cell is also sized by the current TextSizeManager setting.
 */
package com.lu.ashionweather.adpater;

import com.lu.utils.LanguageUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.news.city.CityInfo;
import com.lu.ashionweather.utils.Utils;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.List;

public class AddCityGridAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Backing data for every non-location cell; when null, getCount reports zero cells.
	 */
	private List<CityInfo> cityInfoList;

	public AddCityGridAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		cityInfoList = Utils.getHotCityInfoList( context );
	}

	/**
	 * Binds one grid cell, reusing the ViewHolder stored in the tag of a recycled view.
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getView( int position, View convertView, ViewGroup parent ) {
		ViewHolder holder = null;
		if( convertView == null ) {
			holder = new ViewHolder();
			convertView = mInflater.inflate( R.layout.weather_add_city_gridview_element, null );
			holder.cityTextView = (TextView)convertView.findViewById( R.id.cityTextView );
			convertView.setTag( holder );
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Resets the background to the unselected selector first, because a recycled cell may
		// still carry the selected look of another city; the branches below override it only when
		// needed.
		ReadModeUtils.setBackgroundResource( WeatherReadModeResource.ADD_CITY_NOMAL_SELECTOR, holder.cityTextView );
		// Position 0 is the location cell except for USA users, whose grid starts directly with
		// the hot cities.
		if( 0 == position && !LanguageUtils.isUSAUser() ) {
			holder.cityTextView.setText( MyApplication.getContextObject().getString( R.string.city_location ) );
			Drawable drawable = null;
			if( com.lu.utils.LanguageUtils.isChinaMainlandUser() ) {
				drawable = convertView.getContext().getResources().getDrawable( R.drawable.addcity_gridview_item_location );
				// Negative padding pulls the icon toward the text: mainland users get -30dp here
				// and other users -35dp below.
				holder.cityTextView.setCompoundDrawablePadding( Utils.dip2px( MyApplication.getContextObject(), -30f ) );
				if( Utils.getCityList().contains( "Location" ) ) {
					ReadModeUtils.setBackgroundResource( WeatherReadModeResource.ADD_CITY_SELECT_SELECTOR, holder.cityTextView );
					ReadModeUtils.setTextColor( ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, holder.cityTextView );
				}else{
					ReadModeUtils.setTextColor( ReadModeResource.TEXT_COLOR_55_ff_35, holder.cityTextView );
				}
			}else{
				drawable = convertView.getContext().getResources().getDrawable( R.drawable.addcity_gridview_item_location_en );
				holder.cityTextView.setCompoundDrawablePadding( Utils.dip2px( MyApplication.getContextObject(), -35f ) );
				if( Utils.getCityList().contains( "Location" ) )
					holder.cityTextView.setBackgroundResource( R.drawable.weather_bg_hotcity_chk_en_selector );
				else
					holder.cityTextView.setBackgroundResource( R.drawable.weather_bg_hotcity_en_selector );
			}
			
			// Bounds must be set before setCompoundDrawables, which draws the drawable at those
			// bounds; here they match its minimum size.
			drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight() );
			holder.cityTextView.setCompoundDrawables( drawable, null, null, null);
		}else{
			// Clears the location icon a recycled cell may still show.
			holder.cityTextView.setCompoundDrawables( null, null, null, null);
			
			// Maps the grid position to the hot city list: with the location cell, position 3
			// reads index 2; USA users have no location cell, so position 3 reads index 3.
			int i = position -1;
			if( LanguageUtils.isUSAUser() ) {
				i = position;
			}
			CityInfo cityInfo = cityInfoList.get( i );
			
			if( com.lu.utils.LanguageUtils.isChinaContainsTWUser() ) {
				if( Utils.getCityList().contains( cityInfo.getId() ) ) {
					ReadModeUtils.setBackgroundResource( WeatherReadModeResource.ADD_CITY_SELECT_SELECTOR, holder.cityTextView );
					ReadModeUtils.setTextColor( ReadModeResource.READ_MODE_TEXT_COLOR_BLUE, holder.cityTextView );
					
				}else{
					ReadModeUtils.setBackgroundResource( WeatherReadModeResource.ADD_CITY_NOMAL_SELECTOR, holder.cityTextView );
					ReadModeUtils.setTextColor( ReadModeResource.TEXT_COLOR_55_ff_35, holder.cityTextView );
				}
				
			}else{
				if( Utils.getCityList().contains( cityInfo.getId() ) )
					holder.cityTextView.setBackgroundResource( R.drawable.weather_bg_hotcity_chk_en_selector );
				else
					holder.cityTextView.setBackgroundResource( R.drawable.weather_bg_hotcity_en_selector );
			}
			// China and Taiwan users see Chinese city names, everyone else English ones.
			if (Utils.isChinaContainsTWUser()){
				holder.cityTextView.setText(cityInfo.getNameChinese());
			}else{
				holder.cityTextView.setText( cityInfo.getNameEnglish() );
			}
			
			
		}
		if (Utils.isChinaContainsTWUser()){
			// Starts at the 86dp dimension so a text size value not listed in the switch keeps
			// that width.
			int width = (int)parent.getContext().getResources().getDimension( R.dimen.add_city_width_86dp );
			switch( TextSizeManager.textSizeType ) {
			case SMALL: // 小号字体
			case MIDDLE: // 中号字体
				TextSizeUtils.setTextSize_18(holder.cityTextView);
				width = (int)parent.getContext().getResources().getDimension( R.dimen.add_city_width_86dp );
				break;
			case LARGE: // 大号字体
				TextSizeUtils.setTextSize_20( holder.cityTextView );
				width = (int)parent.getContext().getResources().getDimension( R.dimen.add_city_width_94dp );
				break;
			case MAX: // 最大字号
				TextSizeUtils.setTextSize_22( holder.cityTextView );
				width = (int)parent.getContext().getResources().getDimension( R.dimen.add_city_width_102dp );
				break;
			}
			if (holder.cityTextView!=null){
				// Each text size gets its own fixed width: the 86dp dimension for small and
				// middle, 94dp for large and 102dp for max; other users get WRAP_CONTENT below.
				ViewGroup.LayoutParams params = holder.cityTextView.getLayoutParams();
				params.width = width ;
				holder.cityTextView.setLayoutParams(params);
			}
		}else{
			
			if (holder.cityTextView!=null){
				ViewGroup.LayoutParams params = holder.cityTextView.getLayoutParams();
				params.width = ViewGroup.LayoutParams.WRAP_CONTENT  ;
				holder.cityTextView.setLayoutParams(params);
			}
		}
		
		return convertView;
	}

	@Override
	public int getCount() {
		// Non-USA users get one extra cell for location: 10 hot cities give 11 cells for them and
		// 10 for USA users.
		return cityInfoList != null ? ( LanguageUtils.isUSAUser() ? cityInfoList.size() : cityInfoList.size() + 1) : 0;
	}

	@Override
	public Object getItem( int position ) {
		// No item object or id is exposed; getView resolves each position against cityInfoList
		// itself.
		return null;
	}

	@Override
	public long getItemId( int position ) {
		return 0;
	}
	private class ViewHolder{
		public TextView cityTextView;
	}

}
