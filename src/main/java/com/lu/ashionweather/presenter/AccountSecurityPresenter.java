package com.lu.ashionweather.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.lu.base.BasePresenter;

import app.callback2.ShareCallback;
import app.weather.ui.UserSession;

/**
 * Account security page: logs out as the personal information page does (UserSession.signOut). onShareStart and onShareDone wrap the request;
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
        disposables.add(UserSession.signOut(() -> {
            if (view != null) {
                view.onShareDone();
                view.onShareCancel();
            }
        }));
    }
}
