/*
 * Single no-argument callback invoked through onSure; usable as a lambda.
 */
package com.valletix.widget.wheelpicker.listener;

public interface WheelViewSureListener {
    void onSure();
}
