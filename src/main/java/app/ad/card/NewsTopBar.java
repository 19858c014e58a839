/*
 * Base holder for a horizontal bar of tappable link items with an optional change-city row.
 * bindAdList themes the row and hides the whole bar for a null or empty list; otherwise it clears
 * the bar and adds one equally weighted item per entry that passes the filters. Each added item is
 * themed by weatherMode, loads its small image, stores its entity as its tag and triggers
 * onAdShown. A click opens the entity URL in a web screen, then calls onAdClicked; subclasses
 * supply both callbacks.
 */
package app.ad.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.image.ImageLoaderProxy;
import app.news.collect.ChannelHolder;
import app.news.config.WebLauncher;
import app.readmode.ReadModeColors;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

import com.lu.bean.BottomTableAdEntity;
import com.lu.news.R;
import com.lu.textsize.TextSizeManager;

import java.util.Date;
import java.util.List;

public abstract class NewsTopBar extends ChannelHolder {

    public LinearLayout rootLayout;
    public RelativeLayout updateCityLayout;
    public TextView changeCityText;
    /**
     * Read in addAdItem to pick the white weather styling or the read-mode theme; bindAdList's own
     * theming does not look at it.
     */
    public boolean weatherMode;

    public NewsTopBar(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_top);
        rootLayout = (LinearLayout) findView(R.id.ll_root);
        updateCityLayout = (RelativeLayout) findView(R.id.rl_update_city);
        changeCityText = (TextView) findView(R.id.tv_change_city);
    }

    public void setUpdateCityVisible(boolean visible) {
        if (visible) {
            updateCityLayout.setVisibility(View.VISIBLE);
        } else {
            updateCityLayout.setVisibility(View.GONE);
        }
    }

    public void setWeatherMode(boolean weatherMode) {
        this.weatherMode = weatherMode;
    }

    public abstract void onAdShown();

    public abstract void onAdClicked();

    public void bindAdList(List<BottomTableAdEntity> bottomTableAdEntity, boolean hideAdv) {
        // Runs even for an empty list; when weatherMode is set, addAdItem overwrites it for each
        // item added.
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, changeCityText);
        ThemeHelper.applyBackground(ReadModeColors.updateCityBackground, updateCityLayout);
        ThemeHelper.applyDrawable(ReadModeColors.changeCityLocationIcon, changeCityText);
        if (bottomTableAdEntity == null || bottomTableAdEntity.size() <= 0) {
            rootLayout.setVisibility(View.GONE);
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps a recycled holder from piling up items across binds.
        rootLayout.removeAllViews();
        // One timestamp for the whole loop, so every entry is judged against the same moment.
        Date currentTime = new Date();
        for (BottomTableAdEntity entity : bottomTableAdEntity) {
            // Skipped in order: advertiser entries when hideAdv is set, entries missing either
            // date, entries outside the window, and entries whose image has no small URL. An entry
            // with no image entity at all is still added. If every entry is skipped, the bar stays
            // visible with no children.
            if (hideAdv && entity.isAdv()) {
                continue;
            }
            if (entity.getStartShowDate() == null || entity.getEndShowDate() == null) {
                continue;
            }
            // Both bounds are inclusive: an entry whose end date equals currentTime is shown,
            // while one that ended a millisecond earlier is skipped.
            if (currentTime.compareTo(entity.getStartShowDate()) < 0 || currentTime.compareTo(entity.getEndShowDate()) > 0) {
                continue;
            }
            BottomTableAdEntity.ImageEntity imageEntity = entity.getImageEntity();
            if (imageEntity != null && TextUtils.isEmpty(imageEntity.getImgSmall())) {
                continue;
            }
            addAdItem(entity);
        }
    }

    public final void addAdItem(BottomTableAdEntity entity) {
        final Context context = rootLayout.getContext();
        // Inflated without a parent, so the layout params are set by hand. Width 0 with weight 1
        // splits the bar evenly, e.g. three items each take a third.
        View adItem = LayoutInflater.from(context).inflate(R.layout.ad_news_list_top_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        adItem.setLayoutParams(params);

        TextView titleView = (TextView) adItem.findViewById(R.id.tv_ad_title);

        // The change-city row is re-themed with the same values for every item, so the result
        // matches a single pass.
        if (weatherMode) {
            ThemeHelper.applyTextColor(R.color.color_ffffff, titleView, changeCityText);
            ThemeHelper.applyBackground(R.drawable.bg_update_city_weather, updateCityLayout);
            ThemeHelper.applyDrawable(R.drawable.uc_change_city_location_wite, changeCityText);
        } else {
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView, changeCityText);
            ThemeHelper.applyBackground(ReadModeColors.updateCityBackground, updateCityLayout);
            ThemeHelper.applyDrawable(ReadModeColors.changeCityLocationIcon, changeCityText);
        }

        ImageView imageView = (ImageView) adItem.findViewById(R.id.iv_ad);
        titleView.setText(entity.getTitle());
        if (entity.getImageEntity() != null && !TextUtils.isEmpty(entity.getImageEntity().getImgSmall())) {
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                    entity.getImageEntity().getImgSmall(), imageView, R.drawable.uc_local_default_pic, R.drawable.uc_local_default_pic);
        }
        // The entity travels as the view tag so the shared click listener can recover it from the
        // clicked view.
        adItem.setTag(entity);
        setItemClickListener(adItem);

        // Applying font size
        TextSizeManager.applyTextSizeSet2(titleView, changeCityText);

        rootLayout.addView(adItem);
        // Fires once per item added, not once per bind.
        onAdShown();
    }

    public final void setItemClickListener(View adItem) {
        adItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomTableAdEntity taskEntity = (BottomTableAdEntity) v.getTag();
                // Uses the context of the holder's itemView and an empty third argument;
                // onAdClicked runs only after the launch call returns.
                WebLauncher.startWebActivity(NewsTopBar.this.itemView.getContext(),
                        taskEntity.getUrl(), taskEntity.getTitle(), "");
                onAdClicked();

            }
        });
    }
}
