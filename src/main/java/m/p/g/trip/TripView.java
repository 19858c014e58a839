package m.p.g.trip;

import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.trip.bean.TravalTempCompareBean;
import com.lu.ashionweather.trip.bean.TravalTempWeatherCompareBean;
import com.lu.news.city.CityInfo;

import java.util.List;

/**
 * What the trip presenter asks of the trip pages: loading state, messages, the two cities' weather,
 * the location request for a slot and the comparison result.
 */
public interface TripView {
    void onLoadStart();

    void onLoadEnd();

    void showError(String err);

    void showSwitch(int currenttype);

    void showDepart(WeatherInfo weatherInfo, CityInfo cityInfo);

    void showArrived(WeatherInfo weatherInfo, CityInfo cityInfo);

    void clearTrip();

    void showCompare(List<TravalTempCompareBean> compares, List<TravalTempWeatherCompareBean> weathers,
                     String depart, String arrival, String compareNoteText);
}
