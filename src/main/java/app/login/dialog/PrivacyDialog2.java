/*
 * Shows a full-width dialog that asks the user to accept the service agreement and the privacy
 * policy, with both titles in the prompt as tappable links that open a page. The constructor
 * inflates the layout, finds the views, builds the link text, wires the buttons, and then applies
 * text size, margins and theme, in that order. The agree button sets `agreed` and calls the
 * registered `AgreeListener`. `show` clears `agreed`, and `dismiss` reads it, so an analytics
 * close event is logged only when the user leaves without agreeing. Each button and link ignores
 * taps that `FastClickUtil` reports as rapid repeats.
 */
package app.login.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.textsize.TextSizeManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.update.dialog.FifthDialog;
import app.util.DeviceUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * 隐私
 */
public class PrivacyDialog2 extends FifthDialog {
    /**
     * Root layout; it receives the themed dialog background in `applyStyles`.
     */
    public RelativeLayout container;
    public ImageView closeButton;
    /**
     * Holds the link prompt from `buildPrivacyText`, and its text colour comes from the theme.
     */
    public TextView contentView2;
    public TextView agreeButton;
    /**
     * Written by `buildPrivacyText` and then styled by `applyLinkSpan`, so it must be assigned
     * before any span is applied.
     */
    public SpannableStringBuilder privacyText;

    /**
     * Optional, and null until `setListener` is called; when it is null, agreeing just closes the
     * dialog.
     */
    public AgreeListener listener;
    /**
     * Read by `dismiss` to choose whether a close event is logged.
     */
    public boolean agreed = false;

    public PrivacyDialog2(Context context) {
        this(context, R.style.DialogFullscreen);
    }

    public PrivacyDialog2(Context context, int themeResId) {
        super(context, themeResId);
        View dialogView = View.inflate(context, R.layout.dialog_privacy2, null);
        // The width fills the window and the height wraps the content.
        setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = getWindow();
        // `getWindow` can return null, so the animation is set only when a window exists.
        if (window != null)
            window.setWindowAnimations(R.style.dialogWindowAnim);

        container = (RelativeLayout) findViewById(R.id.container);

        closeButton = (ImageView) findViewById(R.id.closeButton);

        contentView2 = (TextView) findViewById(R.id.contentView2);
        contentView2.setText(buildPrivacyText());
        // Without `LinkMovementMethod`, taps on the `ClickableSpan` ranges are never delivered to
        // their `onClick`.
        contentView2.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is transparent, so a tapped link shows no coloured background.
        contentView2.setHighlightColor(0);

        agreeButton = (TextView) findViewById(R.id.agreeButton);

        bindView();
        applyTextSize();
        adjustLayoutParams();

        // Runs last so the theme colours and images are applied after the views are sized.
        applyStyles();
    }

    public void applyStyles() {
        ThemeHelper.setBackground(ReadModeTheme.dialogBg, container);
        ThemeHelper.setImage(ReadModeTheme.payCloseIcon, closeButton);

        ThemeHelper.setTextColor(ReadModeTheme.titleColor, contentView2);
    }

    private void applyTextSize() {
        // SMALL and MIDDLE both use 18, LARGE uses 20 and MAX uses 22. Any other type keeps the
        // size set in the layout.
        switch (TextSizeManager.textSizeType){
            case SMALL:
                TextSizeUtils.setTextSize(18, contentView2, agreeButton);
                break;
            case MIDDLE:
                TextSizeUtils.setTextSize(18, contentView2, agreeButton);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(20, contentView2, agreeButton);
                break;
            case MAX:
                TextSizeUtils.setTextSize(22, contentView2, agreeButton);
                break;
            default:
                break;
        }
    }

    private void bindView() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                dismiss();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                if (listener != null) {
                    // The flag is set before `dismiss` so that `dismiss` skips the close event. It
                    // is set only when a listener exists.
                    agreed = true;
                    listener.onAgree();
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Weixin_SecondPopup_Agree");
                }
                dismiss();
            }
        });
    }

    /**
     * The casts assume every view's parent is a `RelativeLayout`. The null check covers only
     * `closeButton`.
     */
    private void adjustLayoutParams() {
        if(closeButton != null){
            int margin16 = DeviceUtils.dpToPx(16);

            int margin32 = DeviceUtils.dpToPx(32);

            int iconWidth = DeviceUtils.dpToPx(40);

            // The close icon is a 40dp square.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams.height = iconWidth;
            layoutParams.width = iconWidth;
            closeButton.setLayoutParams(layoutParams);

            layoutParams = (RelativeLayout.LayoutParams) contentView2.getLayoutParams();
            layoutParams.leftMargin = margin32;
            layoutParams.rightMargin = margin32;
            contentView2.setLayoutParams(layoutParams);

            // The agree button is 40dp tall, with 32dp side margins, 16dp above it and 32dp below
            // it.
            layoutParams = (RelativeLayout.LayoutParams) agreeButton.getLayoutParams();
            layoutParams.leftMargin = margin32;
            layoutParams.rightMargin = margin32;
            layoutParams.height = iconWidth;
            layoutParams.topMargin = margin16;
            layoutParams.bottomMargin = margin32;
            agreeButton.setLayoutParams(layoutParams);
        }
    }

    public void setListener(AgreeListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Cleared after each show, so an agreement from an earlier showing cannot suppress this
        // showing's close event.
        this.agreed = false;
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Weixin_SecondPopup");
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // Covers the close button and any other dismissal that happens before the user agrees.
        if(!agreed){
            AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Weixin_SecondPopup_Close");
        }
    }

    /**
     * The regex finds both bracketed titles in order, and each match gets a colour span and a
     * click span over its exact range.
     */
    public final CharSequence buildPrivacyText() {
        privacyText = new SpannableStringBuilder("请阅读并同意《服务协议》和《隐私政策》");
        String patternStr = "(《隐私政策》|《服务协议》)";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(privacyText);
        while (matcher.find()){
            applyLinkSpan(privacyText, matcher);
        }
        return privacyText;
    }

    public final void applyLinkSpan(SpannableStringBuilder builder, Matcher matcher) {
        final int start = matcher.start();
        final int end = matcher.end();
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                // 《服务协议》 comes first in the text, 《隐私政策》 after it
                if (start <= 12) {
                    // In the prompt, 《服务协议》 starts at index 6 (6 <= 12) and 《隐私政策》 starts at index
                    // 13 (13 > 12), so the start offset alone picks the page.
                    PrivacyActivity.startPage(getContext(), "", "https://www.weatherhost.example/page_weather/protocol/weather_service_protocol.jsp?appName=" + WeatherUtils.getAppLabel(getContext()));
                } else {
                    PrivacyActivity.startPage(getContext(), "", "https://www.weatherhost.example/page_weather/protocol/weather_app_protocol.jsp?appName=" + WeatherUtils.getAppLabel(getContext()));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Because `super` is not called, the span does not apply the default link colour;
                // the `ForegroundColorSpan` set below supplies the colour.
                ds.setUnderlineText(false);
            }
        };
        // The colour span goes on the `privacyText` field and the click span goes on `builder`.
        // These are the same object only when the method is called from `buildPrivacyText`.
        privacyText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.common_3)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // With EXCLUSIVE_INCLUSIVE, any text inserted at the end of a title would extend the link
        // span.
        builder.setSpan(linkSpan,start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public interface AgreeListener {
        void onAgree();
    }
}
