/*
 * Receives CorrectLocationBean results: searched lists, refreshed lists, and a single selected
 * bean.
 */
package app.callback2;

import com.lu.ashionweather.city.CorrectLocationBean;

import java.util.List;

public interface CorrectLocationCallback {
    void onLocationsSearched(List<CorrectLocationBean> locations);
    void onLocationsRefreshed(List<CorrectLocationBean> locations);
    void onLocationSelected(CorrectLocationBean selected);
}
