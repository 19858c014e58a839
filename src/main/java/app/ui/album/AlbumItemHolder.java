/*
 * Holds one album row for a RecyclerView: cover, title, play count with a leading play icon, and a
 * quality score. Text size and read-mode styling are applied once in the constructor from global
 * state. A later change of either is not seen unless applyTextSize or applyTheme is called again.
 * bindAlbum fills only per-album content, and a null album leaves the row showing whatever it held
 * before.
 */
package app.ui.album;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.xima.net.bean.Album;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.image.ImageLoaderProxy;
import app.news.config.NewsUtils;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;

public class AlbumItemHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout containerLayout;
    public ImageView coverView;
    public TextView titleView;
    public TextView playCountView;
    public TextView scoreView;

    public AlbumItemHolder(View itemView) {
        super(itemView);
        containerLayout = itemView.findViewById(R.id.xima_div);
        coverView = itemView.findViewById(R.id.cover_image);
        titleView = itemView.findViewById(R.id.title_view_8);
        playCountView = itemView.findViewById(R.id.count_view);
        ImageView playIcon = itemView.findViewById(R.id.horizontal_play_icon_view);
        scoreView = itemView.findViewById(R.id.score_view);
        applyTheme();
        applyTextSize();
    }

    public final void applyTextSize() {
        // MIDDLE, LARGE and MAX map to title levels 6, 8 and 10; any other size type leaves the
        // title size unchanged.
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                TextSizeUtils.setSizeLevel8( titleView);
                break;
            case MAX:
                TextSizeUtils.setSizeLevel10( titleView);
                break;
            case MIDDLE:
                TextSizeUtils.setSizeLevel6( titleView);
                break;
        }
    }

    public void bindAlbum(Album album) {
        if(album != null) {
            // Passes 0 for both trailing image arguments, where the album card passes a
            // placeholder drawable.
            ImageLoaderProxy.getInstance().displayRounded(album.getCoverUrlMiddle(),coverView, DeviceUtils.dpToPx(8),0,0);
            titleView.setText(album.getAlbumTitle());
            playCountView.setText( NewsUtils.formatCount(album.getPlayCount()));
            // Reset to visible on each bind, since a reused holder may have hidden the score for
            // an earlier album.
            scoreView.setVisibility(View.VISIBLE);
            // The score is shown when quality_score parses as a float, otherwise it is hidden.
            try {
                float qualityScore = Float.parseFloat(album.getQuality_score());
                // String.valueOf reformats the parsed float, so "8.6" shows 8.6 and "9" shows 9.0.
                // A null score makes Float.parseFloat throw NullPointerException, which is caught
                // below.
                scoreView.setText(String.valueOf(qualityScore));
            } catch (NumberFormatException | NullPointerException e) {
                scoreView.setVisibility(View.GONE);
            }

        }
    }

    public final void applyTheme() {
        // In DAY mode the play count and score are then recolored with C7; NIGHT and PRODUCT keep
        // this theme color.
        ThemeHelper.setTextColor(ThemeColors.themeColorQuinary,titleView,playCountView, scoreView);
        Drawable drawable = null;
        switch (ReadModeManager.readMode) {
            case DAY:
                containerLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_bg_card_hot_channel_day));
                ThemeHelper.setTextColor(R.color.C7,playCountView, scoreView);
                drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_icon_f_play_day);

                break;
            case NIGHT:
                containerLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_bg_card_hot_channel_night));
                // NIGHT reuses the day play icon; only PRODUCT has its own.
                drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_icon_f_play_day);
                break;
            case PRODUCT:
                containerLayout.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_bg_card_hot_channel_product));
                drawable = ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.common_icon_f_play_product);
                break;
        }

        // A read mode outside the three cases leaves drawable null, so the play count keeps its
        // previous icon.
        if(drawable != null){
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // setCompoundDrawables draws with the drawable's own bounds, which start empty, hence
            // the bounds set just above.
            playCountView.setCompoundDrawables(drawable, null, null, null);
        }

    }
}
