package com.lu.news.adapter.base;

import android.view.View;

/**
 * Holder of one list row for KListAdapter: creates the row view once, then binds each item.
 */
public interface IViewHolder<E> {

    View onCrateInitialView(View parentView, KListAdapter<E, ? extends IViewHolder<E>> adapter);

    void bindView(E itemData);
}
