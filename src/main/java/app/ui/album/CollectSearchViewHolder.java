/*
 * Binds a collectable album search result to a list row. The constructor sets the title size,
 * read-mode colors, backgrounds and play-count icon once, and setData fills the cover, score, play
 * count, collect button state, title and sold-out markers for each item. The keyword field ties
 * bindWithKeyword to setData: bindWithKeyword stores it before binding, and setData highlights the
 * first title match of the stored keyword, which persists until it is replaced. getCollectButton
 * hands callers the same button view that setData restyles.
 */
package app.ui.album;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import app.news.config.NewsUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.amListen.bean.CollectBean;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

public class CollectSearchViewHolder extends ChannelHolder {

    public String keyword;

    /**
     * Looked up against itemView in field initializers, which Java runs right after the super
     * constructor returns and before the constructor body.
     */
    public final ImageView cover = (ImageView) itemView.findViewById(R.id.cover);

    public final TextView titleText = (TextView) itemView.findViewById(R.id.title);

    public final TextView playCountText = (TextView) itemView.findViewById(R.id.album_checkedNum);
    public final TextView playScoreText = (TextView) itemView.findViewById(R.id.album_score);

    public final TextView collectButton = (TextView) itemView.findViewById(R.id.collect_button);

    /**
     * May be null, since every use below checks it before setting a color.
     */
    public final View divider = itemView.findViewById(R.id.divider_line);

    public final TextView soldOutTag = (TextView) itemView.findViewById(R.id.tv_soldout_tag);
    public final View soldOutMask = itemView.findViewById(R.id.soldout_mask);

    public CollectSearchViewHolder(ViewGroup parent) {
        super(parent, R.layout.xm_item_collect_search);
        switch (TextSizeManager.textSizeType){
            case MIDDLE:
                titleText.setTextSize(17);
                break;
            case LARGE:
                titleText.setTextSize(19);
                break;
            case MAX:
                titleText.setTextSize(21);
                break;
        }
        ThemeHelper.applyStyle(ReadModeTheme.titleColor,titleText);
        Drawable playCountDrawable = null;
        // If readMode matches none of the cases, colors and background stay as in the layout and
        // playCountDrawable stays null, so no icon is attached.
        switch (ReadModeManager.readMode){
            case DAY:
                playScoreText.setTextColor(0xFF999999);
                playCountText.setTextColor(0xFF999999);
                itemView.setBackgroundResource(R.drawable.xm_item_bg_day);
                if (divider!=null){
                    divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.divider_color_day));
                }
                playCountDrawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.xm_play_count_icon_day);
                break;
            case NIGHT:
                playScoreText.setTextColor(0xFFE0E0E0);
                playCountText.setTextColor(0xFFE0E0E0);
                itemView.setBackgroundResource(R.drawable.xm_item_bg_night);
                if (divider!=null){
                    divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.divider_color_night));
                }
                playCountDrawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.xm_play_count_icon_day);
                break;
            case PRODUCT:
                playCountDrawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.xm_play_count_icon_eye);
                playScoreText.setTextColor(0xFF323A24);
                playCountText.setTextColor(0xFF323A24);
                itemView.setBackgroundResource(R.drawable.xm_item_bg_eye);
                if (divider!=null){
                    divider.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.divider_color_eye));
                }
                break;
        }
        if(playCountDrawable != null){
            // setCompoundDrawables draws a drawable within its current bounds, so the bounds are
            // set to its minimum size first; without this the icon would have empty bounds and not
            // show.
            playCountDrawable.setBounds(0, 0, playCountDrawable.getMinimumWidth(), playCountDrawable.getMinimumHeight());
            playCountText.setCompoundDrawables(playCountDrawable, null, null, null);
        }
    }

    @Override
    public void setData(ItemType item) {
        // Throws ClassCastException for any item that is not a CollectBean.
        CollectBean vm = (CollectBean) item;
        // The corners get an 8 dp radius converted to pixels for the current screen, and Glide
        // loads the image into cover asynchronously.
        Glide.with(cover).load(vm.imageUrl).apply(RequestOptions
                .bitmapTransform(new RoundedCorners(DeviceUtils.dpToPx(8.0f)))).into(cover);

        playScoreText.setText(vm.playScore);
        // Both branches set the text, color and background, so the button never keeps the look of
        // an item bound earlier to this holder.
        if (vm.isCollect) {
            collectButton.setText(R.string.txt_collections_done);
            collectButton.setTextColor(0xFFAAAAAA);
            collectButton.setBackgroundResource(R.drawable.xm_button_circle_collected_bg);
        } else {
            collectButton.setText(R.string.txt_collections);
            collectButton.setTextColor(0xFF03A9F4);
            collectButton.setBackgroundResource(R.drawable.xm_button_circle_collect_bg);
        }
        playCountText.setText(NewsUtils.formatCount(vm.playCount));
        if (TextUtils.isEmpty(keyword)) {
            titleText.setText(vm.title);
        } else {
            // Highlight the first occurrence of the search keyword
            String title = vm.title;
            // The search is case-sensitive and finds the first match only, and title must not be
            // null when a keyword is set. Example: title "Jazz Hits" with keyword "Hits" gives
            // start 5 and colors characters 5 to 8.
            int start = title.indexOf(keyword);
            if (start >= 0) {
                SpannableString ss = new SpannableString(title);
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.search_high_color));
                ss.setSpan(span, start, start + keyword.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setText(ss);
            } else {
                titleText.setText(vm.title);
            }
        }
        // The tag and mask always change together, and each branch sets both, so the sold-out
        // state depends only on the current item.
        if (vm.noLongerSold) {
            soldOutTag.setVisibility(View.VISIBLE);
            soldOutMask.setVisibility(View.VISIBLE);
        } else {
            soldOutTag.setVisibility(View.GONE);
            soldOutMask.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the same final view as the public collectButton field.
     */
    public TextView getCollectButton() {
        return collectButton;
    }

    public void bindWithKeyword(ItemType item, String keyword) {
        this.keyword = keyword;
        setData(item);
    }
}
