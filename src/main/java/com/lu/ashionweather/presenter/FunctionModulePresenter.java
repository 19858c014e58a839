/*
 * Requests the app function modules and passes their result message to the view's onResult. A null
 * body, a consumer error and a stream error all end in onResult(null). The view must therefore
 * treat null as nothing to show.
 */
package com.lu.ashionweather.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.bean.FunctionModuleBean;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BasePresenter;

import java.util.HashMap;

import app.callback2.AppListCallback;
import app.net.ResultConsumer;

/**
 * Loads the app function modules (weather/appFunctionModule) for a list of apps. A failed or
 * empty answer reaches the view as null.
 */
public class FunctionModulePresenter extends BasePresenter<AppListCallback> {

    public FunctionModulePresenter(AppListCallback view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    public void loadApps() {
        // The parameter map is empty, so the request carries no extra fields.
        disposables.add(FingerFlyApiServiceHelper.get().getAppFunctionModule(new HashMap<String, String>())
                .subscribe(new ResultConsumer<FunctionModuleBean>() {
                    @Override
                    public void onSuccess(FunctionModuleBean result) {
                        if (view != null) {
                            // result is checked before getResultMsg, so a null body becomes null
                            // rather than an exception.
                            view.onResult(result == null ? null : result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onResult(null);
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        view.onResult(null);
                    }
                }));
    }
}
