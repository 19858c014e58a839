/*
 * Receives the FestivalDataBean list once festival data has been loaded.
 */
package app.calendar.callback;

import com.valletix.calendar.bean.FestivalDataBean;

import java.util.ArrayList;

public interface FestivalDataListener {
    void onFestivalDataLoaded(ArrayList<FestivalDataBean> festivalData);
}
