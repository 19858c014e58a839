/*
 * Binds one feedback reply row and runs the action its FeedBackBean points to when the row is
 * tapped. setData sizes the text for the current text size setting and builds a highlighted span
 * through buildSpannable. Only when a span is built does it store the bean as the view's tag and
 * attach a click handler. handleAction reads that tag back and checks, in order, for a web URL, a
 * resolvable activity class, a content type and finally a keyword in the content. Targets open
 * through the application context, and web pages open through WebLauncher or PrivacyActivity.
 */
package app.weather.feedback.holder;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.AssociatorActivity;
import com.lu.ashionweather.activity.PersonalInformationActivity;
import com.lu.ashionweather.activity.WidgetHelpSetActivity;
import com.lu.ashionweather.activity.setting.CityManagerDescriptionActivity;
import com.lu.feedback.bean.FeedBackBean;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.city.AddCityActivity;
import com.lu.ashionweather.city.CorrectLocationActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.textsize.TextSizeManager;

import androidx.lifecycle.LifecycleOwner;

import com.lu.view.practicalRecyclerview.AbstractAdapter;
import com.lu.view.practicalRecyclerview.ItemType;
import app.login.dialog.LoginLauncher;
import app.membership.MembershipManager;
import app.news.collect.ChannelHolder;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.UrlConfig;
import app.weather.common.ThemeColors;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WebLauncher;

public class FeedBackItemHolder extends ChannelHolder {
    private TextView textView;
    private LifecycleOwner hostManager;

    public FeedBackItemHolder(ViewGroup parent, AbstractAdapter helper, LifecycleOwner activityManager) {
        super(parent, R.layout.holder_feed_back);
        this.hostManager = activityManager;
        // helper comes from ChannelHolder; setData reads it to spot the last row.
        this.helper = helper;
        textView = (TextView) findView(R.id.tv_content);
        ThemeHelper.applyThemeTextColor(ReadModeTheme.titleColor, textView);
        ThemeHelper.applyBackground(ThemeColors.themeSwitchOff, textView);
    }

