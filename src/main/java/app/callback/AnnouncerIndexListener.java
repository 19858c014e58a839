/*
 * Receives a click on an announcer item with its list position.
 */
package app.callback;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

public interface AnnouncerIndexListener {
    void onItemClick(int position, AnnouncerWholeBean bean);
}
