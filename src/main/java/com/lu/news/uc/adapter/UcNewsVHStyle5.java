/*
 * Binds a news article into a row with a two-line title, three images side by side, a source,
 * comment and time line, and an optional frame around the images. The constructor resolves the
 * views once. setData picks colors, frame visibility and the placeholder from the inherited
 * fromTag and the global read mode, hides the divider on the first data row, fills the text, then
 * either loads three thumbnails or shows the placeholder in all three slots. The two-argument
 * constructor delegates with false.
 */
package com.lu.news.uc.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.NewsLibReadModeResource;
import com.lu.news.R;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.uc.bean.ArticleItemTypeEntity;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.List;

public class UcNewsVHStyle5 extends BaseVHStyle {

    private ImageView ivCenter1;
    private ImageView ivCenter2;
    private ImageView ivCenter3;
    /**
     * Container whose visibility setData sets as a single unit for the three images.
     */
    private LinearLayout llyFrame;

    /**
     * Serves as both the loading and the error image for all three slots. The news and calendar
     * branches switch it to the weather variant; with neither tag it keeps its current value.
     */
    private int ivDefaultId = R.drawable.loading_uc_news_small_default;

    public UcNewsVHStyle5(ViewGroup parent, AbstractAdapter adapter, boolean isBottomView) {
        super(parent, R.layout.item_ucnews_style5);

        this.mAdapter = adapter;
        ivLine = (ImageView) findView(R.id.ivLine);
        tvTitle = (TextView) findView(R.id.tvTitle);
        ivCenter1 = (ImageView) findView(R.id.ivCenter1);
        ivCenter2 = (ImageView) findView(R.id.ivCenter2);
        ivCenter3 = (ImageView) findView(R.id.ivCenter3);
        tvBottomDescr = (TextView) findView(R.id.tvBottomDescr);
        llyFrame = (LinearLayout) findView(R.id.llyFrame);

    }

    public UcNewsVHStyle5(ViewGroup parent, AbstractAdapter adapter) {
        this(parent, adapter, false);
    }

    @Override
    public void setData(final ItemType data) {

        // Hidden first on every bind, since the branches below only ever make it visible and the
        // holder may still show it from an earlier item.
        llyFrame.setVisibility(View.GONE);

        // The news tag or the weather-banner flag applies read-mode colors and shows the frame
        // only in day mode. The calendar tag uses fixed colors and always shows it.
        if ("from_table_news".equals(fromTag)
                || ApplicationUtils.isWeatherBanner()) {

            if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
                llyFrame.setVisibility(View.VISIBLE);
            }

            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvBottomDescr);

            // Comes after the read-mode color for tvBottomDescr, so in night mode this grey is the
            // one applied last.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ReadModeUtils.setTextColor(R.color.color_808080, tvBottomDescr);
            }


            ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;

        } else if ("from_table_calendar".equals(fromTag)) {
            ReadModeUtils.setTextColor(R.color.color_333333, tvTitle);
            ReadModeUtils.setTextColor(R.color.color_999999, tvBottomDescr);
            ReadModeUtils.setBackgroundResource(R.color.color_e8e8e8, ivLine);

            ivDefaultId = R.drawable.loading_uc_news_small_default_weather_news;
            llyFrame.setVisibility(View.VISIBLE);
        }

        // Adapter position minus header count is 0 only for the first data row, which gets no
        // divider. For example, with one header the line is hidden at position 1.
        if (mAdapter != null && (getAdapterPosition() - mAdapter.getHeaderSize()) == 0) {
            ivLine.setVisibility(View.INVISIBLE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }

        // Precondition: data must be an ArticleItemTypeEntity or the cast throws.
        ArticleItemTypeEntity itemTypeEntity = (ArticleItemTypeEntity) data;

        final ArticleItem articleItem = itemTypeEntity.getArticleItem();

        tvTitle.setText(articleItem.title);
        // The two-line cap with an end ellipsis is set on every bind, overriding whatever the
        // layout declares.
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);

        // 来源和评论数
        String bottomDec = "";
        // For example, source "Daily" with cmt_cnt 20 gives "Daily  20" followed by the
        // label_comment string. An empty source with zero comments leaves it empty.
        if (!TextUtils.isEmpty(articleItem.source_name)) {
            bottomDec = articleItem.source_name + "  ";
        }
        if (articleItem.cmt_cnt > 0) {
            bottomDec += articleItem.cmt_cnt + itemView.getContext().getString(R.string.label_comment);
        }

        tvBottomDescr.setText(bottomDec);

        // Top news shows no time and hides an empty line. Every other item gets two spaces and the
        // formatted publish time appended and is made visible.
        if (itemTypeEntity.isTopNews()) {
            if (TextUtils.isEmpty(bottomDec)) {
                tvBottomDescr.setVisibility(View.GONE);
            } else {
                tvBottomDescr.setVisibility(View.VISIBLE);
            }
        } else {
            tvBottomDescr.append("  " + Utils.changeTimeFormatShow(itemView.getContext(), articleItem.publish_time));
            tvBottomDescr.setVisibility(View.VISIBLE);
        }

        // 图片
        List<Thumbnail> thumbnails = articleItem.thumbnails;
        // All three slots are filled or none is. A null list, or one with 0, 1 or 2 entries, puts
        // the placeholder in every slot, so two thumbnails show no real image at all. With five
        // thumbnails, only the first three are loaded.
        if (thumbnails == null || thumbnails.size() <= 2) {

            ivCenter1.setImageResource(ivDefaultId);
            ivCenter2.setImageResource(ivDefaultId);
            ivCenter3.setImageResource(ivDefaultId);

        } else {
            // A proxy is obtained separately for each of the three loads, and each one
            // center-crops thumbnail i into slot i+1 with ivDefaultId as its loading and error
            // image.
            LoadeImageProxy proxy = LoadeImageProxy.obtain();
            proxy.loadImageCenterCrop(thumbnails.get(0).getUrl(), ivCenter1,
                    ivDefaultId, ivDefaultId);

            proxy = LoadeImageProxy.obtain();
            proxy.loadImageCenterCrop(thumbnails.get(1).getUrl(), ivCenter2,
                    ivDefaultId, ivDefaultId);


            proxy = LoadeImageProxy.obtain();
            proxy.loadImageCenterCrop(thumbnails.get(2).getUrl(), ivCenter3,
                    ivDefaultId, ivDefaultId);

        }

        // Called last, after the title text and line limits are set.
        Utils.setTextSize(tvTitle);
    }
}
