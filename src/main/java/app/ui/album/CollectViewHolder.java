/*
 * Binds a collected album to a list row. The constructor sets the title size, read-mode colors,
 * backgrounds, divider color and play-count icon once, and setData fills the cover, score, play
 * count, collect button state, title and sold-out markers for each item. The keyword field is read
 * only by setData and nothing here sets it, so title highlighting happens only after a caller
 * assigns it directly, and it then stays in effect for later binds until changed. getCollectButton
 * returns the button whose look setData rewrites on every bind.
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

public class CollectViewHolder extends ChannelHolder {

    public String keyword;

    /**
     * These initializers run right after the super constructor call and before the constructor
     * body, so the body can use every view found here.
     */
    public final ImageView cover = (ImageView) itemView.findViewById(R.id.cover);

    public final TextView titleText = (TextView) itemView.findViewById(R.id.title);

    public final TextView playCountText = (TextView) itemView.findViewById(R.id.album_checkedNum);
    public final TextView playScoreText = (TextView) itemView.findViewById(R.id.album_score);

    public final TextView collectButton = (TextView) itemView.findViewById(R.id.collect_button);

    public final View divider = itemView.findViewById(R.id.divider_line);

    public final TextView soldOutTag = (TextView) itemView.findViewById(R.id.tv_soldout_tag);
    public final View soldOutMask = itemView.findViewById(R.id.soldout_mask);

    public CollectViewHolder(ViewGroup parent) {
        super(parent, R.layout.xm_item_collect);
        // Any text size type other than these three keeps the layout's size; values are in sp, the
        // TextView default unit.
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
        // If no case matches, the texts, background and divider keep their layout styling and
        // playCountDrawable stays null, so the icon step below is skipped.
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
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size here; with empty bounds the icon would not be drawn.
            playCountDrawable.setBounds(0, 0, playCountDrawable.getMinimumWidth(), playCountDrawable.getMinimumHeight());
            playCountText.setCompoundDrawables(playCountDrawable, null, null, null);
        }
    }

    @Override
    public void setData(ItemType item) {
        // Throws ClassCastException for any item that is not a CollectBean.
        CollectBean vm = (CollectBean) item;
        // The 8 dp corner radius is converted to pixels for the current screen before Glide
        // applies it.
        Glide.with(cover).load(vm.imageUrl).apply(RequestOptions
                .bitmapTransform(new RoundedCorners(DeviceUtils.dpToPx(8.0f)))).into(cover);

        playScoreText.setText(vm.playScore);
        // Each branch sets the text, color and background together, so the button's look depends
        // only on the current item's isCollect.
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
            // The match is case-sensitive and only the first one is colored, and title must not be
            // null when keyword is non-empty. Example: "Evening Jazz" with keyword "Jazz" gives
            // start 8 and colors characters 8 to 11.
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
        // Both views are set in both branches, so a holder bound earlier to a sold-out item shows
        // no leftover markers.
        if (vm.noLongerSold) {
            soldOutTag.setVisibility(View.VISIBLE);
            soldOutMask.setVisibility(View.VISIBLE);
        } else {
            soldOutTag.setVisibility(View.GONE);
            soldOutMask.setVisibility(View.GONE);
        }
    }

    public TextView getCollectButton() {
        return collectButton;
    }
}
