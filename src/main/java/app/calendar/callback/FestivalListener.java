/*
 * Signals that festival loading has started, then delivers the loaded FestivalCard list.
 */
package app.calendar.callback;

import com.lu.ashionweather.almanac.festival.entity.FestivalCard;

import java.util.List;

public interface FestivalListener {
    void onLoadStart();

    void onFestivalsLoaded(List<FestivalCard> festivals);
}
