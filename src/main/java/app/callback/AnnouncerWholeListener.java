package app.callback;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

import java.util.List;

/**
 * onStart and hideLoading bracket loading; results arrive as a list.
 */
public interface AnnouncerWholeListener {

    void onStart();

    void hideLoading();

    void onWholeBeansLoaded(List<AnnouncerWholeBean> wholeBeans);
}
