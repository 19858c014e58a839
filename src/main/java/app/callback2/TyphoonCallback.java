/*
 * Reports either no typhoons or the loaded TyphoonBean list together with a current one.
 */
package app.callback2;

import com.lu.ashionweather.bean.typhoon.TyphoonBean;

import java.util.List;

public interface TyphoonCallback {
    void onTyphoonEmpty();

    void onTyphoonsLoaded(List<TyphoonBean> list, TyphoonBean current);
}
