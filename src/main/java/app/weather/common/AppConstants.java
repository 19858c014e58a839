package app.weather.common;

/**
 * The weather app's fixed keys: event bus keys, intent start types, preference keys and the ids
 * of the services it signs in to or pays through. No service key is held here: those ids are
 * empty, so the sign-in and payment stand-ins answer not signed in / unpaid.
 */
public class AppConstants {

    // event bus keys
    public static final String loginSuccessAction = "LOGIN_SUCCESS";
    public static final String keycodeBackAction = "KEYCODE_BACK";
    public static final String backgroundUpdateAction = "BACKGROUND_CHOOSE_TO_UPDATE";
    public static final String personalizedChangeAction = "PERSONALIZED_CHANGE";
    public static final String NEWS_SWITCH_CHANGED = "NEWS_SWITCH_CHANGED";

    // start types of the main screen
    public static final String serverAlertAction = "SERVER_ALERT";
    public static final String widgetSkinVipAction = "WIDGET_SKIN_VIP";

    // how the user signed in
    public static final String loginPhoneAction = "LOGIN_PHONE";
    public static final String loginWxAction = "LOGIN_WX";
    public static final String loginUmAction = "LOGIN_UM";
    /** The separator of a user name made from a login type, and the mark of such a name. */
    public static final String underscoreSeparator = "_";
    /** Prefixes of a phone number that is not a real one. */
    public static final String invalidPhonePrefix = "_";
    public static final String phonePrefix = "1";

    // preference keys
    public static final String userPhoneKey = "USER_PHONE";
    public static final String autoLoginNumKey = "AUTO_LOGIN_NUM";
    public static final String weatherBackKey = "WEATHER_BACKGROUND_SCENES";
    public static final String isUnzippingKey = "IS_UNZIPPING_WEATHER_BG";
    public static final String unzipWeatherBgKey = "UNZIP_WEATHER_BG_VERSION";
    public static final String unzipWeatherBgSecondKey = "UNZIP_WEATHER_BG_SECOND_VERSION";

    /** The pseudo city id of the typhoon radar. */
    public static final String typhonTag = "TYPHOON";

    // the district the app shows under its own name (see CityDao.findCitiesByNameWithAlias), its
    // city id, and the ids of the districts folded into it (Yubei, Jiangbei)
    public static final String liangjiangDistrict = "两江新区";
    public static final String cityCodeHome = "CN101043200";
    public static final String cityCodeSouth = "CN101040700";
    public static final String cityCodeAlt = "CN101041000";
    public static final String cityCodeNorth = "CN101041100";

    /** The notification job's id. */
    public static final int JobId = 1;

    // service ids (none held)
    public static final String wxAppId = "";
    public static final String emptyStringA = "";
    public static final String WEB_SOURCE = "";
    public static final String payAppId = "";
    public static final String sessionToken = "";
    public static final String encryptedPayload = "";
    /** Completes "appid" to the speech SDK's "appid=…" parameter. */
    public static final String signatureSuffix = "=";
}
