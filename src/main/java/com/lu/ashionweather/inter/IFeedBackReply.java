/*
 * Callback that receives the fetched list of FeedBackBean replies.
 */
package com.lu.ashionweather.inter;

import com.lu.feedback.bean.FeedBackBean;

import java.util.List;

public interface IFeedBackReply {
    void getFeedBackResult(List<FeedBackBean> feedbackBeanList);
}
