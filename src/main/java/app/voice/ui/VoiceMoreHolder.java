/*
 * Footer row of the voice list. It shows a fixed more-voices label, ignores the item it is bound
 * to, and only themes and sizes its text.
 */
package app.voice.ui;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;

import com.lu.view.practicalRecyclerview.ItemType;
import app.news.collect.ChannelHolder;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.weather.common.ThemeColors;

public class VoiceMoreHolder extends ChannelHolder {
    /**
     * Field initializers run after the super constructor inflates the layout, so findView already
     * works here and the constructor body can theme container.
     */
    public LinearLayout container = (LinearLayout) findView(R.id.more_layout);
    public TextView moreText = (TextView) findView(R.id.more_tv);

    public VoiceMoreHolder(ViewGroup parent) {
        super(parent, R.layout.item_voice_more);

        ThemeHelper.applyBackground(ReadModeTheme.secondaryBgColor, container);
    }

    @Override
    public void setData(ItemType entity) {
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) moreText.getLayoutParams());
        params.setMargins(0, 0, 0, 0);

        // Each bind sets 12sp directly, which replaces the scaled size that applyTextScale applied
        // when the adapter created the row.
        moreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        moreText.setText(R.string.more_voice);
        ThemeHelper.applyTextColor(ThemeColors.themeColorQuaternary, moreText);
    }

    public void applyTextScale(float scale, int dpi){
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(scale, dpi, 12), moreText);
    }
}
