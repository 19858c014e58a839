package com.lu.view.practicalRecyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * A header or footer of an AbstractAdapter.
 */
public interface SectionItem {
    View createView(ViewGroup parent);

    void onBind();
}
