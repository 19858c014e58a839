/*
 * Lets the user pick one of six fixed text colors, or a default, for the notification and reports
 * the choice through OnColorSelectListener. The constructor inflates the layout and binds seven
 * rows (default plus six colors), each with a label and a tick. It routes row and confirm clicks
 * to onClick and applies theme colors. syncSelection marks the row matching the stored
 * notification color; row taps change selectedColor and the rows' selected state; confirm passes
 * selectedColor to the listener and dismisses. onScreenSizeChanged rescales window, text and row
 * sizes from the aspectRatio, screenHeight and screenWidth fields of ResponsiveDialog, and the
 * constructor does not call syncSelection, so a caller must.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import network.callback.ResponsiveDialog;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import com.lu.ashionweather.utils.WeatherUtils;

public class ColorPickerDialog extends ResponsiveDialog implements View.OnClickListener {
    /**
     * View references are assigned once in the constructor. The row order here matches the label
     * and tick arrays built in applyTextSizes and bindTheme.
     */
    public LinearLayout rootLayout;
    public View divider;
    public TextView titleText;
    public LinearLayout defaultOption;
    public LinearLayout option1Layout;
    public LinearLayout option2Layout;
    public LinearLayout option3Layout;
    public LinearLayout option4Layout;
    public LinearLayout option5Layout;
    public LinearLayout option6Layout;
    public TextView confirmButton;
    public TextView defaultLabel;
    public TextView option1Label;
    public TextView option2Label;
    public TextView option3Label;
    public TextView option4Label;
    public TextView option5Label;
    public TextView option6Label;
    public ImageView defaultCheck;
    public ImageView option1Check;
    public ImageView option2Check;
    public ImageView option3Check;
    public ImageView option4Check;
    public ImageView option5Check;
    public ImageView option6Check;
    /**
     * Set through setColorListener and called by onClick on confirm, so a listener must be set
     * before the confirm button is tapped.
     */
    public OnColorSelectListener colorListener;
    public Context context;
    // null means the default color
    public Integer selectedColor;

    public interface OnColorSelectListener {
        void onColorSelected(Integer num);
    }

    /**
     * Views are looked up only after setContentView. bindTheme runs last because it needs every
     * field bound.
     */
    public ColorPickerDialog(Context context) {
        super(context, 2131886738);
        this.context = context;

        View dialogContent = View.inflate(context, 2131493570, null);
        // The content fills the dialog window in both directions; the window's own size is set
        // later by applyWindowSize.
        setContentView(dialogContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        rootLayout = (LinearLayout) findViewById(R.id.ll_all);
        divider = findViewById(R.id.viewLayer);
        titleText = (TextView) findViewById(R.id.tv_title);

        // Only the row layouts and the confirm button get the click listener; labels and ticks are
        // kept for sizing and theming.
        defaultOption = (LinearLayout) findViewById(2131298109);
        defaultOption.setOnClickListener(this);
        defaultLabel = (TextView) findViewById(2131299774);
        defaultCheck = (ImageView) findViewById(R.id.iv_defaultColor);

        option1Layout = (LinearLayout) findViewById(2131298132);
        option1Layout.setOnClickListener(this);
        option1Label = (TextView) findViewById(2131299835);
        option1Check = (ImageView) findViewById(R.id.iv_goldenColor);

        option2Layout = (LinearLayout) findViewById(2131298072);
        option2Layout.setOnClickListener(this);
        option2Label = (TextView) findViewById(2131299665);
        option2Check = (ImageView) findViewById(R.id.iv_blueColor);

        option3Layout = (LinearLayout) findViewById(2131298134);
        option3Layout.setOnClickListener(this);
        option3Label = (TextView) findViewById(2131299843);
        option3Check = (ImageView) findViewById(R.id.iv_greenColor);

        option4Layout = (LinearLayout) findViewById(2131298208);
        option4Layout.setOnClickListener(this);
        option4Label = (TextView) findViewById(2131300023);
        option4Check = (ImageView) findViewById(R.id.iv_purpleColor);

        option5Layout = (LinearLayout) findViewById(2131298216);
        option5Layout.setOnClickListener(this);
        option5Label = (TextView) findViewById(2131300043);
        option5Check = (ImageView) findViewById(R.id.iv_redColor);

        option6Layout = (LinearLayout) findViewById(2131298133);
        option6Layout.setOnClickListener(this);
        option6Label = (TextView) findViewById(2131299842);
        option6Check = (ImageView) findViewById(R.id.iv_grayColor);

        confirmButton = (TextView) findViewById(2131300114);
        confirmButton.setOnClickListener(this);

        bindTheme();
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        applyWindowSize(284, 468);
        applyTextSizes();
        resizeRows();
    }

    /**
     * Returns without change while titleText is unbound.
     */
    public final void resizeRows() {
        if (titleText == null) return;
        // Base sizes 80, 15, 40 and 20 are scaled by getCachedScaledPx from aspectRatio and
        // screenHeight, giving title height, tick size, row height and side margin.
        titleText.getLayoutParams().height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 80.0f);

        int iconSize = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 15.0f);
        int rowHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 40.0f);
        int margin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 20.0f);
        // Example for the narrow-screen margin: screenWidth 800 and aspectRatio 2.0 give 800 ×
        // 0.06111111 × 0.7777777 ≈ 38.02, cast to 38 px. An aspectRatio at or above 2.7777777
        // gives 0 or less.
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            // On narrow screens the margin follows the dialog width
            margin = (int) (screenWidth * 0.06111111F * (2.7777777F - aspectRatio));
        }

        // All seven rows share one height, one label left margin, one tick right margin and one
        // square tick size.
        styleRow(defaultOption, defaultLabel, defaultCheck, rowHeight, margin, iconSize);
        styleRow(option1Layout, option1Label, option1Check, rowHeight, margin, iconSize);
        styleRow(option2Layout, option2Label, option2Check, rowHeight, margin, iconSize);
        styleRow(option3Layout, option3Label, option3Check, rowHeight, margin, iconSize);
        styleRow(option4Layout, option4Label, option4Check, rowHeight, margin, iconSize);
        styleRow(option5Layout, option5Label, option5Check, rowHeight, margin, iconSize);
        styleRow(option6Layout, option6Label, option6Check, rowHeight, margin, iconSize);

        // The confirm button uses the rows' side margin, so its edges line up with labels and
        // ticks. The scaled 32 is used both above and below it.
        int buttonGap = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32.0f);
        int buttonHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 44.0f);
        LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) confirmButton.getLayoutParams();
        buttonLayoutParams.height = buttonHeight;
        buttonLayoutParams.rightMargin = margin;
        buttonLayoutParams.leftMargin = margin;
        buttonLayoutParams.topMargin = buttonGap;
        buttonLayoutParams.bottomMargin = buttonGap;
        confirmButton.setLayoutParams(buttonLayoutParams);
    }

    /**
     * SMALL and MIDDLE share sizes, and LARGE and MAX each add 2 to row, title and button text:
     * rows 14, 16, 18 and title 20, 22, 24 before scaling. A value outside these cases leaves
     * sizes unchanged.
     */
    public final void applyTextSizes() {
        // The seven labels are passed as one group, so they always get the same size.
        TextView[] rowTexts = new TextView[]{defaultLabel, option1Label, option2Label, option3Label, option4Label, option5Label, option6Label};
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 14), rowTexts);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), titleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), confirmButton);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), rowTexts);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 22), titleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), confirmButton);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), rowTexts);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 24), titleText);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), confirmButton);
                break;
        }
    }

    /**
     * Sets one row's height, gives the same margin to the label's left and the tick's right, and
     * makes the tick a square of iconSize. LayoutParams are cast to LinearLayout.LayoutParams, so
     * the label and tick must sit directly in a LinearLayout.
     */
    public final void styleRow(LinearLayout layout, TextView label, ImageView tick, int height, int marginPx, int iconSize) {
        layout.getLayoutParams().height = height;
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) label.getLayoutParams();
        labelParams.leftMargin = marginPx;
        label.setLayoutParams(labelParams);
        LinearLayout.LayoutParams tickParams = (LinearLayout.LayoutParams) tick.getLayoutParams();
        tickParams.rightMargin = marginPx;
        tickParams.height = iconSize;
        tickParams.width = iconSize;
        tick.setLayoutParams(tickParams);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setColorListener(OnColorSelectListener onColorSelectListener) {
        this.colorListener = onColorSelectListener;
    }

    /**
     * Reads the stored notification color with -1 as the fallback and compares it with six color
     * resources in order. The first match sets selectedColor and marks that row alone. The mapping
     * matches onClick: option1 deep purple, option2 brown, option3 orange, option4 purple, option5
     * red, option6 magenta.
     */
    public void syncSelection() {
        Integer notifColor = WeatherUtils.getNotifColor(this.context, -1);
        // Colors are compared as resolved int values, so if two resources held the same value, the
        // earlier branch would win.
        if (notifColor.intValue() == this.context.getResources().getColor(R.color.colorTextDeepPurple)) {
            selectedColor = this.context.getResources().getColor(R.color.colorTextDeepPurple);
            defaultOption.setSelected(false);
            option1Layout.setSelected(true);
            option2Layout.setSelected(false);
            option3Layout.setSelected(false);
            option4Layout.setSelected(false);
            option5Layout.setSelected(false);
            option6Layout.setSelected(false);
        } else if (notifColor.intValue() == this.context.getResources().getColor(R.color.colorTextBrown)) {
            selectedColor = this.context.getResources().getColor(R.color.colorTextBrown);
            defaultOption.setSelected(false);
            option1Layout.setSelected(false);
            option2Layout.setSelected(true);
            option3Layout.setSelected(false);
            option4Layout.setSelected(false);
            option5Layout.setSelected(false);
            option6Layout.setSelected(false);
        } else if (notifColor.intValue() == this.context.getResources().getColor(R.color.colorTextOrange)) {
            selectedColor = this.context.getResources().getColor(R.color.colorTextOrange);
            defaultOption.setSelected(false);
            option1Layout.setSelected(false);
            option2Layout.setSelected(false);
            option3Layout.setSelected(true);
            option4Layout.setSelected(false);
            option5Layout.setSelected(false);
            option6Layout.setSelected(false);
        } else if (notifColor.intValue() == this.context.getResources().getColor(R.color.colorTextPurple)) {
            selectedColor = this.context.getResources().getColor(R.color.colorTextPurple);
            defaultOption.setSelected(false);
            option1Layout.setSelected(false);
            option2Layout.setSelected(false);
            option3Layout.setSelected(false);
            option4Layout.setSelected(true);
            option5Layout.setSelected(false);
            option6Layout.setSelected(false);
        } else if (notifColor.intValue() == this.context.getResources().getColor(R.color.colorTextRed)) {
            selectedColor = this.context.getResources().getColor(R.color.colorTextRed);
            defaultOption.setSelected(false);
            option1Layout.setSelected(false);
            option2Layout.setSelected(false);
            option3Layout.setSelected(false);
            option4Layout.setSelected(false);
            option5Layout.setSelected(true);
            option6Layout.setSelected(false);
        } else if (notifColor.intValue() == this.context.getResources().getColor(R.color.colorTextMagenta)) {
            selectedColor = this.context.getResources().getColor(R.color.colorTextMagenta);
            defaultOption.setSelected(false);
            option1Layout.setSelected(false);
            option2Layout.setSelected(false);
            option3Layout.setSelected(false);
            option4Layout.setSelected(false);
            option5Layout.setSelected(false);
            option6Layout.setSelected(true);
        } else {
            selectedColor = null;
            defaultOption.setSelected(true);
            option1Layout.setSelected(false);
            option2Layout.setSelected(false);
            option3Layout.setSelected(false);
            option4Layout.setSelected(false);
            option5Layout.setSelected(false);
            option6Layout.setSelected(false);
        }
    }

    /**
     * Among the labels, only defaultLabel gets titleColor here; the other six keep the color from
     * the layout. All seven ticks are tinted with themeDrawableQ.
     */
    public final void bindTheme() {
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, rootLayout);
        // The divider is made visible before its transparent background is applied.
        ViewUtils.setVisibilityIfChanged(divider, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, divider);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleText, defaultLabel);
        ImageView[] themedTicks = new ImageView[]{defaultCheck, option1Check, option2Check, option3Check, option4Check, option5Check, option6Check};
        ThemeHelper.applyIconTint(ThemeColors.themeDrawableQ, themedTicks);
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {
        // One guard covers every tap, rows included, so a fast second tap is dropped before the id
        // is checked.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // Confirm hands the current selection to the listener, with null meaning default, and
            // dismisses. Row taps report nothing on their own.
            case 2131300114:
                this.colorListener.onColorSelected(selectedColor);
                dismiss();
                return;
            // Each row case sets selectedColor to its color resource and clears every other row's
            // selected state, so exactly one row stays marked.
            case 2131298132:
                selectedColor = this.context.getResources().getColor(R.color.colorTextDeepPurple);
                defaultOption.setSelected(false);
                option1Layout.setSelected(true);
                option2Layout.setSelected(false);
                option3Layout.setSelected(false);
                option4Layout.setSelected(false);
                option5Layout.setSelected(false);
                option6Layout.setSelected(false);
                return;
            case 2131298072:
                selectedColor = this.context.getResources().getColor(R.color.colorTextBrown);
                defaultOption.setSelected(false);
                option1Layout.setSelected(false);
                option2Layout.setSelected(true);
                option3Layout.setSelected(false);
                option4Layout.setSelected(false);
                option5Layout.setSelected(false);
                option6Layout.setSelected(false);
                return;
            case 2131298134:
                selectedColor = this.context.getResources().getColor(R.color.colorTextOrange);
                defaultOption.setSelected(false);
                option1Layout.setSelected(false);
                option2Layout.setSelected(false);
                option3Layout.setSelected(true);
                option4Layout.setSelected(false);
                option5Layout.setSelected(false);
                option6Layout.setSelected(false);
                return;
            case 2131298208:
                selectedColor = this.context.getResources().getColor(R.color.colorTextPurple);
                defaultOption.setSelected(false);
                option1Layout.setSelected(false);
                option2Layout.setSelected(false);
                option3Layout.setSelected(false);
                option4Layout.setSelected(true);
                option5Layout.setSelected(false);
                option6Layout.setSelected(false);
                return;
            case 2131298216:
                selectedColor = this.context.getResources().getColor(R.color.colorTextRed);
                defaultOption.setSelected(false);
                option1Layout.setSelected(false);
                option2Layout.setSelected(false);
                option3Layout.setSelected(false);
                option4Layout.setSelected(false);
                option5Layout.setSelected(true);
                option6Layout.setSelected(false);
                return;
            case 2131298133:
                selectedColor = this.context.getResources().getColor(R.color.colorTextMagenta);
                defaultOption.setSelected(false);
                option1Layout.setSelected(false);
                option2Layout.setSelected(false);
                option3Layout.setSelected(false);
                option4Layout.setSelected(false);
                option5Layout.setSelected(false);
                option6Layout.setSelected(true);
                return;
            // The default row stores null rather than a color value.
            case 2131298109:
                selectedColor = null;
                defaultOption.setSelected(true);
                option1Layout.setSelected(false);
                option2Layout.setSelected(false);
                option3Layout.setSelected(false);
                option4Layout.setSelected(false);
                option5Layout.setSelected(false);
                option6Layout.setSelected(false);
                return;
            // Other ids are ignored.
            default:
                return;
        }
    }
}
