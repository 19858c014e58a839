/*
 * Holds cookies in memory per host for an OkHttp cookie jar, through one lazily created shared
 * instance. Stored lists are keyed only by host name, so path, domain and expiry attributes play
 * no part in lookup, and all methods lock on the instance.
 */
package com.lu.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class CookieCache {
    private static CookieCache instance;
    private Map<String, ArrayList<Cookie>> cookieMap;
    /**
     * Creates the instance on first call, with a second null check under the class lock so that
     * racing callers share one instance.
     */
    public static CookieCache getIntence(){
        if( instance == null ){
            synchronized (CookieCache.class){
                if( instance == null ){
                    instance  = new CookieCache();
                }
            }
        }
        return instance;
    }

    private CookieCache(){
        cookieMap = Maps.newHashMapWithExpectedSize(0);
    }

    /**
     * Appends to the host's list. Cookies already stored under the same name are replaced by
     * the new ones.
     */
    public synchronized void addCookies(HttpUrl url, List<Cookie> cookies){
        ArrayList<Cookie> mCookies = cookieMap.get(url.host());
        if( mCookies == null ){
            mCookies = new ArrayList<Cookie>(0);
            cookieMap.put(url.host(), mCookies);
        }
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = mCookies.iterator();
            while (it.hasNext()) {
                if (it.next().name().equals(cookie.name())) {
                    it.remove();
                }
            }
            // A name repeated within the same incoming list leaves only its last cookie stored.
            mCookies.add(cookie);
        }
    }

    public synchronized List<Cookie> getCookies(HttpUrl url){
        // A fresh list is returned, so callers cannot change the stored one; an unknown host gives
        // an empty list.
        List<Cookie> cookies = new ArrayList<Cookie>(0);
        if( cookieMap.containsKey(url.host()) ){
            cookies.addAll(cookieMap.get(url.host()));
        }
        return cookies;
    }

    /**
     * Removes the cookies of every host, not only one.
     */
    public synchronized void clearCookies(){
        if (cookieMap != null && cookieMap.size() > 0) {
            cookieMap.clear();
        }
    }
}
