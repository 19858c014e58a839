/*
 * Listener for VIP loading: status changes, load start, error and done, product lists with an
 * isChinese flag, and message text.
 */
package app.callback2;

import com.lu.ashionweather.bean.VipProduct;

import java.util.List;

public interface VipProductCallback {
    void onVipStatusChanged(boolean isVip);

    void onVipLoadStart();

    void onVipLoadError();

    void onVipLoadDone();

    void onVipProductsLoaded(List<VipProduct> products, boolean isChinese);

    void onVipMessage(String message);
}
