/*
 * Requests the replies to this device's feedback, keyed by the device id and the package name, and
 * shares them through AppState. Before a new list replaces the previous one, both are compared by
 * counting entries with non-empty reply text. hasFeedbackReply is set only when that count has
 * grown. Null results and errors are dropped and leave the state as it was.
 */
package com.lu.ashionweather.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.feedback.bean.FeedBackBean;

import java.util.HashMap;
import java.util.List;

import app.callback2.FeedBackCallback;
import app.config.AppState;
import app.net.ResultConsumer;
import app.util.DeviceUtils;
import app.util.MapUtils;

/**
 * Fetches the replies to this device's feedback. The list replaces AppState.feedBackList, and
 * AppState.hasFeedbackReply tells whether it holds more replies than the list it replaces.
 */
public class FeedBackReplyPresenter extends BasePresenter<FeedBackCallback> {

    public FeedBackReplyPresenter(FeedBackCallback view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    public void requestReply() {
        loadReplies();
    }

    public void loadReplies() {
        HashMap<String, String> params = MapUtils.createHashMap(2);
        params.put("mobile_imei", DeviceUtils.getDeviceId(BaseApplication.getAppContext()));
        params.put("packageName", BaseApplication.getAppContext().getPackageName());
        disposables.add(FingerFlyApiServiceHelper.get().getFeedBackReply(params)
                .subscribe(new ResultConsumer<List<FeedBackBean>>() {
                    @Override
                    public void onSuccess(List<FeedBackBean> result) {
                        if (result == null) {
                            return;
                        }
                        // The old count must be taken before the assignment below. With 2 replies
                        // before and 3 now the flag is true; with 3 and 3 it is false.
                        AppState.hasFeedbackReply = countReplies(result) > countReplies(AppState.feedBackList);
                        AppState.feedBackList = result;
                        if (view != null) {
                            view.onFeedBackLoaded(result);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }, throwable -> {
                }));
    }

    private static int countReplies(List<FeedBackBean> list) {
        int count = 0;
        // A null list counts as 0, so the first list with any reply sets the flag.
        if (list != null) {
            for (FeedBackBean bean : list) {
                if (!TextUtils.isEmpty(bean.getReply_content())) {
                    count++;
                }
            }
        }
        return count;
    }
}
