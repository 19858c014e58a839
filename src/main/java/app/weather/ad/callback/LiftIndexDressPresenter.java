/*
 * Runs a weather card that has two modes. For type "2" it shows the suggestion's uv fields and a
 * fixed three-item list. Otherwise it picks its text and an outfit matrix from the current
 * temperature. bindView must run first: it looks up every child view, then applies text sizes and
 * layout from textScale, baseSize and sizeLimit, which updateScale can later replace.
 * refreshWeather fills the header from weatherInfo, routes the current reading through updateByNow
 * into updateTemperature, and loads the ad last. getTitleByTemp, getTempText and updateTemperature
 * share the same eight temperature bands, so one reading picks a matching title, text and outfit
 * level.
 */
package app.weather.ad.callback;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.city.adapter.GarbAdapter;
import app.stat.PrefsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.GarbBean;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.view.unionrectangle.DressBean;
import com.lu.ashionweather.view.unionrectangle.UnionRectangleView;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

public class LiftIndexDressPresenter extends NewsLifeCard {
	/**
	 * The view fields below are assigned in bindView and stay null until it has run.
	 */
	public ImageView iconImage;
	public UnionRectangleView dressView;
	public LinearLayout contentLayout; 
	public LinearLayout headerLayout; 
	public GarbAdapter garbAdapter;
	public ConstraintLayout cardLayout;
	/**
	 * Only the exact value "2" is tested, so any other value, including null, takes the
	 * temperature path.
	 */
	public String type;

	public LiftIndexDressPresenter(Activity context,float textScale, int baseSize, int sizeLimit) {
		super(context,textScale,baseSize,sizeLimit);
	}
	
	/**
	 * Checks thresholds from warmest down, so each boundary value belongs to the band below it: 26
	 * fails temp > 26 and returns the (22, 26] title. The gender preference, 0 by default, chooses
	 * between two strings only in the three warmest bands. A NaN reading fails every comparison
	 * and falls through to the last branch.
	 */
	public static String getTitleByTemp(float temp) {
		int gender =PrefsUtil.getInt(BaseApplication.getContext(), "SP_BOOLEAN_GENDER", 0 );
		String string;
		if (temp > 30) {
			string = BaseApplication.getContext().getResources().getString(gender == 0 ? 2131822556 : 2131822557);
		} else if (temp > 26) {
			string = BaseApplication.getContext().getResources().getString(gender == 0 ? 2131822554 : 2131822555);
		} else if (temp > 22) {
			string = BaseApplication.getContext().getResources().getString(gender==0?2131822560:2131822561);
		} else if (temp > 18) {
			string = BaseApplication.getContext().getResources().getString(2131822544);
		} else if (temp > 15) {
			string = BaseApplication.getContext().getResources().getString(2131822546);
		} else if (temp > 10) {
			string = BaseApplication.getContext().getResources().getString(2131822547);
		} else if (temp > 0) {
			string = BaseApplication.getContext().getResources().getString(2131822548);
		} else {
			string = BaseApplication.getContext().getResources().getString(2131822549);
		}
		return string;
	}
	
