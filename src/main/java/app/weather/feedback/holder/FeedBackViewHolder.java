/*
 * View holder for one feedback list row. On each bind it sizes its text for the global text-size
 * setting, then shows the bean's content, icon and optional tag. It gives the last row in the
 * adapter extra bottom space. It relies on ChannelHolder for findView, helper and the size and
 * padding fields it reads.
 */
package app.weather.feedback.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.feedback.bean.FeedBackBean;
import com.lu.textsize.TextSizeManager;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;

public class FeedBackViewHolder extends ChannelHolder{
    public TextView contentText;
    public ImageView headerImage;
    public TextView contentTagText;

    /**
     * Inflates the feedback item layout and keeps the adapter in helper so setData can test
     * whether this row is the last one. Colors are applied once here, not on each bind.
     */
    public FeedBackViewHolder(ViewGroup parent, AbstractAdapter adapter) {
        super(parent, R.layout.alert_manager_settings_feedback_item);
        this.helper = adapter;
        contentText = findView(R.id.contentText);
        headerImage = findView(R.id.headerImage);
        contentTagText = findView(R.id.contentTagText);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, contentText,contentTagText);
        ThemeHelper.applyThemeColor(ThemeColors.themeCheckbox, contentTagText);

    }

    @Override
    public void setData(ItemType listItem) {
        // Picks sizes from inherited fields by the global text-size type: SMALL and MIDDLE share
        // one set, while LARGE and MAX step up. This runs on every bind because holders are
        // reused, so a size change also reaches recycled rows.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(textSizeSmall, contentTagText);
                TextSizeUtils.applyTextSize(marginTop, contentText);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(textSizeMedium, contentTagText);
                TextSizeUtils.applyTextSize(marginBottom, contentText);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(textSizeLarge, contentTagText);
                TextSizeUtils.applyTextSize(iconSize, contentText);
                break;
        }

        // Throws ClassCastException if the adapter hands over any other ItemType type.
        FeedBackBean feedBackBean = (FeedBackBean) listItem;

        //内容
        contentText.setText(feedBackBean.getContent());

        //图标
        headerImage.setImageResource(feedBackBean.getHeaderId());

        //tag
        boolean hasTag = !TextUtils.isEmpty(feedBackBean.getContentTag());
        // With a tag, the tag view carries the last row's bottom spacing; without one, the content
        // text does. So only one of the two gets largePadding.
        if (hasTag) {
            ViewUtils.setVisibilityIfChanged(contentTagText, View.VISIBLE);
            contentTagText.setText(feedBackBean.getContentTag());

            RelativeLayout.LayoutParams contentTagTextLayoutParams = (RelativeLayout.LayoutParams) contentTagText.getLayoutParams();
            // The last row is the one whose position equals itemCount minus one; e.g. with 5 items
            // only position 4 gets largePadding at the bottom. Without helper, no row counts as
            // last. The else branch resets the margin because a recycled holder may still carry
            // the last-row margin.
            if (helper != null && getAdapterPosition() == helper.getItemCount() - 1) {
                contentTagTextLayoutParams.setMargins(0, smallPadding, itemHeight, largePadding);
            } else {
                contentTagTextLayoutParams.setMargins(0, smallPadding, itemHeight, 0);
            }
            // Setting the edited params back makes the tag relayout with its new margins.
            contentTagText.setLayoutParams(contentTagTextLayoutParams);


        } else {
            ViewUtils.setVisibilityIfChanged(contentTagText, View.GONE);
            RelativeLayout.LayoutParams contentTextLayoutParams = (RelativeLayout.LayoutParams) contentText.getLayoutParams();
            // Same last-row test as the tag branch, here on the content text's bottom margin;
            // zeroing it otherwise clears a margin left by an earlier bind.
            if (helper != null && getAdapterPosition() == helper.getItemCount() - 1) {
                contentTextLayoutParams.setMargins(0, 0, 0, largePadding);
            } else {
                contentTextLayoutParams.setMargins(0, 0, 0, 0);
            }
            contentText.setLayoutParams(contentTextLayoutParams);



        }
        //设置最大宽度
        contentText.setMaxWidth(maxWidth);
    }
}
