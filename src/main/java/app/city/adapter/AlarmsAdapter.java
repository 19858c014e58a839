/*
 * Builds the rows of a weather-alert list, with one tip card, ad card or alarm card per item,
 * chosen by view type. The adapter keeps the text scale, density and padding it was given and
 * passes them to each holder as the holder is created. Each holder sets its text sizes, margins
 * and padding once in its constructor, from those values and from the global
 * TextSizeManager.textSizeType. Binding only fills content: AlarmHolder hands an AlarmsInfo to
 * AlarmHelper, and TipHolder binds nothing. All alarm holders share one icon map built by
 * AlarmHelper.createIconMap.
 */
package app.city.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.textsize.TextSizeManager;

import java.util.HashMap;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import app.ui.album.WeatherAdCard;
import app.util.DeviceUtils;
import app.weather.ui.AlarmHelper;
import com.lu.textsize.TextSizeUtils;

public class AlarmsAdapter extends AbstractAdapter<ItemType, ChannelHolder> {

	/**
	 * Used only when an ad row is created, where it is handed to WeatherAdCard.
	 */
	public Activity acitivity;
	/**
	 * These size inputs are read only when a holder is created. setSizes replaces them, but
	 * holders that already exist keep their old sizes.
	 */
	public float textSize;
	public int density;
	public int padding;
	/**
	 * One map per adapter. It is handed by reference to every AlarmHolder and passed on from there
	 * to AlarmHelper.fillGuideViews.
	 */
	public HashMap<Integer,Integer> sizeCache = AlarmHelper.createIconMap();
	
	public AlarmsAdapter(Activity acitivity,float textSize,int density,int padding) {
		this.acitivity=acitivity;
		this.textSize=textSize;
		this.density=density;
		this.padding=padding;
	}

