/*
 * Retrofit endpoint that fetches, from a URL given on each call, a map of keys to PermissionBean
 * values.
 */
package com.lu.figerflyads.permission.net;

import com.lu.figerflyads.permission.ben.PermissionBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AdPermissionService {

    @GET
    Call<Map<String, PermissionBean>> getPermission(@Url String url);
}
