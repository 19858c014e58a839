package com.lu.figerflyads.listener;

/**
 * A click callback with no arguments that carries no view or data.
 */
public interface OnResponseClick {
    void onClick();
}
