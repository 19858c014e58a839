/*
 * Binds one article to the type-27 centered-image card: a title, a line with source, comment count
 * and time, and the first thumbnail. Colors depend on channelName, the weather-banner check and
 * the night read mode, and the divider is hidden on the first data row after the headers. This
 * card has no frame overlay and no top-news handling, so every item gets the relative time
 * appended.
 */
package feed.card;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * 类型27 居中图
 */
public class CenterImageViewHolder extends ChannelHolder {

    public ImageView centerImage;

    public CenterImageViewHolder(final ViewGroup parent, AbstractAdapter helper) {
        super(parent, R.layout.item_ucnews_style27);
        this.helper = helper;
        dividerView = findView(R.id.ivLine);
        titleView = findView(R.id.tvTitle);
        centerImage = findView(R.id.ivCenter);
        subtitleView = findView(R.id.tvBottomDescr);
    }

    @Override
    public void setData(final ItemType holderData) {
        // Only the news or weather-banner path and the calendar channel set colors. For other
        // channels the views keep whatever colors they already have.
        if ("from_table_news".equals(channelName) || AppTypeChecker.isWeatherBanner()) {
            //换色
            ThemeHelper.setBackgroundColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);
            ThemeHelper.setTextColor(ReadModeTheme.pickerSelectedColor, subtitleView);
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ThemeHelper.setTextColor(R.color.color_808080, subtitleView);
            }
        } else if ("from_table_calendar".equals(channelName)) {

            ThemeHelper.setTextColor(R.color.color_333333, titleView);
            ThemeHelper.setTextColor(R.color.color_999999, subtitleView);
            ThemeHelper.setBackgroundColor(R.color.color_e8e8e8, dividerView);
        }
        // Position minus header count is the data index. The first data row gets an invisible
        // divider that still keeps its space.
        if (helper != null && getAdapterPosition() - helper.getHeaderCount() == 0) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        final ArticleItemTypeEntity data = (ArticleItemTypeEntity) holderData;
        final ArticleItem articleItem = data.getArticleItem();
        titleView.setText(articleItem.title);
        String bottomText = "";
        if (!TextUtils.isEmpty(articleItem.source_name)) {
            bottomText += articleItem.source_name + "  ";
        }
        if (articleItem.cmt_cnt > 0) {
            bottomText += articleItem.cmt_cnt
                    + itemView.getContext().getResources().getString(R.string.label_comment);
        }
        subtitleView.setText(bottomText);
        // The time is appended even when the source and comment text is empty, so in that case the
        // line starts with two spaces.
        subtitleView.append(
            "  " + NewsUtils.formatRelativeTime(itemView.getContext(), articleItem.publish_time));
        final List<Thumbnail> thumbnails = articleItem.thumbnails;
        if (thumbnails != null && !thumbnails.isEmpty()) {
            // The video placeholder is shown while loading or on failure. An item with no
            // thumbnail at all gets the big news placeholder instead.
            ImageLoaderProxy.getInstance().displayCenterCropWithPlaceholder(
                thumbnails.get(0).getUrl(), centerImage, R.drawable.loading_video_default,
                R.drawable.loading_video_default);
        } else {
            centerImage.setImageResource(R.drawable.loading_uc_news_big_default);
        }
        NewsUtils.applyUcTextSize(titleView);
    }
}
