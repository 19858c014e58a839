package com.lu.ashionweather.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BasePresenter;

import java.util.HashMap;

import app.callback2.ShareCallback;
import app.net.ResultConsumer;
import app.util.MapUtils;
import app.weather.ui.UserSession;

/**
 * Account security page: closes (unregisters) the account. onShareStart and onShareDone wrap the
 * request; onShareCancel follows a closed account, onShareError a failure.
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
        disposables.add(FingerFlyApiServiceHelper.get().userUnregister(UserSession.buildSignedParamsFromMap(params))
                .subscribe(new ResultConsumer<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (result == null || !result.has("resultStatus") || result.get("resultStatus").getAsInt() != 1) {
                            onError(null);
                            return;
                        }
                        UserSession.clearUserMessage();
                        if (view != null) {
                            view.onShareDone();
                            view.onShareCancel();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onShareDone();
                            view.onShareError(MyApplication.getAppContext2().getString(R.string.server_error_little_retry));
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onShareDone();
                        view.onShareError(MyApplication.getAppContext2().getString(R.string.server_error_little_retry));
                    }
                }));
    }
}