    /**
     * The text size reuses inherited dimension fields: marginTop for SMALL and MIDDLE,
     * marginBottom for LARGE, iconSize for MAX.
     */
    @Override
    public void setData(ItemType item) {
        //设置文字大小
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                //fallthrough
            case MIDDLE:
                TextSizeUtils.setTextSize( marginTop, textView);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(marginBottom, textView);
                break;
            case MAX:
                TextSizeUtils.setTextSize(iconSize, textView);
                break;
        }
        // Any item that is not a FeedBackBean throws ClassCastException here.
        FeedBackBean feedBackBean = (FeedBackBean) item;
        SpannableStringBuilder builder = buildSpannable(feedBackBean);
        if (builder != null) {
            // The tag carries the bean to handleAction, which reads it back from the clicked view.
            textView.setTag(feedBackBean);
            textView.setText(builder);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                    handleAction(v, hostManager);
                }

            });
        } else {
            textView.setText(feedBackBean.getContent());
            // Clearing the listener keeps a recycled view from running a previous row's action.
            textView.setOnClickListener(null);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        // Only the last row gets the largePadding bottom margin; other rows reset to zero because
        // the holder may be reused at a different position.
        if (helper != null && getAdapterPosition() == helper.getTotalCount() - 1) {
            layoutParams.setMargins(0,0,0,largePadding);
        } else {
            layoutParams.setMargins(0,0,0,0);
        }
        textView.setLayoutParams(layoutParams);
        textView.setMaxWidth(maxWidth);
    }
    /**
     * 点击事件
     */
    private void handleAction(View v, LifecycleOwner hostManager) {

        if(v==null){
            return;
        }
        Object tag = v.getTag();
        if(tag!=null&&tag instanceof FeedBackBean){
            FeedBackBean feedBackBean= (FeedBackBean) tag;
            // The first match wins, so a web action goes to openPrivacy before any activity check.
            if(isWebUrl(feedBackBean.getAction())){
                openPrivacy(feedBackBean.getAction());
            }else if(isActivityAvailable(feedBackBean.getAction())){
                openActivity(feedBackBean.getAction());
            }else if(feedBackBean.getContentType()==1){
                LoginLauncher.openMemberOrLogin(v.getContext(),hostManager,"我_设置_意见反馈_立即购买");
            }else if(feedBackBean.getContentType()==3){
                // Type 3 opens location correction when the weather map has a Location key;
                // otherwise it opens the add-city page.
                if (WeatherUtils.getWeatherMap().containsKey("Location")) {
                    CorrectLocationActivity.launch(v.getContext(), "FEEDBACK");
                } else {
                    AddCityActivity.launch(v.getContext());
                }
            }else if(feedBackBean.getContentType()==4){
                CityManagerDescriptionActivity.start(MyApplication.getAppContext2());
            }else if(contentContains(feedBackBean, "查看解决方案")){
                MyApplication.getAppContext2().startActivity(new Intent(MyApplication.getAppContext2(), WidgetHelpSetActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }else if(contentContains(feedBackBean, "添加桌面插件")){
                openWebPage(MyApplication.getAppContext2().getString(R.string.text_install_desktop_widget), WeatherUtils.getAddPluginUrl());
            }else if (contentContains(feedBackBean, "常见问题")){
                openWebPage(MyApplication.getAppContext2().getString(R.string.text_feed_back_menu_faq), UrlConfig.buildBaseUrl("/page_ashionweather/my/issue_my.html"));
            }
        }
    }

    /**
     * Colors, enlarges and bolds the range from start to end. The size is in dp because
     * AbsoluteSizeSpan gets dip true. start and end must lie within text, or setSpan throws.
     */
    private SpannableStringBuilder buildHighlight(String text, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3333")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(getHighlightSize(), true), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns null when no rule applies, and setData then shows a plain row with no click handler.
     */
    private SpannableStringBuilder buildSpannable(FeedBackBean bean) {
        if (bean == null) {
            return null;
        } else if (isActivityAvailable(bean.getAction())) {
            // Appends the click text on a new line and highlights exactly that text: content "abc"
            // with click text "go" makes a 6-char string, highlighted from 4 to 6.
            String text = bean.getContent() + "\n" + bean.getClickText();
            int textLength = text.length();
            return buildHighlight(text, textLength - bean.getClickText().length(), textLength);
        } else if (isWebUrl(bean.getAction())) {
            String text = bean.getContent() + "\n" + bean.getClickText();
            int textLength = text.length();
            return buildHighlight(text, textLength - bean.getClickText().length(), textLength);
        } else if (bean.getContentType()==1){
            // Type 1 highlights the last 7 chars, so 13 to 20 for a 20-char content. Types 2 to 4
            // need at least 11 chars. On 20 chars, type 2 highlights 9 to 13, and types 3 and 4
            // highlight the last 11.
            int textLength = bean.getContent().length();
            return buildHighlight(bean.getContent(), textLength - 7, textLength);
        } else if (bean.getContentType()==2){
            int textLength = bean.getContent().length();
            return buildHighlight(bean.getContent(), textLength - 11, textLength - 7);
        }else if(bean.getContentType()==3){
            int textLength = bean.getContent().length();
            return buildHighlight(bean.getContent(), textLength - 11, textLength);
        }else if(bean.getContentType()==4){
            int textLength = bean.getContent().length();
            return buildHighlight(bean.getContent(), textLength - 11, textLength);
        }else if (contentContains(bean, "查看解决方案")) {
            // contentContains has already confirmed the keyword, so indexOf is non-negative; only
            // its first occurrence is highlighted.
            int indexStart = bean.getContent().indexOf("查看解决方案");
            int indexEnd = indexStart + "查看解决方案".length();
            return buildHighlight(bean.getContent(), indexStart, indexEnd);
        }else if (contentContains(bean, "添加桌面插件")) {
            int indexStart = bean.getContent().indexOf("添加桌面插件");
            int indexEnd = indexStart + "添加桌面插件".length();
            return buildHighlight(bean.getContent(), indexStart, indexEnd);
        }else if (contentContains(bean, "常见问题")){
            int indexStart = bean.getContent().indexOf("常见问题");
            int indexEnd = indexStart + "常见问题".length();
            return buildHighlight(bean.getContent(), indexStart, indexEnd);
        }
        return null;
    }

    /**
     * 获取需要高亮的字体大小
     */
    private int getHighlightSize() {
        // MAX uses iconSize; every other case, including unmatched ones, uses marginBottom.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                //fallthrough
            case MIDDLE:
                return marginBottom;
            case LARGE:
                return marginBottom;
            case MAX:
                return iconSize;
            default:
                return marginBottom;

        }
    }

    private boolean contentContains(FeedBackBean bean, String keyword) {
        // False for a null bean, an empty keyword or empty content.
        if (bean == null || TextUtils.isEmpty(keyword)) {
            return false;
        } else if (TextUtils.isEmpty(bean.getContent())) {
            return false;
        } else {
            return bean.getContent().contains(keyword);
        }
    }

    /**
     * 打开WebView详情
     */
    private void openWebPage(String title,String url) {
        // The hide-ads flag is read from UserInfo.IS_HIDE_ADS at call time.
        WebLauncher.openWebHideAd(MyApplication.getAppContext2(), url, title, "",null,  UserInfo.IS_HIDE_ADS);
    }

    public void openActivity(String info) {
        // Any failure, such as an unknown class name, is caught, and the tap then has no effect.
        try {
            Intent intent = new Intent();
            intent.setClassName(BaseApplication.getAppContext(), info);
            intent.setAction(Intent.ACTION_VIEW);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The weather condition feedback page gets extras for the default city and a source
            // label.
            if (info.endsWith("WeaherConditionFeedBackActivity")) {
                intent.putExtra("DEFAULTCITY", true);
                intent.putExtra("FROM", "自动回复反馈当前天气");
            }
            BaseApplication.getAppContext().startActivity(intent);
        } catch (Exception ex) {
        }
    }

    public static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isActivityAvailable(String url) {
        boolean isAvailable = false;
        try {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // The member page counts as unavailable when MembershipManager says not to show
            // membership, and the personal info page counts as unavailable when no phone number is
            // stored.
            if (AssociatorActivity.class.getName().equals(url) && !MembershipManager.getInstance().shouldShowMember()) {
                return false;
            } else if (PersonalInformationActivity.class.getName().equals(url) && TextUtils.isEmpty(UserInfo.User_Phone)) {
                return false;
            } else {
                Intent intent = new Intent();
                intent.setClassName(BaseApplication.getAppContext(), url);
                // Otherwise the page is available only when PackageManager resolves the class
                // name; any exception leaves the result false.
                ResolveInfo resolveInfo = BaseApplication.getAppContext().getPackageManager().resolveActivity(intent, 0);
                isAvailable = (resolveInfo != null);
            }
        } catch (Exception ignored) {
        }
        return isAvailable;
    }

    /**
     * 打开隐私保护
     */
    public void openPrivacy(String url) {
        // Opens PrivacyActivity with an empty string and the given URL.
        PrivacyActivity.startPage(BaseApplication.getAppContext(), "", url);

    }
}
