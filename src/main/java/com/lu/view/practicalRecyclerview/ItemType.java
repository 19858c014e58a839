package com.lu.view.practicalRecyclerview;

/**
 * An item of a PracticalRecyclerView list; itemType() is its view type.
 */
public interface ItemType {
    int itemType();
}
