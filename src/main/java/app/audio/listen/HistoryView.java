/*
 * View contract for the history screen: hide loading, show the loaded list, or one of two empty
 * states.
 */
package app.audio.listen;

import com.lu.ashionweather.audio.amListen.bean.HistoryBean;

import java.util.List;

public interface HistoryView {
    void hideLoading();
    void onSuccess(List<HistoryBean> data);
    void showEmpty2();
    void showEmpty();
}
