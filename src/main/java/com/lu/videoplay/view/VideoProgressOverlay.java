/*
 * Shows a seek preview while a gesture drags playback: updateSeek adds each step's offset to a
 * start position captured on its first call, then shows the clamped target and the duration as
 * text. getTargetProgress derives the position from that shared state. reset must be called
 * between gestures so that the next updateSeek captures a fresh start.
 */
package com.lu.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.autoupdate.R;

import app.video.player.util.TimeFormatter;

@SuppressWarnings("ALL")
public class VideoProgressOverlay extends FrameLayout {

    public int duration = -1;
    public int seekOffset = 0;
    public int startProgress = -1;

    public TextView currentProgressText;
    public TextView durationText;
    public ImageView directionIcon;

    public VideoProgressOverlay(Context context) {
        super(context);
        initView();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void reset() {
        this.duration = -1;
        this.startProgress = -1;
        this.seekOffset = 0;
        setVisibility(GONE);
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_overlay_progress, this);
        directionIcon = findViewById(R.id.iv_seek_direction);
        currentProgressText = findViewById(R.id.tv_seek_current_progress);
        durationText = findViewById(R.id.tv_seek_duration);
    }

    public void updateSeek(int seekOffset, int currentProgress, int duration) {

        // A non-positive duration leaves all state and visibility untouched.
        if (duration <= 0) {
            return;
        }

        if (this.startProgress == -1) {
            this.startProgress = currentProgress;
        }

        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }

        this.duration = duration;
        // Offsets are subtracted, so a positive step moves backward: from a start of 10000, steps
        // of 2000 and 3000 accumulate to -5000, giving a target of 5000.
        this.seekOffset -= seekOffset;

        int progress = getTargetProgress();

        // A positive step shows the back icon, which matches the subtraction above.
        if (seekOffset > 0) {
            directionIcon.setImageResource(R.drawable.ic_video_back);
        } else {
            directionIcon.setImageResource(R.drawable.ic_video_speed);
        }

        currentProgressText.setText(TimeFormatter.format(progress));
        durationText.setText(TimeFormatter.format(this.duration));
    }

    public int getTargetProgress() {
        // -1 means no updateSeek has stored a duration since construction or the last reset.
        if (duration == -1) {
            return -1;
        }
        int progress = startProgress + seekOffset;
        // The target is clamped to [0, duration]; a 10000 start with -15000 accumulated yields 0.
        if (progress <= 0) {
            progress = 0;
        }
        if (progress >= duration) {
            progress = duration;
        }
        return progress;
    }
}
