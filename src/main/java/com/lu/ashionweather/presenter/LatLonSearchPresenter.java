/*
 * Fills in the province, city and district of a location by looking up its coordinates in the city
 * database. The lookup runs on an io thread, and the answer returns on the main thread to the
 * view's onLocated. When a city is found, the answer is the same location object, now changed; it
 * is null when none is found or the lookup throws. searchLocation and searchCityByName both run
 * the same search.
 */
package com.lu.ashionweather.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.amap.api.location.AMapLocation;
import com.lu.ashionweather.db.WeatherCityDB;
import com.lu.ashionweather.inter.ILatLonSearchView;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;
import com.lu.news.city.CityInfo;

import app.callback2.LocationCallback2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Finds the city of a location that came without one, by its coordinates, and hands the location
 * back with the city filled in (null when none is found).
 */
public class LatLonSearchPresenter extends BasePresenter<LocationCallback2> {

    public LatLonSearchPresenter(LocationCallback2 view, LifecycleOwner lifecycleOwner) {
        super(view, lifecycleOwner);
    }

    public LatLonSearchPresenter(ILatLonSearchView view, LifecycleOwner lifecycleOwner) {
        // Adapts the older view type by using its searchLocation method as the callback.
        this((LocationCallback2) view::searchLocation, lifecycleOwner);
    }

    public void search(final AMapLocation location) {
        disposables.add(Observable.fromCallable(() -> findCity(location))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> deliver(found ? location : null), error -> deliver(null)));
    }

    public void searchLocation(AMapLocation location) {
        search(location);
    }

    public void searchCityByName(AMapLocation location) {
        search(location);
    }

    private boolean findCity(AMapLocation location) {
        Context context = BaseApplication.getAppContext();
        CityInfo city = WeatherCityDB.getCityDB(context)
                .getEnCityInfoByCityId(context, location.getLongitude() + "," + location.getLatitude());
        if (city == null) {
            return false;
        }
        // The location is changed in place on the io thread, before deliver runs.
        location.setProvince(city.getProvince());
        location.setCity(city.getLeaderZh());
        location.setDistrict(city.getNameChinese());
        return true;
    }

    private void deliver(AMapLocation location) {
        if (view != null) {
            view.onLocated(location);
        }
    }
}
