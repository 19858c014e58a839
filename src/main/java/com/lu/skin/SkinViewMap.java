/*
 * Keeps, per activity or fragment instance name, the SkinView lists filled during inflation, plus
 * which fragment names belong to each activity. Factories get a list from getSkinViewCache and
 * append to it; getActivityView merges an activity's list with its fragments' lists for restyling;
 * the release methods drop lists when their screen goes away. The maps have no locking, and only
 * creation of the singleton is synchronized.
 */
package com.lu.skin;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Map;

public class SkinViewMap {

    private Map<String, ArrayList<SkinView>> skinViewCache = new ArrayMap<>();
    /**
     * Activity instance name to the fragment instance names registered under it.
     */
    private Map<String, ArrayList<String>> fragmentInstanceNameCache = new ArrayMap<>();

    private static SkinViewMap instance;

    private SkinViewMap() {
    }

    /**
     * Created lazily on first call; the second null check inside the lock stops two racing callers
     * from each creating one.
     */
    public static SkinViewMap getIntence() {
        if (instance == null) {
            synchronized (SkinViewMap.class) {
                if (instance == null) {
                    instance = new SkinViewMap();
                }
            }
        }
        return instance;
    }


    /**
     * 按instancename取得对应activity/fragment中的所有有皮肤的view
     */
    public ArrayList<SkinView> getSkinViewCache(String instanceName) {
        // An empty list is created and stored on first request, so the caller always gets the same
        // list object that later lookups and releases see.
        ArrayList<SkinView> skinViewList = skinViewCache.get(instanceName);
        if (skinViewList == null) {
            skinViewList = new ArrayList<>();
            skinViewCache.put(instanceName, skinViewList);
        }
        return skinViewList;
    }

    /**
     * 按instancename得到此activity中的所有有换装功能的控件的集合
     */
    public ArrayList<SkinView> getActivityView(String activityInstanceName) {
        // Builds a new list, so a name with nothing recorded gives an empty list rather than null.
        ArrayList<SkinView> skinViews = new ArrayList<>();
        getAllActivityView(skinViews, activityInstanceName);
        ArrayList<String> fragmentInstanceName = fragmentInstanceNameCache.get(activityInstanceName);
        if (fragmentInstanceName != null && fragmentInstanceName.size() > 0) {
            for (String instanceName : fragmentInstanceName) {
                getAllActivityView(skinViews, instanceName);
            }
        }
        return skinViews;
    }


    /**
     * 将所有在此activity或fragment中的需要换装的控件加入列表中
     */
    private void getAllActivityView(ArrayList<SkinView> activityView, String instanceName) {
        ArrayList<SkinView> views = skinViewCache.get(instanceName);
        if (views != null) {
            activityView.addAll(views);
        }
    }

    public void addFragmentInstanceName(String activityInstanceName, String fragmentInstnceName) {
        ArrayList<String> fragmentNames = fragmentInstanceNameCache.get(activityInstanceName);
        if (fragmentNames == null) {
            fragmentNames = new ArrayList<>();
            fragmentInstanceNameCache.put(activityInstanceName, fragmentNames);
        }
        // Duplicates are skipped, so registering a fragment twice does not double its views in
        // getActivityView.
        if (!fragmentNames.contains(fragmentInstnceName)) {
            fragmentNames.add(fragmentInstnceName);
        }
    }

    public void relaseActivityView(String activityInstanceName) {
        relaseView(activityInstanceName);
        // Removing the fragment registrations with the activity means a later getActivityView for
        // that name finds nothing.
        ArrayList<String> arrayList = fragmentInstanceNameCache.remove(activityInstanceName);
        if (arrayList != null && arrayList.size() > 0) {
            for (String fragmentInstanceName : arrayList) {
                relaseView(fragmentInstanceName);
            }
        }
    }

    public void relaseFragmentView(String fragmentInstanceNAme) {
        relaseView(fragmentInstanceNAme);
    }


    private void relaseView(String instanceName) {
        ArrayList<SkinView> arryList = skinViewCache.remove(instanceName);
        if (arryList != null) {
            // Clearing also empties the list still held by any SkinFactory2 made for that name,
            // dropping its view references.
            arryList.clear();
        }
    }
}
