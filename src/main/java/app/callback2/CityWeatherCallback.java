package app.callback2;

import com.lu.view.practicalRecyclerview.ItemType;

import java.util.List;

/**
 * Four methods; onSuccess and onCityWeatherRefreshed both deliver ItemType lists.
 */
public interface CityWeatherCallback {
    void onCityWeatherStart();
    void onCityWeatherError();
    void onSuccess(List<ItemType> items);
    void onCityWeatherRefreshed(List<ItemType> items);
}
