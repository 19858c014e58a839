/*
 * Abstract header holder that lays out a row of top entries from a BottomTableAdEntity list. Each
 * entry becomes one equal-width, clickable cell, and a tap opens the entry's URL in a web page.
 * The holder also styles a "change city" bar. Subclasses call setShowDates with the data and
 * supply the showUmCount and clickUmCount reporting hooks. setIsShowWhiteTitle must be called
 * before setShowDates, because each new cell reads isShowWhite when it is added.
 * setIsShowUpdateCity only toggles the city bar.
 */
package com.lu.news.ads.adapter.ucnewsitem;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.bean.BottomTableAdEntity;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.utils.StartWebActivityHelp;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;

import java.util.Date;
import java.util.List;

public abstract class BaseAdUcNewsTopAd extends BaseVHStyle {
    /**
     * 顶部底
     */
    protected LinearLayout rootLayout;
    /**
     * Bar holding changeCity; its background is restyled by setShowDates and again by every added
     * cell.
     */
    private RelativeLayout rlUpdateCity;
    /**
     * 是否展示白色
     */
    private boolean isShowWhite;

    private TextView changeCity;

    public BaseAdUcNewsTopAd(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_top);
        rootLayout = (LinearLayout) findView(R.id.ll_root);
        rlUpdateCity = (RelativeLayout) findView(R.id.rl_update_city);
        changeCity = (TextView) findView(R.id.tv_change_city);
    }

    /**
     * 是否展示更新城市
     */
    public void setIsShowUpdateCity(boolean isShow) {
        if (isShow) {
            rlUpdateCity.setVisibility(View.VISIBLE);
        } else {
            rlUpdateCity.setVisibility(View.GONE);
        }
    }


    /**
     * Only affects cells added afterwards; existing cells keep their colors until setShowDates
     * runs again.
     */
    public void setIsShowWhiteTitle(boolean isShowWhiteTitle) {
        this.isShowWhite = isShowWhiteTitle;
    }


    /**
     * 添加处于展示时间范围内的顶部条目
     */
    protected void setShowDates(List<BottomTableAdEntity> dataList, boolean isOnly) {

        // Read-mode styling is applied first; when at least one cell is added, addView restyles
        // the same bar, so the white variant wins if isShowWhite is set.
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, changeCity);
        ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.CHANGE_CITY_BG, rlUpdateCity);
        ReadModeUtils.setDrawableLeft(NewsLibReadModeResource.CHANGE_CITY_ICON, changeCity);

        // Old cells are removed only when new data arrives; a null or empty list just hides the
        // layout with its old children still inside.
        if (dataList != null && dataList.size() > 0) {
            rootLayout.removeAllViews();
            rootLayout.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.GONE);
            return;
        }

        // One timestamp for the whole loop, so every entry is checked against the same moment.
        Date now = new Date();

        for (BottomTableAdEntity data : dataList) {

            // 只显示非广告数据时跳过广告
            if (isOnly && data.isAdv()) {
                continue;
            }

            // Entries missing either date never show.
            if (data.getStartShowDate() == null || data.getEndShowDate() == null) {
                continue;
            }

            // 在指定时间范围内显示
            if ((now.compareTo(data.getStartShowDate()) >= 0)
                    && (now.compareTo(data.getEndShowDate()) <= 0)) {
                BottomTableAdEntity.ImageEntity imageEntity = data.getImageEntity();
                // An entry whose image entity has an empty small-image URL is dropped, but an
                // entry with no image entity at all is still added as a text-only cell.
                if (imageEntity != null && TextUtils.isEmpty(imageEntity.getImgSmall())) {
                    continue;
                }
                addView(data);
            }
        }
    }

    /**
     * 添加view
     */
    private void addView(final BottomTableAdEntity data) {
        // Inflated without a parent, so the layout params have to be set by hand below.
        View view = LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.ad_news_list_top_item, null);

        // Zero width with weight 1 splits the row evenly, e.g. three cells each take a third of
        // the width.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);

        TextView tvTitleAd = (TextView) view.findViewById(R.id.tv_ad_title);
        // Runs for every cell, restyling this cell's title and also the shared city bar and its
        // text.
        if (isShowWhite) {
            ReadModeUtils.setTextColor(R.color.color_ffffff, tvTitleAd, changeCity);
            ReadModeUtils.setBackgroundResource(R.drawable.bg_update_city_weather, rlUpdateCity);
            ReadModeUtils.setDrawableLeft(R.drawable.uc_change_city_location_wite, changeCity);
        } else {
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitleAd, changeCity);
            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.CHANGE_CITY_BG, rlUpdateCity);
            ReadModeUtils.setDrawableLeft(NewsLibReadModeResource.CHANGE_CITY_ICON, changeCity);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_ad);
        tvTitleAd.setText(data.getTitle());
        if (data.getImageEntity() != null && !TextUtils.isEmpty(data.getImageEntity().getImgSmall())) {
            LoadeImageProxy.obtain().loadImageCenterCrop(data.getImageEntity().getImgSmall(), imageView, R.drawable.uc_local_default_pic, R.drawable.uc_local_default_pic);
        }
        // The click listener reads the entity back from this tag instead of capturing it.
        view.setTag(data);

        initListener(view);
        TextSizeManager.setTextSize_14_14_16_18(tvTitleAd, changeCity);

        rootLayout.addView(view);

        // Called once per added cell, so three visible entries report three impressions per
        // setShowDates call.
        showUmCount();
    }


    /**
     * 设置点击事件
     */
    private void initListener(final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomTableAdEntity data = (BottomTableAdEntity) v.getTag();

                // Opens the entry URL with its title, then reports the click through the subclass
                // hook.
                StartWebActivityHelp.startWebActivity(itemView.getContext(), data.getUrl(), data.getTitle(), "");
                clickUmCount();
            }
        });
    }

    protected abstract void clickUmCount();

    protected abstract void showUmCount();
}
