/*
 * Receives a list of AppEntity objects through one onResult call.
 */
package app.callback2;

import com.lu.ashionweather.bean.apprecommend.AppEntity;

import java.util.List;

public interface AppListCallback {
    void onResult(List<AppEntity> entities);
}
