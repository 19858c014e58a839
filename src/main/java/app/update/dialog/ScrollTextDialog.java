/*
 * Turns EditDialog into a scrolling-text message. The constructor inflates a ViewStub that holds
 * the text, hides the base content, the edit field and the center button, and caps the dialog's
 * height after the first layout pass. setTexts fills the title, the text and the two remaining
 * buttons. onScreenSizeChanged, applyTextSizes and applyStyles extend the base versions to size
 * and color the added text.
 */
package app.update.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

public class ScrollTextDialog extends EditDialog {

    public ViewStub scrollViewStub;
    public TextView contentText;

    public ScrollTextDialog(Context context) {
        super(context);
        scrollViewStub = findViewById(R.id.vs_scrollView);
        // A ViewStub can be inflated only once; contentText comes from the inflated view rather
        // than from the dialog, so later code must use this field.
        View inflate = scrollViewStub.inflate();
        contentText = inflate.findViewById(R.id.tv_scrollview_content);

        contentView.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        centerButton.setVisibility(View.GONE);

        applyStyles();

        allLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the cap run on the first layout pass only;
                // later content changes are not re-capped.
                allLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int contentHeight = allLayout.getHeight();
                int maxH = (int) getContext().getResources().getDimension(R.dimen.dialog_max_height_486dp);

                // Example: with screenHeight 2000 on a small ratio, maxH is 1800, so content 2100
                // px tall is cut to 1800 and content 900 px tall keeps 900.
                if (DeviceUtils.isSmallRatio(aspectRatio)) {
                    maxH = (int) (screenHeight * 0.9);
                }

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) allLayout.getLayoutParams();
                if (contentHeight > maxH) {
                    layoutParams.height = maxH;
                } else {
                    layoutParams.height = contentHeight;
                }
                allLayout.setLayoutParams(layoutParams);
            }
        });
    }

    public void setTexts(String titleContent, String contentText, String centerButton, String rightButton) {
        titleView.setText(titleContent);
        // The parameter shadows the field, hence this.contentText.
        this.contentText.setText(contentText);
        // The third argument sets leftButton, since centerButton stays hidden; an empty or null
        // label hides that button instead.
        if (!TextUtils.isEmpty(centerButton))
            leftButton.setText(centerButton);
        else
            leftButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(rightButton))
            this.rightButton.setText(rightButton);
        else
            this.rightButton.setVisibility(View.GONE);
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();


        int leftMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22);

        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            // Example: screenWidth 1080 and aspectRatio 2.0 give 1080 × 22/360 × 0.7777777, about
            // 51 px.
            leftMargin = (int) (screenWidth * (22 / 360f) * (2.7777777f - aspectRatio));
        }

        // Only contentText gets side margins here; other views are not touched in this method.
        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) contentText.getLayoutParams();
        lp2.leftMargin = leftMargin;
        lp2.rightMargin = leftMargin;
        contentText.setLayoutParams(lp2);
    }

    @Override
    public void applyTextSizes() {
        super.applyTextSizes();
        // Scaled sizes 16, 18 and 20 follow SMALL, MIDDLE or LARGE, and MAX; the base sizes are
        // applied first.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), contentText);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), contentText);
                break;
            case MAX:
                TextSizeUtils.setTextSizePx(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), contentText);
                break;
        }
    }

    @Override
    public void applyStyles() {
        super.applyStyles();
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, contentText);
    }
}
