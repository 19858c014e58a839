/*
 * Binds one feed card that shows a tag title and up to six album tiles, each a cover image and a
 * title, from an AlbumCardBean. Slot i is built from the same index in three parallel view arrays
 * filled in the constructor. setData first reapplies the global text size and read mode. It then
 * walks the six slots in order, filling one per album, wiring a click that opens the album detail
 * screen, and hiding the slots left over.
 */
package app.ui.album;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.xima.activity.AlbumDetailActivity;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.ashionweather.xima.net.bean.AlbumCardBean;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.image.ImageLoaderProxy;
import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;

/*
 * 专辑新闻卡
 *
 * */
public class AlbumCardView extends ChannelHolder {

    /**
     * Parallel to titleViews and cardLayouts: index i in all three arrays belongs to the same
     * tile, so the constructor must look up the ids in matching order.
     */
    public ImageView[] coverViews = new ImageView[6];
    public final TextView[] titleViews = new TextView[6];
    public ConstraintLayout[] cardLayouts = new ConstraintLayout[6];
    /**
     * Passed as both trailing image arguments of displayRounded for every cover.
     */
    public int placeholderRes = R.drawable.item_defalt_img;
    public final ConstraintLayout rootLayout;
    public final TextView tagNameView;

    public AlbumCardView(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_album_card);
        rootLayout = findView(R.id.group_container);
        tagNameView = findView(R.id.tag_name_view);

        cardLayouts[0] = findView(R.id.cone_featured_container);
        cardLayouts[1] = findView(R.id.ctwo_featured_container);
        cardLayouts[2] = findView(R.id.cthree_featured_container);
        cardLayouts[3] = findView(R.id.cfour_featured_container);
        cardLayouts[4] = findView(R.id.cfive_featured_container);
        cardLayouts[5] = findView(R.id.csix_featured_container);


        coverViews[0] = findView(R.id.one_item_cover_image);
        coverViews[1] = findView(R.id.two_item_cover_image);
        coverViews[2] = findView(R.id.three_item_cover_image);
        coverViews[3] = findView(R.id.four_item_cover_image);
        coverViews[4] = findView(R.id.five_item_cover_image);
        coverViews[5] = findView(R.id.six_item_cover_image);


        titleViews[0] = findView(R.id.one_item_title_view);
        titleViews[1] = findView(R.id.two_item_title_view);
        titleViews[2] = findView(R.id.three_item_title_view);
        titleViews[3] = findView(R.id.four_item_title_view);
        titleViews[4] = findView(R.id.five_item_title_view);
        titleViews[5] = findView(R.id.six_item_title_view);

    }

    /**
     * Static accessor the click listener uses to reach a Context through the tag view.
     */
    public static TextView getTagNameView(AlbumCardView card) {
        return card.tagNameView;
    }

    @Override
    public void setData(ItemType item) {
        // Runs before the null check, so each bind picks up the current global text size and read
        // mode even when the item is null.
        applyTextSize();
        applyTheme();
        // The item must be an AlbumCardBean; any other ItemType throws ClassCastException here.
        AlbumCardBean albumCardBean = (AlbumCardBean)item;
        if(albumCardBean != null) {
            tagNameView.setText(albumCardBean.getTagName());


            final List<Album> albums = albumCardBean.getAlbumList();
            // Slots 3 to 5 are removed from the layout when there are fewer than 4 albums. Other
            // slots without an album are made invisible but keep their space.
            if(albums.size() < 4) {
                cardLayouts[3].setVisibility(View.GONE);
                cardLayouts[4].setVisibility(View.GONE);
                cardLayouts[5].setVisibility(View.GONE);
            }
            // Worked case: with 5 albums, slots 0 to 4 are filled and slot 5 becomes INVISIBLE.
            // With 2 albums, slots 0 and 1 are filled, slot 2 becomes INVISIBLE and slots 3 to 5
            // are GONE.
            for(int i = 0; i< titleViews.length; i++) {
                if(i<albums.size()) {
                    // Made visible again on each bind because a reused holder may have hidden this
                    // slot for a shorter list.
                    cardLayouts[i].setVisibility(View.VISIBLE);
                    titleViews[i].setText(albums.get(i).getAlbumTitle());
                    // Corners are rounded by 8dp converted to pixels for the current screen.
                    ImageLoaderProxy.getInstance().displayRounded(albums.get(i).getCoverUrlMiddle(), coverViews[i], DeviceUtils.dpToPx(8),placeholderRes, placeholderRes);
                    // 点击打开专辑详情
                    final int index = i;
                    // The index is copied into a final local so the anonymous listener keeps this
                    // slot's album; each bind replaces the listener the slot had before.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Drops a tap that FastClickUtil reports as too quick after the
                            // previous one, so a fast double tap does not open the detail screen
                            // twice.
                            if (FastClickUtil.isFastDoubleClick()) return;
                            AlbumDetailActivity.launchActivity(getTagNameView(AlbumCardView.this).getContext(), albums.get(index).getSimpleAlbum());
                        }
                    };
                    cardLayouts[i].setOnClickListener(listener);

                } else {
                    // Slots without an album lose their cover background and are hidden.
                    coverViews[i].setBackground(null);
                    cardLayouts[i].setVisibility(i >= 3 && albums.size() < 4 ? View.GONE : View.INVISIBLE);
                }
            }

        }


    }

    /**
     * Title text stays two size levels below the tag: 9 and 7 for LARGE, 11 and 9 for MAX, 7 and 5
     * for MIDDLE. Any other size type leaves the current sizes as they are.
     */
    public final void applyTextSize() {
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                TextSizeUtils.setSizeLevel9(tagNameView);
                TextSizeUtils.setSizeLevel7(titleViews);
                break;
            case MAX:
                TextSizeUtils.setSizeLevel11(tagNameView);
                TextSizeUtils.setSizeLevel9(titleViews);
                break;
            case MIDDLE:
                TextSizeUtils.setSizeLevel7(tagNameView);
                TextSizeUtils.setSizeLevel5(titleViews);
                break;
        }
    }

    public final void applyTheme() {
        ThemeHelper.setTextColor(ThemeColors.themeColorQuinary, tagNameView);
        ThemeHelper.setTextColor(ThemeColors.themeColorQuinary, titleViews);

        // This color state list then replaces, on every title, the plain color set just above,
        // because the later setTextColor call on a TextView wins.
        ColorStateList checkButtonColorStateList = MyApplication.getInstance().getResources().getColorStateList(ThemeColors.themeColorSenary);
        for(int i =0;i<titleViews.length;i++) {
            titleViews[i].setTextColor(checkButtonColorStateList);
        }

        // The read mode picks both the card background and the background behind each cover; a
        // mode not listed keeps whatever backgrounds the views already had.
        switch (ReadModeManager.readMode) {
            case DAY:
                rootLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_ques_card_normal));
                ThemeHelper.setBackgroundRes(R.drawable.common_exchange_btn_normal, coverViews);
                break;
            case NIGHT:
                rootLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_ques_card_normal_night));
                ThemeHelper.setBackgroundRes(R.drawable.common_exchange_btn_night, coverViews);
                break;
            case PRODUCT:
                rootLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_ques_card_normal_product));
                ThemeHelper.setBackgroundRes(R.drawable.common_exchange_btn_product, coverViews);
                break;
        }

    }
}
