/*
 * Reads the price an ad reports in its extra map, returning 0 for a null map, a missing "price"
 * entry or any non-Integer value.
 */
package com.lu.figerflyads.toutiao;

import java.util.Map;

/**
 * 头条广告工具类
 **/
public class ToutiaoAdUtils {
    /** 从Map中获得返回的价格 */
    public static int getPrices(Map<String, Object> map) {
        int priceInt = 0;
        try {
            if (map != null) {

                Object price = map.get("price");
                if (price != null) {
                    // Only Integer counts: an Integer 120 gives 120, while a Long or a String
                    // "120" gives 0.
                    if (price instanceof Integer) {
                        priceInt = Integer.parseInt(price + "");
                    }
                }
            }
        } catch (Exception e) {
        }
        return priceInt;
    }
}
