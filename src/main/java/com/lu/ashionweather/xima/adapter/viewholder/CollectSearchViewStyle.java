/*
 * Binds a CollectBean to a search-result row for collected albums: cover, score text, play count,
 * collect button, an overlay for items no longer sold, and a title whose first query match is
 * coloured. The constructor styles the views for the current text size and read mode. setData,
 * called directly or through setDataAndSearchText, fills content on every bind. The query is kept
 * in a field, so it stays in effect until the next setDataAndSearchText.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.amListen.bean.CollectBean;
import com.lu.base.BaseApplication;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.ItemType;

public class CollectSearchViewStyle extends BaseVHStyle {

    private final ImageView imageView;
    private final TextView albumTitleTv;
    private final TextView playScoreTv;
    private final TextView playCountTv;
    private final TextView collectTv;
    private final TextView imageLayer;

    private String strSearch;

    private final View viewLayer;

    private final View viewLine;

    public CollectSearchViewStyle(ViewGroup parent) {
        super(parent, R.layout.recycler_item_am_listener_collect_search);

        // Views are found on itemView directly and stored in final fields, so they stay fixed for
        // the life of the holder.
        imageView = itemView.findViewById(R.id.image_view);
        albumTitleTv = itemView.findViewById(R.id.album_title_tv);
        playCountTv = itemView.findViewById(R.id.play_count_tv);
        playScoreTv = itemView.findViewById(R.id.play_score_tv);
        collectTv = itemView.findViewById(R.id.collect_tv);
        viewLine = itemView.findViewById(R.id.view_line_collect);
        imageLayer = itemView.findViewById(R.id.image_layer);
        viewLayer = itemView.findViewById(R.id.view_layer);

        // The title size is passed as a bare number, read by setTextSize as scaled pixels; any
        // size not listed keeps the layout's value.
        switch (TextSizeManager.textSizeType){
            case MIDDLE:
                albumTitleTv.setTextSize(17);
                break;
            case LARGE:
                albumTitleTv.setTextSize(19);
                break;
            case MAX:
                albumTitleTv.setTextSize(21);
                break;
        }
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,albumTitleTv);
        Drawable drawable = null;
        switch (ReadModeManager.readMode){
            case DAY:
                // Colours here are ARGB literals with full alpha, and score and play count share
                // one colour per mode.
                playScoreTv.setTextColor(0xff999999);
                playCountTv.setTextColor(0xff999999);
                itemView.setBackgroundResource(R.drawable.bg_announce_selector_day);
                // The divider is null-checked, so the layout may omit view_line_collect and the
                // row still binds.
                if (null != viewLine) {
                    viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_ebebeb));
                }
                drawable =  ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
                break;
            case NIGHT:
                playScoreTv.setTextColor(0xffe0e0e0);
                playCountTv.setTextColor(0xffe0e0e0);
                itemView.setBackgroundResource(R.drawable.bg_announce_selector_night);
                if (null != viewLine) {
                    viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_8a8a8a));
                }
                drawable =  ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list);
                break;
            case PRODUCT:
                playScoreTv.setTextColor(0xff323a24);
                playCountTv.setTextColor(0xff323a24);
                itemView.setBackgroundResource(R.drawable.bg_announce_selector_protect);
                if (null != viewLine) {
                    viewLine.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_aabb66));
                }
                drawable = ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.iv_play_album_list_black);
                break;
        }

        // Bounds are set from the minimum size because setCompoundDrawables draws with the
        // drawable's current bounds. An unmatched mode leaves the play count without a new icon.
        if (drawable != null){
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            playCountTv.setCompoundDrawables(drawable,null,null,null);
        }

    }

    /**
     * The query is stored first because setData reads strSearch for highlighting.
     */
    public void setDataAndSearchText(ItemType type,String query){

        strSearch = query;
        setData(type);
    }

    @Override
    public void setData(ItemType data) {
        CollectBean collectBean = (CollectBean) data;
        // Glide ties the load to the image view, so rebinding a reused row replaces the earlier
        // request for that view. Corners are rounded by 8dp converted to pixels.
        Glide.with(imageView).load(collectBean.imageUrl).
                apply(RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dip2px(8)))).
                into(imageView);
        // playScore is shown as given, without the parsing the other rows apply.
        playScoreTv.setText(collectBean.playScore);
        // Both branches set text, colour and border, so a reused row never keeps the other state's
        // look.
        if(collectBean.isCollect){
            collectTv.setText(R.string.cancel_collect);
            collectTv.setTextColor(0xffaaaaaa);
            collectTv.setBackgroundResource(R.drawable.bg_rectangle_corner_5dp_width_1dp_ffaaaaaa);
        }else {
            collectTv.setText(R.string.collect);
            collectTv.setTextColor(0xff03a9f4);
            collectTv.setBackgroundResource(R.drawable.bg_rectangle_corner_5dp_width_1dp_ff03a9f4);
        }
        playCountTv.setText(Utils.parseLongToPlayCount(collectBean.playCount));

        if (TextUtils.isEmpty(strSearch)){
            albumTitleTv.setText(collectBean.title);
        }else {
            String s = collectBean.title;
            // Title "Rain Sounds" with query "Sounds" gives start 5 and colours characters 5 to
            // 10. Query "sounds" finds nothing, since indexOf is case-sensitive.
            int start = s.indexOf(strSearch);
            if (start < 0){
                albumTitleTv.setText(collectBean.title);
            }else {
                Spannable spannable = new SpannableString(s);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_03a9f4)),start,start+ strSearch.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                albumTitleTv.setText(spannable);
            }
        }

        // Both overlay views switch together on noLongerSold; GONE rather than INVISIBLE, so they
        // take no space when hidden.
        if(collectBean.noLongerSold){
            imageLayer.setVisibility(View.VISIBLE);
            viewLayer.setVisibility(View.VISIBLE);
        }else {
            imageLayer.setVisibility(View.GONE);
            viewLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same button whose text, colour and border setData switches by isCollect.
     */
    public TextView getCollectTv() {
        return collectTv;
    }
}
