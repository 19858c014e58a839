/*
 * Holds one eagerly created shared instance whose promotion field callers read and set directly.
 */
package app.weather.ui;

import com.lu.ashionweather.bean.VipPromotionBean;

public class VipPromotionHolder {
    public static VipPromotionHolder instance = new VipPromotionHolder();
    public VipPromotionBean promotion;

    public static VipPromotionHolder getInstance() {
        return instance;
    }
}
