/*
 * Reports an announcer item selection with a position and its bean.
 */
package app.callback;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

public interface AnnouncerSelectListener {
    void onItemSelected(int lastSelectPosition, AnnouncerWholeBean bean);
}
