/*
 * createView builds the view for an adapter, and bind fills it with one entity.
 */
package app.pager.item;

import android.view.View;

public interface ItemView<E> {
    void bind(E entity);

    View createView(View parent, ViewHolderAdapter<E, ? extends ItemView<E>> p);
}
