/*
 * Shows a payment dialog where the user picks the wx or ali channel, sees the price, accepts an
 * agreement and submits an order through PayController. A caller sets the pay type with
 * setPayType, then passes the goods, callback and order data to init, then calls show. Row and
 * radio listeners keep payChannel and the two radio buttons in step. payEnabled blocks a second
 * submit until the dialog is dismissed or a channel is chosen again. Each screen-size change reads
 * the agreement layout (top or bottom) from preferences and resizes the rows and the close button.
 */
package com.lu.pay;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;
import com.lu.pay.bean.Goods;
import com.lu.textsize.TextSizeManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.update.dialog.ThirdPartyDialog;
import app.pay.PayController;
import app.pay.callback.PayCallback;
import app.lib.pay.h5.H5Payer;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.PrefsUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;

public class PayDialog extends ThirdPartyDialog {

    private TextView moneyView;
    private TextView wxLabel;
    private TextView aliLabel;
    private RadioButton wxRadio;
    private RadioButton aliRadio;
    private LinearLayout wxLayout;
    private LinearLayout aliLayout;
    private ViewStub payStub;
    private LinearLayout agreementLayout2;
    private TextView agreementView;
    private ImageView agreementIcon;
    private SpannableStringBuilder agreementText;

    private PayCallback payListener;

    /**
     * Channel code handed to submitOrder: "2" goes with the wx row and "1" with the ali row. It
     * starts as "2" to match wxRadio being checked in the constructor.
     */
    private String payChannel = "2";
    /**
     * Guards against double submission: cleared when a payment starts, and set again on dismiss or
     * whenever a channel is chosen.
     */
    private boolean payEnabled = true;

    private Goods goods;
    private String orderNo;
    private String payExtra;
    private PayController payTask;
    private OnAgreementClickListener spanClickListener;
    /**
     * Must be true for submit to go ahead. The top agreement layout sets it true outright; the
     * bottom one starts it false and the icon toggles it.
     */
    private boolean agreementChecked;
    /**
     * While this is NULL, show() only toasts and never opens, so setPayType must be called first.
     */
    private PayType payType = PayType.NULL;
    private Context context;

    public PayDialog(Context context) {
        super(context);

        this.context = context;
        payStub = findViewById(R.id.vs_pay);
        // A ViewStub inflates once and is then replaced in the hierarchy, so the payment views are
        // looked up on the returned view, and only here in the constructor.
        View inflated = payStub.inflate();
        moneyView = inflated.findViewById(R.id.tv_money);
        wxLabel = inflated.findViewById(R.id.tv_wx);
        aliLabel = inflated.findViewById(R.id.tv_ali);
        wxRadio = inflated.findViewById(R.id.rb_wx);
        aliRadio = inflated.findViewById(R.id.rb_ali);
        wxLayout = inflated.findViewById(R.id.ll_wx);
        aliLayout = inflated.findViewById(R.id.ll_ali);

        contentText.setVisibility(View.GONE);
        titleText.setText(this.context.getResources().getString(R.string.pay));
        submitButton.setText(this.context.getResources().getString(R.string.confirm_pay));

        applyReadModeTheme();

        initListeners();

        // The radio buttons cannot be tapped directly. Selection goes through the row click
        // listeners, which check one button and uncheck the other.
        wxRadio.setClickable(false);
        aliRadio.setClickable(false);
        // Checking here fires the wx listener registered in initListeners, so payChannel is "2"
        // from the start.
        wxRadio.setChecked(true);

    }

    private void initListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the cancel event before closing; dismiss then re-arms payEnabled.
                AnalyticsUtil.onEvent(getContext(), "pay_cancel");

