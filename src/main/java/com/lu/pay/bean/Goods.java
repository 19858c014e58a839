/*
 * Holds one purchasable item as four strings (id, price, name, description) with plain getters and
 * setters. Nothing is validated or converted, so the price stays text exactly as it was given.
 */
package com.lu.pay.bean;

public class Goods {
    /**
     * 商品id
     */
    private String goodId;
    /**
     * 价格
     */
    private String goodsPrice;
    /**
     * 商品名称
     */
    private String googsName;
    /**
     * 描述
     */
    private String googdsDesc;

    public Goods() {
    }


    public String getGoodId() {
        return goodId;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoogdsDesc() {
        return googdsDesc;
    }

    public String getGoogsName() {
        return googsName;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoogdsDesc(String googdsDesc) {
        this.googdsDesc = googdsDesc;
    }

    public void setGoogsName(String googsName) {
        this.googsName = googsName;
    }

    /**
     * The arguments come price first and id last, which differs from the field order, so callers
     * must pass them in this order.
     */
    public Goods(String goodsPrice, String googsName, String googdsDesc, String goodId) {
        this.goodId = goodId;
        this.goodsPrice = goodsPrice;
        this.googsName = googsName;
        this.googdsDesc = googdsDesc;
    }
}
