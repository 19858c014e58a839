/*
 * Shows a fixed-width agreement dialog whose consent sentence carries three tappable terms, and
 * forwards taps on them and on the agree and disagree buttons to a callback. The constructor binds
 * the views, builds the styled sentence through checkAutoLink and setClickableSpan, and registers
 * the button listeners. Every forwarded event is dropped when no callback is set or when
 * FastClickUtil reports a rapid repeat.
 */
package com.lu.ashionweather.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.utils.DeviceUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PreviewToNormalDialog extends Dialog {
    private  final TextView tvAgree;
    private final TextView tvDisAgree;
    private final TextView tv_content;
    private final TextView tvAgreeThree;
    private AgreemengDialogClick agreemengDialogClick;
    /**
     * Holds the styled consent sentence; each checkAutoLink call rebuilds it from scratch.
     */
    private SpannableStringBuilder ssb;

    public PreviewToNormalDialog(Context context) {
        super(context, R.style.fifth_dialog_style);
        setContentView(View.inflate(context, R.layout.layout_dialog_preview, null),
                new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284.0f),ViewGroup.LayoutParams.WRAP_CONTENT));

        tvAgree=(TextView) findViewById(R.id.tv_agree_dialogAgreement);
        tvDisAgree=(TextView) findViewById(R.id.tv_disagree_dialogAgreement);
        tv_content=(TextView) findViewById(R.id.tv_content_dialogAgreement);
        tvAgreeThree =(TextView) findViewById(R.id.tv_agree_three);
        // The spans are built before the callback can be set; they read agreemengDialogClick only
        // when tapped, so a callback set later still takes effect.
        tvAgreeThree.setText(checkAutoLink());
        // LinkMovementMethod is what lets the ClickableSpans receive taps on the text.
        tvAgreeThree.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tap highlight over the linked terms.
        tvAgreeThree.setHighlightColor(Color.TRANSPARENT);
        initListener();
    }


    private CharSequence checkAutoLink() {
        String whole ="您同意隐私政策、服务协议、第三方数据共享清单后，方可开启完整模式。";
        // Two of the alternatives include the trailing 、, so those spans also cover the separator.
        String sl="(隐私政策、|服务协议、|第三方数据共享清单)";
        ssb = new SpannableStringBuilder(whole);
        Pattern p = Pattern.compile(sl);
        Matcher m = p.matcher(ssb);
        // Matches arrive in sentence order, and each gets a color span and a click span.
        while (m.find()) {
            setClickableSpan(ssb,m);
        }
        return ssb;
    }

    private void setClickableSpan(SpannableStringBuilder ssb, Matcher matcher) {
        // The start offset identifies the term. In the fixed sentence the matches begin at 3, 8
        // and 13, so 3 selects the privacy policy, 8 the service agreement, and 13 falls through
        // to the partner list. Editing the sentence shifts these offsets, so the thresholds must
        // change with it.
        final int start = matcher.start();
        final int end = matcher.end();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                if (agreemengDialogClick != null) {
                    //隐私政策
                    if (start <= 3) {
                        agreemengDialogClick.onAgreementClick(widget);
                        //服务协议
                    } else if (start <= 8) {
                        agreemengDialogClick.onServiceAgreementClick(widget);
                        //第三方数据共享清单
                    } else {
                        agreemengDialogClick.onPartnersInfoClick(widget);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the underline. Because super is not called, the default link styling
                // is not applied, and the text color comes from the ForegroundColorSpan set below.
                ds.setUnderlineText(false);
            }
        };
        ssb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_007aff)),
                start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    private void initListener() {
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
               if(agreemengDialogClick!=null){
                   agreemengDialogClick.onAgreeClick(v);
               }
            }
        });

        tvDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(FastClickUtil.isFastDoubleClick()){
                    return;
                }
                if(agreemengDialogClick!=null){
                    agreemengDialogClick.onDisAgreeClick(v);
                }
            }
        });
    }

    /**
     * Until this is set, every button and link tap is ignored.
     */
    public void setAgreemengDialogClick(AgreemengDialogClick agreemengDialogClick) {
        this.agreemengDialogClick=agreemengDialogClick;
    }

    /**
     * Null or empty content is ignored, keeping the text already in the view.
     */
    public void setTvContent(String content) {
        if(!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }
    }

    public interface AgreemengDialogClick {

        void onAgreeClick(View v);

        void onDisAgreeClick(View v);

        void onAgreementClick(View widget);

        void onServiceAgreementClick(View widget);

        void onPartnersInfoClick(View widget);
    }
}
