/*
 * Delivers one GaoFenLocationBean through a single callback method.
 */
package app.callback2;

import com.lu.ashionweather.bean.gaofen.GaoFenLocationBean;

public interface GaoFenLocationCallback {
    void onGaoFenLocation(GaoFenLocationBean bean);
}
