/*
 * Builds share content for the weather of the city at AppState.cachedIntC and hands it to
 * app.share.ShareHelper. Each lookup reads the weather map by city-list entry, and a failed lookup
 * is caught and turned into a fallback: no weather part in the text, a null background or a
 * transparent color. QR entities carry the store URL, name and description strings, and are
 * combined with a background in setQrConfigWithPosition before shareWithMode runs. Text-only and
 * file shares skip the QR setup.
 */
package app.weather.ui;

import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.WeatherUtils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AqiInfo;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.share.QrCodeEntity;
import com.lu.share.ShareBgEntity;

import app.config.AppState;

/**
 * 天气分享的专用助手。
 * 包含天气分享、二维码生成、分享文本构建和背景配色逻辑。
 */
public class ShareHelper {

    /**
     * 构建描述当前天气的分享文本。
     */
    public static String buildShareText() {
        Context context = MyApplication.getAppContext2();
        WeatherInfo weatherInfo = null;
        try {
            // Any failure here leaves weatherInfo null, so only the trailing link part is shared.
            weatherInfo = WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String shareText = "";
        if (null != weatherInfo) {
            BasicInfo basicInfo = weatherInfo.getBasicInfo();
            AqiInfo aqiInfo = weatherInfo.getAqiInfo();
            // A missing AQI block leaves the quality empty, but the separator and label are still
            // appended in a China locale.
            String qlty = (aqiInfo != null) ? aqiInfo.getQlty() : "";

            String cityName = "";
            if (null != basicInfo) {
                cityName = WeatherUtils.getCityName(MyApplication.getAppContext2(), basicInfo);
            }

            BaseArrayList<DailyForecastInfo> dailyForecastInfoList = weatherInfo.getDailyForecastInfoList();
            // Needs more than two entries, although only todayIndex and todayIndex + 1 are read.
            // With two or fewer entries the whole weather part is skipped.
            if (dailyForecastInfoList != null && dailyForecastInfoList.size() > 2) {
                int todayIndex = WeatherUtils.getTodayForecastIndex(weatherInfo);
                DailyForecastInfo todayInfo = dailyForecastInfoList.get(todayIndex);
                DailyForecastInfo tomorrowInfo = dailyForecastInfoList.get(todayIndex + 1);

                String todayWeather = "";
                String todayTemp = "";
                if (null != todayInfo) {
                    // Highest value first, then lowest, each followed by the unit symbol; for
                    // example, max 30 and min 21 give 30X~21X, where X is getTempUnitSymbol().
                    todayTemp = WeatherUtils.convertTempForDisplay(todayInfo.getMax())
                            + WeatherUtils.getTempUnitSymbol() + "~"
                            + WeatherUtils.convertTempForDisplay(todayInfo.getMin())
                            + WeatherUtils.getTempUnitSymbol();
                    // The day code is passed through getLocalizedString when the text is assembled
                    // below.
                    todayWeather = todayInfo.getCode_d();
                }

                String tomorrowWeather = "";
                String tomorrowTemp = "";
                if (null != tomorrowInfo) {
                    tomorrowTemp = WeatherUtils.convertTempForDisplay(tomorrowInfo.getMax())
                            + WeatherUtils.getTempUnitSymbol() + "~"
                            + WeatherUtils.convertTempForDisplay(tomorrowInfo.getMin())
                            + WeatherUtils.getTempUnitSymbol();
                    tomorrowWeather = tomorrowInfo.getCode_d();
                }

                String aqiShareText = "";
                // AQI text is added only when isChinaLocale is true.
                if (WeatherUtils.isChinaLocale()) {
                    aqiShareText = "," + context.getString(R.string.Q_lity) + " " + qlty;
                }
                // Shape of the text: detail label, city, today label, weather, range, optional
                // AQI, then tomorrow label, weather and range.
                shareText = context.getString(R.string.ashion_weatherdetail) + " "
                        + cityName + ": "
                        + context.getString(R.string.today) + ", "
                        + WeatherUtils.getLocalizedString(context, todayWeather) + ", "
                        + todayTemp + aqiShareText
                        + ". " + context.getString(R.string.tomorrow) + ", "
                        + WeatherUtils.getLocalizedString(context, tomorrowWeather) + ", "
                        + tomorrowTemp;
            }
        }

        // Appended in every case, so when no weather is found the text begins with the space and
        // opening parenthesis.
        shareText += " ( " + context.getString(R.string.reason_factor) + ")"
                + context.getString(R.string.ashion_weather_google_play_url);
        return shareText;
    }

    /**
     * 获取二维码分享图标的像素尺寸。
     */
    public static int getQrCodeSize() {
        // getDimension returns pixels as a float, and the cast drops the fraction.
        return (int) MyApplication.getAppContext2().getResources().getDimension(R.dimen.share_bed_icon_size_1);
    }

    /**
     * 获取分享背景配色实体。
     */
    public static ShareBgEntity getShareBackgroundEntity() {
        try {
            // Background for the current city's weather, or null on any failure.
            return WeatherBackgrounds.getShareBgEntityByInfo(
                    WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取分享天气的主背景色。
     */
    public static int getShareMainColor() {
        try {
            // Primary color of the current city's weather, or transparent if the lookup fails;
            // buildQrCodeEntity uses it as the main background.
            return WeatherBackgrounds.getPrimaryColor(
                    WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC)));
        } catch (Exception e) {
            return android.graphics.Color.TRANSPARENT;
        }
    }

    // ---- 二维码方法 ----

    /**
     * 构建默认二维码实体。
     */
    public static QrCodeEntity buildQrCodeEntity(Context context) {
        QrCodeEntity qrCodeEntity = new QrCodeEntity();
        // The default entity uses the gray logo and takes both colors from the current city: the
        // secondary color for the QR background and the primary color for the main background.
        qrCodeEntity.qRCodeUrl = context.getString(R.string.ashion_weather_google_play_url);
        qrCodeEntity.qRCodeName = context.getString(R.string.qrcode_defaultname);
        qrCodeEntity.qRCodeDesc = context.getString(R.string.share_qrcode_desc);
        qrCodeEntity.qRCodeLogoId = R.drawable.logo_gray;
        qrCodeEntity.qrCodeBackgroundColor = getQrBackgroundColor();
        qrCodeEntity.qrCodeMainBackgroundColor = getShareMainColor();
        return qrCodeEntity;
    }

    /**
     * Variant with caller-supplied QR and background colors and the white-green logo; the main
     * background color is left unset.
     */
    public static QrCodeEntity buildColoredQrCodeEntity(Context context, int qrColor, int bgColor) {
        QrCodeEntity qrCodeEntity = new QrCodeEntity();
        qrCodeEntity.qRCodeUrl = context.getString(R.string.ashion_weather_google_play_url);
        qrCodeEntity.qRCodeName = context.getString(R.string.qrcode_defaultname);
        qrCodeEntity.qRCodeDesc = context.getString(R.string.share_qrcode_desc);
        qrCodeEntity.qRCodeLogoId = R.drawable.weather_white_green_logo;
        qrCodeEntity.qrCodeColor = qrColor;
        qrCodeEntity.qrCodeBackgroundColor = bgColor;
        return qrCodeEntity;
    }

    /**
     * Secondary color of the current city's weather, or transparent if the lookup fails.
     */
    public static int getQrBackgroundColor() {
        try {
            return WeatherBackgrounds.getSecondaryColor(
                    WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC)));
        } catch (Exception e) {
            return android.graphics.Color.TRANSPARENT;
        }
    }

