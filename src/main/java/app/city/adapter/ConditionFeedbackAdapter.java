/*
 * Binds a list of weather-condition strings into list rows, each showing a localized name, an icon
 * looked up through AppState.hourlyCounterA, and a background. The background switches to the
 * highlighted drawable when the string equals WeaherConditionFeedBackActivity.mSelectedCondition.
 * Rows reuse a ConditionHolder kept in the view tag, and every bind reapplies a text size scaled
 * by the scale and screenHeight given to the constructor.
 */
package app.city.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WeaherConditionFeedBackActivity;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import app.config.AppState;
import app.weather.ui.AppInitializer;
import com.lu.ashionweather.utils.WeatherUtils;
import app.util.DeviceUtils;
import com.lu.textsize.TextSizeUtils;

public class ConditionFeedbackAdapter extends BaseAdapter {

    /** Context上下文 */
    public Context mContext;
    /** 数据 */
    public ArrayList<String> mArrays;
    /** 手机分辨率缩放比例*/
    public float scale;
    public int screenHeight;
    /**
     * The list is stored by reference, so later changes to it appear after notifyDataSetChanged;
     * scale and screenHeight feed DeviceUtils.getScaledDp on every bind.
     */
    public ConditionFeedbackAdapter(Context mContext, ArrayList<String> mArrays, float scale, int screenHeight) {
        super();
        this.mContext = mContext;
        this.mArrays = mArrays;
        this.scale = scale;
        this.screenHeight = screenHeight;
    }

    @Override
    public String getItem(int position) {
        return mArrays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mArrays.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ConditionHolder holder;
        // A row is inflated only when no recycled view is offered; the holder goes into the tag so
        // recycled rows skip the findViewById lookups.
        if (view == null) {
            holder = new ConditionHolder();
            view = View.inflate(mContext, 2131493510, null);
            holder.setRootLayout((LinearLayout) view.findViewById(2131298083));
            holder.setNameText((TextView) view.findViewById(2131299697));
            holder.setIconView((ImageView) view.findViewById(R.id.iv_choice));
            view.setTag(holder);
        } else {
            holder = (ConditionHolder) view.getTag();
        }

        if (mArrays != null) {
            holder.getNameText().setText(WeatherUtils.getLocalizedString(mContext, mArrays.get(position)));
            // The icon map is built lazily on the first bind; the second null check leaves the
            // icon unset if initialization still leaves the map null.
            if (AppState.hourlyCounterA == null) {
                AppInitializer.initIconMap();
            }
            if (AppState.hourlyCounterA != null) {
                holder.getIconView().setImageResource(AppState.hourlyCounterA.getIconRes(mArrays.get(position)));
            }
            // The plain background is set on every bind first, because a recycled row may still
            // carry the selected background from another position.
            holder.getRootLayout().setBackgroundResource(2131233631);
            if (mArrays.get(position).equals(WeaherConditionFeedBackActivity.mSelectedCondition)) {
                holder.getRootLayout().setBackgroundResource(R.drawable.bg_corner_8dp_03a9f4);
            }
            // Name text is 18 for SMALL and MIDDLE, 20 for LARGE and 22 for MAX, before
            // DeviceUtils.getScaledDp applies this adapter's scale and screenHeight. It is
            // reapplied on each bind, so recycled rows follow a changed setting.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 18),
                            holder.getNameText());
                    break;
                case LARGE:
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 20),
                            holder.getNameText());
                    break;
                case MAX:
                    TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(scale, screenHeight, 22),
                            holder.getNameText());
                    break;
            }
        }
        return view;
    }

    /** 列表项的控件持有者 */
    public class ConditionHolder {
        public LinearLayout rootLayout;
        public TextView nameText;
        public ImageView iconView;

        public LinearLayout getRootLayout() {
            return rootLayout;
        }

        public void setRootLayout(LinearLayout rootLayout) {
            this.rootLayout = rootLayout;
        }

        public TextView getNameText() {
            return nameText;
        }

        public void setNameText(TextView nameText) {
            this.nameText = nameText;
        }

        public ImageView getIconView() {
            return iconView;
        }

        public void setIconView(ImageView iconView) {
            this.iconView = iconView;
        }
    }
}
