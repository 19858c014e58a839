package com.lu.figerflyads.listener;

import app.ads.callback.ClickListener;

/**
 * A click callback with no arguments that carries no view or data; the ClickListener of the ad
 * loaders under its older name.
 */
public interface OnResponseClick extends ClickListener {
    void onClick();
}
