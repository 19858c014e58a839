package app.callback2;

import com.lu.figerflyads.bean.apprecommend.FindModuleBean;

/**
 * Single method, so a lambda can implement it.
 */
public interface FindModuleCallback {
    void onModuleLoaded(FindModuleBean bean);
}
