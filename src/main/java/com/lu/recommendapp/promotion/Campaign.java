package com.lu.recommendapp.promotion;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Vector;

/**
 * Describes campaign with a list of apps which should be promoted
 */
public class Campaign {
    Vector<RecApp> apps = new Vector<RecApp>();
    String id = "default";

    public void addApp(RecApp app){
        apps.add(app);
    }
    public Vector<RecApp> getApps(){ return apps; }
    public String getId(){ return id; }

    /**
     * Increases the app's display count and saves it in shared prefs for long term retrieval
     * @param context context to get preferences from
     * @param app app which is supposed to be displayed
     */
    public void increaseDisplayCount(Context context, RecApp app){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".promotion", Context.MODE_PRIVATE);

        app.setDisplayCount(app.getDisplayCount() + 1);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(id + "-" + app.getId() + "-displayCount", app.getDisplayCount());
        editor.commit();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void synchronizeWithPreferences(Context context){
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".promotion", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for(RecApp app : apps){
            int displayCount = preferences.getInt(id + "-" + app.getId() + "-displayCount", 0);
            app.setDisplayCount(displayCount);
        }
        editor.commit();
    }
}
