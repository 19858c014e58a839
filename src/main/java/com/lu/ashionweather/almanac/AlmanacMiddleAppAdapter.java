/*
 * Shows recommended apps on the almanac page as equal tiles in a RecyclerView. Each tile is 100dp
 * tall, and its width is the screen width divided by the item count, with at most four tiles per
 * screen width. Binding uses the V2 icon and name when Utils.isUseV2 accepts the V2 URL and those
 * fields are non-empty. A tap either loads a reward video (V2 reward link) or turns the entry into
 * a shared RecommendAppEntity and passes it, with a WebActivityEntity, to ItemOnClickUtils. Tile
 * background follows read mode unless a colour was set.
 */
package com.lu.ashionweather.almanac;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.R;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.bean.WebActivityEntity;
import com.lu.downloadapp.entity.RecommendAppEntity;
import com.lu.ashionweather.bean.apprecommend.AppEntity;
import com.lu.figerflyads.utils.Utils;
import com.lu.imgloader.ImageLoade;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.recommendapp.utils.ItemOnClickUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;

import java.util.List;

public class AlmanacMiddleAppAdapter extends RecyclerView.Adapter<AlmanacMiddleAppAdapter.AlmanacMiddleAppViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<AppEntity> datas;
    /**
     * Tile size in pixels. It is computed by the list constructor and by setData; with the
     * context-only constructor it stays 0 until setData runs. Example: on a 1080px screen, 3 items
     * give 360px each and 6 items give 270px each.
     */
    private int width, height;
    /**
     * One instance is reused for every click. currentRecommendAppEntity points to it after a tap,
     * and getWebActivityEntity reads from it.
     */
    private RecommendAppEntity recommendAppEntity;
    private RecommendAppEntity currentRecommendAppEntity;
    /**
     * -1 means "use the read-mode background". Because -1 is also the int value of opaque white,
     * passing white to setItemBackgroundColor behaves as unset.
     */
    private int itemBackgroundColor = -1;

    public AlmanacMiddleAppAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * datas must not be null, because its size is read immediately.
     */
    public AlmanacMiddleAppAdapter(Context context, List<AppEntity> datas) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.datas = datas;
        // An empty list falls into the else branch and divides by 4, which avoids dividing by
        // zero.
        if (this.datas.size() > 0 && this.datas.size() < 4) {
            width = DeviceUtil.getScreenWidth(mContext) / this.datas.size();
        } else {
            width = DeviceUtil.getScreenWidth(mContext) / 4;
        }
        height = DeviceUtil.dip2px(100);
    }

    public void setData(List<AppEntity> datas) {
        this.datas = datas;
        if (this.datas.size() > 0 && this.datas.size() < 4) {
            width = DeviceUtil.getScreenWidth(mContext) / this.datas.size();
        } else {
            width = DeviceUtil.getScreenWidth(mContext) / 4;
        }
        height = DeviceUtil.dip2px(100);
        // The width is applied in the ViewHolder constructor and again when each holder is bound.
        notifyDataSetChanged();
    }

    @Override
    public AlmanacMiddleAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_almanac_middle_app, parent, false);
        return new AlmanacMiddleAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AlmanacMiddleAppViewHolder holder, int position) {
        final AppEntity appEntity = datas.get(position);

        String iconUrl = appEntity.getIconUrl();
        String name = appEntity.getName(mContext);
        boolean useV2 = Utils.isUseV2(appEntity.getUrlV2());
        if (useV2) {
            if (!TextUtils.isEmpty(appEntity.getIconUrlV2())) {
                iconUrl = appEntity.getIconUrlV2();
            }
            if (!TextUtils.isEmpty(appEntity.getNameV2())) {
                name = appEntity.getNameV2();
            }
        }

        holder.mName.setText(name);
        // Size is applied again on bind because a recycled holder may have been created before
        // setData changed the width.
        ViewGroup.LayoutParams itemLayoutParams = holder.ll_item.getLayoutParams();
        itemLayoutParams.width = width;
        itemLayoutParams.height = height;
        holder.ll_item.setLayoutParams(itemLayoutParams);

        ImageLoade.getInstance().displayImage(iconUrl,
                holder.mIcon, R.drawable.find__adwall_icon_default);

        // An empty callback, handed to ItemOnClickUtils.onClick, so an intercepted download gets
        // no extra handling here.
        ItemOnClickUtils.OnDownLoaderInterceptListener onDownLoaderInterceptListener = new ItemOnClickUtils.OnDownLoaderInterceptListener() {
            @Override
            public void downLoaderIntercept(RecommendAppEntity recommendAppEntity) {

            }
        };

        // Captured so the click records the same name that the tile displays.
        final String finalName = name;
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                ItemOnClickUtils instance = ItemOnClickUtils.obtainInstance();
                // Must be assigned before getWebActivityEntity runs, because that method reads
                // currentRecommendAppEntity.
                currentRecommendAppEntity = appEntity2RecommendEntity(appEntity, finalName);
                boolean useV2 = Utils.isUseV2(appEntity.getUrlV2());
                if (useV2 && Utils.isRewardVideo(appEntity.getUrlV2())) {
                    //加载激励视频
                    String rewardVideoBeiyeId = Utils.getRewardVideoBeiyeId(appEntity.getUrlV2());
                    // This branch casts the context to Activity, so the adapter must have been
                    // built with an Activity for reward links to work.
                    BannerAd.loadToolsRewardAd((Activity) mContext, rewardVideoBeiyeId);
                } else {
                    // Non-V2 items pass an empty deeplink.
                    String deeplink = "";
                    if (useV2) {
                        deeplink = appEntity.getUrlV2();
                    }
                    instance.onClick(mContext, currentRecommendAppEntity, onDownLoaderInterceptListener, getWebActivityEntity(deeplink));
                }
            }
        });

        if (itemBackgroundColor == -1) {
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND, holder.ll_item);
        } else {
            holder.ll_item.setBackgroundColor(itemBackgroundColor);
        }
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, holder.mName);
        TextSizeManager.setTextSize_16_16_18_20(holder.mName);
    }

    /**
     * Overwrites the fields of the shared instance and returns it, so each click replaces the
     * previous data. Null input returns null.
     */
    private RecommendAppEntity appEntity2RecommendEntity(AppEntity appEntity, String appName) {
        if (appEntity == null) {
            return null;
        }

        if (recommendAppEntity == null) {
            recommendAppEntity = new RecommendAppEntity();
        }

        recommendAppEntity.setId(appEntity.getId());
        recommendAppEntity.setName(appName);
        recommendAppEntity.setPackagename(appEntity.getPackagename());
        recommendAppEntity.setApkDownloadUrl(appEntity.getUrl());
        recommendAppEntity.setApkBakDownloadUrl(appEntity.getBackUrl());

        return recommendAppEntity;
    }

    /**
     * Uses the backup download URL when the primary one is empty.
     */
    private WebActivityEntity getWebActivityEntity(String deeplink) {
        String apkDownloadUrl = currentRecommendAppEntity.getApkDownloadUrl();
        if (TextUtils.isEmpty(apkDownloadUrl)) {
            apkDownloadUrl = currentRecommendAppEntity.getApkBakDownloadUrl();
        }

        WebActivityEntity webActivityEntity = new WebActivityEntity(apkDownloadUrl,
                currentRecommendAppEntity.getName(), 0, 0, false, "", "", 0, AppConstant.Constant.WX_App_key_Id
        );

        webActivityEntity.setTitleColor(mContext.getResources().getColor(R.color.color_ffffff));
        webActivityEntity.setBackBtnResId(R.drawable.pic_btn_back);
        webActivityEntity.setHideAd(false);
        webActivityEntity.setShowClose(true);
        webActivityEntity.setDeeplink(deeplink);
        return webActivityEntity;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero items.
        return datas == null ? 0 : datas.size();
    }

    class AlmanacMiddleAppViewHolder extends RecyclerView.ViewHolder {

        TextView mName;
        ImageView mIcon;
        LinearLayout ll_item;

        /**
         * The holder reads the adapter's width and height when it is created. The cast requires
         * ll_item to sit inside a LinearLayout in item_almanac_middle_app.
         */
        AlmanacMiddleAppViewHolder(View view) {
            super(view);
            ll_item = view.findViewById(R.id.ll_item);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_item.getLayoutParams();
            // width and height are read when the holder is created and again on bind.
            layoutParams.width = width;
            layoutParams.height = height;
            ll_item.setLayoutParams(layoutParams);
            mIcon = view.findViewById(R.id.iv_ad_gridview_item_icon);
            mName = view.findViewById(R.id.iv_ad_gridview_item_desc);
        }
    }

    /**
     * Triggers a full rebind so every visible tile picks up the new colour.
     */
    public void setItemBackgroundColor(int color) {
        this.itemBackgroundColor = color;
        notifyDataSetChanged();
    }
}