	/**
	 * SMALL and MIDDLE share one set of base sizes, LARGE adds 2 to each and MAX adds 4. The
	 * subtitle gets 30, 32 or 34; title, value and hint get 15, 17 or 19; the unit gets 20, 22 or
	 * 24. Each size goes through DeviceUtils.getScaledDp with the current textScale and baseSize,
	 * and any other type keeps what the superclass set.
	 */
	@Override
	public void updateTextSize() {
	    super.updateTextSize();
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp( textScale, baseSize, 30),subtitleView);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp( textScale, baseSize, 15),titleView,valueView,hintView);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp( textScale, baseSize, 20),unitView);
                break;
                case LARGE:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp( textScale, baseSize, 32),subtitleView);
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp( textScale, baseSize, 17),titleView,valueView,hintView);
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp( textScale, baseSize, 22),unitView);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp( textScale, baseSize, 34),subtitleView);
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp( textScale, baseSize, 19),titleView,valueView,hintView);
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp( textScale, baseSize, 24),unitView);
                    break;
                default:
                    break;
        }
	}

    /**
     * adPosition is assigned before delegating, so the base load starts with the label that
     * matches the type set at the time of this call.
     */
    @Override
    public void loadAd() {
        if("2".equals(type))
            adPosition = "紫外线指数页面广告位";
        else
            adPosition = "穿衣指数页面广告位";
        super.loadAd();
    }

    /**
     * Uses the same thresholds as getTitleByTemp but ignores gender, so each band maps to one
     * string. For example, 15 fails temp > 15 and returns the (10, 15] string, and 0 falls to the
     * last branch.
     */
    public final String getTempText(float temp) {
		final String string;
		if (temp > 30) {
			string = BaseApplication.getContext().getResources().getString(2131822558);
		} else if (temp > 26) {
			string = BaseApplication.getContext().getResources().getString(2131822559);
		} else if (temp > 22) {
			string = BaseApplication.getContext().getResources().getString(2131822562);
		} else if (temp > 18) {
			string = BaseApplication.getContext().getResources().getString(2131822545);
		} else if (temp > 15) {
			string = BaseApplication.getContext().getResources().getString(2131822553);
		} else if (temp > 10) {
			string = BaseApplication.getContext().getResources().getString(2131822552);
		} else if (temp > 0) {
			string = BaseApplication.getContext().getResources().getString(2131822551);
		} else {
			string = BaseApplication.getContext().getResources().getString(2131822550);
		}
		return  string;
	}
	
	/**
	 * A null view is ignored and any earlier binding stays in place. Each lookup is cast to the
	 * type the layout is expected to hold, so a layout with a different child type fails here with
	 * ClassCastException.
	 */
	public void bindView(View view) {
		if(view==null)return;
		// Clears the ad loader from any earlier binding before the container is replaced.
		setAdLoader(null);
		container = view;
		dressView = (UnionRectangleView)findView(container,R.id.city_view_item_dress_view);
		// The outfit view gets the current scale as soon as it is found, before any matrix is set
		// on it.
		dressView.updateScreen(textScale, baseSize, sizeLimit);
		subtitleView = (TextView) findView(container, R.id.subtitle);
		titleView = (TextView) findView(container, R.id.title);
		iconView = (ImageView) findView(container, R.id.icon);
		valueView = (TextView) findView(container, R.id.value); 
		adContainer = (RelativeLayout) findView(container, R.id.ad_container);
		adBottomView = findView(container, R.id.ad_bottom);
		adSideView = findView(container, R.id.ad_card_side);
		unitView = (TextView) findView(container, R.id.unit);
		hintView = (TextView) findView(container, R.id.hint);
		headerLayout = (LinearLayout) findView(container, R.id.city_view_item_uv_header);
		contentLayout = (LinearLayout) findView(container, R.id.city_view_item_uv_content_layout);
		cardLayout = (ConstraintLayout) findView(container, R.id.city_view_item_uv_layout);
		iconImage = (ImageView) findView(container, R.id.city_view_item_uv_icon);
		// Text sizes and then layout are applied only after every field above has been found,
		// because both read those fields.
		updateTextSize();
		layoutViews();
	}
	
 
	/**
	 * Builds three fixed label and icon pairs and replaces the adapter's items with them. It reads
	 * container, so bindView must have run.
	 */
	public final void showGarbs() {
		List<GarbBean> datas = new ArrayList<>();
		datas.add(new GarbBean(container.getContext().getString(2131822437),2131233453));
		datas.add(new GarbBean(container.getContext().getString(2131822438),2131233454));
		datas.add(new GarbBean(container.getContext().getString(2131822439),2131233455));
		garbAdapter.setItems(datas);
	}

	/**
	 * For type "2" `now` is not read. Otherwise now.getTmp() is parsed when `now` is non-null, so
	 * its temperature must be numeric.
	 */
	public final void updateByNow(NowInfo now) {
		if("2".equals(type)){
			showGarbs();
		}else if(now!=null){
			updateTemperature(now.getTmp(),textScale);
		}
	}
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Does nothing until both weatherInfo and a bound container exist, and the two guards only log
	 * in debug builds.
	 */
	public void refreshWeather() {
		if(weatherInfo == null){
			if(BaseApplication.isDebug())
				Log.w("LiftIndexDressPresenter", "WeatherInfo is null");
			return;
		}
		if(container==null){
			if(BaseApplication.isDebug())
				Log.w("LiftIndexDressPresenter", "View is no initialization");
			return ;
		}
		SuggestionInfo suggestionInfo = weatherInfo.getSuggestionInfo();
		// Only type "2" writes suggestion text here. For other types the subtitle and title come
		// from updateTemperature through updateByNow below.
		if(suggestionInfo!=null&&"2".equals(type)){
			sourceName = suggestionInfo.getBrf_uv(); 
			cardTag = suggestionInfo.getTxt_uv();
			subtitleView.setText(sourceName);
			titleView.setText(cardTag);
		}
		NowInfo nowInfo = weatherInfo.getNowInfo();
		if (nowInfo != null) {
			// The icon is chosen from the whole weatherInfo, but it is only set when a current
			// reading exists.
			iconView.setImageResource(WeatherUtils.getDayIconResId(weatherInfo));
		}
		BasicInfo basicInfo = weatherInfo.getBasicInfo();
		// City stays an empty string when basic info is missing.
		String city = "";
		if(basicInfo!=null)city = basicInfo.getCity();
		int todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
		// The forecast list must hold an entry at the index that WeatherUtils picks for today.
		DailyForecastInfo dailyForecastInfo = weatherInfo.getDailyForecastInfoList().get(todayIndex); 
		if (dailyForecastInfo != null) {
			// Joins today's high and low: max 30 and min 22 give "30/22".
			String tempText = dailyForecastInfo.getMax() + "/" + dailyForecastInfo.getMin();
			WeatherUtils.setTemperatureText(valueView, tempText, city); 
		}
		// Runs after the header text, so the temperature path can overwrite subtitle and title;
		// the ad load comes last.
		updateByNow(nowInfo);
		loadAd();
	}
	
    /**
     * Needs every field that bindView sets. The shared 16-unit side margin comes from
     * getCachedDimenWithSeed with sizeLimit, while heights and the other gaps come from
     * getCachedScaledPx with baseSize. Most params are changed in place, and only the value view's
     * are set back explicitly.
     */
    public final void layoutViews() {
    	int commonMarginPx = DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit, 16);
    	// This 12-unit value is reused for the card's top margin, the icon's left margin, the
    	// hint's bottom padding and margins, and the outfit view's bottom margin.
    	int headeritemMarginVertical  = DeviceUtils.getCachedScaledPx(textScale, baseSize, 12.0F);
    	int headerHeight  = DeviceUtils.getCachedScaledPx(textScale, baseSize, 66.0F);
    	int iconSize      = DeviceUtils.getCachedScaledPx(textScale, baseSize, 44.0F);
    	RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
    	contentLp.rightMargin = commonMarginPx;
        LinearLayout.LayoutParams subtitleLp = (LinearLayout.LayoutParams) subtitleView.getLayoutParams();
        subtitleLp.leftMargin = commonMarginPx;
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleLp.leftMargin = commonMarginPx; 
        // Header and subtitle share the same 66-unit height, so the subtitle fills the header row.
        headerLayout.getLayoutParams().height = headerHeight;
        LinearLayout.LayoutParams valueLayoutParams = (LinearLayout.LayoutParams) valueView.getLayoutParams();
		int valueWidth  = DeviceUtils.getCachedScaledPx(textScale, baseSize, 76.0F);
		valueLayoutParams.width = valueWidth;
		int topHeaderLayoutParameterMargin = DeviceUtils.getCachedScaledPx(textScale, baseSize, 20.0F);
		valueLayoutParams.bottomMargin = topHeaderLayoutParameterMargin;
		valueView.setLayoutParams(valueLayoutParams);
		subtitleView.getLayoutParams().height = headerHeight;
        LinearLayout.LayoutParams cardLayoutLp = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
        // Card margins are the shared side margin left and right, 12 units on top and 16 at the
        // bottom.
        cardLayoutLp.setMargins(commonMarginPx, headeritemMarginVertical,commonMarginPx, DeviceUtils.getCachedScaledPx(textScale, baseSize, 16.0F));
        ConstraintLayout.LayoutParams  iconLp = (ConstraintLayout.LayoutParams) iconImage.getLayoutParams();
        iconLp.height = iconSize;
        iconLp.leftMargin= headeritemMarginVertical;
        ConstraintLayout.LayoutParams  unitLp = (ConstraintLayout.LayoutParams) unitView.getLayoutParams();
        unitLp.height = iconSize;
        unitLp.leftMargin= DeviceUtils.getCachedScaledPx(textScale, baseSize, 7.0F);
        hintView.setPadding(0, 0, 0, headeritemMarginVertical);
        ConstraintLayout.LayoutParams hint = (ConstraintLayout.LayoutParams) hintView.getLayoutParams();
        hint.setMargins(headeritemMarginVertical, 0, headeritemMarginVertical, headeritemMarginVertical);
        LinearLayout.LayoutParams  lps = (LinearLayout.LayoutParams) dressView.getLayoutParams();
        // The outfit view gets 12-unit side margins from the seeded dimension rather than the
        // 16-unit shared margin.
        lps.rightMargin = lps.leftMargin = DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit, 12);
        lps.bottomMargin = headeritemMarginVertical;
    }
	 
    /**
     * The new values are stored first because updateTextSize, layoutViews and the outfit view's
     * rescale all read them.
     */
    public void updateScale(float textScale, int baseSize, int sizeLimit) {
        this.textScale = textScale;
        this.baseSize = baseSize;
        this.sizeLimit = sizeLimit;
        updateTextSize();
        // The layout fields stay null until bindView has run; bindView lays them out itself.
        if(container!=null){
        	layoutViews();
        }
        // An existing ad loader is dropped and loadAd runs again after the new values are stored.
        // With no loader, nothing is loaded here.
        if(adLoader!=null){
        	adLoader = null;
        	loadAd();
        }
        if(dressView!=null){
        	dressView.updateScreen(textScale, baseSize, sizeLimit);
        }
    }

    /**
     * Reapplies only the current reading and, unlike updateByNow, does not check type. Any
     * exception, for example from a null weatherInfo or a non-numeric reading, is caught and
     * ignored, and the card keeps its previous state.
     */
    public void refreshTemp() {
        try {
            NowInfo nowInfo = weatherInfo.getNowInfo();
            if (nowInfo != null) {
                updateTemperature(nowInfo.getTmp(),textScale);
            }
        } catch (Exception e) {

        }

    }

	/**
	 * Returns at once before bindView, while dressView is still null. Float.valueOf throws
	 * NumberFormatException for non-numeric text, and that exception reaches the caller.
	 */
	public final void updateTemperature(String tmp, float textScale) {
		if(dressView==null)return;
		float temp = Float.valueOf(tmp);
		String tempText = getTempText(temp);
		String title = getTitleByTemp(temp);
		subtitleView.setText(tempText);
        titleView.setText(title);
		// Preference 0 maps to sex 1 and any other stored value maps to 2.
		int gender =PrefsUtil.getInt(BaseApplication.getContext(), "SP_BOOLEAN_GENDER", 0 );
		//性别
		int sex = 1;
		if(gender==0){
			sex = 1;
		}else{
			sex = 2;
		}
		dressView.setVisibility(View.VISIBLE);
		// Picks one of eight levels on the same thresholds as the text, from 1 for above 30 down
		// to 8 for zero and below. For example, 20 gives level 4 and exactly 30 gives level 2.
		DressBean[][] dbs = null;
		if (temp > 30) {
			dbs = OutfitProvider.getOutfits(sex, 1,textScale);
		} else if (temp > 26) {
			dbs = OutfitProvider.getOutfits(sex, 2,textScale);
		} else if (temp > 22) {
			dbs = OutfitProvider.getOutfits(sex, 3,textScale);
		} else if (temp > 18) {
			dbs = OutfitProvider.getOutfits(sex, 4,textScale);
		} else if (temp > 15) {
			dbs = OutfitProvider.getOutfits(sex, 5,textScale);
		} else if (temp > 10) {
			dbs = OutfitProvider.getOutfits(sex, 6,textScale);
		} else if (temp > 0) {
			dbs = OutfitProvider.getOutfits(sex, 7,textScale);
		} else {
			// 0度以下
			dbs = OutfitProvider.getOutfits(sex, 8,textScale);
		}
		dressView.setMatrix(dbs);
	}

}
