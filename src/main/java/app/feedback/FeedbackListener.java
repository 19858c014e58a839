/*
 * Receives the outcome of a feedback submission: the server reply, or failure.
 */
package app.feedback;

import com.lu.feedback.bean.MessageBean;

public interface FeedbackListener {
    void onSuccess(MessageBean.Reply reply);

    void onFailure();
}
