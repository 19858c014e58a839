/*
 * Builds a fixed-width consent dialog from a layout and forwards each of its five clickable texts
 * to one AgreemengDialogClick callback that the caller sets. No click dismisses the dialog, so the
 * callback decides what agreeing or declining does. The body text can be replaced after
 * construction. The agree button gets its read-mode background once, at construction, so a later
 * mode change does not restyle it.
 */
package com.lu.dialog;

import com.lu.utils.LanguageUtils;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.autoupdate.R;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.utils.DeviceUtil;

public class AgreementDialog extends Dialog {

    private AgreemengDialogClick agreemengDialogClick;
    private final TextView tvAgreement, tvServiceAgreement, tvPartnersInfo;
    private final TextView tvAgree, tvDisAgree;
    private final TextView tv_content;

    public AgreementDialog(Context context) {
        super(context, R.style.fifth_dialog_style);
        ViewGroup contentView = (ViewGroup) View.inflate(context, R.layout.layout_dialog_agreement, null);
        // Width is 284dp converted to pixels; height wraps the content.
        setContentView(contentView, new ViewGroup.LayoutParams(DeviceUtil.dip2px(context, 284f), ViewGroup.LayoutParams.WRAP_CONTENT));

        this.tvAgreement = findViewById(R.id.tv_agreement_dialogAgreement);
        this.tvServiceAgreement = findViewById(R.id.tv_service_dialogAgreement);
        this.tvPartnersInfo = findViewById(R.id.tv_partners_info);
        this.tvAgree = findViewById(R.id.tv_agree_dialogAgreement);
        this.tvDisAgree = findViewById(R.id.tv_disagree_dialogAgreement);
        this.tv_content = findViewById(R.id.tv_content_dialogAgreement);

        // When isChinaContainsTWUser returns false, the service link and the agree button switch
        // to the _cn strings; otherwise the layout's own text stays.
        if(!LanguageUtils.isChinaContainsTWUser()){
            tvServiceAgreement.setText(R.string.privace_link_cn);
            tvAgree.setText(R.string.agree_cn);
        }

        initListener();
        ReadModeUtils.setBackgroundResource(ReadModeResource.BUTTON_BACKGROUND_10_BLUE_SELECTOR, tvAgree);

    }


    /**
     * Each handler reads the callback field at click time, so setting it after construction works,
     * and clicks before that do nothing.
     */
    private void initListener() {
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agreemengDialogClick != null) {
                    agreemengDialogClick.onAgreementClick(view);
                }
            }
        });

        tvServiceAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agreemengDialogClick != null) {
                    agreemengDialogClick.onServiceAgreementClick(view);
                }
            }
        });

        tvPartnersInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agreemengDialogClick != null) {
                    agreemengDialogClick.onPartnersInfoClick(view);
                }
            }
        });

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agreemengDialogClick != null) {
                    agreemengDialogClick.onAgreeClick(view);
                }
            }
        });

        tvDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(agreemengDialogClick != null) {
                    agreemengDialogClick.onDisAgreeClick(view);
                }
            }
        });
    }

    /**
     * Null is accepted and turns every click into a no-op.
     */
    public void setAgreemengDialogClick(AgreemengDialogClick agreemengDialogClick) {
        this.agreemengDialogClick = agreemengDialogClick;
    }

    public interface AgreemengDialogClick{
        void onAgreementClick(View view);
        void onServiceAgreementClick(View view);
        void onPartnersInfoClick(View view);
        void onAgreeClick(View view);
        void onDisAgreeClick(View view);
    }

    /**
     * Null or empty text is ignored, which leaves the current content in place.
     */
    public void setTvContent(String tvContent) {
        if (!TextUtils.isEmpty(tvContent)){
            tv_content.setText(tvContent);
        }
    }
}
