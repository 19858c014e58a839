/*
 * Renders the user's own message bubble with an avatar and an optional tag line beneath it. The
 * constructor sets read-mode colours, the tag background and both text sizes once, from the global
 * setting. setData fills in the text and avatar, then adjusts margins so the bottom spacing sits
 * on whichever view is lowest: the tag when it has text, otherwise the content. The last item in
 * the list gets a 20dp bottom gap either way.
 */
package com.lu.ashionweather.adpater.feedback;

import com.lu.feedback.bean.FeedBackBean;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.ViewUtils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

public class SendItemSyle extends BaseVHStyle {
    private TextView contentView;
    private ImageView headerView;
    private TextView contentTag;

    public SendItemSyle(ViewGroup parent, AbstractAdapter adapter) {
        super(parent, R.layout.item_feedback_send);
        this.mAdapter = adapter;
        contentView = (TextView) findView(R.id.tv_send_content);
        headerView = (ImageView) findView(R.id.iv_header);
        contentTag = (TextView) findView(R.id.tv_send_content_tag);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, contentView, contentTag);
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.FEED_BACK_SEND_TAG_BACKGROUND, contentTag);
        // Tag and content sizes step together: 10 and 17 for SMALL and MIDDLE, 12 and 18 for
        // LARGE, 13 and 20 for MAX.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_10(contentTag);
                TextSizeUtils.setTextSize_17(contentView);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_12(contentTag);
                TextSizeUtils.setTextSize_18(contentView);
                break;
            case MAX:
                TextSizeUtils.setTextSize_13(contentTag);
                TextSizeUtils.setTextSize_20(contentView);
                break;
        }
    }

    @Override
    public void setData(ItemType type) {
        FeedBackBean feekBackBean = (FeedBackBean) type;

        contentView.setText(feekBackBean.getContent());
        headerView.setImageResource(feekBackBean.getHeaderId());

        // A tag is shown only when it is neither null nor empty.
        if (!TextUtils.isEmpty(feekBackBean.getContentTag())) {
            ViewUtils.setVisibility(contentTag, View.VISIBLE);
            contentTag.setText(feekBackBean.getContentTag());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentTag.getLayoutParams();
            // The tag always gets 4dp above and 55dp on the right; its bottom margin is 20dp on
            // the last item and 0 otherwise.
            if (mAdapter != null && getAdapterPosition() == mAdapter.getDataSize() - 1) {
                layoutParams.setMargins(0, DeviceUtil.dip2px(MyApplication.getContextObject(), 4), DeviceUtil.dip2px(MyApplication.getContextObject(), 55), DeviceUtil.dip2px(MyApplication.getContextObject(), 20));
            } else {
                layoutParams.setMargins(0, DeviceUtil.dip2px(MyApplication.getContextObject(), 4), DeviceUtil.dip2px(MyApplication.getContextObject(), 55), 0);
            }
            contentTag.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            // The content's bottom margin is cleared because a recycled holder may have given it
            // 20dp when it had no tag.
            contentParams.bottomMargin = 0;
            contentView.setLayoutParams(contentParams);
        } else {
            // GONE rather than INVISIBLE, so the hidden tag takes no space and the content margin
            // alone sets the gap.
            ViewUtils.setVisibility(contentTag, View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            if (mAdapter != null && getAdapterPosition() == mAdapter.getDataSize() - 1) {
                layoutParams.setMargins(0, 0, 0, DeviceUtil.dip2px(MyApplication.getContextObject(), 20));
            } else {
                layoutParams.setMargins(0, 0, 0, 0);
            }
            contentView.setLayoutParams(layoutParams);
        }
    }
}
