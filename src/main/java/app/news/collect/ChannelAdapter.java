/*
 * Binds a list of channel entries to a RecyclerView grid, one inflated cell per entry showing the
 * channel name and a delete icon. The list, edit mode, first-item highlight and click listener sit
 * in public fields that the bind step reads each time a cell is shown, so a change takes effect on
 * the next bind. setEditMode (while refreshable is true) and refresh trigger that rebind. Cell
 * width is computed once in the constructor and bounds the text size picked from the global
 * text-size setting.
 */
package app.news.collect;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.readmode.ReadModeColors;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

import com.lu.base.BaseApplication;
import com.lu.news.R;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.textsize.TextSizeManager;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    public boolean editMode;
    public boolean refreshable;
    public List<ChannelItemEntity> channels;

    public View.OnClickListener itemClickListener;

    public boolean highlightFirst;
    public int itemLayoutId;
    public int itemWidth;

    /**
     * The list is stored by reference, so changes the caller makes to it appear on the next bind;
     * refreshable starts true so the first setEditMode redraws.
     */
    public ChannelAdapter(int layoutResId, List<ChannelItemEntity> channels) {
        itemLayoutId = layoutResId;
        this.channels = channels;
        editMode = false;
        setRefreshable(true);

        // width of one cell in a four-column grid
        float dimension = DeviceUtils.getScreenWidth(BaseApplication.getAppContext());
        float space = DeviceUtils.dpToPx(16f);
        // Example: on a 1080-pixel-wide screen where dpToPx(16f) gives 48 and dpToPx(14f) gives
        // 42, the width is (1080 - 48) / 4 - 42 = 216 pixels.
        itemWidth = (int) (((dimension - space) / 4f) - DeviceUtils.dpToPx(14f));
    }

    public List<ChannelItemEntity> getChannels() {
        return this.channels;
    }

    public boolean getEditMode() {
        return this.editMode;
    }

    @Override // RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ChannelItemEntity channel = channels.get(position);
        // A null entry or an empty name leaves whatever text a recycled cell already showed.
        if (channel != null && !TextUtils.isEmpty(channel.getName())) {
            viewHolder.tvChannelName.setText(channel.getName());
            applyTextSize(viewHolder.tvChannelName);
        }
        // The position tag is what itemClickListener can read to tell which entry's delete icon
        // was tapped.
        viewHolder.ivDelete.setTag(position);
        if (editMode) {
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
            viewHolder.ivDelete.setOnClickListener(itemClickListener);
        } else {
            viewHolder.ivDelete.setVisibility(View.GONE);
        }
        // With highlighting on, the first channel gets the accent color and its delete icon is
        // hidden even in edit mode, so it never offers deletion.
        if (highlightFirst && position == 0) {
            ThemeHelper.applyTextColor(ReadModeTheme.accentColor, viewHolder.tvChannelName);
            if (viewHolder.ivDelete.getVisibility() == View.VISIBLE) {
                viewHolder.ivDelete.setVisibility(View.GONE);
            }
        } else {
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, viewHolder.tvChannelName);
        }
    }

    @Override // RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(this.itemLayoutId, parent, false);

        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChannelName;
        public ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvChannelName = (TextView) itemView.findViewById(R.id.tvChannelName);
            // The selector is read from ReadModeColors once, when the holder is built, so
            // applyReadModeColors must have run for the current mode before cells are inflated.
            ThemeHelper.applySelector(ReadModeColors.channelTextSelector, this.tvChannelName);
            this.ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        }
    }

    @Override // RecyclerView.Adapter
    public int getItemCount() {
        if (this.channels == null) {
            return 0;
        }
        return this.channels.size();
    }

    /**
     * The redraw happens only while refreshable is true; refresh() always redraws and sets the
     * flag back to true.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (refreshable) {
            notifyDataSetChanged();
        }
    }

    public void refresh() {
        notifyDataSetChanged();
        this.refreshable = true;
    }

    public void setHighlightFirst(boolean highlightFirst) {
        this.highlightFirst = highlightFirst;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void applyTextSize(TextView textView) {
        int textSize;
        // LARGE maps to 16, MAX to 18 and every other setting to 14; the size goes to fitTextSize
        // together with itemWidth, the cell width from the constructor.
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                textSize = 16;
                break;
            case MAX:
                textSize = 18;
                break;
            default:
                textSize = 14;
                break;
        }
        TextSizeUtils.fitTextSize(textView, itemWidth, textSize);
    }
}
