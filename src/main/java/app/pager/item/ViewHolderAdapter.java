/*
 * Adapter that reuses item views through holders. A new row gets a holder from createHolder and
 * stores it as the view's tag; a recycled row takes its holder back from the tag. Each call binds
 * the current item. Weak references to the returned views are kept and trimmed to the item count.
 */
package app.pager.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class ViewHolderAdapter<T, H extends ItemView<T>> extends BaseListAdapter<T> {

    public List<WeakReference<View>> viewRefs = new ArrayList<WeakReference<View>>();
    public Activity activity;

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        H holder;
        View itemView;
        if (convertView == null) {
            holder = createHolder();
            itemView = holder.createView(parent, this);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (H) itemView.getTag();
        }
        if (holder != null) {
            holder.bind(item);
        }

        // 只保留不超过条目数的视图引用
        viewRefs.add(new WeakReference<>(itemView));
        if (viewRefs.size() > getCount()) {
            int index = viewRefs.size() - getCount();
            for (int i = 0; i < index; i++) {
                viewRefs.remove(0);
            }
        }

        return itemView;
    }

    public abstract H createHolder();

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
