/*
 * Builds the share image for the current city. drawLayout inflates the template layout and fills
 * the header (city name) and the weather card (temperature, condition, wind, rain chart, first
 * alarm, AQI). captureViews draws the header, the card and the top, bottom and left banners from
 * AppState into separate bitmaps. stackBitmaps then draws them onto one full-width bitmap over a
 * strip cropped from the chosen background. weatherInfo and contentHeight are per-render state
 * shared between these steps, so bind must run before capture and capture before stacking.
 */
package app.share.render.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.view.RainForecastView;
import com.lu.base.BaseApplication;
import com.lu.share.ShareBgEntity;
import com.lu.textsize.TextSizeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.AppState;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.ui.AlarmHelper;
import app.weather.ui.FontManager;
import app.weather.ui.ShareHelper;
import app.weather.ui.WeatherTextUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetBitmapUtil;

public class WeatherShareTemplate extends ShareTemplate {


    /**
     * Set once in the constructor; used for inflating views and reading resources.
     */
    public Context context;
    /**
     * Set at the start of each drawLayout; bindWeatherViews and hasNoRain read it afterwards.
     */
    public WeatherInfo weatherInfo;

    /**
     * Running total of the captured views' heights, built up in captureViews and used by
     * stackBitmaps for the output height.
     */
    public int contentHeight;

    public WeatherShareTemplate() {
        this.context = MyApplication.getAppContext2();
    }

    /**
     * 5-7模板页面图片模板
     * 通过布局id layout_id获取布局
     *
     * @return Bitmap
     */
    @Override
    public Bitmap drawLayout(int layout_id) {
        // Records whether this call hid the right banner, so that only a banner this call hid is
        // made visible again.
        boolean isRightBannerInvisible = false;
        try {
            // Uses the city at index AppState.cachedIntC. bindHeaderViews reads the same
            // index, so the header name and the weather data refer to one city.
            weatherInfo = WeatherUtils.getWeatherMap()
                    .get(WeatherUtils.getCityList().get(AppState.cachedIntC));
            // Reset because ShareImageFactory caches and reuses one instance, so the total from
            // the previous render would otherwise carry over.
            contentHeight = 0;
            ViewGroup root = (ViewGroup) View.inflate(context, layout_id, null);
            // The inflated root must hold the header as child 0 and the card's container as child
            // 1. A mismatch throws in the casts or lookups, and the catch returns null.
            ViewGroup banner_parent = (ViewGroup) root.getChildAt(1);
            // 按照图片的绘制顺序 放在集合中
            List<View> child_view = new ArrayList<>();
            View share_splash = (ViewGroup) root.getChildAt(0);
            bindHeaderViews(share_splash);
            child_view.add(share_splash);
            View weather = banner_parent.findViewById(R.id.share_weather_top_part_layout);
            bindWeatherViews(weather);
            child_view.add(weather);
            // 判断是否有广告
            if (AppState.topBanner != null) {
                // The banners are appended in the fixed order top, bottom, left because
                // captureViews reads them by position at indices 2, 3 and 4. If one is missing,
                // those reads throw, the catch below runs and the result is null.
                child_view.add(AppState.topBanner);
            }
            if (AppState.bottomBanner != null) {
                child_view.add(AppState.bottomBanner);
            }
            if (AppState.leftBanner != null) {
                child_view.add(AppState.leftBanner);
            }
            // The right banner is never captured. It is set GONE only while capturing and made
            // visible again after stacking or a failed render.
            if (AppState.rightBanner != null && AppState.rightBanner.getVisibility() == View.VISIBLE) {
                // 绘制期间暂时隐藏 绘制完成后恢复
                AppState.rightBanner.setVisibility(View.GONE);
                isRightBannerInvisible = true;
            }

            // 将各个截图整合合并成一张图片
            Bitmap[] bitmaps = captureViews((child_view));
            // stackBitmaps depends on contentHeight, which the capture step has just accumulated.
            Bitmap output = stackBitmaps(bitmaps);
            // 清空原图片的缓存
            for (Bitmap bitmap : bitmaps) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            if (isRightBannerInvisible) {
                AppState.rightBanner.setVisibility(View.VISIBLE);
            }
            return output;
        } catch (Exception e) {
            // Any failure lands here. splashIndex, which stackBitmaps otherwise sets to the
            // backdrop height, is set to 0, and the right banner is restored before null is
            // returned.
            AppState.splashIndex = 0;
            if (isRightBannerInvisible && AppState.rightBanner != null) {
                AppState.rightBanner.setVisibility(View.VISIBLE);
            }
            return null;
        }

    }

