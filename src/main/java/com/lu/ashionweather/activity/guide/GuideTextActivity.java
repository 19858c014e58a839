/*
 * Runs a first-launch screen where the user picks one of three text sizes while two sample weather
 * cards preview the choice, then moves on to the city-adding screen. onCreate finds the views and
 * fills the cards with fixed sample values. It wires one shared listener to the three size rows
 * and replays a click on the row that matches TextSizeManager.textSizeType, so a size is already
 * selected on entry. Each click saves the size through TextSizeManager, resets every row,
 * highlights the clicked one and calls applyTextSize, which resizes the sample texts, rearranges
 * their RelativeLayout rules and sets the preview height. The overridden finish() reports the
 * final size to analytics.
 */
package com.lu.ashionweather.activity.guide;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.DeviceUtils;
import com.lu.textsize.TextSizeUtils;
import app.weather.ui.AqiUtils;
import app.weather.ui.FontManager;

/**
 * 引导界面
 */
public class GuideTextActivity extends Activity {

    /**
     * The four views of the first sample card: title, AQI badge, temperature range and AQI label.
     * applyTextSize resizes and repositions all four.
     */
    public TextView firstSampleTitle;
    public TextView firstSampleBadge;
    public TextView firstSampleTemp;
    public TextView firstSampleLabel;

    /**
     * The same four roles for the second sample card, so each applyTextSize case can edit both
     * cards the same way.
     */
    public TextView secondSampleTitle;
    public TextView secondSampleBadge;
    public TextView secondSampleTemp;
    public TextView secondSampleLabel;

