/*
 * Drives a grid of cities in which each CityInfo's type picks one of three row kinds: a section
 * header, a city cell or a "more" button. Holders take the adapter's text scale and density when
 * they are created, and set their margins, heights and read-mode colors then. Binding sets the
 * name, its text size and the selected state. Clicks go to the CityChangeCallback: the more button
 * reports (true, null), and a city cell reports (false, city) after tagging the city's source. A
 * city cell shows as selected when its id is in WeatherUtils.getCityList().
 */
package app.city.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.news.city.CityInfo;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.callback2.CityChangeCallback;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.weather.common.ThemeColors;
import com.lu.ashionweather.utils.WeatherUtils;
import androidx.core.content.ContextCompat;
import com.lu.textsize.TextSizeUtils;

public class CityGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<CityInfo> cities;
	
	/**
	 * May stay null, in which case clicks on both more and city rows do nothing.
	 */
	public CityChangeCallback listener;

	public float textSize;

	public int density;
	
	public CityGridAdapter(List<CityInfo> cities,float textSize,int density) {
		this.cities = cities;
		this.textSize=textSize;
		this.density=density;
	}

	public void setListener(CityChangeCallback listener) {
		this.listener = listener;
	}

	/**
	 * Affects only holders created afterwards. It neither notifies the adapter nor resizes holders
	 * that are already bound.
	 */
	public void updateSize(float textSize,int density) {
		this.textSize=textSize;
		this.density=density;
	}
	
	public static class CityHolder extends RecyclerView.ViewHolder {

		public final TextView nameView;
		
		public float textSize;
		
		public int density;

		
		/**
		 * Read-mode colors and the small-ratio height and margins are set here once, so a later
		 * read-mode change reaches only holders created after it.
		 */
		public CityHolder(View itemView,float textSize,int density) {
			super(itemView);
			this.textSize=textSize;
			this.density=density;
			nameView = itemView.findViewById(R.id.title);
			WeatherUtils.setGravityByLineCount(nameView);
			applyReadModeStyle();
			if (DeviceUtils.isSmallRatio(textSize)) {
				GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) nameView.getLayoutParams();
				params.height=DeviceUtils.getCachedScaledPx(textSize, density, 36);
				int scaledPx = DeviceUtils.getCachedScaledPx(textSize, density, 4.5f);
				int scaledPx2 = DeviceUtils.getCachedScaledPx(textSize, density, 7);
				params.setMargins(scaledPx, scaledPx2, scaledPx, scaledPx2);
			}
		}
		
		@SuppressLint("ResourceType")
		public void bindCity(final CityInfo city,int position) {
			if (city.isScenic()) {
				city.setNameChinese(city.getNameChinese());
				// longer scenic names get a smaller text size
				if (city.getNameChinese().length() <= 5) {
					// By name length in chars: up to 5 keeps the standard top size, 6 gives 16 or
					// 17 scaled dp depending on the setting, 7 gives 15, and 8 or more gives 13.
					// For example, a 7-char scenic name gets 15 whatever textSizeType is.
					TextSizeManager.applyScaledTextSizeTop(textSize, density, nameView);
				}else if (city.getNameChinese().length() == 6) {
					// SMALL and MIDDLE use 16 and LARGE and MAX use 17. Any other value leaves
					// whatever size the view already had.
					switch (TextSizeManager.textSizeType) {
					case SMALL:
						TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 16), nameView);
						break;
					case MIDDLE:
						TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 16), nameView);
						break;
					case LARGE:
						TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 17), nameView);
						break;
					case MAX:
						TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 17), nameView);
						break;
					default:
						break;
					}
				}else if (city.getNameChinese().length() == 7) {
					TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 15), nameView);
				}else if (city.getNameChinese().length() >= 8) {
					TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 13), nameView);
				}
			}else {
				TextSizeManager.applyScaledTextSizeTop(textSize, density, nameView);
			}
			// An empty name leaves the text empty, not the previous entry's name.
			nameView.setText("");
			// A Chinese locale shows only the Chinese name, and any other locale only the English
			// name, with no fallback to the other language.
			if (LocaleUtils.isChinese()) {
				if (!TextUtils.isEmpty(city.getNameChinese())) {
					nameView.setText(city.getNameChinese());
				}
			}else {
				if (!TextUtils.isEmpty(city.getNameEnglish())) {
					nameView.setText(city.getNameEnglish());
				}
			}
			// A city already in the saved list shows as selected, and in DAY mode its text gets a
			// fixed color. The unselected branch restores the color state list, so a recycled cell
			// doesn't keep that fixed color. PRODUCT and NIGHT keep the state list set in the
			// constructor.
			if (WeatherUtils.getCityList().contains(city.getId())) {
				nameView.setSelected(true);
				switch (ReadModeManager.readMode) {
					case DAY:
						nameView.setTextColor(MyApplication.getAppContext2().getResources().getColor(R.color.product_cityitem));
						break;
					case PRODUCT:
					case NIGHT:
						break;
					default:
						break;
				}
			}else {
				nameView.setSelected(false);
				switch (ReadModeManager.readMode) {
					case DAY:
						nameView.setTextColor(MyApplication.getAppContext2().getResources().getColorStateList(R.drawable.bg_text_day));
						break;
					case PRODUCT:
					case NIGHT:
						break;
					default:
						break;
				}
			}
		}

		@SuppressLint("ResourceType")
		public final void applyReadModeStyle() {
			if (ReadModeManager.readMode==null) {
				return;
			}
			switch (ReadModeManager.readMode) {
			case DAY:
				nameView.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.select_city_bg_day));
				nameView.setTextColor(MyApplication.getAppContext2().getResources().getColorStateList(R.drawable.bg_text_day));
				break;
			case PRODUCT:
				nameView.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.select_city_bg_product));
				nameView.setTextColor(MyApplication.getAppContext2().getResources().getColorStateList(R.drawable.bg_text_product));
				break;
			case NIGHT:
				nameView.setBackground(ContextCompat.getDrawable(MyApplication.getAppContext2(), R.drawable.select_city_bg_night));
				nameView.setTextColor(MyApplication.getAppContext2().getResources().getColorStateList(R.drawable.bg_text_night));
				break;
			default:
				break;
			}
		}
	}

	public static class HeaderHolder extends RecyclerView.ViewHolder {

		public final TextView textView;

		
		/**
		 * The header's color, margins and size are set once here, and bindText changes only its
		 * text.
		 */
		public HeaderHolder(View itemView,float textSize,int density) {
			super(itemView);
			
			textView = itemView.findViewById(R.id.header_bar_text);
			ThemeHelper.applyThemeTextColor(ThemeColors.themeLinkAlt, textView);
			if (DeviceUtils.isSmallRatio(textSize)) {
				GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) textView.getLayoutParams();
				params.setMargins(0, DeviceUtils.getCachedScaledPx(textSize, density, 24), 0, DeviceUtils.getCachedScaledPx(textSize, density, 8));
			}
			// TextView.setTextSize(float) reads this value as sp.
			textView.setTextSize(DeviceUtils.getScaledDp(textSize, density, 16));
		}
			
		public void bindText(String text) {
			textView.setText(text);
		}
		
	}
	
	public static class MoreHolder extends RecyclerView.ViewHolder {

		public final RelativeLayout container;
		
		public final TextView textView;
		
		public MoreHolder(View itemView,float textSize,int density) {
			super(itemView);
			
			textView = itemView.findViewById(R.id.more);
			container = itemView.findViewById(R.id.container);
			
			TextSizeManager.applyScaledTextSizeTop(textSize, density, textView);
			if (DeviceUtils.isSmallRatio(textSize)) {
				GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) container.getLayoutParams();
				params.height=DeviceUtils.getCachedScaledPx(textSize, density, 60);
				params.setMargins(0, 0, 0, 0);
			}
		}
	}
	
	@Override
	public int getItemCount() {
		// A null list shows nothing, so getItemViewType is never asked about a position in it.
		return cities==null ? 0 : cities.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The CityInfo type is used as the view type. In onCreateViewHolder, 100 and 200 pick the
		// more and header rows, and any other value gives a city cell.
		return cities.get(position).getType();
	}

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    	// Click listeners are set on every bind and replace the previous one, so a recycled view
    	// always acts on the city at its current position.
    	if (holder instanceof MoreHolder) {
    		ThemeHelper.applyThemeColor(ThemeColors.themeTextSecondary, ((MoreHolder) holder).container);
    		((MoreHolder) holder).textView.setTextColor(MyApplication.getAppContext2().getResources().getColor(R.color.colorPrimary));
    		((MoreHolder) holder).container.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Taps that come too fast are dropped by FastClickUtil, so one double tap
					// fires the callback only once.
					if (FastClickUtil.isFastDoubleClick()) {
						return;
					}
					if (null!=listener) {
						listener.onCityChanged(true, null);
					}
				}
			});
		}else if (holder instanceof HeaderHolder) {
			// A header row shows the getCity() text of its CityInfo.
			final CityInfo info = cities.get(position);
			((HeaderHolder) holder).bindText(info.getCity());
		}else if (holder instanceof CityHolder) {
			final CityInfo city = cities.get(position);
			((CityHolder) holder).bindCity(city,position);
			((CityHolder) holder).nameView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (FastClickUtil.isFastDoubleClick()) {
						return;
					}
					if (null!=listener) {
						// A city whose source is "Recommended_CITY" keeps it. Any other source is
						// overwritten with "HOT_CITY" before the city is reported.
						if (!("Recommended_CITY".equals(city.getSource()))) {
							city.setSource("HOT_CITY");
						}
						listener.onCityChanged(false, city);
					}
				}
			});
		}
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// 100: "more" entry, 200: section header, anything else: a city
		switch (viewType) {
		case 100:
			return new MoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_layout, parent, false),textSize,density);
		case 200:
			return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header_bar, parent, false),textSize,density);
		default:
			return new CityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotcity_layout_new3, parent, false),textSize,density);
		}
	}
	
}
