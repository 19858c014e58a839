/*
 * Fetches the permission map from a URL the caller supplies and hands the result to the
 * PermissionCallback view. requestPermission builds the service through RetrofitFactory, records
 * the call in the inherited activeCalls and enqueues it. The callback passes a successful body to
 * onPermissionsLoaded. Network failures and non-2xx codes both go to onDismiss.
 */
package com.lu.figerflyads.permission.presenter;

import com.lu.base.BasePresenter;
import com.lu.figerflyads.permission.ben.PermissionBean;
import com.lu.figerflyads.permission.net.AdPermissionService;

import java.util.Map;

import androidx.lifecycle.LifecycleOwner;

import app.permission.callback.PermissionCallback;
import app.net.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdPermssionPresenter extends BasePresenter<PermissionCallback> {

    public AdPermssionPresenter(PermissionCallback view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    public void requestPermission(String url) {
        Call<Map<String, PermissionBean>> call = RetrofitFactory.getRetrofit().create(AdPermissionService.class).getPermission(url);
        // Added to the activeCalls collection inherited from BasePresenter, alongside any other
        // calls this presenter has started.
        activeCalls.add(call);
        call.enqueue(new Callback<Map<String, PermissionBean>>() {
            @Override
            public void onFailure(Call<Map<String, PermissionBean>> call, Throwable t) {
                // With a null view no callback is made, and the failure is dropped without notice.
                if (view != null) {
                    view.onDismiss();
                }
            }

            @Override
            public void onResponse(Call<Map<String, PermissionBean>> call, Response<Map<String, PermissionBean>> response) {
                if (view != null) {
                    // Non-2xx codes count as failures. A 2xx response with no body passes null to
                    // onPermissionsLoaded.
                    if (response.isSuccessful()) {
                        view.onPermissionsLoaded(response.body());
                    } else {
                        view.onDismiss();
                    }
                }
            }
        });
    }
}
