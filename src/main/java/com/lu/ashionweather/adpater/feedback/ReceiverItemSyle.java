/*
 * Renders an automatic reply bubble and turns part of its text into a tappable link. setData asks
 * getSpannableStringBuilder for a styled copy of the text; if it gets one, it stores the bean as
 * the view's tag and installs a throttled listener that calls clickView. clickView reads the tag
 * back and picks a destination with the same kinds of test: a web action, a resolvable activity
 * name, content types 1, 3 and 4, or one of three fixed labels. The check order differs slightly
 * between the two methods: clickView tests web before activity, while getSpannableStringBuilder
 * tests activity first.
 */
package com.lu.ashionweather.adpater.feedback;

import com.lu.feedback.bean.FeedBackBean;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.PersonalInformationActivity;
import com.lu.ashionweather.activity.WidgetHelpSetActivity;
import com.lu.ashionweather.activity.setting.CityManagerDescriptionActivity;
import com.lu.ashionweather.associator.AssociatorManager;
import com.lu.ashionweather.associator.login.LoginUtils;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.city.CorrectLocationActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.StartWebActivityUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.news.adapter.BaseVHStyle;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.UrlUtils;
import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;

public class ReceiverItemSyle extends BaseVHStyle {
    private TextView content;
    private LifecycleOwner lifecycleOwner;

    /**
     * These labels are matched inside the reply text. Their lengths, 6, 6 and 4 characters, are
     * the span lengths used in getSpannableStringBuilder.
     */
    private final String solution = "查看解决方案";
    private final String addDesktopPlugin = "添加桌面插件";
    private final String commonProblem = "常见问题";

