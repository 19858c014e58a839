/*
 * Shows a WeChat login dialog in which the user must accept the service and privacy agreements
 * before the login callback runs. The constructor inflates the layout and binds the views, builds
 * the agreement text with two clickable links, and then wires the listeners, text size, layout
 * sizes and read-mode colors in that order. Tapping the privacy row toggles isAgreementPrivacy,
 * and the checkbox only displays it. Tapping the WeChat row either dismisses and calls the
 * registered callback, or first opens WxLoginTwoDialog, whose confirm does the same.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.dialog.FifthTypeDialog;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WxLoginDialog extends FifthTypeDialog {
    private Context mContext;
    private RelativeLayout rlAll;
    private ImageView ivClose;
    private LinearLayout llWx;
    private RelativeLayout rlPrivacy;
    private CheckBox ckPrivacy;
    /**
     * The agreement state itself; the CheckBox only shows it, and only the privacy row's click
     * listener changes it.
     */
    private boolean isAgreementPrivacy;
    private TextView tvPrivacy;
    private RelativeLayout rlWxLogin;
    private TextView tvWx;
    private WxLoginDialogClick wxLoginDialogClick;
    private SpannableStringBuilder ssb;


    /**
     * Uses the custom share dialog style as the default theme.
     */
    public WxLoginDialog(Context context) {
        this(context, R.style.custom_share_dialog_style);
    }

    public WxLoginDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;

        ViewGroup dialogView = (ViewGroup) View.inflate(mContext, R.layout.layout_wx_login, null);
        setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rlAll = findViewById(R.id.rl_all);
        ivClose = findViewById(R.id.iv_back);
        llWx = findViewById(R.id.ll_wx);
        rlPrivacy = findViewById(R.id.rl_privacy);
        ckPrivacy = findViewById(R.id.chBox_privacy);
        isAgreementPrivacy = false;
        ckPrivacy.setChecked(false);
        tvPrivacy = findViewById(R.id.tv_privacy);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps, and the transparent
        // highlight hides the tap color on the links.
        tvPrivacy.setText(checkAutoLink());
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setHighlightColor(Color.TRANSPARENT);
        rlWxLogin = findViewById(R.id.rl_wx);
        tvWx = findViewById(R.id.tv_wx);

        initListener();
        changeTextSize();
        changeLayoutParams();
        updateReadMode();
    }

    /**
     * Each match of the pattern (either bracketed agreement title) gets a color span and a click
     * span through setClickableSpan; the builder is also stored in ssb, which setClickableSpan
     * writes the color span to.
     */
    private CharSequence checkAutoLink() {
        ssb = new SpannableStringBuilder("已阅读并同意《服务协议》和《隐私政策》");
        String normalRegEx = "(《隐私政策》|《服务协议》)";
        Pattern pattern = Pattern.compile(normalRegEx);//正则表达式
        Matcher matcher = pattern.matcher(ssb);
        while (matcher.find()) {
            setClickableSpan(ssb, matcher);
        }
        return ssb;

    }

    /**
     * The whole block depends on ivClose being bound; all sizes are fixed dp values converted to
     * pixels, whatever the text size.
     */
    private void changeLayoutParams() {
        if (ivClose != null) {
            int dialog_8 = DeviceUtil.dip2px(8);
            int dialog_32 = DeviceUtil.dip2px(32);
            int dialog_40 = DeviceUtil.dip2px(40);
            int dialog_43 = DeviceUtil.dip2px(43);
            int dialog_44 = DeviceUtil.dip2px(44);
            RelativeLayout.LayoutParams lpBack = (RelativeLayout.LayoutParams) ivClose.getLayoutParams();
            lpBack.height = dialog_40;
            lpBack.width = dialog_40;
            ivClose.setLayoutParams(lpBack);
            RelativeLayout.LayoutParams lpCollect = (RelativeLayout.LayoutParams) llWx.getLayoutParams();
            lpCollect.leftMargin = 0;
            lpCollect.rightMargin = dialog_32;
            llWx.setLayoutParams(lpCollect);
            // The privacy row's parameters are cast to LinearLayout.LayoutParams, unlike the
            // others, so its parent in the layout has to be a LinearLayout or this cast throws
            // ClassCastException.
            LinearLayout.LayoutParams lpShare = (LinearLayout.LayoutParams) rlPrivacy.getLayoutParams();
            lpShare.width = dialog_44;
            lpShare.height = dialog_43;
            rlPrivacy.setLayoutParams(lpShare);
            RelativeLayout.LayoutParams lpTitle = (RelativeLayout.LayoutParams) rlWxLogin.getLayoutParams();
            lpTitle.height = dialog_44;
            lpTitle.topMargin = dialog_8;
            lpTitle.leftMargin = dialog_32;
            lpTitle.rightMargin = dialog_32;
            lpTitle.bottomMargin = dialog_32;
            rlWxLogin.setLayoutParams(lpTitle);
        }
    }

    /**
     * Uses the same text-size buckets as the one-click login page (16, 18 and 20 for SMALL/MIDDLE,
     * LARGE and MAX); if textSizeType matches no case, the layout sizes stay.
     */
    private void changeTextSize() {
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(16, tvPrivacy, tvWx);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(18, tvPrivacy, tvWx);
                break;
            case MAX:
                TextSizeUtils.setTextSize(20, tvPrivacy, tvWx);
                break;
        }
    }

    /**
     * 修改阅读模式
     */
    public void updateReadMode() {
        ReadModeUtils.setBackgroundResource(ReadModeResource.DIALOG_BACKGROUND, rlAll);
        ReadModeUtils.setImageResource(ReadModeResource.DIALOG_CLOSE, ivClose);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, tvWx, tvPrivacy);
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                WxLoginDialog.this.dismiss();
            }
        });
        rlPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Toggles on every row tap; the CheckBox is updated to match, not read.
                isAgreementPrivacy = !isAgreementPrivacy;
                if (ckPrivacy != null) {
                    ckPrivacy.setChecked(isAgreementPrivacy);
                }
            }
        });
        rlWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }

                // The dialog is dismissed before the callback runs, on both the direct path and
                // the second-dialog path; a null callback just dismisses.
                if (isAgreementPrivacy) {
                    WxLoginDialog.this.dismiss();
                    if (wxLoginDialogClick != null) {
                        wxLoginDialogClick.onWxLoginClick();
                    }
                } else {
                    WxLoginTwoDialog loginTwoDialog = new WxLoginTwoDialog(mContext);
                    loginTwoDialog.setWxLoginDialogClick(() -> {
                        WxLoginDialog.this.dismiss();
                        if (wxLoginDialogClick != null) {
                            wxLoginDialogClick.onWxLoginClick();
                        }
                    });
                    loginTwoDialog.show();
                }
            }
        });

    }

    private void setClickableSpan(SpannableStringBuilder builder, Matcher matcher) {
        // start is captured as a final value so the span's click handler can tell which agreement
        // it belongs to.
        final int start = matcher.start();
        int end = matcher.end();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // In the fixed text the service-agreement title starts at index 6 and the privacy
                // title at index 13 (after 6 leading characters, the 6-character title and one
                // joining character), so start <= 12 sends the first link to the service agreement
                // page and the second to the app agreement page.
                if (start <= 12) {
                    PrivacyActivity.startPage(getContext(), "", "https://www.weather-provider.example/page_ashionweather/protocol/weather_service_protocol.jsp"+"?appName="+Utils.getApplicationName(getContext()));
                } else {
                    PrivacyActivity.startPage(getContext(), "", "https://www.weather-provider.example/page_ashionweather/protocol/weather_app_protocol.jsp"+"?appName="+Utils.getApplicationName(getContext()));
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the underline is turned off; the link color comes from the
                // ForegroundColorSpan set below.
                ds.setUnderlineText(false);//去掉下划线
            }


        };
        // ssb and builder are the same object when called from checkAutoLink, so both spans land
        // on one text, over the same range as the match.
        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_007aff)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//ClickableSpan 点击事件

    }

    /**
     * Replaces any earlier callback; null is allowed, since every use checks for it.
     */
    public void setWxLoginDialogClick(WxLoginDialogClick wxLoginDialogClick) {
        this.wxLoginDialogClick = wxLoginDialogClick;
    }

    public interface WxLoginDialogClick {
        void onWxLoginClick();
    }

}
