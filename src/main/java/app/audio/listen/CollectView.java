/*
 * View contract for the collects screen: loading, empty and error states, or the collect list.
 */
package app.audio.listen;

import com.lu.ashionweather.audio.amListen.bean.CollectBean;

import java.util.List;

public interface CollectView {
    void hideLoading();
    void showEmpty();
    void showError();
    void showCollects(List<CollectBean> data);
}
