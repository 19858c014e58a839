/*
 * Plain data holder for coupon details: a presence flag, an integer type, and threshold, amount
 * and start and expire times kept as strings, each with its own getter and setter, no validation
 * and no shared state.
 */
package com.lu.figerflyads.toutiao.bean;

public class Coupon {

    private boolean has_coupon;
    private int type;
    private String threshold;
    private String amount;
    private String start_time;
    private String expire_time;

    public boolean isHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(boolean has_coupon) {
        this.has_coupon = has_coupon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStart_time() {
        // A null or never-set start time reads back as an empty string, and so does the expire
        // time below; threshold and amount have no such fallback and can return null.
        return start_time == null ? "" : start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getExpire_time() {
        return expire_time == null ? "" : expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }


}
