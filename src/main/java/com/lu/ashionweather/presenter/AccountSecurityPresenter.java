package com.lu.ashionweather.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BasePresenter;

import java.util.HashMap;

import app.callback2.ShareCallback;
import app.net.ResultConsumer;
import app.util.MapUtils;
import app.weather.ui.UserSession;

/**
 * Account security page: logs out as the personal information page does, telling the server, then
 * clearing the saved user whatever it answers. onShareStart and onShareDone wrap the request;
 * onShareCancel follows the logout.
 */
public class AccountSecurityPresenter extends BasePresenter<ShareCallback> {

    public AccountSecurityPresenter(ShareCallback view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    public void logout() {
        if (view != null) {
            view.onShareStart();
        }
        HashMap<String, String> params = MapUtils.createHashMap(1);
        params.put("userId", UserInfo.User_Id + "");
        disposables.add(FingerFlyApiServiceHelper.get().userExitLogin(UserSession.buildSignedParamsFromMap(params))
                .subscribe(new ResultConsumer<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        onLoggedOut();
                    }

                    @Override
                    public void onError(Throwable t) {
                        onLoggedOut();
                    }
                }, throwable -> onLoggedOut()));
    }

    private void onLoggedOut() {
        UserSession.clearUserMessage();
        if (view != null) {
            view.onShareDone();
            view.onShareCancel();
        }
    }
}
