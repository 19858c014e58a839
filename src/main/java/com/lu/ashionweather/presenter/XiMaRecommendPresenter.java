/*
 * Keeps the album pages fetched so far and puts them behind the announcer list each time the view
 * is given items. requestData starts a load: it signals the start, asks the announcer repository
 * to refresh and fetches page 0. Later pages come through loadPage with a higher number. Announcer
 * updates arrive through an observer registered in the constructor with the owner, and each one
 * sends the merged list again, so announcers and albums can reach the view in either order. Album
 * calls are kept in the base presenter's activeCalls.
 */
package com.lu.ashionweather.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.xima.net.Callback;
import com.lu.ashionweather.xima.net.XiMaNetwork;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.ListAlbum;
import com.lu.ashionweather.xima.net.parameter.DailyRecommendParameter;
import com.lu.ashionweather.xima.utils.XiMaUtils;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.ArrayList;
import java.util.List;

import app.announcer.AnnouncerItem;
import app.announcer.AnnouncerRepository;
import app.callback2.CityWeatherCallback;
import app.player.AnnouncerManager;

/**
 * The recommend list of the audio page: the announcers (the weather broadcast first) followed by
 * the daily recommended albums, loaded a page at a time.
 */
public class XiMaRecommendPresenter extends BasePresenter<CityWeatherCallback> {
    private static final int PAGE_SIZE = 20;

    public List<Album> albums = new ArrayList<>();
    public boolean editMode;

    public XiMaRecommendPresenter(LifecycleOwner owner, CityWeatherCallback view) {
        super(view, owner);
        AnnouncerRepository.getInstance().observeUpdates(owner, new AnnouncerRepository.AnnouncerCallback() {
            @Override
            public void onLoaded(List<AnnouncerItem> data, long time) {
                if (XiMaRecommendPresenter.this.view != null) {
                    // Each announcer update sends the whole merged list, including the albums
                    // loaded so far.
                    XiMaRecommendPresenter.this.view.onCityWeatherRefreshed(getItems());
                }
            }

            @Override
            public void fail(String msg) {
            }
        });
    }

    public void requestData() {
        if (view != null) {
            view.onCityWeatherStart();
        }
        AnnouncerRepository.getInstance().refreshIfNeeded();
        loadPage(0);
    }

    /**
     * page 0 is the first page; it replaces the albums, later pages add to them.
     */
    public void loadPage(int page) {
        // The request counts pages from one, so page 0 asks for page 1 and page 2 asks for page 3,
        // each of PAGE_SIZE albums. The device id and the current time go with it.
        DailyRecommendParameter parameter = new DailyRecommendParameter(XiMaUtils.getDeviceId(BaseApplication.getAppContext()),
                System.currentTimeMillis(), page + 1, PAGE_SIZE);
        activeCalls.add(XiMaNetwork.get().getDailyRecommendAlbums(parameter, new Callback<ListAlbum>() {
            @Override
            public void success(ListAlbum listAlbum) {
                // With no view the reply is dropped and the albums stay as they were.
                if (view == null) {
                    return;
                }
                if (page == 0) {
                    // Cleared only when the first page's reply arrives, so getItems still returns
                    // the old albums until then.
                    albums.clear();
                }
                // A missing or empty page adds nothing, but the view is still updated.
                if (listAlbum != null && listAlbum.getAlbums() != null) {
                    albums.addAll(listAlbum.getAlbums());
                }
                view.onSuccess(getItems());
            }

            @Override
            public void fail(String msg) {
                if (view != null) {
                    view.onCityWeatherError();
                }
            }
        }));
    }

    public List<ItemType> getItems() {
        // Builds a new list on each call: announcers first, then albums. For example, 3 announcers
        // and 20 albums give 23 items, with the albums starting at index 3.
        List<ItemType> items = new ArrayList<>(AnnouncerRepository.getInstance().getAnnouncerList());
        items.addAll(albums);
        return items;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * The playing announcer's place in the list, -1 when no announcer of the list is playing.
     */
    public int getPlayingIndex() {
        // The list is searched only when the source type is 1; any other type gives -1. indexOf
        // also gives -1 when the current item is not in the list.
        if (AnnouncerManager.getInstance().getSourceType() != 1) {
            return -1;
        }
        return AnnouncerRepository.getInstance().getAnnouncerList().indexOf(AnnouncerManager.getInstance().getCurrentItem());
    }
}
