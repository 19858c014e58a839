/*
 * Supplies the member products to a VipProductCallback. A running promotion held in the
 * VipPromotionData singleton wins and is shown at once with its page background. Otherwise the
 * product list is requested, its raw JSON text is saved under one preference key, and a missing or
 * unusable answer falls back to the text saved last time. The view first hears that it is not a
 * member, then gets either the promotion, or load start followed by done plus products, or by
 * error.
 */
package com.lu.ashionweather.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.bean.VipProduct;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.utils.VipPromotionData;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.List;

import app.callback2.VipProductCallback;
import app.net.ResultConsumer;
import app.stat.JsonUtil;
import app.stat.PrefsUtil;

/**
 * The member centre's products: the loaded promotion's products while a promotion is on, else
 * the server's product list (the last list received when the request fails).
 */
public class AssociatorPresenter extends BasePresenter<VipProductCallback> {
    /**
     * Preference key that holds the last product list JSON received with resultStatus 1.
     */
    private static final String VIP_PRODUCT = "vip_product";

    public Activity activity;
    public String sourceLocation;

    public AssociatorPresenter(Activity activity, VipProductCallback view, String sourceLocation) {
        super(view, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        this.activity = activity;
        this.sourceLocation = sourceLocation;
    }

    /**
     * True once a member promotion has been loaded.
     */
    public static boolean isRequestVipPromotion() {
        return VipPromotionData.getInstance().data != null;
    }

    /**
     * True while a loaded promotion with products is on.
     */
    public static boolean isPromotionVersion() {
        VipPromotionData promotion = VipPromotionData.getInstance();
        if (promotion.data == null || promotion.data.getVipSet() == null || promotion.data.getVipSet().isEmpty()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Start and end are compared with the wall clock in milliseconds, and an end of 0 means no
        // end: with start 1000, end 0 and now 5000, the promotion is on.
        return now >= promotion.data.getStartTimer() && (promotion.data.getEndTimer() == 0 || now <= promotion.data.getEndTimer());
    }

    /**
     * The promotion tag the purchase was made under, "" outside a promotion.
     */
    public String getOrderNumber() {
        return isPromotionVersion() ? VipPromotionData.getInstance().data.getPromotionTag() : "";
    }

    public void loadData() {
        if (view == null) {
            return;
        }
        view.onVipStatusChanged(false);
        if (isPromotionVersion()) {
            view.onVipProductsLoaded(VipPromotionData.getInstance().data.getVipSet(), true);
            view.onVipMessage(VipPromotionData.getInstance().data.getVipPageBgUrl());
            return;
        }
        view.onVipLoadStart();
        disposables.add(FingerFlyApiServiceHelper.get().getVipProductShow()
                .subscribe(new ResultConsumer<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        String list = null;
                        try {
                            // A null result or a missing field throws here and lands in the catch,
                            // which leaves list null so that the saved copy is used.
                            if (result.get("resultStatus").getAsInt() == 1) {
                                list = result.getAsJsonObject("resultMsg").get("list").toString();
                                // The text is saved with a commit before it is parsed, so the next
                                // failed request shows this text.
                                PrefsUtil.putStringCommit(BaseApplication.getAppContext(), VIP_PRODUCT, list);
                            }
                        } catch (Exception e) {
                            list = null;
                        }
                        showProducts(list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        showProducts(null);
                    }
                }, throwable -> showProducts(null)));
    }

    private void showProducts(String list) {
        if (view == null) {
            return;
        }
        // A null or empty string means there is no fresh list, so the saved one is read instead,
        // defaulting to empty.
        if (TextUtils.isEmpty(list)) {
            list = PrefsUtil.getString(BaseApplication.getAppContext(), VIP_PRODUCT, "");
        }
        List<VipProduct> products = null;
        if (!TextUtils.isEmpty(list)) {
            try {
                products = JsonUtil.getGson().fromJson(list, new TypeToken<List<VipProduct>>() {
                }.getType());
            } catch (Exception e) {
                products = null;
            }
        }
        // Reached when neither the fresh text nor the saved text parses into a list.
        if (products == null) {
            view.onVipLoadError();
            return;
        }
        view.onVipLoadDone();
        // false marks these as regular products rather than promotion products.
        view.onVipProductsLoaded(products, false);
    }
}
