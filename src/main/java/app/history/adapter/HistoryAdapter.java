/*
 * Feeds a RecyclerView with history events mixed with inline native ad rows, picking each row's
 * layout from the item's view type. setItems replaces the whole list. onCreateViewHolder builds
 * either an ad holder or an event holder, and onBindViewHolder hands the holder either the event
 * or that event's ad state. Ad state lives in a map keyed by the event object, so a closed ad
 * stays closed when its row is rebound. Event rows take their height, margins and text size from
 * the density and screen width held when the holder is created, scaled by the current text-size
 * setting.
 */
package app.history.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.todayhistory.viewModel.InsertAdBean;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.helper.AdDisplayHelper;
import app.audio.listen.adapter.ItemClickListener;
import app.history.model.HistoryEvent;
import app.util.DeviceUtils;
import app.util.MapUtils;
import com.lu.ashionweather.utils.WeatherUtils;
import ads.control.AdPositionFactory;
import ads.control.ModuleDisplayControl;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import com.lu.textsize.TextSizeUtils;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to every ad holder; if it is null, an ad row shows no ad and its container is hidden.
     */
    public Activity activity;
    /**
     * Density and screenWidth feed every scaled size; updateScale changes them for holders created
     * later and for later ad binds, while existing event holders keep the sizes they were built
     * with.
     */
    public float density;
    public int screenWidth;
    public ItemClickListener<HistoryEvent> listener;
    /**
     * Final list whose contents setItems replaces; click handling reads it by adapter position, so
     * it must match what the RecyclerView was last notified of.
     */
    public final List<HistoryEvent> items = new ArrayList<>();
    /**
     * HistoryEvent does not override equals or hashCode, so keys match by identity: the ad state
     * is found again only while the same event instance stays in the list.
     */
    public HashMap<HistoryEvent, InsertAdBean> insertAdBeans = MapUtils.createHashMap(2);

    public HistoryAdapter(Activity activity, float density, int screenWidth) {
        this.activity= activity;
        this.density = density;
        this.screenWidth=screenWidth;
    }

    /**
     * Lazily creates and stores one InsertAdBean per event, so repeated binds of one event share
     * its close flag and its reforce bean.
     */
    public final InsertAdBean getInsertAdBean(HistoryEvent tag) {
        InsertAdBean bean = insertAdBeans.get(tag);
        if(bean == null) {
            bean = new InsertAdBean();
            insertAdBeans.put(tag, bean);
        }
        return bean;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<HistoryEvent> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener<HistoryEvent> listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // VIEW_TYPE_AD selects the ad layout in onCreateViewHolder, and any other value selects
        // the event layout.
        return items.get(position).getViewType();
    }

    /**
     * Does not notify the adapter; bound rows keep their sizes until new holders are created or
     * ads are bound again.
     */
    public void updateScale(float scale, int screenWidth) {
        this.density=scale;
        this.screenWidth=screenWidth;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, so each holder only ever
        // receives the data kind it was built for.
        if(holder instanceof AdViewHolder){
            AdViewHolder adViewHolder= (AdViewHolder) holder;
            InsertAdBean insertAdBean=getInsertAdBean(items.get(position));
            adViewHolder.bind(insertAdBean);
        }else if(holder instanceof EventViewHolder){
            EventViewHolder eventViewHolder= (EventViewHolder) holder;
            eventViewHolder.bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType== HistoryEvent.VIEW_TYPE_AD){
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_ad,parent,false);
            return new AdViewHolder(view,activity);
        }else{
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_event,parent,false);
            return new EventViewHolder(view, density, screenWidth);
        }
    }

    /**
     * Keeps adsInfo and adParameter after the first bind and reuses them when the holder is
     * recycled for another ad row.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public Activity activity;
        public AdViewHolder(View view,Activity activity) {
            super(view);
            this.activity=activity;
            container = view.findViewById(R.id.ad);
        }

        public RelativeLayout container;
        // 以下是广告有关的代码
        public AdParameter adParameter;
        public NativeAdsInfo adsInfo;
        public GestureDetector gestureDetector;
        public void bind(InsertAdBean bean) {
            // A suppressed ad only hides an already built ad view; the container itself is left as
            // it is.
            if (bean.isClickClose() || VpnAdState.getInstance().shouldBlockAds() || ModuleDisplayControl.getInstance().isPartClickOn()) {
                // 用户点击了关闭广告事件 或者 不允许显示广告 直接返回
                if (adsInfo != null) {
                    adsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                }
                return;
            }
            container.setBackgroundResource(R.color.clear);
            if (activity != null) {
                AdDisplayHelper adDisplayHelper = new AdDisplayHelper();
                // Built once per holder, so later binds reuse the same ad view and close button.
                if (adsInfo == null) {
                    adsInfo = NativeAdsFactory.createCommonSmallPicAd(activity, "首页新闻广告位模块");
                }
                // 关闭按钮
                GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        bean.setClickClose(true);
                        if (adsInfo != null) {
                            adsInfo.getRootViewRelativeLayout().setVisibility(View.GONE);
                        }
                        return true;
                    }
                };
                // A new detector replaces the previous one on each bind, so a tap closes the ad
                // for the bean bound most recently. onDown returning true lets the detector
                // receive the rest of the gesture, which it needs before it can confirm a single
                // tap.
                gestureDetector = new GestureDetector(container.getContext(), gestureListener);
                adsInfo.getDelteView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // A confirmed single tap sets the flag and hides the ad.
                        return gestureDetector.onTouchEvent(motionEvent);
                    }
                });

                if (adParameter == null) {
                    adParameter = AdPositionFactory.createTodayInHistoryAd(WeatherUtils.getAppName());
                }
                // The reforce bean is stored on the per-event InsertAdBean, so it survives
                // rebinds; it is attached to the shared adParameter just before each show.
                if(bean.getReforceAdBean()==null){
                    bean.setReforceAdBean(new ReforceAdBean());
                }
                adParameter.reforceAdBean = bean.getReforceAdBean();
                adDisplayHelper.showNativeAdSimple(activity, adsInfo, adParameter, container, true, "设置中心头条广告位模块");
                // The description text is 16, 18 or 20 scaled dp for SMALL/MIDDLE, LARGE and MAX;
                // any other setting leaves the text size unchanged.
                switch (TextSizeManager.textSizeType) {
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(density,screenWidth, 16), adsInfo.getDescriptionView());
                        break;
                    case LARGE:
                        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(density,screenWidth, 18), adsInfo.getDescriptionView());
                        break;
                    case MAX:
                        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(density,screenWidth, 20), adsInfo.getDescriptionView());
                        break;
                }
            } else {
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizing is applied once in the constructor from the scale and width passed in, so bind only
     * sets text and background.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView dateView;
        public final TextView tagView;
        public final View divider;
        public EventViewHolder(View itemView, float scale, int screenWidth) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title_view);
            dateView = itemView.findViewById(R.id.date_view);
            tagView = itemView.findViewById(R.id.tag_view);
            divider=itemView.findViewById(R.id.divider);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click is dropped when FastClickUtil reports a rapid repeat, when no
                    // listener is set, or when the holder has no adapter position (NO_POSITION
                    // while the list is changing).
                    if(FastClickUtil.isFastDoubleClick()){
                        return;
                    }
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        HistoryEvent event = items.get(position);
                        listener.onItemClick(event, position);
                    }
                }
            });
            // The item view was inflated with its parent, so it already carries RecyclerView
            // layout params; the divider must sit directly inside a ConstraintLayout for the
            // second cast to hold.
            RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) itemView.getLayoutParams();
            ConstraintLayout.LayoutParams layoutParams= (ConstraintLayout.LayoutParams) divider.getLayoutParams();
            // Row height, text size and divider inset grow together: SMALL/MIDDLE give 77, 16, 68;
            // LARGE gives 83, 18, 74; MAX gives 95, 20, 80, all passed through the scale and width
            // helpers.
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    params.height=DeviceUtils.getCachedScaledPx(scale,screenWidth,77f);
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale,screenWidth,16),dateView,titleView,tagView);
                    layoutParams.leftMargin=DeviceUtils.getCachedScaledPx(scale,screenWidth,68f);
                    break;
                case LARGE:
                    params.height=DeviceUtils.getCachedScaledPx(scale,screenWidth,83f);
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale,screenWidth,18),dateView,titleView,tagView);
                    layoutParams.leftMargin=DeviceUtils.getCachedScaledPx(scale,screenWidth,74f);
                    break;
                case MAX:
                    params.height=DeviceUtils.getCachedScaledPx(scale,screenWidth,95f);
                    TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale,screenWidth,20),dateView,titleView,tagView);
                    layoutParams.leftMargin=DeviceUtils.getCachedScaledPx(scale,screenWidth,80f);
                    break;
            }
            // The vertical margins and right padding are the same scaled 4 and 8 for every text
            // size.
            params.topMargin=DeviceUtils.getCachedScaledPx(scale,screenWidth,4f);
            params.bottomMargin=DeviceUtils.getCachedScaledPx(scale,screenWidth,4f);
            itemView.setPadding(0,0,DeviceUtils.getCachedScaledPx(scale,screenWidth,8f),0);
            itemView.setLayoutParams(params);
        }

        public void bind(HistoryEvent event) {
            titleView.setText(event.getTitle());
            // A leading minus marks a BC year: "-500" splits into "", "500", so the row shows
            // "500年" with the tag visible. A bare "-" splits into nothing, and the date text is
            // then left as it was.
            if (event.getHappenTime().startsWith("-")) {
                tagView.setVisibility(View.VISIBLE);
                String[] temp = event.getHappenTime().split("-");
                if (temp.length > 1) {
                    dateView.setText(temp[1] + "年");
                }
            } else {
                tagView.setVisibility(View.GONE);
                dateView.setText(event.getHappenTime() + "年");
            }
            int position = getAdapterPosition();
            // Rows alternate backgrounds by adapter position: even positions use bg_1 and odd
            // positions use bg_2.
            if(position%2==0){
                itemView.setBackgroundResource(R.drawable.history_item_bg_1);
            }else{
                itemView.setBackgroundResource(R.drawable.history_item_bg_2);
            }
        }
    }

}
