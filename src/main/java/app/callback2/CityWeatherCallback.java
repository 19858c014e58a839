package app.callback2;

import app.weather.alert.item.ListItem;

import java.util.List;

/**
 * Four methods; onSuccess and onCityWeatherRefreshed both deliver ListItem lists.
 */
public interface CityWeatherCallback {
    void onCityWeatherStart();
    void onCityWeatherError();
    void onSuccess(List<ListItem> items);
    void onCityWeatherRefreshed(List<ListItem> items);
}
