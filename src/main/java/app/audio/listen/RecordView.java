/*
 * View contract for the records screen: loading states, an empty state, the record list and a
 * count.
 */
package app.audio.listen;

import com.lu.ashionweather.audio.amListen.bean.RecordBean;

import java.util.List;

public interface RecordView {
    void showLoading();
    void hideLoading2();
    void showEmpty3();
    void showRecords(List<RecordBean> data);
    void showCount(int count);
}
