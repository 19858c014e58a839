/*
 * Keeps the items in one list and answers BaseAdapter's count, item and id queries from it. Each
 * change edits the list, then notifies the list view only while mNotifyOnChange is true. Calling
 * setNotifyOnChange(false) before several changes batches them: the next explicit
 * notifyDataSetChanged sends one notification and switches notifying back on.
 */
package com.lu.news.adapter.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of items. Changes notify the list view unless setNotifyOnChange(false)
 * was called; notifyDataSetChanged turns notifying on again.
 */
public abstract class KBaseAdapter<T> extends BaseAdapter {

    /**
     * Never null, since setObjects turns null into an empty list; getObjects returns this live
     * list, so editing it directly sends no notification.
     */
    private List<T> mObjects = new ArrayList<>();
    protected boolean mNotifyOnChange = true;

    public List<T> getObjects() {
        return mObjects;
    }

    public void setObjects(List<T> objects) {
        // The passed list itself is kept, so later changes to it by the caller show up here.
        mObjects = objects == null ? new ArrayList<T>() : objects;
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void add(T object) {
        mObjects.add(object);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void addAll(List<T> objects) {
        mObjects.addAll(objects);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void remove(T object) {
        mObjects.remove(object);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void remove(int position) {
        // For an adapter of Integer items, remove(5) picks this overload by position, not
        // remove(T).
        mObjects.remove(position);
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        if (mNotifyOnChange) notifyDataSetChanged();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        mNotifyOnChange = notifyOnChange;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Switching notifying back on after each notification makes setNotifyOnChange(false) last
        // for only one batch.
        mNotifyOnChange = true;
    }

    public int getPosition(T item) {
        // Uses equals; -1 when the item is absent.
        return mObjects.indexOf(item);
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }
}
