/*
 * List adapter base. add, addAll, clear and the remove methods write to filteredItems when it is
 * set and to items otherwise, while the count, item lookup and indexOf always read items. Each
 * change notifies the adapter unless autoNotify was turned off.
 */
package app.pager.item;

import android.widget.BaseAdapter;

import com.lu.news.utils.BaseArrayList;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public BaseArrayList<T> items = new BaseArrayList<T>();
    public BaseArrayList<T> filteredItems = null;
    /**
     * Turning autoNotify off holds back notifications only until the next notifyDataSetChanged,
     * which sets it back to true. For example, setAutoNotify(false), add(a), add(b),
     * notifyDataSetChanged() gives one notify, and a later add notifies again.
     */
    public boolean autoNotify = true;

    @Override
    public long getItemId(int index) {
        // The position is also the id, so ids do not stay stable across inserts or removals.
        return index;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public void add(T item) {
        if (filteredItems != null) {
            filteredItems.add(item);
        } else {
            items.add(item);
        }

        if (autoNotify) notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> c) {
        if (filteredItems != null) {
            filteredItems.addAll(c);
        } else {
            items.addAll(c);
        }
        if (autoNotify) {
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (filteredItems != null) {
            filteredItems.clear();
        } else {
            items.clear();
        }

        if (autoNotify) notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        return items.getBaseArrayList();
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    public void removeAt(int index) {
        if (filteredItems != null) {
            filteredItems.remove(index);
        } else {
            items.remove(index);
        }

        if (autoNotify) notifyDataSetChanged();
    }

    public void remove(T item) {
        if (filteredItems != null) {
            filteredItems.remove(item);
        } else {
            items.remove(item);
        }
        if (autoNotify) notifyDataSetChanged();
    }

    public void setAutoNotify(boolean enabled) {
        autoNotify = enabled;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        autoNotify = true;
    }
}
