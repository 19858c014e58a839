/*
 * Delivers loaded announcer whole beans as a list, or reports a failure.
 */
package app.callback;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

import java.util.List;

public interface WholeBeanListener {

    void onFailure();

    void onWholeBeansLoaded(List<AnnouncerWholeBean> announcerWholeBasBeans);
}
