/*
 * Shows a full-screen loading dialog with an optional close button and configurable back-key
 * handling. setShowCloseButton and setBackKeyConsumed only store flags; show reads the close flag,
 * so it must be set before showing. display applies the text size and shows the dialog only if it
 * is not already visible. Both the close button and the back key post Boolean.TRUE on the
 * LiveEventBus keycodeBackAction channel so that other components can react.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.weather.common.AppConstants;
import app.util.DeviceUtils;
import network.callback.ResponsiveDialog;
import com.lu.textsize.TextSizeUtils;

/**
 *   文件描述：加载弹框，可显示关闭按钮
 */
public class CloseableDialog extends ResponsiveDialog {

    public View closeButton;
    public boolean showCloseButton;
    /**
     * Returned from onKeyDown for the back key. In that case the superclass key handling is
     * skipped whether the value is true or false.
     */
    public boolean backKeyConsumed;

    public CloseableDialog(Context context) {
        super(context, R.style.NightMode_Theme_Dialog_Loading);
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public final void updateTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                // The location text is 14, 16 or 18 scaled dp for the small/middle, large and max
                // settings. Other values leave it unchanged.
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 14), (TextView) findViewById(R.id.tv_location));
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 16), (TextView) findViewById(R.id.tv_location));
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 18), (TextView) findViewById(R.id.tv_location));
                break;
            default:
                break;
        }
    }

    private void onCloseClick(View view) {
        dismiss();
        // The close action posts the same event as the back key, so listeners treat both alike.
        LiveEventBus.get(AppConstants.keycodeBackAction).post(Boolean.TRUE);
    }

    public void setShowCloseButton(boolean status) {
        showCloseButton = status;
    }

    public void setBackKeyConsumed(boolean status) {
        backKeyConsumed = status;
    }

    /**
     * Repeated calls are harmless: the text size is reapplied but the dialog is not shown twice.
     * Outside touches never close it.
     */
    public void display() {
        updateTextSize();
        if (!isShowing()) {
            setCanceledOnTouchOutside(false);
            show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = View.inflate(this.getContext(), R.layout.dialog_loading, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The event is posted on every back press, whether or not the key is consumed.
            LiveEventBus.get(AppConstants.keycodeBackAction).post(Boolean.TRUE);
            return backKeyConsumed;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
        if (showCloseButton == true) {
            // The close button is looked up once, after super.show so that the content view
            // already exists. Later shows reuse the cached view.
            if (closeButton == null) closeButton = findViewById(R.id.loading_close);
            closeButton.setOnClickListener(this::onCloseClick);
            closeButton.setVisibility(View.VISIBLE);
        }
    }
}
