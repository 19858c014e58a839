/*
 * Base for list item views. createView inflates getLayoutId() with the parent's context without
 * attaching it, then calls onInitView; bind stores the entity and calls onBindData. createView
 * must run first, since findView returns null until itemView exists.
 */
package app.pager.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractItemView<E> implements ItemView<E> {

    public View itemView;
    public E data;
    public ViewHolderAdapter<E, ? extends ItemView<E>> presenter;

    @Override
    public void bind(E entity) {
        data = entity;
        onBindData();
    }

    @Override
    public View createView(View parent, ViewHolderAdapter<E, ? extends ItemView<E>> p) {
        presenter = p;
        // The parent must be a ViewGroup, because it is cast for inflation.
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), (ViewGroup) parent, false);
        onInitView();
        return itemView;
    }

    public abstract void onInitView();

    public abstract void onBindData();

    public abstract int getLayoutId();

    public <T extends View> T findView(int id) {
        return itemView == null ? null : itemView.findViewById(id);
    }
}
