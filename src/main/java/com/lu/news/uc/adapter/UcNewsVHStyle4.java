/*
 * Binds a text-only news row: a title, a source, comment and time line, and a divider. The
 * constructor finds the three views once. setData picks colors from the inherited fromTag and the
 * global read mode, hides the divider on the first data row, then fills the title and the bottom
 * line.
 */
package com.lu.news.uc.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.autoupdate.utils.ApplicationUtils;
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
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

public class UcNewsVHStyle4 extends BaseVHStyle {

    public UcNewsVHStyle4(ViewGroup parent, AbstractAdapter adapter) {
        super(parent, R.layout.item_ucnews_style4);

        this.mAdapter = adapter;
        ivLine = (ImageView) findView(R.id.ivLine);
        tvTitle = (TextView) findView(R.id.tvTitle);
        tvBottomDescr = (TextView) findView(R.id.tvBottomDescr);

    }


    @Override
    public void setData(final ItemType data) {

        // The news tag or the weather-banner flag selects read-mode colors and the calendar tag
        // selects fixed ones. Any other tag leaves the colors as they were.
        if ("from_table_news".equals(fromTag)
                || ApplicationUtils.isWeatherBanner()) {

            ReadModeUtils.setBackgroundResource(NewsLibReadModeResource.BACKGROUND_e8_3e_c1, ivLine);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvTitle);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvBottomDescr);

            // Runs after the read-mode color call, so night mode ends with this grey on
            // tvBottomDescr.
            if (ReadModeManager.ReadModeType.NIGHT == ReadModeManager.readMode) {
                ReadModeUtils.setTextColor(R.color.color_808080, tvBottomDescr);
            }

        } else if ("from_table_calendar".equals(fromTag)) {
            ReadModeUtils.setTextColor(R.color.color_333333, tvTitle);
            ReadModeUtils.setTextColor(R.color.color_999999, tvBottomDescr);
            ReadModeUtils.setBackgroundResource(R.color.color_e8e8e8, ivLine);

        }

        // The divider is hidden where adapter position minus header count is 0, the first data
        // row. For example, with no headers that is position 0.
        if (mAdapter != null && (getAdapterPosition() - mAdapter.getHeaderSize()) == 0) {
            ivLine.setVisibility(View.INVISIBLE);
        } else {
            ivLine.setVisibility(View.VISIBLE);
        }

        // Precondition: data must be an ArticleItemTypeEntity, otherwise the cast throws.
        ArticleItemTypeEntity itemTypeEntity = (ArticleItemTypeEntity) data;

        final ArticleItem articleItem = itemTypeEntity.getArticleItem();

        String title = articleItem.title;
        // A null or empty title falls back to the summary, so summary-only items still show text.
        // If both are empty, the title view is blank.
        if (TextUtils.isEmpty(title)) {
            title = articleItem.summary;
        }

        tvTitle.setText(title);

        // 来源和评论数
        String bottomDec = "";
        // For example, source "Daily" with cmt_cnt 5 gives "Daily  5" plus the label_comment
        // string. An empty source with no comments gives an empty string.
        if (!TextUtils.isEmpty(articleItem.source_name)) {
            bottomDec = articleItem.source_name + "  ";
        }
        if (articleItem.cmt_cnt > 0) {
            bottomDec += articleItem.cmt_cnt + itemView.getContext().getString(R.string.label_comment);
        }

        tvBottomDescr.setText(bottomDec);

        // Top news omits the time and hides an empty line. Other items always append two spaces
        // and the formatted publish time, and the line is made visible.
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

        // Applied after the title text is set, on every bind.
        Utils.setTextSize(tvTitle);
    }
}
