/*
 * Callback that receives three float values through its single action method.
 */
package com.lu.figerflyads.listener;

public interface ISensorCallBack {
    void action(float x, float y, float z);


}
