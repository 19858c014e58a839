/*
 * Binds one news article to a video-card row. It colors the divider, title and bottom line by the
 * entry point in fromTag and the read mode, then fills in the title, the source with a formatted
 * publish time, and the first video's duration and poster. The constructor looks up the views
 * once. setData runs on every bind and clears the duration and image before filling them, so a
 * reused row never keeps the previous article's video.
 */
package com.lu.news.ads.adapter.ucnewsitem;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.base.BaseApplication;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.view.practicalRecyclerview.ItemType;
import com.uc.application.infoflow.model.bean.dataitem.Poster;
import com.uc.application.infoflow.model.bean.dataitem.Video;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

public class BaiDuNewsVideoVHStyle extends BaseVHStyle {

    /**
     * Filled only from the first video of the article; cleared to empty text on every bind.
     */
    private TextView tvPlayDuration;
    /**
     * Shows the video poster, or the default video drawable when the article has no video or no
     * poster.
     */
    private ImageView ivCenter;

    public BaiDuNewsVideoVHStyle(ViewGroup parent) {
        super(parent, R.layout.item_ucnews_style27);

        ivLine = (ImageView) findView(R.id.ivLine);
        tvTitle = (TextView) findView(R.id.tvTitle);
        tvPlayDuration = (TextView) findView(R.id.tvPlayDuration);
        tvBottomDescr = (TextView) findView(R.id.tvBottomDescr);
        ivCenter = (ImageView) findView(R.id.ivCenter);
    }

    @Override
    public void setData(ItemType itemType) {

        // Only the news tab (or the weather banner) and the calendar tab restyle the row; any
        // other fromTag keeps whatever colors the views already have.
        if ("from_table_news".equals(fromTag) || ApplicationUtils.isWeatherBanner()) {
            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvBottomDescr);
            // Must come after the line above: in night mode it overrides the 99 read-mode color on
            // the bottom line with a fixed grey.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ReadModeUtils.setTextColor(R.color.color_808080, tvBottomDescr);
            }
        } else if ("from_table_calendar".equals(fromTag)) {
            // The calendar tab uses fixed colors that do not follow the read mode.
            ReadModeUtils.setTextColor(R.color.color_333333, tvTitle);
            ReadModeUtils.setTextColor(R.color.color_999999, tvBottomDescr);
            ReadModeUtils.setBackgroundResource(R.color.color_e8e8e8, ivLine);
        }
        // Items of any other type get only the color styling above and keep their old text and
        // image.
        if (itemType instanceof ArticleItemTypeEntity) {
            ArticleItemTypeEntity news = (ArticleItemTypeEntity) itemType;
            ArticleItem article = news.getArticleItem();
            if (article != null) {
                tvTitle.setText(article.title);
                // Long titles are cut to two lines and end with an ellipsis.
                tvTitle.setMaxLines(2);
                tvTitle.setEllipsize(TextUtils.TruncateAt.END);
                tvBottomDescr.setText(article.source_name);
                // append runs after setText, so the line reads as the source name, two spaces,
                // then the formatted publish time.
                tvBottomDescr.append("  "
                        + Utils.changeTimeFormatShow(BaseApplication.getContext(), article.publish_time));

                Utils.setTextSize(tvTitle);

                // Only the first video is used; a null or empty list leaves the duration empty and
                // the default image shown.
                tvPlayDuration.setText("");
                ivCenter.setImageResource(R.drawable.loading_video_default);
                List<Video> videos = article.videos;
                if (videos != null && videos.size() > 0) {
                    Video video = videos.get(0);

                    // The raw length is passed straight to formatPlayHHMMSS, which builds the text
                    // shown over the image.
                    int voideoDuration = video.getLength();
                    tvPlayDuration.setText(Utils.formatPlayHHMMSS(voideoDuration));
                    Poster poster = video.getPoster();
                    // With no poster, the default drawable set before the list check stays in
                    // place.
                    if (poster != null) {
                        String imgUrl = poster.getUrl();
                        // The same default drawable is passed for both fallback arguments, so
                        // loading and failure look the same.
                        LoadeImageProxy.obtain().loadImageCenterCrop(imgUrl, ivCenter, R.drawable.loading_video_default, R.drawable.loading_video_default);
                    }
                }
            }
        }
    }
}
