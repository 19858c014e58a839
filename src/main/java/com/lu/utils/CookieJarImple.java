/*
 * Bridges OkHttp's CookieJar callbacks to the shared CookieCache, saving response cookies and
 * supplying stored ones by request host.
 */
package com.lu.utils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImple implements CookieJar {

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        CookieCache.getIntence().addCookies(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return CookieCache.getIntence().getCookies(url);
    }
}
