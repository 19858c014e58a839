/*
 * Single-method callback that receives one boolean value through isFold.
 */
package com.lu.ashionweather.xima.listener;

public interface OnEditClick {
    void isFold(boolean fold);
}