    /**
     * Container of both sample cards. Its height is set by the click listener and again by
     * applyTextSize, and it is taller only for the max size.
     */
    public View previewView;
    /**
     * Each clickable size row is paired with its check box; the click listener leaves only the
     * clicked row's box checked.
     */
    public LinearLayout middleLayout;
    public CheckBox middleCheckBox;
    public LinearLayout largeLayout;
    public CheckBox largeCheckBox;
    public LinearLayout maxLayout;
    public CheckBox maxCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_text);
        TextView title = (TextView)findViewById(R.id.title);
        TextView title1 = (TextView)findViewById(R.id.title1);
        TextView title2 = (TextView)findViewById(R.id.title2);
        TextView title3 = (TextView)findViewById(R.id.title3);
        firstSampleTitle = (TextView) findViewById(R.id.first_sample_title);
        firstSampleBadge = (TextView) findViewById(R.id.first_sample_aqi_badge);
        firstSampleTemp = (TextView) findViewById(R.id.first_sample_temp);
        firstSampleLabel = (TextView) findViewById(R.id.first_sample_aqi_label);

        secondSampleTitle = (TextView) findViewById(R.id.second_sample_title);
        secondSampleBadge = (TextView) findViewById(R.id.second_sample_aqi_badge);
        secondSampleTemp = (TextView) findViewById(R.id.second_sample_temp);
        secondSampleLabel = (TextView) findViewById(R.id.second_sample_aqi_label);

        previewView = findViewById(R.id.sample_layout);

        middleLayout = (LinearLayout) findViewById(R.id.text_size_middle_layout);
        middleCheckBox = (CheckBox) findViewById(R.id.text_size_middle_check_box);
        largeLayout = (LinearLayout) findViewById(R.id.text_size_large_layout);
        largeCheckBox = (CheckBox) findViewById(R.id.text_size_large_check_box);
        maxLayout = (LinearLayout) findViewById(R.id.text_size_max_layout);
        maxCheckBox = (CheckBox) findViewById(R.id.text_size_max_check_box);
        View finishButton = findViewById(R.id.add_city_btn);

        // Only title1 and title2 get the number font; title and title3 keep the font from the
        // layout.
        FontManager.getInstance().applyNumberFont(title1);
        FontManager.getInstance().applyNumberFont(title2);
        // An ARGB color with a nonzero alpha byte and zero RGB, so the sample area gets a
        // translucent black backdrop.
        previewView.setBackgroundColor(0x4D000000);
        firstSampleBadge.setText(AqiUtils.getAqiLabel(this, 0));
        // The cast assumes the badge background in the layout is a GradientDrawable; any other
        // drawable type throws ClassCastException here.
        GradientDrawable aqiBg = (GradientDrawable)firstSampleBadge.getBackground();
        // mutate() gives this badge its own drawable state, so the setColor below does not recolor
        // other views that load the same background resource.
        aqiBg.mutate();
        aqiBg.setColor(AqiUtils.getAqiColor(0));
        String aqiStatus = getString(R.string.aqi_status_excellent);
        firstSampleLabel.setText(aqiStatus);
        // Fixed sample text; this card never shows live weather data.
        firstSampleTemp.setText("34/21℃");

        // The second card uses the same AQI value 0 for its badge text and color but takes its
        // status text from a separate string resource.
        secondSampleBadge.setText(AqiUtils.getAqiLabel(this, 0));
        aqiBg = (GradientDrawable)secondSampleBadge.getBackground();
        aqiBg.mutate();
        aqiBg.setColor(AqiUtils.getAqiColor(0));
        aqiStatus = getString(R.string.second_sample_aqi_status);
        secondSampleLabel.setText(aqiStatus);
        secondSampleTemp.setText("35/26℃");

        // One listener instance serves all three rows and tells them apart by view id.
        TextSizeClickListener textSizeClickListener = new TextSizeClickListener();
        middleLayout.setOnClickListener(textSizeClickListener);
        largeLayout.setOnClickListener(textSizeClickListener);
        maxLayout.setOnClickListener(textSizeClickListener);

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that FastClickUtil reports as a rapid repeat is ignored, so a double tap
                // does not start AddCityActivity twice.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Copying the incoming intent carries its extras and flags over to
                // AddCityActivity; only the target class is changed.
                Intent intent = new Intent(getIntent());
                intent.setClass(GuideTextActivity.this, AddCityActivity.class);
                startActivity(intent);
                // Calling finish() here also fires the font-size analytics event in the overridden
                // finish below.
                finish();
            }
        });

        // Replays a click on the row for the stored size, so the check box, highlight, preview and
        // saved value all start out consistent. SMALL has no row and is grouped with MIDDLE. For
        // example, SMALL leads to onClick(middleLayout), which calls saveTextSize with "middle",
        // so the stored size becomes middle. Switching on a null textSizeType throws
        // NullPointerException.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                textSizeClickListener.onClick(middleLayout);
                break;
            case LARGE:
                textSizeClickListener.onClick(largeLayout);
                break;
            case MAX:
                textSizeClickListener.onClick(maxLayout);
                break;
        }
        //是否已经出现过引导页
        PrefsUtil.putBooleanCommit(this, "SP_BOOLEAN_FIRST_ENTER_GUIDE_TEXT", false);
    }

    /**
     * Reports the size in effect when the screen closes, read from TextSizeManager.textSizeType
     * after super.finish(). SMALL and MIDDLE are both sent as 中, LARGE as 大 and MAX as 特大, all
     * under the event NewUsersChooseFontSize with key Font.
     */
    @Override
    public void finish() {
        super.finish();
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                AnalyticsUtil.onEventWithKeyValue(this, "NewUsersChooseFontSize", "Font", "中");
                break;
            case LARGE:
                AnalyticsUtil.onEventWithKeyValue(this, "NewUsersChooseFontSize", "Font", "大");
                break;
            case MAX:
                AnalyticsUtil.onEventWithKeyValue(this, "NewUsersChooseFontSize", "Font", "特大");
                break;
        }
    }

    /**
     * Sets the text size of the eight sample views, rewrites their RelativeLayout rules and
     * margins, and finally applies the preview height. The LayoutParams objects are edited in
     * place, so a rule added by an earlier call stays in force unless a later case removes or
     * overwrites it. Any rule added in one case therefore needs a matching removeRule or overwrite
     * in the other cases.
     */
    public final void applyTextSize(TextSizeManager.TextSizeType textSizeType) {
        TextView[] textViews = new TextView[] {
                firstSampleTitle, firstSampleBadge, firstSampleTemp, firstSampleLabel,
                secondSampleTitle, secondSampleBadge, secondSampleTemp, secondSampleLabel
        };
        // Starts at the middle height, so a size with no case still gets a valid height; only MAX
        // switches to guide_sample_height_large.
        int height = (int)getResources().getDimension(R.dimen.guide_sample_height_middle);
        switch (textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setMiddleTextSize(textViews);
                height = (int)getResources().getDimension(R.dimen.guide_sample_height_middle);
                ((RelativeLayout.LayoutParams)firstSampleTitle.getLayoutParams()).topMargin = DeviceUtils.dpToPx(10.0F);

                // Middle arrangement: the badge is 44x22dp at the right edge and bottom-aligned
                // with the temperature, so both sit on one row.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)firstSampleBadge.getLayoutParams();
                layoutParams.width = DeviceUtils.dpToPx(44.0F);
                layoutParams.height = DeviceUtils.dpToPx(22.0F);
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.first_sample_temp);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                firstSampleBadge.setLayoutParams(layoutParams);

                // Moves the label back to the right edge, undoing the ALIGN_PARENT_LEFT and BELOW
                // rules that the MAX case sets; the 16dp right margin replaces MAX's zero.
                layoutParams = (RelativeLayout.LayoutParams)firstSampleLabel.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.topMargin = DeviceUtils.dpToPx(10.0F);
                layoutParams.rightMargin = DeviceUtils.dpToPx(16.0F);
                firstSampleLabel.setLayoutParams(layoutParams);

                // Puts the temperature directly under the title. Because addRule with the same
                // verb overwrites the old anchor, this replaces the label anchor that MAX sets.
                layoutParams = (RelativeLayout.LayoutParams)firstSampleTemp.getLayoutParams();
                layoutParams.topMargin = DeviceUtils.dpToPx(10.0F);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.first_sample_title);
                firstSampleTemp.setLayoutParams(layoutParams);

                ((RelativeLayout.LayoutParams)secondSampleTitle.getLayoutParams()).topMargin = DeviceUtils.dpToPx(10.0F);

                // The second card gets the same edits as the first, using its own view ids as
                // anchors.
                layoutParams = (RelativeLayout.LayoutParams)secondSampleBadge.getLayoutParams();
                layoutParams.width = DeviceUtils.dpToPx(44.0F);
                layoutParams.height = DeviceUtils.dpToPx(22.0F);
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.second_sample_temp);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                secondSampleBadge.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams)secondSampleLabel.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.topMargin = DeviceUtils.dpToPx(10.0F);
                layoutParams.rightMargin = DeviceUtils.dpToPx(16.0F);
                secondSampleLabel.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams)secondSampleTemp.getLayoutParams();
                layoutParams.topMargin = DeviceUtils.dpToPx(10.0F);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.second_sample_title);
                secondSampleTemp.setLayoutParams(layoutParams);
                break;

            // Large keeps the middle arrangement and the middle preview height but uses 6dp top
            // margins and a 48x27dp badge.
            case LARGE:
                TextSizeUtils.setLargeTextSize(textViews);
                height = (int)getResources().getDimension(R.dimen.guide_sample_height_middle);
                ((RelativeLayout.LayoutParams)firstSampleTitle.getLayoutParams()).topMargin = DeviceUtils.dpToPx(6.0F);

                layoutParams = (RelativeLayout.LayoutParams)firstSampleBadge.getLayoutParams();
                layoutParams.width = DeviceUtils.dpToPx(48.0F);
                layoutParams.height = DeviceUtils.dpToPx(27.0F);
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.first_sample_temp);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                firstSampleBadge.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams)firstSampleLabel.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.topMargin = DeviceUtils.dpToPx(6.0F);
                layoutParams.rightMargin = DeviceUtils.dpToPx(16.0F);
                firstSampleLabel.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams)firstSampleTemp.getLayoutParams();
                layoutParams.topMargin = DeviceUtils.dpToPx(6.0F);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.first_sample_title);
                firstSampleTemp.setLayoutParams(layoutParams);

                ((RelativeLayout.LayoutParams)secondSampleTitle.getLayoutParams()).topMargin = DeviceUtils.dpToPx(6.0F);

                layoutParams = (RelativeLayout.LayoutParams)secondSampleBadge.getLayoutParams();
                layoutParams.width = DeviceUtils.dpToPx(48.0F);
                layoutParams.height = DeviceUtils.dpToPx(27.0F);
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.second_sample_temp);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                secondSampleBadge.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams)secondSampleLabel.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.topMargin = DeviceUtils.dpToPx(6.0F);
                layoutParams.rightMargin = DeviceUtils.dpToPx(16.0F);
                secondSampleLabel.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams)secondSampleTemp.getLayoutParams();
                layoutParams.topMargin = DeviceUtils.dpToPx(6.0F);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.second_sample_title);
                secondSampleTemp.setLayoutParams(layoutParams);
                break;

            // Max stacks each card vertically: the label goes at the left below the title and the
            // temperature below the label, with a 66x33dp badge bottom-aligned to the title and
            // 2dp top margins. The preview uses the taller large height.
            case MAX:
                TextSizeUtils.setMaxTextSize(textViews);
                height = (int)getResources().getDimension(R.dimen.guide_sample_height_large);
                ((RelativeLayout.LayoutParams)firstSampleTitle.getLayoutParams()).topMargin = DeviceUtils.dpToPx(2.0F);

                layoutParams = (RelativeLayout.LayoutParams)firstSampleBadge.getLayoutParams();
                layoutParams.width = DeviceUtils.dpToPx(66.0F);
                layoutParams.height = DeviceUtils.dpToPx(33.0F);
                // ALIGN_PARENT_RIGHT is not removed here, so the badge keeps any right-edge rule
                // already set while its bottom anchor moves from the temperature to the title.
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.first_sample_title);
                layoutParams.topMargin = DeviceUtils.dpToPx(2.0F);
                firstSampleBadge.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams)firstSampleLabel.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.first_sample_title);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.topMargin = DeviceUtils.dpToPx(2.0F);
                // A zero right margin clears the 16dp that the middle and large cases set.
                layoutParams.rightMargin = 0;
                firstSampleLabel.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams)firstSampleTemp.getLayoutParams();
                layoutParams.topMargin = DeviceUtils.dpToPx(2.0F);
                // Anchoring the temperature to the label rather than the title gives the three-row
                // stack: title, then label, then temperature.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.first_sample_aqi_label);
                firstSampleTemp.setLayoutParams(layoutParams);

                ((RelativeLayout.LayoutParams)secondSampleTitle.getLayoutParams()).topMargin = DeviceUtils.dpToPx(2.0F);

                layoutParams = (RelativeLayout.LayoutParams) secondSampleBadge.getLayoutParams();
                layoutParams.width = DeviceUtils.dpToPx(66.0F);
                layoutParams.height = DeviceUtils.dpToPx(33.0F);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.second_sample_title);
                layoutParams.topMargin = DeviceUtils.dpToPx(2.0F);
                secondSampleBadge.setLayoutParams(layoutParams);

                layoutParams = (RelativeLayout.LayoutParams) secondSampleLabel.getLayoutParams();
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.second_sample_title);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.topMargin = DeviceUtils.dpToPx(2.0F);
                layoutParams.rightMargin = 0;
                secondSampleLabel.setLayoutParams(layoutParams);
                layoutParams = (RelativeLayout.LayoutParams) secondSampleTemp.getLayoutParams();
                layoutParams.topMargin = DeviceUtils.dpToPx(2.0F);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.second_sample_aqi_label);
                secondSampleTemp.setLayoutParams(layoutParams);
                break;
        }
        // Applies the height chosen in the switch; when called from the click listener, this
        // repeats the height the listener has just set.
        ViewGroup.LayoutParams layoutParams2 = previewView.getLayoutParams();
        layoutParams2.height = height;
        previewView.setLayoutParams(layoutParams2);
    }

    /**
     * Handles taps on the three size rows. onCreate also calls it directly to preselect the stored
     * size.
     */
    public class TextSizeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A tap that FastClickUtil flags as a rapid repeat is dropped entirely: nothing is
            // saved and the selection does not change.
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            // If the view id matches none of the three rows, checkBox stays null, the height stays
            // at the middle value and nothing is saved, but the rows are still reset and the
            // clicked view is still highlighted.
            CheckBox checkBox = null;
            int height = (int)getResources().getDimension(R.dimen.guide_sample_height_middle);
            switch (v.getId()) {
                case R.id.text_size_middle_layout:
                    checkBox = middleCheckBox;
                    height = (int)getResources().getDimension(R.dimen.guide_sample_height_middle);
                    // The keys middle, large and max are the only values this screen passes to
                    // saveTextSize; no row saves a small size.
                    TextSizeManager.saveTextSize(GuideTextActivity.this, "middle", false);
                    break;

                case R.id.text_size_large_layout:
                    checkBox = largeCheckBox;
                    height = (int)getResources().getDimension(R.dimen.guide_sample_height_middle);
                    TextSizeManager.saveTextSize(GuideTextActivity.this, "large", false);
                    break;

                case R.id.text_size_max_layout:
                    checkBox = maxCheckBox;
                    height = (int)getResources().getDimension(R.dimen.guide_sample_height_large);
                    TextSizeManager.saveTextSize(GuideTextActivity.this, "max", false);
                    break;
            }

            ViewGroup.LayoutParams layoutParams = previewView.getLayoutParams();
            layoutParams.height = height;
            previewView.setLayoutParams(layoutParams);

            // Clears all three boxes and backgrounds before marking the clicked row, so exactly
            // one row looks selected whatever was chosen before.
            middleCheckBox.setChecked(false);
            largeCheckBox.setChecked(false);
            maxCheckBox.setChecked(false);
            maxLayout.setBackgroundResource(R.drawable.guide_sample_bg_normal);
            largeLayout.setBackgroundResource(R.drawable.guide_sample_bg_normal);
            middleLayout.setBackgroundResource(R.drawable.guide_sample_bg_normal);
            // The highlight goes on v itself, so callers must pass one of the three row layouts,
            // not a check box.
            v.setBackgroundResource(R.drawable.guide_sample_bg_click);

            // The null check covers an unknown view id, where no box is checked.
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
            // This applies TextSizeManager.textSizeType rather than the clicked row, so the
            // preview matches the choice only once saveTextSize has updated that field.
            applyTextSize(TextSizeManager.textSizeType);
        }
    }
}
