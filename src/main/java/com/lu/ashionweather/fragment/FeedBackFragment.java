/*
 * Runs the in-app feedback chat screen, where the user picks one of eight topic tags, types a
 * message and submits it. Earlier messages and replies come from AppState.feedBackList, which is
 * the in-memory list, or from the copy stored under the "CHAT_TAG" key, or else from
 * FeedBackReplyPresenter. All of these are rebuilt as FeedBackBean bubbles in the RecyclerView
 * adapter. After a successful submit, the user bubble is shown, followed by the server reply or by
 * a canned local reply chosen by keyword checks. Layout sizes and text sizes are recomputed from
 * the base class's screen metrics and the global text-size and read-mode settings. The views must
 * be bound in initViews before any sizing, theming or history call.
 */
package com.lu.ashionweather.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WeaherConditionFeedBackActivity;
import com.lu.feedback.bean.FeedBackBean;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.presenter.FeedBackReplyPresenter;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.feedback.bean.MessageBean;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;
import com.lu.view.practicalRecyclerview.PracticalRecyclerView;

import java.util.List;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.PrefsUtils;
import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.config.AppState;
import app.weather.common.ThemeColors;
import app.weather.feedback.holder.FeedBackAdapter;
import app.weather.feedback.holder.FeedBackItemHolder;
import app.weather.ui.KeyboardVisibilityObserver;
import app.weather.ui.LocationCorrector;
import app.weather.ui.UserSession;
import app.membership.MembershipManager;
import app.callback2.FeedBackCallback;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.NetworkUtils;
import app.feedback.FeedbackListener;
import app.feedback.submit.FeedbackSubmitter;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class FeedBackFragment extends AbsBaseFragment implements OnClickListener {

    private LinearLayout rootLayout;
    private TextView submitButton;
    private EditText inputEdit;
    RelativeLayout contactLayout;
    private PracticalRecyclerView recyclerView;
    FeedBackAdapter adapter;
    private RelativeLayout inputContainer;
    private ConstraintLayout bottomLayout;
    private LinearLayout headerLayout;
    private LinearLayout contentLayout;
    private TextView titleText;
    TextView tagView1;
    TextView tagView2;
    TextView tagView3;
    TextView tagView4;
    TextView tagView5;
    TextView tagView6;
    TextView tagView7;
    TextView tagView8;
    /**
     * Default text sizes for the tags, input, button, footer and city tag; applyLayoutSizes
     * replaces each one with a screen-scaled value for the same base size, 12 through 20.
     */
    private int textStyle1 = 12;
    private int textStyle2 = 13;
    private int textStyle3 = 14;
    private int textStyle4 = 15;
    private int textStyle5 = 16;
    private int textStyle6 = 17;
    private int textStyle7 = 18;
    private int textStyle8 = 19;
    private int textStyle9 = 20;
    private int tagHeight;
    private int tagWidth;
    private int tagMargin;
    private TextView cityTag;
    /**
     * Kept current by the keyboard observer set up in initViews; submitFeedBack reads it to center
     * its validation toasts while the keyboard is open.
     */
    private boolean keyboardVisible;
    TextView footerText;
    /**
     * Set by applyTagStyles for the current read mode and reused by TagClickListener.unhighlight,
     * so a deselected tag returns to the themed look. Both this field and tagTextColor stay 0 if
     * the mode is not one of the three handled cases.
     */
    private int tagBgRes;
    private int tagTextColor;
    private int userIcon;
    /**
     * The tag the user has currently selected, or null. Both submitFeedBack and sendAutoReply read
     * it, and it is not cleared after a successful submit.
     */
    TextView selectedTag;
    /**
     * Starting value only; applyLayoutSizes replaces it with a screen-scaled value before
     * applyTagStyles uses it in the tag width formula.
     */
    private int sideMargin = DeviceUtils.dpToPx(16.0F);
    private FeedBackReplyPresenter replyPresenter;
    private FeedbackSubmitter submitter;
    /**
     * Captured in submitFeedBack just before the request, so the asynchronous success listener can
     * build the user bubble and choose the auto-reply from the text that was actually sent.
     */
    private String feedbackText;
    private String feedbackTag;
    private LinearLayoutManager layoutManager;

    /**
     * Recomputes every size-dependent dimension from screenRatio, screenHeight and screenWidth. It
     * returns early while contactLayout is still null, which is the case before initViews has
     * bound the views. The scaled text sizes and sideMargin are assigned before applyTagStyles
     * runs, because that method reads both.
     */
    @Override
    public void applyLayoutSizes() {
        if (contactLayout == null) {
            return;
        }

        textStyle1 = DeviceUtils.getScaledDp(screenRatio, screenHeight, 12);
        textStyle2 = DeviceUtils.getScaledDp(screenRatio, screenHeight, 13);
        textStyle3 = DeviceUtils.getScaledDp(screenRatio, screenHeight, 14);
        textStyle4 = DeviceUtils.getScaledDp(screenRatio, screenHeight, 15);
        textStyle5 = DeviceUtils.getScaledDp(screenRatio, screenHeight, 16);
        textStyle6 = DeviceUtils.getScaledDp(screenRatio, screenHeight, 17);
        textStyle7 = DeviceUtils.getScaledDp(screenRatio, screenHeight, 18);
        textStyle8 = DeviceUtils.getScaledDp(screenRatio, screenHeight, 19);
        textStyle9 = DeviceUtils.getScaledDp(screenRatio, screenHeight, 20);
        int tagSpacing = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 8.0F);
        int inputHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 34.0F);
        sideMargin = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 16);

        applyTagStyles();

        // Contact link button
        FrameLayout.LayoutParams contactParams = (FrameLayout.LayoutParams) contactLayout.getLayoutParams();
        contactParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 35.0F);
        contactParams.topMargin = tagSpacing;
        // On small-ratio screens the contact button takes 83% of the width, so 1080 px gives (int)
        // 896.4 = 896. Otherwise it is the full width minus two scaled 30-unit side gaps.
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            contactParams.width = (int) (screenWidth * 0.83);
        } else {
            contactParams.width = screenWidth - DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 30.0F) * 2;
        }
        contactLayout.setLayoutParams(contactParams);

        // RecyclerView margins and padding
        FrameLayout.LayoutParams rvParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        rvParams.rightMargin = rvParams.leftMargin = sideMargin;
        recyclerView.setLayoutParams(rvParams);
        // The top padding gives the first chat bubble room below the header region. The adapter is
        // then given the new metrics and refreshed so existing bubbles resize too.
        recyclerView.setPadding(0, DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 50.0F), 0, 0);
        if (adapter != null) {
            adapter.setItemSize(screenRatio, screenHeight, screenWidth);
            adapter.refreshItems();
        }

        ViewGroup.MarginLayoutParams headerParams = (ConstraintLayout.LayoutParams) headerLayout.getLayoutParams();
        headerParams.topMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 13.0F);
        headerLayout.setLayoutParams(headerParams);

        ViewGroup.MarginLayoutParams contentParams = (ConstraintLayout.LayoutParams) contentLayout.getLayoutParams();
        contentParams.topMargin = tagSpacing;
        contentLayout.setLayoutParams(contentParams);

        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomParams.topMargin = bottomParams.bottomMargin = tagSpacing;
        bottomParams.leftMargin = bottomParams.rightMargin = sideMargin;
        bottomLayout.setLayoutParams(bottomParams);

        // The city tag is hidden for users who are not shown membership offers, and only gets its
        // left margin while it is visible.
        if (cityTag.getVisibility() == View.VISIBLE) {
            ViewGroup.MarginLayoutParams cityParams = (ConstraintLayout.LayoutParams) cityTag.getLayoutParams();
            cityParams.leftMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 16.0F);
            cityTag.setLayoutParams(cityParams);
        }

        RelativeLayout.LayoutParams inputParams = (RelativeLayout.LayoutParams) inputEdit.getLayoutParams();
        inputParams.leftMargin = sideMargin;
        inputParams.height = inputHeight;
        inputParams.bottomMargin = tagSpacing;
        inputEdit.setLayoutParams(inputParams);

        RelativeLayout.LayoutParams submitParams = (RelativeLayout.LayoutParams) submitButton.getLayoutParams();
        submitParams.height = inputHeight;
        // Small-ratio screens size the submit button as 17% of the width, so 1080 px gives (int)
        // 183.6 = 183. Other screens use a fixed 60 dp.
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            submitParams.width = (int) (screenWidth * 0.17);
        } else {
            submitParams.width = DeviceUtils.dpToPx(60.0F);
        }
        submitButton.setLayoutParams(submitParams);
    }

    /**
     * Persistent flag under "auto_get_feedback", defaulting to false. It is set true when a submit
     * gets neither a server reply nor a local canned reply, and cleared once a server reply
     * arrives or restoreChatHistory sees AppState.cachedFlagB.
     */
    public static boolean isAutoGetFeedback() {
        return PrefsUtil.getBoolean(MyApplication.getInstance(), "auto_get_feedback", false);
    }

    /**
     * Written through putBooleanCommit. Both static methods resolve the context from
     * MyApplication, so they do not need an attached fragment.
     */
    public static void setAutoGetFeedback(boolean enabled) {
        PrefsUtil.putBooleanCommit(MyApplication.getInstance(), "auto_get_feedback", enabled);
    }

    /**
     * Shared by all eight tags to keep at most one selected. Tapping the selected tag deselects
     * it. Tapping another tag restores the old one's themed background and color, then highlights
     * the new one. Rapid double taps are dropped by FastClickUtil.
     */
    public class TagClickListener implements OnClickListener {

        public TagClickListener() {
        }

        private void highlight(View view) {
            view.setBackgroundResource(R.drawable.feedback_top_back2);
            ((TextView) view).setTextColor(getResources().getColor(R.color.first_text_color));
        }

        private void unhighlight(View view) {
            view.setBackgroundResource(tagBgRes);
            ((TextView) view).setTextColor(tagTextColor);
        }

        @Override
        public void onClick(View v) {
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }

            // There are three cases. With nothing selected, the tapped tag becomes selected.
            // Tapping the selected tag again clears the selection. Tapping a different tag moves
            // the selection, so exactly one highlighted view is tracked in selectedTag.
            if (selectedTag == null) {
                highlight(v);
                selectedTag = (TextView) v;
            } else if (selectedTag == v) {
                unhighlight(v);
                selectedTag = null;
            } else {
                unhighlight(selectedTag);
                highlight(v);
                selectedTag = (TextView) v;
            }

        }
    }

    /**
     * Applies the default text style with a width hint as its second argument. Every caller passes
     * textStyle7 as the size, which is the MAX-mode tag size.
     */
    private void applyScaledTextSize(TextView view, int widthHint) {
        TextSizeUtils.applyTextStyleDefault(view, widthHint, textStyle7);
    }

    /**
     * Pushes the current read-mode and theme colors onto the screen's containers, input, button,
     * title, contact button and footer through ThemeHelper.
     */
    public void applyThemeToViews() {
        // Apply main background colors
        ThemeHelper.applyBackground(ReadModeTheme.secondaryBgColor, rootLayout, recyclerView);

        // Apply input container background
        ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, inputContainer);

        // Apply text colors
        ThemeHelper.applyTextColor(ReadModeTheme.accentColor, submitButton);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleText);

        // Apply input edit styling
        ThemeHelper.applyLinkColor(ThemeColors.themeLink, inputEdit);
        ThemeHelper.applyBackground(ThemeColors.themeSwitchOn, inputEdit);
        ThemeHelper.applyHintColor(ReadModeTheme.titleColor, inputEdit);

        // Apply theme-specific background for contact button
        ThemeHelper.applyBackground(ThemeColors.themeWeatherIconF, contactLayout);

        // Apply footer text styling
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, footerText);
        ThemeHelper.applyDrawable(ThemeColors.themeDrawableP, footerText);
    }

    /**
     * Chooses a canned local reply when the server returned none, in priority order: advertising
     * keywords, then location keywords in either the typed text or the selected tag's label, then
     * city-management keywords. If none match, it turns on the auto-get-feedback flag instead of
     * adding a bubble.
     */
    private void sendAutoReply() {
        if (isAdMessage(feedbackText)) {
            adapter.addItem(buildAdMessage(), true);
            recyclerView.get().scrollToPosition(adapter.getItems().size() - 1);
        } else if (isLocationError(feedbackText) || isLocationError(
                selectedTag == null ? "" : selectedTag.getText().toString())) {
            adapter.addItem(buildLocationFixMessage(), true);
            recyclerView.get().scrollToPosition(adapter.getItems().size() - 1);
        } else if (isCityAction(feedbackText)) {
            adapter.addItem(buildCityManageMessage(), true);
            recyclerView.get().scrollToPosition(adapter.getItems().size() - 1);
        } else {
            // Only this branch adds no bubble, so the user's message stays without an answer in
            // the list.
            setAutoGetFeedback(true);
        }
    }

    /**
     * Adds a server reply as a content-type-0 bubble. A trailing "点击...[target]" in the reply
     * becomes a clickable action via buildMessageWithLink, and the list scrolls to the new last
     * item.
     */
    void appendReplyText(String text) {
        if (text == null || TextUtils.isEmpty(text)) {
            return;
        }

        adapter.addItem(buildMessageWithLink(text, 0), true);
        recyclerView.get().scrollToPosition(adapter.getItems().size() - 1);
    }

    /**
     * The three canned replies have no bracketed target, so buildMessageWithLink keeps their full
     * text and leaves the action null. Only the content type (4 here, 3 for location, 1 for ads)
     * tells them apart.
     */
    private FeedBackBean buildCityManageMessage() {
        String reply = "您好，如何添加城市或删除城市，请点击下方按钮。" +
                " \n城市添加/删除 >>";
        return buildMessageWithLink(reply, 4);
    }

    private FeedBackBean buildLocationFixMessage() {
        String reply = "您好，如果定位不准确，请点击下方按钮修改定位地点" +
                " \n点击修改定位城市 >>";
        return buildMessageWithLink(reply, 3);
    }

    private FeedBackBean buildAdMessage() {
        String reply = "您好，开发与运营此软件需要很大成本，为了给大家持续稳定的体" +
                "验，我们需要通过广告来维持我们的运营，谢谢理解！" +
                "\n您可以通过购买会员去掉广告，享受纯净体验。" +
                "\n点击购买 >>";
        return buildMessageWithLink(reply, 1);
    }

    /**
     * Rebuilds the chat from AppState.feedBackList. If that list is null, it loads the persisted
     * copy under "CHAT_TAG", and if the list is non-null it writes it back under that key. Each
     * entry yields the user bubble, then either a canned reply (when no server reply exists) or
     * the server reply. Items are added with false and refreshed once at the end, while live
     * messages elsewhere pass true.
     */
    private void restoreChatHistory() {
        // cachedFlagB is consumed here: if set, it turns auto-get off, and it is then reset so
        // this only happens once per set.
        if (AppState.cachedFlagB) {
            setAutoGetFeedback(false);
        }
        AppState.cachedFlagB = false;

        if (AppState.feedBackList != null) {
            PrefsUtils.putList(getContext(), "CHAT_TAG", AppState.feedBackList);
        } else {
            AppState.feedBackList = PrefsUtils.getList(getContext(), "CHAT_TAG", com.lu.feedback.bean.FeedBackBean.class);
        }

        // Still null means there is neither an in-memory nor a stored history, so there is nothing
        // to show.
        if (AppState.feedBackList == null) {
            return;
        }

        for (com.lu.feedback.bean.FeedBackBean bean : AppState.feedBackList) {
            String userFeedback = bean.getFeedback_content();
            String feedbackTag = bean.getFeed_back_tag();
            String replyContent = bean.getReply_content();

            if (!TextUtils.isEmpty(userFeedback)) {
                adapter.addItem(buildUserBean(userFeedback, feedbackTag), false);

                // Mirrors sendAutoReply's keyword order (ads, location, city), so a history entry
                // without a server reply shows the same canned answer it got when first sent.
                // Unlike sendAutoReply, this path never touches the auto-get flag.
                if (TextUtils.isEmpty(replyContent)) {
                    if (isAdMessage(userFeedback)) {
                        adapter.addItem(buildAdMessage(), false);
                    } else if (isLocationError(userFeedback) || isLocationError(feedbackTag)) {
                        adapter.addItem(buildLocationFixMessage(), false);
                    } else if (isCityAction(userFeedback)) {
                        adapter.addItem(buildCityManageMessage(), false);
                    }
                }
            }

            // The server reply is added even when the user text was empty, so a reply-only entry
            // still appears.
            if (!TextUtils.isEmpty(replyContent)) {
                adapter.addItem(buildMessageWithLink(replyContent, 0), false);
            }
        }

        recyclerView.get().scrollToPosition(adapter.getItems().size() - 1);
        adapter.refreshItems();
    }

    /**
     * Themes and sizes the eight topic tags, then sets the text sizes of the city tag, input,
     * submit button and footer from TextSizeManager.textSizeType. Widths come from screenWidth,
     * minus fixed insets, divided into tag units. Four-character labels span a wider slot, and the
     * tag whose text equals "定位不准" gets no right margin.
     */
    private void applyTagStyles() {
        // Determine colors based on theme
        switch (ReadModeManager.readMode) {
            case DAY:
                tagTextColor = 0xff999999;
                tagBgRes = R.drawable.feedback_tag_back;
                break;
            case NIGHT:
                tagTextColor = 0xff8d8d93;
                tagBgRes = R.drawable.feedback_tag_back_night;
                break;
            case PRODUCT:
                tagTextColor = 0xff323a24;
                tagBgRes = R.drawable.feedback_tag_back_product;
                break;
            // Any other read mode leaves tagTextColor and tagBgRes at their previous values.
            default:
                break;
        }

        // Calculate tag dimensions based on screen size
        TextView[] tags = {tagView1, tagView2, tagView3, tagView4, tagView5, tagView6, tagView7, tagView8};
        // Small-ratio screens split the width into seven units. For example, with screenWidth
        // 1080, a scaled 45-unit inset of 135 and sideMargin 48, tagWidth = (1080 − 135 − 96) / 7
        // = 849 / 7 = 121 in integer division, and a four-character tag gets 242.
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            tagWidth = (screenWidth - DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 45.0F) - sideMargin * 2) / 7;
            switch (TextSizeManager.textSizeType) {
                case MAX:
                    tagHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 27.0F);
                    tagMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 8.0F);
                    break;
                default:
                    tagHeight = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 24.0F);
                    tagMargin = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 15.0F);
            }
            for (int i = 0; i < 8; i++) {
                TextView tag = tags[i];
                int textLength = tag.getText().length();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
                params.height = tagHeight;

                // Labels of exactly four characters take two units. Every other length takes one.
                if (textLength == 4) {
                    params.width = tagWidth * 2;
                } else {
                    params.width = tagWidth;
                }

                if ("定位不准".equals(tag.getText().toString())) {
                    params.rightMargin = 0;
                } else {
                    params.rightMargin = tagMargin;
                }

                tag.setGravity(Gravity.CENTER);
                tag.setLayoutParams(params);
                tag.setTextColor(tagTextColor);
                tag.setBackgroundResource(tagBgRes);

                // SMALL and MIDDLE share textStyle3, LARGE uses textStyle5 and MAX uses
                // textStyle7. Types not listed keep whatever size the tag already had.
                switch (TextSizeManager.textSizeType) {
                    case MAX:
                        TextSizeUtils.applyTextStyle(textStyle7, tag);
                        break;
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.applyTextStyle(textStyle3, tag);
                        break;
                    case LARGE:
                        TextSizeUtils.applyTextStyle(textStyle5, tag);
                        break;
                }

                // In MAX mode, four-character labels get the default style again with their slot
                // width as a hint, so the larger text is fitted to the wider slot.
                if (textLength == 4 && TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
                    applyScaledTextSize(tag, tagWidth * 2);
                }
            }
        } else {
            // Other screens divide the width by 5.95. For example, if dpToPx(56) gives 168 on a
            // 1080 px screen in MAX mode, tagWidth = (int) (912 / 5.95) = 153. A four-character
            // tag then gets (int) (153 × 1.65) = 252.
            switch (TextSizeManager.textSizeType) {
                case MAX:
                    tagWidth = (int) ((screenWidth - DeviceUtils.dpToPx(56.0F)) / 5.95F);
                    tagHeight = DeviceUtils.dpToPx(27.0F);
                    tagMargin = DeviceUtils.dpToPx(8.0F);
                    break;
                default:
                    tagWidth = (int) ((screenWidth - DeviceUtils.dpToPx(77.0F)) / 5.95F);
                    tagHeight = DeviceUtils.dpToPx(24.0F);
                    tagMargin = DeviceUtils.dpToPx(15.0F);
            }
            for (int i = 0; i < 8; i++) {
                TextView tag = tags[i];
                int textLength = tag.getText().length();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tag.getLayoutParams();
                params.height = tagHeight;

                if (textLength == 4) {
                    params.width = (int) (tagWidth * 1.65F);
                } else {
                    params.width = tagWidth;
                }

                if ("定位不准".equals(tag.getText().toString())) {
                    params.rightMargin = 0;
                } else {
                    params.rightMargin = tagMargin;
                }

                tag.setGravity(Gravity.CENTER);
                tag.setLayoutParams(params);
                tag.setTextColor(tagTextColor);
                tag.setBackgroundResource(tagBgRes);

                switch (TextSizeManager.textSizeType) {
                    case MAX:
                        TextSizeUtils.applyTextStyle(textStyle7, tag);
                        break;
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.applyTextStyle(textStyle3, tag);
                        break;
                    case LARGE:
                        TextSizeUtils.applyTextStyle(textStyle5, tag);
                        break;
                }

                if (textLength == 4 && TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MAX) {
                    applyScaledTextSize(tag, (int) (tagWidth * 1.65F));
                }
            }
        }

        // The city tag's size depends on the space left next to the title, so it has its own
        // calculation.
        if (cityTag.getVisibility() == View.VISIBLE) {
            applyTagTextSize(cityTag);
        }

        // The input, button and footer step up together. SMALL and MIDDLE use sizes 13, 15 and 16,
        // LARGE uses 15, 17 and 18, and MAX uses 17, 19 and 20, each screen-scaled.
        switch (TextSizeManager.textSizeType) {
            case MAX:
                TextSizeUtils.applyTextStyle(textStyle6, inputEdit);
                TextSizeUtils.applyTextStyle(textStyle8, submitButton);
                TextSizeUtils.applyTextStyle(textStyle9, footerText);
                break;
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applyTextStyle(textStyle2, inputEdit);
                TextSizeUtils.applyTextStyle(textStyle4, submitButton);
                TextSizeUtils.applyTextStyle(textStyle5, footerText);
                break;
            case LARGE:
                TextSizeUtils.applyTextStyle(textStyle4, inputEdit);
                TextSizeUtils.applyTextStyle(textStyle6, submitButton);
                TextSizeUtils.applyTextStyle(textStyle7, footerText);
                break;
        }
    }

    /**
     * Builds a reply-side bubble (type 1) of the given content type. When the text holds "点击"
     * before its last "[", and a "]" follows that "[", the bracketed target is split out. For "Hi
     * 点击go[com.a.B]", the content becomes "Hi ", the button text becomes "点击go" and the action
     * becomes "com.a.B". That only happens if "com.a.B" is a web URL or an available activity, and
     * in every other case action and button text stay null.
     */
    private FeedBackBean buildMessageWithLink(String message, int type) {
        String actionClass = null;
        String buttonText = null;

        // Parse message to extract action link if present
        // Format: "text 点击...[ClassName]"
        if (message.contains("点击") && message.contains("[") && message.contains("]")
                && message.indexOf("点击") < message.lastIndexOf("[")
                && message.lastIndexOf("]") > message.lastIndexOf("[")) {
            // mainText is everything before the last "[", and remainder starts just after it. The
            // display text is then cut at the last "点击" inside mainText.
            int lastBracketStart = message.lastIndexOf("[");
            String mainText = message.substring(0, lastBracketStart);
            String remainder = message.substring(lastBracketStart + 1);

            int clickIndex = mainText.lastIndexOf("点击");
            String displayText = mainText.substring(0, clickIndex);
            String linkText = mainText.substring(clickIndex);

            // The target runs up to the first "]" after the last "[", so any text after that "]"
            // is dropped.
            String classPath = remainder.substring(0, remainder.indexOf("]"));

            // Validate that the class/url is valid
            if (FeedBackItemHolder.isWebUrl(classPath) || FeedBackItemHolder.isActivityAvailable(classPath)) {
                // The button text is only set when the target passes validation, so an invalid
                // target yields plain text with no button.
                actionClass = classPath;
                buttonText = linkText;
            }

            // A validated target that is the weather-feedback activity always gets a fixed button
            // label, replacing the parsed one.
            if (WeaherConditionFeedBackActivity.class.getName().equals(actionClass)) {
                buttonText = "反馈当前天气>>";
            }
            // The display text replaces the message even when validation failed, so the bracket
            // syntax is never shown as-is.
            message = displayText;
        }

        FeedBackBean bean = new FeedBackBean();
        bean.setContent(message);
        bean.setType(1);
        bean.setContentType(type);
        bean.setAction(actionClass);
        bean.setClickText(buttonText);
        return bean;
    }

    /**
     * Handles the contact button and the submit button; taps closer together than FastClickUtil
     * allows are ignored. The contact button logs an analytics event and opens the
     * weather-condition feedback screen.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.contact_layout:
                // Navigate to weather submit interface
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Me_ContactUs_WeatherFeedback_Click");
                WeaherConditionFeedBackActivity.launch(getContext(), true, true, "联系我们界面");
                break;
            case R.id.submit_button:
                submitFeedBack();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets the selection so a recreated view does not keep a reference to a tag from a
        // previous view hierarchy.
        selectedTag = null;
        View view = inflater.inflate(R.layout.fragment_feed_back, container, false);
        initViews(view);
        return view;
    }

    /**
     * Drops the shared in-memory history, so the next time this screen opens it goes through the
     * presenter. The copy persisted under "CHAT_TAG" is left as it is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppState.feedBackList != null) {
            AppState.feedBackList.clear();
        }
        AppState.feedBackList = null;
    }

    /**
     * Builds a user-side bubble (type 0) carrying the message, its topic tag and the user's icon
     * read during initViews.
     */
    private FeedBackBean buildUserBean(String message, String subject) {
        FeedBackBean bean = new FeedBackBean();
        bean.setContent(message);
        bean.setContentTag(subject);
        bean.setType(0);
        bean.setHeaderId(userIcon);
        return bean;
    }

    /**
     * Shows history at once when it is already in memory. Otherwise it creates the presenter on
     * first use and asks it for replies. The callback ignores its list argument and calls
     * restoreChatHistory, which reads AppState.feedBackList or falls back to the stored copy.
     */
    private void loadFeedBackHistory() {
        if (AppState.feedBackList != null) {
            restoreChatHistory();
            return;
        }

        if (replyPresenter == null) {
            replyPresenter = new FeedBackReplyPresenter(new FeedBackCallback() {
                @Override
                public void onFeedBackLoaded(List<com.lu.feedback.bean.FeedBackBean> list) {
                    restoreChatHistory();
                }
            }, this);
        }
        replyPresenter.loadReplies();
    }

    /**
     * Hides the soft keyboard using the window token of the activity's focused view.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Binds all views, wires listeners, and sets up the adapter, submitter and keyboard observer.
     * The adapter must exist before loadFeedBackHistory, because restoring adds items to it.
     * Theming and sizing come last, because both assume every view field is bound.
     */
    private void initViews(View rootView) {
        userIcon = UserSession.getUserIcon();
        rootLayout =  rootView.findViewById(R.id.root);
        inputContainer =  rootView.findViewById(R.id.ll_edit);
        inputEdit =  rootView.findViewById(R.id.et_title);
        submitButton = rootView.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        recyclerView =  rootView.findViewById(R.id.practical_recyclerview);
        bottomLayout = rootView.findViewById(R.id.content_b);
        headerLayout = rootView.findViewById(R.id.ll_title);
        contentLayout = rootView.findViewById(R.id.ll_content);
        titleText = rootView.findViewById(R.id.title_tv);

        tagView1 = rootView.findViewById(R.id.tag1);
        tagView2 = rootView.findViewById(R.id.tag2);
        tagView3 = rootView.findViewById(R.id.tag3);
        tagView4 = rootView.findViewById(R.id.tag4);
        tagView5 = rootView.findViewById(R.id.tag5);
        tagView6 = rootView.findViewById(R.id.tag6);
        tagView7 = rootView.findViewById(R.id.tag7);
        tagView8 = rootView.findViewById(R.id.tag8);
        cityTag = rootView.findViewById(R.id.city_tag);

        // Users who are not shown membership offers lose the city tag and the fifth topic tag.
        // Hidden tags are still sized in applyTagStyles.
        if (!MembershipManager.getInstance().shouldShowMember()) {
            ViewUtils.setVisibilityIfChanged(cityTag, View.GONE);
            ViewUtils.setVisibilityIfChanged(tagView5, View.GONE);
        }

        contactLayout = rootView.findViewById(R.id.contact_layout);
        footerText =  rootView.findViewById(R.id.top_text_bottom);
        TagClickListener clickHandler = new TagClickListener();
        tagView1.setOnClickListener(clickHandler);
        tagView2.setOnClickListener(clickHandler);
        tagView3.setOnClickListener(clickHandler);
        tagView4.setOnClickListener(clickHandler);
        tagView5.setOnClickListener(clickHandler);
        tagView6.setOnClickListener(clickHandler);
        tagView7.setOnClickListener(clickHandler);
        tagView8.setOnClickListener(clickHandler);

        contactLayout.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new FeedBackAdapter(this);
        adapter.setItemSize(screenRatio, screenHeight, screenWidth);
        recyclerView.setAdapter(adapter);
        loadFeedBackHistory();

        // The submitter runs without its own progress and result dialogs, so this listener alone
        // decides what appears in the chat.
        submitter = new FeedbackSubmitter(getActivity());
        submitter.setResultDialogEnabled(false);
        submitter.setProgressEnabled(false);
        submitter.setListener(new FeedbackListener() {
            @Override
            public void onSuccess(MessageBean.Reply reply) {
                // The user bubble is only added after the server accepts the message, and the
                // input is cleared only then. A failure keeps the typed text for a retry.
                adapter.addItem(buildUserBean(feedbackText, feedbackTag), true);
                recyclerView.get().scrollToPosition(adapter.getItems().size() - 1);
                inputEdit.setText("");
                // A missing or empty server reply falls back to the local keyword replies. A real
                // reply is shown and turns auto-get off.
                if (reply == null || TextUtils.isEmpty(reply.getReplyContent())) {
                    sendAutoReply();
                } else {
                    appendReplyText(reply.getReplyContent());
                    setAutoGetFeedback(false);
                }
            }

            @Override
            public void onFailure() {
                ToastWrapper.makeTextRes(getContext(), R.string.submit_feed_fail, 0).show();
            }
        });

        KeyboardVisibilityObserver.attachListener(getActivity(), new KeyboardVisibilityObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int offset) {
                keyboardVisible = true;
                // Offsets of 300 or less leave the input container in place. Larger ones lift it
                // by the full offset, and hiding the keyboard always resets the margin to 0.
                if (offset > 300) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputContainer.getLayoutParams();
                    params.bottomMargin = offset;
                    inputContainer.setLayoutParams(params);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                keyboardVisible = false;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) inputContainer.getLayoutParams();
                params.bottomMargin = 0;
                inputContainer.setLayoutParams(params);
            }
        });

        applyThemeToViews();
        applyLayoutSizes();
    }

    /**
     * True for non-empty text that contains any one of five fixed city-management phrases.
     */
    private boolean isCityAction(String message) {
        return !TextUtils.isEmpty(message) && (
                message.contains("删除城市")
                        || message.contains("去掉城市")
                        || message.contains("删城市")
                        || message.contains("添加城市")
                        || message.contains("切换城市")
        );
    }

    /**
     * True only when membership offers are shown and the text contains either of two fixed
     * keywords. Otherwise the ad reply is never chosen.
     */
    private boolean isAdMessage(String message) {
        return MembershipManager.getInstance().shouldShowMember() && !TextUtils.isEmpty(message) && (message.contains("广告") || message.contains("红包"));
    }

    /**
     * Requires location correction to be enabled and the text to contain both fixed substrings, in
     * any order.
     */
    private boolean isLocationError(String message) {
        return LocationCorrector.isCorrectionEnabled() && !TextUtils.isEmpty(message) && message.contains("不准") && message.contains("定位");
    }

    /**
     * Validates in a fixed order: a tag must be selected, the network must be available, then the
     * text must be non-empty. Each failure shows its own toast, centered while the keyboard is
     * visible. Whitespace-only text passes the emptiness check.
     */
    private void submitFeedBack() {
        // Check if user selected a tag
        if (selectedTag == null) {
            ToastWrapper toast = ToastWrapper.makeTextRes(getContext(), R.string.submit_flag, 0);
            if (keyboardVisible) {
                toast.setGravity(Gravity.CENTER);
            }
            toast.show();
            return;
        }

        // Check network connectivity
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastWrapper toast = ToastWrapper.makeTextRes(getContext(), R.string.conect_internet, 0);
            if (keyboardVisible) {
                toast.setGravity(Gravity.CENTER);
            }
            toast.show();
            return;
        }

        // Check if feedback text is empty
        feedbackText = inputEdit.getText().toString();
        if (TextUtils.isEmpty(feedbackText)) {
            ToastWrapper toast = ToastWrapper.makeTextRes(getContext(), R.string.submit_flag_content, 0);
            if (keyboardVisible) {
                toast.setGravity(Gravity.CENTER);
            }
            toast.show();
            return;
        }

        // Submit feedback
        hideKeyboard();
        // The tag label is stored as feedbackTag so the success listener can label the user
        // bubble. It is also sent as the last argument, alongside UserInfo.User_Phone and an empty
        // second field.
        String selectedTagText = selectedTag.getText().toString();
        feedbackTag = selectedTagText;
        submitter.submitWithDetails(feedbackText, "", UserInfo.User_Phone, selectedTagText);

    }

    /**
     * Sizes the city tag to fit the width left beside the title. In MAX mode it starts from
     * textStyle3, in LARGE from textStyle2, and otherwise from textStyle1.
     */
    private void applyTagTextSize(TextView tag) {
        // Start with the base text style
        int baseTextSize = textStyle1;

        // Adjust based on current text size settings
        switch (TextSizeManager.textSizeType) {
            case MAX:
                baseTextSize = textStyle3;
                break;
            case LARGE:
                baseTextSize = textStyle2;
                break;
        }

        // Calculate available width
        int availableWidth = screenWidth - DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 32.0F);
        // The title is measured at textStyle5. For example, with screenWidth 1080, a scaled
        // 32-unit inset of 96 and a 300 px title, the hint passed on is 1080 − 96 − 300 = 684.
        int subtitleWidth = DeviceUtils.getTextWidth(getContext(), titleText.getText().toString(), textStyle5);
        int remainingWidth = availableWidth - subtitleWidth;

        TextSizeUtils.applyTextStyleDefault(tag, remainingWidth, baseTextSize);
    }
}
