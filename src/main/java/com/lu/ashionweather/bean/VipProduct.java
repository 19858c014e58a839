/*
 * Describes one purchasable VIP offer as a plain data holder: display texts, several price
 * strings, an id and an int level. A nested Products type holds a single product's name, logo and
 * description. Every price is kept as a String, so no arithmetic or formatting happens here and
 * whatever text was set comes back unchanged. Unlike VerifyCodeBean and VipBoughtInfo, these
 * getters return null for unset strings rather than an empty string.
 */
package com.lu.ashionweather.bean;

/**
 * VIP
 */
public class VipProduct {
    /** VIP描述*/
    private String vipDecr;

    /** VIP标题*/
    private String vipTitle;

    /** VIP名字*/
    private String vipName;

    /** VIP活动描述*/
    private String vipActivityDesc;

    /** VIP价格*/
    private String vipPrice;

    /** VIP价格描述*/
    private String vipPriceDesc;

    /** VIP原价*/
    private String vipOldPrice;

    /** VIP折扣价*/
    private String vipDiscountPrice;

    /** VIP折扣价描述*/
    private String vipDiscountPriceDesc;

    /** VIP id*/
    private String vipId;

    /**VIP等级*/
    private int vipLev;

    /** VIP产品价格*/
    private String vipProPrice;

    /** VIP产品描述*/
    private String vipProDesc;

    /**
     * Each getter returns the stored field directly, so a string that was never set yields null
     * and vipLev yields 0.
     */
    public String getVipActivityDesc() {
        return vipActivityDesc;
    }

    public String getVipDecr() {
        return vipDecr;
    }

    public String getVipDiscountPrice() {
        return vipDiscountPrice;
    }

    public String getVipDiscountPriceDesc() {
        return vipDiscountPriceDesc;
    }

    public String getVipId() {
        return vipId;
    }

    /**
     * vipLev is the only numeric field in VipProduct. This class gives no meaning to particular
     * level numbers and does not limit their range.
     */
    public int getVipLev() {
        return vipLev;
    }

    public String getVipName() {
        return vipName;
    }

    public String getVipOldPrice() {
        return vipOldPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getVipPriceDesc() {
        return vipPriceDesc;
    }

    public String getVipProDesc() {
        return vipProDesc;
    }

    public String getVipProPrice() {
        return vipProPrice;
    }

    public String getVipTitle() {
        return vipTitle;
    }

    /**
     * Setters store the given value without validation, so null or empty strings are accepted and
     * later returned as they are.
     */
    public void setVipActivityDesc(String vipActivityDesc) {
        this.vipActivityDesc = vipActivityDesc;
    }

    public void setVipDecr(String vipDecr) {
        this.vipDecr = vipDecr;
    }

    public void setVipDiscountPrice(String vipDiscountPrice) {
        this.vipDiscountPrice = vipDiscountPrice;
    }

    public void setVipDiscountPriceDesc(String vipDiscountPriceDesc) {
        this.vipDiscountPriceDesc = vipDiscountPriceDesc;
    }

    public void setVipId(String vipId) {
        this.vipId = vipId;
    }

    public void setVipLev(int vipLev) {
        this.vipLev = vipLev;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public void setVipOldPrice(String vipOldPrice) {
        this.vipOldPrice = vipOldPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public void setVipPriceDesc(String vipPriceDesc) {
        this.vipPriceDesc = vipPriceDesc;
    }

    public void setVipProDesc(String vipProDesc) {
        this.vipProDesc = vipProDesc;
    }

    public void setVipProPrice(String vipProPrice) {
        this.vipProPrice = vipProPrice;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    @Override
    public String toString() {
        return "VipProduct{" +
                "vipDecr=\'" + vipDecr + '\'' +
                ", vipTitle=\'" + vipTitle + '\'' +
                ", vipName=\'" + vipName + '\'' +
                ", vipActivityDesc=\'" + vipActivityDesc + '\'' +
                ", vipPrice=\'" + vipPrice + '\'' +
                ", vipPriceDesc=\'" + vipPriceDesc + '\'' +
                ", vipOldPrice=\'" + vipOldPrice + '\'' +
                ", vipDiscountPrice=\'" + vipDiscountPrice + '\'' +
                ", vipDiscountPriceDesc=\'" + vipDiscountPriceDesc + '\'' +
                ", vipId=\'" + vipId + '\'' +
                ", vipLev=" + vipLev +
                ", vipProPrice=\'" + vipProPrice + '\'' +
                ", vipProDesc=\'" + vipProDesc +
                '}';
    }


    /**
     * 产品信息
     */
    public static class Products{
        /**
         * Products is a static nested class, so it is created without an enclosing VipProduct. Its
         * three string fields stay null until set, and its getters do no null handling.
         */
        private String proDec;
        private String proLogo;
        private String proName;

        public String getProDec() {
            return proDec;
        }

        public String getProLogo() {
            return proLogo;
        }

        public String getProName() {
            return proName;
        }

        public void setProDec(String proDec) {
            this.proDec = proDec;
        }

        public void setProLogo(String proLogo) {
            this.proLogo = proLogo;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }
    }
}
