package com.huawei.openalliance.ad.utils;

import com.google.gson.Gson;

/** Stand-in for the Huawei Ads Kit, which no registry serves: writes an object as JSON text. */
public class ad {
    public static String V(Object object) {
        return new Gson().toJson(object);
    }
}
