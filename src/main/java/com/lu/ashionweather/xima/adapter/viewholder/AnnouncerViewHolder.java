/*
 * Binds an announcer to a list row: avatar, follower count text, follow button state and nickname.
 * The first match of the search query in the nickname is coloured. The constructor sets the title
 * size, read-mode colours and background once, and setDataAndSearchText stores the query that
 * setData later reads. tvFollow is public and reflects the bean's follow flag on each bind.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.ashionweather.xima.net.bean.AnnouncerWholeBean;
import com.lu.base.BaseApplication;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.ItemType;

public class AnnouncerViewHolder extends BaseVHStyle {

    private ImageView ivAcAnnouncerDetail;
    private TextView tvTitleAcAnnouncerDetail;
    private TextView tvAttentionSize;
    public TextView tvFollow;

    private String strSearch;

    public AnnouncerViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_announcer);

        this.ivAcAnnouncerDetail = (ImageView) findView(R.id.iv_acAnnouncerDetail);
        this.tvTitleAcAnnouncerDetail = (TextView) findView(R.id.tv_title_acAnnouncerDetail);
        this.tvAttentionSize = (TextView) findView(R.id.tv_attention_acAnnouncerDetail);
        tvFollow = (TextView) findView(R.id.tv_follow);

        // The size is passed to setTextSize as a plain number, which Android reads as scaled
        // pixels; sizes not listed keep the layout's value.
        switch (TextSizeManager.textSizeType){
            case MIDDLE:
                tvTitleAcAnnouncerDetail.setTextSize(17);
                break;
            case LARGE:
                tvTitleAcAnnouncerDetail.setTextSize(19);
                break;
            case MAX:
                tvTitleAcAnnouncerDetail.setTextSize(21);
                break;
        }
        // Each read-mode branch below sets the title colour again, so for these three modes the
        // explicit colour is the one that remains.
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tvTitleAcAnnouncerDetail);
        switch (ReadModeManager.readMode){
            case DAY:
                tvTitleAcAnnouncerDetail.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_333333));
                tvAttentionSize.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_333333_66));
                // The background goes on the whole item view, giving each mode its own selector
                // drawable.
                itemView.setBackgroundResource(R.drawable.bg_announce_selector_day);
                break;
            case NIGHT:
                tvTitleAcAnnouncerDetail.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_e0e0e0));
                tvAttentionSize.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_e0f0ff_66));
                itemView.setBackgroundResource(R.drawable.bg_announce_selector_night);
                break;
            case PRODUCT:
                tvTitleAcAnnouncerDetail.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_323a24));
                tvAttentionSize.setTextColor(BaseApplication.getContext().getResources().getColor(R.color.color_323a24_66));
                itemView.setBackgroundResource(R.drawable.bg_announce_selector_protect);
                break;

        }
    }

    public void setDataAndSearchText(ItemType type,String query){

        strSearch = query;
        setData(type);
    }

    @Override
    public void setData(ItemType data) {

        AnnouncerWholeBean bean = (AnnouncerWholeBean) data;
        // The item is cast to AnnouncerWholeBean without a check, so callers must pass that type.
        LoadeImageProxy.obtain().loadCircleImage(bean.getAvatar_url(),ivAcAnnouncerDetail,0,0);

        StringBuffer sb = new StringBuffer();
        // The follower count is formatted by parseLongToPlayCount and wrapped in a fixed prefix
        // and suffix.
        sb.append("已被").append(Utils.parseLongToPlayCount(bean.getFollower_count())).append("人关注");
        tvAttentionSize.setText(sb.toString());


        // Selected state and label both come from isFollow, so the button's selected look and its
        // text agree on every rebind.
        tvFollow.setSelected(bean.isFollow());
        tvFollow.setText(bean.isFollow() ? "已关注" : "+关注");

        if (TextUtils.isEmpty(strSearch)){
            tvTitleAcAnnouncerDetail.setText(bean.getNickname());
        }else {
            String s = bean.getNickname();
            // Same matching rule as the album rows: case-sensitive, first occurrence only. For
            // nickname "ab_ab" and query "ab", only characters 0 and 1 take the highlight colour.
            int start = s.indexOf(strSearch);
            if (start < 0){
                tvTitleAcAnnouncerDetail.setText(bean.getNickname());
            }else {
                Spannable spannable = new SpannableString(s);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getContext(),R.color.color_03a9f4)),start,start+ strSearch.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitleAcAnnouncerDetail.setText(spannable);
            }
        }
    }
}
