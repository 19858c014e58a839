/*
 * Plain data holder for a product's name, image list, two float prices and sold count, each with a
 * getter and setter; the name and image getters substitute empty values for null.
 */
package com.lu.figerflyads.toutiao.bean;

import java.util.ArrayList;
import java.util.List;

public class Product {
    private String name;
    private List<String> img_list;

    private float effectiveMinPrice;
    private float regular_price;
    private long sell_num;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getImg_list() {
        // A null field yields a new empty ArrayList on each call, so items added to that result
        // are not kept; only setImg_list changes the stored list.
        return img_list == null ? new ArrayList<>() : img_list;
    }

    public void setImg_list(List<String> img_list) {
        this.img_list = img_list;
    }

    public float getEffectiveMinPrice() {
        return effectiveMinPrice;
    }

    public void setEffectiveMinPrice(float effectiveMinPrice) {
        this.effectiveMinPrice = effectiveMinPrice;
    }

    public float getRegular_price() {
        return regular_price;
    }

    public void setRegular_price(float regular_price) {
        this.regular_price = regular_price;
    }

    public long getSell_num() {
        return sell_num;
    }

    public void setSell_num(long sell_num) {
        this.sell_num = sell_num;
    }
}
