/*
 * Shows a themed prompt with a title, trailing title text, a message, a watch button, a close-ad
 * button and an optional close icon, all found and wired in the constructor. setContent fills in
 * the texts and sets the watch and close-ad listeners. Each click clears outsideDismiss before
 * dismissing, and the shared dismiss listener reads that flag to tell a button close from any
 * other kind. Only a non-button close reports onCloseAd(false); the close-ad button reports true.
 * show resets the flag, and onScreenSizeChanged recomputes window size, fonts and margins.
 */
package app.update.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.textsize.TextSizeManager;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import network.callback.ResponsiveDialog;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

/**
 * 第五方案的弹窗
 */
public class FifthDialog extends ResponsiveDialog {

    public final View layer;
    public final TextView titleView;
    public final TextView titleEndView;
    public final TextView contentView;
    public final TextView watchView;
    public final TextView closeAdView;
    /**
     * The close icon keeps the layout's initial visibility until setCloseListener makes it
     * visible.
     */
    public ImageView closeView;
    public CloseListener closeListener;
    /**
     * True while no button has started the current dismissal; show and onDismiss set it back to
     * true.
     */
    public boolean outsideDismiss = true;

    /** 监听按钮 */
    public WatchListener watchListener;
    /** 关闭广告 */
    public CloseAdListener closeAdListener;
    /** 外层View */
    public final RelativeLayout outerLayout;

    /** 点击按钮之后是否保证结束弹窗 */
    public boolean dismissOnClick;

    /** 非按钮关闭时是否以false回调CloseAdListener */
    public boolean closeAdEnabled = true;

    public FifthDialog(Context context) {
        this(context, R.style.fifth_dialog_style);
    }

    public FifthDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(
                (ViewGroup) View.inflate(context, R.layout.layout_dialog_fifth, null),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        outerLayout = findViewById(R.id.rlv_out_dialogFifth);
        layer = findViewById(R.id.viewLayer_dialogFifth);
        titleView = findViewById(R.id.tv_title_dialogFifth);
        titleEndView = findViewById(R.id.tv_titleEnd_dialogFifth);
        contentView = findViewById(R.id.tv_content_dialogFifth);
        watchView = findViewById(R.id.tv_watch_dialogFifth);
        closeAdView = findViewById(R.id.tv_closeAd_dialogFifth);
        closeView = findViewById(R.id.iv_close);

        // Buttons dismiss after their listener unless setDismissOnClick(false) is called.
        dismissOnClick = true;

        applyStyles();
        bindListeners();
    }

    private void applyStyles() {
        // Called once from the constructor; setCloseAdBackground later replaces the close-ad
        // background set here.
        ThemeHelper.setBackground(ReadModeTheme.dialogBg, outerLayout);
        ViewUtils.setVisibilityIfChanged(layer, View.VISIBLE);
        ThemeHelper.setBackground(ReadModeTheme.bgTransparent, layer);

        ThemeHelper.setTextColor(ReadModeTheme.titleColor, titleView);
        ThemeHelper.setTextColor(ReadModeTheme.pickerHintColor, contentView);
        ThemeHelper.setTextColor(ReadModeTheme.pickerSelectedColor, titleEndView);

        ThemeHelper.setBackground(ReadModeTheme.videoCancelBg, closeAdView);
        ThemeHelper.setBackground(ReadModeTheme.cornerBtnBg, watchView);
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // The order matches the other dialogs: window first, then fonts, then margins, all read
        // from the inherited screen metrics.
        applyWindowSize(284, 0);
        applyTextSizes();
        adjustLayout();
    }

    public final void adjustLayout() {
        // outerLayout is final and assigned in the constructor, so this skips work only if the id
        // is missing from the layout.
        if(outerLayout != null) {
            int basicMarginDp = 16;

            // Integer arithmetic: the + 0 gives 16 dp for the buttons' top margin, and 16 / 16 * 6
            // below gives 22 dp of side margin.
            int topMarginDp = basicMarginDp + 0;
            int topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, topMarginDp);

            int leftMarginDp = basicMarginDp + basicMarginDp / 16 * 6;
            int leftMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, leftMarginDp);

