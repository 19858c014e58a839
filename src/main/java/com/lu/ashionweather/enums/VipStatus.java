/*
 * Lists three membership states, each with an integer code and a display label; parse turns a
 * stored code back into its constant and falls back to NONE for any code that matches none of
 * them.
 */
package com.lu.ashionweather.enums;

import java.io.Serializable;

public enum VipStatus implements Serializable {
    NONE(0, "未购买会员"),
    BUY_EFFECTIVE(1, "会员已开通"),
    BUY_LOSE_EFFECTIVE(2, "会员已到期");


    private int value;
    private String name;

    private VipStatus(int value, String name) {
        this.value = value;
        this.name = name;
    }


    /**
     * Does a linear scan over values(): parse(2) gives BUY_LOSE_EFFECTIVE, while parse(7) or
     * parse(-1) gives NONE.
     */
    public static VipStatus parse(int value) {
        VipStatus transformCardPrice = NONE;
        VipStatus[] dateTypes = VipStatus.values();
        for (VipStatus dateType : dateTypes) {
            if (value == dateType.getValue()) {
                transformCardPrice = dateType;
                break;
            }
        }
        return transformCardPrice;
    }

    public String getLabel() {
        return this.name;
    }

    public int getValue() {
        return value;
    }
}
