/*
 * Feeds a list of city search results, one line per CityInfo. getCity builds a display string from
 * name, leader and province parts joined by " - ". bindHolder splits that string on the same
 * separator to color each part. The theme background and the scaled text size are applied on every
 * getView.
 */
package app.city.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.weather.common.ThemeColors;
import com.lu.ashionweather.utils.WeatherUtils;

public class CityListAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public List<CityInfo> cities;
	public float textSize;
	public int density;

	public class ViewHolder {
		public TextView textView;

	}

	public CityListAdapter(Context c,float textSize,int density) {
		inflater = LayoutInflater.from(c);
		this.textSize=textSize;
		this.density=density;
	}

	/**
	 * POI search results use their own name list unchanged. Otherwise the name, a differing leader
	 * and a non-empty province are joined. For example, in a Chinese locale, name A, leader B and
	 * province C give "A - B - C", and a leader equal to the name gives "A - C". Other locales, or
	 * a Chinese entry with no Chinese name, use the English fields.
	 */
	public final String getCity(CityInfo entity) {
		if (entity.isPoiSearch()) {
			return entity.getPoiSearchNameList();
		}
		StringBuilder cityName = new StringBuilder();
		if (WeatherUtils.isChineseLocale() && !TextUtils.isEmpty(entity.getNameChinese())) {
			if (TextUtils.isEmpty(entity.getLeaderZh())) {
				cityName.append(entity.getNameChinese());
			}else {
				if (entity.getNameChinese().equals(entity.getLeaderZh())) {
					cityName.append(entity.getNameChinese());
				}else {
					cityName.append(entity.getNameChinese());
					cityName.append(" - ");
					cityName.append(entity.getLeaderZh());
				}
			}
		}else {
			if (!TextUtils.isEmpty(entity.getNameEnglish())) {
				if (TextUtils.isEmpty(entity.getLeaderEn())) {
					cityName.append(entity.getNameEnglish());
				}else {
					cityName.append(entity.getNameEnglish().equals(entity.getLeaderEn()) ? entity.getNameEnglish() : entity.getNameEnglish()+" - "+entity.getLeaderEn());
				}
			}
		}
		// The province is appended even when no name part was added, in which case the string
		// starts with the separator.
		if (!TextUtils.isEmpty(entity.getProvince())) {
			cityName.append(" - ");
			cityName.append(entity.getProvince());
		}
		return cityName.toString();
	}
	
	/**
	 * Does not notify; the list refreshes only after notifyDataSetChanged is called.
	 */
	public void setCities(List<CityInfo> cities) {
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities != null ? cities.size() : 0;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	@SuppressLint({"InflateParams", "ResourceAsColor"})
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_citylist_layout, null);
			vh.textView = convertView.findViewById(R.id.city);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		bindHolder(position, vh);
		
		ThemeHelper.applyThemeColor(ReadModeTheme.addCityItemBg, convertView);
		
		TextSizeManager.applyScaledTextSizeTop(textSize, density, vh.textView);

		return convertView;
	}

	public final void bindHolder(int position, ViewHolder vh) {
		String source = getCity(cities.get(position));
		
		// Both values are color resource ids, resolved on every bind, so a theme change shows at
		// the next getView.
		int city = BaseApplication.getAppContext().getResources().getColor(ReadModeTheme.titleColor);
		int province = BaseApplication.getAppContext().getResources().getColor(ThemeColors.themeHint);
		String[] split = source.split(" - ");
		SpannableStringBuilder style=new SpannableStringBuilder(source);
		// first part in the title color, last part in the hint color, a middle part again in the title color
		if (split.length > 0) {
			style.setSpan(new ForegroundColorSpan(city),0,split[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (split.length >= 2) {
				style.setSpan(new ForegroundColorSpan(province),source.length()-split[split.length-1].length()-" - ".length(),source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (split.length >= 3) {
				style.setSpan(new ForegroundColorSpan(city),split[0].length(),split[0].length()+" - ".length()+split[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		
		vh.textView.setText(style);
	}

	/**
	 * Unlike setCities, this notifies the adapter, so getView reapplies the new size to every
	 * visible row.
	 */
	public void updateSize(float textSize,int density) {
		this.textSize=textSize;
		this.density=density;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

}
