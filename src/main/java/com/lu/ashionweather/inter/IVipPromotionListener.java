/*
 * Callback for a VIP promotion request, giving the loaded bean with a membership flag, or a
 * failure.
 */
package com.lu.ashionweather.inter;

import com.lu.ashionweather.bean.VipPromotionBean;

public interface IVipPromotionListener {
    public void onSuccess(VipPromotionBean vipPromotionBean, boolean hasVip);
    public void onFailed();
}
