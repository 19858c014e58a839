/*
 * Lists CorrectLocationBean entries with a single-selection check mark. A click records the
 * position, notifies the listener and rebinds every row, so only the selected row shows its check.
 * Each bind also reapplies the theme colors and shows a bottom placeholder only under the last
 * row. textSize and the two padding values start from the screen ratio, height and width. They are
 * passed into each new CityViewHolder to set paddings and margins, and textSize and leftPadding
 * also scale the name text on every bind.
 */
package app.citylimit;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.R;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.city.CorrectLocationBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;

public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CorrectLocationBean> cities;
    public int selectedPosition = 0;
    public float textSize;
    public int leftPadding;
    public int rightPadding;
    public OnCityClickListener listener;

    public CityListAdapter(List<CorrectLocationBean> cities, FragmentActivity instance) {
        this.cities = cities;
        this.textSize = DeviceUtils.getScreenRatio(MyApplication.getAppContext2());
        this.leftPadding = DeviceUtils.getScreenHeight(MyApplication.getAppContext2());
        this.rightPadding = DeviceUtils.getScreenWidth(MyApplication.getAppContext2());

    }


    public void setListener(OnCityClickListener l) {
        this.listener = l;
    }

    /**
     * New values reach holders created afterwards and every later bind, but paddings and margins
     * already set in existing holders stay as they were.
     */
    public void setTextSizeAndPadding(float textSize, int leftPadding, int rightPadding) {
        this.textSize = textSize;
        this.leftPadding = leftPadding;
        this.rightPadding = rightPadding;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return cities == null || cities.isEmpty() ? 0 : cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CityViewHolder h = (CityViewHolder) holder;
        CorrectLocationBean location = cities.get(position);
        // 设置item数据
        CityViewHolder.getNameView(h).setText(location.getLocationName());

        //1: item 点击事件
        CityViewHolder.getRoot(h).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that isFastDoubleClick reports are dropped before any state changes.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The position captured at bind time becomes the selection, and
                // notifyDataSetChanged redraws all rows so the previous row's check is hidden.
                selectedPosition = position;
                if (listener != null) {
                    listener.onCityClick(position, location);
                }
                notifyDataSetChanged();
            }
        });

        //2:选中item处理
        if (position == selectedPosition) {
            CityViewHolder.getCheckBox(h).setVisibility(View.VISIBLE);
        } else {
            CityViewHolder.getCheckBox(h).setVisibility(View.INVISIBLE);
        }
        //3：主题背景色调
        ThemeHelper.setBackgroundColor(ThemeColors.itemBgColor, CityViewHolder.getRoot(h));
        ThemeHelper.setTextColor(ReadModeTheme.titleBarTextColor, CityViewHolder.getNameView(h));
        ThemeHelper.setBackgroundColor(ReadModeTheme.lineColor, CityViewHolder.getDivider(h));

        // 4 底部占位视图背景色
        ThemeHelper.setBackgroundColor(ReadModeTheme.secondaryBgColor, CityViewHolder.getBottomView(h));
        //5 如果是最后一个item，显示底部占位视图
        if (position == cities.size() - 1) {
            CityViewHolder.getBottomView(h).setVisibility(View.VISIBLE);
        } else {
            CityViewHolder.getBottomView(h).setVisibility(View.GONE);
        }
        // Text scaling is redone on each bind; rightPadding is read only when holders are created.
        TextSizeManager.applyScaledTextSizeTop(textSize, leftPadding, CityViewHolder.getNameView(h));
    }

    /**
     * 创建新视图（由布局管理器调用）
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建一新视图
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493444, parent, false);
        return new CityViewHolder(view, textSize, leftPadding, rightPadding);
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout root;
        public TextView nameView;
        public ImageView checkBox;
        public View divider;
        public View bottomView;

        public CityViewHolder(View itemView, float textSize, int leftPadding, int rightPadding) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_item);
            ConstraintLayout nameLayout = itemView.findViewById(R.id.cl_content);
            nameView = itemView.findViewById(2131299434);
            checkBox = itemView.findViewById(R.id.checkbox);
            divider = itemView.findViewById(R.id.line);
            bottomView = itemView.findViewById(com.lu.ashionweather.R.id.bottom);

            // The start padding comes from rightPadding and the end padding from leftPadding, both
            // through the cached DeviceUtils helpers.
            nameView.setPadding(DeviceUtils.getCachedDimenWithSeed(textSize, rightPadding, 16), 0, DeviceUtils.getCachedScaledPx(textSize, leftPadding, 50.0F), 0);
            // Margins are changed on the existing params, so the layout must give the checkbox
            // ConstraintLayout params or the cast throws.
            ConstraintLayout.LayoutParams checkBoxParams = (ConstraintLayout.LayoutParams) checkBox.getLayoutParams();
            checkBoxParams.setMargins(DeviceUtils.getCachedScaledPx(textSize, leftPadding, 16.0F), 0, DeviceUtils.getCachedDimenWithSeed(textSize, rightPadding, 16), 0);
        }

        public static TextView getNameView(CityViewHolder h) {
            return h.nameView;
        }

        public static ConstraintLayout getRoot(CityViewHolder h) {
            return h.root;
        }

        public static ImageView getCheckBox(CityViewHolder h) {
            return h.checkBox;
        }

        public static View getDivider(CityViewHolder h) {
            return h.divider;
        }

        public static View getBottomView(CityViewHolder holder) {
            return holder.bottomView;
        }

    }

    /**
     * Called after selectedPosition is updated but before the rows are redrawn, with the clicked
     * position and its bean.
     */
    public interface OnCityClickListener {
        void onCityClick(int position, CorrectLocationBean location);
    }
}
