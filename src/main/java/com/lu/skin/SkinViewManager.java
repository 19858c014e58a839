/*
 * Applies a read mode to skinned views, either to one SkinView or to every view recorded for an
 * activity and its registered fragments.
 */
package com.lu.skin;

import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;

import java.util.ArrayList;

public class SkinViewManager {
    public static void changeActivityView(String activityInstanceName){
        ArrayList<SkinView> skinViews = SkinViewMap.getIntence().getActivityView(activityInstanceName);
        if(skinViews != null && skinViews.size() > 0){
            // The mode is resolved fresh from the application context on each call.
            ReadModeManager.ReadModeType modeType = ReadModeManager.resolveReadMode(BaseApplication.getContext());
            for(SkinView skinView : skinViews){
                skinView.readModeChange(modeType);
            }
        }
    }

    public static void change(SkinView skinView,ReadModeManager.ReadModeType modeType){
        skinView.readModeChange(modeType);
    }
}
