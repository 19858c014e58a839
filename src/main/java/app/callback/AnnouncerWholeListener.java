package app.callback;

import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;

import java.util.List;

/**
 * showError tells that nothing is followed, hideLoading ends loading; results arrive as a list.
 */
public interface AnnouncerWholeListener {

    void showError();

    void hideLoading();

    void onWholeBeansLoaded(List<AnnouncerWholeBean> wholeBeans);
}
