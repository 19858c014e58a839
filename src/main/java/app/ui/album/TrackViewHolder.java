/*
 * Binds one track row with a title, an age and a listening status. The constructor applies text
 * sizes, row background and divider color once, from the settings current when the holder is
 * created, and setData fills the texts and colors them from the track's stored record on each
 * bind. A track with no record hides the status view, and a track with a record shows either the
 * finished label or a progress percentage. Colors are layered in order: record state first, then
 * the DAY override, then the highlight for the track playing in PlayQueue.
 */
package app.ui.album;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.news.config.NewsUtils;
import app.news.collect.ChannelHolder;
import com.lu.view.practicalRecyclerview.ItemType;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.audio.data.RecordRepository;
import app.request.PlayQueue;
import androidx.core.content.ContextCompat;

public class TrackViewHolder extends ChannelHolder {

    public final ConstraintLayout trackContainer;
    public final TextView titleView;
    public final TextView createdAtView;
    public final TextView statusView;
    public View dividerView;

    public TrackViewHolder(ViewGroup parent) {
        super(parent, R.layout.track_item);
        trackContainer = findView(R.id.rootLayout);
        titleView = findView(R.id.titleView);
        createdAtView = findView(R.id.createdAtView);
        statusView = findView(R.id.statusView);
        dividerView = findView(R.id.dividerView);
        // SMALL shares the MIDDLE sizes; the title and the two smaller lines are sized through
        // separate calls.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyMiddleSize(titleView);
                TextSizeUtils.applyMiddleSizes(createdAtView, statusView);
                break;

            case LARGE:
                TextSizeUtils.applyLargeSize(titleView);
                TextSizeUtils.applyLargeSizes(createdAtView, statusView);
                break;

            case MAX:
                TextSizeUtils.applyMaxSize(titleView);
                TextSizeUtils.applyMaxSizes(createdAtView, statusView);
                break;

            default:
                break;
        }
        ThemeHelper.applyBgDrawable(ReadModeTheme.addCityItemBg, trackContainer);

        switch (ReadModeManager.readMode) {
            case DAY:
                dividerView.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                        R.color.theme_divider_color));
                break;

            case NIGHT:
                dividerView.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                        R.color.striking_gray));
                break;

            case PRODUCT:
                dividerView.setBackgroundColor(ContextCompat.getColor(BaseApplication.getAppContext(),
                        R.color.subject_color));
                break;
        }
    }

    @Override
    public void setData(ItemType data) {
        // A non-Track item throws ClassCastException, and the record lookup needs the track's
        // subordinated album to be non-null.
        Track track = (Track) data;

        titleView.setText(track.getTrackTitle());
        //createTime
        createdAtView.setText(NewsUtils.formatTimeAgo(track.getCreatedAt()));
        //找到对应的record
        TrackRecordBean trackRecord = RecordRepository.getInstance(BaseApplication.getAppContext())
                .getTrack(track.getSubordinatedAlbum().getId(), track.getId());
        if (trackRecord == null) {
            // The status is hidden rather than emptied and is made visible again below when a
            // record exists, because the holder may be rebound to a different track.
            statusView.setVisibility(View.GONE);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView, statusView, createdAtView);
        } else {
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, statusView, createdAtView);
            ThemeHelper.applyTextColor(ReadModeTheme.dimTextColor, titleView);
            statusView.setVisibility(View.VISIBLE);
            // Finished means time was spent and it reached the duration, so a zero duration with
            // time spent counts as finished. Otherwise the percent is spendTime * 100 / duration,
            // for example 30 of 120 gives 25, and a zero duration with nothing spent shows 0.
            if (trackRecord.spendTime > 0 && trackRecord.spendTime >= trackRecord.duration) {
                statusView.setText(BaseApplication.getAppContext().getResources().getString(R.string.finish_read));
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append(BaseApplication.getAppContext().getResources().getString(R.string.read_progress));
                sb.append(trackRecord.duration != 0 ? (trackRecord.spendTime * 100 / trackRecord.duration) : 0);
                sb.append("%");
                statusView.setText(sb.toString());
            }
            // Replaces the title color just applied to statusView, so status text for a recorded
            // track is blue unless a later step recolors it.
            statusView.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.theme_blue_color));
        }
        // In DAY mode this replaces the blue status color and the created-at color with the light
        // secondary color and leaves the title alone.
        if (ReadModeManager.readMode == ReadModeManager.ReadModeType.DAY) {
            ThemeHelper.applyTextColor(R.color.theme_light_color_secondary, statusView, createdAtView);
        }
        //设置播放中颜色
        Track currentTrack = PlayQueue.getInstance().getCurrentTrack();
        if (null != currentTrack) {
            // The currently playing track gets the literal color resource on both title and
            // status, applied last so it wins over every earlier color.
            if (currentTrack.getId() ==(track.getId())) {
                titleView.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), 2131099761));
                statusView.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), 2131099761));
            }
        }
    }
}
