/*
 * Lets a list of AlarmsInfo be sorted by turning each alarm's type string into a number with
 * GaoFenWeatherFetcher.getWeatherCode and comparing those numbers.
 */
package app.weather.ui;

import app.weather.convert.GaoFenWeatherFetcher;

import com.lu.ashionweather.bean.heweather.AlarmsInfo;

import java.util.Comparator;

// Orders alarms by descending type code.
public class AlarmTypeComparator implements Comparator<AlarmsInfo> {
    @Override
    public int compare(AlarmsInfo a, AlarmsInfo b) {
        String type1 = a.getType();
        return GaoFenWeatherFetcher.getWeatherCode(b.getType()) - GaoFenWeatherFetcher.getWeatherCode(type1);
    }
}
