/*
 * Generic row-tap callback carrying the item and its adapter position.
 */
package app.audio.listen.adapter;

public interface ItemClickListener<T> {
    void onItemClick(T data, int position);
}
