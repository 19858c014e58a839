package com.sogou.feedads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Sogou feed ad SDK, which no registry serves: tells registered ad views of network
 * changes (they hold no ads here). */
public class NetWorkStateReceiver extends BroadcastReceiver {
    private final List<AdView> views = new ArrayList<>();

    public void registerListener(AdView view) {
        views.add(view);
    }

    public void unregisterListener(AdView view) {
        views.remove(view);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
