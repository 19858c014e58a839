/*
 * Shows a card with a tag title and up to six album tiles. Each bind reapplies text size and
 * read-mode colours, then fills the tiles from the AlbumCardBean's album list. Tiles backed by an
 * album get its title, a rounded cover and a click that opens AlbumDetailActivity. Tiles past the
 * end of the list are cleared. updateReadMode sets the placeholder drawable that the cover loading
 * then uses, so it has to run before the fill loop.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AlbumCardBean;
import com.lu.base.BaseApplication;
import com.lu.imgloader.LoadeImageProxy;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.view.practicalRecyclerview.ItemType;

import java.util.List;

public class AlbumCardViewHolder extends BaseVHStyle {

    /**
     * The three arrays run in parallel: index i in each refers to the same tile, and their length
     * of 6 caps how many albums are shown; any beyond the sixth are ignored.
     */
    private ImageView[] imageViews = new ImageView[6];
    private final TextView[] textViews = new TextView[6];
    private ConstraintLayout[] constraintLayouts = new ConstraintLayout[6];
    /**
     * Starts as the day placeholder and is replaced on each bind by updateReadMode, so covers load
     * with the placeholder for the current read mode.
     */
    private int placeHolderId = R.drawable.iv_album_day;

    private final ConstraintLayout conOut;
    private final TextView tvTag;


    public AlbumCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_album_card);

        conOut = findView(R.id.con_out_item_album_card);
        tvTag = findView(R.id.tv_tagName_album_card);
        constraintLayouts[0] = findView(R.id.con_1);
        constraintLayouts[1] = findView(R.id.con_2);
        constraintLayouts[2] = findView(R.id.con_3);
        constraintLayouts[3] = findView(R.id.con_4);
        constraintLayouts[4] = findView(R.id.con_5);
        constraintLayouts[5] = findView(R.id.con_6);

        imageViews[0] = findView(R.id.iv1_album_card);
        imageViews[1] = findView(R.id.iv2_album_card);
        imageViews[2] = findView(R.id.iv3_album_card);
        imageViews[3] = findView(R.id.iv4_album_card);
        imageViews[4] = findView(R.id.iv5_album_card);
        imageViews[5] = findView(R.id.iv6_album_card);

        textViews[0] = findView(R.id.tv_album_name_1);
        textViews[1] = findView(R.id.tv_album_name_2);
        textViews[2] = findView(R.id.tv_album_name_3);
        textViews[3] = findView(R.id.tv_album_name_4);
        textViews[4] = findView(R.id.tv_album_name_5);
        textViews[5] = findView(R.id.tv_album_name_6);


    }




    private void updateReadMode() {
        ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_33_8d_32, tvTag);
        ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_33_8d_32, textViews);
        // This pressed-state colour list is applied to the album names after the plain colour
        // above, so it sets their final colour, including the pressed look.
        ColorStateList colorStateList = MyApplication.getContextObject().getResources().getColorStateList(WeatherReadModeResource.TEXT_COLOR_33_8d_32_PRESS);
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(colorStateList);
        }

        // Each mode sets the card background, the cover placeholder and the cover backgrounds
        // together; PRODUCT uses the protect drawables, and any other mode keeps the previous
        // values.
        switch (ReadModeManager.readMode) {
            case DAY:
                conOut.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_ffffff));
                placeHolderId = R.drawable.iv_album_day;
                ReadModeUtils.setBackgroundResource(R.drawable.bg_corner_8dp_f4f5f6, imageViews);

                break;
            case NIGHT:
                conOut.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_4a4a4a));
                placeHolderId = R.drawable.iv_album_night;
                ReadModeUtils.setBackgroundResource(R.drawable.bg_corner_8dp_585858, imageViews);

                break;
            case PRODUCT:
                conOut.setBackground(ContextCompat.getDrawable(BaseApplication.getContext(), R.drawable.bg_corner8dp_d3e4d3));
                placeHolderId = R.drawable.iv_album_protect;
                ReadModeUtils.setBackgroundResource(R.drawable.bg_corner_8dp_c1d0a6, imageViews);

                break;
        }
    }


    /**
     * 修改字体大小
     */
    private void changeTextSize() {
        // Tag and album names scale together, with the names always 2 smaller: MIDDLE 18/16, LARGE
        // 20/18, MAX 22/20; any other size type changes nothing.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.setTextSize_18(tvTag);
                TextSizeUtils.setTextSize_16(textViews);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_20(tvTag);
                TextSizeUtils.setTextSize_18(textViews);
                break;
            case MAX:
                TextSizeUtils.setTextSize_22(tvTag);
                TextSizeUtils.setTextSize_20(textViews);
                break;
        }
    }

    @Override
    public void setData(ItemType itemType) {
        changeTextSize();
        // Has to run before the loop below, because the loop reads placeHolderId for cover
        // loading.
        updateReadMode();
        AlbumCardBean albumCardBean = (AlbumCardBean) itemType;
        // A null item casts to null and skips filling, leaving the tiles exactly as the previous
        // bind left them.
        if (albumCardBean != null) {

            tvTag.setText(albumCardBean.getTagName());
            final List<Album> albumList = albumCardBean.getAlbumList();
            // Example: with 2 albums, tiles 3 to 5 are hidden, while tile 2 stays visible but
            // empty. With 5 albums, nothing is hidden here and only tile 5 is cleared. Hidden
            // tiles are made visible again in the loop when a later card has enough albums.
            if (albumList.size() < 4) {
                constraintLayouts[3].setVisibility(View.GONE);
                constraintLayouts[4].setVisibility(View.GONE);
                constraintLayouts[5].setVisibility(View.GONE);
            }
            for (int i = 0; i < textViews.length; i++) {
               // For a slot past the end of the list, the image, title and click listener are cleared.
               if (i >= albumList.size()) {
                    imageViews[i].setBackground(null);
                    imageViews[i].setImageDrawable(null);
                    textViews[i].setText("");
                    constraintLayouts[i].setOnClickListener(null);
               } else {
                   constraintLayouts[i].setVisibility(View.VISIBLE);
                    textViews[i].setText(albumList.get(i).getAlbumTitle());
                   LoadeImageProxy.obtain().loadRoundImage(albumList.get(i).getCoverUrlMiddle(), imageViews[i],
                           DeviceUtil.dip2px(8), placeHolderId, placeHolderId);

                    // The index is copied into a final local so the listener captures this tile's
                    // value; albumList is captured too, so a click opens the album from the list
                    // bound at that time.
                    final int finalI = i;
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FastClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            AlbumDetailActivity.launchActivity(tvTag.getContext(), albumList.get(finalI).getSimpleAlbum());
                        }
                    };
                    constraintLayouts[i].setOnClickListener(listener);
               }
            }
        }


    }
}
