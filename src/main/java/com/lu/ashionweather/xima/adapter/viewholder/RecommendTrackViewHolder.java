/*
 * Binds an AnnouncerRepoItem into one list row, and does nothing for any other ItemType. It first
 * applies the global text-size setting and then the global read mode. The read mode sets the text
 * colours and backgrounds and also picks the pair of switch drawables that is used at the end.
 * After that, the item's type string decides the title, the description, which views are visible
 * and the image source. The row's checked state then sets the blue foreground frame, and its open
 * state picks between the two switch drawables.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.repo.AnnouncerRepoItem;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.Date;

/**
 * @Description 音频专辑列表子项viewHolder
 */
@Deprecated
public class RecommendTrackViewHolder extends BaseVHStyle {
    //内容
    private final ConstraintLayout conContent;
    //头像
    private final ImageView image;
    //标题
    private final TextView titleTv;
    //描述
    private final TextView descTv;
    //开关
    private final ImageView switchImg;
    //拖拽布局
    private final View dragLayout;
    //拖拽图标
    private final ImageView dragImg;
    //前景
    private final ImageView foregroundImg;
    //自动播放
    private final TextView tvAutoPlay;
    //编辑态背景
    private final RelativeLayout rlvClickEditBg;
    private final RelativeLayout rlvClickEdit;
    private final RelativeLayout rlvEditOver;
    //构造方法
    public RecommendTrackViewHolder(ViewGroup container) {
        super(container, R.layout.recycler_item_announce_item);
        conContent = itemView.findViewById(R.id.con_content);
        image = itemView.findViewById(R.id.image);
        titleTv = itemView.findViewById(R.id.title);
        descTv = itemView.findViewById(R.id.desc);
        switchImg = itemView.findViewById(R.id.switch_img);
        dragLayout = itemView.findViewById(R.id.drag_layout);
        dragImg = itemView.findViewById(R.id.drag_img);
        foregroundImg = itemView.findViewById(R.id.foreground_img);
        tvAutoPlay = itemView.findViewById(R.id.tv_auto_play);
        //编辑态背景
        rlvClickEditBg = itemView.findViewById(R.id.rlv_clickEdit_bg);
        rlvClickEdit = itemView.findViewById(R.id.rlv_clickEdit);
        rlvEditOver = itemView.findViewById(R.id.rlv_editOver_item_announceItem);
        // The drag handle starts hidden, and setData only hides it again for the weather type, so
        // in this holder it never becomes visible.
        dragLayout.setVisibility(View.GONE);
    }

    //设置数据
    @Override
    public void setData(ItemType data) {
        //判断是否是播报源仓库子项
        if (data instanceof AnnouncerRepoItem) {
            AnnouncerRepoItem repoItem = (AnnouncerRepoItem) data;
            //更改字号的代码设置进来
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    titleTv.setTextSize(16f);
                    descTv.setTextSize(12f);
                    break;
                case LARGE:
                    titleTv.setTextSize(18f);
                    descTv.setTextSize(14f);
                    break;
                case MAX:
                    titleTv.setTextSize(20f);
                    descTv.setTextSize(16f);
                    break;
            }
            //读模式
            int openRes = R.drawable.audio_open_day;
            int closeRes = R.drawable.audio_close_day;
            switch (ReadModeManager.readMode) {
                case DAY:
                    titleTv.setTextColor(0xff333333);
                    // The alpha byte 0x80 draws the description as #333333 at about half opacity,
                    // while the title is fully opaque.
                    descTv.setTextColor(0x80333333);
                    conContent.setBackgroundResource(R.drawable.bg_corner4dp_ffffffff);
                    rlvClickEditBg.setBackgroundResource(R.drawable.bg_gradient_corner_8dp_ffffff_to_00ffffff);
                    dragImg.setImageResource(R.drawable.iv_drag_city_manager);
                    break;
                case NIGHT:
                    titleTv.setTextColor(0xffe0e0e0);
                    descTv.setTextColor(0xffe0e0e0);
                    conContent.setBackgroundResource(R.drawable.bg_corner4dp_ff4a4a4a);
                    rlvClickEditBg.setBackgroundResource(R.drawable.bg_gradient_corner_8dp_4a4a4a_to_004a4a4a);
                    dragImg.setImageResource(R.drawable.iv_drag_city_manager);
                    openRes = R.drawable.audio_open_night;
                    closeRes = R.drawable.audio_close_night;
                    break;
                case PRODUCT:
                    titleTv.setTextColor(0xff323a24);
                    descTv.setTextColor(0xff323a24);
                    conContent.setBackgroundResource(R.drawable.bg_corner4dp_ffd3e4d3);
                    rlvClickEditBg.setBackgroundResource(R.drawable.bg_gradient_corner_8dp_d3e4d3_to_00d3e4d3);
                    dragImg.setImageResource(R.drawable.drag_protect);
                    openRes = R.drawable.audio_open_protect;
                    closeRes = R.drawable.audio_close_protect;
                    break;
            }
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_99, tvAutoPlay);

            //显示类型
            String type = repoItem.getType();
            // This is declared as Object because it holds either a drawable resource id (the
            // weather case) or a URL string (the URL case), and Glide can load both.
            Object imgUrl = null;
            // A String switch throws NullPointerException when the type is null. A type matching
            // neither case keeps the title, description and visibility from the row's previous
            // bind and loads no image.
            switch (type) {
                case "ANNOUNCER_TYPE_WEATHER":
                    //天气源，不显示描述
                    titleTv.setText(repoItem.getTitle());
                    // The weather case hides the description and the switch. The URL case sets
                    // both back to VISIBLE, which a recycled row needs after it has shown a
                    // weather item.
                    descTv.setVisibility(View.GONE);
                    switchImg.setVisibility(View.GONE);
                    dragLayout.setVisibility(View.GONE);
                    imgUrl = R.drawable.audio_default_pic;
                    break;
                case "ANNOUNCER_TYPE_URL":
                    descTv.setVisibility(View.VISIBLE);
                    //需要显示开关
                    switchImg.setVisibility(View.VISIBLE);
                    titleTv.setText(repoItem.getTitle());
                    // The timestamp goes into java.util.Date, so it is in epoch milliseconds. The
                    // description becomes the formatted date followed by "更新".
                    final long updateTime = repoItem.getUpdateTime();
                    StringBuffer sb = new StringBuffer();
                    sb.append(DateUtils.formatDateyyyyMMdd(new Date(updateTime)));
                    sb.append("更新");
                    descTv.setText(sb.toString());
                    imgUrl = repoItem.getImageMiddleUrl();
                    break;
            }
            // An image is loaded only when one of the type cases set a source, so an unknown type
            // leaves the previous image in place.
            if (imgUrl != null) {
                Glide.with(image)
                        .load(imgUrl)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DeviceUtil.dip2px(5f))))
                        .into(image);
            }
            //是否选中
            if (repoItem.isChecked()) {
                foregroundImg.setImageResource(R.drawable.bg_rectangle_corner5dp_ff03a9f4);
            } else {
                foregroundImg.setImageDrawable(null);
            }
            //判断是开还是关
            if (repoItem.isOpen()) {
                switchImg.setImageResource(openRes);
            } else {
                switchImg.setImageResource(closeRes);
            }
        }
    }
}
