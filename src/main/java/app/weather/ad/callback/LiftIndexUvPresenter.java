/*
 * Runs a weather card that pairs suggestion text with a grid of clothing items. For type "2" it
 * shows the uv suggestion and a fixed three-item list; otherwise it shows the drsg suggestion and
 * items chosen by the current temperature. bindView must run first to look up and lay out the
 * views. refreshWeather then creates the grid adapter once, fills the header from weatherInfo,
 * passes the current reading to updateByNow and loads the ad. textScale, baseSize and sizeLimit
 * size the text, the layout and the adapter, and updateScale pushes new values to all three.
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

import app.city.adapter.GarbAdapter2;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.GarbBean;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.SuggestionInfo;
import com.lu.ashionweather.view.NonScrollGridView;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

public class LiftIndexUvPresenter extends NewsLifeCard {
	/**
	 * Created lazily by ensureAdapter on the first refreshWeather and kept after that.
	 */
	public GarbAdapter2 garbAdapter;
	public NonScrollGridView garbGrid;

	public ImageView iconImage;
	public LinearLayout headerLayout; 
	public ConstraintLayout cardLayout;
	public LinearLayout contentLayout;
	/**
	 * Only the exact value "2" is tested, so any other value, including null, takes the
	 * temperature path.
	 */
	public String type;
	public LiftIndexUvPresenter(Activity context,float textScale, int baseSize, int sizeLimit) {
		super(context,textScale,baseSize,sizeLimit);
	}

	/**
	 * SMALL and MIDDLE share base sizes, LARGE adds 2 and MAX adds 4. Subtitle 30, 32 or 34;
	 * title, value and hint 15, 17 or 19; unit 20, 22 or 24. Any other type keeps the superclass
	 * sizes.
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
     * adPosition is set before delegating, so the base load starts with the label for the current
     * type.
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
     * Creates the adapter only on the first call. It reads container and garbGrid, so bindView
     * must have run. The adapter gets the current size params and is attached to the grid in the
     * same step, and its listener ignores added items.
     */
    public final void ensureAdapter() {
		if(garbAdapter==null){
			garbAdapter = new GarbAdapter2(container.getContext());
			garbAdapter.setSizeParams(textScale,baseSize,sizeLimit);
			garbAdapter.setListener(new GarbAdapter2.GarbListener() {
				@Override
				public void onAddGarb(GarbBean garbBean) {

				}
			});
			garbGrid.setAdapter(garbAdapter);
			
		}
	}
	
	/**
	 * A null view is ignored. Otherwise the ad loader is cleared, every child is looked up and
	 * cast, and then text sizes and layout are applied, because both read these fields.
	 */
	public void bindView(View view) {
		if(view==null)return;
		setAdLoader(null);
		container = view;
		garbGrid = (NonScrollGridView) findView(container,R.id.city_view_item_clothes_grid);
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
		updateTextSize();
		
		layoutViews();
	}

	/**
	 * garbAdapter must already exist, which refreshWeather arranges by calling ensureAdapter
	 * first. For other types, a null now or a non-numeric reading throws inside the try; the trace
	 * is printed and the grid keeps its previous items.
	 */
	public final void updateByNow(NowInfo now) {
		if("2".equals(type)){
			showGarbs();
		}else{
			try {
				showTemperatureGarbs(now.getTmp());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public void setType(String type) {
		this.type = type;
	}

	public void refreshWeather() {
		if(weatherInfo == null){
			if(BaseApplication.isDebug())
				Log.w("LiftIndexUvPresenter", "WeatherInfo is null");
			return;
		}
		if(container==null){
			if(BaseApplication.isDebug())
				Log.w("LiftIndexUvPresenter", "View is no initialization");
			return ;
		}
		// Must come before updateByNow, which hands items to this adapter.
		ensureAdapter();
		SuggestionInfo suggestionInfo = weatherInfo.getSuggestionInfo();
		if(suggestionInfo!=null){
			// Both branches write the same two views, so type only decides which suggestion fields
			// are shown.
			if("2".equals(type)){
				sourceName = suggestionInfo.getBrf_uv(); 
				cardTag = suggestionInfo.getTxt_uv();
			}else{
				sourceName = suggestionInfo.getBrf_drsg(); 
				cardTag = suggestionInfo.getTxt_drsg();
			}
			subtitleView.setText(sourceName);
			titleView.setText(cardTag);
		}
		NowInfo nowInfo = weatherInfo.getNowInfo();
		if (nowInfo != null) {
			iconView.setImageResource(WeatherUtils.getDayIconResId(weatherInfo));
		}
		BasicInfo basicInfo = weatherInfo.getBasicInfo();
		String city = "";
		if(basicInfo!=null)city = basicInfo.getCity();
		int todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
		// The forecast list must hold an entry at the index that WeatherUtils picks for today.
		DailyForecastInfo dailyForecastInfo = weatherInfo.getDailyForecastInfoList().get(todayIndex); 
		if (dailyForecastInfo != null) {
			// Max 30 and min 22 give "30/22", shown together with the city, which is empty when
			// basic info is missing.
			String tempText = dailyForecastInfo.getMax() + "/" + dailyForecastInfo.getMin();
			WeatherUtils.setTemperatureText(valueView, tempText, city); 
		}
		// Runs after the header and forecast text; the ad load comes last.
		updateByNow(nowInfo);
		loadAd();
	}
	
    /**
     * Needs every field that bindView sets. Each size is computed where it is used: 16-unit
     * margins come from the sizeLimit-seeded dimension, and the 12, 20, 44, 66 and 76 unit sizes
     * come from baseSize. Only the value view's params are set back explicitly.
     */
    public final void layoutViews() {
        LinearLayout.LayoutParams subtitleLp = (LinearLayout.LayoutParams) subtitleView.getLayoutParams();
        subtitleLp.leftMargin = DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit, 16);
        
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleLp.leftMargin = DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit, 16);
        
        RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        contentLp.rightMargin = DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit, 16);
      
        // The grid gets the same 16-unit side margins as the titles, so its items line up with the
        // header text.
        LinearLayout.LayoutParams gridLp = (LinearLayout.LayoutParams) garbGrid.getLayoutParams();
        gridLp.leftMargin = DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit, 16);
        gridLp.rightMargin = DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit, 16);
     
        headerLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(textScale, baseSize, 66.0F);
        LinearLayout.LayoutParams valueLayoutParams = (LinearLayout.LayoutParams) valueView.getLayoutParams();
		int valueWidth  = DeviceUtils.getCachedScaledPx(textScale, baseSize, 76.0F);
		valueLayoutParams.width = valueWidth;
		int topHeaderLayoutParameterMargin = DeviceUtils.getCachedScaledPx(textScale, baseSize, 20.0F);
		valueLayoutParams.bottomMargin = topHeaderLayoutParameterMargin;
		valueView.setLayoutParams(valueLayoutParams);
		subtitleView.getLayoutParams().height = DeviceUtils.getCachedScaledPx(textScale, baseSize, 66.0F);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
        // Card margins are 16 units on each side, 12 on top and 16 at the bottom.
        lp.setMargins(DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit, 16),  DeviceUtils.getCachedScaledPx(textScale, baseSize, 12.0F), DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit, 16),  DeviceUtils.getCachedScaledPx(textScale, baseSize, 16.0F));
        ConstraintLayout.LayoutParams iconParam = (ConstraintLayout.LayoutParams) iconImage.getLayoutParams();
        iconParam.height  = DeviceUtils.getCachedScaledPx(textScale, baseSize, 44.0F);
        iconParam.leftMargin = DeviceUtils.getCachedScaledPx(textScale, baseSize, 12.0F);
        ConstraintLayout.LayoutParams unitParam = (ConstraintLayout.LayoutParams) unitView.getLayoutParams();
        unitParam.height = DeviceUtils.getCachedScaledPx(textScale, baseSize, 44.0F);
        unitParam.leftMargin = DeviceUtils.getCachedScaledPx(textScale, baseSize, 7.0F);
        // The hint's bottom padding and its left, right and bottom margins all use the same
        // 12-unit size.
        hintView.setPadding(0, 0, 0, DeviceUtils.getCachedScaledPx(textScale, baseSize, 12.0F));
        ConstraintLayout.LayoutParams hintLayoutParam =  (ConstraintLayout.LayoutParams) hintView.getLayoutParams();
        hintLayoutParam.setMargins(DeviceUtils.getCachedScaledPx(textScale, baseSize, 12.0F), 0, DeviceUtils.getCachedScaledPx(textScale, baseSize, 12.0F), DeviceUtils.getCachedScaledPx(textScale, baseSize, 12.0F));
    }

	/**
	 * The temperature must parse as a float, or this throws NumberFormatException. The warmest
	 * band has three items and the others have four. Within each band the icons stay in the same
	 * order, and the labels change. For example, 20 falls in the band from 18 up to 24. Each call
	 * replaces the adapter's items.
	 */
	public final void showTemperatureGarbs(String tmp) throws Exception{
        // A NaN reading passes none of the four tests below, so the list stays empty and the grid
        // is cleared.
        float temp = Float.valueOf(tmp);
		List<GarbBean> matrixs = new ArrayList<>();
		// The four tests are independent and do not overlap: exactly 24 goes to the first band,
		// exactly 18 to the second, exactly 11 to the third, and 10.9 to the last.
		if(temp>=24){
			matrixs.add(new GarbBean(container.getContext().getString(2131822291),2131231777));
			matrixs.add(new GarbBean(container.getContext().getString(2131822205),2131231783));
			matrixs.add(new GarbBean(container.getContext().getString(2131822150),2131231785));
		}
		if(temp>=18&&temp<24){
			matrixs.add(new GarbBean(container.getContext().getString(2131822291),2131231777));
			matrixs.add(new GarbBean(container.getContext().getString(2131821772),2131231783));
			matrixs.add(new GarbBean(container.getContext().getString(2131822289),2131231785));
			matrixs.add(new GarbBean(container.getContext().getString(2131822259),2131231773));
		}
		if(temp>=11&&temp<18){
			matrixs.add(new GarbBean(container.getContext().getString(2131822579),2131231777));
			matrixs.add(new GarbBean(container.getContext().getString(2131821772),2131231783));
			matrixs.add(new GarbBean(container.getContext().getString(2131820938),2131231785));
			matrixs.add(new GarbBean(container.getContext().getString(2131820936),2131231773));
		}
		if(temp<11){
			matrixs.add(new GarbBean(container.getContext().getString(2131822008),2131231777));
			matrixs.add(new GarbBean(container.getContext().getString(2131822009),2131231783));
			matrixs.add(new GarbBean(container.getContext().getString(2131822010),2131231785));
			matrixs.add(new GarbBean(container.getContext().getString(2131821275),2131231773));
		}
		garbAdapter.setItems(matrixs);
	}
	
	/**
	 * Three fixed label and icon pairs replace whatever the adapter held. It reads container and
	 * garbAdapter, so bindView and ensureAdapter must have run.
	 */
	public final void showGarbs() {
		List<GarbBean> datas = new ArrayList<>();
		datas.add(new GarbBean(container.getContext().getString(2131822437),2131233453));
		datas.add(new GarbBean(container.getContext().getString(2131822438),2131233454));
		datas.add(new GarbBean(container.getContext().getString(2131822439),2131233455));
		garbAdapter.setItems(datas);
	}
  
	/**
	 * The new values are stored first because updateTextSize, layoutViews and the adapter's size
	 * params all read them.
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
        // An existing ad loader is dropped and loadAd runs again. With no loader, nothing is
        // loaded here.
        if(adLoader!=null){
        	adLoader = null;
        	loadAd();
        }
        // The adapter is skipped until refreshWeather has created it. Otherwise it gets the new
        // sizes, and notifyDataSetChanged makes the grid bind its items again with them.
        if(garbAdapter!=null){
        	garbAdapter.setSizeParams(textScale, baseSize, sizeLimit);
        	garbAdapter.notifyDataSetChanged();
        }
    }

}