            // The dialog width is the screen minus both side margins; if 22 dp scales to 66 px on
            // a 1080 px screen, that is 1080 − 132 = 948 px.
            int realWidth = screenWidth - 2 * leftMargin;
            // The small-ratio branch uses a larger factor: for 1080 px at ratio 2.0, 0.11111111 ×
            // 1080 × 0.7777777 ≈ 93.3 truncates to 93, so the width is 1080 − 186 = 894 px.
            if(DeviceUtils.isSmallRatio(aspectRatio)) {
                float factor = 0.11111111f;
                realWidth = screenWidth - 2 * ((int) (factor * screenWidth * (2.7777777f - aspectRatio)));
            }
            // The width goes straight into the existing params object, without setLayoutParams.
            outerLayout.getLayoutParams().width = realWidth;

            // The close icon is a 32 dp square with a 12 dp bottom margin. The same scaled 32 dp
            // also becomes the message's top margin and the close-ad button's bottom margin.
            int closeSizeDp = basicMarginDp + basicMarginDp / 16 * 16;
            int closeSize = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, closeSizeDp);
            RelativeLayout.LayoutParams closeLayoutParams = (RelativeLayout.LayoutParams) closeView.getLayoutParams();
            closeLayoutParams.width = closeSize;
            closeLayoutParams.height = closeSize;
            closeLayoutParams.bottomMargin =
                    DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, basicMarginDp - basicMarginDp / 16 * 4);
            closeView.setLayoutParams(closeLayoutParams);

            // On small ratios the inner side margin is recomputed with a smaller factor than the
            // width: 0.06111111 × width × (2.7777777 − aspectRatio), which is 51 px for 1080 at
            // 2.0.
            float factor = 0.06111111f;
            if (DeviceUtils.isSmallRatio(aspectRatio)) {
                leftMargin = (int) (factor * screenWidth * (2.7777777f - aspectRatio));
            }

            // The title gets only a left margin and a 29 dp top margin (16 + 13).
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            int titleTopMarginDp = basicMarginDp + basicMarginDp / 16 * 13;
            titleLayoutParams.leftMargin = leftMargin;
            titleLayoutParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, titleTopMarginDp);
            titleView.setLayoutParams(titleLayoutParams);

            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            contentLayoutParams.leftMargin = leftMargin;
            contentLayoutParams.rightMargin = leftMargin;
            contentLayoutParams.topMargin = closeSize;
            contentView.setLayoutParams(contentLayoutParams);

            // Both buttons are 40 dp tall and share the side and top margins; these casts expect a
            // RelativeLayout parent.
            int cornerBtnHeightDp = basicMarginDp + basicMarginDp / 16 * 24;
            int cornerBtnHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, cornerBtnHeightDp);
            RelativeLayout.LayoutParams watchLayoutParams = (RelativeLayout.LayoutParams) watchView.getLayoutParams();
            watchLayoutParams.height = cornerBtnHeight;
            watchLayoutParams.topMargin = topMargin;
            watchLayoutParams.rightMargin = leftMargin;
            watchLayoutParams.leftMargin = leftMargin;
            watchView.setLayoutParams(watchLayoutParams);

            RelativeLayout.LayoutParams closeAdLayoutParams = (RelativeLayout.LayoutParams) closeAdView.getLayoutParams();
            closeAdLayoutParams.height = cornerBtnHeight;
            closeAdLayoutParams.topMargin = topMargin;
            closeAdLayoutParams.rightMargin = leftMargin;
            closeAdLayoutParams.leftMargin = leftMargin;
            closeAdLayoutParams.bottomMargin = closeSize;
            closeAdView.setLayoutParams(closeAdLayoutParams);
        }
    }

    public final void applyTextSizes() {
        // Title, body and trailing-title sizes are 20/18/10 dp for SMALL, 22/20/12 for MIDDLE and
        // LARGE, and 24/22/14 for MAX. There is no default branch, so any other type changes
        // nothing.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                int sizeSmallDp = 16;
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeSmallDp + sizeSmallDp / 16 * 4), titleView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeSmallDp + sizeSmallDp / 16 * 2), contentView, watchView, closeAdView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeSmallDp / 16 * 10), titleEndView);
                break;
            case MIDDLE:
            case LARGE:
                int sizeLargeDp = 16;
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeLargeDp + sizeLargeDp / 16 * 6), titleView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeLargeDp + sizeLargeDp / 16 * 4), contentView, watchView, closeAdView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeLargeDp - sizeLargeDp / 16 * 4), titleEndView);
                break;
            case MAX:
                int sizeMaxDp = 16;
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeMaxDp + sizeMaxDp / 16 * 8), titleView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeMaxDp + sizeMaxDp / 16 * 6), contentView, watchView, closeAdView);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, sizeMaxDp - sizeMaxDp / 16 * 2), titleEndView);
                break;
        }
    }

    /**
     * Hides both title views; nothing in this class shows them again.
     */
    public void hideTitles() {
        if(titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        if(titleEndView != null) {
            titleEndView.setVisibility(View.GONE);
        }
    }

    public final void bindListeners() {
        watchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before dismiss so onDismiss knows this close came from a
                // button.
                outsideDismiss = false;
                if(watchListener != null) {
                    watchListener.onWatch();
                }
                if(dismissOnClick) {
                    dismiss();
                }
            }
        });

        closeAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outsideDismiss = false;
                if(closeAdListener != null) {
                    // true marks a close made with this button; the dismiss listener reports false
                    // for other closes.
                    closeAdListener.onCloseAd(true);
                }
                if(dismissOnClick) {
                    dismiss();
                }
            }
        });
        // A Dialog keeps a single dismiss listener, so a caller's setOnDismissListener replaces
        // this one and the onCloseAd(false) report stops.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Any dismissal not started by a button, such as a direct dismiss call, reaches
                // here with the flag still true.
                if(outsideDismiss) {
                    if(closeAdEnabled && closeAdListener != null) {
                        closeAdListener.onCloseAd(false);
                    }
                } else {
                    // A close started by a button resets the flag for the next showing.
                    outsideDismiss = true;
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon reports only through CloseListener, never through onCloseAd.
                outsideDismiss = false;
                if(closeListener != null) {
                    closeListener.onClose();
                }
                if(dismissOnClick) {
                    dismiss();
                }
            }
        });
    }


    /**
     * 设置按钮点击之后是否执行dismiss
     * @param dismissOnClick true表示执行
     */
    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    /**
     * 设置是否中途退出会调用CloseAdListener并传递false
     */
    public void setCloseAdEnabled(boolean closeAdEnabled) {
        this.closeAdEnabled = closeAdEnabled;
    }

    @Override
    public void show() {
        // Each showing starts by treating a dismissal as non-button until a button clears the
        // flag.
        outsideDismiss = true;
        super.show();
    }

    /**
     * 设置关闭监听器，调用即显示关闭按钮
     * @param closeListener 关闭监听器
     */
    public void setCloseListener(CloseListener closeListener) {
        // Does nothing when the listener is null, so it cannot hide the icon or clear an earlier
        // listener. Otherwise it shows the icon and switches the window background to a color
        // resource.
        if(closeView != null && closeListener != null) {
            this.closeListener = closeListener;
            closeView.setVisibility(View.VISIBLE);
            getWindow().setBackgroundDrawableResource(R.color.color_ffffff_00);
        }
    }

    public void setCloseAdBackground(int backgroundResId) {
        if(closeAdView != null) {
            // Loads the drawable through ContextCompat, replacing the theme background that
            // applyStyles set.
            closeAdView.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), backgroundResId));
        }
    }

    public void setContent(String title, String titleEnd, String content, String watch, String closeAd,
                           WatchListener watchListener, CloseAdListener closeAdListener) {
        // Both listeners are replaced even when null; the click handlers check for null before
        // calling them.
        this.watchListener = watchListener;
        this.closeAdListener = closeAdListener;

        titleView.setText(title);
        titleEndView.setText(titleEnd);
        contentView.setText(content);
        watchView.setText(watch);
        closeAdView.setText(closeAd);
    }

    public interface WatchListener {
        void onWatch();
    }

    public interface CloseAdListener {
        /**
         * fromClick is true for the close-ad button. It is false for any other dismissal, which is
         * reported only while closeAdEnabled is true.
         */
        void onCloseAd(boolean fromClick);
    }

    public interface CloseListener {
        void onClose();
    }
}
