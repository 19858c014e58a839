package com.lu.view.practicalRecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a PracticalRecyclerView: header sections, then the data items, each viewed by the
 * holder that onNewCreateViewHolder makes for its itemType(). Positions given to get, insert and
 * onNewBindViewHolder count data items only.
 */
public abstract class AbstractAdapter<T extends ItemType, VH extends AbstractViewHolder> extends RecyclerView.Adapter<AbstractViewHolder> {
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    private final List<T> data = new ArrayList<>();
    private final List<SectionItem> headers = new ArrayList<>();

    protected abstract VH onNewCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onNewBindViewHolder(VH holder, int position);

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
            View view = headers.get(viewType - HEADER_TYPE).createView(parent);
            return new AbstractViewHolder<ItemType>(view) {
                @Override
                public void setData(ItemType item) {
                }
            };
        }
        return onNewCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBind();
        } else {
            onNewBindViewHolder((VH) holder, position - headers.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        return data.get(position - headers.size()).itemType();
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size();
    }

    public void addHeader(SectionItem header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderSize() {
        return headers.size();
    }

    public int getHeaderCount() {
        return getHeaderSize();
    }

    public int getTotalCount() {
        return getItemCount();
    }

    public T get(int position) {
        return data.get(position);
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    public void add(T item, boolean notify) {
        data.add(item);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void addAll(List<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void insert(int position, T item, boolean notify) {
        data.add(position, item);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void insertData(int position, T item, boolean notify) {
        insert(position, item, notify);
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }
}
