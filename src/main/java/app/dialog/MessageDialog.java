/*
 * Builds a message dialog with a title, body text and two stacked buttons. Their texts and
 * optional sizes are collected through chainable setters before display. onCreate inflates the
 * layout, copies the stored texts into the views, applies any non-zero size, wires the buttons and
 * themes the views. Button taps only forward to the ActionListener, and the dialog stays open
 * unless the listener closes it. onScreenSizeChanged sets the window width and recomputes margins,
 * heights and text sizes from the inherited screen metrics.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import network.callback.ResponsiveDialog;
import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;

public class MessageDialog extends ResponsiveDialog {
    public View dividerView;
    public LinearLayout rootLayout;
    public TextView messageText;
    public TextView negativeButton;
    public TextView positiveButton;
    public TextView titleText;
    public ActionListener listener;
    /**
     * Texts and sizes are held here so the setters can be called before onCreate; onCreate leaves
     * any size of 0 at the layout's value.
     */
    public String titleString;
    public int titleSize;
    public String messageString;
    public int messageSize;
    public String negativeString;
    public int negativeSize;
    public String positiveString;
    public int positiveSize;

    public interface ActionListener {
        void onNegative();

        void onPositive();
    }

    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Empty defaults keep onCreate's setText calls away from null when a setter was never
        // called.
        this.titleString = "";
        this.messageString = "";
        this.negativeString = "";
        this.positiveString = "";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The explicit params replace the root params lost by inflating without a parent: full
        // width, content height.
        setContentView((ViewGroup) View.inflate(getContext(), 2131493145, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.rootLayout = (LinearLayout) findViewById(R.id.ll_all);
        this.dividerView = findViewById(R.id.viewLayer);
        this.titleText = (TextView) findViewById(R.id.titleTv);
        this.messageText = (TextView) findViewById(R.id.contentTv);
        this.negativeButton = (TextView) findViewById(R.id.topTv);
        this.positiveButton = (TextView) findViewById(R.id.bottomTv);
        // Copies whatever the setters stored; this is the only place where the title and positive
        // texts reach their views.
        this.titleText.setText(this.titleString);
        this.messageText.setText(this.messageString);
        this.negativeButton.setText(this.negativeString);
        this.positiveButton.setText(this.positiveString);
        int titleSize = this.titleSize;
        // TextView.setTextSize with a plain number uses sp, so a stored 16 becomes 16sp; a 0 keeps
        // the layout size.
        if (titleSize != 0) {
            this.titleText.setTextSize(titleSize);
        }
        int messageSize = this.messageSize;
        if (messageSize != 0) {
            this.messageText.setTextSize(messageSize);
        }
        int negativeSize = this.negativeSize;
        if (negativeSize != 0) {
            this.negativeButton.setTextSize(negativeSize);
        }
        int positiveSize = this.positiveSize;
        if (positiveSize != 0) {
            this.positiveButton.setTextSize(positiveSize);
        }
        this.negativeButton.setOnClickListener(view -> onNegativeClick(view));
        this.positiveButton.setOnClickListener(view -> onPositiveClick(view));
        applyTheme();
    }

    /**
     * No dismiss here: the listener decides whether the dialog closes, and with no listener the
     * tap does nothing.
     */
    private void onNegativeClick(View view) {
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onNegative();
        }
    }

    private void onPositiveClick(View view) {
        ActionListener actionListener = this.listener;
        if (actionListener != null) {
            actionListener.onPositive();
        }
    }

    public void applyTheme() {
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, this.rootLayout);
        ViewUtils.setVisibilityIfChanged(this.dividerView, 0);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, this.dividerView);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, this.titleText);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, this.messageText);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerTextColor, this.positiveButton);
    }

    @Override
    public void onScreenSizeChanged() {
        // Sets the window width from 284 through the inherited applyWindowSize, then the per-view
        // metrics follow.
        applyWindowSize(284, 0);
        applyMargins();
    }

    public final void applyMargins() {
        // Views are bound in onCreate, so a screen-size change before that has nothing to lay out.
        if (this.rootLayout == null) {
            return;
        }
        // One side margin is shared by the title, the message and, on small ratios, the buttons.
        // When isSmallRatio holds it becomes width-based. For example, screenWidth 1080 and
        // aspectRatio about 1.6667 give 1080 * 0.06111111 * 1.1111111 ≈ 73.3, cast to 73 px. The
        // margin falls as the ratio rises.
        int cachedScaledPx = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 22.0f);
        if (DeviceUtils.isSmallRatio(this.aspectRatio)) {
            cachedScaledPx = (int) (this.screenWidth * 0.06111111f * (2.7777777f - this.aspectRatio));
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleText.getLayoutParams();
        layoutParams.leftMargin = cachedScaledPx;
        layoutParams.height = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 80.0f);
        this.titleText.setLayoutParams(layoutParams);
        // Text sizes are recomputed from the stored sizes through getScaledDp on every call, after
        // the margins, and replace the sp sizes set in onCreate.
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, this.titleSize), this.titleText);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.messageText.getLayoutParams();
        layoutParams2.leftMargin = cachedScaledPx;
        layoutParams2.rightMargin = cachedScaledPx;
        this.messageText.setLayoutParams(layoutParams2);
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, this.messageSize), this.messageText);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.negativeButton.getLayoutParams();
        layoutParams3.height = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 44.0f);
        layoutParams3.topMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 23.0f);
        layoutParams3.bottomMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 7.0f);
        // On small ratios the buttons line up with the text margin; on other ratios both buttons
        // are inset by a scaled 51 on each side.
        if (DeviceUtils.isSmallRatio(this.aspectRatio)) {
            layoutParams3.leftMargin = cachedScaledPx;
            layoutParams3.rightMargin = cachedScaledPx;
        } else {
            layoutParams3.rightMargin = layoutParams3.leftMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 51.0f);
        }
        this.negativeButton.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) this.positiveButton.getLayoutParams();
        layoutParams4.height = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 44.0f);
        // The positive button gets no top margin of its own; the gap above it comes from the
        // negative button's scaled 7 bottom margin.
        layoutParams4.bottomMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 8.0f);
        if (DeviceUtils.isSmallRatio(this.aspectRatio)) {
            layoutParams4.leftMargin = cachedScaledPx;
            layoutParams4.rightMargin = cachedScaledPx;
        } else {
            layoutParams4.rightMargin = layoutParams4.leftMargin = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 51.0f);
        }
        this.positiveButton.setLayoutParams(layoutParams4);
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, this.negativeSize), this.negativeButton);
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, this.positiveSize), this.positiveButton);
    }

    public MessageDialog setMessage(String text, int size) {
        this.messageString = text;
        this.messageSize = size;
        // setMessage and setNegativeButton also update a view that already exists, while setTitle
        // and setPositiveButton only store their values for onCreate.
        TextView textView = this.messageText;
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    public MessageDialog setNegativeButton(String text, int size) {
        this.negativeString = text;
        this.negativeSize = size;
        TextView textView = this.negativeButton;
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    public MessageDialog setTitle(String text, int size) {
        this.titleString = text;
        this.titleSize = size;
        return this;
    }

    public MessageDialog setPositiveButton(String text, int size) {
        this.positiveString = text;
        this.positiveSize = size;
        return this;
    }

    /**
     * Can be set at any time, because the click handlers read the field on each tap.
     */
    public MessageDialog setListener(ActionListener actionListener) {
        this.listener = actionListener;
        return this;
    }
}
