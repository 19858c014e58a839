/*
 * Shows an agreement prompt with a title, body text, agreement/service/partners links and
 * agree/disagree buttons, inflated from one layout and sized to the screen. The constructor binds
 * every view, changes two texts by locale, wires the clicks and themes the agree button. Each
 * click is forwarded to the AgreementListener in listener. On a screen size change the window is
 * resized to width 284, and applyMargins then recomputes margins and text sizes from the inherited
 * aspectRatio, screenHeight and screenWidth.
 */
package app.update.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.autoupdate.R;

import network.callback.ResponsiveDialog;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.LocaleUtils;

public class AgreementDialog extends ResponsiveDialog {
    public final TextView titleView;
    public final TextView agreementView;
    public final TextView serviceView;
    public final TextView partnersView;
    public final TextView agreeButton;
    public final TextView disagreeButton;
    public final TextView contentView;
    public final LinearLayout agreementLayout;
    /**
     * Public and mutable; while it is null, every click handler set up in bindClickListeners does
     * nothing.
     */
    public AgreementListener listener;

    public interface AgreementListener {
        void onAgreeClick(View view);

        void onAgreementClick(View view);

        void onDisagreeClick(View view);

        void onServiceClick(View view);

        void onPartnersClick(View view);
    }

    public AgreementDialog(Context context) {
        super(context, R.style.fifth_dialog_style);
        // The layout is inflated with a null parent, so its root takes the MATCH_PARENT by
        // WRAP_CONTENT params passed to setContentView. The findViewById calls below only find
        // views once setContentView has run.
        ViewGroup contentView = (ViewGroup) View.inflate(context, R.layout.layout_dialog_agreement, null);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = findViewById(R.id.tv_title_dialogAgreement);
        agreementView = findViewById(R.id.tv_agreement_dialogAgreement);
        serviceView = findViewById(R.id.tv_service_dialogAgreement);
        partnersView = findViewById(R.id.tv_partners_info);
        agreeButton = findViewById(R.id.tv_agree_dialogAgreement);
        disagreeButton = findViewById(R.id.tv_disagree_dialogAgreement);
        // The local contentView ViewGroup shadows the field of the same name, so this. is needed
        // to assign the field.
        this.contentView = findViewById(R.id.tv_content_dialogAgreement);
        agreementLayout = findViewById(R.id.ll_dialogAgreement);

        // When isChinese() is false, the service link and the agree button replace their layout
        // text with the privace_link_cn and agree_cn strings; otherwise the layout text stays.
        if (!LocaleUtils.isChinese()) {
            serviceView.setText(R.string.privace_link_cn);
            agreeButton.setText(R.string.agree_cn);
        }

        bindClickListeners();
        ThemeHelper.applyBackground(ReadModeTheme.cornerBtnBg, agreeButton);
    }

    @Override
    public void onScreenSizeChanged() {
        super.onScreenSizeChanged();
        // applyWindowSize runs before applyMargins, so the window is resized before its children's
        // margins and text sizes are recomputed.
        applyWindowSize(284, 0);
        applyMargins();
    }

    public final void applyMargins() {
        // Only titleView is tested; the other views used below are dereferenced without checks, so
        // they are expected to be bound whenever titleView is.
        if (titleView != null) {
            // actionMargin (base 20) is shared: it is the agree button's top margin and both the
            // top and bottom margins of the disagree button.
            int actionMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 20);
            int marginStart = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 22);
            // Worked example for this branch: screenWidth 1080 and aspectRatio 2.2 give 1080 ×
            // 0.06111111 ≈ 66.0, times (2.7777777 − 2.2) ≈ 0.578, truncated to 38 px. The margin
            // shrinks as aspectRatio rises.
            if (DeviceUtils.isSmallRatio(aspectRatio)) {
                // Narrow screens scale the side margin with the screen width
                marginStart = (int) (screenWidth * 0.06111111f * (2.7777777f - aspectRatio));
            }

            // Each block reads the view's existing LinearLayout params, edits them and sets them
            // back, because the new margins take effect only through setLayoutParams. The cast
            // assumes each of these views sits directly in a LinearLayout.
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.leftMargin = marginStart;
            titleParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 31);
            titleView.setLayoutParams(titleParams);
            int titleTextSize = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 20);
            TextSizeUtils.applyTextSize(titleTextSize, titleView);

            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            contentParams.leftMargin = marginStart;
            contentParams.rightMargin = marginStart;
            contentParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 34);
            contentView.setLayoutParams(contentParams);
            int contentTextSize = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 18);
            TextSizeUtils.applyTextSize(contentTextSize, this.contentView);

            // The row holding the agreement and service links gets side and top margins here; the
            // two links inside it only get their text size below.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) agreementLayout.getLayoutParams();
            layoutParams.rightMargin = marginStart;
            layoutParams.leftMargin = marginStart;
            layoutParams.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 16);
            agreementLayout.setLayoutParams(layoutParams);

            // One size from base 16 is shared by the agreement, service and partners links.
            int minTextSize = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 16);
            TextSizeUtils.applyTextSize(minTextSize, agreementView);
            TextSizeUtils.applyTextSize(minTextSize, serviceView);

            LinearLayout.LayoutParams partnersLayout = (LinearLayout.LayoutParams) partnersView.getLayoutParams();
            partnersLayout.leftMargin = marginStart;
            partnersLayout.rightMargin = marginStart;
            partnersLayout.topMargin = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 4);
            partnersView.setLayoutParams(partnersLayout);
            TextSizeUtils.applyTextSize(minTextSize, partnersView);

            // The agree button reuses the body text size (base 18) and gets a scaled height from
            // base 44.
            LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) agreeButton.getLayoutParams();
            buttonParams.leftMargin = marginStart;
            buttonParams.rightMargin = marginStart;
            buttonParams.height = DeviceUtils.getCachedScaledPx(aspectRatio, screenHeight, 44);
            buttonParams.topMargin = actionMargin;
            agreeButton.setLayoutParams(buttonParams);
            TextSizeUtils.applyTextSize(contentTextSize, agreeButton);

            // The disagree button gets only vertical margins and the smallest text size (base 12);
            // its side margins stay as laid out.
            LinearLayout.LayoutParams disagreeParams = (LinearLayout.LayoutParams) disagreeButton.getLayoutParams();
            disagreeParams.topMargin = actionMargin;
            disagreeParams.bottomMargin = actionMargin;
            disagreeButton.setLayoutParams(disagreeParams);
            int disagreeTextSize = DeviceUtils.getScaledDp(aspectRatio, screenHeight, 12);
            TextSizeUtils.applyTextSize(disagreeTextSize, disagreeButton);
        }
    }

    /**
     * Each handler reads listener when it is clicked, not when it is bound, so a listener set
     * later through setListener still receives clicks.
     */
    public final void bindClickListeners() {
        agreementView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgreementClick(v);
                }
            }
        });

        serviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onServiceClick(v);
                }
            }
        });

        partnersView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPartnersClick(v);
                }
            }
        });

        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgreeClick(v);
                }
            }
        });
        disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDisagreeClick(v);
                }
            }
        });
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty text is ignored, which leaves the layout's default body text in place.
     */
    public void setContent(String contentText) {
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
    }
}
