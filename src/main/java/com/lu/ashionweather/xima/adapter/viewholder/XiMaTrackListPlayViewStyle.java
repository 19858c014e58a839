/*
 * Binds a Track to a row of an album play list showing the title and publish time. When the local
 * audio database has a play record, the row also shows a played percentage or a finished label.
 * Text size, background and divider colour are applied only in the constructor, while text colours
 * are reset on each setData. Colours are applied in a fixed order: the read-mode colour, the fixed
 * progress grey, the day grey, then the blue highlight for the track TracksHolder reports as
 * current. Each later step overrides the earlier ones.
 */
package com.lu.ashionweather.xima.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.db.AudioDbManager;
import com.lu.ashionweather.audio.db.bean.TrackRecordBean;
import com.lu.ashionweather.xima.net.TracksHolder;
import com.lu.ashionweather.xima.net.bean.Track;
import com.lu.base.BaseApplication;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.news.utils.Utils;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.view.practicalRecyclerview.ItemType;

/**
 * 喜马拉雅专辑播放列表Item的ViewHolder
 */
public class XiMaTrackListPlayViewStyle extends BaseVHStyle {

    private final ConstraintLayout conOut;
    private final TextView tvTitle;
    private final TextView tvTime;
    private final TextView tvPlayProgress;
    private View line;

    public XiMaTrackListPlayViewStyle(ViewGroup parentView) {
        super(parentView, R.layout.item_tracks_play);

        conOut = (ConstraintLayout) findView(R.id.con_out_item_tracks_play);
        tvTitle = (TextView) findView(R.id.tv_title_trackPlay);
        tvTime = (TextView) findView(R.id.tv_time_trackPlay);
        tvPlayProgress = (TextView) findView(R.id.tv_play_progress_trackPlay);
        line = (View) findView(R.id.view_line_itemTracksPlay);

        //字体大小
        switch (TextSizeManager.textSizeType) {
            // SMALL falls through to the MIDDLE sizes, the 17 size for the title and the 14 size
            // for time and progress.
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_17(tvTitle);
                TextSizeUtils.setTextSize_14(tvTime,tvPlayProgress);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_19(tvTitle);
                TextSizeUtils.setTextSize_16(tvTime,tvPlayProgress);
                break;
            case MAX:
                TextSizeUtils.setTextSize_21(tvTitle);
                TextSizeUtils.setTextSize_18(tvTime,tvPlayProgress);
                break;
        }

        // Background and divider colour are set only here, not in setData, so they reflect the
        // read mode at the time the holder was created.
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND_PRESS,conOut);
        switch (ReadModeManager.readMode) {
            case DAY:
                line.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.color_ebebeb));
                break;
            case NIGHT:
                line.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.color_868686));
                break;
            case PRODUCT:
                line.setBackgroundColor(ContextCompat.getColor(BaseApplication.getContext(),R.color.color_aabb66));
                break;
        }
    }


    @Override
    public void setData(ItemType data) {
        // A non-Track item fails this cast, and getSubordinatedAlbum must return an album for the
        // record lookup below.
        Track track = (Track) data;
        tvTitle.setText(track.getTrackTitle());

        //发布时间
        tvTime.setText(Utils.parseTimeToTimeDes(track.getCreatedAt()));

        int albumId = track.getSubordinatedAlbum().getId();
        int trackId = track.getId();

        // Play records are looked up by album id and track id together.
        TrackRecordBean record = AudioDbManager.get(BaseApplication.getContext()).getAlbumTrack(albumId, trackId);
        // Without a record the progress label is hidden and every text gets the plain read-mode
        // colour. With a record the title switches to a different read-mode colour, so played
        // tracks stand apart.
        if (null == record) {
            tvPlayProgress.setVisibility(View.GONE);
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tvTitle,tvPlayProgress,tvTime);
        } else {
            ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR,tvPlayProgress,tvTime);
            ReadModeUtils.setTextColor(ReadModeResource.CALENDAR_TEXT_OTHER,tvTitle);
            tvPlayProgress.setVisibility(View.VISIBLE);
            //看完了
            if (record.spendTime > 0 && record.spendTime >= record.duration) {
                tvPlayProgress.setText(BaseApplication.getContext().getResources().getString(R.string.play_over));
            } else {
                // A duration of 0 is mapped to 0 so the division is skipped; otherwise, for
                // example, spendTime 60 of duration 240 shows the played label followed by 25%.
                StringBuffer playProgress = new StringBuffer()
                        .append(BaseApplication.getContext().getResources().getString(R.string.played))
                        .append((record.duration == 0) ? 0 : record.spendTime * 100 / record.duration)
                        .append("%");
                tvPlayProgress.setText(playProgress.toString());
            }
            // This fixed grey replaces the progress colour set above in every read mode, and in
            // DAY mode the next step replaces it again.
            tvPlayProgress.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_aaaaaa));
        }

        if (ReadModeManager.ReadModeType.DAY == ReadModeManager.readMode) {
            ReadModeUtils.setTextColor(R.color.color_999999,tvPlayProgress,tvTime);
        }

        //设置当前播放的Item
        Track currentTrack = TracksHolder.getInstance().getCurrentTrack();
        // The match is on track id alone, and it recolours both the title and the progress label.
        if (null != currentTrack && currentTrack.getId() == trackId) {
            tvTitle.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_03a9f4));
            tvPlayProgress.setTextColor(ContextCompat.getColor(BaseApplication.getContext(), R.color.color_03a9f4));
        }
    }

}
