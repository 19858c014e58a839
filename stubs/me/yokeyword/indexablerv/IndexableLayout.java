/*
 * Rows sorts item positions by letter with "#" last, then by lower-cased field, and puts a title
 * row before each new letter. It rebuilds on every setDatas. A click reports the item's place in
 * the adapter's list and its row position.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Stand-in for IndexableRecyclerView, which no registry serves: a RecyclerView listing the adapter's
 * items sorted by their index field, each group under a title row with its letter ("#" for a
 * field that does not start with a Latin letter). */
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView recyclerView;
    private boolean indexBarVisible = true;
    private int compareMode;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
    }

    /**
     * This is empty in this stub, unlike the library, which shows the touched letter in a box at
     * the centre.
     */
    public void setOverlayStyle_Center() {
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBarVisible = visible;
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        Rows<T> rows = new Rows<>(adapter);
        adapter.setOnDataChanged(rows::rebuild);
        recyclerView.setAdapter(rows);
    }

    /**
     * Only a leading Latin letter counts here, so Chinese text falls under "#", unlike the
     * library, which indexes it by its pinyin.
     */
    static String indexOf(IndexableEntity entity) {
        String field = entity.getFieldIndexBy();
        if (field != null && !field.isEmpty()) {
            char c = Character.toUpperCase(field.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return "#";
    }

    private static final class Rows<T extends IndexableEntity> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final IndexableAdapter<T> adapter;
        private final List<Object> rows = new ArrayList<>();
        private final List<Integer> originalPositions = new ArrayList<>();

        Rows(IndexableAdapter<T> adapter) {
            this.adapter = adapter;
            rebuild();
        }

        void rebuild() {
            rows.clear();
            originalPositions.clear();
            List<Integer> order = new ArrayList<>();
            for (int i = 0; i < adapter.getItems().size(); i++) {
                order.add(i);
            }
            List<T> items = adapter.getItems();
            Collections.sort(order, (a, b) -> {
                String ia = indexOf(items.get(a));
                String ib = indexOf(items.get(b));
                if (!ia.equals(ib)) {
                    return "#".equals(ia) ? 1 : "#".equals(ib) ? -1 : ia.compareTo(ib);
                }
                String fa = String.valueOf(items.get(a).getFieldIndexBy()).toLowerCase(Locale.ROOT);
                String fb = String.valueOf(items.get(b).getFieldIndexBy()).toLowerCase(Locale.ROOT);
                return fa.compareTo(fb);
            });
            String title = null;
            for (int i : order) {
                String index = indexOf(items.get(i));
                if (!index.equals(title)) {
                    title = index;
                    rows.add(title);
                    originalPositions.add(-1);
                }
                rows.add(items.get(i));
                originalPositions.add(i);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                adapter.onBindTitleViewHolder(holder, (String) row);
                return;
            }
            T entity = (T) row;
            adapter.onBindContentViewHolder(holder, entity);
            holder.itemView.setOnClickListener(v -> {
                IndexableAdapter.OnItemContentClickListener<T> listener = adapter.getOnItemContentClickListener();
                int current = holder.getAdapterPosition();
                if (listener != null && current != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, originalPositions.get(current), current, entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