    /**
     * Prefers the custom image at bgPath when that path is non-empty and the file exists. If
     * decoding it throws, the method falls through to the bundled bgId resource. Both decoders
     * receive the same AppState.retryCount and AppState.maxRetry values. Any other exception,
     * including one from a null entity, returns null, and stackBitmaps then draws no background.
     */
    public static Bitmap loadBackground(ShareBgEntity shareWidgetEntity) {
        try {
            if (!TextUtils.isEmpty(shareWidgetEntity.bgPath) && new File(shareWidgetEntity.bgPath).exists()) {
                try {
                    return WidgetBitmapUtil.decodeFileCropped(shareWidgetEntity.bgPath, BaseApplication.getAppContext(), AppState.retryCount, AppState.maxRetry, false);
                } catch (Exception e) {

                }
            }
            return WidgetBitmapUtil.decodeResourceCropped(shareWidgetEntity.bgId, BaseApplication.getAppContext(), AppState.retryCount, AppState.maxRetry, false);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Matches the alarm level against the localized level strings. A null alarm gets the same
     * color as the yellow and orange levels. Any level that matches none of the four strings gets
     * a separate fallback color.
     */
    public final int alarmColor(AlarmsInfo alarmsInfo) {
        if (alarmsInfo == null) {
            return Color.parseColor("#fa9d00");
        }
        String level = alarmsInfo.getLevel();
        if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.blue_level))) {
            return Color.parseColor("#03a9f4");
        } else if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.yellow_level))) {
            return Color.parseColor("#fa9d00");
        } else if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.orange_level))) {
            return Color.parseColor("#fa9d00");
        } else if (TextUtils.equals(level, MyApplication.getAppContext2().getString(R.string.red_level))) {
            return Color.parseColor("#ef6557");
        } else {
            return Color.parseColor("#bbbbbb");
        }
    }

    /**
     * 将各个视图绘制成bitmap
     *
     * @param banner_views 分享图所包含的 根布局视图
     * @return 各视图对应的bitmap数组
     */
    public final Bitmap[] captureViews(List<View> banner_views) {
        // One Canvas is pointed at each new bitmap in turn with setBitmap. The header is measured
        // to exactly AppState.retryCount wide, which is also the output width, and at most 55dp
        // tall, then laid out at the origin so that draw renders it.
        final Canvas canvas = new Canvas();
        Bitmap[] bitmaps = new Bitmap[banner_views.size()];
        View splash = banner_views.get(0);
        int wSpec = View.MeasureSpec.makeMeasureSpec(AppState.retryCount,
                View.MeasureSpec.EXACTLY);
        int hSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtils.dpToPx(55.0F), View.MeasureSpec.AT_MOST);
        splash.measure(wSpec, hSpec);
        splash.layout(0, 0, splash.getMeasuredWidth(), splash.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(splash.getMeasuredWidth(),
                splash.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        splash.draw(canvas);
        bitmaps[0] = bitmap;
        contentHeight += splash.getMeasuredHeight();


        View weather = banner_views.get(1);
        // The card is inset on both sides by the same margin stackBitmaps uses as its x offset.
        // Example: width 1080 with inset 32 gives 1016. Height is exactly
        // AppState.cachedIntA.
        int weather_width = AppState.retryCount
                - DeviceUtils.getCachedDimenWithSeed(density, sizeLevel, 0) * 2;
        wSpec = View.MeasureSpec.makeMeasureSpec(weather_width,
                View.MeasureSpec.EXACTLY);
        hSpec = View.MeasureSpec.makeMeasureSpec(AppState.cachedIntA, View.MeasureSpec.EXACTLY);
        weather.measure(wSpec, hSpec);
        weather.layout(0, 0, weather.getMeasuredWidth(), weather.getMeasuredHeight());
        Bitmap bitmap_1 = Bitmap.createBitmap(weather.getMeasuredWidth(),
                weather.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap_1);
        weather.draw(canvas);
        bitmaps[1] = bitmap_1;
        contentHeight += weather.getMeasuredHeight();


        // The banners are not measured or laid out here; their bitmaps take the width and height
        // the views currently have. Bitmap.createBitmap rejects a zero width or height, so a
        // banner that has never been laid out makes this throw, and drawLayout returns null.
        View top_d = banner_views.get(2);
        Bitmap bitmap_2 = Bitmap.createBitmap(top_d.getWidth(),
                top_d.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap_2);
        top_d.draw(canvas);
        bitmaps[2] = bitmap_2;
        contentHeight += top_d.getMeasuredHeight();

        View bottom_d = banner_views.get(3);
        Bitmap bitmap_3 = Bitmap.createBitmap(bottom_d.getWidth(),
                bottom_d.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap_3);
        bottom_d.draw(canvas);
        bitmaps[3] = bitmap_3;
        contentHeight += bottom_d.getMeasuredHeight();

        View left_d = banner_views.get(4);
        Bitmap bitmap_4 = Bitmap.createBitmap(left_d.getWidth(),
                left_d.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap_4);
        left_d.draw(canvas);
        bitmaps[4] = bitmap_4;
        contentHeight += left_d.getMeasuredHeight();
        return bitmaps;
    }

    /**
     * 将页面控件转变成的图片 整合成一张分享图
     *
     * @param bitmaps 页面的bitmap
     * @return bitmap
     */
    public final Bitmap stackBitmaps(Bitmap[] bitmaps) {
        // item_margin adds 8dp of space after the top banner and again before the last bitmap,
        // which is why the output height adds two margins.
        int item_margin = DeviceUtils.dpToPx(8.0F);
        Canvas canvas = new Canvas();
        // Backdrop height is header, weather card and top banner plus AppState.cachedIntB.
        // It is published to AppState.splashIndex.
        int splash_height = 0;
        for(int i = 0; i < 3; i++){
            splash_height += bitmaps[i].getHeight();
        }
        // Example: header 150, card 600 and top banner 160 give 910; with AppState.cachedIntB at
        // 40 the backdrop is 950 pixels tall.
        splash_height += AppState.cachedIntB;
        AppState.splashIndex = splash_height;
        // Example with an item_margin of 24 and heights 150, 600, 160, 200 and h for the five
        // parts: contentHeight is 1110 + h, so the output is 1158 + h pixels tall.
        Bitmap output = Bitmap.createBitmap(AppState.retryCount, contentHeight + 2 * item_margin, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(output);
        // 绘制天气组件的背景图片
        ShareBgEntity background_share = ShareHelper.getShareMainBackground();
        Bitmap master_bg = loadBackground(background_share);
        if (master_bg != null) {
            int bottom_height = (int) context.getResources().getDimension(R.dimen.weather_share_divider_height);
            // Takes a strip splash_height tall from the bottom of the background, stopping
            // weather_share_divider_height above its lower edge, and scales it to full output
            // width. For example, a background 2000 tall with a 40 divider and a 950 backdrop
            // gives source rows 1010 to 1960.
            Rect src = new Rect(0, master_bg.getHeight() - bottom_height - splash_height,
                    master_bg.getWidth(), master_bg.getHeight() - bottom_height);
            Rect dst = new Rect(0, 0, AppState.retryCount, splash_height);
            canvas.drawBitmap(master_bg, src, dst, null);
        }
        int top = 0;
        // Draws every bitmap except the last one. The header goes at x 0 and the others at the
        // same side inset that captureViews subtracted from the card width. With the example
        // heights, the card is drawn at 150, the top banner at 750 and the bottom banner at 934
        // (750 + 160 + 24).
        for (int i = 0; i < (bitmaps.length - 1); i++) {
            if (i == 0) {
                canvas.drawBitmap(bitmaps[i], 0, top, null);
            } else {
                canvas.drawBitmap(bitmaps[i], DeviceUtils.getCachedDimenWithSeed(density, sizeLevel, 0), top, null);
            }
            int extra = (i == 2 ? item_margin : 0);
            top += (bitmaps[i].getHeight() + extra);
        }
        // The last bitmap, the left banner, goes one margin below the bottom banner: 934 + 200 +
        // 24 = 1158, which ends exactly at the 1158 + h output height.
        canvas.drawBitmap(bitmaps[bitmaps.length - 1], DeviceUtils.getCachedDimenWithSeed(density, sizeLevel, 0), top + item_margin, null);
        return output;
    }

    /**
     * Fills the weather card and sizes its parts. The current textSizeType chooses the text sizes
     * and box sizes, and every value is scaled through density and layoutMode.
     */
    public final void bindWeatherViews(View weather) {
        TextView tmp = weather.findViewById(R.id.main_weather_temp);
        RelativeLayout.LayoutParams tmpParams = (RelativeLayout.LayoutParams) tmp.getLayoutParams();
        TextView weather_text = weather.findViewById(R.id.main_weather_code);
        TextView degree = weather.findViewById(R.id.main_weather_degree);

        FontManager.setTextSize(tmp, DeviceUtils.getScaledDp(density, layoutMode, 110));
        FontManager.setTextSize(weather_text, DeviceUtils.getScaledDp(density, layoutMode, 20));
        FontManager.setTextSize(degree, DeviceUtils.getScaledDp(density, layoutMode, 100));

        // 降水图
        RainForecastView forecastLineViewParent = (RainForecastView) weather.findViewById(R.id.forecastLineViewParent);
        RelativeLayout.LayoutParams forecastLineViewParentLayoutParams = (RelativeLayout.LayoutParams) forecastLineViewParent.getLayoutParams();

        // 风力
        TextView wind = (TextView) weather.findViewById(R.id.weather_wind_text);
        RelativeLayout.LayoutParams windLayoutParams = (RelativeLayout.LayoutParams) wind.getLayoutParams();

        // 预警数据
        TextView alarmsText = (TextView) weather.findViewById(R.id.warning_text);
        RelativeLayout.LayoutParams alarmsTextLayoutParams = (RelativeLayout.LayoutParams) alarmsText.getLayoutParams();

        RelativeLayout aqi_layout = (RelativeLayout) weather.findViewById(R.id.main_weather_aqi_img_middle);
        RelativeLayout.LayoutParams aqi_layout_params = (RelativeLayout.LayoutParams) aqi_layout.getLayoutParams();
        ImageView aqi_img = (ImageView) weather.findViewById(R.id.main_weather_aqi_img);
        TextView aqi_text = (TextView) weather.findViewById(R.id.main_weather_aqi);

        NowInfo nowInfo = weatherInfo.getNowInfo();
        String brand = DeviceInfoCache.getInstance().getBrand();
        // Brands containing the matched string get smaller fixed temperature and degree sizes and
        // keep the default font. All other brands get the number font.
        if (!TextUtils.isEmpty(brand) && brand.contains("bac-al00")) {
            // 该机型使用固定的较小字号
            FontManager.setTextSize(tmp, DeviceUtils.getScaledDp(density, layoutMode, 80));
            FontManager.setTextSize(degree, DeviceUtils.getScaledDp(density, layoutMode, 32));
        } else {
            FontManager.getInstance().applyNumberFont(tmp);
            FontManager.getInstance().applyNumberFont(degree);
        }
        // When weatherInfo has no current conditions, the temperature, condition and wind views
        // keep the text from the layout.
        if (nowInfo != null) {
            // 设置温度
            tmp.setText(nowInfo.getTmp());
            // 设置天气情况
            weather_text.setText(WeatherUtils.getResourceString(MyApplication.getAppContext2(), nowInfo.getCode(), true));
            // 设置风力
            wind.setText(nowInfo.getDir() + nowInfo.getSc() + context.getResources().getString(R.string.wind_level)
                    + "  " + context.getResources().getString(R.string.wind_humidity) + nowInfo.getHum() + "%");
        }
        // If the chart cannot take the data it is hidden. That visibility later decides whether
        // the chart is checked for rain and collapsed.
        try {
            forecastLineViewParent.setWeatherInfo(weatherInfo);
            ViewUtils.setVisibilityIfChanged(forecastLineViewParent, View.VISIBLE);
        } catch (Exception e) {
            ViewUtils.setVisibilityIfChanged(forecastLineViewParent, View.GONE);
        }

        BaseArrayList<AlarmsInfo> alarmsInfos = null;
        if (weatherInfo != null) {
            alarmsInfos = weatherInfo.getAlarmsInfoList();
        }
        // 显示预警信息
        if (alarmsInfos != null && alarmsInfos.get(0) != null && !TextUtils.isEmpty(alarmsInfos.get(0).getTxt())) {
            // 12 is the fallback if textSizeType matches none of the cases; the value is then
            // applied as sp.
            int surSize = DeviceUtils.getScaledDp(density, layoutMode, 12);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    surSize = DeviceUtils.getScaledDp(density, layoutMode, 12);
                    break;
                case LARGE:
                    //保证用户设置的字体大小正常显示
                    surSize = DeviceUtils.getScaledDp(density, layoutMode, 16);
                    break;
                case MAX:
                    //保证用户设置的字体大小正常显示
                    surSize = DeviceUtils.getScaledDp(density, layoutMode, 20);
                    break;
            }
            alarmsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, surSize);
            alarmsText.setTextColor(context.getResources().getColor(R.color.alarms_color));
            alarmsText.setText(AlarmHelper.describeAlarm(context, alarmsInfos.get(0)));
            alarmsText.setGravity(Gravity.CENTER_VERTICAL);
            alarmsText.setSingleLine();
            // mutate gives this view its own drawable state, so recoloring it does not change
            // other views that share the same background resource.
            GradientDrawable drawable = (GradientDrawable) alarmsText.getBackground();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColor(alarmColor(alarmsInfos.get(0)));
            }
            ViewUtils.setVisibilityIfChanged(alarmsText, View.VISIBLE);
        } else {
            ViewUtils.setVisibilityIfChanged(alarmsText, View.GONE);
        }

        AqiInfo aqiBean = weatherInfo.getAqiInfo();
        if (aqiBean != null) {
            int aqi = WeatherTextUtils.parseAqiValue(aqiBean);
            // An AQI of 0 hides the whole AQI block, although its text is still filled in below.
            if (aqi == 0) {
                ViewUtils.setVisibilityIfChanged(aqi_layout, View.GONE);
            } else {
                aqi_img.setImageResource(WeatherTextUtils.getAqiIconRes(aqi));
            }
            String desc_aqi = WeatherTextUtils.getAqiDescription(MyApplication.getAppContext2(), aqi);
            // A description longer than two characters moves to its own line, for example "120" on
            // the first line and the description on the second.
            if (desc_aqi.length() > 2) {
                aqi_text.setText(aqi + "\n" + desc_aqi);
            } else {
                aqi_text.setText(aqi + " " + desc_aqi);
            }
            if (aqi != 0) {
                ViewUtils.setVisibilityIfChanged(aqi_layout, View.VISIBLE);
            }
        } else {
            ViewUtils.setVisibilityIfChanged(aqi_layout, View.GONE);
        }
        // 动态的设置各个元素的大小
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(density, layoutMode, 14), aqi_text, alarmsText, wind);
                aqi_layout_params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                aqi_layout_params.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 28.0F);
                windLayoutParams.width = DeviceUtils.getCachedScaledPx(density, layoutMode, 160.0F);
                windLayoutParams.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 20.0F);
                forecastLineViewParentLayoutParams.width = DeviceUtils.getCachedScaledPx(density, layoutMode, 160.0F);
                forecastLineViewParentLayoutParams.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 101.0F);
                alarmsTextLayoutParams.width = DeviceUtils.getCachedScaledPx(density, layoutMode, 160.0F);
                alarmsTextLayoutParams.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 20.0F);
                break;
            case LARGE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(density, layoutMode, 16), aqi_text, alarmsText, wind);
                aqi_layout_params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                aqi_layout_params.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 32.0F);
                windLayoutParams.width = DeviceUtils.getCachedScaledPx(density, layoutMode, 188.0F);
                windLayoutParams.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 26.0F);
                forecastLineViewParentLayoutParams.width = DeviceUtils.getCachedScaledPx(density, layoutMode, 188.0F);
                forecastLineViewParentLayoutParams.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 107.0F);
                alarmsTextLayoutParams.width = DeviceUtils.getCachedScaledPx(density, layoutMode, 188.0F);
                alarmsTextLayoutParams.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 26.0F);
                break;
            case MAX:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(density, layoutMode, 20), aqi_text, alarmsText, wind);
                aqi_layout_params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                aqi_layout_params.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 32.0F);
                windLayoutParams.width = DeviceUtils.getCachedScaledPx(density, layoutMode, 216.0F);
                windLayoutParams.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 32.0F);
                forecastLineViewParentLayoutParams.width = DeviceUtils.getCachedScaledPx(density, layoutMode, 216.0F);
                forecastLineViewParentLayoutParams.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 113.0F);
                alarmsTextLayoutParams.width = DeviceUtils.getCachedScaledPx(density, layoutMode, 216.0F);
                alarmsTextLayoutParams.height = DeviceUtils.getCachedScaledPx(density, layoutMode, 32.0F);
                break;
        }
        // 适配小屏机型
        if (DeviceUtils.isSmallRatio(density)) {
            tmpParams.leftMargin = 0;
            windLayoutParams.leftMargin = 0;
            alarmsTextLayoutParams.leftMargin = 0;
            forecastLineViewParentLayoutParams.leftMargin = 0;
            aqi_layout.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.air_black_lable));
        }
        // 如果分享的时候降水数据为空
        if ((forecastLineViewParent.getVisibility() == View.VISIBLE) && hasNoRain()) {
            // 不显示降水预报图
            forecastLineViewParent.collapse();
        }
        // 请求重新布局
        weather.requestLayout();
    }

    /**
     * Shows the header's settings button and sets the city name using the same AppState.cachedIntC
     * index that drawLayout uses for the weather data, with size 18, 20 or 22 depending on the
     * text-size level.
     */
    public final void bindHeaderViews(View splash) {

        ImageButton widget_fast_settings = (ImageButton) splash.findViewById(R.id.widget_fast_settings);
        TextView cityNameView = (TextView) splash.findViewById(R.id.share_city_name_text);
        widget_fast_settings.setVisibility(View.VISIBLE);
        String city_name = WeatherUtils.getCityNameAt(MyApplication.getAppContext2(), AppState.cachedIntC);
        cityNameView.setText(city_name);
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(density, layoutMode, 18), cityNameView);
                break;
            case LARGE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(density, layoutMode, 20), cityNameView);
                break;
            case MAX:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(density, layoutMode, 22), cityNameView);
                break;
        }
    }

    /**
     * Returns false at the first positive value, so [0.0, 0.0, 0.3] gives false. A null list, or
     * any exception while walking the weatherInfo chain, counts as no rain and returns true.
     */
    public final boolean hasNoRain() {
        try {
            List<Double> rains = weatherInfo.getCaiYunBean()
                    .getResult().getMinutely().getPrecipitation();
            if (rains != null) {
                for (double rain : rains) {
                    if (rain > 0) {
                        return false;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return true;
    }


    @Override
    public int getLayoutRes() {
        // The same layout id that ShareImageFactory maps to this class; render inflates it through
        // drawLayout.
        return R.layout.main_share_5_7_daily_1;
    }
}
