/*
 * Callback that receives the loaded FortyWeatherBean list.
 */
package weather.calendar;

import com.lu.ashionweather.view.fortyWeather.FortyWeatherBean;

import java.util.ArrayList;

public interface WeatherListener {

    public void onWeatherLoaded(ArrayList<FortyWeatherBean> items);
}
