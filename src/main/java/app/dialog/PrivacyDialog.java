/*
 * Presents a consent dialog with agree and disagree buttons and a sentence holding three colored,
 * tappable segments that map to the privacy, service and third-party callbacks. The constructor
 * inflates the layout, builds that sentence with a regex and wires the buttons. Each tap first
 * passes a fast-click check and then goes to the PrivacyListener, which also decides whether the
 * dialog closes. onScreenSizeChanged sizes the window and rescales margins, heights and text sizes
 * from the inherited screen metrics.
 */
package app.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import network.callback.ResponsiveDialog;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class PrivacyDialog extends ResponsiveDialog {
    public final TextView agreeButton;
    public final TextView contentText;
    public final TextView disagreeButton;
    public final TextView policyText;
    public final TextView titleText;
    public PrivacyListener listener;
    /**
     * Kept in a field because highlightLink adds its color span to this builder.
     */
    public SpannableStringBuilder policyBuilder;

    public interface PrivacyListener {
        void onAgree(View view);

        void onDisagree(View view);

        void onPrivacyClick(View view);

        void onServiceClick(View view);

        void onThirdPartyClick(View view);
    }

    /**
     * The views are looked up only after setContentView, because findViewById finds nothing before
     * a layout is set.
     */
    public PrivacyDialog(Context context) {
        super(context, R.style.fifth_dialog_style);
        View contentView = View.inflate(context, 2131493573, null);
        setContentView((ViewGroup) contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.titleText = (TextView) findViewById(R.id.tv_title_dialogAgreement);
        this.agreeButton = (TextView) findViewById(R.id.tv_agree_dialogAgreement);
        this.disagreeButton = (TextView) findViewById(R.id.tv_disagree_dialogAgreement);
        this.contentText = (TextView) findViewById(R.id.tv_content_dialogAgreement);
        this.policyText = (TextView) findViewById(2131299620);
        // setText keeps the spans of the returned builder, and LinkMovementMethod is what passes
        // taps on to the ClickableSpans.
        this.policyText.setText(buildPolicyText());
        this.policyText.setMovementMethod(LinkMovementMethod.getInstance());
        // A zero color is fully transparent, so a tapped link shows no highlight box.
        this.policyText.setHighlightColor(0);
        bindClicks();
    }

    public final CharSequence buildPolicyText() {
        this.policyBuilder = new SpannableStringBuilder("您同意隐私政策、服务协议、第三方数据共享清单后，方可开启完整模式。");
        // In the 33-character sentence the first match starts at 3, the second at 7 and the third
        // at 12, and the last two include the leading list separator. highlightLink relies on
        // these start offsets.
        Matcher matcher = Pattern.compile("(隐私政策|、服务协议|、第三方数据共享清单)").matcher(this.policyBuilder);
        while (matcher.find()) {
            highlightLink(this.policyBuilder, matcher);
        }
        return this.policyBuilder;
    }

    public final void bindClicks() {
        // Neither button dismisses the dialog; the listener decides, and without one the taps do
        // nothing.
        this.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onAgree(view);
                }
            }
        });
        this.disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onDisagree(view);
                }
            }
        });
    }

    public void setContent(String content) {
        // Null or empty content leaves the layout's own text in place.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        this.contentText.setText(content);
    }

    public void setListener(PrivacyListener privacyListener) {
        this.listener = privacyListener;
    }

    @Override
    public void onScreenSizeChanged() {
        // The base handling runs first, then the window width is set from 284 and the views are
        // rescaled.
        super.onScreenSizeChanged();
        applyWindowSize(284, 0);
        applyMargins();
    }

    public final void applyMargins() {
        if (this.titleText == null) {
            return;
        }
        // The scaled 27 is used twice: as the title's top margin and as the content's top margin.
        int cachedScaledPx = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 27.0f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.titleText.getLayoutParams();
        layoutParams.topMargin = cachedScaledPx;
        this.titleText.setLayoutParams(layoutParams);
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 20), this.titleText);
        // Shared side margin for the content, the policy text and the agree button. When
        // isSmallRatio holds it becomes width-based, e.g. 1080 px at about 1.6667 gives 73 px.
        int cachedScaledPx2 = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 22.0f);
        if (DeviceUtils.isSmallRatio(this.aspectRatio)) {
            cachedScaledPx2 = (int) (this.screenWidth * 0.06111111f * (2.7777777f - this.aspectRatio));
        }
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.contentText.getLayoutParams();
        layoutParams2.rightMargin = cachedScaledPx2;
        layoutParams2.leftMargin = cachedScaledPx2;
        layoutParams2.topMargin = cachedScaledPx;
        this.contentText.setLayoutParams(layoutParams2);
        int cachedScaledPx3 = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 18.0f);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) this.policyText.getLayoutParams();
        layoutParams3.rightMargin = cachedScaledPx2;
        layoutParams3.leftMargin = cachedScaledPx2;
        layoutParams3.topMargin = cachedScaledPx3;
        this.policyText.setLayoutParams(layoutParams3);
        int cachedScaledPx4 = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 20.0f);
        int cachedScaledPx5 = DeviceUtils.getCachedScaledPx(this.aspectRatio, this.screenHeight, 44.0f);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) this.agreeButton.getLayoutParams();
        layoutParams4.height = cachedScaledPx5;
        layoutParams4.rightMargin = cachedScaledPx2;
        layoutParams4.leftMargin = cachedScaledPx2;
        layoutParams4.topMargin = cachedScaledPx4;
        this.agreeButton.setLayoutParams(layoutParams4);
        // The content, policy text and agree button share one scaled 18; the title gets 20 and the
        // disagree button 12.
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 18), this.contentText, this.policyText, this.agreeButton);
        // The disagree button gets only vertical margins, a scaled 20 above and below; its sides
        // stay as the layout set them.
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) this.disagreeButton.getLayoutParams();
        layoutParams5.topMargin = cachedScaledPx4;
        layoutParams5.bottomMargin = cachedScaledPx4;
        this.disagreeButton.setLayoutParams(layoutParams5);
        TextSizeUtils.applyTextSize(DeviceUtils.getScaledDp(this.aspectRatio, this.screenHeight, 12), this.disagreeButton);
    }

    public final void highlightLink(SpannableStringBuilder spannableStringBuilder, Matcher matcher) {
        // Start and end are copied into finals for the span below, so each span keeps the offsets
        // of its own match.
        final int start = matcher.start();
        final int end = matcher.end();
        ClickableSpan linkSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Start 3 passes the first check, 7 the second and 12 neither, so the three links
                // reach onPrivacyClick, onServiceClick and onThirdPartyClick in order.
                if (PrivacyDialog.this.listener != null) {
                    // The link is told apart by where it starts in the sentence
                    if (start <= 3) {
                        PrivacyDialog.this.listener.onPrivacyClick(view);
                    } else if (start <= 7) {
                        PrivacyDialog.this.listener.onServiceClick(view);
                    } else {
                        PrivacyDialog.this.listener.onThirdPartyClick(view);
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Not calling super skips ClickableSpan's default link color and underline. Only
                // the underline is turned off here, and the color comes from the
                // ForegroundColorSpan.
                textPaint.setUnderlineText(false);
            }
        };
        // The color span goes on the policyBuilder field and the click span on the passed builder;
        // buildPolicyText passes the same object, so both cover the same range.
        this.policyBuilder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(2131099755)), start, end, 33);
        spannableStringBuilder.setSpan(linkSpan, start, end, 34);
    }
}
