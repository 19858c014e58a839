/*
 * Delivers a loaded list of FeedBackBean entries in one call.
 */
package app.callback2;

import com.lu.feedback.bean.FeedBackBean;

import java.util.List;

public interface FeedBackCallback {
    void onFeedBackLoaded(List<FeedBackBean> feedBackBeans);
}
