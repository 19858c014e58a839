/*
 * Reuses EditDialog as a plain message with two buttons. The title, edit field and center button
 * are hidden, and the left and right buttons get subscribe text. The constructor sets the text and
 * then registers a right-button listener that drops fast double taps. onScreenSizeChanged
 * positions the message with scaled side and top margins.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;

import app.update.dialog.EditDialog;
import app.util.DeviceUtils;

public class SubscribeTipView extends EditDialog {
    public Context context;

    public SubscribeTipView(Context context) {
        super(context);
        this.context = context;
        initViews();
        bindListeners2();
    }

    @Override
    public void onScreenSizeChanged() {
        // The base class runs first so that the screen metrics used below are current.
        super.onScreenSizeChanged();

        // 计算内边距
        int padding = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22.0F);
        // On small ratios, the side margin switches to the width-based formula. For example, a
        // width of 1080 at ratio 2.0 gives 51.
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            padding = (int)(screenWidth * 0.06111111f * (2.7777777f - aspectRatio));
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        layoutParams.leftMargin = padding;
        layoutParams.rightMargin = padding;
        // The top margin is always scaled from 32, separately from the side margins.
        layoutParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32.0F);
        contentView.setLayoutParams(layoutParams);
    }

    public final void initViews() {
        titleView.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        contentView.setText(getContext().getString(R.string.dialog_subscribe_title2));
        leftButton.setText(getContext().getString(R.string.dialog_subscribe_left_button));
        centerButton.setVisibility(View.GONE);
        rightButton.setText(getContext().getString(R.string.sure));
    }

    public final void bindListeners2() {
        setRightListener(new RightListener() {
            @Override
            public void onConfirm(View v, String content) {

            }

            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

            }
        });
    }
}
