/*
 * View contract for a membership screen: loading state, user and product results with success
 * flags, promotion images and dialogs, and a paid notice.
 */
package com.lu.ashionweather.inter;

import com.lu.ashionweather.bean.VipProduct;

import java.util.List;

public interface IAssociatorView {
    void setUserMessage(boolean isSuccess);
    void showLoading();
    void dismissLoading();
    void setVipPromotionImageView(String url);
    void setVipProductMessage(List<VipProduct> products, boolean isSuccess);
    void paySuccess();
    void showVipPromotionDialog(String url);
}
