/*
 * Gathers the upcoming festival list on a background executor and hands it to the view on the main
 * thread. It reads the current year's festivals and tops up with next year's when fewer than four
 * came back. It then saves the combined list through FestivalImageResolver and posts it to the
 * view.
 */
package com.lu.ashionweather.almanac.festival.presenter;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.lu.base.BasePresenter;

import java.util.ArrayList;
import java.util.Calendar;

import app.almanac.FestivalImageResolver;
import app.calendar.callback.FestivalDataListener;
import app.stat.ThreadPoolHelper;

public class FestivalNextListPresenter extends BasePresenter<FestivalDataListener> {

    public FestivalNextListPresenter(FestivalDataListener view, LifecycleOwner owner) {
        super(view, owner);
    }

    public void loadNextFestivals() {
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList list = new ArrayList<>();
                int year = Calendar.getInstance().get(Calendar.YEAR);
                list.addAll(FestivalImageResolver.getInstance().getFestivals(year));
                // E.g. if the current year yields 3, next year's whole list is appended; with 4 or
                // more, next year is not queried.
                if (list.size() < 4) {
                    list.addAll(FestivalImageResolver.getInstance().getFestivals(year + 1));
                }
                FestivalImageResolver.getInstance().saveFestivals(list);
                if (view != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again inside the posted task, because the field is read only
                            // when the task later runs on the main thread.
                            if (view != null) {
                                view.onFestivalDataLoaded(list);
                            }
                        }
                    });
                }
            }
        });
    }

}