                dismiss();
            }
        });

        wxLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aliRadio.setChecked(false);
                wxRadio.setChecked(true);
                payChannel = "2";
                payEnabled = true;
            }
        });
        // Only the checked transition acts. Unchecking the other button re-enters its listener
        // with false, which does nothing, so the pair cannot bounce back and forth.
        wxRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if (isChecked) {
                    payChannel = "2";
                    aliRadio.setChecked(!isChecked);
                    payEnabled = true;
                }
            }
        });
        aliLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                aliRadio.setChecked(true);
                wxRadio.setChecked(false);
                payChannel = "1";
                payEnabled = true;
            }
        });
        aliRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if (isChecked) {
                    payChannel = "1";
                    wxRadio.setChecked(!isChecked);
                    payEnabled = true;
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order: agreement, installed app, then payEnabled. A missing
                // tick or a missing app therefore shows a toast without using up the single
                // allowed submit.
                if (!agreementChecked) {
                    ToastWrapper.makeText(getContext(), "请阅读并勾选协议", Toast.LENGTH_SHORT).show();
                    return;
                }

                //支付渠道未安装
                if (isPayAppMissing()) return;

                // payEnabled is cleared before startPayment, so repeated taps start at most one
                // order until dismiss or a channel selection re-enables it.
                if (payEnabled) {
                    payEnabled = false;
                    AnalyticsUtil.onEvent(getContext(), "pay_ok");
                    startPayment();
                }
            }
        });
    }

    @Override
    public void updateTextSizes() {
        super.updateTextSizes();
        // Each size type sets the labels to a scaled 16, 18 or 20 and the agreement text to 4
        // below that. SMALL and MIDDLE share the smallest pair, and any other type leaves the
        // sizes as they are.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), wxLabel, aliLabel);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 12), agreementView);
                break;
            case LARGE:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18), wxLabel, aliLabel);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 14), agreementView);
                break;
            case MAX:
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20), wxLabel, aliLabel);
                TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16), agreementView);
                break;
            default:
                break;
        }
    }

    @Override
    public void applyReadModeTheme() {
        super.applyReadModeTheme();
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, wxLabel, aliLabel, agreementView);
        ThemeHelper.applyButtonDrawable(ReadModeTheme.checkIcon, wxRadio);
        ThemeHelper.applyButtonDrawable(ReadModeTheme.checkIcon, aliRadio);
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // The agreement view is rebuilt first, so agreementLayout2 and agreementView are set
        // before the margin code below reads them.
        updateAgreementView();
        if (wxLayout == null) return;

        int dpContent = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 45);

        int dpEdge = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22);
        if (DeviceUtils.isSmallRatio(aspectRatio)) {
            // Small ratios derive the side margin from the screen width instead. With screenWidth
            // 1080 and aspectRatio 1.8, (int)(1080 × 0.06111111 × 0.9777777) gives 64 px.
            dpEdge = (int) (screenWidth * 0.06111111f * (2.7777777f -aspectRatio));
        }

        LinearLayout.LayoutParams wx = (LinearLayout.LayoutParams) wxLayout.getLayoutParams();
        wx.height = dpContent;
        wx.leftMargin = dpEdge;
        wx.rightMargin = dpEdge;
        wxLayout.setLayoutParams(wx);

        LinearLayout.LayoutParams a = (LinearLayout.LayoutParams) aliLayout.getLayoutParams();
        a.height = dpContent;
        a.leftMargin = dpEdge;
        a.rightMargin = dpEdge;
        aliLayout.setLayoutParams(a);

        // agreementLayout2 is null or gone only when the top agreement is in use, and only then
        // does the agreement text get a scaled top margin of 32.
        if (agreementLayout2 == null || agreementLayout2.getVisibility() == View.GONE) {
            LinearLayout.LayoutParams agree = (LinearLayout.LayoutParams) agreementView.getLayoutParams();
            agree.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 32);
            agreementView.setLayoutParams(agree);
        }

        resizeIcon();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Re-arms submission so the dialog can be paid again the next time it is shown.
        payEnabled = true;
    }


    @Override
    public void show() {
        // A NULL type keeps the dialog closed and shows a toast instead.
        if (payType == PayType.NULL) {
            ToastWrapper.makeText(getContext(), "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }

        super.show();
        // Rows hidden here stay gone until a later show with another type. Checking a radio fires
        // its listener, which sets payChannel to match the visible row.
        switch (payType) {
            case WEIXIN:
                ViewUtils.setVisibilityIfChanged(wxLayout, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(aliLayout, View.GONE);
                wxRadio.setChecked(true);
                break;
            case ALI:
                ViewUtils.setVisibilityIfChanged(aliLayout, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(wxLayout, View.GONE);
                aliRadio.setChecked(true);
                break;
            case ALL:
                ViewUtils.setVisibilityIfChanged(wxLayout, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(aliLayout, View.VISIBLE);
                wxRadio.setChecked(true);
                aliRadio.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * 未安装相应支付渠道时给出提示
     */
    private boolean isPayAppMissing() {
        // Returns true, after a toast, only when the chosen channel's app package is not
        // installed. Any exception, and any other channel code, falls through to false and lets
        // payment go on.
        try {
            if ("2".equals(payChannel)) {
                if (!DeviceUtils.isPackageInstalled(context, "com.tencent.mm")) {
                    ToastWrapper.makeText(getContext(), "支付失败，请安装微信", Toast.LENGTH_SHORT).show();
                    return true;
                }
            } else if ("1".equals(payChannel)) {
                if (!DeviceUtils.isPackageInstalled(context, "com.eg.android.AlipayGphone")) {
                    ToastWrapper.makeText(getContext(), "支付失败，请安装支付宝", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Must run before the submit button is used, since startPayment reads the goods, orderNo and
     * callback set here. The url goes into a static field of H5Payer, so every dialog shares it.
     */
    public void init(Goods goods, PayCallback l, String orderNo, String url, String extra) {
        this.goods = goods;
        payListener = l;
        this.orderNo = orderNo;
        payExtra = extra;
        H5Payer.url = url;
        // An empty or null price is written back into the caller's Goods as "0", so the label
        // reads "0  元".
        if (TextUtils.isEmpty(goods.getGoodsPrice())) {
            goods.setGoodsPrice("0");
        }
        moneyView.setText(goods.getGoodsPrice() + "  元");
    }

    /**
     * 释放资源
     */
    public void release() {
        // payTask exists only after startPayment has run; before a payment starts there is no
        // task to release.
        if (payTask != null) {
            payTask.release();
        }
        // Once context is null, the methods that read resources or start a payment through it
        // cannot run, so release belongs after the dialog is done with.
        context = null;
        payTask = null;
    }

    public void setSpanClickListener(OnAgreementClickListener listener) {
        this.spanClickListener = listener;
    }

    public interface OnAgreementClickListener {
        void onAgreementClick(View widget);
    }

    private void showTopAgreement() {

        // The top layout treats the agreement as accepted by pressing the button, which gets the
        // agree_confirm_pay text in updateAgreementView.
        agreementChecked = true;
        agreementView = (TextView) findViewById(R.id.tvAgreement_top);
        agreementView.setVisibility(View.VISIBLE);

        int dpMargin8 = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 12);
        int dpMargin32 = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 28);
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) submitButton.getLayoutParams();
        params.bottomMargin = dpMargin32;
        params.topMargin = dpMargin8;
        submitButton.setLayoutParams(params);

        agreementView.setText(buildTopAgreementText());
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        // A zero highlight color stops a tap from painting a background over the link.
        // LinkMovementMethod is what routes taps to the ClickableSpans.
        agreementView.setHighlightColor(0);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, agreementView);
    }

    private void showBottomAgreement() {

        // Each screen-size change runs this again, so a tick the user set is cleared back to
        // unchecked, along with the icon.
        agreementChecked = false;
        agreementLayout2 = (LinearLayout) findViewById(R.id.ll_agreement);
        agreementLayout2.setVisibility(View.VISIBLE);
        agreementView = (TextView) findViewById(R.id.tvAgreement);
        agreementView.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) submitButton.getLayoutParams();
        params.bottomMargin = 0;
        submitButton.setLayoutParams(params);

        agreementView.setText(buildAgreementText());
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setHighlightColor(0);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, agreementView);

        agreementIcon = (ImageView) findViewById(R.id.iv_agreement_type);
        agreementIcon.setImageResource(agreementChecked ? R.drawable.iv_agreement_select : R.drawable.iv_agreement_unselect);
        agreementIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreementChecked = !agreementChecked;
                agreementIcon.setImageResource(agreementChecked ? R.drawable.iv_agreement_select : R.drawable.iv_agreement_unselect);
            }
        });
    }

    private void startPayment() {

        if (payListener != null) {
            // context must be an Activity for this cast. The controller is kept in payTask so
            // release() can free it.
            payTask = new PayController(this, payListener, (Activity) context);
            payTask.submitOrder(payChannel, goods, orderNo, payExtra);
            // The static paying flag is raised after submitOrder returns, and nothing in this
            // class lowers it.
            PayController.setUserPaying(true);
        } else {
            // Reached when init was not called or was passed a null callback. The submit click
            // lets this exception propagate.
            throw new IllegalArgumentException("onPaySucessListener is null");
        }
    }

    public void setPayType(PayType type) {
        payType = type;
    }

    /**
     * Makes the close button a square of scaled 50 with its top and right margins removed.
     */
    private void resizeIcon() {
        int dpContent = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 50);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        params.width = dpContent;
        params.height = dpContent;
        params.topMargin = 0;
        params.rightMargin = 0;
        closeButton.setLayoutParams(params);
    }

    public enum PayType {
        WEIXIN,
        ALI,
        ALL,
        NULL
    }

    /**
     * 底部协议文本，协议名称可点击
     */
    private CharSequence buildAgreementText() {
        String agreementStr = context.getResources().getString(R.string.pay_dialog_agreement);
        agreementText = new SpannableStringBuilder(agreementStr);
        // The resource string is compiled as a regular expression, so any regex metacharacters in
        // it act as syntax. Every match becomes a link.
        Pattern pattern = Pattern.compile(context.getResources().getString(R.string.pay_dialog_agreement_member_service));
        Matcher matcher = pattern.matcher(agreementText);
        while (matcher.find()) {
            applyAgreementLink(agreementText, matcher);
        }
        return agreementText;
    }

    private CharSequence buildTopAgreementText() {
        String agreementStr = context.getResources().getString(R.string.pay_dialog_agreement_1);
        agreementText = new SpannableStringBuilder(agreementStr);
        Pattern pattern = Pattern.compile(context.getResources().getString(R.string.pay_dialog_agreement_member_service_1));
        Matcher matcher = pattern.matcher(agreementText);
        while (matcher.find()) {
            applyAgreementLink(agreementText, matcher);
        }
        return agreementText;
    }

    private void applyAgreementLink(SpannableStringBuilder builder, Matcher matcher) {
        int start = matcher.start();
        int end = matcher.end();
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A null listener leaves the link inert rather than failing. The field is read at
                // click time, so setSpanClickListener may come before or after the text is built.
                if (spanClickListener != null) {
                    spanClickListener.onAgreementClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips the default link color and underline, so the link keeps
                // the ForegroundColorSpan color and has no underline.
                ds.setUnderlineText(false);
            }
        };
        // The color span goes on the agreementText field and the click span on builder. Both
        // callers pass agreementText, so both spans land on the same text.
        agreementText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_1865ff)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span, start, end,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void updateAgreementView() {
        // Any stored value other than "bottom", including a missing one, gives the top layout.
        String agreementType = PrefsUtils.getString(BaseApplication.getAppContext(), "PAY_DIALOG_AGREEMENT_TYPE", "top");
        if ("bottom".equals(agreementType)) {
            showBottomAgreement();
            submitButton.setText(context.getResources().getString(R.string.confirm_pay));
        } else {
            showTopAgreement();
            submitButton.setText(context.getResources().getString(R.string.agree_confirm_pay));
        }
    }
}
