package com.huawei.hms.ads;

/** Stand-in for the Huawei Ads Kit, which no registry serves: an ad's bid; with no ad there is no price. */
public class BiddingInfo {
    private Float price;
    private String nurl;
    private String lurl;

    public Float getPrice() {
        return price;
    }

    public String getNurl() {
        return nurl;
    }

    public String getLurl() {
        return lurl;
    }
}
