/*
 * Feeds a RecyclerView a list of permission entries with one header row in front of them. Position
 * 0 reports view type 1 and inflates the title layout; every later position is type 0, inflates
 * the item layout and binds the bean at position minus one. The holder looks up its two text views
 * only for non-header rows, so binding the header does nothing. setPermissions swaps the list and
 * forces a full refresh.
 */
package app.permission.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.figerflyads.R;
import com.lu.figerflyads.permission.ben.PermissionBean;

import java.util.List;

/**
 * 权限列表数据适配器
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {

    /**
     * May be null; getItemCount then still reports the single header row, and no data row is ever
     * bound.
     */
    public List<PermissionBean> permissions;

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView;
        // View type 1 is only ever returned for position 0, so only the header gets the title
        // layout.
        if (viewType != 1) {
            itemView = inflater.inflate(R.layout.item_adpermission, viewGroup, false);
        } else {
            itemView = inflater.inflate(R.layout.item_adpermission_title, viewGroup, false);
        }
        return new PermissionViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        // Position 0 is the header and has no bean behind it.
        if (position > 0) {
            // Offset by one for the header, e.g. adapter position 3 binds the bean at list index
            // 2.
            PermissionBean bean = permissions.get(position - 1);
            holder.bind(bean, position);
        }
    }

    @Override
    public int getItemCount() {
        // 标题项 + 权限项
        return permissions != null ? permissions.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 类型 1 是标题，0 是数据项
        return position == 0 ? 1 : 0;
    }

    public void setPermissions(List<PermissionBean> perms) {
        this.permissions = perms;
        notifyDataSetChanged();
    }

    // ViewHolder
    public class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;

        public PermissionViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);

            // The header layout is not searched for these ids, so both fields stay null for it,
            // and bind's null check then skips it.
            if (viewType != 1) {
                titleView = itemView.findViewById(R.id.tv_title);
                descView = itemView.findViewById(R.id.tv_desc);
            }
        }

        public void bind(PermissionBean bean, int position) {
            if (bean == null || titleView == null) {
                return;
            }
            // Numbered by adapter position, so the first permission is shown as "1." followed by
            // its title.
            titleView.setText(position + "." + bean.getTitle());
            descView.setText(bean.getDesc());
        }
    }
}
