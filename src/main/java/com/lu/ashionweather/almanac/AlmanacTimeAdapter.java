/*
 * Adapter for the almanac list of time-period rows. Each row shows lucky or unlucky, the time,
 * clash, deity, and what is suitable and to avoid. setData copies into the adapter's own list but
 * does not notify, so the caller must refresh the list view afterwards. getView reuses rows
 * through a ViewHolder stored in the view tag, highlights the row at index in red, draws a bottom
 * line only under position 11, and sizes text from TextSizeManager.
 */
package com.lu.ashionweather.almanac;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valletix.calendar.bean.AlmanacTimeBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.ArrayList;

public class AlmanacTimeAdapter extends BaseAdapter {

    /**
     * Owned by the adapter. setData clears it and copies the entries, so later changes to the
     * caller's list do not show here.
     */
    private ArrayList<AlmanacTimeBean> almanacTimeBeans = new ArrayList<>();
    /**
     * Position of the row drawn highlighted. It is fixed at construction.
     */
    private int index;
    private Activity mActivity;

    public AlmanacTimeAdapter(Activity activity, int index) {
        this.mActivity = activity;
        this.index = index;
    }

    public void setData(ArrayList<AlmanacTimeBean> list) {
        almanacTimeBeans.clear();
        almanacTimeBeans.addAll(list);
    }

    @Override
    public int getCount() {
        return almanacTimeBeans.size();
    }

    @Override
    public AlmanacTimeBean getItem(int i) {
        return almanacTimeBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        View convertView = null;
        // A new row is inflated only when there is no view to reuse. Otherwise its holder comes
        // back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_time_yiji, null);
            holder.linearLayout = convertView.findViewById(R.id.linearLayout);
            holder.nongTime = convertView.findViewById(R.id.tv_time_nong);
            holder.ivLine = convertView.findViewById(R.id.iv_line);
            holder.tvJiXiong = convertView.findViewById(R.id.tv_ji_xiong);
            holder.tvTime = convertView.findViewById(R.id.tv_time);
            holder.tvChong = convertView.findViewById(R.id.tv_chong);
            holder.tvZhuShen = convertView.findViewById(R.id.tv_zhushen);
            holder.tvYi = convertView.findViewById(R.id.tx_yi);
            holder.tvJi = convertView.findViewById(R.id.tx_ji);
            holder.viewBottom = convertView.findViewById(R.id.view_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            convertView = view;
        }
        AlmanacTimeBean almanacTimeBean = getItem(position);
        holder.nongTime.setText(almanacTimeBean.nongTime);

        // Type 1 shows 吉 with its badge; any other value shows 凶.
        if (almanacTimeBean.type == 1) {
            holder.tvJiXiong.setText("吉");
            holder.tvJiXiong.setBackgroundResource(R.drawable.almanac_jixiong_ji);
        } else {
            holder.tvJiXiong.setText("凶");
            holder.tvJiXiong.setBackgroundResource(R.drawable.almanac_jixiong_xiong);
        }
        holder.tvTime.setText(almanacTimeBean.time);
        holder.tvChong.setText(almanacTimeBean.chongSha);
        holder.tvZhuShen.setText(almanacTimeBean.zhuShen);
        holder.tvYi.setText(almanacTimeBean.yi);
        holder.tvJi.setText(almanacTimeBean.ji);
        //显示底部横线
        if (position == 11) {
            holder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewBottom.setVisibility(View.GONE);
        }
        // Both branches set the same three views, so a recycled row never keeps the previous row's
        // highlight.
        if (index == position) {
            ReadModeUtils.setBackgroundResource(R.drawable.bg_almana_chinese_content, holder.linearLayout);
            ReadModeUtils.setTextColor(R.color.color_e84c3d, holder.nongTime, holder.tvTime, holder.tvChong);
            ReadModeUtils.setBackgroundResource(R.color.color_e84c3d, holder.ivLine);
        } else {
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.ALMANAC_FRAME_BACKGROUND, holder.linearLayout);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, holder.nongTime, holder.tvTime, holder.tvChong);
            ReadModeUtils.setBackgroundResource(WeatherReadModeResource.TEXT_COLOR_dd_8d_32, holder.ivLine);
        }
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, holder.tvZhuShen);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, holder.tvYi, holder.tvJi);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, holder.viewBottom);
        // At MAX the lunar time column is set to 1 em wide instead of 3, so its larger text wraps
        // into a narrow column.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_16(holder.nongTime, holder.tvTime, holder.tvChong, holder.tvYi, holder.tvJi);
                TextSizeUtils.setTextSize_12(holder.tvZhuShen);
                holder.nongTime.setEms(3);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_18(holder.nongTime, holder.tvTime, holder.tvChong, holder.tvYi, holder.tvJi);
                TextSizeUtils.setTextSize_14(holder.tvZhuShen);
                holder.nongTime.setEms(3);
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(holder.nongTime, holder.tvTime, holder.tvChong, holder.tvYi, holder.tvJi);
                TextSizeUtils.setTextSize_16(holder.tvZhuShen);
                holder.nongTime.setEms(1);
                break;
        }
        return convertView;
    }

    /**
     * Holds one row's child views so reused rows skip findViewById.
     */
    public class ViewHolder {
        LinearLayout linearLayout;
        TextView nongTime;
        ImageView ivLine;
        TextView tvJiXiong;
        TextView tvTime;
        TextView tvChong;
        TextView tvZhuShen;
        TextView tvYi;
        TextView tvJi;
        View viewBottom;
    }
}
