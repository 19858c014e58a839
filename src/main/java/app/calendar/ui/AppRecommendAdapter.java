/*
 * Shows app entries as grid cells, each with a name and an icon loaded from its url. setData
 * copies the given list into the adapter's own list and redraws; each bind sets the text, resizes
 * the icon to a square of iconSize and wires a click handler. onScaleChanged only changes
 * iconSize, so rows already on screen keep their old size until they are bound again, for example
 * after refresh.
 */
package app.calendar.ui;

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
 * Recommended apps of the almanac pages: an icon and a name per app. Each item view carries its
 * ViewHolder as tag, and a click reports the view and the module name.
 */
public class AppRecommendAdapter extends RecyclerView.Adapter<AppRecommendAdapter.ViewHolder> {

    private Activity activity;
    /**
     * The adapter's own list: setData copies the entries in, so later changes to the caller's list
     * don't show until the next setData.
     */
    private List<AppEntity> apps = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private String moduleName;
    private ItemClickListener itemClickListener;
    /**
     * Starts at 40 dp in pixels and is applied to both the width and the height of the icon on
     * every bind.
     */
    private int iconSize = DeviceUtils.dpToPx(40);

    public AppRecommendAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGridLayoutManager(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    /**
     * A null list empties the grid rather than failing.
     */
    public void setData(List<AppEntity> data) {
        apps.clear();
        if (data != null) {
            apps.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Recomputes the 40-unit icon size for the new scale and screen width; nothing redraws here,
     * so callers need refresh for visible rows to pick it up.
     */
    public void onScaleChanged(float scale, int screenWidth, int density) {
        iconSize = DeviceUtils.getCachedScaledPx(scale, screenWidth, 40.0F);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_gridview_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppEntity entity = apps.get(position);
        // The position at the last bind, returned by getIndex; it goes stale if items move without
        // a rebind.
        holder.index = position;
        holder.nameView.setText(entity.getName(activity));
        ViewGroup.LayoutParams params = holder.iconView.getLayoutParams();
        params.width = iconSize;
        params.height = iconSize;
        holder.iconView.setLayoutParams(params);
        ImageLoaderProxy.getInstance().displayImage(entity.getIconUrl(), holder.iconView);
        // A new listener on each bind that reads itemClickListener and moduleName at click time,
        // so setting either after binding still takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, moduleName);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public int index;

        public ViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_ad_gridview_item_icon);
            nameView = itemView.findViewById(R.id.iv_ad_gridview_item_desc);
        }

        public int getIndex() {
            return index;
        }
    }

    public interface ItemClickListener {
        void onItemClick(View itemView, String module);
    }
}
