/*
 * Delivers one loaded FindModuleBean through a single onModuleLoaded method.
 */
package app.callback2;

import com.lu.ashionweather.bean.apprecommend.FindModuleBean;

public interface FindModuleCallback {
    void onModuleLoaded(FindModuleBean bean);
}
