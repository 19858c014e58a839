/*
 * Shows a day's historical events in a list where some entries are ad slots; each entry's data
 * type picks the row kind. setData replaces the whole list and redraws it. Event rows show the
 * title and year, and clicks go to the ItemClickListener. Ad rows get a per-event InsertAdBean
 * from adMap, so an ad's closed state and reforce bean stay with that event while holders are
 * recycled. Row height, text size and divider margin are fixed when each holder is created, from
 * the global text-size setting.
 */
package com.lu.ashionweather.activity.todayhistory.adapter;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.todayhistory.viewModel.HistoryEvent;
import com.lu.ashionweather.activity.todayhistory.viewModel.InsertAdBean;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.audio.amListen.adapter.ItemClickListener;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.ControlDisplay;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ItemClickListener<HistoryEvent> listener;
    private final List<HistoryEvent> dataList = new ArrayList<>();
    /**
     * Keyed by the event object itself. Entries are only ever added, never removed, not even by
     * setData.
     */
    private HashMap<HistoryEvent, InsertAdBean> adMap = Maps.newHashMapWithExpectedSize(2);
    private Activity activity;

    public HistoryRecyclerAdapter(Activity activity) {
        this.activity = activity;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 is the ad row; every other value, including unknown ones, gets the event-row
        // layout.
        if (viewType == 2) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_24_forcast, parent, false);
            return new AdViewHolder(inflate, activity);
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item_history_today, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the same view
        // type.
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).loadCenterAd(getInsertAdBean(dataList.get(position)));
        } else if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(dataList.get(position));
        }
    }

    /**
     * Creates the bean lazily on the first bind and reuses it afterwards. The same event therefore
     * always gets the same bean, so a close made on one holder still holds when another holder
     * binds that event.
     */
    private InsertAdBean getInsertAdBean(HistoryEvent historyEvent){
        InsertAdBean insertAdBean = adMap.get(historyEvent);
        if (insertAdBean == null){
            insertAdBean = new InsertAdBean();
            adMap.put(historyEvent, insertAdBean);
        }
        return insertAdBean;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).getDataType();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown. The argument must not be null, because addAll would throw.
     */
    public void setData(List<HistoryEvent> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<HistoryEvent> listener) {
        this.listener = listener;
    }


    class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * Built on the first successful bind and reused by later binds of this holder, even when
         * the holder serves a different event.
         */
        private NativeAdsInfo nativeAdsInfo;
        private AdParameter adParameter;
        private RelativeLayout adRlItem;
        private Activity activity;
        private GestureDetector gestureDetector;

        public AdViewHolder(@NonNull View itemView, Activity activity) {
            super(itemView);
            this.activity = activity;
            adRlItem = itemView.findViewById(R.id.ad_rl_itemAd24);
        }

        public void loadCenterAd(InsertAdBean insertAdBean) {
            // Stops when the event's ad was closed, or when either global switch says ads are
            // hidden. In that case only an already built ad view is hidden.
            if (insertAdBean.isClickClose() || AdHideUtils.getInstance().isHideAllNativeAd() || ControlDisplay.getInstance().isPartClick()) {
                if (nativeAdsInfo != null) {
                    nativeAdsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                }
                return;
            }
            adRlItem.setBackgroundResource(R.color.color_000000_00);
            if (activity != null) {
                BannerAd bannerAd = new BannerAd();
                if (nativeAdsInfo == null) {
                    nativeAdsInfo = NativeAdsInfoUtils.getTwentyFourSmallPicInfo(activity, "首页新闻广告位模块");
                }
                GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        //如果双击事件未被消费则返回单击事件
                        return super.onSingleTapConfirmed(e);
                    }
                };
                // A new listener and detector are made on every bind, and each replaces the one
                // from the previous bind.
                gestureDetector = new GestureDetector(adRlItem.getContext(), gestureListener);

                nativeAdsInfo.getDelteView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The event's bean is marked closed on the first touch of the delete view,
                        // before the detector looks at the gesture. The next bind of this event
                        // then hides the ad.
                        insertAdBean.setClickClose(true);
                        return gestureDetector.onTouchEvent(event);
                    }
                });

                if (adParameter == null) {
                    adParameter = AdParameterUtils.getTodayHistoryAdParameter(Utils.getShareAppName());
                }
                if (insertAdBean.getReforceAdBean() == null){
                    insertAdBean.setReforceAdBean(new ReforceAdBean());
                }
                // adParameter is shared by every event this holder serves. Its reforceAdBean is
                // therefore overwritten on each bind, so the state follows the event and not the
                // holder.
                adParameter.reforceAdBean = insertAdBean.getReforceAdBean();
                bannerAd.load(activity, nativeAdsInfo, adParameter, adRlItem, true, "设置中心头条广告位模块");
                // Uses the same mapping as the event rows: SMALL and MIDDLE both give 16.
                switch (TextSizeManager.textSizeType) {
                    case MIDDLE:
                    case SMALL:
                        TextSizeUtils.setTextSize_16(nativeAdsInfo.getDescriptionView());
                        break;
                    case LARGE:
                        TextSizeUtils.setTextSize_18(nativeAdsInfo.getDescriptionView());
                        break;
                    case MAX:
                        TextSizeUtils.setTextSize_20(nativeAdsInfo.getDescriptionView());
                        break;
                    default:
                        break;
                }
            } else {
                // With no activity no ad is loaded, and the whole ad container is hidden.
                adRlItem.setVisibility(View.GONE);
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final TextView year;
        private final TextView tvBc;
        private final View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_time_itemHistory);
            year = itemView.findViewById(R.id.year);
            tvBc = itemView.findViewById(R.id.tv_bc);
            line = itemView.findViewById(R.id.line);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) return;
                    if (listener != null) {
                        // The position is read when the click happens, not when the row was bound.
                        // It is NO_POSITION while the row is being removed or layout is pending,
                        // and then the click is ignored.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        listener.onItemClick(dataList.get(position), position);
                    }
                }
            });
            // These params are not null, because the row was inflated against its parent. Row
            // heights are 77, 83 and 95 dp; the divider's left margin is 26+42=68, 32+42=74 and
            // 38+42=80 dp.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            ConstraintLayout.LayoutParams lineLayoutParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                case SMALL:
                    layoutParams.height = DeviceUtil.dip2px(77);
                    TextSizeUtils.setTextSize_16(year, textView, tvBc);
                    lineLayoutParams.leftMargin = DeviceUtil.dip2px(26 + 42);
                    break;
                case LARGE:
                    layoutParams.height = DeviceUtil.dip2px(83);
                    TextSizeUtils.setTextSize_18(year, textView, tvBc);
                    lineLayoutParams.leftMargin = DeviceUtil.dip2px(32 + 42);
                    break;
                case MAX:
                    layoutParams.height = DeviceUtil.dip2px(95);
                    TextSizeUtils.setTextSize_20(year, textView, tvBc);
                    lineLayoutParams.leftMargin = DeviceUtil.dip2px(38 + 42);
                    break;
                default:
                    break;
            }
            itemView.setLayoutParams(layoutParams);
        }

        public void bind(HistoryEvent historyEvent) {
            textView.setText(historyEvent.getTitle());
            // For example, "-221" splits into "" and "221", so the row shows 221年 with the BC
            // label visible. A time of just "-" splits into an empty array, so the year keeps
            // whatever text this recycled holder showed before.
            if (historyEvent.getTime().startsWith("-")) {//公元前
                tvBc.setVisibility(View.VISIBLE);
                String[] strings = historyEvent.getTime().split("-");
                if (strings.length > 1) {
                    year.setText(strings[1] + "年");
                }
            } else {//公元后
                tvBc.setVisibility(View.GONE);
                year.setText(historyEvent.getTime() + "年");
            }
            // Stripes alternate by adapter position, with position 0 getting the first drawable.
            // Ad rows are counted too, so an ad between two events shifts the pattern.
            if (getAdapterPosition() % 2 == 0) {
                itemView.setBackgroundResource(R.drawable.bg_rectangle_14ffffff_corner_8dp);
            } else {
                itemView.setBackgroundResource(R.drawable.bg_rectangle_corner_8dp_1a000000);
            }
        }
    }
}