    /**
     * 获取分享背景实体。
     */
    public static ShareBgEntity getShareBackground() {
        try {
            return WeatherBackgrounds.getShareBgEntityByInfo(
                    WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls getShareBgEntity rather than the ByInfo variant used by getShareBackground.
     */
    public static ShareBgEntity getShareMainBackground() {
        try {
            return WeatherBackgrounds.getShareBgEntity(
                    WeatherUtils.getWeatherMap().get(WeatherUtils.getCityList().get(AppState.cachedIntC)));
        } catch (Exception e) {
            return null;
        }
    }

    // ---- 分享调用 ----

    /** 使用默认二维码位置分享天气。 */
    public static void shareWeather(FragmentActivity activity, String title, String content) {
        // A bottom padding of 0 gives the default position.
        shareWeatherWithColor(activity, title, content, 0);
    }

    public static void shareWeatherWithColor(FragmentActivity activity, String title, String content, int qrBottomPadding) {
        // The qualified name is needed because this class has the same simple name.
        app.share.ShareHelper shareHelper = new app.share.ShareHelper(activity, WeatherUtils.getAppName(), WeatherUtils.getAppIconResId(), content);
        QrCodeEntity qrCodeEntity = buildQrCodeEntity(activity.getApplicationContext());
        // The background comes from the current city, the padding from the caller, and the last
        // argument is 0.
        shareHelper.setQrConfigWithPosition(qrCodeEntity, getShareBackground(), qrBottomPadding, 0);
        shareHelper.shareWithMode(title, 1);
    }

    /**
     * Same flow as shareWeatherWithColor, but with the colored QR entity.
     */
    public static void shareWeatherWithColors(FragmentActivity activity, String title, String content, int qrBottomPadding, int qrColor, int bgColor) {
        app.share.ShareHelper shareHelper = new app.share.ShareHelper(activity, WeatherUtils.getAppName(), WeatherUtils.getAppIconResId(), content);
        QrCodeEntity qrCodeEntity = buildColoredQrCodeEntity(activity.getApplicationContext(), qrColor, bgColor);
        shareHelper.setQrConfigWithPosition(qrCodeEntity, getShareBackground(), qrBottomPadding, 0);
        shareHelper.shareWithMode(title, 1);
    }

    /**
     * Takes the background from the given weatherInfo instead of the current city and passes 1 as
     * the last position argument. The QR entity's colors still come from the current city.
     */
    public static void shareWeatherInfo(FragmentActivity activity, WeatherInfo weatherInfo, String title, String content) {
        app.share.ShareHelper shareHelper = new app.share.ShareHelper(activity, WeatherUtils.getAppName(), WeatherUtils.getAppIconResId(), content);
        QrCodeEntity qrCodeEntity = buildQrCodeEntity(activity.getApplicationContext());
        ShareBgEntity bgEntity = WeatherBackgrounds.getShareBgEntityByInfo(weatherInfo);
        shareHelper.setQrConfigWithPosition(qrCodeEntity, bgEntity, 0, 1);
        shareHelper.shareWithMode(title, 1);
    }

    public static void shareWeatherWithBackground(FragmentActivity activity, String title, String content, int qrColor, int bgColor) {
        // Delegates with a bottom padding of 0.
        shareWeatherWithColors(activity, title, content, 0, qrColor, bgColor);
    }

    public static void shareDefault(FragmentActivity activity, String content) {
        // No QR setup: shares the store URL, share text and store link strings with mode 2, and
        // content only reaches the helper's constructor.
        app.share.ShareHelper shareHelper = new app.share.ShareHelper(activity, WeatherUtils.getAppName(), WeatherUtils.getAppIconResId(), content);
        shareHelper.setShareContentWithText(activity.getString(R.string.ashion_weather_google_play_url),
                activity.getString(R.string.share_content),
                activity.getString(R.string.share_googleplay_url),
                2);
    }

    /**
     * 使用指定参数分享。
     */
    public static void shareImageFile(FragmentActivity activity, String text, String filePath,
                                      String subject, int shareMode) {
        // subject fills the constructor's content slot, while text, file path and mode go to
        // setShareContent2.
        app.share.ShareHelper shareHelper = new app.share.ShareHelper(activity, WeatherUtils.getAppName(), WeatherUtils.getAppIconResId(), subject);
        shareHelper.setShareContent2(text, filePath, shareMode);
    }
}
