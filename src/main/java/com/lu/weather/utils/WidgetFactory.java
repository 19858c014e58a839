/*
 * Supplies RemoteViews for a layout resource, looking for a stored instance before building a new
 * one from the app's package name.
 */
package com.lu.weather.utils;

import android.content.Context;
import androidx.annotation.LayoutRes;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class WidgetFactory {
    Map<Integer, RemoteViews> remotesViews = new HashMap<>();
    LinkedList<Integer> remoteViewRes = new LinkedList<>();

    public RemoteViews create(Context mContext, @LayoutRes int res) {

        // The layout's position in remoteViewRes is used as the key into remotesViews. For a
        // layout not in the list, p is -1 and a new RemoteViews is built instead.
        int p = remoteViewRes.indexOf(res);

        RemoteViews remoteViews;

        if (p != -1) {
            remoteViews = remotesViews.get(p);
        } else {
            remoteViews = new RemoteViews(mContext.getPackageName(), res);
        }
        return remoteViews;
    }
}
