/*
 * Shows a privacy consent dialog whose agreement line carries two tappable links and whose confirm
 * button reports consent through OnAgreeListener. The constructor inflates the layout, binds the
 * views and builds the spanned agreement text. Only then does it wire clicks and apply text size,
 * dimensions and theme, so every view is found before it is styled. On confirm, the checked flag,
 * toggled from the checkbox container, decides between reporting at once and asking again through
 * PrivacyDialog2. Accepting in PrivacyDialog2 dismisses this dialog and then reports.
 */
package app.login.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.textsize.TextSizeManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.update.dialog.FifthDialog;
import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;

public class PrivacyDialog extends FifthDialog{

    public Context context;

    public RelativeLayout rootLayout;

    public ImageView closeButton;

    public LinearLayout bodyLayout;

    public RelativeLayout checkBoxContainer;
    public CheckBox checkBox;
    public TextView agreementView;

    public SpannableStringBuilder agreementText;

    public RelativeLayout confirmButton;

    public TextView hintView;

    /**
     * Source of truth for consent: the container toggles it and copies it to the CheckBox, and the
     * confirm button reads it, never the CheckBox.
     */
    public boolean checked;

    /**
     * Called after dismiss once consent is given; if it stays null, confirming only closes the
     * dialog.
     */
    public OnAgreeListener listener;

    public PrivacyDialog(Context context) {
        this(context, R.style.DefaultDialog);
    }

    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content fills the width and wraps
        // its height.
        setContentView((ViewGroup) View.inflate(context, R.layout.view_dialog_privacy, null), new ViewGroup.LayoutParams(-1, -2));
        rootLayout = findViewById(R.id.root);
        closeButton = findViewById(R.id.iv_close);
        bodyLayout = findViewById(R.id.body_layout);
        checkBoxContainer = findViewById(R.id.checkbox_container);
        checkBox = findViewById(R.id.cb_checkbox);
        checked = false;
        checkBox.setChecked(checked);
        agreementView = findViewById(R.id.tv_agreement);
        agreementView.setText(buildAgreementText());
        // LinkMovementMethod is what lets taps reach the ClickableSpans in the agreement text.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setHighlightColor(Color.TRANSPARENT); // 设置点击后的高亮颜色为透明
        confirmButton = findViewById(R.id.rl_confirm);
        hintView = findViewById(R.id.tv_confirm);
        setupClickListeners();
        applyTextSize();
        applyDimensions();
        applyStyles();
    }

    private void applyDimensions() {
        // All sizing is skipped when the close button is missing; the casts require each view's
        // parent to be the layout type named.
        if (closeButton != null) {
            int dp8 = DeviceUtils.dpToPx(8);
            int dp32 = DeviceUtils.dpToPx(32);
            int dp40 = DeviceUtils.dpToPx(40);
            int dp43 = DeviceUtils.dpToPx(43);
            int dp44 = DeviceUtils.dpToPx(44);
            RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            closeParams.height = dp40;
            closeParams.width = dp40;
            closeButton.setLayoutParams(closeParams);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bodyLayout.getLayoutParams();
            params.leftMargin = 0;
            // The body loses its left margin but keeps 32 dp on the right.
            params.rightMargin = dp32;
            bodyLayout.setLayoutParams(params);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) checkBoxContainer.getLayoutParams();
            params2.width = dp44;
            params2.height = dp43;
            checkBoxContainer.setLayoutParams(params2);
            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
            params3.height = dp44;
            params3.topMargin = dp8;
            params3.leftMargin = dp32;
            params3.rightMargin = dp32;
            params3.bottomMargin = dp32;
            confirmButton.setLayoutParams(params3);
        }
    }

    private void applyTextSize(){
        // Text-size types without a case keep the sizes from the layout.
        switch (TextSizeManager.textSizeType){
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(16, agreementView, hintView);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(18, agreementView, hintView);
                break;
            case MAX:
                TextSizeUtils.setTextSize(20, agreementView, hintView);
                break;
        }
    }

    private void setupClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) return;
                dismiss();
            }
        });
        checkBoxContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) return;
                // Each tap flips the flag; the CheckBox only displays it.
                checked = !checked;
                if (checkBox != null) {
                    checkBox.setChecked(checked);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            private void dismissAndConfirm() {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) return;
                // Dismisses before calling onConfirm, so the listener runs with this dialog
                // already closed. The unchecked path reaches the same steps through
                // dismissAndConfirm once PrivacyDialog2 accepts.
                if (checked) {
                    dismiss();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                } else {
                    PrivacyDialog2 privacyDialog2 = new PrivacyDialog2(context);
                    privacyDialog2.setListener(() -> dismissAndConfirm());
                    privacyDialog2.show();
                }
            }
        });
    }

    public final CharSequence buildAgreementText(){
        agreementText = new SpannableStringBuilder("已阅读并同意《服务协议》和《隐私政策》");
        // The alternation matches either bracketed title in any order, and each match gets its own
        // color and click span.
        Pattern compile = Pattern.compile("(《隐私政策》|《服务协议》)");
        Matcher matcher = compile.matcher(agreementText);
        while (matcher.find()) {
            applyLinkSpan(agreementText, matcher);
        }
        return agreementText;
    }

    public final void applyLinkSpan(final SpannableStringBuilder builder, final Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) return;
                // start is the match offset in the fixed text: the first title begins at 6 and the
                // second at 13. So 6 opens the service protocol page and 13 opens the app protocol
                // page.
                if (start <= 12) {
                    PrivacyActivity.startPage(getContext(),"", "https://www.weather.example/protocol/weather_service_protocol.jsp?appName="+ WeatherUtils.getAppLabel(getContext()));
                } else {
                    PrivacyActivity.startPage(getContext(),"", "https://www.weather.example/protocol/weather_app_protocol.jsp?appName="+ WeatherUtils.getAppLabel(getContext()));
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setUnderlineText(false);
            }
        };
        // When called from buildAgreementText, agreementText and builder are the same object, so
        // both spans land on one string.
        agreementText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_1865FF)),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public void setListener(OnAgreeListener listener) {
        this.listener = listener;
    }

    public void applyStyles() {
        ThemeHelper.setBackground(ReadModeTheme.dialogBg, rootLayout);
        ThemeHelper.setImage(ReadModeTheme.payCloseIcon, closeButton);
        ThemeHelper.setTextColor(ReadModeTheme.titleColor, hintView, agreementView);
    }

    /**
     * Invoked after the dialog has been dismissed, once the user has agreed either here or in
     * PrivacyDialog2.
     */
    public interface OnAgreeListener {
        void onConfirm();
    }
}
