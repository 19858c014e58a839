package com.lu.ashionweather.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.background.BackgroundListAdapter;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.callback2.BackgroundCallback;
import app.stat.PrefsUtil;
import network.callback.CallbackAdapters;

/**
 * Loads the weather backgrounds from the server for the background list, and keeps which one is
 * chosen (state 1) in the saved list.
 */
public class BackgroundChoosePresenter extends BasePresenter<BackgroundCallback> {

    public BackgroundChoosePresenter(BackgroundCallback view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    /**
     * The loaded list keeps the choice saved before; it is saved in its place.
     */
    public void loadBackgrounds() {
        if (view != null) {
            view.onBackgroundLoadStart();
        }
        activeCalls.add(FingerFlyApiServiceHelper.get().weatherScenes(new CallbackAdapters.ResultListener<List<BackgroundEntity>>() {
            @Override
            public void success(List<BackgroundEntity> backgrounds) {
                int selected = getSelectedScenesId();
                for (BackgroundEntity background : backgrounds) {
                    background.setState(background.getScenesId() == selected ? 1 : 0);
                }
                PrefsUtil.putList(BaseApplication.getAppContext(), BackgroundListAdapter.spWeatherBackground, backgrounds);
                if (view != null) {
                    view.onBackgroundsLoaded(backgrounds);
                    // The view's end-of-load step (it shows the list on either outcome).
                    view.onBackgroundLoadError();
                }
            }

            @Override
            public void fail(String response) {
                if (view != null) {
                    view.onBackgroundLoadError();
                }
            }
        }));
    }

    private static int getSelectedScenesId() {
        for (BackgroundEntity background : getSavedBackgrounds()) {
            if (background.getState() == 1) {
                return background.getScenesId();
            }
        }
        return -1;
    }

    private static List<BackgroundEntity> getSavedBackgrounds() {
        return PrefsUtil.getList(BaseApplication.getAppContext(), BackgroundListAdapter.spWeatherBackground, BackgroundEntity.class);
    }

    /**
     * Marks the background with this scenes id as the chosen one in the saved list.
     */
    public static void selectThisBgEntity(int scenesId) {
        List<BackgroundEntity> backgrounds = getSavedBackgrounds();
        for (BackgroundEntity background : backgrounds) {
            background.setState(background.getScenesId() == scenesId ? 1 : 0);
        }
        PrefsUtil.putList(BaseApplication.getAppContext(), BackgroundListAdapter.spWeatherBackground, backgrounds);
        // The weather backgrounds reload the saved list on this event.
        LiveEventBus.get("WEATHER_BACKGROUND_CHANGE").post("change");
    }

    public static void saveSelectedScenes(int scenesId) {
        selectThisBgEntity(scenesId);
    }
}