	@Override
	public void onNewBindViewHolder(ChannelHolder holder, int pos) {
		ItemType item = null;
		// Any exception from getItem or setData, such as a bad position or an item of the wrong
		// class, is printed and swallowed. The row keeps whatever state it had, and the list goes
		// on binding.
		try {
			item = getItem(pos);
			holder.setData(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public ChannelHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
		// 1: tip card, 2: ad card, anything else: an alarm
		if (viewType == 1) {
			return new TipHolder(parent, R.layout.item_weather_alert_tip, textSize, density,padding);
		}else if (viewType == 2) {
			return new WeatherAdCard(parent,acitivity,textSize,density,padding);
		}
		return new AlarmHolder(parent, R.layout.item_weather_alert, sizeCache,textSize,density,padding);
	}
	
	/**
	 * Static tip card whose look is set entirely in the constructor. Its setData is empty, so
	 * rebinding never changes it.
	 */
	public static class TipHolder extends ChannelHolder {

		public TipHolder(ViewGroup view,int resource,float textSize,int density,int padding) {
			super(view, resource);
			TextView contentView2 = (TextView) this.findView(R.id.tip_content);
			// SMALL and MIDDLE both give 14 scaled dp, LARGE gives 16 and MAX gives 18. Any other
			// value keeps the layout's own size.
			switch (TextSizeManager.textSizeType) {
			case SMALL:
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 14), contentView2);
				break;
			case MIDDLE:
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 14), contentView2);
				break;
			case LARGE:
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 16), contentView2);
				break;
			case MAX:
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 18), contentView2);
				break;
			default:
				break;
			}
			LinearLayout container1 = (LinearLayout) this.findView(2131298332);
			// Horizontal padding comes from the padding-seeded dimension and vertical padding from
			// the density-scaled value, both for a base of 16.
			container1.setPadding(DeviceUtils.getCachedDimenWithSeed(textSize, padding, 16), DeviceUtils.getCachedScaledPx(textSize, density, 16), DeviceUtils.getCachedDimenWithSeed(textSize, padding, 16), DeviceUtils.getCachedScaledPx(textSize, density, 16));
			LinearLayout btnsContainer = (LinearLayout) this.findView(R.id.guide_btns);
			// The cast needs the buttons row's params to be LinearLayout params. They are edited
			// in place while the newly inflated view is not yet attached.
			LayoutParams params = (LayoutParams) btnsContainer.getLayoutParams();
			params.height=DeviceUtils.getCachedScaledPx(textSize, density, 20);
			params.topMargin=DeviceUtils.getCachedScaledPx(textSize, density, 8);
			TextView weather1 = (TextView) this.findView(R.id.btn_one);
			TextView weather2 = (TextView) this.findView(R.id.btn_two);
			TextView alert1 = (TextView) this.findView(R.id.btn_three);
			TextView alert2 = (TextView) this.findView(R.id.btn_four);
			// All four guide buttons share one size of 10 scaled dp, whatever textSizeType is.
			TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 10), weather1,weather2,alert1,alert2);
		}
		
		@Override
		public void setData(ItemType item) {
		}
	}

	/**
	 * One alarm card. Its views and sizes are fixed in the constructor, and its content is
	 * replaced on each bind.
	 */
	public static class AlarmHolder extends ChannelHolder {

		public TextView subtitleView2;
		public TextView titleView3;
		public LinearLayout container;
		public LinearLayout row;
		public TextView valueView;
		public HashMap<Integer, Integer> sizeCache;
		public ImageView icon;
		public View divider;

		public AlarmHolder(ViewGroup view, int resource, HashMap<Integer, Integer> sizeCache, float textSize, int density,int padding) {
			super(view, resource);
			LinearLayout layout = (LinearLayout) this.findView(2131298057);
			icon = (ImageView) this.findView(R.id.iv_alarms_item_icon);
			titleView3 = (TextView) this.findView(2131299629);
			subtitleView2 = (TextView) this.findView(R.id.shuoming);
			divider = (View) this.findView(R.id.detailLayout);
			container = (LinearLayout) this.findView(R.id.weather_container);
			valueView = (TextView) this.findView(R.id.content);
			row = (LinearLayout) this.findView(R.id.shuoming_layout);
			this.sizeCache=sizeCache;
			this.density=textSize;
			this.screenWidth=density;
			// Subtitle and title sizes are 16 and 20 scaled dp for SMALL and MIDDLE, 18 and 22 for
			// LARGE, and 20 and 24 for MAX. Other values keep the layout sizes.
			switch (TextSizeManager.textSizeType) {
			case SMALL:
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 16), subtitleView2);
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 20), titleView3);
				break;
			case MIDDLE:
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 16), subtitleView2);
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 20), titleView3);
				break;
			case LARGE:
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 18), subtitleView2);
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 22), titleView3);
				break;
			case MAX:
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 20), subtitleView2);
				TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(textSize, density, 24), titleView3);
				break;
			default:
				break;
			}
			LayoutParams params = (LayoutParams) container.getLayoutParams();
			params.topMargin=DeviceUtils.getCachedScaledPx(textSize, density, 16);
			LayoutParams params2 = (LayoutParams) icon.getLayoutParams();
			// Horizontal insets use twice the padding-seeded dimension for 16. For example, if
			// that call returns 24 px, the icon's left margin is 48 px.
			params2.leftMargin=DeviceUtils.getCachedDimenWithSeed(textSize, padding, 16)*2;
			LayoutParams params3 = (LayoutParams) row.getLayoutParams();
			params3.topMargin=DeviceUtils.getCachedScaledPx(textSize, density, 10);
			// Small-ratio screens get extra insets on the title, subtitle and guide area, and the
			// value text's left margin is set to zero.
			if (DeviceUtils.isSmallRatio(textSize)) {
				LayoutParams params4 = (LayoutParams) titleView3.getLayoutParams();
				params4.leftMargin=DeviceUtils.getCachedScaledPx(textSize, density, 32);
				params4.rightMargin=DeviceUtils.getCachedDimenWithSeed(textSize, padding, 16)*2;
				subtitleView2.setPadding(DeviceUtils.getCachedDimenWithSeed(textSize, padding, 16)*2, DeviceUtils.getCachedScaledPx(textSize, density, 16), DeviceUtils.getCachedDimenWithSeed(textSize, padding, 16)*2, 0);
				LayoutParams params5 = (LayoutParams) divider.getLayoutParams();
				params5.leftMargin=DeviceUtils.getCachedDimenWithSeed(textSize, padding, 16)*2;
				params5.rightMargin=DeviceUtils.getCachedDimenWithSeed(textSize, padding, 16)*2;
				params5.topMargin=DeviceUtils.getCachedScaledPx(textSize, density, 10);
				valueView.setTextSize(DeviceUtils.getScaledDp(textSize, density, 16));
				LayoutParams params6 = (LayoutParams) valueView.getLayoutParams();
				params6.leftMargin=0;
			}
			// This sits outside the small-ratio branch, so the container gets this bottom margin
			// on every screen ratio.
			LayoutParams params4 = (LayoutParams) container.getLayoutParams();
			params4.bottomMargin=DeviceUtils.getCachedScaledPx(textSize, density, 28);
		}

		@Override
		public void setData(ItemType item) {
			bindAlarm((AlarmsInfo) item);
		}

		/**
		 * All content comes from AlarmHelper. The integer passed to setAlarmText selects which
		 * text goes to the title view and which to the subtitle view.
		 */
		public final void bindAlarm(AlarmsInfo item) {
			AlarmHelper.setAlarmBackground(icon, item);

			AlarmHelper.setAlarmText(titleView3, item,1);
			AlarmHelper.setAlarmText(subtitleView2, item,2);
			AlarmHelper.fillGuideViews(divider, item,sizeCache,density,screenWidth);

		}
	}
	
	/**
	 * Only holders created after this call use the new values. Nothing is notified or resized
	 * here.
	 */
	public void setSizes(float textSize, int density, int padding) {
		this.textSize=textSize;
		this.density=density;
		this.padding=padding;
	}
}
