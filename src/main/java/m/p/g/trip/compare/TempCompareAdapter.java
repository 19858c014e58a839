/*
 * Binds each TravalTempCompareBean to one row. type picks the centre label and its top icon,
 * changed picks the two arrows, and leftData and rightData fill the sides. updateConfig stores
 * winRatio and heightPx, and every bind reads them, so sizes change only when a row is bound
 * again. items is a public field that getItemCount and onBindViewHolder read directly, and a null
 * list shows no rows.
 */
package m.p.g.trip.compare;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.trip.bean.TravalTempCompareBean;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.List;

import app.util.DeviceUtils;

/**
 * Rows comparing departure and arrival (temperature, air quality, humidity, UV). Text sizes follow
 * the text-size setting, scaled to the window by winRatio and heightPx.
 */
public class TempCompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null. getItemCount then reports 0, so RecyclerView asks for no binds.
     */
    public List<TravalTempCompareBean> items;
    /**
     * winRatio and heightPx go unchanged into DeviceUtils.scaleTextSize for every text size set in
     * onBindViewHolder.
     */
    public float winRatio;
    public int heightPx;

    public TempCompareAdapter(List<TravalTempCompareBean> items, float winRatio, int heightPx) {
        this.items = items;
        updateConfig(winRatio, heightPx);
    }

    /**
     * Rows bound after this call use the new sizes.
     */
    public void updateConfig(float winRatio, int heightPx) {
        this.winRatio = winRatio;
        this.heightPx = heightPx;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_detail_top, parent, false);
        return new CompareViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompareViewHolder viewHolder = (CompareViewHolder) holder;
        TravalTempCompareBean compareBean = items.get(position);
        // A type outside 1 to 4 leaves tvCenter as it was. On a recycled holder, that is the
        // previous row's label and icon.
        switch (compareBean.type) {
            case 1:
                setCenter(viewHolder.tvCenter, R.string.temperature, R.drawable.iv_temp_travel);
                break;
            case 2:
                setCenter(viewHolder.tvCenter, R.string.air_quality, R.drawable.iv_air_quality);
                break;
            case 3:
                setCenter(viewHolder.tvCenter, R.string.hum, R.drawable.iv_humidity);
                break;
            case 4:
                setCenter(viewHolder.tvCenter, R.string.suggestion_uv, R.drawable.iv_ultraviolet);
                break;
        }
        // Both arrows are made visible first, because a recycled holder may still hide them from
        // an earlier row whose changed was 0.
        viewHolder.ivIndicateLeft.setVisibility(View.VISIBLE);
        viewHolder.ivIndicateRight.setVisibility(View.VISIBLE);
        // changed 1 shows down on the left and up on the right, 2 the reverse, and 0 hides both.
        // Any other value keeps whatever images the holder already had.
        switch (compareBean.changed) {
            case 1:
                viewHolder.ivIndicateLeft.setImageResource(R.drawable.iv_down);
                viewHolder.ivIndicateRight.setImageResource(R.drawable.iv_up);
                break;
            case 2:
                viewHolder.ivIndicateLeft.setImageResource(R.drawable.iv_up);
                viewHolder.ivIndicateRight.setImageResource(R.drawable.iv_down);
                break;
            case 0:
                viewHolder.ivIndicateLeft.setVisibility(View.INVISIBLE);
                viewHolder.ivIndicateRight.setVisibility(View.INVISIBLE);
                break;
        }
        viewHolder.tvLeft.setText(compareBean.leftData);
        viewHolder.tvRight.setText(compareBean.rightData);

        // SMALL and MIDDLE share bases of 18 for the sides and 12 for the label. LARGE adds 2 to
        // each and MAX adds 4, so under LARGE the sides scale from 20 and the label from 14. Any
        // other setting keeps the sizes from the layout or from the holder's last bind.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 18), viewHolder.tvLeft, viewHolder.tvRight);
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 12), viewHolder.tvCenter);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 20), viewHolder.tvLeft, viewHolder.tvRight);
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 14), viewHolder.tvCenter);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 22), viewHolder.tvLeft, viewHolder.tvRight);
                TextSizeUtils.applyTextSize(DeviceUtils.scaleTextSize(winRatio, heightPx, 16), viewHolder.tvCenter);
                break;
            default:
                break;
        }
    }

    /**
     * The string and icon are loaded through the application context. The icon needs the fixed 20
     * dp bounds, because setCompoundDrawables draws a drawable at its own bounds, and without them
     * it has zero size.
     */
    public final void setCenter(TextView tvCenter, int textId, int iconId) {
        tvCenter.setText(MyApplication.getAppContext().getResources().getString(textId));
        Drawable drawable = MyApplication.getAppContext().getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, DeviceUtil.dip2px(20), DeviceUtil.dip2px(20));
        tvCenter.setCompoundDrawables(null, drawable, null, null);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the five views of item_trip_detail_top, looked up once when the row is created rather
     * than on every bind.
     */
    static class CompareViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLeft;
        final ImageView ivIndicateLeft;
        final TextView tvCenter;
        final ImageView ivIndicateRight;
        final TextView tvRight;

        CompareViewHolder(View view) {
            super(view);
            tvLeft = view.findViewById(R.id.tv_left_itemtrip);
            ivIndicateLeft = view.findViewById(R.id.iv_indicate_left);
            tvCenter = view.findViewById(R.id.tv_center_itemTripDetailTop);
            ivIndicateRight = view.findViewById(R.id.iv_indicate_right);
            tvRight = view.findViewById(R.id.tv_right_itemtrip);
        }
    }
}
