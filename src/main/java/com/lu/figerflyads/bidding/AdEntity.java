/*
 * Pairs an ad id configuration with its loaded ad, which stays null until a result arrives, and a
 * failure flag.
 */
package com.lu.figerflyads.bidding;

public class AdEntity {
    public AdIdEntity idEntity;
    public Object ad;
    public boolean isError;

    public AdEntity(Object ad, boolean isError, AdIdEntity idEntity) {
        this.ad = ad;
        this.isError = isError;
        this.idEntity = idEntity;
    }
}
