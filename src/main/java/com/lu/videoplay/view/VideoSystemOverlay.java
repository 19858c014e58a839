/*
 * Shows a volume or brightness level panel. show fills the title, icon and bar from the given
 * type, max and progress, then makes the panel visible; hide removes it from layout. The panel
 * starts hidden after inflation.
 */
package com.lu.videoplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lu.autoupdate.R;

@SuppressWarnings("ALL")
public class VideoSystemOverlay extends FrameLayout {

    public enum SystemType {
        VOLUME,
        BRIGHTNESS
    }

    public TextView titleText;

    public ImageView iconView;

    public ProgressBar seekBar;

    public VideoSystemOverlay(Context context) {
        super(context);
        initView(context);
    }

    public VideoSystemOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void show(SystemType type, int max, int progress) {

        if (type == SystemType.BRIGHTNESS) {
            titleText.setText("亮度");
            iconView.setImageResource(R.drawable.system_ui_brightness);
        } else if (type == SystemType.VOLUME) {
            titleText.setText("音量");
            // Zero volume switches to the muted icon.
            iconView.setImageResource(progress == 0 ? R.drawable.system_ui_no_volume : R.drawable.system_ui_volume);
        }

        // The bar takes max first so that progress is measured against the new range.
        seekBar.setMax(max);
        seekBar.setProgress(progress);

        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.video_overlay_system, this);
        titleText = findViewById(R.id.system_ui_title);
        iconView = findViewById(R.id.system_ui_image);
        seekBar = findViewById(R.id.system_ui_seek_bar);
        // The panel is hidden at construction, so it appears only once show is called.
        hide();
    }

}
