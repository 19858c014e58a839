/*
 * Shows weather alerts in a recycler list with three kinds of rows: a header for view type 1, an
 * ad row for type 2 and an alert card for every other type. Each item is an ItemType handed to its
 * holder's setData. Alert cards cast it to AlarmsInfo and fill icon, title, body and prevention
 * guide through AlarmsUtils. The prevention-guide image map is fetched once in the constructor and
 * shared by every card.
 */
package com.lu.ashionweather.adpater;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.AlarmsInfo;
import com.lu.ashionweather.utils.AlarmsUtils;
import com.lu.ashionweather.xima.adapter.viewholder.AlarmAdViewHolder;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.HashMap;

public class AlarmsAdapter extends AbstractAdapter<ItemType, BaseVHStyle> {
    /**
     * Loaded once per adapter and passed by reference into each content holder.
     */
    private HashMap<Integer, Integer> preguidImages;
    private Activity activity;

    public AlarmsAdapter(Activity activity) {
        this.preguidImages = AlarmsUtils.getPreguidImages();
        this.activity = activity;

    }

    @Override
    protected BaseVHStyle onNewCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AlarmTopViewHolder(parent, R.layout.item_alarm_top);
        } else if (viewType == 2) {
            // The ad row is the only holder that receives the activity.
            return new AlarmAdViewHolder(parent, activity);
        } else {
            return new AlarmsContentViewHolder(parent, R.layout.alarms_layout_item, preguidImages);
        }
    }

    @Override
    protected void onNewBindViewHolder(BaseVHStyle holder, int position) {
        // An exception while binding one row is printed and swallowed, leaving that row with
        // whatever it showed before and letting the other rows bind.
        try {
            holder.setData(get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static class AlarmTopViewHolder extends BaseVHStyle {

        public AlarmTopViewHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);

            TextView tvTop = (TextView) findView(R.id.tv_top);
            // Header text size is fixed at creation: 14 for small and middle, 16 for large, 18 for
            // max.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_14(tvTop);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_16(tvTop);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_18(tvTop);
                    break;
            }
        }

        /**
         * The header's content is static, so binding does nothing.
         */
        @Override
        public void setData(ItemType type) {

        }
    }

    static class AlarmsContentViewHolder extends BaseVHStyle {
        private ImageView iv_alarms_item_icon;
        private TextView tv_alarms_title;
        private TextView tv_alarms_item_content;
        private HashMap<Integer, Integer> preguidImages;
        private View preventionGuideRootView;

        public AlarmsContentViewHolder(ViewGroup parent, int layoutId, HashMap<Integer, Integer> images) {
            super(parent, layoutId);
            iv_alarms_item_icon = (ImageView) findView(R.id.iv_alarms_item_icon);
            tv_alarms_title = (TextView) findView(R.id.tv_alarms_title);
            tv_alarms_item_content = (TextView) findView(R.id.tv_alarms_item_content);
            preventionGuideRootView = (View) findView(R.id.ll_prevention_root);
            this.preguidImages = images;

            // Body and title sizes: 16/20 for small and middle, 18/22 for large, 20/24 for max.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize_16(tv_alarms_item_content);
                    TextSizeUtils.setTextSize_20(tv_alarms_title);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize_18(tv_alarms_item_content);
                    TextSizeUtils.setTextSize_22(tv_alarms_title);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize_20(tv_alarms_item_content);
                    TextSizeUtils.setTextSize_24(tv_alarms_title);
                    break;
            }

        }

        private void setAlarmInfo(AlarmsInfo info) {
            AlarmsUtils.setAlarmsImage(iv_alarms_item_icon, info);
            // The last argument separates the title call (1) from the body call (2) on the shared
            // text helper.
            AlarmsUtils.setAlarmsText(tv_alarms_title, info, 1);
            AlarmsUtils.setAlarmsText(tv_alarms_item_content, info, 2);
            AlarmsUtils.setAlarmsPreguid(preventionGuideRootView, info, preguidImages);
        }

        @Override
        public void setData(ItemType type) {
            // Items reaching this holder must be AlarmsInfo; anything else throws
            // ClassCastException, which the adapter's bind catches.
            setAlarmInfo((AlarmsInfo) type);
        }
    }
}
