/*
 * Sends a signed rename request and signs the user out, and reports each step to the page through
 * the base presenter's view. Both actions first show the progress on the page. Each then starts an
 * asynchronous request whose handle goes into the shared disposables, so it is tied to the
 * lifecycle owner passed to the base presenter. Every callback checks view for null before using
 * it.
 */
package com.lu.ashionweather.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UpdateUserNameBean;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BasePresenter;

import java.util.HashMap;

import app.callback2.ActionCallback;
import app.net.ResultConsumer;
import app.util.MapUtils;
import app.weather.ui.UserSession;

/**
 * Personal information page: renames the user and logs out. The page is told through
 * ActionCallback: onActionError shows the progress, onActionStart applies the new name,
 * onActionDone hides the progress, onActionMessage shows a failure, finish closes the page.
 */
public class PersonInformationPresenter extends BasePresenter<ActionCallback> {

    public PersonInformationPresenter(ActionCallback view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    /**
     * Shows the progress, then posts the current user id and the new name, signed by UserSession.
     * The reply decides between the success and failure paths below.
     */
    public void updateNickname(String name) {
        if (view != null) {
            view.onActionError();
        }
        HashMap<String, String> params = MapUtils.createHashMap(2);
        // User_Id is turned into text by concatenation with an empty string.
        params.put("userId", UserInfo.User_Id + "");
        params.put("userName", name);
        disposables.add(FingerFlyApiServiceHelper.get().userUpdateName(UserSession.buildSignedParamsFromMap(params))
                .subscribe(new ResultConsumer<UpdateUserNameBean>() {
                    @Override
                    public void onSuccess(UpdateUserNameBean result) {
                        // A missing reply, or one whose status is not 1, goes through
                        // onError(null). The user then sees the same retry message as for a
                        // network failure.
                        if (result == null || result.getResultStatus() != 1) {
                            onError(null);
                            return;
                        }
                        if (view != null) {
                            // The new name is applied before the progress is hidden.
                            view.onActionStart();
                            view.onActionDone();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onActionDone();
                            view.onActionMessage(MyApplication.getAppContext2().getString(R.string.modify_error_little_retry));
                        }
                    }
                }, throwable -> {
                    // Errors that reach subscribe's error handler are treated the same way as
                    // onError: the progress is hidden and the retry message is shown.
                    if (view != null) {
                        view.onActionDone();
                        view.onActionMessage(MyApplication.getAppContext2().getString(R.string.modify_error_little_retry));
                    }
                }));
    }

    /**
     * Signs out (UserSession.signOut: the server told, the saved user cleared whatever it answers) and closes the page.
     */
    public void logout() {
        if (view != null) {
            view.onActionError();
        }
        // The progress is hidden before finish, inside the completion that signOut calls. The
        // sign-out handle is kept with the other disposables.
        disposables.add(UserSession.signOut(() -> {
            if (view != null) {
                view.onActionDone();
                view.finish();
            }
        }));
    }
}