    /**
     * Colours, background and text size are applied only here, so a holder keeps the size setting
     * that was current when it was created.
     */
    public ReceiverItemSyle(ViewGroup parent, AbstractAdapter adapter, LifecycleOwner owner) {
        super(parent, R.layout.item_feedback_receiver);
        lifecycleOwner = owner;
        this.mAdapter = adapter;
        content = (TextView) findView(R.id.tv_receiver_content);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, content);
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.FEED_BACK_PIC_RECEIVER, content);
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_17(content);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_18(content);
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(content);
                break;
        }
    }

    @Override
    public void setData(ItemType type) {
        FeedBackBean feekBackBean = (FeedBackBean) type;

        SpannableStringBuilder spannableStringBuilder = getSpannableStringBuilder(feekBackBean);
        // With no link text, the listener is removed so that a recycled holder does not keep the
        // previous reply's click target.
        if (spannableStringBuilder != null) {
            // The tag is how clickView gets the bean back from the clicked view.
            content.setTag(feekBackBean);
            content.setText(spannableStringBuilder);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    clickView(v, lifecycleOwner);
                }
            });
        } else {
            content.setText(feekBackBean.getContent());
            content.setOnClickListener(null);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) content.getLayoutParams();
        // Only the last item gets a 20dp bottom gap. All other items reset to 0 because recycled
        // holders may still hold the larger margin.
        if (mAdapter != null && getAdapterPosition() == mAdapter.getDataSize() - 1) {
            layoutParams.setMargins(0, 0, 0, DeviceUtil.dip2px(MyApplication.getContextObject(), 20));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        content.setLayoutParams(layoutParams);
    }

    /**
     * The first matching test wins. Content-type and label tests run only when the action is
     * neither a web link nor a resolvable activity.
     */
    private void clickView(View view, LifecycleOwner owner) {
        if (view == null) {
            return;
        }
        Object object = view.getTag();
        if (object != null && object instanceof FeedBackBean) {
            FeedBackBean bean = (FeedBackBean) object;
            if (isWeb(bean.getAction())) {
                startWeb(bean.getAction());
            } else if (isActivity(bean.getAction())) {
                startActivity(bean.getAction());
            } else if (bean.getContentType() == 1) {
                LoginUtils.toLogin(view.getContext(), owner, "我_设置_意见反馈_立即购买");
            } else if (bean.getContentType() == 3) {
                // The presence of a "Location" key in the weather info map decides between
                // correcting the location and adding a city.
                if (Utils.getWeatherInfoMap().containsKey("Location")) {
                    CorrectLocationActivity.launch(view.getContext(), "FEEDBACK");
                } else {
                    AddCityActivity.launch(view.getContext());
                }
            } else if (bean.getContentType() == 4) {
                CityManagerDescriptionActivity.start(MyApplication.getContextObject());
            } else if (isContainSpecialCharacters(bean, solution)) {
                MyApplication.getContextObject().startActivity(new Intent(MyApplication.getContextObject(), WidgetHelpSetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if (isContainSpecialCharacters(bean, addDesktopPlugin)) {
                jump2web(MyApplication.getContextObject().getString(R.string.set_desktop_weather_dialog_title), Utils.getAddPluginUrl());
            } else if (isContainSpecialCharacters(bean, commonProblem)) {
                jump2web(MyApplication.getContextObject().getString(R.string.set_desktop_issue), UrlUtils.getUrl("/page_ashionweather/my/issue_my.html"));
            }
        }
    }

    /**
     * The page opens from the application context, with an empty string, no extra data and the
     * ads-hiding flag.
     */
    private void jump2web(String title, String url) {
        StartWebActivityUtils.startWebActivity(MyApplication.getContextObject(), url, title, "", null, UserInfo.IS_HIDE_ADS);
    }

    // Highlights the clickable part of the reply; null means the reply has nothing to click.
    private SpannableStringBuilder getSpannableStringBuilder(FeedBackBean feekBackBean) {
        if (feekBackBean == null) {
            return null;
        }
        // The click text is appended on a new line and the span covers exactly that text. For
        // example, content "abc" with click text "Go" gives "abc\nGo", length 6, styled from 4 to
        // 6.
        if (isActivity(feekBackBean.getAction())) {
            String content = feekBackBean.getContent() + "\n" + feekBackBean.getClickText();
            int length = content.length();
            return createSpannableStringBuilder(content, length - feekBackBean.getClickText().length(), length);
        } else if (isWeb(feekBackBean.getAction())) {
            String content = feekBackBean.getContent() + "\n" + feekBackBean.getClickText();
            int length = content.length();
            return createSpannableStringBuilder(content, length - feekBackBean.getClickText().length(), length);
        } else if (feekBackBean.getContentType() == 1) {
            // Type 1 styles the last 7 characters, types 3 and 4 the last 11, and type 2 the four
            // from length-11 to length-7. For example, a 20-character type 1 text is styled from
            // 13 to 20. Text shorter than the offset gives a negative start, which setSpan rejects
            // with an exception.
            int length = feekBackBean.getContent().length();
            return createSpannableStringBuilder(feekBackBean.getContent(), length - 7, length);
        } else if (feekBackBean.getContentType() == 2) {
            int length = feekBackBean.getContent().length();
            return createSpannableStringBuilder(feekBackBean.getContent(), length - 11, length - 7);
        } else if (feekBackBean.getContentType() == 3) {
            int length = feekBackBean.getContent().length();
            return createSpannableStringBuilder(feekBackBean.getContent(), length - 11, length);
        } else if (feekBackBean.getContentType() == 4) {
            int length = feekBackBean.getContent().length();
            return createSpannableStringBuilder(feekBackBean.getContent(), length - 11, length);
        } else if (isContainSpecialCharacters(feekBackBean, solution)) {
            // The content is known to contain the label, so indexOf finds its first occurrence. A
            // label at index 10 is styled from 10 to 16.
            int startLength = feekBackBean.getContent().indexOf(solution);
            int length = startLength + 6;
            return createSpannableStringBuilder(feekBackBean.getContent(), startLength, length);
        } else if (isContainSpecialCharacters(feekBackBean, addDesktopPlugin)) {
            int startLength = feekBackBean.getContent().indexOf(addDesktopPlugin);
            int length = startLength + 6;
            return createSpannableStringBuilder(feekBackBean.getContent(), startLength, length);
        } else if (isContainSpecialCharacters(feekBackBean, commonProblem)) {
            int startLength = feekBackBean.getContent().indexOf(commonProblem);
            int length = startLength + 4;
            return createSpannableStringBuilder(feekBackBean.getContent(), startLength, length);
        }
        return null;
    }

    /**
     * The spans make the range red, bold and sized in dp, since the true flag marks the size as
     * dip.
     */
    private SpannableStringBuilder createSpannableStringBuilder(String content, int start, int end) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3333")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(getTextSize(), true), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * MAX gives 20; every other setting falls through to 18.
     */
    private int getTextSize() {
        switch (TextSizeManager.textSizeType) {
            case MAX:
                return 20;
        }

        return 18;
    }

    /**
     * Returns false for a null bean, an empty label or empty content, so callers never run indexOf
     * on missing text.
     */
    private boolean isContainSpecialCharacters(FeedBackBean feekBackBean, String specialCharacters) {
        return feekBackBean != null && !TextUtils.isEmpty(specialCharacters) && !TextUtils.isEmpty(feekBackBean.getContent()) && feekBackBean.getContent().contains(specialCharacters);
    }

    /**
     * Any action starting with "http" counts, which also covers "https".
     */
    public static boolean isWeb(String action) {
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        if (action.startsWith("http") || action.startsWith("https")) {
            return true;
        }
        return false;
    }

    /**
     * An action counts as an activity only if it resolves to a class in this app's package.
     * AssociatorActivity also needs AssociatorManager.isShow(), and PersonalInformationActivity
     * needs a stored phone number. Any exception returns false.
     */
    public static boolean isActivity(String action) {
        try {
            if (TextUtils.isEmpty(action)) {
                return false;
            }
            if (AssociatorActivity.class.getName().equals(action)) {
                if (!AssociatorManager.getInstance().isShow()) {
                    return false;
                }
            }
            if (PersonalInformationActivity.class.getName().equals(action)) {
                if (TextUtils.isEmpty(UserInfo.User_Phone)) {
                    return false;
                }
            }
            Intent intent = new Intent();
            intent.setClassName(BaseApplication.getContext(), action);
            PackageManager pm = BaseApplication.getContext().getPackageManager();
            ResolveInfo ris = pm.resolveActivity(intent, 0);
            if (ris != null) {
                return true;
            } else {
                return false;
            }
        } catch (Exception t) {
        }
        return false;
    }

    /**
     * The URL is opened through PrivacyActivity with an empty title.
     */
    public void startWeb(String action) {
        PrivacyActivity.startPage(BaseApplication.getContext(), "", action);
    }

    /**
     * NEW_TASK is required because the launch uses the application context, not an Activity.
     * Exceptions are swallowed, so a failed launch does nothing. The feedback-condition screen
     * also gets extras for the default city and the source label.
     */
    public void startActivity(String action) {
        try {
            Intent intent = new Intent();
            intent.setClassName(BaseApplication.getContext(), action);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (action.endsWith("WeaherConditionFeedBackActivity")) {
                intent.putExtra("DEFAULTCITY", true);
                intent.putExtra("FROM", "自动回复反馈当前天气");
            }
            BaseApplication.getContext().startActivity(intent);
        } catch (Exception t) {
        }
    }
}
