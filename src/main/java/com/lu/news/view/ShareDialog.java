/*
 * Builds and runs a bottom-sheet dialog holding a row of share targets, an optional row of
 * reading-mode buttons, a text-size panel and an ad area. The constructor stores the article data,
 * turns the ShareType into an int code, fills label-keyed maps for icons, platforms and mode ids,
 * inflates the layout, builds one button per map entry and then colors everything for the current
 * read mode. show resets the dialog to the share view and opens it, and the font button swaps the
 * same dialog to the text-size panel. Share clicks hand off to ShareHelper, mode clicks change the
 * read mode and notify the caller's listener, and text-size changes are relayed to a second
 * listener.
 */
package com.lu.news.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lu.news.R;
import com.lu.readmode.ReadModeManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.stat.AnalyticsUtil;
import app.util.DeviceUtils;
import app.readmode.ReadModeColors;
import app.ad.feed.ShareDialogAdView;
import app.share.ShareHelper;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class ShareDialog {
    // 传过来的文本内容
    public String shareContent;
    // 传过来的主题内容
    public String shareTitle;
    // 传过来的链接地址
    public String shareUrl;
    /**
     * Passed with shareUrl to each ShareHelper built on a share click.
     */
    public int shareIndex;

    public View rootView;
    public FragmentActivity activity;
    public Dialog dialog;
    public LinearLayout shareLayout;
    public LinearLayout setLayout;

    public ModifyTextSizeView textSizeView;

    public TextView cancelText;
    public TextView setTitleText;
    public TextView adText;
    public View shareScroll;
    public View setScroll;
    public View layerView;

    /**
     * The insertion order of this LinkedHashMap fixes the left-to-right order of the share
     * buttons.
     */
    public LinkedHashMap<String, Integer> shareIconMap;
    /**
     * Maps each mode label to its numeric id; the id is stored as the button tag and matched in
     * both the selected-state check and the click switch.
     */
    public HashMap<String, Integer> modeIdMap;
    public LinkedHashMap<String, Integer> modeIconMap;
    /**
     * The "more" label maps to null, so that button's tag and the media handed to ShareHelper are
     * null.
     */
    public HashMap<String, SHARE_MEDIA> shareMediaMap;

    public View textSizeLayout;
    public View adLayout;
    public ShareDialogAdView sharePresenter;
    public View.OnClickListener shareClickListener;
    public ModifyTextSizeView.OnTextSizeChangeListener textSizeListener;
    public View bottomLine;
    // 本地使用的枚举值，用于区分图片和文本分享
    public int shareType;

    /**
     * When false, the mode row stays hidden, theme text colors are not applied to the buttons or
     * slider, and night mode uses the day colors.
     */
    public boolean showSettings;

    /**
     * The call order matters: initIcons must fill the maps before initViews builds buttons from
     * them, and applyTheme needs the views that initViews looks up.
     */
    public ShareDialog(FragmentActivity activity, String articleTitle
            , String articleContent, ShareType type
            , String articleUrl, int articleIndex, boolean showSettings) {
        this.activity = activity;
        this.shareTitle = articleTitle;
        this.shareContent = articleContent;
        this.shareUrl = articleUrl;
        this.shareIndex = articleIndex;
        this.showSettings = showSettings;

        setShareType(type);

        initIcons();

        initViews();

        applyTheme();
    }

    /**
     * Labels come from string resources, apart from the literal "QQ", and act as the shared keys
     * between the icon maps and their platform or id maps; a label that differed between two maps
     * would leave a button without a platform or id.
     */
    public final void initIcons() {
        shareIconMap = new LinkedHashMap<>();
        shareIconMap.put(activity.getString(R.string.wx), R.drawable.share_icon_wx);
        shareIconMap.put(activity.getString(R.string.wx_freind_circle), R.drawable.share_icon_wx_circle);
        shareIconMap.put("QQ", R.drawable.share_icon_qq);
        shareIconMap.put(activity.getString(R.string.qq_freind_circle), R.drawable.share_icon_qq_circle);
        shareIconMap.put(activity.getString(R.string.sms), R.drawable.share_icon_message);
        shareIconMap.put(activity.getString(R.string.more), R.drawable.share_icon_more);

        shareMediaMap = new HashMap<>();
        shareMediaMap.put(activity.getString(R.string.wx), SHARE_MEDIA.WEIXIN);
        shareMediaMap.put(activity.getString(R.string.wx_freind_circle), SHARE_MEDIA.WEIXIN_CIRCLE);
        shareMediaMap.put("QQ", SHARE_MEDIA.QQ);
        shareMediaMap.put(activity.getString(R.string.qq_freind_circle), SHARE_MEDIA.QZONE);
        shareMediaMap.put(activity.getString(R.string.sms), SHARE_MEDIA.SMS);
        shareMediaMap.put(activity.getString(R.string.more), null);

        modeIconMap = new LinkedHashMap<>();
        modeIconMap.put(activity.getString(R.string.font_set), R.drawable.ic_font_size);
        modeIconMap.put(activity.getString(R.string.night_mode), R.drawable.ic_night_mode);
        modeIconMap.put(activity.getString(R.string.product_mode), R.drawable.ic_product_mode);
        modeIconMap.put(activity.getString(R.string.tv_follow_mode), R.drawable.ic_follow_time_mode);
        modeIconMap.put(activity.getString(R.string.day_mode), R.drawable.ic_day_mode);

        modeIdMap = new LinkedHashMap<>();
        modeIdMap.put(activity.getString(R.string.font_set), 100001);
        modeIdMap.put(activity.getString(R.string.night_mode), 100002);
        modeIdMap.put(activity.getString(R.string.product_mode), 100003);
        modeIdMap.put(activity.getString(R.string.tv_follow_mode), 100004);
        modeIdMap.put(activity.getString(R.string.day_mode), 100005);
    }

    /**
     * Maps text sharing to 2 and picture sharing to 1.
     */
    public final void setShareType(ShareType type) {
        switch (type) {
            case SHAR_TEXT:
                shareType = 2;
                break;
            case SHAR_PIC:
                shareType = 1;
                break;
        }
    }

    // 分享到的平台分别是微信，微信朋友圈，qq,qq空间，短信，更多
    public final void addShareButtons() {
        for (Map.Entry<String, Integer> entry : shareIconMap.entrySet()) {
            addShareButton(entry.getKey(), entry.getValue());
        }

        // 添加一个占位
        View replaceView = new View(activity);
        // A 12dp-wide empty view after the last button gives end spacing inside the horizontal
        // scroll row.
        LinearLayout.LayoutParams replaceParams = new LinearLayout.LayoutParams(DeviceUtils.dipToPxWithDensity(activity, 12), ViewGroup.LayoutParams.WRAP_CONTENT);
        shareLayout.addView(replaceView, replaceParams);
    }

    // 分享到的平台分别是微信，微信朋友圈，qq,qq空间，短信，更多
    public final void addShareButton(String platformName, Integer iconId) {
        // Each button is a TextView with its icon drawn above the label, 64dp wide with a 12dp
        // right margin and 8dp between icon and text.
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        if (showSettings) {
            ThemeHelper.setTextColorRes(ReadModeTheme.titleColor, text);
        }
        text.setTextSize(12.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DeviceUtils.dipToPxWithDensity(activity, 64),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DeviceUtils.dipToPxWithDensity(activity, 12), 0);
        text.setLayoutParams(params);
        text.setText(platformName);

        Drawable drawable = activity.getResources().getDrawable(iconId);
        // setCompoundDrawables draws nothing without explicit bounds, so the drawable's minimum
        // size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text.setCompoundDrawables(null, drawable, null, null);
        text.setCompoundDrawablePadding(DeviceUtils.dipToPxWithDensity(activity, 8));
        // The platform travels on the tag so the click handler can read it back from the clicked
        // view.
        text.setTag(shareMediaMap.get(platformName));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA media = (SHARE_MEDIA) v.getTag();
                String from = "NewsDetailPage_More_Share_Click";
                // A new ShareHelper is built on each click from the current fields, so setTitle or
                // setContent called after construction still affect later shares.
                ShareHelper helper = new ShareHelper(activity, shareUrl, shareIndex, from);
                helper.shareContentTo(shareTitle, shareContent, shareType, media);
                dismissDialog();
            }
        });
        shareLayout.addView(text);
    }

    // 阅读设置,阅读模式有夜间,保护眼睛，跟随时间和日间
    public final void addModeButtons() {
        for (Map.Entry<String, Integer> entry : modeIconMap.entrySet()) {
            addModeButton(entry.getKey(), entry.getValue());
        }

        // 添加一个占位
        View replaceView = new View(activity);
        LinearLayout.LayoutParams replaceParams = new LinearLayout.LayoutParams(DeviceUtils.dipToPxWithDensity(activity, 12), ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayout.addView(replaceView, replaceParams);
    }

    public final void addModeButton(String modeName, Integer iconId) {
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        if (showSettings) {
            ThemeHelper.setTextColorRes(ReadModeTheme.titleColor, text);
        }
        text.setTextSize(12.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DeviceUtils.dipToPxWithDensity(activity, 64),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DeviceUtils.dipToPxWithDensity(activity, 12), 0);
        text.setLayoutParams(params);
        text.setText(modeName);

        Drawable drawable = activity.getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        text.setCompoundDrawables(null, drawable, null, null);
        text.setCompoundDrawablePadding(DeviceUtils.dipToPxWithDensity(activity, 8));
        // The mode id is kept on the tag so the shared click handler can switch on it.
        text.setTag(modeIdMap.get(modeName));
        // Marks the button of the current read mode as selected; for example NIGHT selects id
        // 100002. The font button, id 100001, is never selected.
        switch (ReadModeManager.getReadMode(activity)) {
            case DAY:
                if (modeIdMap.get(modeName) == 100005) {
                    text.setSelected(true);
                }
                break;
            case NIGHT:
                if (modeIdMap.get(modeName) == 100002) {
                    text.setSelected(true);
                }
                break;
            case PRODUCT:
                if (modeIdMap.get(modeName) == 100003) {
                    text.setSelected(true);
                }
                break;
            case FOLLOW:
                if (modeIdMap.get(modeName) == 100004) {
                    text.setSelected(true);
                }
                break;
        }
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 100001 swaps to the text-size panel and leaves the dialog open. The other ids
                // act only when their mode is not already active: they set the mode, reapply the
                // theme and colors, pass the clicked view to shareClickListener and close the
                // dialog. Clicking the active mode does nothing.
                switch ((int) v.getTag()) {
                    case 100001:
                        showTextSizeSettings();
                        AnalyticsUtil.onEvent(activity, "NewsDetailPage_More_FontSet_Click");
                        break;
                    case 100002:
                        if (!ReadModeManager.isDayNetMode(activity)) {
                            ReadModeManager.setNightMode(activity, true);
                            ReadModeTheme.applyReadModeTheme(activity);
                            ReadModeColors.applyReadModeColors();

                            if (shareClickListener != null) {
                                shareClickListener.onClick(v);
                            }

                            dismissDialog();
                            AnalyticsUtil.onEvent(activity, "NewsDetailPage_More_NightMode_Click");
                        }
                        break;
                    case 100003:
                        if (!ReadModeManager.isProductEyeMode(activity)) {
                            ReadModeManager.setProductEyeMode(activity, true);
                            ReadModeTheme.applyReadModeTheme(activity);
                            ReadModeColors.applyReadModeColors();

                            if (shareClickListener != null) {
                                shareClickListener.onClick(v);
                            }

                            dismissDialog();
                            AnalyticsUtil.onEvent(activity, "NewsDetails_EyeProtection_Click");
                        }
                        break;
                    case 100004:
                        if (!ReadModeManager.isFollowTimeMode(activity)) {
                            ReadModeManager.setFollowTimeMode(activity, true);
                            ReadModeTheme.applyReadModeTheme(activity);
                            ReadModeColors.applyReadModeColors();

                            if (shareClickListener != null) {
                                shareClickListener.onClick(v);
                            }

                            dismissDialog();
                        }
                        break;
                    case 100005:
                        if (!ReadModeManager.isDayMode(activity)) {
                            ReadModeManager.setDayMode(activity, true);
                            ReadModeTheme.applyReadModeTheme(activity);
                            ReadModeColors.applyReadModeColors();

                            if (shareClickListener != null) {
                                shareClickListener.onClick(v);
                            }

                            dismissDialog();
                            AnalyticsUtil.onEvent(activity, "NewsDetailPage_More_NightMode_Click");
                        }
                        break;
                    default:
                        break;
                }

            }
        });
        setLayout.addView(text);
    }

    public final void initViews() {
        dialog = new Dialog(activity, R.style.custom_share_dialog_style);

        // Inflated without a parent, so the window attributes set below decide the sheet's width
        // and height.
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_share_layout, null);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.ll_share);
        adLayout = rootView.findViewById(R.id.ll_ad);
        adText = (TextView) adLayout.findViewById(R.id.tv_ad);

        textSizeLayout = rootView.findViewById(R.id.il_textsize);
        textSizeView = (ModifyTextSizeView) rootView.findViewById(R.id.modify_text_size);
        // Gives the text-size view "middle" as its fallback for when no text mode is stored in
        // preferences.
        textSizeView.setCurrentModel("middle");
        setLayout = (LinearLayout) rootView.findViewById(R.id.ll_set);
        shareScroll = rootView.findViewById(R.id.hs_share);
        setScroll = rootView.findViewById(R.id.hs_set);
        layerView = rootView.findViewById(R.id.viewLayer);
        setTitleText = (TextView) rootView.findViewById(R.id.tv_set_text_title);

        // Anchors the dialog at the bottom, full width and content height, with no decor padding
        // around the sheet.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.share_DialogStyle);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(rootView);
        // Runs after shareLayout and setLayout are looked up, since both methods add child views
        // to them.
        addShareButtons();
        addModeButtons();
        bottomLine = rootView.findViewById(R.id.lineBottom);
        cancelText = (TextView) rootView.findViewById(R.id.tv_cancel);
        bindListeners();

        // Created last, once adLayout has been found; the ad view receives this dialog as well.
        initPresenter();
    }

    public final void bindListeners() {
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        // Reads textSizeListener when the event fires, so a listener set after construction is
        // still called.
        textSizeView.setOnTextSizeChangListener(new ModifyTextSizeView.OnTextSizeChangeListener() {
            @Override
            public void onTextSizeChanged(String currentModel) {
                if (textSizeListener != null) {
                    textSizeListener.onTextSizeChanged(currentModel);
                }
            }
        });
    }

    /**
     * Does nothing when the dialog is already closed or has never been shown.
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void initPresenter() {
        sharePresenter = new ShareDialogAdView(activity, adLayout, false, this);
        sharePresenter.loadAd();
    }

    public void setClickListener(View.OnClickListener listener) {
        shareClickListener = listener;
    }

    public void setTextSizeListener(ModifyTextSizeView.OnTextSizeChangeListener listener) {
        textSizeListener = listener;
    }

    public void setContent(String content) {
        shareContent = content;
    }

    public void setTitle(String title) {
        shareTitle = title;
    }

    /**
     * Switches back to the share view on every call, so a dialog left on the text-size panel
     * reopens on the share row. Any exception is caught and ignored; if it occurs before the
     * analytics call, no event is recorded.
     */
    public void show() {
        try {
            showShareView();
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            AnalyticsUtil.onEvent(activity, "NewsDetailPage_More_Click");
        } catch (Exception e) {

        }
    }

    /**
     * Hides both button rows and shows the text-size panel with an overlay behind it. The bottom
     * button is relabeled OK but still calls dismissDialog.
     */
    public void showTextSizeSettings() {
        textSizeLayout.setVisibility(View.VISIBLE);
        cancelText.setText(R.string.ok);
        shareScroll.setVisibility(View.GONE);
        setScroll.setVisibility(View.GONE);

        layerView.setVisibility(View.VISIBLE);
        ThemeHelper.setBackgroundRes(ReadModeTheme.bgTransparent, layerView);

        // 底部dialog字号--背景
        ThemeHelper.setBackgroundRes(ReadModeTheme.bgColor, textSizeLayout);
        // 底部dialog字号--文字颜色
        ThemeHelper.setTextColorRes(ReadModeTheme.titleBarTextColor, cancelText);
        // 底部dialog字号--输入框
        ThemeHelper.setBackgroundRes(ReadModeTheme.inputBgColor, cancelText);

        // 底部dialog--字号--分割线
        ThemeHelper.setBackgroundRes(ReadModeTheme.inputTextColor, bottomLine);

        // 字号调节器
        if (showSettings) {
            textSizeView.applyTheme(ReadModeTheme.titleColor, ReadModeTheme.progressBarIcon, ReadModeTheme.slideButtonIcon);
        }
    }

    /**
     * Undoes showTextSizeSettings; the ad view decides on its own whether the ad area is visible.
     */
    public final void showShareView() {
        shareScroll.setVisibility(View.VISIBLE);
        if (showSettings) {
            setScroll.setVisibility(View.VISIBLE);
        } else {
            setScroll.setVisibility(View.GONE);
        }
        textSizeLayout.setVisibility(View.GONE);
        cancelText.setText(R.string.cancel);

        if (sharePresenter != null) {
            sharePresenter.updateVisibility();
        }
    }

    /**
     * Reads the ReadModeManager.readMode field, not the getReadMode(activity) call used when
     * building the mode buttons. FOLLOW leaves every color as it was.
     */
    public void applyTheme() {
        // The outer container, the text-size panel and the font-setting block all take the same
        // background color.
        final View[] viewArr = {rootView.findViewById(R.id.llyAll), textSizeLayout, rootView.findViewById(R.id.llyFontSet)};
        switch (ReadModeManager.readMode) {
            case DAY:
                ThemeHelper.setBackgroundRes(R.color.color_f4f5f6, viewArr);
                ThemeHelper.setBackgroundRes(R.color.color_ffffff, cancelText);
                ThemeHelper.setTextColorRes(R.color.color_333333, cancelText);

                ThemeHelper.setTextColorRes(R.color.color_666666, adText, setTitleText);
                layerView.setVisibility(View.GONE);
                break;
            case NIGHT:
                if (showSettings) {
                    layerView.setVisibility(View.VISIBLE);
                    layerView.setBackgroundResource(ReadModeTheme.bgTransparent);

                    ThemeHelper.setBackgroundRes(R.color.color_121212, viewArr);
                    ThemeHelper.setBackgroundRes(R.color.color_121212, cancelText);

                    ThemeHelper.setTextColorRes(ReadModeTheme.titleColor, setTitleText, adText, cancelText);
                } else {
                    ThemeHelper.setBackgroundRes(R.color.color_f4f5f6, viewArr);
                    ThemeHelper.setBackgroundRes(R.color.color_ffffff, cancelText);
                    ThemeHelper.setTextColorRes(R.color.color_333333, cancelText);

                    ThemeHelper.setTextColorRes(R.color.color_666666, adText, setTitleText);

                    layerView.setVisibility(View.GONE);
                }
                break;
            case FOLLOW:
                break;
            case PRODUCT:
                ThemeHelper.setBackgroundRes(R.color.color_d3e4d3, viewArr);
                // 广告
                ThemeHelper.setTextColorRes(R.color.color_e0e0e0, setTitleText, adText);
                // 取消
                ThemeHelper.setTextColorRes(R.color.color_707070, cancelText);
                ThemeHelper.setTextColorRes(R.color.color_323a24, setTitleText, adText, cancelText);

                cancelText.setBackgroundColor(Color.parseColor("#c1d0a6"));
                layerView.setVisibility(View.VISIBLE);
                layerView.setBackgroundResource(ReadModeTheme.bgTransparent);
                break;
            default:
                break;
        }
    }

    /**
     * Chosen by the caller and turned into the int code stored in shareType.
     */
    public static enum ShareType {
        SHAR_TEXT, SHAR_PIC
    }
}
