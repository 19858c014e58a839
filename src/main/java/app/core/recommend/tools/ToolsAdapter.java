/*
 * Binds a list of AppEntity tools into a grid of item views, each with one icon and one name.
 * setItems replaces the data. updateSize changes the icon edge that later binds use, and
 * refreshItems rebinds every item so a new size shows up. Each bind resizes the recycled icon
 * view, loads the icon through ImageLoaderProxy, tags the item view and installs a click listener
 * that reads itemClickListener at click time.
 */
package app.core.recommend.tools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.apprecommend.AppEntity;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoaderProxy;
import app.util.DeviceUtils;

/**
 * The tools grid of the "me" page: an icon and a name per tool. Each item view carries an ItemTag
 * with its position, and a click reports the view and the tool's name.
 */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolHolder> {

    public Activity activity;
    public List<AppEntity> items = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public String title;
    public OnItemClickListener itemClickListener;
    /**
     * Edge length in pixels of every icon, 40dp at first. updateSize replaces it, but views
     * already bound keep their old size until they are bound again.
     */
    public int iconSize = DeviceUtils.dpToPx(40);

    public ToolsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void attachLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. A null argument leaves the grid empty.
     */
    public void setItems(List<AppEntity> tools) {
        items.clear();
        if (tools != null) {
            items.addAll(tools);
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds all items without touching the data, which is how a changed iconSize or changed
     * entity names reach views already on screen.
     */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    /**
     * Only ratio and screenHeight feed the new size, scaled from a base of 40. The new value is
     * stored only, with no rebind.
     */
    public void updateSize(float ratio, int screenHeight, int screenWidth) {
        iconSize = DeviceUtils.getCachedScaledPx(ratio, screenHeight, 40.0F);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tools_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        // The name is resolved with the activity and captured in the click listener below, so a
        // click reports the name as it was at bind time.
        final AppEntity entity = items.get(position);
        final String name = entity.getName(activity);
        holder.nameView.setText(name);
        // Width and height are reset on every bind because holders are recycled and would
        // otherwise keep the size from an earlier updateSize.
        ViewGroup.LayoutParams params = holder.iconView.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        holder.iconView.setLayoutParams(params);
        ImageLoaderProxy.getInstance().displayImage(entity.getIconUrl(), holder.iconView);
        // The position is fixed when the item is bound. It is refreshed only when the item is
        // bound again.
        holder.itemView.setTag(new ItemTag(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ToolHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public ToolHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_tool_icon);
            nameView = itemView.findViewById(R.id.tv_tool_name);
        }
    }

    /**
     * Holds the adapter position that onBindViewHolder stores as the item view's tag.
     */
    public static class ItemTag {
        public int position;

        public ItemTag(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, String text);
    }
}
