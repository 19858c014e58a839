package com.cmcm.newssdk.ui.item;

import android.view.View;

import com.cmcm.newssdk.onews.model.ONews;

/** Stand-in for the Cheetah Mobile (cmcm) news SDK, which no registry serves: a news list item and the view
 * that shows it. */
public class BaseNewsItem {
    private ONews oNews;
    private View self;

    public ONews oNews() {
        return oNews;
    }

    public void setSelf(View view) {
        self = view;
    }
}
