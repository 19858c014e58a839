/*
 * Binds one article to the type-2 card, with a small image on the left and text on the right.
 * setData resets the frame overlay, applies colors and a placeholder based on the channel and the
 * read mode, and hides the divider on the first data row. It then builds the subtitle from the
 * source, the comment count and, except for top news, the relative time. Last, it loads the first
 * thumbnail and sizes the title text.
 */
package feed.card;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.readmode.ReadModeManager;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

import app.image.ImageLoaderProxy;
import app.readmode.ReadModeColors;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.view.practicalRecyclerview.ItemType;
import app.stat.AppTypeChecker;

/**
 * 类型2 左图右文
 */
public class LeftImageViewHolder extends ChannelHolder {

    public ImageView leftImage;
    public ImageView frameImage;
    /**
     * This layout's title is held in titleTextView, and all title text, color and size calls target
     * it.
     */
    public TextView titleTextView;
    /**
     * Used as the loading, error and no-thumbnail image. The themed branches switch it to the
     * small weather variant, and that switch remains for this holder's later binds.
     */
    public int defaultImage = R.drawable.loading_uc_news_small_default;   //默认图片

    public LeftImageViewHolder(final ViewGroup parent, final AbstractAdapter helper) {
        this(parent, helper, false);
    }

    public LeftImageViewHolder(
            final ViewGroup parent, AbstractAdapter helper, boolean smartRepair) {
        super(parent, R.layout.item_ucnews_style2);
        this.helper = helper;
        dividerView = findView(R.id.ivLine);
        titleTextView = findView(R.id.tvTitle);
        leftImage = findView(R.id.ivLeft);
        subtitleView = findView(R.id.tvBottomDescr);
        frameImage = findView(R.id.ivFrame);
    }

    @Override
    public void setData(final ItemType holderData) {
        // Reset before theming because holders are recycled. Without this, a frame shown for a
        // previous item could remain.
        frameImage.setVisibility(View.GONE);
        //换色
        if ("from_table_news".equals(channelName) || AppTypeChecker.isWeatherBanner()) {
            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                frameImage.setVisibility(View.VISIBLE);
            }
            ThemeHelper.setBackgroundColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleTextView);
            ThemeHelper.setTextColor(ReadModeTheme.pickerSelectedColor, subtitleView);
            // Runs after the theme color so that night mode ends up with the grey subtitle.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ThemeHelper.setTextColor(R.color.color_808080, subtitleView);
            }
            defaultImage = R.drawable.loading_uc_news_small_default_weather_news;
        } else if ("from_table_calendar".equals(channelName)) {
            ThemeHelper.setTextColor(R.color.color_333333, titleTextView);
            ThemeHelper.setTextColor(R.color.color_999999, subtitleView);
            ThemeHelper.setBackgroundColor(R.color.color_e8e8e8, dividerView);
            defaultImage = R.drawable.loading_uc_news_small_default_weather_news;
            frameImage.setVisibility(View.VISIBLE);
        }

        // Data index is the adapter position minus the header count. Only data row 0 gets an
        // invisible divider, which still keeps its space.
        if (helper != null && getAdapterPosition() - helper.getHeaderCount() == 0) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        final ArticleItemTypeEntity data = (ArticleItemTypeEntity) holderData;
        final ArticleItem articleItem = data.getArticleItem();
        titleTextView.setText(articleItem.title);
        // Example: source "Sky" with cmt_cnt 3 gives "Sky  3" followed by the comment label. With
        // no source and a count of 0, the text is empty.
        String subtitleText = "";
        if (!TextUtils.isEmpty(articleItem.source_name)) {
            subtitleText += articleItem.source_name + "  ";
        }
        if (articleItem.cmt_cnt > 0) {
            subtitleText += articleItem.cmt_cnt
                    + itemView.getContext().getString(R.string.label_comment);
        }
        subtitleView.setText(subtitleText);
        // Top news gets no time. Its subtitle is hidden when the text is empty and shown
        // otherwise.
        if (data.isTopNews()) { //置顶不显示时间
            if (TextUtils.isEmpty(subtitleText)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
            }
        } else {
            subtitleView.append("  " + NewsUtils.formatRelativeTime(
                itemView.getContext(), articleItem.publish_time));
            subtitleView.setVisibility(View.VISIBLE);
        }
        final List<Thumbnail> thumbnails = articleItem.thumbnails;
        // A null or empty thumbnail list shows the placeholder. Otherwise only the first thumbnail
        // is loaded, with the placeholder used while loading and on error.
        if (thumbnails == null || thumbnails.isEmpty()) {
            leftImage.setImageResource(defaultImage);
        } else {
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                thumbnails.get(0).getUrl(), leftImage, defaultImage, defaultImage);
        }
        NewsUtils.applyUcTextSize(titleTextView);
    }
}
