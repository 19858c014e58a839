package com.cmcm.newssdk;

import android.content.Context;

import com.cmcm.newssdk.ui.item.BaseNewsItem;

/** Stand-in for the Cheetah Mobile (cmcm) news SDK, which no registry serves: it has no news page to open. */
public enum NewsUISdk {
    INSTANCE;

    public void openOnews(Context context, BaseNewsItem item) {
    }
}
