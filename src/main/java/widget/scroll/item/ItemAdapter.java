/*
 * Builds an item's view, then binds the data for each position.
 */
package widget.scroll.item;

import android.content.Context;
import android.view.View;

public interface ItemAdapter<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
