/*
 * A dialog that asks the user to agree to a service agreement and a privacy policy before a WeChat
 * login continues. The constructor inflates the layout, builds the agreement text with two
 * clickable titles, wires the close and submit buttons, then applies text size, margins and
 * read-mode colours. Tapping a title opens a page through PrivacyActivity. Submit calls the
 * registered callback and then dismisses. The isAgree flag links show, submit and dismiss: it
 * picks which analytics event is sent when the dialog closes.
 */
package com.lu.ashionweather.associator.login;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.lu.ashionweather.utils.Utils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.dialog.FifthTypeDialog;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The callback must be set through setWxLoginDialogClick before the user taps submit, or submit
 * only closes the dialog.
 */
public class WxLoginTwoDialog extends FifthTypeDialog {

    private RelativeLayout rlAll;
    private ImageView ivClose;
    private TextView tvSubmit;
    private TextView tvPrivacy;
    private SpannableStringBuilder ssb;

    private WxLoginDialogClick wxLoginDialogClick;
    /**
     * Reset to false on every show and set to true only when submit reaches a non-null callback,
     * so dismiss can tell an agreement from a plain close.
     */
    private boolean isAgree = false;

    public interface WxLoginDialogClick {
        void onWxLoginClick();
    }

    public WxLoginTwoDialog(Context context) {
        this(context, R.style.custom_share_dialog_style);
    }

    public WxLoginTwoDialog(Context context, int theme) {
        super(context, theme);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content spans the full width and is
        // as tall as it needs to be.
        setContentView((ViewGroup) View.inflate(context, R.layout.layout_wx_login_two, null), new ViewGroup.LayoutParams(-1, -2));

        Window window = getWindow();
        if (window != null)
            window.setWindowAnimations(R.style.NoAnimationDialog);

        rlAll = findViewById(R.id.rl_all);
        ivClose = findViewById(R.id.iv_back);
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvPrivacy.setText(checkAutoLink());
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, and the
        // transparent highlight hides the pressed background on the tapped title.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        tvSubmit = findViewById(R.id.tv_submit);

        // These calls come after every findViewById so the views they resize and recolour are
        // already bound.
        initListener();
        changeTextSize();
        changeLayoutParams();
        updateReadMode();
    }

    private void changeTextSize() {
        // SMALL and MIDDLE share 18. A type not listed keeps the size set in the layout XML.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(18, tvPrivacy, tvSubmit);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(20, tvPrivacy, tvSubmit);
                break;
            case MAX:
                TextSizeUtils.setTextSize(22, tvPrivacy, tvSubmit);
                break;
        }
    }

    /**
     * Casting to RelativeLayout.LayoutParams assumes each view's parent is a RelativeLayout. With
     * 16/32/40 dp, the close icon becomes a 40×40 dp square, both texts get 32 dp side margins,
     * and submit is 40 dp tall with 16 dp above it and 32 dp below it.
     */
    private void changeLayoutParams() {
        if (ivClose != null) {
            int leftRightMargin = DeviceUtil.dip2px(16);
            int leftRightMargin1 = DeviceUtil.dip2px(32);
            int heightAndWidth = DeviceUtil.dip2px(40);
            RelativeLayout.LayoutParams rlp1 = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
            rlp1.height = heightAndWidth;
            rlp1.width = heightAndWidth;
            ivClose.setLayoutParams(rlp1);

            RelativeLayout.LayoutParams rlp3 = (RelativeLayout.LayoutParams) tvPrivacy.getLayoutParams();
            rlp3.leftMargin = leftRightMargin1;
            rlp3.rightMargin = leftRightMargin1;
            tvPrivacy.setLayoutParams(rlp3);

            RelativeLayout.LayoutParams rlp2 = (RelativeLayout.LayoutParams) tvSubmit.getLayoutParams();
            rlp2.leftMargin = leftRightMargin1;
            rlp2.rightMargin = leftRightMargin1;
            rlp2.height = heightAndWidth;
            rlp2.topMargin = leftRightMargin;
            rlp2.bottomMargin = leftRightMargin1;
            tvSubmit.setLayoutParams(rlp2);
        }
    }

    /**
     * Public so callers can reapply colours when read mode changes. The submit button's appearance
     * is left to the layout.
     */
    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, rlAll);
        ReadModeUtils.setImageResource(ReadModeResource.DIALOG_CLOSE, ivClose);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvPrivacy);
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that come too quickly are ignored, so one tap cannot dismiss the
                // dialog twice.
                if (FastClickUtil.isFastDoubleClick())
                    return;

                dismiss();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick())
                    return;

                if (wxLoginDialogClick != null) {
                    // isAgree must be set before dismiss runs on the line below, or dismiss would
                    // also log the close event.
                    isAgree = true;
                    wxLoginDialogClick.onWxLoginClick();

                    UmengUtils.onEvent(BaseApplication.getContext(), "Weixin_SecondPopup_Agree");
                }
                dismiss();
            }
        });
    }

    /**
     * The result is kept in the ssb field as well as returned. Each match of the pattern receives
     * its own pair of spans, so the while loop runs twice for this text.
     */
    private CharSequence checkAutoLink() {
        CharSequence text = "请阅读并同意《服务协议》和《隐私政策》";
        ssb = new SpannableStringBuilder(text);
        Pattern pattern = Pattern.compile("(《隐私政策》|《服务协议》)");
        Matcher matcher = pattern.matcher(ssb);
        while (matcher.find()) {
            setClickableSpan(ssb, matcher);
        }
        return ssb;
    }

    private void setClickableSpan(final SpannableStringBuilder ssb, Matcher matcher) {
        // start and end are final because the anonymous span reads them later, at click time, to
        // decide which page to open.
        final int start = matcher.start();
        final int end = matcher.end();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The first title starts at index 6, after the six-character prefix. It ends at
                // 11, so "和" sits at 12 and the second title starts at 13. The threshold 12
                // therefore separates the two matches.
                if (!FastClickUtil.isFastDoubleClick()) {
                    // the service agreement comes first in the text, the privacy policy after it
                    if (start <= 12) {
                        PrivacyActivity.startPage(getContext(), "", "https://www.app-host.example/page_ashionweather/protocol/weather_service_protocol.jsp?appName=" + Utils.getApplicationName(getContext()));
                    } else {
                        PrivacyActivity.startPage(getContext(), "", "https://www.app-host.example/page_ashionweather/protocol/weather_app_protocol.jsp?appName=" + Utils.getApplicationName(getContext()));
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is removed here. The blue colour comes from the
                // ForegroundColorSpan added below.
                ds.setUnderlineText(false);
            }
        };
        ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_007aff));
        ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover the same range. The flags only matter if text is later inserted at a
        // span edge.
        ssb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    public void setWxLoginDialogClick(WxLoginDialogClick wxLoginDialogClick) {
        this.wxLoginDialogClick = wxLoginDialogClick;
    }

    @Override
    public void show() {
        super.show();
        // The flag is cleared after the dialog appears, so each showing starts as not agreed.
        isAgree = false;

        UmengUtils.onEvent(BaseApplication.getContext(), "Weixin_SecondPopup");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Sends the close event only when the user left without agreeing. This covers the close
        // button, submit without a callback, and any other dismissal.
        if (!isAgree) {
            UmengUtils.onEvent(BaseApplication.getContext(), "Weixin_SecondPopup_Close");
        }
    }
}
