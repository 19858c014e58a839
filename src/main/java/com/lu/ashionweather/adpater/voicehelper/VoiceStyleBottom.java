/*
 * Footer row of the voice list that shows one fixed description line, with its background and text
 * color styled by read mode.
 */
package com.lu.ashionweather.adpater.voicehelper;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.view.practicalRecyclerview.ItemType;

public class VoiceStyleBottom extends BaseVHStyle {

    TextView describe;
    private LinearLayout ll_all;

    public VoiceStyleBottom(ViewGroup viewGroup) {
        super(viewGroup, R.layout.item_voice_bottom_style);
        ll_all = (LinearLayout) findView(R.id.ll_all);
        describe = (TextView) findView(R.id.tv_describe);
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LINE, ll_all);
    }

    @Override
    public void setData(ItemType data) {
        // Margins are reset to zero on every bind, using the layout params object this view
        // already holds.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) describe.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        // The text is 12sp.
        describe.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        describe.setText(R.string.voice_support_xunfei);
        ReadModeUtils.setTextColor(WeatherReadModeResource.VOICE_BOTTOM_DESCRIBE_TEXT_COLOR, describe);
    }
}
