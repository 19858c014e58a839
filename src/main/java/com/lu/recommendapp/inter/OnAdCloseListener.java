/*
 * Single-method callback interface whose onAdClose takes no arguments and returns nothing.
 */
package com.lu.recommendapp.inter;

public interface OnAdCloseListener {
    void onAdClose();
}
