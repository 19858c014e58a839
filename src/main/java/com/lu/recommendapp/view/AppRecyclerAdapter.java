/*
 * Shows recommended apps as a grid of fixed-width cells whose row and column counts follow the
 * current text size. The caller must pass the GridLayoutManager to setGridLayoutManager before
 * setData, because only then are the row count, span count and refresh applied. While the data
 * fits in rows times columns, the adapter pads with empty, reset cells and remaps adapter
 * positions so the data reads along rows; beyond that it shows every item with narrower cells.
 * Clicks go to ItemClickListener with the cell view and the shown name.
 */
package com.lu.recommendapp.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.bean.apprecommend.AppEntity;
import com.lu.figerflyads.utils.Utils;
import com.lu.imgloader.ImageLoade;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.R;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

public class AppRecyclerAdapter extends
        RecyclerView.Adapter<AppRecyclerAdapter.ViewHolder> {
    private GridLayoutManager gridLayoutManager;
    private LayoutInflater inflater;
    private List<AppEntity> datas = new ArrayList<AppEntity>();
    /**
     * The defaults of 2 rows and 4 columns hold until getRowCount recomputes them.
     */
    private int row_count = 2;    //行数
    private int column_count = 4; //列数
    private int screenWidthPixel;
    private Activity context;
	private String location;

    public AppRecyclerAdapter(Activity context) {
        this.context = context;
        inflater = LayoutInflater.from(context.getApplicationContext());
        screenWidthPixel = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                         int i) {
        View view = inflater.inflate(R.layout.
                app_gridview_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemlayout.setClickable(true);
        holder.itemlayout.setFocusable(true);
        ViewGroup.LayoutParams params = holder.itemlayout.getLayoutParams();
        // Width is set here at creation and again on bind, because it depends on the data size,
        // which can change after the holder was created.
        params.width = getItemWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemlayout.setLayoutParams(params);
        view.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder,
                                 int i) {
        viewHolder.ll_all.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = viewHolder.itemlayout.getLayoutParams();
        params.width = getItemWidth();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        viewHolder.itemlayout.setLayoutParams(params);
        // Maps the adapter slot to a data index; e.g. with 2 rows and 4 columns, slot 1 shows
        // data[4] and slot 2 shows data[1].
        int position = getPosition(i, row_count, column_count);
        viewHolder.realPosition = position;
        // Slots past the end of the data exist because getItemCount pads to a full grid; they are
        // cleared instead of bound.
        if (position < datas.size()) {
            viewHolder.bindTo(datas.get(position));
        } else {
            viewHolder.reset();
        }
    }

    @Override
    public int getItemCount() {
        // Pads to a full grid: 5 apps with 2x4 give 8 slots, 3 of them empty, while 10 apps give
        // 10 slots.
        return datas.size() <= row_count * column_count ?
                row_count *
                        column_count : datas.size();
    }

    /**
     * When the data fits the grid, each cell is an equal share of the screen, e.g. 1080 / 4 = 270
     * px. With more items than cells, each becomes 2*1080/9 = 240 px, so four and a half cells
     * span the width.
     */
    public int getItemWidth() {
        if (datas == null) {
            return 0;
        }
        if (datas.size() <= row_count * column_count) {
            return screenWidthPixel /
                    column_count;
        } else {
            return
                    (screenWidthPixel * 2) / (column_count * 2 + 1);
        }
    }

    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        public void onClick(View convertView, String name);
    }

    public void setItemListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemlayout;
        LinearLayout ll_all;
        ImageView icon;
        TextView desc;
        int realPosition;

        public ViewHolder(View itemView) {
            super(itemView);
            itemlayout = (LinearLayout) itemView
                    .findViewById(R.id.gridItemLayout);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            icon = (ImageView) itemView
                    .findViewById(R.id.iv_ad_gridview_item_icon);
            desc = (TextView) itemView
                    .findViewById(R.id.iv_ad_gridview_item_desc);
        }

        /**
         * Also removes the click listener, since a recycled holder would otherwise keep the
         * listener of the app it showed last.
         */
        public void reset() {
            ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_ff_1c_d3, ll_all);
            desc.setText("");
            icon.setImageResource(R.color.color_000000_00);
            itemlayout.setOnClickListener(null);
        }

        public int getRealPosition() {
            return realPosition;
        }

        /**
         * Uses the V2 icon and name only when Utils.isUseV2 accepts the item's V2 URL and the V2
         * value is non-empty, falling back field by field to the normal ones.
         */
        private void bindTo(final AppEntity item) {
            String downloadUrl = item.getIconUrl();
            String desc_text = item.getName(context);
            if (Utils.isUseV2(item.getUrlV2())) {
                downloadUrl = !TextUtils.isEmpty(item.getIconUrlV2()) ? item.getIconUrlV2() : downloadUrl;
                desc_text = !TextUtils.isEmpty(item.getNameV2()) ? item.getNameV2() : desc_text;
            }
            desc.setText(desc_text);
            ImageLoade.getInstance().displayImage(downloadUrl, icon,
                    R.drawable.find__adwall_icon_default);

            ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_ff_1c_d3, ll_all);
            ReadModeUtils.setTextColorStateList(ReadModeResource.READ_MODE_TEXT_COLOR_66_PRESS, desc);
            TextSizeManager.setTextSize_14_14_16_18(desc);

            // The click reports the name actually displayed, whether it is the V2 one or not.
            final String finalDesc_text = desc_text;
            itemlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives clicks.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(itemlayout, finalDesc_text);
                    }
                }
            });
        }
    }

    public void setData(List<AppEntity> data) {
        // A null or empty list is ignored and the previous data stays.
        if (data != null && data.size() != 0) {
            this.datas.clear();
            this.datas.addAll(data);
            // Without a layout manager, the data is stored but rows, span count and display are
            // not updated.
            if (gridLayoutManager != null) {
                getRowCount();
                gridLayoutManager.setSpanCount(row_count);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Call after the text size changes, so that rows, columns and span count are recomputed and
     * the grid is redrawn.
     */
    public void notifySpanCount() {
        if (gridLayoutManager != null) {
            getRowCount();
            gridLayoutManager.setSpanCount(row_count);
            notifyDataSetChanged();
        }
    }

    /**
     * Each text size sets a column count: 4 for SMALL and MIDDLE, 3 for LARGE, 2 for MAX. It uses
     * one row when the data fits in a single row and two otherwise; e.g. 3 apps in LARGE give 1
     * row, while 4 give 2. Any other text size value leaves both counts unchanged.
     */
    private void getRowCount() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                if (datas.size() <= 4) {
                    row_count = 1;
                } else {
                    row_count = 2;
                }
                column_count = 4;
                break;
            case LARGE:
                if (datas.size() <= 3) {
                    row_count = 1;
                } else {
                    row_count = 2;
                }
                column_count = 3;
                break;
            case MAX:
                if (datas.size() <= 2) {
                    row_count = 1;
                } else {
                    row_count = 2;
                }
                column_count = 2;
                break;
        }
    }



    public void setGridLayoutManager(GridLayoutManager gridLayoutManager) {
        this.gridLayoutManager = gridLayoutManager;
    }

    /**
     * Inside the grid it returns (slot % rows) * columns + slot / rows, so consecutive slots
     * alternate between rows. With 1 row it is the identity; slots past the grid map to
     * themselves.
     */
    private int getPosition(int position, int row_count, int column_count) {
        if (position < row_count * column_count)
            return ((position % row_count) * column_count) + position / row_count;
        else
            return position;
    }

    private float adptePositionFor2_4Matrix(int position) {
        //列数
        int column_count = 4;
        //行数
        int row_count = 2;
        //用于记录每个传进来的position已经列布局换算的折算
        float newPostion = 0;
        //元素的总数，多出来的元素，按原来的规则定义
        int newPosition = position % (column_count * row_count);
        float[][] positionNumArray = {{1, 3, 5, 7}, {2, 4, 6, 8}};
        //列数重新排序的矩阵
        float[][] convertMatrixArray = {{5.5f, 5, 4.5f, 4}, {-1.5f, -1, -0.5f, 0}, {0, 0, 0, 0}, {0, 0, 0, 0}};
        int row = newPosition % row_count;//table的十字起点，x坐标(横向：不断加宽x轴)
        int column = newPosition / row_count;//table的十字起点，y坐标(纵向：不断加高y轴)
        for (int i = 0; i < column_count; i++)
            newPostion += positionNumArray[row][i] * convertMatrixArray[i][column];
        //由于是从0开始
        newPostion -= 1;
        return newPostion;
    }
	public void setLocation(String location) {
		this.location = location;
	}
}
