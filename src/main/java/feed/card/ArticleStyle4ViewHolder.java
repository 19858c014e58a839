/*
 * Binds one article entity to a text-only news card. Colors come from the channel name and the
 * read mode. The divider is hidden for the first item after the adapter headers. The title falls
 * back to the summary. The bottom line joins the source name, the comment count and, except for
 * top news, a relative publish time.
 */
package feed.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lu.news.R;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.readmode.ReadModeManager;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import app.readmode.ReadModeColors;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import app.stat.AppTypeChecker;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 4 :
 * 资讯（标题+摘要+域名物理分割线）
 */
public class ArticleStyle4ViewHolder extends ChannelHolder {

    /**
     * Keeps the adapter so setData can subtract its header count from the adapter position when
     * deciding whether this row is the first item.
     */
    public ArticleStyle4ViewHolder(ViewGroup parent, AbstractAdapter helper) {
        super(parent, R.layout.item_ucnews_style4);
        this.helper = helper;
        dividerView = findView(R.id.ivLine);
        titleView = findView(R.id.tvTitle);
        subtitleView = findView(R.id.tvBottomDescr);
    }

    @Override
    public void setData(ItemType entity) {
        // Only these two branches set colors; for any other channel name, setData leaves the
        // title, subtitle and divider colors untouched.
        if ("from_table_news".equals(channelName) || AppTypeChecker.isWeatherBanner()) {
            ThemeHelper.setBackgroundColor(ReadModeColors.cardColor, dividerView);
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);
            ThemeHelper.setTextColor(ReadModeTheme.pickerSelectedColor, subtitleView);

            // This runs after the pickerSelectedColor call, so in night mode the gray replaces
            // that subtitle color.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ThemeHelper.setTextColor(R.color.color_808080, subtitleView);
            }
        } else if ("from_table_calendar".equals(channelName)) {
            ThemeHelper.setTextColor(R.color.color_333333, titleView);
            ThemeHelper.setTextColor(R.color.color_999999, subtitleView);
            ThemeHelper.setBackgroundColor(R.color.color_e8e8e8, dividerView);
        }

        // The position is counted from after the headers: with one header, adapter position 1
        // gives 0 and the divider is hidden. INVISIBLE still keeps the line's space in the layout.
        if (helper != null && (getAdapterPosition() - helper.getHeaderCount()) == 0) {
            // 第一个item不显示分隔线
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
        // setData requires an ArticleItemTypeEntity; any other ItemType fails this cast.
        ArticleItemTypeEntity articleItemEntity = (ArticleItemTypeEntity) entity;
        ArticleItem articleItem = articleItemEntity.getArticleItem();

        String title = articleItem.title;
        // An empty or null title shows the summary instead.
        if (TextUtils.isEmpty(title)) {
            title = articleItem.summary;
        }
        titleView.setText(title);

        // Worked example: source "A" with 12 comments gives "A  12" followed by the comment label.
        // With no source and 0 comments the text is empty.
        String bottomText = "";
        if (!TextUtils.isEmpty(articleItem.source_name)) {
            bottomText = articleItem.source_name + "  ";
        }
        if (articleItem.cmt_cnt > 0) {
            bottomText = bottomText + articleItem.cmt_cnt + itemView.getContext().getString(R.string.label_comment);
        }
        subtitleView.setText(bottomText);

        // Top news never gets a time appended and hides the line when there is nothing to show.
        // Other items always show it, even if only the time is present.
        if (articleItemEntity.isTopNews()) {
            if (TextUtils.isEmpty(bottomText)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
            }
        } else {
            bottomText = "  " + NewsUtils.formatRelativeTime(itemView.getContext(),articleItem.publish_time);
            subtitleView.append(bottomText);
            subtitleView.setVisibility(View.VISIBLE);
        }
        // Title text size is applied last, after the text has been set.
        NewsUtils.applyUcTextSize(titleView);
    }
}
