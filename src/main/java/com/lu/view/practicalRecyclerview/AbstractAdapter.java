/*
 * Lays a RecyclerView list out as header views, then data items, then footer views, and maps each
 * adapter position to one of the three lists by counting. Header and footer positions get view
 * types from two reserved ranges near Integer.MIN_VALUE, so onCreateViewHolder can tell from the
 * type alone which section item builds the view, and every other type goes to the subclass. Once
 * attached, the adapter finds the enclosing PracticalRecyclerView and forwards loading, empty,
 * error and load-more requests to it as Bridge objects. List changes call notifyDataSetChanged,
 * except add and insert when notify is false.
 */
package com.lu.view.practicalRecyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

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
    /**
     * Header types count up from MIN_VALUE and footer types from MIN_VALUE / 2. Item types must
     * stay outside both ranges, and the header count must stay below 2^30 or the two ranges meet.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2;

    private final List<T> data = new ArrayList<>();
    private final List<SectionItem> headers = new ArrayList<>();
    private final List<SectionItem> footers = new ArrayList<>();
    private PracticalRecyclerView owner;

    protected abstract VH onNewCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onNewBindViewHolder(VH holder, int position);

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For example, with 2 headers the types MIN_VALUE and MIN_VALUE + 1 are headers, and the
        // type minus the range start gives the section index.
        boolean header = viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size();
        if (header || viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footers.size()) {
            View view = header ? headers.get(viewType - HEADER_TYPE).createView(parent)
                    : footers.get(viewType - FOOTER_TYPE).createView(parent);
            // Section views get a holder that ignores setData; they are bound through
            // SectionItem.onBind instead.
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
        // For example, with 1 header, 3 data items and 1 footer, position 0 is the header,
        // positions 1–3 are data items 0–2, and position 4 is footer 0.
        if (position < headers.size()) {
            headers.get(position).onBind();
        } else if (position >= headers.size() + data.size()) {
            footers.get(position - headers.size() - data.size()).onBind();
        } else {
            // The cast holds because data positions have non-section types, whose holders come
            // from onNewCreateViewHolder.
            onNewBindViewHolder((VH) holder, position - headers.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE + position;
        }
        if (position >= headers.size() + data.size()) {
            return FOOTER_TYPE + position - headers.size() - data.size();
        }
        // Data items give their own view type through itemType().
        return data.get(position - headers.size()).itemType();
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size();
    }

    /**
     * The PracticalRecyclerView around the list shows the states asked for below.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        ViewParent parent = recyclerView.getParent();
        // Walks up the view parents; if no PracticalRecyclerView encloses the list, owner ends up
        // null and the show methods do nothing.
        while (parent != null && !(parent instanceof PracticalRecyclerView)) {
            parent = parent.getParent();
        }
        owner = (PracticalRecyclerView) parent;
    }

    /**
     * Each request is a Bridge whose doSomething acts on the owner; a request made before
     * attachment is dropped.
     */
    private void show(Bridge state) {
        if (owner != null) {
            state.doSomething(owner);
        }
    }

    public void showLoading() {
        show(new Bridge.Loading());
    }

    public void hideLoading() {
        show(new Bridge.Content());
    }

    public void showEmpty() {
        show(new Bridge.Empty());
    }

    public void showNetworkError() {
        show(new Bridge.NoNet());
    }

    public void showLocationError() {
        show(new Bridge.NoLocation());
    }

    public void resumeLoadMore() {
        show(new Bridge.ResumeLoadMore());
    }

    /**
     * onPause and onDestroy do nothing here; a subclass may override them.
     */
    public void onPause() {
    }

    public void onDestroy() {
    }

    public void addHeader(SectionItem header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addFooter(SectionItem footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    /**
     * Clears every header, not just one.
     */
    public void removeHeader() {
        headers.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changing it directly does not notify the RecyclerView.
     */
    public List<SectionItem> getFooters() {
        return footers;
    }

    public void removeFooters() {
        footers.clear();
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

    /**
     * Takes a data index, not an adapter position; subtract getHeaderSize() from an adapter
     * position first.
     */
    public T get(int position) {
        return data.get(position);
    }

    public T getItem(int position) {
        return get(position);
    }

    /**
     * getData and getItems both return the live backing list.
     */
    public List<T> getData() {
        return data;
    }

    public List<T> getItems() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    public int getDataCount() {
        return getDataSize();
    }

    /**
     * With notify false the list changes without telling the RecyclerView, so the caller must
     * notify later, for example with notifyDataChanged, before the list is shown again.
     */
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

    public void addItem(T item, boolean notify) {
        add(item, notify);
    }

    public void insert(int position, T item, boolean notify) {
        // position is a data index from 0 to getDataSize(); a value outside that range makes
        // ArrayList throw IndexOutOfBoundsException.
        data.add(position, item);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void insertData(int position, T item, boolean notify) {
        insert(position, item, notify);
    }

    public void remove(int position) {
        // Removes by data index, then rebinds the whole list.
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

    /**
     * notifyDataChanged and refreshItems both rebind the whole list.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }
}
