/*
 * Wraps a list of items so callers can read a count and a per-index text that each subclass
 * produces from one item. A null list counts as empty for getItemCount, isEmpty and getData.
 */
package com.lu.figerflyads.view.roll;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSetAdapter<T> {

    private List<T> data = new ArrayList<>();

    public DataSetAdapter(List<T> data) {
        this.data = data;
    }

    public DataSetAdapter() {

    }

    protected abstract CharSequence text(T data);

    public final CharSequence getText(int index) {
        // The index is not checked here, so it must lie within 0 to getItemCount() - 1.
        return text(data.get(index));
    }

    public int getItemCount() {
        return data != null && !data.isEmpty() ? data.size() : 0;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        // A null list yields a new empty list, so adding to that result does not change the
        // adapter.
        return data == null ? new ArrayList<T>() : data;
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }
}
