package m.p.g.trip;

import com.lu.base.BaseApplication;
import com.lu.news.city.CityInfo;

import app.stat.PrefsUtil;

/**
 * Keeps the trip's departure and arrival cities in the preferences; a city never saved, or saved as
 * null, reads back as null.
 */
public class TripUtils {
    public static final String KEY_DEPART_CITY = "TRIP_DEPART_CITY";
    public static final String KEY_ARRIVE_CITY = "TRIP_ARRIVE_CITY";

    public static CityInfo getDepartCity() {
        return PrefsUtil.getObject(BaseApplication.getAppContext(), KEY_DEPART_CITY, CityInfo.class);
    }

    public static CityInfo getArriveCity() {
        return PrefsUtil.getObject(BaseApplication.getAppContext(), KEY_ARRIVE_CITY, CityInfo.class);
    }

    public static void saveDepartCity(CityInfo cityInfo) {
        PrefsUtil.putObject(BaseApplication.getAppContext(), KEY_DEPART_CITY, cityInfo);
    }

    public static void saveArriveCity(CityInfo cityInfo) {
        PrefsUtil.putObject(BaseApplication.getAppContext(), KEY_ARRIVE_CITY, cityInfo);
    }
}
