/*
 * Shows an app-rating prompt as one step of a TaskChain: execute either builds and shows the
 * dialog or passes straight to the next step. The prompt appears only when no chain dialog is
 * showing, the locale is Chinese, the network is available and RateAppHelper agrees, based on the
 * start counts kept by StartCounter. Views are inflated lazily inside execute, so they stay null
 * until the prompt is first shown. The good and bad buttons both store -2 as the start count
 * before dismissing; the good button also opens the rating flow, and the later button only
 * dismisses.
 */
package app.update.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;
import com.lu.bean.NumberOfStartEntity;
import com.lu.textsize.TextSizeManager;

import app.alert.chain.QueuedDialog;
import app.alert.chain.TaskChain;
import app.util.NetworkUtils;
import app.helper.RateAppHelper;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.StartCounter;
import app.util.ViewUtils;

/**
 * 评价弹窗
 **/
public class ReviewDialog extends QueuedDialog {

    /**
     * Kept because RateAppHelper.rateApp needs an Activity, not just the dialog's Context.
     */
    public Activity activity;
    public LinearLayout container;
    public TextView contentText, goodButton, badButton, laterButton;
    public RateAppHelper.ClickListener listener;
    public View overlayView;


    public ReviewDialog(Activity activity) {
        super(activity, R.style.custom_share_dialog_style);
        this.activity = activity;
    }

    @Override
    public void execute(TaskChain chain) {
        // When the prompt is skipped, chain.runNext hands control to the next step at once; when
        // the prompt is shown, this method does not call it.
        super.execute(chain);
        if (shouldShowReview()) {
            // Views are built and margins applied before show, so the first frame already has the
            // scaled layout.
            initViews();
            applyMargins();
            show();
        } else {
            chain.runNext();
        }
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        applyWindowSize(284, 0);
        applyTextSize();
        applyMargins();
    }

    public final void applyMargins() {
        // contentText is null until initViews runs, so a resize before the prompt is shown changes
        // nothing here.
        if (contentText != null) {
            int leftMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22);
            if (DeviceUtils.isSmallRatio(aspectRatio)) {
                // Uses the same small-ratio formula as the other dialogs: screenWidth 1080 and
                // aspectRatio 2.0 give about 51 px.
                leftMargin = (int) (screenWidth * (22 / 360f) * (2.7777777f - aspectRatio));
            }

            // Only laterButton, the last of the three buttons, gets this 32-based bottom margin;
            // all three share the height, the top margin and the side margins.
            int buttonMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32);

            LinearLayout.LayoutParams contentTextLp = (LinearLayout.LayoutParams) contentText.getLayoutParams();
            contentTextLp.leftMargin = leftMargin;
            contentTextLp.rightMargin = leftMargin;

            contentTextLp.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32);
            contentText.setLayoutParams(contentTextLp);

            int buttonTopMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 16);

            int buttonHeight = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 40);


            LinearLayout.LayoutParams buttonLp = (LinearLayout.LayoutParams) goodButton.getLayoutParams();
            buttonLp.height = buttonHeight;
            buttonLp.rightMargin = leftMargin;
            buttonLp.leftMargin = leftMargin;
            buttonLp.topMargin = buttonTopMargin;
            goodButton.setLayoutParams(buttonLp);

            buttonLp = (LinearLayout.LayoutParams) badButton.getLayoutParams();
            buttonLp.height = buttonHeight;
            buttonLp.rightMargin = leftMargin;
            buttonLp.leftMargin = leftMargin;
            buttonLp.topMargin = buttonTopMargin;
            badButton.setLayoutParams(buttonLp);

            buttonLp = (LinearLayout.LayoutParams) laterButton.getLayoutParams();
            buttonLp.height = buttonHeight;
            buttonLp.rightMargin = leftMargin;
            buttonLp.leftMargin = leftMargin;
            buttonLp.topMargin = buttonTopMargin;
            buttonLp.bottomMargin = buttonMargin;
            laterButton.setLayoutParams(buttonLp);
        }
    }

    public void applyTextSize() {
        // MIDDLE and LARGE share one size, MAX uses the largest helper, and any other value leaves
        // the sizes as they were.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                TextSizeUtils.applySmallTextSize(contentText, goodButton, badButton, laterButton);
                break;
            case MIDDLE:
            case LARGE:
                TextSizeUtils.applyMiddleTextSize(contentText, goodButton, badButton, laterButton);
                break;
            case MAX:
                TextSizeUtils.applyLargeTextSize(contentText, goodButton, badButton, laterButton);
                break;
        }
    }

    public final void initViews() {
        View allView = View.inflate(getContext(), R.layout.layout_dialog_review, null);
        // The content view must be set before the findViewById calls below, which look up ids in
        // it.
        setContentView(allView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.container = findViewById(R.id.ll_all);
        this.overlayView = findViewById(R.id.viewLayer);
        this.contentText = findViewById(R.id.tv_content);
        this.goodButton = findViewById(R.id.tv_talk_good);
        this.badButton = findViewById(R.id.tv_talk_bad);
        this.laterButton = findViewById(R.id.tv_talk_later);

        applyThemes();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        goodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateAppHelper.setStartCount(getContext(), -2);
                RateAppHelper.rateApp(activity);
                dismiss();
            }
        });
        badButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs before the count is stored and the dialog is
                // dismissed; with no listener set, the bad button only stores the count and
                // dismisses.
                if (listener != null) listener.onClick(v);
                RateAppHelper.setStartCount(getContext(), -2);
                dismiss();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 是否显示点评弹窗
     *
     * @return true 显示
     */
    public final boolean shouldShowReview() {
        // 是否显示中
        if (getChain().showing) return false;
        // 非中文地区不进行点评评价
        if (!LocaleUtils.isChinese()) return false;
        // The entity may be null; the return checks the network first and tests the entity before
        // reading its day fields.
        NumberOfStartEntity entity = StartCounter.getInstance().getEntity();
        // 检查是否有网络
        // 是否需要显示评价弹窗
        return NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext()) && entity != null &&
                RateAppHelper.shouldPromptRating(entity.getDayNumber(), entity.getDay());
    }


    /**
     * Only the bad button calls this listener.
     */
    public void setReviewListener(RateAppHelper.ClickListener listener) {
        this.listener = listener;
    }


    public void applyThemes() {
        ThemeHelper.applyBackground(ReadModeTheme.dialogBg, container);
        // The overlay is forced visible and given the transparent background from the theme.
        ViewUtils.setVisibilityIfChanged(overlayView, View.VISIBLE);
        ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, overlayView);
        ThemeHelper.applyTextColor(ReadModeTheme.pickerHintColor, contentText);
        ThemeHelper.applyBackground(ReadModeTheme.videoCancelBg, laterButton);
        ThemeHelper.applyBackground(ReadModeTheme.cornerBtnBg, badButton, goodButton);
    }

}
